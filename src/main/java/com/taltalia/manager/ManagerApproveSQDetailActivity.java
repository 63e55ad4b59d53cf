/*
 * Shows one approval request's detail and, when opened as a to-do item, lets the current user pass
 * it on, end the flow, or send it back. Intent extras supply the flow, the task id and the tenant
 * id. onCreate builds the views and sends requests for the step history and the attachments, and
 * every onResume fetches the flow detail again. All responses arrive in onSuccess, keyed by
 * request id, which fills the shared lists, records the last step's id and sequence, and refreshes
 * the header and carbon-copy row. People are picked in a contacts screen whose choice comes back
 * as a local broadcast, and saving posts one FlowStepDto built from these fields.
 */
package com.taltalia.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.service.DownloadService;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.contacts.ContactsPersonsActivity;
import com.taltalia.contacts.module.ContactPersonInfo;
import com.taltalia.contacts.utils.ContactDataUtil;
import com.taltalia.manager.adapter.ApproveStateAdapter;
import com.taltalia.manager.adapter.PicAdapter;
import com.taltalia.manager.adapter.SysFileAdapter;
import com.taltalia.manager.model.ApproveDetailResult;
import com.taltalia.manager.model.CBRInfoResult;
import com.taltalia.manager.model.StepResult;
import com.taltalia.manager.model.TaskSysFileEventResult;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.AuditFlowDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.CarbonCopyDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.FlowStepDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as the response listener to each request builder, so every result comes back
 * through onSuccess, onError or onErrorResponse, tagged with the action id it was built with.
 */
public class ManagerApproveSQDetailActivity extends BaseActivity {
    /**
     * The switch in onSuccess tells responses apart by these ids, so they only need to differ from
     * one another.
     */
    private final int REQUEST_APPLY_STATE = 1001;
    private final int REQUEST_GET_PIC = 1002;
    private final int REQUEST_SAVE_APPROVE = 1003;
    private final int REQUEST_APPROVAE_DETAIL = 1005;
    private final int REQUEST_CS = 1006;
    /**
     * These two are not request ids. initOriginDate compares its flag against CHOOSE_SP_CSR to
     * choose between the carbon-copy picker and the next-approver picker.
     */
    private final int CHOOSE_SP_CSR = 1007;
    private final int CHOOSE_SP_XJSPR = 1008;
    private TextView mTvApplyTitle;
    private TextView mTvApplyStates;
    private TextView mTvApplyContent;
    private NoScrollListView mNlvApproveState;
    private NoScrollListView mlvApprovePic;
    private NoScrollListView mNlvFile;

    /**
     * Step rows shown by madapter. The first entry is a row built locally for the applicant with
     * sequence 0, followed by the server's steps. The list is also sent to the carbon-copy picker.
     */
    private ArrayList<FlowStepDto> mlist;
    /**
     * Files whose field is "auditFlow" (images) go here, and files whose field is
     * "auditFlowAttachment" go into mFileList.
     */
    private ArrayList<UploadFileDto> mlistpic;
    private ArrayList<UploadFileDto> mFileList;
    private ApproveStateAdapter madapter;
    private PicAdapter picadapter;
    private SysFileAdapter mFileAdapter;

    private LinearLayout mLinCSR;
    private LinearLayout mLinSp;
    private LinearLayout mlinNextApprove;
    private TextView mTvApproveNext;
    private EditText mEtApprove;
    private TextView mTvEnsure;
    private TextView mTvBack;
    private TextView mtvCount;
    private CheckBox mSwichRount;
    private AuditFlowDto auditFlowDto;
    /**
     * Set from the last step in the step response and sent by saveApprove. They stay 0 and null
     * until that response arrives.
     */
    private int lastStep;
    private String spId;
    /**
     * Next approver picked in the contacts screen, written by the broadcast receiver. It must be
     * set before approving unless the finish switch is checked.
     */
    private ContactPersonInfo sprPersonDto;
    private TitleView mTitleview;
    private TextView mTvcsr;
    private LinearLayout mLinlvFile;
    /**
     * Mirrors the mSwichRount checkbox. When true, the flow ends at this step, the next-approver
     * row is hidden, and send-back is allowed.
     */
    private boolean isfinish = false;

    private LocalBroadcastManager lbm;
    private BroadcastReceiver receiver;
    /**
     * These empty defaults are replaced in initData by intent extras. They become null if an extra
     * is absent.
     */
    private String businessmemberId = "";
    private String taskId = "";

    /**
     * Member ids of the applicant and the current next approver, passed to the next-approver
     * picker. Ids are appended on every detail response, so the same id can appear more than once.
     */
    private ArrayList<String> mUncheckeablePersons = new ArrayList<>();
    /**
     * Only the first onResume shows the progress dialog. The detail response dismisses it.
     */
    private boolean isFirstTime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_sq_detail);
        // The isRegistered check avoids registering twice. Registration is what delivers
        // TaskSysFileEventResult to onEventMainThread.
        if (!app.getEventBus().isRegistered(this)) {
            app.getEventBus().register(this);
        }
        // initView must run first. updateView in initData writes into these views, and the
        // responses to initData's requests fill the adapters created there.
        initView();
        initData();
        addLisener();
    }

    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTitleview.setTitle("审批详情");
        mTitleview.setBack();
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTitleview.setRightTxt("抄送");
        mTvApplyTitle = (TextView) findViewById(R.id.tvApplyTitle);
        mTvApplyStates = (TextView) findViewById(R.id.tvApplyStates);
        mTvApplyContent = (TextView) findViewById(R.id.tvApplyContent);
        mNlvApproveState = (NoScrollListView) findViewById(R.id.nlvApproveState);
        mlvApprovePic = (NoScrollListView) findViewById(R.id.mlvApprovePic);
        mLinCSR = (LinearLayout) findViewById(R.id.linCSR);
        mTvcsr = (TextView) findViewById(R.id.tvcsr);
        mLinSp = (LinearLayout) findViewById(R.id.linSp);
        mlinNextApprove = (LinearLayout) findViewById(R.id.linNextApprove);
        mLinCSR = (LinearLayout) findViewById(R.id.linCSR);
        mTvcsr = (TextView) findViewById(R.id.tvcsr);
        mSwichRount = (CheckBox) findViewById(R.id.swichRount);
        mTvApproveNext = (TextView) findViewById(R.id.tvApproveNext);
        mEtApprove = (EditText) findViewById(R.id.etApprove);
        mTvEnsure = (TextView) findViewById(R.id.tvEnsure);
        mtvCount = (TextView) findViewById(R.id.tvCount);
        mTvBack = (TextView) findViewById(R.id.tvBack);
        mLinlvFile = (LinearLayout) findViewById(R.id.linlvFile);
        mNlvFile = (NoScrollListView) findViewById(R.id.nlvFile);
        // Each adapter wraps its list object, and later code mutates these lists in place, so
        // calling notifyDataSetChanged is enough to refresh the view.
        mlist = new ArrayList<>();
        madapter = new ApproveStateAdapter(mlist, this);
        mNlvApproveState.setAdapter(madapter);

        mlistpic = new ArrayList<>();
        picadapter = new PicAdapter(mlistpic, this);
        mlvApprovePic.setAdapter(picadapter);

        mFileList = new ArrayList<>();
        mFileAdapter = new SysFileAdapter(mFileList, this, app, "detail");
        mNlvFile.setAdapter(mFileAdapter);

        lbm = LocalBroadcastManager.getInstance(this);
        // Takes the contacts screen's choice. It stays registered until onDestroy, so a choice
        // made while this activity is hidden behind the picker still lands here.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.contacts.choosed.personinfo")) {
                    // The name is shown only when the "info" parcel is present. A broadcast
                    // without it still overwrites sprPersonDto with null.
                    sprPersonDto = intent.getParcelableExtra("info");
                    if (sprPersonDto != null) {
                        mTvApproveNext.setText(sprPersonDto.getName());
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.contacts.choosed.personinfo");
        lbm.registerReceiver(receiver, filter);
    }

    private void initData() {
        businessmemberId = getIntent().getStringExtra("businessmemberId");
        // The flow passed in fills the header at once, and it is replaced later by the server copy
        // in the detail response.
        auditFlowDto = (AuditFlowDto) getIntent().getSerializableExtra("applyInfo");
        taskId = getIntent().getStringExtra("taskId");
        updateView();
        //1、获取审批步骤
        addReqeust(ManagerImp.getSPZT(REQUEST_APPLY_STATE, taskId, businessmemberId, this));
        //2、图片和附件
        addReqeust(FileMobileImp.getPicByVehicleId(REQUEST_GET_PIC, taskId, this));
        // Both file requests use REQUEST_GET_PIC, so both responses go through the same branch in
        // onSuccess, which sorts the files by field.
        addReqeust(FileMobileImp.getPicRecordByIDandType(REQUEST_GET_PIC, taskId, "auditFlowAttachment", this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstTime) {
            isFirstTime = false;
            DialogUtil.showProgress(this);
        }
        //请求返回的单子详情
        addReqeust(ManagerImp.getApproveDetail(REQUEST_APPROVAE_DETAIL, taskId, businessmemberId, this));
    }

    private void addLisener() {
        mEtApprove.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed length. At 80 or more it shows a limit toast and caps the
                // display at "80/80", but the text itself is not cut. For example, " abc " shows
                // "3/80".
                String content = mEtApprove.getText().toString().trim();
                if (!StringUtils.isEmpty(content)) {
                    if (content.length() >= 80) {
                        Toast.makeText(ManagerApproveSQDetailActivity.this, "最多只能输入80字", Toast.LENGTH_SHORT).show();
                        mtvCount.setText("80/80");
                    } else {
                        mtvCount.setText(content.length() + "/80");
                    }
                }
            }
        });
        // The title's right button opens the carbon-copy picker.
        mTitleview.setRightTxtClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //抄送
                initOriginDate(businessmemberId, CHOOSE_SP_CSR);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when ViewUtils.isDoubleClick returns true. These listeners are
        // attached only in updateView, and only when the "needdo" extra is present.
        if (!ViewUtils.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.tvApproveNext:
                    initOriginDate(businessmemberId, CHOOSE_SP_XJSPR);
                    break;
                // Approve sends status 1. Unless the flow is being ended, a next approver must be
                // chosen first.
                case R.id.tvEnsure:
                    if (isfinish) {
                        //通过
                        saveApprove(1);
                    } else {
                        if(sprPersonDto!=null) {
                            saveApprove(1);
                        }else{
                            Toast.makeText(this,"请选择下级审批人或结束流程",Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // Send-back sends status 2 and is allowed only while the finish switch is checked.
                case R.id.tvBack:
                    //退回
                    if (isfinish) {
                        saveApprove(2);
                    } else {
                        //不可以退回没结束的任务
                        Toast.makeText(this, "请先结束流程", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
    }

    /**
     * Builds a new FlowStepDto for the last step (spId, lastStep) with the logged-in user as
     * approver. It wraps a minimal AuditFlowDto that carries only the flow id and the optional
     * next approver, then posts it. In updateView, status 1 is labelled archived and status 2
     * returned. Nothing is sent while auditFlowDto is null.
     */
    private void saveApprove(int status) {
        if (auditFlowDto != null) {
            FlowStepDto flowStepDto = new FlowStepDto();
            flowStepDto.setId(spId);
            flowStepDto.setTenantId(businessmemberId);
            AuditFlowDto auditFlow = new AuditFlowDto();
            auditFlow.setId(auditFlowDto.getId());
            if (sprPersonDto != null) {
                auditFlow.setNextApprover(sprPersonDto.getMemberId());
                auditFlow.setNextApproverName(sprPersonDto.getName());
            }
            flowStepDto.setAuditFlow(auditFlow);
            flowStepDto.setStepSequence(lastStep);
            flowStepDto.setApprover(QqyConstantPool.getID(this));
            flowStepDto.setApproverName(QqyConstantPool.getUserRealName(this));
            // The opinion is attached only when the field is non-empty, and it is sent untrimmed,
            // unlike the trimmed text the counter measures.
            if (!StringUtils.isEmpty(mEtApprove.getText().toString()))
                flowStepDto.setAuditOpinion(mEtApprove.getText().toString());
            flowStepDto.setStatus(status);
            flowStepDto.setFinished(isfinish);
            addReqeust(ManagerImp.saveApproveSP(flowStepDto, REQUEST_SAVE_APPROVE, this));
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        switch (actionId) {
            case REQUEST_APPLY_STATE:
                // Runs only for a non-empty step list. The applicant row is built from whichever
                // auditFlowDto is current: the intent copy, or the server copy if the detail
                // response came first.
                StepResult stepResult = (StepResult) object;
                if (stepResult != null) {
                    ArrayList<FlowStepDto> result = stepResult.getData();
                    if (result != null && result.size() > 0) {
                        //申请人作为第一步显示
                        FlowStepDto flowStepDto = new FlowStepDto();
                        flowStepDto.setAuditFlow(auditFlowDto);
                        flowStepDto.setApprover(auditFlowDto.getApplicant());
                        flowStepDto.setApproverName(auditFlowDto.getApplicantName());
                        flowStepDto.setOptime(auditFlowDto.getOptime());
                        flowStepDto.setStatus(0);
                        flowStepDto.setStepSequence(0);
                        mlist.add(flowStepDto);
                        mlist.addAll(result);
                        madapter.notifyDataSetChanged();
                        // The last server step is the one this user acts on. For example, steps
                        // with sequences 1 and 2 make the list applicant(0), 1, 2, and spId and
                        // lastStep come from step 2.
                        spId = result.get(result.size() - 1).getId();
                        lastStep = result.get(result.size() - 1).getStepSequence();
                    }
                }
                break;
            case REQUEST_GET_PIC:
                // Handles both file responses. Each file is sorted by its field string, and files
                // with any other field are dropped.
                UploadFileDtoList picfileDto = (UploadFileDtoList) object;
                if (picfileDto != null) {
                    ArrayList<UploadFileDto> tempPicList = picfileDto.getData();
                    if (tempPicList.size() > 0) {
                        mFileList.clear();
                        for (UploadFileDto fileDto : tempPicList) {
                            if (fileDto.getField().equals("auditFlow")) {
                                mlistpic.add(fileDto);
                            } else if (fileDto.getField().equals("auditFlowAttachment")) {
                                mFileList.add(fileDto);
                            }
                        }
                    }
                    // The image list and the attachment section are hidden whenever their lists
                    // are empty.
                    if (mlistpic.size() > 0) {
                        mlvApprovePic.setVisibility(View.VISIBLE);
                    } else {
                        mlvApprovePic.setVisibility(View.GONE);
                    }
                    picadapter.notifyDataSetChanged();
                    if (mFileList.size() > 0) {
                        mLinlvFile.setVisibility(View.VISIBLE);
                    } else {
                        mLinlvFile.setVisibility(View.GONE);
                    }
                    mFileAdapter.notifyDataSetChanged();
                }
                break;
            // The carbon-copy check response is only cast, and nothing on screen changes.
            case REQUEST_CS:
                BaseResult noticeDto = (BaseResult) object;
                break;
            // On code "0", broadcasts "com.approve.sp.finish" through the local broadcast manager
            // and closes. Any other code shows a submit-failed toast and keeps the screen open.
            case REQUEST_SAVE_APPROVE:
                WSResult wsResult = new WSResult();
                if (wsResult.getCode().equals("0")) {
                    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
                    Intent intent = new Intent("com.approve.sp.finish");
                    lbm.sendBroadcast(intent);
                    finish();
                } else {
                    Toast.makeText(this, "审批提交失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_APPROVAE_DETAIL:
                // Closes the dialog shown by the first onResume.
                DialogUtil.dismissProgress();
                ApproveDetailResult result = (ApproveDetailResult) object;
                if (result != null) {
                    auditFlowDto = result.getResult();
                    // When opened with type "cs", finds this user's carbon-copy entry, where the
                    // last match wins, and sends the check request. If no entry matches, the id
                    // sent is "".
                    if (getIntent().hasExtra("type") && getIntent().getStringExtra("type").equals("cs")) {
                        List<CarbonCopyDto> ccList = auditFlowDto.getCcList();
                        String ccId = "";
                        for (int i = 0; i < ccList.size(); i++) {
                            if (ccList.get(i).getMemberId().equals(QqyConstantPool.getID(this))) {
                                ccId = ccList.get(i).getId();
                            }
                        }
                        addReqeust(ManagerImp.CheckCS(REQUEST_CS, ccId, businessmemberId, this));
                    }
                    // Names are joined with a trailing comma, and the last character is then
                    // dropped. For example, A and B give "A,B," and then "A,B".
                    if (auditFlowDto.getCcList() != null && auditFlowDto.getCcList().size() > 0) {
                        mLinCSR.setVisibility(View.VISIBLE);
                        List<CarbonCopyDto> ccList = auditFlowDto.getCcList();
                        String showCSR = "";
                        for (int i = 0; i < ccList.size(); i++) {
                            showCSR += ccList.get(i).getRealName() + ",";
                        }
                        if (!StringUtils.isEmpty(showCSR)) {
                            showCSR = showCSR.substring(0, showCSR.length() - 1);
                            mTvcsr.setText(showCSR);
                        }
                    } else {
                        mLinCSR.setVisibility(View.GONE);
                    }
                    // Refreshes the header from the server copy and, with "needdo", attaches the
                    // same listeners again.
                    updateView();
                    mUncheckeablePersons.add(auditFlowDto.getApplicant());
                    mUncheckeablePersons.add(auditFlowDto.getNextApprover());
                }
                break;
        }
    }

    /**
     * Runs from initData and after each detail response. Without the "needdo" extra, the screen is
     * view-only and none of the action listeners are attached.
     */
    private void updateView() {
        if (auditFlowDto != null) {
            if (getIntent().hasExtra("needdo")) {
                //待办时显示审批操作区
                mLinSp.setVisibility(View.VISIBLE);

                // Checking the box hides the next-approver row and sets isfinish. Unchecking
                // reverses both.
                mSwichRount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mlinNextApprove.setVisibility(View.GONE);
                            isfinish = true;
                        } else {
                            mlinNextApprove.setVisibility(View.VISIBLE);
                            isfinish = false;
                        }
                    }
                });
                mTvApproveNext.setOnClickListener(this);
                mTvEnsure.setOnClickListener(this);
                mTvBack.setOnClickListener(this);
                mtvCount.setOnClickListener(this);
            }
            mTvApplyTitle.setText(auditFlowDto.getTypeName());
            // Only statuses 0, 1 and 2 have labels. Any other status leaves the text as it was.
            if (auditFlowDto.getStatus() == 0) {
                mTvApplyStates.setText("待审批");
            } else if (auditFlowDto.getStatus() == 1) {
                mTvApplyStates.setText("归档");
            } else if (auditFlowDto.getStatus() == 2) {
                mTvApplyStates.setText("退回");
            }
            mTvApplyContent.setText(auditFlowDto.getContent());
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // For any action id, the dialog is closed and a generic retry toast is shown.
        DialogUtil.dismissProgress();
        Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        // The toast depends on the network state. On a connected, normal network nothing is shown.
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initView and onCreate.
        lbm.unregisterReceiver(receiver);
        if (app.getEventBus().isRegistered(this)) {
            app.getEventBus().unregister(this);
        }
    }

    /**
     * Loads the tenant's person list with its own listener, separate from the activity callbacks,
     * so its action id 1 never reaches the switch in onSuccess. Each PersonDto becomes a
     * ContactPersonInfo, and the list is saved through ContactDataUtil as the picker's data.
     * ContactsPersonsActivity then opens in one of two modes by flag. Nothing opens when the list
     * is empty or the request fails.
     */
    private void initOriginDate(String businessMemberId, final int flag) {
        DialogUtil.showProgress(this);
        final ArrayList<ContactPersonInfo> mlistorigin = new ArrayList<>();
        addReqeust(ManagerImp.getJBRList(1, 500, businessMemberId, 1, new ResponseLinstener() {
            @Override
            public void onSuccess(int actionId, Object object) {
                DialogUtil.dismissProgress();
                CBRInfoResult cbrInfoResult = (CBRInfoResult) object;
                if (cbrInfoResult != null && cbrInfoResult.getResult() != null && cbrInfoResult.getResult().size() > 0) {
                    ArrayList<PersonDto> tempPersons = cbrInfoResult.getResult();
                    for (int i = 0; i < tempPersons.size(); i++) {
                        ContactPersonInfo personInfo = new ContactPersonInfo();
                        personInfo.setId(tempPersons.get(i).getId());
                        personInfo.setName(tempPersons.get(i).getMember().getRealName());
                        personInfo.setMemberId(tempPersons.get(i).getMember().getId());
                        personInfo.setIsChoose(2);
                        personInfo.setLogo(tempPersons.get(i).getMember().getLogo());
                        mlistorigin.add(personInfo);
                    }
                }
                if (mlistorigin.size() > 0) {
                    ContactDataUtil.getInstance().SaveOriginalData(ManagerApproveSQDetailActivity.this, mlistorigin);
                    // Carbon-copy mode needs auditFlowDto and sends the flow, the step list and
                    // the task id.
                    if (flag == CHOOSE_SP_CSR) {
                        if (auditFlowDto != null) {
                            Intent intent = new Intent();
                            intent.setClass(ManagerApproveSQDetailActivity.this, ContactsPersonsActivity.class);
                            intent.putExtra("tenantId", businessmemberId);
                            intent.putExtra("auditFlowDto", auditFlowDto);
                            intent.putExtra("FlowStepDtos", mlist);
                            intent.putExtra("taskId", taskId);
                            // Counts each pair of a carbon-copy member and a step with the same
                            // approver. For example, carbon copies {A, B} and approvers {X, A, A}
                            // give 2.
                            int csrcount = 0;
                            List<CarbonCopyDto> ccdList = auditFlowDto.getCcList();
                            if (ccdList != null && mlist != null && mlist.size() > 0) {
                                for (int i = 0; i < ccdList.size(); i++) {
                                    for (int j = 0; j < mlist.size(); j++) {
                                        if (ccdList.get(i).getMemberId().equals(mlist.get(j).getApprover())) {
                                            csrcount++;
                                        }
                                    }
                                }
                            }
                            intent.putExtra("csrCount", csrcount);
                            intent.putExtra("checkType", "10002");
                            intent.putExtra("typleRole", "spcsr");
                            startActivity(intent);
                        }
                    } else {
                        // Next-approver mode sends the ids to exclude and, when one is already
                        // chosen, that member id as a one-element list.
                        Intent intentSP = new Intent();
                        intentSP.setClass(ManagerApproveSQDetailActivity.this, ContactsPersonsActivity.class);
                        intentSP.putExtra("checkType", "10001");
                        intentSP.putExtra("typleRole", "xjspr");
                        intentSP.putExtra("tenantId", businessmemberId);
                        intentSP.putExtra("uncheckablePerson", mUncheckeablePersons);
                        intentSP.putExtra("taskId", taskId);
                        if (sprPersonDto != null) {
                            ArrayList<String> sprPersonDtos = new ArrayList<>();
                            sprPersonDtos.add(sprPersonDto.getMemberId());
                            intentSP.putStringArrayListExtra("sprPersonDto", sprPersonDtos);
                        }
                        startActivity(intentSP);
                    }
                }
            }

            @Override
            public void onErrorResponse(int actionId, VolleyError error) {
                DialogUtil.dismissProgress();
            }

            @Override
            public void onError(int actionId, Object object) {
                DialogUtil.dismissProgress();
                if (!NetworkUtils.isConnected(ManagerApproveSQDetailActivity.this)) {
                    Toast.makeText(ManagerApproveSQDetailActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ManagerApproveSQDetailActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * EventBus calls this on the main thread. Code 2 starts DownloadService with the file's url
     * appended to QqyUrlConstants.FILEHTTPURL, and all other codes are ignored.
     */
    public void onEventMainThread(TaskSysFileEventResult result) {
        if (result != null) {
            if (result.getCode() == 2) {
                //下载
                Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, DownloadService.class);
                intent.putExtra("url", QqyUrlConstants.FILEHTTPURL + result.getFile().getUrl());
                intent.putExtra("filename", result.getFile().getFileRealName());
                startService(intent);
            }
        }
    }
}
