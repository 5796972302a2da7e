/*
 * Stand-in for the ArcLayout library (not served): a ViewGroup that spreads its children evenly
 * round a circle of axisRadius about its centre; radius is the arc's own size when the layout
 * wraps its content.
 */
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ArcLayout extends ViewGroup {
    private int radius = 0;
    private int axisRadius = 0;

    /**
     * Unlike the library, no arc attributes are read from XML, so radius and axisRadius stay 0
     * until their setters run.
     */
    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setAxisRadius(int axisRadius) {
        this.axisRadius = axisRadius;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(radius * 2, widthMeasureSpec), resolveSize(radius * 2, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int centerX = (r - l) / 2;
        int centerY = (b - t) / 2;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Spreads the children clockwise round the full circle from the top, so four children
            // sit at 12, 3, 6 and 9 o'clock; the library instead places them along an arc set by
            // its origin.
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            int x = centerX + (int) (axisRadius * Math.cos(angle));
            int y = centerY + (int) (axisRadius * Math.sin(angle));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
