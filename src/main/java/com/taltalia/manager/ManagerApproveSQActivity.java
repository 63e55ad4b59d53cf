/*
 * Shows a paged, searchable list of audit flow items fetched for the business member passed in the
 * launching intent, and opens a detail screen when an item is tapped. One page counter and one
 * search string are shared by the resume, pull-down, pull-up, search and cancel handlers, and each
 * handler sets them and then calls requestData. Results come back through the onSuccess,
 * onErrorResponse and onError callbacks. Page 1 replaces the list and later pages are appended to
 * it. A failed request for a later page rolls the counter back, so the next pull-up asks for that
 * page again.
 */
package com.taltalia.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.SearchView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.adapter.ApplyAdapter;
import com.taltalia.manager.model.MyApplyResult;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.AuditFlowDto;

import java.io.Serializable;
import java.util.ArrayList;

public class ManagerApproveSQActivity extends BaseActivity {

	/**
	 * Action id sent with each list request and matched in the callbacks to recognise its
	 * responses.
	 */
	private final int REQUEST_LIST = 1001;
	private TitleView mTitleView;
	private PullToRefreshListView mLvmyapply;
	private ArrayList<AuditFlowDto> mlist;
	private ApplyAdapter madapter;
	private SearchView svSpSq;
	/**
	 * Page number, starting at 1; while it is 1, a successful response replaces the list instead
	 * of appending to it.
	 */
	private int page = 1;
	private String businessmemberId = "";
	private String searchContent = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_myapply);
		initView();
		addLisener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads from the first page with the current search text, for example after
		// returning from the detail screen.
		page = 1;
		requestData(page, searchContent);
	}

	private void initView() {
		mTitleView = (TitleView) findViewById(R.id.titleView);
		mLvmyapply = (PullToRefreshListView) findViewById(R.id.lvmyapply);
		svSpSq = (SearchView) findViewById(R.id.sv_sp_sq);
		mTitleView.setLeftBtnImg(R.mipmap.icon_back);
		mTitleView.setBack();
		mTitleView.setTitle("我的申请");
		mlist = new ArrayList<AuditFlowDto>();
		// BOTH enables pull-down refresh and pull-up loading of the next page.
		mLvmyapply.setMode(PullToRefreshBase.Mode.BOTH);
		madapter = new ApplyAdapter(this, mlist);
		mLvmyapply.setAdapter(madapter);
		businessmemberId = getIntent().getStringExtra("businessmemberId");
	}

	private void addLisener() {
		mLvmyapply.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ManagerApproveSQActivity.this,
						ManagerApproveSQDetailActivity.class);
				// The clicked position is one ahead of the list index, so position 3 reads mlist
				// entry 2.
				intent.putExtra("taskId", mlist.get(position - 1).getId());
				intent.putExtra("businessmemberId", businessmemberId);
				intent.putExtra("applyInfo",
						(Serializable) mlist.get(position - 1));
				startActivity(intent);
			}
		});
		mLvmyapply
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page = 1;
						requestData(page, searchContent);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The page is advanced before the request is sent, and the error callbacks
						// undo this step if the request fails.
						page++;
						requestData(page, searchContent);
					}

				});

		svSpSq.setOnsearchLisener(new SearchView.OnSearchClickLisener() {

			@Override
			public void onSearchClick(String note) {
				// A new search restarts at page 1 so its results replace the old list.
				page = 1;
				searchContent = note;
				requestData(page, searchContent);
			}
		});
		svSpSq.setOnSearchCancelLisener(new SearchView.OnSearchCancelLisener() {

			@Override
			public void onSearchCancel() {
				page = 1;
				searchContent = "";
				requestData(page, searchContent);
			}
		});

	}

	/**
	 * 请求数据
	 * 
	 * @param page
	 */
	private void requestData(int page, String searchContent) {
		addReqeust(ManagerImp.getApply(REQUEST_LIST, page,
				QqyConstantPool.getID(ManagerApproveSQActivity.this),
				businessmemberId, searchContent, this));
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		// Stops the refresh animation and removes any empty-state view before new data is shown.
		mLvmyapply.onRefreshComplete();
		mLvmyapply.removeView(noSearchDataView);
		mLvmyapply.removeView(netWorkErrorView);
		switch (actionId) {
		case REQUEST_LIST:
			MyApplyResult pageresult = (MyApplyResult) object;
			if (pageresult != null) {
				ArrayList<AuditFlowDto> afd = pageresult.getResult();
				// Clearing only on page 1 lets refresh and search replace the content while
				// pull-up appends to it.
				if (page == 1) {
					mlist.clear();
				}
				if (afd != null && afd.size() > 0) {
					svSpSq.setVisibility(View.VISIBLE);
					mlist.addAll(afd);
					madapter.notifyDataSetChanged();
				} else {
					// An empty later page leaves the list as it is. An empty first page shows the
					// no-data view and hides the search bar unless a search is active, so a search
					// that found nothing can still be cancelled.
					if (page == 1) {
						madapter.notifyDataSetChanged();
						mLvmyapply.setEmptyView(noSearchDataView);
						if (StringUtils.isEmpty(searchContent))
							svSpSq.setVisibility(View.GONE);
					}
				}
			}
			break;

		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		mLvmyapply.onRefreshComplete();
		// After a failed pull-up from page 2 to page 3, page goes back to 2 and the next pull-up
		// requests page 3 again.
		if (actionId == REQUEST_LIST && page > 1)
			page--;
		DialogUtil.dismissProgress();
		// With no connection, the network-error view is shown as the empty view; on a weak
		// connection only a toast appears.
		if (!NetworkUtils.isConnected(this)) {
			Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
			mLvmyapply.setEmptyView(netWorkErrorView);
		} else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
			Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(int actionId, Object object) {
		mLvmyapply.onRefreshComplete();
		// Same rollback as in onErrorResponse, but here a generic failure toast is shown whatever
		// the network state.
		if (actionId == REQUEST_LIST && page > 1)
			page--;
		DialogUtil.dismissProgress();
		Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
	}

}
