/*
 * Shows a pull-to-refresh list of member records, where `data` is the one list shared with the
 * adapter, so any change to it appears after `notifyDataSetChanged`. Pulling down resets `page` to
 * 1 and calls `requestData`, and pulling up calls it without a reset. `onSuccess` replaces the
 * list when `page` is 1, otherwise appends to it, and then advances `page`. The error callbacks
 * only end the refresh animation.
 */
package com.taltalia.factory;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.TitleView;
import com.taltalia.factory.adapter.FactoryAdapter;
import com.taltalia.home.model.MemberMobileResult;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 生产工厂列表
 */
public class FactoryListActivity extends BaseActivity {
	private TitleView viewTitle;

	private PullToRefreshListView listView;
	private FactoryAdapter adapter;
	/**
	 * Owned by this activity but read directly by the adapter, so it must be mutated in place and
	 * never reassigned.
	 */
	private List<MemberDto> data = new ArrayList<MemberDto>();
	private Map<String, Object> params = new HashMap<String, Object>();
	/**
	 * Starts at 1 and grows by one after each successful load, for example 1 to 2 after the first
	 * load and 2 to 3 after a pull-up.
	 */
	private int page = 1;
	private final int REQUEST_CODE_GETDATA = 1001;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_business);
		bindViews();
	}

	private void bindViews() {
		viewTitle = (TitleView) findViewById(R.id.viewTitle);
		viewTitle.setTitle("生产厂家列表");
		viewTitle.setLeftBtnImg(R.mipmap.icon_back);
		viewTitle.setBack();
		viewTitle.setRightTxt("筛选");
		viewTitle.setRightTxtClick(this);

		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// BOTH enables pull-down (reload from page 1) and pull-up (load more), handled by the two
		// callbacks below.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new FactoryAdapter(this, data);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				page = 1;
				requestData();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				requestData();
			}

		});
		requestData();

	}

	private void requestData() {
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		super.onSuccess(actionId, object);
		// Callbacks for other action ids reach this method too, so only responses tagged with this
		// request code are handled.
		if(actionId == REQUEST_CODE_GETDATA){
			  // The refresh indicator is stopped before the result is read, so it ends even if the
			  // result list is null.
			  listView.onRefreshComplete();
			  MemberMobileResult result = (MemberMobileResult) object;
			  // On page 1 the old rows are dropped, so a pull-down replaces the list instead of
			  // appending duplicates.
			  if (page == 1) {
				  data.clear();
			  }
			  if (result.getResult() != null) {
				  data.addAll(result.getResult());
			  }
			  adapter.notifyDataSetChanged();
			  page++;
		 }
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		super.onErrorResponse(actionId, error);
		if(actionId == REQUEST_CODE_GETDATA){
			// Without this the pull indicator would keep spinning after a network failure.
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onError(int actionId, Object object) {
		super.onError(actionId, object);
		if(actionId == REQUEST_CODE_GETDATA){
			  listView.onRefreshComplete();
		      MemberMobileResult result = (MemberMobileResult) object;
		 }
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
