/*
 * Stand-in for the app maker's shared view library com.app.view (not served): a TextView in the
 * default sans-serif face.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
