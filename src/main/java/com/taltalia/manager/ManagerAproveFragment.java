/*
 * Shows one of two paged approval lists for the logged-in member: tasks still waiting for approval
 * (type 0) or ones already handled (any other type), chosen by the arguments given to getInstance.
 * First display, pull down, pull up, search, search cancel and the approval-finished broadcast all
 * set the shared page and searchContent fields and then call one of the two request methods, with
 * this fragment as the callback. The onSuccess, onErrorResponse and onError callbacks read that
 * same page field to decide whether to replace or append rows, or to step page back after a
 * failure. Tapping a row opens the detail screen for that record.
 */
package com.taltalia.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.SearchView;
import com.taltalia.manager.adapter.ApplyAdapter;
import com.taltalia.manager.model.MyApplyResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.AuditFlowDto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * OA>审批
 */
public class ManagerAproveFragment extends BaseFragment {
	/**
	 * Action ids passed to ManagerImp and echoed back to the callbacks, which use them to tell
	 * which list a response belongs to.
	 */
	private final int GET_NEED_APPROVE_LIST = 1001;  // 获取需要审批的列表
	private final int GET_APPROVED_LIST = 1002;  // 获取已经审批的列表
	private PullToRefreshListView lvapprove;
	private ApplyAdapter madapter;
	private ArrayList<AuditFlowDto> mlist;
	private int type;
	/**
	 * Member id of the logged-in user, taken from the cached login details in initData and sent
	 * with every list request.
	 */
	private String approveId = "";
	/**
	 * Page currently shown and shared by all listeners and callbacks; when it is 1 the next
	 * success replaces the list, and higher values append to it.
	 */
	private int page = 1;
	private String businessMemberId = "";
	private SearchView svSpWdsp;
	/**
	 * Kept so that refreshing and paging repeat the last search; only search cancel resets it to
	 * empty.
	 */
	private String searchContent = "";  // 搜索内容

	/**
	 * initData reads these arguments back, so the fragment has to be created through this method,
	 * or getArguments returns null there.
	 */
	public static ManagerAproveFragment getInstance(int type, String businessMemberId) {
		ManagerAproveFragment managerAproveFragment = new ManagerAproveFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);  // 0：需要审批   1：已经审批
		bundle.putString("businessMemberId", businessMemberId);  // 通行证id
		managerAproveFragment.setArguments(bundle);
		return managerAproveFragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_need_approve, null);
		lvapprove = (PullToRefreshListView) rootView.findViewById(R.id.lvapprove);
		// BOTH turns on pull down, which reloads page 1, and pull up, which loads the next page.
		lvapprove.setMode(PullToRefreshBase.Mode.BOTH);
		svSpWdsp = (SearchView) rootView.findViewById(R.id.sv_sp_wdsp);
		initData();
		addLisener();
		lbm = LocalBroadcastManager.getInstance(getActivity());
		// Another screen sends this local broadcast after an approval succeeds. The list then
		// reloads from page 1 with the current search text.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals("com.approve.sp.finish")) {  // 成功审批后，刷新数据
					page = 1;
					if (type == 0) {
						requestNeedApprove(page, searchContent);
					} else {
						requestApproved(page, searchContent);
					}
				}
			}
		};
		// The filter action must match the string checked in onReceive; onDestroy unregisters the
		// receiver.
		lbm.registerReceiver(receiver, new IntentFilter("com.approve.sp.finish"));
		return rootView;
	}

	private void initData() {
		Bundle bundle = getArguments();
		type = bundle.getInt("type");
		businessMemberId = bundle.getString("businessMemberId");

		// Reads the logged-in person cached under login_info_detail; its member id is sent as the
		// approver id on every request.
		PersonDto person = (PersonDto) ACache.get(getActivity()).getAsObject("login_info_detail");
		approveId = person.getMember().getId();

		mlist = new ArrayList<>();
		madapter = new ApplyAdapter(getActivity(), mlist);
		lvapprove.setAdapter(madapter);

		// The first load always starts at page 1 with no search text.
		if (type == 0) {
			requestNeedApprove(page, "");
		} else {
			requestApproved(page, "");
		}
	}

	private void addLisener() {
		lvapprove.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				if (type == 0) {
					requestNeedApprove(page, searchContent);
				} else {
					requestApproved(page, searchContent);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (type == 0) {
					// The pre-increment moves the shared page field before the request goes out,
					// so onSuccess sees the new page and appends; e.g. with page 2 shown, a pull
					// up requests page 3.
					requestNeedApprove(++page, searchContent);
				} else {
					requestApproved(++page, searchContent);
				}
			}
		});

		lvapprove.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ManagerApproveSQDetailActivity.class);
				// Row positions include the pull-to-refresh header, so position 1 is mlist index
				// 0.
				intent.putExtra("applyInfo", (Serializable) mlist.get(position - 1));
				intent.putExtra("taskId", mlist.get(position -1).getId());  // 审批任务ID
				intent.putExtra("businessmemberId", businessMemberId);
				if (type == 0) {
					intent.putExtra("needdo", "needdo");  // 显示审批按钮
				}
				// Called on the hosting activity, so the activity receives the result and this
				// fragment does not.
				getActivity().startActivityForResult(intent, 0);
			}
		});

		svSpWdsp.setOnsearchLisener(new SearchView.OnSearchClickLisener() {
			@Override
			public void onSearchClick(String note) {
				// A new search restarts at page 1 so that its results replace the old rows.
				page = 1;
				searchContent = note;
				if (type == 0) {
					requestNeedApprove(page, searchContent);
				} else {
					requestApproved(page, searchContent);
				}
			}
		});

		svSpWdsp.setOnSearchCancelLisener(new SearchView.OnSearchCancelLisener() {
			@Override
			public void onSearchCancel() {
				page = 1;
				searchContent = "";
				if (type == 0) {
					requestNeedApprove(page, searchContent);
				} else {
					requestApproved(page, searchContent);
				}
			}
		});
	}

	/**
	 * The page parameter shadows the field; every caller passes the field's current value.
	 */
	private void requestApproved(int page, String searchContent) {  // 获取已审批的列表
		addReqeust(ManagerImp.getApproved(GET_APPROVED_LIST, page, approveId, businessMemberId, searchContent, this));
	}

	private void requestNeedApprove(int page, String searchContent) {  // 获取需要审批的列表
		addReqeust(ManagerImp.getNeedApprove(GET_NEED_APPROVE_LIST, page, approveId, businessMemberId, searchContent, this));
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		// Stops the refresh spinner and takes away the no-data view before any new rows are shown.
		lvapprove.onRefreshComplete();
		lvapprove.removeView(noSearchDataView);
		switch (actionId) {
			case GET_NEED_APPROVE_LIST: {  // 获取需要审批的列表
				MyApplyResult pageresult = (MyApplyResult) object;
				if (pageresult != null) {
					// Page 1 means a fresh load, so the old rows are cleared first; later pages
					// only append.
					if (page == 1) {
						mlist.clear();
						madapter.notifyDataSetChanged();
					}
					ArrayList<AuditFlowDto> afd = pageresult.getResult();
					if (afd != null && afd.size() > 0) {
						svSpWdsp.setVisibility(View.VISIBLE);
						mlist.addAll(afd);
						madapter.notifyDataSetChanged();
					} else {
						// An empty later page leaves the list as it is. An empty first page shows
						// the no-data view, and the search box is hidden only when no search text
						// is set, so a search that found nothing can still be edited or cancelled.
						if (page == 1) {
							lvapprove.setEmptyView(noSearchDataView);
							if (StringUtils.isEmpty(searchContent)) {
								svSpWdsp.setVisibility(View.GONE);
							}
						}
					}
				}
				break;
			}
			// Same handling as the pending list, applied to records that were already approved.
			case GET_APPROVED_LIST: {  // 获取已经审批的列表
				MyApplyResult pageresulted = (MyApplyResult) object;
				if (pageresulted != null) {
					if (page == 1) {
						mlist.clear();
						madapter.notifyDataSetChanged();
					}
					ArrayList<AuditFlowDto> afd = pageresulted.getResult();
					if (afd != null && afd.size() > 0) {
						svSpWdsp.setVisibility(View.VISIBLE);
						mlist.addAll(afd);
						madapter.notifyDataSetChanged();
					} else {
						if (page == 1) {
							lvapprove.setEmptyView(noSearchDataView);
							if (StringUtils.isEmpty(searchContent)) {
								svSpWdsp.setVisibility(View.GONE);
							}
						}
					}
				}
				break;
			}
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		lvapprove.onRefreshComplete();
		// Undoes the pre-increment of a failed pull up so the next pull asks for the same page;
		// e.g. page 3 fails, page drops back to 2, and the next pull up requests 3 again. Page
		// never goes below 1.
		if (page > 1) {
			page--;
		}
		DialogUtil.dismissProgress();
		lvapprove.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_common_no_data, null));
		// Only connection problems get a toast; any other Volley error ends quietly once the empty
		// view is set.
		if (!NetworkUtils.isConnected(getActivity())) {
			Toast.makeText(getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
		} else if (NetworkUtils.isConnectedToWeakNetwork(getActivity())) {
			Toast.makeText(getActivity(), "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Failure reported by the request layer: it rolls back page the same way as onErrorResponse,
	 * but it always shows a generic toast.
	 */
	@Override
	public void onError(int actionId, Object object) {
		lvapprove.onRefreshComplete();
		if (page > 1) {
			page--;
		}
		DialogUtil.dismissProgress();
		lvapprove.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_common_no_data, null));
		Toast.makeText(getActivity(), "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
	}


	// 广播接收器
	private LocalBroadcastManager lbm;
	private BroadcastReceiver receiver;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreateView, so broadcasts no longer reload this list
		// once the fragment is destroyed.
		lbm.unregisterReceiver(receiver);

	}
}
