package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Android-PullToRefresh library's base view: a vertical layout holding the
 * refreshable view (a list or a scroll view) between a header and a footer indicator. Dragging
 * down at the top (or up at the bottom) past a threshold, as the {@link Mode} allows, starts a
 * refresh and calls the listener; the caller ends it with {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        /** Older names of the two directions. */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
        public static final Mode PULL_UP_TO_REFRESH = PULL_FROM_END;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Called for a refresh from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called for a refresh with the end it was pulled from. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    private final T refreshableView;
    /** Holds the refreshable view, and an empty view where the list sets one. */
    private final FrameLayout refreshableViewWrapper;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private final int threshold;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    /** The end being pulled (PULL_FROM_START or PULL_FROM_END), or null when not dragging. */
    private Mode pulling;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
        headerView = makeIndicator(context);
        footerView = makeIndicator(context);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(headerView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.addView(refreshableViewWrapper, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Child views given in a layout go into the wrapped view (the scroll view's content). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    private static TextView makeIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setVisibility(GONE);
        return view;
    }

    /** Makes the list or scroll view that this layout wraps. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its first row/top edge, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** True when the wrapped view shows its last row/bottom edge, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    protected final FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
        this.onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener2 = listener;
        this.onRefreshListener = null;
    }

    /** Ends the refresh under way: the indicators go away and a new pull can start. */
    public final void onRefreshComplete() {
        refreshing = false;
        pulling = null;
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    pulling = Mode.PULL_FROM_START;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    pulling = Mode.PULL_FROM_END;
                }
                break;
            default:
                break;
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == null || refreshing) {
            return super.onTouchEvent(event);
        }
        float distance = Math.abs(event.getY() - downY) / FRICTION;
        TextView indicator = pulling == Mode.PULL_FROM_START ? headerView : footerView;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                indicator.setVisibility(VISIBLE);
                indicator.setHeight((int) distance);
                if (distance >= threshold) {
                    indicator.setText("松开刷新");
                } else {
                    indicator.setText(pulling == Mode.PULL_FROM_START ? "下拉刷新" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (distance >= threshold) {
                    startRefresh(pulling);
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }

    private void startRefresh(Mode from) {
        refreshing = true;
        TextView indicator = from == Mode.PULL_FROM_START ? headerView : footerView;
        indicator.setVisibility(VISIBLE);
        indicator.setHeight(threshold);
        indicator.setText("正在加载...");
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (from == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
