/*
 * Shows a paged, pull-to-refresh list of persons requested with type 2 (the field's comment marks
 * this as departed staff) for one business member id passed in through the fragment arguments.
 * onResume, pull-down and refreshData reset page to 1 and request it, while pull-up moves to the
 * next page of 15. Replies come back to onSuccess, which fills the list instance that is shared
 * with the adapter and then tells the adapter to redraw. The error callbacks move page back, so a
 * failed pull-up asks for the same page again next time.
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
import com.taltalia.correlation.adapter.CorrelationPersionQuitAdapter;
import com.taltalia.correlation.modle.CorrelationPersonResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.ArrayList;
import java.util.List;

public class CorrelationStaffQuitFragment extends BaseFragment {

	private View rootView;
	private PullToRefreshListView listView;
	private CorrelationPersionQuitAdapter addAdapter;
	/**
	 * initView replaces this list before the adapter is built. The adapter and onSuccess must hold
	 * the same instance; assigning a new list anywhere else would leave the screen showing stale
	 * rows.
	 */
	private List<PersonDto> data = new ArrayList<PersonDto>();
	private String businessMemberId;
	private int type = 2;// type: 1：在职，2：离职
	/**
	 * This is the 1-based page of the last request. Pull-up raises it, the error handlers lower
	 * it, and it never drops below 1.
	 */
	private int page = 1;

	/**
	 * The id is stored in the arguments Bundle so that onCreate can read it back, including after
	 * the system recreates the fragment.
	 */
	public static CorrelationStaffQuitFragment newInstance(String businessMemberId) {
		CorrelationStaffQuitFragment fragment = new CorrelationStaffQuitFragment();
		Bundle bundle = new Bundle();
		bundle.putString("businessMemberId", businessMemberId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This needs creation through newInstance, because without arguments getArguments returns
		// null and this line throws.
		businessMemberId = getArguments().getString("businessMemberId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_correlation_list, container, false);
		initView();

		return rootView;
	}

	public void refreshData() {
		page = 1;
		requestData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads page 1, so returning from another screen replaces the list instead
		// of appending to it.
		refreshData();
	}

	private void initView() {
		data = new ArrayList<PersonDto>();
		listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
		// BOTH turns on pull-down, which reloads, and pull-up, which loads the next page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty, null));

		addAdapter = new CorrelationPersionQuitAdapter(getActivity(), data);
		listView.setAdapter(addAdapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				requestData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page number moves forward before the reply arrives; the error handlers
				// below move it back.
				page++;
				requestData();
			}
		});
	}

	private void requestData() {
		// This asks for the current page with 15 rows per page, filtered by member id and type,
		// and this fragment receives the result callbacks.
		addReqeust(MemberMobileImp.findBusinessPersonByFilter(page, 15, businessMemberId, type, 0, this));

	}

	@Override
	public void onSuccess(int actionId, Object object) {
		super.onSuccess(actionId, object);
		// The refresh indicator is ended first, before the rows are processed.
		listView.onRefreshComplete();
		CorrelationPersonResult result = (CorrelationPersonResult) object;
		// Page 1 replaces the rows and later pages append to them. For example, a successful page
		// 3 adds rows 31 to 45 after the 30 already shown.
		if (page == 1) {
			data.clear();
		}
		// A null result adds nothing, so on page 1 the list is left empty.
		if (result.getResult() != null) {
			data.addAll(result.getResult());
		}
		addAdapter.notifyDataSetChanged();
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		super.onErrorResponse(actionId, error);
		// This undoes the early increment. For example, if a pull-up from page 2 to page 3 fails,
		// page goes back to 2 and the next pull-up asks for 3 again. Page 1 stays at 1.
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
