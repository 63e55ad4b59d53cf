/*
 * Paged, searchable list of approval flows copied to the current user, loaded page by page from
 * the server. The shared fields page and searchContent feed every call to requestData. Resume,
 * pull-down, search and cancel all reset to page 1, while pull-up advances the page before asking
 * for it. A reply for page 1 replaces the list and any later page is appended to it. On failure
 * the page is stepped back, so the next pull-up asks for the same page again. Tapping a row opens
 * the detail screen with the selected item.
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

/**
 * 抄送给我的
 * 
 * */
public class ManagerApproveCSGWDActivity extends BaseActivity {
	/**
	 * 抄送给我的
	 * */
	private final int REQUEST_LIST = 1001;
	private PullToRefreshListView mLvmyapply;
	private TitleView mTitleView;
	/**
	 * Backing list given to the adapter in initView and changed in place, so notifyDataSetChanged
	 * is enough to redraw it.
	 */
	private ArrayList<AuditFlowDto> mlist;
	private ApplyAdapter madapter;
	/**
	 * 1-based number of the last requested page; onSuccess reads this field rather than the reply,
	 * so it must be set before requestData is called.
	 */
	private int page = 1;
	private String businessmemberId = "";
	private SearchView svSpWdsp;
	/**
	 * Current filter text, where "" means no filter; it is kept so that refresh and paging stay
	 * within the same search.
	 */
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
		// Reloads the first page on every resume using the current search text.
		page = 1;
		requestData(page, searchContent);
	}

	private void initView() {
		mTitleView = (TitleView) findViewById(R.id.titleView);
		mLvmyapply = (PullToRefreshListView) findViewById(R.id.lvmyapply);
		mTitleView.setLeftBtnImg(R.mipmap.icon_back);
		svSpWdsp = (SearchView) findViewById(R.id.sv_sp_sq);
		mTitleView.setBack();
		mTitleView.setTitle("抄送给我");
		mlist = new ArrayList<AuditFlowDto>();
		// BOTH enables pull-down to reload and pull-up to load the next page.
		mLvmyapply.setMode(PullToRefreshBase.Mode.BOTH);
		madapter = new ApplyAdapter(this, mlist);
		mLvmyapply.setAdapter(madapter);
		businessmemberId = getIntent().getStringExtra("businessmemberId");
	}

	private void addLisener() {
		// 条目详情
		mLvmyapply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(
						ManagerApproveCSGWDActivity.this,
						ManagerApproveSQDetailActivity.class);
				// The clicked position is one higher than the list index, so the first row,
				// reported at position 1, maps to mlist index 0.
				intent.putExtra("taskId", mlist.get(position - 1).getId());
				intent.putExtra("businessmemberId", businessmemberId);
				intent.putExtra("applyInfo",
						(Serializable) mlist.get(position - 1));
				// Alongside the id, the whole selected item goes along as a Serializable extra,
				// tagged with type "cs".
				intent.putExtra("type", "cs");
				startActivity(intent);
			}
		});
		// 刷新监听事件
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
						// Pre-increment: page moves from 2 to 3 before the request, and the error
						// handlers move it back if the request fails.
						requestData(++page, searchContent);
					}
				});
		svSpWdsp.setOnsearchLisener(new SearchView.OnSearchClickLisener() {

			@Override
			public void onSearchClick(String note) {
				// The text is stored before the request so later pages and refreshes reuse it.
				searchContent = note;
				page = 1;
				requestData(page, searchContent);
			}
		});

		svSpWdsp.setOnSearchCancelLisener(new SearchView.OnSearchCancelLisener() {

			@Override
			public void onSearchCancel() {
				page = 1;
				// Clearing the filter and reloading page 1 brings back the unfiltered list.
				searchContent = "";
				requestData(page, searchContent);
			}
		});
	}

	/**
	 * 请求抄送给我的
	 * 
	 * @param page
	 */
	private void requestData(int page, String searchContent) {
		addReqeust(ManagerImp.getCSGWD(REQUEST_LIST, page,
				QqyConstantPool.getID(this), businessmemberId, searchContent,
				this));
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		// Stops the pull spinner and removes placeholder views left by earlier empty or failed
		// loads before the reply is applied.
		mLvmyapply.onRefreshComplete();
		mLvmyapply.removeView(noSearchDataView);
		mLvmyapply.removeView(netWorkErrorView);
		switch (actionId) {
		case REQUEST_LIST:
			MyApplyResult pageresult = (MyApplyResult) object;
			if (pageresult != null) {
				ArrayList<AuditFlowDto> afd = pageresult.getResult();
				// Page 1 replaces the list: a refresh with 10 items leaves 10 rows, and page 2
				// with 10 more gives 20.
				if (page == 1) {
					mlist.clear();
					madapter.notifyDataSetChanged();
				}
				if (afd != null && afd.size() > 0) {
					svSpWdsp.setVisibility(View.VISIBLE);
					mlist.addAll(afd);
					madapter.notifyDataSetChanged();
				} else {
					// An empty later page leaves the list as it is; an empty first page shows the
					// no-data view, and the search bar is hidden only when no filter is active, so
					// a search with no matches can still be cancelled.
					if (page == 1) {
						mLvmyapply.setEmptyView(noSearchDataView);
						if(StringUtils.isEmpty(searchContent))
							svSpWdsp.setVisibility(View.GONE);
					}
				}
			}
			break;
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		mLvmyapply.onRefreshComplete();
		// Rolls back a failed pull-up, so if page 3 fails, page returns to 2; page 1 is never
		// lowered.
		if (actionId == REQUEST_LIST && page > 1) {
			page--;
		}
		DialogUtil.dismissProgress();
		if (!NetworkUtils.isConnected(this)) {
			Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
			// The network-error view is set as the empty view only when there is no connection.
			mLvmyapply.setEmptyView(netWorkErrorView);
		} else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
			Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onError(int actionId, Object object) {
		mLvmyapply.onRefreshComplete();
		// Same rollback as for network errors, so a server-side failure also lets the next pull-up
		// retry the same page.
		if (actionId == REQUEST_LIST && page > 1) {
			page--;
		}
		DialogUtil.dismissProgress();
		Toast.makeText(this, "数据开小差了，请稍后重试`", Toast.LENGTH_SHORT).show();
	}
}
