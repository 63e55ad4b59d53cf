/*
 * Runs a form for registering or editing a used-car customer: a new record starts empty, while a
 * CustomerDto passed in the intent pre-fills every field and locks customer type and vehicle type.
 * Most choice fields keep the chosen code in their view tag and the display name in their text,
 * and getCustomerInfo reads those tags back, so any code that sets one must set the other. The
 * customer-type and vehicle-type choices show or hide the buy/sell and passenger/commercial
 * sections, and checkValue and getCustomerInfo decide what to require and send by reading the
 * visibility of those sections. An optional voice note is recorded, uploaded, and its returned id
 * attached on submit. The upload and the save request report back through the same onSuccess,
 * onError and onErrorResponse callbacks, told apart by the request codes 1001 and 1002.
 */
package com.taltalia.registform;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.model.LocalChooiseBean;
import com.taltalia.common.model.UploadFileResult;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.AreaDialog;
import com.taltalia.common.widget.ChoiceDicLocalDialog;
import com.taltalia.common.widget.ChoiceDictionaryDialog;
import com.taltalia.common.widget.GifView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.VehicleTypeDialog;
import com.taltalia.common.widget.VehicleTypeSycDialog;
import com.taltalia.registform.widget.ChoiceCustomerLevelDialog;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleTypeDto;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 创建二手车客户登记表
 */
public class CreateCustomerESCActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    /**
     * Tag holds the code "customer_buy" or "customer_sell"; initData always sets it, and onClick
     * and getCustomerInfo call toString on it directly, so it must never be left null.
     */
    private TextView tvCustomerType;//客户类型
    private EditText edCustomerName;//来访客户姓名
    private EditText edCustomerPhone;//来访客户电话
    private TextView tvFirstTime;//初次来访时间
    private TextView tvNextTime;//下次回访时间
    /**
     * Tag holds the chosen level id, or "" after the dialog returns an empty selection.
     */
    private TextView tvCustomerLevel;//客户级别
    /**
     * Visible only for buyers; its visibility decides both whether a level is required and whether
     * the level is sent.
     */
    private LinearLayout layoutCustomerLevel;
    private TextView tvVisitType;//来访类型
    private LinearLayout layoutVisitChannel;//来店渠道
    private TextView tvVisitChannel;//来店渠道
    private TextView tvCustomerAddress;//所在地区
    private EditText edCustomerDetailAddress; //详细地址
    private TextView tvVehicleType;//车辆类型
    private LinearLayout layoutCYC;//乘用车
    /**
     * Visible (required marker) only for sellers; checkValue demands a vehicle model only while
     * this marker and the passenger section are both visible.
     */
    private TextView tvVehicleModelsStar;//车型必填标识
    /**
     * Text is the concatenated brand, series and model names; the matching ids live in pinpai,
     * chexi and chexing.
     */
    private TextView tvVehicleModels;//车型
    private TextView tvVehicleLevel;//车辆等级
    private LinearLayout layoutSYC;//商用车情况
    private EditText edVehicleBrand;  //车辆品牌
    private TextView tvTargetType;//目标车型
    private LinearLayout layoutBuy;//购车信息
    private TextView tvbuyType;//购车方式
    private TextView tvBudget;//购车预算
    private LinearLayout layoutSell;//卖车信息
    private EditText edSellPrice; //卖车价格
    private EditText edEstimate; //同行估价

    /**
     * Tag holds a Boolean recording flag, false when idle and true while the recorder runs;
     * onClick, checkValue and onDestroy all read it.
     */
    private TextView tvRecord;//录音
    /**
     * Shown only once a playable audioUrl exists, from the edited record or from a finished
     * upload.
     */
    private GifView ivPaly;//播放录音
    private EditText edRemarks;//备注

    private TextView tvSubmit;
    private TextView tvSave;

    private ChoiceDictionaryDialog visitTypeDialog;
    private ChoiceDictionaryDialog visitChannelDialog;
    private ChoiceDictionaryDialog budgetDialog;
    private ChoiceDictionaryDialog buyTypeDialog;
    private ChoiceDictionaryDialog vehicleLevelDialog;
    private ChoiceCustomerLevelDialog customerLevelDialog;
    private VehicleTypeDialog vehicleTypeDialog;//车型选择弹出框
    private VehicleTypeSycDialog vehicleTypeSycDialog;//商用车车型选择弹出框
    private ChoiceDicLocalDialog useTypeDialog;
    private ChoiceDicLocalDialog customerTypeDialog;
    /**
     * A new recorder is built for each recording in startRecorder and released in stopRecorder,
     * onRecorderFailed or onDestroy.
     */
    private MediaRecorder recorder;
    /**
     * Replaced with a fresh player on every play request in palyRecorder, released in onDestroy.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Ids, not names; a level that was not picked in the model dialog is stored as "".
     */
    private String pinpai, chexi, chexing;    //厂牌,车系,车型
    private UploadFileResult uploadFileResult;
    /**
     * Both come from the intent; businessMemberId is sent as the business member, businessQy
     * restricts the area dialog.
     */
    private String businessMemberId, businessQy;//业务员id

    private Context context;
    private AreaDialog araDilaog;
    /**
     * Id of the uploaded recording; only a non-empty value is attached as the single file in
     * getCustomerInfo.
     */
    private String audioId;
    /**
     * Relative path that palyRecorder appends to QqyUrlConstants.FILEHTTPURL.
     */
    private String audioUrl;
    /**
     * Path from QqyConstantPool.armNewPath, used first as the recorder output and then as the file
     * to upload.
     */
    private String fileName;
    /**
     * Non-null only when editing; its id is copied into the saved DTO and its fields pre-fill the
     * form.
     */
    private CustomerDto customerDto;
    private List<LocalChooiseBean> dataCustomer = new ArrayList<>();//客户类型
    private List<LocalChooiseBean> dataUseType = new ArrayList<>();//用车
    private List<LocalChooiseBean> dataVehicleTypeQys = new ArrayList<>();
    /**
     * Taken over from the edited record, or "android" for a new one, and sent unchanged.
     */
    private String dataSource = "";
    /**
     * Request codes that let the shared network callbacks tell the audio upload from the customer
     * save.
     */
    private final int REQUEST_CODE_UPLOAD = 1001;
    private final int REQUEST_CODE_SAVEDATA = 1002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindViews must run before initData: initData writes into the views and, when editing,
        // removes click listeners that bindViews installs, so the reverse order would put those
        // listeners back.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_create_esc);
        context = this;
        bindViews();
        initData();
    }

    /**
     * Reads the intent, sets defaults, builds the local choice lists and dialogs, then either
     * loads an existing record or marks the record as new.
     */
    private void initData() {
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        businessQy = getIntent().getStringExtra("businessQy");

        //设置客户类型默认值
        tvCustomerType.setText("买");
        tvCustomerType.setTag("customer_buy");
        layoutVisitChannel.setVisibility(View.VISIBLE);
        layoutBuy.setVisibility(View.VISIBLE);
        layoutSell.setVisibility(View.GONE);
        //设置车辆类型默认值
        tvVehicleType.setText("乘用车");
        tvVehicleType.setTag(VehicleType.VEHICLE_TYPE_CYC.getCode());
        layoutCYC.setVisibility(View.VISIBLE);
        layoutSYC.setVisibility(View.GONE);

        // Each entry pairs the code stored in a tag with the name shown to the user.
        dataCustomer.add(new LocalChooiseBean("customer_buy", "买"));
        dataCustomer.add(new LocalChooiseBean("customer_sell", "卖"));

        dataUseType.add(new LocalChooiseBean(VehicleType.VEHICLE_TYPE_CYC.getCode(), "乘用车"));
        dataUseType.add(new LocalChooiseBean(VehicleType.VEHICLE_TYPE_SYC.getCode(), "商用车"));

        dataVehicleTypeQys.add(new LocalChooiseBean("XC-SCXDSYC-QYS-SIXTWO", "6*2"));
        dataVehicleTypeQys.add(new LocalChooiseBean("XC-SCXDSYC-QYS-SIXFOUR", "6*4"));
        dataVehicleTypeQys.add(new LocalChooiseBean("XC-SCXDSYC-QYS-FOURTWO", "4*2"));

        // Dialogs are created once and reused; each show call in onClick passes the field's
        // current text and tag.
        visitTypeDialog = new ChoiceDictionaryDialog(this);
        customerTypeDialog = new ChoiceDicLocalDialog(this);
        useTypeDialog = new ChoiceDicLocalDialog(this);
        customerLevelDialog = new ChoiceCustomerLevelDialog(this);
        visitChannelDialog = new ChoiceDictionaryDialog(this);
        budgetDialog = new ChoiceDictionaryDialog(this);
        buyTypeDialog = new ChoiceDictionaryDialog(this);
        vehicleLevelDialog = new ChoiceDictionaryDialog(this);
        vehicleTypeDialog = new VehicleTypeDialog(this);
        vehicleTypeSycDialog = new VehicleTypeSycDialog(this);
        araDilaog = new AreaDialog(this);

        // Editing path: fields are filled from the record, and customer type and vehicle type
        // become read-only by dropping their listeners and compound drawables.
        if (getIntent().hasExtra("CustomerDto")) {
            customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
            dataSource = customerDto.getDatasource();
            tvCustomerType.setText(customerDto.getCustomerTypeName());
            tvCustomerType.setTag(customerDto.getCustomerType());
            tvCustomerType.setOnClickListener(null);
            tvCustomerType.setCompoundDrawables(null, null, null, null);
            // Same section switch as the customer-type dialog in onClick; both must stay in step.
            // A null customer type here would throw on equals.
            if (customerDto.getCustomerType().equals("customer_buy")) {
                layoutCustomerLevel.setVisibility(View.VISIBLE);
                layoutVisitChannel.setVisibility(View.VISIBLE);
                layoutBuy.setVisibility(View.VISIBLE);
                layoutSell.setVisibility(View.GONE);
                tvVehicleModelsStar.setVisibility(View.INVISIBLE);
            } else {
                layoutCustomerLevel.setVisibility(View.GONE);
                layoutVisitChannel.setVisibility(View.GONE);
                layoutBuy.setVisibility(View.GONE);
                layoutSell.setVisibility(View.VISIBLE);
                tvVehicleModelsStar.setVisibility(View.VISIBLE);
            }
            edCustomerName.setText(customerDto.getCustomerName());
            edCustomerPhone.setText(customerDto.getPhone());
            // Dates are written as yyyy-MM-dd, the format checkValue compares as text and
            // getCustomerInfo parses back.
            tvFirstTime.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));
            tvNextTime.setText(DateUtil.dataFormat(customerDto.getXshfsj(), "yyyy-MM-dd"));
            tvCustomerLevel.setText(customerDto.getCustomerLevelmc());
            tvCustomerLevel.setTag(customerDto.getCustomerLevel());
            // Optional choices are copied only when their code is non-empty, so the tag stays null
            // otherwise, which getCustomerInfo treats as not chosen and checkValue treats as a
            // missing visit type.
            if (!TextUtils.isEmpty(customerDto.getLx())) {
                tvVisitType.setText(customerDto.getLxmc());
                tvVisitType.setTag(customerDto.getLx());
            }
            if (!TextUtils.isEmpty(customerDto.getLdqd())) {
                tvVisitChannel.setText(customerDto.getLdqdmc());
                tvVisitChannel.setTag(customerDto.getLdqd());
            }
            if (!TextUtils.isEmpty(customerDto.getQy())) {
                tvCustomerAddress.setText(customerDto.getQyfullname());
                tvCustomerAddress.setTag(customerDto.getQy());
            }
            if (!TextUtils.isEmpty(customerDto.getAddress())) {
                edCustomerDetailAddress.setText(customerDto.getAddress());
            }
            if (!TextUtils.isEmpty(customerDto.getSycmbcx())) {
                tvTargetType.setText(customerDto.getSycmbcxName());
                tvTargetType.setTag(customerDto.getSycmbcx());
            }
            if (!TextUtils.isEmpty(customerDto.getGcys())) {
                tvBudget.setText(customerDto.getGcysmc());
                tvBudget.setTag(customerDto.getGcys());
            }
            // Tag and text are taken as stored even when null; with a null code the toast is shown
            // and the sections keep the passenger-car defaults, matching how getCustomerInfo
            // treats a null tag.
            tvVehicleType.setTag(customerDto.getVehStyle());
            tvVehicleType.setText(customerDto.getVehStyleName());
            tvVehicleType.setOnClickListener(null);
            tvVehicleType.setCompoundDrawables(null, null, null, null);
            if (customerDto.getVehStyle() != null) {
                if (customerDto.getVehStyle().equals(VehicleType.VEHICLE_TYPE_CYC.getCode())) {
                    layoutCYC.setVisibility(View.VISIBLE);
                    layoutSYC.setVisibility(View.GONE);
                } else {
                    layoutCYC.setVisibility(View.GONE);
                    layoutSYC.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(this, "数据有误", Toast.LENGTH_SHORT).show();
            }
            // Model ids are restored only together with a model name, since getCustomerInfo sends
            // the ids only when the name text is non-empty.
            if (!TextUtils.isEmpty(customerDto.getClmc())) {
                tvVehicleModels.setText(customerDto.getClmc());
                pinpai = customerDto.getPinpai();
                chexi = customerDto.getChexi();
                chexing = customerDto.getCx();
            }
            if (!TextUtils.isEmpty(customerDto.getCljb())) {
                tvVehicleLevel.setText(customerDto.getCljbmc());
                tvVehicleLevel.setTag(customerDto.getCljb());
            }
            // Sell price, estimate and commercial brand are filled for every record; only the
            // visible section matters when saving.
            edSellPrice.setText(customerDto.getCsjg());
            edEstimate.setText(customerDto.getPgjg());
            edVehicleBrand.setText(customerDto.getSycpinpaiName());
            if (!TextUtils.isEmpty(customerDto.getGclx())) {
                tvbuyType.setText(customerDto.getGclxmc());
                tvbuyType.setTag(customerDto.getGclx());
            }
            if (!TextUtils.isEmpty(customerDto.getBz())) {
                edRemarks.setText(customerDto.getBz());
            }
            // The first attachment becomes the playable audio; audioId is not set here, so
            // getCustomerInfo attaches a file only after a new recording is uploaded.
            if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
                audioUrl = customerDto.getFj().get(0);
                ivPaly.setVisibility(View.VISIBLE);
                ivPaly.setMovie(null);
                ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
            }
        } else {
            // New records are marked with the fixed source "android".
            dataSource = "android";
        }
        // Warns, without blocking input, once the name exceeds 10 characters; typing an 11th or
        // 12th character shows the toast on each change.
        edCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edCustomerName.getText().toString().length() > 10) {
                    Toast.makeText(CreateCustomerESCActivity.this, "来访人姓名最多只能输入10个字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Looks up every view, sets up the title bar, and routes the clickable fields to onClick.
     */
    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("创建二手车客户登记表");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        tvCustomerType = (TextView) findViewById(R.id.tvCustomerType);
        edCustomerName = (EditText) findViewById(R.id.edCustomerName);
        edCustomerPhone = (EditText) findViewById(R.id.edCustomerPhone);
        tvFirstTime = (TextView) findViewById(R.id.tvFirstTime);
        tvNextTime = (TextView) findViewById(R.id.tvNextTime);
        tvCustomerLevel = (TextView) findViewById(R.id.tvCustomerLevel);
        layoutCustomerLevel = (LinearLayout) findViewById(R.id.layoutCustomerLevel);
        tvVisitType = (TextView) findViewById(R.id.tvVisitType);
        layoutVisitChannel = (LinearLayout) findViewById(R.id.layoutVisitChannel);
        tvVisitChannel = (TextView) findViewById(R.id.tvVisitChannel);
        tvCustomerAddress = (TextView) findViewById(R.id.tvCustomerAddress);
        edCustomerDetailAddress = (EditText) findViewById(R.id.edCustomerDetailAddress);
        tvVehicleType = (TextView) findViewById(R.id.tvVehicleType);
        layoutCYC = (LinearLayout) findViewById(R.id.layoutCYC);
        tvVehicleModelsStar = (TextView) findViewById(R.id.tvVehicleModelsStar);
        tvVehicleModels = (TextView) findViewById(R.id.tvVehicleModels);
        tvVehicleLevel = (TextView) findViewById(R.id.tvVehicleLevel);
        layoutSYC = (LinearLayout) findViewById(R.id.layoutSYC);
        edVehicleBrand = (EditText) findViewById(R.id.edVehicleBrand);
        tvTargetType = (TextView) findViewById(R.id.tvTargetType);
        layoutBuy = (LinearLayout) findViewById(R.id.layoutBuy);
        tvbuyType = (TextView) findViewById(R.id.tvbuyType);
        tvBudget = (TextView) findViewById(R.id.tvBudget);
        layoutSell = (LinearLayout) findViewById(R.id.layoutSell);
        edSellPrice = (EditText) findViewById(R.id.edSellPrice);
        edEstimate = (EditText) findViewById(R.id.edEstimate);
        tvRecord = (TextView) findViewById(R.id.tvRecord);
        // Starts the recording flag at false so Boolean.parseBoolean on the tag reads "false"
        // before any recording.
        tvRecord.setTag(false);
        ivPaly = (GifView) findViewById(R.id.ivPaly);
        edRemarks = (EditText) findViewById(R.id.edRemarks);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvSave = (TextView) findViewById(R.id.tvSave);

        ViewUtils.setPricePoint(edSellPrice);
        ViewUtils.setPricePoint(edEstimate);
        tvCustomerType.setOnClickListener(this);
        tvFirstTime.setOnClickListener(this);
        tvNextTime.setOnClickListener(this);
        tvCustomerLevel.setOnClickListener(this);
        tvVisitType.setOnClickListener(this);
        tvVisitChannel.setOnClickListener(this);
        tvCustomerAddress.setOnClickListener(this);
        tvVehicleType.setOnClickListener(this);
        tvVehicleModels.setOnClickListener(this);
        tvVehicleLevel.setOnClickListener(this);
        tvTargetType.setOnClickListener(this);
        tvbuyType.setOnClickListener(this);
        tvBudget.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // Asks the ancestor four levels up, and its own parents, not to intercept this gesture so
        // the remarks field keeps the touch; returning false still lets the EditText handle the
        // event normally.
        edRemarks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }


    /**
     * Ignores the tap when ViewUtils.isDoubleClick reports a repeat; choice dialogs write the
     * picked name to the field's text and its code to the tag.
     */
    @Override
    public void onClick(View v) {
        if (!ViewUtils.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.tvSubmit:
                    // The opType becomes the zt status of the saved customer: 1 from submit, 0
                    // from save.
                    submitCustomer(1);
                    break;
                case R.id.tvFirstTime:
                    showDateTimeDialog(context, tvFirstTime, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Calendar.getInstance keeps the current time of day, so picking today
                            // yields a moment a few milliseconds before currDate and passes, while
                            // any later day is rejected.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            Date currDate = new Date();
                            if (calendar.getTime().getTime() > currDate.getTime()) {
                                Toast.makeText(context, "请选择之前日期，包含今天", Toast.LENGTH_SHORT).show();
                            } else {
                                tvFirstTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                            }
                        }
                    });
                    break;
                case R.id.tvNextTime:
                    // Unlike the first-visit check, this compares through DateUtil.compareDate and
                    // rejects only results below zero, so today is accepted.
                    showDateTimeDialog(context, tvNextTime, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            Date currDate = new Date();
                            if (DateUtil.compareDate(calendar.getTime(), currDate) < 0) {
                                Toast.makeText(context, "请选择今天或以后的日期", Toast.LENGTH_SHORT).show();
                            } else {
                                tvNextTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                            }
                        }
                    });
                    break;
                case R.id.tvCustomerAddress:
                    // The area list is limited by businessQy; the chosen area's id becomes the tag
                    // that getCustomerInfo sends as qy.
                    araDilaog.show(businessQy, new AreaDialog.OnCheckAreaListener() {
                        @Override
                        public void onCheckedArea(String cityName, DictionaryDto area) {
                            tvCustomerAddress.setText(cityName);
                            tvCustomerAddress.setTag(area.getId());
                        }
                    });
                    break;
                case R.id.tvRecord:
                    // Both permissions are requested on every tap; the recording toggle runs only
                    // inside onGranted, after onRequestPermissionsResult forwards the answer.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            // v is tvRecord, so its tag is the recording flag: true means stop and
                            // upload, false means start a new recording.
                            if (Boolean.parseBoolean(v.getTag().toString())) {
                                tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
                                tvRecord.setText("点击说话");
                                tvRecord.setTextColor(Color.parseColor("#76A6E3"));
                                v.setTag(false);
                                stopRecorder();
                            } else {
                                tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record_pressed);
                                tvRecord.setText("点击停止");
                                tvRecord.setTextColor(Color.parseColor("#FFFFFF"));
                                v.setTag(true);
                                startRecorder();
                            }
                        }

                        @Override
                        public void onDenied(String permission) {
                            Toast.makeText(CreateCustomerESCActivity.this, "获取权限失败，请点击重试", Toast.LENGTH_SHORT).show();
                        }
                    }, true);
                    break;
                case R.id.ivPaly:
                    palyRecorder((GifView) v);
                    break;
                case R.id.tvSave:
                    submitCustomer(0);
                    break;
                case R.id.tvVisitType://客户来访类型
                    // An empty selection only shows a toast and returns before dismiss, so the
                    // dialog stays open until a visit type is picked.
                    visitTypeDialog.show(CustomerConstants.DLBM.KHLFLX, null, true, false,
                            tvVisitType.getText().toString(), StringUtils.objectToStr(tvVisitType.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
                                @Override
                                public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                                    if (dictionaryList.size() == 0) {
                                        ToastUtil.showToast(app, "请选择客户来访类型");
                                        return;
                                    }
                                    tvVisitType.setText(dictionaryList.get(0).getName());
                                    tvVisitType.setTag(dictionaryList.get(0).getId());
                                    visitTypeDialog.dismiss();
                                }
                            });
                    break;
                case R.id.tvCustomerType:
                    // Only two local entries are offered; an empty selection leaves the dialog
                    // open with a toast.
                    customerTypeDialog.show(QqyUrlConstants.DictionaryType.KHLX, true, dataCustomer, tvCustomerType.getText().toString(), tvCustomerType.getTag().toString(), new ChoiceDicLocalDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
                            if (dictionaryList.size() == 0) {
                                ToastUtil.showToast(CreateCustomerESCActivity.this, "请选择客户类型");
                                return;
                            }
                            tvCustomerType.setText(dictionaryList.get(0).getName());
                            tvCustomerType.setTag(dictionaryList.get(0).getCode());
                            // Keep in step with the matching branch in initData: buyers see level,
                            // channel and buy info, sellers see sell info and must choose a model.
                            if (dictionaryList.get(0).getCode().equals("customer_buy")) {
                                layoutCustomerLevel.setVisibility(View.VISIBLE);
                                layoutVisitChannel.setVisibility(View.VISIBLE);
                                layoutBuy.setVisibility(View.VISIBLE);
                                layoutSell.setVisibility(View.GONE);
                                tvVehicleModelsStar.setVisibility(View.INVISIBLE);
                            } else {
                                layoutCustomerLevel.setVisibility(View.GONE);
                                layoutVisitChannel.setVisibility(View.GONE);
                                layoutBuy.setVisibility(View.GONE);
                                layoutSell.setVisibility(View.VISIBLE);
                                tvVehicleModelsStar.setVisibility(View.VISIBLE);
                            }
                            customerTypeDialog.dismiss();
                        }
                    });
                    break;
                case R.id.tvCustomerLevel:
                    // An empty selection clears text and tag to "", which checkValue then rejects
                    // while the level section is visible.
                    customerLevelDialog.show(VehicleType.ESC.getCode(), "CREATECUSTOMER", true, false,
                            tvCustomerLevel.getText().toString(), StringUtils.objectToStr(tvCustomerLevel.getTag()), new ChoiceCustomerLevelDialog.OnCheckDicListener() {
                                @Override
                                public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                                    if (dictionaryList.size() > 0) {
                                        tvCustomerLevel.setText(dictionaryList.get(0).getName());
                                        tvCustomerLevel.setTag(dictionaryList.get(0).getId());
                                    } else {
                                        tvCustomerLevel.setText("");
                                        tvCustomerLevel.setTag("");
                                    }
                                    customerLevelDialog.dismiss();
                                }
                            });
                    break;
                case R.id.tvVisitChannel://来店渠道
                    // Clearing sets the tag to "" rather than null, so getCustomerInfo still sends
                    // an empty channel code.
                    visitChannelDialog.show(QqyUrlConstants.DictionaryType.LDQD, true, false, tvVisitChannel.getText().toString(), StringUtils.objectToStr(tvVisitChannel.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                            if (dictionaryList.size() > 0) {
                                tvVisitChannel.setText(dictionaryList.get(0).getName());
                                tvVisitChannel.setTag(dictionaryList.get(0).getId());
                            } else {
                                tvVisitChannel.setText("");
                                tvVisitChannel.setTag("");
                            }
                            visitChannelDialog.dismiss();

                        }
                    });
                    break;
                case R.id.tvVehicleType://车辆类型
                    // Falls back to the passenger-car code when the tag is null so the dialog
                    // still has a selected code.
                    String vehicleTypeCode = tvVehicleType.getTag() == null ? VehicleType.VEHICLE_TYPE_CYC.getCode() : tvVehicleType.getTag().toString();
                    useTypeDialog.show(QqyUrlConstants.DictionaryType.CLSYLX, true, dataUseType, tvVehicleType.getText().toString(), vehicleTypeCode, new ChoiceDicLocalDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
                            if (dictionaryList.size() == 0) {
                                ToastUtil.showToast(CreateCustomerESCActivity.this, "请选择车辆类型");
                                return;
                            }
                            tvVehicleType.setText(dictionaryList.get(0).getName());
                            tvVehicleType.setTag(dictionaryList.get(0).getCode());
                            // Any code other than the passenger-car code shows the commercial
                            // section.
                            if (dictionaryList.get(0).getCode().equals(VehicleType.VEHICLE_TYPE_CYC.getCode())) {
                                layoutCYC.setVisibility(View.VISIBLE);
                                layoutSYC.setVisibility(View.GONE);
                            } else {
                                layoutCYC.setVisibility(View.GONE);
                                layoutSYC.setVisibility(View.VISIBLE);
                            }
                            useTypeDialog.dismiss();
                        }
                    });
                    break;
                case R.id.tvVehicleModels://车型
                    // Cascading choice: each missing deeper level clears its id to "". Example:
                    // brand and series but no model gives text brand+series, pinpai and chexi set,
                    // chexing "".
                    vehicleTypeDialog.show(new VehicleTypeDialog.OnCheckVehicleTypeistener() {
                        @Override
                        public void onCheckedVehicleType(VehicleTypeDto checkedBrand, VehicleTypeDto checkedSeries, VehicleTypeDto checkedType) {
                            if (checkedBrand == null) {
                                tvVehicleModels.setText("");
                                pinpai = "";
                                chexi = "";
                                chexing = "";
                                return;
                            }
                            if (checkedSeries == null) {
                                tvVehicleModels.setText(checkedBrand.getTreeName());
                                pinpai = checkedBrand.getId();
                                chexi = "";
                                chexing = "";
                                return;
                            }
                            if (checkedType == null) {
                                tvVehicleModels.setText(checkedBrand.getTreeName() + checkedSeries.getTreeName());
                                pinpai = checkedBrand.getId();
                                chexi = checkedSeries.getId();
                                chexing = "";
                                return;
                            }
                            tvVehicleModels.setText(checkedBrand.getTreeName() + checkedSeries.getTreeName() + checkedType.getTreeName());
                            pinpai = checkedBrand.getId();
                            chexi = checkedSeries.getId();
                            chexing = checkedType.getId();

                        }
                    });
                    break;
                case R.id.tvVehicleLevel://车辆级别
                    // Same pattern as the other dictionary fields: an empty selection clears text
                    // and tag to "".
                    vehicleLevelDialog.show(QqyUrlConstants.DictionaryType.vehicleCLJB, true, false, tvVehicleLevel.getText().toString(), StringUtils.objectToStr(tvVehicleLevel.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                            if (dictionaryList.size() > 0) {
                                tvVehicleLevel.setText(dictionaryList.get(0).getName());
                                tvVehicleLevel.setTag(dictionaryList.get(0).getId());
                            } else {
                                tvVehicleLevel.setText("");
                                tvVehicleLevel.setTag("");
                            }
                            vehicleLevelDialog.dismiss();
                        }
                    });
                    break;
                case R.id.tvTargetType://目标车型
                    // The text joins the dialog's title with the type name, while the tag keeps
                    // only the type code.
                    vehicleTypeSycDialog.show(VehicleType.XC_SYC, false, new VehicleTypeSycDialog.OnCheckVehicleTypeZTSListener() {
                        @Override
                        public void onCheckedVehicleType(VehicleTypeSycDialog.VehicleTypeZTS vehicleType) {
                            tvTargetType.setText(vehicleType.getTitle() + vehicleType.getVehicleType().getName());
                            tvTargetType.setTag(vehicleType.getVehicleType().getCode());
                        }
                    });
                    break;

                case R.id.tvbuyType://购车方式
                    // Buy method; an empty selection clears text and tag to "".
                    buyTypeDialog.show(CustomerConstants.DLBM.GCLX, null, true, false, tvbuyType.getText().toString(), StringUtils.objectToStr(tvbuyType.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                            if (dictionaryList.size() > 0) {
                                tvbuyType.setText(dictionaryList.get(0).getName());
                                tvbuyType.setTag(dictionaryList.get(0).getId());
                            } else {
                                tvbuyType.setText("");
                                tvbuyType.setTag("");
                            }

                            buyTypeDialog.dismiss();
                        }
                    });
                    break;
                case R.id.tvBudget://购车预算
                    // Budget; this dialog is also given its title text.
                    budgetDialog.show(CustomerConstants.DLBM.GCYS, "购车预算", true, false, tvBudget.getText().toString(), StringUtils.objectToStr(tvBudget.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                            if (dictionaryList.size() > 0) {
                                tvBudget.setText(dictionaryList.get(0).getName());
                                tvBudget.setTag(dictionaryList.get(0).getId());
                            } else {
                                tvBudget.setText("");
                                tvBudget.setTag("");
                            }
                            budgetDialog.dismiss();

                        }
                    });
                    break;
            }
        }

    }

    /**
     * 提交客户档案
     */
    private void submitCustomer(int opType) {
        // The progress dialog shown here stays up until one of the network callbacks dismisses it.
        if (checkValue()) {
            DialogUtil.showProgress(context);
            CustomerDto customer = null;
            try {
                // A ParseException from reading the date fields is only printed here.
                customer = getCustomerInfo(opType);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            addReqeust(CustomerImp.saveCustomer(customer, REQUEST_CODE_SAVEDATA, this));
        }
    }


    /**
     * 获取客户资料
     */
    private CustomerDto getCustomerInfo(int opType) throws ParseException {
        // Builds a fresh DTO from the views; what is copied depends on customer type, vehicle type
        // and which tags are set.
        CustomerDto customer = new CustomerDto();
        customer.setZt(opType);
        if (customerDto != null) {
            customer.setId(this.customerDto.getId());
        }
        if (tvVehicleType.getTag() != null) {
            customer.setVehStyle(tvVehicleType.getTag().toString()); //评估车类型
        }
        customer.setDatasource(dataSource);
        customer.setCustomerType(tvCustomerType.getTag().toString()); //客户类型
        // Every record from this form gets the used-car category code, whatever the vehicle type.
        customer.setVehType(VehicleType.ESC.getCode());
        MemberDto memberDto = new MemberDto();
        // The logged-in member is read from ACache under the key "login_info_v3" and only its id
        // is sent.
        memberDto.setId(((MemberDto) ACache.get(this).getAsObject("login_info_v3")).getId());
        customer.setMember(memberDto);
        MemberDto businessDto = new MemberDto();
        businessDto.setId(businessMemberId);
        customer.setBusinessMember(businessDto);
        customer.setCustomerName(edCustomerName.getText().toString());
        customer.setPhone(edCustomerPhone.getText().toString());
        // Parses the yyyy-MM-dd text written by the date pickers or initData back into dates.
        customer.setLfsj(DateUtil.stringToDate(tvFirstTime.getText().toString(), "yyyy-MM-dd"));
        customer.setXshfsj(DateUtil.stringToDate(tvNextTime.getText().toString(), "yyyy-MM-dd"));
        // Level is sent only for buyers, the only case where its section is visible.
        if (layoutCustomerLevel.getVisibility() == View.VISIBLE) {
            customer.setCustomerLevel(tvCustomerLevel.getTag().toString());
        }
        if (tvVisitType.getTag() != null) {
            customer.setLx(tvVisitType.getTag().toString());
        }
        // Area, full name and detail address go together; the detail address is dropped when no
        // area was chosen.
        if (tvCustomerAddress.getTag() != null) {
            customer.setQyfullname(tvCustomerAddress.getText().toString());
            customer.setQy(tvCustomerAddress.getTag().toString());
            customer.setAddress(edCustomerDetailAddress.getText().toString());
        }
        // Buyers send channel, budget and buy method; sellers send the trimmed sell price and
        // estimate.
        if (tvCustomerType.getTag().toString().equals("customer_buy")) {
            if (tvVisitChannel.getTag() != null) {
                customer.setLdqd(tvVisitChannel.getTag().toString());
            }
            if (tvBudget.getTag() != null) {
                customer.setGcys(tvBudget.getTag().toString());
            }
            if (tvbuyType.getTag() != null) {
                customer.setGclx(tvbuyType.getTag().toString());
            }

        } else {
            customer.setCsjg(edSellPrice.getText().toString().trim());
            customer.setPgjg(edEstimate.getText().toString().trim());
        }


        // A null vehicle-type tag is treated as passenger car.
        if (tvVehicleType.getTag() == null || tvVehicleType.getTag().toString().equals(VehicleType.VEHICLE_TYPE_CYC.getCode())) { //乘用车
            // Model ids are sent only when a model name is shown, so stale ids from a cleared
            // choice are not sent.
            if (!TextUtils.isEmpty(tvVehicleModels.getText().toString())) {
                customer.setPinpai(pinpai);
                customer.setChexi(chexi);
                if (chexing != null) {
                    customer.setCx(chexing);
                }
            }
            if (tvVehicleLevel.getTag() != null) {
                customer.setCljb(tvVehicleLevel.getTag().toString());
            }

        } else {
            // Commercial vehicles send the typed brand text.
            customer.setSycpinpai(edVehicleBrand.getText().toString().trim());
            if (tvTargetType.getTag() != null) {
                customer.setSycmbcx(tvTargetType.getTag().toString());
            }
        }
        if (tvTargetType.getTag() != null) {
            customer.setSycmbcx(tvTargetType.getTag().toString());
        }

        // At most one attachment: the id of the last successful upload.
        if (!TextUtils.isEmpty(audioId)) {
            List<String> fjList = new ArrayList<>();
            fjList.add(audioId);
            customer.setFj(fjList);
        }
        customer.setBz(edRemarks.getText().toString());
        return customer;
    }


    /**
     * 检查输入值
     */
    private boolean checkValue() {
        // Checks run in order and stop at the first failure, which shows its own toast and returns
        // false.
        String name = edCustomerName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入来访客户姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The trimmed name must also pass PatternUtil.isChineseChar.
        if (!PatternUtil.isChineseChar(name)) {
            Toast.makeText(this, "请将来访客户的名称修改为中文", Toast.LENGTH_SHORT).show();
            return false;

        }

        String phone = edCustomerPhone.getText().toString().trim();
        // Length is the only rule applied here: any 11-character entry passes.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            Toast.makeText(this, "请输入正确的来访客户电话", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(tvFirstTime.getText().toString())) {
            Toast.makeText(this, "请选择初次来访时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tvNextTime.getText().toString())) {
            Toast.makeText(this, "请选择下次回访时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Both texts are zero-padded yyyy-MM-dd, so comparing them as strings follows date order;
        // equal dates pass, and a next visit earlier than the first visit is rejected.
        if (tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString()) > 0) {
            Toast.makeText(this, "下次回访时间不能早于初次来访时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Level is required only while its section is shown, that is for buyers.
        if (layoutCustomerLevel.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tvCustomerLevel.getText().toString())) {
            Toast.makeText(this, "请选择客户级别", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Visit type is required for both customer types; a null tag means it was never chosen.
        if (tvVisitType.getTag() == null) {
            Toast.makeText(this, "请选择来访类型", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A model is required only for passenger cars when the required marker is shown, which is
        // the seller case.
        if ((TextUtils.isEmpty(tvVehicleModels.getText()) && layoutCYC.getVisibility() == View.VISIBLE) && (tvVehicleModelsStar.getVisibility() == View.VISIBLE)) {
            Toast.makeText(this, "请选择车型", Toast.LENGTH_SHORT).show();
            return false;
        }

        //判断录音是否处于启动状态
        if (tvRecord.getTag() != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
            Toast.makeText(this, "正在录音！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * 停止录音
     */
    private void stopRecorder() {
        // Stops and releases the recorder, then uploads the finished file; the upload result
        // arrives in onSuccess or onError under REQUEST_CODE_UPLOAD.
        try {
            //录制结束
            recorder.stop();
            recorder.release();
            DialogUtil.showProgress(this, "上传中...");
            addReqeust(FileMobileImp.uploadFile(REQUEST_CODE_UPLOAD, new File(fileName), this));

        } catch (Exception e) {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example after a very short tap; the recorder is still released.
            recorder.release();
            Toast.makeText(this, "手机空间不足", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 播放语音
     */
    private void palyRecorder(final GifView playIcon) {
        // Tapping toggles playback. Each start releases the previous MediaPlayer, creates a new
        // one and prepares it in the background from FILEHTTPURL plus audioUrl.
        boolean isPlaying = (mediaPlayer != null && mediaPlayer.isPlaying());
        if (isPlaying) {
            stopPlay();
        } else {
            // Swaps the static play icon for the animated one until playback stops or completes.
            ivPaly.setBackgroundDrawable(null);
            ivPaly.setMovieResource(R.mipmap.v94_icon_audio_paly_anim);
            playIcon.setPaused(false);
            // The previous player is released first so only one player exists at a time.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL + audioUrl);
                // prepareAsync() returns at once; playback starts when the remote stream is ready.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
                // On completion the animated icon is replaced by the static one again.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playIcon.setPaused(true);
                        ivPaly.setMovie(null);
                        ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
                    }
                });
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen hides the play icon and stops or cancels playback.
        super.onPause();
        ivPaly.setVisibility(View.GONE);
        stopPlay();
    }

    @Override
    public void onDestroy() {
        // The recorder is stopped only while the recording flag is true; stop can throw a
        // RuntimeException, which is caught so release still runs.
        if (recorder != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        // Releases the player held since the last play request.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    private void stopPlay() {
        // Restores the static icon first, whatever the player state.
        ivPaly.setPaused(true);
        ivPaly.setMovie(null);
        ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        } else if (mediaPlayer != null) {
            // Cancels a pending prepareAsync, so the clip does not start after the screen left.
            mediaPlayer.reset();
        }
    }

    /**
     * 开始录音
     */
    private void startRecorder() {
        // Clears the previous upload so a replaced recording is never attached, and hides playback
        // until the new file is uploaded.
        audioId = "";
        audioUrl = "";
        ivPaly.setPaused(true);
        ivPaly.setVisibility(View.GONE);
        fileName = QqyConstantPool.armNewPath();
        // MediaRecorder needs its source, format, encoder and output file set before prepare, and
        // prepare before start; reordering these calls makes it throw.
        recorder = new MediaRecorder();
        //设置音频录入源
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置音频输出格式
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        //设置音频编码格式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        //设置录音文件存放的位置
        recorder.setOutputFile(fileName);
        try {
            //准备录音
            recorder.prepare();
            //录音开始
            recorder.start();
            //执行到此处，录音已经开始
        } catch (RuntimeException e1) {
            e1.printStackTrace();
            // Any failure to prepare or start resets the button so the next tap tries again.
            onRecorderFailed();
        } catch (IOException e1) {
            e1.printStackTrace();
            onRecorderFailed();
        }

    }

    private void onRecorderFailed() {
        // Puts the record button back into its idle look and sets the flag to false, matching the
        // stop branch in onClick.
        recorder.release();
        recorder = null;
        tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
        tvRecord.setText("点击说话");
        tvRecord.setTextColor(Color.parseColor("#76A6E3"));
        tvRecord.setTag(false);
    }


    @Override
    public void onSuccess(int actionId, Object object) {
        // Both requests share this callback; the progress dialog from the upload or from
        // submitCustomer is dismissed first.
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        if (actionId == REQUEST_CODE_UPLOAD) {
            uploadFileResult = (UploadFileResult) object;
            // Takes the id and url of the first returned file: the id is sent on submit, the url
            // is used for playback.
            audioId = uploadFileResult.getFiles().get(0).getId();
            audioUrl = uploadFileResult.getFiles().get(0).getUrl();
            ivPaly.setVisibility(View.VISIBLE);
            ivPaly.setMovie(null);
            ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
        } else if (actionId == REQUEST_CODE_SAVEDATA) {
            // A save shows any server message, returns RESULT_OK to the caller and closes the
            // form.
            BaseResult result = (BaseResult) object;
            if (!StringUtils.isEmpty(result.getMessage())) {
                ToastUtil.showToast(this, result.getMessage());
            }
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        DialogUtil.dismissProgress();
        if (actionId == REQUEST_CODE_UPLOAD) {
            Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
        } else if (actionId == REQUEST_CODE_SAVEDATA) {
            DialogUtil.dismissProgress();
            Toast.makeText(this, "客户登记表创建失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
        if (actionId == REQUEST_CODE_UPLOAD) {
            Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
        } else if (actionId == REQUEST_CODE_SAVEDATA) {
            BaseResult result = (BaseResult) object;
            DialogUtil.dismissProgress();
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the answer to PermissionsManager so the pending PermissionsResultAction in onClick
        // receives onGranted or onDenied.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
