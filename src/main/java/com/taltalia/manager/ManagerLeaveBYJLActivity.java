/*
 * Shows the current user's leave records for the current calendar month, with the month's total
 * leave days above the list. The month's first and last day are computed once in initData and
 * reused by every list request. Pull-down reloads page 1, while pull-up asks for the next page.
 * The page counter moves forward before a load-more request and goes back when that page comes
 * back empty or fails, so a later pull-up asks for the same page again.
 */
package com.taltalia.manager;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.adapter.LeaveInfoAdapter;
import com.taltalia.manager.model.CountResult;
import com.taltalia.manager.model.ManagerLeavDetailResult;
import com.zf.qqcy.dataService.oa.attendance.api.v1.dto.AttendanceDto;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 本月请假记录
 */
public class ManagerLeaveBYJLActivity extends BaseActivity{

    private TitleView mTitleview;
    private TextView mTvByjlTime,mTvByjlCount;
    private PullToRefreshListView mLvByl;
    private LeaveInfoAdapter madapter;
    /**
     * Backing list for the adapter; cleared on a page-1 reply or when offline, and appended to on
     * later pages.
     */
    private ArrayList<AttendanceDto> mlist;

    private final int REQUEST_LEAVE_BY = 1001;//本月请假
    private final int REQUEST_LEAVE_BY_COUNT = 1002;//本月请假天数合计
    /**
     * 1-based page of the list request most recently sent.
     */
    private int page = 1;

    /**
     * Leave applicant filter, set to the current user's ID in initData.
     */
    private String qjr = "";
    /**
     * yyyy-MM-dd bounds of the current month, set once in initData and reused by every list
     * request.
     */
    private String startTime = "",endTime = "";//请假查询起止时间
    private String businessmemberId = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_leave_byjl);
        initView();
        initData();
        addLisener();
    }

    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTitleview.setTitle("本月请假列表");
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTitleview.setBack();
        mTvByjlTime = (TextView) findViewById(R.id.tvByjlTime);
        mTvByjlCount = (TextView) findViewById(R.id.tvByjlCount);
        mLvByl = (PullToRefreshListView) findViewById(R.id.lvByl);
        mLvByl.setMode(PullToRefreshBase.Mode.BOTH);
        Calendar calendar = Calendar.getInstance();
        // Moves to the last day of this month, e.g. day 30 in a 30-day month, so the label shows
        // the month's end rather than today.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        mTvByjlTime.setText("截止  " + DateUtil.dataFormat(calendar.getTime(), "yyyy年MM月dd日"));
        mlist = new ArrayList<>();
        madapter = new LeaveInfoAdapter(this, mlist);
        mLvByl.setAdapter(madapter);

    }

    private void initData() {

        businessmemberId = getIntent().getStringExtra("businessmemberId");
        qjr = QqyConstantPool.getID(this);

        Calendar calendar = Calendar.getInstance();
        // Start is day 1; adding one month then subtracting one day lands on this month's last
        // day, e.g. in a 31-day month it goes to day 1 of the next month and back to day 31.
        calendar.set(Calendar.DATE, 1);
        startTime = DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd");
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        endTime = DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd");
        page = 1;
        // The dialog is closed only by the list reply or an error, not by the count reply.
        DialogUtil.showProgress(ManagerLeaveBYJLActivity.this);
        addReqeust(ManagerImp.getUserQJList(REQUEST_LEAVE_BY,page,qjr,businessmemberId, QqyConstantPool.getID(this),-1,startTime, endTime,this));
        // The total is fetched once here; pull-to-refresh does not fetch it again.
        addReqeust(ManagerImp.getCurrentDay(REQUEST_LEAVE_BY_COUNT, qjr,businessmemberId,ManagerLeaveBYJLActivity.this));

    }


    private void addLisener() {

        mLvByl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes the reply clear the list before adding rows.
                page = 1;
                addReqeust(ManagerImp.getUserQJList(REQUEST_LEAVE_BY,page,qjr,businessmemberId, QqyConstantPool.getID(ManagerLeaveBYJLActivity.this),-1,startTime,endTime,ManagerLeaveBYJLActivity.this));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; onSuccess, onErrorResponse and onError step it
                // back if this page yields nothing.
                page++;
                addReqeust(ManagerImp.getUserQJList(REQUEST_LEAVE_BY,page,qjr,businessmemberId, QqyConstantPool.getID(ManagerLeaveBYJLActivity.this),-1,startTime,endTime,ManagerLeaveBYJLActivity.this));
            }
        });
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        mLvByl.onRefreshComplete();
        // Any empty or error view left from an earlier reply is removed before the new result is
        // applied.
        mLvByl.removeView(noSearchDataView);
        mLvByl.removeView(netWorkErrorView);
        switch (actionId) {
            case REQUEST_LEAVE_BY:
                DialogUtil.dismissProgress();

                ManagerLeavDetailResult result = (ManagerLeavDetailResult) object;
                if (result != null) {
                    // page is read when the reply arrives, so it matches the requested page only
                    // while one list request is in flight.
                    if (page == 1) {
                        mlist.clear();
                    }
                    ArrayList<AttendanceDto> resulttemp = result.getResult();
                    if (resulttemp != null && resulttemp.size() > 0) {
                        mlist.addAll(resulttemp);
                    } else if (page == 1) {
                        mLvByl.setEmptyView(noSearchDataView);
                    } else {
                        page--;
                    }
                }
                // Runs even when the result is null, leaving the list as it was.
                madapter.notifyDataSetChanged();
                break;
            case REQUEST_LEAVE_BY_COUNT:
                CountResult resultcount = (CountResult) object;
                if (resultcount != null) {
                    Double value = resultcount.getValue();
                    // The Double is concatenated directly, so 2.5 shows as 合计：2.5 天 and a whole
                    // number as 3.0 天.
                    mTvByjlCount.setText("合计：" + value + " 天");
                }
                break;
        }

    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        mLvByl.onRefreshComplete();
        // Only a failed load-more is rolled back; page 1 never drops to 0, and a failed count
        // request leaves page alone.
        if (actionId == REQUEST_LEAVE_BY && page > 1) {
            page--;
        }
        DialogUtil.dismissProgress();
        if (!NetworkUtils.isConnected(this)) {
            // When offline the list is emptied so the network error view can show in its place.
            mlist.clear();
            madapter.notifyDataSetChanged();
            mLvByl.setEmptyView(netWorkErrorView);
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        mLvByl.onRefreshComplete();
        if (actionId == REQUEST_LEAVE_BY && page > 1) {
            page--;
        }
        DialogUtil.dismissProgress();
        Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }

}
