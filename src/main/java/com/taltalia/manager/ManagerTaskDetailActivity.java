/*
 * Shows one to-do task in detail and lets the user act on it according to how the screen was
 * opened. onCreate finds the views, reads the intent extras and wires the listeners, and every
 * onResume asks the server for the task. The detail reply fills the completion text, voice clips,
 * circulation names and discussion fragment, then updateView sets the action bars by type and
 * state and sends two file queries whose replies fill the picture grid and attachment list. Voice
 * clips play through one shared MediaPlayer driven by a checkbox, and attachment downloads arrive
 * as event-bus events that start DownloadService.
 */
package com.taltalia.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.service.DownloadService;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.MsgDialog;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.showpic.ShowPictrueActivity;
import com.taltalia.manager.adapter.SysFileAdapter;
import com.taltalia.manager.model.SaveResult;
import com.taltalia.manager.model.TaskDiscuss;
import com.taltalia.manager.model.TaskSysFileEventResult;
import com.taltalia.vehiclemanager.modle.Pictrue;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.oa.task.api.v1.dto.TaskCCDto;
import com.zf.qqcy.dataService.oa.task.api.v1.dto.TaskDiscussDto;
import com.zf.qqcy.dataService.oa.task.api.v1.dto.TodoTaskDto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Network replies come back through the overridden onSuccess, onErrorResponse and onError, keyed
 * by the request code passed to each addReqeust call.
 */
public class ManagerTaskDetailActivity extends BaseActivity {
    private TitleView mTitleview;
    private TextView mTvName,mTvStartTime,mTvEndTime,mTvContent;
    /**
     * Audio toggle: checked is the idle state and unchecked means a clip is playing or preparing;
     * initView starts it checked.
     */
    private CheckBox mIvVideo;
    private LinearLayout mrelVioce,mlinVandP,mlinCSR,mLinTaskCL; //音频,附件,是否传阅,执行情况
    private LinearLayout mLinOperations,mLinOperationsCG;  //操作
    private NoScrollGridView mGvPic; //照片
    private PicAdapter madapter;
    private MediaPlayer mediaPlayer;
    private FrameLayout FrameTL;
    private TextView mTvTL,mTvFinish,mTvCGsubmit,mTvcgedit,mTvcgDelete,mTvContnetcl;
    private MsgDialog msgDialog;
    /**
     * Read from the "type" extra with a default of 1; it picks which action bars show and which
     * follow-up request updateView sends.
     */
    private int type;
    private TextView tvNamecjr,mtvcsr,tvNumber;
    /**
     * Id of the current user's circulation record, found in the detail reply; it stays empty when
     * the user is not among the recipients, and that value is still what checkTaskCS is sent with.
     */
    private String ccId="";
    /**
     * Request codes are passed into each request and switched on in onSuccess; both file queries
     * share REQUEST_GET_PIC, so their two replies run through the same branch.
     */
    private final int REQUEST_GET_PIC = 1001;
    private final int REQUEST_TASK_DETAIL = 1003;
    private final int REQUEST_CHECK_CS = 1004;//查看落实传阅
    private final int REQUEST_CHECK_TL= 1007;//查看任务
    private final int COMMIT_TASK = 1005;//提交草稿
    private final int DELETE_TASK = 1006;//删除草稿
    private ArrayList<Pictrue> picList = new ArrayList<>();
    /**
     * Voice clips rebuilt from each detail reply; every entry's url holds only a file id and its
     * ext name is "mp3".
     */
    private ArrayList<UploadFileDto> videoList = new ArrayList<>();

    private LocalBroadcastManager lbm;
    private BroadcastReceiver bcr;
    private String realName="";
    private String businessmemberId="";//经办人参数
    private String taskId="";//任务id
    /**
     * Starts as the "info" extra and is replaced by each non-null detail reply; its id and tenant
     * id key every request, so the extra must be present before onResume runs.
     */
    private TodoTaskDto todoTaskDto;//任务信息
    private NoScrollListView nlvFile; //文件展示
    /**
     * Shared by reference with mFileAdapter, so it is changed in place and the adapter is notified
     * rather than the list being replaced.
     */
    private ArrayList<UploadFileDto> mFileList;
    private LinearLayout linlvFile;
    private SysFileAdapter mFileAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData hides mLinOperationsCG and sets the
        // adapter on nlvFile, both found in initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_task_detail);
        // The isRegistered check keeps the activity from being registered on the event bus twice.
        if (!app.getEventBus().isRegistered(this)) {
            app.getEventBus().register(this);
        }
        initView();
        initData();
        addLisener();
    }

    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTitleview.setBack();
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTitleview.setTitle("任务详情");

        mTvName = (TextView)findViewById(R.id.tvName);
        mTvStartTime = (TextView)findViewById(R.id.tvStartTime);
        mTvContent = (TextView)findViewById(R.id.tvContent);
        mTvEndTime = (TextView) findViewById(R.id.tvEndTime);
        tvNamecjr = (TextView)findViewById(R.id.tvNamecjr);
        tvNumber = (TextView)findViewById(R.id.tvNumber);
        mtvcsr = (TextView)findViewById(R.id.tvcsr);
        mrelVioce = (LinearLayout)findViewById(R.id.relVioce);
        mlinVandP = (LinearLayout)findViewById(R.id.linVandP);
        linlvFile = (LinearLayout)findViewById(R.id.linlvFile);
        mlinCSR = (LinearLayout)findViewById(R.id.linCSR);
        mIvVideo = (CheckBox)findViewById(R.id.ivVideo);
        mGvPic = (NoScrollGridView)findViewById(R.id.gvPic);
        FrameTL = (FrameLayout)findViewById(R.id.FrameTL);
        mLinOperations = (LinearLayout)findViewById(R.id.linOperations);
        mLinOperations = (LinearLayout)findViewById(R.id.linOperations);
        mTvTL = (TextView)findViewById(R.id.tvTL);
        mTvFinish = (TextView)findViewById(R.id.tvFinish);

        mLinOperationsCG = (LinearLayout)findViewById(R.id.linOperationsCG);
        mTvCGsubmit = (TextView)findViewById(R.id.tvCGsubmit);
        mTvcgedit = (TextView)findViewById(R.id.tvcgedit);
        mTvcgDelete = (TextView)findViewById(R.id.tvcgDelete);

        mLinTaskCL = (LinearLayout)findViewById(R.id.linTaskCL);
        mTvContnetcl = (TextView)findViewById(R.id.tvContnetcl);
        nlvFile = (NoScrollListView) findViewById(R.id.nlvFile);
        // Checked is the stopped state; unchecking it later is what starts playback.
        mIvVideo.setChecked(true);

        mGvPic.setVisibility(View.GONE);
        mrelVioce.setVisibility(View.GONE);


        // A local broadcast with action "com.task.add.finish" closes this screen; the receiver is
        // removed in onDestroy.
        lbm = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("com.task.add.finish");
        bcr = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        lbm.registerReceiver(bcr, intentFilter);
    }

    @Override
    public void onResume() {
        // The detail is requested on every resume, so coming back from the discussion or edit
        // screens reloads the task, its lists and the discussion fragment.
        super.onResume();
        addReqeust(ManagerImp.GetTaskDetail(REQUEST_TASK_DETAIL,todoTaskDto.getId(),todoTaskDto.getTenantId(),ManagerTaskDetailActivity.this));
    }

    private void initData() {
        type = getIntent().getIntExtra("type",1);//1指挥中心新增的任务待办。2指挥中心新增的任务传阅 3我负责的任务待办 4我负责的任务传阅
        todoTaskDto = (TodoTaskDto) getIntent().getSerializableExtra("info");
        realName = getIntent().getStringExtra("realName");
        businessmemberId = getIntent().getStringExtra("businessmemberId");
        taskId = getIntent().getStringExtra("taskId");
        if(taskId!=null) {
            if(StringUtils.isEmpty(todoTaskDto.getId())){
                todoTaskDto.setId(taskId);
            }
        }
        // The draft bar starts hidden; updateView shows it only for type 3 with state 0.
        mLinOperationsCG.setVisibility(View.GONE);

        mFileList = new ArrayList<>();
        mFileAdapter = new SysFileAdapter(mFileList,ManagerTaskDetailActivity.this,app,"detail");
        nlvFile.setAdapter(mFileAdapter);
    }

    private void addLisener() {
        // Checking stops playback; unchecking plays the first entry tagged "mp3", checking index 0
        // and then index 1. Since every entry built from the detail reply is tagged "mp3", the
        // first clip is the one that plays.
        mIvVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mIvVideo.setChecked(true);
                    stop();
                }else{
                    if(videoList.size()>0){
                        mIvVideo.setChecked(false);
                        if(videoList.get(0).getExtName().equals("mp3")){
                            play(videoList.get(0).getUrl());
                        }else if(videoList.get(1).getExtName().equals("mp3")){
                            play(videoList.get(1).getUrl());
                        }
                    }
                }
            }
        });

        // Opens the completion screen with the current task and closes this one, so going back
        // does not return here.
        mTvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ManagerTaskDetailActivity.this, ManagerTaskCLActivity.class);
                intent.putExtra("todoTaskDto",todoTaskDto);
                startActivity(intent);
                finish();
            }
        });
        // The discussion screen stays above this one; when it closes, onResume reloads the detail
        // and rebuilds the discussion fragment.
        mTvTL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ManagerTaskDetailActivity.this,ManagerTaskAddDiscussActivity.class);
                intent.putExtra("todoTaskDto",todoTaskDto);
                intent.putExtra("realName",realName);
                startActivity(intent);
            }
        });
        // The three draft buttons share the onClick method below.
        mTvCGsubmit.setOnClickListener(this);
        mTvcgedit.setOnClickListener(this);
        mTvcgDelete.setOnClickListener(this);
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        switch (actionId){
            case REQUEST_GET_PIC:
                UploadFileDtoList fileDtos = (UploadFileDtoList) object;
                ArrayList<UploadFileDto> filedtoList = fileDtos!=null ? fileDtos.getData() : null;
                if(filedtoList!=null && filedtoList.size()>0){
                    for(UploadFileDto fileDto:filedtoList){
                        if(fileDto.getField().equals("todotask")) {
                            picList.add(new Pictrue(fileDto.getId(), fileDto.getUrl(), "1"));
                        }else if(fileDto.getField().equals("todoTaskAttachment")){ //附件
                            mFileList.add(fileDto);
                        }
                    }
                }

                if(picList.size()==0){
                    mGvPic.setVisibility(View.GONE);
                }else{
                    mGvPic.setVisibility(View.VISIBLE);
                    // A new PicAdapter is built on each reply, always over the same picList
                    // instance.
                    madapter = new PicAdapter(picList);
                    mGvPic.setAdapter(madapter);
                }
                if(mFileList.size()==0){
                    linlvFile.setVisibility(View.GONE);
                }else{
                    linlvFile.setVisibility(View.VISIBLE);
                    mFileAdapter.notifyDataSetChanged();
                }
                // videoList is already filled at this point, since these queries are sent only
                // from updateView at the end of the detail branch.
                if(picList.size()==0&&videoList.size()==0&&mFileList.size()==0){
                    mlinVandP.setVisibility(View.GONE);
                }else {
                    mlinVandP.setVisibility(View.VISIBLE);
                }
                break;
            case REQUEST_TASK_DETAIL:
                TodoTaskDto result = (TodoTaskDto) object;
                if(result !=null){
                    // The reply replaces the task, so later requests and the draft and completion
                    // screens use the server's copy.
                    todoTaskDto = result;
                    // The completion section shows only when the reply carries wcqk text.
                    if(!StringUtils.isEmpty(todoTaskDto.getWcqk())){
                        mLinTaskCL.setVisibility(View.VISIBLE);
                        mTvContnetcl.setText(todoTaskDto.getWcqk());
                    }else{
                        mLinTaskCL.setVisibility(View.GONE);
                    }

                    // Each voice file id becomes an entry tagged "mp3". The url holds only the id,
                    // which play() prefixes with FILEHTTPURL. Every reply replaces the earlier
                    // entries, since each resume asks again.
                    videoList.clear();
                    ArrayList<String> yuyin = (ArrayList<String>) result.getFileId();
                    if(yuyin != null&&yuyin.size()>0){
                        for(int i=0; i< yuyin.size();i++){
                            UploadFileDto filtDto=new UploadFileDto();
                            filtDto.setUrl(yuyin.get(i));
                            filtDto.setExtName("mp3");
                            videoList.add(filtDto);
                        }
                    }
                    if(videoList.size()==0){
                        mrelVioce.setVisibility(View.GONE);
                    }else{
                        mrelVioce.setVisibility(View.VISIBLE);
                    }

                    // Names are joined with a trailing comma that is then cut off; for example,
                    // recipients A and B give "A,B," and then "A,B". When several records match
                    // the user's id, the last one sets ccId. An empty or null list leaves
                    // mlinCSR's visibility unchanged.
                    List<TaskCCDto> taskCCDtos = todoTaskDto.getTaskCcList();
                    if(taskCCDtos!=null&&taskCCDtos.size()>0){
                        String showJBR = "";
                        for (int i=0;i<taskCCDtos.size();i++){
                            showJBR +=taskCCDtos.get(i).getRealName()+",";   //一个任务可以传阅的人可以有多个
                            if(taskCCDtos.get(i).getMemberId()!=null&&taskCCDtos.get(i).getMemberId().equals(QqyConstantPool.getID(this))){
                                ccId = taskCCDtos.get(i).getId();    // 当前用户的传阅记录
                            }
                        }
                        mlinCSR.setVisibility(View.VISIBLE);
                        // Once the loop has run, the string is never empty, because each pass adds
                        // at least a comma.
                        if(!StringUtils.isEmpty(showJBR)){
                            showJBR = showJBR.substring(0,showJBR.length()-1);
                            mtvcsr.setText(showJBR);
                        }
                    }

                    // Discussion DTOs are copied field by field into TaskDiscuss objects for the
                    // fragment. replace() swaps out any earlier fragment in FrameTL, so repeated
                    // resumes do not stack copies.
                    ArrayList<TaskDiscussDto> taskDiscussDtos = (ArrayList<TaskDiscussDto>) result.getDiscussions();
                    if(taskDiscussDtos!=null&&taskDiscussDtos.size()>0){
                        FrameTL.setVisibility(View.VISIBLE);
                        discussInfos= new ArrayList<>();
                        discussInfos.addAll(taskDiscussDtos);
                        ArrayList<TaskDiscuss> taskDiscussDtostemp=new ArrayList<>();
                        for (int i = 0;i<discussInfos.size();i++){
                            TaskDiscuss  taskDiscuss = new TaskDiscuss();
                            taskDiscuss.setId(discussInfos.get(i).getId());
                            taskDiscuss.setContent(discussInfos.get(i).getContent());
                            taskDiscuss.setFileId(discussInfos.get(i).getFileId());
                            taskDiscuss.setInvokeNoError(discussInfos.get(i).isInvokeNoError());
                            taskDiscuss.setMemberId(discussInfos.get(i).getMemberId());
                            taskDiscuss.setOptime(discussInfos.get(i).getOptime());
                            taskDiscuss.setPicId(discussInfos.get(i).getPicId());
                            taskDiscuss.setRealName(discussInfos.get(i).getRealName());
                            taskDiscuss.setSchema(discussInfos.get(i).getSchema());
                            taskDiscuss.setTaskId(discussInfos.get(i).getTaskId());
                            taskDiscuss.setTenantId(discussInfos.get(i).getTenantId());
                            taskDiscussDtostemp.add(taskDiscuss);
                        }
                        getSupportFragmentManager().beginTransaction().replace(R.id.FrameTL, ManagerTaskDiscussFragment.getInstance(taskDiscussDtostemp)).commit();
                    }else{
                        FrameTL.setVisibility(View.GONE);
                    }
                }else{
                    // With a null reply, only the circulation section is hidden; updateView below
                    // still runs on the previous task.
                    mlinCSR.setVisibility(View.GONE);
                }
                updateView();
                break;
            case REQUEST_CHECK_CS://查看接收人
                BaseResult result1 = (BaseResult) object;
                break;
            case REQUEST_CHECK_TL://查看任务
                BaseResult result2 = (BaseResult) object;
                break;
            case COMMIT_TASK:
                // The progress dialog is dismissed and the screen closes whatever the result code;
                // the toast shows only for code 0.
                DialogUtil.dismissProgress();
                SaveResult saveresult = (SaveResult) object;
                if(saveresult.getCode()==0){
                    Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
            case DELETE_TASK:
                // Same handling as commit: close regardless, toast only on code 0.
                DialogUtil.dismissProgress();
                SaveResult saveresultDELETE = (SaveResult) object;
                if(saveresultDELETE.getCode()==0){
                    Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
            default:
                break;
        }
    }
    private void updateView() {
        // Type 1 shows the operations bar and sends viewTask with the user id. Type 2 hides it and
        // sends checkTaskCS with ccId. Type 3 shows the draft bar only at state 0, hides
        // operations at states 0 and 100, hides the finish button and sends viewTask. Type 4 is
        // type 3 without the draft bar and sends checkTaskCS. Any other type only fills the shared
        // fields below.
        if(todoTaskDto!=null){
            tvNumber.setText(todoTaskDto.getTaskNumber());
            if(type==1){
                mLinOperations.setVisibility(View.VISIBLE);
                mTvName.setText("经办人："+todoTaskDto.getJbr());
                tvNamecjr.setText("创建人："+todoTaskDto.getCjr());
                addReqeust(ManagerImp.viewTask(REQUEST_CHECK_TL,todoTaskDto.getId(),QqyConstantPool.getID(this),todoTaskDto.getTenantId(),ManagerTaskDetailActivity.this));
            }else if(type==2){
                mLinOperations.setVisibility(View.GONE);
                mTvName.setText("经办人："+todoTaskDto.getJbr());  //todoTaskDto的jbr是这个任务的经办人
                tvNamecjr.setText("创建人："+todoTaskDto.getCjr());
                addReqeust(ManagerImp.checkTaskCS(REQUEST_CHECK_CS,ccId,todoTaskDto.getTenantId(),ManagerTaskDetailActivity.this));
            }else if(type==3){
                if(todoTaskDto.getState() ==0){
                    mLinOperationsCG.setVisibility(View.VISIBLE);
                }else{
                    mLinOperationsCG.setVisibility(View.GONE);
                }
                if(todoTaskDto.getState() ==0||todoTaskDto.getState() ==100){
                    mLinOperations.setVisibility(View.GONE);
                }else{
                    mLinOperations.setVisibility(View.VISIBLE);
                }
                mTvFinish.setVisibility(View.GONE);
                mTvName.setText("经办人："+todoTaskDto.getJbr());
                tvNamecjr.setText("创建人："+todoTaskDto.getCjr());
                addReqeust(ManagerImp.viewTask(REQUEST_CHECK_TL,todoTaskDto.getId(),QqyConstantPool.getID(this),todoTaskDto.getTenantId(),ManagerTaskDetailActivity.this));
            }else if(type==4){
                mTvFinish.setVisibility(View.GONE);
                if(todoTaskDto.getState() ==0||todoTaskDto.getState() ==100){
                    mLinOperations.setVisibility(View.GONE);
                }else{
                    mLinOperations.setVisibility(View.VISIBLE);
                }
                mTvName.setText("经办人："+todoTaskDto.getJbr());
                tvNamecjr.setText("创建人："+todoTaskDto.getCjr());
                addReqeust(ManagerImp.checkTaskCS(REQUEST_CHECK_CS,ccId,todoTaskDto.getTenantId(),ManagerTaskDetailActivity.this));
            }
            // Dates are shown as yyyy-MM-dd followed by a fixed suffix.
            mTvStartTime.setText(DateUtil.dataFormat(todoTaskDto.getCzDate(),"yyyy-MM-dd")+"    创建");
            mTvContent.setText(todoTaskDto.getRwnr());
            mTvEndTime.setText(DateUtil.dataFormat(todoTaskDto.getJzrq(),"yyyy-MM-dd")+"    截止");
            // Both lists are emptied before the two queries, so each detail load starts fresh
            // instead of appending to the pictures and files from the previous resume.
            picList.clear();
            mFileList.clear();
            addReqeust(FileMobileImp.getPicRecordByIDandType(REQUEST_GET_PIC,todoTaskDto.getId(),"todotask",ManagerTaskDetailActivity.this));
            addReqeust(FileMobileImp.getPicRecordByIDandType(REQUEST_GET_PIC,todoTaskDto.getId(),"todoTaskAttachment",ManagerTaskDetailActivity.this));
        }
    }

    /**
     * Filled by each detail reply with a new list; it only feeds the TaskDiscuss conversion.
     */
    private ArrayList<TaskDiscussDto> discussInfos;

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // The progress dialog is dismissed for any failed request; a toast shows only when there
        // is no connection or the network is weak, otherwise the failure is silent.
        DialogUtil.dismissProgress();
        if(!NetworkUtils.isConnected(this)){
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        }else if(NetworkUtils.isConnectedToWeakNetwork(this)){
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onError(int actionId, Object object) {
        // Every request code gets the same generic toast here.
        DialogUtil.dismissProgress();
        Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onClick(View v) {
        // Clicks for which ViewUtils.isDoubleClick() returns true are ignored, so a fast second
        // tap does not send a second commit or delete.
        if(!ViewUtils.isDoubleClick()){
            switch (v.getId()){
                case R.id.tvCGsubmit: // 草稿箱提交
                    DialogUtil.showProgress(ManagerTaskDetailActivity.this);
                    addReqeust(ManagerImp.CommitTask(COMMIT_TASK,todoTaskDto.getId(),todoTaskDto.getTenantId(),ManagerTaskDetailActivity.this));
                    break;
                case R.id.tvcgedit: // 草稿箱编辑
                    // The edit screen opens above this one, so onResume reloads the task after
                    // editing.
                    Intent intent = new Intent();
                    intent.setClass(ManagerTaskDetailActivity.this, ManagerTaskAddActivity.class);
                    intent.putExtra("carnfo",todoTaskDto);
                    intent.putExtra("businessmemberId",businessmemberId);
                    intent.putExtra("userRealName",realName);
                    intent.putExtra("type","edit");
                    startActivity(intent);
                    break;
                case R.id.tvcgDelete: // 草稿箱删除
                    // Delete first asks for confirmation; only the confirm listener shows progress
                    // and sends the request, and cancel just closes the dialog.
                    msgDialog = new MsgDialog(this,"任务","您确定要删除此条任务吗？"
                            , new MsgDialog.SubmitListener() {
                        @Override
                        public void onClick() {
                            msgDialog.dismiss();
                            DialogUtil.showProgress(ManagerTaskDetailActivity.this);
                            addReqeust(ManagerImp.DeleteTask(DELETE_TASK,todoTaskDto.getId(),todoTaskDto.getTenantId(),ManagerTaskDetailActivity.this));
                        }
                    }, new MsgDialog.CanclListener() {
                        @Override
                        public void onClick() {
                            msgDialog.dismiss();
                        }
                    });
                    msgDialog.show();
                    break;
            }
        }
    }

    /**
     * One player is reused for all clips. The stream is prepared in the background and playback
     * starts once it is ready. If anything fails, the trace is printed and nothing plays.
     */
    private void play(String url){
        // The player is created lazily on first play and then kept for later clips.
        if(mediaPlayer==null){
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        //播放前停止上一次的播放

        if(mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        //reset resets the internal state of a MediaPlayer to the same state right after construction.
        // Therefore, if a MediaPlayer object is in a prepared, started, stopped or playback completed state,
        // you must call reset to bring it back to the Idle state before you can start it again.
        try {
            // The stored url is only a file id, so the base FILEHTTPURL is prefixed here.
            mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL+url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only if the toggle is still unchecked, so checking it while
                    // the stream is still preparing stops the clip from starting.
                    if(!mIvVideo.isChecked()){
                        mp.start();
                    }
                }
            });
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Finishing a clip puts the toggle back to its checked, idle state, ready for
                    // the next tap.
                    mIvVideo.setChecked(true);
                    stop();
                }
            });
        } catch (IllegalArgumentException | SecurityException | IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    private void stop(){
        // A player that is still preparing is not stopped here; onPrepared then finds the box
        // checked and does not start it.
        if(mediaPlayer!=null){
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
        }
    }
    @Override
    public void onPause(){
        super.onPause();
        // Audio stops when the screen leaves the foreground, and a stream still preparing is
        // dropped so it cannot start later.
        if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }else if(mediaPlayer!=null){
            mediaPlayer.reset();
        }
    }
    @Override
    public void onDestroy(){
        // The receiver and event-bus registration made in onCreate are removed here.
        super.onDestroy();
        lbm.unregisterReceiver(bcr);
        if (app.getEventBus().isRegistered(this)) {
            app.getEventBus().unregister(this);
        }
    }

    /**
     * The bus calls this on the main thread. Only code 2 starts a download, passing the full url
     * and the file's real name to DownloadService; other codes and null events are ignored.
     */
    public void onEventMainThread(TaskSysFileEventResult result) {
        if(result != null) {
            if(result.getCode()==2) {
                Toast.makeText(this,"开始下载",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, DownloadService.class);
                intent.putExtra("url", QqyUrlConstants.FILEHTTPURL + result.getFile().getUrl());
                intent.putExtra("filename",result.getFile().getFileRealName());
                startService(intent);
            }
        }
    }


    /**
     * Read-only grid over the shared picList: the delete and main-picture controls are hidden, and
     * a tap opens the picture viewer.
     */
    private class PicAdapter extends BaseAdapter {
        ArrayList<Pictrue> picList;
        public PicAdapter(ArrayList<Pictrue> picList){
            this.picList=picList;
        }

        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public Object getItem(int position) {
            return picList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final PicViewHolder holder;
            if (convertView == null) {
                holder = new PicViewHolder();
                convertView = LayoutInflater.from(ManagerTaskDetailActivity.this).inflate(R.layout.adapter_imgup_rv_mainpic, null);
                holder.imgContent =(NetworkImageView) convertView.findViewById(R.id.iv_content);
                holder.imgDel = (ImageView)convertView.findViewById(R.id.iv_del);
                holder.ivContentlocal = (ImageView)convertView.findViewById(R.id.iv_contentlocal);
                holder.ivMainpic = (ImageView)convertView.findViewById(R.id.iv_mainpic);
                holder.tvSetMain = (TextView)convertView.findViewById(R.id.tvSetMain);
                // These two views are hidden once, at inflation; recycled rows keep that state.
                holder.ivMainpic.setVisibility(View.GONE);
                holder.tvSetMain.setVisibility(View.GONE);
                convertView.setTag(holder);
            }else {
                holder = (PicViewHolder) convertView.getTag();
            }

                // Each bind shows the network image from the file url and hides the local image
                // and the delete button.
                holder.imgContent.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setVisibility(View.GONE);
                holder.imgContent.setImageUrl(QqyUrlConstants.FILEHTTPURL + picList.get(position).getUrl(), App.getImageLoader());
                holder.imgDel.setVisibility(View.GONE);
                holder.imgDel.setClickable(false);

            // The viewer gets every picture whose url is not "default"; the tapped position is
            // passed as its index in the full list.
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(picList.size()>0){
                        ArrayList<Pictrue> tempPicList = new ArrayList<>();
                        for(int i=0;i<picList.size();i++){
                            if(!picList.get(i).getUrl().equals("default")){
                                tempPicList.add(picList.get(i));
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(ManagerTaskDetailActivity.this,ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            });
            return  convertView;
        }

    }

    /**
     * Row views cached as the convert view's tag, so getView skips the findViewById calls on
     * recycled rows.
     */
    private class PicViewHolder{
        private NetworkImageView imgContent;
        private ImageView imgDel,ivContentlocal,ivMainpic;
        private TextView tvSetMain;
    }
}
