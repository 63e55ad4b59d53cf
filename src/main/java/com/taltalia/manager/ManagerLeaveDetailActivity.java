/*
 * Shows one leave request passed in through the launching Intent and lets the current user approve
 * or reject it. onCreate binds the views, fills them from the request and then asks the server for
 * an approval token together with the earlier approval steps. The token reply either closes the
 * screen or reveals the flow list. An approve or reject tap then sends the token, a status code
 * and the typed note back to the server. Both requests report back through onSuccess, onError and
 * onErrorResponse, keyed by the two action ids.
 */
package com.taltalia.manager;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.adapter.LeaveFlowAdapter;
import com.taltalia.manager.model.GetTokenResult;
import com.taltalia.manager.model.LeaveFlowInfo;
import com.zf.qqcy.dataService.finance.api.v1.dto.FlowAuditDto;
import com.zf.qqcy.dataService.oa.attendance.api.v1.dto.AttendanceDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/** 请假详情 */
public class ManagerLeaveDetailActivity extends BaseActivity {
    /**
     * Action ids passed with each request so the shared callbacks can tell the token reply from
     * the submit reply.
     */
    private final int REQUEST_LEAVE_TOKEN = 1001;
    private final int REQUEST_SUBMIT = 1002;
    private TitleView mTitleview;
    private TextView mTvSpName;
    private TextView mTvSPstates;
    private TextView mTvLeaveCount;
    private TextView mTvLeaveXZ;
    private TextView mTvDepartment;
    private TextView mTvWork;
    private TextView mTvStart;
    private TextView mTvEnd;
    private TextView mTvContent;
    private TextView mTvTime;
    private EditText mEtSP;
    private TextView mTvTG;
    private TextView mTvBack;
    private TextView tvCount;
    private LinearLayout mLinSpxq;
    private NoScrollListView mNlvspxq;

    /**
     * Leave record read from the Intent in initData; its id and tenant id are used by both
     * requests.
     */
    private AttendanceDto info;
    /**
     * Set from the token reply; starts empty and is sent unchanged with the approve or reject
     * request.
     */
    private String token = "";
    /**
     * Last chosen decision code, written in onClick just before submitting.
     */
    private int status;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_detail);
        // Views must be bound before initData writes to them, and listeners are attached last.
        initView();
        initData();
        addLisener();
    }

    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTitleview.setTitle("请假详情");
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTitleview.setBack();
        mTvSpName = (TextView) findViewById(R.id.tvSpName);
        mTvSPstates = (TextView) findViewById(R.id.tvSPstates);
        mTvLeaveCount = (TextView) findViewById(R.id.tvLeaveCount);
        mTvLeaveXZ = (TextView) findViewById(R.id.tvLeaveXZ);
        mTvDepartment = (TextView) findViewById(R.id.tvDepartment);
        mTvWork = (TextView) findViewById(R.id.tvWork);
        mTvStart = (TextView) findViewById(R.id.tvStart);
        mTvEnd = (TextView) findViewById(R.id.tvEnd);
        mTvContent = (TextView) findViewById(R.id.tvContent);
        mTvTime = (TextView) findViewById(R.id.tvTime);
        mEtSP = (EditText) findViewById(R.id.etSP);
        mTvTG = findViewById(R.id.tvTG);
        mTvBack = findViewById(R.id.tvBack);

        tvCount = findViewById(R.id.tvCount);

        mLinSpxq = findViewById(R.id.linSpxq);
        mNlvspxq = findViewById(R.id.nlvspxq);
    }

    private void initData() {
        // The launching screen must supply the record under the "detailinfo" key, because every
        // line below reads from it.
        info = (AttendanceDto) getIntent().getSerializableExtra("detailinfo");
        mTvSpName.setText(info.getQjrName());
        mTvLeaveCount.setText("请假天数：" + info.getTs() + "天");
        mTvLeaveXZ.setText("请假性质：" + info.getLxmc());
        if (StringUtils.isEmpty(info.getOrgName())) {
            mTvDepartment.setText("所属部门：");
        } else {
            mTvDepartment.setText("所属部门：" + info.getOrgName());
        }
        // Any half-day flag other than "0" is shown as afternoon, so "1" and unexpected values
        // both read as afternoon. The same rule applies to the start and end times below.
        if (info.getWorksx().equals("0")) {
            mTvWork.setText("上班时间："
                    + DateUtil.dataFormat(info.getWorkTime(), "yyyy/MM/dd")
                    + "  上午");
        } else {
            mTvWork.setText("上班时间："
                    + DateUtil.dataFormat(info.getWorkTime(), "yyyy/MM/dd")
                    + "  下午");
        }
        if (info.getStartsx().equals("0")) {
            mTvStart.setText("开始时间："
                    + DateUtil.dataFormat(info.getStartTime(), "yyyy/MM/dd")
                    + "  上午");
        } else {
            mTvStart.setText("开始时间："
                    + DateUtil.dataFormat(info.getStartTime(), "yyyy/MM/dd")
                    + "  下午");
        }
        if (info.getEndsx().equals("0")) {
            mTvEnd.setText("结束时间："
                    + DateUtil.dataFormat(info.getEndTime(), "yyyy/MM/dd")
                    + "  上午");
        } else {
            mTvEnd.setText("结束时间："
                    + DateUtil.dataFormat(info.getEndTime(), "yyyy/MM/dd")
                    + "  下午");
        }
        // With no remark, the remark view is hidden instead of being left empty.
        if (!StringUtils.isEmpty(info.getBz())) {
            mTvContent.setText(info.getBz());
        } else {
            mTvContent.setVisibility(View.GONE);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(info.getOptime());
        mTvTime.setText("创建于：" + DateUtil
                .dataFormat(info.getOptime(), "yyyy-MM-dd HH:mm"));
        // The token request starts once the page is filled, so its progress dialog covers a page
        // that is already drawn.
        requestToken();
    }

    private void addLisener() {
        mTvTG.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mEtSP
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                            int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                            int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The counter shows the current length against 80, so typing "abc" shows
                        // "3/80" and clearing the field shows "0/80".
                        String spstr = mEtSP.getText().toString();
                        if (spstr.length() > 0) {
                            tvCount.setText(spstr.length() + "/80");
                        } else {
                            tvCount.setText("0/80");
                        }
                    }
                });
    }

    /**
     * Every reply dismisses the progress dialog first, including the submit reply, which never
     * opened one.
     */
    @Override public void onSuccess(int actionId, Object object) {

        DialogUtil.dismissProgress();
        switch (actionId) {

        case REQUEST_LEAVE_TOKEN:
            GetTokenResult result = (GetTokenResult) object;
            this.token = result.getToken();
            // An empty token is taken to mean the request has already been handled. The user is
            // told so and the screen closes without showing the flow.
            if (StringUtils.isEmpty(token)) {
                Toast.makeText(this, "这条请假信息已被审批", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                ArrayList<LeaveFlowInfo> details = result.getDetails();
                // The approval history section is shown only when the reply carries at least one
                // step, and is hidden for a null or empty list.
                if (details != null && details.size() > 0) {
                    mLinSpxq.setVisibility(View.VISIBLE);
                    LeaveFlowAdapter madapter = new LeaveFlowAdapter(details,
                            this);
                    mNlvspxq.setAdapter(madapter);
                } else {
                    mLinSpxq.setVisibility(View.GONE);
                }
            }
            break;

        case REQUEST_SUBMIT:
            BaseResult resultsubmit = (BaseResult) object;
            // Only code 0 reports success, returns RESULT_OK to the caller and closes the screen.
            // Any other code leaves the page open with no message.
            if (resultsubmit.getCode() == 0) {
                Toast.makeText(this, "审批提交成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }
            break;
        }
    }

    /**
     * Builds the audit record from the leave record's tenant and id, the signed-in user's id and
     * real name, and the current time. It sends the record without a progress dialog, and the
     * reply arrives in onSuccess under REQUEST_SUBMIT.
     */
    private void submitApprove(String token, int status) {
        FlowAuditDto flowAuditDto = new FlowAuditDto();
        flowAuditDto.setTenantId(info.getTenantId());// 企业id
        flowAuditDto.setBusinessid(info.getId());
        flowAuditDto.setUserId(QqyConstantPool.getID(this));
        flowAuditDto.setUserName(QqyConstantPool.getUserRealName(this));
        flowAuditDto.setStatus((status));
        // The note is sent as typed and may be empty.
        String note = mEtSP.getText().toString();
        flowAuditDto.setNote(note);
        flowAuditDto.setToken(token);
        flowAuditDto.setOptime(new Date(System.currentTimeMillis()));
        addReqeust(ManagerImp.CommitSP(REQUEST_SUBMIT, flowAuditDto, this));
    }

    /**
     * Transport-level failures for either request show one generic retry message.
     */
    @Override public void onErrorResponse(int actionId, VolleyError error) {
        DialogUtil.dismissProgress();
        Toast.makeText(ManagerLeaveDetailActivity.this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * A message appears only when the device is offline or on a weak network. Errors with a normal
     * connection close the dialog silently.
     */
    @Override public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        if (!NetworkUtils.isConnected(ManagerLeaveDetailActivity.this)) {
            Toast.makeText(ManagerLeaveDetailActivity.this, "请检查网络连接",
                    Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils
                .isConnectedToWeakNetwork(ManagerLeaveDetailActivity.this)) {
            Toast.makeText(ManagerLeaveDetailActivity.this,
                    "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void onClick(View v) {
        // The double-click guard drops rapid repeat taps, so one tap sends at most one approval.
        if (!ViewUtils.isDoubleClick())
            switch (v.getId()) {

            case R.id.tvTG:// 通过
                // Approve sends status 120 and reject sends 130, each with the token from the
                // earlier reply.
                status = 120;
                submitApprove(token, status);
                break;
            case R.id.tvBack:// 驳回
                status = 130;
                submitApprove(token, status);
                break;
            }
    }

    /**
     * Opens the progress dialog that the success or error callback later closes. The request
     * identifies the leave record, its tenant and the current user.
     */
    private void requestToken() {
        DialogUtil.showProgress(ManagerLeaveDetailActivity.this);
        addReqeust(ManagerImp.getToken(REQUEST_LEAVE_TOKEN, info.getId(),
                info.getTenantId(), QqyConstantPool.getID(this), this));
    }
}
