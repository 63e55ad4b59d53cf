/*
 * Shows a contact list in a ListView, one row per ContactBean, under letter headers. Each header
 * appears only on the first row of its group. initHead maps each head char to the first position
 * that has it, and getView asks isHead to decide whether a row shows its header. Portraits are
 * prebuilt bitmaps for the keys "new", "group", "public" and "company". Any other portrait is
 * downloaded through one shared AsyncImageloader. The touch and scroll listeners lock that loader
 * while the finger is down or the list moves, and loadImage unlocks it for the visible range once
 * both have stopped.
 */
package com.taltalia.qinxin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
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
import com.taltalia.qinxin.bean.ContactBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.AsyncImageloader;
import com.taltalia.qinxin.util.AsyncImageloader.ImageCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactListAdapter extends BaseAdapter {

	private ArrayList<ContactBean> list_ContactBeans;
	private Context context;
	private ListView listView;

	private AsyncImageloader asyncImageloader;

	// head char -> first position where it appears
	public HashMap<String, Integer> map_IsHead = new HashMap<String, Integer>();

	/**
	 * isTouch is set by the touch listener and isScroll by the scroll listener. loadImage runs
	 * only when the other flag is already false, so whichever gesture ends last resumes the
	 * loading.
	 */
	private boolean isTouch = false;
	private boolean isScroll = false;

	/**
	 * These are decoded once here and shared by every row whose portrait is one of the special
	 * keys, so getView never decodes them again.
	 */
	private Bitmap bm_NewFriend;// 新的朋友
	private Bitmap bm_Group;// 聊天群
	private Bitmap bm_Public;// 公众号
	private Bitmap bm_Company;// 公司

	public ContactListAdapter(Context context,
			ArrayList<ContactBean> list_ContactBeans, ListView listView) {

		this.context = context;
		this.list_ContactBeans = list_ContactBeans;
		this.listView = listView;

		asyncImageloader = new AsyncImageloader(1,
				R.drawable.image_default_portrait, 0, 10000);

		// These calls replace any scroll or touch listener already set on the ListView.
		this.listView.setOnScrollListener(onScrollListener);
		this.listView.setOnTouchListener(onTouchListener);

		bm_NewFriend = BitmapFactory.decodeResource(
				MainApplication.context.getResources(),
				R.drawable.img_newfriend);
		bm_Group = BitmapFactory.decodeResource(MainApplication.context
				.getResources(), R.drawable.img_groupfriend);
		bm_Public = BitmapFactory.decodeResource(MainApplication.context
				.getResources(), R.drawable.img_publicfriend);
		bm_Company = BitmapFactory.decodeResource(MainApplication.context
				.getResources(), R.drawable.img_companyfriend);

		// The header map reflects the list only as it is now. After the list changes, initHead
		// must run again before the rows redraw, or headers are placed by stale positions.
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
	public View getView(final int position, View view, ViewGroup parent) {
		// A recycled row keeps its ViewHolder in its tag, so findViewById runs only when a row is
		// first inflated.
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.item_contact_listview, null);
			holder = new ViewHolder();
			holder.view_Head = view.findViewById(R.id.item_contact_view_head);
			holder.txt_Head = (TextView) view
					.findViewById(R.id.item_contact_txt_headchar);
			holder.txt_NickName = (TextView) view
					.findViewById(R.id.item_contact_txt_nickname);
			holder.txt_Signature = (TextView) view
					.findViewById(R.id.item_contact_txt_signature);
			holder.txt_Counts = (TextView) view
					.findViewById(R.id.item_contact_txt_counts);
			holder.img_Portrait = (ImageView) view
					.findViewById(R.id.item_contact_img_portrait);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		ContactBean bean = list_ContactBeans.get(position);

		String str_Head = bean.getHeadChar();
		// A contact with an empty or null head char never shows a header.
		if (TextUtils.isEmpty(str_Head)) {
			holder.view_Head.setVisibility(View.GONE);
		} else {
			// With head chars A, A, B, rows 0 and 2 show headers and row 1 does not.
			if (isHead(str_Head, position)) {
				holder.view_Head.setVisibility(View.VISIBLE);
				holder.txt_Head.setText(list_ContactBeans.get(position)
						.getHeadChar());
			} else {
				holder.view_Head.setVisibility(View.GONE);
			}
		}

		// The count badge shows only on the "new" row and only when its count is positive.
		// INVISIBLE keeps the badge's space in the layout.
		if (bean.getPortrait().equals("new") && bean.getCount()>0) {
			holder.txt_Counts.setVisibility(View.VISIBLE);
			holder.txt_Counts.setText(bean.getCount() + "");
		} else {
			holder.txt_Counts.setVisibility(View.INVISIBLE);
		}

		holder.txt_NickName.setText(list_ContactBeans.get(position)
				.getNickName());
		holder.txt_Signature.setText(list_ContactBeans.get(position)
				.getSignature());
		// The row's portrait, so that a late bitmap is not put on a row reused for another contact.
		holder.img_Portrait.setTag(bean.getPortrait());
		if (bean.getPortrait().equals("new")) {
			holder.img_Portrait.setImageBitmap(bm_NewFriend);
		} else if (bean.getPortrait().equals("group")) {
			holder.img_Portrait.setImageBitmap(bm_Group);
		} else if (bean.getPortrait().equals("public")) {
			holder.img_Portrait.setImageBitmap(bm_Public);
		} else if (bean.getPortrait().equals("company")) {
			holder.img_Portrait.setImageBitmap(bm_Company);
		} else {
			// The default portrait is set first, so a recycled row does not keep the previous
			// contact's picture while the download is pending.
			holder.img_Portrait.setImageDrawable(MainApplication.context
					.getResources().getDrawable(
							R.drawable.image_default_portrait));
			final ViewHolder holder1 = holder;

			// The request URL is the server base followed by the portrait value.
			asyncImageloader.loadImageBitmap(context, holder.img_Portrait,
					position, MainApplication.SERVER_FILE_DOWNLOAD_URL
							+ list_ContactBeans.get(position).getPortrait(), 1,
					null, new ImageCallback() {
						@Override
						public void imageLoaded(int index, Bitmap bitmap,
								String item) {
							// The bitmap is applied only if the URL rebuilt from the view's
							// current tag matches the callback's item. For example, if a row asked
							// for "a.jpg" and was then reused for "b.jpg", the late "a.jpg" result
							// no longer matches and is dropped.
							if (bitmap != null && item.equals(MainApplication.SERVER_FILE_DOWNLOAD_URL
									+ holder1.img_Portrait.getTag())) {
								holder1.img_Portrait.setImageBitmap(bitmap);
							}
						}
					});
		}
		return view;
	}

	/**
	 * Returns true only when this position is the first index recorded for the head char, so later
	 * rows in the same group return false.
	 */
	private boolean isHead(String head, int position) {
		if (map_IsHead.containsKey(head)) {
			if (map_IsHead.get(head) == position) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * The map is cleared first and then keeps only the first index of each head char. For head
	 * chars A, A, B it becomes {A=0, B=2}.
	 */
	public void initHead() {
		map_IsHead.clear();
		for (int i = 0; i < list_ContactBeans.size(); i++) {
			if (!map_IsHead.containsKey(list_ContactBeans.get(i).getHeadChar())) {
				map_IsHead.put(list_ContactBeans.get(i).getHeadChar(), i);
			}
		}
	}

	private class ViewHolder {
		private View view_Head;
		private TextView txt_Head;
		private TextView txt_NickName;
		private TextView txt_Signature;
		private TextView txt_Counts;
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
			// Both fling and finger-drag scrolling lock the loader.
			case OnScrollListener.SCROLL_STATE_FLING:
				isScroll = true;
				asyncImageloader.lock();
				break;
			// OnScroll End
			case OnScrollListener.SCROLL_STATE_IDLE:
				// When scrolling stops, images load only if the finger is already up. Otherwise
				// ACTION_UP calls loadImage instead.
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
				// On lift, images load only if the list is not still flinging. Otherwise the IDLE
				// state calls loadImage instead.
				isTouch = false;
				if (!isScroll) {
					loadImage();
				}
				break;
			default:
				break;
			}
			// Returning false leaves the event unconsumed, so the ListView still scrolls and
			// handles clicks.
			return false;
		}
	};

	/**
	 * For example, if rows 5 to 12 are visible but the count is 10, end is clamped to 9. The
	 * loader then gets the range 5 to 9 and is unlocked.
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
