/*
 * Collects a commercial new-vehicle customer registration form, either blank or prefilled for
 * editing from a CustomerDto passed in the intent, and sends it to the server. onCreate binds the
 * views and then runs initData, which fills the fields and requests the business member's
 * commercial brand list. Each picker field keeps its display label as text and its code as the
 * view tag, and getCustomerInfo reads those tags back when building the DTO. Brand choices come
 * back from SycPinpaiActivity into dataBrand, while a recording is uploaded on stop, giving
 * audioId for saving and audioUrl for playback. Network replies are routed by request code through
 * onSuccess, onError and onErrorResponse.
 */
package com.taltalia.registform;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.taltalia.common.SycPinpaiActivity;
import com.taltalia.common.model.SycPinpaiChecked;
import com.taltalia.common.model.UploadFileResult;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.AreaDialog;
import com.taltalia.common.widget.ChoiceDictionaryDialog;
import com.taltalia.common.widget.GifView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.VehicleBrandDialog;
import com.taltalia.common.widget.VehicleTypeSycDialog;
import com.taltalia.registform.model.Customer;
import com.taltalia.registform.model.VehicleSycTypeResult;
import com.taltalia.registform.widget.ChoiceCustomerLevelDialog;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerChildDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleSycTypeDto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 创建新车商用车客户登记表
 */
public class CreateCustomerXCSYCActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate so anonymous listeners can show toasts and dialogs without
     * qualifying the outer class.
     */
    private Context context;
    private TitleView titleView;
    private EditText edCustomerName, edCustomerPhone, edCustomerDetailAddress, edRemarks;
    /**
     * These TextViews act as pickers: the text holds the label shown to the user and the tag holds
     * the code that getCustomerInfo sends, so any change to one must update both.
     */
    private TextView tvFirstTime, tvNextTime, tvCustomerLevel, tvVisitType, tvVisitChannel, tvCustomerAddress,
            tvVehicleBrand, tvbuyType, tvTargetType, tvBudget, tvRecord;
    /**
     * Shows either a static play icon as a background or an animated movie while audio plays; the
     * code switches between the two by clearing one and setting the other.
     */
    private GifView ivPaly;//语音播放按钮
    private TextView tvSubmit, tvSave;
    /**
     * Read from intent extras in initData; businessMemberId drives the brand request and becomes
     * the business member on save, and businessQy scopes the area picker.
     */
    private String businessMemberId, businessMemberName, businessQy;//被分配到的商家id
    private ChoiceDictionaryDialog visitTypeDialog, visitChannelDialog, buyTypeDialog, budgetDialog;
    private ChoiceCustomerLevelDialog customerLevelDialog;
    private VehicleBrandDialog vehicleBrandDialog;
    private AreaDialog areaDialog;
    //编辑状态
    private CustomerDto customerDto;

    /**
     * A new instance is created for every recording and released on stop, on a failed start, or in
     * onDestroy if recording is still running.
     */
    private MediaRecorder recorder;

    /**
     * UPLOAD, SAVEDATA and BRAND are network request ids matched in onSuccess and the error
     * callbacks, while CHECK_BRAND is an activity request code matched in onActivityResult.
     */
    private final int REQUEST_CODE_UPLOAD = 1001;
    private final int REQUEST_CODE_SAVEDATA = 1002;
    private final int REQUEST_CODE_CHECK_BRAND = 1003;
    private final int REQUEST_CODE_BRAND = 1005;
    /**
     * Stays null until the brand request returns a non-empty list; it is passed to
     * SycPinpaiActivity as the set to choose from.
     */
    private ArrayList<VehicleSycTypeDto> sycBrandlist;// 品牌返回的对象
    //录音文件id和url
    private String audioId, audioUrl;
    /**
     * Path of the current recording, set in startRecorder and read by uploadRecorder after the
     * recorder stops.
     */
    private String fileName;
    private VehicleTypeSycDialog vehicleTypeSycDialog;//商用车车辆类型

    /**
     * Selected brands, each with its chosen child types; filled from the edit DTO or the brand
     * picker result, required non-empty by checkValue, and flattened into sycpinpai and sycTypeIds
     * on save.
     */
    private ArrayList<SycPinpaiChecked> dataBrand = new ArrayList<>();

    /**
     * Edit mode keeps the datasource of the loaded customer; new records get "android".
     */
    private String dataSourse = "";// 数据来源

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_create_xc_syc);
        context = this;
        // Views must be bound before initData runs, because initData writes into them straight
        // away.
        bindViews();
        initData();
    }

    private void initData() {
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        businessMemberName = getIntent().getStringExtra("businessMemberName");
        businessQy = getIntent().getStringExtra("businessQy");
        if (getIntent().hasExtra("CustomerDto")) {//编辑状态
            // Every label and code pair is restored here so that a field the user leaves untouched
            // is submitted again with its existing code.
            customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
            dataSourse = customerDto.getDatasource();
            edCustomerName.setText(customerDto.getCustomerName());
            edCustomerPhone.setText(customerDto.getPhone());
            tvFirstTime.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));
            tvNextTime.setText(DateUtil.dataFormat(customerDto.getXshfsj(), "yyyy-MM-dd"));
            tvCustomerLevel.setText(customerDto.getCustomerLevelmc());
            // Unlike the other pickers, the level tag is set without an emptiness check.
            tvCustomerLevel.setTag(customerDto.getCustomerLevel());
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
            // Only the display text is restored here, preferring the type names when type ids
            // exist and falling back to the brand name; the selection itself is rebuilt into
            // dataBrand by brandServiceToClientObject.
            if (!TextUtils.isEmpty(customerDto.getSycTypeIds())) {
                tvVehicleBrand.setText(customerDto.getSycTypeNames());
            } else if (!TextUtils.isEmpty(customerDto.getSycpinpai())) {
                tvVehicleBrand.setText(customerDto.getSycpinpaiName());
            }
            if (!TextUtils.isEmpty(customerDto.getSycmbcx())) {
                tvTargetType.setText(customerDto.getSycmbcxName());
                tvTargetType.setTag(customerDto.getSycmbcx());
            }
            if (!TextUtils.isEmpty(customerDto.getGclx())) {
                tvbuyType.setText(customerDto.getGclxmc());
                tvbuyType.setTag(customerDto.getGclx());
            }
            if (!TextUtils.isEmpty(customerDto.getGcys())) {
                tvBudget.setText(customerDto.getGcysmc());
                tvBudget.setTag(customerDto.getGcys());
            }
            if (!TextUtils.isEmpty(customerDto.getBz())) {
                edRemarks.setText(customerDto.getBz());
            }
            // Only the first attachment is used, as the playback URL; audioId is not set here, so
            // getCustomerInfo leaves fj unset unless a new recording is uploaded in this session.
            if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
                audioUrl = customerDto.getFj().get(0);
                ivPaly.setVisibility(View.VISIBLE);
                ivPaly.setMovie(null);
                ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
            }
            brandServiceToClientObject();
        } else {//新建状态
            dataSourse = "android";
        }
        // Runs in both modes; the reply either enables the brand field or disables it with a
        // warning text.
        requestVehicleBrand();
    }

    /**
     * Turns the two-level tree in sycTypeFullNames into SycPinpaiChecked parents with children,
     * appending to dataBrand without clearing it. For example, two brands with 3 and 0 child types
     * give two entries, the first holding 3 children; it is called once, from initData in edit
     * mode.
     */
    private void brandServiceToClientObject() {
        // 客户返回的品牌 转 用户选择的品牌
        if (customerDto.getSycTypeFullNames() != null) {
            for (int i = 0; i < customerDto.getSycTypeFullNames().size(); i++) {
                CustomerChildDto sipf = customerDto.getSycTypeFullNames().get(i);
                SycPinpaiChecked clientAddedCar = new SycPinpaiChecked(
                        sipf.getId(), sipf.getName());

                if (sipf.getChilds() != null) {
                    for (int n = 0; n < sipf.getChilds().size(); n++) {
                        CustomerChildDto subcar = sipf.getChilds().get(n);
                        SycPinpaiChecked subClicentcar = new SycPinpaiChecked(
                                subcar.getId(), subcar.getName());
                        clientAddedCar.getChilds().add(subClicentcar);
                    }
                }
                dataBrand.add(clientAddedCar);
            }
        }
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("创建新车商用车客户登记表");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        edCustomerName = (EditText) findViewById(R.id.edCustomerName);
        edCustomerPhone = (EditText) findViewById(R.id.edCustomerPhone);
        tvFirstTime = (TextView) findViewById(R.id.tvFirstTime);
        tvNextTime = (TextView) findViewById(R.id.tvNextTime);
        tvCustomerLevel = (TextView) findViewById(R.id.tvCustomerLevel);
        tvVisitType = (TextView) findViewById(R.id.tvVisitType);
        tvVisitChannel = (TextView) findViewById(R.id.tvVisitChannel);
        tvCustomerAddress = (TextView) findViewById(R.id.tvCustomerAddress);
        edCustomerDetailAddress = (EditText) findViewById(R.id.edCustomerDetailAddress);
        tvVehicleBrand = (TextView) findViewById(R.id.tvVehicleBrand);
        tvTargetType = (TextView) findViewById(R.id.tvTargetType);
        tvbuyType = (TextView) findViewById(R.id.tvbuyType);
        tvBudget = (TextView) findViewById(R.id.tvBudget);
        tvRecord = (TextView) findViewById(R.id.tvRecord);
        // false means not recording; onClick, checkValue and onDestroy all read this flag back
        // through Boolean.parseBoolean on the tag's string form.
        tvRecord.setTag(false);
        ivPaly = (GifView) findViewById(R.id.ivPaly);
        edRemarks = (EditText) findViewById(R.id.edRemarks);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvSave = (TextView) findViewById(R.id.tvSave);

        tvFirstTime.setOnClickListener(this);
        tvNextTime.setOnClickListener(this);
        tvCustomerLevel.setOnClickListener(this);
        tvVisitType.setOnClickListener(this);
        tvVisitChannel.setOnClickListener(this);
        tvCustomerAddress.setOnClickListener(this);
        tvVehicleBrand.setOnClickListener(this);
        tvTargetType.setOnClickListener(this);
        tvbuyType.setOnClickListener(this);
        tvBudget.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        //解决ScrollView和EditText的滑动冲突
        edRemarks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Walks four parents up from the remarks box and stops that ancestor from
                // intercepting touches so the box can scroll its own text; the depth is tied to
                // the layout nesting, so changing the layout can break this. Returning false lets
                // the EditText still handle the event.
                v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Each dialog is built once here and reused on every tap.
        visitChannelDialog = new ChoiceDictionaryDialog(this);
        visitTypeDialog = new ChoiceDictionaryDialog(this);
        budgetDialog = new ChoiceDictionaryDialog(this);
        customerLevelDialog = new ChoiceCustomerLevelDialog(this);
        buyTypeDialog = new ChoiceDictionaryDialog(this);
        areaDialog = new AreaDialog(this);
        vehicleTypeSycDialog = new VehicleTypeSycDialog(this);
        vehicleBrandDialog = new VehicleBrandDialog(this);
        edCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only warns once the name passes 10 characters; it neither truncates the text nor
                // blocks submission.
                if (edCustomerName.getText().toString().length() > 10) {
                    Toast.makeText(CreateCustomerXCSYCActivity.this, "来访人姓名最多只能输入10个字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(final View v) {
        // Taps that ViewUtils.isDoubleClick reports as repeats are ignored, so a quick double tap
        // cannot send the form twice.
        if (!ViewUtils.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.tvSubmit://提交
                    // 1 submits and 0 stores a draft; both pass through the same checkValue
                    // validation and the same save request.
                    submitCustomer(1);
                    break;
                case R.id.tvSave://暂存
                    submitCustomer(0);
                    break;
                case R.id.tvFirstTime://初次来访时间
                    showDateTimeDialog(context, tvFirstTime, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Calendar.getInstance keeps the current time of day, so picking today
                            // gives a moment slightly before the Date created next and is
                            // accepted, while any later day is rejected.
                            Calendar c = Calendar.getInstance();
                            c.set(Calendar.YEAR, year);
                            c.set(Calendar.MONTH, monthOfYear);
                            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            Date date = new Date();
                            if (c.getTime().getTime() > date.getTime()) {
                                Toast.makeText(context, "请选择之前日期，包含今天", Toast.LENGTH_SHORT).show();
                            } else {
                                tvFirstTime.setText(DateUtil.dataFormat(c.getTime(), "yyyy-MM-dd"));
                            }
                        }
                    });
                    break;
                case R.id.tvNextTime://下次回访时间
                    showDateTimeDialog(context, tvNextTime, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            Calendar c = Calendar.getInstance();
                            c.set(Calendar.YEAR, year);
                            c.set(Calendar.MONTH, monthOfYear);
                            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            Date today = new Date();
                            // DateUtil.compareDate decides here; a negative result, meaning the
                            // picked day lies before today, is rejected.
                            if (DateUtil.compareDate(c.getTime(), today) < 0) {
                                Toast.makeText(context, "请选择今天或以后的日期", Toast.LENGTH_SHORT).show();
                            } else {
                                tvNextTime.setText(DateUtil.dataFormat(c.getTime(), "yyyy-MM-dd"));
                            }
                        }
                    });
                    break;
                case R.id.tvCustomerAddress://所在区域
                    // The area list is scoped by businessQy, and the chosen dictionary id becomes
                    // the tag sent as qy.
                    areaDialog.show(businessQy, new AreaDialog.OnCheckAreaListener() {
                        @Override
                        public void onCheckedArea(String buildName, DictionaryDto dictionaryDto) {
                            tvCustomerAddress.setText(buildName);
                            tvCustomerAddress.setTag(dictionaryDto.getId());
                        }
                    });
                    break;
                case R.id.tvRecord://销售录音
                    // Both recording and storage permissions must be granted before the toggle
                    // runs; a refusal only shows a retry toast and leaves the recording state
                    // unchanged.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{"android.permission.RECORD_AUDIO",
                            "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            // v is tvRecord, whose tag true means a recording is running, so this
                            // branch stops it and starts the upload.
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
                                // The tag is set to true before startRecorder, and if the start
                                // fails, recordFailed sets it back to false.
                                v.setTag(true);
                                startRecorder();
                            }
                        }

                        @Override
                        public void onDenied(String permission) {
                            Toast.makeText(CreateCustomerXCSYCActivity.this, "获取权限失败，请点击重试允许获取", Toast.LENGTH_SHORT).show();
                        }
                    }, true);
                    break;
                case R.id.ivPaly://录音播放
                    palyRecorder((GifView) v);
                    break;
                case R.id.tvVisitType://来访类型
                    // The current label and code are passed in as the preselection; an empty
                    // selection clears both to "", and because the tag is then non-null
                    // getCustomerInfo sends "" for lx.
                    visitTypeDialog.show(CustomerConstants.DLBM.KHLFLX, null, true, false, tvVisitType.getText().toString(), StringUtils.objectToStr(tvVisitType.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                            if (dictionaryList.size() > 0) {
                                tvVisitType.setText(dictionaryList.get(0).getName());
                                tvVisitType.setTag(dictionaryList.get(0).getId());
                            } else {
                                tvVisitType.setText("");
                                tvVisitType.setTag("");
                            }
                            visitTypeDialog.dismiss();
                        }
                    });
                    break;
                case R.id.tvCustomerLevel://客户级别
                    // The level list is requested with the XC_SYC vehicle type code and the
                    // "CREATECUSTOMER" key, and the result uses the same text and tag pattern as
                    // the dictionary pickers.
                    customerLevelDialog.show(
                            VehicleType.XC_SYC.getCode()
                            , "CREATECUSTOMER"
                            , true, false, tvCustomerLevel.getText().toString(), StringUtils.objectToStr(tvCustomerLevel.getTag()), new ChoiceCustomerLevelDialog.OnCheckDicListener() {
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
                case R.id.tvVisitChannel://来访渠道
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
                case R.id.tvTargetType://目标车型
                    vehicleTypeSycDialog.show(VehicleType.XC_SYC, false, new VehicleTypeSycDialog.OnCheckVehicleTypeZTSListener() {
                        @Override
                        public void onCheckedVehicleType(VehicleTypeSycDialog.VehicleTypeZTS vehicleType) {
                            // The label joins the group title with the vehicle type name, while
                            // only the type code goes into the tag.
                            tvTargetType.setText(vehicleType.getTitle() + vehicleType.getVehicleType().getName());
                            tvTargetType.setTag(vehicleType.getVehicleType().getCode());
                        }
                    });
                    break;
                case R.id.tvbuyType://购车类型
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
                    budgetDialog.show(QqyUrlConstants.DictionaryType.vehicleGCYS, true, false, tvBudget.getText().toString(), StringUtils.objectToStr(tvBudget.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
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
                case R.id.tvVehicleBrand://品牌
                    // Passes the current selection and the company brand list; the new selection
                    // returns through onActivityResult under REQUEST_CODE_CHECK_BRAND.
                    Intent intentBoard = new Intent(this, SycPinpaiActivity.class);
                    intentBoard.putExtra("CHECK_BRAND", dataBrand);
                    intentBoard.putExtra("brand_data", sycBrandlist);
                    startActivityForResult(intentBoard, REQUEST_CODE_CHECK_BRAND);
                    break;
            }
        }
    }

    /**
     * 获取商家品牌（公司品牌）
     */
    private void requestVehicleBrand() {
        // The reply is handled under REQUEST_CODE_BRAND in onSuccess; the error callbacks take no
        // local action for this id.
        addReqeust(VehiclepubMobileImp.findVehSycTypeListByBusinessMemberId(REQUEST_CODE_BRAND, businessMemberId, this));
    }

    /**
     * 创建客户
     */
    private void submitCustomer(int ztType) {
        // The progress dialog appears only after validation passes and is dismissed in onSuccess
        // or in either error callback for REQUEST_CODE_SAVEDATA.
        if (checkValue()) {
            DialogUtil.showProgress(context);
            addReqeust(CustomerImp.saveCustomer(getCustomerInfo(ztType), REQUEST_CODE_SAVEDATA, this));
        }
    }

    /**
     * 获取用户输入的信息
     */

    private CustomerDto getCustomerInfo(int ztType) {
        // This local DTO hides the field of the same name and is built fresh on each call, with
        // the field supplying only the id.
        CustomerDto customerDto = new CustomerDto();
        customerDto.setZt(ztType);
        if (this.customerDto != null) {
            customerDto.setId(this.customerDto.getId());
        }
        //车辆类型
        customerDto.setVehStyle(VehicleType.VEHICLE_TYPE_SYC.getCode());
        customerDto.setDatasource(dataSourse);
        customerDto.setCustomerType(Customer.CUSTOMER_TYPE_BUY);//客户类型
        customerDto.setVehType(VehicleType.XC_SYC.getCode());//车辆类型(新车商用车)
        MemberDto memberDto = new MemberDto();//录入人
        memberDto.setId(QqyConstantPool.getID(this));
        customerDto.setMember(memberDto);
        MemberDto businessMemberDto = new MemberDto();//分配到的经销商
        businessMemberDto.setId(businessMemberId);
        customerDto.setBusinessMember(businessMemberDto);

        customerDto.setCustomerName(edCustomerName.getText().toString());
        customerDto.setPhone(edCustomerPhone.getText().toString());
        // Dates are parsed back from the yyyy-MM-dd text shown in the pickers, so the display
        // format and this pattern must match.
        customerDto.setLfsj(DateUtil.getDateFromString(tvFirstTime.getText().toString(), "yyyy-MM-dd"));
        customerDto.setXshfsj(DateUtil.getDateFromString(tvNextTime.getText().toString(), "yyyy-MM-dd"));
        // The level tag is read without a null check; checkValue only makes sure the level text is
        // not empty.
        customerDto.setCustomerLevel(tvCustomerLevel.getTag().toString());
        // A null tag means the picker was never set and the DTO field stays unset, whereas a tag
        // cleared to "" is sent as an empty code.
        if (tvVisitType.getTag() != null) {
            customerDto.setLx(tvVisitType.getTag().toString());
        }
        if (tvVisitChannel.getTag() != null) {
            customerDto.setLdqd(tvVisitChannel.getTag().toString());
        }
        if (tvCustomerAddress.getTag() != null) {
            customerDto.setQyfullname(tvCustomerAddress.getText().toString());
            customerDto.setQy(tvCustomerAddress.getTag().toString());
        }
        customerDto.setAddress(edCustomerDetailAddress.getText().toString());//详细地址

        // Builds two parallel comma-separated strings in dataBrand order: brand codes "A1" and
        // "B2" give "A1,B2", and each brand's getChildIds value is joined in the same way.
        if (dataBrand.size() > 0) {
            String vbstr = "";
            String vbChilds = "";
            for (int i = 0; i < dataBrand.size(); i++) {
                if (i != 0) {
                    vbstr += ",";
                    vbChilds += ",";
                }
                vbstr += dataBrand.get(i).getCode();
                vbChilds += dataBrand.get(i).getChildIds();
            }
            customerDto.setSycpinpai(vbstr);//商用车品牌编号
            customerDto.setSycTypeIds(vbChilds);//商用车子品牌编号
        }

        //目标车型
        if (tvTargetType.getTag() != null) {
            customerDto.setSycmbcx(tvTargetType.getTag().toString());
        }
        if (tvBudget.getTag() != null) {
            customerDto.setGcys(tvBudget.getTag().toString());
        }
        if (tvbuyType.getTag() != null) {
            customerDto.setGclx(tvbuyType.getTag().toString());
        }
        // audioId is non-empty only after an upload succeeds in this session, and startRecorder
        // clears it.
        if (!TextUtils.isEmpty(audioId)) {
            List<String> fjs = new ArrayList<>();
            fjs.add(audioId);
            customerDto.setFj(fjs);
        }
        customerDto.setBz(edRemarks.getText().toString());
        return customerDto;
    }

    /**
     * 输入校验
     */
    private boolean checkValue() {
        // Checks run on the trimmed name, but getCustomerInfo sends the untrimmed text.
        String customerName = edCustomerName.getText().toString().trim();
        if (TextUtils.isEmpty(customerName)) {
            ToastUtil.showToast(context, "请输入来访客户姓名");
            return false;
        }
        if (!PatternUtil.isChineseChar(customerName)) {
            ToastUtil.showToast(context, "请输入来访客户的中文名");
            return false;
        }

        String phone = edCustomerPhone.getText().toString().trim();
        // Only the length is checked: exactly 11 characters are required, with no check on the
        // digits.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.showToast(context, "请输入正确的来访客户电话");
            return false;
        }
        if (TextUtils.isEmpty(tvFirstTime.getText().toString())) {
            ToastUtil.showToast(context, "请选择初次来访时间");
            return false;
        }
        if (TextUtils.isEmpty(tvNextTime.getText().toString())) {
            ToastUtil.showToast(context, "请选择下次回访时间");
            return false;
        }
        // A plain string comparison is enough because both values are zero-padded yyyy-MM-dd text,
        // where text order matches date order; equal dates are allowed.
        if (tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString()) > 0) {
            ToastUtil.showToast(context, "下次回访时间不能早于初次来访时间");
            return false;
        }
        if (TextUtils.isEmpty(tvCustomerLevel.getText().toString())) {
            ToastUtil.showToast(context, "请选择客户级别");
            return false;
        }

        if (dataBrand.size() == 0) {
            ToastUtil.showToast(context, "请选择车辆品牌");
            return false;
        }

        // Saving is blocked while a recording is still running, since that audio has not been
        // uploaded yet.
        if (tvRecord.getTag() != null) {
            if (Boolean.parseBoolean(tvRecord.getTag().toString())) {
                Toast.makeText(context, "正在录音！", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * 上传录音文件
     */
    private void uploadRecorder() {
        // The progress dialog is dismissed when REQUEST_CODE_UPLOAD succeeds or fails.
        DialogUtil.showProgress(this, "上传中...");
        addReqeust(FileMobileImp.uploadFile(REQUEST_CODE_UPLOAD, new File(fileName), this));
    }

    /**
     * 停止录音
     */
    private void stopRecorder() {
        // MediaRecorder.stop throws if no valid audio was captured, for example when stopped right
        // after starting; the catch releases the recorder, shows a storage message and skips the
        // upload.
        try {
            recorder.stop();
            recorder.release();
            uploadRecorder();
        } catch (Exception exception) {
            recorder.release();
            Toast.makeText(this, "手机空间不足", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 录音开启
     */
    private void startRecorder() {
        // Clearing the old audio first means a failed or abandoned recording leaves no attachment
        // and hides the play button.
        audioId = "";
        audioUrl = "";//清空录音
        ivPaly.setPaused(true);
        ivPaly.setVisibility(View.GONE);
        // A new file path is taken for each recording, so fileName always refers to the most
        // recent one.
        fileName = QqyConstantPool.armNewPath();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order, source then format then encoder then output file, before
        // prepare; the AMR_NB format and encoder are set as a pair.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(fileName);
        try {
            recorder.prepare();
            recorder.start();
        } catch (RuntimeException e) {
            e.printStackTrace();
            recordFailed();
        } catch (IOException e) {
            e.printStackTrace();
            recordFailed();
        }
    }

    /**
     * Puts the button back into its idle look and flag, the same state the manual stop branch in
     * onClick leaves.
     */
    private void recordFailed() {
        recorder.release();
        tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
        tvRecord.setText("点击说话");
        tvRecord.setTextColor(Color.parseColor("#76A6E3"));
        tvRecord.setTag(false);
    }

    /**
     * Recreated on each play and released in onDestroy.
     */
    public MediaPlayer mediaPlayer;

    /**
     * 播放录音
     */
    private void palyRecorder(final GifView playIcon) {
        // A tap during playback stops it; any other tap builds a new player for the current
        // audioUrl.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlay();
        } else {
            ivPaly.setBackgroundDrawable(null);
            ivPaly.setMovieResource(R.mipmap.v94_icon_audio_paly_anim);
            playIcon.setPaused(false);
            // The previous player is released before it is replaced, so only one player holds
            // audio resources at a time.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.reset();
            try {
                // The stream URL is FILEHTTPURL followed by the relative audioUrl returned by the
                // upload or the edit DTO.
                mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL + audioUrl);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                // Preparation is asynchronous: onPrepared starts playback, and the completion
                // listener below puts back the static icon.
                mediaPlayer.prepareAsync();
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
        super.onPause();
        // The play button's visibility is re-derived from whether any audio URL is currently
        // known.
        if (TextUtils.isEmpty(audioUrl)) {
            ivPaly.setVisibility(View.GONE);
        } else {
            ivPaly.setVisibility(View.VISIBLE);
        }
        // Playback stops whenever the screen is paused.
        stopPlay();
    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        // The static icon is restored whether or not anything was playing.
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

    @Override
    public void onDestroy() {
        // If a recording is still running at destruction, it is stopped, ignoring a
        // RuntimeException, and released without being uploaded.
        if (Boolean.parseBoolean(tvRecord.getTag().toString())) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
        }
        // Setting the reference to null after release keeps later calls from touching a released
        // player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(int requestId, Object object) {
        super.onSuccess(requestId, object);
        // The progress dialog is dismissed for every success, including the brand request, which
        // never showed one.
        DialogUtil.dismissProgress();
        switch (requestId) {
            case REQUEST_CODE_UPLOAD:
                UploadFileResult resultUpload = (UploadFileResult) object;
                // Only the first returned file is used, giving the id for fj and the URL for
                // playback.
                audioId = resultUpload.getFiles().get(0).getId();
                audioUrl = resultUpload.getFiles().get(0).getUrl();
                ivPaly.setVisibility(View.VISIBLE);
                ivPaly.setMovie(null);
                ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
                break;
            case REQUEST_CODE_SAVEDATA:
                BaseResult resultSavedata = (BaseResult) object;
                if (!StringUtils.isEmpty(resultSavedata.getMessage())) {
                    ToastUtil.showToast(this, resultSavedata.getMessage());
                }
                // RESULT_OK tells the caller a save happened before this screen closes.
                setResult(RESULT_OK);
                finish();
                break;

            case REQUEST_CODE_BRAND:
                VehicleSycTypeResult objectresult = (VehicleSycTypeResult) object;
                // A non-empty list enables the brand field; an empty list disables it and shows a
                // red notice instead of a selection.
                if (objectresult != null) {
                    if (objectresult.getResult() != null && objectresult.getResult().size() > 0) {
                        sycBrandlist = (ArrayList<VehicleSycTypeDto>) objectresult.getResult();
                        tvVehicleBrand.setEnabled(true);
                        tvVehicleBrand.setClickable(true);
                    } else {
                        sycBrandlist = null;
                        tvVehicleBrand.setText("该公司未设置品牌");
                        tvVehicleBrand.setTextColor(ContextCompat.getColor(this, R.color.redf7));
                        tvVehicleBrand.setEnabled(false);
                        tvVehicleBrand.setClickable(false);
                    }
                }
                break;

        }
    }

    @Override
    public void onErrorResponse(int requestId, VolleyError volleyError) {
        super.onErrorResponse(requestId, volleyError);
        // Only the upload and save requests get local handling here; a failed brand request shows
        // nothing from this class.
        if (requestId == REQUEST_CODE_UPLOAD) {
            DialogUtil.dismissProgress();
            ToastUtil.showToast(this, "上传失败！");
        } else if (requestId == REQUEST_CODE_SAVEDATA) {
            DialogUtil.dismissProgress();
            Toast.makeText(this, "客户登记表创建失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int requestId, Object object) {
        super.onError(requestId, object);
        if (requestId == REQUEST_CODE_UPLOAD) {
            DialogUtil.dismissProgress();
            ToastUtil.showToast(this, "上传失败！");
        } else if (requestId == REQUEST_CODE_SAVEDATA) {
            // Here the error payload is treated as a BaseResult, and the server's message is shown
            // to the user.
            BaseResult result = (BaseResult) object;
            DialogUtil.dismissProgress();
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result replaces the selection; backing out of the picker keeps the previous
        // one.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHECK_BRAND) {
                // Cleared first so the returned list fully replaces the old selection instead of
                // being added to it.
                dataBrand.clear();
                dataBrand.addAll((ArrayList<SycPinpaiChecked>) data.getSerializableExtra("CHECK_BRAND"));
                String vbstr = "";
                for (int i = 0; i < dataBrand.size(); i++) {
                    if (i != 0) {
                        vbstr += ",";
                    }
                    // The label lists brand names with a child count in brackets when children
                    // exist; brands X with 2 children and Y with none show as "X(2),Y".
                    vbstr += dataBrand.get(i).getName();
                    if (dataBrand.get(i).getChilds().size() > 0) {
                        vbstr += "(" + dataBrand.get(i).getChilds().size() + ")";
                    }
                }
                tvVehicleBrand.setText(vbstr);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards results to PermissionsManager, which then calls the pending onGranted or
        // onDenied from the recording request.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
