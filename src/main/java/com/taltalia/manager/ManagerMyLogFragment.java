/*
 * Shows a paged, pull-to-refresh list of travel log records (RecorderDto) for the businessmemberId
 * passed in the arguments, along with the login id from QqyConstantPool. The page field tracks the
 * last page requested. Pull-down and the "com.manager.log.refresh" local broadcast reset it to 1,
 * pull-up advances it, and error callbacks roll back an advance. onSuccess clears the list when
 * page is 1 and otherwise appends. The broadcast receiver is registered in initView and
 * unregistered in onDestroyView.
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
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.manager.adapter.LogAdapter;
import com.taltalia.manager.model.ManagerLogResult;
import com.zf.qqcy.dataService.oa.record.api.v1.dto.RecorderDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 出差日志
 */
public class ManagerMyLogFragment extends BaseFragment {

    private View view;
    /**
     * Static, so every instance of this fragment shares one field, and it holds the list view of
     * whichever instance last ran initView.
     */
    private static PullToRefreshListView mLvManagerLog;
    /**
     * Set to empty in requestMyLog and not changed anywhere else here, so every request sends an
     * empty day.
     */
    private String day = "";//选择的日期
    private LocalBroadcastManager lbm;
    private BroadcastReceiver receiver;

    private ArrayList<RecorderDto> mlist;
    private LogAdapter madapter;

    /**
     * Page number of the most recent list request, starting at 1. The response handler uses it to
     * decide between replacing and appending.
     */
    private int page = 1;

    private String businessmemberId="";

    private final int REQUEST_MANAGER_LOG_LIST=1001;
    /**
     * Every call returns a new instance whose arguments carry the given businessmemberId.
     */
    public static ManagerMyLogFragment getInstance(String businessmemberId) {
        ManagerMyLogFragment logFragment = new ManagerMyLogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("businessmemberId", businessmemberId);
        logFragment.setArguments(bundle);
        return logFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout params are not applied.
        view = inflater.inflate(R.layout.activity_log, null);
        initView();
        addLisener();
        return view;
    }

    private void initView() {
        // Requires the instance to come from getInstance; without arguments getArguments() returns
        // null and this line throws.
        businessmemberId = getArguments().getString("businessmemberId");

        mLvManagerLog = (PullToRefreshListView) view.findViewById(R.id.lvManagerLog);
        // BOTH turns on pull-down to reload and pull-up to load the next page.
        mLvManagerLog.setMode(PullToRefreshBase.Mode.BOTH);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        //刷新列表
        lbm = LocalBroadcastManager.getInstance(getActivity());
        // Lets other screens trigger a reload. Page is reset to 1, so the response replaces the
        // list instead of appending to it.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.manager.log.refresh")) {
                    page = 1;
                    refreshData(page);
                }
            }
        };
        // 动作检测器
        IntentFilter filter = new IntentFilter();
        // Must match the action checked in onReceive. The registration is undone in onDestroyView.
        filter.addAction("com.manager.log.refresh");
        lbm.registerReceiver(receiver, filter);

        mlist = new ArrayList<RecorderDto>();

        madapter = new LogAdapter(getActivity(), mlist);
        mLvManagerLog.setAdapter(madapter);
        mLvManagerLog.setClickable(false);
        // Page 1 before the first request makes onSuccess clear the list rather than append to it.
        page = 1;
        requestMyLog();
    }


    private void addLisener() {
        //出差日志列表
        mLvManagerLog.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Reload from the first page, and the response replaces the current rows.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                refreshData(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request. For example, from page 2 this requests
                // page 3, and if that call fails the error callbacks set page back to 2.
                refreshData(++page);
            }
        });
        mLvManagerLog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ManagerLogDetailActivity.class);
                // The pull-to-refresh list places its header at position 0, so the clicked row's
                // index in mlist is position - 1.
                intent.putExtra("loginfo", (Serializable) mlist.get(position - 1));
                startActivity(intent);
            }
        });
    }

    /**
     * 获取查看登录账号所有出差记录
     */
    private void requestMyLog() {
        // The calendar built here is not used by the request below.
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        day = "";
        addReqeust(ManagerImp.getLogList(REQUEST_MANAGER_LOG_LIST, page, QqyConstantPool.getID(getActivity()), day, businessmemberId, this));
    }

    /**
     * 刷新出差日志数据
     */
    private void refreshData(int page) {
        // The parameter hides the page field, so callers pass the page to fetch. Both the pull-up
        // and reset paths update the field first.
        addReqeust(ManagerImp.getLogList(REQUEST_MANAGER_LOG_LIST, page, QqyConstantPool.getID(getActivity()), day, businessmemberId, this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_img_left:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        // Stops the progress and refresh indicators and removes any previous error or empty view
        // before handling the result.
        DialogUtil.dismissProgress();
        mLvManagerLog.onRefreshComplete();

        mLvManagerLog.removeView(netWorkErrorView);
         mLvManagerLog.removeView(noSearchDataView);

        switch (actionId) {
            case REQUEST_MANAGER_LOG_LIST:
                ManagerLogResult result = (ManagerLogResult) object;
                if (result != null) {
                    // Page 1 replaces the rows and later pages append. A null result changes
                    // nothing but still notifies the adapter.
                    if (page == 1) {
                        mlist.clear();
                    }
                    ArrayList<RecorderDto> templist = result.getData();
                    if (templist != null && templist.size() > 0) {
                        mlist.addAll(templist);
                    } else {
                        // An empty page sets the no-data view. ListView shows an empty view only
                        // while the adapter is empty, so an empty later page keeps the rows
                        // already loaded.
                        mLvManagerLog.setEmptyView(noSearchDataView);
                    }
                }
                madapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        mLvManagerLog.onRefreshComplete();
        // Undoes the pull-up advance so the next pull-up asks for the same page again. For
        // example, a failed page 3 sets page back to 2.
        if (actionId == REQUEST_MANAGER_LOG_LIST && page > 1) {
            page--;
        }
        DialogUtil.dismissProgress();
        // With no connection, it shows a toast and sets the network-error empty view. On a weak
        // connection it shows only a toast, and otherwise nothing is shown.
        if (!NetworkUtils.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();

            mLvManagerLog.setEmptyView(netWorkErrorView);
        } else if (NetworkUtils.isConnectedToWeakNetwork(getActivity())) {
            Toast.makeText(getActivity(), "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onError(int actionId, Object object) {
        mLvManagerLog.onRefreshComplete();
        // Same rollback as onErrorResponse, for a response the request layer treats as an error,
        // followed by a generic retry toast.
        if (actionId == REQUEST_MANAGER_LOG_LIST && page > 1) {
            page--;
        }
        DialogUtil.dismissProgress();
        Toast.makeText(getActivity(), "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so a destroyed view no longer receives refresh
        // broadcasts.
        lbm.unregisterReceiver(receiver);
    }
}
