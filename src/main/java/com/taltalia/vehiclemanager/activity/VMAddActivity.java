/*
 * Drives a form that creates or edits a vehicle record. The user picks a vehicle type. For a
 * passenger vehicle a brand/series/type dialog supplies the model; for a commercial vehicle the
 * user picks a brand and then nested type codes. The user also enters dates, a price and text
 * fields, and attaches xsz and vehicle pictures through a picker, capped at three and ten grid
 * entries. When the intent carries "from", the form is filled from a VehArchivesDto and its stored
 * pictures are fetched. Submitting validates the fields, then uploads new local pictures one
 * request at a time, xsz pictures first and then vehicle pictures, each next upload started from
 * onSuccess. Only then is the assembled VehArchivesDto posted. The picture lists, chooiseType and
 * the selection beans are shared by the click handlers, the two adapters and the network
 * callbacks.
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
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.imnjh.imagepicker.SImagePicker;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.model.LocalChooiseBean;
import com.taltalia.common.model.UploadFileResult;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.BitMapUtil;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.ChoiceDicLocalDialog;
import com.taltalia.common.widget.ChoicePhotoDialog;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.VehicleTypeDialog;
import com.taltalia.common.widget.showpic.ShowPictrueActivity;
import com.taltalia.vehiclemanager.VmUtil;
import com.taltalia.vehiclemanager.modle.Pictrue;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;
import com.taltalia.vehiclemanager.modle.VMSYCcxListResult;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleSycTypeDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleTypeDto;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 类 名: 添加车辆 功 能:车辆管理 添加车辆
 */
public class VMAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Directory for camera captures; onClickCamera creates it when it does not exist yet, just
     * before a new file name is placed in it.
     */
    private static final File PHOTO_DIR = new File(QqyConstantPool.CAMERA_PATH);
    /**
     * Static name of the pending camera file. It is set when the camera is launched and saved in
     * onSaveInstanceState, so a recreated activity can still rebuild the capture path in
     * onActivityResult.
     */
    private static String FileName;

    /**
     * Values for chooiseType. addPictoList reads that flag to decide which grid receives a newly
     * chosen picture.
     */
    private final static int FROM_XSZ_CHOOISE = 1001;// 行驶证TAG
    private final static int FROM_CLTP_CHOOISE = 1002;// 车辆图片TAG

    /**
     * Request codes handed to startActivityForResult and SImagePicker and matched in
     * onActivityResult.
     */
    private final static int CAMERA_WITH_DATA = 3023;// 照相机
    private static final int PHOTO_PICKED_WITH_DATA = 3021;// 从相册选择
    private static final int CROP_PHOTO = 0x65;// 裁剪相片
    /**
     * Set by the adapters just before the picker opens or a delete runs. addPictoList adds to
     * mXSZList when it equals FROM_XSZ_CHOOISE and to mclpicList for any other value.
     */
    private int chooiseType;// 照片类型

    /**
     * mCurrentPhotoFile is the camera target while a capture is pending, and the source file while
     * an album picture is compressed.
     */
    private File mCurrentPhotoFile, mCacheFile;

    private TitleView mViewTitle;
    private TextView mTv_cxname;
    private TextView mTv_xcrhsj;
    private TextView mTv_gmsj;
    private EditText mTv_gmjg;
    private EditText mEt_dph;
    private EditText mEt_fdjh;
    private EditText mEt_cph;
    private EditText mEt_byjg;
    private TextView mtv_type; // 车辆类型（乘用车、商用车）
    private TextView mTv_gl;
    private NoScrollGridView mGridview_vehicle;
    private NoScrollGridView mGridview_vehicle_xsz;
    private CheckBox mIv_showtel;
    private TextView mTv_titlexsz;
    private LinearLayout mTv_submit;
    private TextView tvPicShowParent;

    /**
     * Action ids passed to the request helpers and switched on in onSuccess. SUBMIT_XSZPIC and
     * SUBMIT_CLPIC chain the uploads, SUBMIT_info ends a submit, SYC_CX feeds the commercial brand
     * dialog, and the last two load stored pictures in edit mode.
     */
    private static final int SUBMIT_CLPIC = 2002;

    private static final int SUBMIT_XSZPIC = 2001;
    private static final int SUBMIT_info = 2003;
    private static final int SYC_CX = 2004;
    private static final int GETPICUTLFROMID = 2005;
    private static final int GETPICUTLFROMIDCL = 2006;

    private LinearLayout mLinCycType;// 乘用车车型选择区域
    // 商用车区域
    private LinearLayout mLinSYC;
    private LinearLayout mLinsycPinpai;
    private TextView mTv_sycPinpai;
    private LinearLayout mLinsycLX;
    private TextView mTv_sycLX;
    private LinearLayout mLinsycZLX;
    private TextView mTv_sycZLX;
    private LinearLayout mLinsycCX;
    private TextView mTv_sycCX;
    private LinearLayout mLinsycZLXqys;
    private TextView mTv_sycZLXqys;
    private LinearLayout mLinsycCXqys;
    private TextView mTv_sycCXqys;

    /**
     * Dates chosen in the date dialogs, or copied from dto in edit mode; submitInfo sends them
     * unchanged as the register and purchase dates.
     */
    private Date xcrhsjId, gmsj;

    /**
     * vehicleBrand, vehicleSerise and cxid hold ids from the passenger model dialog. buyPrice
     * through byjg are snapshots of the text fields taken on submit. mainpic is the stored
     * main-picture URL used to flag the matching picture. sycBrand is the chosen commercial brand
     * id.
     */
    private String vehicleSerise, vehicleBrand, cxid, buyPrice, dph, fdjh, cph, byjg, mainpic, sycBrand;

    private VehArchivesDto dto;
    /**
     * type holds "VEHICLE-TYPE-CYC" or "VEHICLE-TYPE-SYC". It starts empty, so a submit made
     * before any choice takes the commercial branch and fails its sycBrand check. from is copied
     * from the intent extra.
     */
    private String type = "", from = "";

    private VehicleTypeDialog cxnameDialog;
    private ChoiceDicLocalDialog cycvehicleType;
    private ChoiceDicLocalDialog sycvehicleType;
    private ChoiceDicLocalDialog sycLX, sycZLX, sycCXzts, syczlxqys, syccxqysHead, syccxqysHang;
    /**
     * mclpicList backs the vehicle grid and keeps a trailing placeholder while there is room.
     * mclpicListloadTemp is the queue of local pictures still to upload. clpic collects the
     * server-held pictures whose ids and urls are submitted.
     */
    private ArrayList<Pictrue> mclpicList = new ArrayList<Pictrue>();
    private ArrayList<Pictrue> mclpicListloadTemp = new ArrayList<Pictrue>();
    private ArrayList<Pictrue> clpic = new ArrayList<Pictrue>();

    /**
     * Same roles for the xsz grid: display list, upload queue, and server-held pictures sent by
     * submitInfo.
     */
    private ArrayList<Pictrue> mXSZList = new ArrayList<Pictrue>();
    private ArrayList<Pictrue> mXSZListLoadTemp = new ArrayList<Pictrue>();
    private ArrayList<Pictrue> xszpic = new ArrayList<Pictrue>();
    private VehiclePicAdapter mVehicledapter;
    private XSZPicAdapter xszAdapter;
    private Pictrue pictrue;

    /**
     * Option lists for the commercial dialogs, filled once from VmUtil in initView. The two
     * tractor vehicle-type lists are chosen by the qys subtype.
     */
    private List<LocalChooiseBean> syclxlist = new ArrayList<LocalChooiseBean>();
    private List<LocalChooiseBean> sycZlxlist = new ArrayList<LocalChooiseBean>();
    private List<LocalChooiseBean> sycZxZTSlist = new ArrayList<LocalChooiseBean>();
    private List<LocalChooiseBean> sycZlxqyslist = new ArrayList<LocalChooiseBean>();
    private List<LocalChooiseBean> syccxqyslisttou = new ArrayList<LocalChooiseBean>();
    private List<LocalChooiseBean> syccxqyslistgua = new ArrayList<LocalChooiseBean>();

    /**
     * Each selection bean starts with an empty code and name, so the submit checks on getName()
     * fail until the user picks a value or fromEditInit fills one in.
     */
    private LocalChooiseBean sycLXBean = new LocalChooiseBean("", "");
    private LocalChooiseBean syczLXBean = new LocalChooiseBean("", "");
    private LocalChooiseBean sycCXSBean = new LocalChooiseBean("", "");
    private LocalChooiseBean syczlxqysBean = new LocalChooiseBean("", "");
    // 牵引车的车型分头、挂两种，分别保存
    private LocalChooiseBean syccxqysBeanHead = new LocalChooiseBean("", "");
    private LocalChooiseBean syccxqysBeanHang = new LocalChooiseBean("", "");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FileName is restored before the views are built, so a camera result delivered to a
        // recreated activity can still locate its file.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            FileName = savedInstanceState.getString("photoFileName", FileName);
        }
        setContentView(R.layout.activity_addvm);
        // initView must run first, because initData and addLisener use the views, dialogs and
        // option lists it creates.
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
        mViewTitle = (TitleView) findViewById(R.id.viewTitle);
        mTv_cxname = (TextView) findViewById(R.id.tv_cxname);
        mTv_xcrhsj = (TextView) findViewById(R.id.tv_xcrhsj);
        mTv_gmsj = (TextView) findViewById(R.id.tv_gmsj);
        mTv_gmjg = (EditText) findViewById(R.id.tv_gmjg);
        mEt_dph = (EditText) findViewById(R.id.et_dph);
        mEt_fdjh = (EditText) findViewById(R.id.et_fdjh);
        mEt_cph = (EditText) findViewById(R.id.et_cph);
        mEt_byjg = (EditText) findViewById(R.id.et_byjg);
        mtv_type = (TextView) findViewById(R.id.tv_vtype);

        mTv_gl = (TextView) findViewById(R.id.tv_gl);
        mLinCycType = (LinearLayout) findViewById(R.id.linCycType);
        mLinSYC = (LinearLayout) findViewById(R.id.linSYC);
        mLinsycPinpai = (LinearLayout) findViewById(R.id.linsycPinpai);
        mTv_sycPinpai = (TextView) findViewById(R.id.tv_sycPinpai);
        mLinsycLX = (LinearLayout) findViewById(R.id.linsycLX);
        mTv_sycLX = (TextView) findViewById(R.id.tv_sycLX);
        mLinsycZLX = (LinearLayout) findViewById(R.id.linsycZLX);
        mTv_sycZLX = (TextView) findViewById(R.id.tv_sycZLX);
        mLinsycCX = (LinearLayout) findViewById(R.id.linsycCX);
        mTv_sycCX = (TextView) findViewById(R.id.tv_sycCX);
        mLinsycZLXqys = (LinearLayout) findViewById(R.id.linsycZLXqys);
        mTv_sycZLXqys = (TextView) findViewById(R.id.tv_sycZLXqys);
        mLinsycCXqys = (LinearLayout) findViewById(R.id.linsycCXqys);
        mTv_sycCXqys = (TextView) findViewById(R.id.tv_sycCXqys);

        mIv_showtel = (CheckBox) findViewById(R.id.iv_showtel);
        mIv_showtel.setChecked(false);
        mTv_titlexsz = (TextView) findViewById(R.id.tv_titlexsz);
        mGridview_vehicle_xsz = (NoScrollGridView) findViewById(R.id.gridview_xsz_vehicle);
        mGridview_vehicle = (NoScrollGridView) findViewById(R.id.gridview_vehicle);
        mTv_submit = (LinearLayout) findViewById(R.id.tv_submit);
        tvPicShowParent = (TextView) findViewById(R.id.tvPicShowParent);
        mViewTitle.setTitle("新增车辆信息");
        mViewTitle.setLeftBtnImg(R.mipmap.icon_back);
        mViewTitle.setBack();

        // One dialog instance per picker; each show call below configures only its own instance
        // with its list and current selection.
        cxnameDialog = new VehicleTypeDialog(VMAddActivity.this);
        cycvehicleType = new ChoiceDicLocalDialog(VMAddActivity.this);
        sycvehicleType = new ChoiceDicLocalDialog(VMAddActivity.this);
        sycLX = new ChoiceDicLocalDialog(VMAddActivity.this);
        sycZLX = new ChoiceDicLocalDialog(VMAddActivity.this);
        sycCXzts = new ChoiceDicLocalDialog(VMAddActivity.this);
        syczlxqys = new ChoiceDicLocalDialog(VMAddActivity.this);
        syccxqysHead = new ChoiceDicLocalDialog(VMAddActivity.this);
        syccxqysHang = new ChoiceDicLocalDialog(VMAddActivity.this);

        // VmUtil's option lists are copied once here, and the same list objects are later handed
        // to the dialogs.
        syclxlist.addAll(VmUtil.getSYCLX());
        sycZlxlist.addAll(VmUtil.getSYCztsZLX());
        sycZxZTSlist.addAll(VmUtil.getSYCztsCX());
        sycZlxqyslist.addAll(VmUtil.getSYCqysZLX());
        syccxqyslisttou.addAll(VmUtil.getSYCqysCXHead());
        syccxqyslistgua.addAll(VmUtil.getSYCqysCXGua());
    }

    private void initData() {
        // Any "from" extra, whatever its value, sends the form into edit setup. submitInfo sets
        // the record id only when that value is "edit".
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
            fromEditInit();// 编辑进入 根据车辆不同 展示其他车辆类型和操作 隐藏 车辆很多判断
        } else {

            // New record: each grid starts with only a placeholder entry, whose url "default"
            // renders as the add-picture tile. In edit mode no adapter is set here; the grids get
            // theirs when the stored pictures arrive.
            if (mclpicList != null) {
                mclpicList.add(new Pictrue("", "default", "0"));
                mVehicledapter = new VehiclePicAdapter(mclpicList);
                mGridview_vehicle.setAdapter(mVehicledapter);
            }
            if (mXSZList != null) {
                mXSZList.add(new Pictrue("", "default", "0"));
                xszAdapter = new XSZPicAdapter(mXSZList);
                mGridview_vehicle_xsz.setAdapter(xszAdapter);
            }

        }
    }

    /**
     * Fills the form from the VehArchivesDto extra and shows the rows for its vehicle type. A
     * commercial row appears only when VmUtil.getNameByCode returns a name for the stored code,
     * and its selection bean is filled at the same time so that resubmitting passes validation.
     * The method ends by requesting the stored pictures.
     */
    private void fromEditInit() {
        dto = (VehArchivesDto) getIntent().getSerializableExtra("vehArchivesDto");
        if (dto.getVehicletype().equals("VEHICLE-TYPE-CYC")) {
            mTv_cxname.setText(dto.getClmc());
            vehicleBrand = dto.getPinpai();
            vehicleSerise = dto.getChexi();
            cxid = dto.getCx();
            mtv_type.setText("乘用车");
            type = "VEHICLE-TYPE-CYC";
            mLinCycType.setVisibility(View.VISIBLE);
            mLinSYC.setVisibility(View.GONE);
        } else {
            // Commercial record: the brand id is kept in sycBrand for submitInfo, and its tree
            // name is shown only when present.
            sycBrand = dto.getCommercialBrand().getId();
            mtv_type.setText("商用车");
            type = "VEHICLE-TYPE-SYC";
            mLinCycType.setVisibility(View.GONE);
            mLinSYC.setVisibility(View.VISIBLE);

            if (!StringUtils.isEmpty(dto.getCommercialBrand().getTreeName())) {
                mLinsycPinpai.setVisibility(View.VISIBLE);
                mTv_sycPinpai.setText(dto.getCommercialBrand().getTreeName());
            } else {
                mLinsycPinpai.setVisibility(View.GONE);
            }

            sycLXBean.setCode(dto.getCommercialType());
            sycLXBean.setName(VmUtil.getNameByCode(dto.getCommercialType()));
            mTv_sycLX.setText(VmUtil.getNameByCode(dto.getCommercialType()));
            // The zts commercial type uses the subtype and vehicle-type rows; every other
            // commercial type uses the qys rows.
            if (dto.getCommercialType().equals(StringConstants.zts.name())) {
                // String.valueOf turns the numeric codes into the string keys that
                // VmUtil.getNameByCode and the selection beans use.
                if (!StringUtils.isEmpty(VmUtil.getNameByCode(String.valueOf(dto.getCommercialSubType())))) {
                    mLinsycZLX.setVisibility(View.VISIBLE);
                    mTv_sycZLX.setText(VmUtil.getNameByCode(String.valueOf(dto.getCommercialSubType())));
                    syczLXBean.setCode(String.valueOf(dto.getCommercialSubType()));
                    syczLXBean.setName(VmUtil.getNameByCode(String.valueOf(dto.getCommercialSubType())));

                    if (!StringUtils.isEmpty(VmUtil.getNameByCode(String.valueOf(dto.getCommercialVehicleType())))) {
                        mLinsycCX.setVisibility(View.VISIBLE);
                        mTv_sycCX.setText(VmUtil.getNameByCode(String.valueOf(dto.getCommercialVehicleType())));
                        sycCXSBean.setCode(String.valueOf(dto.getCommercialVehicleType()));
                        sycCXSBean.setName(VmUtil.getNameByCode(String.valueOf(dto.getCommercialVehicleType())));
                    } else {
                        mLinsycCX.setVisibility(View.GONE);
                    }

                } else {
                    mLinsycZLX.setVisibility(View.GONE);
                }
            } else {
                if (!StringUtils.isEmpty(VmUtil.getNameByCode(String.valueOf(dto.getCommercialSubType())))) {
                    mLinsycZLXqys.setVisibility(View.VISIBLE);
                    mTv_sycZLXqys.setText(VmUtil.getNameByCode(String.valueOf(dto.getCommercialSubType())));
                    syczlxqysBean.setCode(String.valueOf(dto.getCommercialSubType()));
                    syczlxqysBean.setName(VmUtil.getNameByCode(String.valueOf(dto.getCommercialSubType())));

                    if (!StringUtils.isEmpty(VmUtil.getNameByCode(String.valueOf(dto.getCommercialVehicleType())))) {
                        mLinsycCXqys.setVisibility(View.VISIBLE);
                        mTv_sycCXqys.setText(VmUtil.getNameByCode(String.valueOf(dto.getCommercialVehicleType())));
                        // The subtype decides whether the stored vehicle type goes into the head
                        // bean or the hang bean. onClick and submitInfo later choose between the
                        // two beans in the same way.
                        if (String.valueOf(dto.getCommercialSubType()).equals(
                                String.valueOf(KeyValueEnum.FREIGHT_TRACTOR_HEAD.getKey()))) {
                            syccxqysBeanHead.setCode(String.valueOf(dto.getCommercialVehicleType()));
                            syccxqysBeanHead.setName(VmUtil.getNameByCode(String.valueOf(dto.getCommercialVehicleType())));
                        } else {
                            syccxqysBeanHang.setCode(String.valueOf(dto.getCommercialVehicleType()));
                            syccxqysBeanHang.setName(VmUtil.getNameByCode(String.valueOf(dto.getCommercialVehicleType())));
                        }
                    } else {
                        mLinsycCXqys.setVisibility(View.GONE);
                    }
                } else {
                    mLinsycZLXqys.setVisibility(View.GONE);
                }
            }
        }
        mTv_xcrhsj.setText(DateUtil.dataFormat(dto.getRegisterDate(), "yyyy-MM-dd"));
        xcrhsjId = dto.getRegisterDate();
        mTv_gmsj.setText(DateUtil.dataFormat(dto.getPurchaseDate(), "yyyy-MM-dd"));
        gmsj = dto.getPurchaseDate();
        // The stored price is shown via toString, and ViewUtils.setPricePoint is then applied to
        // the edit field.
        mTv_gmjg.setText(dto.getPrice().toString());
        ViewUtils.setPricePoint(this.mTv_gmjg);
        mEt_dph.setText(dto.getDph());
        mEt_fdjh.setText(dto.getFdjh());
        mEt_cph.setText(dto.getCphm());
        mEt_byjg.setText(dto.getMaintenanceInterval());
        // A showContacts value of 0 clears the box and any other value checks it; submitInfo
        // writes back 1 or 0.
        if (dto.getShowContacts() == 0) {
            mIv_showtel.setChecked(false);
        } else {
            mIv_showtel.setChecked(true);
        }
        mainpic = dto.getMainPicture();

        requestPic(dto);
    }

    /**
     * Two requests for the same record id, one per field name. onSuccess handles the responses
     * under GETPICUTLFROMID and GETPICUTLFROMIDCL and rebuilds the two grids independently.
     */
    private void requestPic(VehArchivesDto dto) {
        addReqeust(FileMobileImp.getPicRecordByIDandType(GETPICUTLFROMID, dto.getId(), "vehArchivesCert", this));
        addReqeust(FileMobileImp.getPicRecordByIDandType(GETPICUTLFROMIDCL, dto.getId(), "vehArchivesPic", this));
    }

    /**
     * Only these text views open dialogs or submit. The picture grids get their listeners per cell
     * inside the adapters.
     */
    private void addLisener() {
        mTv_cxname.setOnClickListener(this);
        mTv_xcrhsj.setOnClickListener(this);
        mTv_gmsj.setOnClickListener(this);
        mTv_submit.setOnClickListener(this);
        mtv_type.setOnClickListener(this);
        mTv_sycPinpai.setOnClickListener(this);
        mTv_sycLX.setOnClickListener(this);
        mTv_sycZLX.setOnClickListener(this);
        mTv_sycCX.setOnClickListener(this);
        mTv_sycZLXqys.setOnClickListener(this);
        mTv_sycCXqys.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks for which ViewUtils.isDoubleClick returns true are dropped, so a fast repeat tap
        // neither opens a second dialog nor starts a second submit.
        if (!ViewUtils.isDoubleClick()) {
            switch (v.getId()) {
            case R.id.tv_vtype:// 车辆类型
                // The current text and code are passed so the dialog can show the current choice;
                // VehicleTypeChoiseLisener applies the result.
                List<LocalChooiseBean> typeList = new ArrayList<LocalChooiseBean>();
                typeList.add(new LocalChooiseBean("VEHICLE-TYPE-CYC", "乘用车"));
                typeList.add(new LocalChooiseBean("VEHICLE-TYPE-SYC", "商用车"));
                cycvehicleType.show(QqyUrlConstants.DictionaryType.vehicleType, true, typeList,
                        mtv_type.getText().toString(), StringUtils.formatNull(type), new VehicleTypeChoiseLisener());
                break;

            case R.id.tv_cxname:// 车型名称
                // Only the passenger type opens the model dialog. With an empty or commercial type
                // the tap does nothing.
                if (type == null) {
                    Toast.makeText(VMAddActivity.this, "请选择车辆类型之后再选择车型", Toast.LENGTH_SHORT).show();
                } else if (type.equals("VEHICLE-TYPE-CYC")) {
                    cxnameDialog.show(new cxnameLisener());
                }
                break;
            case R.id.tv_sycPinpai:// 商用车品牌
                // The brand list is fetched on every tap. The progress dialog is closed in the
                // SYC_CX branch of onSuccess, which also shows the picker, or in the error
                // callbacks.
                DialogUtil.showProgress(VMAddActivity.this, "加载中");
                addReqeust(VehiclepubMobileImp.getSycCX(SYC_CX, this));
                break;

            case R.id.tv_sycLX:// 商用车类型
                sycLX.show(QqyUrlConstants.DictionaryType.syclx, true, syclxlist, sycLXBean.getName(),
                        sycLXBean.getCode(), new ChoiceDicLocalDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
                                // Picking zts shows its subtype row and any other code shows the
                                // qys subtype row. Both vehicle-type rows stay hidden until a
                                // subtype is picked, and the beans from earlier picks keep their
                                // values.
                                if (dictionaryList != null && dictionaryList.size() > 0) {
                                    mTv_sycLX.setText(dictionaryList.get(0).getName());
                                    sycLXBean = dictionaryList.get(0);
                                    if (sycLXBean.getCode().equals(String.valueOf(StringConstants.zts))) {
                                        mLinsycZLX.setVisibility(View.VISIBLE);
                                        mLinsycZLXqys.setVisibility(View.GONE);
                                        mLinsycCX.setVisibility(View.GONE);
                                        mLinsycCXqys.setVisibility(View.GONE);
                                    } else {
                                        mLinsycZLX.setVisibility(View.GONE);
                                        mLinsycZLXqys.setVisibility(View.VISIBLE);
                                        mLinsycCX.setVisibility(View.GONE);
                                        mLinsycCXqys.setVisibility(View.GONE);
                                    }
                                    sycLX.dismiss();
                                }
                            }

                        });

                break;
            case R.id.tv_sycZLX:// 商用车 类型 专项作业车
                sycZLX.show(QqyUrlConstants.DictionaryType.syczlx, true, sycZlxlist, syczLXBean.getName(),
                        syczLXBean.getCode(), new ChoiceDicLocalDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
                                if (dictionaryList != null && dictionaryList.size() > 0) {
                                    mTv_sycZLX.setText(dictionaryList.get(0).getName());
                                    syczLXBean = dictionaryList.get(0);
                                    sycZLX.dismiss();
                                    // The zts vehicle-type row is shown only once a zts subtype
                                    // has been chosen.
                                    mLinsycCX.setVisibility(View.VISIBLE);
                                }
                            }

                        });

                break;
            case R.id.tv_sycZLXqys:// 商用车 类型 牵引车 厢式货车
                syczlxqys.show(QqyUrlConstants.DictionaryType.syczlx, true, sycZlxqyslist, syczlxqysBean.getName(),
                        syczlxqysBean.getCode(), new ChoiceDicLocalDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
                                if (dictionaryList != null && dictionaryList.size() > 0) {
                                    mTv_sycZLXqys.setText(dictionaryList.get(0).getName());
                                    syczlxqysBean = dictionaryList.get(0);
                                    syczlxqys.dismiss();
                                    mLinsycCXqys.setVisibility(View.VISIBLE);

                                    // Changing the qys subtype clears both the head and hang
                                    // vehicle types. Submit validation then demands a fresh
                                    // vehicle-type choice that fits the new subtype.
                                    mTv_sycCXqys.setText("");
                                    syccxqysBeanHead.setCode("");
                                    syccxqysBeanHead.setName("");
                                    syccxqysBeanHang.setCode("");
                                    syccxqysBeanHang.setName("");
                                }
                            }

                        });

                break;
            case R.id.tv_sycCX:// 商用车 类型 专项作业车 车型
                sycCXzts.show(QqyUrlConstants.DictionaryType.sycx, true, sycZxZTSlist, sycCXSBean.getName(),
                        sycCXSBean.getCode(), new ChoiceDicLocalDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
                                if (dictionaryList != null && dictionaryList.size() > 0) {
                                    mTv_sycCX.setText(dictionaryList.get(0).getName());
                                    sycCXSBean = dictionaryList.get(0);
                                    sycCXzts.dismiss();
                                }
                            }

                        });
                break;
            case R.id.tv_sycCXqys:// 商用车 类型 牵引车 车型分头、挂两种
                // The list and bean depend on the qys subtype: the head code uses syccxqyslisttou
                // and the hang code uses syccxqyslistgua. For any other code, including none
                // chosen, the tap does nothing.
                if (syczlxqysBean.getCode().equals(String.valueOf(KeyValueEnum.FREIGHT_TRACTOR_HEAD.getKey()))) {

                    syccxqysHead.show(QqyUrlConstants.DictionaryType.sycx, true, syccxqyslisttou,
                            syccxqysBeanHead.getName(), syccxqysBeanHead.getCode(),
                            new ChoiceDicLocalDialog.OnCheckDicListener() {
                                @Override
                                public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
                                    if (dictionaryList != null && dictionaryList.size() > 0) {
                                        mTv_sycCXqys.setText(dictionaryList.get(0).getName());
                                        syccxqysBeanHead = dictionaryList.get(0);
                                        syccxqysHead.dismiss();
                                    }
                                }

                            });

                } else if (syczlxqysBean.getCode().equals(String.valueOf(KeyValueEnum.FREIGHT_TRACTOR_HANG.getKey()))) {
                    syccxqysHang.show(QqyUrlConstants.DictionaryType.sycx, true, syccxqyslistgua,
                            syccxqysBeanHang.getName(), syccxqysBeanHang.getCode(),
                            new ChoiceDicLocalDialog.OnCheckDicListener() {
                                @Override
                                public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
                                    if (dictionaryList != null && dictionaryList.size() > 0) {
                                        mTv_sycCXqys.setText(dictionaryList.get(0).getName());
                                        syccxqysBeanHang = dictionaryList.get(0);
                                        syccxqysHang.dismiss();
                                    }
                                }

                            });
                }

                break;

            case R.id.tv_xcrhsj:// 新车入户时间
                // calendar takes the picked date but keeps the current time of day, and
                // calendarCurr is created afterwards. Picking today therefore gives, for example,
                // calendar 10:00:00.000 and calendarCurr a few ms later, which is accepted.
                // Tomorrow is later than calendarCurr and is rejected with a toast.
                showDateTimeDialog(VMAddActivity.this, mTv_xcrhsj, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        Calendar calendarCurr = Calendar.getInstance();// 当前时间
                        if (calendarCurr.getTime().after(calendar.getTime())
                                || calendarCurr.getTime().compareTo(calendar.getTime()) == 0) {
                            xcrhsjId = calendar.getTime();
                            mTv_xcrhsj.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                        } else {
                            Toast.makeText(VMAddActivity.this, "新车入户时间应为今天之前", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                break;
            case R.id.tv_gmsj:// 购买时间
                // Same rule as the register date: today or earlier is stored in gmsj and shown,
                // and a later date only shows a toast.
                showDateTimeDialog(VMAddActivity.this, mTv_gmsj, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        Calendar calendarCurr = Calendar.getInstance();// 当前时间
                        if (calendarCurr.getTime().after(calendar.getTime())
                                || calendarCurr.getTime().compareTo(calendar.getTime()) == 0) {
                            gmsj = calendar.getTime();
                            mTv_gmsj.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                        } else {

                            Toast.makeText(VMAddActivity.this, "购买时间应为今天之前", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                break;
            case R.id.tv_submit:// 提交
                // The progress dialog goes up first. Every rejecting branch below dismisses it
                // before break; otherwise it stays up until SUBMIT_info or an error callback
                // closes it.
                DialogUtil.showProgress(VMAddActivity.this);
                buyPrice = mTv_gmjg.getText().toString();
                dph = mEt_dph.getText().toString();
                fdjh = mEt_fdjh.getText().toString();
                cph = mEt_cph.getText().toString();
                byjg = mEt_byjg.getText().toString();
                // All five text fields must be non-empty before any type-specific check runs.
                if (!(StringUtils.isEmpty(buyPrice) || StringUtils.isEmpty(dph) || StringUtils.isEmpty(fdjh)
                        || StringUtils.isEmpty(cph) || StringUtils.isEmpty(byjg))) {
                    // A passenger vehicle needs only the model text. A commercial vehicle needs a
                    // brand and a type, then a subtype and a vehicle type along the zts or qys
                    // branch.
                    if (type.equals("VEHICLE-TYPE-CYC")) {
                        if (StringUtils.isEmpty(mTv_cxname.getText().toString())) {
                            Toast.makeText(VMAddActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                            DialogUtil.dismissProgress();
                            break;
                        }
                    } else {
                        if (StringUtils.isEmpty(sycBrand) || StringUtils.isEmpty(sycLXBean.getName())) {
                            Toast.makeText(VMAddActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                            DialogUtil.dismissProgress();
                            break;
                        } else {
                            if (sycLXBean.getCode().equals(String.valueOf(StringConstants.zts))) {
                                if (StringUtils.isEmpty(syczLXBean.getName())) {
                                    Toast.makeText(VMAddActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                                    DialogUtil.dismissProgress();
                                    break;
                                }

                                if (StringUtils.isEmpty(sycCXSBean.getName())) {
                                    Toast.makeText(VMAddActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                                    DialogUtil.dismissProgress();
                                    break;
                                }

                            } else {
                                if (StringUtils.isEmpty(syczlxqysBean.getName())) {
                                    Toast.makeText(VMAddActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                                    DialogUtil.dismissProgress();
                                    break;
                                }
                                // A head subtype requires the head vehicle-type bean and any other
                                // subtype requires the hang bean, the same split submitInfo uses
                                // when it reads the code.
                                if (!StringUtils.isEmpty(syczlxqysBean.getName())) {
                                    if (syczlxqysBean.getCode().equals(
                                            String.valueOf(KeyValueEnum.FREIGHT_TRACTOR_HEAD.getKey()))) {
                                        if (StringUtils.isEmpty(syccxqysBeanHead.getName())) {
                                            Toast.makeText(VMAddActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                                            DialogUtil.dismissProgress();
                                            break;
                                        }
                                    } else {
                                        if (StringUtils.isEmpty(syccxqysBeanHang.getName())) {
                                            Toast.makeText(VMAddActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                                            DialogUtil.dismissProgress();
                                            break;
                                        }
                                    }
                                }

                            }
                        }
                    }
                    // The price must parse to a value above zero, so "0" or "0.00" is rejected.
                    // The pattern checks then run in order on fdjh, dph and cph, and the first
                    // failure shows its toast.
                    if (!(Float.parseFloat(buyPrice) > 0)) {
                        DialogUtil.dismissProgress();
                        Toast.makeText(VMAddActivity.this, "购买价格要大于0", Toast.LENGTH_SHORT).show();
                        break;
                    } else if (!(PatternUtil.isHasSpace(fdjh))) {
                        DialogUtil.dismissProgress();
                        Toast.makeText(VMAddActivity.this, "请输入正确的发动机型号", Toast.LENGTH_SHORT).show();
                        break;
                    } else if (!(PatternUtil.isLetterAndNumber(dph))) {
                        DialogUtil.dismissProgress();
                        Toast.makeText(VMAddActivity.this, "请输入正确的底盘号", Toast.LENGTH_SHORT).show();
                        break;
                    } else if (!(PatternUtil.isCarNumber(cph))) {
                        DialogUtil.dismissProgress();
                        Toast.makeText(VMAddActivity.this, "车牌号输入不正确", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        // Entries with from "0" that are not placeholders are local files queued
                        // for upload; entries with from "1" are already stored and go straight to
                        // xszpic. Example: [server A, local B, placeholder] gives queue [B] and
                        // xszpic [A]. Both targets are cleared first so a repeated submit does not
                        // duplicate entries.
                        mXSZListLoadTemp.clear();
                        xszpic.clear();
                        if (mXSZList != null && mXSZList.size() > 0) {
                            for (int i = 0; i < mXSZList.size(); i++) {

                                if (mXSZList.get(i).getFrom().equals("0")
                                        && !mXSZList.get(i).getUrl().equals("default")) {
                                    mXSZListLoadTemp.add(mXSZList.get(i));
                                } else if (mXSZList.get(i).getFrom().equals("1")) {
                                    xszpic.add(mXSZList.get(i));
                                }
                            }
                        }

                        // The same partition for vehicle pictures, into mclpicListloadTemp and
                        // clpic.
                        mclpicListloadTemp.clear();
                        clpic.clear();
                        if (mclpicList != null && mclpicList.size() > 0) {
                            for (int j = 0; j < mclpicList.size(); j++) {

                                if (mclpicList.get(j).getFrom().equals("0")
                                        && !mclpicList.get(j).getUrl().equals("default")) {
                                    mclpicListloadTemp.add(mclpicList.get(j));
                                } else if (mclpicList.get(j).getFrom().equals("1")) {
                                    clpic.add(mclpicList.get(j));
                                }
                            }
                        }
                        // Uploads run one at a time. The first queued xsz file starts here and
                        // onSuccess continues the chain. Without xsz files the vehicle uploads
                        // start here, and with neither, submitInfo runs at once.
                        if (mXSZListLoadTemp.size() > 0) {
                            File file = new File(mXSZListLoadTemp.get(0).getUrl());
                            submitXSZPicFile(file);
                        } else {
                            if (mclpicListloadTemp.size() > 0) {
                                // pictrue holds the entry whose upload is in flight. The
                                // SUBMIT_CLPIC branch of onSuccess replaces it in mclpicList with
                                // an entry holding the server id and url.
                                pictrue = mclpicListloadTemp.get(0);
                                File file = new File(mclpicListloadTemp.get(0).getUrl());
                                addReqeust(FileMobileImp.uploadImageNew(SUBMIT_CLPIC, file,
                                        QqyUrlConstants.ImageType.PHOTOIMAGE, this));
                            } else {
                                submitInfo();

                            }
                        }
                    }
                } else {
                    Toast.makeText(VMAddActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                    DialogUtil.dismissProgress();
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Uploads one xsz file; the result arrives under SUBMIT_XSZPIC, which removes the queue head
     * and moves on.
     */
    private void submitXSZPicFile(File file) {
        addReqeust(FileMobileImp.uploadImageNew(SUBMIT_XSZPIC, file, QqyUrlConstants.ImageType.PHOTOIMAGE, this));
    }

    /**
     * Asks for the camera and storage permissions, then offers camera or album. maxcount caps how
     * many album images may be chosen. Callers pass 4 minus the xsz size or 11 minus the vehicle
     * size, which counts the placeholder. Example: a vehicle grid [A, B, placeholder] of size 3
     * allows 8 more, reaching 10 pictures.
     */
    private void showPicChooseView(final int piclistSize, final int maxcount) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(VMAddActivity.this, new String[]{
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                DialogUtil.showOpenPhoto(VMAddActivity.this, new ChoicePhotoDialog.CheckListener() {

                    @Override
                    public void onClickCamera() {
                        // The camera is offered only when external storage is mounted. The capture
                        // file is named by the current time in milliseconds plus ".jpg".
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            if (!PHOTO_DIR.exists()) {
                                PHOTO_DIR.mkdirs();
                            }
                            FileName = System.currentTimeMillis() + ".jpg";
                            mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                            // camera
                            Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							/*
							 * 兼容7.0
							 */
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri imageUri = FileProvider.getUriForFile(VMAddActivity.this,
                                        "com.taltalia.fileprovider", mCurrentPhotoFile);
                                intentC.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intentC.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            } else {
                                intentC.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                            }
                            startActivityForResult(intentC, CAMERA_WITH_DATA);
                        } else {
                            Toast.makeText(VMAddActivity.this, "没有SD卡", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onClickAlbum() {
                        // Album picker with three images per row and image mode only. Its paths
                        // come back under PHOTO_PICKED_WITH_DATA in the EXTRA_RESULT_SELECTION
                        // extra.
                        SImagePicker.from(VMAddActivity.this).maxCount(maxcount).rowCount(3).pickMode(SImagePicker.MODE_IMAGE).forResult(PHOTO_PICKED_WITH_DATA);

                    }

                    @Override
                    public void onCancel() {
                    }

                });
            }

            @Override
            public void onDenied(String permission) {
                // On denial only a toast is shown; tapping the tile again repeats the request.
                Toast.makeText(VMAddActivity.this, "获取权限失败，请点击重试", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_CANCELED is handled.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {

            case PHOTO_PICKED_WITH_DATA:
                // Each selected image is compressed into a fresh path from compressedNewPath, and
                // that compressed path, not the original, is added to the grid and later uploaded.
                ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
                String compressedPath;
                for (int i = 0; i < pathList.size(); i++) {
                    mCurrentPhotoFile = new File(pathList.get(i));
                    String newfilePathPhoto = QqyConstantPool.compressedNewPath();
                    compressedPath = BitMapUtil.saveBitmapToFile(mCurrentPhotoFile, newfilePathPhoto);
                    addPictoList(compressedPath);

                }
                break;

            case CAMERA_WITH_DATA:
                String compressedPath2;
                // After recreation mCurrentPhotoFile is null, so the path is rebuilt from
                // PHOTO_DIR and the FileName restored in onCreate.
                if (mCurrentPhotoFile == null || (!mCurrentPhotoFile.exists())) {
                    mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                }
                String newfilePathPhoto = QqyConstantPool.compressedNewPath();
                compressedPath2 = BitMapUtil.saveBitmapToFile(mCurrentPhotoFile, newfilePathPhoto);
                addPictoList(compressedPath2);
                break;

            default:
                break;
            }
        }
    }

    /**
     * Adds a new local picture, marked from "0", to the grid chosen by chooiseType, keeping the
     * placeholder last while there is room, and refreshes that grid's adapter.
     */
    private void addPictoList(String url) {
        if (chooiseType == FROM_XSZ_CHOOISE) {
            // xsz: the first placeholder is replaced, then a new one is appended while there are
            // fewer than three entries. Example: [A, placeholder] becomes [A, B], then [A, B,
            // placeholder]. One more pick gives [A, B, C] with no placeholder.
            if (mXSZList.size() <= 3) {
                for (int i = 0; i < mXSZList.size(); i++) {
                    if (mXSZList.get(i).getUrl().equals("default")) {
                        mXSZList.set(i, new Pictrue("", url, "0", false));
                        break;
                    }
                }

            }
            if (mXSZList.size() < 3) {
                mXSZList.add(new Pictrue("", "default", "0"));
            }
            xszAdapter.notifyDataSetChanged();
        } else {
            // Vehicle: below ten entries the trailing placeholder is removed and the new picture
            // plus a placeholder are appended, so [A, placeholder] becomes [A, B, placeholder].
            // Nine entries grow to ten with the placeholder last. At ten, a trailing placeholder
            // is replaced by the picture and no new placeholder is added.
            if (mclpicList.size() < 10) {
                mclpicList.remove(mclpicList.size() - 1);
                mclpicList.add(new Pictrue("", url, "0"));
                mclpicList.add(new Pictrue("", "default", "0"));
            } else if (mclpicList.size() == 10) {
                if (mclpicList.get(9).getUrl().equals("default")) {
                    mclpicList.remove(9);
                    mclpicList.add(new Pictrue("", url, "0"));
                }
            }
            // If the grid holds at least one real picture and none is main, the first entry
            // becomes main. That entry is a real picture because the placeholder sits last.
            boolean hasMainPic = false;
            int picCount = 0;
            for (int j = 0; j < mclpicList.size(); j++) {
                if (!mclpicList.get(j).getUrl().equals("default")) {
                    picCount = picCount + 1;
                }
                if (mclpicList.get(j).isMainPic()) {
                    hasMainPic = true;
                }
            }
            if (picCount > 0 && !hasMainPic) {
                mclpicList.get(0).setIsMainPic(true);
            }
            mVehicledapter.notifyDataSetChanged();
        }

    }

    /**
     * Routes each successful response by action id: it chains the uploads, finishes the submit,
     * opens the brand picker, or rebuilds a grid from stored pictures.
     */
    @Override
    public void onSuccess(int actionId, Object object) {
        UploadFileResult clresult;
        UploadFileResult xszresult;
        BaseResult resultdto;
        switch (actionId) {
        case SUBMIT_XSZPIC:
            xszresult = (UploadFileResult) object;
            // Xsz uploads add a new entry to xszpic and leave the local entry in mXSZList holding
            // its file path, unlike vehicle pictures, whose grid entry is replaced.
            xszpic.add(new Pictrue(xszresult.getFiles().get(0).getId(), xszresult.getFiles().get(0).getUrl(), "1"));
            // The finished file is dropped from the head of the queue and the next one starts.
            // Once the queue is empty, the vehicle uploads begin through fromEditUploadVehiclePic.
            mXSZListLoadTemp.remove(0);
            if (mXSZListLoadTemp.size() > 0) {
                File file = new File(mXSZListLoadTemp.get(0).getUrl());
                submitXSZPicFile(file);
            } else {
                fromEditUploadVehiclePic();
            }
            break;
        case SUBMIT_CLPIC:
            clresult = (UploadFileResult) object;
            // The uploaded grid entry in mclpicList is replaced by a server-held entry with the new
            // id and url. The main-picture URL that submitInfo reads from mclpicList is therefore
            // the server URL, not the local path.
            Pictrue uploaded = new Pictrue(clresult.getFiles().get(0).getId(), clresult.getFiles().get(0).getUrl(), "1");
            // The main flag is copied so the main picture survives the replacement.
            uploaded.setIsMainPic(pictrue.isMainPic());
            // If pictrue is no longer in mclpicList, the grid is left as it is and only clpic
            // receives the result.
            int uploadedIndex = mclpicList.indexOf(pictrue);
            if (uploadedIndex >= 0) {
                mclpicList.set(uploadedIndex, uploaded);
            }
            clpic.add(uploaded);
            mclpicListloadTemp.remove(0);
            if (mclpicListloadTemp.size() > 0) {
                pictrue = mclpicListloadTemp.get(0);
                File file = new File(mclpicListloadTemp.get(0).getUrl());
                addReqeust(FileMobileImp.uploadImageNew(SUBMIT_CLPIC, file, QqyUrlConstants.ImageType.PHOTOIMAGE,
                        this));
            } else {

                submitInfo();
            }

            break;
        case SUBMIT_info:
            DialogUtil.dismissProgress();
            resultdto = (BaseResult) object;
            if (resultdto != null) {
                // Code 0 closes the form; any other code shows a toast and leaves it open. A null
                // result only dismisses the progress dialog.
                if (resultdto.getCode() == 0) {
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();

                } else {
                    Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        case SYC_CX:
            DialogUtil.dismissProgress();
            VMSYCcxListResult result = (VMSYCcxListResult) object;

            if (result != null) {
                // The brand list becomes (id, treeName) beans. The current text and sycBrand
                // preselect the choice, and SycChooseLisener stores the chosen id.
                ArrayList<VehicleSycTypeDto> syccxList = result.getData();
                ArrayList<LocalChooiseBean> choiseList = new ArrayList<LocalChooiseBean>();
                for (VehicleSycTypeDto obj : syccxList) {
                    choiseList.add(new LocalChooiseBean(obj.getId(), obj.getTreeName()));
                }
                sycvehicleType.show(QqyUrlConstants.DictionaryType.sycvehicleType, true, choiseList, mTv_sycPinpai
                        .getText().toString(), StringUtils.formatNull(sycBrand), new SycChooseLisener());
            }
            break;
        case GETPICUTLFROMID:
            UploadFileDtoList fileDtos = (UploadFileDtoList) object;
            ArrayList<UploadFileDto> filedtoList = fileDtos.getData();

            // Only vehArchivesCert entries are kept. Their order is reversed before they are
            // appended to mXSZList, which is still empty in edit mode, and a placeholder is added
            // only while there are fewer than three entries. A new adapter is set because none
            // existed yet.
            for (UploadFileDto fileDto : filedtoList) {
                if (fileDto.getField().equals("vehArchivesCert")) {
                    xszpic.add(new Pictrue(fileDto.getId(), fileDto.getUrl(), "1"));
                }
            }
            Collections.reverse(xszpic);
            if (xszpic != null) {

                for (int i = 0; i < xszpic.size(); i++) {
                    mXSZList.add(xszpic.get(i));
                }
                if (mXSZList.size() < 3) {
                    mXSZList.add(new Pictrue("", "default", "0"));
                }
                xszAdapter = new XSZPicAdapter(mXSZList);
                mGridview_vehicle_xsz.setAdapter(xszAdapter);
            }
            break;
        case GETPICUTLFROMIDCL:
            UploadFileDtoList fileDtosPic = (UploadFileDtoList) object;
            ArrayList<UploadFileDto> filedtoListpic = fileDtosPic.getData();

            for (UploadFileDto fileDto : filedtoListpic) {
                if (fileDto.getField().equals("vehArchivesPic")) {
                    mclpicList.add(new Pictrue(fileDto.getId(), fileDto.getUrl(), "1", false));
                }
            }
            // The stored pictures are reversed first and the placeholder is appended afterwards,
            // so it sits last; it is added only while there are fewer than ten entries.
            Collections.reverse(mclpicList);

            if (mclpicList.size() < 10) {
                mclpicList.add(new Pictrue("", "default", "0"));
            }

            // Each entry whose url equals mainpic is flagged main and every other entry is
            // cleared.
            if (!StringUtils.isEmpty(mainpic) && !StringUtils.isEmpty(mainpic)) {
                for (int j = 0; j < mclpicList.size(); j++) {
                    if (mainpic.equals(mclpicList.get(j).getUrl())) {
                        mclpicList.get(j).setIsMainPic(true);
                    } else {
                        mclpicList.get(j).setIsMainPic(false);
                    }
                }
            }

            mVehicledapter = new VehiclePicAdapter(mclpicList);
            mGridview_vehicle.setAdapter(mVehicledapter);
            break;
        default:
            break;
        }
    }

    /**
     * Starts the vehicle upload chain after the xsz queue drains, or calls submitInfo directly
     * when no local vehicle pictures are queued. It serves both new and edited records.
     */
    private void fromEditUploadVehiclePic() {

        if (mclpicListloadTemp.size() > 0) {
            pictrue = mclpicListloadTemp.get(0);
            File file = new File(mclpicListloadTemp.get(0).getUrl());
            addReqeust(FileMobileImp.uploadImageNew(SUBMIT_CLPIC, file, QqyUrlConstants.ImageType.PHOTOIMAGE, this));
        } else {
            submitInfo();

        }

    }

    /**
     * Builds the submitted VehArchivesDto from the selections, the field snapshots taken in
     * onClick and the server-held picture lists, then posts it under SUBMIT_info.
     */
    private void submitInfo() {
        VehArchivesDto dtosubmit = new VehArchivesDto();
        // Passenger: the ids from the model dialog. cxid is null after a type change and "" when
        // the dialog stopped before the type level.
        if (type.equals("VEHICLE-TYPE-CYC")) {
            dtosubmit.setPinpai(vehicleBrand);
            dtosubmit.setChexi(vehicleSerise);
            if (cxid != null) {
                dtosubmit.setCx(cxid);
            }
        } else {// 商用车

            // Commercial: the brand id is wrapped in a VehicleSycTypeDto, and the bean codes are
            // parsed as ints. The onClick validation has already required a subtype and a vehicle
            // type on the active branch.
            VehicleSycTypeDto typedto = new VehicleSycTypeDto();
            typedto.setId(sycBrand);
            dtosubmit.setCommercialType(sycLXBean.getCode());
            if (sycLXBean.getCode().equals(String.valueOf(StringConstants.zts))) {
                dtosubmit.setCommercialSubType(Integer.parseInt(syczLXBean.getCode()));
                dtosubmit.setCommercialVehicleType(Integer.parseInt(sycCXSBean.getCode()));
            } else {
                dtosubmit.setCommercialSubType(Integer.parseInt(syczlxqysBean.getCode()));
                if (syczlxqysBean.getCode().equals(String.valueOf(KeyValueEnum.FREIGHT_TRACTOR_HEAD.getKey()))) {
                    dtosubmit.setCommercialVehicleType(Integer.parseInt(syccxqysBeanHead.getCode()));
                } else {
                    dtosubmit.setCommercialVehicleType(Integer.parseInt(syccxqysBeanHang.getCode()));
                }
            }
            dtosubmit.setCommercialBrand(typedto);
        }

        dtosubmit.setRegisterDate(xcrhsjId);
        dtosubmit.setPurchaseDate(gmsj);

        // Locale.US fixes '.' as the decimal separator so Double.parseDouble can read the
        // formatted text. "###.00" keeps two decimals and forces no integer digit. For example 0.5
        // formats to ".50" and parses back to 0.5, and 12.5 gives "12.50", then 12.5.
        DecimalFormat df = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));
        dtosubmit.setPrice(Double.parseDouble(df.format(Double.parseDouble(buyPrice))));

        dtosubmit.setDph(dph);
        dtosubmit.setFdjh(fdjh);
        dtosubmit.setCphm(cph);
        dtosubmit.setMaintenanceInterval(byjg);
        if (mIv_showtel.isChecked()) {
            dtosubmit.setShowContacts(1);
        } else {
            dtosubmit.setShowContacts(0);
        }
        // Ids and urls of the server-held xsz pictures go into two parallel lists in the same
        // order.
        ArrayList<String> xszpicidlist = new ArrayList<String>();
        ArrayList<String> xszpicUrllist = new ArrayList<String>();
        for (int i = 0; i < xszpic.size(); i++) {
            xszpicidlist.add(xszpic.get(i).getPicId());
            xszpicUrllist.add(xszpic.get(i).getUrl());
        }
        dtosubmit.setRzfj(xszpicidlist);
        dtosubmit.setRzfjUrl(xszpicUrllist);
        dtosubmit.setRzzt(0);
        // If more than one entry were flagged main, the last one would win. setMain and the add
        // and delete paths keep a single flagged entry.
        for (int i = 0; i < mclpicList.size(); i++) {
            if (mclpicList.get(i).isMainPic()) {
                dtosubmit.setMainPicture(mclpicList.get(i).getUrl());
            }

        }
        // Vehicle picture ids and urls come from clpic, which holds entries kept from the server
        // plus those uploaded during this submit.
        ArrayList<String> clpicidlist = new ArrayList<String>();
        ArrayList<String> clpicUrllist = new ArrayList<String>();
        for (int j = 0; j < clpic.size(); j++) {
            clpicidlist.add(clpic.get(j).getPicId());
            clpicUrllist.add(clpic.get(j).getUrl());
        }
        dtosubmit.setClzp(clpicidlist);
        dtosubmit.setClzpUrl(clpicUrllist);
        MemberDto member = new MemberDto();
        member.setId(QqyConstantPool.getID(VMAddActivity.this));
        dtosubmit.setMember(member);
        dtosubmit.setVehicletype(type);

        // In edit mode the existing record id is carried over; otherwise the dto is sent without
        // an id.
        if (from.equals("edit")) {
            dtosubmit.setId(dto.getId());
        }
        addReqeust(VehiclepubMobileImp.SubmitVM(SUBMIT_info, dtosubmit, this));
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // The progress dialog is always dismissed. A toast appears only when there is no
        // connection or the connection is weak; other failures simply end the request.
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

    /**
     * The model dialog may stop at the brand or the series level, leaving the deeper arguments
     * null. The shown text concatenates the reached tree names and unreached ids become "".
     * Example: brand plus series shows both names, with cxid "".
     */
    private class cxnameLisener implements VehicleTypeDialog.OnCheckVehicleTypeistener {
        @Override
        public void onCheckedVehicleType(VehicleTypeDto checkedBrand, VehicleTypeDto checkedSeries,
                VehicleTypeDto checkedType) {
            if (checkedBrand == null) {
                mTv_cxname.setText("");
                vehicleBrand = "";
                vehicleSerise = "";
                cxid = "";
            } else if (checkedSeries == null) {
                mTv_cxname.setText(checkedBrand.getTreeName());
                vehicleBrand = checkedBrand.getId();
                vehicleSerise = "";
                cxid = "";
            } else if (checkedType == null) {
                mTv_cxname.setText(checkedBrand.getTreeName() + checkedSeries.getTreeName());
                vehicleBrand = checkedBrand.getId();
                vehicleSerise = checkedSeries.getId();
                cxid = "";
            } else {
                mTv_cxname.setText(checkedBrand.getTreeName() + checkedSeries.getTreeName() + checkedType.getTreeName());
                vehicleBrand = checkedBrand.getId();
                vehicleSerise = checkedSeries.getId();
                cxid = checkedType.getId();
            }

        }
    }

    private class VehicleTypeChoiseLisener implements ChoiceDicLocalDialog.OnCheckDicListener {
        @Override
        public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
            // An empty selection shows a toast and keeps the dialog open. Otherwise the new type
            // toggles the sections and clears the model text and cxid, so a model from the
            // previous type is not submitted.
            if (dictionaryList.size() == 0) {
                ToastUtil.showToast(app, "请选择车辆类型");
                return;
            }
            if (dictionaryList != null && dictionaryList.size() > 0) {
                mtv_type.setText(dictionaryList.get(0).getName());
                type = dictionaryList.get(0).getCode();
                if (type.equals("VEHICLE-TYPE-CYC")) {
                    mLinCycType.setVisibility(View.VISIBLE);
                    mLinSYC.setVisibility(View.GONE);
                } else if (type.equals("VEHICLE-TYPE-SYC")) {
                    mLinCycType.setVisibility(View.GONE);
                    mLinSYC.setVisibility(View.VISIBLE);
                }

                mTv_cxname.setText("");
                mTv_cxname.setHint("请选择");
                cxid = null;
            }
            cycvehicleType.dismiss();
        }
    }

    /**
     * Stores the chosen brand's code, which is the VehicleSycTypeDto id, as sycBrand. An empty
     * pick shows a toast and keeps the dialog open.
     */
    private class SycChooseLisener implements ChoiceDicLocalDialog.OnCheckDicListener {
        @Override
        public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
            if (dictionaryList.size() == 0) {
                ToastUtil.showToast(app, "请选择车型");
                return;
            }
            if (dictionaryList != null && dictionaryList.size() > 0) {
                mTv_sycPinpai.setText(dictionaryList.get(0).getName());
                sycBrand = dictionaryList.get(0).getCode();
            }
            sycvehicleType.dismiss();

        }
    }

    /**
     * Both callers pass mclpicList itself, so the click handlers below, which edit mclpicList,
     * change what this adapter shows once notifyDataSetChanged runs.
     */
    private class VehiclePicAdapter extends BaseAdapter {
        ArrayList<Pictrue> picList;

        public VehiclePicAdapter(ArrayList<Pictrue> picList) {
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
            PicViewHolder holder;
            // View holder pattern: a recycled row reuses the views looked up when it was first
            // inflated.
            if (convertView == null) {
                holder = new PicViewHolder();
                convertView = LayoutInflater.from(VMAddActivity.this).inflate(R.layout.adapter_imgup_rv_mainpic, null);
                holder.imgContent = (NetworkImageView) convertView.findViewById(R.id.iv_content);
                holder.imgDel = (ImageView) convertView.findViewById(R.id.iv_del);
                holder.ivContentlocal = (ImageView) convertView.findViewById(R.id.iv_contentlocal);
                holder.ivMainpic = (ImageView) convertView.findViewById(R.id.iv_mainpic);
                holder.tvSetMain = (TextView) convertView.findViewById(R.id.tvSetMain);

                convertView.setTag(holder);
            } else {
                holder = (PicViewHolder) convertView.getTag();
            }

            // Three label states: the main picture shows the badge and a disabled label, other
            // real pictures show an enabled "set main" label, and the placeholder hides both.
            if (picList.get(position).isMainPic()) {
                holder.tvSetMain.setEnabled(false);
                holder.tvSetMain.setClickable(false);
                holder.tvSetMain.setVisibility(View.VISIBLE);
                holder.ivMainpic.setVisibility(View.VISIBLE);
                holder.tvSetMain.setTextColor(ContextCompat.getColor(VMAddActivity.this, R.color.text_grey77));
            } else if (!picList.get(position).getUrl().equals("default")) {
                holder.tvSetMain.setEnabled(true);
                holder.tvSetMain.setClickable(true);
                holder.tvSetMain.setVisibility(View.VISIBLE);
                holder.ivMainpic.setVisibility(View.GONE);
                holder.tvSetMain.setTextColor(ContextCompat.getColor(VMAddActivity.this, R.color.font_orange));
            } else {
                holder.tvSetMain.setVisibility(View.GONE);
                holder.ivMainpic.setVisibility(View.GONE);
            }

            // The placeholder and local pictures (from "0") render in ivContentlocal; server
            // pictures render through the NetworkImageView with the FILEHTTPURL prefix.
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
                    holder.imgContent.setImageUrl(QqyUrlConstants.FILEHTTPURL + picList.get(position).getUrl(),
                            App.getImageLoader());
                    holder.imgDel.setVisibility(View.VISIBLE);
                    holder.imgDel.setClickable(true);
                }

            }

            // A tapped network image opens the viewer with the real pictures only. position stays
            // a valid index into that list because the placeholder sits last.
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mclpicList.size() > 0) {
                        ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
                        for (int i = 0; i < picList.size(); i++) {

                            if (!picList.get(i).getUrl().equals("default")) {
                                tempPicList.add(picList.get(i));
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(VMAddActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            });
            holder.ivContentlocal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View mainPicView) {
                    // A tap on the local view opens the picker for the placeholder and the viewer
                    // for a local picture. At ten entries the picker opens only if the last entry
                    // is the placeholder; otherwise a toast reports the limit.
                    if (mclpicList.size() < 10 || !picList.get(position).getUrl().equals("default")) {
                        if (picList.get(position).getUrl().equals("default")) {
                            chooiseType = FROM_CLTP_CHOOISE;
                            // Example: [A, placeholder] has size 2, so the album may return up to
                            // 9 images.
                            showPicChooseView(mclpicList.size(), 11 - mclpicList.size());

                        } else {
                            ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
                            for (int i = 0; i < picList.size(); i++) {

                                if (!picList.get(i).getUrl().equals("default")) {
                                    tempPicList.add(picList.get(i));
                                }
                            }
                            Intent intent = new Intent();
                            intent.setClass(VMAddActivity.this, ShowPictrueActivity.class);
                            intent.putExtra("piclist", tempPicList);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }

                    } else if (mclpicList.size() == 10) {
                        if (mclpicList.get(9).getUrl().equals("default")) {// 最后一张是默认图的话就进入拍照页面
                            chooiseType = FROM_CLTP_CHOOISE;
                            showPicChooseView(mclpicList.size(), 11 - mclpicList.size());
                        } else {

                            Toast.makeText(VMAddActivity.this, "最多只能上传10张图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int piccount = 0;
                    boolean hasMainPic = false;
                    // When ten real pictures are present, a placeholder is appended after the
                    // removal so the grid can take more; in every other case the entry is simply
                    // removed. If the main picture was removed, the first remaining real one
                    // becomes main. Example: [A main, B, placeholder] minus A gives [B main,
                    // placeholder].
                    chooiseType = FROM_CLTP_CHOOISE;
                    if (mclpicList.size() == 10) {
                        if (!(mclpicList.get(9).getUrl().equals("default"))) {
                            mclpicList.remove(mclpicList.get(position));
                            mclpicList.add(new Pictrue("", "default", "0"));
                        } else {
                            mclpicList.remove(mclpicList.get(position));
                        }
                    } else {
                        mclpicList.remove(mclpicList.get(position));
                    }
                    for (int i = 0; i < mclpicList.size(); i++) {
                        if (!mclpicList.get(i).getUrl().equals("default")) {
                            piccount = piccount + 1;
                        }
                        if (mclpicList.get(i).isMainPic()) {
                            hasMainPic = true;
                        }
                    }
                    if (piccount > 0 && !hasMainPic) {
                        mclpicList.get(0).setIsMainPic(true);
                    }
                    mVehicledapter.notifyDataSetChanged();
                }
            });

            holder.tvSetMain.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Exactly the tapped position is flagged main and every other entry is
                    // cleared.
                    for (int i = 0; i < mclpicList.size(); i++) {
                        if (i == position) {
                            mclpicList.get(i).setIsMainPic(true);
                        } else {
                            mclpicList.get(i).setIsMainPic(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        private class PicViewHolder {
            private NetworkImageView imgContent;
            private ImageView imgDel;
            private ImageView ivContentlocal;
            private ImageView ivMainpic;
            private TextView tvSetMain;

        }

    }

    /**
     * Renders mXSZList, the same object passed in by both callers, with no main-picture handling.
     */
    private class XSZPicAdapter extends BaseAdapter {
        ArrayList<Pictrue> XSZpicList;

        public XSZPicAdapter(ArrayList<Pictrue> picList) {
            super();
            XSZpicList = picList;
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
            PicViewHolder holder;
            if (convertView == null) {
                holder = new PicViewHolder();
                convertView = LayoutInflater.from(VMAddActivity.this).inflate(R.layout.adapter_imgup_rv, null);
                holder.imgContent = (ImageView) convertView.findViewById(R.id.iv_content);
                holder.imgDel = (ImageView) convertView.findViewById(R.id.iv_del);
                convertView.setTag(holder);
            } else {
                holder = (PicViewHolder) convertView.getTag();
            }
            // The placeholder shows the upload tile with no delete button, a local picture loads
            // by URI, and a server picture loads through ImageLoader with the upload tile as its
            // default and error image.
            if (XSZpicList.get(position).getUrl().equals("default")) {
                holder.imgContent.setImageResource(R.mipmap.bg_img_up);
                holder.imgDel.setVisibility(View.GONE);
                holder.imgDel.setClickable(false);
            } else {
                if (XSZpicList.get(position).getFrom().equals("0")) {
                    holder.imgContent.setImageURI(Uri.parse(XSZpicList.get(position).getUrl()));
                    holder.imgDel.setVisibility(View.VISIBLE);
                    holder.imgDel.setClickable(true);
                } else {
                    ImageLoader.ImageListener lisener = ImageLoader.getImageListener(holder.imgContent,
                            R.mipmap.bg_img_up, R.mipmap.bg_img_up);
                    App.getImageLoader().get(QqyUrlConstants.FILEHTTPURL + XSZpicList.get(position).getUrl(), lisener);
                    holder.imgDel.setVisibility(View.VISIBLE);
                    holder.imgDel.setClickable(true);
                }

            }
            holder.imgContent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The placeholder opens the picker with 4 minus the size; for example [A,
                    // placeholder] allows 2 more.
                    if (XSZpicList.get(position).getUrl().equals("default")) {
                        chooiseType = FROM_XSZ_CHOOISE;
                        showPicChooseView(XSZpicList.size(), 4 - XSZpicList.size());

                    } else {
                        ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
                        for (int i = 0; i < XSZpicList.size(); i++) {

                            if (!XSZpicList.get(i).getUrl().equals("default")) {
                                tempPicList.add(XSZpicList.get(i));
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(VMAddActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            });

            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Server entries are removed from xszpic as well as from the grid. With three
                    // entries, a placeholder is appended after removal unless index 1 already
                    // holds one. [A, B, C] minus B gives [A, C, placeholder], and [A, B,
                    // placeholder] minus A gives [B, placeholder].
                    chooiseType = FROM_XSZ_CHOOISE;
                    if (mXSZList.size() < 3) {
                        if (XSZpicList.get(position).getFrom().equals("1")) {
                            xszpic.remove(XSZpicList.get(position));
                        }
                        mXSZList.remove(XSZpicList.get(position));

                    } else if (mXSZList.size() == 3) {

                        if (XSZpicList.get(position).getFrom().equals("1")) {
                            xszpic.remove(XSZpicList.get(position));
                        }
                        mXSZList.remove(XSZpicList.get(position));
                        if (!mXSZList.get(1).getUrl().equals("default")) {
                            mXSZList.add(new Pictrue("", "default", "0"));
                        }
                    }
                    xszAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        private class PicViewHolder {
            private ImageView imgContent;
            private ImageView imgDel;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Results are forwarded so PermissionsManager can call the onGranted or onDenied callback
        // registered in showPicChooseView.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
