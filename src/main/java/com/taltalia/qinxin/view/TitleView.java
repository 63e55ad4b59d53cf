/*
 * Adds nothing to the common TitleView, so the chat part's layouts can name it from this package.
 */
package com.taltalia.qinxin.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat part's name for com.taltalia.common.widget.TitleView.
 */
public class TitleView extends com.taltalia.common.widget.TitleView {

	public TitleView(Context context) {
		super(context);
	}

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
