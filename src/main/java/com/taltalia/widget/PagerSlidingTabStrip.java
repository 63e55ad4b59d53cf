/*
 * Keeps the old class name for tab strips; both constructors forward their arguments unchanged to
 * the common implementation.
 */
package com.taltalia.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' name for com.taltalia.common.widget.PagerSlidingTabStrip.
 */
public class PagerSlidingTabStrip extends com.taltalia.common.widget.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    /**
     * Android inflates XML tags naming this class through this two-argument form.
     */
    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
