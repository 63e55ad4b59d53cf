/*
 * Builds one TextView tab per adapter page in a horizontal LinearLayout inside a
 * HorizontalScrollView, and keeps two kinds of page state from the pager's events. currentPosition
 * and currentPositionOffset follow the swipe. They drive the underline drawn in onDraw and the
 * scroll that keeps the tab near the centre. selectedPosition follows onPageSelected and picks
 * which title is coloured. Tabs exist only after setViewPager reads the current page and builds
 * them; setViewWidth rebuilds them when a pager is already set.
 */
package com.taltalia.common.widget.pagerslidtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of tabs over a ViewPager: one tab per page, titled by the adapter's page title, the
 * current one coloured and underlined. A tap on a tab turns to its page; swiping moves the
 * underline along. Each tab is setViewWidth pixels wide (0: as wide as its title).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xFF25AAE8;
    private static final int COLOR_NORMAL = 0xFF425157;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final Paint underlinePaint = new Paint();
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int tabPadding;

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int viewWidth;
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport makes the tab row at least as wide as the strip, so equally weighted tabs
        // share the strip's width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this turns it on for the indicator and underline.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float dp = context.getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * dp + 0.5f);
        // A hairline of half a dp, never thinner than 1 px.
        underlineHeight = Math.max(1, (int) (0.5f * dp));
        tabPadding = (int) (12 * dp);
        indicatorPaint.setColor(COLOR_SELECTED);
        underlinePaint.setColor(0x1A000000);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The width of each tab in pixels.
     */
    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * The page listener that hears the pager's events after the strip has followed them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PageListener());
        // Starting from the pager's current page keeps the underline and colour right before any
        // event arrives.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Rebuilding from empty keeps repeated calls from stacking duplicate tabs.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // Without an adapter the strip shows no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the loop index captured for this tab, so each tab turns to its
                    // own page.
                    pager.setCurrentItem(position);
                }
            });
            LinearLayout.LayoutParams params;
            // A positive viewWidth gives every tab that fixed width; otherwise width 0 and weight
            // 1 split the row evenly among the tabs.
            if (viewWidth > 0) {
                params = new LinearLayout.LayoutParams(viewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            } else {
                params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            }
            tabsContainer.addView(tab, params);
        }
        updateTabColors();
        invalidate();
    }

    private void updateTabColors() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selectedPosition ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // Centres the tab in the strip. A tab at left 300 px, 100 px wide, in a 400 px strip with
        // offset 0 gives 300 - 150 = 150. Values below zero are clamped for tabs near the start.
        int scrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, scrollX), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (isInEditMode() || count == 0) {
            return;
        }
        int height = getHeight();
        // A faint line across the whole tab row; the indicator is drawn over it.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, underlinePaint);
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Mid-swipe the indicator is blended between the current and the next tab. Offset 0.25
        // from a tab spanning 0 to 100 toward one spanning 100 to 250 gives 25 to 137.5.
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Records the swipe for onDraw. position is the first page shown, and page position +
            // 1 comes in as positionOffset grows from 0.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                // Turns the fractional offset into pixels of the current tab's width, so the strip
                // scrolls in step with the swipe.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When the swipe settles, snaps the strip to centre the current tab with no
                // offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only the title colour changes here; the underline keeps following currentPosition.
            selectedPosition = position;
            updateTabColors();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
