/*
 * Shows a paged list of people who have left, loaded from the server and grown by pull-to-refresh.
 * A pull down resets mPage to 1 and a pull up moves it forward; MyResponseHandler then either
 * replaces mListData (page 1) or appends to it (later pages). The adapter is attached on the first
 * page-1 success and only notified after that. Each row inflates a fresh view and starts a second
 * request for the person's avatar URL. Tapping a row opens that person's home page with their
 * details passed as extras.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.CYBusinessAndPerson;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.FormatTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MemberQuitActivity extends Activity{

	Context mContext;

	private PullToRefreshListView mPullRefreshListView;

	private ListView mListView;

	/**
	 * Current page number, starting at 1: a pull up increases it, a failed request rolls it back
	 * by one, and a pull down resets it.
	 */
	private int mPage = 1;
	
	/**
	 * Set once the adapter has been attached to the list view, so later page-1 loads call
	 * notifyDataSetChanged instead of setAdapter again.
	 */
	private boolean isInit = false;
	
	/**
	 * Stays null until the first page-1 response succeeds; after that it is replaced on page-1
	 * loads and appended to on later pages.
	 */
	List<CYBusinessAndPerson> mListData;

	DataAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_quit);
		initView();
	}

	private void initView() {
		mContext = this;
		isInit = false;

		Button backButton = (Button) this.findViewById(R.id.title_bar_back_button1);
		Button rightButton = (Button) this.findViewById(R.id.title_bar_right_button1);
		TextView title = (TextView) findViewById(R.id.modules_name_textView1);
		title.setText("离职人员列表");
		
		MyClickListener listener = new MyClickListener();
		mPullRefreshListView = (PullToRefreshListView) this.findViewById(R.id.member_quit_listView);
		mListView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
		
		backButton.setOnClickListener(listener);
		rightButton.setOnClickListener(listener);
		
		// Built before the first request so the response handler has an adapter to attach.
		mAdapter = new DataAdapter();
		// Requests page 1 right away; the list shows nothing until this response arrives.
		getNetData(mPage);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				Intent intent;
				// 列表有下拉刷新头部，位置需减一
				CYBusinessAndPerson dto = mListData.get(position - 1);
				intent = new Intent();
				intent.putExtra("name", dto.getPerson().getNc());
				intent.putExtra("id", dto.getPerson().getMember().getId());
				intent.putExtra("businessId", dto.getPerson().getMember().getBusinessId());
				intent.putExtra("phoneNum", dto.getPerson().getMember().getSjhm());
				intent.putExtra("memberNo", dto.getPerson().getMember().getMemberNo());
				intent.putExtra("shareurl", dto.getPerson().getMember().getWapIndex());
				intent.setClass(mContext, HomePageForPersonalActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 联网获取数据.
	 * 
	 * @param page
	 *            页数
	 */
	private void getNetData(int page) {
		CYHttpHelper httpHelper = new CYHttpHelper();
		httpHelper.CYSeparatingEmployee(mContext, page, new MyResponseHandler());
	}
	
	/**
	 * Branches on mPage, which the refresh listener has already set before the request was sent.
	 */
	class MyResponseHandler extends JsonHttpResponseHandler {
		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable throwable, JSONObject errorResponse) {
			// Stops the refresh indicator on both success and failure so the list can be pulled
			// again.
			mPullRefreshListView.onRefreshComplete();
			// Undoes the pull-up increment so the next pull up asks for the same page again; for
			// example, a failed page 3 leaves mPage at 2, and the next pull up requests 3. Page 1
			// never goes below 1.
			if (mPage > 1) {
				mPage -= 1;
			}
			Toast.makeText(mContext,
					"网络出错，请稍后重试.",
					Toast.LENGTH_SHORT).show();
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
			// An empty later page only shows a toast and leaves the list as it is.
			if (mPage > 1 && tempData.size() == 0) {
				Toast.makeText(mContext, "没有啦！", Toast.LENGTH_SHORT).show();
			} else if (mPage > 1 && tempData.size() > 0) {
				// New rows are appended in the order the server returned them, after the rows
				// already shown.
				for (CYBusinessAndPerson bzd : tempData) {
					mListData.add(bzd);
				}
				mAdapter.notifyDataSetChanged();
			} else {
				// A page-1 response, whether from the first load or a pull down, replaces the
				// whole list with the new result.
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

	/**
	 * Maps the two pull directions onto page numbers and reuses getNetData for both.
	 */
	class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			mPage = 1;
			getNetData(mPage);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The page only moves forward once a first load has succeeded; before that, a pull up
			// asks for the current page again, which with mPage at 1 takes the replace branch.
			if (mListData != null) {
				mPage++;
			}
			getNetData(mPage);
		}

	}

	/**
	 * Only the back button is handled; clicks on the right title button fall through to the
	 * default case.
	 */
	class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.title_bar_back_button1:// 返回
				MemberQuitActivity.this.finish();
				break;

			default:
				break;
			}
		}

	}
	
	/**
	 * Reads mListData straight from the activity, so it sees the list after it is replaced as well
	 * as after rows are appended.
	 */
	class DataAdapter extends BaseAdapter {
		LayoutInflater flater;

		public DataAdapter() {
			// The inflater comes from the application-wide context held by MainApplication, not
			// from this activity.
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
			// The row position is used as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so every call inflates a new row and a new holder. Each call
			// also sends its own avatar request.
			ViewHolder viewHolder = new ViewHolder();
			CYBusinessAndPerson dto = mListData.get(position);

			convertView = flater.inflate(R.layout.my_vip_merchant_personnelmanager_lizhi_item, null);
			viewHolder.photo = (ImageView) convertView.findViewById(R.id.My_carPic);
			viewHolder.name = (TextView) convertView.findViewById(R.id.My_carName_zz);
			viewHolder.remarks = (TextView) convertView.findViewById(R.id.My_carClzt);
			viewHolder.department = (TextView) convertView.findViewById(R.id.department01);
			viewHolder.post = (TextView) convertView.findViewById(R.id.post01);
			viewHolder.sex = (TextView) convertView.findViewById(R.id.sex01);
			viewHolder.mobile = (TextView) convertView.findViewById(R.id.mobile01);
			viewHolder.joinTime = (TextView) convertView.findViewById(R.id.mail);
			viewHolder.quitTime = (TextView) convertView.findViewById(R.id.qq);
			viewHolder.qq = (TextView) convertView.findViewById(R.id.qq01);

			CYHttpHelper httpHelper = new CYHttpHelper();
			String mt = dto.getPerson().getMember().getMt();
			String id = dto.getPerson().getMember().getId();
			// PhotoResponse keeps the target ImageView so the image loads into this row when the
			// reply arrives.
			httpHelper.getCYLogo(mt, id, new PhotoResponse(viewHolder.photo));

			// Uses the nickname when one is present, and otherwise the member's login name.
			if (dto.getPerson().getNc() != null) {
				viewHolder.name.setText(dto.getPerson().getNc());
			}else {
				viewHolder.name.setText(dto.getPerson().getMember().getLoginName());
			}
			
			// 备注名
			viewHolder.remarks.setText("备注名:" +FormatTool.stringFilter(dto.getYgbzm()));
			// 职务
			viewHolder.post.setText("职务:" +FormatTool.stringFilter(dto.getZwmc()));
			// 性别
			if (FormatTool.stringFilter(dto.getPerson().getXb()).equals("0")) {
				// Gender code "0" shows male, "1" shows female, and any other value shows "--".
				viewHolder.sex.setText("性别:" + "男");
			} else if(FormatTool.stringFilter(dto.getPerson().getXb()).equals("1")){
				viewHolder.sex.setText("性别:" + "女");
			} else {
				viewHolder.sex.setText("性别:" + "--");
			}
			// 手机
			viewHolder.mobile.setText("手机:" +dto.getPerson().getMember().getSjhm());
			// 入职时间
			viewHolder.joinTime.setText("入职时间:" +FormatTool.getTimeFormats(dto.getStartDate()));
			// 离职时间
			viewHolder.quitTime.setText("离职时间:" +FormatTool.getTimeFormats(dto.getEndDate()));
			// QQ
			viewHolder.qq.setText("QQ:" +FormatTool.stringFilter(dto.getPerson().getMember().getQq()));

			return convertView;
		}

		/**
		 * 获取头像数据的回复类.
		 *
		 */
		class PhotoResponse extends AsyncHttpResponseHandler {

			/**
			 * The row's avatar view that the image is loaded into.
			 */
			ImageView img;

			public PhotoResponse(ImageView img) {
				this.img = img;
			}

			/**
			 * A failed avatar request changes nothing, so the row keeps whatever image its layout
			 * provides.
			 */
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				CYHttpUtil httpUtil = new CYHttpUtil();
				String strurl = new String(responseBody);
				// A body of five characters or fewer is treated as having no logo. Otherwise the
				// parsed path is appended to the file server base URL and loaded with ImageLoader.
				if (strurl.length() > 5) {
					String url = httpUtil.getCYLogoUtil(strurl);
					ImageLoader.getInstance().displayImage(
							CYHttpConstant.FILEHTTPURL + url, this.img);
				}
			}

		}


		/**
		 * Filled fresh in each getView call and never stored on the view as a tag.
		 */
		class ViewHolder {
			public ImageView photo;
			/** 名称 */
			public TextView name;
			/** 备注名 */
			public TextView remarks;
			/** 部门 */
			public TextView department;
			/** 职务 */
			public TextView post;
			/** 性别 */
			public TextView sex;
			/** 手机号 */
			public TextView mobile;
			/** 入职时间 */
			public TextView joinTime;
			/** 离职时间 */
			public TextView quitTime;
			/** qq */
			public TextView qq;
		}
	}
	
}
