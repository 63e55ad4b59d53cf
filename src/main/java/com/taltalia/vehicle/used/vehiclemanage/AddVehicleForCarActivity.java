/*
 * Runs a screen that creates a vehicle record or edits an existing one. It holds a form (model
 * picked on another screen, chassis, engine and plate numbers, two dates, price, a contact flag)
 * and two image grids: licence images, capped at three cells, and vehicle photos, capped at ten.
 * An image chosen from the gallery or camera goes through a crop activity into a cache file, then
 * fills the grid cell that was tapped; mPosition, ADDTYPE and mCacheFile carry that context across
 * the activity round trips. On submit the form is copied into the record, and images without a
 * server id are uploaded one at a time by chained handlers that collect the returned ids. The last
 * handler posts the record. In edit mode the image lists are first fetched from the server, and
 * submit waits until they arrive.
 */
package com.taltalia.vehicle.used.vehiclemanage;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.ImgGridViewAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.LogoPicBean;
import com.taltalia.model.PicBean;
import com.taltalia.model.VehArchivesDto;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.activity.ReleaseDetailsCxListFirstFloor;
import com.roomorama.caldroid.CaldroidListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 添加车辆
 */
@TargetApi(Build.VERSION_CODES.KITKAT) public class AddVehicleForCarActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Mode values read from the "action" intent extra; a missing extra counts as ADD.
     */
    public static final int EDIT = 0x65;

    public static final int ADD = 0x64;

    /* 请求识别码 */
    private static final int REQUEST_SELECT_CAR = 200;

    // 裁剪后图
    private static final int CROP_PHOTO = 0x65;
    /**
     * Request codes that onActivityResult switches on to tell camera, gallery, crop and
     * model-selection results apart.
     */
    private static final int CAMERA_WITH_DATA = 0x66;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    /**
     * Folder on external storage for camera captures and crop outputs; startPhotoZoom and the
     * camera branch of addImage create it when it is absent.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/CameraCache");
    /**
     * Name of the current camera capture inside PHOTO_DIR; it is saved with the instance state so
     * onCreate can rebuild mCurrentPhotoFile after recreation.
     */
    private String FileName;
    /* 照相机拍照得到的图片 */
    private File mCurrentPhotoFile;
    /**
     * Target file for the crop output: startPhotoZoom sets it and the CROP_PHOTO result reads it,
     * so it must survive recreation in between.
     */
    private File mCacheFile;

    /**
     * Grid cell tapped last; with ADDTYPE (1 licence, 2 vehicle) it tells the crop result where to
     * put the image.
     */
    int mPosition;
    private int ADDTYPE = 0;
    PicBean mPicBean;
    // 行驶证
    private final int XING_SHI_ZHENG = 1;
    //车辆图片
    private final int VEHICLE_IMAGE = 2;
    Context mContext;
    // 行驶证
    List<PicBean> mXingShiZhengImgs;
    // 车辆图片
    List<PicBean> mVehicleImgs;
    // The upload queues: copies of the two lists, so a failed submit leaves the grids whole
    List<PicBean> mXingShiZhengUploads;
    List<PicBean> mVehicleUploads;
    //行驶证文件id
    List<String> mXingShiZhengPaths;
    //车辆图片文件id
    List<String> mVehicleImgPaths;

    GridView mXingShiZhengGrid;
    GridView mVehicleImgGrid;
    ImgGridViewAdapter mAdapter1;
    ImgGridViewAdapter mAdapter2;

    EditText mCheXing;
    EditText mChePai;
    EditText mDiPan;
    EditText mFaDongJi;
    EditText etNewCarTime;
    EditText etBuyTime;
    EditText etBuyPrice;
    CheckBox cbIsShowContact;

    Button mSubmit;

    VehArchivesDto mVehicleRecord;

    /**
     * Used both for display and for comparing a picked date with today; zero-padded yyyy-MM-dd
     * strings sort in the same order as the dates.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Restores the capture and crop file paths, because the activity can be recreated while the
     * camera or crop screen is in front and the result handler needs them.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vehicle_for_car);
        initView();
        if (savedInstanceState != null && savedInstanceState.getString("cacheFile") != null) {
            mCacheFile = new File(savedInstanceState.getString("cacheFile"));
        }
        if (savedInstanceState != null && savedInstanceState.getString("photoFileName") != null) {
            FileName = savedInstanceState.getString("photoFileName");
            mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCacheFile != null) {
            outState.putString("cacheFile", mCacheFile.getAbsolutePath());
        }
        // FileName may be null here; the null check in onCreate then skips the restore.
        outState.putString("photoFileName", FileName);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Builds the title bar, binds the form, then fills it according to the launch mode.
        mContext = this;
        ((TextView) findViewById(R.id.modules_name_textView1)).setText("添加车辆");
        findViewById(R.id.title_bar_back_button1).setOnClickListener(this);
        mSubmit = (Button) findViewById(R.id.title_bar_right_button1);
        mSubmit.setVisibility(View.VISIBLE);
        mSubmit.setText("提交");
        mSubmit.setOnClickListener(this);

        mCheXing = (EditText) findViewById(R.id.chexing_edit);
        mCheXing.setOnClickListener(this);
        mDiPan = (EditText) findViewById(R.id.dipan_edit);
        mFaDongJi = (EditText) findViewById(R.id.fadongji_edit);
        mChePai = (EditText) findViewById(R.id.chepai_edit);
        mXingShiZhengGrid = (GridView) findViewById(R.id.xingshizheng_gridView);
        mVehicleImgGrid = (GridView) findViewById(R.id.vehicle_img_gridView);

        etNewCarTime = (EditText) findViewById(R.id.etNewCarTime);
        etBuyTime = (EditText) findViewById(R.id.etBuyTime);
        etBuyPrice = (EditText) findViewById(R.id.etBuyPrice);
        cbIsShowContact = (CheckBox) findViewById(R.id.cbIsShowContact);

        etNewCarTime.setOnClickListener(this);
        etBuyTime.setOnClickListener(this);

        // ADD starts each grid with one empty PicBean, the cell that is tapped to add an image;
        // EDIT fills the form from the serialized record and loads its images through getFile.
        if (getIntent().getIntExtra("action", ADD) == ADD) {
            initData();
            mAdapter1 = new ImgGridViewAdapter(mXingShiZhengImgs, 2);
            mAdapter2 = new ImgGridViewAdapter(mVehicleImgs, 2);
            mXingShiZhengGrid.setAdapter(mAdapter1);
            mVehicleImgGrid.setAdapter(mAdapter2);
        } else if (getIntent().getIntExtra("action", ADD) == EDIT) {
            mVehicleRecord = (VehArchivesDto) getIntent().getSerializableExtra("vehicleRecord");
            mDiPan.setText(mVehicleRecord.getDph());
            mFaDongJi.setText(mVehicleRecord.getFdjh());
            mChePai.setText(mVehicleRecord.getCphm());
            mCheXing.setText(mVehicleRecord.getClmc());

            etNewCarTime.setText(mVehicleRecord.getRegisterDate());
            etBuyTime.setText(mVehicleRecord.getPurchaseDate());
            // A null price shows as an empty field, so submit asks for it.
            etBuyPrice.setText(mVehicleRecord.getPrice() == null ? "" : mVehicleRecord.getPrice() + "");
            // The record stores the contact flag as 1 for shown; any other value leaves the box
            // unchecked.
            cbIsShowContact.setChecked(mVehicleRecord.getShowContacts() == 1);

            getFile(mVehicleRecord);
        }

        mXingShiZhengGrid.setOnItemClickListener(new GridListener1());
        mVehicleImgGrid.setOnItemClickListener(new GridListener2());
    }

    /*** 初始化数据*/
    private void initData() {

        // A fresh record for ADD; the model selection and submit write into this object.
        mVehicleRecord = new VehArchivesDto();

        mXingShiZhengImgs = new ArrayList<PicBean>();
        mVehicleImgs = new ArrayList<PicBean>();

        mXingShiZhengImgs.add(new PicBean());
        mVehicleImgs.add(new PicBean());
        mXingShiZhengPaths = new ArrayList<String>();
        mVehicleImgPaths = new ArrayList<String>();

    }

    /*** 获取文件，对车辆编辑时重新获取新的文件，而不是提用旧的*/
    private void getFile(VehArchivesDto vehicleRecord) {
        // Recreates both id lists empty. A category with server URLs is fetched, and its grid list
        // stays null until MyFileResponse replaces it, which is what submit checks. A category
        // without URLs gets a grid holding only the add cell.
        mXingShiZhengPaths = new ArrayList<String>();
        mVehicleImgPaths = new ArrayList<String>();

        if (vehicleRecord.getRzfjUrl().size() > 0) {
            new CYHttpHelper().getUploadFile(vehicleRecord.getId(), "vehArchivesCert", new MyFileResponse(XING_SHI_ZHENG));
        } else {
            mXingShiZhengImgs = new ArrayList<PicBean>();
            mXingShiZhengImgs.add(new PicBean());
            mAdapter1 = new ImgGridViewAdapter(mXingShiZhengImgs, 2);
            mXingShiZhengGrid.setAdapter(mAdapter1);
        }
        if (vehicleRecord.getClzpUrl().size() > 0) {
            new CYHttpHelper().getUploadFile(vehicleRecord.getId(), "vehArchivesPic", new MyFileResponse(VEHICLE_IMAGE));
        } else {
            mVehicleImgs = new ArrayList<PicBean>();
            mVehicleImgs.add(new PicBean());
            mAdapter2 = new ImgGridViewAdapter(mVehicleImgs, 2);
            mVehicleImgGrid.setAdapter(mAdapter2);
        }
    }

    /**
     * Height for a three-column grid of 90dp rows. For example, num=4 gives 4/3=1 with remainder
     * 1, so 2 rows (180dp); num=3 gives exactly 1 row; num 0 to 2 also gives one row.
     */
    public int calculateHeight(int num) {

        int height = 0;
        if ((num / 3) != 0) {
            if ((num % 3) == 0)
                height = (num / 3) * CYUtil.convertDIP2PX(90);
            else
                height = (num / 3 + 1) * CYUtil.convertDIP2PX(90);
        } else {

            height = CYUtil.convertDIP2PX(90);
        }

        return height;
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chexing_edit:
                startActivityForResult(new Intent().setClass(mContext, ReleaseDetailsCxListFirstFloor.class), REQUEST_SELECT_CAR);
                break;
            case R.id.etNewCarTime:
                DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
                    @Override public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        // Compares formatted day strings, so today is accepted and only a later
                        // day is rejected.
                        if (sdf.format(date).compareTo(sdf.format(new Date())) > 0) {
                            ToastUtil.showToast(mContext, "新车入户时间不能晚于当前时间");
                        } else
                            etNewCarTime.setText(sdf.format(date));
                    }
                });
                break;
            case R.id.etBuyTime:
                DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
                    @Override public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        if (sdf.format(date).compareTo(sdf.format(new Date())) > 0) {
                            ToastUtil.showToast(mContext, "购买时间不能晚于当前时间");
                        } else
                            etBuyTime.setText(sdf.format(date));
                    }
                });
                break;
            case R.id.title_bar_right_button1:
                submit();
                break;
            case R.id.title_bar_back_button1:
                finish();
                break;
            default:
                break;
        }
    }

    // 提交
    private void submit() {
        // Checks fields in order and reports only the first empty one; the two dates are not
        // required.
        if (TextUtils.isEmpty(mCheXing.getText().toString())) {
            ToastUtil.showToast(mContext, "请选择车型");
        }else if (TextUtils.isEmpty(etBuyPrice.getText().toString())) {
            ToastUtil.showToast(mContext, "请输入购车价格");
        }else if (TextUtils.isEmpty(mDiPan.getText().toString())) {
            ToastUtil.showToast(mContext, "请输入底盘号");
        }
        else if (TextUtils.isEmpty(mFaDongJi.getText().toString())) {
            ToastUtil.showToast(mContext, "请输入发动机号");
        }else if (TextUtils.isEmpty(mChePai.getText().toString())) {
            ToastUtil.showToast(mContext, "请输入车牌号");
        }else if (mXingShiZhengImgs == null || mVehicleImgs == null) {
            ToastUtil.showToast(mContext, "图片加载中，请稍后重试");
        }  else {
            // The progress dialog is shown before the price is parsed, so the parse-failure branch
            // must dismiss it; otherwise the response handlers dismiss it.
            DialogUtil.showProgress(mContext, "提交数据中...");
            mVehicleRecord.setDph(mDiPan.getText().toString());
            mVehicleRecord.setFdjh(mFaDongJi.getText().toString());
            mVehicleRecord.setCphm(mChePai.getText().toString());
            mVehicleRecord.setRegisterDate(etNewCarTime.getText().toString());
            mVehicleRecord.setPurchaseDate(etBuyTime.getText().toString());
            if (! TextUtils.isEmpty(etBuyPrice.getText().toString())) {
                try {
                    mVehicleRecord.setPrice(Double.parseDouble(etBuyPrice.getText().toString()));
                } catch (NumberFormatException e) {
                    DialogUtil.dismissProgress();
                    ToastUtil.showToast(mContext, "请输入正确的购车价格");
                    return;
                }
            }
            mVehicleRecord.setShowContacts(cbIsShowContact.isChecked() ? 1 : 0);
            // Only the last entry is checked: the trailing empty PicBean is the "add" cell, and
            // dropping it from the copies leaves just real images to upload or keep.
            mXingShiZhengPaths.clear();
            // Cleared so that a repeated submit after a failure starts from empty id lists instead
            // of appending to the previous attempt's ids.
            mVehicleImgPaths.clear();
            mXingShiZhengUploads = new ArrayList<PicBean>(mXingShiZhengImgs);
            mVehicleUploads = new ArrayList<PicBean>(mVehicleImgs);
            if (mXingShiZhengUploads.size() > 0 &&mXingShiZhengUploads.get(mXingShiZhengUploads.size() - 1).getUrl()==null) {
                mXingShiZhengUploads.remove(mXingShiZhengUploads.size() - 1);
            }
            if (mVehicleUploads.size() > 0&&mVehicleUploads.get(mVehicleUploads.size() - 1).getUrl()==null) {
                mVehicleUploads.remove(mVehicleUploads.size() - 1);
            }

            // Both paths read the upload queues built just above.
            if (getIntent().getIntExtra("action", ADD) == ADD) {
                submitAdd();
            } else if (getIntent().getIntExtra("action", ADD) == EDIT) {
                submitEdit();
            }
         }
    }

    /**
     * Splits each queue. Entries that already have a server id go straight into the id lists, and
     * entries without one (a crop clears the id) stay queued for upload. For example, licence
     * cells [A id "7", B local] give paths ["7"] and uploads [B].
     */
    public void submitEdit() {
        List<PicBean> temp1 = new ArrayList<PicBean>();
        List<PicBean> temp2 = new ArrayList<PicBean>();
        for (PicBean pic : mXingShiZhengUploads) {
            if (pic.getId() != null) {
                mXingShiZhengPaths.add(pic.getId());
            } else {
                temp1.add(pic);
            }
        }
        mXingShiZhengUploads = temp1;

        for (PicBean pic : mVehicleUploads) {
            if (pic.getId() != null) {
                mVehicleImgPaths.add(pic.getId());
            } else {
                temp2.add(pic);
            }
        }
        mVehicleUploads = temp2;

        // Starts the upload chain with the licence queue, then the vehicle queue; each
        // UploadFileResponse sends the next file. When nothing needs uploading the record is
        // posted here with the kept ids.
        if (mXingShiZhengUploads.size() > 0) {
            new CYHttpHelper().uploadFile(mXingShiZhengUploads.get(0).getUrl(), new UploadFileResponse("正在上传图片...", XING_SHI_ZHENG));
        } else if (mVehicleUploads.size() > 0) {
            new CYHttpHelper().uploadFile(mVehicleUploads.get(0).getUrl(), new UploadFileResponse("正在上传图片...", VEHICLE_IMAGE));
        } else {
            mVehicleRecord.setRzfj(mXingShiZhengPaths);
            mVehicleRecord.setClzp(mVehicleImgPaths);
            new CYHttpHelper().addVehicle(mContext, mVehicleRecord, new Response());
        }
    }

    /**
     * Same chain as submitEdit without the split; in add mode the queued entries come from crops,
     * which clear their ids.
     */
    public void submitAdd() {
        if (mXingShiZhengUploads.size() > 0) {
            new CYHttpHelper().uploadFile(mXingShiZhengUploads.get(0).getUrl(), new UploadFileResponse("正在上传图片...", XING_SHI_ZHENG));
        } else if (mVehicleUploads.size() > 0) {
            new CYHttpHelper().uploadFile(mVehicleUploads.get(0).getUrl(), new UploadFileResponse("正在上传图片...", VEHICLE_IMAGE));
        } else {
            new CYHttpHelper().addVehicle(mContext, mVehicleRecord, new Response());
        }
    }

    // 上传结果
    class Response extends AsyncHttpResponseHandler {
        /**
         * The form and grids are untouched, so the user can submit again.
         */
        @Override public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
            DialogUtil.dismissProgress();
        }

        @Override public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
            // The server's result code decides the outcome; only success closes the screen.
            boolean result = new CYHttpUtil().parseResponseCodeResult(new String(arg2));
            DialogUtil.dismissProgress();
            if (result) {
                Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Records the tapped cell and the licence grid before asking for an image source; tapping a
     * filled cell replaces its image.
     */
    class GridListener1 implements AdapterView.OnItemClickListener {

        @Override public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
            mPicBean = (PicBean) adapter.getItemAtPosition(position);
            ADDTYPE = 1;
            mPosition = position;
            addImage();
        }

    }

    /**
     * Same as GridListener1, but for the vehicle-photo grid (type 2).
     */
    class GridListener2 implements AdapterView.OnItemClickListener {

        @Override public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
            mPicBean = (PicBean) adapter.getItemAtPosition(position);
            mPosition = position;
            ADDTYPE = 2;
            addImage();
        }

    }

    /* 上传图片结果，依次上传剩余图片，全部完成后提交车辆 */
    class UploadFileResponse extends AsyncHttpResponseHandler {
        int picType;
        String message;

        public UploadFileResponse(String message, int picType) {
            this.message = message;
            this.picType = picType;
        }

        /**
         * A failed upload ends the chain; the next submit rebuilds the queues and id lists from
         * the grids.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            DialogUtil.dismissProgress();
            Toast.makeText(mContext, "图片上传失败!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            CYLog.e("QQCY", "上传返回：" + new String(responseBody));
            LogoPicBean picBean = new CYHttpUtil().parseUploadImageResponse(new String(responseBody));
            if (picType == XING_SHI_ZHENG) {
                if (picBean != null) {
                    if (picBean.getId() != null) {
                        mXingShiZhengPaths.add(picBean.getId());
                    }
                }
                mXingShiZhengUploads.remove(0);
                if (mXingShiZhengUploads.size() > 0) {
                    new CYHttpHelper().uploadFile(mXingShiZhengUploads.get(0).getUrl(), new UploadFileResponse("正在上传图片...", XING_SHI_ZHENG));
                } else if (mVehicleUploads.size() > 0) {
                    new CYHttpHelper().uploadFile(mVehicleUploads.get(0).getUrl(), new UploadFileResponse("正在上传图片...", VEHICLE_IMAGE));
                } else {
                    mVehicleRecord.setRzfj(mXingShiZhengPaths);
                    mVehicleRecord.setClzp(mVehicleImgPaths);
                    new CYHttpHelper().addVehicle(mContext, mVehicleRecord, new Response());
                }
            } else if (picType == VEHICLE_IMAGE) {
                if (picBean != null) {
                    mVehicleImgPaths.add(picBean.getId());
                }
                mVehicleUploads.remove(0);
                // The main picture is set only when this upload brings the vehicle id list to
                // exactly one entry, which happens for the first uploaded photo when no existing
                // ids were kept.
                if (picBean != null && mVehicleImgPaths.size() == 1) {
                    mVehicleRecord.setMainPicture(picBean.getUrl());
                }
                if (mVehicleUploads.size() > 0) {
                    new CYHttpHelper().uploadFile(mVehicleUploads.get(0).getUrl(), new UploadFileResponse("正在上传图片...", VEHICLE_IMAGE));
                } else {
                    mVehicleRecord.setRzfj(mXingShiZhengPaths);
                    mVehicleRecord.setClzp(mVehicleImgPaths);
                    new CYHttpHelper().addVehicle(mContext, mVehicleRecord, new Response());
                }
            }
        }
    }

    /* 获取图片列表 */
    class MyFileResponse extends AsyncHttpResponseHandler {
        /**
         * Which grid the fetched list is for: XING_SHI_ZHENG or VEHICLE_IMAGE.
         */
        int fileType = 0;

        public MyFileResponse(int fileType) {
            this.fileType = fileType;
        }

        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            // The grid list stays null after a failure, so submit keeps showing the loading
            // message.
            Toast.makeText(mContext, "网络出错，请稍后重试.", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
            // The server list replaces the grid list, and an add cell is appended only below the
            // cap; for example, three licence images leave no add cell.
            List<PicBean> list = new CYHttpUtil().parseImageFileList(new String(arg2));
            if (fileType == XING_SHI_ZHENG) {
                mXingShiZhengImgs = list;
                if (mXingShiZhengImgs.size() < 3) {
                    mXingShiZhengImgs.add(new PicBean());
                }
                mAdapter1 = new ImgGridViewAdapter(mXingShiZhengImgs, 2);
                mXingShiZhengGrid.setAdapter(mAdapter1);
            } else if (fileType == VEHICLE_IMAGE) {
                mVehicleImgs = list;
                if (mVehicleImgs.size() < 10) {
                    mVehicleImgs.add(new PicBean());
                }
                mAdapter2 = new ImgGridViewAdapter(mVehicleImgs, 2);
                mVehicleImgGrid.setAdapter(mAdapter2);
            }
        }
    }

    /**
     * Cancelled results are ignored, so the tapped cell and the form stay as they were.
     */
    @Override protected void onActivityResult (int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case CAMERA_WITH_DATA:
                    // If the capture file reference is missing or the file does not exist, a new
                    // timestamped name is made before cropping.
                    if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                        FileName = System.currentTimeMillis() + ".jpg";
                        mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                    }
                    startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                    break;
                case PHOTO_PICKED_WITH_DATA:
                    // 从相册里面取相片的返回结果
                    Uri uri = data.getData();
                    // The picked content URI is turned into a file path so the crop intent can
                    // receive a file URI.
                    String selectedImagePath = CYUtil.getPath(mContext, uri);
                    mCurrentPhotoFile = new File(selectedImagePath);
                    startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                    break;
                case CROP_PHOTO:
                    // 从剪切图片返回的数据
                    String url = mCacheFile.getAbsolutePath();
                    CYLog.i("ADD", "路径：" + url);
                    if (ADDTYPE == 1) {
                        // The tapped cell takes the local path and loses its server id, so
                        // submitEdit queues it for upload.
                        mXingShiZhengImgs.get(mPosition).setUrl(url);
                        mXingShiZhengImgs.get(mPosition).setId(null);
                        // An add cell is appended only when the last cell now holds an image and
                        // the cap allows it. For example, licence [empty], tap 0 gives [img], size
                        // 1 < 3, so the result is [img, empty].
                        if (mXingShiZhengImgs.size() < 3 && mXingShiZhengImgs.get(mXingShiZhengImgs.size() - 1).getUrl() != null) {
                            PicBean pic = new PicBean();
                            mXingShiZhengImgs.add(pic);
                        }
                        mAdapter1.notifyChange(mXingShiZhengImgs);
                    } else if (ADDTYPE == 2) {
                        mVehicleImgs.get(mPosition).setUrl(url);
                        mVehicleImgs.get(mPosition).setId(null);
                        if (mVehicleImgs.size() < 10 && mVehicleImgs.get(mVehicleImgs.size() - 1).getUrl() != null) {
                            PicBean pic = new PicBean();
                            mVehicleImgs.add(pic);
                        }

                        // The vehicle grid is resized to fit its rows; for example, 4 cells need 2
                        // rows of 90dp.
                        int height = calculateHeight(mVehicleImgs.size());

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                        mVehicleImgGrid.setLayoutParams(lp);

                        mAdapter2.notifyChange(mVehicleImgs);
                    }

                    break;
                case REQUEST_SELECT_CAR:
                    if (data != null) {
                        // The intent keys come from string resources; the value under the cx-id
                        // key goes to setChexi and the style-id value goes to setCx.
                        String carname = data.getStringExtra(getString(R.string.intent_key_car_fullname));
                        mCheXing.setText(carname);
                        String cx = data.getStringExtra(getString(R.string.intent_key_car_cx_id));
                        String chexing = data.getStringExtra(getString(R.string.intent_key_car_style_id));
                        String pinpai = data.getStringExtra(getString(R.string.intent_key_car_type_id));
                        mVehicleRecord.setCx(chexing);
                        mVehicleRecord.setChexi(cx);
                        mVehicleRecord.setPinpai(pinpai);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates a new timestamped output file for each crop and asks for a 3:2 crop scaled to
     * 300x200, written to mCacheFile; the result returns under CROP_PHOTO.
     */
    public void startPhotoZoom(Uri uri) {
        String fileName = System.currentTimeMillis() + ".jpg";
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();
        }
        mCacheFile = new File(PHOTO_DIR, fileName);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String url = CYUtil.getPath(mContext, uri);
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else
            intent.setDataAndType(uri, "image/*");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 200);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCacheFile));
        intent.putExtra("outputFormat", "JPEG");// 返回格式
        startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * Item 0 opens the gallery picker (ACTION_OPEN_DOCUMENT from KitKat on, ACTION_GET_CONTENT
     * before). Item 1 launches the camera, writing to a new file in PHOTO_DIR, and only when
     * external storage is mounted.
     */
    private void addImage() {
        String[] items = { "相册", "照相机" };
        DialogUtil.showSingleSelectDg(this, "", items, new CustomDialog.OnClickListener() {

            @Override
            public void onClick(CustomDialog dialog, int id, Object data) {
                switch (id) {
                    case 0:
                        /** 相簿 */
                        Intent intent = new Intent();
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                        } else {
                            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                        }
                        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
                        dialog.dismiss();
                        break;
                    case 1:
                        /** 照相机 */
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Toast.makeText(mContext, "没有SD卡", Toast.LENGTH_LONG).show();
                        } else {
                            if (!PHOTO_DIR.exists()) {
                                PHOTO_DIR.mkdirs();
                            }
                            // FileName is set before launching the camera so onSaveInstanceState
                            // can keep it if the activity is recreated during capture.
                            FileName = System.currentTimeMillis() + ".jpg";
                            mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                            Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                            intentC.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                            startActivityForResult(intentC, CAMERA_WITH_DATA);
                        }
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
