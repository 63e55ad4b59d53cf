/*
 * Stacks the action buttons from its layout above a "+" main button in a vertical column. The
 * constructor adds the main button first, and onFinishInflate moves it after the inflated actions
 * and hides them. expanded tracks whether the actions show; toggle flips it and applies it to
 * every child except the main button. shown tracks whether the whole menu is slid into view, and
 * slide collapses an expanded menu before sliding it away.
 */
package com.taltalia.common.widget.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * A floating "+" button with the action buttons of its layout stacked above it. The actions show
 * while the menu is expanded; toggle opens and closes it, as does a tap on "+". Attached to a
 * list, the menu closes and slides away while the list scrolls down and comes back on scrolling
 * up.
 */
public class FloatingActionsMenu extends LinearLayout {

    private static final int SCROLL_THRESHOLD = 4;

    private final FloatingActionButton mainButton;
    private boolean expanded;
    private boolean shown = true;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float dp = context.getResources().getDisplayMetrics().density;
        mainButton = new FloatingActionButton(context);
        mainButton.setImageDrawable(new PlusDrawable(3 * dp));
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        int size = (int) (56 * dp);
        // The main button is 56 dp square with 8 dp above it, separating it from the lowest
        // action.
        LayoutParams params = new LayoutParams(size, size);
        params.topMargin = (int) (8 * dp);
        addView(mainButton, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The actions from the layout sit above "+" and start hidden.
        removeView(mainButton);
        // Re-adding puts the main button last, so in the vertical column it sits below every
        // inflated action.
        addView(mainButton);
        showActions(false);
    }

    public void toggle() {
        expanded = !expanded;
        showActions(expanded);
    }

    private void showActions(boolean show) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mainButton) {
                child.setVisibility(show ? VISIBLE : GONE);
            }
        }
    }

    public void attachToListView(PullToRefreshListView listView) {
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirstItem;
            private int lastTop;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View first = view.getChildCount() == 0 ? null : view.getChildAt(0);
                int top = first == null ? 0 : first.getTop();
                // Compares with the previous event. A lower first index, or the first item's top
                // moving down by more than 4 px, means scrolling up and brings the menu back; the
                // opposite hides it.
                if (firstVisibleItem != lastFirstItem) {
                    slide(firstVisibleItem < lastFirstItem);
                } else if (Math.abs(lastTop - top) > SCROLL_THRESHOLD) {
                    slide(top > lastTop);
                }
                lastFirstItem = firstVisibleItem;
                lastTop = top;
            }
        });
    }

    private void slide(boolean show) {
        if (shown == show) {
            return;
        }
        shown = show;
        // Collapses the actions before hiding, so the menu does not come back expanded.
        if (!show && expanded) {
            toggle();
        }
        // Translates down by the menu's full height to hide it, and back to 0 to show it, over 200
        // ms.
        animate().setDuration(200).translationY(show ? 0 : getHeight());
    }
}
