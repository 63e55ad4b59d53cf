/*
 * Collects a customer visit registration (name, phone, visit dates, level, visit type, channel,
 * area, series, budget, remarks and an optional voice note) and saves it to the server as a draft
 * or as a submitted form. It either starts blank or edits a CustomerDto passed in the launching
 * intent. Picker dialogs write the chosen name into a TextView's text and the chosen id into its
 * tag. getCustomerInfo reads those tags back into a new CustomerDto. A voice note is recorded with
 * MediaRecorder and uploaded; the returned file id is attached on save and the returned url drives
 * playback. Results of both network requests come back through onSuccess, onErrorResponse and
 * onError, told apart by request code.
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
 * 创建小金杯商用车来访登记单
 */
public class CreateCustomerXCXJBSYCActivity extends BaseActivity implements View.OnClickListener {

	private TitleView titleView;
	private EditText edCustomerName, edCustomerPhone, edCustomerDetailAddress, edRemarks;
	/**
	 * For the picker-backed views the text is what the user sees and the tag is the id that gets
	 * sent; tvSeries' tag may be a comma-joined id list, and tvRecord's tag instead holds a
	 * Boolean that is true while recording.
	 */
	private TextView tvFirstTime, tvNextTime, tvCustomerLevel, tvVisitType, tvVisitChannel, tvCustomerAddress,tvSeries,tvBudget, tvRecord, tvSubmit, tvSave;
	private GifView ivPaly;

	/**
	 * Each dialog is built once in bindViews and reused on every click of its field.
	 */
	private ChoiceDictionaryDialog visitChannelDialog,visitTypeDialog,budgetDialog;
	private ChoiceCustomerLevelDialog customerLevelDialog;
	private AreaDialog areaDialog;
	private VehicleSeriesDialog seriesDialog;

	private Context context;
	private CustomerDto customerDto;
	/**
	 * The two business values come from intent extras. dataSouerce is copied from the edited
	 * record, or set to "android" for a new form.
	 */
	private String businessMemberId,businessQy,dataSouerce;
	/**
	 * Output path of the current recording, set in startRecorder and read by uploadRecorder.
	 */
	private String fileName;
	/**
	 * A new recorder is made for each recording; stopRecorder, resetRecordButton or onDestroy
	 * releases it.
	 */
	private MediaRecorder recorder;
	public MediaPlayer mediaPlayer = null;
	/**
	 * audioId is set only by a successful upload and is what gets attached on save; audioUrl comes
	 * from that upload or from the edited record's first attachment and is what gets played.
	 */
	private String audioId, audioUrl;

	/**
	 * These codes let the shared network callbacks tell the upload reply from the save reply.
	 */
	private final int REQUEST_CODE_UPLOAD = 1001;
	private final int REQUEST_CODE_SAVEDATA = 1002;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_create_xc_xjbsyc);
		context = this;
		// bindViews must run before initData, because initData writes into the views it looks up.
		bindViews();
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		//获取门店ID，所在区域
		businessMemberId = getIntent().getStringExtra("businessMemberId");
		businessQy = getIntent().getStringExtra("businessQy");
		// With a CustomerDto extra the screen edits that record: fields are prefilled here and its
		// id is copied into the saved dto by getCustomerInfo.
		if(getIntent().hasExtra("CustomerDto")){
			customerDto = (CustomerDto)getIntent().getSerializableExtra("CustomerDto");
			//客户DataSource
			dataSouerce = customerDto.getDatasource();
			//客户姓名
			edCustomerName.setText(customerDto.getCustomerName());
			//客户电话
			edCustomerPhone.setText(customerDto.getPhone());
			//初次来访时间
			tvFirstTime.setText(DateUtil.dataFormat(customerDto.getLfsj(),"yyyy-MM-dd"));
			//下次回访时间
			tvNextTime.setText(DateUtil.dataFormat(customerDto.getXshfsj(),"yyyy-MM-dd"));
			//客户级别
			tvCustomerLevel.setText(customerDto.getCustomerLevelmc());
			// checkValue validates the level's text, but getCustomerInfo sends its tag, so the two
			// are always set together.
			tvCustomerLevel.setTag(customerDto.getCustomerLevel());
			//来访类型
			if(!TextUtils.isEmpty(customerDto.getLx())){
				tvVisitType.setText(customerDto.getLxmc());
				tvVisitType.setTag(customerDto.getLx());
			}
			//来店渠道
			if(!TextUtils.isEmpty(customerDto.getLdqd())){
				tvVisitChannel.setText(customerDto.getLdqdmc());
				tvVisitChannel.setTag(customerDto.getLdqd());
			}
			//区域
			if(!TextUtils.isEmpty(customerDto.getQy())){
				tvCustomerAddress.setText(customerDto.getQyfullname());
				tvCustomerAddress.setTag(customerDto.getQy());
			}
			//详细地址
			if(!TextUtils.isEmpty(customerDto.getAddress())){
				edCustomerDetailAddress.setText(customerDto.getAddress());
			}
			//意向车系JBCLXL
			if(!TextUtils.isEmpty(customerDto.getJbclxl())){
				tvSeries.setText(customerDto.getJbclxlmc());
				tvSeries.setTag(customerDto.getJbclxl());
			}
			//购车预算
			if(!TextUtils.isEmpty(customerDto.getGcys())){
				tvBudget.setText(customerDto.getGcysmc());
				tvBudget.setTag(customerDto.getGcys());
			}
			//备注
			if(!TextUtils.isEmpty(customerDto.getBz())){
				edRemarks.setText(customerDto.getBz());
			}
			//附件
			if(customerDto.getFj() != null && customerDto.getFj().size()>0){
				// Only the first attachment is made playable. audioId is not set here, so
				// getCustomerInfo attaches a file only after a new recording has been uploaded.
				audioUrl = customerDto.getFj().get(0);
				ivPaly.setVisibility(View.VISIBLE);
				ivPaly.setMovie(null);
				ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
			}
		}else{
			dataSouerce = "android";
		}
		edCustomerName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// The watcher only warns and does not trim the text, so the toast shows again on
				// every change while the name is longer than 10 characters.
				if(edCustomerName.getText().toString().length() > 10){
					Toast.makeText(CreateCustomerXCXJBSYCActivity.this,"来访人姓名最多只能输入10个字",Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 获取页面控件
	 */
	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("创建小金杯商用车客户登记表");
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
		// Starts the recording flag at false; onGranted toggles it, and checkValue and onDestroy
		// read it.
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
		edRemarks.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The touch makes the remarks box's fourth ancestor stop intercepting events, so a
				// drag scrolls the box's own text instead of the outer container. Returning false
				// leaves normal EditText handling in place. This depends on the layout's nesting
				// depth.
				v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		visitChannelDialog = new ChoiceDictionaryDialog(this);
		visitTypeDialog = new ChoiceDictionaryDialog(this);
		budgetDialog = new ChoiceDictionaryDialog(this);
		customerLevelDialog = new ChoiceCustomerLevelDialog(this);
		seriesDialog = new VehicleSeriesDialog(this);
		areaDialog = new AreaDialog(this);
	}

	@Override
	public void onClick(View v) {
		// The whole click is ignored whenever ViewUtils.isDoubleClick returns true.
		if (!ViewUtils.isDoubleClick()) {
			switch (v.getId()) {
				case R.id.tvSubmit://保存并提交
					// 1 submits and 0 saves a draft; both paths run the same validation and the
					// same save request.
					submitCustomer(1);
					break;
				case R.id.tvSave://保存草稿
					submitCustomer(0);
					break;
				case R.id.tvFirstTime://初次来访时间
					showDateTimeDialog(context, tvFirstTime, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
											  int monthOfYear, int dayOfMonth) {
							// Calendar.getInstance keeps the current time of day, and currDate is
							// made just afterwards. So today's pick is never later than currDate
							// and is accepted, while any later day is rejected.
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.YEAR, year);
							calendar.set(Calendar.MONTH,monthOfYear);
							calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							Date currDate = new Date();
							if (calendar.getTime().getTime() > currDate.getTime()) {
								Toast.makeText(context, "请选择之前日期，包含今天",
										Toast.LENGTH_SHORT).show();
							} else {
								tvFirstTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
							}
						}
					});
					break;
				case R.id.tvNextTime://下次回访时间
					showDateTimeDialog(context, tvNextTime, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
											  int monthOfYear, int dayOfMonth) {
							Calendar calendar = Calendar.getInstance();
							calendar.set(Calendar.YEAR, year);
							calendar.set(Calendar.MONTH,monthOfYear);
							calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							Date currDate = new Date();
							// Days that DateUtil.compareDate ranks before now are refused;
							// otherwise the picked day is shown in the same yyyy-MM-dd form that
							// getCustomerInfo parses back.
							if (DateUtil.compareDate(calendar.getTime(),currDate) < 0) {
								Toast.makeText(context, "请选择今天或以后的日期",
										Toast.LENGTH_SHORT).show();
							} else {
								tvNextTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
							}
						}
					});
					break;
				case R.id.tvCustomerAddress://客户所在地区
					// The dialog is scoped by businessQy; the chosen entry's display name becomes
					// the text and its id the tag.
					areaDialog.show(businessQy, new AreaDialog.OnCheckAreaListener() {
						@Override
						public void onCheckedArea(String name, DictionaryDto DictionaryDto) {
							tvCustomerAddress.setText(name);
							tvCustomerAddress.setTag(DictionaryDto.getId());
						}
					});
					break;
				case R.id.tvRecord://录音
					PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
						@Override
						public void onGranted() {
							// v is tvRecord, so its tag is the recording flag. true means a
							// recording is running, so this click stops it and uploads it. false
							// starts a new one.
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
							Toast.makeText(CreateCustomerXCXJBSYCActivity.this, "获取权限失败，请点击重试允许获取", Toast.LENGTH_SHORT).show();
						}
					}, true);
					break;
				case R.id.ivPaly://播放录音
					palyRecorder((GifView) v);
					break;
				case R.id.tvVisitType://来访类型
					// The current text and tag are passed so the dialog can show the existing
					// choice. Only the first selected item is kept, and an empty selection clears
					// both text and tag to "".
					visitTypeDialog.show(CustomerConstants.DLBM.XJB_LFLX, null, true, false, tvVisitType.getText().toString(),
							StringUtils.objectToStr(tvVisitType.getTag()),new ChoiceDictionaryDialog.OnCheckDicListener() {
								@Override
								public void onCheckedItem(List<DictionaryDto> dictionaryDtoList) {
									if (dictionaryDtoList.size() > 0) {
										tvVisitType.setText(dictionaryDtoList.get(0).getName());
										tvVisitType.setTag(dictionaryDtoList.get(0).getId());
									} else {
										tvVisitType.setText("");
										tvVisitType.setTag("");
									}
									visitTypeDialog.dismiss();
								}
							});
					break;
				case R.id.tvCustomerLevel://客户级别
					// Level choices are requested for this form's vehicle type code; selection
					// handling is the same as for the dictionary pickers.
					customerLevelDialog.show(VehicleType.XC_XJBSYC.getCode(),"CREATECUSTOMER",true, false, tvCustomerLevel.getText().toString(),
							StringUtils.objectToStr(tvCustomerLevel.getTag()),new ChoiceCustomerLevelDialog.OnCheckDicListener() {
								@Override
								public void onCheckedItem(List<DictionaryDto> dictionaryDtoList) {
									if (dictionaryDtoList.size() > 0) {
										tvCustomerLevel.setText(dictionaryDtoList.get(0).getName());
										tvCustomerLevel.setTag(dictionaryDtoList.get(0).getId());
									} else {
										tvCustomerLevel.setText("");
										tvCustomerLevel.setTag("");
									}
									customerLevelDialog.dismiss();
								}
							});
					break;
				case R.id.tvVisitChannel://来店渠道
					visitChannelDialog.show(CustomerConstants.DLBM.XJB_LDQD, null, true, false, tvVisitChannel.getText().toString(),
							StringUtils.objectToStr(tvVisitChannel.getTag()),new ChoiceDictionaryDialog.OnCheckDicListener() {
								@Override
								public void onCheckedItem(List<DictionaryDto> dictionaryDtoList) {
									if (dictionaryDtoList.size() > 0) {
										tvVisitChannel.setText(dictionaryDtoList.get(0).getName());
										tvVisitChannel.setTag(dictionaryDtoList.get(0).getId());
									} else {
										tvVisitChannel.setText("");
										tvVisitChannel.setTag("");
									}
									visitChannelDialog.dismiss();
								}
							});
					break;
				case R.id.tvBudget://购车预算
					budgetDialog.show(CustomerConstants.DLBM.XJB_GCYS, null, true, false, tvBudget.getText().toString(),
							StringUtils.objectToStr(tvBudget.getTag()),new ChoiceDictionaryDialog.OnCheckDicListener() {
								@Override
								public void onCheckedItem(List<DictionaryDto> dictionaryDtoList) {
									if (dictionaryDtoList.size() > 0) {
										tvBudget.setText(dictionaryDtoList.get(0).getName());
										tvBudget.setTag(dictionaryDtoList.get(0).getId());
									} else {
										tvBudget.setText("");
										tvBudget.setTag("");
									}
									budgetDialog.dismiss();
								}
							});
					break;
				case R.id.tvSeries://意向车系
					// Series allows several choices. Ids and tree names are joined with commas in
					// list order, so ids a and b become the tag "a,b". An empty selection leaves
					// empty text and tag, which checkValue then rejects.
					seriesDialog.show(false,false,"xiaojinbei",tvSeries.getText().toString(),
							StringUtils.objectToStr(tvSeries.getTag()), new VehicleSeriesDialog.OnCheckDicListener() {
								@Override
								public void onCheckedItem(List<VehicleSycTypeDto> dictionaryDtoList) {
									String jbclxl = "",jbclxlName = "";
									for (int i = 0; i < dictionaryDtoList.size(); i++) {
										if(i != 0){
											jbclxl = jbclxl + ",";
											jbclxlName = jbclxlName + ",";
										}
										jbclxl = jbclxl + dictionaryDtoList.get(i).getId();
										jbclxlName = jbclxlName + dictionaryDtoList.get(i).getTreeName();
									}
									tvSeries.setText(jbclxlName);
									tvSeries.setTag(jbclxl);
									seriesDialog.dismiss();
								}
							});
					break;
			}
		}
	}

	/**
	 * 保存客户登记信息
	 * @param zt 客户登记表状态
	 */
	private void submitCustomer(int zt) {
		// The progress dialog shown here stays up until one of the network callbacks dismisses it.
		if (checkValue()) {
			DialogUtil.showProgress(context);
			// The dto is built at click time from the current view state, not from customerDto.
			addReqeust(CustomerImp.saveCustomer(getCustomerInfo(zt), REQUEST_CODE_SAVEDATA, this));
		}
	}

	/**
	 * 获取客户信息
	 */
	private CustomerDto getCustomerInfo(int zt) {
		// A fresh dto is built on every save; only the id is taken from the edited record. The
		// date texts are parsed back with the same yyyy-MM-dd pattern used to display them.
		CustomerDto customer = new CustomerDto();
		//状态
		customer.setZt(zt);
		//更新操作
		if(customerDto!= null){
			customer.setId(customerDto.getId());
		}
		//整车信息
		customer.setVehStyle(VehicleType.VEHICLE_TYPE_SYC.getCode());
		//获取数据来源
		customer.setDatasource(dataSouerce);
		//购车类型
		customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);
		customer.setVehType(VehicleType.XC_XJBSYC.getCode());
		//创建人
		MemberDto memberDto = new MemberDto();
		// The creator is the member id returned by QqyConstantPool.getID, and the store is the
		// businessMemberId from the intent.
		memberDto.setId(QqyConstantPool.getID(this));
		customer.setMember(memberDto);
		//门店
		MemberDto businessDto = new MemberDto();
		businessDto.setId(businessMemberId);
		customer.setBusinessMember(businessDto);

		//客户姓名
		customer.setCustomerName(edCustomerName.getText().toString());
		//客户电话
		customer.setPhone(edCustomerPhone.getText().toString());
		//初次来访时间
		customer.setLfsj(DateUtil.getDateFromString(tvFirstTime.getText().toString(), "yyyy-MM-dd"));
		//下次回访时间
		customer.setXshfsj(DateUtil.getDateFromString(tvNextTime.getText().toString(), "yyyy-MM-dd"));
		//客户级别
		customer.setCustomerLevel(tvCustomerLevel.getTag().toString());
		//来访类型
		if(tvVisitType.getTag() != null)
		customer.setLx(tvVisitType.getTag().toString());
		//来店渠道
		if(tvVisitChannel.getTag() != null)
		customer.setLdqd(tvVisitChannel.getTag().toString());
		//所在区域
		if(tvCustomerAddress.getTag() != null){
			// The full area name is taken from the displayed text, next to the id tag.
			customer.setQyfullname(tvCustomerAddress.getText().toString());
			customer.setQy(tvCustomerAddress.getTag().toString());
		}
		//详细地址
		customer.setAddress(edCustomerDetailAddress.getText().toString());
		//意向车系
		if(tvSeries.getTag() != null)
		customer.setJbclxl(tvSeries.getTag().toString());
		//购车预算
		if(tvBudget.getTag() != null)
		customer.setGcys(tvBudget.getTag().toString());
		//附件
		if(!TextUtils.isEmpty(audioId)){
			// The attachment list holds just the one uploaded audio id.
			List<String> fjList = new ArrayList<String>();
			fjList.add(audioId);
			customer.setFj(fjList);
		}
		//备注
		customer.setBz(edRemarks.getText().toString());
		return customer;
	}

	/**
	 * 验证输入数据
	 */
	private boolean checkValue() {
		//客户姓名
		String customerName = edCustomerName.getText().toString().trim();
		// Checks run in a fixed order and stop at the first failure, so each attempt shows one
		// message.
		if (TextUtils.isEmpty(customerName)) {
			ToastUtil.showToast(context, "请输入来访客户姓名");
			return false;
		}
		// Acceptance of the trimmed name rests entirely on PatternUtil.isChineseChar.
		if(!PatternUtil.isChineseChar(customerName)){
			ToastUtil.showToast(context, "请输入来访客户的中文名");
			return false;
		}
		//客户电话
		String customerPhone = edCustomerPhone.getText().toString().trim();
		// The phone check here is only that the trimmed text is exactly 11 characters long.
		if (TextUtils.isEmpty(customerPhone)||customerPhone.length()!=11) {
			ToastUtil.showToast(context, "请输入正确的来访客户电话");
			return false;
		}
		//初次来访时间
		if (TextUtils.isEmpty(tvFirstTime.getText().toString())) {
			ToastUtil.showToast(context, "请选择初次来访时间");
			return false;
		}
		//下次回访时间
		if (TextUtils.isEmpty(tvNextTime.getText().toString())) {
			ToastUtil.showToast(context, "请选择下次回访时间");
			return false;
		}
		// Both texts are fixed-width, zero-padded yyyy-MM-dd, so String.compareTo orders them like
		// dates. Equal dates pass; only a next date earlier than the first date fails.
		if(tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString())>0){
			ToastUtil.showToast(context, "下次回访时间不能早于初次来访时间");
			return false;
		}
		//客户级别
		if (TextUtils.isEmpty(tvCustomerLevel.getText().toString())) {
			ToastUtil.showToast(context, "请选择客户级别");
			return false;
		}
		//意向车系
		if (TextUtils.isEmpty(tvSeries.getText().toString())) {
			ToastUtil.showToast(context, "请选择车辆系列");
			return false;
		}
		// Saving is blocked while recording, because that audio has not been uploaded yet and
		// audioId is still empty.
		if (tvRecord.getTag() != null && Boolean.parseBoolean(tvRecord.getTag().toString())) {
			Toast.makeText(context,"正在录音！",Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 上传录音
	 */
	private void uploadRecorder() {
		// The progress dialog is dismissed by the REQUEST_CODE_UPLOAD branch of the callbacks.
		DialogUtil.showProgress(this,"上传中...");
		addReqeust(FileMobileImp.uploadFile(REQUEST_CODE_UPLOAD, new File(fileName), this));
	}

	/**
	 * 停止录音
	 */
	private void stopRecorder() {
		try {
			// Upload starts only after the file is finalized by stop.
			recorder.stop();
			recorder.release();
			uploadRecorder();
		} catch (Exception e) {
			// If stop throws, the recorder is still released and nothing is uploaded; the toast
			// names storage space as the cause.
			recorder.release();
			Toast.makeText(this, "手机空间不足", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 开始录音
	 */
	private void startRecorder() {
		// Clearing both audio values and hiding the play button means an earlier recording can't
		// be played or attached while a new one replaces it.
		audioId = "";
		audioUrl = "";
		ivPaly.setPaused(true);
		ivPaly.setVisibility(View.GONE);
		// 生成录音文件路径。
		fileName = QqyConstantPool.armNewPath();
		// 通过MediaRecorder来实例一个录音器。
		recorder = new MediaRecorder();
		// 设置声音来源：麦克风。
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// 设置导出音频文件格式
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		// 设置音频编码的格式
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// 设置录音文件的存放位置。
		recorder.setOutputFile(fileName);
		// MediaRecorder needs source, format, encoder and output file set in that order before
		// prepare, and prepare before start.
		try {
			// 准备录音。
			recorder.prepare();
			// 开始录音。
			recorder.start();
		} catch (RuntimeException e) {
			e.printStackTrace();
			// A failed start puts the button back to idle so the flag does not claim a recording
			// is running.
			resetRecordButton();
		} catch (IOException e) {
			e.printStackTrace();
			resetRecordButton();
		}
	}

	/***
	 * 录音启动失败时恢复按钮
	 */
	private void resetRecordButton() {
		// Restores the same idle look and false flag as the stop branch in onGranted, after
		// releasing the failed recorder.
		recorder.release();
		tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
		tvRecord.setText("点击说话");
		tvRecord.setTextColor(Color.parseColor("#76A6E3"));
		tvRecord.setTag(false);
		Toast.makeText(context, "录音失败", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 播放录音
	 */
	private void palyRecorder(final GifView playIcon) {
		// A tap while playing stops playback; any other tap starts playback from the beginning.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			stopPlay();
		} else {
			// Swaps the static icon for the animated one while audio plays.
			ivPaly.setBackgroundDrawable(null);
			ivPaly.setMovieResource(R.mipmap.v94_icon_audio_paly_anim);
			playIcon.setPaused(false);
			// The previous player is released before a new one is made, so only one player holds
			// resources.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.reset();
			try {
				// audioUrl is relative and gets the FILEHTTPURL prefix.
				mediaPlayer.setDataSource(QqyUrlConstants.FILEHTTPURL + audioUrl);
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
				// Preparation runs asynchronously; onPrepared starts playback once the stream is
				// ready.
				mediaPlayer.prepareAsync();
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// When playback ends, the static play icon comes back.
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
		// Leaving the screen hides the play button and stops any playback.
		ivPaly.setVisibility(View.GONE);
		stopPlay();
	}

	@Override
	public void onDestroy() {
		// A recording still running at destroy is stopped, ignoring any failure, and released
		// without uploading.
		if (Boolean.parseBoolean(tvRecord.getTag().toString())) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.release();
		}
		if (mediaPlayer != null) {
			// Nulling the field after release keeps palyRecorder and stopPlay from using a
			// released player.
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	private void stopPlay() {
		ivPaly.setPaused(true);
		ivPaly.setMovie(null);
		ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
		// Resets any existing player, which also cancels a pending prepare.
		if (mediaPlayer != null) {
			// reset rather than release keeps the object, so palyRecorder can still release it
			// before making the next one.
			mediaPlayer.reset();
		}
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
		super.onSuccess(requestCode, result);
		// The progress dialog is dismissed for every successful reply, whichever request it was.
		DialogUtil.dismissProgress();
		if(requestCode == REQUEST_CODE_UPLOAD){
			UploadFileResult uploadFileResult = (UploadFileResult) result;
			// Only the first returned file is used: its id is kept for the attachment and its url
			// for playback.
			audioId = uploadFileResult.getFiles().get(0).getId();
			audioUrl = uploadFileResult.getFiles().get(0).getUrl();
			ivPaly.setVisibility(View.VISIBLE);
			ivPaly.setMovie(null);
			ivPaly.setBackgroundResource(R.mipmap.v94_icon_audio_paly);
		}else if(requestCode == REQUEST_CODE_SAVEDATA){
			// On save success the server message, if any, is shown, RESULT_OK is returned to the
			// caller, and the screen closes.
			BaseResult baseResult = (BaseResult)result;
			if (!StringUtils.isEmpty(baseResult.getMessage())) {
				ToastUtil.showToast(this,baseResult.getMessage());
			}
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onErrorResponse(int requestCode, VolleyError result) {
		super.onErrorResponse(requestCode, result);
		// Both failure branches dismiss the progress dialog and keep the screen open so the user
		// can try again.
		if(requestCode == REQUEST_CODE_UPLOAD){
			DialogUtil.dismissProgress();
			ToastUtil.showToast(this,"上传失败！");
		}else if(requestCode == REQUEST_CODE_SAVEDATA){
			DialogUtil.dismissProgress();
			Toast.makeText(this,"客户登记表创建失败！",Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(int requestCode, Object result) {
		super.onError(requestCode, result);
		if(requestCode == REQUEST_CODE_UPLOAD){
			DialogUtil.dismissProgress();
			ToastUtil.showToast(this,"上传失败！");
		}else if(requestCode == REQUEST_CODE_SAVEDATA){
			// For a failed save this path shows the message carried in the server's BaseResult
			// rather than fixed text.
			BaseResult baseResult = (BaseResult)result;
			DialogUtil.dismissProgress();
			Toast.makeText(this,baseResult.getMessage(),Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Results are passed on to PermissionsManager so the pending action from the record click
		// gets its onGranted or onDenied call.
		PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}
}
