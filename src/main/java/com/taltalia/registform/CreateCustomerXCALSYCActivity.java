/*
 * Runs a form that creates or edits one customer registration record for a single vehicle type,
 * built from text inputs, pickers and an optional voice clip. When the launching intent carries a
 * CustomerDto, the fields are filled from it, and its id and data source are sent back on save.
 * Each picker writes a display name into a TextView's text and the matching id or code into its
 * tag. getCustomerInfo later reads those tags to build the outgoing DTO. A recorded clip is
 * uploaded first, and only its returned id is attached to the record. Save and submit both
 * validate, send one request, and handle the reply in callbacks keyed by request code.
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
import com.taltalia.common.util.ACache;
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
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the click listener for every tappable field and button. It receives network results
 * through the BaseActivity callbacks onSuccess, onErrorResponse and onError.
 */
public class CreateCustomerXCALSYCActivity extends BaseActivity implements View.OnClickListener {

	private Context context;
	private ChoiceDictionaryDialog budgetDialog, customerTypeDialog,
			customerChannelDialog, wheelbaseDialog, fuelTypeDialog,
			cabFormDialog;
	private ChoiceCustomerLevelDialog customerLevelDialog;
	private AreaDialog araDilaog;
	private VehicleSeriesDialog seriesDialog;
	private VehicleTypeSycDialog vehicleTypeSycDialog;
	private TitleView titleView;
	private EditText edCustomerName, edCustomerPhone, edCustomerDetailAddress,
			edRemarks;
	private TextView tvFirstTime, tvNextTime, tvCustomerLevel, tvVisitType,
			tvVisitChannel, tvCustomerAddress, tvTargetType, tvBudget, tvCab,
			tvWheelbase, tvSeries, tvFuelType, tvRecord, tvSubmit, tvSave;
	private GifView ivPaly;

	/**
	 * Copied from an incoming DTO in edit mode, otherwise empty, and passed back unchanged through
	 * setDatasource when the record is sent.
	 */
	private String dataSourse = "";

	/**
	 * Read from the launching intent and sent as the business member id of the record.
	 */
	private String businessMemberId;
	/**
	 * Read from the launching intent and handed to the area dialog when the address field is
	 * tapped.
	 */
	private String businessQy;
	/**
	 * Set only by a successful upload and cleared when a new recording starts. A record loaded
	 * from the intent therefore sends no fj list unless a new clip is uploaded.
	 */
	private String audioId;
	/**
	 * Server path of the clip to play, taken from the loaded DTO's first attachment or from the
	 * upload reply. palyRecorder appends it to the file server base URL.
	 */
	private String audioUrl;
	/**
	 * Non-null only in edit mode; its id is copied to the outgoing DTO so the request refers to
	 * the same record.
	 */
	private CustomerDto customerDto;
	private UploadFileResult uploadFileResult;

	/**
	 * Created anew on each play tap, with any previous instance released first. It is released
	 * again in onDestroy.
	 */
	public MediaPlayer mediaPlayer;

	/**
	 * Lives from startRecorder until stopRecorder, resetRecordButton or onDestroy releases it.
	 * fileName is the output path of that recording and the file that uploadRecorder sends.
	 */
	private MediaRecorder recorder;
	private String fileName;

	/**
	 * Passed with each request and echoed back as actionId, so the callbacks can tell an upload
	 * reply (1001) from a save reply (1002).
	 */
	private final int REQUEST_CODE_UPLOAD = 1001;
	private final int REQUEST_CODE_SAVEDATA = 1002;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// bindViews must run before initData, because initData writes straight into the views it
		// looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_create_xc_alsyc);

		context = this;
		bindViews();
		initData();
	}

	private void initData() {
		// Both extras can be absent, in which case the fields stay null and are passed along as
		// null.
		businessMemberId = getIntent().getStringExtra("businessMemberId");
		businessQy = getIntent().getStringExtra("businessQy");
		// Edit mode: every optional field is filled only when its code is non-empty. The display
		// name goes to the text and the code goes to the tag, matching what the pickers write.
		if (getIntent().hasExtra("CustomerDto")) {
			customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
			dataSourse = customerDto.getDatasource();
			edCustomerName.setText(customerDto.getCustomerName());
			edCustomerPhone.setText(customerDto.getPhone());
			// Dates are shown as yyyy-MM-dd, the same pattern that checkValue compares and
			// getCustomerInfo parses back.
			tvFirstTime.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));
			tvNextTime.setText(DateUtil.dataFormat(customerDto.getXshfsj(), "yyyy-MM-dd"));
			tvCustomerLevel.setText(customerDto.getCustomerLevelmc());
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
			if (!TextUtils.isEmpty(customerDto.getGcys())) {
				tvBudget.setText(customerDto.getGcysmc());
				tvBudget.setTag(customerDto.getGcys());
			}
			if (!TextUtils.isEmpty(customerDto.getJbjssxs())) {
				tvCab.setText(customerDto.getJbjssxsmc());
				tvCab.setTag(customerDto.getJbjssxs());
			}
			if (!TextUtils.isEmpty(customerDto.getAlcpx())) {
				tvWheelbase.setText(customerDto.getAlcpxmc());
				tvWheelbase.setTag(customerDto.getAlcpx());
			}
			if (!TextUtils.isEmpty(customerDto.getJbclxl())) {
				tvSeries.setText(customerDto.getJbclxlmc());
				tvSeries.setTag(customerDto.getJbclxl());
			}
			if (!TextUtils.isEmpty(customerDto.getJbryzl())) {
				tvFuelType.setText(customerDto.getJbryzlmc());
				tvFuelType.setTag(customerDto.getJbryzl());
			}
			if (!TextUtils.isEmpty(customerDto.getBz())) {
				edRemarks.setText(customerDto.getBz());
			}
			// Only the first attachment is treated as the voice clip; the play icon is shown in
			// its static, non-animated state.
			if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
				audioUrl = customerDto.getFj().get(0);
				ivPaly.setVisibility(View.VISIBLE);
				ivPaly.setMovie(null);
				ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
			}
		} else {
			dataSourse = "";
		}
		// Only warns once the name passes 10 characters and does not cut the text. The toast
		// repeats on every further change while the name stays too long.
		edCustomerName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (edCustomerName.getText().toString().length() > 10) {
					Toast.makeText(CreateCustomerXCALSYCActivity.this, "来访人姓名最多只能输入10个字", Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Looks up the views, routes their clicks to onClick, and creates each picker dialog once so
	 * every tap reuses the same instance.
	 */
	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("创建奥铃商用车客户登记表");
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
		tvTargetType = (TextView) findViewById(R.id.tvTargetType);
		tvBudget = (TextView) findViewById(R.id.tvBudget);
		tvCab = (TextView) findViewById(R.id.tvCab);
		tvWheelbase = (TextView) findViewById(R.id.tvWheelbase);
		tvSeries = (TextView) findViewById(R.id.tvSeries);
		tvFuelType = (TextView) findViewById(R.id.tvFuelType);
		tvRecord = (TextView) findViewById(R.id.tvRecord);
		// The record button's tag holds the recording state as a Boolean. Starting it at false
		// lets the parseBoolean(getTag().toString()) calls in onGranted and onDestroy run without
		// a null tag.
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
		tvTargetType.setOnClickListener(this);
		tvBudget.setOnClickListener(this);
		tvCab.setOnClickListener(this);
		tvWheelbase.setOnClickListener(this);
		tvSeries.setOnClickListener(this);
		tvFuelType.setOnClickListener(this);
		tvRecord.setOnClickListener(this);
		ivPaly.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		tvSave.setOnClickListener(this);

		edRemarks.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Asks the ancestor four levels up, and through it the ones above, not to
				// intercept this touch sequence, so the remarks box keeps the gesture. Returning
				// false leaves the EditText's own touch handling in place.
				v.getParent().getParent().getParent().getParent()
						.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		budgetDialog = new ChoiceDictionaryDialog(this);// 购车预算
		customerTypeDialog = new ChoiceDictionaryDialog(this);// 来访类型
		customerLevelDialog = new ChoiceCustomerLevelDialog(this);// 意向级别
		customerChannelDialog = new ChoiceDictionaryDialog(this);// 来店渠道
		wheelbaseDialog = new ChoiceDictionaryDialog(this);// 轴距
		araDilaog = new AreaDialog(this);
		fuelTypeDialog = new ChoiceDictionaryDialog(this);
		cabFormDialog = new ChoiceDictionaryDialog(this);
		seriesDialog = new VehicleSeriesDialog(this);
		vehicleTypeSycDialog = new VehicleTypeSycDialog(this);
	}

	@Override
	public void onClick(final View v) {
		// Returns early whenever ViewUtils.isDoubleClick() reports true, so a repeated tap does
		// not open a second dialog or send a second request.
		if (ViewUtils.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.tvSave:
			// 保存
			submitCustomer(0);
			break;
		case R.id.tvSubmit:
			submitCustomer(1);
			break;
		case R.id.tvFirstTime:
			// 初次来访时间
			showDateTimeDialog(context, tvFirstTime,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// The calendar starts at the current moment, so only the date changes
							// and the time of day stays "now". Because it is read before currDate
							// is created, picking today gives a time no later than currDate and
							// passes, while any later day is rejected.
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.YEAR, year);
							calendar.set(Calendar.MONTH, monthOfYear);
							calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							Date currDate = new Date();
							if (calendar.getTime().getTime() > currDate
									.getTime()) {
								Toast.makeText(context, "请选择之前日期，包含今天", Toast.LENGTH_SHORT).show();
							} else {
								tvFirstTime.setText(DateUtil.dataFormat(
										calendar.getTime(), "yyyy-MM-dd"));
							}
						}
					});
			break;
		case R.id.tvNextTime:
			// 下次回访时间
			showDateTimeDialog(context, tvNextTime,
					new DatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							// Days before today are rejected whenever DateUtil.compareDate returns
							// a negative value.
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.YEAR, year);
							calendar.set(Calendar.MONTH, monthOfYear);
							calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							Date currDate = new Date();
							if (DateUtil.compareDate(calendar.getTime(),
									currDate) < 0) {
								Toast.makeText(context, "请选择今天或以后的日期", Toast.LENGTH_SHORT).show();
							} else {
								tvNextTime.setText(DateUtil.dataFormat(
										calendar.getTime(), "yyyy-MM-dd"));
							}
						}
					});
			break;
		case R.id.tvVisitType:
			// 来访类型
			customerTypeDialog.show(CustomerConstants.DLBM.AL_LFLX, null, true, false, tvVisitType.getText().toString(), StringUtils.objectToStr(tvVisitType.getTag()),
					new ChoiceDictionaryDialog.OnCheckDicListener() {

						@Override
						public void onCheckedItem(List<DictionaryDto> dictionaryList) {
							// Single choice: the first checked item fills the field, and an empty
							// selection clears both text and tag to empty strings, not null.
							// getCustomerInfo therefore still sends an empty code for a cleared
							// field.
							if(dictionaryList.size()>0){
								tvVisitType.setText(dictionaryList.get(0).getName());
								tvVisitType.setTag(dictionaryList.get(0).getId());
							}else{
								tvVisitType.setText("");
								tvVisitType.setTag("");
							}
							customerTypeDialog.dismiss();
						}
					});
			break;
		case R.id.tvCustomerLevel:
			// 意向级别
			customerLevelDialog.show(VehicleType.XC_ALSYC.getCode(), "CREATECUSTOMER", true, false, tvCustomerLevel.getText().toString(),
					StringUtils.objectToStr(tvCustomerLevel.getTag()),
					new ChoiceCustomerLevelDialog.OnCheckDicListener() {

						@Override
						public void onCheckedItem(List<DictionaryDto> dictionaryList) {
							if(dictionaryList.size()>0){
								tvCustomerLevel.setText(dictionaryList.get(0).getName());
								tvCustomerLevel.setTag(dictionaryList.get(0).getId());
							}else{
								tvCustomerLevel.setText("");
								tvCustomerLevel.setTag("");
							}
							customerLevelDialog.dismiss();
						}
					});
			break;
		case R.id.tvVisitChannel:
			// 来店渠道
			customerChannelDialog.show(QqyUrlConstants.DictionaryType.LDQD, true, false, tvVisitChannel.getText().toString(), StringUtils.objectToStr(tvVisitChannel.getTag()),
					new ChoiceDictionaryDialog.OnCheckDicListener() {

						@Override
						public void onCheckedItem(List<DictionaryDto> dictionaryList) {
							if(dictionaryList.size()>0){
								tvVisitChannel.setText(dictionaryList.get(0).getName());
								tvVisitChannel.setTag(dictionaryList.get(0).getId());
							}else{
								tvVisitChannel.setText("");
								tvVisitChannel.setTag("");
							}
							customerChannelDialog.dismiss();
						}
					});
			break;
		case R.id.tvCustomerAddress:
			// 市区
			araDilaog.show(businessQy, new AreaDialog.OnCheckAreaListener() {

				@Override
				public void onCheckedArea(String cityName,
						DictionaryDto area) {
					tvCustomerAddress.setText(cityName);
					tvCustomerAddress.setTag(area.getId());
				}
			});
			break;
		case R.id.tvTargetType:
			// 意向目标车型
			vehicleTypeSycDialog.show(VehicleType.XC_ALSYC, false,
					new VehicleTypeSycDialog.OnCheckVehicleTypeZTSListener() {

						@Override
						public void onCheckedVehicleType(
								VehicleTypeSycDialog.VehicleTypeZTS vehicleType) {
							// The shown text joins the entry title and the type name; only the
							// type code is stored in the tag and sent.
							tvTargetType.setText(vehicleType.getTitle()+vehicleType.getVehicleType().getName());
							tvTargetType.setTag(vehicleType.getVehicleType().getCode());
						}
					});
			break;
		case R.id.tvBudget:
			// 购车预算
			budgetDialog.show(CustomerConstants.DLBM.AL_GCYS, null, true, false, tvBudget.getText().toString(), StringUtils.objectToStr(tvBudget.getTag()),
					new ChoiceDictionaryDialog.OnCheckDicListener() {

						@Override
						public void onCheckedItem(List<DictionaryDto> dictionaryList) {
							if(dictionaryList.size()>0){
								tvBudget.setText(dictionaryList.get(0).getName());
								tvBudget.setTag(dictionaryList.get(0).getId());
							}else{
								tvBudget.setText("");
								tvBudget.setTag("");
							}
							budgetDialog.dismiss();
						}
					});
			break;
		case R.id.tvCab:
			// 驾驶室形式
			cabFormDialog.show(CustomerConstants.DLBM.AL_JSSXS, "驾驶室形式", true, false, tvCab.getText().toString(), StringUtils.objectToStr(tvCab.getTag()),
					new ChoiceDictionaryDialog.OnCheckDicListener() {

						@Override
						public void onCheckedItem(List<DictionaryDto> dictionaryList) {
							if(dictionaryList.size()>0){
								tvCab.setText(dictionaryList.get(0).getName());
								tvCab.setTag(dictionaryList.get(0).getId());
							}else{
								tvCab.setText("");
								tvCab.setTag("");
							}
							cabFormDialog.dismiss();
						}
					});
			break;
		case R.id.tvWheelbase:
			// 轴距
			wheelbaseDialog.show(CustomerConstants.DLBM.AL_CPX, null, false, false, tvWheelbase.getText().toString(), StringUtils.objectToStr(tvWheelbase.getTag()),
					new ChoiceDictionaryDialog.OnCheckDicListener() {

						@Override
						public void onCheckedItem(List<DictionaryDto> dictionaryList) {
							// Multiple choice: ids and names are joined with commas in the same
							// order. For example, items with ids a and b give the tag "a,b" and
							// the text "nameA,nameB". An empty selection leaves both as empty
							// strings.
							String alcpx = "";
							String alcpxName = "";
							for(int i=0;i<dictionaryList.size();i++){
								if(i!=0){
									alcpx += ",";
									alcpxName += ",";
								}
								alcpx += dictionaryList.get(i).getId();
								alcpxName += dictionaryList.get(i).getName();
							}
							tvWheelbase.setText(alcpxName);
							tvWheelbase.setTag(alcpx);
							wheelbaseDialog.dismiss();
						}
					});
			break;
		case R.id.tvSeries:
			// 车系
			seriesDialog.show(false, false,"foton_ollin", tvSeries.getText().toString(), StringUtils.objectToStr(tvSeries.getTag()),
					new VehicleSeriesDialog.OnCheckDicListener() {

						@Override
						public void onCheckedItem(List<VehicleSycTypeDto> dictionaryList) {
							// Same comma joining as the wheelbase field, but the label comes from
							// getTreeName.
							String jbclxl = "";
							String jbclxlName = "";
							for(int i=0;i<dictionaryList.size();i++){
								if(i!=0){
									jbclxl += ",";
									jbclxlName += ",";
								}
								jbclxl += dictionaryList.get(i).getId();
								jbclxlName += dictionaryList.get(i).getTreeName();
							}
							tvSeries.setText(jbclxlName);
							tvSeries.setTag(jbclxl);
							seriesDialog.dismiss();
						}
					});
			break;
		case R.id.tvFuelType:
			// 燃油种类
			fuelTypeDialog.show(CustomerConstants.DLBM.AL_RYZL, null, true, false, tvFuelType.getText().toString(), StringUtils.objectToStr(tvFuelType.getTag()),
					new ChoiceDictionaryDialog.OnCheckDicListener() {

						@Override
						public void onCheckedItem(List<DictionaryDto> dictionaryList) {
							if(dictionaryList.size()>0){
								tvFuelType.setText(dictionaryList.get(0).getName());
								tvFuelType.setTag(dictionaryList.get(0).getId());
							}else{
								tvFuelType.setText("");
								tvFuelType.setTag("");
							}
							fuelTypeDialog.dismiss();
						}
					});
			break;
		case R.id.tvRecord:
			//点击录音
			PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                    new String[]{Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                        	// Toggles on the stored Boolean tag. When it is true, recording stops
                        	// and the clip is uploaded. When it is false, the tag is set to true
                        	// before startRecorder runs, which is why a start failure must reset
                        	// it in resetRecordButton.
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
                            // Nothing is toggled on denial, so the tag and button keep their
                            // current state.
                            Toast.makeText(CreateCustomerXCALSYCActivity.this, "获取权限失败，请点击重试允许获取", Toast.LENGTH_SHORT).show();
                        }
                    },true);
			break;
		case R.id.ivPaly:
			//点击录音播放按钮
			palyRecorder((GifView)v);
			break;
		default:
			break;
		}
	}

	// 提交数据
	private void submitCustomer(int opType) {
		// The progress dialog opens only after validation passes. Each callback below dismisses
		// it.
		if (checkValue()) {
			DialogUtil.showProgress(context);
			// 提交数据
			addReqeust(CustomerImp.saveCustomer(getCustomerInfo(opType), REQUEST_CODE_SAVEDATA, this));
		}
	}

	/**
	 * Builds a fresh DTO from the view state rather than changing the loaded one, so only the
	 * fields set here are sent. Optional codes are copied only when a tag exists, which means a
	 * field never touched by a picker in create mode is left unset.
	 */
	private CustomerDto getCustomerInfo(int opType) {
		CustomerDto customer = new CustomerDto();
		customer.setZt(opType);// 状态
		if(customerDto!=null){
			customer.setId(customerDto.getId());
		}
		customer.setVehStyle(VehicleType.VEHICLE_TYPE_SYC.getCode());
		customer.setDatasource(dataSourse);
		customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);// 客户类别
		customer.setVehType(VehicleType.XC_ALSYC.getCode());
		MemberDto memberDto = new MemberDto();
		// The member id comes from the login object cached under "login_info_v3", cast to
		// MemberDto.
		memberDto.setId(((MemberDto)ACache.get(this).getAsObject("login_info_v3")).getId());
		customer.setMember(memberDto);
		MemberDto businessDto = new MemberDto();
		businessDto.setId(businessMemberId);
		customer.setBusinessMember(businessDto);

		customer.setCustomerName(edCustomerName.getText().toString());
		customer.setPhone(edCustomerPhone.getText().toString());
		// If parsing fails, the stack trace is printed and the remaining fields are still filled.
		// checkValue has already required both date texts to be non-empty.
		try {
			customer.setLfsj(DateUtil.stringToDate(tvFirstTime.getText().toString(), "yyyy-MM-dd"));
			customer.setXshfsj(DateUtil.stringToDate(tvNextTime.getText().toString(), "yyyy-MM-dd"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		customer.setCustomerLevel(tvCustomerLevel.getTag().toString());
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
		if (tvTargetType.getTag() != null) {
			customer.setSycmbcx(tvTargetType.getTag().toString());
		}
		if (tvBudget.getTag() != null) {
			customer.setGcys(tvBudget.getTag().toString());
		}
		if (tvCab.getTag() != null) {
			customer.setJbjssxs(tvCab.getTag().toString());
		}
		if (tvWheelbase.getTag() != null) {
			customer.setAlcpx(tvWheelbase.getTag().toString());
		}
		if (tvSeries.getTag() != null) {
			customer.setJbclxl(tvSeries.getTag().toString());
		}
		if (tvFuelType.getTag() != null) {
			customer.setJbryzl(tvFuelType.getTag().toString());
		}
		if (!TextUtils.isEmpty(audioId)) {
			List<String> fjList = new ArrayList<String>();
			fjList.add(audioId);
			customer.setFj(fjList);
		}
		customer.setBz(edRemarks.getText().toString());
		return customer;
	}

	// 判断选项
	private boolean checkValue() {
		boolean flag = false;
		String name = edCustomerName.getText().toString().trim();
		String phone = edCustomerPhone.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, "请输入来访客户姓名", Toast.LENGTH_SHORT).show();
		} else if (!PatternUtil.isChineseChar(name)) {
			Toast.makeText(this, "请输入来访客户的中文名", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(phone) || phone.length() != 11) {
			Toast.makeText(this, "请输入正确的来访客户电话", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tvFirstTime.getText().toString())) {
			Toast.makeText(this, "请选择初次来访时间", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tvNextTime.getText().toString())) {
			Toast.makeText(this, "请选择下次回访时间", Toast.LENGTH_SHORT).show();
		} else if (tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString()) > 0) {
			Toast.makeText(this, "下次回访时间不能早于初次来访时间", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isEmpty(tvCustomerLevel.getText().toString())) {
			flag = true;
			if (tvRecord.getTag() != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
				Toast.makeText(this, "正在录音！", Toast.LENGTH_SHORT).show();
				flag = false;
			}
		}
		return flag;
	}

	// 上传录音文件
	private void uploadRecorder() {
		DialogUtil.showProgress(this,"上传中...");
		// Sends the file just written by the recorder; the reply comes back under
		// REQUEST_CODE_UPLOAD.
		addReqeust(FileMobileImp.uploadFile(REQUEST_CODE_UPLOAD, new File(fileName), this));
	}

	// 停止录音并上传录音文件
	private void stopRecorder() {
		// Upload starts only after stop and release succeed. If stop throws, the recorder is still
		// released and the toast is shown instead.
		try {
			recorder.stop();
			recorder.release();
			uploadRecorder();
		} catch (Exception e) {
			recorder.release();
			Toast.makeText(this, "手机空间不足", Toast.LENGTH_SHORT).show();
		}
	}

	// 开始录音，保存录音文件
	private void startRecorder() {
		// Clears the previous clip's id and URL and hides its play icon, so a save made during or
		// after a failed recording does not carry the old clip.
		audioId = "";
		audioUrl = "";
		ivPaly.setPaused(true);
		ivPaly.setVisibility(View.GONE);

		// AMR_NB output and encoder are set in this order before setOutputFile and prepare.
		// MediaRecorder requires source, format, encoder and file to be configured before prepare.
		fileName = QqyConstantPool.armNewPath();
		recorder = new MediaRecorder();
		// 设置声音来源
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// 设置输出格式
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		// 设置编码格式
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// 设置文件地址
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
	 * Undoes the recording-started state when prepare or start fails: it releases the recorder,
	 * restores the idle button look, and sets the tag back to false.
	 */
	private void resetRecordButton() {
		recorder.release();
		recorder = null;
		tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
		tvRecord.setText("点击说话");
		tvRecord.setTextColor(Color.parseColor("#76A6E3"));
		tvRecord.setTag(false);
	}

	// 录音播放
	private void palyRecorder(final GifView playIcon) {
		
		// A tap while audio is playing stops it. Any other tap swaps the static icon for the
		// animated one and starts a fresh player for the current audioUrl.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			stopPlay();
		} else {
			ivPaly.setBackgroundDrawable(null);
			ivPaly.setMovieResource(R.mipmap.v94_icon_audio_paly_anim);
			playIcon.setPaused(false);
			
			// The old player is released before it is replaced, so at most one player exists at a
			// time.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.reset();
			try {
				// audioUrl is a path joined to the file server base URL. prepareAsync() returns at
				// once, and playback starts when the source is ready.
				mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL + audioUrl);
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
				mediaPlayer.prepareAsync();
				// On completion, the animation is paused and the static icon comes back, leaving
				// the same look that stopPlay produces.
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
		// Leaving the screen hides the play icon and stops or cancels playback through stopPlay.
		ivPaly.setVisibility(View.GONE);
		stopPlay();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The recorder is stopped only while the tag says recording is in progress. stop can throw
		// a RuntimeException, which is caught so that release and the player cleanup below still
		// run.
		if (recorder != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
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
	}

	/**
	 * Always resets the icon to its static state. It then stops the player if it is playing, or
	 * resets it otherwise. It is safe to call when no player exists.
	 */
	private void stopPlay() {
		ivPaly.setPaused(true);
		ivPaly.setMovie(null);
		ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
		if(mediaPlayer != null && mediaPlayer.isPlaying()){
			mediaPlayer.stop();
		} else if (mediaPlayer != null) {
			// Cancels a pending prepareAsync, so the clip does not start after the screen left.
			mediaPlayer.reset();
		}
	}

	/***************************************** 网络操作 ****************************************************/

	@Override
	public void onSuccess(int actionId, Object object) {
		super.onSuccess(actionId, object);
		DialogUtil.dismissProgress();
		if (actionId == REQUEST_CODE_UPLOAD) {
			// 上传录音文件
			DialogUtil.dismissProgress();
			uploadFileResult = (UploadFileResult) object;
			// Only the first returned file is used. Its id is kept for getCustomerInfo and its URL
			// for playback, and the play icon appears in its static state.
			audioId = uploadFileResult.getFiles().get(0).getId();
			audioUrl = uploadFileResult.getFiles().get(0).getUrl();
			ivPaly.setVisibility(View.VISIBLE);
			ivPaly.setMovie(null);
			ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
		} else if (actionId == REQUEST_CODE_SAVEDATA) {
			// On a successful save, the server message is shown and RESULT_OK is set before the
			// screen finishes, so the caller can tell a record was saved.
			BaseResult result = (BaseResult) object;
			ToastUtil.showToast(this, result.getMessage());
			setResult(RESULT_OK);
			this.finish();
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		super.onErrorResponse(actionId, error);
		DialogUtil.dismissProgress();
		if (actionId == REQUEST_CODE_UPLOAD) {
			Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
		} else if (actionId == REQUEST_CODE_SAVEDATA) {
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
		// Passes the permission results to PermissionsManager, which calls the
		// PermissionsResultAction registered in onClick.
		PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}
}
