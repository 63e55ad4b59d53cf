package com.taltalia.qinxin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The frame of a post's detail screen; it reports its size changes (the keyboard opening shrinks
 * it).
 */
public class PostsDetailsView extends LinearLayout {

	public interface OnSizeChangeListener {
		void onChange(int w, int h, int oldw, int oldh);
	}

	private OnSizeChangeListener onSizeChangeListener;

	public PostsDetailsView(Context context) {
		super(context);
	}

	public PostsDetailsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSizeChangListener(OnSizeChangeListener listener) {
		onSizeChangeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (onSizeChangeListener != null) {
			onSizeChangeListener.onChange(w, h, oldw, oldh);
		}
	}
}
