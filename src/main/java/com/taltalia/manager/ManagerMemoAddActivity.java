/*
 * Screen for creating a memo, or editing one passed in as the "info" extra, with up to 10 attached
 * pictures shown in a grid. The grid and its adapter share the list mpicList, whose entries are
 * marked from "0" (a local, compressed file) or "1" (already on the server); a "default" entry
 * acts as the add tile. Pictures come from the camera or an album picker and are compressed, then
 * appended by addPictoList. On save, local pictures are uploaded one at a time, each upload's
 * onSuccess starting the next, and then the memo is submitted with the ids of all uploaded
 * pictures. The network callbacks dispatch on the request ids declared below.
 */
package com.taltalia.manager;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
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
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.showpic.ShowPictrueActivity;
import com.taltalia.vehiclemanager.modle.Pictrue;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.oa.memo.api.v1.dto.MemoDto;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * @Description: 管理-备忘录-新增
 */
public class ManagerMemoAddActivity extends BaseActivity {
    /**
     * Request codes checked in onActivityResult to tell an album result from a camera result.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_WITH_DATA = 3023;
    private static final int CROP_PHOTO = 101;
    /**
     * Folder the camera app writes new photos into; it is created on first use in onClickCamera.
     */
    private static final File PHOTO_DIR = new File(QqyConstantPool.CAMERA_PATH);
    /**
     * Name of the pending camera file; it is saved in onSaveInstanceState so the camera result can
     * rebuild the path if the activity is recreated while the camera app runs.
     */
    private static String FileName;
    private EditText mEtMemoContent;
    private TitleView mTitleViewLog;
    private NoScrollGridView mGridview_task;
    private TextView mTvPicCount;
    /**
     * Target file for the camera, or the album file currently being compressed.
     */
    private File mCurrentPhotoFile;
    private File mCacheFile;
    private TextView mTvSaveLog;
    private PicAdapter madapter;
    /**
     * The memo being edited; it is null when creating, and otherwise its id is copied into the
     * submitted dto.
     */
    private MemoDto memoDto;
    /**
     * Server-side pictures collected on each save; their picIds become the memo's fileId list.
     */
    private ArrayList<Pictrue> picIdUrlList = new ArrayList<>();
    /**
     * Grid content, held by reference in PicAdapter, so changing it and calling
     * notifyDataSetChanged refreshes the grid.
     */
    private ArrayList<Pictrue> mpicList;
    /**
     * Queue of local pictures still to upload; index 0 is the one in flight. It holds the same
     * objects as mpicList.
     */
    private ArrayList<Pictrue> tempPicList;
    /**
     * Entry currently uploading; onSuccess rewrites it in place, which also changes the matching
     * mpicList entry.
     */
    private Pictrue loadingpicInfo;
    private TextView tvContentCount;

    /**
     * Ids that route network results to the matching onSuccess branch.
     */
    private final int REQUEST_MANAGER_MEMO_ADD = 1001;
    private final int REQUEST_UPLOAD_FILE = 1002;
    private final int REQUEST_GET_PIC = 1003;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_memo_add);
        // Restores the camera file name after the activity has been recreated, so CAMERA_WITH_DATA
        // can find the photo.
        if (savedInstanceState != null) {
            FileName = savedInstanceState.getString("photoFileName", FileName);
        }
        initView();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFileName", FileName);
    }

    private void initView() {
        mTitleViewLog = (TitleView) findViewById(R.id.titleViewLog);
        mTitleViewLog.setTitle("新增备忘录");
        mTitleViewLog.setLeftBtnImg(R.mipmap.icon_back);
        mTitleViewLog.setBack();
        mEtMemoContent = (EditText) findViewById(R.id.etLogContent);
        mTvPicCount = (TextView) findViewById(R.id.tvPicCount);
        mGridview_task = (NoScrollGridView) findViewById(R.id.gridview_task);
        mTvSaveLog = (TextView) findViewById(R.id.tvSaveLog);
        tvContentCount = (TextView) findViewById(R.id.tvContentCount);
    }

    /**
     * A "type" extra selects edit mode, which reads the memo from "info" and fetches its pictures
     * from the server.
     */
    private void initData() {
        if (getIntent().hasExtra("type")) {
            memoDto = (MemoDto) getIntent().getSerializableExtra("info");
            mEtMemoContent.setText(memoDto.getNote());
            // Counter is current length over the 4000 limit.
            tvContentCount.setText(memoDto.getNote().length() + "/" + 4000);
            // In edit mode the adapter is created only when REQUEST_GET_PIC succeeds, after the
            // server pictures and the add tile are in the list.
            mpicList = new ArrayList<>();
            //获取备忘录图片
            addReqeust(FileMobileImp.getPicByVehicleId(REQUEST_GET_PIC, memoDto.getId(), this));
        } else {
            mpicList = new ArrayList<>();
            // The list was just created empty, so the add tile is always added here. Constructor
            // fields are id, url and from, as at the REQUEST_GET_PIC branch.
            if (mpicList.size() == 0) {
                mpicList.add(new Pictrue("", "default", "0"));
            }
            madapter = new PicAdapter(mpicList);
            mGridview_task.setAdapter(madapter);
        }
        mTvSaveLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ViewUtils.isDoubleClick()) {
                    DialogUtil.showProgress(ManagerMemoAddActivity.this);
                    // Both lists are rebuilt on every save, so a repeated save starts from the
                    // current grid state.
                    tempPicList = new ArrayList<>();
                    picIdUrlList.clear();
                    // Splits the grid: local non-placeholder entries go to the upload queue,
                    // server entries to picIdUrlList, and the add tile is dropped. Example:
                    // [server A, local B, local C, default] gives queue [B, C] and ids [A].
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
                    // Starts the upload chain with the first queued picture; the rest are sent
                    // from onSuccess so uploads run one after another.
                    if (tempPicList.size() > 0) {
                        DialogUtil.showProgress(ManagerMemoAddActivity.this, "图片上传中");
                        loadingpicInfo = tempPicList.get(0);
                        UpLoadPicture(loadingpicInfo.getUrl());
                    } else {
                        // Nothing to upload, so the grid is rebuilt from the server entries and
                        // the memo is sent right away.
                        updateVehiclepicList();
                        submitNewLog();
                    }
                }
            }
        });
        mEtMemoContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter rule: under 500 chars it shows the real length, otherwise the cap.
                // Example: 120 chars gives "120/4000", 600 chars gives "4000/4000", empty gives
                // "0/4000".
                String content = mEtMemoContent.getText().toString();
                if (!StringUtils.isEmpty(content)) {
                    if (content.length() < 500) {
                        tvContentCount.setText(content.length() + "/" + 4000);
                    } else {
                        tvContentCount.setText(4000 + "/" + 4000);
                    }
                } else {
                    tvContentCount.setText("0/" + 4000);
                }
            }
        });
    }

    /***
     * 上传图片
     */
    private void UpLoadPicture(String uristr) {
        // Local entries store a URI string; getPath turns it into a file path. A null or "default"
        // value sends no request.
        if (uristr != null && !uristr.equals("default")) {
            Uri uri = Uri.parse(uristr);
            uristr = uri.getPath();
            File picFile = new File(uristr);
            addReqeust(FileMobileImp.uploadImageNew(REQUEST_UPLOAD_FILE,
                    picFile, QqyUrlConstants.ImageType.PHOTOIMAGE, this));
        }
    }

    /**
     * 用已上传的图片重建图片列表，并补上添加按钮
     */
    private void updateVehiclepicList() {
        // Replaces the grid with server pictures only, adding the add tile when there is room.
        // Example: 3 uploaded gives 3 entries plus the tile, size 4.
        mpicList.clear();
        mpicList.addAll(picIdUrlList);
        if (mpicList.size() < 10) {
            mpicList.add(new Pictrue("", "default", "0"));
        }
    }

    private void submitNewLog() {
        String memostr = mEtMemoContent.getText().toString();
        // Empty note: progress closes and a "required" toast shows; no request is made.
        if (StringUtils.isEmpty(memostr)) {
            DialogUtil.dismissProgress();
            Toast.makeText(this, "备忘内容必填项", Toast.LENGTH_SHORT).show();
        } else {
            MemoDto memoDtosubmit = new MemoDto();
            if (memoDto != null) {
                memoDtosubmit.setId(memoDto.getId());
            }
            memoDtosubmit.setNote(mEtMemoContent.getText().toString());
            memoDtosubmit.setFbr(QqyConstantPool.getUserRealName(this));
            memoDtosubmit.setFbrId(QqyConstantPool.getID(this));
            // Publish date is the moment of submission.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            memoDtosubmit.setFbrq(calendar.getTime());
            // Ids are sent in picIdUrlList order: first the pictures that were already on the
            // server, then the new uploads in upload order. fileId stays unset when there are
            // none.
            ArrayList<String> uplist = new ArrayList<>();
            if (picIdUrlList.size() > 0) {
                for (int i = 0; i < picIdUrlList.size(); i++) {
                    uplist.add(picIdUrlList.get(i).getPicId());
                }
                memoDtosubmit.setFileId(uplist);
            }
            addReqeust(ManagerImp.addMemo(memoDtosubmit, REQUEST_MANAGER_MEMO_ADD, this));
        }
    }

    /***
     * 查看照片选项弹窗
     */
    private void showPicChooseView() {

        // Camera and storage permissions are asked first; the photo chooser opens only from
        // onGranted.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                DialogUtil.showOpenPhoto(ManagerMemoAddActivity.this,
                        new ChoicePhotoDialog.CheckListener() {
                            @Override
                            public void onClickCamera() {
                                // The camera path needs mounted external storage; otherwise only a
                                // toast appears.
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    if (!PHOTO_DIR.exists()) {
                                        PHOTO_DIR.mkdirs();// 创建照片的存储目录
                                    }
                                    // Timestamp name kept in the static field so it survives
                                    // recreation through onSaveInstanceState.
                                    FileName = System.currentTimeMillis() + ".jpg";
                                    mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                                    Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        Uri imageUri = FileProvider.getUriForFile(ManagerMemoAddActivity.this,
                                                "com.taltalia.fileprovider",    //与清单文件里面的authorities要一致
                                                mCurrentPhotoFile);

                                        intentC.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intentC.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    } else {
                                        intentC.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                                    }
                                    startActivityForResult(intentC, CAMERA_WITH_DATA);
                                } else {
                                    Toast.makeText(ManagerMemoAddActivity.this, "没有SD卡", Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onClickAlbum() {
                                // Remaining slots, assuming the list ends with the add tile: 10 -
                                // (size - 1). Example: 4 pictures plus the tile is size 5, giving
                                // maxCount 6. With no list the full 10 is allowed.
                                int maxCount = 10;
                                if (mpicList != null && mpicList.size() > 0) {
                                    maxCount = 10 - mpicList.size() + 1;
                                }
                                SImagePicker
                                        .from(ManagerMemoAddActivity.this)
                                        .maxCount(maxCount)
                                        .rowCount(3)
                                        .pickMode(1)
                                        .forResult(PHOTO_PICKED_WITH_DATA);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

            @Override
            public void onDenied(String permission) {
                Toast.makeText(ManagerMemoAddActivity.this, "获取照片权限失败，请点击重试", Toast.LENGTH_LONG).show();
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker adds nothing.
        if (RESULT_CANCELED != resultCode) {
            switch (requestCode) {

                //相册上传
                case PHOTO_PICKED_WITH_DATA: {
                    // Each selected path is compressed into a new temp file, and the compressed
                    // copy is what enters the grid.
                    ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
                    for (int i = 0; i < pathList.size(); i++) {
                        mCurrentPhotoFile = new File(pathList.get(i));
                        // 压缩后保存在临时目录
                        String newfilePathPhoto = QqyConstantPool.compressedNewPath();
                        String compressedPath = BitMapUtil.saveBitmapToFile
                                (mCurrentPhotoFile, newfilePathPhoto);
                        addPictoList(compressedPath);
                    }

                    break;
                }
                //拍照上传
                case CAMERA_WITH_DATA: {
                    // The field may be lost after recreation, so the path is rebuilt from the
                    // restored FileName.
                    if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                        mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                    }
                    // 压缩后保存在临时目录
                    String newfilePathPhoto = QqyConstantPool.compressedNewPath();
                    String compressedPath = BitMapUtil.saveBitmapToFile
                            (mCurrentPhotoFile, newfilePathPhoto);
                    addPictoList(compressedPath);
                    break;
                }
            }
        }
    }

    private void addPictoList(String url) {
        // Sizes 1 to 9 swap the trailing add tile for the picture and re-append the tile; the
        // counter excludes the tile. Example: [a, b, default] becomes [a, b, url, default] and
        // shows "3/10".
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

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        switch (actionId) {
            // Only result code "0" closes the screen with RESULT_OK; any other code just leaves
            // the screen open with progress dismissed.
            case REQUEST_MANAGER_MEMO_ADD: {
                DialogUtil.dismissProgress();
                WSResult saveresult = (WSResult) object;
                if (saveresult.getCode().equals("0")) {
                    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            }
            case REQUEST_UPLOAD_FILE: {
                // A successful upload turns the current entry into a server entry (url, id, from
                // "1") and moves it to picIdUrlList; when the queue empties, the grid is rebuilt
                // and the memo submitted.
                UploadFileResult filtResult = (UploadFileResult) object;
                if (filtResult.getFiles().size() > 0 && tempPicList.size() != 0) {
                    loadingpicInfo.setUrl((filtResult.getFiles().get(0)).getUrl());
                    loadingpicInfo.setPicId((filtResult.getFiles().get(0)).getId());
                    loadingpicInfo.setFrom("1");
                    picIdUrlList.add(loadingpicInfo);
                    tempPicList.remove(0);
                    //继续上传剩下的图片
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
            }
            case REQUEST_GET_PIC: {
                // Server pictures are appended as from "1", then the add tile if there is room.
                // The counter is set before the tile is added, so it equals the picture count.
                UploadFileDtoList picfileDto = (UploadFileDtoList) object;
                if (picfileDto != null) {
                    ArrayList<UploadFileDto> mlistpic = picfileDto.getData();
                    if (mlistpic != null && mlistpic.size() > 0) {
                        for (int i = 0; i < mlistpic.size(); i++) {
                            mpicList.add(new Pictrue(mlistpic.get(i).getId(),
                                    mlistpic.get(i).getUrl(), "1"));
                        }
                        mTvPicCount.setText(mpicList.size() + "/10");
                    }
                    if (mpicList.size() < 10) {
                        mpicList.add(new Pictrue("", "default", "0"));
                    }
                    // The edit-mode adapter is created here, once the list is complete.
                    madapter = new PicAdapter(mpicList);
                    mGridview_task.setAdapter(madapter);
                }
                break;
            }
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // Only a disconnected or weak network gets its own toast; other Volley errors just close
        // the progress.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards results to PermissionsManager, which then calls the onGranted or onDenied
        // callback from showPicChooseView.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Grid adapter over the shared picture list; the delete handler edits mpicList, which is this
     * same list.
     */
    private class PicAdapter extends BaseAdapter {

        ArrayList<Pictrue> picList;

        public PicAdapter(ArrayList<Pictrue> picList) {
            super();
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
            // Views are created once per recycled row and found again through the tag.
            PicViewHolder holder = null;
            if (convertView == null) {
                holder = new PicViewHolder();
                convertView = LayoutInflater.from(ManagerMemoAddActivity.this)
                        .inflate(R.layout.adapter_imgup_rv_mainpic, null);
                holder.imgContent = (NetworkImageView) convertView.findViewById(R.id.iv_content);
                holder.imgDel = (ImageView) convertView.findViewById(R.id.iv_del);
                holder.ivContentlocal = (ImageView) convertView.findViewById(R.id.iv_contentlocal);
                holder.ivMainpic = (ImageView) convertView.findViewById(R.id.iv_mainpic);
                holder.tvSetMain = (TextView) convertView.findViewById(R.id.tvSetMain);
                // Main-picture controls are not used on this screen.
                holder.ivMainpic.setVisibility(View.GONE);
                holder.tvSetMain.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (PicViewHolder) convertView.getTag();
            }
            // Three tile kinds: the add tile (upload image, no delete), a local picture loaded by
            // URI, and a server picture loaded from FILEHTTPURL plus its url through the app image
            // loader.
            if (picList.get(position).getUrl().equals("default")) {
                holder.imgContent.setVisibility(View.GONE);
                holder.ivContentlocal.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setImageResource(R.mipmap.bg_img_up);
                holder.imgDel.setVisibility(View.GONE);
                holder.imgDel.setClickable(false);
            } else {
                if (picList.get(position).getFrom().equals("0")) {
                    holder.imgContent.setVisibility(View.GONE);
                    holder.ivContentlocal.setVisibility(View.VISIBLE);
                    holder.ivContentlocal.setImageURI(Uri.parse(picList.get(position).getUrl()));
                    holder.imgDel.setVisibility(View.VISIBLE);
                    holder.imgDel.setClickable(true);
                } else {
                    holder.imgContent.setVisibility(View.VISIBLE);
                    holder.ivContentlocal.setVisibility(View.GONE);
                    holder.imgContent.setImageUrl(QqyUrlConstants.FILEHTTPURL +
                            picList.get(position).getUrl(), App.getImageLoader());

                    holder.imgDel.setVisibility(View.VISIBLE);
                    holder.imgDel.setClickable(true);
                }
            }
            // Preview of every non-tile picture. The adapter position matches the filtered index
            // because the tile sits after the pictures.
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!ViewUtils.isDoubleClick() && picList.size() > 0) {
                        ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
                        for (int i = 0; i < picList.size(); i++) {
                            if (!(picList.get(i).getUrl()).equals("default")) {
                                tempPicList.add(picList.get(i));
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(ManagerMemoAddActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            });
            holder.ivContentlocal.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!ViewUtils.isDoubleClick()) {
                        // A picture always opens the preview. At size 10 the chooser opens only if
                        // slot 9 is still the placeholder.
                        if (mpicList.size() < 10 || !picList.get(position).getUrl().equals("default")) {
                            // Only the add tile opens the chooser; any picture tile opens the
                            // preview at its position.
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
                                intent.setClass(ManagerMemoAddActivity.this, ShowPictrueActivity.class);
                                intent.putExtra("piclist", tempPicList);
                                intent.putExtra("position", position);
                                startActivity(intent);
                            }
                        } else if (mpicList.size() == 10) {
                            if (mpicList.get(9).getUrl().equals("default")) {
                                showPicChooseView();
                            } else {
                                Toast.makeText(ManagerMemoAddActivity.this, "最多只能上传10张图片", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
            // At size 10 with no add tile, the tile is re-appended after the removal. Example: 10
            // pictures, delete one, gives 9 plus the tile and shows "9/10".
            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (!ViewUtils.isDoubleClick()) {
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
                        // Counter is size minus one, assuming the add tile is present after the
                        // removal.
                        mTvPicCount.setText(mpicList.size() - 1 + "/10");
                        madapter.notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

        /**
         * Cached child views for one grid cell.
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
