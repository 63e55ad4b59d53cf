/*
 * Shows one person's leave records, filtered by the intent's member, requester and start/end time,
 * as a paged pull-to-refresh list. The initial load and each pull build a request for the current
 * page. The response then comes back through onSuccess, onErrorResponse or onError under the same
 * action id. The shared page counter and mlist link these steps. Page 1 replaces the list and
 * later pages append to it. Failures step the counter back so the same page is asked for again.
 * The inner adapter reads mlist directly, so every change to mlist is followed by
 * notifyDataSetChanged.
 */
package com.taltalia.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.model.ManagerLeavDetailResult;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.oa.attendance.api.v1.dto.AttendanceDto;

import java.util.ArrayList;

public class ManagerLeavePersonDetailActivity extends BaseActivity
{
    private PullToRefreshListView mlistview;
    private TitleView mtitleView;
    /**
     * The one action id used for the first load and for both pull directions, so onSuccess handles
     * them all in one branch.
     */
    private final int REQUEST_LEAVE_DETAIL=1001;
    private ArrayList<AttendanceDto> mlist;
    private LeaveDetailAdapter madapter;

    /**
     * 1-based page index. It is reset to 1 on pull-down, pre-incremented on pull-up and
     * decremented on failure when above 1, so it always names the last page asked for.
     */
    private int page=1;
    private String businessmemberId,qjr;
    private String startTime;
    private String endTime;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_detail);
        // initView runs before the request is sent because the callbacks use mlistview, mlist and
        // madapter.
        initView();
        initData();
        addLisener();

    }

    private void initView()
    {
        mtitleView= (TitleView) findViewById(R.id.titleView);
        mtitleView.setTitle("个人请假详情");
        mtitleView.setBack();
        mtitleView.setLeftBtnImg(R.mipmap.icon_back);
        mlistview= (PullToRefreshListView) findViewById(R.id.rflLeaveList);
        // BOTH enables pull-down (reload page 1) and pull-up (load the next page).
        mlistview.setMode(PullToRefreshBase.Mode.BOTH);
        mlist=new ArrayList<>();
        madapter=new LeaveDetailAdapter();
        mlistview.setAdapter(madapter);
    }

    private void initData()
    {
        // All four filters come from the launching intent and are reused unchanged by every later
        // request.
        businessmemberId=getIntent().getStringExtra("businessmemberId");
        startTime=getIntent().getStringExtra("startTime");
        endTime=getIntent().getStringExtra("endTime");
        qjr=getIntent().getStringExtra("qjr");
        DialogUtil.showProgress(ManagerLeavePersonDetailActivity.this);
        // The initial load uses getUserDetailQJList, while the pull handlers use getUserQJList
        // with the same arguments. The status argument is the key of KeyValueEnum.WC parsed as an
        // int, so that key must be numeric or parseInt throws.
        addReqeust(ManagerImp.getUserDetailQJList(REQUEST_LEAVE_DETAIL,page,qjr,businessmemberId, QqyConstantPool.getID(this), Integer.parseInt(KeyValueEnum.WC.getKey()),startTime,endTime,this));
    }

    private void addLisener()
    {
       mlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
           @Override
           public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
               // Resetting page before the request makes onSuccess clear mlist instead of
               // appending.
               page=1;
               addReqeust(ManagerImp.getUserQJList(REQUEST_LEAVE_DETAIL,page,qjr,businessmemberId,QqyConstantPool.getID(ManagerLeavePersonDetailActivity.this), Integer.parseInt(KeyValueEnum.WC.getKey()),startTime,endTime,ManagerLeavePersonDetailActivity.this));
           }

           @Override
           public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

               // The pre-increment sends the next page. If the call fails, the error handlers undo
               // it; for example page 3 fails and page drops back to 2.
               addReqeust(ManagerImp.getUserQJList(REQUEST_LEAVE_DETAIL,++page,qjr,businessmemberId,QqyConstantPool.getID(ManagerLeavePersonDetailActivity.this), Integer.parseInt(KeyValueEnum.WC.getKey()),startTime,endTime,ManagerLeavePersonDetailActivity.this));
           }
       });
    }
    @Override
    public void onSuccess(int actionId, Object object) {
        // The pull indicator is stopped first, whatever the action id.
        mlistview.onRefreshComplete();
        // Drops any inherited empty or network-error view left from an earlier result before the
        // new data is shown.
        mlistview.removeView(noSearchDataView);
        mlistview.removeView(netWorkErrorView);
        switch (actionId){
            case REQUEST_LEAVE_DETAIL:
                DialogUtil.dismissProgress();
                ManagerLeavDetailResult result=(ManagerLeavDetailResult)object;
                if(null!=result){
                    // Only a page-1 response replaces the list. Later pages are appended.
                    if(page==1){
                        mlist.clear();
                    }
                    ArrayList<AttendanceDto> resulttemp=result.getResult();
                    // A null or empty page adds nothing, and page is not stepped back here.
                    if(null!=resulttemp&&resulttemp.size()>0){
                        mlist.addAll(resulttemp);
                    }

                }
                madapter.notifyDataSetChanged();
                break;
        }
    }
    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        mlistview.onRefreshComplete();
        // Undoes the pull-up increment so the failed page is requested again. Page 1 is never
        // decremented below 1.
        if (page > 1) {
            page--;
        }
        DialogUtil.dismissProgress();
        // When offline, the list is emptied and the network-error view is set as the empty view.
        // When the network is only weak, a toast is shown and the list is kept.
        if (!NetworkUtils.isConnected(ManagerLeavePersonDetailActivity.this)) {
            mlist.clear();
            madapter.notifyDataSetChanged();
            mlistview.setEmptyView(netWorkErrorView);
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isConnectedToWeakNetwork(ManagerLeavePersonDetailActivity.this)) {
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onError(int actionId, Object object) {
        mlistview.onRefreshComplete();
        // Same rollback and offline handling as onErrorResponse.
        if (page > 1) {
            page--;
        }
        DialogUtil.dismissProgress();
        if (!NetworkUtils.isConnected(ManagerLeavePersonDetailActivity.this)) {
            mlist.clear();
            madapter.notifyDataSetChanged();
            mlistview.setEmptyView(netWorkErrorView);
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isConnectedToWeakNetwork(ManagerLeavePersonDetailActivity.this)) {
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    private class LeaveDetailAdapter extends BaseAdapter
    {

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since the rows have no stable key of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row reuses the holder stored in its tag, so findViewById runs only when a
            // row is first inflated.
            if (null == convertView) {
                viewHolder = new ViewHolder();
                convertView= LayoutInflater.from(ManagerLeavePersonDetailActivity.this).inflate(R.layout.item_manager_leave_pdetail, null);
                viewHolder.mTvName= (TextView) convertView.findViewById(R.id.tvName);
                viewHolder.mTvCount= (TextView) convertView.findViewById(R.id.tvCount);
                viewHolder.mTvJB= (TextView) convertView.findViewById(R.id.tvJB);
                viewHolder.mTvBm= (TextView) convertView.findViewById(R.id.tvBm);
                viewHolder.mTvStartTime= (TextView) convertView.findViewById(R.id.tvStartTime);
                viewHolder.mTvEndTime= (TextView) convertView.findViewById(R.id.tvEndTime);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.mTvName.setText(mlist.get(position).getQjrName());
            viewHolder.mTvCount.setText("请假天数："+mlist.get(position).getTs()+"天");
            viewHolder.mTvJB.setText("假别："+mlist.get(position).getLxmc());
            // An empty department name still shows the label, with nothing after it.
            if(!StringUtils.isEmpty(mlist.get(position).getOrgName())){
                viewHolder.mTvBm.setText("部门："+mlist.get(position).getOrgName());
            }else {
                viewHolder.mTvBm.setText("部门："+"");
            }
            // A half-day flag of "0" marks the morning (上午); any other value shows afternoon (下午).
            // The date is formatted as yyyy-MM-dd.
            if(mlist.get(position).getStartsx().equals("0")){
                viewHolder.mTvStartTime.setText("开始时间："+ DateUtil.dataFormat(mlist.get(position).getStartTime(), "yyyy-MM-dd")+"    "+"上午");
            }else {
                viewHolder.mTvStartTime.setText("开始时间："+ DateUtil.dataFormat(mlist.get(position).getStartTime(), "yyyy-MM-dd")+"    "+"下午");
            }
            // The end time uses the same "0" means morning rule as the start time.
            if(mlist.get(position).getEndsx().equals("0")){
                viewHolder.mTvEndTime.setText("结束时间："+ DateUtil.dataFormat(mlist.get(position).getEndTime(), "yyyy-MM-dd")+"    "+"上午");
            }else {
                viewHolder.mTvEndTime.setText("结束时间："+ DateUtil.dataFormat(mlist.get(position).getEndTime(), "yyyy-MM-dd")+"    "+"下午");
            }



            return convertView;
        }

        private class ViewHolder
        {

            private TextView mTvName,mTvCount,mTvJB,mTvBm,mTvStartTime,mTvEndTime;
        }
    }
}
