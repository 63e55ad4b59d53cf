/*
 * Creates or edits a work log entry made of text, up to ten photos, one voice recording and a
 * department. When the intent carries "type", the screen edits the passed RecorderDto and loads
 * its attachments; otherwise it starts empty for the businessmemberId extra. Both modes then
 * request the sections the user may log against. Photos from the picker or camera are compressed
 * and held in mpicList ahead of a trailing add slot. On save, local photos upload one at a time,
 * each REQUEST_UPLOAD_FILE result sending the next, and the record is submitted only after the
 * last; a recording is uploaded when it stops.
 */
package com.taltalia.manager;

import android.Manifest;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.taltalia.common.model.LocalChooiseBean;
import com.taltalia.common.model.UploadFileResult;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.BitMapUtil;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.ChoiceDicLocalDialog;
import com.taltalia.common.widget.ChoicePhotoDialog;
import com.taltalia.common.widget.GifView;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.showpic.ShowPictrueActivity;
import com.taltalia.manager.model.PersonSectionResult;
import com.taltalia.manager.model.SectionInfo;
import com.taltalia.vehiclemanager.modle.Pictrue;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.oa.record.api.v1.dto.RecorderDto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ManagerLogAddActivity extends BaseActivity {


    /**
     * Action ids sent with each request and matched in onSuccess to tell which response arrived.
     * REQUEST_UPLOAD_FILE carries photos, REQUEST_CODE_UPLOAD the voice file, REQUEST_FILES the
     * edited record's attachments.
     */
    private final int REQUEST_MANAGER_LOG_ADD = 1001;
    private final int REQUEST_UPLOAD_FILE = 1002;
    private final int REQUEST_CODE_UPLOAD = 1003;
    private final int REQUEST_FILES = 1004;
    private final int REQUEST_PERSON_SECTION = 1005;

    private TitleView mTitleViewLog;
    private TextView mTvSaveLog;
    private EditText mEtLogContent;
    private RelativeLayout mRelBM;
    private TextView mEtSsbm;

    private TextView mTvPicCount;
    private TextView mTvRecord;
    private TextView tvCount;
    private GifView mIvPaly;
    private NoScrollGridView mGridview_task;
    /**
     * Record being edited, read from the intent only when it has the "type" extra. When it is set,
     * submitNewLog copies its id onto the outgoing record.
     */
    private RecorderDto recorderDtoEdit;
    /**
     * Tenant id sent with the section lookup and stored on the saved record.
     */
    private String businessmemberId = "";
    /**
     * Server id of the uploaded recording. startRecorder resets it to empty, and submitNewLog
     * attaches audio only when it is non-empty.
     */
    private String audioId = null;
    /**
     * Relative url of the recording, appended to FILEHTTPURL for playback.
     */
    private String audioUrl = null;

    private PicAdapter madapter;
    /**
     * Grid contents. Entries with from "0" are local compressed files and entries with from "1"
     * are already on the server. An entry whose url is "default" is the add slot, kept last while
     * the list holds fewer than ten photos.
     */
    private ArrayList<Pictrue> mpicList;
    private MediaPlayer mediaPlayer;
    private UploadFileResult uploadFileResult;
    // 照片相关
    private ArrayList<Pictrue> tempPicList;
    /**
     * Photo whose upload is in flight. The REQUEST_UPLOAD_FILE handler writes its server url and
     * id into it.
     */
    private Pictrue loadingpicInfo;
    /**
     * Photos known to be on the server during a save. Their picIds become the record's file ids,
     * and they rebuild the grid afterwards.
     */
    private ArrayList<Pictrue> picIdUrlList = new ArrayList<>();
    private static final File PHOTO_DIR = new File(QqyConstantPool.CAMERA_PATH);
    /**
     * Request codes for the image picker and the camera, checked in onActivityResult.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_WITH_DATA = 3023;
    /**
     * Camera file name. It is static and also saved in onSaveInstanceState, so the capture result
     * can rebuild the file path if the activity is recreated while the camera app runs.
     */
    private static String FileName;
    private File mCurrentPhotoFile;
    private MediaRecorder recorder;
    /**
     * Output path of the current recording, read again by stopRecorder for the upload.
     */
    private String fileName;
    //部门
    private String sectionId = "";
    /**
     * Department tree path sent with the record. It is set together with sectionId, either from
     * the section list or from the choice dialog.
     */
    private String treePath = "";
    private ArrayList<SectionInfo> data;
    private ChoiceDicLocalDialog dialog = null;
    /**
     * Choices offered by the department dialog. It is filled only when more than one section is
     * permitted, and the dialog opens only then.
     */
    private List<LocalChooiseBean> dataLocal = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The name is restored only when the static field was lost, as after process death. A
        // value that survived is kept.
        if (savedInstanceState != null && FileName == null) {
            FileName = savedInstanceState.getString("photoFileName");
        }
        setContentView(R.layout.activity_manager_log);
        // Order matters here: initData and addLisener use the views and the dialog created in
        // initView.
        initView();
        initData();
        addLisener();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFileName", FileName);
    }

    private void initView() {
        mTitleViewLog = (TitleView) findViewById(R.id.titleViewLog);
        mTitleViewLog.setTitle("创建日志");
        mTitleViewLog.setLeftBtnImg(R.mipmap.icon_back);
        mTitleViewLog.setBack();
        mEtLogContent = (EditText) findViewById(R.id.etLogContent);
        mTvPicCount = (TextView) findViewById(R.id.tvPicCount);
        mTvRecord = (TextView) findViewById(R.id.tvRecord);
        tvCount = (TextView) findViewById(R.id.tvCount);
        // The tag holds the recording state, false for idle. onClick reads it through parseBoolean
        // and flips it on each granted tap.
        mTvRecord.setTag(false);
        mIvPaly = (GifView) findViewById(R.id.ivPaly);
        mGridview_task = (NoScrollGridView) findViewById(R.id.gridview_task);
        mTvSaveLog = (TextView) findViewById(R.id.tvSaveLog);
        mRelBM = (RelativeLayout) findViewById(R.id.relBM);
        mEtSsbm = (TextView) findViewById(R.id.etSsbm);
        mpicList = new ArrayList<>();
        dialog = new ChoiceDicLocalDialog(this);
    }

    private void initData() {
        // Edit mode. Fields come from the passed record, while the grid is built later, when the
        // attachments arrive under REQUEST_FILES.
        if (getIntent().hasExtra("type")) {
            recorderDtoEdit = (RecorderDto) getIntent().getSerializableExtra("info");
            mEtLogContent.setText(recorderDtoEdit.getNote());
            if (recorderDtoEdit != null) {
                businessmemberId = recorderDtoEdit.getTenantId();
                sectionId = recorderDtoEdit.getOrgId();
                treePath = recorderDtoEdit.getOrgTreePath();
                mEtSsbm.setText(recorderDtoEdit.getOrgName());
            }
            // The counter shows the loaded note's length against 500; for example, a 42-character
            // note shows 42/500.
            tvCount.setText(mEtLogContent.getText().toString().length() + "/500");
            addReqeust(FileMobileImp.getPicByVehicleId(REQUEST_FILES, recorderDtoEdit.getId(), this));
        } else {
            businessmemberId = getIntent().getStringExtra("businessmemberId");
            // 初始化图片
            mpicList = new ArrayList<>();
            if (mpicList.size() == 0) {
                // A new log starts with only the add slot, so the grid shows just the upload tile.
                mpicList.add(new Pictrue("", "default", "0"));
            }
            madapter = new PicAdapter(mpicList);
            mGridview_task.setAdapter(madapter);
        }
        // Both modes ask for the user's permitted sections. The reply is handled under
        // REQUEST_PERSON_SECTION, where it fills the department row and the dialog choices.
        addReqeust(ManagerImp.findPermissionCodeByUser(REQUEST_PERSON_SECTION, businessmemberId, QqyConstantPool.getID(this), this));
    }

    private void addLisener() {
        mTvSaveLog.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
        mIvPaly.setOnClickListener(this);
        mRelBM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero or one section there is nothing to choose, so the tap does nothing.
                if (dataLocal != null && dataLocal.size() > 1) {
                    dialog.show(QqyUrlConstants.DictionaryType.sectionCheck, true, dataLocal, mEtSsbm.getText().toString(), sectionId, new ChoiceDicLocalDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
                            // Only the first checked item is used. Its name is shown, its code
                            // becomes sectionId and its second code becomes treePath.
                            if (dictionaryList != null && dictionaryList.size() > 0) {
                                mEtSsbm.setText(dictionaryList.get(0).getName());
                                sectionId = dictionaryList.get(0).getCode();
                                treePath = dictionaryList.get(0).getSecondeCode();
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
        // 日志输入监听
        mEtLogContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The counter stops at 500/500 for 500 or more characters. Nothing in this
                // listener shortens the text itself.
                String content = mEtLogContent.getText().toString();
                if (content.length() < 500) {
                    tvCount.setText(content.length() + "/500");
                } else {
                    tvCount.setText("500/500");
                }
            }
        });
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tvRecord:
                // Recording needs the microphone and storage permissions. The toggle below runs
                // only after all of them are granted; a denial shows a toast.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(ManagerLogAddActivity.this, new String[]{
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // A true tag means a recording is running, so this tap stops and uploads
                        // it. Otherwise a new recording starts, which clears the earlier audio
                        // reference.
                        if (Boolean.parseBoolean(v.getTag().toString())) {
                            mTvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
                            mTvRecord.setText("点击说话");
                            mTvRecord.setTextColor(Color.parseColor("#76A6E3"));
                            v.setTag(false);
                            stopRecorder();
                        } else {
                            mTvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record_pressed);
                            mTvRecord.setText("点击停止");
                            mTvRecord.setTextColor(Color.parseColor("#FFFFFF"));
                            v.setTag(true);
                            startRecorder();
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        Toast.makeText(ManagerLogAddActivity.this, "获取权限失败，请点击后允许获取", Toast.LENGTH_SHORT).show();
                    }
                }, true);
                break;
            case R.id.ivPaly:
                palyRecorder((GifView) v);
                break;
            case R.id.tvSaveLog:
                // Taps that ViewUtils reports as double clicks are ignored, so one save cannot
                // start two upload chains.
                if (!ViewUtils.isDoubleClick()) {
                    if(StringUtils.isEmpty(mEtLogContent.getText().toString())){
                        Toast.makeText(this, "日志内容是必填项", Toast.LENGTH_SHORT).show();
                    }else {
                        DialogUtil.showProgress(this);
                        // Splits the grid. Local photos that are not the add slot go to
                        // tempPicList for upload; server photos go straight to picIdUrlList. For
                        // example, two server photos, one new photo and the slot give one upload
                        // and two ids.
                        tempPicList = new ArrayList<Pictrue>();
                        picIdUrlList.clear();
                        if (mpicList != null && mpicList.size() > 0) {
                            for (int i = 0; i < mpicList.size(); i++) {
                                Pictrue picInfo = mpicList.get(i);
                                if (picInfo.getFrom().equals("0") && !picInfo.getUrl().equals("default")) {
                                    tempPicList.add(picInfo);
                                } else if (picInfo.getFrom().equals("1")) {
                                    picIdUrlList.add(picInfo);
                                }
                            }
                        }
                        // Uploads run one at a time. The first is sent here, and each successful
                        // REQUEST_UPLOAD_FILE result sends the next. submitNewLog therefore runs
                        // only after the last photo is uploaded.
                        if (tempPicList.size() > 0) {
                            DialogUtil.showProgress(this, "图片上传中");
                            loadingpicInfo = tempPicList.get(0);
                            UpLoadPicture(loadingpicInfo.getUrl());
                        } else {
                            // No new photos to upload. The grid is rebuilt from the server photos
                            // and the record is submitted at once.
                            updateVehiclepicList();
                            // 提交保存
                            submitNewLog();
                        }
                    }
                }
                break;
        }
    }


    /**
     * Converts the stored Uri string into a File through its path component and uploads it. A null
     * value or the add-slot value sends nothing.
     */
    private void UpLoadPicture(String uristr) {
        if (uristr != null && !uristr.equals("default")) {
            final Uri uri = Uri.parse(uristr);
            String url = uri.getPath();
            File picFile = new File(url);
            addReqeust(FileMobileImp.uploadImageNew(REQUEST_UPLOAD_FILE, picFile, QqyUrlConstants.ImageType.PHOTOIMAGE, this));
        }
    }

    /**
     * After uploading, the grid holds only server photos, plus the add slot when there are fewer
     * than ten. For example, three uploaded photos give four entries.
     */
    private void updateVehiclepicList() {
        mpicList.clear();
        mpicList.addAll(picIdUrlList);
        if (mpicList.size() < 10) {
            mpicList.add(new Pictrue("", "default", "0"));
        }
    }

    /**
     * Builds the record from the current screen state. An id is set only in edit mode; a new log
     * goes out without one.
     */
    private void submitNewLog() {
        RecorderDto recorderDto = new RecorderDto();
        if (null != recorderDtoEdit) {
            recorderDto.setId(recorderDtoEdit.getId());
        }
        // The date and the day both come from the clock at submit time. The day is that date
        // formatted as yyyy-MM-dd.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        recorderDto.setRecorderDate(calendar.getTime());
        recorderDto.setRecorderDay(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
        recorderDto.setRecorderId(QqyConstantPool.getID(this));
        recorderDto.setTenantId(businessmemberId);
        recorderDto.setDeleteflag(0);
        // Audio is attached only after a recording upload has set audioId, or after edit mode
        // loaded one.
        if (!StringUtils.isEmpty(audioId)) {
            ArrayList<String> audio = new ArrayList<>();
            audio.add(audioId);
            recorderDto.setAudioFileId(audio);
        }
        recorderDto.setNote(mEtLogContent.getText().toString());
        // File ids come only from picIdUrlList, which now holds both the earlier server photos and
        // the ones just uploaded.
        ArrayList<String> uplist = new ArrayList<>();

        if (picIdUrlList != null && picIdUrlList.size() > 0) {
            for (int i = 0; i < picIdUrlList.size(); i++) {
                uplist.add(picIdUrlList.get(i).getPicId());
            }
        }
        recorderDto.setFileId(uplist);
        recorderDto.setOrgTreePath(treePath);
        recorderDto.setOrgId(sectionId);
        recorderDto.setOrgName(mEtSsbm.getText().toString());
        // The server reply arrives under REQUEST_MANAGER_LOG_ADD.
        addReqeust(ManagerImp.addRecord(recorderDto, REQUEST_MANAGER_LOG_ADD, this));
    }

    private void showPicChooseView() {
        //打开多张图片
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(ManagerLogAddActivity.this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                DialogUtil.showOpenPhoto(ManagerLogAddActivity.this, new ChoicePhotoDialog.CheckListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickAlbum() {
                        // The picker limit is the number of free places out of ten. mpicList
                        // includes the add slot, hence the +1: four photos plus the slot give 10 -
                        // 5 + 1 = 6.
                        int maxCount = 10;
                        if (mpicList != null && mpicList.size() > 0) {
                            maxCount = 10 - mpicList.size() + 1;
                        }
                        SImagePicker.from(ManagerLogAddActivity.this).maxCount(maxCount)
                                .rowCount(3).pickMode(1).forResult(PHOTO_PICKED_WITH_DATA);
                    }

                    @Override
                    public void onClickCamera() {
                        // The camera writes into PHOTO_DIR, so external storage must be mounted
                        // first.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            if (!PHOTO_DIR.exists()) {
                                PHOTO_DIR.mkdirs();
                            }
                            // A millisecond timestamp gives each capture its own file name. The
                            // name is static so it can be restored for onActivityResult.
                            FileName = System.currentTimeMillis() + ".jpg";
                            mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                            Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//action is capture
                            // From API 24 on, a file Uri handed to another app is rejected, so a
                            // FileProvider content Uri is used. Older versions pass the file Uri
                            // directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // authorities 与清单文件中配置的一致
                                Uri imageUri = FileProvider.getUriForFile(ManagerLogAddActivity.this, "com.taltalia.fileprovider", mCurrentPhotoFile);
                                // 给目标应用一个临时授权
                                intentC.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intentC.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            } else {
                                intentC.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                            }

                            // The photo is written to mCurrentPhotoFile, and the result is handled
                            // under CAMERA_WITH_DATA.
                            startActivityForResult(intentC, CAMERA_WITH_DATA);
                        } else {
                            Toast.makeText(ManagerLogAddActivity.this, "没有SD卡", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onDenied(String permission) {
                Toast.makeText(ManagerLogAddActivity.this, "权限获取失败，请点击重试", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera adds nothing.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case PHOTO_PICKED_WITH_DATA:
                // Each picked file is compressed into a new path, and the compressed path, not the
                // original, enters the grid.
                ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
                for (int i = 0; i < pathList.size(); i++) {
                    mCurrentPhotoFile = new File(pathList.get(i));
                    String newfilePathPhoto = QqyConstantPool.compressedNewPath();
                    String compressedPath = BitMapUtil.saveBitmapToFile(mCurrentPhotoFile, newfilePathPhoto);
                    addPictoList(compressedPath);
                }
                break;
            case CAMERA_WITH_DATA:
                // If the field was lost on recreation, the capture file is rebuilt from the
                // restored FileName.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                }
                // The camera photo is compressed the same way as picked ones before it is added.
                String newfilePathPhoto = QqyConstantPool.compressedNewPath();
                String compressedPath = BitMapUtil.saveBitmapToFile(mCurrentPhotoFile, newfilePathPhoto);
                addPictoList(compressedPath);
                break;
        }

    }

    /**
     * Inserts a photo ahead of the add slot. Below ten entries, the slot is removed, the photo
     * appended and a new slot added; three photos plus the slot (4) become five entries shown as
     * 4/10. At exactly ten, the photo only replaces a trailing slot, giving ten photos shown as
     * 10/10.
     */
    private void addPictoList(String url) {
        if (mpicList.size() >= 1 && mpicList.size() < 10) {
            mpicList.remove(mpicList.size() - 1);
            mpicList.add(new Pictrue("", url, "0"));
            mpicList.add(new Pictrue("", "default", "0"));
            mTvPicCount.setText((mpicList.size() - 1) + "/10");
        } else if (mpicList.size() == 10) {
            if (mpicList.get(9).getUrl().equals("default")) {
                mpicList.remove(9);
                mpicList.add(new Pictrue("", url, "0"));
            }
            mTvPicCount.setText(mpicList.size() + "/10");
        }
        madapter.notifyDataSetChanged();
    }


    /**
     * 成功返回对象
     */
    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        switch (actionId) {
            case REQUEST_MANAGER_LOG_ADD:
                DialogUtil.dismissProgress();
                WSResult saveresult = (WSResult) object;
                // Only code "0" counts as saved. Listeners on the local "com.manager.log.refresh"
                // broadcast are told to reload, and the screen closes. Any other code only closes
                // the progress dialog.
                if (saveresult.getCode().equals("0")) {
                    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
                    lbm.sendBroadcast(new Intent("com.manager.log.refresh"));
                    finish();
                }
                break;
            case REQUEST_UPLOAD_FILE:
                UploadFileResult filtResult = (UploadFileResult) object;
                // A reply with no files, or with no pending photo, ends the chain and shows an
                // error instead of submitting.
                if (filtResult.getFiles().size() > 0 && tempPicList.size() != 0) {
                    // The in-flight photo switches to its server url and id and is marked from
                    // "1", so updateVehiclepicList and submitNewLog treat it as uploaded.
                    loadingpicInfo.setUrl(filtResult.getFiles().get(0).getUrl());
                    loadingpicInfo.setPicId(filtResult.getFiles().get(0).getId());
                    loadingpicInfo.setFrom("1");

                    picIdUrlList.add(loadingpicInfo);
                    // Drops the finished head of the queue. The new head, if any, becomes
                    // loadingpicInfo and is uploaded next.
                    tempPicList.remove(0);
                    if (tempPicList == null || tempPicList.size() <= 0) {
                        updateVehiclepicList();
                        // 提交保存
                        submitNewLog();
                    } else {
                        loadingpicInfo = tempPicList.get(0);
                        UpLoadPicture(loadingpicInfo.getUrl());
                    }
                } else {
                    DialogUtil.dismissProgress();
                    Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CODE_UPLOAD:
                DialogUtil.dismissProgress();
                UploadFileResult result = (UploadFileResult) object;
                uploadFileResult = result;
                // The first returned file is the recording. Its id goes out with the record and
                // its url drives playback.
                audioId = uploadFileResult.getFiles().get(0).getId();
                audioUrl = uploadFileResult.getFiles().get(0).getUrl();
                mIvPaly.setVisibility(View.VISIBLE);
                // Clears any animation and shows the static play icon for the new recording.
                mIvPaly.setMovie(null);
                mIvPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
                break;
            case REQUEST_FILES:
                ArrayList<UploadFileDto> mlistpic = new ArrayList<>();
                final ArrayList<UploadFileDto> mlistMp3 = new ArrayList<>();
                // Attachments of the edited record are split by field name.
                // "recorderPICAttachment" entries become server photos in the grid. The first
                // "recorderMP3Attachment" entry becomes the current recording.
                final UploadFileDtoList picfileDto = (UploadFileDtoList) object;
                if (picfileDto != null) {
                    mlistpic.clear();
                    ArrayList<UploadFileDto> tempPicList = picfileDto.getData();
                    if (tempPicList != null && tempPicList.size() > 0) {
                        for (int i = 0; i < tempPicList.size(); i++) {
                            if (tempPicList.get(i).getField().equals("recorderPICAttachment")) {
                                mlistpic.add(tempPicList.get(i));
                            } else if (tempPicList.get(i).getField().equals("recorderMP3Attachment")) {
                                mlistMp3.add(tempPicList.get(i));
                            }
                        }
                        if (mlistpic.size() > 0) {
                            for (int i = 0; i < mlistpic.size(); i++) {
                                Pictrue pic = new Pictrue(mlistpic.get(i).getId(), mlistpic.get(i).getUrl(), "1");
                                mpicList.add(pic);
                            }
                        }
                        // The add slot is appended only below ten entries, and the counter leaves
                        // it out: three photos show 3/10, ten show 10/10.
                        if (mpicList.size() < 10) {
                            mpicList.add(new Pictrue("", "default", "0"));
                            mTvPicCount.setText((mpicList.size() - 1) + "/10");
                        } else {
                            mTvPicCount.setText(mpicList.size() + "/10");
                        }
                        // 初始化图片
                        madapter = new PicAdapter(mpicList);
                        mGridview_task.setAdapter(madapter);
                        if (mlistMp3.size() > 0) {
                            audioId = mlistMp3.get(0).getId();
                            audioUrl = mlistMp3.get(0).getUrl();
                            mIvPaly.setVisibility(View.VISIBLE);
                            mIvPaly.setMovie(null);
                            mIvPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
                            // Replaces the click listener set in addLisener. It toggles playback
                            // of the first loaded audio file, streaming FILEHTTPURL plus that
                            // file's url.
                            mIvPaly.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                        mIvPaly.setPaused(true);
                                        mIvPaly.setMovie(null);
                                        mIvPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
                                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                            mediaPlayer.stop();
                                        }
                                    } else {
                                        mIvPaly.setBackgroundDrawable(null);
                                        mIvPaly.setMovieResource(R.mipmap.v94_icon_audio_paly_anim);
                                        mIvPaly.setPaused(false);
                                        try {
                                            if (mediaPlayer != null) {
                                                mediaPlayer.release();
                                            }
                                            mediaPlayer = new MediaPlayer();
                                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                            mediaPlayer.reset();
                                            mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL + mlistMp3.get(0).getUrl());
                                            // Playback starts in onPrepared because prepareAsync
                                            // returns before the stream is ready.
                                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                @Override
                                                public void onPrepared(MediaPlayer mp) {
                                                    mp.start();
                                                }
                                            });
                                            mediaPlayer.prepareAsync();
                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    mIvPaly.setPaused(true);
                                                    mIvPaly.setMovie(null);
                                                    mIvPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        } else {
                            // The record has no audio, so the play button stays hidden.
                            mIvPaly.setVisibility(View.GONE);
                        }
                    } else {
                        // With no attachments, the grid gets the add slot, and the counter
                        // subtracts it.
                        if (mpicList.size() < 10) {
                            mpicList.add(new Pictrue("", "default", "0"));
                        }
                        mTvPicCount.setText((mpicList.size() - 1) + "/10");
                        // 初始化图片
                        madapter = new PicAdapter(mpicList);
                        mGridview_task.setAdapter(madapter);
                        mIvPaly.setVisibility(View.GONE);
                    }
                }
                break;

            case REQUEST_PERSON_SECTION:
                PersonSectionResult perSection = (PersonSectionResult) object;
                if (perSection != null) {
                    data = perSection.getData();
                    if (data != null && data.size() > 0) {
                        // Edit mode keeps the record's own section selected. The chooser is filled
                        // only when the user has several sections.
                        if (getIntent().hasExtra("type")) {
                            if (null != sectionId) {
                                mRelBM.setVisibility(View.VISIBLE);
                                if (data.size() > 1) {
                                    for (int i = 0; i < data.size(); i++) {
                                        LocalChooiseBean chooiseBean = new LocalChooiseBean(data.get(i).getId(), data.get(i).getTreePath(), data.get(i).getTreeName());
                                        dataLocal.add(chooiseBean);
                                    }
                                }
                            }

                        } else {
                            // In create mode the first permitted section is preselected, together
                            // with its tree path.
                            if (data.size() == 1) {
                                mRelBM.setVisibility(View.VISIBLE);
                                mEtSsbm.setText(data.get(0).getTreeName());
                                sectionId = data.get(0).getId();
                                treePath = data.get(0).getTreePath();
                            } else {
                                mRelBM.setVisibility(View.VISIBLE);
                                mEtSsbm.setText(data.get(0).getTreeName());
                                sectionId = data.get(0).getId();
                                treePath = data.get(0).getTreePath();
                                // Every permitted section becomes a dialog choice, including the
                                // one preselected above.
                                for (int i = 0; i < data.size(); i++) {
                                    LocalChooiseBean chooiseBean = new LocalChooiseBean(data.get(i).getId(), data.get(i).getTreePath(), data.get(i).getTreeName());
                                    dataLocal.add(chooiseBean);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // Each failure closes the progress dialog, which ends any running upload chain. A message
        // appears only when the device is offline or on a weak network.
        DialogUtil.dismissProgress();
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            if (NetworkUtils.isConnectedToWeakNetwork(this)) {
                Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        // A failed reply also closes the progress dialog, so an upload chain stops here without
        // submitting.
        DialogUtil.dismissProgress();
        Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result so that the pending PermissionsResultAction callbacks run.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }


    @Override
    public void onDestroy() {
        // Releases the recorder and the player, so the microphone and audio resources are freed if
        // the screen closes while they are in use.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * The recorder is always released. A failed stop is only logged and uploads nothing; otherwise
     * the file is uploaded and the upload result sets audioId in REQUEST_CODE_UPLOAD.
     */
    private void stopRecorder() {
        // MediaRecorder.stop throws when no valid audio was captured, for example right after
        // start. In that case stopped stays false and nothing is uploaded.
        boolean stopped = false;
        try {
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
        DialogUtil.showProgress(ManagerLogAddActivity.this, "上传中...");
        // Uploads the file written at fileName. The result arrives under REQUEST_CODE_UPLOAD.
        addReqeust(FileMobileImp.uploadFile(REQUEST_CODE_UPLOAD, new File(fileName), this));
    }

    private void startRecorder() {
        // A new recording discards the previous audio reference and hides the play button until
        // its upload returns.
        audioId = "";
        audioUrl = "";
        mIvPaly.setPaused(true);
        mIvPaly.setVisibility(View.GONE);
        // Each recording gets a fresh output path, which stopRecorder later uploads.
        fileName = QqyConstantPool.armNewPath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置麦克风
            // 设置输出格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB); // AMR_NB格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB); // 声音编码
            recorder.setOutputFile(fileName);
            // MediaRecorder requires this order: source, format, encoder and output file first,
            // then prepare, then start.
            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 播放录音
    private void palyRecorder(final GifView playIcon) {
        // A tap during playback stops it. Otherwise any old player is released and a new one
        // streams FILEHTTPURL plus audioUrl.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlay();
        } else {
            mIvPaly.setBackgroundDrawable(null);
            mIvPaly.setMovieResource(R.mipmap.v94_icon_audio_paly_anim);
            playIcon.setPaused(false);
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.reset();
                mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL + audioUrl);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
                // Restores the static play icon when playback reaches its end.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playIcon.setPaused(true);
                        mIvPaly.setMovie(null);
                        mIvPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
                    }
                });
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    private void stopPlay() {
        // The icon is reset first, so the UI returns to idle even when nothing is playing.
        mIvPaly.setPaused(true);
        mIvPaly.setMovie(null);
        mIvPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Grid adapter over the list it is given, which is mpicList. Each cell shows either the add
     * tile, a local file or a server image loaded through the app's image loader.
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
            final PicViewHolder holder;
            // Cells are inflated once and reused through the holder stored in the view tag.
            if (convertView == null) {
                holder = new PicViewHolder();
                convertView = LayoutInflater.from(ManagerLogAddActivity.this).inflate(R.layout.adapter_imgup_rv_mainpic, null);
                holder.imgContent = (NetworkImageView) convertView.findViewById(R.id.iv_content);
                holder.imgDel = (ImageView) convertView.findViewById(R.id.iv_del);
                holder.ivContentlocal = (ImageView) convertView.findViewById(R.id.iv_contentlocal);
                holder.ivMainpic = (ImageView) convertView.findViewById(R.id.iv_mainpic);
                holder.tvSetMain = (TextView) convertView.findViewById(R.id.tvSetMain);
                // The main-picture marker and its label are hidden on this screen.
                holder.ivMainpic.setVisibility(View.GONE);
                holder.tvSetMain.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (PicViewHolder) convertView.getTag();
            }
            // Three cell kinds: the add slot has no delete button, a local file shows through the
            // local image view, and a server photo loads from FILEHTTPURL plus its url.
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
                holder.imgContent.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setVisibility(View.GONE);
                holder.imgContent.setImageUrl(QqyUrlConstants.FILEHTTPURL + picList.get(position).getUrl(), App.getImageLoader());
                holder.imgDel.setVisibility(View.VISIBLE);
                holder.imgDel.setClickable(true);
            }
            // Opens the viewer with every photo except the add slot. The grid position stays valid
            // there because the slot is always last.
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
                        intent.setClass(ManagerLogAddActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            });
            holder.ivContentlocal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Below eleven entries, the add slot opens the photo chooser, and any other
                    // local cell opens the viewer at its position.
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
                            intent.setClass(ManagerLogAddActivity.this, ShowPictrueActivity.class);
                            intent.putExtra("piclist", tempPicList);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }

                    } else if (mpicList.size() == 10) {
                        if (mpicList.get(9).getUrl().equals("default")) {
                            showPicChooseView();
                        } else {
                            Toast.makeText(ManagerLogAddActivity.this, "最多只能上传10张图片", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });

            // With ten entries ending in the slot, deleting only shortens the list. With ten
            // photos, a new add slot is appended after the removal. The counter then subtracts the
            // slot: removing one of ten photos shows 9/10.
            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mpicList.size() == 10) {
                        if (mpicList.get(9).getUrl().equals("default")) {
                            mpicList.remove(mpicList.get(position));
                        } else {
                            mpicList.remove(mpicList.get(position));
                            mpicList.add(new Pictrue("", "default", "0"));
                        }
                    } else {
                        mpicList.remove(mpicList.get(position));
                    }
                    mTvPicCount.setText((mpicList.size() - 1) + "/10");
                    madapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        /**
         * Views of one grid cell, kept in the cell's tag so getView can find them without
         * searching again.
         */
        private class PicViewHolder {
            private NetworkImageView imgContent;
            private ImageView imgDel;
            private ImageView ivContentlocal;
            private ImageView ivMainpic;
            private TextView tvSetMain;
        }
    }
}
