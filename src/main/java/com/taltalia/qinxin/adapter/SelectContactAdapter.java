/*
 * Lists contacts for selection. A section header appears only on the first row of each head char,
 * a checkbox image follows map_Check, and portraits load asynchronously. The constructor wires
 * scroll and touch listeners into the given ListView. While a finger is down or the list scrolls,
 * the image loader is locked; once both have stopped, loadImage limits loading to the visible rows
 * and unlocks it. map_IsHead is built from the list by initHead and must be rebuilt through
 * updateHead whenever the list changes, since headers are found by stored positions.
 */
package com.taltalia.qinxin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.bean.ContactBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.AsyncImageloader;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectContactAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ContactBean> list_ContactBeans;
	/**
	 * Maps each head char to the index of its first contact; for head chars A, A, B it holds A to
	 * 0 and B to 2.
	 */
	public HashMap<String, Integer> map_IsHead = new HashMap<String, Integer>();
	private AsyncImageloader asyncImageloader;
	private Bitmap bm_Uncheck;
	private Bitmap bm_Checked;
	private ListView listView;
	private boolean isTouch = false;
	private boolean isScroll = false;
	/**
	 * Selected contacts keyed by list position; getView only reads it, so callers add or remove
	 * entries and refresh the adapter. Keys go stale if the list is reordered.
	 */
	public HashMap<Integer, ContactBean> map_Check = new HashMap<Integer, ContactBean>();

	public SelectContactAdapter(Context context,
			ArrayList<ContactBean> list_ContactBeans, ListView listView) {
		super();
		this.context = context;
		this.list_ContactBeans = list_ContactBeans;
		this.listView = listView;
		asyncImageloader = new AsyncImageloader(1, R.drawable.image_default_portrait, 0, 10000);
		// Both listener fields are set by instance initializers, which Java runs before this
		// constructor body, so they are non-null here; these calls replace any scroll or touch
		// listener the ListView already had.
		this.listView.setOnScrollListener(onScrollListener);
		this.listView.setOnTouchListener(onTouchListener);
		bm_Checked = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.checkbox_green_bg_checked);
		bm_Uncheck = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.checkbox_green_bg_unchecked);
		map_Check.clear();
		initHead();
	}

	@Override
	public int getCount() {
		return list_ContactBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return list_ContactBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_select_contact_listview, null);
			holder = new ViewHolder();
			holder.view_Head = convertView
					.findViewById(R.id.item_contact_view_head);
			holder.txt_Head = (TextView) convertView
					.findViewById(R.id.item_contact_txt_headchar);
			holder.txt_NickName = (TextView) convertView
					.findViewById(R.id.item_contact_txt_nickname);
			holder.txt_Signature = (TextView) convertView
					.findViewById(R.id.item_contact_txt_signature);
			holder.img_Check = (ImageView) convertView
					.findViewById(R.id.item_contact_img_check);
			holder.img_Portrait = (ImageView) convertView
					.findViewById(R.id.item_contact_img_portrait);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ContactBean bean = list_ContactBeans.get(position);

		String headChar = bean.getHeadChar();
		if (isHead(headChar, position)) {
			holder.view_Head.setVisibility(View.VISIBLE);
			holder.txt_Head.setText(list_ContactBeans.get(position)
					.getHeadChar());
		} else {
			holder.view_Head.setVisibility(View.GONE);
		}
		
		// A nickname of exactly "" shows the username instead.
		if (list_ContactBeans.get(position).getNickName().equals("")){
			holder.txt_NickName.setText(list_ContactBeans.get(position)
					.getUsername());
		}else{
			holder.txt_NickName.setText(list_ContactBeans.get(position)
					.getNickName());
		}

		// The checked state comes from map_Check rather than the view, so a recycled row shows the
		// state of the position it now holds.
		if (map_Check.containsKey(position)) {
			holder.img_Check.setImageBitmap(bm_Checked);
		} else {
			holder.img_Check.setImageBitmap(bm_Uncheck);
		}

		holder.txt_Signature.setText(list_ContactBeans.get(position)
				.getSignature());
		// The row's portrait, so that a late bitmap is not put on a row reused for another contact.
		holder.img_Portrait.setTag(bean.getPortrait());
		asyncImageloader.loadImageBitmap(context, holder.img_Portrait, position,
				MainApplication.SERVER_FILE_DOWNLOAD_URL + bean.getPortrait(), 1, null,
				new AsyncImageloader.ImageCallback() {
					@Override
					public void imageLoaded(int index, Bitmap bitmap, String item) {
						// item is the full download URL, so the stored portrait path is prefixed
						// the same way before comparing.
						if (bitmap != null && item.equals(MainApplication.SERVER_FILE_DOWNLOAD_URL
								+ holder.img_Portrait.getTag())) {
							holder.img_Portrait.setImageBitmap(bitmap);
						}
					}
				});

		return convertView;
	}

	// True if this position is the first entry of its head-char group
	private boolean isHead(String headChar, int position) {
		// With the example map above, position 1 with head char A gives 1 != 0, so no header; a
		// head char missing from the map also gives no header.
		if (map_IsHead.containsKey(headChar)) {
			if (map_IsHead.get(headChar) == position) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Walks the list once and keeps the first index for each head char; later duplicates are
	 * skipped by the containsKey check.
	 */
	public void initHead() {
		map_IsHead.clear();
		for (int i = 0; i < list_ContactBeans.size(); i++) {
			if (!map_IsHead.containsKey(list_ContactBeans.get(i).getHeadChar())) {
				map_IsHead.put(list_ContactBeans.get(i).getHeadChar(), i);
			}
		}
	}

	public void updateHead() {
		initHead();
		super.notifyDataSetChanged();
	}

	private class ViewHolder {
		private View view_Head;
		private TextView txt_Head, txt_NickName, txt_Signature;
		private ImageView img_Check, img_Portrait;
	}
	
	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			// Either kind of scrolling calls lock; loading resumes only through loadImage once the
			// list is idle and no finger is down.
			case SCROLL_STATE_FLING:
				isScroll = true;
				asyncImageloader.lock();
				break;
			case SCROLL_STATE_IDLE:
				isScroll = false;
				// If a finger is still down when the list stops, nothing loads yet; the ACTION_UP
				// handler loads instead.
				if (!isTouch) {
					loadImage();
				}
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				isScroll = true;
				asyncImageloader.lock();
				break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}

	};
	
	View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isTouch = true;
				asyncImageloader.lock();
				break;
			case MotionEvent.ACTION_MOVE:
				isTouch = true;
				asyncImageloader.lock();
				break;
			case MotionEvent.ACTION_UP:
				isTouch = false;
				// Lifting the finger while the list still scrolls leaves loading to the later idle
				// state change.
				if (!isScroll) {
					loadImage();
				}
				break;
			}
			// Returning false leaves the event to the ListView, so scrolling and item clicks still
			// work.
			return false;
		}
	};
	
	public void loadImage() {
		int start = listView.getFirstVisiblePosition();
		int end = listView.getLastVisiblePosition();
		// Clamps to the last adapter index: with 10 contacts and a last visible position of 10,
		// end becomes 9.
		if (end >= getCount()) {
			end = getCount() - 1;
		}
		// The range is set before unlock, so the loader resumes with the rows visible now.
		asyncImageloader.setLoadLimit(start, end);
		asyncImageloader.unlock();
	}
}
