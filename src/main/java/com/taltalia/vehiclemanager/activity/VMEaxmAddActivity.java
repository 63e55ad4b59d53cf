/*
 * Screen for adding, viewing, editing and deleting one vehicle inspection record, which holds two
 * dates, mileage, amount, a remark of up to 500 characters and up to three photos. initData reads
 * the "from" extra ("new", "see", or any other value for an existing record's details) and an
 * optional serialized VehCertificateDto. It uses them to set which controls show and whether
 * fields are editable, and for an existing record it fetches that record's photos. Photos live in
 * mNewXSZList, which the grid adapter shares; local entries, server entries and a trailing
 * "default" add-slot are mixed in it. Saving checks the fields, uploads the local photos one at a
 * time through the REQUEST_ADD_FILE callback while collecting the returned ids and urls, and only
 * then sends the record; a successful save or delete finishes the activity.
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
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehCertificateDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehExtraCommonInfoDto;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 *@Package:com.taltalia.vehiclemanager.activity
 *@Description: 车辆审验
 *
 */
public class VMEaxmAddActivity extends BaseActivity {

    /**
     * Action ids 1001 to 1004 are passed to the request builders and come back in onSuccess,
     * onError and onErrorResponse, which use them to tell the calls apart.
     */
    private static final int REQUEST_ADD_EAXM_SUBMIT = 1002;
    private static final int REQUEST_DELETE_EAXM_SUBMIT = 1003;
    private static final int REQUEST_ADD_FILE = 1001;

    private TitleView mLayout_title;                //标题
    private LinearLayout lin_submit, lin_edit,linPic;
    private EditText mEt_je, mEt_lcs, et_bz;            //金额、里程数、备注
    private TextView mTv_choose, mTv_next_choose, tvPic;  //选择审验日期按钮
    private File mCacheFile;

    private ImageView ivXVSYNEXT,ivBCSYNEXT;

    //审验记录id
    private String syRecordID;

    /**
     * Text snapshots of the form fields taken in onSaveClick; submitInfo parses these rather than
     * rereading the views.
     */
    private String bcsyrq, xcsyrq, lcs, je, bz;

    /**
     * Entries with from "0" are local: either a compressed file path or the "default" placeholder
     * that the grid shows as the add button. Entries with from "1" are server files that already
     * have an id. The same list object is handed to the adapter, so changes here show after
     * notifyDataSetChanged.
     */
    private ArrayList<Pictrue> mNewXSZList = new ArrayList<>();       //审验图片List 可删掉添加

    private NoScrollGridView mGridview_vm_clsy;                       //车辆审验图片展示GV
    private SYPicAdapter madapter;

    private TextView mTv_bz, mTv_edit, mTv_delete;

    private final static int CROP_PHOTO = 101;     // 发起裁剪请求码

    /**
     * Photo list returned by the REQUEST_FIND_FILEID lookup for the record identified by
     * syRecordID.
     */
    private UploadFileDtoList picfileDto;
    private String from;
    private VehCertificateDto catedto;
    private String vehicleId; //车辆id
    private TextView mTv_titlexsz;

    /**
     * Parallel to picIdList, in the same order. Server photos are added first in onSaveClick, and
     * then each upload result is appended in upload order; both lists are sent with the record.
     */
    private ArrayList<String> picUrlList = new ArrayList<>();          //保存实际提交的图片地址
    private ArrayList<String> picIdList = new ArrayList<>();          //保存实际提交的图片id

    //from  1.new 新增 2.see 查看 3.具体信息， catedto null

    /**
     * 拍照图片缓存目录
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory()
            + "/CameraCache");
    /**
     * Activity request codes for the camera and the album picker; onActivityResult switches on
     * these.
     */
    private static final int CAMERA_WITH_DATA = 3023;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;

    private ArrayList<Pictrue> mUploadList;
    private File mCurrentPhotoFile;
    /**
     * Name of the file the camera writes into PHOTO_DIR. It is saved in the instance state so the
     * file can be found again if the activity is recreated while the camera app is in front.
     */
    private static String FileName;
    private static final int REQUEST_FIND_FILEID = 1004;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file name before any result arrives. Without it,
        // CAMERA_WITH_DATA could not rebuild mCurrentPhotoFile after the activity was recreated.
        if (savedInstanceState != null) {
            FileName = savedInstanceState.getString("photoFileName", FileName);
        }
        setContentView(R.layout.activity_vm_eaxmadd);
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
        mLayout_title = (TitleView) findViewById(R.id.layout_title);       //标题
        mLayout_title.setTitle("车辆审验记录");
        mLayout_title.setLeftBtnImg(R.mipmap.icon_back);
        mLayout_title.setBack();

        mTv_choose = (TextView) findViewById(R.id.tv_choose);

        mTv_next_choose = (TextView) findViewById(R.id.tv_next_choose);

        mEt_lcs = (EditText) findViewById(R.id.et_lcs);
        mEt_je = (EditText) findViewById(R.id.et_je);
        et_bz = (EditText) findViewById(R.id.et_bz);
        tvPic=(TextView)findViewById(R.id.tvPic);

        mTv_titlexsz = (TextView) findViewById(R.id.tv_titlexsz);
        mGridview_vm_clsy = (NoScrollGridView) findViewById(R.id.gridview_vm_clsy);

        mTv_bz = (TextView) findViewById(R.id.tv_bz);
        mTv_edit = (TextView) findViewById(R.id.tv_edit);
        mTv_delete = (TextView) findViewById(R.id.tv_delete);

        ivBCSYNEXT=(ImageView)findViewById(R.id.ivBCSYNEXT);//本次审验箭头
        ivXVSYNEXT=(ImageView)findViewById(R.id.ivXVSYNEXT);//下次审验箭头

        lin_submit = (LinearLayout) findViewById(R.id.lin_submit);
        lin_edit = (LinearLayout) findViewById(R.id.lin_edit);
        linPic=(LinearLayout)findViewById(R.id.linPic);


    }

    //设置是否可编辑
    private void setEnable(boolean enable) {

        mTv_choose.setEnabled(enable);
        mTv_next_choose.setEnabled(enable);
        mEt_lcs.setEnabled(enable);
        mEt_je.setEnabled(enable);
        et_bz.setEnabled(enable);
        if (!enable) {
            if (StringUtils.isEmpty(et_bz.getText().toString())) {
                et_bz.setHint("");
            }
        }
        mGridview_vm_clsy.setEnabled(enable);
        if (enable) {
            tvPic.setVisibility(View.VISIBLE);
        }else{
            tvPic.setVisibility(View.GONE);
        }
    }

    private void addLisener() {
        mTv_choose.setOnClickListener(this);
        mTv_next_choose.setOnClickListener(this);
        lin_submit.setOnClickListener(this);
        mTv_edit.setOnClickListener(this);
        mTv_delete.setOnClickListener(this);


        // Only afterTextChanged does work. It updates the "(n/500)" counter on each change and
        // warns once the text passes 500; for example, 501 characters shows "(501/500)" and the
        // toast.
        et_bz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String bz = et_bz.getText().toString();

                if (bz.length() > 500) {
                    Toast.makeText(VMEaxmAddActivity.this, "最多只能写入500字", Toast.LENGTH_SHORT).show();
                }
                mTv_bz.setText("(" + bz.length() + "/500)");
            }
        });

    }

    private void initData() {

        // The vehicle id is later attached to the record through VehArchivesDto in submitInfo.
        vehicleId = getIntent().getStringExtra("vehicleId");



        //根据来源设置界面
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
            // A new record starts with an empty form and the submit button; there is no DTO, so
            // catedto stays null and submitInfo builds fresh DTOs.
            if (from.equals("new")) {
                linPic.setVisibility(View.VISIBLE);

                lin_submit.setVisibility(View.VISIBLE);
                lin_edit.setVisibility(View.GONE);

                ivBCSYNEXT.setVisibility(View.VISIBLE);
                ivXVSYNEXT.setVisibility(View.VISIBLE);
                tvPic.setVisibility(View.VISIBLE);
            } else if (from.equals("see")) {
                lin_submit.setVisibility(View.GONE);
                lin_edit.setVisibility(View.GONE);
                ivBCSYNEXT.setVisibility(View.GONE);
                ivXVSYNEXT.setVisibility(View.GONE);
                linPic.setVisibility(View.GONE);
                tvPic.setVisibility(View.GONE);


                if (getIntent().hasExtra("syinfo")) {
                    catedto = (VehCertificateDto)getIntent().getSerializableExtra("syinfo");
                    syRecordID = catedto.getId();
                    mTv_choose.setText(DateUtil.dataFormat(catedto.getBcsyrq(), "yyyy-MM-dd"));
                    mTv_next_choose.setText(DateUtil.dataFormat(catedto.getXcsyrq(), "yyyy-MM-dd"));
                    mEt_lcs.setText(String.valueOf(catedto.getCommonInfo().getMileage()));
                    mEt_je.setText(String.valueOf(catedto.getCommonInfo().getAmount()));

                    if (!StringUtils.isEmpty(catedto.getCommonInfo().getRemark())) {
                        et_bz.setText(catedto.getCommonInfo().getRemark());
                        mTv_bz.setText("(" + catedto.getCommonInfo().getRemark().length() + "/500)");
                    }
                    //设置不可编辑
                    setEnable(false);
                }

            } else {
                // Detail mode shows edit and delete only when the record's canEdit flag is true,
                // and the same flag decides whether the inputs are unlocked.
                if (getIntent().hasExtra("syinfo")) {
                    catedto = (VehCertificateDto)getIntent().getSerializableExtra("syinfo");
                    syRecordID= catedto.getId();
                    if (catedto.getCommonInfo().getCanEdit() == true) {
                        lin_submit.setVisibility(View.GONE);
                        lin_edit.setVisibility(View.VISIBLE);

                        ivBCSYNEXT.setVisibility(View.VISIBLE);
                        ivXVSYNEXT.setVisibility(View.VISIBLE);
                    } else {
                        lin_submit.setVisibility(View.GONE);
                        lin_edit.setVisibility(View.GONE);

                        ivBCSYNEXT.setVisibility(View.GONE);
                        ivXVSYNEXT.setVisibility(View.GONE);
                    }
                    mTv_choose.setText(DateUtil.dataFormat(catedto.getBcsyrq(), "yyyy-MM-dd"));
                    mTv_next_choose.setText(DateUtil.dataFormat(catedto.getXcsyrq(), "yyyy-MM-dd"));
                    mEt_lcs.setText(String.valueOf(catedto.getCommonInfo().getMileage()));
                    mEt_je.setText(String.valueOf(catedto.getCommonInfo().getAmount()));

                    if (!StringUtils.isEmpty(catedto.getCommonInfo().getRemark())) {
                        et_bz.setText(catedto.getCommonInfo().getRemark());
                        mTv_bz.setText("(" + catedto.getCommonInfo().getRemark().length() + "/500)");
                    }
                    //设置是否可编辑
                    setEnable(catedto.getCommonInfo().getCanEdit());

                }
            }

        }


        if (mNewXSZList != null) {

            // A new record has no server photos, so its grid starts with just the add placeholder;
            // other modes add photos when the REQUEST_FIND_FILEID result arrives.
            if(from.equals("new")){
                mNewXSZList.add(new Pictrue("", "default", "0"));
            }
            madapter = new SYPicAdapter(mNewXSZList);
            mGridview_vm_clsy.setAdapter(madapter);
        }
        // Existing records load their photos by record id and the inspection-record picture type;
        // the reply is handled in onSuccess under REQUEST_FIND_FILEID.
        if (!from.equals("new")) {
            //获取车辆审验图片
            addReqeust(FileMobileImp.getPicRecordByIDandType(REQUEST_FIND_FILEID, syRecordID, QqyConstantPool.PicVMType.syjl.getCode(), this));
        }

    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isDoubleClick()) {          //防重复提交
            return;
        }
        switch (v.getId()) {
            case R.id.tv_choose: //本次检验日期
                // The picked day is combined with the current time of day, and the choice is
                // rejected if that moment is later than now, so the inspection date cannot be in
                // the future.
                showDateTimeDialog(this, mTv_choose, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        //选择时间
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        //当前时间
                        Calendar calendarCurr = Calendar.getInstance();

                        if (calendar.getTime().after(calendarCurr.getTime())) {
                            Toast.makeText(VMEaxmAddActivity.this, "选择的时间不能晚于今天", Toast.LENGTH_SHORT).show();

                        } else {
                            mTv_choose.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                        }
                    }
                });
                break;

            case R.id.tv_next_choose: //下次检验日期
                // Same construction as above, but the next inspection date is rejected when it
                // falls before the current moment.
                showDateTimeDialog(this, mTv_next_choose, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        //选择时间
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        //当前时间
                        Calendar calendarCurr = Calendar.getInstance();

                        if (calendar.getTime().before(calendarCurr.getTime())) {
                            Toast.makeText(VMEaxmAddActivity.this, "选择的时间不能早于今天", Toast.LENGTH_SHORT).show();
                        } else {
                            mTv_next_choose.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                        }
                    }
                });
                break;

            case R.id.tv_edit: //编辑
                // Editing and creating share onSaveClick; submitInfo tells them apart through
                // "from" when it decides whether to set the record id.
                onSaveClick();
                break;

            case R.id.tv_delete: //删除
                // The progress dialog opened here is closed in the REQUEST_DELETE_EAXM_SUBMIT case
                // or in either error callback.
                DialogUtil.showProgress(VMEaxmAddActivity.this);
                addReqeust(VehiclepubMobileImp.DeletVMexam(REQUEST_DELETE_EAXM_SUBMIT, syRecordID, this));
                break;

            case R.id.lin_submit: //提交
                onSaveClick();
                break;
        }
    }

    /***
     * 保存车辆审验
     */
    private void onSaveClick() {

        // The progress dialog stays open through the whole upload-then-submit chain and is
        // dismissed only by the final submit result or by an error callback.
        DialogUtil.showProgress(this);
        bcsyrq = mTv_choose.getText().toString();
        xcsyrq = mTv_next_choose.getText().toString();

        lcs = mEt_lcs.getText().toString();
        je = mEt_je.getText().toString();
        bz = et_bz.getText().toString();

        // Both dates, mileage and amount are required; the remark and photos are optional.
        if (!StringUtils.isEmpty(bcsyrq) && !StringUtils.isEmpty(xcsyrq) && !StringUtils.isEmpty(lcs) && !StringUtils.isEmpty(je)) {
            Double money = Double.parseDouble(je);

            // Amounts above 999999 stop the save here, before any upload starts.
            if (money > 999999) {
                DialogUtil.dismissProgress();
                Toast.makeText(this, "金额必须是0到999999之间的数字", Toast.LENGTH_SHORT).show();
            } else {
                // Splits the photo list. Local files other than the placeholder go into the upload
                // queue, and server photos go straight into the id and url lists, so an edit keeps
                // the existing files without uploading them again.
                mUploadList = new ArrayList<>();
                picIdList.clear();
                picUrlList.clear();
                for (Pictrue p : mNewXSZList) {
                    if (p.getFrom().equals("0")) {
                        if (!p.getUrl().equals(("default"))) {
                            mUploadList.add(p);
                        }
                    } else {
                        picIdList.add(p.getPicId());
                        picUrlList.add(p.getUrl());
                    }
                }
                // mNewXSZList keeps every entry, so a later save rebuilds both lists from it.

                if (mUploadList.size() > 0) {
                    File file = new File(mUploadList.get(0).getUrl());
                    submitPICFile(file);
                } else {
                    submitInfo();
                }
            }


        } else {
            DialogUtil.dismissProgress();
            Toast.makeText(VMEaxmAddActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT).show();

        }
    }

    //上传图片文件
    private void submitPICFile(File file) {

        // Uploads one image file; the result arrives in onSuccess under REQUEST_ADD_FILE.
        addReqeust(FileMobileImp.uploadImageNew(REQUEST_ADD_FILE, file, QqyUrlConstants.ImageType.PHOTOIMAGE, this));
    }

    /**
     * 选择图片的弹出层
     */
    private void showPicChooseView(final int maxcount) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.CAMERA, Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                DialogUtil.showOpenPhoto(VMEaxmAddActivity.this, new ChoicePhotoDialog.CheckListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickAlbum() {

                        // Multi-select album picker in a three-column grid; the selected paths
                        // come back under PHOTO_PICKED_WITH_DATA.
                        SImagePicker.from(VMEaxmAddActivity.this)
                                .maxCount(maxcount)

                                .rowCount(3)
                                .pickMode(SImagePicker.MODE_IMAGE)
                                .forResult(PHOTO_PICKED_WITH_DATA);

                    }

                    @Override
                    public void onClickCamera() {

                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            if (!PHOTO_DIR.exists()) {
                                PHOTO_DIR.mkdirs();
                            }
                            // A timestamp name gives each capture its own file, and FileName is
                            // kept so the file can be rebuilt after recreation.
                            FileName = System.currentTimeMillis() + ".jpg";
                            mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                            Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                                Uri imageUri = FileProvider.getUriForFile(VMEaxmAddActivity.this, "com.taltalia.fileprovider", mCurrentPhotoFile);
                                intentC.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                                intentC.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            }else{
                                intentC.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                            }
                            startActivityForResult(intentC, CAMERA_WITH_DATA);

                        } else {
                            Toast.makeText(VMEaxmAddActivity.this,

                                    "没有SD卡", Toast.LENGTH_LONG).show();
                        }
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
        // A cancelled picker or camera adds nothing.
        if (resultCode == RESULT_CANCELED)
            return;
        switch (requestCode) {
            case PHOTO_PICKED_WITH_DATA:
                //获取相册图片路径

                ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");

                for (int i = 0; i < pathList.size(); i++) {
                    mCurrentPhotoFile = new File(pathList.get(i));
                    String newfilePathPhoto = QqyConstantPool.compressedNewPath();

                    // 调用工具类压缩图片
                    String compressedPath = BitMapUtil.saveBitmapToFile(mCurrentPhotoFile, newfilePathPhoto);
                    addPictoList(compressedPath);
                }


                break;
            case CAMERA_WITH_DATA:
                // mCurrentPhotoFile is lost if the activity was recreated while the camera was
                // open, so it is rebuilt from the saved FileName.
                if (mCurrentPhotoFile == null
                    || !mCurrentPhotoFile.exists()) {
                    mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                }
                String newfilePathPhoto = QqyConstantPool.compressedNewPath();
                String compressedPath = BitMapUtil.saveBitmapToFile(mCurrentPhotoFile,
                    newfilePathPhoto);
                addPictoList(compressedPath);

                break;
        }
    }

    /**
     * Keeps at most three slots. Below three, the first placeholder is replaced by the new photo
     * and a fresh placeholder is appended, so the list grows by one. At exactly three, the
     * placeholder is replaced and nothing is appended. For example, starting from [default] and
     * adding three photos gives [a, default], then [a, b, default], then [a, b, c].
     */
    private void addPictoList(String url) {
        if (mNewXSZList.size() < 3) {
            for (int i = 0; i < mNewXSZList.size(); i++) {
                if (mNewXSZList.get(i).getUrl().equals("default")) {
                    mNewXSZList.set(i, new Pictrue("", url, "0", false, true));
                    break;
                }
            }
            mNewXSZList.add(new Pictrue("", "default", "0"));
        } else if (mNewXSZList.size() == 3) {
            for (int i = 0; i < mNewXSZList.size(); i++) {
                if (mNewXSZList.get(i).getUrl().equals("default")) {
                    mNewXSZList.set(i, new Pictrue("", url, "0", false, true));
                    break;
                }
            }
        }

        madapter.notifyDataSetChanged();
    }

    //调用系统裁剪
    public void startPhotoZoom(Uri uri) {

        String  fileName= System.currentTimeMillis() + ".jpg";
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();
        }
        mCacheFile = new File(PHOTO_DIR, fileName);
        Uri outputUri = Uri.fromFile(new File(mCacheFile.getPath()));//缓存文件
        // The content URI is resolved to a file path because the N-and-later and KitKat branches
        // need a real file to wrap.
        String url = FileUtils.getPath(this, uri);
        Intent intent = new Intent("com.android.camera.action.CROP");// 打开裁剪工具
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            Uri imageUri = FileProvider.getUriForFile(this, "com.taltalia.fileprovider", new File(url));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.putExtra("noFaceDetection", true);
            intent.setDataAndType(imageUri, "image/*");
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT&& Build.VERSION.SDK_INT<Build.VERSION_CODES.N){
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        }else{
            intent.setDataAndType(uri, "image/*");
        }
        intent.putExtra("crop", "true");// 设置裁剪
        //是否保留比例的设置
        intent.putExtra("aspectX", 19);    // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectY", 20);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 500);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", "JPEG");//设置图片格式
        startActivityForResult(intent, CROP_PHOTO);

    }

    //删除照片
    private void deletePhoto(Pictrue photo, ArrayList<Pictrue> piclist) {
        if (piclist.size() == 3) {
            if (!piclist.get(2).getUrl().equals("default")) {
                piclist.remove(photo);
                piclist.add(new Pictrue("", "default", "0"));
            } else {
                piclist.remove(photo);
            }
        } else {
            piclist.remove(photo);
        }
        // piclist is the adapter's list, which is the same object as mNewXSZList, so this
        // assignment keeps the field and the adapter pointing at one list.
        mNewXSZList = piclist;
        madapter.notifyDataSetChanged();
    }

    //提交车辆审验数据
    private void submitInfo() {


        VehCertificateDto cateDto;
        VehExtraCommonInfoDto commonInfo;

        // When editing, the received DTO is updated in place so fields this screen does not touch
        // go back unchanged; a new record starts from empty DTOs.
        if (catedto != null) {
            cateDto = catedto;
            commonInfo = cateDto.getCommonInfo();
        } else {
            cateDto = new VehCertificateDto();
            commonInfo = new VehExtraCommonInfoDto();
        }
        try {
            cateDto.setBcsyrq(DateUtil.stringToDate(bcsyrq, "yyyy-MM-dd"));
            cateDto.setXcsyrq(DateUtil.stringToDate(xcsyrq, "yyyy-MM-dd"));
            commonInfo.setAmount(Double.parseDouble(je));
            commonInfo.setMileage(Integer.parseInt(lcs));
            // Marks the shared info block as the certificate or inspection kind, using the key
            // from KeyValueEnum.
            commonInfo.setType(Integer.valueOf(KeyValueEnum.VEH_ARCH_CERTIFICATION.getKey()));
            commonInfo.setRemark(bz);
            VehArchivesDto vehArchives =new VehArchivesDto();
            vehArchives.setId(vehicleId);
            vehArchives.setRzzt(0);
            commonInfo.setVehArchives(vehArchives);

            cateDto.setCommonInfo(commonInfo);
            // The id and url lists hold the kept server photos plus every upload made during this
            // save, in matching order.
            cateDto.setSyfj(picIdList);
            cateDto.setSyfjUrl(picUrlList);
            // Only existing records carry their id; a new record is sent without one.
            if (!from.equals("new")) {
                cateDto.setId(syRecordID);
            }

        } catch (ParseException e) {
            // A date parse failure is only logged; the request below is still sent with whatever
            // fields were set before the failure.
            e.printStackTrace();
        }

        // The reply comes back under REQUEST_ADD_EAXM_SUBMIT.
        addReqeust(VehiclepubMobileImp.SubmitVMexam(REQUEST_ADD_EAXM_SUBMIT, cateDto, this));
    }


    @Override
    public void onSuccess(int actionId, Object object) {
        BaseResult resultdto;
        switch (actionId) {
            case REQUEST_ADD_EAXM_SUBMIT:
                DialogUtil.dismissProgress();
                // A code of 0 means success and closes the screen; any other code keeps the form
                // open so the user can retry.
                resultdto = (BaseResult)object;
                if (resultdto != null) {
                    if (resultdto.getCode() == 0) {
                        finish();

                    } else {
                        Toast.makeText(VMEaxmAddActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case REQUEST_DELETE_EAXM_SUBMIT:
                DialogUtil.dismissProgress();
                resultdto = (BaseResult)object;
                if (resultdto != null) {
                    if (resultdto.getCode() == 0) {
                        finish();

                    } else {
                        Toast.makeText(VMEaxmAddActivity.this, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            //上传图片
            case REQUEST_ADD_FILE:
                // Only the first returned file is used, since each request uploads a single image.
                // Its url and id are appended after the server photos already in the lists.
                UploadFileResult result = (UploadFileResult) object;
                picUrlList.add(result.getFiles().get(0).getUrl());
                picIdList.add(result.getFiles().get(0).getId());

                // Advances the upload queue: the finished head is removed, the next file is
                // uploaded, and once the queue is empty the record itself is submitted.
                if(mUploadList!= null && mUploadList.size() > 0){
                    mUploadList.remove(0);
                    if (mUploadList.size() > 0) {
                        if(!mUploadList.get(0).getUrl().equals("default")){
                            File file = new File(mUploadList.get(0).getUrl());
                            submitPICFile(file);
                        }else{
                            submitInfo();
                        }

                    } else {
                        submitInfo();
                    }
                }



                break;

            //根据图片list记录id和图片类型获取文件信息
            case REQUEST_FIND_FILEID:
                picfileDto = (UploadFileDtoList) object;
                ArrayList<UploadFileDto> templist = picfileDto != null ? picfileDto.getData() : null;
                // In view-only mode the fetched photos are added without delete buttons, and the
                // photo area is hidden when there are none.
                if (from.equals("see")) {
                    if (picfileDto != null) {
                        for (int i = 0; templist != null && i < templist.size(); i++) {
                            mNewXSZList.add(new Pictrue(templist.get(i).getId(), templist.get(i).getUrl(), "1", false, false));
                        }
                    }
                    if(mNewXSZList.size()==0){
                        linPic.setVisibility(View.GONE);
                    }else{
                        linPic.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In detail mode, whether a photo can be deleted follows the record's canEdit
                    // flag. An editable record always shows the photo area, and while it holds
                    // fewer than three photos a placeholder is appended after them so more can be
                    // added.
                    if (picfileDto != null) {
                        for (int i = 0; templist != null && i < templist.size(); i++) {
                            mNewXSZList.add(new Pictrue(templist.get(i).getId(), templist.get(i).getUrl(), "1", false, catedto.getCommonInfo().getCanEdit()));
                        }
                    }
                    if(mNewXSZList.size()>0){
                        linPic.setVisibility(View.VISIBLE);
                    }else{
                        linPic.setVisibility(View.GONE);
                    }
                    if (catedto.getCommonInfo().getCanEdit()) {
                        linPic.setVisibility(View.VISIBLE);
                        if (mNewXSZList != null && mNewXSZList.size() < 3) {
                            mNewXSZList.add(new Pictrue("", "default", "0"));
                        }

                    }
                }

                madapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // Any network failure, including one in the middle of the upload chain, closes the
        // progress dialog; nothing is retried automatically.
        DialogUtil.dismissProgress();
        showNetworkError(this);
    }

    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        Toast.makeText(this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /***
     *车辆图片GV Adapter
     */
    private class SYPicAdapter extends BaseAdapter {
        ArrayList<Pictrue> XSZpicList;

        public SYPicAdapter(ArrayList<Pictrue> picList) {
            this.XSZpicList = picList;
        }

        @Override
        public int getCount() {
            return XSZpicList.size();
        }

        @Override
        public Object getItem(int position) {
            return XSZpicList.get(position);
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
                convertView = LayoutInflater.from(VMEaxmAddActivity.this).inflate(R.layout.adapter_syadd_pic, null);
                holder.imgContent = (ImageView)convertView.findViewById(R.id.iv_content);
                holder.imgDel = (ImageView)convertView.findViewById(R.id.iv_del);
                convertView.setTag(holder);

            } else {
                holder = (PicViewHolder) convertView.getTag();
            }
            if (XSZpicList.get(position).isCanDelete()) {
                holder.imgDel.setVisibility(View.VISIBLE);
            } else {
                holder.imgDel.setVisibility(View.GONE);
            }
            // Local entries are drawn from their file path or, for the placeholder, from the
            // add-image resource. Server entries are loaded through Volley's ImageLoader from the
            // file host plus the stored relative url, using the add-image resource while loading
            // and on error.
            if (XSZpicList.get(position).getFrom().equals("0")) {
                if (XSZpicList.get(position).getUrl().equals("default")) {
                    holder.imgContent.setImageResource(R.mipmap.bg_img_up);
                } else {
                    holder.imgContent.setImageURI(Uri.parse(XSZpicList.get(position).getUrl()));

                }
            } else {
                ImageLoader.ImageListener lisener = ImageLoader.getImageListener(holder.imgContent, R.mipmap.bg_img_up, R.mipmap.bg_img_up);
                App.getImageLoader().get(QqyUrlConstants.FILEHTTPURL + XSZpicList.get(position).getUrl(), lisener);

            }


            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the placeholder opens the picker with room for 4 minus the list
                    // size, which counts the placeholder itself. For example, [a, default] has
                    // size 2 and allows two more, which brings the total to three.
                    if (XSZpicList.get(position).getUrl().equals("default")) {
                        showPicChooseView(4 - XSZpicList.size());
                    } else {

                        // The viewer gets only real photos. addPictoList and deletePhoto keep the
                        // placeholder last, so the tapped position still indexes correctly into
                        // this filtered list.
                        ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
                        for (int i = 0; i < XSZpicList.size(); i++) {
                            if (!XSZpicList.get(i).getUrl().equals("default"))
                                tempPicList.add(XSZpicList.get(i));
                        }

                        Intent intent = new Intent();
                        intent.setClass(VMEaxmAddActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }

                }
            });
            // Deletion goes through deletePhoto, which refills the add slot when needed and
            // refreshes the grid.
            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletePhoto(XSZpicList.get(position), XSZpicList);

                }
            });


            return convertView;
        }

        /**
         * Caches the two child views of a recycled cell so getView does not call findViewById
         * again.
         */
        private class PicViewHolder {
            private ImageView imgContent;
            private ImageView imgDel;

        }
    }

}
