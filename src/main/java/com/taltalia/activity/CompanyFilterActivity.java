/*
 * Shows a paged list of members of one type, business or personal, taken from the starting
 * intent's "userType" extra. The list is filtered by a business-type code picked in a radio group
 * and by an optional city picked in AreaSelectActivity. Each filter or city change resets to page
 * 1 and calls getNetData, which raises a generation counter so handlers of older requests drop
 * their results. Pulling up raises mPage and appends the next page. The shared list field backs
 * ListAdapter, whose rows load logo, level and nickname asynchronously, and tapping a row opens
 * the matching home page activity.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYUtil;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;
import com.zf.qqcy.qqcym.remote.dto.member.PersonDto;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class CompanyFilterActivity extends Activity {
	private PullToRefreshListView pulllistView;
	private ListView mListView;
	private ListAdapter mListAdapter;
	/**
	 * Overwritten in onCreate by the "userType" extra before any request uses it.
	 */
	private String filter_member_type = "member_business";
	private ArrayList<MemberDto> list;

	/**
	 * False until the first replacing response attaches the adapter; later replacing responses
	 * only call notifyDataSetChanged.
	 */
	private boolean isInit = false;
	private Button btn_left;
	private Button btn_right;
	private RadioGroup group_type;
	/**
	 * Code sent as the yw argument of each request; it starts at the value that btn_sale selects.
	 */
	private String FILTER = "ZYYW-ESC-XS";
	/**
	 * Last page requested. A pull-up raises it before the request and a failed request lowers it
	 * again, so the next pull-up asks for the same page.
	 */
	private int mPage = 1;
	/**
	 * Raised only by page-1 requests; each handler keeps the value it was built with and ignores
	 * its response once the two differ. Example: two quick filter changes make generations 2 and
	 * 3, so the late reply of generation 2 returns early.
	 */
	private int mRequestGeneration = 0;
	private int request_select_city = 1;
	/**
	 * Null means all cities; it is passed to every request as the city argument.
	 */
	private String city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_companyfilter);
		filter_member_type = getIntent().getStringExtra("userType");
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == request_select_city && resultCode == RESULT_OK && data != null) {
			city = data.getStringExtra("location");
			// The picker returns "0" for all cities, which sets city back to null so requests
			// carry no city.
			if (city.equals("0")) {
				btn_right.setText(getString(R.string.location_allCity));
				city = null;
			} else {
				btn_right.setText(city);
			}
			// Page 1 makes the response replace the list instead of appending to it.
			mPage = 1;
			getNetData(mPage, filter_member_type, FILTER);
		}
	}

	private void init() {
		group_type = (RadioGroup) findViewById(R.id.group_type);
		pulllistView = (PullToRefreshListView) findViewById(R.id.view_list_filter);
		// Only pull-up is enabled; MyRefreshListener ignores pull-down.
		pulllistView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		mListView = pulllistView.getRefreshableView();
		pulllistView.setOnRefreshListener(new MyRefreshListener());
		btn_left = (Button) findViewById(R.id.title_bar_back_button1);
		btn_right = (Button) findViewById(R.id.title_bar_right_button1);

		// Built here but attached only in the success handler, because getCount reads list, which
		// stays null until a response arrives.
		mListAdapter = new ListAdapter();

		// First load uses the default FILTER and no city.
		getNetData(mPage, filter_member_type, FILTER);
		widgetLisener();
	}

	private void widgetLisener() {
		btn_left.setText("筛选");
		btn_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText(getString(R.string.location_allCity));
		btn_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent locationIntent = new Intent(CompanyFilterActivity.this, AreaSelectActivity.class);
				startActivityForResult(locationIntent, request_select_city);
			}

		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// The click position is shifted down by one before indexing list, so row position
				// 1 maps to list element 0.
				position -= 1;
				intent.putExtra("name", list.get(position).getLoginName());
				intent.putExtra("id", list.get(position).getId());
				intent.putExtra("businessId", list.get(position).getBusinessId());

				intent.putExtra("phoneNum", list.get(position).getSjhm());
				intent.putExtra("memberNo", list.get(position).getMemberNo());
				intent.putExtra("shareurl", list.get(position).getShareMemberIndex());

				if (filter_member_type.equals("member_business")) {
					intent.setClass(CompanyFilterActivity.this, HomePageForBusinessActivity.class);
				} else if (filter_member_type.equals("member_person")) {
					intent.setClass(CompanyFilterActivity.this, HomePageForPersonalActivity.class);
				}
				startActivity(intent);
			}

		});

		group_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any check change restarts at page 1; an id outside the switch keeps the previous
				// FILTER and still reloads.
				mPage = 1;
				switch (checkedId) {
				case R.id.btn_sale:
					FILTER = "ZYYW-ESC-XS";
					break;
				case R.id.btn_repurchase:
					FILTER = "ZYYW-ESC-HS";
					break;
				case R.id.btn_appraisal:
					FILTER = "ZYYW-ESC-JDPG-YES";
					break;
				case R.id.btn_invoice:
					FILTER = "ZYYW-ESC-FP";
					break;
				}
				getNetData(mPage, filter_member_type, FILTER);
			}

		});
	}

	private void getNetData(int page, String mt, String yw) {
		// Only page-1 requests open a new generation, so a pull-up reply is accepted while its
		// list is current and dropped after a newer filter change.
		if (page == 1) {
			mRequestGeneration++;
		}
		CYHttpHelper httpHelper = new CYHttpHelper();
		httpHelper.getCYBusinessToPerson(this, page, mt, yw, city, null, null,
				new MyBusinessToPersonResponseHandler(page, mRequestGeneration));
	}

	/**
	 * 内部类
	 */
	class MyBusinessToPersonResponseHandler extends JsonHttpResponseHandler {
		/**
		 * Page this handler was created for; it picks append or replace in onSuccess.
		 */
		private final int page;
		private final int generation;

		MyBusinessToPersonResponseHandler(int page, int generation) {
			this.page = page;
			this.generation = generation;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			// A stale reply neither stops the refresh spinner nor rolls back mPage, since a newer
			// request owns that state.
			if (generation != mRequestGeneration) {
				return;
			}
			pulllistView.onRefreshComplete();
			// Page 1 is never rolled back; only a failed pull-up page is undone.
			if (mPage > 1) {
				mPage--;
			}
			Toast.makeText(CompanyFilterActivity.this,
					CompanyFilterActivity.this.getResources().getString(R.string.exception_net_except), Toast.LENGTH_SHORT).show();
			super.onFailure(statusCode, headers, throwable, errorResponse);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			if (generation != mRequestGeneration) {
				return;
			}
			pulllistView.onRefreshComplete();
			CYHttpUtil httpUtil = new CYHttpUtil();
			ArrayList<MemberDto> tempData = httpUtil.getCYBusinessToPersonUtil(response);
			// Three cases: a later page with no rows only shows a toast and leaves list unchanged;
			// a later page with rows and an existing list appends; otherwise, as for page 1 or a
			// null list, the response replaces list.
			if (page > 1 && tempData.size() == 0) {
				Toast.makeText(CompanyFilterActivity.this, "没有啦！", Toast.LENGTH_SHORT).show();
			} else if (page > 1 && tempData.size() > 0 && list != null) {
				for (MemberDto md : tempData) {
					list.add(md);
				}
				mListAdapter.notifyDataSetChanged();
			} else {
				list = null;
				list = tempData;
				if (isInit) {
					mListAdapter.notifyDataSetChanged();
				} else {
					isInit = true;
					mListView.setAdapter(mListAdapter);
				}
			}
			super.onSuccess(statusCode, headers, response);
		}
	}

	/**
	 * 内部类
	 */
	class ListAdapter extends BaseAdapter {

		LayoutInflater flater = LayoutInflater.from(MainApplication.context);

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
		public View getView(int position, View view, ViewGroup vg) {
			// Each call inflates a fresh row and starts its own network requests; the response
			// handlers keep references to the row's views and fill them in when replies arrive.
			MemberDto md = list.get(position);
			ViewHolder holder = new ViewHolder();
			View myView = flater.inflate(R.layout.business_and_personal_list_item, null);
			holder.logoImage = (ImageView) myView.findViewById(R.id.imageView1);
			holder.nickText = (TextView) myView.findViewById(R.id.textView1);
			holder.phoneNumText = (TextView) myView.findViewById(R.id.business_and_personal_textView2);
			holder.levelText = (TextView) myView.findViewById(R.id.business_and_personal_level);
			holder.addressText = (TextView) myView.findViewById(R.id.business_and_personal_address);

			holder.nickText.setText(md.getLoginName());

			CYHttpHelper httpHelper = new CYHttpHelper();

			// Business rows hide the level and fetch only the logo. Personal rows show the level
			// and also fetch the member sign and the person record, whose nickname can replace the
			// login name.
			if (filter_member_type.equals("member_business")) {
				holder.levelText.setVisibility(View.GONE);

				httpHelper.getCYLogo("member_business", md.getId(), new PhotoResponseHandler(
						holder.logoImage));

			} else if (filter_member_type.equals("member_person")) {
				holder.levelText.setVisibility(View.VISIBLE);
				httpHelper.getMemberSign(md.getId(), new LevelResponseHandler(holder.levelText));
				httpHelper.getCYLogo("member_person", md.getId(), new PhotoResponseHandler(
						holder.logoImage));
				httpHelper.getPerson(MainApplication.context, md.getId(), new NickResponseHandler(holder.nickText));
			}
			holder.nickText.setTag(md.getLoginName());
			holder.phoneNumText.setText(CYUtil.formatString(R.string.phone_number, md.getSjhm()));
			// The address line joins company full name and detailed address, skipping whichever is
			// null; both null gives an empty string in the format.
			StringBuffer strBuffer = new StringBuffer();
			if (md.getQyfullname() != null) {
				strBuffer.append(md.getQyfullname());
			}
			if (md.getXxdz() != null) {
				strBuffer.append(md.getXxdz());
			}
			holder.addressText.setText(CYUtil.formatString(R.string.user_address, strBuffer.toString()));

			return myView;
		}

		class ViewHolder {
			public ImageView logoImage;
			public TextView nickText;
			public TextView phoneNumText;
			public TextView levelText;
			public TextView addressText;
		}

		/**
		 * 内部类 获取member_sign
		 * */
		class LevelResponseHandler extends AsyncHttpResponseHandler {
			TextView level;

			public LevelResponseHandler(TextView levelTextView) {
				level = levelTextView;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) {
				CYHttpUtil httpUtil = new CYHttpUtil();
				// The body is decoded with the platform default charset and parsed into the level
				// text.
				String levelStr = httpUtil.getMemberSignUtil(new String(data));
				level.setText(levelStr);
			}
		}

		/**
		 * 内部类 获取个人信息--昵称
		 * */
		class NickResponseHandler extends AsyncHttpResponseHandler {
			TextView nick;

			public NickResponseHandler(TextView nickTextView) {
				nick = nickTextView;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) {
				CYHttpUtil httpUtil = new CYHttpUtil();
				PersonDto person = httpUtil.parsePersonResponse(new String(data));
				// An empty nickname leaves the login name set in getView.
				if (!TextUtils.isEmpty(person.getNc())) {
					nick.setText(person.getNc());
				}
			}
		}

		/**
		 * 内部类 获取头像
		 * */
		class PhotoResponseHandler extends AsyncHttpResponseHandler {
			ImageView imgView;

			public PhotoResponseHandler(ImageView imageView) {
				imgView = imageView;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) {
				CYHttpUtil httpUtil = new CYHttpUtil();
				String strdata = new String(data);
				// Bodies of five characters or fewer count as no logo: the tag becomes "" and the
				// image is left as inflated. Otherwise the tag holds the parsed relative path and
				// the image loads from the server prefix plus that path.
				if (strdata.length() > 5) {
					String url = httpUtil.getCYLogoUtil(strdata);
					imgView.setTag(url);
					ImageLoader.getInstance().displayImage("http://203.0.113.10:8899/" + url, imgView);
				} else {
					imgView.setTag("");
				}
			}
		}
	}

	/**
	 * 内部类 PullToRefreshListView上拉加载监听事件
	 */
	class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			/** 下拉刷新不做处理 */
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Advances before requesting; onFailure moves it back if this request fails.
			mPage++;
			getNetData(mPage, filter_member_type, FILTER);
		}

	}
}
