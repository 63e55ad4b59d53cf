/*
 * Keeps one dot view per page of the attached ViewPager's adapter and repaints the dots as pages
 * change. setViewPager and setIndicatorMargin rebuild the dots, while the colour setters and page
 * selection only repaint them. The dot count is read from the adapter only when the dots are
 * built, so a later change in the page count shows only after a rebuilding call. Each repaint
 * gives every dot a fresh oval GradientDrawable in the selected or the normal colour.
 */
package com.taltalia.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots under a ViewPager, one per page, the current page's dot in the selected colour.
 * Call setViewPager after the pager has its adapter.
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /** Where the row of dots sits in the indicator's width. */
    public enum Gravity {
        LEFT, CENTER, RIGHT
    }

    private ViewPager viewPager;
    /**
     * By default the dots are half-transparent white (alpha 0x80) and the selected one is opaque
     * white.
     */
    private int indicatorColor = 0x80FFFFFF;
    private int selectedColor = 0xFFFFFFFF;
    private int margin;
    /**
     * Dot diameter in pixels, 6dp rounded to the nearest pixel: 12px at density 2, where the 4dp
     * margin is 8px.
     */
    private final int size;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(android.view.Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (6 * density + 0.5f);
        margin = (int) (4 * density + 0.5f);
    }

    public void setViewPager(ViewPager viewPager) {
        // The old pager is detached so that its page changes no longer repaint this indicator.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        // The argument must be non-null; a null pager throws here.
        viewPager.addOnPageChangeListener(this);
        createDots();
    }

    public void setIndicatorBackground(int color) {
        indicatorColor = color;
        updateDots();
    }

    public void setIndicatorSelectedBackground(int color) {
        selectedColor = color;
        updateDots();
    }

    /**
     * The gap in pixels on each side of a dot.
     */
    public void setIndicatorMargin(int margin) {
        this.margin = margin;
        createDots();
    }

    public void setIndicatorLayoutGravity(Gravity gravity) {
        // LEFT and RIGHT map to START and END, so they swap sides in right-to-left layouts; any
        // other value centres the row.
        switch (gravity) {
            case LEFT:
                setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
                break;
            case RIGHT:
                setGravity(android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL);
                break;
            default:
                setGravity(android.view.Gravity.CENTER);
                break;
        }
    }

    private void createDots() {
        removeAllViews();
        // With no pager or no adapter the count is 0, which leaves an empty row.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(dot, params);
        }
        updateDots();
    }

    private void updateDots() {
        // Dot i stands for page i: with 3 pages and page 1 current, the dots are normal, selected,
        // normal.
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == current ? selectedColor : indicatorColor);
            getChildAt(i).setBackgroundDrawable(circle);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateDots();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
