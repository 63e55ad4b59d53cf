package com.taltalia.qinxin.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pages of pictures to browse. A two-finger gesture on a picture can confuse the pager's touch
 * tracking; such an event is left to the picture instead of ending the screen.
 */
public class ImageBrowseViewpager extends ViewPager {

	public ImageBrowseViewpager(Context context) {
		super(context);
	}

	public ImageBrowseViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
