/*
 * Collects one customer registration form for a single vehicle type and saves it to the server.
 * The form starts empty, or prefilled from a CustomerDto passed in the intent. Pickers and dialogs
 * write each choice into a TextView, showing the name as text and keeping the id in the view's
 * tag, and getCustomerInfo later reads those tags into a new CustomerDto. A voice note can be
 * recorded to a local file, uploaded, and played back from the file server, and the upload's id is
 * attached to the saved record. Save and submit both run checkValue first and differ only in the
 * zt value sent, while network results come back through onSuccess, onError and onErrorResponse,
 * told apart by the two request codes.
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
import com.taltalia.common.widget.VehicleTypeSycDialog;
import com.taltalia.registform.model.Customer;
import com.taltalia.registform.widget.ChoiceCustomerLevelDialog;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CreateCustomerXCSCXDSYCActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Same object as this, kept in a field so the anonymous listeners below can pass a Context
     * directly.
     */
    private Context context;

    private TitleView titleView;
    private EditText edCustomerName, edCustomerPhone;
    private TextView tvFirstTime, tvNextTime, tvCustomerLevel, tvVisitType, tvVisitChannel, tvCustomerAddress;
    private ChoiceDictionaryDialog visitChannelDialog, budgetDialog, buyTypeDialog, visitTypeDialog, brandDialog;
    private ChoiceCustomerLevelDialog customerLevelDialog;
    private AreaDialog areaDialog;
    private EditText edCustomerDetailAddress;

    private TextView tvTargetType;
    private VehicleTypeSycDialog vehicleTypeSycDialog;
    private TextView tvBrand, tvBuyType, tvBudget;
    private TextView tvRecord, tvSubmit, tvSave;

    private EditText edRemarks;
    /**
     * Copied from the incoming CustomerDto when editing and set to "android" by initData for a new
     * record; getCustomerInfo sends it unchanged as datasource.
     */
    private String dataSource = "";
    /**
     * Both come from intent extras: businessMemberId becomes the id of the business MemberDto on
     * save, and businessQy is passed to the area dialog each time it opens.
     */
    private String businessMemberId;
    private String businessQy;
    private GifView ivPaly;

    /**
     * audioUrl is the file-server path that palyRecorder plays; it comes from the first fj entry
     * when editing or from an upload result. audioId is set only by a successful upload in this
     * screen, and getCustomerInfo attaches fj only when audioId is non-empty.
     */
    private String audioUrl, audioId;
    public MediaPlayer mediaPlayer;
    /**
     * Created in startRecorder and released in stopRecorder, resetRecorderAfterFailure or
     * onDestroy; fileName is the local path it writes and the file that uploadRecorder sends.
     */
    private MediaRecorder recorder;
    private String fileName;
    /**
     * Passed with each request and compared in onSuccess, onError and onErrorResponse to tell an
     * audio upload from a customer save.
     */
    private final int REQUEST_CODE_UPLOAD = 1001;
    private final int REQUEST_CODE_SAVEDATA = 1002;
    /**
     * Non-null only when the screen opened with an existing record; getCustomerInfo copies its id
     * into every save.
     */
    private CustomerDto customerDto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run before initData, because initData writes into the views that
        // bindViews looks up.
        setContentView(R.layout.v94_activity_customer_create_xc_scxdsyc);
        context = this;
        bindViews();
        initData();
    }

    private void initData() {
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        businessQy=getIntent().getStringExtra("businessQy");
        // With a CustomerDto extra the form is filled from it; without one it stays empty and
        // dataSource becomes "android".
        if (this.getIntent().hasExtra("CustomerDto")) {
            customerDto = (CustomerDto) this.getIntent().getSerializableExtra("CustomerDto");
            dataSource = customerDto.getDatasource();
            edCustomerName.setText(customerDto.getCustomerName());
            edCustomerPhone.setText(customerDto.getPhone());
            // Dates are shown as yyyy-MM-dd, the same text that checkValue compares and
            // getCustomerInfo parses back into dates.
            tvFirstTime.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));
            tvNextTime.setText(DateUtil.dataFormat(customerDto.getXshfsj(), "yyyy-MM-dd"));
            tvCustomerLevel.setText(customerDto.getCustomerLevelmc());
            // The level tag is set without a check. The optional fields below keep a null tag when
            // the incoming value is empty, so getCustomerInfo skips them on save.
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
            if (!TextUtils.isEmpty(customerDto.getSycmbcx())) {
                tvTargetType.setText(customerDto.getSycmbcxName());
                tvTargetType.setTag(customerDto.getSycmbcx());
            }
            if (!TextUtils.isEmpty(customerDto.getJbclxl())) {
                tvBrand.setText(customerDto.getJbclxlmc());
                tvBrand.setTag(customerDto.getJbclxl());
            }
            if (!TextUtils.isEmpty(customerDto.getGclx())) {
                tvBuyType.setText(customerDto.getGclxmc());
                tvBuyType.setTag(customerDto.getGclx());
            }
            if (!TextUtils.isEmpty(customerDto.getGcys())) {
                tvBudget.setText(customerDto.getGcysmc());
                tvBudget.setTag(customerDto.getGcys());
            }
            if (!TextUtils.isEmpty(customerDto.getBz())) {
                edRemarks.setText(customerDto.getBz());
            }
            // Only the first attachment is used; the play icon is shown in its static state, not
            // animated.
            if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
                audioUrl = customerDto.getFj().get(0);
                ivPaly.setVisibility(View.VISIBLE);
                ivPaly.setMovie(null);
                ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
            }
        } else {
            dataSource = "android";
        }

        //来访人员姓名超过10个字时提示
        edCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only shows a toast on each change once the text is longer than 10 characters;
                // the typed text is left as it is.
                if (edCustomerName.getText().toString().length() > 10) {
                    Toast.makeText(CreateCustomerXCSCXDSYCActivity.this, "来访人姓名最多只能输入10个字", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void bindViews() {
        this.titleView = (TitleView) findViewById(R.id.view_title);
        this.titleView.setTitle("创建四川现代商用车客户登记表");
        this.titleView.setLeftBtnImg(R.mipmap.icon_back);
        this.titleView.setBack();

        edCustomerName = (EditText) this.findViewById(R.id.edCustomerName);
        edCustomerPhone = (EditText) this.findViewById(R.id.edCustomerPhone);
        tvFirstTime = (TextView) this.findViewById(R.id.tvFirstTime);
        tvNextTime = (TextView) this.findViewById(R.id.tvNextTime);
        tvCustomerLevel = (TextView) this.findViewById(R.id.tvCustomerLevel);
        tvVisitType = (TextView) this.findViewById(R.id.tvVisitType);
        tvVisitChannel = (TextView) this.findViewById(R.id.tvVisitChannel);
        tvCustomerAddress = (TextView) this.findViewById(R.id.tvCustomerAddress);
        edCustomerDetailAddress = (EditText) this.findViewById(R.id.edCustomerDetailAddress);

        tvTargetType = (TextView) this.findViewById(R.id.tvTargetType);
        tvBuyType = (TextView) this.findViewById(R.id.tvBuyType);
        tvBrand = (TextView) this.findViewById(R.id.tvBrand);
        tvBudget = (TextView) this.findViewById(R.id.tvBudget);

        tvRecord = (TextView) this.findViewById(R.id.tvRecord);
        // The tag on tvRecord is the recording flag read through Boolean.parseBoolean by onClick,
        // checkValue and onDestroy. It starts as false so those reads never meet a null tag.
        tvRecord.setTag(false);
        ivPaly = (GifView) this.findViewById(R.id.ivPaly);
        edRemarks = (EditText) this.findViewById(R.id.edRemarks);
        tvSubmit = (TextView) this.findViewById(R.id.tvSubmit);
        tvSave = (TextView) this.findViewById(R.id.tvSave);

        this.tvFirstTime.setOnClickListener(this);
        this.tvNextTime.setOnClickListener(this);
        this.tvCustomerLevel.setOnClickListener(this);
        this.tvVisitType.setOnClickListener(this);
        this.tvVisitChannel.setOnClickListener(this);
        this.tvCustomerAddress.setOnClickListener(this);
        this.tvTargetType.setOnClickListener(this);
        this.tvBrand.setOnClickListener(this);
        this.tvBuyType.setOnClickListener(this);
        this.tvBudget.setOnClickListener(this);
        this.tvRecord.setOnClickListener(this);
        this.ivPaly.setOnClickListener(this);
        this.tvSubmit.setOnClickListener(this);
        this.tvSave.setOnClickListener(this);

        this.edRemarks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asks the view four levels up not to intercept touches, so scrolling gestures
                // stay in the remarks field. Returning false lets the EditText handle the event
                // normally.
                v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Each dialog is created once and reused; every show call passes the view's current text
        // and tag so the previous choice can be preselected.
        visitChannelDialog = new ChoiceDictionaryDialog(this);
        visitTypeDialog = new ChoiceDictionaryDialog(this);
        budgetDialog = new ChoiceDictionaryDialog(this);
        buyTypeDialog = new ChoiceDictionaryDialog(this);
        customerLevelDialog = new ChoiceCustomerLevelDialog(this);
        vehicleTypeSycDialog = new VehicleTypeSycDialog(this);
        areaDialog = new AreaDialog(this);
        brandDialog = new ChoiceDictionaryDialog(this);
    }

    @Override
    public void onClick(View v) {
        // Returns early when ViewUtils reports a double click, so one quick double tap cannot open
        // two dialogs or send two saves.
        if (ViewUtils.isDoubleClick())
            return;
        switch (v.getId()) {

            case R.id.tvSubmit:
                submitCustomer(1);
                break;

            case R.id.tvFirstTime:
                showDateTimeDialog(this.context, tvFirstTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Calendar.getInstance() keeps the current time of day and only the date
                        // is replaced. Because currDate is created after newDate, picking today
                        // gives a value no later than currDate and is accepted, while tomorrow is
                        // rejected.
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(Calendar.YEAR, year);
                        newDate.set(Calendar.MONTH, monthOfYear);
                        newDate.set(Calendar.DATE, dayOfMonth);
                        Date currDate = new Date();
                        if (newDate.getTime().getTime() > currDate.getTime()) {
                            Toast.makeText(context, "请选择之前日期，包含今天", Toast.LENGTH_SHORT).show();
                        } else
                            tvFirstTime.setText(DateUtil.dataFormat((newDate.getTime()), "yyyy-MM-dd"));
                    }
                });
                break;

            case R.id.tvNextTime:
                showDateTimeDialog(this.context, tvNextTime, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(Calendar.YEAR, year);
                        newDate.set(Calendar.MONTH, monthOfYear);
                        newDate.set(Calendar.DATE, dayOfMonth);
                        Date currDate = new Date();
                        // A negative compareDate result is treated as a date before today and
                        // rejected with a toast; any other result is shown as yyyy-MM-dd.
                        if (DateUtil.compareDate(newDate.getTime(), currDate) < 0) {
                            Toast.makeText(context, "请选择今天或以后的日期", Toast.LENGTH_SHORT).show();
                        } else
                            tvNextTime.setText(DateUtil.dataFormat((newDate.getTime()), "yyyy-MM-dd"));
                    }
                });
                break;

            case R.id.tvCustomerAddress:
                areaDialog.show(businessQy, new AreaDialog.OnCheckAreaListener() {
                    @Override
                    public void onCheckedArea(String cityName, DictionaryDto area) {
                        tvCustomerAddress.setText(cityName);
                        // The visible text is the name from the dialog and the tag is the area id;
                        // getCustomerInfo sends them as qyfullname and qy.
                        tvCustomerAddress.setTag(area.getId());
                    }
                });
                break;

            case R.id.tvRecord:
                // Nothing changes until both storage and microphone permissions are granted. v
                // here is tvRecord, and its tag flag chooses between stopping and starting. The
                // button is switched to its new look before the recorder call, so a failed start
                // can put it back through resetRecorderAfterFailure.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO
                        },
                        new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                //正在录音时停止并上传，否则开始录音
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

                            // Only a toast is shown; the recording flag and the button keep their
                            // current state, so the user can tap again to retry.
                            @Override
                            public void onDenied(String permission) {
                                //提示信息
                                Toast.makeText(CreateCustomerXCSCXDSYCActivity.this, "获取权限失败，请点击重试允许获取", Toast.LENGTH_SHORT).show();
                            }
                        }
                        , true);
                break;

            case R.id.ivPaly:
                palyRecorder((GifView) v);
                break;

            case R.id.tvSave:
                submitCustomer(0);
                break;

            case R.id.tvBrand:
                // Unlike the other dictionary pickers, this one passes false as the third
                // argument, and its callback joins every chosen item. For example, ids A and B
                // named X and Y give the tag "A,B" and the text "X,Y"; an empty list gives "" for
                // both.
                brandDialog.show(CustomerConstants.DLBM.SCXD_CLPP, null, false, false, tvBrand.getText().toString(), StringUtils.objectToStr(tvBrand.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
                    @Override
                    public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                        String alcpx = "";
                        String alcpxName = "";
                        for (int i = 0; i < dictionaryList.size(); i++) {
                            if (i != 0) {
                                alcpx += ",";
                                alcpxName += ",";
                            }
                            alcpx += dictionaryList.get(i).getId();
                            alcpxName += dictionaryList.get(i).getName();
                        }
                        tvBrand.setText(alcpxName);
                        tvBrand.setTag(alcpx);
                        brandDialog.dismiss();
                    }
                });
                break;

            case R.id.tvVisitType:
                // Single-choice pickers use only the first item. An empty list clears text and tag
                // to "", so getCustomerInfo then sends "" instead of leaving the field unset.
                visitTypeDialog.show(CustomerConstants.DLBM.SCXD_LFLX, null, true, false, tvVisitType.getText().toString(), StringUtils.objectToStr(tvVisitType.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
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
                // Levels are requested with this screen's vehicle type code and the
                // "CREATECUSTOMER" key, not with a DLBM dictionary code like the other pickers.
                customerLevelDialog.show(VehicleType.XC_SCXDSYC.getCode(), "CREATECUSTOMER", true, false, tvCustomerLevel.getText().toString(), StringUtils.objectToStr(tvCustomerLevel.getTag()), new ChoiceCustomerLevelDialog.OnCheckDicListener() {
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
                visitChannelDialog.show(CustomerConstants.DLBM.SCXD_LDQD, null, true, false, tvVisitChannel.getText().toString(), StringUtils.objectToStr(tvVisitChannel.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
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

            case R.id.tvTargetType:
                vehicleTypeSycDialog.show(VehicleType.XC_SCXDSYC, false, new VehicleTypeSycDialog.OnCheckVehicleTypeZTSListener() {
                    @Override
                    public void onCheckedVehicleType(VehicleTypeSycDialog.VehicleTypeZTS vehicleType) {
                        // The text joins the group title with the vehicle type name, while the tag
                        // keeps only the code, which is sent as sycmbcx.
                        tvTargetType.setText(vehicleType.getTitle() + vehicleType.getVehicleType().getName());
                        tvTargetType.setTag(vehicleType.getVehicleType().getCode());
                    }
                });
                break;

            case R.id.tvBudget:
                budgetDialog.show(CustomerConstants.DLBM.SCXD_GCYS, null, true, false, tvBudget.getText().toString(), StringUtils.objectToStr(tvBudget.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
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

            case R.id.tvBuyType:
                buyTypeDialog.show(CustomerConstants.DLBM.GCLX, null, true, false, tvBuyType.getText().toString(), StringUtils.objectToStr(tvBuyType.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
                    @Override
                    public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                        if (dictionaryList.size() > 0) {
                            tvBuyType.setText(dictionaryList.get(0).getName());
                            tvBuyType.setTag(dictionaryList.get(0).getId());
                        } else {
                            tvBuyType.setText("");
                            tvBuyType.setTag("");
                        }
                        buyTypeDialog.dismiss();
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * opType is 1 from the submit button and 0 from the save button and is stored as zt. The
     * progress dialog shown here is dismissed in whichever result callback matches
     * REQUEST_CODE_SAVEDATA.
     */
    private void submitCustomer(int opType) {
        if (checkValue()) {
            DialogUtil.showProgress(context);
            addReqeust(CustomerImp.saveCustomer(getCustomerInfo(opType), REQUEST_CODE_SAVEDATA, this));
        }
    }

    /**
     * Builds a fresh CustomerDto instead of changing customerDto. vehStyle, customerType and
     * vehType are fixed for this screen, and the member is the id that QqyConstantPool returns for
     * this context.
     */
    private CustomerDto getCustomerInfo(int opType) {
        CustomerDto customer = new CustomerDto();
        customer.setZt(opType);
        if (customerDto != null) {
            customer.setId(customerDto.getId());
        }
        customer.setVehStyle(VehicleType.VEHICLE_TYPE_SYC.getCode());
        customer.setDatasource(dataSource);
        customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);
        customer.setVehType(VehicleType.XC_SCXDSYC.getCode());
        MemberDto memberDto = new MemberDto();
        memberDto.setId(QqyConstantPool.getID(this));
        customer.setMember(memberDto);
        MemberDto businessDto = new MemberDto();
        businessDto.setId(businessMemberId);
        customer.setBusinessMember(businessDto);
        customer.setCustomerName(edCustomerName.getText().toString());
        customer.setPhone(edCustomerPhone.getText().toString());
        // Both dates are parsed from the shown yyyy-MM-dd text; checkValue has already made sure
        // neither is empty.
        customer.setLfsj(DateUtil.getDateFromString(tvFirstTime.getText().toString(), "yyyy-MM-dd"));
        customer.setXshfsj(DateUtil.getDateFromString(tvNextTime.getText().toString(), "yyyy-MM-dd"));
        // The level tag is read without a null check. The edit path and the level dialog always
        // set tag and text together, and checkValue rejects an empty level text first.
        customer.setCustomerLevel((tvCustomerLevel.getTag()).toString());
        // For the optional pickers, a null tag (never chosen) skips the setter, while "" (cleared
        // in a dialog) is sent as is.
        if (tvVisitType.getTag() != null) {
            customer.setLx((tvVisitType.getTag()).toString());
        }
        if (tvVisitChannel.getTag() != null) {
            customer.setLdqd((tvVisitChannel.getTag()).toString());
        }
        if (tvCustomerAddress.getTag() != null) {
            // qyfullname and qy are set together and only when an area has been chosen.
            customer.setQyfullname(tvCustomerAddress.getText().toString());
            customer.setQy((tvCustomerAddress.getTag()).toString());
        }
        customer.setAddress(edCustomerDetailAddress.getText().toString());
        if (tvTargetType.getTag() != null) {
            customer.setSycmbcx((tvTargetType.getTag()).toString());
        }
        if (tvBrand.getTag() != null) {
            customer.setJbclxl((tvBrand.getTag()).toString());
        }
        if (tvBudget.getTag() != null) {
            customer.setGcys((tvBudget.getTag()).toString());
        }
        if (tvBuyType.getTag() != null) {
            customer.setGclx((tvBuyType.getTag()).toString());
        }
        // fj holds at most one id: the last successful upload made in this screen.
        if (!TextUtils.isEmpty(audioId)) {
            List<String> fjList = new ArrayList<String>();
            fjList.add(audioId);
            customer.setFj(fjList);
        }
        customer.setBz(edRemarks.getText().toString());
        return customer;
    }


    /**
     * Runs the checks in a fixed order and toasts only the first one that fails; it returns true
     * only when every check passes.
     */
    private boolean checkValue() {
        boolean flag = false;
        String name = edCustomerName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(context, "请输入来访客户姓名");
        } else if (!PatternUtil.isChineseChar(name)) {
            ToastUtil.showToast(context, "请输入来访客户的中文名");
        } else {
            String phone = edCustomerPhone.getText().toString().trim();
            // The phone must be exactly 11 characters after trimming; the characters themselves
            // are not checked here.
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
                } else if (tvRecord.getTag() != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
                    Toast.makeText(context, "正在录音！", Toast.LENGTH_SHORT).show();
                } else {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Shows a progress dialog and uploads the file at fileName; the result is handled under
     * REQUEST_CODE_UPLOAD.
     */
    private void uploadRecorder() {
        DialogUtil.showProgress(this, "上传中...");
        addReqeust(FileMobileImp.uploadFile(REQUEST_CODE_UPLOAD, new File(fileName), this));
    }

    /**
     * Called from onGranted after the flag has been set back to false. stop must come before
     * release, and the upload starts only after both succeed. On failure the recorder is still
     * released and a toast shown, no upload happens, and audioId stays empty from startRecorder.
     */
    private void stopRecorder() {
        try {
            recorder.stop();  //停止刻录
            recorder.release(); //刻录完成一定要释放资源
            uploadRecorder();
        } catch (Exception e) {
            recorder.release();
            Toast.makeText(this, "手机空间不足", Toast.LENGTH_SHORT).show();
        }
    }

    //开始录音
    private void startRecorder() {
        // Clearing audioId and audioUrl and hiding the play icon means the previous clip is
        // neither attached nor played until the new recording uploads.
        audioId = "";
        audioUrl = "";
        ivPaly.setPaused(true);
        ivPaly.setVisibility(View.GONE);
        // A new path is taken for each recording, so fileName always names the latest file.
        fileName = QqyConstantPool.armNewPath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        // The setters follow the order MediaRecorder requires: audio source, output format,
        // encoder, output file, then prepare and start. The output is a 3GPP file with AMR-NB
        // audio.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        recorder.setOutputFile(fileName);
        try {
            recorder.prepare();
            recorder.start();  //开始刻录--核心方法
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Either kind of failure ends in the same reset, so the button never stays in its
            // recording state.
            resetRecorderAfterFailure();
        } catch (IOException e) {
            e.printStackTrace();
            resetRecorderAfterFailure();
        }
    }

    /**
     * Releasing and nulling the recorder makes onDestroy skip it. The button goes back to its idle
     * look and the flag goes back to false, so the next tap starts a new recording.
     */
    private void resetRecorderAfterFailure() {
        recorder.release();
        recorder = null;
        tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
        tvRecord.setText("点击说话");
        tvRecord.setTextColor(Color.parseColor("#76A6E3"));
        tvRecord.setTag(false);
        Toast.makeText(context, "录音失败", Toast.LENGTH_SHORT).show();
    }

    //播放录音
    private void palyRecorder(GifView playIcon) {
        // Tapping while audio plays stops it. Otherwise the previous MediaPlayer is released, a new
        // one is created and plays audioUrl from the file server. prepareAsync() buffers in the
        // background and playback starts once it is ready.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlay();
        } else {
            // Swaps the static background for the animated movie; stopPlay and the completion
            // listener switch it back.
            ivPaly.setBackgroundDrawable(null);
            ivPaly.setMovieResource(R.mipmap.v94_icon_audio_paly_anim);
            playIcon.setPaused(false);
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.reset();
            try {
                // The address is the FILEHTTPURL base joined directly with audioUrl.
                mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL + audioUrl);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();// 缓冲
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { //播放完毕触发
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playIcon.setPaused(true);
                        ivPaly.setMovie(null);
                        ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
                    }
                });
            } catch (IllegalArgumentException e) {
                // Each of these failures is only logged.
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
        // Leaving the foreground hides the play icon and stops or resets any playback.
        ivPaly.setVisibility(View.GONE);
        stopPlay();
    }

    private void stopPlay() {
        ivPaly.setPaused(true);
        ivPaly.setMovie(null);
        ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
        // stop() is called only while playing. A player that is still preparing is reset, so the
        // clip does not start after the screen left.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        } else if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    public void onDestroy() {
        // The recorder is stopped only while the flag says recording. MediaRecorder.stop throws a
        // RuntimeException when nothing valid was recorded, so that is caught and the recorder is
        // still released.
        if (recorder != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        // The player is released and nulled so no native resources stay held after the screen is
        // gone.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        // The superclass handles the result first. The progress dialog is dismissed for any action
        // id, since both requests show one.
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        if (actionId == REQUEST_CODE_UPLOAD) {
            UploadFileResult result = (UploadFileResult) object;
            // Only the first uploaded file is used: its id is attached on the next save and its
            // url is what palyRecorder plays.
            audioId = result.getFiles().get(0).getId();
            audioUrl = result.getFiles().get(0).getUrl();
            ivPaly.setVisibility(View.VISIBLE);
            ivPaly.setMovie(null);
            ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
        } else if (actionId == REQUEST_CODE_SAVEDATA) {
            BaseResult result = (BaseResult) object;
            if (!StringUtils.isEmpty(result.getMessage()))
                ToastUtil.showToast(this, result.getMessage());
            // RESULT_OK tells the calling screen that a save went through, and finish closes this
            // form.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        // Other action ids are left to the superclass; the progress dialog is dismissed only for
        // this screen's two codes.
        if (actionId == REQUEST_CODE_UPLOAD) {
            DialogUtil.dismissProgress();
            ToastUtil.showToast(this, "上传失败！");
        } else if (actionId == REQUEST_CODE_SAVEDATA) {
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
        } else if (actionId == REQUEST_CODE_SAVEDATA) {
            // For a failed save, the object is read as a BaseResult and its server message is
            // shown as is.
            BaseResult result = (BaseResult) object;
            DialogUtil.dismissProgress();
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system's answer so the PermissionsResultAction passed in onClick receives
        // onGranted or onDenied.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
