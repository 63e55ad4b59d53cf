/*
 * Reports the vertical scroll offset to a single listener while the user touches the view, and
 * keeps reporting after release until the scrolling settles.
 */
package com.taltalia.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class HoveringScrollView extends ScrollView {

	private OnScrollListener onScrollListener;

	public HoveringScrollView(Context context) {
		super(context);
	}

	public HoveringScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HoveringScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

	/**
	 * Polls every 5 ms while getScrollY keeps changing and stops once a read matches the previous
	 * one; each poll, including the last, reports the offset.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			int scrollY = HoveringScrollView.this.getScrollY(); 
			if (lastScrollY != scrollY) {
				lastScrollY = scrollY;
				handler.sendMessageDelayed(handler.obtainMessage(), 5); 
			}

			if (onScrollListener != null) {
				onScrollListener.onScroll(scrollY);
			}
		};

	};

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}
	private int lastScrollY;


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(onScrollListener!=null){
			// Stores the offset so the first poll after release has a value to compare against.
			lastScrollY = this.getScrollY();
			onScrollListener.onScroll(lastScrollY);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// Starts polling 20 ms after the finger lifts.
			handler.sendMessageDelayed(handler.obtainMessage(), 20);
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	public interface OnScrollListener {
		void onScroll(int scrollY);
	}

}
