package com.taltalia.qinxin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.qinxin.bean.CircleBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.CircleBiz;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.HandlerUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 个人相册: a member's posts, newest first, one row each: the day (on the first post of a day),
 * the first picture and the text. The owner's own album starts with the take-a-photo row (images
 * "takePhoto"). Scrolling to the end loads page PageNum of the member's posts; the answer goes to
 * the screen's handler as message 43.
 */
public class PersonAlbumAdapter extends BaseAdapter {
	private static final String TAKE_PHOTO = "takePhoto";

	/**
	 * The page the next scroll to the end loads.
	 */
	public int PageNum = 1;

	private final Context context;
	private final List<CircleBean> list;
	private final ListView listView;
	private final Handler handler;
	private final String userName;
	/** Rows that show their day: the first post of each day. */
	private final Set<Integer> headRows = new HashSet<Integer>();
	private TextView footerView;
	private boolean loading;

	public PersonAlbumAdapter(Context context, List<CircleBean> list, ListView listView, Handler handler,
			String userName) {
		this.context = context;
		this.list = list;
		this.listView = listView;
		this.handler = handler;
		this.userName = userName;
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && !loading
						&& view.getLastVisiblePosition() + 1 == view.getCount()) {
					loadNextPage();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * Works out which rows start a new day; call it after the list changes.
	 */
	public void initHeadDate() {
		headRows.clear();
		String lastDay = null;
		for (int i = 0; i < list.size(); i++) {
			String day = day(list.get(i));
			if (!day.equals(lastDay)) {
				headRows.add(i);
			}
			lastDay = day;
		}
	}

	/**
	 * Takes the loading row away (the page has come).
	 */
	public void removeFooterView() {
		if (footerView != null) {
			listView.removeFooterView(footerView);
			footerView = null;
		}
		loading = false;
	}

	private void loadNextPage() {
		loading = true;
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, 20, 0, 20);
		footerView.setText("正在加载...");
		listView.addFooterView(footerView);
		final int page = PageNum;
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResponseBean responseBean = new CircleBiz().getCircleMessage(userName, page);
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_GET_PERSONAL_ALBUM_RESPONSE, responseBean);
			}
		}).start();
	}

	private static String day(CircleBean bean) {
		String time = bean.getTime();
		return time != null && time.length() >= 10 ? time.substring(0, 10) : "";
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
		CircleBean bean = list.get(position);
		float density = context.getResources().getDisplayMetrics().density;
		int pad = (int) (10 * density);
		LinearLayout row = new LinearLayout(context);
		row.setPadding(pad, pad, pad, pad);
		TextView date = new TextView(context);
		date.setTextSize(18);
		date.setTextColor(Color.BLACK);
		String day = day(bean);
		if (headRows.contains(position) && day.length() == 10) {
			date.setText(day.substring(8) + "/" + day.substring(5, 7) + "月");
		}
		row.addView(date, new LinearLayout.LayoutParams((int) (70 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int size = (int) (70 * density);
		if (TAKE_PHOTO.equals(bean.getImages())) {
			image.setImageResource(R.drawable.chat_takephoto);
			row.addView(image, new LinearLayout.LayoutParams(size, size));
			return row;
		}
		if (!TextUtils.isEmpty(bean.getImages())) {
			String first = bean.getImages().split(",")[0];
			ImageLoader.getInstance().displayImage(
					"http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.15") + "/" + first, image);
			row.addView(image, new LinearLayout.LayoutParams(size, size));
		}
		TextView content = new TextView(context);
		content.setPadding(pad, 0, 0, 0);
		content.setMaxLines(3);
		content.setText(bean.getContent());
		row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return row;
	}
}
