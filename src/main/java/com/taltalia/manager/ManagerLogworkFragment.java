/*
 * Lists work log records in a pull-to-refresh list, paging through ManagerImp.getLogListWork with
 * businessmemberId and the current user's id. The page field tracks the last requested page.
 * Pull-down and the local refresh broadcast reset it to 1, pull-up advances it, and onSuccess
 * clears the list only on page 1, so later pages append. A failed list request moves page back one
 * step. A comment typed in the text field can be posted, and a successful post reloads from the
 * first page.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.DeleteEditText;
import com.taltalia.manager.adapter.LogWorkAdapter;
import com.taltalia.manager.model.ManagerLogResult;
import com.zf.qqcy.dataService.oa.record.api.v1.dto.RecorderDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ManagerLogworkFragment extends BaseFragment {

    private PullToRefreshListView mLvManagerLog;
    private View rootView;
    /**
     * Shared by requests and responses; onSuccess reads the field when the response arrives, not
     * the page the request carried.
     */
    private int page=1;
    private LogWorkAdapter mworkAdapter;
    private ArrayList<RecorderDto> mlistAll;
    private final int REQUEST_LOG_COMMON=1002;
    private final int REQUEST_MANAGER_LOG_LIST_ALL=1003;
    private LinearLayout mLinCommon;
    private DeleteEditText mDetContent;
    private String recordId;
    private LocalBroadcastManager lbm;
    private BroadcastReceiver receiver;
    private String businessmemberId="";


    /**
     * Every call returns a new instance whose arguments carry the given
     * businessmemberId.
     */
    public static ManagerLogworkFragment getInstance(String businessmemberId){
        ManagerLogworkFragment fragment=new ManagerLogworkFragment();
        Bundle bundle=new Bundle();
        bundle.putString("businessmemberId",businessmemberId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment container attaches the returned view.
        rootView = inflater.inflate(R.layout.activity_log, null);
        // Order matters: initView reads the arguments and creates the list and adapter that
        // addLisener and the first response use.
        initView();
        addLisener();
        initData();
        return  rootView ;
    }
    private void initData() {
        page=1;
        requestWorkLog();
    }
    private void initView() {
        businessmemberId=getArguments().getString("businessmemberId");
        mLvManagerLog=(PullToRefreshListView)rootView.findViewById(R.id.lvManagerLog);
        // BOTH turns on the pull-down gesture, which reloads, and the pull-up gesture, which
        // fetches the next page.
        mLvManagerLog.setMode(PullToRefreshBase.Mode.BOTH);
        mLinCommon=(LinearLayout)rootView.findViewById(R.id.linCommon);
        mDetContent=(DeleteEditText)rootView.findViewById(R.id.detContent);

        mlistAll=new ArrayList<RecorderDto>();
        mworkAdapter=new LogWorkAdapter(getActivity(),mlistAll);
        mLvManagerLog.setAdapter(mworkAdapter);

        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        //注册本地广播
        lbm = LocalBroadcastManager.getInstance(getActivity());
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // ManagerLogDetailActivity sends this action after a delete, so the list drops
                // back to page 1 and reloads.
                if (action.equals("com.manager.log.refresh")) {
                    page=1;
                    refreshData(page);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.manager.log.refresh");
        // Registered each time the view is created and unregistered in onDestroyView, which keeps
        // the pair balanced when the view is recreated.
        lbm.registerReceiver(receiver,filter);
    }

    private void addLisener() {
        mLvManagerLog.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 1, which the success handler treats as a
                // replacement rather than an append.
                page =1;
                refreshData(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment: from page 2 this requests page 3. A failed request puts the field
                // back.
                refreshData(++page);
            }
        });
    }

    private void requestWorkLog() {
        // Sends the same call as refreshData, except that it reads the page field instead of
        // taking the page as an argument.
        addReqeust(ManagerImp.getLogListWork(REQUEST_MANAGER_LOG_LIST_ALL,page,"","",businessmemberId, QqyConstantPool.getID(getActivity()),this));
    }
    private void refreshData(int page){
        addReqeust(ManagerImp.getLogListWork(REQUEST_MANAGER_LOG_LIST_ALL,page,"","",businessmemberId, QqyConstantPool.getID(getActivity()),this));
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tvSend:
                String recommon=mDetContent.getText().toString().trim();
                // Blank or whitespace-only text is not sent. The progress dialog shown here is
                // dismissed in every response callback.
                if(!StringUtils.isEmpty(recommon)) {
                    ViewUtils.hideSoftInput(getActivity(), mDetContent);
                    DialogUtil.showProgress(getActivity());
                    addReqeust(ManagerImp.SaveCommon(REQUEST_LOG_COMMON, recordId, businessmemberId, QqyConstantPool.getID(getActivity()),
                            recommon, new Date(System.currentTimeMillis()), this));
                }
                break;
            case R.id.btn_img_right:
                Intent intentAdd=new Intent();
                intentAdd.setClass(getActivity(),ManagerLogAddActivity.class);
                intentAdd.putExtra("businessmemberId",businessmemberId);
                startActivityForResult(intentAdd,0);
                break;
            case R.id.btn_img_left:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        DialogUtil.dismissProgress();
        // Each response first ends the refresh animation and removes both status views, so only
        // the outcome of this response decides what is shown.
        mLvManagerLog.onRefreshComplete();
        mLvManagerLog.removeView(netWorkErrorView);
        mLvManagerLog.removeView(noSearchDataView);
        switch (actionId){
            case REQUEST_LOG_COMMON:
                BaseResult baseresult=(BaseResult)object;
                // When the code is 0, the comment box is hidden and cleared, then the list reloads
                // from page 1 so the new comment appears.
                if(baseresult.getCode() ==0) {
                    mLinCommon.setVisibility(View.GONE);
                    mDetContent.setText("");
                    mDetContent.setHint("评论一下");
                    page=1;
                    refreshData(page);
                }
                break;
            case REQUEST_MANAGER_LOG_LIST_ALL:
                ManagerLogResult resultALL=(ManagerLogResult)object;

                if(resultALL !=null){
                    // Page 1 replaces the list and any higher page appends to it. For example, 10
                    // records on page 2 are added after page 1's records.
                    if(page ==1){
                        mlistAll.clear();
                    }
                    ArrayList<RecorderDto> templist=resultALL.getData();
                    if(templist !=null && templist.size() >0){
                        mlistAll.addAll(templist);
                    }else{
                        // The no-data view becomes the list's empty view, which appears only while
                        // mlistAll is empty. An empty later page therefore keeps the earlier
                        // records visible.
                        mLvManagerLog.setEmptyView(noSearchDataView);
                    }
                }

                mworkAdapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        mLvManagerLog.onRefreshComplete();
        // Only the list request rolls back, and never below 1; a failed comment post leaves page
        // unchanged.
        if (actionId == REQUEST_MANAGER_LOG_LIST_ALL && page > 1) {
            page--;
        }
        DialogUtil.dismissProgress();
        if (!NetworkUtils.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
            // The network error view becomes the empty view only when the device is offline.
            mLvManagerLog.setEmptyView(netWorkErrorView);
        } else if (NetworkUtils.isConnectedToWeakNetwork(getActivity())) {
            Toast.makeText(getActivity(), "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        mLvManagerLog.onRefreshComplete();
        if (actionId == REQUEST_MANAGER_LOG_LIST_ALL && page > 1) {
            page--;
        }
        DialogUtil.dismissProgress();
        Toast.makeText(getActivity(), "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration made in initView.
        lbm.unregisterReceiver(receiver);
    }
}
