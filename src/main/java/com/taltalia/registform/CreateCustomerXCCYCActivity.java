/*
 * Runs a customer registration form that either starts empty or is prefilled from a serialized
 * CustomerDto extra, then validates the input and sends it to the server as a CustomerDto. Each
 * picker field keeps its display name as the TextView's text and the chosen dictionary id as its
 * tag; getCustomerInfo later reads those tags back. Intended brands live in dataBrand, which is
 * shared by the prefill step, the brand-picker activity result and the save step. A voice memo is
 * recorded to a local file, uploaded on stop, and its returned id and url drive both playback and
 * the attachment sent on save. Asynchronous network results come back through onSuccess, onError
 * and onErrorResponse, routed by the request code passed when each request was queued.
 */
package com.taltalia.registform;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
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
import com.taltalia.registform.model.CYCTypeInfo;
import com.taltalia.registform.model.Customer;
import com.taltalia.registform.widget.ChoiceCustomerLevelDialog;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerChildDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 创建客户登记表
 */
public class CreateCustomerXCCYCActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and used as the host for toasts, date dialogs and the
     * progress dialog.
     */
    private Context context;
    private TitleView titleView;
    private EditText edCustomerName, edCustomerPhone;
    /**
     * The tvRecord tag holds a Boolean recording flag, and the other picker TextViews hold
     * selected ids as tags; onClick, checkValue, getCustomerInfo and onDestroy all depend on these
     * tags.
     */
    private TextView tvFirstTime, tvNextTime, tvCustomerLevel, tvVisitType, tvVisitChannel, tvCustomerAddress, tvVehicleModels, tvVehicleLevel, tvbuyType, tvBudget, tvRecord, tvSave, tvSubmit;
    private EditText edCustomerDetailAddress, edRemarks;
    /**
     * Dictionary dialogs are built once in bindViews and reused on every tap, with the current
     * text and tag passed in each time.
     */
    private ChoiceDictionaryDialog visitTypeDialog, budgetDialog, customerChannelDialog;
    private ChoiceCustomerLevelDialog customerLevelDialog;
    private ChoiceDictionaryDialog buyTypeDialog, vehicleLevelDialog;
    private AreaDialog areaDialog;// 地区树形数据
    private GifView ivPaly;
    /**
     * Non-null only when the screen was opened with a CustomerDto extra; its id is copied onto the
     * outgoing dto in getCustomerInfo.
     */
    private CustomerDto customerDto;

    /**
     * A fresh recorder is created for each recording in startRecorder and released when recording
     * stops or fails.
     */
    private MediaRecorder recorder;
    /**
     * At most one player is kept: it is rebuilt on each playback and set to null by stopPlay.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Filled from the upload response and sent as the only element of the fj list; cleared when a
     * new recording starts so an old id is never submitted with a new memo.
     */
    private String audioId;// 录音id
    /**
     * Path relative to QqyUrlConstants.FILEHTTPURL used for playback; whether it is empty decides
     * if the play icon is shown in onPause.
     */
    private String audioUrl;// 录音路径
    /**
     * Set to a new path from QqyConstantPool.armNewPath for each recording and read by
     * uploadRecorder.
     */
    private String fileName;// 本地录音文件全名
    private String businessMemberId; // 指定业务员
    /**
     * Passed to the area dialog to scope the region tree.
     */
    private String businessQy;// 归属地区
    /**
     * Copied from the edited customer, or set to "android" for a new one.
     */
    private String datasource;// 数据源

    private VehicleCYCBrandDialog vehicleCYCBrandDialog; // 意向品牌车辆
    /**
     * Each entry is either a standalone item with no parent id, or a child that carries its
     * parent's id and name; getCustomerInfo encodes the two kinds differently.
     */
    private ArrayList<CYCTypeInfo> dataBrand = new ArrayList<>();
    /**
     * Request codes: 1001 and 1002 tag network requests so the result callbacks can tell an upload
     * from a save, and 2001 identifies the brand-picker activity result.
     */
    private final int REQUEST_CODE_UPLOAD = 1001;
    private final int REQUEST_CODE_SAVEDATA = 1002;
    private final int REQUEST_CODE_CHECK_BRAND = 2001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_create_xc_cyc);
        context = this;
        // bindViews must run first, because initData writes straight into the views it looks up.
        bindViews();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both extras may be missing, which leaves the fields null; businessMemberId is later sent
        // as the business member and also forwarded to the brand picker.
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        businessQy = getIntent().getStringExtra("businessQy");

        // Edit mode: every field is filled from the passed customer.
        if (getIntent().hasExtra("CustomerDto")) {
            customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
            datasource = customerDto.getDatasource();

            edCustomerName.setText(customerDto.getCustomerName());
            edCustomerPhone.setText(customerDto.getPhone());
            // Dates are shown as yyyy-MM-dd, the same pattern getCustomerInfo parses back and that
            // checkValue compares as plain strings.
            tvFirstTime.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));
            tvNextTime.setText(DateUtil.dataFormat(customerDto.getXshfsj(), "yyyy-MM-dd"));
            tvCustomerLevel.setText(customerDto.getCustomerLevelmc());
            // The tag keeps the level id, which getCustomerInfo reads directly at save time.
            tvCustomerLevel.setTag(customerDto.getCustomerLevel());

            // Optional pickers are filled only when their code is non-empty, so otherwise their
            // tag stays null and getCustomerInfo leaves the field unset.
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

            // Flattens the brand tree into dataBrand. A parent with children becomes one entry per
            // child, each carrying the parent's id and name; a parent without children becomes a
            // single entry with no parent. For example, parent P with children A and B gives two
            // entries, (A, parent P) and (B, parent P).
            if (customerDto.getSeriesModelNames() != null) {
                // The label comes from the dto's ready-made name string; it is not rebuilt from
                // dataBrand here.
                tvVehicleModels.setText(customerDto.getSeriesModelName());

                dataBrand.clear();
                for (CustomerChildDto childDto : customerDto.getSeriesModelNames()) {

                    if (childDto.getChilds() != null && childDto.getChilds().size() > 0) {
                        for (CustomerChildDto customerChildDto : childDto.getChilds()) {
                            CYCTypeInfo cycTypeInfo = new CYCTypeInfo();
                            cycTypeInfo.setId(customerChildDto.getId());
                            cycTypeInfo.setName(customerChildDto.getName());

                            cycTypeInfo.setParentId(childDto.getId());
                            cycTypeInfo.setParentName(childDto.getName());
                            dataBrand.add(cycTypeInfo);
                        }
                    } else {
                        CYCTypeInfo cycTypeInfo = new CYCTypeInfo();
                        cycTypeInfo.setId(childDto.getId());
                        cycTypeInfo.setName(childDto.getName());
                        dataBrand.add(cycTypeInfo);
                    }
                }
            }

            if (!TextUtils.isEmpty(customerDto.getCljb())) {
                tvVehicleLevel.setText(customerDto.getCljbmc());
                tvVehicleLevel.setTag(customerDto.getCljb());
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

            // Only the first attachment is used; the play icon is shown with its static image
            // rather than the animation.
            if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
                audioUrl = customerDto.getFj().get(0);

                ivPaly.setVisibility(View.VISIBLE);
                ivPaly.setMovie(null);
                ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
            }

        } else {
            // New records are marked with datasource "android".
            datasource = "android";
        }

        // The watcher does not block input: once the name is longer than 10 characters, each
        // further change just shows a toast.
        edCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (edCustomerName.getText().toString().length() > 10) {
                    Toast.makeText(CreateCustomerXCCYCActivity.this, "来访人姓名最多只能输入10个字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 绑定View
     */
    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("创建新车乘用车客户登记表");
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
        tvVehicleModels = (TextView) findViewById(R.id.tvVehicleModels);
        tvVehicleLevel = (TextView) findViewById(R.id.tvVehicleLevel);
        tvbuyType = (TextView) findViewById(R.id.tvbuyType);
        tvBudget = (TextView) findViewById(R.id.tvBudget);
        tvRecord = (TextView) findViewById(R.id.tvRecord);
        // The recording flag starts as false. onGranted, checkValue and onDestroy parse this tag
        // as a boolean, so it has to be set before any tap can reach them.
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
        tvVehicleModels.setOnClickListener(this);
        tvVehicleLevel.setOnClickListener(this);
        tvbuyType.setOnClickListener(this);
        tvBudget.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // Touching the remarks box tells the ancestor four levels up not to intercept the gesture,
        // so the multi-line box can scroll inside the outer scroll container. Returning false lets
        // the EditText still handle the event. The depth of four is tied to how the layout is
        // nested.
        edRemarks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // All the pickers are created here once, so onClick only calls show on existing instances.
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
    public void onClick(View view) {

        // Repeated taps that ViewUtils.isDoubleClick flags are dropped, which prevents duplicate
        // saves or dialogs.
        if (!ViewUtils.isDoubleClick()) {
            switch (view.getId()) {
                case R.id.tvSubmit://提交
                    // Submit passes 1 and Save passes 0; getCustomerInfo stores the value as zt.
                    submitCustomer(1);

                    break;

                case R.id.tvFirstTime://第一次来访时间
                    // The DatePicker month is zero-based, and so is Calendar.MONTH, so it is
                    // passed straight through. The calendar keeps the current time of day, so
                    // choosing today produces a time no later than the new Date() made just after
                    // it, and today is accepted. Choosing tomorrow is later than now and is
                    // rejected.
                    showDateTimeDialog(context, tvFirstTime, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, month);
                            calendar.set(Calendar.DAY_OF_MONTH, day);

                            Date currDate = new Date();
                            if (calendar.getTime().getTime() > currDate.getTime()) {

                                Toast.makeText(context, "请选择之前日期，包含今天", Toast.LENGTH_SHORT).show();
                            } else {
                                tvFirstTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                            }
                        }
                    });
                    break;

                case R.id.tvNextTime://下次回访时间
                    showDateTimeDialog(context, tvNextTime, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, month);
                            calendar.set(Calendar.DAY_OF_MONTH, day);

                            Date currDate = new Date();

                            // A date is rejected when DateUtil.compareDate reports it earlier than
                            // the current moment.
                            if (DateUtil.compareDate(calendar.getTime(), currDate) < 0) {
                                Toast.makeText(context, "请选择今天或以后的日期", Toast.LENGTH_SHORT).show();
                            } else {
                                tvNextTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                            }
                        }
                    });
                    break;

                case R.id.tvCustomerAddress://客户所在地
                    // The area dialog returns a display name, which becomes the text, and a
                    // DictionaryDto whose id becomes the tag.
                    areaDialog.show(businessQy, new AreaDialog.OnCheckAreaListener() {
                        @Override
                        public void onCheckedArea(String cityName, DictionaryDto area) {
                            tvCustomerAddress.setText(cityName);
                            tvCustomerAddress.setTag(area.getId());
                        }
                    });
                    break;

                case R.id.tvRecord://录音
                    // Recording needs both storage and microphone permission. onGranted runs
                    // either at once or after the user grants, via onRequestPermissionsResult.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO}, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            // The view here is tvRecord itself, so its tag is the recording flag:
                            // true means stop and upload, false means start a new recording.
                            if (Boolean.parseBoolean(view.getTag().toString())) {
                                tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
                                tvRecord.setText("点击说话");
                                tvRecord.setTextColor(Color.parseColor("#76A6E3"));
                                view.setTag(false);
                                stopRecorder();
                            } else {
                                tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record_pressed);
                                tvRecord.setText("点击停止");
                                tvRecord.setTextColor(Color.parseColor("#FFFFFF"));
                                view.setTag(true);

                                startRecorder();
                            }
                        }

                        @Override
                        public void onDenied(String permission) {
                            Toast.makeText(CreateCustomerXCCYCActivity.this, "获取权限失败，请点击重试允许获取", Toast.LENGTH_SHORT).show();
                        }
                    }, true);
                    break;

                case R.id.ivPaly:// 播放
                    // Tapping the play icon toggles playback of the uploaded memo.
                    palyRecorder((GifView) view);
                    break;

                case R.id.tvSave:// 保存
                    submitCustomer(0);

                    break;
                case R.id.tvVisitType://来访类型
                    // The current text and id are passed so the dialog can preselect the existing
                    // choice. An empty result clears the text and sets the tag to "" rather than
                    // null, so getCustomerInfo then sends an empty string. The remaining picker
                    // cases follow the same pattern.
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
                    // The customer-level dialog is filtered by the VehicleType.XC_CYC code and the
                    // "CREATECUSTOMER" key.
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

                case R.id.tvVisitChannel:// 来店渠道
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
                    // The current dataBrand list is passed so the picker can show what is already
                    // chosen; its result replaces the list in onActivityResult.
                    Intent intent = new Intent(this, CycPinpaiActivity.class);
                    intent.putExtra("businessMemberId", businessMemberId);
                    intent.putExtra("CHECK_BRAND", dataBrand);
                    startActivityForResult(intent, REQUEST_CODE_CHECK_BRAND);
                    break;

                case R.id.tvVehicleLevel:// 车辆级别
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

                case R.id.tvbuyType:// 购车类型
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

                case R.id.tvBudget:// 购车预算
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
            }
        }

    }

    /**
     * 保存数据
     *
     * @param saveType
     */
    private void submitCustomer(int saveType) {
        // Nothing is sent unless every check passes. The progress dialog shown here is dismissed
        // by whichever result callback handles REQUEST_CODE_SAVEDATA.
        if (checkValue()) {
            DialogUtil.showProgress(context);
            addReqeust(CustomerImp.saveCustomer(getCustomerInfo(saveType), REQUEST_CODE_SAVEDATA, this));
        }
    }

    /**
     * 获取参数
     *
     * @return
     */
    private CustomerDto getCustomerInfo(int saveType) {
        CustomerDto customer = new CustomerDto();
        // zt carries the saveType chosen in onClick: 0 for save, 1 for submit.
        customer.setZt(saveType);

        // In edit mode the existing id goes with the request; for a new customer the id is left
        // unset.
        if (customerDto != null)
            customer.setId(customerDto.getId());

        // Vehicle style, customer type and vehicle type are fixed codes on this form.
        customer.setVehStyle(VehicleType.VEHICLE_TYPE_CYC.getCode());
        customer.setDatasource(datasource);
        customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);
        customer.setVehType(VehicleType.XC_CYC_SET_BRAND.getCode());

        MemberDto memberDto = new MemberDto();
        // The member id comes from QqyConstantPool.getID. The business member is the
        // businessMemberId extra, which may be null.
        memberDto.setId(QqyConstantPool.getID(this));
        customer.setMember(memberDto);

        MemberDto businessDto = new MemberDto();
        businessDto.setId(businessMemberId);
        customer.setBusinessMember(businessDto);
        customer.setCustomerName(edCustomerName.getText().toString());
        customer.setPhone(edCustomerPhone.getText().toString());
        // The dates are parsed back from the yyyy-MM-dd text that the date pickers or initData
        // wrote.
        customer.setLfsj(DateUtil.getDateFromString(tvFirstTime.getText().toString(), "yyyy-MM-dd"));
        customer.setXshfsj(DateUtil.getDateFromString(tvNextTime.getText().toString(), "yyyy-MM-dd"));
        customer.setCustomerLevel(tvCustomerLevel.getTag().toString());
        // A null tag means the picker was never set, and the field is skipped; a cleared picker
        // has tag "" and is sent as an empty string.
        if (tvVisitType.getTag() != null)
            customer.setLx(tvVisitType.getTag().toString());
        if (tvVisitChannel.getTag() != null)
            customer.setLdqd(tvVisitChannel.getTag().toString());
        if (tvCustomerAddress.getTag() != null) {
            customer.setQyfullname(tvCustomerAddress.getText().toString());
            customer.setQy(tvCustomerAddress.getTag().toString());
        }
        customer.setAddress(edCustomerDetailAddress.getText().toString());
        String seriesModelId = "";
        String seriesModelName = "";

        // Builds parallel comma-joined id and name strings. For example, entries (id 5, name X, no
        // parent) and (id 7, name Y, parent 3 named P) give ids "5,3_7" and names "X,P Y". An
        // empty list gives two empty strings.
        for (int i = 0; i < dataBrand.size(); i++) {
            if (i != 0) {
                seriesModelId = seriesModelId + ",";
                seriesModelName = seriesModelName + ",";
            }
            if (TextUtils.isEmpty(dataBrand.get(i).getParentId())) {
                seriesModelId = seriesModelId + dataBrand.get(i).getId();
                seriesModelName = seriesModelName + dataBrand.get(i).getName();
            } else {
                seriesModelId = seriesModelId + dataBrand.get(i).getParentId() + "_" + dataBrand.get(i).getId();
                seriesModelName = seriesModelName + dataBrand.get(i).getParentName() + " " + dataBrand.get(i).getName();
            }
        }
        customer.setSeriesModelId(seriesModelId);
        customer.setSeriesModelName(seriesModelName);

        if (tvVehicleLevel.getTag() != null)
            customer.setCljb(tvVehicleLevel.getTag().toString());
        if (tvBudget.getTag() != null)
            customer.setGcys(tvBudget.getTag().toString());
        if (tvbuyType.getTag() != null)
            customer.setGclx(tvbuyType.getTag().toString());
        // The attachment is included only after a successful upload has set audioId.
        if (!TextUtils.isEmpty(audioId)) {
            List<String> fjList = new ArrayList<>();
            fjList.add(audioId);
            customer.setFj(fjList);
        }

        customer.setBz(edRemarks.getText().toString());

        return customer;
    }

    /**
     * 检测数据是否完整
     *
     * @return
     */
    private boolean checkValue() {

        // Checks run in order and stop at the first failure, whose toast is shown; only when all
        // of them pass does the result become true.
        boolean vaild = false;

        String name = edCustomerName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(context, "请输入来访客户姓名");
        } else if (!PatternUtil.isChineseChar(name)) {
            ToastUtil.showToast(context, "请输入来访客户的中文名");
        } else {
            String phone = edCustomerPhone.getText().toString().trim();
            // The phone must be exactly 11 characters after trimming; this check looks only at the
            // length.
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtil.showToast(context, "请输入正确的来访客户电话");
            } else {
                if (TextUtils.isEmpty(tvFirstTime.getText().toString())) {
                    ToastUtil.showToast(context, "请选择初次来访时间");
                } else if (TextUtils.isEmpty(tvNextTime.getText().toString())) {
                    ToastUtil.showToast(context, "请选择下次回访时间");
                } else if (tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString()) > 0) {
                    ToastUtil.showToast(context, "下次回访时间不能早于初次来访时间");
                } else if (TextUtils.isEmpty(tvCustomerLevel.getText().toString())) {
                    ToastUtil.showToast(context, "请选择客户级别");
                } else if (TextUtils.isEmpty(tvVehicleModels.getText())) {
                    ToastUtil.showToast(context, "请选择意向品牌");
                } else if (tvRecord.getTag() != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
                    Toast.makeText(context, "正在录音！", Toast.LENGTH_SHORT).show();
                } else {
                    vaild = true;
                }
            }
        }

        return vaild;
    }

    /**
     * 上传录音文件
     */
    private void uploadRecorder() {
        DialogUtil.showProgress(this, "上传中...");
        // Uploads the file that was just recorded; the result arrives under REQUEST_CODE_UPLOAD
        // and sets audioId and audioUrl.
        addReqeust(FileMobileImp.uploadFile(REQUEST_CODE_UPLOAD, new File(fileName), this));
    }

    /**
     * 停止录音
     */
    private void stopRecorder() {
        // The upload starts only if stop succeeds. MediaRecorder.stop throws when no valid audio
        // was captured, and in that case the recorder is released and a toast is shown instead.
        try {
            recorder.stop();
            recorder.release();
            uploadRecorder();// 停止后上传录音文件
        } catch (Exception e) {
            recorder.release();
            Toast.makeText(this, "手机存储空间不足", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始录音
     */
    private void startRecorder() {
        // Clearing the previous memo first means a failed or abandoned recording cannot leave an
        // old attachment to be submitted; the play icon stays hidden until the next upload
        // succeeds.
        audioId = "";
        audioUrl = "";
        ivPaly.setPaused(true);
        ivPaly.setVisibility(View.GONE);

        // Each recording writes to a new path, with AMR narrowband as both the container and the
        // encoder.
        fileName = QqyConstantPool.armNewPath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(fileName);
        try {
            recorder.prepare();
            recorder.start();
        } catch (RuntimeException e) {
            e.printStackTrace();
            releaseRecorder();
            resetRecordButton();
        } catch (IOException e) {
            e.printStackTrace();
            releaseRecorder();
            resetRecordButton();
        }
    }

    /**
     * 播放录音
     *
     * @param playIcon
     */
    private void palyRecorder(final GifView playIcon) {
        // Acts as a toggle: a tap while playing stops playback; otherwise a new player is started.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlay();
        } else {
            // The static icon is swapped for the animated one while the memo plays.
            ivPaly.setBackgroundDrawable(null);
            ivPaly.setMovieResource(R.mipmap.v94_icon_audio_paly_anim);
            playIcon.setPaused(false);
            // Any previous player is released before a new one is created, so only one holds audio
            // resources.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.reset();
            try {
                // Playback streams the uploaded copy from the file server at FILEHTTPURL plus
                // audioUrl, not the local file. prepareAsync keeps the UI thread free, and the
                // onPrepared listener starts playback once it is ready.
                mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL + audioUrl);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();

                //监听播放是否完成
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

        // The play icon is shown only when there is an uploaded memo, and any playback is stopped
        // when the screen leaves the foreground.
        if (TextUtils.isEmpty(audioUrl)) {
            ivPaly.setVisibility(View.GONE);
        } else {
            ivPaly.setVisibility(View.VISIBLE);
        }
        stopPlay();
    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        // Resets the icon to its static image before the player is torn down.
        ivPaly.setPaused(true);
        ivPaly.setMovie(null);
        ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
        // The player is stopped while it is playing, and then released.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // The recorder is stopped only while the flag says a recording is running. stop can throw
        // if almost nothing was recorded, so that is caught and the recorder is released anyway.
        if (recorder != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            releaseRecorder();
        }
        super.onDestroy();
    }

    private void releaseRecorder() {
        // Setting the field to null lets later null checks see that no recorder is held.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void resetRecordButton() {
        // Restores the idle look and the false flag, the same as the stop branch in onGranted.
        tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
        tvRecord.setText("点击说话");
        tvRecord.setTextColor(Color.parseColor("#76A6E3"));
        tvRecord.setTag(false);
    }

    @Override
    public void onSuccess(int method, Object result) {
        super.onSuccess(method, result);
        // The progress dialog is dismissed for both request kinds before the result is handled.
        DialogUtil.dismissProgress();

        if (method == REQUEST_CODE_UPLOAD) { // 上传录音返回结果

            UploadFileResult uploadFileResult = (UploadFileResult) result;
            // Only the first file in the upload response is used; its id is what the save sends,
            // and its url is what playback streams.
            audioId = uploadFileResult.getFiles().get(0).getId();
            audioUrl = uploadFileResult.getFiles().get(0).getUrl();
            ivPaly.setVisibility(View.VISIBLE);
            ivPaly.setMovie(null);
            ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);

        } else if (method == REQUEST_CODE_SAVEDATA) {
            BaseResult baseResult = (BaseResult) result;
            if (!StringUtils.isEmpty(baseResult.getMessage())) {
                ToastUtil.showToast(this, baseResult.getMessage());
            }
            // RESULT_OK tells the calling screen that the customer was saved, and then this screen
            // closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onErrorResponse(int method, VolleyError error) {
        // Covers transport-level failures: the progress dialog is dismissed and a fixed message is
        // shown for each request kind.
        super.onErrorResponse(method, error);

        if (method == REQUEST_CODE_UPLOAD) { // 上传录音返回失败
            DialogUtil.dismissProgress();
            ToastUtil.showToast(this, "上传失败！");
        } else if (method == REQUEST_CODE_SAVEDATA) {
            DialogUtil.dismissProgress();
            Toast.makeText(this, "客户登记表创建失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int method, Object result) {
        // Covers failures the server reports; for a save, the message carried in the BaseResult is
        // shown.
        super.onError(method, result);

        if (method == REQUEST_CODE_UPLOAD) { // 上传录音返回失败
            DialogUtil.dismissProgress();
            ToastUtil.showToast(this, "上传失败！");
        } else if (method == REQUEST_CODE_SAVEDATA) {
            BaseResult baseResult = (BaseResult) result;
            DialogUtil.dismissProgress();
            Toast.makeText(this, baseResult.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the grant results to PermissionsManager, which is what triggers the onGranted
        // or onDenied callback set up in onClick.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful brand-picker result is handled; if the picker is cancelled, the
        // current brands are kept.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHECK_BRAND) {
            dataBrand.clear();
            // The picker's list replaces dataBrand completely, and that list is what the next save
            // encodes.
            dataBrand.addAll((ArrayList<CYCTypeInfo>) data.getSerializableExtra("CHECK_BRAND"));
            StringBuffer buffer = new StringBuffer();
            // The label joins only the entry names with commas, without parent names; for example,
            // entries X and Y under parent P show as "X,Y".
            for (int i = 0; i < dataBrand.size(); i++) {
                if (i != 0)
                    buffer.append(",");
                buffer.append(dataBrand.get(i).getName());
            }
            tvVehicleModels.setText(buffer.toString());
        }
    }
}
