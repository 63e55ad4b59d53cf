/*
 * Shows groups in a ListView, with a letter header on the first group of each head char and the
 * group name. initHead records the first position of each head char, and getView shows a row's
 * header only at that position. An AsyncImageloader is created and is locked and unlocked by the
 * same touch and scroll listeners as the other lists, but getView sets no image through it.
 */
package com.taltalia.qinxin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.bean.GroupBean;
import com.taltalia.qinxin.util.AsyncImageloader;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupsAdapter extends BaseAdapter {

	private ArrayList<GroupBean> list_GroupBeans;
	private Context context;
	private ListView listView;

	private AsyncImageloader asyncImageloader;

	// head char -> first position where it appears
	private HashMap<String, Integer> map_IsHead = new HashMap<String, Integer>();

	private boolean isTouch = false;
	private boolean isScroll = false;

	/**
	 * The list and ListView must be non-null. The constructor installs its listeners on the
	 * ListView and builds the header map right away.
	 */
	public GroupsAdapter(Context context, ArrayList<GroupBean> list_GroupBeans,ListView listView) {

		this.context = context;
		this.list_GroupBeans = list_GroupBeans;
		this.listView = listView;

		asyncImageloader = new AsyncImageloader(1, R.drawable.image_default_portrait, 0, 10000);

		this.listView.setOnScrollListener(onScrollListener);
		this.listView.setOnTouchListener(onTouchListener);

		initHead();
	}

	public HashMap<String, Integer> getMap_IsHead() {
		return map_IsHead;
	}

	/**
	 * A map set here is used by isHead as given, until the next initHead clears and refills it.
	 */
	public void setMap_IsHead(HashMap<String, Integer> map_IsHead) {
		this.map_IsHead = map_IsHead;
	}

	@Override
	public int getCount() {

		return list_GroupBeans.size();

	}

	@Override
	public Object getItem(int position) {
		return list_GroupBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_group_listview, null);
			holder = new ViewHolder();
			holder.view_Head = view.findViewById(R.id.item_group_view_head);
			holder.txt_Head = (TextView) view
					.findViewById(R.id.item_group_txt_headchar);
			holder.txt_GroupName = (TextView) view
					.findViewById(R.id.item_group_txt_groupname);
			holder.txt_GroupDescribe = (TextView) view
					.findViewById(R.id.item_group_txt_groupdescribe);
			holder.img_Portrait = (ImageView) view
					.findViewById(R.id.item_group_img_portrait);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Each row shows a header only when its position equals the first index stored for its
		// head char.
		String headchar = list_GroupBeans.get(position).getHeadChar();

		if (isHead(headchar, position)) {
			holder.view_Head.setVisibility(View.VISIBLE);
			holder.txt_Head.setText(list_GroupBeans.get(position).getHeadChar());
		} else {
			holder.view_Head.setVisibility(View.GONE);
		}

		// Only the group name is filled in. The description and portrait views are looked up but
		// not set.
		holder.txt_GroupName.setText(list_GroupBeans.get(position)
				.getGroup_name());

		return view;
	}

	/**
	 * Returns false for a head char missing from the map, for example after setMap_IsHead installs
	 * a map without it.
	 */
	private boolean isHead(String headChar, int position) {
		if (map_IsHead.containsKey(headChar)) {
			if (map_IsHead.get(headChar) == position) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * For head chars B, C, C the map becomes {B=0, C=1}, so row 2 shows no header.
	 */
	public void initHead() {
		map_IsHead.clear();
		for (int i = 0; i < list_GroupBeans.size(); i++) {
			if (!map_IsHead.containsKey(list_GroupBeans.get(i).getHeadChar())){
				map_IsHead.put(list_GroupBeans.get(i).getHeadChar(), i);
			}
		}
	}

	private class ViewHolder {
		private View view_Head;
		private TextView txt_Head;
		private TextView txt_GroupName;
		private TextView txt_GroupDescribe;
		private ImageView img_Portrait;
	}

	OnScrollListener onScrollListener = new OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_FLING:
				isScroll = true;
				asyncImageloader.lock();
				break;
			// OnScroll End
			case OnScrollListener.SCROLL_STATE_IDLE:
				isScroll = false;
				if (!isTouch) {
					loadImage();
				}
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				isScroll = true;
				asyncImageloader.lock();
				break;
			default:
				break;
			}
		}
	};

	View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			// OnTouch Start
			case MotionEvent.ACTION_DOWN:
				isTouch = true;
				asyncImageloader.lock();
				break;
			// OnTouch Move
			case MotionEvent.ACTION_MOVE:
				isTouch = true;
				asyncImageloader.lock();
				break;
			// OnTouch End
			case MotionEvent.ACTION_UP:
				// On lift, the loader is unlocked only if the list is not still scrolling.
				// Returning false lets the ListView handle the gesture too.
				isTouch = false;
				if (!isScroll) {
					loadImage();
				}
				break;
			default:
				break;
			}
			return false;
		}
	};

	/**
	 * The visible range is clamped to the last index before the loader is unlocked. For example,
	 * rows 3 to 9 with 8 groups give the range 3 to 7.
	 */
	public void loadImage() {
		int start = listView.getFirstVisiblePosition();
		int end = listView.getLastVisiblePosition();
		if (end >= getCount()) {
			end = getCount() - 1;
		}
		asyncImageloader.setLoadLimit(start, end);
		asyncImageloader.unlock();
	}
}
