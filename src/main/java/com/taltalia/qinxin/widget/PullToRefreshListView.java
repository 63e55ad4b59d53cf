/*
 * Gives the pull-to-refresh base a ListView and tells it, from the list's scroll position, when a
 * pull down or a pull up may start; the base asks these two checks while a finger moves.
 */
package com.taltalia.qinxin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The chat part's pull-to-refresh list (the chat screen's history: a pull down loads older
 * messages).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context);
		list.setId(android.R.id.list);
		return list;
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView list = getRefreshableView();
		// An empty list always allows the pull. Otherwise the first item must be on screen with
		// its top edge at or below the list's top: a first row at top 0 allows it, one scrolled to
		// top -5 blocks it.
		return list.getCount() == 0
				|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0) != null && list.getChildAt(0).getTop() >= 0);
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView list = getRefreshableView();
		// last is the index of the last child on screen, or -1 when no row is laid out; the check
		// needs it to be 0 or more before it reads that child's bottom.
		int last = list.getChildCount() - 1;
		return list.getCount() == 0 || (list.getLastVisiblePosition() == list.getCount() - 1 && last >= 0
				&& list.getChildAt(last).getBottom() <= list.getHeight());
	}
}
