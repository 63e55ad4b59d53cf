/*
 * Collects an approval request and submits it as an AuditFlowDto. The request holds an approval
 * type chosen in a dictionary dialog, free text, an approver picked on a contacts screen, photos
 * and file attachments. Photos live in mpicList, where an entry with url "default" is the add tile
 * and from "0" or "1" marks a local or an already uploaded image. Attachments are uploaded as soon
 * as they are picked and are kept in mFileList. Submitting uploads the local photos one after
 * another through onSuccess, rebuilds mpicList from picIdUrlMap, then calls saveInfoTask. The
 * approver arrives by local broadcast and attachment removal by event-bus event; both are
 * registered during creation and unregistered in onDestroy.
 */
package com.taltalia.manager;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.pelnenia.identity.remote.dto.DictionaryDto;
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
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.FileUtils;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.ChoiceDictionaryDialog;
import com.taltalia.common.widget.ChoicePhotoDialog;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.showpic.ShowPictrueActivity;
import com.taltalia.contacts.ContactsPersonsActivity;
import com.taltalia.contacts.module.ContactPersonInfo;
import com.taltalia.contacts.utils.ContactDataUtil;
import com.taltalia.manager.adapter.SysFileAdapter;
import com.taltalia.manager.model.CBRInfoResult;
import com.taltalia.manager.model.TaskSysFileEventResult;
import com.taltalia.vehiclemanager.modle.Pictrue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.AuditFlowDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ManagerApproveAddActivity extends BaseActivity {

    /**
     * Action ids handed to the network calls and switched on in onSuccess to tell which response
     * has arrived.
     */
    private final int REQUEST_UPLOAD_PIC = 1001, REQUEST_UPLOAD_FILE = 1003, REQUEST_APPROVE_SAVE = 1002;
    /**
     * Request codes given to startActivityForResult and to the image picker, then matched in
     * onActivityResult.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;//从相册中取图
    private static final int CAMERA_WITH_DATA = 3023;//从照相机中取图
    private static final int FILE_ACCESSORY = 3024;//从文件中获取附件
    private TitleView mTitleview;
    private TextView mTvPerson, tvCount;
    private EditText mEtTaskContent;
    private PicAdapter madapter;
    private NoScrollGridView mGridview_task;
    /**
     * mpicList backs the photo grid. During a submit, tempPicList is the queue of local photos
     * still to upload, and its head is the one in flight.
     */
    private ArrayList<Pictrue> mpicList, tempPicList;
    private TextView mTvPicCount, mTvSPR, mTvFinishTask;
    private ImageView mIv_au;
    /**
     * Photos that already have a server id during a submit. Their picIds become the file ids of
     * the AuditFlowDto, and afterwards they replace the grid contents.
     */
    private ArrayList<Pictrue> picIdUrlMap = new ArrayList<Pictrue>();
    /**
     * Static and saved in onSaveInstanceState so that the camera result can rebuild the photo file
     * even if this activity was recreated while the camera app was open.
     */
    private static String FileName;
    private static final File PHOTO_DIR = new File(QqyConstantPool.CAMERA_PATH);
    private File mCurrentPhotoFile;
    private LinearLayout mLin_accessory;
    private NoScrollListView mNlv_sysfile;
    private ArrayList<UploadFileDto> mFileList;
    private SysFileAdapter mFileAdapter;
    /**
     * The entry currently being uploaded; it is set to tempPicList.get(0) before every upload call
     * and filled with the server url and id on success.
     */
    private Pictrue loadingpicInfo;
    private ChoiceDictionaryDialog sqlxDialog; //审批信息

    private DictionaryDto dictionaryType; //流水类型
    /**
     * Approver set by the broadcast receiver; submit refuses to proceed while it is null.
     */
    private ContactPersonInfo sprPersonDto;
    private LocalBroadcastManager lbm;
    private BroadcastReceiver receiver;
    /**
     * Tenant id read from the launching intent. It is used as the AuditFlowDto tenant and as the
     * filter for the approver list request.
     */
    private String businessmemberId = "";

    /**
     * Name and id of the last chosen dictionary entry, handed back to the dialog each time it
     * opens.
     */
    private String checkName = "", checkId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_approval_add);
        // Restores the camera file name so the CAMERA_WITH_DATA branch can find the captured photo
        // after recreation.
        if (savedInstanceState != null) {
            FileName = savedInstanceState.getString("photoFileName", FileName);
        }
        // The check avoids registering twice; the registration is what delivers
        // TaskSysFileEventResult to onEventMainThread.
        if (!app.getEventBus().isRegistered(this)) {
            app.getEventBus().register(this);
        }
        initView();
        addLisener();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFileName", FileName);
    }

    private void initView() {
        // getStringExtra yields null when the extra is absent, so businessmemberId can be null
        // from here on.
        businessmemberId = getIntent().getStringExtra("businessmemberId");
        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTitleview.setTitle("创建审批");
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTitleview.setBack();
        mTvPerson = (TextView) findViewById(R.id.tvPerson);
        tvCount = (TextView) findViewById(R.id.tvCount);
        mEtTaskContent = (EditText) findViewById(R.id.etTaskContent);
        mTvPicCount = (TextView) findViewById(R.id.tvPicCount);
        mGridview_task = (NoScrollGridView) findViewById(R.id.gridview_task);
        mTvSPR = (TextView) findViewById(R.id.tvSPR);
        mTvFinishTask = (TextView) findViewById(R.id.tvFinishTask);
        mLin_accessory = (LinearLayout) findViewById(R.id.lin_accessory);
        mIv_au = (ImageView) findViewById(R.id.iv_au);
        mNlv_sysfile = (NoScrollListView) findViewById(R.id.nlv_sysfile);
        sqlxDialog = new ChoiceDictionaryDialog(this);


        lbm = LocalBroadcastManager.getInstance(this);
        // The contacts screen reports the chosen approver through this local broadcast, with the
        // person under the "info" extra. A null person leaves the previous choice and label
        // untouched.
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.contacts.choosed.personinfo")) {
                    sprPersonDto = intent.getParcelableExtra("info");
                    if (sprPersonDto != null) {
                        mTvSPR.setText(sprPersonDto.getName());
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.contacts.choosed.personinfo");
        // Registered for the life of the activity and unregistered in onDestroy.
        lbm.registerReceiver(receiver, filter);
    }

    private void addLisener() {
        mTvPerson.setOnClickListener(this);
        mTvSPR.setOnClickListener(this);
        mTvFinishTask.setOnClickListener(this);
        mIv_au.setOnClickListener(this);
        mEtTaskContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the counter under the text box. For example, 120 characters show
                // "120/500", and 500 or more show "500/500".
                String content = mEtTaskContent.getText().toString();
                if (content.length() < 500) {
                    tvCount.setText(content.length() + "/500");
                } else {
                    tvCount.setText("500/500");
                }
            }
        });
    }

    private void initData() {
        // The new list is empty, so the check below adds one placeholder and the grid starts with
        // just the add tile.
        mpicList = new ArrayList<>();
        if (mpicList.size() == 0) {
            mpicList.add(new Pictrue("", "default", "0"));
        }
        madapter = new PicAdapter(mpicList);
        mGridview_task.setAdapter(madapter);

        mFileList = new ArrayList<>();
        // The adapter shares mFileList, so additions and removals made here only need
        // notifyDataSetChanged to show up.
        mFileAdapter = new SysFileAdapter(mFileList, this, app, "add");
        mNlv_sysfile.setAdapter(mFileAdapter);

    }

    @Override
    public void onSuccess(int actionId, Object object) {
        switch (actionId) {
            case REQUEST_UPLOAD_PIC:

                UploadFileResult filtResult = (UploadFileResult) object;
                // Pictures are uploaded one at a time. Each success stores the returned url and id
                // on the current entry and marks it from "1". It moves the entry into picIdUrlMap,
                // drops the head of tempPicList and starts the next upload. If the result carries
                // no files, neither the next upload nor the save is started, and the progress dialog
                // is closed.
                if (filtResult.getFiles().size() > 0 && tempPicList.size() != 0) {
                    loadingpicInfo.setUrl(filtResult.getFiles().get(0).getUrl());
                    loadingpicInfo.setPicId(filtResult.getFiles().get(0).getId());
                    loadingpicInfo.setFrom("1");
                    picIdUrlMap.add(loadingpicInfo);
                    tempPicList.remove(0);
                    if (tempPicList != null && tempPicList.size() > 0) {
                        loadingpicInfo = tempPicList.get(0);
                        UpLoadPicture(loadingpicInfo.getUrl());
                    } else {
                        updatepicList();
                        saveInfoTask();
                    }
                } else {
                    DialogUtil.dismissProgress();
                    Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;

            // A code of "0" means the approval was saved, and the screen closes; any other result
            // or a null result keeps the form open for another try.
            case REQUEST_APPROVE_SAVE:
                DialogUtil.dismissProgress();
                WSResult wsResult = (WSResult) object;
                if (wsResult != null && "0".equals(wsResult.getCode())) {
                    Toast.makeText(this, "请求成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this, "请求失败", Toast.LENGTH_SHORT).show();
                }
                break;
            // Appends every file the server returns to the attachment list. The list is shown only
            // while it holds at least one file.
            case REQUEST_UPLOAD_FILE:
                DialogUtil.dismissProgress();
                UploadFileResult fileResult = (UploadFileResult) object;
                if (fileResult.getFiles().size() > 0) {
                    mFileList.addAll(fileResult.getFiles());
                }
                if (mFileList.size() > 0) {
                    mNlv_sysfile.setVisibility(View.VISIBLE);
                } else {
                    mNlv_sysfile.setVisibility(View.GONE);
                }
                mFileAdapter.notifyDataSetChanged();
                break;
        }

    }


    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        DialogUtil.dismissProgress();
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


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!ViewUtils.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.tvPerson: //审批信息
                    // Opens the approval-type dictionary with the previous choice passed in; only
                    // the first entry of the returned list is used, and it closes the dialog.
                    sqlxDialog.show(QqyUrlConstants.DictionaryType.sqType, true, false, checkName, checkId, new ChoiceDictionaryDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                            if (dictionaryList != null && dictionaryList.size() > 0) {
                                mTvPerson.setText(dictionaryList.get(0).getName());
                                sqlxDialog.dismiss();
                                dictionaryType = dictionaryList.get(0);

                                checkName = dictionaryType.getName();
                                checkId = dictionaryType.getId();
                            }
                        }
                    });
                    break;
                case R.id.iv_au: //添加附件（目前只能选择一个文件）
                    // The file picker opens only while fewer than ten attachments are held and
                    // only after storage permissions are granted; a denial does nothing.
                    if (mFileList.size() < 10) {
                        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                openSystemFile();
                            }

                            @Override
                            public void onDenied(String permission) {

                            }
                        });
                    } else {
                        Toast.makeText(this, "最多只能上传10个附件", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.tvSPR: //确定审批人
                    // The approver picker needs the candidate list first, so this starts a request
                    // and the contacts screen opens from its callback.
                    initOriginDate(businessmemberId);
                    break;
                case R.id.tvFinishTask:
                    /**
                     * 提交审批:
                     * 1.文本不为空
                     * 2.审批类型、审批人不为空，才可提交
                     */
                    String content = mEtTaskContent.getText().toString();
                    // Submission needs non-empty text, a chosen approver and a chosen approval
                    // type; otherwise only a toast is shown.
                    if (!StringUtils.isEmpty(content) && sprPersonDto != null && dictionaryType != null) {
                        // Splits the grid into local photos to upload and photos already uploaded,
                        // skipping the placeholder. For example, [local A, uploaded B, default]
                        // gives tempPicList [A] and picIdUrlMap [B].
                        tempPicList = new ArrayList<>();
                        picIdUrlMap.clear();
                        if (mpicList != null && mpicList.size() > 0) {
                            for (int i = 0; i < mpicList.size(); i++) {
                                Pictrue picInfo = mpicList.get(i);
                                //本地
                                if (picInfo.getFrom().equals("0") && !picInfo.getUrl().equals("default")) {
                                    tempPicList.add(picInfo);
                                } else if (picInfo.getFrom().equals("1")) {
                                    picIdUrlMap.add(picInfo);
                                }
                            }
                        }
                        // With local photos present, the first upload starts here and onSuccess
                        // chains the rest before saving. Without them, the save happens at once.
                        if (tempPicList.size() > 0) {
                            DialogUtil.showProgress(this, "图片上传中");
                            loadingpicInfo = tempPicList.get(0);
                            UpLoadPicture(loadingpicInfo.getUrl());
                        } else {
                            updatepicList();
                            saveInfoTask();
                        }
                    } else {
                        Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    //调用系统文件选择器
    private void openSystemFile() {
        // Asks any app that can open content of any MIME type; the result returns under
        // FILE_ACCESSORY.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//无类型限制
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // startActivityForResult throws when no app handles the intent, which is caught here
            // and reported with a toast.
            startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), FILE_ACCESSORY);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
        }
    }

    //保存审批
    private void saveInfoTask() {
        // Builds the request from the form: status 0 and current step 1, the applicant from the
        // stored login, and the chosen approver as next approver. dictionaryType and sprPersonDto
        // are non-null here because onClick checks them before any path reaches this method.
        AuditFlowDto auditFlowDto = new AuditFlowDto();
        auditFlowDto.setTenantId(businessmemberId);
        auditFlowDto.setType(dictionaryType.getId());
        auditFlowDto.setTypeName(dictionaryType.getName());
        auditFlowDto.setApplicant(QqyConstantPool.getID(this));
        auditFlowDto.setApplicantName(QqyConstantPool.getUserRealName(this));
        auditFlowDto.setContent(mEtTaskContent.getText().toString());
        auditFlowDto.setStatus(0);
        auditFlowDto.setCurrentStep(1);
        auditFlowDto.setNextApprover(sprPersonDto.getMemberId());
        auditFlowDto.setNextApproverName(sprPersonDto.getName());

        // The photo id list is set only when there is at least one uploaded photo, so an empty
        // form leaves the field unset rather than an empty list.
        if (picIdUrlMap.size() > 0) {
            ArrayList<String> picList = new ArrayList<>();
            for (int i = 0; i < picIdUrlMap.size(); i++) {
                picList.add(picIdUrlMap.get(i).getPicId());
            }
            auditFlowDto.setFileId(picList);
        }

        // Attachment ids come from the UploadFileDto entries the server returned in
        // REQUEST_UPLOAD_FILE.
        if (mFileList.size() > 0) {
            ArrayList<String> fileList = new ArrayList<>();
            for (int i = 0; i < mFileList.size(); i++) {
                fileList.add(mFileList.get(i).getId());
            }
            auditFlowDto.setAttachmentId(fileList);
        }

        // The response is handled under REQUEST_APPROVE_SAVE in onSuccess, which closes the
        // progress dialog and the screen on success.
        addReqeust(ManagerImp.saveApprove(auditFlowDto, REQUEST_APPROVE_SAVE, this));
    }


    //上传图片
    private void UpLoadPicture(String uristr) {
        // The stored url is a local path string; its path part becomes the File that is uploaded.
        // The placeholder and null are skipped.
        if (uristr != null && !uristr.equals("default")) {
            Uri uri = Uri.parse(uristr);
            String url = uri.getPath();
            File picFile = new File(url);
            addReqeust(FileMobileImp.uploadImageNew(REQUEST_UPLOAD_PIC, picFile, QqyUrlConstants.ImageType.PHOTOIMAGE, this));
        }
    }

    private void updatepicList() {
        // After a submit, picIdUrlMap holds every photo as uploaded, so the grid is rebuilt from
        // it. A placeholder is added back only when fewer than ten photos remain; for example, 10
        // photos give no add tile.
        mpicList.clear();
        mpicList.addAll(picIdUrlMap);
        if (mpicList.size() < 10) {
            mpicList.add(new Pictrue("", "default", "0"));
        }
    }

    private void showPicChooseView() {
        // Camera and storage permissions are requested before the camera or album choice appears;
        // a denial shows a toast asking the user to try again.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        DialogUtil.showOpenPhoto(ManagerApproveAddActivity.this, new ChoicePhotoDialog.CheckListener() {

                            @Override
                            public void onClickCamera() {
                                // Only a mounted external storage can hold the capture directory,
                                // so the camera is not launched without it.
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    //判断是否有SD卡
                                    if (!PHOTO_DIR.exists()) {
                                        PHOTO_DIR.mkdirs();
                                    }
                                    // A timestamp-based name keeps captures from overwriting each
                                    // other, and the name is kept in the static field so it
                                    // survives recreation.
                                    FileName = System.currentTimeMillis() + ".jpg";
                                    mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                                    Intent intentC = new Intent(
                                            MediaStore.ACTION_IMAGE_CAPTURE);
                                    //7.0及以上通过FileProvider共享文件
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        Uri imageUri = FileProvider.getUriForFile(ManagerApproveAddActivity.this, "com.taltalia.fileprovider", mCurrentPhotoFile);
                                        intentC.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intentC.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    } else {
                                        intentC.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                                    }
                                    startActivityForResult(intentC, CAMERA_WITH_DATA);
                                } else {
                                    Toast.makeText(ManagerApproveAddActivity.this, "没有SD卡", Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onClickAlbum() {
                                // Limits the album selection to the free slots. mpicList counts
                                // the placeholder, hence the +1; for example, 3 photos plus
                                // placeholder is size 4, giving 10 - 4 + 1 = 7.
                                int maxCount = 10;
                                if (mpicList != null && mpicList.size() > 0) {
                                    maxCount = 10 - mpicList.size() + 1;
                                }
                                SImagePicker
                                        .from(ManagerApproveAddActivity.this)
                                        .maxCount(maxCount)
                                        .rowCount(3)
                                        .pickMode(1)
                                        .forResult(PHOTO_PICKED_WITH_DATA);

                            }
                        });
                    }

                    @Override
                    public void onDenied(String permission) {
                        Toast.makeText(ManagerApproveAddActivity.this, "获取权限失败，请点击重试", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String newfilePathPhoto;
        // Every result except a cancel is processed, whatever the request code.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA:
                    // Each picked image is compressed into a new file, and the compressed path is
                    // what enters the grid.
                    ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
                    for (int i = 0; i < pathList.size(); i++) {
                        mCurrentPhotoFile = new File(pathList.get(i));
                        newfilePathPhoto = QqyConstantPool.compressedNewPath();
                        String compressedPath = BitMapUtil.saveBitmapToFile(mCurrentPhotoFile, newfilePathPhoto);
                        addPictoList(compressedPath);
                    }
                    break;
                case CAMERA_WITH_DATA:
                    // After recreation mCurrentPhotoFile can be null, so the capture file is
                    // rebuilt from the restored FileName in PHOTO_DIR.
                    if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                        mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                    }
                    newfilePathPhoto = QqyConstantPool.compressedNewPath();
                    String compressedPath = BitMapUtil.saveBitmapToFile(mCurrentPhotoFile, newfilePathPhoto);
                    addPictoList(compressedPath);
                    break;
                case FILE_ACCESSORY:
                    // The content Uri picked in the file chooser is resolved to a path and
                    // uploaded.
                    Uri uriFile = data.getData();
                    uploadFile(uriFile);
                    break;
            }
        }
    }

    //上传文件
    private void uploadFile(Uri uriFile) {
        String mFilePathString;
        mFilePathString = FileUtils.getPath(this, uriFile);//直接返回了文件路径String
        // A Uri that cannot be resolved to a path is ignored without any message.
        if (mFilePathString != null) {
            File picFile = new File(mFilePathString);
            DialogUtil.showProgress(this);
            // 1073741824 bytes is 2^30, one gibibyte; larger files are refused with a toast.
            if (picFile.length() < 1073741824) {
                addReqeust(FileMobileImp.uploadFile(REQUEST_UPLOAD_FILE, picFile, this));
            } else {
                Toast.makeText(this, "文件过大，请上传小于1G的附件", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //存放上传图片的list
    private void addPictoList(String url) {
        // Keeps the placeholder at the end by removing it, appending the photo and adding the
        // placeholder again. For example, size 3 (two photos plus placeholder) becomes size 4 and
        // the counter shows "3/10".
        if (mpicList.size() >= 1 && mpicList.size() < 10) {
            mpicList.remove(mpicList.size() - 1);
            mpicList.add(new Pictrue("", url, "0"));
            mpicList.add(new Pictrue("", "default", "0"));
            mTvPicCount.setText(mpicList.size() - 1 + "/10");
        } else if (mpicList.size() == 10) {
            if (mpicList.get(9).getUrl().equals("default")) {
                mpicList.remove(9);
                mpicList.add(new Pictrue("", url, "0"));
            }
            mTvPicCount.setText(mpicList.size() + "/10");
        }
        madapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the grant results to PermissionsManager, which is what fires the onGranted and
        // onDenied callbacks used in this class.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the broadcast registration made in initView and the event-bus registration made
        // in onCreate.
        lbm.unregisterReceiver(receiver);
        if (app.getEventBus().isRegistered(this)) {
            app.getEventBus().unregister(this);
        }
    }


    /**
     * 初始化审批人数据
     *
     * @param businessMemberId
     */
    private void initOriginDate(String businessMemberId) {
        // Fetches the candidate approvers for the tenant, converts each PersonDto into a
        // ContactPersonInfo and stores the list through ContactDataUtil for the contacts screen to
        // read. The chosen person comes back through the local broadcast handled in initView.
        DialogUtil.showProgress(this);
        final ArrayList<ContactPersonInfo> mlistorigin = new ArrayList<>();
        addReqeust(ManagerImp.getJBRList(1, 500, businessMemberId, 1, new ResponseLinstener() {
            @Override
            public void onSuccess(int actionId, Object object) {
                DialogUtil.dismissProgress();
                CBRInfoResult cbrInfoResult = (CBRInfoResult) object;
                // A null or empty result leaves mlistorigin empty, so the contacts screen does not
                // open and the tap only closes the progress dialog.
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
                    ContactDataUtil.getInstance().SaveOriginalData(ManagerApproveAddActivity.this, mlistorigin);
                    Intent intentSP = new Intent();
                    intentSP.setClass(ManagerApproveAddActivity.this, ContactsPersonsActivity.class);
                    intentSP.putExtra("checkType", "10001");
                    intentSP.putExtra("typleRole", "spr");
                    intentSP.putExtra("tenantId", businessmemberId);
                    // The current approver's member id is passed along when one is already chosen.
                    if (sprPersonDto != null) {
                        ArrayList<String> sprpersonstr = new ArrayList<>();
                        sprpersonstr.add(sprPersonDto.getMemberId());
                        intentSP.putExtra("sprPersonDto", sprpersonstr);
                    }
                    startActivity(intentSP);
                }


            }

            @Override
            public void onErrorResponse(int actionId, VolleyError error) {
                DialogUtil.dismissProgress();
            }

            @Override
            public void onError(int actionId, Object object) {
                DialogUtil.dismissProgress();
                if (!NetworkUtils.isConnected(ManagerApproveAddActivity.this)) {
                    Toast.makeText(ManagerApproveAddActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ManagerApproveAddActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    //删除附件
    public void onEventMainThread(TaskSysFileEventResult result) {
        if (result != null) {
            if (result.getCode() == 1) {
                mFileList.remove(result.getFile());
                if (mFileList.size() > 0) {
                    mNlv_sysfile.setVisibility(View.VISIBLE);
                } else {
                    mNlv_sysfile.setVisibility(View.GONE);
                }
                mFileAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Renders mpicList in the grid in three ways: the placeholder as the add tile, a local photo
     * from its path, and an uploaded photo from the file server.
     */
    private class PicAdapter extends BaseAdapter {

        ArrayList<Pictrue> picList;

        public PicAdapter(ArrayList<Pictrue> picList) {
            this.picList = picList;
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
            // Reuses the holder stored in the recycled view's tag so that child lookups happen
            // only when a row is first inflated.
            final PicAdapter.PicViewHolder holder;
            if (convertView == null) {
                holder = new PicViewHolder();
                convertView = LayoutInflater.from(ManagerApproveAddActivity.this).inflate(R.layout.adapter_imgup_rv_mainpic, null);
                holder.imgContent = (NetworkImageView) convertView.findViewById(R.id.iv_content);
                holder.imgDel = (ImageView) convertView.findViewById(R.id.iv_del);
                holder.ivContentlocal = (ImageView) convertView.findViewById(R.id.iv_contentlocal);
                holder.ivMainpic = (ImageView) convertView.findViewById(R.id.iv_mainpic);
                holder.tvSetMain = (TextView) convertView.findViewById(R.id.tvSetMain);
                holder.ivMainpic.setVisibility(View.GONE);
                holder.tvSetMain.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (PicAdapter.PicViewHolder) convertView.getTag();
            }
            // The placeholder shows the upload background and has its delete button hidden and
            // disabled.
            if (picList.get(position).getUrl().equals("default")) {
                holder.imgContent.setVisibility(View.GONE);
                holder.ivContentlocal.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setImageResource(R.mipmap.bg_img_up);
                holder.imgDel.setVisibility(View.GONE);
                holder.imgDel.setClickable(false);
            } else if (picList.get(position).getFrom().equals("0")) {
                holder.imgContent.setVisibility(View.GONE);
                holder.ivContentlocal.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setImageURI(Uri.parse(picList.get(position).getUrl()));
                holder.imgDel.setVisibility(View.VISIBLE);
                holder.imgDel.setClickable(true);
            } else {
                // An uploaded photo's url is relative, so FILEHTTPURL is prefixed and the app-wide
                // image loader fetches it.
                holder.imgContent.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setVisibility(View.GONE);
                holder.imgContent.setImageUrl(QqyUrlConstants.FILEHTTPURL + picList.get(position).getUrl(), App.getImageLoader());
                holder.imgDel.setVisibility(View.VISIBLE);
                holder.imgDel.setClickable(true);
            }
            // Opens the preview with every non-placeholder entry and the tapped position. The
            // placeholder is the last entry, so positions of real photos still match the filtered
            // list.
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picList.size() > 0) {
                        ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
                        for (int i = 0; i < picList.size(); i++) {
                            if (!picList.get(i).getUrl().equals("default")) {
                                tempPicList.add(picList.get(i));
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(ManagerApproveAddActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        startActivity(intent);

                    }
                }
            });

            // Tapping the placeholder opens the photo chooser, and tapping a local photo opens the
            // same preview as the network image.
            holder.ivContentlocal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mpicList.size() < 11) {
                        if (picList.get(position).getUrl().equals("default")) {
                            showPicChooseView();
                        } else {
                            ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
                            for (int i = 0; i < picList.size(); i++) {
                                if (!picList.get(i).getUrl().equals("default")) {
                                    tempPicList.add(picList.get(i));
                                }
                            }
                            Intent intent = new Intent();
                            intent.setClass(ManagerApproveAddActivity.this, ShowPictrueActivity.class);
                            intent.putExtra("piclist", tempPicList);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    } else if (mpicList.size() == 10) {
                        if (mpicList.get(9).getUrl().equals("default")) {
                            showPicChooseView();
                        } else {
                            Toast.makeText(ManagerApproveAddActivity.this, "最多只能上传10张图片", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            });
            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the grid holds ten photos and no placeholder, deleting one adds the
                    // placeholder back so the add tile returns. For example, deleting from ten
                    // photos leaves nine plus placeholder, and the counter shows "9/10".
                    if (mpicList.size() == 10) {
                        if (mpicList.get(9).getUrl().equals("default")) {
                            // remove(Object) drops the first entry equal to the one at this
                            // position, and the counter below assumes a placeholder is present by
                            // subtracting one.
                            mpicList.remove(mpicList.get(position));
                        } else {
                            mpicList.remove(mpicList.get(position));
                            mpicList.add(new Pictrue("", "default", "0"));
                        }
                    } else {
                        mpicList.remove(mpicList.get(position));
                    }
                    mTvPicCount.setText(mpicList.size() - 1 + "/10");
                    madapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Holds the row's child views. The main-picture views are hidden once at inflation and
         * never shown again here.
         */
        private class PicViewHolder {
            private NetworkImageView imgContent;
            private ImageView imgDel, ivContentlocal, ivMainpic;
            private TextView tvSetMain;
        }
    }
}
