/*
 * Lets layouts keep the old package name, with both constructors handing their arguments straight
 * to the common grid.
 */
package com.taltalia.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' name for com.taltalia.common.widget.NoScrollGridView.
 */
public class NoScrollGridView extends com.taltalia.common.widget.NoScrollGridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    /**
     * XML layouts under this name are inflated through this constructor.
     */
    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
