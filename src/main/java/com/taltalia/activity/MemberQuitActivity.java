/*
 * Shows a paged list of CYBusinessAndPerson records fetched with
 * CYHttpHelper.CYSeparatingEmployee, with pull-to-refresh. Paging works through the shared mPage,
 * mListData and isInit fields. MyRefreshListener sets the page, MyResponseHandler replaces the
 * list for page 1 or appends for later pages, and DataAdapter is attached only after the first
 * successful reply. Each row shows a member's details, join and leave dates, and a logo loaded
 * asynchronously.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.model.CYBusinessAndPerson;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.FormatTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MemberQuitActivity extends Activity {

	private PullToRefreshListView mPullRefreshListView;
	private ListView mListView;
	DataAdapter mAdapter;
	/**
	 * Null until the first successful response; getCount depends on the adapter being attached
	 * only after that.
	 */
	List<CYBusinessAndPerson> mListData;
	Context mContext;
	/**
	 * Page of the latest request, read by MyResponseHandler when the reply arrives to choose
	 * between replacing and appending.
	 */
	private int mPage = 1;
	/**
	 * Set true once the adapter is attached, so later page-1 loads only notify it.
	 */
	private boolean isInit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_quit);
		initView();
	}

	private void initView() {
		mContext = this;
		isInit = false;
		Button title_bar_back_button = (Button) findViewById(R.id.title_bar_back_button1);
		Button title_bar_right_button = (Button) findViewById(R.id.title_bar_right_button1);
		TextView modules_name_textView = (TextView) findViewById(R.id.modules_name_textView1);
		modules_name_textView.setText("离职人员列表");

		MyClickListener listen = new MyClickListener();

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.member_quit_listView);
		mListView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());

		title_bar_back_button.setOnClickListener(listen);
		// MyClickListener handles only the back button, so clicks on the right title button fall
		// to its default case and do nothing.
		title_bar_right_button.setOnClickListener(listen);

		mAdapter = new DataAdapter();
		// The list has no adapter until this first request succeeds.
		getNetData(mPage);
	}

	private void getNetData(int page) {
		CYHttpHelper helper = new CYHttpHelper();
		helper.CYSeparatingEmployee(mContext, page, new MyResponseHandler());
	}

	/**
	 * Binds mListData by position; getItemId returns the position itself.
	 */
	class DataAdapter extends BaseAdapter {

		LayoutInflater flater;

		public DataAdapter() {
			flater = LayoutInflater.from(MainApplication.context);
		}

		@Override
		public int getCount() {
			return mListData.size();
		}

		@Override
		public Object getItem(int position) {
			return mListData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = new ViewHolder();

			CYBusinessAndPerson bpd = mListData.get(position);
			// convertView is ignored, so each bind inflates a new row and sends a new logo
			// request.
			View inflate = flater.inflate(
					R.layout.my_vip_merchant_personnelmanager_lizhi_item, null);

			viewHolder.photo = (ImageView) inflate.findViewById(R.id.My_carPic);
			viewHolder.name = (TextView) inflate
					.findViewById(R.id.My_carName_zz);
			viewHolder.remarks = (TextView) inflate
					.findViewById(R.id.My_carClzt);
			viewHolder.department = (TextView) inflate
					.findViewById(R.id.department01);
			viewHolder.post = (TextView) inflate.findViewById(R.id.post01);
			viewHolder.sex = (TextView) inflate.findViewById(R.id.sex01);
			viewHolder.mobile = (TextView) inflate.findViewById(R.id.mobile01);
			viewHolder.joinTime = (TextView) inflate.findViewById(R.id.mail);
			viewHolder.quitTime = (TextView) inflate.findViewById(R.id.qq);
			viewHolder.qq = (TextView) inflate.findViewById(R.id.qq01);

			CYHttpHelper helper = new CYHttpHelper();
			String mt = bpd.getPerson().getMember().getMt();
			String id = bpd.getPerson().getMember().getId();
			// PhotoResponse keeps this row's ImageView so the logo reaches the row that asked for
			// it.
			helper.getCYLogo(mt, id, new PhotoResponse(viewHolder.photo));

			// Shows the nickname when present, otherwise the login name.
			if (bpd.getPerson().getNc() != null) {
				viewHolder.name.setText(bpd.getPerson().getNc());
			} else {
				viewHolder.name.setText(bpd.getPerson().getMember()
						.getLoginName());
			}
			viewHolder.remarks.setText("备注名:"
					+ FormatTool.stringFilter(bpd.getYgbzm()));
			viewHolder.post.setText("职务:"
					+ FormatTool.stringFilter(bpd.getZwmc()));
			// After stringFilter, "0" and "1" pick the two gender labels and any other value shows
			// "--".
			if (FormatTool.stringFilter(bpd.getPerson().getXb()).equals("0")) {
				viewHolder.sex.setText("性别:男");
			} else if (FormatTool.stringFilter(bpd.getPerson().getXb()).equals(
					"1")) {
				viewHolder.sex.setText("性别:女");
			} else {
				viewHolder.sex.setText("性别:--");
			}

			// The phone number skips stringFilter, so a null value shows as the text "null".
			viewHolder.mobile.setText("手机:"
					+ bpd.getPerson().getMember().getSjhm());

			// The start and end dates go through FormatTool.getTimeFormats before being shown.
			viewHolder.joinTime.setText("入职时间:"
					+ FormatTool.getTimeFormats(bpd.getStartDate()));
			viewHolder.quitTime.setText("离职时间:"
					+ FormatTool.getTimeFormats(bpd.getEndDate()));
			viewHolder.qq.setText("QQ:"
					+ FormatTool.stringFilter(bpd.getPerson().getMember()
							.getQq()));

			return inflate;
		}

		class ViewHolder {
			public ImageView photo;
			public TextView name;
			public TextView remarks;

			public TextView department;
			public TextView post;
			public TextView sex;
			public TextView mobile;
			public TextView joinTime;
			public TextView quitTime;
			public TextView qq;
		}

		/**
		 * A failed logo request leaves the image as inflated.
		 */
		class PhotoResponse extends AsyncHttpResponseHandler {
			ImageView img;

			public PhotoResponse(ImageView img) {
				this.img = img;
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {

			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				CYHttpUtil util = new CYHttpUtil();
				String strurl = new String(arg2);

				// Bodies of five characters or fewer load no image; otherwise the path extracted
				// by getCYLogoUtil is appended to the fixed server base URL.
				if (strurl.length() > 5) {
					String url = util.getCYLogoUtil(strurl);

					ImageLoader.getInstance().displayImage(
							"http://203.0.113.10:8899/" + url, img);
				}
			}

		}

	}

	class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_bar_back_button1:
				MemberQuitActivity.this.finish();
				break;

			default:
				break;
			}
		}

	}

	class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			mPage = 1;
			getNetData(mPage);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// With no successful load yet, pull-up asks for the current page again instead of
			// moving forward.
			if (mListData != null) {
				mPage = mPage + 1;
			}
			getNetData(mPage);

		}
	}

	class MyResponseHandler extends JsonHttpResponseHandler {

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			mPullRefreshListView.onRefreshComplete();
			// Undoes the page step taken by pull-up, so the next pull-up asks for the failed page
			// again; page 1 never goes below 1.
			if (mPage > 1) {
				mPage = mPage - 1;
			}
			Toast.makeText(mContext, "网络出错，请稍后重试.", Toast.LENGTH_SHORT).show();
			super.onFailure(statusCode, headers, throwable, errorResponse);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			mPullRefreshListView.onRefreshComplete();
			super.onSuccess(statusCode, headers, response);

			CYHttpUtil httpUtil = new CYHttpUtil();
			ArrayList<CYBusinessAndPerson> tempData = httpUtil
					.CYSeparatingEmployeeUtil(response);
			// An empty later page only shows a toast and leaves mPage on that page.
			if (mPage > 1 && tempData.size() == 0) {
				Toast.makeText(mContext, "没有啦！", Toast.LENGTH_SHORT).show();
			} else if (mPage > 1 && tempData.size() > 0) {
				for (CYBusinessAndPerson bpd : tempData) {
					mListData.add(bpd);
				}
				mAdapter.notifyDataSetChanged();
			} else {
				// With mPage equal to 1 the reply replaces the whole list, and the adapter is
				// attached the first time and notified afterwards.
				mListData = null;
				mListData = tempData;
				if (isInit) {
					mAdapter.notifyDataSetChanged();
				} else {
					isInit = true;
					mListView.setAdapter(mAdapter);
				}
			}
		}

	}
}
