package com.taltalia.Adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 出价记录: the bids of a bidding car, all rows shown one under another inside the scrolling page.
 */
public class Biddingrecordlist extends LinearLayout {

	public Biddingrecordlist(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public Biddingrecordlist(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Shows the rows of adapter, replacing those shown before.
	 */
	public void setAdapter(BaseAdapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
	}
}
