/*
 * Shows a vertical list of CommentItem rows, kept in step with two parallel lists: list_Comments
 * holds the beans and list_Views holds the rows, index for index. setCommentList rebuilds
 * everything, addCommentBean appends one row, and removeCommentBean drops an index from both lists
 * and re-adds the remaining rows. Each row is tagged with its comment id, and a row click maps
 * that id back to an index through getPosition before reaching the OnItemClickListener.
 */
package com.taltalia.qinxin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.taltalia.qinxin.bean.CommentBean;
import com.taltalia.qinxin.util.LogUtil;

import java.util.ArrayList;

public class CommentListView extends LinearLayout {

	private ArrayList<CommentBean> list_Comments;
	private ArrayList<View> list_Views;
	private Context context;
	private OnItemClickListener listener;

	public CommentListView(Context context) {
		super(context);
		init(context);
	}

	public CommentListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CommentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	private void init(Context context) {
		this.context = context;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(params);
		list_Comments = new ArrayList<CommentBean>();
		list_Views = new ArrayList<View>();
	}

	public void setCommentList(ArrayList<CommentBean> list_comments) {
		LogUtil.out("list_Comments==>" + (list_comments == null ? 0 : list_comments.size()));
		removeAllViews();
		list_Views.clear();
		// The caller's list is kept by reference, so addCommentBean and removeCommentBean also
		// change it.
		this.list_Comments = list_comments;
		// A null or empty list hides the whole view.
		if (list_comments != null && list_comments.size() > 0) {
			setVisibility(View.VISIBLE);
			for (int i = 0; i < list_comments.size(); i++) {
				CommentItem item = new CommentItem(context,
						list_comments.get(i));
				item.setMyTag(list_comments.get(i).getCommentId());
				item.setItemClick(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// v is the row's root view, whose tag setMyTag set to the comment id.
						int position = getPosition(v.getTag().toString());
						if (listener != null) {
							listener.onClik(position, v.getTag());
						}

					}
				});
				list_Views.add(item);
				addView(item);
			}
		} else {
			setVisibility(View.GONE);
		}
	}

	/**
	 * Linear search that returns the first index whose id matches, or -1 when none does. With ids
	 * "a", "b", "a", a click on the third row reports position 0.
	 */
	private int getPosition(String commentId) {
		for (int i = 0; i < list_Comments.size(); i++) {
			if (list_Comments.get(i).getCommentId().equals(commentId))
				return i;
		}
		return -1;
	}

	public void addCommentBean(CommentBean bean) {
		// After setCommentList(null) the list is null, so it is recreated here before appending.
		if (list_Comments == null) {
			list_Comments = new ArrayList<CommentBean>();
		}
		list_Comments.add(bean);
		CommentItem item = new CommentItem(context, bean);
		item.setMyTag(bean.getCommentId());
		item.setItemClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = getPosition(v.getTag().toString());
				if (listener != null) {
					listener.onClik(position, v.getTag());
				}

			}
		});
		list_Views.add(item);
		addView(item);
	}

	/**
	 * position must be valid in both lists, 0 to size-1, or remove throws
	 * IndexOutOfBoundsException. Re-adding the children from list_Views keeps the on-screen order
	 * equal to the list order.
	 */
	public void removeCommentBean(int position) {
		list_Comments.remove(position);
		list_Views.remove(position);
		removeAllViews();
		for (int i = 0; i < list_Views.size(); i++) {
			addView(list_Views.get(i));
		}
	}

	public interface OnItemClickListener {
		public void onClik(int position, Object data);
	}

}
