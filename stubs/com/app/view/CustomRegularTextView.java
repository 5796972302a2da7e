/*
 * Stand-in for the app maker's shared view library com.app.view (not served): a TextView in the
 * regular sans-serif face.
 */
package com.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomRegularTextView extends TextView {

    public CustomRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }
}
