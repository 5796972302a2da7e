/*
 * Stand-in for the app maker's shared view library com.app.view (not served): a TextView in the
 * medium sans-serif face.
 */
package com.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomMediumTextView extends TextView {

    public CustomMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
