/*
 * Builds the leave home screen for one business member as a grid of feature tiles. On creation it
 * asks the server whether the leave feature is enabled for this member. Only a true answer reveals
 * the tile area and triggers the permission request, whose reply rebuilds the tile list from
 * permission codes and orders it by each tile's sort value. Every resume fetches unread counts,
 * and an Attendance count refreshes the approval tile's badge by requesting permissions again. A
 * tile click either opens a sub-screen with the member ID or, for the chart tile, fetches a chart
 * URL and opens it in a web view.
 */
package com.taltalia.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.adapter.HomeAdapter;
import com.taltalia.common.model.HomeItemInfo;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.model.BooleanValueResult;
import com.taltalia.manager.model.MsgCountArrayResult;
import com.taltalia.manager.model.URLvalueResult;
import com.taltalia.registform.WebChartActivity;
import com.taltalia.user.model.QXresult;
import com.zf.qqcy.dataService.common.constants.SystemResourceConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 管理层请假类
 */
public class ManagerLeaveActivity extends BaseActivity {

    private TitleView mView_title;
    /**
     * linShowLeave holds the tiles and linNoGZL the not-enabled notice; the feature check shows
     * one of them and hides the other.
     */
    private LinearLayout linShowLeave,linNoGZL;
    private NoScrollGridView mGridview;
    private HomeAdapter adatper;
    private TextView mtvNew;

    /**
     * Member whose leave data is shown; read from the launching intent and passed to every
     * sub-screen and request.
     */
    private String businessmemberId= "";
    /**
     * Pending approval count shown on the approval tile; it starts from the intent extra and is
     * overwritten by each Attendance count fetched on resume.
     */
    private int leaveCount;

    /**
     * Action IDs sent with each request and handed back to onSuccess and the error callbacks, so
     * they must stay distinct within this screen.
     */
    private final int REQUEST_MANAGER_LEAVE_TXTJ = 1001;
    private final int REQUEST_USER_LIMIT = 1002;
    private final int REQUEST_LEAVE_GZL = 1003;
    private final int REQUEST_MSG_COUNT = 1004;

    //TXTJ--图形统计    QJTJ--请假统计   WDSP--我的审批
    private final String TXTJ = "qjdtj";
    /**
     * Permission codes compared against the server's permission list; each one unlocks one extra
     * tile.
     */
    private final String QJTJ = "qjdlb";      private final String WDSP = "qjdsp";

    /**
     * Tile list behind the grid; it is changed in place and followed by notifyDataSetChanged so
     * the grid redraws.
     */
    private List<HomeItemInfo> data = new ArrayList<HomeItemInfo>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_leave);
        // Views must be bound before initData and addLisener, which use the grid and the text
        // view.
        initview();
        initData();
        addLisener();
    }

    private void initview() {
        mView_title = (TitleView) findViewById(R.id.view_title);
        linShowLeave = (LinearLayout) findViewById(R.id.linShowLeave);
        linNoGZL = (LinearLayout) findViewById(R.id.linNoGZL);
        mGridview = (NoScrollGridView) findViewById(R.id.gridview);
        mtvNew = (TextView) findViewById(R.id.tvNew);

        mView_title.setTitle("请假");//标题
        mView_title.setBack();
        mView_title.setLeftBtnImg(R.mipmap.icon_back);
    }

    /**
     * 设置监听事件
     */
    private void addLisener() {
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Dispatch is by module code rather than position, because tile order depends on
                // permissions and sorting. Any code not matched above, which here can only be
                // manager_qj_wdsp, falls through to the approval screen.
                if (data.get(arg2).getModuleCode().equals("manager_qj_by")) {
                    //本月请假列表
                    Intent intent = new Intent(ManagerLeaveActivity.this, ManagerLeaveBYJLActivity.class);
                    intent.putExtra("businessmemberId", businessmemberId);
                    startActivity(intent);
                } else if (data.get(arg2).getModuleCode().equals("manager_qj_all")) {
                    //全部记录
                    Intent intent = new Intent(ManagerLeaveActivity.this, ManagerLeaveQBJLActivity.class);
                    intent.putExtra("businessmemberId", businessmemberId);
                    startActivity(intent);
                } else if (data.get(arg2).getModuleCode().equals("manager_qj_qjtj")) {
                    //请假统计
                    Intent intent = new Intent(ManagerLeaveActivity.this, ManagerLeaveTJActivity.class);
                    intent.putExtra("businessmemberId", businessmemberId);
                    startActivity(intent);
                } else if (data.get(arg2).getModuleCode().equals("manager_qj_qjmx")) {
                    //集团图形统计
                    addReqeust(ManagerImp.getQjtjt(REQUEST_MANAGER_LEAVE_TXTJ, ManagerLeaveActivity.this));
                } else {
                    //我的审批
                    Intent intent = new Intent(ManagerLeaveActivity.this, ManagerLeaveWDSPActivity.class);
                    intent.putExtra("businessmemberId", businessmemberId);
                    startActivity(intent);
                }
            }
        });

        mtvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ManagerLeaveActivity.this,ManagerLeaveNEWActivity.class);
                intent.putExtra("businessmemberId", businessmemberId);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        //GridView初始化
        data.add(new HomeItemInfo("本月记录", "manager_qj_by", R.mipmap.btn_manager_qj_by));
        data.add(new HomeItemInfo("全部记录", "manager_qj_all", R.mipmap.btn_manager_qj_all));
        adatper = new HomeAdapter(this, data);
        mGridview.setAdapter(adatper);
        mGridview.setVisibility(View.VISIBLE);

        // Must be read before the feature check below, which sends this member ID.
        businessmemberId = getIntent().getStringExtra("businessmemberId");
        leaveCount = getIntent().getIntExtra("leaveCount",0);

        //判断是否购买请假功能，才能显示列表
        addReqeust(ManagerImp.getLeaveGZL(REQUEST_LEAVE_GZL, SystemResourceConstants.Resources.qjd.getCode(),businessmemberId, ManagerLeaveActivity.this));
    }

    /**
     * 请求用户权限，决定显示哪些功能项
     */
    private void requestLeaveShowItem() {
        // Shown here and dismissed in the REQUEST_USER_LIMIT branch or in either error callback.
        DialogUtil.showProgress(ManagerLeaveActivity.this);
        addReqeust(ManagerImp.getUserLimit(REQUEST_USER_LIMIT, QqyConstantPool.getID(this),businessmemberId,ManagerLeaveActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so on first display the count request is in flight
        // alongside the feature check.
        addReqeust(ManagerImp.getQYBZCount(REQUEST_MSG_COUNT,businessmemberId,QqyConstantPool.getID(this),ManagerLeaveActivity.this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        switch (actionId) {
            case REQUEST_MANAGER_LEAVE_TXTJ://图形统计
                URLvalueResult result = (URLvalueResult) object;
                // A null result opens nothing; the returned value is passed unchanged as the web
                // chart's url extra.
                if (result != null) {
                    Intent intent = new Intent(ManagerLeaveActivity.this, WebChartActivity.class);
                    intent.putExtra("name", "图形统计");
                    intent.putExtra("url", result.getValue());
                    intent.putExtra("flag", "txtj");
                    intent.putExtra("businessmemberId", businessmemberId);
                    startActivity(intent);
                }
                break;
            case REQUEST_USER_LIMIT:
                DialogUtil.dismissProgress();//关闭网络加载
                QXresult qxresult = (QXresult) object;
                if (qxresult != null) {
                    ArrayList<String> qx = qxresult.getData();
                    // An empty or missing permission list leaves the current tiles untouched, so
                    // the two placeholders stay.
                    if (qx != null && qx.size() > 0) {
                        data.clear();
                        // The list is rebuilt from scratch so repeated permission replies do not
                        // stack tiles; the last argument is the sort key that fixes the final
                        // order.
                        data.add(new HomeItemInfo("本月记录", "manager_qj_by", R.mipmap.btn_manager_qj_by,0,1));
                        data.add(new HomeItemInfo("全部记录", "manager_qj_all", R.mipmap.btn_manager_qj_all,0,2));
                        // For codes [qjdtj, qjdsp] the loop adds 图形统计 (sort 5) then 我的审批 (sort 3);
                        // after sorting the grid reads 本月记录, 全部记录, 我的审批, 图形统计. A code repeated in
                        // the reply adds its tile twice.
                        for (int i = 0; i < qxresult.getData().size(); i++) {
                            if (QJTJ.equals(qxresult.getData().get(i))) {
                                data.add(new HomeItemInfo("请假统计", "manager_qj_qjtj", R.mipmap.btn_manager_qjtj,0,4));
                            } else if (TXTJ.equals(qxresult.getData().get(i))) {
                                data.add(new HomeItemInfo("图形统计", "manager_qj_qjmx", R.mipmap.btn_manager_qj_qjmx,0,5));
                            } else if (WDSP.equals(qxresult.getData().get(i))) {
                                // Carries leaveCount as the tile's badge value, which is why a new
                                // Attendance count re-runs the permission request.
                                data.add(new HomeItemInfo("我的审批", "manager_qj_wdsp", R.mipmap.btn_manager_qj_wdsp,leaveCount,3));
                            }
                        }
                        //按sort排序
                        SortComparator comparator = new SortComparator();
                        Collections.sort(data,comparator);
                        adatper.notifyDataSetChanged();
                    }
                }
                break;
            case REQUEST_LEAVE_GZL:
                BooleanValueResult bResult = (BooleanValueResult) object;
                if(bResult != null){
                    // Only an enabled feature leads to the permission request; otherwise the tile
                    // area stays hidden and no progress dialog is shown.
                    if(bResult.isValue()){
                        linNoGZL.setVisibility(View.GONE);
                        linShowLeave.setVisibility(View.VISIBLE);
                        requestLeaveShowItem();
                    }else{
                        linNoGZL.setVisibility(View.VISIBLE);
                        linShowLeave.setVisibility(View.GONE);
                    }
                }
                break;
            case REQUEST_MSG_COUNT:
                MsgCountArrayResult msgReuslt = (MsgCountArrayResult) object;
                if(msgReuslt != null){
                    if(msgReuslt.getResult() != null && msgReuslt.getResult().size() > 0){
                        for(int i = 0;i<msgReuslt.getResult().size();i++){
                            // Each entry named Attendance updates the count and re-requests
                            // permissions, which rebuilds the tiles with the new badge value.
                            if(msgReuslt.getResult().get(i).getName().equals("Attendance")){
                                leaveCount = msgReuslt.getResult().get(i).getCount();
                                requestLeaveShowItem();
                            }
                        }
                    }

                }

                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // Dismissed for every action ID, including the count and chart requests that never showed
        // the dialog.
        DialogUtil.dismissProgress();//关闭网络加载
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    private class SortComparator implements Comparator {

        public int compare(Object lhs, Object rhs) {
            HomeItemInfo a = (HomeItemInfo) lhs;
            HomeItemInfo b = (HomeItemInfo) rhs;
            // Ascending by sort value; plain subtraction is enough because the sort keys used here
            // run from 1 to 5.
            return a.getSort() - b.getSort();
        }
    }

}
