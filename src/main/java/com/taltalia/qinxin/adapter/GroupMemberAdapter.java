/*
 * Shows the members of a group in a ListView. Each row carries a pinyin letter header on the first
 * member of its group, a nickname, a signature, a downloaded portrait and an optional check mark.
 * Headers come from a map of first positions, built by initHead and refreshed together with the
 * rows by updateHead. isShow decides whether check marks are visible, and map_Check holds the
 * positions drawn as checked. Portrait loading uses one AsyncImageloader, which is locked during
 * touch or scroll and unlocked for the visible rows when both stop.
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
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.bean.GroupMemberBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.AsyncImageloader;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupMemberAdapter extends BaseAdapter {

	private ArrayList<GroupMemberBean> list;
	private Context context;
	private ListView listView;

	private AsyncImageloader asyncImageloader;

	// head pinyin -> first position where it appears
	public HashMap<String, Integer> map_IsHead = new HashMap<String, Integer>();

	private boolean isTouch = false;
	private boolean isScroll = false;
	/**
	 * Set from outside; it only takes effect when rows are next drawn by getView.
	 */
	public boolean isShow;
	/**
	 * The keys are list positions. A key present means its row draws the checked bitmap, so
	 * entries follow positions, not members, if the list is reordered.
	 */
	public HashMap<Integer,GroupMemberBean> map_Check=new HashMap<Integer,GroupMemberBean>();
	
	/**
	 * Both check bitmaps are decoded once and reused by every row.
	 */
	private Bitmap bm_Checked;//选中
	private Bitmap bm_Uncheck;//未选中
	public GroupMemberAdapter(Context context,
			ArrayList<GroupMemberBean> list, ListView listView) {

		this.context = context;
		this.list = list;
		this.listView = listView;
		this.isShow=false;
		asyncImageloader = new AsyncImageloader(1,
				R.drawable.image_default_portrait, 0, 10000);

		this.listView.setOnScrollListener(onScrollListener);
		this.listView.setOnTouchListener(onTouchListener);

		bm_Checked = BitmapFactory.decodeResource(context.getResources(), R.drawable.checkbox_green_bg_checked);// 选中
		bm_Uncheck = BitmapFactory.decodeResource(context.getResources(), R.drawable.checkbox_green_bg_unchecked);// 未选中

		// The check map is cleared and the header map is built from the list as it is passed in.
		map_Check.clear();
		initHead();

	}
	
	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_group_member_listview, null);
			holder = new ViewHolder();
			holder.view_Head = convertView.findViewById(R.id.item_contact_view_head);
			holder.txt_Head = (TextView) convertView.findViewById(R.id.item_contact_txt_headchar);
			holder.txt_Signature = (TextView) convertView.findViewById(R.id.item_contact_txt_signature);
			holder.txt_NickName = (TextView) convertView.findViewById(R.id.item_contact_txt_nickname);
			holder.img_Portrait = (ImageView) convertView.findViewById(R.id.item_contact_img_portrait);
			holder.img_Check=(ImageView)convertView.findViewById(R.id.item_groupmember_img_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GroupMemberBean bean = list.get(position);
		holder.txt_Signature.setText(bean.getSignature());

		String headChar = bean.getHeadPinyin();
			// Unlike the contact list, an empty head pinyin is not filtered out. A header shows
			// whenever the position matches the map entry for that pinyin.
			if (isHead(headChar, position)) {
				holder.view_Head.setVisibility(View.VISIBLE);
				holder.txt_Head.setText(headChar);
			} else {
				holder.view_Head.setVisibility(View.GONE);
			}
			
			// INVISIBLE rather than GONE keeps the check column's width, so nicknames stay aligned
			// when check marks are toggled.
			if(isShow){
				holder.img_Check.setVisibility(View.VISIBLE);
			}else{
				holder.img_Check.setVisibility(View.INVISIBLE);
			}
			
			// The check image is set even while hidden, so the right state is already in place
			// when isShow becomes true.
			if(map_Check.containsKey(position)){
				holder.img_Check.setImageBitmap(bm_Checked);
			}else{
				holder.img_Check.setImageBitmap(bm_Uncheck);
			}
		holder.txt_NickName.setText(bean.getUser_Nick());
		// The row's portrait, so that a late bitmap is not put on a row reused for another member.
		holder.img_Portrait.setTag(bean.getPortrait());
		final ViewHolder holder1 = holder;
		asyncImageloader.loadImageBitmap(context, holder.img_Portrait, position,
				MainApplication.SERVER_FILE_DOWNLOAD_URL + bean.getPortrait(), 1, null,
				new AsyncImageloader.ImageCallback() {
					@Override
					public void imageLoaded(int index, Bitmap bitmap, String item) {
						// A late bitmap is applied only while the view's tag still names the
						// portrait it was requested for.
						if (bitmap != null && item.equals(MainApplication.SERVER_FILE_DOWNLOAD_URL
								+ holder1.img_Portrait.getTag())) {
							holder1.img_Portrait.setImageBitmap(bitmap);
						}
					}
				});

		return convertView;
	}

	/**
	 * Returns true only at the first position recorded for that head pinyin.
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
	 * The map keeps the first index of each pinyin. With pinyins A, B, B it becomes {A=0, B=1}, so
	 * row 2 shows no header.
	 */
	public void initHead() {
		map_IsHead.clear();
		for (int i = 0; i < list.size(); i++) {
			if (!map_IsHead.containsKey(list.get(i).getHeadPinyin())) {
				map_IsHead.put(list.get(i).getHeadPinyin(), i);
			}
		}
	}

	/**
	 * The map is rebuilt before notifyDataSetChanged so that the redrawn rows use the new
	 * positions. Call this instead of a bare notify after the list changes.
	 */
	public void updateHead() {
		initHead();
		super.notifyDataSetChanged();
	}

	private class ViewHolder {
		private View view_Head;
		private TextView txt_Head;
		private TextView txt_Signature;
		private TextView txt_NickName;
		private ImageView img_Portrait;
		private ImageView img_Check;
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
				// On lift, loading resumes only if the list has also stopped. Returning false
				// below keeps scrolling and clicks working.
				isTouch = false;
				if (!isScroll)
					loadImage();
				break;
			default:
				break;
			}
			return false;
		}
	};

	/**
	 * The end is clamped to the last index. For example, visible rows 0 to 7 with 6 members give
	 * the range 0 to 5.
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
