/*
 * Runs a registration form for a new passenger-car customer: the user types into text fields,
 * picks values from dialogs, may record a voice note, and submits a CustomerDto to the server.
 * Each picker keeps its option list in a field. The list is fetched over HTTP on first use and
 * reused after that. The chosen option's name is shown as the TextView's text and its id is stored
 * as the TextView's tag. The voice note goes from startRecorder to stopRecorder to uploadRecorder,
 * which keeps the returned file id and url; palyRecorder streams that url, and getCustomerInfo
 * attaches the id. submitCustomer sends the form only after checkValue passes, and finishes with
 * RESULT_OK when the server reports status "0".
 */
package com.taltalia.newregistform;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.BusinessRights;
import com.taltalia.model.Customer;
import com.taltalia.model.ParId;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.activity.ReleaseDetailsCxListFirstFloor;
import com.taltalia.widget.CheckAreaDialogView;
import com.taltalia.widget.CheckDialogView;
import com.taltalia.common.widget.GifView;
import com.taltalia.common.widget.TitleView;
import com.roomorama.caldroid.CaldroidListener;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建新车乘用车客户登记表
 *
 */
public class CreateCustomerXCCYCActivity extends FragmentActivity implements View.OnClickListener{

	private TitleView titleView;
	private EditText edCustomerName,edCustomerPhone,edRemarks,edCustomerDetailAddress;
	private TextView tvFirstTime,tvNextTime,tvCustomerLevel,tvVisitType,tvVisitChannel,tvCustomerAddress,tvVehicleModels,
	tvVehicleLevel,tvBudget,tvRecord,tvSubmit,tvbuyType;
	private GifView ivPaly;

	private Context context;
	
	/**
	 * Read from the launching intent in initData; getCustomerInfo reads its business member id on
	 * every submit.
	 */
	private BusinessRights businessRights;

	//购车预算
    private ArrayList<ParId> dataVisitType = new ArrayList<ParId>();
	//来店渠道
	private ArrayList<ParId> dataDudget = new ArrayList<ParId>();
	//来访类型
	private ArrayList<ParId> dataCometype = new ArrayList<ParId>();
	//来店客户级别
	private ArrayList<ParId> dataComeLevel = new ArrayList<ParId>();
	//购车类型
	private ArrayList<ParId> dataBuyType = new ArrayList<ParId>();
	//客户车辆级别
	private ArrayList<ParId> dataVehicleLevel = new ArrayList<ParId>();
	
	/**
	 * Both are cleared at the start of each recording and filled by uploadRecorder from the server
	 * reply. audioId is attached to the submitted customer, and audioUrl is appended to
	 * CYHttpConstant.FILEHTTPURL for playback.
	 */
	private String audioId,audioUrl;
	/**
	 * Path of the current recording on external storage, built in startRecorder and handed to
	 * uploadFile after the recording stops.
	 */
	private String fileName;
	/**
	 * Non-null only while a recording is prepared or running, because every stop or failure path
	 * calls releaseRecorder. onDestroy relies on this to tell whether a recording is still open.
	 */
	private MediaRecorder recorder;//录音
	/**
	 * Replaced on each play request and released in stopPlay, so at most one player is held at a
	 * time.
	 */
	public MediaPlayer mediaPlayer;//播放
	
	/**
	 * Ids delivered by the car picker in onActivityResult. They are sent only while the vehicle
	 * model field shows text.
	 */
	private String pinpai,chexi,chexing;
	/**
	 * Request code for the car picker; onActivityResult ignores results that carry any other code.
	 */
	private int request_select_car = 3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_create_xc_cyc);
		context = this;
		// Views are bound first so that every field is set before any click or result callback can
		// read it.
		bindViews();
		initData();
	}


	private void initData() {
		// The launching intent must carry a BusinessRights under this key, because getCustomerInfo
		// dereferences it when building the business member.
		businessRights = (BusinessRights) getIntent().getSerializableExtra("businessRights");
	}


	private void bindViews() {
		titleView = (TitleView)this.findViewById(R.id.view_title);
		titleView.setTitle("创建新车乘用车客户登记表");
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();
		edCustomerName = (EditText)this.findViewById(R.id.edCustomerName);
		edCustomerPhone = (EditText)this.findViewById(R.id.edCustomerPhone);
		tvFirstTime = (TextView)this.findViewById(R.id.tvFirstTime);
		tvNextTime = (TextView)this.findViewById(R.id.tvNextTime);
		tvCustomerLevel = (TextView)this.findViewById(R.id.tvCustomerLevel);
		tvVisitType = (TextView)this.findViewById(R.id.tvVisitType);
		tvVisitChannel = (TextView)this.findViewById(R.id.tvVisitChannel);
		tvCustomerAddress = (TextView)this.findViewById(R.id.tvCustomerAddress);
		edCustomerDetailAddress = (EditText)this.findViewById(R.id.edCustomerDetailAddress);
		tvVehicleModels = (TextView)this.findViewById(R.id.tvVehicleModels);
		tvVehicleLevel = (TextView)this.findViewById(R.id.tvVehicleLevel);
		tvbuyType = (TextView)this.findViewById(R.id.tvbuyType);
		tvBudget = (TextView)this.findViewById(R.id.tvBudget);
		tvRecord = (TextView)this.findViewById(R.id.tvRecord);
		// The tag holds the recording state as a Boolean, false when idle and true while
		// recording. onClick reads it back through toString and parseBoolean, so the tag must
		// never be left null.
		tvRecord.setTag(false);
		ivPaly = (GifView)this.findViewById(R.id.ivPaly);
		edRemarks = (EditText)this.findViewById(R.id.edRemarks);
		tvSubmit = (TextView)this.findViewById(R.id.tvSubmit);
		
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
		edRemarks.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Asks the ancestor four levels up not to intercept this touch sequence, so
				// gestures that start on the remarks field stay with the field.
				v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
				// Returning false leaves the event to the EditText's own handling, so typing and
				// cursor placement still work.
				return false;
			}
		});
	}


	public void onClick(View v) {
		switch (v.getId()) {
		//来访类型
		case R.id.tvVisitType:
			showVisitType();
			break;
		case R.id.tvFirstTime:
			DialogUtil.showDateTimeDialog(context, new CaldroidListener() {
				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					// The first-visit date is accepted only if its time in milliseconds lies
					// between befDate (three days back, as computed by DateUtils) and the current
					// moment, both ends inclusive. Anything else leaves the field unchanged and
					// shows a toast.
					Date befDate = DateUtils.getDateBefore(new Date(), 3);
					Date currDate = new Date();
					if(befDate.getTime() <= date.getTime() && date.getTime() <= currDate.getTime())
						tvFirstTime.setText(DateUtils.formatDate(date));
					else
						Toast.makeText(context, "请选择三天以内的日期", Toast.LENGTH_SHORT).show();
				}
			});
			break;
		case R.id.tvNextTime:
			DialogUtil.showDateTimeDialog(context, new CaldroidListener() {
				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					Date currDate = new Date();
					// A date strictly earlier than the current moment is rejected with a toast,
					// and any other date is written into the field.
					if(date.getTime()<currDate.getTime()) {
						Toast.makeText(context, "请选择今天以后的日期", Toast.LENGTH_SHORT).show();	
					}else {
						tvNextTime.setText(DateUtils.formatDate(date));	
					}
				}
			});
			break;
			//录音
		case R.id.tvRecord:
			// A true tag stops the current recording and uploads it. Otherwise a new recording
			// starts. The tag is flipped before the recorder call, and a failed start sets the
			// button back to "点击说话".
			if(Boolean.parseBoolean(v.getTag().toString())){
				tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
				tvRecord.setText("点击说话");
				tvRecord.setTextColor(Color.parseColor("#76A6E3"));
				v.setTag(false);
				stopRecorder();
			}else{
				tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record_pressed);
				tvRecord.setText("点击停止");
				tvRecord.setTextColor(Color.parseColor("#FFFFFF"));
				v.setTag(true);
				startRecorder();
			}
			break;
			//播放
		case R.id.ivPaly:
			palyRecorder((GifView)v);
			break;
			//提交
		case R.id.tvSubmit:
			submitCustomer();
			break;
		case R.id.tvCustomerLevel:
			showComeLevel();
			break;
		case R.id.tvVisitChannel:
			showVisitChannel();
			break;
		case R.id.tvCustomerAddress:
			showArea();
			break;
		case R.id.tvVehicleModels:
			// The chosen car comes back through onActivityResult under request_select_car.
			startActivityForResult(new Intent().setClass(context, ReleaseDetailsCxListFirstFloor.class), request_select_car);
			break;
		case R.id.tvVehicleLevel:
			showVehicleLevel();
			break;
		case R.id.tvbuyType:
			showBuyType();
			break;
		case R.id.tvBudget:
			showBudget();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result is used only when it belongs to the car picker, succeeded, and carries data.
		// The name fills the field and the three ids are kept for getCustomerInfo. All intent keys
		// are read from string resources.
		if(requestCode == request_select_car && RESULT_OK == resultCode && data != null){
			String carname = data.getStringExtra(getString(R.string.intent_key_car_fullname));
			tvVehicleModels.setText(carname);
			pinpai = data.getStringExtra(getString(R.string.intent_key_car_type_id));
			chexi = data.getStringExtra(getString(R.string.intent_key_car_cx_id));
			chexing = data.getStringExtra(getString(R.string.intent_key_car_style_id));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void submitCustomer() {
		//检查输入
		if(checkValue()){
			// The progress dialog is dismissed in both callbacks, so a server error or a network
			// failure never leaves it on screen.
			DialogUtil.showProgress(context);
			CustomerDto customer = getCustomerInfo();
			new CYHttpHelper().createCustomer(context, customer, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					//解析返回实体类
					ResponseBean responseBean = new CYHttpUtil().parseResponseBean(new String(arg2));
					// The server reports success with status "0". Any other status shows the
					// server's info text and keeps the form open for another try.
					if(responseBean.getStatus().equals("0")){
						ToastUtil.showToast(context,"客户登记表创建成功！");
						// RESULT_OK tells the launching screen that a customer was created before
						// this activity closes.
						setResult(RESULT_OK);
						finish();
					}else{
						ToastUtil.showToast(context,responseBean.getInfo());
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					DialogUtil.dismissProgress();
					ToastUtil.showToast(context,"客户登记表创建失败！");
				}
			});//上传接口
		}
	}
	private CustomerDto getCustomerInfo() {
		CustomerDto customer = new CustomerDto();
		// Category, data source, customer type and vehicle type are fixed for this form and do not
		// depend on any user input.
		customer.setVehStyle(Constants.VehicleType.VEHICLE_TYPE_CYC.getCode());//所属品类
		customer.setDatasource("android");//数据来源
		customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);//客户类型
		customer.setVehType(Constants.VehicleType.XC_CYC.getCode());//所属车类型
		//会员
		MemberDto memberDto = new MemberDto();
		// The member is the logged-in user, taken from CYSharedUtil at submit time.
		memberDto.setId(CYSharedUtil.getLoginIdInfo().getId());
		customer.setMember(memberDto);
		//商家
		MemberDto businessDto = new MemberDto();
		businessDto.setId(businessRights.getBusinessMemberId());
		customer.setBusinessMember(businessDto);
	
		customer.setCustomerName(edCustomerName.getText().toString());//客户姓名
		customer.setPhone(edCustomerPhone.getText().toString());//客户电话
	
		customer.setLfsj(DateUtils.getDate(tvFirstTime.getText().toString()));//来访时间
		customer.setXshfsj(DateUtils.getDate(tvNextTime.getText().toString()));//销售回访时间
	
		// No null check here: checkValue has already required the level text, and showComeLevel
		// always sets the text and the tag together.
		customer.setCustomerLevel(tvCustomerLevel.getTag().toString());//客户级别
		// A tag stays null until an option is picked, so untouched pickers leave the DTO field
		// unset. Clearing a picker sets the tag to "", which is sent as an empty value.
		if(tvVisitType.getTag() != null){
			customer.setLx(tvVisitType.getTag().toString());	//来访类型
		}
		if(tvVisitChannel.getTag() != null){
			customer.setLdqd(tvVisitChannel.getTag().toString());//来店渠道
		}
		// The area text and its id go together. After a clear, both are sent as empty strings.
		if(tvCustomerAddress.getTag() != null){
			customer.setQyfullname(tvCustomerAddress.getText().toString());//区域全称
			customer.setQy(tvCustomerAddress.getTag().toString());//区域
		}
		customer.setAddress(edCustomerDetailAddress.getText().toString());//地址
	
		// The car ids are sent only while the model field shows a name. That name is written at
		// the same time the ids are stored in onActivityResult.
		if(!TextUtils.isEmpty(tvVehicleModels.getText().toString())){
			customer.setPinpai(pinpai);//品牌
			customer.setChexi(chexi);//车系
			customer.setCx(chexing);//车型
		}
		if(tvVehicleLevel.getTag() != null){
			customer.setCljb(tvVehicleLevel.getTag().toString());//车辆级别
		}
		if(tvBudget.getTag() != null){
			customer.setGcys(tvBudget.getTag().toString());//购车预算
		}
		if(tvbuyType.getTag() != null){
			customer.setGclx(tvbuyType.getTag().toString());//购车类型
		}
		
		// A successful upload leaves a non-empty audioId, which becomes a one-element attachment
		// list. Without a recording, the field stays unset.
		if(!TextUtils.isEmpty(audioId)){
			List<String> fjList = new ArrayList<String>();
			fjList.add(audioId);
			customer.setFj(fjList);
		}
		customer.setBz(edRemarks.getText().toString());//备注
		return customer;
	}

	private boolean checkValue() {
		// Checks run in a fixed order and only the first failure is shown as a toast. result
		// becomes true only when every check passes.
		boolean result = false;
		//客户姓名
		String name = edCustomerName.getText().toString().trim();
		if(TextUtils.isEmpty(name)){
			ToastUtil.showToast(context, "请输入来访客户姓名");
		}else if(!PatternUtil.isChineseChar(name)) {
			ToastUtil.showToast(context, "请输入来访客户的中文名");
		}else{
			//手机
			String phone = edCustomerPhone.getText().toString().trim();
			// Only the trimmed length is checked. For example, "13800138000" (11 characters)
			// passes, while a 10-character entry is rejected.
			if(TextUtils.isEmpty(phone) || phone.length()!=11) {
				ToastUtil.showToast(context, "请输入正确的来访客户电话");
			}else{
				if(TextUtils.isEmpty(tvFirstTime.getText().toString())){
					ToastUtil.showToast(context, "请选择初次来访时间");
				}else if(TextUtils.isEmpty(tvNextTime.getText().toString())){
					ToastUtil.showToast(context, "请选择下次回访时间");
				}else if(tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString()) == 0){
					ToastUtil.showToast(context, "下次回访时间不能和初次来访时间相同");
				}else if(tvFirstTime.getText().toString().compareTo(tvNextTime.getText().toString()) > 0){
					ToastUtil.showToast(context, "下次回访时间不能早于初次来访时间");
				}else if(TextUtils.isEmpty(tvCustomerLevel.getText().toString())){
					ToastUtil.showToast(context, "请选择客户级别");
				}else{
					result = true;
				}
			}
		}		
		return result;
	}
	
	//购车预算
	private void showBudget() {
		// Every picker follows the same pattern. With a cached list it opens the dialog at once.
		// With an empty list it fetches the options, stores them and calls itself again, so the
		// dialog opens right after the fetch.
		if(dataVisitType.size() > 0){
			final String[] arrayGcys = new String[dataVisitType.size()];
			for(int i = 0; i < dataVisitType.size(); i++){
				arrayGcys[i] = dataVisitType.get(i).getName();
			}
			CheckDialogView dialogView = new CheckDialogView();
			View dialog = dialogView.getDialogView(context, "选择购车预算", arrayGcys, true, new CheckDialogView.DialogListener() {
				@Override
				public void onClickRightBtn(int postion) {
					DialogUtil.dissmissDialog();
					tvBudget.setText(arrayGcys[postion]);
					// The dialog position indexes both the name array and the cached list, which
					// were built in the same order, so the shown name and the stored id always
					// match.
					tvBudget.setTag(dataVisitType.get(postion).getIdString());
				}
				@Override
				public void onClickRightBtn(Integer[] postions) {
				}
				@Override
				public void onClear() {
					DialogUtil.dissmissDialog();
					tvBudget.setText("");
					// Clearing writes "" rather than null, so getCustomerInfo still sends this
					// field as an empty value.
					tvBudget.setTag("");
				}
			});
			DialogUtil.showDialog(context, dialog);
		}else{
			//获取
			DialogUtil.showProgress(this);
			new CYHttpHelper().getBaseCustomerInfo("xccycXCCYCJGQJ", new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					dataVisitType.clear();
					// The list is cleared before it is refilled, so a repeated fetch never
					// duplicates options.
					dataVisitType.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
					if(dataVisitType.size() > 0){
						showBudget();
					}else{
						// An empty parse result leaves the list empty, and the next click fetches
						// again instead of opening an empty dialog.
						ToastUtil.showToast(context, "获取购车预算失败，请重新获取");
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					DialogUtil.dismissProgress();
					ToastUtil.showToast(context, "获取购车预算失败，请重新获取");
				}
			});//获取接口
		}
	}
	
	private void showVehicleLevel() {
		if(dataVehicleLevel.size() > 0){
			final String[] mVehicleLevelValue = new String[dataVehicleLevel.size()];
			for(int i = 0; i < dataVehicleLevel.size(); i++){
				mVehicleLevelValue[i] = dataVehicleLevel.get(i).getName();
			}
			CheckDialogView dialogView = new CheckDialogView();
			View dialog = dialogView.getDialogView(context, "请选择车辆级别", mVehicleLevelValue, true, new CheckDialogView.DialogListener() {
				@Override
				public void onClickRightBtn(int postion) {
					DialogUtil.dissmissDialog();
					tvVehicleLevel.setText(mVehicleLevelValue[postion]);
					tvVehicleLevel.setTag(dataVehicleLevel.get(postion).getIdString());
				}
				@Override
				public void onClickRightBtn(Integer[] postions) {
				}
				@Override
				public void onClear() {
					DialogUtil.dissmissDialog();
					tvVehicleLevel.setText("");
					tvVehicleLevel.setTag("");
				}
			});
			DialogUtil.showDialog(context, dialog);
		}else{
			//获取
			DialogUtil.showProgress(this);
			new CYHttpHelper().getBaseCustomerInfo("vehicleCLJB", new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					dataVehicleLevel.clear();
					dataVehicleLevel.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
					if(dataVehicleLevel.size()>0){
						showVehicleLevel();
					}else{
						ToastUtil.showToast(context, "获取车辆级别失败，请重新获取");
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					ToastUtil.showToast(context, "获取车辆级别失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});//获取接口
		}
	}
	
	private void showBuyType() {
		if(dataBuyType.size() > 0){
			final String[] mVehicleTypeValue = new String[dataBuyType.size()];
			for(int i = 0; i < dataBuyType.size(); i++){
				mVehicleTypeValue[i] = dataBuyType.get(i).getName();
			}
			CheckDialogView dialogView = new CheckDialogView();
			View dialog = dialogView.getDialogView(context, "请选择购车类型", mVehicleTypeValue, true, new CheckDialogView.DialogListener() {
				@Override
				public void onClickRightBtn(int postion) {
					DialogUtil.dissmissDialog();
					tvbuyType.setText(mVehicleTypeValue[postion]);
					tvbuyType.setTag(dataBuyType.get(postion).getIdString());
				}
				@Override
				public void onClickRightBtn(Integer[] postions) {
				}
				@Override
				public void onClear() {
					DialogUtil.dissmissDialog();
					tvbuyType.setText("");
					tvbuyType.setTag("");
				}
			});
			DialogUtil.showDialog(context, dialog);
		}else{
			//获取
			DialogUtil.showProgress(this);
			// The buy-type options come from the dictionary lookup (code plus level of
			// CustomerConstants.DLBM.GCLX), not from getBaseCustomerInfo.
			String code = CustomerConstants.DLBM.GCLX.getCode();
			int level = CustomerConstants.DLBM.GCLX.getLevel();
			new CYHttpHelper().findDictionaryByPathCode(code, level, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					dataBuyType.clear();
					dataBuyType.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
					if(dataBuyType.size()>0){
						showBuyType();
					}else{
						ToastUtil.showToast(context, "获取购车类型失败，请重新获取");
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					ToastUtil.showToast(context, "获取购车类型失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});//获取接口
		}
	}


	//来店渠道
	private void showVisitChannel() {
		if(dataDudget.size() > 0){
			final String[] arrayGcys = new String[dataDudget.size()];
			for(int i = 0; i < dataDudget.size(); i++){
				arrayGcys[i] = dataDudget.get(i).getName();
			}
			CheckDialogView dialogView = new CheckDialogView();
			View dialog = dialogView.getDialogView(context, "选择来店渠道", arrayGcys, true, new CheckDialogView.DialogListener() {
				@Override
				public void onClickRightBtn(int postion) {
					DialogUtil.dissmissDialog();
					tvVisitChannel.setText(arrayGcys[postion]);
					tvVisitChannel.setTag(dataDudget.get(postion).getIdString());
				}
				@Override
				public void onClickRightBtn(Integer[] postions) {
				}
				@Override
				public void onClear() {
					DialogUtil.dissmissDialog();
					tvVisitChannel.setText("");
					tvVisitChannel.setTag("");
				}
			});
			DialogUtil.showDialog(context, dialog);
		}else{
			//获取
			DialogUtil.showProgress(this);
			new CYHttpHelper().getBaseCustomerInfo("businessLDQD", new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					dataDudget.clear();
					dataDudget.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
					if(dataDudget.size() > 0){
						showVisitChannel();
					}else{
						ToastUtil.showToast(context, "获取来店渠道失败，请重新获取");
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					DialogUtil.dismissProgress();
					ToastUtil.showToast(context, "获取来店渠道失败，请重新获取");
				}
			});//获取接口
		}
	}
	
	//客户级别
	private void showComeLevel() {
		if(dataComeLevel.size() > 0){
			final String[] mVehicleTypeValue = new String[dataComeLevel.size()];
			for(int i = 0; i < dataComeLevel.size(); i++){
				// Each dialog row shows the name, three tabs, then the note, while the field
				// itself shows only the name.
				mVehicleTypeValue[i] = dataComeLevel.get(i).getName() + "\t\t\t" +dataComeLevel.get(i).getNote();
			}
			
			CheckDialogView dialogView = new CheckDialogView();
			View dialog = dialogView.getDialogView(context, "请选择客户级别", mVehicleTypeValue, true, new CheckDialogView.DialogListener() {
				@Override
				public void onClickRightBtn(int postion) {
					DialogUtil.dissmissDialog();
					tvCustomerLevel.setText(dataComeLevel.get(postion).getName());
					tvCustomerLevel.setTag(dataComeLevel.get(postion).getIdString());
				}
				@Override
				public void onClickRightBtn(Integer[] postions) {
				}
				@Override
				public void onClear() {
					DialogUtil.dissmissDialog();
					tvCustomerLevel.setText("");
					tvCustomerLevel.setTag("");
				}
			});
			DialogUtil.showDialog(context, dialog);
		}else{
			//获取
			DialogUtil.showProgress(this);
			new CYHttpHelper().getBaseCustomerInfo("baseKHJB", new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					dataComeLevel.clear();
					dataComeLevel.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
					if(dataComeLevel.size()>0){
						showComeLevel();
					}else{
						ToastUtil.showToast(context, "获取客户级别失败，请重新获取");
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					ToastUtil.showToast(context, "获取客户级别失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});//获取接口
		}
	}
	
	//区域
	private void showArea() {
		// The area dialog holds no cached list here; a new dialog view is built on every click.
		CheckAreaDialogView dialogView = new CheckAreaDialogView();
		View dialog = dialogView.getDialogView(context, new CheckAreaDialogView.DialogListener() {
			@Override
			public void onClickRightBtn(ParId parId, String name) {
				DialogUtil.dissmissDialog();
				tvCustomerAddress.setText(name);
				// The area id goes into the tag and the full name into the text; getCustomerInfo
				// sends both.
				tvCustomerAddress.setTag(parId.getIdString());
			}
			@Override
			public void onClear() {
				DialogUtil.dissmissDialog();
				tvCustomerAddress.setText("");
				tvCustomerAddress.setTag("");
			}
		});
		DialogUtil.showDialog(context, dialog);
	}
	
	//来访类型
    private void showVisitType() {
		if(dataCometype.size() > 0){
			final String[] customerName = new String[dataCometype.size()];
			for(int i = 0; i < dataCometype.size(); i++){
				customerName[i] = dataCometype.get(i).getName();
			}
			CheckDialogView dialogView = new CheckDialogView();
			// The title and the error toasts take their wording from the KHLFLX constant's name,
			// so they follow that constant.
			View dialog = dialogView.getDialogView(context, "请选择" + CustomerConstants.DLBM.KHLFLX.getName(), customerName, true, new CheckDialogView.DialogListener() {
				@Override
				public void onClickRightBtn(int postion) {
					DialogUtil.dissmissDialog();
					tvVisitType.setText(customerName[postion]);
					tvVisitType.setTag(dataCometype.get(postion).getIdString());
				}
				@Override
				public void onClickRightBtn(Integer[] postions) {
				}
				@Override
				public void onClear() {
					DialogUtil.dissmissDialog();
					tvVisitType.setText("");
					tvVisitType.setTag("");
				}
			});
			DialogUtil.showDialog(context, dialog);
		}else{
			//获取来访类型
			DialogUtil.showProgress(this);
			new CYHttpHelper().findDictionaryByPathCode(CustomerConstants.DLBM.KHLFLX.getCode(), CustomerConstants.DLBM.KHLFLX.getLevel(), new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					dataCometype.clear();
					dataCometype.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
					if(dataCometype.size()>0){
						showVisitType();
					}else{
						ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.KHLFLX.getName() + "失败，请重新获取");
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					ToastUtil.showToast(context, "获取" + CustomerConstants.DLBM.KHLFLX.getName() + "失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});//获取接口
		}
	}

	/**
     * 判断item是否被选中
     * @param postion    位置
     * @param checkedPostion    选中位置
     */
 	private boolean isChecked(int postion, Integer[] checkedPostion) {
		boolean ischecked = false;
		for(int i = 0; i < checkedPostion.length; i++){//判断当前位置是否被选中
			if(postion == checkedPostion[i]){
				ischecked = true;
				break;
			}
		}
		return ischecked;
	}
	
 	//上传语音
 	private void uploadRecorder(){
 		//上传
 		DialogUtil.showProgress(CreateCustomerXCCYCActivity.this, "上传中...");
 		// fileName must already point to a finished recording. stopRecorder calls this only after
 		// a successful stop and release.
 		new CYHttpHelper().uploadFile(fileName, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] data) {
				DialogUtil.dismissProgress();
				String result = new String(data);
				try {
					// The reply is expected to be a JSON object with a "files" array. With several
					// entries, the last entry's id and url win.
					JSONArray jsonArray = new JSONObject(result).getJSONArray("files");
					for(int i=0;i<jsonArray.length();i++){
						audioId = jsonArray.getJSONObject(i).optString("id");
						audioUrl = jsonArray.getJSONObject(i).optString("url");
					}
					// An empty array leaves both values as "" from startRecorder, which counts as
					// a failed upload. The play icon appears only when both id and url are
					// present.
					if(TextUtils.isEmpty(audioId)||TextUtils.isEmpty(audioUrl)){
						Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();	
					}else{
						ivPaly.setVisibility(View.VISIBLE);
						ivPaly.setMovie(null);
						ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				DialogUtil.dismissProgress();
				Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();	
			}
		});
 	}
 	
 	//停止录音
 	private void stopRecorder() {
 		try {
 			// MediaRecorder.stop throws a RuntimeException when nothing valid was recorded. In
 			// that case the recorder is released and no upload is attempted.
 			recorder.stop();
 		} catch (RuntimeException e) {
 			e.printStackTrace();
 			releaseRecorder();
 			return;
 		}
		releaseRecorder();
		uploadRecorder();
	}
 	
 	//开始录音
	private void startRecorder() {
		// Clearing the previous ids here keeps an earlier upload from being attached or played
		// once a new recording begins.
		audioId = "";
		audioUrl = "";
		ivPaly.setPaused(true);
		ivPaly.setVisibility(View.GONE);
		// The file name is the current time in milliseconds with an .amr extension, placed in the
		// external storage root, so each recording gets a new file.
		fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis() + ".amr";
		recorder = new MediaRecorder();
		// MediaRecorder requires this order: audio source, then output format, then encoder and
		// output file, all before prepare.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(fileName);
		// If prepare or start fails, the error is logged, the recorder is released and the button
		// is set back to idle.
		try {
			recorder.prepare();
			recorder.start();
		} catch (RuntimeException e) {
			e.printStackTrace();
			releaseRecorder();
			// On failure the button returns to idle so that its tag and its label agree again.
			resetRecordButton();
		} catch (IOException e) {
			e.printStackTrace();
			releaseRecorder();
			resetRecordButton();
		}
	}
	
	//播放
	private void palyRecorder(final GifView playIcon) {
		// The static icon is replaced with the animated one while the audio plays. The completion
		// listener or stopPlay restores the static icon.
		ivPaly.setBackgroundDrawable(null);
		ivPaly.setMovieResource(R.drawable.v94_icon_audio_paly_anim);
		playIcon.setPaused(false);
		// Any previous player is released before a new one is created, so repeated taps never hold
		// two players.
		if(mediaPlayer != null){
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.reset();
		try {
			// The stream address is the file server base joined with the url returned by the
			// upload.
			mediaPlayer.setDataSource(CYHttpConstant.FILEHTTPURL+audioUrl);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			// Preparation runs asynchronously, and playback starts in onPrepared once the stream
			// is ready.
			mediaPlayer.prepareAsync();
			// The listener is set after prepareAsync(). When playback completes it pauses the
			// animation and restores the static icon.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					playIcon.setPaused(true);
					ivPaly.setMovie(null);
					ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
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
	
	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen stops any playback and frees the player. A recording in progress is
		// not touched here.
		stopPlay();
	}
	
	private void stopPlay() {
		ivPaly.setPaused(true);
		ivPaly.setMovie(null);
		ivPaly.setBackgroundResource(R.drawable.v94_icon_audio_paly);
		// The player is stopped while it is playing, and then released.
		if(mediaPlayer != null){
			if(mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	@Override
	protected void onDestroy() {
		// A non-null recorder means a recording is still open. It is stopped, with any failure
		// only logged, and then released.
		if(recorder != null){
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
		// Nulling the field after release marks the recorder as gone, so a later call to this
		// method does nothing.
		if(recorder != null){
			recorder.release();
			recorder = null;
		}
	}
	
	private void resetRecordButton() {
		// Mirrors the idle branch in onClick: same background, label, color and a false tag.
		tvRecord.setBackgroundResource(R.drawable.v94_bg_customer_record);
		tvRecord.setText("点击说话");
		tvRecord.setTextColor(Color.parseColor("#76A6E3"));
		tvRecord.setTag(false);
	}
}
