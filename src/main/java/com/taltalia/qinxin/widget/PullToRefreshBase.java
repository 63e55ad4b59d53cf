package com.taltalia.qinxin.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The chat part's pull-to-refresh layout: the refreshable view under a header that a pull down
 * from its top opens (past a threshold, a release calls onPullToDownRefresh) and over a footer for
 * a pull up from its bottom (onPullToUpRefresh). The screen ends the refresh with
 * onRefreshComplete. It also reports its size changes (the keyboard opening shrinks it).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener {
		void onPullToDownRefresh();

		void onPullToUpRefresh();
	}

	public interface OnSizeChangeListener {
		void onChange(int w, int h, int oldw, int oldh);
	}

	private static final float FRICTION = 2f;

	private final T refreshableView;
	private final TextView headerView;
	private final TextView footerView;
	private final int touchSlop;
	private final int threshold;
	private OnRefreshListener onRefreshListener;
	private OnSizeChangeListener onSizeChangeListener;
	private boolean refreshing;
	/** 1 while pulling down from the top, -1 while pulling up from the bottom, 0 otherwise. */
	private int pulling;
	private float downY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		headerView = indicator(context);
		footerView = indicator(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static TextView indicator(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.DKGRAY);
		view.setVisibility(GONE);
		return view;
	}

	/** Makes the view this layout wraps. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the wrapped view shows its top, so a pull down may start. */
	protected abstract boolean isReadyForPullDown();

	/** True when the wrapped view shows its bottom, so a pull up may start. */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void setOnSizeChangListener(OnSizeChangeListener listener) {
		onSizeChangeListener = listener;
	}

	/** Ends the refresh under way; a new pull can start. */
	public void onRefreshComplete() {
		refreshing = false;
		pulling = 0;
		headerView.setVisibility(GONE);
		footerView.setVisibility(GONE);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (onSizeChangeListener != null) {
			onSizeChangeListener.onChange(w, h, oldw, oldh);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pulling = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			if (dy > touchSlop && isReadyForPullDown()) {
				pulling = 1;
			} else if (dy < -touchSlop && isReadyForPullUp()) {
				pulling = -1;
			}
			break;
		default:
			break;
		}
		return pulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pulling == 0 || refreshing) {
			return super.onTouchEvent(event);
		}
		float distance = Math.abs(event.getY() - downY) / FRICTION;
		TextView indicator = pulling > 0 ? headerView : footerView;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			indicator.setVisibility(VISIBLE);
			indicator.setHeight((int) distance);
			indicator.setText(distance >= threshold ? "松开刷新" : pulling > 0 ? "下拉刷新" : "上拉加载更多");
			return true;
		case MotionEvent.ACTION_UP:
			if (distance >= threshold) {
				refreshing = true;
				indicator.setHeight(threshold);
				indicator.setText("正在加载...");
				if (onRefreshListener != null) {
					if (pulling > 0) {
						onRefreshListener.onPullToDownRefresh();
					} else {
						onRefreshListener.onPullToUpRefresh();
					}
				}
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
}
