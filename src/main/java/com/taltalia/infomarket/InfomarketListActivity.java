/*
 * Loads and pages the market list for this business and rule, and tells the adapter whether the
 * business may take an item now. Every resume sends two requests: the can-receive check and page 1
 * of the list. Pulling down reloads page 1, pulling up asks for the next page, and the keyboard's
 * search action restarts at page 1 with the typed text. The answers come back through onSuccess,
 * onErrorResponse and onError, told apart by the request ids. The page field is shared state: it
 * is set before each request, and the list callback reads it to choose between clearing and
 * appending the rows the adapter draws.
 */
package com.taltalia.infomarket;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.InfoMarketImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.infomarket.adapter.InfoMarketAdapter;
import com.taltalia.infomarket.module.CanReceiveDto;
import com.taltalia.infomarket.module.InfoMarketListResult;
import com.taltalia.infomarket.module.InformationMarkDtoC;

import java.util.ArrayList;

/**
 * 信息市场: the market items a business may take on for one customer rule and market type (extras
 * businessMemberId, customerRulesId, marketType), searchable by contact name, 15 a page. Whether
 * the business may take one now (findCanReceive) decides how the adapter's 领用 button acts.
 */
public class InfomarketListActivity extends BaseActivity {
    /**
     * Request ids passed with each call and echoed back in the callbacks, so one handler can tell
     * the list answer from the can-receive answer.
     */
    private static final int REQUEST_LIST = 1001;
    private static final int REQUEST_CAN_RECEIVE = 1002;
    private static final int PAGE_SIZE = 15;

    private TitleView viewTitle;
    private EditText etSearch;
    private PullToRefreshListView listView;
    private LinearLayout linNodata;
    private InfoMarketAdapter adapter;
    /**
     * The rows passed to the adapter; the list callback changes this list and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<InformationMarkDtoC> data = new ArrayList<InformationMarkDtoC>();

    private String businessMemberId;
    private String customerRulesId;
    private String marketType;
    /**
     * A 1-based page number; onSuccess reads it to decide whether the answer replaces the rows (1)
     * or adds to them.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomarket_list);
        // getStringExtra returns null for a missing extra, and the value is passed on as it is to
        // the adapter and to every request.
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        customerRulesId = getIntent().getStringExtra("customerRulesId");
        marketType = getIntent().getStringExtra("marketType");
        bindViews();
    }

    private void bindViews() {
        viewTitle = (TitleView) findViewById(R.id.viewTitle);
        viewTitle.setTitle("信息市场");
        viewTitle.setLeftBtnImg(R.mipmap.icon_back);
        viewTitle.setBack();
        etSearch = (EditText) findViewById(R.id.etSearch);
        linNodata = (LinearLayout) findViewById(R.id.linNodata);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // BOTH turns on pull-down (reload from page 1) and pull-up (next page), which lead to the
        // two listener methods below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new InfoMarketAdapter(this, data, businessMemberId, customerRulesId);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request, so the answer arrives with page above 1
                // and is appended.
                page++;
                requestData();
            }
        });
        // The search key of the keyboard searches by contact name from page 1.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    // The dialog is closed in the list callbacks only, so it stays up until the
                    // list answers.
                    DialogUtil.showProgress(InfomarketListActivity.this);
                    requestData();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so an item taken in the detail screen leaves the list.
        page = 1;
        DialogUtil.showProgress(this);
        // The can-receive answer does not close the progress dialog; only the list request that
        // follows it does.
        addReqeust(InfoMarketImp.findCanReceive(REQUEST_CAN_RECEIVE, customerRulesId, businessMemberId, this));
        requestData();
    }

    private void requestData() {
        // The trimmed search text goes with every page request, so paging up keeps the current
        // contact-name filter.
        addReqeust(InfoMarketImp.findByFilterForReception(page, PAGE_SIZE, etSearch.getText().toString().trim(),
                businessMemberId, customerRulesId, marketType, REQUEST_LIST, this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        switch (actionId) {
            case REQUEST_CAN_RECEIVE:
                // Redraws the rows so that each take button follows the new can-receive state.
                adapter.setCanReceive((CanReceiveDto) object);
                adapter.notifyDataSetChanged();
                break;
            case REQUEST_LIST:
                DialogUtil.dismissProgress();
                // Stops the pull-to-refresh indicator, whichever direction started it.
                listView.onRefreshComplete();
                InfoMarketListResult result = (InfoMarketListResult) object;
                // Page 1 replaces the rows and later pages append.
                if (page == 1) {
                    data.clear();
                }
                // A null result adds nothing; on page 1 the rows were already cleared, so the list
                // ends up empty and the no-data view shows.
                if (result.getResult() != null) {
                    data.addAll(result.getResult());
                }
                adapter.notifyDataSetChanged();
                if (data.size() == 0) {
                    linNodata.setVisibility(View.VISIBLE);
                } else {
                    linNodata.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // Only list failures are shown to the user; a failed can-receive check leaves the
        // adapter's previous state in place.
        if (actionId == REQUEST_LIST) {
            DialogUtil.dismissProgress();
            listView.onRefreshComplete();
            showNetworkError(this);
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        // A failed list answer closes the dialog and the pull indicator without showing any
        // message.
        if (actionId == REQUEST_LIST) {
            DialogUtil.dismissProgress();
            listView.onRefreshComplete();
        }
    }
}
