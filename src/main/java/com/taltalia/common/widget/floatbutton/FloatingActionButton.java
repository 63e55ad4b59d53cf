/*
 * Makes a round button that slides below its own bottom edge while the content under it scrolls
 * down and slides back when it scrolls up. Both attach methods install a scroll listener that
 * works out the direction and calls onDirection. onDirection hides or shows the button through
 * toggle and tells the optional direction listener. The visible flag is the shared state: toggle
 * returns early when the button is already in the wanted state, so repeated events in one
 * direction start only one animation.
 */
package com.taltalia.common.widget.floatbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * A round action button floating over a list or a page. Attached to one, it slides out of sight
 * while the content scrolls down and comes back when it scrolls up.
 */
public class FloatingActionButton extends ImageButton {

    /**
     * Length of the slide animation in milliseconds.
     */
    private static final int ANIMATION_MS = 200;
    /** Scrolls shorter than this many pixels don't move the button. */
    private static final int SCROLL_THRESHOLD = 4;

    /**
     * Whether the button is meant to be in place; the button starts shown with no translation.
     */
    private boolean visible = true;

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

    public void show() {
        show(true);
    }

    public void show(boolean animate) {
        toggle(true, animate);
    }

    private void hide(boolean animate) {
        toggle(false, animate);
    }

    private void toggle(boolean show, boolean animate) {
        if (visible == show) {
            return;
        }
        visible = show;
        float translation = 0;
        if (!show) {
            int margin = 0;
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                margin = ((ViewGroup.MarginLayoutParams) params).bottomMargin;
            }
            // Hiding moves the button down by its height plus its bottom margin, so it clears the
            // margin too: a 56 px button with a 16 px bottom margin moves 72 px. Showing goes back
            // to 0.
            translation = getHeight() + margin;
        }
        if (animate) {
            animate().setDuration(ANIMATION_MS).translationY(translation);
        } else {
            setTranslationY(translation);
        }
    }

    /**
     * Follows the list's scrolling; directionListener (may be null) hears each change of
     * direction, onScrollListener (may be null) gets the list's scroll events as well.
     */
    public void attachToListView(PullToRefreshListView listView, final ScrollDirectionListener directionListener,
                                 final AbsListView.OnScrollListener onScrollListener) {
        // A list holds one scroll listener, so this replaces any set before. The caller's
        // onScrollListener gets each event forwarded so it keeps working.
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            // Item index and top offset from the previous event; both start at 0, the top of the
            // list.
            private int lastFirstItem;
            private int lastTop;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                View first = view.getChildCount() == 0 ? null : view.getChildAt(0);
                int top = first == null ? 0 : first.getTop();
                // Within the same first item, direction comes from its top edge. Moving from -10
                // to -20 px (more than 4 apart) means the content moved up, so the user scrolls
                // down and the button hides. When the first item changes, a higher index means
                // scrolling down.
                if (firstVisibleItem == lastFirstItem) {
                    if (Math.abs(lastTop - top) > SCROLL_THRESHOLD) {
                        onDirection(top < lastTop, directionListener);
                    }
                } else {
                    onDirection(firstVisibleItem > lastFirstItem, directionListener);
                }
                // Saved after every event, so each event is compared with the one just before it.
                lastFirstItem = firstVisibleItem;
                lastTop = top;
            }
        });
    }

    public void attachToScrollView(ObservableScrollView scrollView) {
        scrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView view, int t, int oldt) {
                // t is the new vertical scroll offset, so a t larger than oldt means scrolling
                // down. No direction listener is passed here.
                if (Math.abs(t - oldt) > SCROLL_THRESHOLD) {
                    onDirection(t > oldt, null);
                }
            }
        });
    }

    private void onDirection(boolean down, ScrollDirectionListener listener) {
        if (down) {
            hide(true);
            if (listener != null) {
                listener.onScrollDown();
            }
        } else {
            show(true);
            if (listener != null) {
                listener.onScrollUp();
            }
        }
    }
}
