/*
 * Runs a screen where the user writes a discussion entry for a task, attaches up to 10 pictures
 * and can record one voice note before saving it to the server. The picture grid is driven by
 * mpicList, which keeps a trailing "default" placeholder cell while it holds fewer than 10
 * entries; local pictures carry from "0" and server-stored ones carry from "1" plus a server id.
 * Saving uploads the local pictures one request at a time through onSuccess, then swaps the grid
 * list for the uploaded entries and posts a SubmitDiscussRequest with the text, picture ids and
 * voice id. Recording is toggled by the record button's Boolean tag: stopping uploads the AMR
 * file, and the returned id and url feed the submit and the play button.
 */
package com.taltalia.manager;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.taltalia.common.model.UploadFileResult;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.BitMapUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.ChoicePhotoDialog;
import com.taltalia.common.widget.GifView;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.showpic.ShowPictrueActivity;
import com.taltalia.manager.model.SubmitDiscussRequest;
import com.taltalia.vehiclemanager.modle.Pictrue;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.oa.task.api.v1.dto.TodoTaskDto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ManagerTaskAddDiscussActivity extends BaseActivity {


    public ManagerTaskAddDiscussActivity() {
    }

    private TitleView mTitleViewLog;
    private EditText mEtLogContent;
    private TextView mTvPicCount;
    private TextView mTvRecord;
    private GifView mIvPaly;
    private NoScrollGridView mGridview_task;
    private TextView mTvSaveLog;
    private TextView mtvCount;

    /**
     * Backing list of the picture grid, shared by reference with PicAdapter; the last entry is the
     * placeholder whenever fewer than 10 pictures are attached.
     */
    private ArrayList<Pictrue> mpicList;
    /**
     * Queue of local pictures still to upload during a save; the head entry is the one whose
     * upload is in flight.
     */
    private ArrayList<Pictrue> tempPicList;
    private PicAdapter madapter;
    /**
     * Pictures that already have a server id; it is refilled on each save and its ids become the
     * submitted picture list.
     */
    private ArrayList<Pictrue> picIdUrlList = new ArrayList<>();

    private final int REQUEST_MANAGER_LOG_ADD = 1001;//保存记录
    private final int REQUEST_UPLOAD_FILE = 1002;//添加照片任务单独上传
    /**
     * Request code for the voice file upload, matched in onSuccess to record the returned audio id
     * and url.
     */
    private final int REQUEST_CODE_UPLOAD = 1003;
    /**
     * Request code whose response rebuilds the picture grid and voice button from server
     * attachment records.
     */
    private final int REQUEST_FILES = 1004;

    private TodoTaskDto todoTaskDto;
    /**
     * Server id of the uploaded voice note; sent with the discussion only when non-empty, and
     * cleared each time a new recording starts.
     */
    private String audioId = null;
    private String audioUrl = null;
    /**
     * Picture whose upload is in flight; onSuccess rewrites it in place with the server url and
     * id.
     */
    private Pictrue loadingpicInfo;
    private UploadFileResult uploadFileResult;
    private String realName ="";
    private MediaRecorder recorder;
    /**
     * Path of the current voice recording, written by startRecorder and uploaded by stopRecorder.
     */
    private String fileName;
    private MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_discuss);
        if (savedInstanceState != null) {
            // Restores the camera file name so a camera result delivered after the activity was
            // recreated can still find the photo.
            FileName = savedInstanceState.getString("photoFileName", FileName);
        }
        initView();
        initData();
        addLisener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFileName", FileName);
    }

    private void initView() {
        mTitleViewLog = (TitleView) findViewById(R.id.titleViewLog);
        mTitleViewLog.setTitle("添加讨论");
        mTitleViewLog.setLeftBtnImg(R.mipmap.icon_back);
        mTitleViewLog.setBack();
        mEtLogContent = (EditText) findViewById(R.id.etLogContent);
        mTvPicCount = (TextView) findViewById(R.id.tvPicCount);
        mTvRecord = (TextView) findViewById(R.id.tvRecord);
        mtvCount = (TextView) findViewById(R.id.tvCount);
        // The tag holds false while idle and true while recording; the record click handler flips
        // it on each granted tap.
        mTvRecord.setTag(false);
        mIvPaly = (GifView) findViewById(R.id.ivPaly);
        mGridview_task = (NoScrollGridView) findViewById(R.id.gridview_task);
        mTvSaveLog = (TextView) findViewById(R.id.tvSaveLog);

    }

    private void initData() {


        realName = getIntent().getStringExtra("realName");
        todoTaskDto = (TodoTaskDto) getIntent().getSerializableExtra("todoTaskDto");
        mpicList = new ArrayList<Pictrue>();
        // The list was just created, so the grid starts with only the placeholder cell, which
        // opens the picture chooser.
        if (mpicList.size() == 0) {
            mpicList.add(new Pictrue("", "default", "0"));
        }
        madapter = new PicAdapter(mpicList);
        mGridview_task.setAdapter(madapter);
    }

    private void addLisener() {

        // These clicks are handled by onClick below, switched on view id.
        mTvSaveLog.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
        mIvPaly.setOnClickListener(this);  //播放是开始时放语音动画，播放完成或停止时恢复
        mEtLogContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Updates the character counter, capped at 200 in the display: 57 characters shows
                // "57/200", while 250 characters shows "200/200".
                String content = mEtLogContent.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    mtvCount.setText("0/200");
                } else {
                    if (content.length() < 200)
                        mtvCount.setText((content.length()) + "/200");
                    else {
                        mtvCount.setText("200/200");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tvRecord:
                // The toggle runs only once both microphone and storage permission are granted; on
                // denial the button state and the tag stay as they were.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                        new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                            @Override
                            public void onGranted() {

                                // A true tag means a recording is in progress, so this tap
                                // restores the idle look and stops and uploads; otherwise it
                                // switches to the stop look and starts recording.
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
                                Toast.makeText(ManagerTaskAddDiscussActivity.this, "获取权限失败，请点击后允许获取", Toast.LENGTH_SHORT).show();

                            }
                        },true);

                break;
            case R.id.ivPaly:
                // Starts or stops playback of the uploaded voice note, depending on whether the
                // player is currently playing.
                palyRecorder((GifView) v);
                break;
                case R.id.tvSaveLog:
                    // Skips rapid repeated taps so one save does not start two upload chains.
                    if (!ViewUtils.isDoubleClick()) {
                        if (StringUtils.isEmpty(mEtLogContent.getText().toString())) {
                            Toast.makeText(ManagerTaskAddDiscussActivity.this, "内容是必填项", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        DialogUtil.showProgress(this);
                        // Sorts the grid entries: local non-placeholder pictures go to the upload
                        // queue, server pictures to picIdUrlList, and the placeholder goes to
                        // neither. Because uploaded pictures are marked from "1" in place, a retry
                        // after a failed save re-collects them here instead of uploading them
                        // again.
                        tempPicList = new ArrayList<>();
                        // 重新收集已上传的图片，避免重复提交
                        picIdUrlList.clear();
                        if (mpicList != null && mpicList.size() > 0) {

                            for (int i = 0; i < mpicList.size(); i++) {
                                Pictrue picInfo = mpicList.get(i);
                                if (picInfo.getFrom().equals("0") && !picInfo.getUrl().equals("default")) {
                                    tempPicList.add(picInfo);
                                }else {
                                    if (picInfo.getFrom().equals("1")) {
                                        picIdUrlList.add(picInfo);
                                    }
                                }
                            }
                        }
                        // Starts the upload chain with the first queued picture; onSuccess uploads
                        // the rest one by one and submits after the last.
                        if (tempPicList.size() > 0) {
                            DialogUtil.showProgress(this, "图片上传中");
                            loadingpicInfo = tempPicList.get(0);
                            UpLoadPicture(loadingpicInfo.getUrl());
                        } else {
                            // With nothing to upload, the grid list is rebuilt from server
                            // pictures and the discussion is submitted at once.
                            updateVehiclepicList();
                            submitNewLog();
                        }
                    }

                break;
            default:
                break;
        }
    }
    private void UpLoadPicture(String uristr){
        // A null url or the placeholder sends no request. Otherwise the stored URI string is
        // turned back into a file path for the upload.
        if (uristr != null && !uristr.equals("default")) {

            Uri uri = Uri.parse(uristr);
            String url = uri.getPath();

            File picFile = new File(url);
            // The result arrives in onSuccess under REQUEST_UPLOAD_FILE, which advances the queue.
            addReqeust(FileMobileImp.uploadImageNew(REQUEST_UPLOAD_FILE, picFile, QqyUrlConstants.ImageType.PHOTOIMAGE, this));
        }
    }

    /**
     * Replaces the grid contents with the uploaded pictures in place, so the adapter's shared
     * reference sees the new entries. A placeholder is appended when under 10: for example, 4
     * uploaded pictures give 5 entries, while 10 give 10 with no placeholder.
     */
    private void updateVehiclepicList(){
        //上传ID替换本地路径
        mpicList.clear();
        mpicList.addAll(picIdUrlList);
        if (mpicList.size() < 10) {
            mpicList.add(new Pictrue("", "default", "0"));
        }
    }
    private void submitNewLog() {
        // The text is checked again after trimming. Queued pictures have already been uploaded by
        // the time this runs, so whitespace-only text stops the save after the uploads.
        String content = mEtLogContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            DialogUtil.dismissProgress();
            Toast.makeText(this, "讨论内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            SubmitDiscussRequest recorderDto = new SubmitDiscussRequest();

            recorderDto.setTaskId(todoTaskDto.getId());
            recorderDto.setTenantId(todoTaskDto.getTenantId());
            recorderDto.setInvokeNoError(true);
            recorderDto.setMemberId(QqyConstantPool.getID(this));
            recorderDto.setRealName(realName);
            recorderDto.setContent(content);
            // The voice id is attached only when a recording finished uploading. startRecorder
            // resets it to "", so a recording that was never uploaded sends no audio.
            if (!StringUtils.isEmpty(audioId)) {
                ArrayList<String> audio = new ArrayList<String>();

                audio.add(audioId);
                recorderDto.setFileId(audio);
            }


            // The picture id list is sent even when empty.
            ArrayList<String> uplist = new ArrayList<String>();
            if (picIdUrlList != null && picIdUrlList.size() > 0) {
                for (int i = 0; i < picIdUrlList.size(); i++) {
                    uplist.add(picIdUrlList.get(i).getPicId());
                }
            }
            recorderDto.setPicId(uplist);
           // The save result comes back to onSuccess under REQUEST_MANAGER_LOG_ADD.
           addReqeust(ManagerImp.saveTaskDiscuss(recorderDto, REQUEST_MANAGER_LOG_ADD, this));
        }
    }

    /**
     * Activity result codes for the album picker and the camera, matched in onActivityResult.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_WITH_DATA = 3023;
    private static final File PHOTO_DIR = new File(QqyConstantPool.CAMERA_PATH);
    private File mCurrentPhotoFile;
    /**
     * Name of the pending camera photo inside PHOTO_DIR. It is saved in the instance state so the
     * photo can be located after the activity is recreated.
     */
    private static String FileName;

    /**
     * Asks for storage and camera permission, then offers camera or album; both paths return
     * through onActivityResult.
     */
    private void showPicChooseView() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},

                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {

                        DialogUtil.showOpenPhoto(ManagerTaskAddDiscussActivity.this, new ChoicePhotoDialog.CheckListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onClickCamera() {
                                // The camera writes its photo to external storage, so the capture
                                // is started only when that storage is mounted.
                                if (Environment.getExternalStorageState().equals(
                                        Environment.MEDIA_MOUNTED)) {

                                    if (!PHOTO_DIR.exists()) {
                                        PHOTO_DIR.mkdirs();// 创建照片的存储目录
                                    }
                                    // A timestamp name gives each capture its own file. The camera
                                    // app writes the full image to this file through EXTRA_OUTPUT.
                                    FileName = System.currentTimeMillis() + ".jpg";
                                    mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                                    Intent intentC = new Intent(
                                            MediaStore.ACTION_IMAGE_CAPTURE);
                                    intentC.putExtra(
                                            MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(mCurrentPhotoFile));
                                    startActivityForResult(intentC,
                                            CAMERA_WITH_DATA);
                                } else {
                                    Toast.makeText(ManagerTaskAddDiscussActivity.this,
                                            "没有SD卡", Toast.LENGTH_LONG)
                                            .show();
                                }
                            }

                            @Override
                            public void onClickAlbum() {
                                // Limits album picks to the free slots, counting the placeholder
                                // as one entry: 3 pictures plus the placeholder is size 4, so 10 -
                                // 4 + 1 = 7 more may be picked.
                                int maxCount=10;
                                if(mpicList!=null&&mpicList.size()>0){
                                    maxCount=10-mpicList.size()+1;
                                }
                                SImagePicker.from(ManagerTaskAddDiscussActivity.this)
                                        .maxCount(maxCount)
                                        .rowCount(3)
                                        .pickMode(1)
                                        .forResult(PHOTO_PICKED_WITH_DATA);

                            }

                        });
                    }

                    @Override
                    public void onDenied(String permission) {
                        Toast.makeText(ManagerTaskAddDiscussActivity.this, "权限获取失败，请点击重试", Toast.LENGTH_LONG).show();

                    }


                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera adds nothing.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA:
                    // Each selected image is compressed into a new file, and that compressed path,
                    // not the original, is added to the grid.
                    ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
                    for (int i = 0; i < pathList.size(); i++) {
                        mCurrentPhotoFile = new File(pathList.get(i));
                        String compressedPath = QqyConstantPool.compressedNewPath();
                        compressedPath = BitMapUtil.saveBitmapToFile(mCurrentPhotoFile, compressedPath);
                        addPictoList(compressedPath);
                    }
                    break;

                case CAMERA_WITH_DATA:
                    // After recreation mCurrentPhotoFile may be null, so the path is rebuilt from
                    // PHOTO_DIR and the restored FileName.
                    if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                        mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                    }
                    String compressedPath = QqyConstantPool.compressedNewPath();
                    compressedPath = BitMapUtil.saveBitmapToFile(mCurrentPhotoFile, compressedPath);
                    addPictoList(compressedPath);
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Below 10 entries, the new picture is inserted before the placeholder and the count excludes
     * the placeholder: size 4 (3 pictures) becomes 5, shown as "4/10". At exactly 10 entries, a
     * trailing placeholder is replaced by the picture, giving "10/10". If the last entry is
     * already a picture, the new url is not added.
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
     * Renders the shared picture list and wires tap, view and delete actions to each cell.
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

        /**
         * Listeners are attached again on every call because they capture this cell's position,
         * and recycled views may have shown another position before.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PicViewHolder holder = null;

            if (convertView == null) {
                holder = new PicViewHolder();
                convertView = LayoutInflater.from(ManagerTaskAddDiscussActivity.this).inflate(R.layout.adapter_imgup_rv_mainpic, null);
                holder.imgContent = (NetworkImageView) convertView.findViewById(R.id.iv_content);
                holder.imgDel = (ImageView) convertView.findViewById(R.id.iv_del);
                holder.ivContentlocal = (ImageView) convertView.findViewById(R.id.iv_contentlocal);
                holder.ivMainpic = (ImageView) convertView.findViewById(R.id.iv_mainpic);
                holder.tvSetMain = (TextView) convertView.findViewById(R.id.tvSetMain);

                // The main-picture badge and its label from the shared layout are not used on this
                // screen.
                holder.ivMainpic.setVisibility(View.GONE);
                holder.tvSetMain.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (PicViewHolder) convertView.getTag();
            }



            // Three cell kinds: the placeholder shows the add icon with no delete button, local
            // pictures load from their URI, and server pictures load over the network.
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
                // A server picture's url is relative; the file host prefix is added before it is
                // loaded through the app's shared image loader.
                holder.imgContent.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setVisibility(View.GONE);
                holder.imgContent.setImageUrl(QqyUrlConstants.FILEHTTPURL + picList.get(position).getUrl(), App.getImageLoader());
                holder.imgDel.setVisibility(View.VISIBLE);
                holder.imgDel.setClickable(true);

            }
            // Opens the viewer on every non-placeholder picture. Since the placeholder can only be
            // last, the grid position still points at the same picture in the filtered list.
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picList.size() > 0) {
                        ArrayList<Pictrue> tempPicList = new ArrayList<>();
                        for (int i = 0; i < picList.size(); i++) {
                            if (!picList.get(i).getUrl().equals("default")) {
                                tempPicList.add(picList.get(i));
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(ManagerTaskAddDiscussActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        ManagerTaskAddDiscussActivity.this.startActivity(intent);
                    }
                }
            });

            holder.ivContentlocal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Up to 10 entries, tapping the placeholder opens the chooser and tapping any
                    // other cell opens the viewer.
                    if (mpicList.size() <= 10) {
                        if (picList.get(position).getUrl().equals("default")) {
                            showPicChooseView();
                        } else {
                            ArrayList<Pictrue> tempPicList = new ArrayList<>();
                            for (int i = 0; i < picList.size(); i++) {
                                if (!picList.get(i).getUrl().equals("default")) {
                                    tempPicList.add(picList.get(i));
                                }
                            }
                            Intent intent = new Intent();
                            intent.setClass(ManagerTaskAddDiscussActivity.this, ShowPictrueActivity.class);
                            intent.putExtra("piclist", tempPicList);
                            intent.putExtra("position", position);
                            ManagerTaskAddDiscussActivity.this.startActivity(intent);
                        }
                    } else if (mpicList.size() ==10) {
                        if (mpicList.get(9).getUrl().equals("default")) {
                            showPicChooseView();
                        } else {
                            Toast.makeText(ManagerTaskAddDiscussActivity.this, "最多只能上传10张图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the grid is full with 10 pictures and no placeholder, deleting one puts
                    // the placeholder back so the add cell reappears.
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
                    // The count assumes a trailing placeholder: 5 entries are shown as "4/10".
                    mTvPicCount.setText((mpicList.size() - 1) + "/10");
                    madapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        private class PicViewHolder {
            private NetworkImageView imgContent;
            private ImageView imgDel;
            private ImageView ivMainpic;
            private TextView tvSetMain;
            private ImageView ivContentlocal;
        }
    }

    /**
     * Dispatches successful responses by request code: the discussion save, one step of the
     * picture upload chain, the voice upload, and the attachment list.
     */
    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        switch (actionId) {
            case REQUEST_MANAGER_LOG_ADD:
                DialogUtil.dismissProgress();
                WSResult saveresult = (WSResult) object;
                // Only a code of "0" counts as saved and closes the screen. Any other code just
                // closes the progress dialog and leaves the entry open for another try.
                if (saveresult.getCode().equals("0")) {
                    Toast.makeText(ManagerTaskAddDiscussActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;

            case REQUEST_UPLOAD_FILE:
                UploadFileResult filtResult = (UploadFileResult) object;
                // When the server returns no files, the chain stops here, nothing is submitted and
                // the progress dialog is closed.
                if (filtResult.getFiles().size() > 0) {
                    // Ignores an upload response when no upload is queued.
                    if (tempPicList.size() == 0) {
                        break;
                    }

                    // Marks the uploaded picture as a server picture in place. It is the same
                    // object held in mpicList, so a later save moves it to picIdUrlList instead of
                    // uploading it again.
                    loadingpicInfo.setUrl(filtResult.getFiles().get(0).getUrl());
                    loadingpicInfo.setPicId(filtResult.getFiles().get(0).getId());
                    loadingpicInfo.setFrom("1");
                    picIdUrlList.add(loadingpicInfo);
                    tempPicList.remove(0);
                    // Uploads the next queued picture, or, after the last one, rebuilds the grid
                    // and submits the discussion.
                    if (tempPicList != null && tempPicList.size() > 0) {
                        loadingpicInfo = tempPicList.get(0);
                        UpLoadPicture(loadingpicInfo.getUrl());
                    } else {
                        updateVehiclepicList();
                        submitNewLog();
                    }
                } else {
                    DialogUtil.dismissProgress();
                    Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                break;

            case REQUEST_CODE_UPLOAD:
                DialogUtil.dismissProgress();
                uploadFileResult = (UploadFileResult) object;
                // Uses the first returned file as the voice note and shows the play button in its
                // idle, non-animated state.
                audioId = uploadFileResult.getFiles().get(0).getId();
                audioUrl = uploadFileResult.getFiles().get(0).getUrl();
                mIvPaly.setVisibility(View.VISIBLE);

                mIvPaly.setMovie(null);
                mIvPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);


                break;
            // Rebuilds the picture grid and voice button from attachment records, sorted by their
            // field name into picture and voice lists.
            case REQUEST_FILES:
                ArrayList<UploadFileDto> mlistpic = new ArrayList<>();
                final ArrayList<UploadFileDto> mlistMp3 = new ArrayList<>();
                UploadFileDtoList picfileDto = (UploadFileDtoList) object;
                if (picfileDto != null) {
                    mlistpic.clear();
                    ArrayList<UploadFileDto> tempPicList = picfileDto.getData();
                if (tempPicList != null && tempPicList.size() > 0) {

                    for (int i = 0; i < tempPicList.size(); i++) {
                        if (tempPicList.get(i).getField().equals("recorderPICAttachment")) {
                            mlistpic.add(tempPicList.get(i));
                        }else {
                            if(tempPicList.get(i).getField().equals("recorderMP3Attachment")){
                                mlistMp3.add(tempPicList.get(i));
                            }
                        }
                    }
                    // Server pictures replace the grid list and get a new adapter. When there are
                    // none, the current list is kept and only a placeholder is added if there is
                    // room.
                    if (mlistpic.size() > 0) {
                        mpicList = new ArrayList<Pictrue>();
                        for (int i = 0; i < mlistpic.size(); i++) {
                            Pictrue pic = new Pictrue(mlistpic.get(i).getId(), mlistpic.get(i).getUrl(), "1");
                            mpicList.add(pic);
                        }
                    }
                    if(mpicList.size()<10){
                        mpicList.add(new Pictrue("", "default", "0"));
                    }
                    mTvPicCount.setText(mpicList.size() - 1 + "/10");
                    madapter = new PicAdapter(mpicList);
                    mGridview_task.setAdapter(madapter);


                    if(mlistMp3.size()>0){

                        audioId = mlistMp3.get(0).getId();
                        audioUrl = mlistMp3.get(0).getUrl();

                        mIvPaly.setVisibility(View.VISIBLE);
                        mIvPaly.setMovie(null);
                        mIvPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
                        // This listener replaces the one set in addLisener, so the play button
                        // then streams the first voice attachment from these records.
                        mIvPaly.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                //播放语音  修改背景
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
                                        mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL+mlistMp3.get(0).getUrl());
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
                    }else{
                        // With no voice attachment the play button is hidden.
                        mIvPaly.setVisibility(View.GONE);
                    }
                } else {

                        mIvPaly.setVisibility(View.GONE);

                }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Closes the progress dialog on a network failure. A message is shown only when the device is
     * offline or on a weak network; a failed upload chain simply stops, and the next save resumes
     * from the pictures not yet uploaded.
     */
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

    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the system permission result so the pending PermissionsResultAction callbacks
        // above are run.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        // Frees the recorder and player so the microphone and audio resources are not held after
        // the screen closes.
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
     * Stops and always releases the recorder, even when stop throws, for example when recording
     * never started or no recorder exists. The release in finally clears the field, so the next
     * recording starts with a new MediaRecorder.
     */
    private void stopRecorder() {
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

        // The upload is sent only when stop succeeded.
        DialogUtil.showProgress(this, "上传中...");
        addReqeust(FileMobileImp.uploadFile(REQUEST_CODE_UPLOAD, new File(fileName), this));
    }

    private void startRecorder() {
        // Clears the previous voice note so a submit made before this recording is uploaded
        // carries no old audio.
        audioId = "";
        audioUrl = "";
        mIvPaly.setPaused(true);
        mIvPaly.setVisibility(View.GONE);
        // Each recording gets a timestamped AMR file at the root of external storage.
        fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + System.currentTimeMillis() + ".amr";
        try {

            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);//设置音源为Microphone（麦克风）
            //设置输出格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            //设置编码格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            //设置输出文件
            recorder.setOutputFile(fileName);
            // Setup failures are only logged. The recorder then stays unstarted, and the next stop
            // tap throws inside stopRecorder and skips the upload.
            recorder.prepare();
            recorder.start();//开始录音
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles playback of the uploaded voice note: a tap while playing stops it; otherwise a new
     * player streams the file host url plus audioUrl, starts when preparation completes, and
     * restores the idle icon when the audio ends.
     */
    private void palyRecorder(final GifView playIcon) {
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
                mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL+audioUrl);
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
                        playIcon.setPaused( true);
                        mIvPaly.setMovie( null);
                        mIvPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
                    }
                });
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (SecurityException e1) {
                e1.printStackTrace();
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }


        }
    }
    /**
     * Resets the icon before stopping, so a tap during async preparation, when the player is not
     * yet playing, still returns the button to idle.
     */
    private void stopPlay() {
        mIvPaly.setPaused( true);
        mIvPaly.setMovie( null);
        mIvPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();

        }
    }

}
