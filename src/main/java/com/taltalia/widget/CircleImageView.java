/*
 * Keeps the old package name usable; each constructor passes its arguments unchanged to the common
 * class.
 */
package com.taltalia.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' name for com.taltalia.common.widget.CircleImageView.
 */
public class CircleImageView extends com.taltalia.common.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    /**
     * Android layout inflation calls this two-argument constructor for XML tags.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
