/*
 * Keeps a bounded series of floats and draws it as one stroked path across the view's width.
 * addValue appends and trims; after onResume it also runs a 500 ms animator that slides the newest
 * point out from the previous value, and onPause stops that and shows the value in full. Every
 * setter invalidates, so the next onDraw picks up the new range, length or colour.
 */
package com.fenvorio.cpucooler.futureappmaker.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of the last values, scaled between a minimum and a maximum. While resumed, a new value
 * slides in from the previous one.
 */
public class SnakeView extends View {
    private static final int COOL_COLOR = Color.parseColor("#80DEEA");
    private static final int HOT_COLOR = Color.parseColor("#FFE082");

    private final List<Float> values = new ArrayList<>();
    private int maximumNumberOfValues = 10;
    private float minValue = 0;
    private float maxValue = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ValueAnimator animator;
    /**
     * Share, 0 to 1, of the way the newest point has moved from the previous value; 1 draws it in
     * place.
     */
    private float progress = 1f;
    private boolean resumed = false;

    public SnakeView(Context context) {
        this(context, null);
    }

    public SnakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
        paint.setColor(COOL_COLOR);
    }

    /**
     * Shrinking drops the oldest values; the length also sets the point spacing in onDraw.
     */
    public void setMaximumNumberOfValues(int maximumNumberOfValues) {
        this.maximumNumberOfValues = maximumNumberOfValues;
        trim();
        invalidate();
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public float getMin() {
        return minValue;
    }

    public float getMax() {
        return maxValue;
    }

    /**
     * Replaces the whole series.
     */
    public void addValueInit(List<Float> initValues) {
        values.clear();
        values.addAll(initValues);
        trim();
        // Shows the last value in place, though an animator still running goes on updating
        // progress.
        progress = 1f;
        invalidate();
    }

    /**
     * Appends a value, dropping the oldest past the maximum number; while resumed the line moves to
     * it smoothly.
     */
    public void addValue(float value) {
        values.add(value);
        trim();
        if (resumed && values.size() > 1) {
            if (animator != null) {
                // Only one animator writes progress at a time; the new slide restarts from 0, so
                // the line first snaps back to the previous value.
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(500);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = 1f;
        }
        invalidate();
    }

    public void enableHeat(boolean heat) {
        paint.setColor(heat ? HOT_COLOR : COOL_COLOR);
        invalidate();
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
        if (animator != null) {
            animator.cancel();
        }
        progress = 1f;
    }

    private void trim() {
        while (values.size() > maximumNumberOfValues) {
            values.remove(0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = values.size();
        // Fewer than two points, or an empty or reversed range, draws nothing, which keeps the y
        // scale from dividing by zero; a maximum of 1 leaves at most one value, so stepX never
        // divides by zero either.
        if (count < 2 || maxValue <= minValue) {
            return;
        }
        // Spacing follows the maximum, not the current count: 10 slots on a 900 px view put points
        // 100 px apart, so a partly filled series covers only the left part.
        float stepX = (float) getWidth() / (maximumNumberOfValues - 1);
        path.reset();
        for (int i = 0; i < count; i++) {
            float value = values.get(i);
            if (i == count - 1) {
                // Example: previous 30, new 40 and progress 0.5 draw the newest point at 35.
                value = values.get(i - 1) + (value - values.get(i - 1)) * progress;
            }
            float x = stepX * i;
            // minValue maps to the bottom edge and maxValue to the top; a range of 20 to 40 on a
            // 200 px view puts 35 at 200 - 15 / 20 * 200 = 50.
            float y = getHeight() - (value - minValue) / (maxValue - minValue) * getHeight();
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
