/*
 * Lets a user create or edit a customer registration record for one vehicle category, fill it in
 * through date pickers and dictionary dialogs, attach an optional voice recording, and send it to
 * the server as a save or a submit. onCreate binds the views first and then calls initData, which
 * prefills them when a CustomerDto extra is passed. Each picker stores the display name as the
 * view's text and the chosen id as its tag, and getCustomerInfo reads those tags back into a new
 * CustomerDto. Recording runs start, stop, upload: the upload result gives the audio id sent with
 * the record and the url used for playback. Network results come back through onSuccess,
 * onErrorResponse and onError, told apart by the two request codes.
 */
package com.taltalia.registform;

import android.Manifest;
import android.annotation.SuppressLint;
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

/**
 * 众泰乘用车客户登记表录入
 */
public class CreateCustomerXCZTCYCActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to the upload and save calls and received back as actionId in the
     * result callbacks, which use them to choose between the upload and the save handling.
     */
    private final int REQUEST_CODE_UPLOAD = 1001;
    private final int REQUEST_CODE_SAVEDATA = 1002;

    /**
     * Holds this activity, so anonymous listeners and dialogs can use it as their Context.
     */
    private Context context;
    private TitleView titleView;
    private EditText edCustomerName;//客户名称
    private EditText edCustomerPhone;//客户电话
    private TextView tvFirstTime;//初次来访时间
    private TextView tvNextTime;//下次回访时间
    private TextView tvCustomerLevel;//客户级别
    private TextView tvVisitType;//来访类型
    private TextView tvVisitChannel;//来店渠道
    private TextView tvCustomerAddress;//客户所在地
    private EditText edCustomerDetailAddress;//客户详细地址
    private TextView tvSeries;//商品车系
    private TextView tvBudget;//购车预算
    private TextView tvRecord;//录音
    private GifView ivPaly;//播放录音
    private EditText edRemarks;//备注
    private TextView tvSubmit;//提交
    private TextView tvSave;//保存


    private ChoiceDictionaryDialog visitChannelDialog;//来店渠道选择框
    private ChoiceDictionaryDialog visitTypeDialog;//来访类型选择框
    private ChoiceDictionaryDialog budgetDialog;//购车预算
    private ChoiceCustomerLevelDialog customerLevelDialog;//客户级别选择框
    private ChoiceDictionaryDialog seriesDialog;//车系选择框
    private AreaDialog areaDialog;//区域选择框

    /**
     * Non-null only when the screen was opened with an existing record; its id is then copied into
     * every submitted dto.
     */
    private CustomerDto customerDto;

    private String businessMemberId;//业务会员id
    /**
     * Taken from the existing record when editing, otherwise set to "android"; sent unchanged as
     * the record's data source.
     */
    private String dataSource;
    /**
     * Server id of the uploaded recording; set only by a successful upload, cleared when a new
     * recording starts, and sent as the single entry of the attachment list.
     */
    private String audioId;//录音id
    /**
     * Region passed to the area dialog when it opens.
     */
    private String businessQy;//业务会员区域

    /**
     * Created anew for each playback and released in onDestroy; null until the first play.
     */
    public MediaPlayer mediaPlayer; //音频播放
    private MediaRecorder recorder; //音频录制
    /**
     * Local path produced by armNewPath for the current recording; uploadRecorder reads the same
     * path after recording stops.
     */
    private String fileName;//录音的文件路径
    /**
     * Relative path of the recording, appended to the file server base URL when playing; it comes
     * from the existing record's first attachment or from the upload result.
     */
    private String audioUrl;//录音的Url

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before initData runs, because initData writes into the fields that
        // bindViews assigns.
        setContentView(R.layout.v94_activity_customer_create_xc_xjbsyc);
        context = this;
        bindViews();
        initData();
    }


    private void initData() {
        // Both extras may be missing; the business member id then goes into the submitted dto as
        // null.
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        businessQy = getIntent().getStringExtra("businessQy");

        //带入已有客户数据
        if (getIntent().hasExtra("CustomerDto")) {
            // Edit mode: every picker gets both its display text and its id tag, so a record saved
            // unchanged sends back the same ids. Optional fields are filled only when their id is
            // non-empty, which leaves their tag null and lets getCustomerInfo send "" for them.
            customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
            dataSource = customerDto.getDatasource();
            edCustomerName.setText(customerDto.getCustomerName());
            edCustomerPhone.setText(customerDto.getPhone());
            // Dates are shown as yyyy-MM-dd text; checkValue and getCustomerInfo later work from
            // this text, not from the stored dates.
            tvFirstTime.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));
            tvNextTime.setText(DateUtil.dataFormat(customerDto.getXshfsj(), "yyyy-MM-dd"));
            tvCustomerLevel.setText(customerDto.getCustomerLevelmc());
            tvCustomerLevel.setTag(customerDto.getCustomerLevel());//客户级别
            if (!TextUtils.isEmpty(customerDto.getLx())) {
                tvVisitType.setText(customerDto.getLxmc());
                tvVisitType.setTag(customerDto.getLx());//来访类型
            }

            if (!TextUtils.isEmpty(customerDto.getLdqd())) {
                tvVisitChannel.setText(customerDto.getLdqdmc());
                tvVisitChannel.setTag(customerDto.getLdqd());//来店渠道
            }

            if (!TextUtils.isEmpty(customerDto.getQy())) {
                tvCustomerAddress.setText(customerDto.getQyfullname());//所在区域
                tvCustomerAddress.setTag(customerDto.getQy());//区域id
            }

            if (!TextUtils.isEmpty(customerDto.getAddress()))
                edCustomerDetailAddress.setText(customerDto.getAddress());//客户详细地址

            if (!TextUtils.isEmpty(customerDto.getJbclxl())) {
                tvSeries.setText(customerDto.getJbclxlmc());
                tvSeries.setTag(customerDto.getJbclxl());//车系
            }

            if (!TextUtils.isEmpty(customerDto.getGcys())) {
                tvBudget.setText(customerDto.getGcysmc());
                tvBudget.setTag(customerDto.getGcys());//购车预算
            }

            if (!TextUtils.isEmpty(customerDto.getBz()))
                edRemarks.setText(customerDto.getBz());

            // Only the first attachment is used; the play button is shown with its static icon and
            // no animation until it is tapped.
            if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
                audioUrl = customerDto.getFj().get(0);//录音的url
                ivPaly.setVisibility(View.VISIBLE);
                ivPaly.setMovie(null);
                ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
            }

        } else {
            // A new record gets "android" as its data source.
            dataSource = "android";
        }

        edCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only warns; input is not cut off, so a name longer than 10 characters stays in
                // the field, and the warning appears again on each edit while the name is still
                // that long.
                if (edCustomerName.getText().toString().length() > 10) {
                    Toast.makeText(CreateCustomerXCZTCYCActivity.this, "来访人姓名最多只能输入10个字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }


    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("创建众泰乘用车客户登记表");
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
        tvSeries = (TextView) findViewById(R.id.tvSeries);
        tvBudget = (TextView) findViewById(R.id.tvBudget);
        tvRecord = (TextView) findViewById(R.id.tvRecord);
        // False means idle and true means recording; the record click handler, checkValue and
        // onDestroy all read this tag to learn the recorder state.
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
        tvSeries.setOnClickListener(this);
        tvBudget.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // On touch, the view four parents up is told not to intercept the gesture, so scroll moves
        // stay with the remarks field. Returning false lets the EditText still handle the event
        // itself.
        edRemarks.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Each dialog is created once and reused, so every later show call reopens the same
        // instance.
        visitChannelDialog = new ChoiceDictionaryDialog(this);
        visitTypeDialog = new ChoiceDictionaryDialog(this);
        budgetDialog = new ChoiceDictionaryDialog(this);
        customerLevelDialog = new ChoiceCustomerLevelDialog(this);
        seriesDialog = new ChoiceDictionaryDialog(this);
        areaDialog = new AreaDialog(this);

    }

    @Override
    public void onClick(View v) {
        // Returns early when ViewUtils reports a repeated click, so a fast double tap cannot open
        // a dialog twice or send two save requests.
        if (ViewUtils.isDoubleClick()) return;

        switch (v.getId()) {
            case R.id.tvSubmit://提交
                // Submit passes 1 and save passes 0; the value becomes the record's zt field.
                submitCustomer(1);
                break;
            case R.id.tvFirstTime://初次来访时间
                showDateTimeDialog(context, tvFirstTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The calendar keeps the current time of day and only the date fields
                        // change. Picking today therefore gives a time at or before the newly
                        // created currDate and is accepted, while any later day is greater and
                        // rejected.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DATE, dayOfMonth);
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
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DATE, dayOfMonth);
                        Date currDate = new Date();
                        // DateUtil.compareDate decides the check: a result below zero means the
                        // picked date is earlier than now, and the pick is rejected. Otherwise the
                        // date is shown as yyyy-MM-dd.
                        if (DateUtil.compareDate(calendar.getTime(), currDate) < 0) {
                            Toast.makeText(context, "请选择今天或以后的日期", Toast.LENGTH_SHORT).show();
                        } else {
                            tvNextTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                        }
                    }
                });
                break;
            case R.id.tvCustomerAddress://所在区域
                areaDialog.show(businessQy, new AreaDialog.OnCheckAreaListener() {
                    @Override
                    public void onCheckedArea(String cityName, DictionaryDto area) {
                        tvCustomerAddress.setText(cityName);
                        // The tag holds the area id that is sent as qy; the visible text is sent
                        // as the full region name.
                        tvCustomerAddress.setTag(area.getId());
                    }
                });
                break;
            case R.id.tvRecord://录音
                // The toggle runs only after both storage and microphone permissions are granted;
                // onRequestPermissionsResult forwards the system result so this callback fires.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO
                        },
                        new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                // v is the record button itself, so its tag reads the current
                                // state. A true tag means a recording is running, so this tap
                                // stops and uploads it. A false tag starts a new one.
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
                                    // The tag is set to true before startRecorder runs, so a
                                    // failure inside it can put the button back to idle through
                                    // resetRecordButton.
                                    v.setTag(true);
                                    startRecorder();
                                }
                            }

                            @Override
                            public void onDenied(String permission) {
                                Toast.makeText(CreateCustomerXCZTCYCActivity.this, "获取权限失败，请点击重试允许获取", Toast.LENGTH_SHORT).show();
                            }
                        }
                        , true);
                break;
            case R.id.ivPaly://录音播放
                palyRecorder((GifView) v);
                break;
            case R.id.tvSave://保存
                submitCustomer(0);
                break;
            case R.id.tvVisitType://来访类型
                // Single-choice dictionary fields use the same pattern: the current text and id
                // tag are passed in, the first chosen entry replaces both, and an empty choice
                // clears both to "". The dialog is closed from inside the callback.
                visitTypeDialog.show(CustomerConstants.DLBM.ZTCYC_LFLX, null, true, false, tvVisitType.getText().toString(),
                        StringUtils.objectToStr(tvVisitType.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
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
                // Customer levels come from their own dialog, keyed by the vehicle category code
                // and "CREATECUSTOMER", but the result is stored the same way as the dictionary
                // fields.
                customerLevelDialog.show(VehicleType.XC_ZTCYC.getCode(), "CREATECUSTOMER", true, false, tvCustomerLevel.getText().toString(),
                        StringUtils.objectToStr(tvCustomerLevel.getTag()), new ChoiceCustomerLevelDialog.OnCheckDicListener() {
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
            case R.id.tvVisitChannel: //来店渠道
                visitChannelDialog.show(CustomerConstants.DLBM.ZTCYC_LDQD, null, true, false, tvVisitChannel.getText().toString(),
                        StringUtils.objectToStr(tvVisitChannel.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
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
            case R.id.tvBudget://购车预算
                budgetDialog.show(CustomerConstants.DLBM.ZTCYC_GCYS, null, true, false, tvBudget.getText().toString(),
                        StringUtils.objectToStr(tvBudget.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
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
            case R.id.tvSeries://商品车系
                // Series can hold several entries: ids and names are joined with commas in the
                // order given. For example, two entries with ids a and b give the tag "a,b" and
                // the matching names "nameA,nameB". An empty list sets both to "".
                seriesDialog.show(CustomerConstants.DLBM.ZTCYC_CLXL, null, false, false, tvSeries.getText().toString(),
                        StringUtils.objectToStr(tvSeries.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                                String jbclxl = "";
                                String jbclxlName = "";
                                for (int i = 0; i < dictionaryList.size(); i++) {
                                    if (i != 0) {
                                        jbclxl += ",";
                                        jbclxlName += ",";
                                    }
                                    jbclxl += dictionaryList.get(i).getId();
                                    jbclxlName += dictionaryList.get(i).getName();
                                }
                                tvSeries.setText(jbclxlName);
                                tvSeries.setTag(jbclxl);
                                seriesDialog.dismiss();
                            }
                        });
                break;
        }
    }


    /**
     * 提交客户信息（0保存，1提交）
     *
     * @param opType
     */
    private void submitCustomer(int opType) {
        // Nothing is sent when a check fails; checkValue has already shown the reason. The
        // progress dialog opened here is closed in each save result callback.
        if (checkValue()) {
            DialogUtil.showProgress(context);
            // The request is handed to addReqeust with this activity as the receiver, so the
            // outcome arrives in onSuccess or onError under REQUEST_CODE_SAVEDATA.
            addReqeust(CustomerImp.saveCustomer(getCustomerInfo(opType), REQUEST_CODE_SAVEDATA, this));
        }
    }

    /**
     * 将用户输入的内容封装成一个类  提交的时候用
     *
     * @param opType
     * @return
     */
    private CustomerDto getCustomerInfo(int opType) {
        // A fresh dto is built on each call, so only fields set here are sent; the id from the
        // existing record is the only value copied from it.
        CustomerDto customer = new CustomerDto();
        //opType的值：0 保存|1 提交
        customer.setZt(opType);
        if (customerDto != null) {
            customer.setId(customerDto.getId());
        }
        customer.setVehStyle(VehicleType.VEHICLE_TYPE_CYC.getCode());//车辆类型
        customer.setDatasource(dataSource);//数据来源
        customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);//客户类型：购车客户
        customer.setVehType(VehicleType.XC_ZTCYC.getCode());//车类别：众泰乘用车
        MemberDto memberDto = new MemberDto();
        // Two member references are attached: the signed-in user's id and the business member id
        // passed in through the intent.
        memberDto.setId(QqyConstantPool.getID(this));
        customer.setMember(memberDto);//当前用户
        MemberDto businessDto = new MemberDto();
        businessDto.setId(businessMemberId);
        customer.setBusinessMember(businessDto);//业务会员
        customer.setCustomerName(edCustomerName.getText().toString());//客户姓名
        customer.setPhone(edCustomerPhone.getText().toString());//客户电话
        // The yyyy-MM-dd text is parsed back into a Date with the same pattern used when it was
        // shown.
        customer.setLfsj(DateUtil.getDateFromString(tvFirstTime.getText().toString(), "yyyy-MM-dd"));//初次来访时间


        customer.setXshfsj(DateUtil.getDateFromString(tvNextTime.getText().toString(), "yyyy-MM-dd"));//下次回访时间
        customer.setCustomerLevel(tvCustomerLevel.getTag().toString());//客户级别
        // Optional picker tags are null when never set, so each is sent as its id text or as "".
        if (tvVisitType.getTag() != null) {
            customer.setLx(tvVisitType.getTag().toString());//来访类型ID
        } else {
            customer.setLx("");//来访类型ID
        }
        if (tvVisitChannel.getTag() != null) {
            customer.setLdqd(tvVisitChannel.getTag().toString());//来店渠道
        } else {
            customer.setLdqd("");//来店渠道
        }
        if (tvCustomerAddress.getTag() != null) {
            customer.setQyfullname(tvCustomerAddress.getText().toString());//所在区域
            customer.setQy(tvCustomerAddress.getTag().toString());//区域id
        } else {
            customer.setQyfullname("");
            customer.setQy("");
        }

        customer.setAddress(edCustomerDetailAddress.getText().toString());//客户详细地址
        if (tvSeries.getTag() != null) {
            customer.setJbclxl(tvSeries.getTag().toString());//车系
        } else {
            customer.setJbclxl("");
        }
        if (tvBudget.getTag() != null) {
            customer.setGcys(tvBudget.getTag().toString());//购车预算
        } else {
            customer.setGcys("");
        }

        // The attachment list holds one entry only after an upload in this session has set
        // audioId; otherwise fj is sent as null.
        if (!TextUtils.isEmpty(audioId)) {
            List<String> fjList = new ArrayList<>();
            fjList.add(audioId);
            customer.setFj(fjList);//录音文件id
        } else {
            customer.setFj(null);
        }

        customer.setBz(edRemarks.getText().toString());//备注
        return customer;
    }


    private boolean checkValue() {

        // The name is trimmed only for these checks; getCustomerInfo sends the field text as
        // typed.
        String customerName = edCustomerName.getText().toString().trim();
        if (TextUtils.isEmpty(customerName)) {
            ToastUtil.showToast(context, "请输入来访客户姓名");
            return false;
        }

        // PatternUtil.isChineseChar decides whether the trimmed name is accepted.
        if (!(PatternUtil.isChineseChar(customerName))) {
            ToastUtil.showToast(context, "请输入来访客户的中文名");
            return false;
        }
        String customerPhone = edCustomerPhone.getText().toString().trim();
        // Only the length is checked: 11 characters pass and 10 or 12 fail, and the characters
        // themselves are not inspected.
        if (TextUtils.isEmpty(customerPhone) || customerPhone.length() != 11) {
            ToastUtil.showToast(context, "请输入正确的来访客户电话");
            return false;
        }

        if (TextUtils.isEmpty(tvFirstTime.getText().toString())) {
            ToastUtil.showToast(context, "请选择初次来访时间");
            return false;
        }
        //下次回访时间
        if (TextUtils.isEmpty(tvNextTime.getText().toString())) {
            ToastUtil.showToast(context, "请选择下次回访时间");
            return false;
        }


        // Both values are fixed-width, zero-padded yyyy-MM-dd strings, so plain string order
        // matches date order. For example, month "09" sorts before "10", and equal dates compare
        // as 0 and pass.
        if (tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString()) > 0) {
            ToastUtil.showToast(context, "下次回访时间不能早于初次来访时间");
            return false;
        }

        //客户级别
        if (TextUtils.isEmpty(tvCustomerLevel.getText().toString())) {
            ToastUtil.showToast(context, "请选择客户级别");
            return false;
        }
        //是否正在录音
        if (tvRecord.getTag() != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
            Toast.makeText(context, "正在录音！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Sends the file at fileName; the result arrives under REQUEST_CODE_UPLOAD, where audioId and
     * audioUrl are set and the play button is shown.
     */
    private void uploadRecorder() {
        DialogUtil.showProgress(this, "上传中...");
        addReqeust(FileMobileImp.uploadFile(REQUEST_CODE_UPLOAD, new File(fileName), this));
    }


    /**
     * 停止录音，并上传
     */
    private void stopRecorder() {
        // MediaRecorder.stop() throws if no valid audio was captured, for example when the
        // recording is stopped immediately. In that case the recorder is released, nothing is
        // uploaded and the message is shown. The upload starts only after stop and release have
        // both succeeded.
        try {
            recorder.stop();
            recorder.release();
            uploadRecorder();
        } catch (Exception e) {
            recorder.release();
            Toast.makeText(CreateCustomerXCZTCYCActivity.this, "手机空间不足", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始录音
     */
    private void startRecorder() {
        // A new recording replaces any earlier one: the old id and url are cleared and the play
        // button is hidden until the new upload succeeds. Stopping and uploading the new recording
        // is then the only way to fill audioId again.
        audioId = "";
        audioUrl = "";
        ivPaly.setPaused(true);
        ivPaly.setVisibility(View.GONE);
        fileName = QqyConstantPool.armNewPath();
        recorder = new MediaRecorder();
        // The source, format, encoder and output file are set in this order before prepare; the
        // file uses AMR narrowband audio.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(fileName);
        // A failure in prepare or start releases the recorder and puts the button, already in its
        // stop state by this point, back to idle.
        try {
            recorder.prepare();
            recorder.start(); //开始录制
        } catch (RuntimeException e) {
            e.printStackTrace();
            resetRecordButton();
        } catch (IOException e) {
            e.printStackTrace();
            resetRecordButton();
        }
    }

    /**
     * Releases the recorder and nulls it, then restores the idle look and the false tag, so that
     * onDestroy does not try to stop it.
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
     * 播放音频
     */

    private void palyRecorder(final GifView gifView) {
        // The same button toggles: a tap while audio is playing stops it, any other tap starts a
        // new playback from audioUrl.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlay();
        } else {
            // The static icon is swapped for the animated one while playing; the completion
            // listener and stopPlay restore the static icon.
            ivPaly.setBackgroundDrawable(null);
            ivPaly.setMovieResource(R.mipmap.v94_icon_audio_paly_anim);
            gifView.setPaused(false);
            // A fresh player is created for every play, and the previous one is released. The
            // stored audioUrl is appended to the file server base URL.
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
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Restores the static icon once the clip ends. The player itself is kept
                        // and released on the next play or in onDestroy.
                        gifView.setPaused(true);
                        ivPaly.setMovie(null);
                        ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
                    }
                });
            } catch (IllegalArgumentException e) {
                // Any setup failure is only logged, which leaves the animation running with no
                // sound until stopPlay or a new tap resets it.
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

    //页面不显示的时候停止播放
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen hides the play button and stops playback or a pending preparation.
        ivPaly.setVisibility(View.GONE);
        stopPlay();
    }

    private void stopPlay() {
        //暂停gif动画，恢复静态图标
        ivPaly.setPaused(true);
        ivPaly.setMovie(null);
        ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // A player that is playing is stopped but not released; the next play releases it
            // before creating a new one.
            mediaPlayer.stop();

        } else if (mediaPlayer != null) {
            // Cancels a pending prepareAsync, so the clip does not start after the screen left.
            mediaPlayer.reset();
        }
    }

    @Override
    public void onDestroy() {
        // The recorder is stopped only if the tag says a recording is running. A stop failure is
        // logged and release still runs.
        if (recorder != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        // Release frees the native player; setting the field to null keeps later calls from using
        // the released object.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    @Override
    public void onSuccess(int actionId, Object object) {
        // The progress dialog is closed first for both request codes.
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        switch (actionId) {
            case REQUEST_CODE_UPLOAD:
                UploadFileResult result = (UploadFileResult) object;
                // Only the first returned file is used: its id is attached to the record and its
                // url is used for playback.
                audioId = result.getFiles().get(0).getId();
                audioUrl = result.getFiles().get(0).getUrl();
                ivPaly.setVisibility(View.VISIBLE);
                ivPaly.setMovie(null);
                ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
                break;
            case REQUEST_CODE_SAVEDATA:
                BaseResult baseResult = (BaseResult) object;
                if (!StringUtils.isEmpty(baseResult.getMessage())) {
                    ToastUtil.showToast(CreateCustomerXCZTCYCActivity.this, baseResult.getMessage());
                }
                // A saved record ends the screen with RESULT_OK, so the caller can tell that a
                // record was stored.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        switch (actionId) {
            case REQUEST_CODE_UPLOAD:
                DialogUtil.dismissProgress();
                ToastUtil.showToast(CreateCustomerXCZTCYCActivity.this, "上传失败！");
                break;
            case REQUEST_CODE_SAVEDATA:
                DialogUtil.dismissProgress();
                Toast.makeText(CreateCustomerXCZTCYCActivity.this, "客户登记表创建失败！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        switch (actionId) {
            case REQUEST_CODE_UPLOAD:
                DialogUtil.dismissProgress();
                ToastUtil.showToast(CreateCustomerXCZTCYCActivity.this, "上传失败！");
                break;
            case REQUEST_CODE_SAVEDATA:
                BaseResult baseResult = (BaseResult) object;
                DialogUtil.dismissProgress();
                Toast.makeText(CreateCustomerXCZTCYCActivity.this, baseResult.getMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding, the permission library never learns the outcome, and the record
        // button's onGranted or onDenied callback never runs.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

}
