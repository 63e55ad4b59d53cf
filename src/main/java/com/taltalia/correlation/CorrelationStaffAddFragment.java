/*
 * Paged pull-to-refresh list of person records for the logged-in member, fetched 15 at a time with
 * findBusinessPersonByFilter. Pulling down resets to page 1, and pulling up asks for the next
 * page. A page 1 response replaces the list, and later pages are added to the end. Errors step the
 * page counter back. onCreate loads the member from ACache, and requestData reads its identity
 * ids, so onCreate has to run before the first request.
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
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.correlation.adapter.CorrelationPersionAddAdapter;
import com.taltalia.correlation.modle.CorrelationPersonResult;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.ArrayList;
import java.util.List;

public class CorrelationStaffAddFragment extends BaseFragment {

    private View rootView;
    private PullToRefreshListView listView;
    private CorrelationPersionAddAdapter addAdapter;
    private List<PersonDto> data = new ArrayList<PersonDto>();
    private MemberDto memberDto;
    /**
     * Filter value sent with every request; it stays 0 here.
     */
    private int type = 0;
    /**
     * One-based page number; requestData sends it, and the callbacks use it to decide between
     * replacing and appending.
     */
    private int page = 1;

    public static CorrelationStaffAddFragment newInstance() {
        CorrelationStaffAddFragment fragment = new CorrelationStaffAddFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if nothing is cached under the key; requestData reads through this object.
        memberDto = (MemberDto) ACache.get(getActivity()).getAsObject("login_info_v3");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_correlation_list, container, false);
        initView();
        // The first load starts as soon as the view is created.
        refreshData();
        return rootView;
    }

    public void refreshData() {
        page = 1;
        requestData();
    }

    private void initView() {
        // A fresh list is created before the adapter, so the adapter is bound to the same list
        // that the callbacks fill.
        data = new ArrayList<PersonDto>();
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
        // Hidden until the first success or error callback makes it visible.
        listView.setVisibility(View.GONE);
        // BOTH turns on pull-down refresh and pull-up paging.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty, null));
        addAdapter = new CorrelationPersionAddAdapter(getActivity(), data);
        listView.setAdapter(addAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request and is rolled back if the request
                // fails.
                page++;
                requestData();
            }
        });

    }

    private void requestData() {
        // Page size 15. The mt id is picked from the member's map using the key from
        // QqyConstantPool.getMT, and this fragment receives the callbacks.
        addReqeust(MemberMobileImp.findBusinessPersonByFilter(page, 15,
                memberDto.getMemberRealIdentity().getMtIds().get(QqyConstantPool.getMT(getActivity())), type, 0, this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        listView.setVisibility(View.VISIBLE);
        listView.onRefreshComplete();

        CorrelationPersonResult result = (CorrelationPersonResult) object;
        // For example, a page 1 response replaces the list, while a page 3 response is added after
        // the 30 items from pages 1 and 2.
        if(page == 1){
            data.clear();
        }
        if (result.getResult() != null) {
            data.addAll(result.getResult());
        }
        addAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        // If page 3 fails it drops back to 2, so the next pull-up asks for page 3 again; page 1
        // never goes below 1.
        if (page > 1) page--;
        listView.setVisibility(View.VISIBLE);
        listView.onRefreshComplete();
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        // Server-reported errors roll the page back in the same way as network errors.
        if (page > 1) page--;
        listView.setVisibility(View.VISIBLE);
        listView.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
