/*
 * Shows a paged, pull-to-refresh list of persons requested with type 1 (the field's comment marks
 * this as employed staff) for one business member id taken from the fragment arguments. onResume,
 * pull-down and the public refreshData reset page to 1 and reload, while pull-up asks for the next
 * page of 15. onSuccess fills the list instance that is shared with CorrelationPersionWorkAdapter.
 * That adapter also receives the member id, so it can cancel a person and then call refreshData
 * here. The error callbacks step page back after a failed pull-up.
 */
package com.taltalia.correlation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.correlation.adapter.CorrelationPersionWorkAdapter;
import com.taltalia.correlation.modle.CorrelationPersonResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.ArrayList;
import java.util.List;

public class CorrelationStaffWorkingFragment extends BaseFragment {

	private View rootView;
	private PullToRefreshListView listView;
	private CorrelationPersionWorkAdapter addAdapter;
	/**
	 * initView replaces this list. The adapter and onSuccess must keep sharing that one instance,
	 * or the rows shown stop tracking the data.
	 */
	private List<PersonDto> data = new ArrayList<PersonDto>();
	private String businessMemberId;
	private int type = 1;// type: 1：在职，2：离职
	/**
	 * This is the 1-based page of the last request. Pull-up raises it, errors lower it, and it
	 * never goes below 1.
	 */
	private int page = 1;

	public static CorrelationStaffWorkingFragment newInstance(String businessMemberId) {
		CorrelationStaffWorkingFragment fragment = new CorrelationStaffWorkingFragment();
		Bundle bundle = new Bundle();
		bundle.putString("businessMemberId", businessMemberId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_correlation_list, container, false);
		// The id is read here rather than in onCreate, so it must be set before initView, which
		// passes it to the adapter. The fragment must come from newInstance, or getArguments is
		// null.
		businessMemberId = getArguments().getString("businessMemberId");
		initView();

		return rootView;
	}

	/**
	 * Called by the adapter after a successful cancel, as well as by onResume. It always restarts
	 * from page 1.
	 */
	public void refreshData() {
		page = 1;
		requestData();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshData();
	}

	private void initView() {
		data = new ArrayList<PersonDto>();
		listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
		// BOTH enables pull-down to reload and pull-up to load more.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty, null));

		addAdapter = new CorrelationPersionWorkAdapter(getActivity(), data, businessMemberId);
		listView.setAdapter(addAdapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				requestData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Advanced before the reply; it is rolled back on failure.
				page++;
				requestData();
			}
		});
	}

	private void requestData() {
		// This requests the current page with 15 rows per page, filtered by member id and type,
		// and the results are delivered to this fragment's callbacks.
		addReqeust(MemberMobileImp.findBusinessPersonByFilter(page, 15, businessMemberId, type, 0, this));
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		super.onSuccess(actionId, object);
		listView.onRefreshComplete();
		CorrelationPersonResult result = (CorrelationPersonResult) object;
		// Page 1 replaces the rows and later pages append. For example, page 2 adds rows 16 to 30
		// below the first 15.
		if (page == 1) {
			data.clear();
		}
		// A null result adds nothing, so a page 1 reply with no result leaves the list empty.
		if (result.getResult() != null) {
			data.addAll(result.getResult());
		}
		addAdapter.notifyDataSetChanged();
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		super.onErrorResponse(actionId, error);
		// This undoes the early increment. For example, if a pull-up from 1 to 2 fails, page
		// returns to 1. Page 1 itself is never lowered.
		if (page > 1) page--;
		listView.onRefreshComplete();
	}

	@Override
	public void onError(int actionId, Object object) {
		super.onError(actionId, object);
		if (page > 1) page--;
		listView.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
