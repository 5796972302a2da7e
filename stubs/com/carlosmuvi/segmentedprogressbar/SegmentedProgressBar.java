/*
 * Stand-in for the SegmentedProgressBar library (not served): a bar of equal segments, the
 * completed ones filled, and playSegment fills the next one over the given time.
 */
package com.carlosmuvi.segmentedprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SegmentedProgressBar extends View {
    private int segmentCount = 1;
    private int completedSegments = 0;
    private float playedFraction = 0f;
    private final Paint containerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        containerPaint.setColor(Color.LTGRAY);
        fillPaint.setColor(Color.DKGRAY);
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
        invalidate();
    }

    public void setContainerColor(int color) {
        containerPaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setCompletedSegments(int completedSegments) {
        this.completedSegments = Math.min(completedSegments, segmentCount);
        invalidate();
    }

    public void incrementCompletedSegments() {
        setCompletedSegments(completedSegments + 1);
    }

    public void playSegment(long timeInMilliseconds) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(timeInMilliseconds);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                playedFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = getResources().getDisplayMetrics().density * 2;
        float width = (getWidth() - gap * (segmentCount - 1)) / segmentCount;
        for (int i = 0; i < segmentCount; i++) {
            float left = i * (width + gap);
            canvas.drawRect(left, 0, left + width, getHeight(), containerPaint);
            if (i < completedSegments) {
                canvas.drawRect(left, 0, left + width, getHeight(), fillPaint);
            } else if (i == completedSegments) {
                canvas.drawRect(left, 0, left + width * playedFraction, getHeight(), fillPaint);
            }
        }
    }
}
