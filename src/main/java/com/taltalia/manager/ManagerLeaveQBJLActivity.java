/*
 * Lists all leave records for the member id from the intent, with the current user as requester,
 * in a paged pull-to-refresh list. Beside the list it shows today's date and a total day count.
 * onCreate sends two independent requests: the paged list under REQUEST_LEAVE_BY and the total
 * under REQUEST_LEAVE_BY_COUNT. onSuccess routes each by action id. The shared page counter
 * advances on pull-up and is stepped back when a page comes back empty or fails. Only list
 * requests change the counter.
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
import java.util.Date;

public class ManagerLeaveQBJLActivity extends BaseActivity {
    private TitleView mTitleview;
    private TextView mTvByjlTime, mTvByjlCount;
    private PullToRefreshListView mLvByl;
    private ArrayList<AttendanceDto> mlist;
    private LeaveInfoAdapter madapter;
    private final int REQUEST_LEAVE_BY = 1001;
    private final int REQUEST_LEAVE_BY_COUNT = 1002;
    /**
     * 1-based index of the last list page asked for. The count request never changes it.
     */
    private int page = 1;
    /**
     * Set to "" here, but initData then overwrites it with the intent extra, which can be null.
     */
    private String businessmemberId = "";
    private String qjr;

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
        mTitleview.setTitle("全部请假列表");
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTitleview.setBack();
        mTvByjlTime = (TextView) findViewById(R.id.tvByjlTime);
        mTvByjlCount = (TextView) findViewById(R.id.tvByjlCount);
        mLvByl = (PullToRefreshListView) findViewById(R.id.lvByl);
        mLvByl.setMode(PullToRefreshBase.Mode.BOTH);
        mlist = new ArrayList<>();
        madapter = new LeaveInfoAdapter(ManagerLeaveQBJLActivity.this, mlist);
        mLvByl.setAdapter(madapter);
        // The header shows the device's current date in the pattern yyyy年MM月dd日, after the word
        // "today" (今天).
        mTvByjlTime.setText("今天  " + DateUtil.dataFormat(new Date(), "yyyy年MM月dd日"));
    }

    private void initData() {
        businessmemberId = getIntent().getStringExtra("businessmemberId");
        // The requester is the current user's id, which is also passed again as the later id
        // argument of each list request.
        qjr = QqyConstantPool.getID(this);
        DialogUtil.showProgress(this);
        // The status argument -1 and empty start and end times are passed unfiltered to
        // getUserQJList, which builds the request for all of this member's records.
        addReqeust(ManagerImp.getUserQJList(REQUEST_LEAVE_BY, page, qjr, businessmemberId, QqyConstantPool.getID(this), -1, "", "", this));
        // The count request runs alongside the list request; each response is matched by its
        // action id in onSuccess.
        addReqeust(ManagerImp.getAllDayCount(REQUEST_LEAVE_BY_COUNT, qjr, businessmemberId, this));
    }


    private void addLisener() {
        mLvByl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                addReqeust(ManagerImp.getUserQJList(REQUEST_LEAVE_BY, page, qjr, businessmemberId, QqyConstantPool.getID(ManagerLeaveQBJLActivity.this), -1, "", "", ManagerLeaveQBJLActivity.this));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                addReqeust(ManagerImp.getUserQJList(REQUEST_LEAVE_BY, ++page, qjr, businessmemberId, QqyConstantPool.getID(ManagerLeaveQBJLActivity.this), -1, "", "", ManagerLeaveQBJLActivity.this));
            }
        });
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        mLvByl.onRefreshComplete();
        mLvByl.removeView(noDataView);
        mLvByl.removeView(netWorkErrorView);
        switch (actionId) {
            case REQUEST_LEAVE_BY:
                DialogUtil.dismissProgress();
                ManagerLeavDetailResult result = (ManagerLeavDetailResult) object;
                if (null != result) {
                    // A page-1 response replaces the list; later pages are appended.
                    if (page == 1) {
                        mlist.clear();
                    }
                    ArrayList<AttendanceDto> resulttemp = result.getResult();
                    if (null != resulttemp && resulttemp.size() > 0) {
                        mlist.addAll(resulttemp);
                    } else {
                        // An empty later page undoes the pull-up increment, so the next pull-up
                        // asks for the same page. For example, page 4 comes back empty and page
                        // returns to 3.
                        if (page > 1) {
                            page--;
                        }
                        // noDataView appears only once the list itself has no rows.
                        mLvByl.setEmptyView(noDataView);
                    }
                }
                madapter.notifyDataSetChanged();
                break;
            case REQUEST_LEAVE_BY_COUNT:
                CountResult resultcount = (CountResult) object;
                if (resultcount != null) {
                    Double value = resultcount.getValue();
                    // The total is shown as "合计：" + value + " 天" (total, days), so a null value
                    // prints as "null".
                    mTvByjlCount.setText("合计：" + value + " 天");
                }
                break;

        }

    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        mLvByl.onRefreshComplete();
        DialogUtil.dismissProgress();
        // Only a failed list request rolls back the page, because the count request never changes
        // it.
        if (actionId == REQUEST_LEAVE_BY && page > 1) {
            page--;
        }
        // Offline errors clear the list and show the network-error empty view. A weak connection
        // only shows a toast.
        if (!NetworkUtils.isConnected(ManagerLeaveQBJLActivity.this)) {
            mlist.clear();
            madapter.notifyDataSetChanged();
            mLvByl.setEmptyView(netWorkErrorView);
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isConnectedToWeakNetwork(ManagerLeaveQBJLActivity.this)) {
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        mLvByl.onRefreshComplete();
        DialogUtil.dismissProgress();
        if (actionId == REQUEST_LEAVE_BY && page > 1) {
            page--;
        }

        // Unlike onErrorResponse, this path skips the network checks and always shows a generic
        // retry toast.
        Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();


    }
}
