/*
 * Runs a registration form for a commercial-vehicle buying customer, either blank or prefilled
 * from a CustomerDto intent extra, and sends it to the server as a submitted or a draft record.
 * Each choice field shows a display name as its text and keeps the matching code as its view tag;
 * the picker dialogs set both, and getCustomerInfo reads the tags back. A voice note is recorded
 * to a local file and uploaded when recording stops. The id and url returned by the upload are
 * kept in audioId and audioUrl, for saving and for playback. The tvRecord tag is the shared
 * recording flag, checked before submit and on destroy. Server replies come back through
 * onSuccess, onErrorResponse and onError, which tell the two requests apart by their request
 * codes.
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
import com.taltalia.common.widget.VehicleBrandDialog;
import com.taltalia.common.widget.VehicleTypeSycDialog;
import com.taltalia.registform.model.Customer;
import com.taltalia.registform.widget.ChoiceCustomerLevelDialog;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleSycTypeDto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *
 * 创建东风商用车客户登记表
 */
public class CreateCustomerXCDFSYCActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    //来访人姓名
    private EditText edCustomerName;
    //来访人电话
    private EditText edCustomerPhone;
    //来访类型
    private TextView tvVisitType;
    //初次来访时间
    private TextView tvFirstTime;
    //下次回访时间
    private TextView tvNextTime;
    //客户级别
    private TextView tvCustomerLevel;
    //来店渠道
    private TextView tvVisitChannel;
    //客户地址
    private TextView tvCustomerAddress;
    //详细地址
    private EditText edCustomerDetailAddress;
    //车辆品牌
    private TextView tvVehicleBrand;
    //目标意向车型
    private TextView tvTargetType;
    //购车类型
    private TextView tvbuyType;
    //购车预算
    private TextView tvBudget;
    //录音
    private TextView tvRecord;
    //播放录音
    private GifView ivPaly;
    //备注
    private EditText edRemarks;
    //提交
    private TextView tvSubmit;
    //暂存
    private TextView tvSave;

    //来访类型选择框
    private ChoiceDictionaryDialog visitTypeDialog;
    //购车预算选择框
    private ChoiceDictionaryDialog budgetDialog;
    //来店渠道选择框
    private ChoiceDictionaryDialog customerChannelDialog;
    //客户级别选择框
    private ChoiceCustomerLevelDialog customerLevelDialog;
    //购车类型选择框
    private ChoiceDictionaryDialog buyTypeDialog;
    //区域选择框
    private AreaDialog areaDialog;
    //目标意向车辆类型选择框
    private VehicleTypeSycDialog vehicleTypeSycDialog;
    //车辆品牌选择框
    private VehicleBrandDialog vehicleBrandDialog;

    /**
     * Area scope handed to AreaDialog when the customer address is picked.
     */
    private String businessQy;
    /**
     * Business member id; it is sent as the record's businessMember and also passed to the brand
     * dialog.
     */
    private String businessMemberId;
    /**
     * Copied from the loaded CustomerDto when editing, otherwise set to "android"; it is sent
     * unchanged on save.
     */
    private String datasource;
    /**
     * File id of the last uploaded recording. Only a successful upload sets it, and startRecorder
     * clears it. A customer loaded with an existing attachment therefore sends no fj list unless a
     * new recording is uploaded.
     */
    private String audioId;
    /**
     * Relative path played by palyRecorder. It is filled from the loaded record's first
     * attachment, or from the upload result.
     */
    private String audioUrl;

    /**
     * Record being edited, or null for a new one. Only its id and datasource are carried into the
     * saved dto.
     */
    private CustomerDto customerDto;
    private Context context;
    /**
     * Action ids passed with each request and matched in onSuccess, onErrorResponse and onError to
     * tell an upload reply from a save reply.
     */
    private final int REQUEST_CODE_UPLOAD = 1001;/*上传文件*/
    private final int REQUEST_CODE_SAVEDATA = 1002;/*保存数据*/
    //录音
    private MediaRecorder recorder;
    public MediaPlayer mediaPlayer;
    /**
     * Local output path of the current recording; stopRecorder uploads this file.
     */
    private String fileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_create_xc_dfsyc);

        context = this;

        // bindViews must run before initData, because initData writes prefilled values into the
        // views and attaches a watcher to the name field.
        bindViews();
        initData();
    }

    /**
     * Reads the intent extras. When a CustomerDto is present, it fills each field with its display
     * name as text and its code as tag. Optional choice fields are filled only when their code is
     * non-empty, so text and tag always appear together. Dates are shown as yyyy-MM-dd, the same
     * format that getCustomerInfo parses back and that checkValue compares as strings.
     */
    private void initData(){
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        businessQy = getIntent().getStringExtra("businessQy");
        if (getIntent().hasExtra("CustomerDto")) {
            customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
            datasource = customerDto.getDatasource();

            edCustomerName.setText(customerDto.getCustomerName());
            edCustomerPhone.setText(customerDto.getPhone());

            tvFirstTime.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));
            tvNextTime.setText(DateUtil.dataFormat(customerDto.getXshfsj(), "yyyy-MM-dd"));
            tvCustomerLevel.setText(customerDto.getCustomerLevelmc());
            // The level tag is set even when the level code is empty; getCustomerInfo later reads
            // this tag with toString().
            tvCustomerLevel.setTag(customerDto.getCustomerLevel());
            if (!TextUtils.isEmpty(customerDto.getLx())) {
                tvVisitType.setText(customerDto.getLxmc());
                tvVisitType.setTag(customerDto.getLx());
            }
            if (!TextUtils.isEmpty(customerDto.getLdqd())) {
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
            if(!TextUtils.isEmpty(customerDto.getSycmbcx())){
                tvTargetType.setText(customerDto.getSycmbcxName());
                tvTargetType.setTag(customerDto.getSycmbcx());
            }

            if(!TextUtils.isEmpty(customerDto.getSycpinpai())){
                tvVehicleBrand.setText(customerDto.getSycpinpaiName());
                tvVehicleBrand.setTag(customerDto.getSycpinpai());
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
            // Only the first attachment is treated as the voice note. The play button then shows
            // the static icon, with no movie loaded.
            if(customerDto.getFj() != null && customerDto.getFj().size() > 0){
                audioUrl = customerDto.getFj().get(0);
                ivPaly.setVisibility(View.VISIBLE);
                ivPaly.setMovie(null);
                ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
            }
        }else{
            // Marks a new record as coming from this app; an edited record keeps its original
            // datasource.
            datasource = "android";
        }

        // Shows a toast on each change once the name passes 10 characters. The text itself is
        // neither cut nor blocked, and checkValue does not test this length.
        edCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(edCustomerName.getText().toString().length() > 10){
                    Toast.makeText(CreateCustomerXCDFSYCActivity.this, "来访人姓名最多只能输入10个字", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("创建东风商用车客户登记表");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();

        //来访人姓名
        edCustomerName = (EditText) findViewById(R.id.edCustomerName);
        //来访人电话
        edCustomerPhone = (EditText) findViewById(R.id.edCustomerPhone);
        //来访类型
        tvVisitType = (TextView) findViewById(R.id.tvVisitType);
        //初次来访时间
        tvFirstTime = (TextView) findViewById(R.id.tvFirstTime);
        //下次回访时间
        tvNextTime = (TextView) findViewById(R.id.tvNextTime);
        //客户级别
        tvCustomerLevel = (TextView) findViewById(R.id.tvCustomerLevel);
        //来店渠道
        tvVisitChannel = (TextView) findViewById(R.id.tvVisitChannel);
        //客户地址
        tvCustomerAddress = (TextView) findViewById(R.id.tvCustomerAddress);
        //详细地址
        edCustomerDetailAddress = (EditText) findViewById(R.id.edCustomerDetailAddress);
        //车辆品牌
        tvVehicleBrand = (TextView) findViewById(R.id.tvVehicleBrand);
        //目标意向车型
        tvTargetType = (TextView) findViewById(R.id.tvTargetType);
        //购车类型
        tvbuyType = (TextView) findViewById(R.id.tvbuyType);
        //购车预算
        tvBudget = (TextView) findViewById(R.id.tvBudget);
        //录音
        tvRecord = (TextView) findViewById(R.id.tvRecord);
        // Start value of the recording flag. onGranted, checkValue and onDestroy all read this tag
        // with parseBoolean, so it must be set before any of them can run.
        tvRecord.setTag(false); // 用于比较的tag值
        //播放录音
        ivPaly = (GifView) findViewById(R.id.ivPaly);
        //备注
        edRemarks = (EditText) findViewById(R.id.edRemarks);
        //提交
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        //暂存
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

        // Asks the view four parents above the remarks box not to intercept touches, so drags
        // inside the box stay with it. Returning false lets the EditText still handle the event
        // itself.
        edRemarks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        //  对话框
        visitTypeDialog = new ChoiceDictionaryDialog(this);
        budgetDialog = new ChoiceDictionaryDialog(this);
        customerChannelDialog = new ChoiceDictionaryDialog(this);
        customerLevelDialog = new ChoiceCustomerLevelDialog(this);
        buyTypeDialog = new ChoiceDictionaryDialog(this);
        areaDialog = new AreaDialog(this);
        vehicleTypeSycDialog = new VehicleTypeSycDialog(this);
        vehicleBrandDialog = new VehicleBrandDialog(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ViewUtils.isDoubleClick flags are dropped entirely, so a fast second tap
        // cannot send a second save request.
        if(!ViewUtils.isDoubleClick()){
            switch (v.getId()){
                //提交
                case R.id.tvSubmit:
                    // Submit sends zt 1 and Save sends zt 0; both go through the same checks and
                    // the same request.
                    submitCustomer(1);
                    break;
                //初次来访时间
                case R.id.tvFirstTime:
                    showDateTimeDialog(context, tvFirstTime, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // The calendar keeps the current time of day, and currDate is created
                            // after it. So picking today gives a time no later than now and is
                            // accepted, while any later day is rejected and the text is left
                            // unchanged.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            Date currDate = new Date();
                            if(calendar.getTime().getTime() > currDate.getTime()){
                                Toast.makeText(context, "请选择之前日期，包含今天", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            tvFirstTime.setText(DateUtil.dataFormat(calendar.getTime(),"yyyy-MM-dd"));
                        }
                    });

                    break;
                //下次回访时间
                case R.id.tvNextTime:
                    showDateTimeDialog(context, tvNextTime, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            Date currDate = new Date();
                            // Days that DateUtil.compareDate ranks before now are rejected. The
                            // check that this date is not before the first visit happens later, in
                            // checkValue.
                            if(DateUtil.compareDate(calendar.getTime(),currDate) < 0){
                                Toast.makeText(context, "请选择今天或以后的日期", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            tvNextTime.setText(DateUtil.dataFormat(calendar.getTime(),"yyyy-MM-dd"));
                        }
                    });
                    break;
                //客户地址
                case R.id.tvCustomerAddress:
                    areaDialog.show(businessQy, new AreaDialog.OnCheckAreaListener() {
                        @Override
                        public void onCheckedArea(String cityName, DictionaryDto area) {
                            tvCustomerAddress.setText(cityName);
                            // The area id goes into the tag; getCustomerInfo sends the shown full
                            // name and this id together, and only when the tag is set.
                            tvCustomerAddress.setTag(area.getId());
                        }
                    });
                    break;
                //录音
                case R.id.tvRecord:
                    // Both microphone and storage permissions must be granted before the toggle in
                    // onGranted runs; otherwise onDenied only shows a retry hint.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            // v is tvRecord. A true tag means a recording is running, so this
                            // click stops it; otherwise the click starts one. The tag is flipped
                            // before the recorder call, and a failed start sets the button back to
                            // idle.
                            if (Boolean.parseBoolean(v.getTag().toString())) {
                                tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
                                tvRecord.setText("点击说话");
                                tvRecord.setTextColor(Color.parseColor("#76A6E3"));
                                v.setTag(false);
                                // The button is reset to idle before stopping, so a stop that
                                // fails, or an upload that follows, never leaves it showing the
                                // recording state.
                                stopRecorder();

                            } else {
                                tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record_pressed);
                                tvRecord.setText("点击停止");
                                tvRecord.setTextColor(Color.parseColor("#FFFFFF"));
                                v.setTag(true);
                                // The tag is already true here; if the recorder cannot start,
                                // recordFailed sets the tag and the button back to idle.
                                startRecorder();
                            }
                        }

                        @Override
                        public void onDenied(String permission) {
                            Toast.makeText(CreateCustomerXCDFSYCActivity.this, "获取权限失败，请点击重试允许获取", Toast.LENGTH_SHORT).show();
                        }
                    }, true);
                    break;
                //播放录音
                case R.id.ivPaly:
                    palyRecorder(((GifView) v));
                    break;
                //暂存
                case R.id.tvSave:
                    submitCustomer(0);
                    break;
                //来访类型
                case R.id.tvVisitType:
                    // The dialog gets the current text and tag so it can show the existing choice.
                    // The callback takes only the first item of the returned list; an empty list
                    // clears the text and sets the tag to "", which is non-null, so
                    // getCustomerInfo sends "" for that field.
                    visitTypeDialog.show(CustomerConstants.DLBM.KHLFLX, null, true, false, tvVisitType.getText().toString(), StringUtils.objectToStr(tvVisitType.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                            if (dictionaryList.size() > 0) {
                                tvVisitType.setText(dictionaryList.get(0).getName());
                                tvVisitType.setTag(dictionaryList.get(0).getId());
                            }else {
                                tvVisitType.setText("");
                                tvVisitType.setTag("");
                            }
                            visitTypeDialog.dismiss();
                        }
                    });
                    break;
                //客户级别
                case R.id.tvCustomerLevel:
                    // Levels are loaded for this vehicle type with a fixed create-customer mode
                    // string, and are handled like the dictionary pickers: first item kept, empty
                    // list cleared.
                    customerLevelDialog.show(VehicleType.XC_DFSYC.getCode(), "CREATECUSTOMER", true, false, tvCustomerLevel.getText().toString(), StringUtils.objectToStr(tvCustomerLevel.getTag()), new ChoiceCustomerLevelDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                            if (dictionaryList.size() > 0) {
                                tvCustomerLevel.setText(dictionaryList.get(0).getName());
                                tvCustomerLevel.setTag(dictionaryList.get(0).getId());
                            }else {
                                tvCustomerLevel.setText("");
                                tvCustomerLevel.setTag("");
                            }
                            customerLevelDialog.dismiss();
                        }
                    });

                    break;
                //来店渠道
                case R.id.tvVisitChannel:
                    customerChannelDialog.show(QqyUrlConstants.DictionaryType.LDQD, true, false, tvVisitChannel.getText().toString(), StringUtils.objectToStr(tvVisitChannel.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                            if (dictionaryList.size() > 0) {
                                tvVisitChannel.setText(dictionaryList.get(0).getName());
                                tvVisitChannel.setTag(dictionaryList.get(0).getId());
                            }else {
                                tvVisitChannel.setText("");
                                tvVisitChannel.setTag("");
                            }
                            customerChannelDialog.dismiss();
                        }
                    });
                    break;
                //目标意向车型
                case R.id.tvTargetType:
                    vehicleTypeSycDialog.show(VehicleType.XC_DFSYC, false, new VehicleTypeSycDialog.OnCheckVehicleTypeZTSListener(){
                        @Override
                        public void onCheckedVehicleType(VehicleTypeSycDialog.VehicleTypeZTS vehicleType) {
                            // The shown text joins the dialog's title and the type name, while the
                            // tag holds only the type code that is sent as sycmbcx.
                            tvTargetType.setText(vehicleType.getTitle() + vehicleType.getVehicleType().getName());
                            tvTargetType.setTag(vehicleType.getVehicleType().getCode());

                        }
                    });
                    break;
                //购车类型
                case R.id.tvbuyType:
                    buyTypeDialog.show(CustomerConstants.DLBM.GCLX, null, true, false, tvbuyType.getText().toString(), StringUtils.objectToStr(tvbuyType.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                            if (dictionaryList.size() > 0) {
                                tvbuyType.setText(dictionaryList.get(0).getName());
                                tvbuyType.setTag(dictionaryList.get(0).getId());
                            }else {
                                tvbuyType.setText("");
                                tvbuyType.setTag("");
                            }
                            buyTypeDialog.dismiss();
                        }
                    });

                    break;
                //购车预算
                case R.id.tvBudget:
                    budgetDialog.show(QqyUrlConstants.DictionaryType.vehicleGCYS, true, false, tvBudget.getText().toString(), StringUtils.objectToStr(tvBudget.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                            if (dictionaryList.size() > 0) {
                                tvBudget.setText(dictionaryList.get(0).getName());
                                tvBudget.setTag(dictionaryList.get(0).getId());
                            }else {
                                tvBudget.setText("");
                                tvBudget.setTag("");
                            }
                            budgetDialog.dismiss();
                        }
                    });

                    break;
                //车辆品牌
                case R.id.tvVehicleBrand:
                    vehicleBrandDialog.show(true, false, businessMemberId, "028f8ebd02bb425d96d6bd1287ae9a37", tvVehicleBrand.getText().toString(), StringUtils.objectToStr(tvVehicleBrand.getTag()), new VehicleBrandDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<VehicleSycTypeDto> dictionaryList) {
                            if (dictionaryList.size() > 0) {
                                // Brand items are VehicleSycTypeDto rather than DictionaryDto, so
                                // the shown name comes from getTreeName. The id is saved as
                                // sycpinpai.
                                tvVehicleBrand.setText(dictionaryList.get(0).getTreeName());
                                tvVehicleBrand.setTag(dictionaryList.get(0).getId());
                            }else {
                                tvVehicleBrand.setText("");
                                tvVehicleBrand.setTag("");
                            }
                            vehicleBrandDialog.dismiss();
                        }
                    });
                    break;
                default:break;
            }

        }

    }

    /**
     * Shows progress and sends the save only when checkValue passes. The progress dialog is closed
     * by whichever REQUEST_CODE_SAVEDATA reply arrives.
     */
    private void submitCustomer(int opType) {
        if(checkValue()){
            DialogUtil.showProgress(context);
            addReqeust(CustomerImp.saveCustomer(getCustomerInfo(opType), REQUEST_CODE_SAVEDATA,this));
        }
    }

    /**
     * Builds a new dto from what the screen currently shows. Vehicle style, vehicle type and
     * customer type are fixed. The member is the id from QqyConstantPool.getID, and the id of the
     * edited record is reused when there is one.
     */
    private CustomerDto getCustomerInfo(int opType) {
        CustomerDto customer = new CustomerDto();
        customer.setZt(opType);
        if(customerDto != null){
            customer.setId(customerDto.getId());
        }
        customer.setVehStyle(VehicleType.VEHICLE_TYPE_SYC.getCode());
        customer.setDatasource(datasource);
        customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);
        customer.setVehType(VehicleType.XC_DFSYC.getCode());
        MemberDto memberDto = new MemberDto();
        memberDto.setId(QqyConstantPool.getID(this));
        customer.setMember(memberDto);
        MemberDto businessDto = new MemberDto();
        businessDto.setId(businessMemberId);
        customer.setBusinessMember(businessDto);

        customer.setCustomerName(edCustomerName.getText().toString());
        customer.setPhone(edCustomerPhone.getText().toString());
        // Parses the yyyy-MM-dd text back into dates; checkValue has already made sure both fields
        // are non-empty.
        customer.setLfsj(DateUtil.getDateFromString(tvFirstTime.getText().toString(), "yyyy-MM-dd"));
        customer.setXshfsj(DateUtil.getDateFromString(tvNextTime.getText().toString(), "yyyy-MM-dd"));
        customer.setCustomerLevel(tvCustomerLevel.getTag().toString());

        // A null tag means the field was never filled, so the setter is skipped. A tag of "" means
        // it was cleared in a dialog, and "" is sent.
        if (tvVisitType.getTag() != null) {
            customer.setLx(tvVisitType.getTag().toString());
        }
        if (tvVisitChannel.getTag() != null) {
            customer.setLdqd(tvVisitChannel.getTag().toString());
        }
        if (tvCustomerAddress.getTag() != null) {
            customer.setQyfullname(tvCustomerAddress.getText().toString());
            customer.setQy(tvCustomerAddress.getTag().toString());
        }
        customer.setAddress(edCustomerDetailAddress.getText().toString());

        if (tvVehicleBrand.getTag() != null) {
            customer.setSycpinpai(tvVehicleBrand.getTag().toString());
        }
        if (tvTargetType.getTag() != null) {
            customer.setSycmbcx(tvTargetType.getTag().toString());
        }
        if (tvBudget.getTag() != null) {
            customer.setGcys(tvBudget.getTag().toString());
        }
        if (tvbuyType.getTag() != null) {
            customer.setGclx(tvbuyType.getTag().toString());
        }
        // Attaches the recording as a one-item list only after an upload has produced an id.
        if (!TextUtils.isEmpty(audioId)) {
            List<String> fjList = new ArrayList<>();
            fjList.add(audioId);
            customer.setFj(fjList);
        }
        customer.setBz(edRemarks.getText().toString());

        return customer;
    }

    /**
     * 数据校验
     *
     * @return
     */
    private boolean checkValue() {
        // Checks run in a fixed order and stop at the first failure, each with its own toast. The
        // order is: name present and accepted by PatternUtil.isChineseChar; phone exactly 11
        // characters after trim, with digits not checked here; both dates chosen and in order;
        // level chosen; no recording running.
        String name = edCustomerName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(context, "请输入来访客户姓名");
            return false;
        } else if (!PatternUtil.isChineseChar(name)) {
            ToastUtil.showToast(context, "请输入来访客户的中文名");
            return false;
        }
        String phone = edCustomerPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.showToast(context, "请输入正确的来访客户电话");
            return false;
        } else {
            if (TextUtils.isEmpty(tvFirstTime.getText().toString())) {
                ToastUtil.showToast(context, "请选择初次来访时间");
                return false;
            } else {
                if (TextUtils.isEmpty(tvNextTime.getText().toString())) {
                    ToastUtil.showToast(context, "请选择下次回访时间");
                    return false;
                } else if (tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString()) > 0) {
                    ToastUtil.showToast(context, "下次回访时间不能早于初次来访时间");
                    return false;
                } else {
                    if (TextUtils.isEmpty(tvCustomerLevel.getText().toString())) {
                        ToastUtil.showToast(context, "请选择客户级别");
                        return false;
                    } else {
                        // Saving is blocked while recording, because the recording is uploaded
                        // only on stop and its id would otherwise be missing from the record.
                        if (tvRecord.getTag() != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
                            Toast.makeText(context, "正在录音！", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * 上传录音文件
     */
    private void uploadRecorder() {
        DialogUtil.showProgress(this, "上传中...");
        // The reply arrives under REQUEST_CODE_UPLOAD. On success, onSuccess stores the file id
        // and url and shows the play button.
        addReqeust(FileMobileImp.uploadFile(REQUEST_CODE_UPLOAD, new File(fileName), this));
    }

    /**
     * The upload runs only after a clean stop and release. If stop throws, the recorder is still
     * released and the partial file is not uploaded.
     */
    private void stopRecorder() {
        try {
            recorder.stop();
            recorder.release();
            uploadRecorder();
        } catch (Exception e) {
            recorder.release();
            Toast.makeText(this, "手机存储不足", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始录音
     */
    private void startRecorder() {
        // Clears the previous note and hides its play button, so a new recording replaces the old
        // attachment and the old one cannot be played meanwhile.
        audioId = "";
        audioUrl = "";
        ivPaly.setPaused(true);
        ivPaly.setVisibility(View.GONE);

        // Each recording gets a new path from QqyConstantPool.armNewPath, written as AMR
        // narrow-band from the microphone.
        fileName = QqyConstantPool.armNewPath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(fileName);
        // prepare can throw IOException and start can throw RuntimeException; both end in
        // recordFailed, which resets the state set by onGranted.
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
     * Releases and nulls the recorder, then restores the same idle look and false tag as the stop
     * branch in onGranted, so the next tap tries to record again.
     */
    private void recordFailed() {
        recorder.release();
        recorder = null;
        tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
        tvRecord.setText("点击说话");
        tvRecord.setTextColor(Color.parseColor("#76A6E3"));
        tvRecord.setTag(false);
    }

    /**
     * 播放录音
     * @param gifView
     */
    private void palyRecorder(final GifView gifView) {
        // A tap while playing stops playback. Otherwise any old player is released, a new one
        // streams FILEHTTPURL plus audioUrl, and the animated icon runs until completion restores
        // the static one.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlay();
        } else {

            ivPaly.setBackgroundDrawable(null);
            ivPaly.setMovieResource(R.mipmap.v94_icon_audio_paly_anim);
            gifView.setPaused(false);
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.reset();
            try {
                // audioUrl is a path relative to FILEHTTPURL. prepareAsync() returns at once, and
                // playback starts when the stream is ready.
                mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL + audioUrl);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
                // 监听播放完毕
                mediaPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                gifView.setPaused(true);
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

    /**
     * Hides the play button and stops or cancels playback whenever the screen leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        ivPaly.setVisibility(View.GONE);
        stopPlay();
    }

    @Override
    public void onDestroy() {
        // Stops a running recording only when both the flag and the recorder say one is active. A
        // stop that throws is only logged, and release still follows, so the native recorder is
        // always freed.
        if (Boolean.parseBoolean(tvRecord.getTag().toString()) && recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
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
     * Restores the static play icon first. A playing player is stopped; an idle one is reset,
     * which also cancels a pending prepareAsync.
     */
    private void stopPlay(){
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
     * Progress is dismissed for either reply. An upload reply takes the id and url of the first
     * returned file. A save reply shows the server message when there is one, returns RESULT_OK to
     * the caller and closes the screen.
     */
    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);

        DialogUtil.dismissProgress();
        if (actionId == REQUEST_CODE_UPLOAD) {
            UploadFileResult result = (UploadFileResult) object;
            audioId = result.getFiles().get(0).getId();
            audioUrl = result.getFiles().get(0).getUrl();
            ivPaly.setVisibility(View.VISIBLE);
            ivPaly.setMovie(null);
            ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
        } else if(actionId == REQUEST_CODE_SAVEDATA){
            BaseResult result = (BaseResult) object;
            if(!StringUtils.isEmpty(result.getMessage())){
                ToastUtil.showToast(this,result.getMessage());
            }
            setResult(RESULT_OK);
            finish();
        }
    }
    /**
     * Both requests only dismiss progress and show a fixed failure toast; the screen stays open
     * with its data, so the user can retry.
     */
    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        if (actionId == REQUEST_CODE_UPLOAD) {
            DialogUtil.dismissProgress();
            ToastUtil.showToast(this, "上传失败！");
        }else if(actionId == REQUEST_CODE_SAVEDATA){
            DialogUtil.dismissProgress();
            Toast.makeText(this,"客户登记表创建失败！",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * For a failed save, the object is read as a BaseResult and its message is shown; a failed
     * upload shows a fixed toast.
     */
    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        if (actionId == REQUEST_CODE_UPLOAD) {
            DialogUtil.dismissProgress();
            ToastUtil.showToast(this, "上传失败！");
        }else if(actionId == REQUEST_CODE_SAVEDATA){
            BaseResult result = (BaseResult) object;
            DialogUtil.dismissProgress();
            Toast.makeText(this,result.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Forwards the results to PermissionsManager, which calls onGranted or onDenied on the
        // action registered by the record button.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);

    }
}
