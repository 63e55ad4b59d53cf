package com.taltalia.Adapter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The oldest screens' name for com.taltalia.common.widget.NoScrollGridView (a grid that shows all
 * its cells inside a scrolling page).
 */
public class MyGridView extends com.taltalia.common.widget.NoScrollGridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
