/*
 * An index bar that passes each letter change to the OnTouchLetterIndex given to init. It calls
 * touchFinish when a touch ends or is cancelled.
 */
package com.taltalia.qinxin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.taltalia.common.widget.PinyinBar;
import com.taltalia.qinxin.interf.OnTouchLetterIndex;

/**
 * The chat part's A-Z index bar (com.taltalia.common.widget.PinyinBar) reporting to an
 * OnTouchLetterIndex: each letter touched, then the end of the touch.
 */
public class LetterIndexView extends PinyinBar {
	/**
	 * This stays null until init, so no touchFinish is sent before then.
	 */
	private OnTouchLetterIndex onTouchLetterIndex;

	public LetterIndexView(Context context) {
		super(context);
	}

	public LetterIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(final OnTouchLetterIndex listener) {
		onTouchLetterIndex = listener;
		setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				listener.touchLetterWitch(s);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The bar handles the event first. touchFinish is sent whatever super returns, and that
		// result goes back unchanged.
		boolean handled = super.dispatchTouchEvent(event);
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && onTouchLetterIndex != null) {
			onTouchLetterIndex.touchFinish();
		}
		return handled;
	}
}
