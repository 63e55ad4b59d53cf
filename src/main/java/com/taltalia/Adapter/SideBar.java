/*
 * Lets layouts keep using the name SideBar for PinyinBar; both constructors only pass their
 * arguments through.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' name for com.taltalia.common.widget.PinyinBar.
 */
public class SideBar extends com.taltalia.common.widget.PinyinBar {

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
