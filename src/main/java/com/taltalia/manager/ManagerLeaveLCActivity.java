/*
 * Shows the approval detail of one workflow instance: the creator, the creation time, an overall
 * status, and a list with one row per approval step. initData reads recordId and businessMemberId
 * from the launching intent and asks ManagerImp.viewFlowInstance for a FlowInstanceViewDto. On
 * success, onUpDataView fills the header and builds flowList from two sources: step details
 * already recorded, then defined steps not yet reached. The inner adapter reads the same flowList
 * to draw each row. onCreate must call initView before initData, because the response callback
 * writes into the views and the adapter that initView creates.
 */
package com.taltalia.manager;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.DashView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.model.LeaveFLowStepInfo;
import com.zf.qqcy.dataService.workflow.api.v1.dto.FlowDefineDto;
import com.zf.qqcy.dataService.workflow.api.v1.dto.FlowDefineStepDto;
import com.zf.qqcy.dataService.workflow.api.v1.dto.FlowInstanceDto;
import com.zf.qqcy.dataService.workflow.api.v1.dto.FlowInstanceStepDetailDto;
import com.zf.qqcy.dataService.workflow.api.v1.dto.FlowInstanceViewDto;

import java.util.ArrayList;
import java.util.List;

public class ManagerLeaveLCActivity extends BaseActivity {
    private TitleView mMtitleView;

    private TextView tvSPRc;
    private TextView mTvTime;
    private TextView mTvStatus;
    private ListView mNlvLeaveLC;
    private SPLCAdapter adapter;
    /**
     * Action id passed with the request; the listener receives it as actionId but none of its
     * callbacks check it.
     */
    private final int REQUEST_FLOW=1001;
    private String recordId;
    private String businessMemberId;
    /**
     * Row model shared by the builder methods and SPLCAdapter. Rows are only ever appended here,
     * and the adapter reads them by position.
     */
    private ArrayList<LeaveFLowStepInfo> flowList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_leave_lc);
        // Order matters: initData's callback touches tvSPRc, mNlvLeaveLC and adapter, which are
        // null until initView has run.
        initView();
        initData();
    }

    private void initView() {
        mMtitleView= (TitleView) findViewById(R.id.mtitleView);
        mMtitleView.setBack();
        mMtitleView.setLeftBtnImg(R.mipmap.icon_back);
        mMtitleView.setTitle("审批详情");
        tvSPRc= (TextView) findViewById(R.id.tvSPRc);
        mTvTime= (TextView) findViewById(R.id.tvTime);
        mTvStatus= (TextView) findViewById(R.id.tvStatus);
        mNlvLeaveLC= (ListView) findViewById(R.id.nlvLeaveLC);
        // The adapter is attached while flowList is still empty, so getCount returns 0 until
        // onUpDataView adds rows and calls notifyDataSetChanged.
        adapter=new SPLCAdapter();
        mNlvLeaveLC.setAdapter(adapter);
    }


    private  void initData(){
        //获取流水号
        recordId=getIntent().getStringExtra("recordId");
        //获取当前用户编号
        businessMemberId=getIntent().getStringExtra("businessMemberId");
        // Both extras may be absent, in which case null is passed through to the request; the
        // listener below handles every outcome.
        addReqeust(ManagerImp.viewFlowInstance(REQUEST_FLOW,recordId,businessMemberId,new ResponseLinstener() {
            @Override
            public void onSuccess(int actionId, Object object) {
                // A null payload leaves the screen exactly as initView set it up, with empty
                // header fields and an empty list.
                if(object!=null){
                    // The cast assumes this action always yields a FlowInstanceViewDto; any other
                    // type would throw ClassCastException here.
                    FlowInstanceViewDto fivd= (FlowInstanceViewDto) object;
                    onUpDataView(fivd);
                }
            }
            @Override
            public void onErrorResponse(int actionId, VolleyError error) {
                // Both failure paths dismiss the progress dialog first. When the network is
                // connected and not weak, no toast is shown for a Volley error.
                DialogUtil.dismissProgress();
                if (!NetworkUtils.isConnected(ManagerLeaveLCActivity.this)) {
                    Toast.makeText(ManagerLeaveLCActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
                } else if (NetworkUtils.isConnectedToWeakNetwork(ManagerLeaveLCActivity.this)) {
                    Toast.makeText(ManagerLeaveLCActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(int actionId, Object object) {
                DialogUtil.dismissProgress();
                Toast.makeText(ManagerLeaveLCActivity.this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }));
    }
    //根据进度，重新绘制UI
    private void onUpDataView(FlowInstanceViewDto fivd){
        // Header fields are filled only when getInstance() is non-null, but the step list is still
        // built from the define and details even without an instance.
        if(fivd!=null){
            FlowInstanceDto flowinstace=fivd.getInstance();
            if(flowinstace!=null){
                tvSPRc.setText(flowinstace.getCreateUserName());
                mTvTime.setText(DateUtil.dataFormat(flowinstace.getOptime(),"yyyy-MM-dd HH:mm")+"  创建流程");
                // The icon, color and text depend only on flowFlag. 120 gets the yes icon in
                // green, 110 and 100 share the wait icon in orange, and 130 gets the no icon in
                // red. Any other flag leaves the status view as the layout defines it.
                if(flowinstace.getFlowFlag()==120){
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_approve_yes68);
                    // setCompoundDrawables draws nothing for a drawable that has empty bounds.
                    // Bounds are set to the drawable's minimum size before it is placed above the
                    // text.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//这一步必须要做,否则不会显示.
                    mTvStatus.setCompoundDrawables(null, drawable, null, null);
                    mTvStatus.setTextColor(ContextCompat.getColor(this, R.color.text_green_right));
                    mTvStatus.setText("完成");
                }else if(flowinstace.getFlowFlag()==110||flowinstace.getFlowFlag()==100){
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_approve_wate86);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//这一步必须要做,否则不会显示.
                    mTvStatus.setCompoundDrawables(null, drawable, null, null);
                    mTvStatus.setTextColor(ContextCompat.getColor(this, R.color.text_orange_sp));
                    mTvStatus.setText("审批中");
                }else if(flowinstace.getFlowFlag()==130){
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_approve_no86);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//这一步必须要做,否则不会显示.
                    mTvStatus.setCompoundDrawables(null, drawable, null, null);
                    mTvStatus.setTextColor(ContextCompat.getColor(this, R.color.text_red_finish));
                    mTvStatus.setText(flowinstace.getFlowFlagName());
                    mTvStatus.setText("退回");
                }
            }
            FlowDefineDto fiv=fivd.getDefine();
            List<FlowInstanceStepDetailDto> fsd=fivd.getDetails();
            // All three of details, define and define steps must be present. Otherwise no row is
            // added and the list ends up hidden.
            if(fsd!=null&&fiv!=null&&fiv.getSteps()!=null){
                if(fsd.size()>0){
                    // Fewer details than defined steps means the flow has not reached its end. For
                    // example, 2 details against 4 defined steps gives 2 recorded rows followed by
                    // the pending ones from addUnfinishedApproveInfo. With as many or more
                    // details, only the recorded rows are shown.
                    if(fsd.size()<fiv.getSteps().size()){
                        //已完成的
                        initflowList(fsd);
                        //未完成的
                        addUnfinishedApproveInfo(fiv,fsd);
                    }else{
                        initflowList(fsd);
                    }
                }else{
                    //没有进度
                    List<FlowDefineStepDto> steps=fiv.getSteps();
                    if(steps!=null&&steps.size()>0) {
                        for (int i=0;i<steps.size();i++) {
                            LeaveFLowStepInfo stepInfo=new LeaveFLowStepInfo();
                            stepInfo.setStepName(steps.get(i).getStepName());
                            // The approver text joins roles and range. For example, roles "A" with
                            // range "B" gives "A【B】", and an empty range gives just "A".
                            if(!StringUtils.isEmpty(steps.get(i).getRoleUserRange())){
                                stepInfo.setNextApprovePersonInfo(steps.get(i).getRoles()+"【"+steps.get(i).getRoleUserRange()+"】");
                            }else{
                                stepInfo.setNextApprovePersonInfo(steps.get(i).getRoles());
                            }
                            stepInfo.setApproveStatus(110);
                            flowList.add(stepInfo);
                        }
                    }
                }
            }
        }
        // The list is hidden when no row was built, and it is refreshed otherwise.
        if(flowList.size()>0){
            mNlvLeaveLC.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }else {
            mNlvLeaveLC.setVisibility(View.GONE);
        }
    }
    //已经办理的流程步骤
    private void initflowList(List<FlowInstanceStepDetailDto> fsd){
        // Each detail becomes one row in server order, carrying the step name, note, operator
        // name, time formatted as yyyy-MM-dd HH:mm, and the detail's own status. getFlowStep()
        // must be non-null for every detail.
        for (int i=0;i<fsd.size();i++) {
            LeaveFLowStepInfo stepInfo=new LeaveFLowStepInfo();
            stepInfo.setStepName(fsd.get(i).getFlowStep().getStepName());
            stepInfo.setApproveIdea(fsd.get(i).getNote());
            stepInfo.setApprovePersonName(fsd.get(i).getOpUserName());
            stepInfo.setDealTime(DateUtil.dataFormat(fsd.get(i).getOptime(),"yyyy-MM-dd HH:mm"));
            stepInfo.setApproveStatus(fsd.get(i).getStatus());
            flowList.add(stepInfo);
        }
    }
    //添加未办理的流程步骤
    private void addUnfinishedApproveInfo(FlowDefineDto fiv,List<FlowInstanceStepDetailDto> fsd){
        // The last recorded detail marks how far the flow has gone. Its step id is looked up among
        // the defined steps, and rows are added only for the steps after it.
        FlowInstanceStepDetailDto lastStepDto=fsd.get(fsd.size()-1);
        List<FlowDefineStepDto> fdsd=fiv.getSteps();
        int currentPosition=0;
        for (int i=0;i<fdsd.size();i++) {
            // The scan does not stop at a match, so if an id repeats, the last match wins. If
            // nothing matches, currentPosition stays 0 and every defined step is appended as
            // pending after the recorded rows.
            if(fdsd.get(i).getId().equals(lastStepDto.getFlowStep().getId())){
                currentPosition=i+1;
            }
        }
        // Example: with 4 defined steps and the last detail matching index 1, currentPosition is
        // 2, so steps 2 and 3 are added with status 110.
        for(int j=currentPosition;j<fdsd.size();j++){
            FlowDefineStepDto nextStepinfo=fdsd.get(j);
            LeaveFLowStepInfo stepInfo=new LeaveFLowStepInfo();
            stepInfo.setStepName(nextStepinfo.getStepName());
            if(!StringUtils.isEmpty(nextStepinfo.getRoleUserRange())){
                stepInfo.setNextApprovePersonInfo(nextStepinfo.getRoles()+"【"+nextStepinfo.getRoleUserRange()+"】");
            }else{
                stepInfo.setNextApprovePersonInfo(nextStepinfo.getRoles());
            }
            stepInfo.setApproveStatus(110);
            flowList.add(stepInfo);
        }
    }
    /**
     * Renders flowList rows, and reads the list live on every call, so a change only becomes
     * visible after notifyDataSetChanged.
     */
    private  class  SPLCAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return flowList.size();
        }

        @Override
        public Object getItem(int position) {
            return flowList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no id of their own, so the position stands in as the id.
            return position;
        }
        private  class   ViewHolder{
            private TextView mTvLineFinish;//已完成的线条
            private DashView mDvLineFinishing;//未完成的虚线
            private ImageView mIv_finish;//是否完成的图标
            private TextView mTvFlowName;//流程名称
            private TextView mTvFlowTime;//流程所进行的时间
            private TextView mTvspr;//审批人或即将审批人
            private TextView mTvSPyj;//审批意见
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row inflates the layout once and caches its views in a tag. A recycled row
            // reuses the cached views, so every visibility and text set below must be set again
            // for each position.
            ViewHolder holder=null;
            if (convertView==null){
                holder=new ViewHolder();
                // The layout is inflated with a null parent, so its root layout params are not
                // applied against the ListView.
                convertView= LayoutInflater.from(ManagerLeaveLCActivity.this).inflate(R.layout.adapter_manager_leave_lc,null);
                holder.mTvLineFinish=(TextView)convertView.findViewById(R.id.tvLineFinish);
                holder.mDvLineFinishing=(DashView)convertView.findViewById(R.id.dvLineFinishing);
                holder.mIv_finish=(ImageView)convertView.findViewById(R.id.iv_finish);
                holder.mTvFlowName=(TextView)convertView.findViewById(R.id.tvFlowName);
                holder.mTvFlowTime=(TextView)convertView.findViewById(R.id.tvFlowTime);
                holder.mTvspr=(TextView)convertView.findViewById(R.id.tvspr);
                holder.mTvSPyj=(TextView)convertView.findViewById(R.id.tvSPyj);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder) convertView.getTag();
            }
            // Status 110 is the pending row written by both pending builders. It shows the dashed
            // line, the wait icon and the next approver text, and it hides the opinion.
            if(flowList.get(position).getApproveStatus()==110){
                holder.mTvLineFinish.setVisibility(View.GONE);
                holder.mDvLineFinishing.setVisibility(View.VISIBLE);
                holder.mIv_finish.setImageDrawable(ContextCompat.getDrawable(ManagerLeaveLCActivity.this,R.mipmap.icon_approve_wate));
                holder.mTvspr.setText(flowList.get(position).getNextApprovePersonInfo());
                holder.mTvSPyj.setVisibility(View.GONE);
            }else if (flowList.get(position).getApproveStatus()==120){
                holder.mTvLineFinish.setVisibility(View.VISIBLE);
                holder.mDvLineFinishing.setVisibility(View.GONE);
                holder.mIv_finish.setImageDrawable(ContextCompat.getDrawable(ManagerLeaveLCActivity.this,R.mipmap.icon_approve_yes));
                holder.mTvspr.setText(flowList.get(position).getApprovePersonName());
                if(!StringUtils.isEmpty(flowList.get(position).getApproveIdea())){
                    holder.mTvSPyj.setVisibility(View.VISIBLE);
                    holder.mTvSPyj.setText(flowList.get(position).getApproveIdea());
                }else {
                    holder.mTvSPyj.setVisibility(View.GONE);
                }
            }else if(flowList.get(position).getApproveStatus()==130){
                holder.mTvLineFinish.setVisibility(View.VISIBLE);
                holder.mDvLineFinishing.setVisibility(View.GONE);
                holder.mIv_finish.setImageDrawable(ContextCompat.getDrawable(ManagerLeaveLCActivity.this,R.mipmap.icon_approve_no));
                holder.mTvspr.setText(flowList.get(position).getApprovePersonName());
                if(!StringUtils.isEmpty(flowList.get(position).getApproveIdea())){
                    holder.mTvSPyj.setVisibility(View.VISIBLE);
                    holder.mTvSPyj.setText(flowList.get(position).getApproveIdea());
                }else {
                    holder.mTvSPyj.setVisibility(View.GONE);
                }
            }
            // These two are set for every status. Pending rows never had a deal time set, so their
            // time view gets whatever the model's default is.
            holder.mTvFlowName.setText(flowList.get(position).getStepName());
            holder.mTvFlowTime.setText(flowList.get(position).getDealTime());
            return convertView;
        }
    }
}
