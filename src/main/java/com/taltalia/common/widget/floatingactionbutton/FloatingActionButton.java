/*
 * Draws a round ImageButton with an oval fill in the accent colour, its icon centred and scaled
 * down to fit, and an elevation of 6 dp converted to pixels.
 */
package com.taltalia.common.widget.floatingactionbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A round button of a FloatingActionsMenu (one action of the menu).
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF25AAE8);
        setBackgroundDrawable(circle);
        setScaleType(ScaleType.CENTER_INSIDE);
        setElevation(6 * context.getResources().getDisplayMetrics().density);
    }
}
