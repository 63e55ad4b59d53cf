/*
 * Runs a form screen that creates or edits one customer registration record for a
 * commercial-vehicle line and sends it to the server. When launched with a serialized CustomerDto
 * extra it prefills the views from it; otherwise the record is marked as coming from android. Each
 * picker field keeps the display name as its text and the chosen code or codes as its view tag,
 * and getCustomerInfo reads those tags back into a new CustomerDto once Save or Submit passes
 * checkValue. A voice note can be recorded to a local file and uploaded, and its returned id is
 * attached on save; playback streams the uploaded file from the file server. Network replies
 * return through onSuccess, onErrorResponse and onError, routed by the two request codes.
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
import com.taltalia.common.widget.VehicleSeriesDialog;
import com.taltalia.common.widget.VehicleTypeSycDialog;
import com.taltalia.registform.model.Customer;
import com.taltalia.registform.widget.ChoiceCustomerLevelDialog;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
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
 * @Description:新车——金杯商用车新建外来客户
 */
public class CreateCustomerXCJBSYCActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity so the anonymous listeners below can show toasts and date dialogs
     * against it; set in onCreate before any listener can fire.
     */
    private Context context;
    private TitleView titleView;
    /**
     * Non-null only when the intent carried a CustomerDto extra. Its id is copied into the record
     * built for saving, and it stays null for a new record.
     */
    private CustomerDto customerDto;//编辑客户登记表
    /**
     * Read from the launch intent in initData and sent as the id of the record's business member.
     */
    private String businessMemberId;//业务员id
    /**
     * Region value from the launch intent; passed to the area dialog each time the customer
     * address is chosen.
     */
    private String businessQy;
    /**
     * Copied from the edited record, or set to android for a new one, and written back unchanged
     * on every save.
     */
    private String dataSource;//数据来源
    private EditText edCustomerName;
    private EditText edCustomerPhone;
    private TextView tvFirstTime;
    private TextView tvNextTime;
    private TextView tvCustomerLevel;
    private TextView tvVisitType;
    private TextView tvVisitChannel;
    private TextView tvCustomerAddress;
    private EditText edCustomerDetailAddress;
    private TextView tvTargetType;
    private TextView tvBudget;
    private TextView tvCab;
    private TextView tvWheelbase;
    private TextView tvEngine;
    private TextView tvSeries;
    private TextView tvFuelType;
    private TextView tvRecord;
    /**
     * Play button. It is hidden until a recording exists and switches between a still icon and an
     * animated one while audio plays.
     */
    private GifView ivPaly;
    private EditText edRemarks;
    private TextView tvSubmit;
    private TextView tvSave;
    /**
     * Each picker has its own dialog instance, built once in bindViews and reused on every tap of
     * its field.
     */
    private ChoiceDictionaryDialog visitChannelDialog;
    private ChoiceDictionaryDialog visitTypeDialog;
    private ChoiceDictionaryDialog budgetDialog;//购车预算
    private ChoiceCustomerLevelDialog customerLevelDialog;
    private AreaDialog areaDialog;
    private ChoiceDictionaryDialog wheelbaseDialog;//轴距
    private ChoiceDictionaryDialog fuelTypeDialog;//燃油种类
    private ChoiceDictionaryDialog cabFormDialog;//驾驶室形式
    private ChoiceDictionaryDialog engineDialog;//发动机
    private VehicleTypeSycDialog vehicleTypeDialog;
    private VehicleSeriesDialog seriesDialog;
    //录音
    private MediaRecorder recorder;
    /**
     * Local path of the current recording, from QqyConstantPool.armNewPath() in startRecorder;
     * uploadRecorder sends this file.
     */
    private String fileName;
    /**
     * Request codes handed to the network calls and matched in onSuccess, onErrorResponse and
     * onError to tell an audio upload from a record save.
     */
    private final int REQUEST_CODE_UPLOAD = 1001;
    private final int REQUEST_CODE_SAVEDATA = 1002;
    /**
     * Set only from an upload reply. getCustomerInfo attaches it only when non-empty, and
     * startRecorder clears it, so an earlier upload is not attached once a new recording has
     * begun.
     */
    private String audioId;//录音文件id
    /**
     * Relative path of the playable audio, taken from the edited record's first attachment or from
     * the upload reply; palyRecorder prefixes it with the file server base.
     */
    private String audioUrl;//录音文件Url
    /**
     * Created fresh for each play in palyRecorder. It is released and set to null in onDestroy,
     * and in stopPlay when it is not playing.
     */
    public MediaPlayer mediaPlayer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_create_xc_jbsyc);
        context=this;
        // bindViews must run before initData, because initData writes into the views that
        // bindViews looks up.
        bindViews();
        initData();
    }

    /**
     * Fills the form from the intent. Each picker view gets a display name as text and a code as
     * tag, and the tags are what getCustomerInfo sends, so a field prefilled here keeps its stored
     * code even if the user never opens its picker.
     */
    private void initData(){
        businessMemberId=getIntent().getStringExtra("businessMemberId");
        businessQy=getIntent().getStringExtra("businessQy");
        if(getIntent().hasExtra("CustomerDto")){
            customerDto=(CustomerDto)getIntent().getSerializableExtra("CustomerDto");
            // The source is copied from the edited record so that saving keeps it as it was.
            dataSource=customerDto.getDatasource();
            edCustomerName.setText(customerDto.getCustomerName());
            edCustomerPhone.setText(customerDto.getPhone());
            // Dates are shown as yyyy-MM-dd text. getCustomerInfo parses the same pattern back,
            // and checkValue compares these strings directly.
            tvFirstTime.setText(DateUtil.dataFormat(customerDto.getLfsj(),"yyyy-MM-dd"));
            tvNextTime.setText(DateUtil.dataFormat(customerDto.getXshfsj(),"yyyy-MM-dd"));
            tvCustomerLevel.setText(customerDto.getCustomerLevelmc());
            tvCustomerLevel.setTag(customerDto.getCustomerLevel());
            // Optional fields are written only when their code is non-empty, so their tag stays
            // null otherwise. getCustomerInfo skips null tags, which leaves those fields unset on
            // the saved record.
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
            if(!TextUtils.isEmpty(customerDto.getSycmbcx())){
                tvTargetType.setText(customerDto.getSycmbcxName());
                tvTargetType.setTag(customerDto.getSycmbcx());
            }
            if(!TextUtils.isEmpty(customerDto.getGcys())){
                tvBudget.setText(customerDto.getGcysmc());
                tvBudget.setTag(customerDto.getGcys());
            }
            if(!TextUtils.isEmpty(customerDto.getJbjssxs())){
                tvCab.setText(customerDto.getJbjssxsmc());
                tvCab.setTag(customerDto.getJbjssxs());
            }
            if(!TextUtils.isEmpty(customerDto.getJbzj())){
                tvWheelbase.setText(customerDto.getJbzjmc());
                tvWheelbase.setTag(customerDto.getJbzj());
            }
            if(!TextUtils.isEmpty(customerDto.getJbfdj())){
                tvEngine.setText(customerDto.getJbfdjmc());
                tvEngine.setTag(customerDto.getJbfdj());
            }
            if(!TextUtils.isEmpty(customerDto.getJbclxl())){
                tvSeries.setText(customerDto.getJbclxlmc());
                tvSeries.setTag(customerDto.getJbclxl());
            }
            if(!TextUtils.isEmpty(customerDto.getJbryzl())){
                tvFuelType.setText(customerDto.getJbryzlmc());
                tvFuelType.setTag(customerDto.getJbryzl());
            }
            if(!TextUtils.isEmpty(customerDto.getBz())){
                edRemarks.setText(customerDto.getBz());
            }
            // Only the first attachment is treated as the voice note. Showing the still play icon
            // lets the user replay it without recording again.
            if(customerDto.getFj()!=null&&customerDto.getFj().size()>0){
                audioUrl=customerDto.getFj().get(0);
                ivPaly.setVisibility(View.VISIBLE);
                // Clearing the movie before setting a background makes the view show the static
                // icon instead of the animation.
                ivPaly.setMovie(null);
                ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
            }
        }else {
            // New records are tagged with android as their data source.
            dataSource="android";
        }
        // Shows a warning on every change while the name is longer than 10 characters. It neither
        // trims nor blocks the input, and checkValue does not test this length.
        edCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edCustomerName.getText().toString().length()>10)
                    Toast.makeText(CreateCustomerXCJBSYCActivity.this,"来访人姓名最多只能输入10个字",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * Looks up every view, wires each tappable field to onClick, and builds each picker dialog
     * once. The record button's tag starts as false, meaning not recording.
     */
    private void bindViews()
    {
        titleView = (TitleView) this.findViewById(R.id.view_title);
        titleView.setTitle("创建金杯商用车客户登记表");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        edCustomerName=(EditText)findViewById(R.id.edCustomerName);
        edCustomerPhone=(EditText)findViewById(R.id.edCustomerPhone);
        tvFirstTime =(TextView)findViewById(R.id.tvFirstTime);
        tvNextTime=(TextView)findViewById(R.id.tvNextTime);
        tvCustomerLevel=(TextView)findViewById(R.id.tvCustomerLevel);
        tvVisitType=(TextView)findViewById(R.id.tvVisitType);
        tvVisitChannel=(TextView)findViewById(R.id.tvVisitChannel);
        tvCustomerAddress=(TextView)findViewById(R.id.tvCustomerAddress);
        edCustomerDetailAddress=(EditText)findViewById(R.id.edCustomerDetailAddress);
        tvTargetType=(TextView)findViewById(R.id.tvTargetType);
        tvBudget=(TextView)findViewById(R.id.tvBudget);
        tvCab=(TextView)findViewById(R.id.tvCab);
        tvWheelbase=(TextView)findViewById(R.id.tvWheelbase);
        tvEngine=(TextView)findViewById(R.id.tvEngine);
        tvSeries=(TextView)findViewById(R.id.tvSeries);
        tvFuelType=(TextView)findViewById(R.id.tvFuelType);
        tvRecord=(TextView)findViewById(R.id.tvRecord);
        tvRecord.setTag(false);//true为正在录音，false时点击开始录音
        ivPaly=(GifView)findViewById(R.id.ivPaly);
        edRemarks=(EditText)findViewById(R.id.edRemarks);
        tvSubmit=(TextView)findViewById(R.id.tvSubmit);
        tvSave=(TextView)findViewById(R.id.tvSave);
        tvFirstTime.setOnClickListener(this);
        tvNextTime.setOnClickListener(this);
        tvCustomerLevel.setOnClickListener(this);
        tvVisitType.setOnClickListener(this);
        tvVisitChannel.setOnClickListener(this);
        tvCustomerAddress.setOnClickListener(this);
        tvTargetType.setOnClickListener(this);
        tvBudget.setOnClickListener(this);
        tvCab.setOnClickListener(this);
        tvWheelbase.setOnClickListener(this);
        tvEngine.setOnClickListener(this);
        tvSeries.setOnClickListener(this);
        tvFuelType.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // Returning false lets the remarks EditText handle the touch itself. The ancestor four
        // levels up, and those above it, are asked not to intercept the gesture, so a drag inside
        // the remarks box is not taken by an outer view.
        edRemarks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        visitChannelDialog = new ChoiceDictionaryDialog(this);
        visitTypeDialog = new ChoiceDictionaryDialog(this);
        budgetDialog = new ChoiceDictionaryDialog(this);
        customerLevelDialog = new ChoiceCustomerLevelDialog(this);
        wheelbaseDialog = new ChoiceDictionaryDialog(this);
        fuelTypeDialog = new ChoiceDictionaryDialog(this);
        cabFormDialog = new ChoiceDictionaryDialog(this);
        engineDialog = new ChoiceDictionaryDialog(this);
        areaDialog = new AreaDialog(this);
        vehicleTypeDialog = new VehicleTypeSycDialog(this);
        seriesDialog = new VehicleSeriesDialog(this);
    }
    /**
     * Dispatches each tap by view id after ViewUtils.isDoubleClick() drops rapid repeats.
     * Single-choice pickers store the first selected item's name and id, while the wheelbase,
     * engine and series pickers join all selected ids and names with commas.
     */
    @Override
    public void onClick(final View v) {
        if (ViewUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvSubmit:
                submitCustomer(1);
                break;
            case R.id.tvFirstTime:
                showDateTimeDialog(context, tvFirstTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Calendar.getInstance() starts at the current moment, so only year, month
                        // and day change and the time of day stays as it was when the date was
                        // picked.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR,year);
                        calendar.set(Calendar.MONTH,monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                        Date currDate = new Date();
                        // Calendar was created just before currDate, so today's date comes out a
                        // few milliseconds earlier than now and passes; any later day is larger
                        // and is rejected with a toast.
                        if(calendar.getTime().getTime()>currDate.getTime()){
                            Toast.makeText(context,"请选择之前日期，包含今天",Toast.LENGTH_SHORT).show();
                        }
                        else {
                            tvFirstTime.setText(DateUtil.dataFormat(calendar.getTime(),"yyyy-MM-dd"));
                        }
                    }
                });
                break;
            case R.id.tvNextTime:
                showDateTimeDialog(context, tvNextTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR,year);
                        calendar.set(Calendar.MONTH,monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                        Date currDate = new Date();
                        // A negative result from DateUtil.compareDate rejects the pick with a
                        // toast asking for today or a later date, and the text is left unchanged.
                        if (DateUtil.compareDate(calendar.getTime(),currDate)<0) {
                            Toast.makeText(context,"请选择今天或以后的日期",Toast.LENGTH_SHORT).show();
                        }
                        else {
                            tvNextTime.setText(DateUtil.dataFormat(calendar.getTime(),"yyyy-MM-dd"));
                        }
                    }
                });
                break;
            case R.id.tvCustomerAddress:
                // businessQy is passed to the area dialog. The chosen area's id becomes the tag
                // saved as qy, and the city name becomes the text saved as the full area name.
                areaDialog.show(businessQy, new AreaDialog.OnCheckAreaListener() {
                    @Override
                    public void onCheckedArea(String cityName, DictionaryDto area) {
                        tvCustomerAddress.setText(cityName);
                        tvCustomerAddress.setTag(area.getId());
                    }
                });
                break;
            case R.id.tvRecord:
                // Record and storage permissions are requested on every tap, and the toggle runs
                // only in onGranted. The result comes back through onRequestPermissionsResult.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                // v is tvRecord here, so its tag is the Boolean recording flag.
                                // true means this tap stops recording; false means it starts.
                                if(Boolean.parseBoolean(v.getTag().toString())){//停止录音
                                    tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
                                    tvRecord.setText("点击说话");
                                    tvRecord.setTextColor(Color.parseColor("#76A6E3"));
                                    // The flag is cleared before stopRecorder, so checkValue and
                                    // onDestroy see recording as finished even if stopping throws.
                                    v.setTag(false);
                                    stopRecorder();
                                }
                                else {
                                    tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record_pressed);
                                    tvRecord.setText("点击停止");
                                    tvRecord.setTextColor(Color.parseColor("#FFFFFF"));
                                    // The flag is set before startRecorder. If preparing or
                                    // starting fails, releaseFailedRecorder sets it back to false.
                                    v.setTag(true);
                                    startRecorder();
                                }
                            }

                            @Override
                            public void onDenied(String permission) {
                                Toast.makeText(CreateCustomerXCJBSYCActivity.this,"获取权限失败，请点击重试允许获取",Toast.LENGTH_SHORT).show();
                            }
                        }, true);
                break;
            case R.id.ivPaly:
                palyRecorder((GifView) v);
                break;
            case R.id.tvSave:
                // Save sends status 0 and Submit sends status 1 through setZt; both go through the
                // same checks and request.
                submitCustomer(0);
                break;
            case R.id.tvVisitType:
                visitTypeDialog.show(CustomerConstants.DLBM.JB_LFLX,null,true,false,
                        tvVisitType.getText().toString(),StringUtils.objectToStr(tvVisitType.getTag()),
                        new ChoiceDictionaryDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                                if(dictionaryList.size()>0){
                                    tvVisitType.setText(dictionaryList.get(0).getName());
                                    tvVisitType.setTag(dictionaryList.get(0).getId());
                                }
                                else {
                                    // An empty selection sets both text and tag to empty strings.
                                    // The tag is then non-null, so getCustomerInfo sends an empty
                                    // code rather than skipping the field.
                                    tvVisitType.setText("");
                                    tvVisitType.setTag("");
                                }
                                visitTypeDialog.dismiss();
                            }
                        });
                break;
            case R.id.tvCustomerLevel:
                // The customer level dialog is given this screen's vehicle-type code, so the
                // levels offered belong to this line.
                customerLevelDialog.show(VehicleType.XC_JBSYC.getCode(),"CREATECUSTOMER",true,false,
                        tvCustomerLevel.getText().toString(),StringUtils.objectToStr(tvCustomerLevel.getTag()),
                        new ChoiceCustomerLevelDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                                if(dictionaryList.size()>0){
                                    tvCustomerLevel.setText(dictionaryList.get(0).getName());
                                    tvCustomerLevel.setTag(dictionaryList.get(0).getId());
                                }
                                else {
                                    tvCustomerLevel.setText("");
                                    tvCustomerLevel.setTag("");
                                }
                                customerLevelDialog.dismiss();
                            }
                        });
                break;
            case R.id.tvVisitChannel:
                visitChannelDialog.show(QqyUrlConstants.DictionaryType.LDQD,true,false,
                        tvVisitChannel.getText().toString(),StringUtils.objectToStr(tvVisitChannel.getTag()),
                        new ChoiceDictionaryDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                                if(dictionaryList.size()>0){
                                    tvVisitChannel.setText(dictionaryList.get(0).getName());
                                    tvVisitChannel.setTag(dictionaryList.get(0).getId());
                                }
                                else {
                                    tvVisitChannel.setText("");
                                    tvVisitChannel.setTag("");
                                }
                                visitChannelDialog.dismiss();
                            }
                        });
                break;
            case R.id.tvTargetType:
                // The shown text joins the group title with the type name, while the tag keeps
                // only the type code, which is the value saved as the target type.
                vehicleTypeDialog.show(VehicleType.XC_JBSYC, false, new VehicleTypeSycDialog.OnCheckVehicleTypeZTSListener() {
                    @Override
                    public void onCheckedVehicleType(VehicleTypeSycDialog.VehicleTypeZTS vehicleType) {
                        tvTargetType.setText(vehicleType.getTitle() + vehicleType.getVehicleType().getName());
                        tvTargetType.setTag(vehicleType.getVehicleType().getCode());
                    }
                });
                break;
            case R.id.tvBudget:
                budgetDialog.show(CustomerConstants.DLBM.JB_GCYS, null, true, false,
                        tvBudget.getText().toString(), StringUtils.objectToStr(tvBudget.getTag()),
                        new ChoiceDictionaryDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                                if (dictionaryList.size()>0){
                                    tvBudget.setText(dictionaryList.get(0).getName());
                                    tvBudget.setTag(dictionaryList.get(0).getId());
                                }
                                else {
                                    tvBudget.setText("");
                                    tvBudget.setTag("");
                                }
                                budgetDialog.dismiss();
                            }
                        });
                break;
            case R.id.tvCab://驾驶室形式
                cabFormDialog.show(CustomerConstants.DLBM.JB_JSSXS, null, true, false,
                        tvCab.getText().toString(), StringUtils.objectToStr(tvCab.getTag()),
                        new ChoiceDictionaryDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                                if (dictionaryList.size()>0){
                                    tvCab.setText(dictionaryList.get(0).getName());
                                    tvCab.setTag(dictionaryList.get(0).getId());
                                }
                                else {
                                    tvCab.setText("");
                                    tvCab.setTag("");
                                }
                                cabFormDialog.dismiss();
                            }
                        });
                break;
            case R.id.tvWheelbase://轴距
                wheelbaseDialog.show(CustomerConstants.DLBM.JB_ZJ, null, false, false,
                        tvWheelbase.getText().toString(), StringUtils.objectToStr(tvWheelbase.getTag()),
                        new ChoiceDictionaryDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                                // Joins all selected items with commas and no spaces. For example,
                                // ids a and b named A and B give tag a,b and text A,B. An empty
                                // list yields empty strings, which are still saved as an empty
                                // code.
                                String  alcpx="";
                                String alcpxName="";
                                for(int i=0;i<dictionaryList.size();i++){
                                    if(i!=0){
                                        alcpx=alcpx+",";
                                        alcpxName=alcpxName+",";
                                    }
                                    alcpx=alcpx+dictionaryList.get(i).getId();
                                    alcpxName=alcpxName+dictionaryList.get(i).getName();
                                }
                                tvWheelbase.setText(alcpxName);
                                tvWheelbase.setTag(alcpx);
                                wheelbaseDialog.dismiss();
                            }
                        });
                break;
            case R.id.tvSeries://产品系列

                seriesDialog.show(false, false, "shenyang_jinbei", tvSeries.getText().toString(),
                        StringUtils.objectToStr(tvSeries.getTag()),
                        new VehicleSeriesDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<VehicleSycTypeDto> dictionaryList) {
                                // Same joining as the wheelbase picker, but the names come from
                                // getTreeName, so the text may differ from a plain item name.
                                String jbclxl = "";
                                String jbclxlName = "";
                                for (int i = 0; i < dictionaryList.size(); i++) {
                                    if (i != 0) {
                                        jbclxl = jbclxl + ",";
                                        jbclxlName = jbclxlName + ",";
                                    }
                                    jbclxl = jbclxl + dictionaryList.get(i).getId();
                                    jbclxlName = jbclxlName + dictionaryList.get(i).getTreeName();
                                }
                                tvSeries.setText(jbclxlName);
                                tvSeries.setTag(jbclxl);
                                seriesDialog.dismiss();
                            }
                        });
                break;
            case R.id.tvFuelType:
                fuelTypeDialog.show(CustomerConstants.DLBM.JB_RYZL, null, true, false,
                        tvFuelType.getText().toString(), StringUtils.objectToStr(tvFuelType.getTag()),
                        new ChoiceDictionaryDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                                if (dictionaryList.size() > 0){
                                    tvFuelType.setText(dictionaryList.get(0).getName());
                                    tvFuelType.setTag(dictionaryList.get(0).getId());
                                }
                                else {
                                    tvFuelType.setText("");
                                    tvFuelType.setTag("");
                                }
                                fuelTypeDialog.dismiss();
                            }
                        });
                break;
            case R.id.tvEngine:
                engineDialog.show(CustomerConstants.DLBM.JB_FDJ, null, false, false,
                        tvEngine.getText().toString(), StringUtils.objectToStr(tvEngine.getTag()),
                        new ChoiceDictionaryDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                                // Names and ids are appended in the same loop step, so the Nth
                                // name in the text always matches the Nth id in the tag.
                                String jbfdj = "";
                                String jbfdjName = "";
                                for (int i = 0; i < dictionaryList.size(); i++) {
                                    if (i != 0) {
                                        jbfdj = jbfdj + ",";
                                        jbfdjName = jbfdjName + ",";
                                    }
                                    jbfdjName = jbfdjName + dictionaryList.get(i).getName();
                                    jbfdj = jbfdj + dictionaryList.get(i).getId();
                                }
                                tvEngine.setText(jbfdjName);
                                tvEngine.setTag(jbfdj);
                                engineDialog.dismiss();
                            }
                        });
                break;
        }
    }
    /**
     * 提交外来客户新建客户
     */
    private void submitCustomer(int opType){
        if (checkValue()) {
            DialogUtil.showProgress(context);
            addReqeust(CustomerImp.saveCustomer(getCustomerInfo(opType), REQUEST_CODE_SAVEDATA, this));
        }
    }

    /**
     * 获取外来客户新建登记信息
     */
    private CustomerDto getCustomerInfo(int opType){
        CustomerDto customer = new CustomerDto();
        customer.setZt(opType);
        if(customerDto!=null){
            customer.setId(customerDto.getId());
        }
        // Vehicle style, customer type and vehicle type are fixed for this screen and do not
        // depend on any input.
        customer.setVehStyle(VehicleType.VEHICLE_TYPE_SYC.getCode());
        customer.setDatasource(dataSource);
        customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);
        customer.setVehType(VehicleType.XC_JBSYC.getCode());
        MemberDto memberDto = new MemberDto();
        // The member id comes from QqyConstantPool.getID, and the business member id comes from
        // the intent extra.
        memberDto.setId(QqyConstantPool.getID(this));
        customer.setMember(memberDto);
        MemberDto businessDto = new MemberDto();
        businessDto.setId(businessMemberId);
        customer.setBusinessMember(businessDto);
        customer.setCustomerName(edCustomerName.getText().toString());
        customer.setPhone(edCustomerPhone.getText().toString());
        // Parses the yyyy-MM-dd text back into dates. checkValue has already required both to be
        // non-empty.
        customer.setLfsj(DateUtil.getDateFromString(tvFirstTime.getText().toString(),"yyyy-MM-dd"));
        customer.setXshfsj(DateUtil.getDateFromString(tvNextTime.getText().toString(),"yyyy-MM-dd"));
        customer.setCustomerLevel(tvCustomerLevel.getTag().toString());
        if(tvVisitType.getTag()!=null){
            customer.setLx(tvVisitType.getTag().toString());
        }
        if(tvVisitChannel.getTag()!=null){
            customer.setLdqd(tvVisitChannel.getTag().toString());
        }
        if(tvCustomerAddress.getTag()!=null){
            // The full area name is sent only together with the area code, so the two stay paired.
            customer.setQyfullname(tvCustomerAddress.getText().toString());
            customer.setQy(tvCustomerAddress.getTag().toString());
        }
        customer.setAddress(edCustomerDetailAddress.getText().toString());
        if(tvTargetType.getTag()!=null){
            customer.setSycmbcx(tvTargetType.getTag().toString());
        }
        if(tvBudget.getTag()!=null){
            customer.setGcys(tvBudget.getTag().toString());
        }
        if(tvCab.getTag()!=null){
            customer.setJbjssxs(tvCab.getTag().toString());
        }
        if(tvWheelbase.getTag()!=null){
            customer.setJbzj(tvWheelbase.getTag().toString());
        }
        if(tvEngine.getTag()!=null){
            customer.setJbfdj(tvEngine.getTag().toString());
        }
        if(tvSeries.getTag()!=null){
            customer.setJbclxl(tvSeries.getTag().toString());
        }
        if(tvFuelType.getTag()!=null){
            customer.setJbryzl(tvFuelType.getTag().toString());
        }
        // The attachment list holds only the id of the most recent upload. It is left unset when
        // nothing has been uploaded on this screen, even when the edited record already had an
        // attachment.
        if(!TextUtils.isEmpty(audioId)){
            List<String> fjList=new ArrayList<>();
            fjList.add(audioId);
            customer.setFj(fjList);
        }
        customer.setBz(edRemarks.getText().toString());
        return customer;
    }
    /**
     * Checks fields in order and stops at the first failure with a toast: the name must be
     * non-empty and Chinese, the phone exactly 11 characters, both dates chosen, the next date not
     * before the first, a level chosen, and no recording in progress. Optional pickers are not
     * checked.
     */
    private boolean checkValue() {
        String name=edCustomerName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(context, "请输入来访客户姓名");
            return false;
        }
        else if (!PatternUtil.isChineseChar(name)) {
            ToastUtil.showToast(context, "请输入来访客户的中文名");
            return false;
        }
        String phone=edCustomerPhone.getText().toString().trim();
        // Only the trimmed length is tested: a value of 11 characters passes, and 10 or 12
        // characters fail.
        if(TextUtils.isEmpty(phone)||phone.length()!=11){
            ToastUtil.showToast(context, "请输入正确的来访客户电话");
            return false;
        }
        else if(TextUtils.isEmpty(tvFirstTime.getText().toString())) {
            ToastUtil.showToast(context, "请选择初次来访时间");
            return false;
        }
        else if(TextUtils.isEmpty(tvNextTime.getText().toString())) {
            ToastUtil.showToast(context, "请选择下次回访时间");
            return false;
        }
        else if(tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString())>0) {
            ToastUtil.showToast(context, "下次回访时间不能早于初次来访时间");
            return false;
        }
        else if(TextUtils.isEmpty(tvCustomerLevel.getText().toString())) {
            ToastUtil.showToast(context, "请选择客户级别");
            return false;
        }
        else if(tvRecord.getTag()!=null&&Boolean.parseBoolean(tvRecord.getTag().toString())) {
            Toast.makeText(context, "正在录音！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * 上传录音
     */
    private void uploadRecorder() {
        DialogUtil.showProgress(this,"上传中...");
        addReqeust(FileMobileImp.uploadFile(REQUEST_CODE_UPLOAD, new File(fileName), this));
    }
    /**
     * 停止录音
     */
    private void stopRecorder(){
        // The upload runs only if stop succeeds, and the recorder is released either way. Any
        // exception from these three calls shows the same storage message.
        try {
            recorder.stop();
            recorder.release();
            uploadRecorder();
        }catch (Exception e){
            recorder.release();
            Toast.makeText(this,  "手机空间不足", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 开始录音
     */
    private void startRecorder(){
        audioId="";
        audioUrl="";
        ivPaly.setPaused(true);
        ivPaly.setVisibility(View.GONE);
        fileName = QqyConstantPool.armNewPath();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: audio source, then output format, then encoder and
        // output file, then prepare and start.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置音频的来源
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);//设置音频的输出格式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);//设置音频的编码格式
        recorder.setOutputFile(fileName);
        // A runtime failure or an I/O failure from prepare or start releases the recorder and
        // resets the record button to its idle state.
        try {
            recorder.prepare();
            recorder.start();
        } catch (RuntimeException e) {
            e.printStackTrace();
            releaseFailedRecorder();
        } catch (IOException e) {
            e.printStackTrace();
            releaseFailedRecorder();
        }
    }

    /**
     * Matches the stop branch of the record button: it frees the recorder and restores the idle
     * look and the false tag, so checkValue and onDestroy no longer treat it as recording.
     */
    private void releaseFailedRecorder() {
        recorder.release();
        tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
        tvRecord.setText("点击说话");
        tvRecord.setTextColor(Color.parseColor("#76A6E3"));
        tvRecord.setTag(false);
    }
    /**
     * 播放录音
     */
    private void palyRecorder(final GifView playIcon){
        if (mediaPlayer!=null && mediaPlayer.isPlaying()){
            stopPlay();
        }
        else {
            ivPaly.setBackgroundDrawable(null);
            ivPaly.setMovieResource(R.mipmap.v94_icon_audio_paly_anim);
            playIcon.setPaused(false);
            // Any earlier player is released before a new one is made, so the field holds at most
            // one player.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.reset();
            try {
                // audioUrl is relative and is prefixed with the file server base. prepareAsync()
                // readies the stream without blocking, and start() runs once it is ready.
                mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL+audioUrl);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
                // When playback ends the icon returns to the still image. The player itself is
                // kept until the next tap, onPause or onDestroy.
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
        ivPaly.setVisibility(View.GONE);
        stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Boolean.parseBoolean(tvRecord.getTag().toString())) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 停止播放录音
     */
    private void stopPlay(){
        ivPaly.setPaused(true);
        ivPaly.setMovie(null);
        ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
        if (mediaPlayer!=null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        } else if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        if(actionId==REQUEST_CODE_UPLOAD){
            UploadFileResult result=(UploadFileResult)object;
            audioId=result.getFiles().get(0).getId();
            audioUrl=result.getFiles().get(0).getUrl();
            ivPaly.setVisibility(View.VISIBLE);
            ivPaly.setMovie(null);
            ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
        }
        else if(actionId==REQUEST_CODE_SAVEDATA){
            BaseResult result = (BaseResult) object;
            if (!StringUtils.isEmpty(result.getMessage()))
                ToastUtil.showToast(this, result.getMessage());
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        if(actionId==REQUEST_CODE_UPLOAD){
            DialogUtil.dismissProgress();
            ToastUtil.showToast(this, "上传失败！");
        }
        else if(actionId==REQUEST_CODE_SAVEDATA){
            DialogUtil.dismissProgress();
            Toast.makeText(this, "客户登记表创建失败！", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        if(actionId==REQUEST_CODE_UPLOAD){
            DialogUtil.dismissProgress();
            ToastUtil.showToast(this, "上传失败！");
        }
        else if(actionId==REQUEST_CODE_SAVEDATA){
            BaseResult result = (BaseResult) object;
            DialogUtil.dismissProgress();
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
