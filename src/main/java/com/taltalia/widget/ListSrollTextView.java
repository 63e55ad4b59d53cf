package com.taltalia.widget;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text in a list row that scrolls by itself when it is longer than the row shows: while the
 * finger is on it, the list does not take the drag.
 */
public class ListSrollTextView extends TextView {

	public ListSrollTextView(Context context) {
		super(context);
		setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	public ListSrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
					&& event.getAction() != MotionEvent.ACTION_CANCEL);
		}
		return super.onTouchEvent(event);
	}
}
