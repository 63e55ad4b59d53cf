/*
 * Collects one customer registration form and sends it as a CustomerDto. The form has a name, a
 * phone, a first visit date, a next follow-up date, an area, a detailed address, remarks, an
 * optional voice memo, and extra fields that ConfigView builds from the XccycConfigDto intent
 * extra. A CustomerDto extra prefills the form and supplies the id and datasource for the saved
 * record; without it, datasource is "android". The record button toggles a MediaRecorder, and each
 * finished recording is uploaded; the returned id is saved as the attachment, and the returned url
 * is streamed for playback. Both save and submit run checkValue, then getCustomerInfo, then one
 * request, and the request code decides how each network callback is handled.
 */
package com.taltalia.registform.config;

import android.Manifest;
import android.app.Activity;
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
import com.taltalia.common.model.UploadFileResult;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.AreaDialog;
import com.taltalia.common.widget.GifView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.config.widget.ConfigView;
import com.taltalia.registform.model.Customer;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 新车创业车客户录入表界面
 */
public class CreateConfigCustomerXCCYCActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private EditText edCustomerName;
    private EditText edCustomerPhone;
    private TextView tvFirstTime;
    private TextView tvNextTime;
    private TextView tvVehicleInfo;
    /**
     * First of the two containers handed to ConfigView in bindViews, which places the configured
     * fields in them.
     */
    private LinearLayout layoutCustomPart1;

    /**
     * 客户所在地
     */
    private TextView tvCustomerAddress;
    /**
     * 客户所在地详细地址
     */
    private EditText edCustomerDetailAddress;
    private LinearLayout layoutCustomPart2;
    private TextView tvSave;
    /**
     * Its tag holds a Boolean that is true while recording. bindViews sets it to false, the
     * permission callback toggles it, and checkValue and onDestroy read it.
     */
    private TextView tvRecord;
    /**
     * Shown only when an audioUrl exists, either from the loaded record or from a finished upload.
     */
    private GifView ivPaly;
    private EditText edRemarks;
    private TextView tvSubmit;
    private Context context;
    /**
     * Non-null only when an existing record arrives in the intent; its id is copied into every DTO
     * that getCustomerInfo builds.
     */
    private CustomerDto customerDto;

    private ConfigView configView;

    //业务所属地
    private String businessMemberId;
    /**
     * Passed to AreaDialog.show when the customer area is picked.
     */
    private String businessQy;

    /**
     * Sent unchanged with every save: it is taken from the loaded record, or set to "android" for
     * a new one.
     */
    private String datasource;

    private AreaDialog areaDialog;
    /**
     * Read from the intent in bindViews; it only selects the heading text of tvVehicleInfo.
     */
    private String cycTypeCode;
    /**
     * Read in onCreate before bindViews, because the ConfigView constructed there needs it.
     */
    private XccycConfigDto xccycConfigDto;

    //录音
    private MediaRecorder recorder;
    /**
     * Local path of the current recording; startRecorder creates a new path each time, and
     * uploadRecorder sends that file.
     */
    private String fileName;

    /**
     * Relative path used for playback, prefixed with the file server base in palyRecorder. It
     * comes from the first fj entry of a loaded record or from an upload result.
     */
    private String audioUrl;
    /**
     * Only a non-empty audioId is sent as fj. A record loaded for editing therefore keeps its
     * audioUrl for playback but sends no fj until a new recording is uploaded.
     */
    private String audioId;

    //播放
    public MediaPlayer mediaPlayer;


    /**
     * Action id for the memo upload, matched in onSuccess, onError and onErrorResponse.
     */
    private final int REQUEST_CODE_UPLOAD = 1001;
    /**
     * Action id for the save request, matched in the same three callbacks.
     */
    private final int REQUEST_CODE_SAVEDATA = 1002;

    /**
     * The order matters: xccycConfigDto must be read before bindViews builds ConfigView, and
     * bindViews must run before initData, which writes into the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_create_custcyc);
        this.context = this;
        xccycConfigDto = (XccycConfigDto) getIntent().getSerializableExtra("XccycConfigDto");
        bindViews();
        initData();
    }

    /**
     * Prefills the form when a CustomerDto extra is present. In every case it adds a length
     * warning on the name field.
     */
    private void initData() {
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        businessQy = getIntent().getStringExtra("businessQy");

        if (getIntent().hasExtra("CustomerDto")) {
            customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
            datasource = customerDto.getDatasource();

            edCustomerName.setText(customerDto.getCustomerName());
            edCustomerPhone.setText(customerDto.getPhone());

            // Dates are shown as yyyy-MM-dd, the same format that getCustomerInfo parses back and
            // that checkValue compares as strings.
            tvFirstTime.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));
            tvNextTime.setText(DateUtil.dataFormat(customerDto.getXshfsj(), "yyyy-MM-dd"));

            // The tag carries the area id while the text carries the full name; getCustomerInfo
            // sends both only when the tag is set.
            if (!TextUtils.isEmpty(customerDto.getQy())) {
                tvCustomerAddress.setText(customerDto.getQyfullname());
                tvCustomerAddress.setTag(customerDto.getQy());
            }
            if (!TextUtils.isEmpty(customerDto.getAddress())) {
                edCustomerDetailAddress.setText(customerDto.getAddress());
            }
            if (!TextUtils.isEmpty(customerDto.getBz())) {
                edRemarks.setText(customerDto.getBz());
            }
            // Only the first attachment is used, and the icon is shown in its static state until
            // it is tapped.
            if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
                audioUrl = customerDto.getFj().get(0);
                ivPaly.setVisibility(View.VISIBLE);
                ivPaly.setMovie(null);
                ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
            }

            configView.setCustomerData(customerDto);

        } else {
            datasource = "android";
        }

        // The watcher only warns and never truncates: while the text is longer than 10 characters,
        // typing an 11th or any later character shows the toast on every change.
        edCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edCustomerName.getText().toString().length() > 10) {
                    Toast.makeText(CreateConfigCustomerXCCYCActivity.this, "来访人姓名最多只能输入10个字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Binds every view and registers the click targets. It also builds ConfigView and AreaDialog
     * and sets the heading from cycTypeCode.
     */
    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle(getIntent().getStringExtra("titleName"));
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();

        edCustomerName = (EditText) findViewById(R.id.edCustomerName);
        edCustomerPhone = (EditText) findViewById(R.id.edCustomerPhone);

        tvFirstTime = (TextView) findViewById(R.id.tvFirstTime);
        tvNextTime = (TextView) findViewById(R.id.tvNextTime);
        tvVehicleInfo = (TextView) findViewById(R.id.tvVehicleInfo);

        layoutCustomPart1 = (LinearLayout) findViewById(R.id.layoutCustomPart1);

        tvCustomerAddress = (TextView) findViewById(R.id.tvCustomerAddress);
        edCustomerDetailAddress = (EditText) findViewById(R.id.edCustomerDetailAddress);

        layoutCustomPart2 = (LinearLayout) findViewById(R.id.layoutCustomPart2);

        tvRecord = (TextView) findViewById(R.id.tvRecord);
        // Stored as a Boolean; readers parse it with toString, so it must never be left null.
        tvRecord.setTag(false);
        ivPaly = (GifView) findViewById(R.id.ivPaly);
        edRemarks = (EditText) findViewById(R.id.edRemarks);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvSave = (TextView) findViewById(R.id.tvSave);

        tvFirstTime.setOnClickListener(this);
        tvNextTime.setOnClickListener(this);
        tvCustomerAddress.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // Asks the view four parents up not to intercept touches, so the remarks field can scroll
        // inside that container. Returning false lets the EditText still handle the event.
        edRemarks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        configView = new ConfigView(this, layoutCustomPart1, layoutCustomPart2, xccycConfigDto);
        areaDialog = new AreaDialog(this);

        // Codes not matched below leave the heading text from the layout.
        cycTypeCode = getIntent().getStringExtra("cycTypeCode");
        if (cycTypeCode.equals("FCXS-XFXS")) {
            tvVehicleInfo.setText("房产信息");
        } else if (cycTypeCode.equals("FCXS-ESFXS")) {
            tvVehicleInfo.setText("房产信息");
        } else if (cycTypeCode.equals("QQCY-RJKF")) {
            tvVehicleInfo.setText("意向信息");
        }
    }


    @Override
    public void onClick(View v) {

        // A click counted as a double click by ViewUtils is dropped before any action starts.
        if (ViewUtils.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tvSubmit:
                // Submit sends zt 1; the save button below sends zt 0.
                submitCustomer(1);
                break;
            case R.id.tvFirstTime:
                // Future dates are rejected by comparing milliseconds. The Calendar keeps the
                // current time of day, and new Date() is taken after it, so picking today passes
                // while picking tomorrow is always later and is refused.
                showDateTimeDialog(context, tvFirstTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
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
                showDateTimeDialog(context, tvNextTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        Date currDate = new Date();
                        // A negative result from DateUtil.compareDate against now is refused, and
                        // the message asks for today or a later date.
                        if (DateUtil.compareDate(calendar.getTime(), currDate) < 0) {
                            Toast.makeText(context, "请选择今天或以后的日期", Toast.LENGTH_SHORT).show();
                        } else {
                            tvNextTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                        }
                    }
                });
                break;
            case R.id.tvCustomerAddress:
                // The area's full name is shown as text, and its dictionary id is kept in the tag
                // for getCustomerInfo.
                areaDialog.show(businessQy, new AreaDialog.OnCheckAreaListener() {
                    @Override
                    public void onCheckedArea(String cityName, DictionaryDto area) {
                        tvCustomerAddress.setText(cityName);
                        tvCustomerAddress.setTag(area.getId());
                    }
                });
                break;
            case R.id.tvRecord:
                // The record button toggles only after both storage and audio permissions are
                // granted. The tag is read from the clicked view, which is tvRecord.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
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
                        Toast.makeText(CreateConfigCustomerXCCYCActivity.this, "获取权限失败，请点击重试允许获取", Toast.LENGTH_SHORT).show();
                    }
                }, true);
                break;
            case R.id.ivPaly:
                palyRecorder((GifView) v);
                break;
            case R.id.tvSave:
                submitCustomer(0);
                break;
        }
    }

    /**
     * 创建客户档案
     *
     * @param opType
     */
    private void submitCustomer(int opType) {
        // Nothing is sent unless every check passes. The progress dialog opened here is dismissed
        // by whichever callback answers REQUEST_CODE_SAVEDATA.
        if (checkValue()) {
            DialogUtil.showProgress(context);
            addReqeust(CustomerImp.saveCustomer(getCustomerInfo(opType), REQUEST_CODE_SAVEDATA, this));
        }
    }

    /**
     * Builds a new DTO from the current view state rather than modifying the loaded customerDto.
     * Only the id and datasource carry over from the loaded record.
     */
    private CustomerDto getCustomerInfo(int opType) {
        CustomerDto customer = new CustomerDto();
        customer.setZt(opType);
        if (customerDto != null) {
            customer.setId(customerDto.getId());
        }
        customer.setVehStyle(VehicleType.XC_CYC_CUSTOM.getCode());
        customer.setDatasource(datasource);
        customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);
        customer.setVehType(VehicleType.XC_CYC_CUSTOM.getCode());


        MemberDto memberDto = new MemberDto(); //客户专员ID
        // The member id comes from QqyConstantPool.getID, and the business member id comes from
        // the intent.
        memberDto.setId(QqyConstantPool.getID(this));
        customer.setMember(memberDto);

        MemberDto businessDto = new MemberDto(); //业务所属人ID
        businessDto.setId(businessMemberId);
        customer.setBusinessMember(businessDto);

        customer.setCustomerName(edCustomerName.getText().toString());//客户姓名
        customer.setPhone(edCustomerPhone.getText().toString()); //电话

        // Parses the yyyy-MM-dd text back into dates. checkValue has already ensured that both
        // fields are non-empty.
        customer.setLfsj(DateUtil.getDateFromString(tvFirstTime.getText().toString(), "yyyy-MM-dd")); //来访时间
        customer.setXshfsj(DateUtil.getDateFromString(tvNextTime.getText().toString(), "yyyy-MM-dd")); //下次回访

        if (tvCustomerAddress.getTag() != null) {
            customer.setQyfullname(tvCustomerAddress.getText().toString());
            customer.setQy(tvCustomerAddress.getTag().toString()); //客户所在区域
        }

        customer.setAddress(edCustomerDetailAddress.getText().toString()); //详细地址


        // An empty audioId is skipped, so fj stays unset, for example after a recording whose
        // upload failed.
        if (!TextUtils.isEmpty(audioId)) {
            List<String> fjList = new ArrayList<>();
            fjList.add(audioId);
            customer.setFj(fjList);//录音文件
        }


        customer.setBz(edRemarks.getText().toString());//备注

        //表单数据
        configView.fillCustomerDto(customer);
        // By this point, fillCustomerDto has added the configured field values on top of the fixed
        // ones.
        return customer;
    }

    /**
     * 校验表单数据
     */
    private boolean checkValue() {
        // Checks run in order, and the first failure shows its own message and returns false.
        // ConfigView is checked after the dates, and the recording state is checked last.
        String cusName = edCustomerName.getText().toString().trim();
        if (TextUtils.isEmpty(cusName)) {
            ToastUtil.showToast(context, "请输入来访客户姓名");
            return false;
        }
        if (!PatternUtil.isChineseChar(cusName)) {
            ToastUtil.showToast(context, "请输入来访客户的中文名");
            return false;
        }

        String cusPhone = edCustomerPhone.getText().toString().trim();
        // Only the length is checked here, so any 11 characters pass this step. For example, a
        // 10-digit entry is refused.
        if (TextUtils.isEmpty(cusPhone) || cusPhone.length() != 11) {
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
        // Comparing the strings works because zero-padded yyyy-MM-dd text sorts in date order. An
        // equal follow-up date and an earlier one are each refused with their own message.
        String time1 = tvFirstTime.getText().toString();
        String time2 = tvNextTime.getText().toString();
        if (time1.compareTo(time2) == 0) {
            ToastUtil.showToast(context, "下次回访时间不能和初次来访时间相同");
            return false;
        }
        if (time1.compareTo(time2) > 0) {
            ToastUtil.showToast(context, "下次回访时间不能早于初次来访时间");
            return false;
        }

        // No toast is shown here when ConfigView rejects its fields.
        if (!configView.verData()) {
            return false;
        }

        // Saving is blocked while tvRecord's tag says a recording is running, so the form never
        // goes out with an unfinished memo.
        if (tvRecord.getTag() != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
            Toast.makeText(context, "正在录音！", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * 上传录音文件
     */
    private void uploadRecorder() {
        // The response arrives in onSuccess or an error callback under REQUEST_CODE_UPLOAD, and
        // each of them dismisses this dialog.
        DialogUtil.showProgress(this, "上传中...");
        addReqeust(FileMobileImp.uploadFile(REQUEST_CODE_UPLOAD, new File(fileName), this));
    }


    /**
     * 停止录音
     */
    private void stopRecorder() {
        // The file is uploaded only after stop succeeds. If stop throws, the recorder is released
        // and a storage message is shown instead.
        try {
            recorder.stop();
            recorder.release();
            uploadRecorder();
        } catch (Exception e) {
            recorder.release();
            Toast.makeText(this, "手机空间不足", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始录音
     */
    private void startRecorder() {
        // Clears the previous memo first, so neither save nor playback uses it until the new
        // upload succeeds.
        audioId = "";
        audioUrl = "";
        ivPaly.setPaused(true);
        ivPaly.setVisibility(View.GONE);
        fileName = QqyConstantPool.armNewPath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // The output format is set before the encoder, and both are AMR_NB.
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
     * 播放录音文件
     *
     * @param playIcon
     */
    private void palyRecorder(final GifView playIcon) {
        // Tapping while audio plays stops it; otherwise the tap starts a fresh streamed playback.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlay();
        } else {
            // Swaps the static icon for the animated one, which stays until completion or
            // stopPlay.
            ivPaly.setBackgroundDrawable(null);
            ivPaly.setMovieResource(R.mipmap.v94_icon_audio_paly_anim);
            playIcon.setPaused(false);
            // Any earlier player is released before a new one replaces it.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.reset();
            try {
                // The stored URL is relative and is prefixed with the file server base.
                // prepareAsync() returns at once, and playback starts when the source is ready.
                mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL + audioUrl);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
                // On completion the animation is paused and the static icon is restored; the
                // player itself stays until stopPlay releases it.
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

    /**
     * Besides stopping playback, this hides the play icon. In the code shown, only a later
     * successful upload shows it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        ivPaly.setVisibility(View.GONE);
        stopPlay();
    }

    /**
     * Restores the static icon whether or not a player exists. It calls stop only while audio is
     * actually playing, then releases the player and sets it to null.
     */
    private void stopPlay() {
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

    /**
     * A running recording is stopped and released here; an exception from stop is printed and does
     * not block the release.
     */
    @Override
    public void onDestroy() {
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

    /**
     * The null check and reset let this run more than once without acting on a released recorder.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Gives the idle look that the stop branch in onClick also sets, and puts the tag back to
     * false.
     */
    private void resetRecordButton() {
        tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
        tvRecord.setText("点击说话");
        tvRecord.setTextColor(Color.parseColor("#76A6E3"));
        tvRecord.setTag(false);
    }

    /**
     * Results are dispatched by action id. An upload result uses its first file for both the id
     * and the url, and a save ends the screen with RESULT_OK.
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
        } else if (actionId == REQUEST_CODE_SAVEDATA) {
            BaseResult result = (BaseResult) object;
            setResult(Activity.RESULT_OK);
            finish();
        }
    }


    /**
     * Called for network-level failures. Each branch dismisses the progress dialog before showing
     * its own message.
     */
    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        if (actionId == REQUEST_CODE_UPLOAD) {
            DialogUtil.dismissProgress();
            ToastUtil.showToast(this, "上传失败！");
        } else if (actionId == REQUEST_CODE_SAVEDATA) {
            DialogUtil.dismissProgress();
            Toast.makeText(this, "客户登记表创建失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For a failed save, the server's BaseResult message is shown instead of the fixed text used
     * in onErrorResponse.
     */
    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        if (actionId == REQUEST_CODE_UPLOAD) {
            DialogUtil.dismissProgress();
            ToastUtil.showToast(this, "上传失败！");
        } else if (actionId == REQUEST_CODE_SAVEDATA) {
            BaseResult result = (BaseResult) object;
            DialogUtil.dismissProgress();
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Forwards grant results so PermissionsManager can call the onGranted or onDenied action
     * registered in onClick.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Results from screens started by ConfigView are passed back to it so it can apply the chosen
     * values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        configView.onConfigChioceResult(requestCode, resultCode, data);
    }
}
