/*
 * Screen for adding, editing, viewing or deleting one vehicle maintenance record and its photos.
 * initData picks a mode from the launching intent: with no "from" extra it opens an empty editable
 * form; otherwise it fills the form from the passed VehMaintainDto, locks or unlocks it, and
 * requests the record's stored pictures. mbxPicShowList backs the photo grid and mixes server
 * pictures, compressed local files and a trailing "default" add tile. Saving validates the form,
 * uploads local photos one at a time through chained ADD_FILE replies, then posts the record.
 * onSuccess dispatches each reply by its action id.
 */
package com.taltalia.vehiclemanager.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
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
import com.android.volley.toolbox.ImageLoader;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.imnjh.imagepicker.SImagePicker;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.model.UploadFileResult;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.BitMapUtil;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.FileUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.ChoicePhotoDialog;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.showpic.ShowPictrueActivity;
import com.taltalia.vehiclemanager.modle.Pictrue;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehExtraCommonInfoDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehMaintainDto;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/*
 * 车辆维修保养记录
 */
public class VMWxbyAddActivity extends BaseActivity {
    /**
     * Request codes for the album picker and the camera; both are matched in onActivityResult.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_WITH_DATA = 3023;
    /**
     * Camera captures and crop output are written under this folder on external storage, which is
     * created on demand before use.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/CameraCache");
    /**
     * Static and saved in onSaveInstanceState, so the capture file can still be found if the
     * activity is recreated while the camera app is in front. In that case mCurrentPhotoFile would
     * be null.
     */
    private static String FileName;//图片名
    private static final int CROP_PHOTO = 101;
    /**
     * Backs the photo grid. Entries with from "0" are local files, entries with from "1" are
     * server pictures, and an entry whose url is "default" is the add tile. The shown code only
     * ever appends that tile at the end.
     */
    private ArrayList<Pictrue> mbxPicShowList = new ArrayList<>();
    //请求的actionId
    private static final int ADD_FILE = 1001;
    /**
     * These ids come back in onSuccess, onError and onErrorResponse and tell which request
     * replied.
     */
    private static final int ADD_INSU_SUBMIT = 1002;
    private static final int DELETE_WXBY_SUBMIT = 1003;
    private static final int FIND_FILEID = 1004;
    private TitleView mLayout_title;
    private NoScrollGridView mGridview_vm_wxby;
    private TextView mTv_time, mTv_wxdelete, mTv_wxedit, tvwxby;
    private String startTime,
            bydd, je, lcs, bz;
    private LinearLayout mLin_wxsubmit;
    private File mCurrentPhotoFile;
    private File mCacheFile;
    /**
     * Queue of local pictures still to upload during a save. The head is uploaded and is removed
     * once its ADD_FILE reply arrives.
     */
    private ArrayList<Pictrue> mUploadList;
    /**
     * Urls and ids sent as the record's attachments. Each save refills them from the server
     * pictures, and each finished upload extends both, so the two lists stay index-aligned.
     */
    private ArrayList<String> picUrlList = new ArrayList<>();
    private ArrayList<String> picIdList = new ArrayList<>();
    private EditText mEt_wxbydd, mEt_wxlcs, mEt_wxje, mEt_wxbz;
    private ImageView ivBCSYNEXT;
    private TextView mTv_insbz, mTv_titlexsz;
    private LinearLayout linAddPic, mLin_insedit;
    /**
     * Record passed in by the caller. It is null when creating a new record, and then submitInfo
     * builds fresh DTOs.
     */
    private VehMaintainDto bxInfo;
    /**
     * Value of the "from" extra: empty for a new record, "see" for read-only, anything else for
     * edit. "detail" also makes submitInfo send the record id.
     */
    private String from = "";
    private SYPicAdapter madapter;
    private String vehicleId;
    private UploadFileDtoList picfileDto;
    private String syRecordID;//维修保养记录ID

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture file name lost on recreation; if the key is missing, the default
        // keeps the current static value.
        if (savedInstanceState != null) {
            FileName = savedInstanceState.getString("photoFileName", FileName);
        }
        setContentView(R.layout.activity_vm_wxbyadd);
        // Views must be bound before listeners and data, since initData and setData use them.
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
        mLayout_title = (TitleView) findViewById(R.id.layout_title);
        mLayout_title = (TitleView) findViewById(R.id.layout_title);
        mTv_time = (TextView) findViewById(R.id.tv_time);
        tvwxby = (TextView) findViewById(R.id.tvwxby);
        mEt_wxbydd = (EditText) findViewById(R.id.et_wxbydd);
        mEt_wxlcs = (EditText) findViewById(R.id.et_wxlcs);
        mEt_wxje = (EditText) findViewById(R.id.et_wxje);
        ivBCSYNEXT = (ImageView) findViewById(R.id.ivBCSYNEXT);
        ViewUtils.setPricePoint(mEt_wxje);
        mTv_titlexsz = (TextView) findViewById(R.id.tv_titlexsz);
        mGridview_vm_wxby = (NoScrollGridView) findViewById(R.id.gridview_vm_wxby);
        mTv_insbz = (TextView) findViewById(R.id.tv_insbz);
        mEt_wxbz = (EditText) findViewById(R.id.et_wxbz);
        mLin_insedit = (LinearLayout) findViewById(R.id.lin_insedit);
        mTv_wxedit = (TextView) findViewById(R.id.tv_wxedit);
        mTv_wxdelete = (TextView) findViewById(R.id.tv_wxdelete);
        mLin_wxsubmit = (LinearLayout) findViewById(R.id.lin_wxsubmit);
        linAddPic = (LinearLayout) findViewById(R.id.linAddPic);
        mTv_titlexsz = (TextView) findViewById(R.id.tv_titlexsz);
        mLayout_title.setTitle("车辆维修保养记录");
        mLayout_title.setLeftBtnImg(R.mipmap.icon_back);
        mLayout_title.setBack();
    }

    /**
     * 设置控件是否可编辑
     */
    private void setEnable(boolean enable) {
        mTv_time.setEnabled(enable);
        mEt_wxbydd.setEnabled(enable);
        mEt_wxlcs.setEnabled(enable);
        mEt_wxje.setEnabled(enable);
        mEt_wxbz.setEnabled(enable);
        mGridview_vm_wxby.setEnabled(enable);
        // In read-only mode an empty remark box loses its hint, so no prompt text is shown.
        if (!enable) {
            if (StringUtils.isEmpty(mEt_wxbz.getText().toString())) {
                mEt_wxbz.setHint("");
            }
        }
        /*
         * 显示已输入字数
		 */
        mEt_wxbz.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter reflects the current length, e.g. 12 characters shows "(12/500)".
                // Past 500 this listener only shows a toast and does not trim the text.
                String bzStr = mEt_wxbz.getText().toString();
                mTv_insbz.setText("(" + bzStr.length() + "/500)");
                if (bzStr.length() > 500) {
                    Toast.makeText(VMWxbyAddActivity.this, "最多只能写入500字", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // tvwxby is shown only in editable mode.
        if (enable) {
            tvwxby.setVisibility(View.VISIBLE);
        } else {
            tvwxby.setVisibility(View.GONE);
        }
    }

    private void setData(VehMaintainDto bxInfo) {
        // The date is shown as yyyy-MM-dd, the same format submitInfo parses back.
        mTv_time.setText(DateUtil.dataFormat(bxInfo.getWxrq(), "yyyy-MM-dd"));
        mEt_wxbydd.setText(bxInfo.getWxdd());
        mEt_wxje.setText(bxInfo.getCommonInfo().getAmount().toString());
        mEt_wxlcs.setText(bxInfo.getCommonInfo().getMileage().toString());
        if (!StringUtils.isEmpty(bxInfo.getBynr())) {
            mEt_wxbz.setText(bxInfo.getBynr());
            mTv_insbz.setText("(" + bxInfo.getBynr().length() + "/500)");
        }
        mTv_titlexsz.setText("维修保养图片");
        // The adapter is bound to mbxPicShowList while the list is still empty. Pictures arrive
        // later in the FIND_FILEID reply and appear through notifyDataSetChanged.
        madapter = new SYPicAdapter(mbxPicShowList);
        mGridview_vm_wxby.setAdapter(madapter);
    }

    private void addLisener() {
        mTv_time.setOnClickListener(this);
        mLin_wxsubmit.setOnClickListener(this);
        mTv_wxdelete.setOnClickListener(this);
        mTv_wxedit.setOnClickListener(this);
    }

    private void initData() {
        // vehicleId is read in every mode and later goes into the record's VehArchivesDto.
        vehicleId = getIntent().getStringExtra("vehicleId");
        // A "from" extra means an existing record is opened, and "bxinfo" is then expected to hold
        // it.
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
            bxInfo = (VehMaintainDto) getIntent().getSerializableExtra("bxinfo");
            syRecordID = bxInfo.getId();
            setData(bxInfo);

            // Read-only mode hides the edit bar, the submit button and the photo area. The photo
            // area reappears in the FIND_FILEID reply if pictures exist.
            if (from.equals("see")) {
                ivBCSYNEXT.setVisibility(View.GONE);
                mLin_insedit.setVisibility(View.GONE);
                linAddPic.setVisibility(View.GONE);
                mLin_wxsubmit.setVisibility(View.GONE);
                setEnable(false);
            } else {
                // Editable records show mLin_insedit instead of the submit button. Non-editable
                // ones hide all actions and the photo area.
                if (bxInfo.getCommonInfo().getCanEdit()) {
                    ivBCSYNEXT.setVisibility(View.VISIBLE);
                    mLin_insedit.setVisibility(View.VISIBLE);
                    mLin_wxsubmit.setVisibility(View.GONE);
                } else {
                    linAddPic.setVisibility(View.GONE);
                    ivBCSYNEXT.setVisibility(View.GONE);
                    mLin_insedit.setVisibility(View.GONE);
                    mLin_wxsubmit.setVisibility(View.GONE);
                }
                setEnable(bxInfo.getCommonInfo().getCanEdit());
            }
            // Loads the pictures stored for this record, filtered by the PicVMType.clby code. The
            // reply fills the grid in onSuccess.
            addReqeust(FileMobileImp.getPicRecordByIDandType(FIND_FILEID, syRecordID,
                    QqyConstantPool.PicVMType.clby.getCode(), this));
        } else {
            linAddPic.setVisibility(View.VISIBLE);
            mTv_titlexsz.setText("维修保养图片");
            //因为新增的时候是不显示删除的
            mLin_insedit.setVisibility(View.GONE);
            mLin_wxsubmit.setVisibility(View.VISIBLE);
            setEnable(true);
            // A new record starts with only the add tile, so the first tap on the grid opens the
            // picker.
            mbxPicShowList.add(new Pictrue("", "default", "0"));
            madapter = new SYPicAdapter(mbxPicShowList);
            mGridview_vm_wxby.setAdapter(madapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                showDateTimeDialog(this, mTv_time, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // The chosen day keeps the current time of day from getInstance and is
                        // built before currCalendar. So picking today is not "after" now and is
                        // accepted, while picking tomorrow shows a toast and leaves the label
                        // unchanged.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        Calendar currCalendar = Calendar.getInstance();//当前时间
                        if (calendar.getTime().after(currCalendar.getTime())) {
                            Toast.makeText(VMWxbyAddActivity.this, "保养时间不得大于今天", Toast.LENGTH_SHORT).show();
                        } else {

                            mTv_time.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                        }
                    }
                });
                break;
            case R.id.tv_wxedit://提交修改

                // Both the edit and the submit buttons call doSaveClick. Whether it updates or
                // creates depends on bxInfo and from in submitInfo.
                doSaveClick();
                break;
            case R.id.tv_wxdelete:
                // The progress dialog is closed in the DELETE_WXBY_SUBMIT reply or in an error
                // callback.
                DialogUtil.showProgress(this);
                addReqeust(VehiclepubMobileImp.DeletVMWXBY(DELETE_WXBY_SUBMIT, syRecordID, this));
                break;
            case R.id.lin_wxsubmit://提交新增
                doSaveClick();
                break;
            default:
                break;
        }
    }

    private void doSaveClick() {
        // The dialog stays open across the whole upload chain. It is closed only by the final
        // submit reply, an error callback or a failed check below.
        DialogUtil.showProgress(VMWxbyAddActivity.this);
        //参数检查
        startTime = mTv_time.getText().toString();
        bydd = mEt_wxbydd.getText().toString();
        je = mEt_wxje.getText().toString();
        lcs = mEt_wxlcs.getText().toString();
        bz = mEt_wxbz.getText().toString();
        // The date, bydd, je and lcs are required; bz may be empty.
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(bydd)
                || StringUtils.isEmpty(je) || StringUtils.isEmpty(lcs)) {
            Toast.makeText(VMWxbyAddActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
            DialogUtil.dismissProgress();
            return;
        } else {
            //金额的取值范围
            Double money = Double.parseDouble(je);
            // Only an upper bound is checked here: 1000000 is refused while 999999 passes.
            if (money > 999999) {
                DialogUtil.dismissProgress();
                Toast.makeText(VMWxbyAddActivity.this, "金额必须是0到999999之间的数字", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Split the grid: local pictures other than the add tile are queued for upload, and server
        // pictures keep their ids and urls. The grid list itself is left as it is.
        picIdList.clear();
        // Both lists are cleared first so that a retry after a failed upload does not send ids
        // twice.
        picUrlList.clear();
        mUploadList = new ArrayList<>();
        for (Pictrue p : mbxPicShowList) {
            if (p.getFrom().equals("0")) {
                if (!p.getUrl().equals("default")) {
                    mUploadList.add(p);
                }
            } else {
                picIdList.add(p.getPicId());
                picUrlList.add(p.getUrl());
            }
        }

        // Uploads start with the first queued file, and the rest follow one by one from onSuccess.
        // submitInfo runs when the queue empties, or at once when there are no new files.
        if (mUploadList.size() > 0) {
            File file = new File(mUploadList.get(0).getUrl());
            submitPICFile(file);
        } else {
            submitInfo();
        }
    }

    private void submitPICFile(File file) {
        // The reply carries the stored file's url and id, which the ADD_FILE case appends to
        // picUrlList and picIdList.
        addReqeust(FileMobileImp.uploadImageNew(ADD_FILE, file, QqyUrlConstants.ImageType.PHOTOIMAGE, this));
    }

    //弹出选择相机和图库的对话框
    private void showPicChooseView(final int maxCount) {
        // The photo chooser appears only after the camera and storage permissions are granted; on
        // denial nothing happens.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        DialogUtil.showOpenPhoto(VMWxbyAddActivity.this, new ChoicePhotoDialog.CheckListener() {
                            @Override
                            public void onClickCamera() {
                                String status = Environment.getExternalStorageState();
                                if (status.equals(Environment.MEDIA_MOUNTED)) {
                                    if (!PHOTO_DIR.exists()) {
                                        PHOTO_DIR.mkdirs();// 创建照片的存储目录
                                    }
                                    // A millisecond timestamp gives each capture its own name. The
                                    // name is kept in the static FileName so onActivityResult can
                                    // rebuild the path.
                                    FileName = System.currentTimeMillis() + ".jpg";
                                    mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                                    Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // 7.0及以上
                                        Uri imageUri = FileProvider.getUriForFile(VMWxbyAddActivity.this, "com.taltalia.fileprovider", mCurrentPhotoFile);
                                        intentC.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intentC.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    } else {
                                        // 7.0以下
                                        intentC.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                                    }
                                    startActivityForResult(intentC, CAMERA_WITH_DATA);
                                } else {
                                    Toast.makeText(VMWxbyAddActivity.this, "没有SD卡", Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onClickAlbum() {
                                // maxCount comes from the grid, so the album returns no more
                                // pictures than there are free slots. Results arrive under
                                // PHOTO_PICKED_WITH_DATA.
                                SImagePicker.from(VMWxbyAddActivity.this).maxCount(maxCount).rowCount(3).pickMode(SImagePicker.MODE_IMAGE).forResult(PHOTO_PICKED_WITH_DATA);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }

                    @Override
                    public void onDenied(String permission) {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No result is read for a cancelled pick.
        if (resultCode == RESULT_CANCELED) {// 取消时不处理
            return;
        }

        switch (requestCode) {
            case PHOTO_PICKED_WITH_DATA:// 调用Gallery返回的
                //接收返回后的图片选择结果
                ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");

                // Each picked file is recompressed to a new path. The compressed copy, not the
                // original, is what the grid shows and what a save uploads.
                for (int i = 0; i < pathList.size(); i++) {
                    mCurrentPhotoFile = new File(pathList.get(i));

                    String newfilePathPhoto = QqyConstantPool.compressedNewPath();
                    String compressedPath = BitMapUtil.saveBitmapToFile(mCurrentPhotoFile, newfilePathPhoto);
                    addPictoList(compressedPath);
                }

                break;
            case CAMERA_WITH_DATA:// 照相机程序返回的
                // After recreation the field is null, so the path is rebuilt from PHOTO_DIR and
                // the restored FileName.
                if ((mCurrentPhotoFile == null) || (!mCurrentPhotoFile.exists())) {
                    mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                }
                String newfilePathPhoto = QqyConstantPool.compressedNewPath();
                String compressedPath = BitMapUtil.saveBitmapToFile(mCurrentPhotoFile, newfilePathPhoto);
                addPictoList(compressedPath);

                break;
            default:
                break;
        }
    }

    /**
     * 把选择的图片加入显示列表
     *
     * @param idcardUrl 图片路径
     */
    private void addPictoList(String idcardUrl) {
        // With fewer than three entries the add tile becomes the picture and a new add tile is
        // appended, e.g. [A, default] becomes [A, B, default]. At three entries, [A, B, default]
        // becomes [A, B, C] with no add tile left.
        if (mbxPicShowList.size() < 3) {
            for (int i = 0; i < mbxPicShowList.size(); i++) {
                if (mbxPicShowList.get(i).getUrl().equals("default")) {
                    mbxPicShowList.set(i, new Pictrue("", idcardUrl, "0", false, true));
                    break;
                }
            }
            mbxPicShowList.add(new Pictrue("", "default", "0"));
        } else if (mbxPicShowList.size() == 3) {
            for (int i = 0; i < mbxPicShowList.size(); i++) {
                if (mbxPicShowList.get(i).getUrl().equals("default")) {
                    mbxPicShowList.set(i, new Pictrue("", idcardUrl, "0", false, true));
                    break;
                }
            }
        }
        madapter.notifyDataSetChanged();
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // The crop output goes to a fresh timestamped file in PHOTO_DIR, kept in mCacheFile.
        String fileName = System.currentTimeMillis() + ".jpg";
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
        }
        mCacheFile = new File(PHOTO_DIR, fileName);
        Uri outputUri = Uri.fromFile(new File(mCacheFile.getPath()));
        // FileUtils resolves the given uri to a file path, which builds the source uri below.
        String url = FileUtils.getPath(this, uri);


        Intent intent = new Intent("com.android.camera.action.CROP");
        // The source uri form depends on the SDK: a FileProvider uri from 7.0, a file uri from 4.4
        // up to 7.0, and the given uri below 4.4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri imageUri = FileProvider.getUriForFile(this, "com.taltalia.fileprovider", new File(url));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("noFaceDetection", true);
            intent.setDataAndType(imageUri, "image/*");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }

        // crop为true是设置在开启的intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 19);
        intent.putExtra("aspectY", 20);
        // outputX,outputY 是剪切图片的宽高
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 500);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", "JPEG");// 返回格式

        // The crop result comes back under the CROP_PHOTO request code.
        startActivityForResult(intent, CROP_PHOTO);
    }

    //保养图片的Adapter
    private class SYPicAdapter extends BaseAdapter {
        /**
         * This is the same list object as mbxPicShowList; its only reassignment, in deletePhoto,
         * sets the field to this list. Changes therefore show after notifyDataSetChanged.
         */
        ArrayList<Pictrue> bxPicList;

        public SYPicAdapter(ArrayList<Pictrue> picList) {
            bxPicList = picList;
        }

        @Override
        public int getCount() {
            return bxPicList.size();
        }

        @Override
        public Object getItem(int position) {
            return bxPicList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PicViewHolder holder;
            if (convertView == null) {
                holder = new PicViewHolder();
                convertView = LayoutInflater.from(VMWxbyAddActivity.this).inflate(R.layout.adapter_syadd_pic, null);
                holder.imgContent = (ImageView) convertView.findViewById(R.id.iv_content);
                holder.imgDel = (ImageView) convertView.findViewById(R.id.iv_del);
                convertView.setTag(holder);
            } else {
                holder = (PicViewHolder) convertView.getTag();
            }

            //判断是否显示删除按钮
            if (bxPicList.get(position).isCanDelete()) {
                holder.imgDel.setVisibility(View.VISIBLE);
            } else {
                holder.imgDel.setVisibility(View.GONE);
            }
            if (bxPicList.get(position).getFrom().equals("0")) {//本地获取的图片
                if (bxPicList.get(position).getUrl().equals("default")) {
                    holder.imgContent.setImageResource(R.mipmap.bg_img_up);
                } else {
                    // Local entries hold a file path, which Uri.parse turns into a uri the
                    // ImageView can load.
                    holder.imgContent.setImageURI(Uri.parse(bxPicList.get(position).getUrl()));
                }
            } else {
                // Server entries hold a relative url that is prefixed with FILEHTTPURL and loaded
                // through Volley. The upload tile image serves as both placeholder and error
                // image.
                ImageLoader.ImageListener lisener = ImageLoader.getImageListener(
                        holder.imgContent, R.mipmap.bg_img_up,
                        R.mipmap.bg_img_up);
                App.getImageLoader().get(QqyUrlConstants.FILEHTTPURL + bxPicList.get(position).getUrl(), lisener);
            }
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // E.g. with [A, default] the picker allows 4 - 2 = 2 more, which fills the
                    // grid to three pictures.
                    if (bxPicList.get(position).getUrl().equals("default")) {
                        showPicChooseView(4 - bxPicList.size());
                    } else {
                        // The viewer gets the list without the add tile. Since that tile is always
                        // last, the clicked position still points at the same picture.
                        ArrayList<Pictrue> tempPicList = new ArrayList<>();

                        for (int i = 0; i < bxPicList.size(); i++) {
                            if (!bxPicList.get(i).getUrl().equals("default")) {
                                tempPicList.add(bxPicList.get(i));
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(VMWxbyAddActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            });
            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletePhoto(bxPicList.get(position), bxPicList);
                }
            });
            return convertView;
        }

        private class PicViewHolder {
            private ImageView imgContent, imgDel;
        }
    }

    //删除图片
    private void deletePhoto(Pictrue photo, ArrayList<Pictrue> piclist) {
        //三张图片都已选满时，删除后补回默认图片
        if (piclist.size() == 3 && !piclist.get(2).getUrl().equals("default")) {
            // A full grid has no add tile, so one is put back at the end: deleting B from [A, B,
            // C] gives [A, C, default].
            piclist.remove(photo);
            piclist.add(new Pictrue("", "default", "0"));
        } else {
            // Otherwise the tile is already last: deleting A from [A, default] leaves [default].
            piclist.remove(photo);
        }
        mbxPicShowList = piclist;
        madapter.notifyDataSetChanged();
    }

    /**
     * 提交录入数据到后台
     */
    private void submitInfo() {
        VehMaintainDto dto;
        VehExtraCommonInfoDto infodto;
        // Editing reuses the passed record, so fields this form does not show are sent back
        // unchanged. A new record starts from empty DTOs.
        if (bxInfo != null) {
            dto = bxInfo;
            infodto = bxInfo.getCommonInfo();
        } else {
            dto = new VehMaintainDto();
            infodto = new VehExtraCommonInfoDto();
        }
        dto.setWxrq(DateUtil.getDateFromString(startTime, "yyyy-MM-dd"));
        dto.setBynr(bz);
        dto.setByfj(picIdList);
        dto.setByfjUrl(picUrlList);
        dto.setWxdd(bydd);
        // Only "detail" mode sets the id here; in other modes the id is whatever dto already
        // holds.
        if (from.equals("detail")) {
            dto.setId(syRecordID);
        }
        infodto.setAmount(Double.parseDouble(je));
        infodto.setMileage(Integer.parseInt(lcs));
        // The vehicle link is a fresh VehArchivesDto carrying only vehicleId and rzzt 0.
        VehArchivesDto vad = new VehArchivesDto();
        vad.setRzzt(0);
        vad.setId(vehicleId);
        infodto.setVehArchives(vad);
        dto.setCommonInfo(infodto);
        addReqeust(VehiclepubMobileImp.SubmitVMWXby(ADD_INSU_SUBMIT, dto, this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        switch (actionId) {
            case ADD_FILE:
                // Only the first file in the reply is read, matching the single file sent per
                // request.
                UploadFileResult resultInfo = (UploadFileResult) object;
                picUrlList.add(resultInfo.getFiles().get(0).getUrl());
                picIdList.add(resultInfo.getFiles().get(0).getId());
                // Drops the uploaded head, then sends the next local file, or the record once the
                // queue is empty.
                if (mUploadList != null && mUploadList.size() > 0) {
                    mUploadList.remove(0);
                    if (mUploadList.size() > 0) {
                        if (!mUploadList.get(0).getUrl().equals("default")) {
                            File file = new File(mUploadList.get(0).getUrl());
                            submitPICFile(file);
                        } else {
                            submitInfo();
                        }
                    } else {
                        submitInfo();
                    }
                }
                break;
            case ADD_INSU_SUBMIT:
                // Closes the dialog opened in doSaveClick. Code 0 closes the screen; any other
                // code keeps the form for another try.
                DialogUtil.dismissProgress();
                BaseResult resultdto = (BaseResult) object;
                if (resultdto != null) {
                    if (resultdto.getCode() == 0) {
                        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case DELETE_WXBY_SUBMIT:
                DialogUtil.dismissProgress();
                BaseResult resultdele = (BaseResult) object;
                if (resultdele != null) {
                    if (resultdele.getCode() == 0) {
                        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(this, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // This is requested only for an existing record, so bxInfo is set when the edit branch
            // below reads it.
            case FIND_FILEID:
                picfileDto = (UploadFileDtoList) object;
                ArrayList<UploadFileDto> tempPicList = picfileDto != null ? picfileDto.getData() : null;
                if (picfileDto != null) {
                    if (from.equals("see")) {
                        // Read-only mode adds every server picture with both flags false and no
                        // add tile. It shows the photo area only if there is at least one entry.
                        for (int i = 0; tempPicList != null && i < tempPicList.size(); i++) {
                            mbxPicShowList.add(new Pictrue(tempPicList.get(i).getId(), tempPicList.get(i).getUrl(), "1", false, false));
                        }
                        if (mbxPicShowList.size() > 0) {
                            linAddPic.setVisibility(View.VISIBLE);
                        } else {
                            linAddPic.setVisibility(View.GONE);
                        }
                    } else {
                        // Editable pictures take canEdit as their last flag. The add tile follows
                        // them only when canEdit holds and fewer than three entries exist, e.g.
                        // two server pictures give [P1, P2, default].
                        if (tempPicList != null && tempPicList.size() > 0) {
                            linAddPic.setVisibility(View.VISIBLE);
                            for (int i = 0; i < tempPicList.size(); i++) {
                                mbxPicShowList.add(new Pictrue(tempPicList.get(i).getId(), tempPicList.get(i).getUrl(), "1", false, bxInfo.getCommonInfo().getCanEdit()));
                            }
                        }
                        // 判断传递过来的bxinfo是否可以编辑
                        if (bxInfo.getCommonInfo().getCanEdit()) {
                            linAddPic.setVisibility(View.VISIBLE);
                            if (mbxPicShowList != null && mbxPicShowList.size() < 3) {
                                mbxPicShowList.add(new Pictrue("", "default", "0"));
                            }
                        }
                    }
                    madapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // Any failed request, including an upload partway through the chain, closes the dialog and
        // ends the chain. The next save rebuilds the queue from the grid.
        DialogUtil.dismissProgress();
        showNetworkError(this);
    }

    @Override
    public void onError(int actionId, Object object) {
        // Server-side failures are reported the same way for every action id.
        DialogUtil.dismissProgress();
        Toast.makeText(this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
