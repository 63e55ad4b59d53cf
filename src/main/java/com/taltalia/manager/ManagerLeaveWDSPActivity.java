/*
 * Pages through leave entries awaiting approval. It loads page 1 on open, reloads page 1 on
 * pull-down and appends the next page on pull-up. The page field is shared by the refresh
 * listener, the callbacks and onActivityResult: page 1 replaces the list, later pages add to it,
 * and a failure steps page back so the same page is requested again. Tapping a row opens its
 * detail for a result, and coming back reloads from page 1.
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
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.adapter.LeaveSPadapter;
import com.taltalia.manager.model.ManagerLeavDetailResult;
import com.zf.qqcy.dataService.oa.attendance.api.v1.dto.AttendanceDto;

import java.io.Serializable;
import java.util.ArrayList;

public class ManagerLeaveWDSPActivity extends BaseActivity {

	private TitleView mtitleView;
	private PullToRefreshListView mlvWdsp;
	private LeaveSPadapter madapter;
	private ArrayList<AttendanceDto> mlist;
	private final int REQUEST_LEAVE_SP_LIST = 1001;
	/**
	 * Number of the last page requested; onSuccess uses it to decide whether to replace or append.
	 */
	private int page = 1;
	private String businessmemberId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_leave_wdsp);
		initView();
		initData();
		addLisener();
	}

	private void initView() {
		mtitleView = (TitleView) findViewById(R.id.titleview);
		mtitleView.setTitle("审批列表");
		mtitleView.setBack();
		mtitleView.setLeftBtnImg(R.mipmap.icon_back);
		mlvWdsp = (PullToRefreshListView) findViewById(R.id.lvWdsp);
		// BOTH turns on pull-down for a reload and pull-up for the next page.
		mlvWdsp.setMode(PullToRefreshBase.Mode.BOTH);
		mlist = new ArrayList<AttendanceDto>();
		madapter = new LeaveSPadapter(this, mlist);
		mlvWdsp.setAdapter(madapter);
	}

	private void initData() {
		DialogUtil.showProgress(this);
		// Read before the request because the member id is sent with it; the value is null if the
		// extra is missing.
		businessmemberId = getIntent().getStringExtra("businessmemberId");
		addReqeust(ManagerImp.getLeaveSP(REQUEST_LEAVE_SP_LIST, page,
				QqyConstantPool.getID(this), businessmemberId, this));
	}

	private void addLisener() {
		mlvWdsp.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(ManagerLeaveWDSPActivity.this,
						ManagerLeaveDetailActivity.class);
				// the pull-to-refresh header occupies position 0
				intent.putExtra("detailinfo", (Serializable) mlist.get(position - 1));
				// Started for a result so that onActivityResult can reload the list after the
				// detail screen closes.
				startActivityForResult(intent, 0);
			}
		});

		mlvWdsp.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Resetting to 1 before the request makes onSuccess clear the list instead of
				// appending.
				page = 1;
				addReqeust(ManagerImp.getLeaveSP(REQUEST_LEAVE_SP_LIST, page,
						QqyConstantPool.getID(ManagerLeaveWDSPActivity.this),
						businessmemberId, ManagerLeaveWDSPActivity.this));
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				addReqeust(ManagerImp.getLeaveSP(REQUEST_LEAVE_SP_LIST,
						++page, QqyConstantPool.getID(ManagerLeaveWDSPActivity.this),
						businessmemberId, ManagerLeaveWDSPActivity.this));
			}
		});
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		// Stops the pull indicator for any callback, whether a refresh or the initial load started
		// it.
		mlvWdsp.onRefreshComplete();
		mlvWdsp.removeView(noSearchDataView);
		mlvWdsp.removeView(netWorkErrorView);
		switch (actionId) {
		case REQUEST_LEAVE_SP_LIST:
			DialogUtil.dismissProgress();
			ManagerLeavDetailResult result = (ManagerLeavDetailResult) object;
			if (result != null) {
				// Only a first-page result replaces the rows; later pages are added after the
				// existing ones.
				if (page == 1) {
					mlist.clear();
				}
				ArrayList<AttendanceDto> resulttemp = result.getResult();
				if (resulttemp != null && resulttemp.size() > 0) {
					mlist.addAll(resulttemp);
				} else {
					// An empty later page means there are no more rows, so the loaded rows stay
					// and no empty view is set.
					if (page == 1) {
						mlvWdsp.setEmptyView(noSearchDataView);
					}
				}
			}
			madapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		mlvWdsp.onRefreshComplete();
		DialogUtil.dismissProgress();
		// Undoes the pull-up increment: if page 3 fails, page goes back to 2 and the next pull-up
		// asks for 3 again.
		if (actionId == REQUEST_LEAVE_SP_LIST && page > 1) {
			page--;
		}
		if (!NetworkUtils.isConnected(this)) {
			// When disconnected the list is emptied and the network-error view shown; a weak
			// connection only gets a toast.
			mlist.clear();
			madapter.notifyDataSetChanged();
			mlvWdsp.setEmptyView(netWorkErrorView);
			Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
		} else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
			Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(int actionId, Object object) {
		mlvWdsp.onRefreshComplete();
		DialogUtil.dismissProgress();
		// Same rollback as in onErrorResponse, so a failed page is requested again.
		if (actionId == REQUEST_LEAVE_SP_LIST && page > 1) {
			page--;
		}
		Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every return whatever the resultCode, reloading from page 1 so changes made in
		// the detail screen appear.
		page = 1;
		DialogUtil.showProgress(this);
		addReqeust(ManagerImp.getLeaveSP(REQUEST_LEAVE_SP_LIST, page,
				QqyConstantPool.getID(this), businessmemberId, this));

	}

}
