/*
 * Lists members fifteen at a time in a pull-to-refresh list and opens a member's used-car page on
 * tap. mPage holds the next page to request. Pull-down resets it to 1, pull-up reuses it, and each
 * successful response appends the members it parsed and then increments it. A response for page 1
 * first clears data, so a pull-down replaces the list while a pull-up extends it.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.DealerListAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.common.widget.TitleView;
import com.umeng.socialize.utils.Log;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 亲友团列表页面
 *
 */
public class QYGroupActivity extends Activity {
	private TitleView titleView;
	private PullToRefreshListView pullToRefreshListView;
	/**
	 * Next page number to fetch, starting at 1.
	 */
	private int mPage = 1;

	private ArrayList<MemberDto> data = new ArrayList<MemberDto>();
	private CYHttpHelper httpHelper = new CYHttpHelper();// 网络请求
	private CYHttpUtil httpUtil = new CYHttpUtil();// 网络返回
	private ListView mListView;
	private DealerListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qygroup_list);
		titleView = (TitleView) findViewById(R.id.viewTitle);
		titleView.setTitle("亲友团");
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listView);

		// 设置PullRefreshListView的刷新模式
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshListView.setOnRefreshListener(new MyRefreshListener());
		mListView = pullToRefreshListView.getRefreshableView();
		mAdapter = new DealerListAdapter(QYGroupActivity.this, data);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getItemAtPosition goes through the list's own adapter, so this click position
				// needs no header offset.
				MemberDto md = (MemberDto) parent.getItemAtPosition(position);

				Intent intent = new Intent();
				intent.putExtra("MemberDto", md);
				intent.setClass(QYGroupActivity.this,
						BusinessClassityUsedCarActivity.class);
				startActivity(intent);
			}
		});
		httpHelper.findQyGroup(this, mPage, 15,
				new ResponseHandler());
	}

	class MyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			mPage = 1;
			httpHelper.findQyGroup(QYGroupActivity.this, mPage,
					15, new ResponseHandler());
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// There is no reset here: the last successful response already advanced mPage, so this
			// fetches the following page.
			httpHelper.findQyGroup(QYGroupActivity.this, mPage,
					15, new ResponseHandler());
		}
	};

	class ResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Log.d("", error.toString());
			// A failed request leaves mPage unchanged, so the next pull-up asks for the same page
			// again.
			pullToRefreshListView.onRefreshComplete();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			pullToRefreshListView.onRefreshComplete();
			// Checked before mPage++ below, so only a page-1 response clears the old rows.
			if (mPage == 1) {
				data.clear();
			}
			JSONObject json;
			try {
				json = new JSONObject(new String(responseBody));
				ArrayList<BusinessDto> busData = httpUtil
						.parseBusinessDtoList(json);
				for (int i = 0; i < busData.size(); i++) {

					// Each parsed business record contributes only its member, which is what the
					// adapter and the click handler use.
					data.add(busData.get(i).getMember());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mAdapter.notifyDataSetChanged();
			// Incremented on every success, including an empty or unparseable body.
			mPage++;
		}
	};
}
