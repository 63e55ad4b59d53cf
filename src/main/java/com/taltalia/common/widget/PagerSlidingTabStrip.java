package com.taltalia.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the finance and task screens: the same strip as
 * common.widget.pagerslidtab.PagerSlidingTabStrip, under the name those screens use.
 */
public class PagerSlidingTabStrip extends com.taltalia.common.widget.pagerslidtab.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
