/*
 * Android screen that collects a customer follow-up record and saves it to the server. The
 * customer comes from the launching intent. The user picks a follow-up type, a visit date, a
 * next-visit date and an optional level, and may record a voice note. Each recording is stopped,
 * uploaded, and its returned file id and url are kept in fields: the id is attached to the record
 * on submit, and the url drives playback. Submit checks the form, builds the record, and detaches
 * its own click listener until the save request fails. Recorder and player are released when the
 * screen is destroyed.
 */
package com.taltalia.registform;

import android.Manifest;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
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
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.model.UploadFileResult;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.ChoiceDictionaryDialog;
import com.taltalia.common.widget.GifView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.widget.ChoiceCustomerLevelDialog;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerHfDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CreateVisitActivity extends BaseActivity implements View.OnClickListener {
    private ChoiceDictionaryDialog visitTypeDialog;
    private ChoiceCustomerLevelDialog customerLevelDialog;
    private CustomerDto customerDto;
    private TitleView titleView;
    /**
     * tvVisitType and tvLevel show the chosen dictionary name as text and keep its id in the tag.
     * tvRecord's tag holds a Boolean that is true while recording.
     */
    private TextView tvVisitType, tvFirstTime, tvNextTime, tvRecord, tvSubmit, tvLevel;
    private LinearLayout layoutLevel;
    private GifView ivPaly;
    private EditText edRemarks;
    /**
     * Created anew by each startRecorder call and released in stopRecorder, resetRecordButton or
     * onDestroy.
     */
    private MediaRecorder recorder;
    /**
     * fileName is the path of the latest .amr file. audioId and audioUrl are filled by a
     * successful upload and cleared at the start of each new recording. typeCode comes from the
     * intent and selects the allowed first-visit dates.
     */
    private String fileName, audioId, audioUrl, typeCode;
    /**
     * A new player is built on every play request, and the previous one is released first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * The activity callbacks act only on REQUEST_CODE_SAVEHF; the upload request reports to its
     * own listener in uploadRecorder.
     */
    private final int REQUEST_CODE_SAVEHF = 1001, REQEUST_CODE_UPLOAD = 1002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_create_visit);

        // initData must run first, because bindViews reads customerDto to decide whether the level
        // row is shown.
        initData();
        bindViews();
    }

    private void initData() {
        // This same object is later modified with the chosen level and sent nested inside the
        // follow-up record.
        customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
        typeCode = getIntent().getStringExtra("typeCode");
    }

    private void bindViews() {
        titleView = findViewById(R.id.view_title);
        titleView.setTitle("创建客户回访");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();

        tvVisitType = findViewById(R.id.tvVisitType);
        tvFirstTime = findViewById(R.id.tvFirstTime);
        tvNextTime = findViewById(R.id.tvNextTime);
        layoutLevel = findViewById(R.id.layoutLevel);
        tvLevel = findViewById(R.id.tvLevel);
        tvRecord = findViewById(R.id.tvRecord);
        // Starts as false (not recording). onClick, submitVisit and onDestroy all parse this tag
        // as a Boolean.
        tvRecord.setTag(false);
        ivPaly = findViewById(R.id.ivPaly);
        edRemarks = findViewById(R.id.edRemarks);
        tvSubmit = findViewById(R.id.tvSubmit);

        // && binds tighter than ||, so the empty check guards only the "customer_sell" comparison.
        // The row is hidden for that type, or when the status equals the victory or complete key,
        // whatever the type.
        if (!TextUtils.isEmpty(customerDto.getCustomerType()) && customerDto.getCustomerType().equals("customer_sell")
                || customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey()
                || customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey()) {
            layoutLevel.setVisibility(View.GONE);
        }
        // A null cycType leaves the row alone. Any of the three listed codes hides it.
        if (customerDto.getCycType()!=null&&
                (customerDto.getCycType().equals("FCXS-XFXS")||
                        customerDto.getCycType().equals("FCXS-ESFXS")||customerDto.getCycType().equals("QQCY-QCFQ"))){
           layoutLevel .setVisibility(View.GONE);
        }
        tvVisitType.setOnClickListener(this);
        tvFirstTime.setOnClickListener(this);
        tvNextTime.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvLevel.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        // 控制EditText滚动，TextView嵌套在ScrollView中，如果想让EditText滚动，必须加下面代码
        edRemarks.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false still lets the EditText handle the touch itself; the call above
                // only stops the scrolling parent from taking the gesture.
                return false;
            }
        });

        // Both dialogs are created once here and reused for every tap.
        visitTypeDialog = new ChoiceDictionaryDialog(this);
        customerLevelDialog = new ChoiceCustomerLevelDialog(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that ViewUtils.isDoubleClick reports are ignored, so a quick second tap cannot open
        // a dialog twice or start a second submit.
        if (!ViewUtils.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.tvSubmit:
                    try {
                        // A ParseException from the date parsing in submitVisit is only logged,
                        // and the form stays as it was.
                        submitVisit();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tvLevel:
                    // The current text and tag are passed in so the dialog can preselect the
                    // existing level. Unlike the visit type, an empty selection is accepted: it
                    // clears both text and tag, and the dialog closes either way.
                    customerLevelDialog.show(typeCode,"HFCUSTOMER", true, false,tvLevel.getText().toString(),StringUtils.objectToStr(tvLevel.getTag()), new ChoiceCustomerLevelDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                            if (dictionaryList.size() > 0) {
                                tvLevel.setText(dictionaryList.get(0).getName());
                                tvLevel.setTag(dictionaryList.get(0).getId());
                            } else {
                                tvLevel.setText("");
                                tvLevel.setTag("");
                            }
                            customerLevelDialog.dismiss();
                        }
                    });
                    break;
                case R.id.tvFirstTime:
                    showDateTimeDialog(this, tvFirstTime, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Calendar.getInstance starts at the current moment, so the picked day
                            // keeps the current time of day. Picking today therefore gives a time
                            // just before the new Date() below, and today passes the "not after
                            // now" checks.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            // For the XC_CYC code, any date up to now is allowed. Other codes also
                            // need the date to be no earlier than DateUtil.getDateBefore(now, 3).
                            if(typeCode.equals(VehicleType.XC_CYC.getCode())){
                                Date currDate=new Date();
                                if(calendar.getTime().getTime()>currDate.getTime()){
                                    Toast.makeText(CreateVisitActivity.this,"请选择之前日期，包括今天",Toast.LENGTH_SHORT).show();
                                    // Returning early leaves the field's text unchanged, so a
                                    // rejected date never reaches submitVisit.
                                    return;
                                }
                            }else{
                                Date befDate = DateUtil.getDateBefore(new Date(), 3);
                                Date currDate=new Date();
                                if(befDate.getTime()>calendar.getTime().getTime()||calendar.getTime().getTime()>currDate.getTime()){
                                    Toast.makeText(CreateVisitActivity.this,"请选择三天以内的日期",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            tvFirstTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                        }
                    });
                    break;
                case R.id.tvNextTime:
                    showDateTimeDialog(this, tvNextTime, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            Date currDate = new Date();
                            // A date that DateUtil.compareDate orders before now is rejected, and
                            // the field keeps its previous value.
                            if (DateUtil.compareDate(calendar.getTime(), currDate) < 0) {
                                Toast.makeText(CreateVisitActivity.this, "请选择今天或以后的日期", Toast.LENGTH_SHORT).show();
                            } else {
                                tvNextTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                            }
                        }
                    });
                    break;
                case R.id.tvRecord:
                    // Permissions are requested on every tap. onGranted then toggles recording
                    // based on the view's Boolean tag.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(CreateVisitActivity.this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            // A true tag means a recording is running: restore the idle look, then
                            // stop and upload. A false tag switches to the pressed look and starts
                            // recording.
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
                            Toast.makeText(CreateVisitActivity.this, "获取权限失败，请点击重试", Toast.LENGTH_SHORT).show();
                        }
                    }, true);
                    break;
                case R.id.ivPaly:
                    // ivPaly is passed as playIcon, so palyRecorder works on the same view through
                    // both names.
                    palyRecorder((GifView) v);
                    break;
                case R.id.tvVisitType:
                    // An empty selection here only shows a toast and keeps the dialog open, so a
                    // type must be chosen to close it.
                    visitTypeDialog.show(CustomerConstants.DLBM.KHHFLX, null, Boolean.TRUE, false, tvVisitType.getText().toString(), StringUtils.objectToStr(tvVisitType.getTag()),new ChoiceDictionaryDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                            if(dictionaryList.size()==0){
                                ToastUtil.showToast(app,"请选择回访类型");
                            }else{
                                tvVisitType.setText(dictionaryList.get(0).getName());
                                tvVisitType.setTag(dictionaryList.get(0).getId());
                                visitTypeDialog.dismiss();
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The checks run in order, and the first failing one shows a toast and sends nothing. Only
     * when all pass is the record built and the save request queued.
     */
    private void submitVisit() throws ParseException {
        // 判断回访类型是否为空
        if (tvVisitType.getTag() == null) {
            Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tvFirstTime.getText().toString())) {
            Toast.makeText(this, "请选择回访时间！", Toast.LENGTH_SHORT).show();
            // 判断下次回访时间是否为空
        } else if (TextUtils.isEmpty(tvNextTime.getText().toString())) {
            Toast.makeText(this, "请选择下次回访时间！", Toast.LENGTH_SHORT).show();
        } else if (tvRecord.getTag() != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
            Toast.makeText(this, "正在录音！", Toast.LENGTH_SHORT).show();
            // 录音中不让发布
        } else {

            CustomerHfDto customerHfDto = new CustomerHfDto();
            // stringToDate is what can throw the declared ParseException; the caught exception is
            // handled in onClick.
            customerHfDto.setHfsj(DateUtil.stringToDate(tvFirstTime.getText().toString(), "yyyy-MM-dd"));
            customerHfDto.setLx(tvVisitType.getTag().toString());
            customerHfDto.setContent(edRemarks.getText().toString().trim());
            customerHfDto.setXshfsj(DateUtil.stringToDate(tvNextTime.getText().toString(), "yyyy-MM-dd"));
            customerHfDto.setDatasource("android");
            // The attachment list is set only after a successful upload. A failed upload leaves
            // audioId empty, so no file is attached.
            if (!TextUtils.isEmpty(audioId)) {
                List<String> fj = new ArrayList<String>();
                fj.add(audioId);
                customerHfDto.setFj(fj);
            }

            // A level that was never chosen has a null tag and is sent as "". The name is taken
            // from whatever tvLevel currently shows.
            customerDto.setCustomerLevel(tvLevel.getTag() == null ? "" : tvLevel.getTag().toString());
            customerDto.setCustomerLevelmc(tvLevel.getText().toString());
            customerHfDto.setCustomer(customerDto);
            MemberDto member = new MemberDto();
            // The member is identified only by the id from QqyConstantPool.getID.
            member.setId(QqyConstantPool.getID(this));
            customerHfDto.setMember(member);
            DialogUtil.showProgress(this);
            addReqeust(CustomerImp.createCallback(REQUEST_CODE_SAVEHF, customerHfDto, this));
            // Removing the listener makes further submit taps do nothing. onErrorResponse and
            // onError put it back, and on success the screen finishes instead.
            tvSubmit.setOnClickListener(null);
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        // Only the save request closes the screen, and the caller receives RESULT_OK.
        if (actionId == REQUEST_CODE_SAVEHF) {
            DialogUtil.dismissProgress();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        // The progress dialog is dismissed for any action id, but only a failed save shows the
        // toast and re-enables submit.
        DialogUtil.dismissProgress();
        if (actionId == REQUEST_CODE_SAVEHF) {
            Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
            tvSubmit.setOnClickListener(this);
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
        if (actionId == REQUEST_CODE_SAVEHF) {
            // The failure object is cast to BaseResult, and its server message is shown as is.
            BaseResult baseResult = (BaseResult) object;
            Toast.makeText(this, baseResult.getMessage(), Toast.LENGTH_SHORT).show();
            tvSubmit.setOnClickListener(this);
        }
    }

    /**
     * Called only from stopRecorder after a successful stop. It uploads the file at fileName and
     * shows the play icon once the server answers.
     */
    private void uploadRecorder() {
        DialogUtil.showProgress(this, "上传中...");
        addReqeust(FileMobileImp.uploadFile(REQEUST_CODE_UPLOAD, new File(fileName), new ResponseLinstener() {
            @Override
            public void onSuccess(int actionId, Object object) {
                DialogUtil.dismissProgress();
                UploadFileResult result = (UploadFileResult) object;
                // The id and url are taken from the first returned file entry.
                audioId = result.getFiles().get(0).getId();
                audioUrl = result.getFiles().get(0).getUrl();
                ivPaly.setVisibility(View.VISIBLE);
                // Clearing the movie and setting the static icon shows a non-animated play button
                // until playback starts.
                ivPaly.setMovie(null);
                ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
            }

            @Override
            public void onErrorResponse(int actionId, VolleyError error) {
                DialogUtil.dismissProgress();
                // On a failed upload, audioId stays the empty value set by startRecorder, so
                // submit attaches nothing.
                Toast.makeText(CreateVisitActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int actionId, Object object) {
                DialogUtil.dismissProgress();
                Toast.makeText(CreateVisitActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void stopRecorder() {
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example on a very short tap. The recorder is then released and the upload is
            // skipped.
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            return;
        }
        recorder.release();
        uploadRecorder();
    }

    private void startRecorder() {
        // The old upload is forgotten first, so a previous clip cannot be attached to or played
        // for this recording.
        audioId = "";
        audioUrl = "";
        ivPaly.setPaused(true);
        ivPaly.setVisibility(View.GONE);
        // The file goes in the external storage root and is named by the current millisecond time,
        // so each recording gets a new path.
        fileName = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + System.currentTimeMillis() + ".amr";
        recorder = new MediaRecorder();
        // MediaRecorder requires this order: source, output format, encoder, output file, then
        // prepare. AMR_NB is used for both format and encoder to match the .amr file. Prepare or
        // start failures release the recorder and put the button back to idle.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(fileName);

        // prepare can throw IOException and start can throw IllegalStateException. Either way the
        // recorder is released and the button returns to idle.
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
     * Releases and nulls the recorder, and restores the idle look and false tag, so the next tap
     * starts a fresh recording.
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
     * Tapping while audio plays stops it. Otherwise the previous player is released and the
     * uploaded url is streamed. prepareAsync() returns at once, and start runs once the stream is
     * ready. Completion swaps the animation back to the static icon.
     */
    private void palyRecorder(final GifView playIcon) {
        // 播放录音
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlay();
        } else {
            // The static background is removed before the animated resource is set, so the two
            // icons do not overlap.
            ivPaly.setBackgroundDrawable(null);
            ivPaly.setMovieResource(R.mipmap.v94_icon_audio_paly_anim);
            playIcon.setPaused(false);
            if (mediaPlayer != null) {
                // Releasing the previous player frees its resources before a new one takes over
                // the field.
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.reset();
            try {
                // The data source is the FILEHTTPURL base joined with the audioUrl returned by the
                // upload.
                mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL + audioUrl);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                // prepareAsync returns at once, so the completion listener set next is still in
                // place before playback can end.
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
        // The play icon is hidden and any playback is stopped. The icon stays hidden until a later
        // upload shows it again.
        ivPaly.setVisibility(View.GONE);
        stopPlay();
    }

    @Override
    public void onDestroy() {
        // The recorder is stopped only while the tag says recording, and a stop failure is ignored
        // so release still runs.
        if (recorder != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        // The player is released whether it is idle, preparing or playing, and the field is
        // nulled.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // super.onDestroy runs last, after both media objects are freed.
        super.onDestroy();
    }

    /**
     * The icon is reset every time. The player is stopped if it is playing, and reset if it is
     * still preparing, so the clip does not start after the screen left.
     */
    private void stopPlay() {
        ivPaly.setPaused(true);
        ivPaly.setMovie(null);
        ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        } else if (mediaPlayer != null) {
            // A player that is not playing may still be preparing. reset keeps a pending
            // prepareAsync from starting it later.
            mediaPlayer.reset();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to PermissionsManager, which then calls onGranted or onDenied on the
        // pending action from onClick.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
