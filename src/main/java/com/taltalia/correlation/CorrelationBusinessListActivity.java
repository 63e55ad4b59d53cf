/*
 * Shows the businesses linked to the logged-in member in a pull-to-refresh list. onCreate reads
 * the cached login member and then calls bindViews, which sets up the title and list and at once
 * sends findBusinessPersonByPerson with that member's id under REQUEST_CODE_GETDATA. Successful
 * responses are passed only to the base class, while both failure callbacks end the list's refresh
 * state for this action id.
 */
package com.taltalia.correlation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.widget.TitleView;
import com.taltalia.correlation.adapter.CorrelationBusinessAdapter;
import com.taltalia.correlation.modle.BusinessPersonResult;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我关联的企业
 */
public class CorrelationBusinessListActivity extends BaseActivity {

    private final int REQUEST_CODE_GETDATA = 1001;
    private TitleView viewTitle;
    private PullToRefreshListView listView;
    private CorrelationBusinessAdapter adapter;
    private LinearLayout linNodata;

    private MemberDto memberDto;

    private List<PersonDto> data = new ArrayList<>();
    private Map<String, Object> params = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correlation_business);
        // Must run before bindViews, since bindViews calls requestData, which dereferences
        // memberDto.
        memberDto = (MemberDto) ACache.get(this).getAsObject("login_info_v3");
        bindViews();
    }

    private void bindViews() {
        viewTitle = (TitleView) findViewById(R.id.viewTitle);
        viewTitle.setTitle("我关联的企业");
        viewTitle.setLeftBtnImg(R.mipmap.icon_back);
        viewTitle.setBack();
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Only pulling down from the top is enabled; pulling up from the end does nothing.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        linNodata = (LinearLayout) findViewById(R.id.linNodata);
        requestData();
    }

    private void requestData() {
        // Sends the member's id, not its businessId; the reply reaches the callbacks below tagged
        // with REQUEST_CODE_GETDATA.
        addReqeust(MemberMobileImp.findBusinessPersonByPerson(memberDto.getId(), REQUEST_CODE_GETDATA, this));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        if (actionId == REQUEST_CODE_GETDATA) {
            // Ends the refresh indicator so the list can be pulled again after a network failure.
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        if (actionId == REQUEST_CODE_GETDATA) {
            listView.onRefreshComplete();
            // On a server-side error the payload arrives as a BusinessPersonResult.
            BusinessPersonResult result = (BusinessPersonResult) object;

        }
    }
}
