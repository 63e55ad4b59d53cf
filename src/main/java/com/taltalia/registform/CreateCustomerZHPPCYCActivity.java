/*
 * Builds, or edits, a customer registration record for one vehicle type, and sends it to the
 * server. The record holds name, phone, visit dates, several dictionary-picked choices, an area,
 * intended brands, remarks and an optional voice note. Each picker stores its result on a
 * TextView: the shown name goes in the text and the code or id goes in the tag, and
 * getCustomerInfo reads those tags back when it builds the DTO. When the intent carries a
 * CustomerDto, initData fills the views from it and its id is copied into the DTO that is sent. A
 * voice note is recorded to a local file and uploaded. The returned id and url are kept in audioId
 * and audioUrl, which serve both playback and the saved attachment list. Results of both requests
 * come back through onSuccess, onErrorResponse and onError, and the request code tells them apart.
 */
package com.taltalia.registform;

import android.Manifest;
import android.app.Activity;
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
import com.taltalia.common.model.UploadFileResult;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.request.FileMobileImp;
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
import com.taltalia.common.widget.VehicleCYCBrandDialog;
import com.taltalia.registform.model.Customer;
import com.taltalia.registform.widget.ChoiceCustomerLevelDialog;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleTypeDto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One onClick serves every tappable view registered in bindViews. The BaseActivity callbacks
 * receive the results of requests handed to addReqeust.
 */
public class CreateCustomerZHPPCYCActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to the activity itself in onCreate, then used for toasts, dialogs and the progress
     * indicator.
     */
    private Context context;
    private TitleView titleView;
    private EditText edCustomerName;
    private EditText edCustomerPhone;
    private TextView tvFirstTime;
    private TextView tvNextTime;
    private TextView tvCustomerLevel;
    private TextView tvVisitType;
    private TextView tvVisitChannel;
    private TextView tvCustomerAddress;
    private EditText edCustomerDetailAddress;
    private TextView tvVehicleModels;
    private TextView tvVehicleLevel;
    private TextView tvbuyType;
    private TextView tvBudget;
    private TextView tvRecord;
    private GifView ivPaly;
    private EditText edRemarks;
    private TextView tvSubmit;
    private TextView tvSave;

    /**
     * Picker dialogs are created once in bindViews and reused on every tap of their field. On each
     * show they get the field's current text and tag, so the previous choice is passed back in.
     */
    private ChoiceDictionaryDialog buyTypeDialog;
    private ChoiceDictionaryDialog budgetDialog;
    private AreaDialog areaDialog;
    private VehicleCYCBrandDialog vehicleCYCBrandDialog;
    private ChoiceCustomerLevelDialog customerLevelDialog;
    private ChoiceDictionaryDialog customerChannelDialog;
    private ChoiceDictionaryDialog visitTypeDialog;
    private ChoiceDictionaryDialog vehicleLevelDialog;

    /**
     * Request codes passed to addReqeust and compared in the callbacks to route each result. The
     * two values must stay distinct.
     */
    private static final int REQUEST_CODE_UPLOAD = 1001;
    private static final int REQUEST_CODE_SAVEDATA = 1002;
    /**
     * Non-null only when the screen was opened with an existing record. Its id is the only value
     * getCustomerInfo copies from it.
     */
    private CustomerDto customerDto;
    private String datasource;
    /**
     * Taken from intent extras and possibly null. businessMemberId becomes the business member's
     * id in the saved DTO, and businessQy is handed to the area dialog.
     */
    private String businessMemberId;
    private String businessQy;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindViews must run before initData, because initData writes into the view fields that
        // bindViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_create_xc_cyc);
        this.context = this;
        bindViews();
        initData();
    }

    private void initData() {
        // getStringExtra returns null when the extra is absent. A null businessMemberId is then
        // sent as a MemberDto with a null id.
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        businessQy = getIntent().getStringExtra("businessQy");
        // Edit mode: every view is prefilled from the passed record.
        if(getIntent().hasExtra("CustomerDto")){
            customerDto = (CustomerDto)getIntent().getSerializableExtra("CustomerDto");
            datasource = customerDto.getDatasource();
            edCustomerName.setText(customerDto.getCustomerName());
            edCustomerPhone.setText(customerDto.getPhone());
            // Dates are shown as yyyy-MM-dd. getCustomerInfo parses them back with the same
            // pattern, and checkValue compares them as text, so the format must stay zero-padded
            // year-month-day.
            tvFirstTime.setText(DateUtil.dataFormat(customerDto.getLfsj(),"yyyy-MM-dd"));
            tvNextTime.setText(DateUtil.dataFormat(customerDto.getXshfsj(),"yyyy-MM-dd"));
            tvCustomerLevel.setText(customerDto.getCustomerLevelmc());
            // The level tag is set with no emptiness check, unlike the optional fields below.
            // checkValue requires only that the level text is non-empty.
            tvCustomerLevel.setTag(customerDto.getCustomerLevel());
            // Each optional field is filled only when its code is non-empty. Otherwise its tag
            // stays null, and getCustomerInfo leaves that property unset.
            if(!TextUtils.isEmpty(customerDto.getLx())){
                tvVisitType.setText(customerDto.getLxmc());
                tvVisitType.setTag(customerDto.getLx());
            }
            if(!TextUtils.isEmpty(customerDto.getLdqd())){
                tvVisitChannel.setText(customerDto.getLdqdmc());
                tvVisitChannel.setTag(customerDto.getLdqd());
            }
            if(!TextUtils.isEmpty(customerDto.getQy())){
                tvCustomerAddress.setText(customerDto.getQyfullname());
                tvCustomerAddress.setTag(customerDto.getQy());
            }
            if(!TextUtils.isEmpty(customerDto.getAddress())){
                edCustomerDetailAddress.setText(customerDto.getAddress());
            }
            if(!TextUtils.isEmpty(customerDto.getBrandIds())){
                tvVehicleModels.setText(customerDto.getBrandNames());
                tvVehicleModels.setTag(customerDto.getBrandIds());
            }
            if(!TextUtils.isEmpty(customerDto.getCljb())){
                tvVehicleLevel.setText(customerDto.getCljbmc());
                tvVehicleLevel.setTag(customerDto.getCljb());
            }
            if(!TextUtils.isEmpty(customerDto.getGclx())){
                tvbuyType.setText(customerDto.getGclxmc());
                tvbuyType.setTag(customerDto.getGclx());
            }
            if(!TextUtils.isEmpty(customerDto.getGcys())){
                tvBudget.setText(customerDto.getGcysmc());
                tvBudget.setTag(customerDto.getGcys());
            }
            if(!TextUtils.isEmpty(customerDto.getBz())){
                edRemarks.setText(customerDto.getBz());
            }
            // Only the first attachment is used, as the playback path; palyRecorder appends it to
            // FILEHTTPURL. The play icon is shown in its static state.
            if(customerDto.getFj()!=null && customerDto.getFj().size()>0){
                audioUrl = customerDto.getFj().get(0);
                ivPaly.setVisibility(View.VISIBLE);
                ivPaly.setMovie(null);
                ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
            }
            // Warns on every change while the name is longer than 10 characters but does not cut
            // the text. checkValue adds no length rule of its own. This watcher is attached only
            // in the edit branch.
            edCustomerName.addTextChangedListener(new TextWatcher(){
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(edCustomerName.getText().toString().length()>10){
                        Toast.makeText(CreateCustomerZHPPCYCActivity.this,"来访人姓名最多只能输入10个字",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }else{
            // New record: no id is copied, and customerDto stays null.
            datasource = "android";
        }
    }

    /**
     * Looks up all views, registers this activity as their click listener and creates the picker
     * dialogs. initData depends on all of this.
     */
    private void bindViews() {
        titleView = (TitleView)findViewById(R.id.view_title);
        titleView.setTitle("创建综合品牌客户登记表");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        edCustomerName = (EditText)findViewById(R.id.edCustomerName);
        edCustomerPhone = (EditText)findViewById(R.id.edCustomerPhone);
        tvFirstTime = (TextView)findViewById(R.id.tvFirstTime);
        tvNextTime = (TextView)findViewById(R.id.tvNextTime);
        tvCustomerLevel = (TextView)findViewById(R.id.tvCustomerLevel);
        tvVisitType = (TextView)findViewById(R.id.tvVisitType);
        tvVisitChannel = (TextView)findViewById(R.id.tvVisitChannel);
        tvCustomerAddress = (TextView)findViewById(R.id.tvCustomerAddress);
        edCustomerDetailAddress = (EditText)findViewById(R.id.edCustomerDetailAddress);
        tvVehicleModels = (TextView)findViewById(R.id.tvVehicleModels);
        tvVehicleLevel = (TextView)findViewById(R.id.tvVehicleLevel);
        tvbuyType = (TextView)findViewById(R.id.tvbuyType);
        tvBudget = (TextView)findViewById(R.id.tvBudget);
        tvRecord = (TextView)findViewById(R.id.tvRecord);
        // The tag holds the recording state as a Boolean, with false meaning idle. onClick,
        // checkValue and onDestroy read it through Boolean.parseBoolean(getTag().toString()), so
        // it must never be null.
        tvRecord.setTag(false);
        ivPaly = (GifView)findViewById(R.id.ivPaly);
        edRemarks = (EditText)findViewById(R.id.edRemarks);
        tvSubmit = (TextView)findViewById(R.id.tvSubmit);
        tvSave = (TextView)findViewById(R.id.tvSave);

        tvFirstTime.setOnClickListener(this);
        tvNextTime.setOnClickListener(this);
        tvCustomerLevel.setOnClickListener(this);
        tvVisitType.setOnClickListener(this);
        tvVisitChannel.setOnClickListener(this);
        tvCustomerAddress.setOnClickListener(this);
        tvVehicleModels.setOnClickListener(this);
        tvVehicleLevel.setOnClickListener(this);
        tvbuyType.setOnClickListener(this);
        tvBudget.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // Returning false leaves the touch to the EditText itself, so cursor placement and its own
        // scrolling still work. The parent chain assumes at least four ancestors in the layout.
        edRemarks.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // keep the enclosing scroll container from taking over touches on the remarks field
                v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // One dialog instance per field, so each field's picker is independent of the others.
        visitTypeDialog = new ChoiceDictionaryDialog(this);
        budgetDialog = new ChoiceDictionaryDialog(this);
        customerChannelDialog = new ChoiceDictionaryDialog(this);
        customerLevelDialog = new ChoiceCustomerLevelDialog(this);
        buyTypeDialog = new ChoiceDictionaryDialog(this);
        vehicleLevelDialog = new ChoiceDictionaryDialog(this);
        areaDialog = new AreaDialog(this);
        vehicleCYCBrandDialog = new VehicleCYCBrandDialog(this);
    }


    @Override
    public void onClick(View v) {
        // Taps that ViewUtils.isDoubleClick reports as repeated are dropped entirely, so a quick
        // double tap on submit sends only one save.
        if (!ViewUtils.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.tvSubmit:
                    {
                        // opType 1 (submit) and 0 (save) are stored as the DTO's zt in
                        // getCustomerInfo. Otherwise both buttons follow the same
                        // validate-and-send path.
                        submitCustomer(1);
                    }
                    break;
                case R.id.tvFirstTime: {
                    showDateTimeDialog(context, tvFirstTime, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Calendar.getInstance keeps the current time of day, and only year,
                            // month and day are replaced. Picking today yields a moment a few
                            // milliseconds before currDate, so it passes. Picking tomorrow lies
                            // about a day ahead and is refused, and the field keeps its old text.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            Date currDate = new Date();
                            if (calendar.getTime().getTime()>currDate.getTime()) {
                                Toast.makeText(context, "请选择之前日期，包含今天", Toast.LENGTH_SHORT).show();
                            } else {
                                tvFirstTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                            }
                        }
                    });
                }
                break;
                case R.id.tvNextTime: {
                    showDateTimeDialog(context, tvNextTime, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            Date currDate = new Date();
                            // Picks that DateUtil.compareDate orders before now are refused with a
                            // toast, and the field keeps its previous value. Otherwise the date is
                            // written in the same yyyy-MM-dd format.
                            if (DateUtil.compareDate(calendar.getTime(),currDate)<0) {
                                Toast.makeText(context, "请选择今天或以后的日期", Toast.LENGTH_SHORT).show();
                            } else {
                                tvNextTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                            }
                        }
                    });
                }
                break;
                case R.id.tvCustomerAddress:
                {
                    // The dialog starts from businessQy. It reports a display name, stored as
                    // text, and a DictionaryDto whose id becomes the tag sent as qy.
                    areaDialog.show(businessQy, new AreaDialog.OnCheckAreaListener() {
                        @Override
                        public void onCheckedArea(String cityName, DictionaryDto area) {
                            tvCustomerAddress.setText(cityName);
                            tvCustomerAddress.setTag(area.getId());
                        }
                    });
                }
                break;
                case R.id.tvRecord:
                {
                    // The recording toggle runs only after both storage-write and microphone
                    // permissions are granted. On denial only a toast is shown and the button
                    // state is unchanged.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO},
                            new PermissionsResultAction() {
                        /**
                         * Called when the permission has been granted.
                         */
                        @Override
                        public void onGranted() {
                            // v is tvRecord. A true tag means a recording is running, so this tap
                            // restores the idle look and stops and uploads. Otherwise it switches
                            // to the active look and starts recording. The tag is flipped before
                            // start; if startRecorder fails, resetRecordButton sets it back to
                            // false.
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

                        /**
                         * Called when the permission has been denied.
                         *
                         * @param permission the permission that has been denied.
                         */
                        @Override
                        public void onDenied(String permission) {
                            Toast.makeText(CreateCustomerZHPPCYCActivity.this,"获取权限失败，请点击重试允许获取",Toast.LENGTH_SHORT).show();
                        }
                    }, true);

                }
                break;
                case R.id.ivPaly:{
                    // v is ivPaly, so the cast holds and palyRecorder gets the same view it also
                    // reaches through the field.
                    palyRecorder((GifView)v);
                }
                break;
                case R.id.tvSave:
                    {
                        submitCustomer(0);
                    }
                    break;
                case R.id.tvVisitType:
                    // Same pattern as the other dictionary fields. The current text and tag are
                    // passed in, only the first returned item is used, and its name and id go to
                    // text and tag. An empty selection sets the tag to "" rather than null, so
                    // getCustomerInfo then sends an empty code instead of leaving it unset.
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
                case R.id.tvCustomerLevel:
                    // The level dialog is scoped by the XC_CYC vehicle type code and the
                    // "CREATECUSTOMER" string. Its result is handled the same way as the
                    // dictionary pickers.
                    customerLevelDialog.show(VehicleType.XC_CYC.getCode(), "CREATECUSTOMER", true, false, tvCustomerLevel.getText().toString(), StringUtils.objectToStr(tvCustomerLevel.getTag()), new ChoiceCustomerLevelDialog.OnCheckDicListener() {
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
                case R.id.tvVisitChannel:
                    customerChannelDialog.show(QqyUrlConstants.DictionaryType.LDQD, true, false, tvVisitChannel.getText().toString(), StringUtils.objectToStr(tvVisitChannel.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                            if (dictionaryList.size() > 0) {
                                tvVisitChannel.setText(dictionaryList.get(0).getName());
                                tvVisitChannel.setTag(dictionaryList.get(0).getId());
                            } else {
                                tvVisitChannel.setText("");
                                tvVisitChannel.setTag("");
                            }
                            customerChannelDialog.dismiss();
                        }
                    });
                    break;
                case R.id.tvVehicleModels:
                {
                    vehicleCYCBrandDialog.show(tvVehicleModels, new VehicleCYCBrandDialog.OnCheckVehicleTypeistener() {
                        @Override
                        public void onCheckedVehicleType(List<VehicleTypeDto> data) {
                            // Joins ids and names with commas in matching order. For example, two
                            // brands with ids a and b and names X and Y give "a,b" and "X,Y". An
                            // empty list gives "" for both, which clears the field, and checkValue
                            // then stops at the brand check.
                            String brandIds = "";
                            String brandNames = "";
                            if (data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    if (i > 0) {
                                        brandIds += ",";
                                        brandNames += ",";
                                    }
                                    brandIds += data.get(i).getId();
                                    brandNames += data.get(i).getTreeName();
                                }
                            }
                            tvVehicleModels.setText(brandNames);
                            tvVehicleModels.setTag(brandIds);
                        }
                    });
                }
                break;
                case R.id.tvVehicleLevel:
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
                case R.id.tvbuyType:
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
                case R.id.tvBudget:
                    budgetDialog.show(QqyUrlConstants.DictionaryType.GCYS_XC, true, false, tvBudget.getText().toString(), StringUtils.objectToStr(tvBudget.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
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
                default:
                    break;
            }
        }
    }

    /**
     * Nothing is sent unless checkValue passes. The progress indicator stays up until a
     * REQUEST_CODE_SAVEDATA callback dismisses it.
     */
    private void submitCustomer(int opType) {
        if (checkValue()) {
            DialogUtil.showProgress(context);
            addReqeust(CustomerImp.saveCustomer(getCustomerInfo(opType), REQUEST_CODE_SAVEDATA, CreateCustomerZHPPCYCActivity.this));
        }
    }

    /**
     * A fresh DTO is built from the current view state every time, rather than by changing the DTO
     * that was passed in.
     */
    private CustomerDto getCustomerInfo(int opType) {
        CustomerDto customer = new CustomerDto();
        // Carries opType: 1 from the submit button, 0 from the save button.
        customer.setZt(opType);
        if(customerDto!=null){
            customer.setId(customerDto.getId());
        }
        // Vehicle style, datasource, customer type and vehicle type are fixed values for this
        // screen, whatever the passed record held.
        customer.setVehStyle(VehicleType.VEHICLE_TYPE_CYC.getCode());
        customer.setDatasource("android");
        customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);
        customer.setVehType(VehicleType.XC_CYC.getCode());
        MemberDto memberDto = new MemberDto();
        // The member is the logged-in user's id from QqyConstantPool; the business member comes
        // from the intent.
        memberDto.setId(QqyConstantPool.getID(this));
        customer.setMember(memberDto);
        MemberDto businessDto = new MemberDto();
        businessDto.setId(businessMemberId);
        customer.setBusinessMember(businessDto);
        customer.setCustomerName(edCustomerName.getText().toString());
        customer.setPhone(edCustomerPhone.getText().toString());
        // Dates are parsed back from the yyyy-MM-dd text. checkValue has already ensured neither
        // text is empty.
        customer.setLfsj(DateUtil.getDateFromString(tvFirstTime.getText().toString(),"yyyy-MM-dd"));
        customer.setXshfsj(DateUtil.getDateFromString(tvNextTime.getText().toString(),"yyyy-MM-dd"));
        // Every path that sets level text also sets its tag. Because checkValue requires non-empty
        // text, a tag is present here.
        customer.setCustomerLevel(tvCustomerLevel.getTag().toString());
        // A null tag means the field was never filled, so the property stays unset. An
        // empty-string tag from a cleared picker is sent as is.
        if(tvVisitType.getTag()!=null){
            customer.setLx(tvVisitType.getTag().toString());
        }
        if(tvVisitChannel.getTag()!=null){
            customer.setLdqd(tvVisitChannel.getTag().toString());
        }
        if(tvCustomerAddress.getTag()!=null){
            // The area's display name and its id are sent together, and only when an area was
            // picked.
            customer.setQyfullname(tvCustomerAddress.getText().toString());
            customer.setQy(tvCustomerAddress.getTag().toString());
        }
        customer.setAddress(edCustomerDetailAddress.getText().toString());
        // Brands are tested by text, not tag. The brand callback and initData always set both
        // together.
        if(!TextUtils.isEmpty(tvVehicleModels.getText().toString())){
            customer.setBrandIds(tvVehicleModels.getTag().toString());
            customer.setBrandNames(tvVehicleModels.getText().toString());
        }
        if(tvVehicleLevel.getTag()!=null){
            customer.setCljb(tvVehicleLevel.getTag().toString());
        }
        if(tvBudget.getTag()!=null){
            customer.setGcys(tvBudget.getTag().toString());
        }
        if(tvbuyType.getTag()!=null){
            customer.setGclx(tvbuyType.getTag().toString());
        }
        // audioId is non-empty only after an upload in this session succeeded. startRecorder
        // clears it before each new recording.
        if(!TextUtils.isEmpty(audioId)){
            List<String> fjList = new ArrayList<String>();
            fjList.add(audioId);
            customer.setFj(fjList);
        }
        customer.setBz(edRemarks.getText().toString());
        return customer;
    }

    /**
     * Checks run in a fixed order. The first failure shows its toast and the method returns false,
     * so only one message appears per attempt.
     */
    private boolean checkValue() {
        boolean isSuccess = false;
        String name= edCustomerName.getText().toString().trim();
        if(TextUtils.isEmpty(name))
        {
            ToastUtil.showToast(context,"请输入来访客户姓名");
        }
        else if(!PatternUtil.isChineseChar(name))
        {
            ToastUtil.showToast(context,"请输入来访客户的中文名");
        }
        else
        {
            String phone = edCustomerPhone.getText().toString().trim();
            // The only phone rule here is a trimmed length of exactly 11 characters. Content is
            // not checked beyond that.
            if(TextUtils.isEmpty(phone) || phone.length()!=11)
            {
                ToastUtil.showToast(context,"请输入正确的来访客户电话");
            }
            else
            {
                if(TextUtils.isEmpty(tvFirstTime.getText().toString())){
                    ToastUtil.showToast(context,"请选择初次来访时间");
                }else if(TextUtils.isEmpty(tvNextTime.getText().toString())){
                    ToastUtil.showToast(context,"请选择下次回访时间");
                }
                else if(tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString())>0){
                    ToastUtil.showToast(context,"下次回访时间不能早于初次来访时间");
                }
                else if(TextUtils.isEmpty(tvCustomerLevel.getText().toString())){
                    ToastUtil.showToast(context,"请选择客户级别");
                }
                else if(TextUtils.isEmpty(tvVehicleModels.getText())){
                    ToastUtil.showToast(context,"请选择意向品牌");
                }else if(tvRecord.getTag()!=null && Boolean.parseBoolean(tvRecord.getTag().toString())){
                    Toast.makeText(context,"正在录音！",Toast.LENGTH_SHORT).show();
                }
                else{
                    isSuccess = true;
                }
            }
        }
        return isSuccess;
    }

    /**
     * The current recorder, or null after resetRecordButton. onDestroy uses it to stop a recording
     * that is still running.
     */
    private MediaRecorder recorder;
    /**
     * A new local path from armNewPath for each recording. uploadRecorder sends the file at this
     * path.
     */
    private String fileName;
    /**
     * audioId is the server id of the uploaded clip and is saved as the attachment. audioUrl is
     * the path appended to FILEHTTPURL for playback; it comes from the upload result or from the
     * edited record.
     */
    private String audioId;
    private String audioUrl;

    private void uploadRecorder()
    {
        // Progress stays visible until onSuccess or one of the error callbacks handles
        // REQUEST_CODE_UPLOAD.
        DialogUtil.showProgress(this,"上传中...");
        addReqeust(FileMobileImp.uploadFile(REQUEST_CODE_UPLOAD, new File(fileName),this));
    }

    /**
     * Only a successful stop and release leads to uploading the file at fileName. If stop throws,
     * the recorder is released, the toast is shown and nothing is uploaded.
     */
    private void stopRecorder() {
        // stop must come before release, and only a finished file should be uploaded.
        try{
        recorder.stop();
        recorder.release();
        uploadRecorder();
        }catch(Exception e){
            recorder.release();
            Toast.makeText(this,"手机空间不足",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The previous clip's id and url are cleared, and the play icon is hidden, so nothing stale
     * can be played or saved until the new upload succeeds.
     */
    private void startRecorder() {
        audioId = "";
        audioUrl = "";
        ivPaly.setPaused(true);
        ivPaly.setVisibility(View.GONE);
        fileName = QqyConstantPool.armNewPath();
        recorder = new MediaRecorder();
        // MediaRecorder requires this order: source, then format, then encoder, then output file,
        // all before prepare, with start only after prepare. AMR narrowband is used for both
        // container and encoder.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(fileName);
        try {
            recorder.prepare();
            recorder.start();
        } catch (RuntimeException e) {
            e.printStackTrace();
            resetRecordButton();
        } catch (IOException e) {
            e.printStackTrace();
            resetRecordButton();
        }
    }

    /**
     * The field is nulled after release so that onDestroy does not touch a released recorder.
     */
    private void resetRecordButton() {
        recorder.release();
        recorder = null;
        tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
        tvRecord.setText("点击说话");
        tvRecord.setTextColor(Color.parseColor("#76A6E3"));
        tvRecord.setTag(false);
    }

    /**
     * At most one player is kept at a time. palyRecorder releases the old one before creating the
     * next, and onDestroy releases the last.
     */
    public MediaPlayer mediaPlayer;
    /**
     * playIcon is the same view as ivPaly, passed in from onClick. A tap while playing stops
     * playback; otherwise the previous player is released and a new one streams the file at
     * FILEHTTPURL plus audioUrl.
     */
    private void palyRecorder(GifView playIcon){
        if (mediaPlayer!=null && mediaPlayer.isPlaying()) {
            stopPlay();
        }else{
            // Shows the animated icon while the clip loads and plays. The completion listener and
            // stopPlay switch it back to the static image.
            ivPaly.setBackgroundDrawable(null);
            ivPaly.setMovieResource(R.mipmap.v94_icon_audio_paly_anim);
            playIcon.setPaused(false);
                // Releases the previous player's native resources before it is replaced.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.reset();// 重置为idle状态
                try {
                    // Streams from the server address joined with audioUrl; no local file is
                    // played.
                    mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL + audioUrl);
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();// 开始播放
                        }
                    });
                    // Preparation runs asynchronously, so the UI thread does not wait on the
                    // network. Playback begins in the onPrepared listener set just above.
                    mediaPlayer.prepareAsync();// 指向mediaPlayer处于准备状态
                    // On completion the icon returns to its static image. The player is kept, and
                    // the next tap releases it.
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
        // Leaving the screen hides the play icon and stops or resets playback through stopPlay.
        ivPaly.setVisibility(View.GONE);
        stopPlay();
    }


    @Override
    public void onDestroy() {
        // The recorder is stopped only while the tag says a recording is running. stop can throw a
        // RuntimeException, which is logged, and release still runs afterwards.
        if (recorder != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        // Releases the player whatever state it is in.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cleanup runs before super.onDestroy.
        super.onDestroy();
    }

    /**
     * The icon is always reset to static. stop() is called only when the player exists and is
     * playing; a player still preparing is reset, so the clip does not start after the screen
     * left.
     */
    private void stopPlay() {
        ivPaly.setPaused(true);
        ivPaly.setMovie(null);
        ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.stop();// 停止播放
        } else if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }


    @Override
    public void onSuccess(int actionId, Object object) {
        // The progress indicator is dismissed for every successful request, whichever code it
        // carries.
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        if (actionId == REQUEST_CODE_UPLOAD) {
            UploadFileResult result = (UploadFileResult)object;
            // Only the first returned file is used. Its id becomes the attachment and its url
            // becomes the playback path.
            audioId = result.getFiles().get(0).getId();
            audioUrl = result.getFiles().get(0).getUrl();

            // The play icon reappears in its static state, now pointing at the uploaded clip.
            ivPaly.setVisibility(View.VISIBLE);
            ivPaly.setMovie(null);
            ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
        }else if (actionId == REQUEST_CODE_SAVEDATA) {
            // On a successful save the server message, if any, is shown, RESULT_OK is returned to
            // the caller and the screen closes.
            BaseResult result = (BaseResult) object;
            if (!StringUtils.isEmpty(result.getMessage())) {
                ToastUtil.showToast(this, result.getMessage());
            }
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        // Progress is dismissed only for the two known request codes. Any other code is left to
        // the base class.
        if (actionId == REQUEST_CODE_UPLOAD) {
            DialogUtil.dismissProgress();
            ToastUtil.showToast(this, "上传失败！");
        }else if (actionId == REQUEST_CODE_SAVEDATA) {
            DialogUtil.dismissProgress();
            Toast.makeText(this, "客户登记表创建失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        if (actionId == REQUEST_CODE_UPLOAD) {
            DialogUtil.dismissProgress();
            ToastUtil.showToast(this, "上传失败！");
        }else if (actionId == REQUEST_CODE_SAVEDATA) {
            // The error object is cast to BaseResult, and its message is shown as the failure
            // text.
            BaseResult result = (BaseResult) object;
            DialogUtil.dismissProgress();
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system's result to PermissionsManager so it can call onGranted or onDenied
        // on the pending action from the record button.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
