package com.taltalia.manager;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.imnjh.imagepicker.SImagePicker;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.model.UploadFileResult;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.BitMapUtil;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.FileUtils;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.ChoicePhotoDialog;
import com.taltalia.common.widget.GifView;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.showpic.ShowPictrueActivity;
import com.taltalia.contacts.ContactsPersonsActivity;
import com.taltalia.contacts.module.ContactPersonInfo;
import com.taltalia.contacts.utils.ContactDataUtil;
import com.taltalia.manager.adapter.SysFileAdapter;
import com.taltalia.manager.model.CBRInfoResult;
import com.taltalia.manager.model.SaveResult;
import com.taltalia.manager.model.TaskSysFileEventResult;
import com.taltalia.vehiclemanager.modle.Pictrue;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.oa.task.api.v1.dto.TaskCCDto;
import com.zf.qqcy.dataService.oa.task.api.v1.dto.TodoTaskDto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 任务创建页面
 */
public class ManagerTaskAddActivity extends BaseActivity {
    private TitleView mTitleview;
    private EditText mEtTaskContent;
    /**
     * Pictures already stored on the server (from "1"). saveTask rebuilds it from the grid, each
     * finished photo upload appends to it, and saveInfoTask turns its picture ids into the task's
     * picId list. The delete handler removes entries by object.
     */
    private ArrayList<Pictrue>picIdUrlMap=new ArrayList<>();
    private NoScrollGridView mGridview_task;
    private NoScrollListView nlvSysfile;
    private TextView mTvCount;
    private TextView mTvPicCount;
    private PicAdapter madapter;
    /**
     * Backing list of the photo grid, passed by reference to PicAdapter. Real pictures come first,
     * and while there are fewer than 10 a placeholder whose url is "default" sits at the end, so
     * the shown count is usually size minus one.
     */
    private ArrayList<Pictrue> mpicList;
    private SysFileAdapter mFileAdapter;
    /**
     * Attachment records shown by SysFileAdapter; their ids become the task's attachmentId list,
     * and the iv_au handler stops adding once it holds 10.
     */
    private ArrayList<UploadFileDto> mFileList;

    private TextView mTvTime;
    private TextView mTvPerson;
    private TextView mTvFinishTask;
    private TextView mtvCSP;
    private LocalBroadcastManager lbm;

    /**
     * Set only by updateView from a loaded task; the submit check uses it instead of
     * jbrchoosePerson whenever type is non-empty.
     */
    private String jbrCheckedId;

    private String content;
    /**
     * Chosen date; stays null until a date later than the reference is picked, is cleared again by
     * a rejected pick, and must be non-null to submit.
     */
    private Date jzrqSTR;
    /**
     * Read twice from the same extra key: as a string in initView, then overwritten in initData by
     * getSerializableExtra. It is sent as the tenant id and to the person lookup.
     */
    private String businessmemberId;
    /**
     * "edit" loads an existing task; an empty value means a new task, which changes the submit
     * check and what happens after a successful save.
     */
    private String type;
    private TodoTaskDto todoTaskDto;
    private String userRealName;
    /**
     * Not activity request codes: they are passed to initOriginDate as the flag choosing which
     * picker mode to open.
     */
    private final int CHOOSE_JBR=1007;
    private final int CHOOSE_CSR=1008;
    private ContactPersonInfo jbrchoosePerson=null;
    /**
     * Replaced as a whole on every multi-pick broadcast and rebuilt by updateView from the task's
     * cc list.
     */
    private ArrayList<ContactPersonInfo> csrPersonDto=new ArrayList<>();

    /**
     * Action ids handed to network calls and matched in onSuccess; REQUEST_GET_FIlE is shared by
     * the audio and attachment record loads, which are told apart by each record's field.
     */
    private final int REQUEST_UPLOAD_SOUND=1001;
    private final int REQUEST_UPLOAD_PIC=1002;
    private final int REQUEST_UPLOAD_FILE=1003;
    private final int REQUEST_SAVE_TASK=1004;
    private final int REQUEST_GET_PIC=1005;
    private final int REQUEST_GET_FIlE = 1009;
    private final int REQUEST_TASK_DETAIL=1006;

    /*照片及文件添加相关*/
    private static final int PHOTO_PICKED_WITH_DATA = 3021;/* 图库选取图片 */
    private static final int CAMERA_WITH_DATA = 3023;/* 照相机取图片 */
    private static final int FILE_ACCESSORY = 3024;/*文件选择*/

    private static final File PHOTO_DIR = new File(
            QqyConstantPool.CAMERA_PATH);
    private File mCurrentPhotoFile;// 照相机拍照得到的file
    private Pictrue loadingpicInfo;
    /**
     * Static, and also written to the saved instance state, so the camera result can rebuild the
     * photo path after the activity was recreated while the camera was open.
     */
    private static String FileName; // 用于存储拍照图片的文件名
    /**
     * Queue of local pictures still to upload; the head is the one in flight, and it is removed
     * when its upload succeeds.
     */
    private ArrayList<Pictrue> tempPicList;
    private UploadFileResult uploadFileResult;

    /*录音相关*/
    private Uri outputUri;
    /**
     * Local path of the current recording, set by startRecorder and uploaded by stopRecorder.
     */
    private String fileName;
    private MediaRecorder recorder;
    private TextView mIvVideo;
    private LinearLayout mLinAccessory;
    private ImageView mIvAu;
    private UploadFileResult uploadsoundResult;
    /**
     * Server id of the uploaded or loaded recording; startRecorder clears it, so nothing is
     * attached until the new upload succeeds. A non-empty value is sent as the task's fileId list.
     */
    private String audioId;
    /**
     * Path relative to QqyUrlConstants.FILEHTTPURL, which palyRecorder prepends before streaming.
     */
    private String audioUrl;
    private GifView ivPaly;
    private MediaPlayer mediaPlayer;
    /**
     * Records loaded with field "taskMP3Attachment"; only the first one feeds audioId and
     * audioUrl.
     */
    private ArrayList<UploadFileDto> videoList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_task_add);
        // Restores the camera file name saved in onSaveInstanceState, keeping the current value if
        // the key is absent.
        if (savedInstanceState != null) {
            FileName = savedInstanceState.getString("photoFileName", FileName);
        }
        // The check prevents a second registration; the bus delivers TaskSysFileEventResult to
        // onEventMainThread.
        if (!app.getEventBus().isRegistered(this))
        {
            app.getEventBus().register(this);
        }
        // Order matters: initView reads extras and binds views, and addLisener and initData both
        // use those views.
        initView();
        addLisener();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFileName", FileName);
    }

    //初始化UI
    private void initView() {
        type=getIntent().getStringExtra("type");
        businessmemberId = getIntent().getStringExtra("businessmemberId");
        userRealName = getIntent().getStringExtra("userRealName");
        mTitleview= (TitleView) findViewById(R.id.titleview);
        mTitleview.setTitle("任务创建");
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTitleview.setBack();
        mEtTaskContent= (EditText) findViewById(R.id.etTaskContent);
        mTvCount=(TextView)findViewById(R.id.tvCount);
        mTvPicCount=(TextView)findViewById(R.id.tvPicCount);
        mGridview_task=(NoScrollGridView)findViewById(R.id.gridview_task);
        nlvSysfile=(NoScrollListView)findViewById(R.id.nlv_sysfile);
        mTvPerson=(TextView)findViewById(R.id.tvPerson);
        mTvTime=(TextView)findViewById(R.id.tvTime);
        mTvFinishTask=(TextView)findViewById(R.id.tvFinishTask);
        mtvCSP=(TextView)findViewById(R.id.tvCSP);
        mIvVideo=(TextView)findViewById(R.id.tvRecord);
        mLinAccessory=(LinearLayout)findViewById(R.id.lin_accessory);
        mIvAu=(ImageView)findViewById(R.id.iv_au);
        // The tag holds the recording state as a Boolean, false meaning idle; the tvRecord click
        // reads and flips it.
        mIvVideo.setTag(false);

        ivPaly=(GifView)findViewById(R.id.ivPaly);
        lbm=LocalBroadcastManager.getInstance(this);
        // Receives the picker's results: "com.contacts.choosed.personinfo" carries one person,
        // "com.contacts.choosed.personinfo.mulit" carries a list.
        receiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals("com.contacts.choosed.personinfo"))
                {
                    jbrchoosePerson=intent.getParcelableExtra("info");
                    // A broadcast without an "info" person still sets the field to null but leaves
                    // the label unchanged.
                    if(jbrchoosePerson!=null)
                        mTvPerson.setText(jbrchoosePerson.getName());
                }else if(intent.getAction().equals("com.contacts.choosed.personinfo.mulit")){
                    List<ContactPersonInfo> csrPersonDtotemp = intent.getParcelableArrayListExtra("info");
                    // Cleared before copying, so a missing or empty list in the broadcast empties
                    // the selection and the label.
                    csrPersonDto.clear();
                    if (csrPersonDtotemp != null && csrPersonDtotemp.size()>0) {
                        csrPersonDto.addAll(csrPersonDtotemp);
                    }
                    // Names are joined with a trailing comma that is then cut: A and B give "A,B,"
                    // and then "A,B"; an empty list leaves "".
                    String csrname="";
                    if(csrPersonDto!=null&&csrPersonDto.size()>0){
                        for(int i=0;i<csrPersonDto.size();i++){
                            csrname+=csrPersonDto.get(i).getName()+",";
                        }
                        csrname=csrname.substring(0,csrname.length()-1);
                    }
                    mtvCSP.setText(csrname);
                }
            }
        };
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.contacts.choosed.personinfo");
        filter.addAction("com.contacts.choosed.personinfo.mulit");
        // Registered on the local broadcast manager here and unregistered in onDestroy.
        lbm.registerReceiver(receiver,filter);
    }

    private BroadcastReceiver receiver;

    //添加监听
    private void addLisener() {
        // All these views route clicks to onClick below, which switches on the view id.
        mTvPerson.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        mTvFinishTask.setOnClickListener(this);
        mIvVideo.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        mtvCSP.setOnClickListener(this);
        mIvAu.setOnClickListener(this);

        mEtTaskContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter updates only for non-empty text of at most 500 characters; longer
                // text shows a toast and leaves the counter at its last value, and clearing the
                // field leaves it unchanged too.
                String contentStr=mEtTaskContent.getText().toString();
                if(!StringUtils.isEmpty(contentStr)){
                    if(contentStr.length()<=500)
                        mTvCount.setText(contentStr.length()+"/500");
                    else
                        Toast.makeText(ManagerTaskAddActivity.this,"最多只能输入500个字",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void initData() {
        // Creates the lists before the adapters so each adapter holds the same list object that
        // later code mutates before calling notifyDataSetChanged.
        mpicList=new ArrayList<>();

        madapter=new PicAdapter(mpicList);
        mGridview_task.setAdapter(madapter);

        mFileList=new ArrayList<>();
        // The "add" argument is passed through to SysFileAdapter, and the adapter reports
        // deletions via the event bus to onEventMainThread.
        mFileAdapter=new SysFileAdapter(mFileList,this,app,"add");
        nlvSysfile.setAdapter(mFileAdapter);

        videoList = new ArrayList<>();

        businessmemberId = (String) getIntent().getSerializableExtra("businessmemberId");
        // Edit mode fetches the full task; the grid stays empty until updateView and the picture
        // reply fill it. A new task instead starts with the lone placeholder.
        if(!StringUtils.isEmpty(type)&&type.equals("edit")){
            todoTaskDto=(TodoTaskDto)getIntent().getSerializableExtra("carnfo");
            addReqeust(ManagerImp.GetTaskDetail(REQUEST_TASK_DETAIL,todoTaskDto.getId(),todoTaskDto.getTenantId(),this));
        }else {
            if(mpicList.size()==0)
                mpicList.add(new Pictrue("","default","0"));
            madapter.notifyDataSetChanged();
        }
    }

    /*选择照片方式*/
    private void showPicChooseView() {
        // Camera and storage permissions are requested together; the picker dialog opens only in
        // onGranted.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE},new PermissionsResultAction() {
            @Override
            public void onGranted() {
                DialogUtil.showOpenPhoto(ManagerTaskAddActivity.this, new ChoicePhotoDialog.CheckListener() {
                    @Override
                    public void onCancel() {

                    }
                    @Override
                    public void onClickAlbum() {
                       // Remaining slots counting the placeholder: with 3 photos plus the
                       // placeholder (size 4) the album allows 10 - 4 + 1 = 7 more.
                       int maxCount=10;
                        if(mpicList!=null&&mpicList.size()>0){
                            maxCount=10-mpicList.size()+1;
                        }
                        SImagePicker.from(ManagerTaskAddActivity.this)
                                .maxCount(maxCount).rowCount(3).pickMode(1)
                                .forResult(PHOTO_PICKED_WITH_DATA);

                    }
                    @Override
                    public void onClickCamera() {
                        // The photo file is named after the current time in milliseconds inside
                        // PHOTO_DIR, and the name goes into FileName so it survives recreation.
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                                    if (!PHOTO_DIR.exists()) {
                                        PHOTO_DIR.mkdirs();
                                    }
                                    FileName = System.currentTimeMillis() + ".jpg";
                                    mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                                    Intent intentC = new Intent(
                                            MediaStore.ACTION_IMAGE_CAPTURE);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        outputUri = FileProvider.getUriForFile(
                                                ManagerTaskAddActivity.this,
                                                "com.taltalia.fileprovider", mCurrentPhotoFile);
                                        intentC.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intentC.putExtra(MediaStore.EXTRA_OUTPUT,
                                                outputUri);
                                    } else {
                                        outputUri = Uri.fromFile(mCurrentPhotoFile);
                                        intentC.putExtra(MediaStore.EXTRA_OUTPUT,
                                                outputUri);
                                    }
                                    startActivityForResult(intentC,
                                            CAMERA_WITH_DATA);
                        } else {
                            Toast.makeText(ManagerTaskAddActivity.this,
                                    "没有SD卡", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onDenied(String permission) {
                Toast.makeText(ManagerTaskAddActivity.this, "您刚禁止了获取图片，可重新点击允许权限", Toast.LENGTH_LONG).show();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Returning here keeps the cases below from reading a null data
        // intent.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case PHOTO_PICKED_WITH_DATA:
                // The picker returns file paths; each picture is compressed into a new file and
                // only the compressed path enters the grid.
                ArrayList<String> pathList=data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
                for(int i=0;i<pathList.size();i++)
                {
                    mCurrentPhotoFile = new File(pathList.get(i));
                    String newfilePathPhoto=QqyConstantPool.compressedNewPath();
                    String compressedPath=BitMapUtil.saveBitmapToFile(mCurrentPhotoFile,newfilePathPhoto);
                    addPictoList(compressedPath);
                }
                break;
            case CAMERA_WITH_DATA:
                // After recreation mCurrentPhotoFile can be null, so the path is rebuilt from the
                // restored FileName.
                if(mCurrentPhotoFile==null||!mCurrentPhotoFile.exists()){
                    mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                }
                String newfilePathPhoto=QqyConstantPool.compressedNewPath();
                String compressedPath=BitMapUtil.saveBitmapToFile(mCurrentPhotoFile,newfilePathPhoto);
                addPictoList(compressedPath);
                break;
            case FILE_ACCESSORY:
                // The picked document's uri is resolved to a path and uploaded at once, before the
                // task is saved.
                Uri uriFile = data.getData();
                uploadFile(uriFile);
                break;

        }
    }

    private void uploadFile(Uri uriFile) {
        // When the uri cannot be resolved to a path nothing happens: no progress dialog and no
        // message.
        String url= FileUtils.getPath(this,uriFile);
        if(url!=null) {
            File picFile=new File(url);
            DialogUtil.showProgress(this);
            // 1024 * 1024 * 1024 = 1,073,741,824 bytes (1 GiB), which still fits in an int; larger
            // files are refused with a toast.
            if(picFile.length()<1024*1024*1024)
                addReqeust(FileMobileImp.uploadFile(REQUEST_UPLOAD_FILE, picFile, this));
            else {
                DialogUtil.dismissProgress();
                Toast.makeText(this, "文件过大，请上传小于1G的附件", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*照片显示时添加数据*/
    private void addPictoList(String url) {

        // The placeholder is swapped for the new picture and appended again: [a, b, default] (size
        // 3) becomes [a, b, c, default] and the counter reads "3/10".
        if(mpicList.size()>=1&&mpicList.size()<10){
            mpicList.remove(mpicList.size() - 1);

            mpicList.add(new Pictrue("",url,"0"));
            mpicList.add(new Pictrue("","default","0"));
            mTvPicCount.setText((mpicList.size()-1)+"/10");
        } else if (mpicList.size()==10) {
            if(mpicList.get(9).getUrl().equals("default")){
                mpicList.remove(9);
                mpicList.add(new Pictrue("",url,"0"));
            }
            mTvPicCount.setText(mpicList.size()+"/10");
        }
        madapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // ViewUtils.isDoubleClick filters a second tap in quick succession, so one tap cannot open
        // two dialogs or save twice.
        if (!ViewUtils.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.tvTime:
                    showDateTimeDialog(this, mTvTime, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int Year, int Month, int Day) {
                            // The picked calendar keeps the current time of day; only year, month
                            // and day are replaced.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, Year);
                            calendar.set(Calendar.MONTH, Month);
                            calendar.set(Calendar.DAY_OF_MONTH, Day);
                            jzrqSTR=calendar.getTime();
                            // Reference point: today with the HOUR, MINUTE and SECOND fields
                            // zeroed (milliseconds stay current). A date not after it is rejected:
                            // jzrqSTR is cleared and the label reset.
                            Calendar currentDate=Calendar.getInstance();
                            currentDate.set(Calendar.HOUR,0);
                            currentDate.set(Calendar.MINUTE,0);
                            currentDate.set(Calendar.SECOND,0);
                            if(jzrqSTR.after(currentDate.getTime())) {
                                // Calendar months are zero-based, so the label adds one: Month 2
                                // is shown as 3.
                                mTvTime.setText(Year + "-" + (Month + 1) + "-" + Day);
                            }else {
                                jzrqSTR=null;
                                Toast.makeText(ManagerTaskAddActivity.this,"截止日期应大于今天",Toast.LENGTH_SHORT).show();
                                mTvTime.setText("请选择");
                            }
                        }
                    });
                    break;
                case R.id.tvRecord://录音
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            // The Boolean tag tells whether a recording is running: true stops and
                            // uploads it, false starts a new one, and the tag is flipped to match.
                            if (Boolean.parseBoolean(v.getTag().toString())) {
                                mIvVideo.setBackgroundResource(R.drawable.v94_bg_customer_record);
                                mIvVideo.setText("点击说话");
                                mIvVideo.setTextColor(Color.parseColor("#76A6E3"));
                                v.setTag(false);
                                stopRecorder();
                            } else {
                                mIvVideo.setBackgroundResource(R.drawable.v94_bg_customer_record_pressed);
                                mIvVideo.setText("点击停止");
                                mIvVideo.setTextColor(Color.parseColor("#FFFFFF"));
                                v.setTag(true);
                                startRecorder();
                            }
                        }

                        @Override
                        public void onDenied(String permission) {
                            Toast.makeText(ManagerTaskAddActivity.this, "获取权限失败，请点击后允许获取", Toast.LENGTH_SHORT).show();
                        }
                    }, true);
                    break;
                case R.id.ivPaly: //音频播放
                    palyRecorder((GifView) v);

                    break;
                case R.id.tvPerson://接办人
                    initOriginDate(businessmemberId,CHOOSE_JBR);
                    break;
                case R.id.iv_au:
                    // Below 10 attachments the system file chooser opens after storage permission;
                    // a refusal gives no message.
                    if(mFileList.size()<10) {
                        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                openSystemFile();
                            }

                            @Override
                            public void onDenied(String permission) {

                            }
                        });
                    }else {
                        Toast.makeText(this, "最多只能上传10个附件", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.tvFinishTask://提交任务
                    // A new task (empty type) needs a person picked through the broadcast; an
                    // edited one needs the loaded jbrCheckedId. Both need content and a valid
                    // date.
                    content=mEtTaskContent.getText().toString();
                    String time=mTvTime.getText().toString();
                    if(StringUtils.isEmpty(type)){
                        if(StringUtils.isEmpty(content)||jzrqSTR==null
                                ||jbrchoosePerson==null){
                            Toast.makeText(this,"请将信息填写完整",Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }else {
                        if(StringUtils.isEmpty(content)||jzrqSTR==null
                                ||StringUtils.isEmpty(jbrCheckedId)){
                            Toast.makeText(this,"请将信息填写完整",Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }

                    // The label shows "请选择" after a rejected date, so this check passes whenever
                    // it holds any text; jzrqSTR above is the real guard.
                    if(StringUtils.isEmpty(time)){
                        Toast.makeText(this,"请将信息填写完整",Toast.LENGTH_SHORT).show();
                        break;
                    }
                    saveTask();
                    break;
                case R.id.tvCSP://抄送人
                    initOriginDate(businessmemberId,CHOOSE_CSR);
                    break;
            }
        }
    }

    private void openSystemFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult( Intent.createChooser(intent, "请选择一个要上传的文件"),FILE_ACCESSORY);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this,"请安装文件管理器",Toast.LENGTH_SHORT).show();
        }
    }

    private void saveTask() {
        DialogUtil.showProgress(this);
        // tempPicList and picIdUrlMap are rebuilt from the grid on every submit, so a retry after
        // a failed upload starts from the grid again.
        tempPicList=new ArrayList<>();
        picIdUrlMap.clear();

        // Local pictures (from "0", not the placeholder) queue for upload; server pictures (from
        // "1") go straight to picIdUrlMap. Two of each mean two upload round trips before the save
        // request.
        if(mpicList!=null&&mpicList.size()>0){
            for(int i=0;i<mpicList.size();i++){
                Pictrue picInfo=mpicList.get(i);
                if(picInfo.getFrom().equals("0")&&!picInfo.getUrl().equals("default"))
                {
                    tempPicList.add(picInfo);
                }else if(picInfo.getFrom().equals("1")){ //1表示图片已添加到服务器
                    picIdUrlMap.add(picInfo);
                }
            }
        }
        if (tempPicList.size() > 0) {
            DialogUtil.showProgress(this, "图片上传中");
            // Only the head is uploaded now; the REQUEST_UPLOAD_PIC branch of onSuccess starts the
            // next one until the queue is empty.
            loadingpicInfo=tempPicList.get(0); //默认取第一张
            UpLoadPicture(loadingpicInfo.getUrl());
        } else{
            //不用上传图片
            updateVehiclepicList();
            // The grid is rebuilt first so it shows only server pictures before the task is
            // posted.
            saveInfoTask();
        }
    }

    private void saveInfoTask() {
        // On a new task this creates the DTO; in edit mode the loaded DTO is reused, so fields not
        // set below keep their loaded values.
        if(todoTaskDto==null)
            todoTaskDto=new TodoTaskDto();
        // Name, both ids and state 0 are copied only when a person is set; in edit mode updateView
        // has built one from the loaded task.
        if(jbrchoosePerson!=null){
            todoTaskDto.setJbr(jbrchoosePerson.getName());
            todoTaskDto.setJbrbpId(jbrchoosePerson.getId());
            todoTaskDto.setJbrId(jbrchoosePerson.getMemberId());
            todoTaskDto.setState(0);
        }

        ArrayList<TaskCCDto>ccdto=new ArrayList<>();
        // If any cc person has the same member id as JbrId, the whole save stops with a toast and
        // the progress dialog is dismissed; any photos uploaded by then stay in picIdUrlMap.
        if(csrPersonDto.size()>0) {
            for(int i=0;i<csrPersonDto.size();i++) {
                if(csrPersonDto.get(i).getMemberId().equals(todoTaskDto.getJbrId())) {
                    DialogUtil.dismissProgress();
                    Toast.makeText(this, "抄送人中不能包含经办人", Toast.LENGTH_SHORT).show();
                    return;
                }
                TaskCCDto taskCCDto=new TaskCCDto();
                taskCCDto.setMemberId(csrPersonDto.get(i).getMemberId());
                taskCCDto.setRealName(csrPersonDto.get(i).getName());
                ccdto.add(taskCCDto);
            }
            todoTaskDto.setTaskCcList(ccdto);
        }else{
            // With no cc people the list is set to null rather than left empty.
            todoTaskDto.setTaskCcList(null);
        }


        ArrayList<String>attachmendid=new ArrayList<>();

        // Every attachment is sent by id, whether it was uploaded on this screen or loaded for
        // editing.
        for(int i=0;i<mFileList.size();i++) {
            attachmendid.add(mFileList.get(i).getId());
        }
        todoTaskDto.setAttachmentId(attachmendid);//设置附件集合
        todoTaskDto.setJzrq(jzrqSTR);
        todoTaskDto.setRwnr(content);
        // The creator id comes from QqyConstantPool.getID and the creator name from the
        // "userRealName" extra.
        todoTaskDto.setCjrId(QqyConstantPool.getID(this));
        todoTaskDto.setCjr(userRealName);

        // The creation time is stamped only for a new task; an edited task keeps its loaded value.
        if(StringUtils.isEmpty(type)||!type.equals("edit")){
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            todoTaskDto.setCzDate(calendar.getTime());

        }


        todoTaskDto.setTenantId(businessmemberId);

        ArrayList<String>picIdList=new ArrayList<>();
        if(picIdUrlMap.size()!=0){
            for (int i=0;i< picIdUrlMap.size();i++)
                picIdList.add(picIdUrlMap.get(i).getPicId());
        }
        todoTaskDto.setPicId(picIdList);

        // Only a non-empty audioId replaces fileId; otherwise the DTO keeps whatever fileId it
        // already held.
        if(!StringUtils.isEmpty(audioId)){
            ArrayList<String>yuyinIdList=new ArrayList<>();
            yuyinIdList.add(audioId);
            todoTaskDto.setFileId(yuyinIdList);
        }

        addReqeust(ManagerImp.saveTask(todoTaskDto,REQUEST_SAVE_TASK,this));

    }

    /*上传图片*/
    private void UpLoadPicture(String str) {
        // Skips the placeholder; the stored string is parsed as a uri and its path used, so a
        // plain path passes through unchanged.
        if(str!=null&&!str.equals("default")){
            Uri uri=Uri.parse(str);
            String url=uri.getPath();
            File picFile=new File(url);
            addReqeust(FileMobileImp.uploadImageNew(REQUEST_UPLOAD_PIC, picFile, QqyUrlConstants.ImageType.PHOTOIMAGE, this));
        }

    }

    private void updateVehiclepicList() {

        // After uploads every picture is a server one, so the grid is rebuilt from picIdUrlMap; 4
        // pictures give 5 entries with the placeholder, 10 give 10 without one.
        mpicList.clear();
        mpicList.addAll(picIdUrlMap);
        if((mpicList.size())<10){ //不足10张时补上添加按钮
            mpicList.add(new Pictrue("","default","0"));
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        switch (actionId) {
            case REQUEST_UPLOAD_SOUND:
                // Only the first returned file is used; its id is sent on save and its url is
                // played back by palyRecorder.
                DialogUtil.dismissProgress();

                uploadsoundResult= (UploadFileResult) object;
                audioId=uploadsoundResult.getFiles().get(0).getId();
                audioUrl=uploadsoundResult.getFiles().get(0).getUrl();
                ivPaly.setVisibility(View.VISIBLE);
                ivPaly.setMovie(null);
                ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);

                break;
            case REQUEST_UPLOAD_PIC: //上传图片
                UploadFileResult  filtResult=(UploadFileResult)object;
                // Success needs a returned file and a non-empty queue; the in-flight picture is
                // turned into a server entry and dequeued before the next upload or the save.
                if(filtResult.getFiles().size()>0&&(tempPicList.size()!=0)) { //数组不为空
                    loadingpicInfo.setUrl(filtResult.getFiles().get(0).getUrl());
                    loadingpicInfo.setPicId(filtResult.getFiles().get(0).getId());
                    loadingpicInfo.setFrom("1");
                    picIdUrlMap.add(loadingpicInfo);
                    tempPicList.remove(0);
                    if (tempPicList != null&&tempPicList.size()>0) { //不为空递归上传图片
                        loadingpicInfo = tempPicList.get(0);
                        UpLoadPicture(loadingpicInfo.getUrl());
                    } else {//上传完毕
                        updateVehiclepicList();
                        saveInfoTask();
                    }
                } else {
                    // On an empty reply the chain stops: the rest stay unuploaded and no save
                    // request is sent.
                    DialogUtil.dismissProgress();
                    Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_GET_PIC:
                UploadFileDtoList fileDtosPic= (UploadFileDtoList) object;
                ArrayList<UploadFileDto> filedtoListpic=fileDtosPic.getData();
                if(fileDtosPic!=null&&filedtoListpic.size()>0) {
                    for (UploadFileDto fileDto : filedtoListpic) {
                        if(fileDto.getField().equals("todotask"))
                            mpicList.add(new Pictrue(fileDto.getId(),fileDto.getUrl(),"1"));
                    }
                }
                mTvPicCount.setText(mpicList.size()+"/10");
                if(mpicList.size()!=10)
                    mpicList.add(new Pictrue("","default","0"));
                madapter.notifyDataSetChanged();
                break;
            case REQUEST_GET_FIlE:
                UploadFileDtoList fileDtos= (UploadFileDtoList) object;
                ArrayList<UploadFileDto> filedtoList=fileDtos.getData();
                if(fileDtos!=null&&filedtoList.size()>0) {
                    for (UploadFileDto fileDto : filedtoList) {
                        if(fileDto.getField().equals("taskMP3Attachment"))
                            videoList.add(fileDto);
                        else if(fileDto.getField().equals("todoTaskAttachment"))
                            mFileList.add(fileDto);
                    }
                }
                // The first audio record replaces audioId and audioUrl and shows the play icon in
                // its idle state.
                if(videoList.size()>0){
                    audioId=videoList.get(0).getId();
                    audioUrl=videoList.get(0).getUrl();
                    ivPaly.setVisibility(View.VISIBLE);
                    ivPaly.setMovie(null);
                    ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
                }
                if(mFileList!=null&&mFileList.size()>0) {
                    nlvSysfile.setVisibility(View.VISIBLE);
                    mFileAdapter.notifyDataSetChanged();
                }else
                    nlvSysfile.setVisibility(View.GONE);

                break;
            case REQUEST_UPLOAD_FILE:
                DialogUtil.dismissProgress();
            // Everything the upload returns is appended; the list is shown only when it holds at
            // least one file.
            uploadFileResult=(UploadFileResult)object;
                if(uploadFileResult!=null)
                    mFileList.addAll(uploadFileResult.getFiles());
                if(mFileList.size()>0){
                    nlvSysfile.setVisibility(View.VISIBLE);
                }else
                    nlvSysfile.setVisibility(View.GONE);
                mFileAdapter.notifyDataSetChanged();
                break;
            case REQUEST_SAVE_TASK:
                DialogUtil.dismissProgress();
                SaveResult saveresult=(SaveResult)object;
                // Code 0 means saved. A new task broadcasts "com.task.add.finish" with
                // showPagecount 2 and opens ManagerTaskDetailActivity with the id from the result;
                // edits just close. Any other code dismisses the progress dialog with no message.
                if(saveresult.getCode() == 0){
                    Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show();
                    // 新建任务时跳转到任务详情
                    LocalBroadcastManager lbm=LocalBroadcastManager.getInstance(this);
                    if(StringUtils.isEmpty(type)){
                        Intent intent=new Intent("com.task.add.finish");
                        intent.putExtra("showPagecount",2);
                        lbm.sendBroadcast(intent);
                        Intent intentAdd=new Intent();
                        intentAdd.setClass(this,ManagerTaskDetailActivity.class);
                        intentAdd.putExtra("info",todoTaskDto);
                        intentAdd.putExtra("realName",userRealName);
                        intentAdd.putExtra("businessmemberId",businessmemberId);
                        intentAdd.putExtra("taskId",saveresult.getResult());
                        intentAdd.putExtra("type",3);
                        startActivity(intentAdd);
                    }
                    finish();
                }
                break;
            case REQUEST_TASK_DETAIL:
                TodoTaskDto result=(TodoTaskDto) object;

                // A null detail leaves the screen empty; otherwise updateView fills it and issues
                // the file loads.
                if(result!=null){
                    todoTaskDto=result;
                    updateView();
                }
                break;
        }
    }

    private void updateView() {
        // Built before the null check and filled from the task, so saveInfoTask re-sends the
        // loaded person if no new one is picked.
        jbrchoosePerson=new ContactPersonInfo();

        if(todoTaskDto!=null) {
            mEtTaskContent.setText(todoTaskDto.getRwnr());
            jbrCheckedId = todoTaskDto.getJbrId();
            mTvPerson.setText(todoTaskDto.getJbr());
            jzrqSTR=todoTaskDto.getJzrq();
            mTvTime.setText(DateUtil.dataFormat(todoTaskDto.getJzrq(),"yyyy-MM-dd"));
            // The lists are emptied before the record requests so their replies fill them from
            // scratch.
            mpicList.clear();
            mFileList.clear();
            videoList.clear();
            addReqeust(FileMobileImp.getPicRecordByIDandType(REQUEST_GET_PIC,todoTaskDto.getId(),"todotask",this));
            // The audio record load runs only when the task has file ids; picture and attachment
            // loads always run.
            if(todoTaskDto.getFileId()!=null&&todoTaskDto.getFileId().size()>0)
                addReqeust(FileMobileImp.getPicRecordByIDandType(REQUEST_GET_FIlE,todoTaskDto.getId(),"taskMP3Attachment",this));
            addReqeust(FileMobileImp.getPicRecordByIDandType(REQUEST_GET_FIlE,todoTaskDto.getId(),"todoTaskAttachment",this));

            jbrchoosePerson.setId(todoTaskDto.getJbrbpId());
            jbrchoosePerson.setMemberId(todoTaskDto.getJbrId());
            jbrchoosePerson.setName(todoTaskDto.getJbr());

        }
        csrPersonDto.clear();
        List<TaskCCDto> taskCcList = todoTaskDto.getTaskCcList();
        String csr="";
        // State 0 marks each cc person with isChoose 1; any other state uses 0. Names are joined
        // the same way as in the broadcast receiver.
        if(todoTaskDto.getState()==0)
        {
            if(taskCcList!=null&&taskCcList.size()>0){
                for(int j = 0; j < taskCcList.size(); j++) {
                    ContactPersonInfo personinfos=new ContactPersonInfo();
                    personinfos.setMemberId(taskCcList.get(j).getMemberId());
                    personinfos.setName(taskCcList.get(j).getRealName());
                    personinfos.setIsChoose(1);

                    csrPersonDto.add(personinfos);
                    csr=csr+taskCcList.get(j).getRealName()+",";
                }
                csr=csr.substring(0,csr.length()-1);
            }
            mtvCSP.setText(csr);
        }else {
            if(taskCcList!=null&&taskCcList.size()>0){
                for(int j = 0; j < taskCcList.size(); j++) {
                    ContactPersonInfo personinfos=new ContactPersonInfo();
                    personinfos.setMemberId(taskCcList.get(j).getMemberId());
                    personinfos.setName(taskCcList.get(j).getRealName());
                    personinfos.setIsChoose(0);

                    csrPersonDto.add(personinfos);
                    csr=csr+taskCcList.get(j).getRealName()+",";
                }
                csr=csr.substring(0,csr.length()-1);
            }
            mtvCSP.setText(csr);
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // Only offline or weak-network cases show a toast; other Volley errors just dismiss the
        // progress dialog, which also stops a running photo upload chain.
        DialogUtil.dismissProgress();
        if (!NetworkUtils.isConnected(this))
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        else if(NetworkUtils.isConnectedToWeakNetwork(this))
            Toast.makeText(this,"网络不给力，请稍后重试",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        // A reply the server marks as failed only shows a generic toast; the screen keeps its
        // state so the user can submit again.
        Toast.makeText(this,"数据开小差了，请稍后重试",Toast.LENGTH_SHORT).show();

    }


    private void stopRecorder() {
        boolean stopped = false;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example on an immediate stop. The recorder is released either way, and only a
            // recording that stopped cleanly is uploaded.
            recorder.stop();
            stopped = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
        if (!stopped) {
            return;
        }
        // The finished recording goes to the REQUEST_UPLOAD_SOUND branch of onSuccess, which
        // stores its id and url.
        DialogUtil.showProgress(this,"上传中...");
        addReqeust(FileMobileImp.uploadFile(REQUEST_UPLOAD_SOUND, new File(fileName), this));
    }


    private void startRecorder() {
        // The previous recording's id and url are dropped and the play icon hidden before a new
        // recording starts.
        audioId="";
        audioUrl="";
        ivPaly.setPaused(true);
        ivPaly.setVisibility(View.GONE);

        // MediaRecorder needs this order: audio source, output format, encoder and output file,
        // then prepare, then start. Any exception is only printed.
        fileName=QqyConstantPool.armNewPath();
        /** ①Initial：实例化MediaRecorder对象 **/
        try {
            recorder = new MediaRecorder();
            /** ②setAudioSource/setVedioSource **/
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置麦克风
            /** ②设置输出文件的格式：THREE_GPP/MPEG-4/RAW_AMR/Default THREE_GPP(3gp格式，H263视频/ARM音频编码)、MPEG-4、RAW_AMR(只支持音频且音频编码要求为AMR_NB) **/
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            /** ②设置音频文件的编码：AAC/AMR_NB/AMR_MB/Default **/
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            /** ③准备 **/
            recorder.setOutputFile(fileName);
            recorder.prepare();
            /** ④开始 **/
            recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void palyRecorder(final GifView playIcon) {
        // A tap while playing stops playback; otherwise a fresh player is made, releasing any
        // earlier one first.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlay();
        } else {

            ivPaly.setBackgroundDrawable(null);
            ivPaly.setMovieResource(R.mipmap.v94_icon_audio_paly_anim);
            playIcon.setPaused(false);
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.reset();
                // Streams from QqyUrlConstants.FILEHTTPURL plus audioUrl; prepareAsync prepares
                // off the main thread and onPrepared starts playback.
                mediaPlayer.setDataSource(
                        QqyUrlConstants.FILEHTTPURL+audioUrl);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
                // When playback ends the animation pauses and the static play icon returns.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        playIcon.setPaused(true);
                        ivPaly.setMovie(null);
                        ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
                    }
                });

            } catch (IllegalArgumentException | SecurityException | IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

    }
    private void stopPlay() {

        // The icon is reset even when nothing is playing; the player is stopped but kept, and
        // onDestroy or the next play releases it.
        ivPaly.setPaused(true);
        ivPaly.setMovie(null);
        ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.stop();
    }

    //需要回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards every permission result to PermissionsManager so the onGranted or onDenied
        // callbacks passed in above run.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /*选择接办人和抄送人的逻辑处理*/
    private void initOriginDate(String businessMemberId, final int flag) {
        // Loads the person list for the given member id and turns each entry into a
        // ContactPersonInfo with isChoose 2. It stores the list with ContactDataUtil and opens
        // ContactsPersonsActivity; the choice returns through the broadcast receiver in initView.
        DialogUtil.showProgress(this);
        final ArrayList<ContactPersonInfo> mlistorigin=new ArrayList<>();
        addReqeust(ManagerImp.getJBRList(1, 500, businessMemberId, 1, new ResponseLinstener() {
            @Override
            public void onSuccess(int actionId, Object object) {
                DialogUtil.dismissProgress();
                CBRInfoResult cbrInfoResult = (CBRInfoResult) object;
                ArrayList<PersonDto> tempPersons;
                ContactPersonInfo personInfo;
                if (cbrInfoResult != null) {
                    if (cbrInfoResult.getResult() != null && cbrInfoResult.getResult().size() > 0) {
                        tempPersons = cbrInfoResult.getResult();
                        for (int i = 0; i < tempPersons.size(); i++) {
                            personInfo = new ContactPersonInfo();
                            personInfo.setId(tempPersons.get(i).getId());
                            personInfo.setName(tempPersons.get(i).getMember().getRealName());
                            personInfo.setMemberId(tempPersons.get(i).getMember().getId());
                            personInfo.setIsChoose(2);
                            personInfo.setLogo(tempPersons.get(i).getMember().getLogo());
                            mlistorigin.add(personInfo);
                        }
                    }
                }
                // With an empty or failed list no picker opens and the progress dialog is just
                // dismissed.
                if (mlistorigin.size() > 0) {
                    ContactDataUtil.getInstance().SaveOriginalData(ManagerTaskAddActivity.this, mlistorigin);
                    // Mode "10001" with role "jbr" picks one person and passes the current member
                    // id so the picker can mark it.
                    if(flag==CHOOSE_JBR){ //选择接办人1007
                        Intent intentTask = new Intent();
                        intentTask.setClass(ManagerTaskAddActivity.this, ContactsPersonsActivity.class);
                        intentTask.putExtra("checkType", "10001");
                        intentTask.putExtra("tenantId", businessmemberId);
                        intentTask.putExtra("typleRole","jbr");
                        if(jbrchoosePerson!=null)
                            intentTask.putExtra("TaskJbrcheckedId",jbrchoosePerson.getMemberId());  //选中的接办人
                        startActivity(intentTask);
                    }else {
                        Intent intentcsr = new Intent();
                        intentcsr.setClass(ManagerTaskAddActivity.this, ContactsPersonsActivity.class);
                        intentcsr.putExtra("checkType", "10002");
                        intentcsr.putExtra("tenantId",businessmemberId);
                        intentcsr.putExtra("typleRole","rwcsr");

                        // Mode "10002" with role "rwcsr" passes the member ids already chosen so
                        // the picker can preselect them.
                        if(csrPersonDto.size()>0){
                            ArrayList<String>memberIds=new ArrayList<>();
                            for(int i=0;i<csrPersonDto.size();i++){
                                memberIds.add(csrPersonDto.get(i).getMemberId());
                            }
                            intentcsr.putStringArrayListExtra("rwcsrPersonDto",memberIds); //选中的抄送人
                        }
                        startActivity(intentcsr);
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
                if (!NetworkUtils.isConnected(ManagerTaskAddActivity.this)) {
                    Toast.makeText(ManagerTaskAddActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ManagerTaskAddActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
    //显示文件集合，控制集合可见
    public void onEventMainThread(TaskSysFileEventResult result){
        // Code 1 is a deletion from the file list; the removed object is matched by
        // remove(Object), and the list hides when empty.
        if(result!=null&&result.getCode()==1){ //删除文件集合中的内容
            mFileList.remove(result.getFile());
            if(mFileList.size()>0)
                nlvSysfile.setVisibility(View.VISIBLE);
            else
                nlvSysfile.setVisibility(View.GONE);
            mFileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver, releases the recorder and player, and leaves the event bus, so
        // none of them outlive the activity.
        lbm.unregisterReceiver(receiver);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if(app.getEventBus().isRegistered(this)){
            app.getEventBus().unregister(this);
        }
    }

    /**
     * Grid adapter over the shared mpicList: it shows the placeholder tile, local pictures by uri
     * and server pictures through NetworkImageView, and owns the click and delete handlers.
     */
    private class PicAdapter extends BaseAdapter {
        ArrayList<Pictrue>picList;
        public PicAdapter(ArrayList<Pictrue>picList){
            this.picList=picList;
        }
        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public Object getItem(int i) {
            return picList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            PicViewHolder holder;
            // Reuses the recycled view's holder; the main-picture views are hidden once here
            // because this screen does not use them.
            if (view == null) {
                holder = new PicViewHolder();
                view = LayoutInflater.from(ManagerTaskAddActivity.this)
                        .inflate(R.layout.adapter_imgup_rv_mainpic, null);
                holder.imgContent =(NetworkImageView) view.findViewById(R.id.iv_content);
                holder.imgDel = (ImageView) view.findViewById(R.id.iv_del);
                holder.ivContentlocal = (ImageView) view.findViewById(R.id.iv_contentlocal);
                holder.ivMainpic = (ImageView) view.findViewById(R.id.iv_mainpic);
                holder.tvSetMain = (TextView) view.findViewById(R.id.tvSetMain);
                holder.ivMainpic.setVisibility(View.GONE);
                holder.tvSetMain.setVisibility(View.GONE);
                view.setTag(holder);
            } else {
                holder = (PicViewHolder) view.getTag();
            }

            // Three cases: the "default" placeholder shows the add image with no delete button, a
            // local picture (from "0") is loaded from its uri, and a server picture is loaded from
            // FILEHTTPURL plus its url.
            if(picList.get(position).getUrl().equals("default")) {
                holder.imgContent.setVisibility(View.GONE);
                holder.ivContentlocal.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setImageResource(R.mipmap.bg_img_up);
                holder.imgDel.setVisibility(View.GONE);
                holder.imgDel.setClickable(false);
            } else if(picList.get(position).getFrom().equals("0")){
                holder.imgContent.setVisibility(View.GONE);
                holder.ivContentlocal.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setImageURI(Uri.parse(picList.get(position).getUrl()));
                holder.imgDel.setVisibility(View.VISIBLE);
                holder.imgDel.setClickable(true);
            }else{
                holder.imgContent.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setVisibility(View.GONE);
                holder.imgContent.setImageUrl(QqyUrlConstants.FILEHTTPURL +  picList.get(position).getUrl(),App.getImageLoader());
                holder.imgDel.setVisibility(View.VISIBLE);
                holder.imgDel.setClickable(true);
            }
            // The viewer gets the list without the placeholder; the placeholder sits at the end,
            // so position still matches the picture's index there.
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(picList.size()>0){
                        ArrayList<Pictrue>tempPicList=new ArrayList<Pictrue>();
                        for(int i=0;i<picList.size();i++){
                            if(!picList.get(i).getUrl().equals("default"))
                                tempPicList.add(picList.get(i));
                        }
                        Intent intent=new Intent();
                        intent.setClass(ManagerTaskAddActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist",tempPicList);
                        intent.putExtra("position",position);
                        startActivity(intent);
                    }

                }
            });
            holder.ivContentlocal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The placeholder tile opens the photo source dialog; a local picture opens
                    // the viewer at its position.
                    if(mpicList.size()<11){ //<11 可以点击
                        if(picList.get(position).getUrl().equals("default")){
                            showPicChooseView();
                        }else {
                            ArrayList<Pictrue>tempPicList=new ArrayList<Pictrue>();
                            for(int i=0;i<picList.size();i++){
                                if(!picList.get(i).getUrl().equals("default"))
                                    tempPicList.add(picList.get(i));
                            }
                            Intent intent=new Intent();
                            intent.setClass(ManagerTaskAddActivity.this, ShowPictrueActivity.class);
                            intent.putExtra("piclist",tempPicList);
                            intent.putExtra("position",position);
                            startActivity(intent);
                        }
                    }else if(mpicList.size()==10){
                        if(mpicList.get(9).getUrl().equals("default"))
                            showPicChooseView();
                        else
                            Toast.makeText(ManagerTaskAddActivity.this,"最多只能上传10张图片",Toast.LENGTH_SHORT).show();
                    }
                }
            });


            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With 10 real pictures, deleting one appends the placeholder again, leaving 9
                    // pictures plus it and "9/10". Otherwise the entry is removed by position, and
                    // the same object is dropped from picIdUrlMap.
                    Pictrue removedPic = mpicList.get(position);
                    if(mpicList.size()==10){
                        if(mpicList.get(9).getUrl().equals("default")){//末位已是“+”，直接删除
                            mpicList.remove(mpicList.get(position));
                        }else { //删除后补上“+”
                            mpicList.remove(mpicList.get(position));
                            mpicList.add(new Pictrue("","default","0"));
                        }
                    }else {
                        mpicList.remove(position);
                    }
                    picIdUrlMap.remove(removedPic);
                    mTvPicCount.setText(mpicList.size()-1+"/10");
                    madapter.notifyDataSetChanged();

                }
            });
            return view;
        }
        /**
         * Caches the row's views in the view tag so getView skips findViewById when a view is
         * reused.
         */
        private class PicViewHolder {
            private ImageView ivMainpic;
            private TextView tvSetMain;
            private NetworkImageView imgContent;
            private ImageView imgDel;
            private ImageView ivContentlocal;

        }

    }
}
