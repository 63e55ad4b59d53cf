/*
 * Adapts a comment list to a list view, building a CommentItem from each bean.
 */
package com.taltalia.qinxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taltalia.qinxin.bean.CommentBean;
import com.taltalia.qinxin.view.CommentItem;

import java.util.List;

/**
 * The comments under a circle post, one CommentItem each.
 */
public class CircleCommentAdapter extends BaseAdapter {
	private final Context context;
	private final List<CommentBean> list;

	public CircleCommentAdapter(Context context, List<CommentBean> list) {
		this.context = context;
		// Keeps the caller's list itself, so later changes to it show once the adapter is
		// notified.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Builds a new CommentItem on every call and ignores convertView.
		return new CommentItem(context, list.get(position));
	}
}
