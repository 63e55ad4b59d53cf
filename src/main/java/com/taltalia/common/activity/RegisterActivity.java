/*
 * Registers a new account as either a person or a business, with a radio group that shows one of
 * two forms and sets register_Type. Requesting an SMS code stores the code returned by a
 * background send in smsCode and starts a 60-second countdown on that form's code button; submit
 * then checks the form locally against that stored code. A person submit first checks the phone
 * number on a worker thread, and message 5 either continues to person registration (message 2) or
 * shows an error; a business submit posts message 4 directly. Worker threads report back through
 * one main-thread handler by message code, and a licence image from camera or album is uploaded
 * first (message 3) so its id and url go with the business registration.
 */
package com.taltalia.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.qinxin.activity.ImagePreviewActivity;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.ChatBiz;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.FormatTool;
import com.taltalia.vehicle.used.activity.SelectProvinceActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

import java.util.HashMap;

/**
 * 
 *		 文件说明：注册  
 *		 
 */
@SuppressLint("HandlerLeak")
public class RegisterActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
	
	/**
	 * Each form has its own inputs; both forms sit in the same screen and only one is visible at a
	 * time.
	 */
	private EditText edit_phone_person,edit_psw_person,edit_psw_repeat_person,
		   edit_phone_company,edit_psw_company,edit_psw_repeat_company,edit_companymember,edit_companyname,edit_companyAddress,
		   edit_checkcode_person, edit_checkcode_company;
	private TextView txt_companyarea,txt_lisence;
	private Button btn_submit,btn_getcheckcode_person,btn_getcheckcode_company,btn_lisence;
	private ScrollView layout_company;
	private LinearLayout layout_person;
	private RadioGroup radio_group;
	/**
	 * phone is the number the last code was requested for. company_lisence holds a local image
	 * path until message 3 replaces it with the server id. company_area_Id starts as "" so a
	 * registration without a chosen area sends an empty id.
	 */
	private String phone,smsCode,password,company_member,company_name,company_area,company_area_Id="",company_address,
		      company_lisence,company_lisence_url;
	/**
	 * Request code for SelectProvinceActivity, matched again in onActivityResult.
	 */
	private int request_select_address=1;
	/**
	 * One countdown serves both code buttons; onCheckedChanged cancels it and creates a new one.
	 */
	private TimeCount time;
	private TitleView view_title;
	// 注册类型，0--表示个人注册，1--表示商家注册
	private int register_Type=0; 
	MemberDto mMemberDto = null;
	PersonDto mPersonDto = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		init();
	}

	/**
	 * Created as a field on the main thread, so every case runs there. msg.obj differs by case: a
	 * ResponseBean for 2 and 3, any object whose toString is a result code for 4, and a String for
	 * 5.
	 */
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ResponseBean responseBean;
			switch(msg.what){
			case 2:
				DialogUtil.dismissProgress();
				responseBean = (ResponseBean)msg.obj;
				// On status "10000" the login name from the returned PersonDto and the entered
				// password are saved under "mylogininfo", then the screen closes.
				if("10000".equals(responseBean.getStatus())){
					PersonDto per = (PersonDto) responseBean.getObject();
					SharedPreferences mySharedPreferences = getSharedPreferences("mylogininfo", MODE_PRIVATE);
					SharedPreferences.Editor editor = mySharedPreferences.edit();
					editor.putString("username", per.getMember().getLoginName());
					editor.putString("password", password);
					editor.commit(); 
					ToastUtil.showToast(RegisterActivity.this, getString(R.string.register_success));
					finish();
				}else {
					ToastUtil.showToast(RegisterActivity.this, responseBean.getInfo());
				}
				break;
			case 3:
				responseBean = (ResponseBean)msg.obj;
				if(responseBean.getStatus().equals("10000")){
					
					// The upload reply carries a map whose "id" and "url" keys are sent later with
					// the business registration.
					HashMap<String, String> map =(HashMap<String, String>) responseBean.getObject();
					company_lisence=map.get("id");
					company_lisence_url =map.get("url");
					txt_lisence.setText(getString(R.string.upload_already));
				}else{
					ToastUtil.showToast(RegisterActivity.this, responseBean.getInfo());
					txt_lisence.setText(getString(R.string.upload_lisence));
					// Clearing the id means a failed upload is not sent as a licence.
					company_lisence="";
				}
				
				break;
			case 4:
				DialogUtil.dismissProgress();
				companyRegisterResponse(msg.obj.toString());
				break;
			case 5:
				String code = (String) msg.obj;
				// The progress dialog from checkPhone stays open here; case 2 dismisses it once
				// person registration replies.
				if(code.equals("0")){//未注册
					registerByPerson();
				}else if(code.equals("10000")){//异常
					DialogUtil.dismissProgress();
					ToastUtil.showToast(RegisterActivity.this,"网络请求错误，请重新注册");
				}else{//已注册
					DialogUtil.dismissProgress();
					ToastUtil.showToast(RegisterActivity.this,"该手机号码已被注册，请重新填写注册");
				}
				break;
			}
		}
		
	};
	/**
	 * Binds the views, wires every click and radio listener to this activity, and builds the first
	 * countdown.
	 */
	private void init() {
		// 标题栏
		view_title=(TitleView)findViewById(R.id.view_title);
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setBack();
		view_title.setTitle(getString(R.string.register));
		view_title.setRightTxt(getString(R.string.login));
		view_title.setRightTxtClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// 单选按钮
		radio_group=(RadioGroup)findViewById(R.id.radio_group);
		radio_group.setOnCheckedChangeListener(this);
		// 验证码输入框
		edit_checkcode_person=(EditText)findViewById(R.id.edit_checkcode_person);
		btn_getcheckcode_person=(Button)findViewById(R.id.btn_checkcode_person);
		edit_checkcode_company=(EditText)findViewById(R.id.edit_checkcode_company);
		btn_getcheckcode_company=(Button)findViewById(R.id.btn_checkcode_company);
		// 获取验证码点击事件
		btn_getcheckcode_person.setOnClickListener(this);
		btn_getcheckcode_company.setOnClickListener(this);
		// 提交按钮
		btn_submit=(Button)findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		// 用户注册个人
		edit_phone_person=(EditText)findViewById(R.id.edit_phone_person);
		edit_psw_person=(EditText)findViewById(R.id.edit_psw_person);
		edit_psw_repeat_person=(EditText)findViewById(R.id.edit_psw_repeat_person);
		// 商家注册
		edit_phone_company=(EditText)findViewById(R.id.edit_phone_company);
		edit_psw_company=(EditText)findViewById(R.id.edit_psw_company);
		edit_psw_repeat_company=(EditText)findViewById(R.id.edit_psw_repeat_company);
		edit_companymember=(EditText)findViewById(R.id.edit_companymember);
		edit_companyname=(EditText)findViewById(R.id.edit_companyname);
		edit_companyAddress=(EditText)findViewById(R.id.edit_address);
		txt_companyarea=(TextView)findViewById(R.id.txt_area);
		btn_lisence=(Button)findViewById(R.id.btn_lisence);
		txt_lisence=(TextView)findViewById(R.id.txt_lisence);
		
		txt_companyarea.setOnClickListener(this);
		btn_lisence.setOnClickListener(this);
		layout_person=(LinearLayout)findViewById(R.id.layout_person);
		layout_company=(ScrollView)findViewById(R.id.layout_company);
		// 1000*60 = 60000 ms in total with a 1000 ms interval, so about 60 ticks before onFinish.
		time = new TimeCount(1000*60,1000);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// 提交
		case R.id.btn_submit:
			// The person path only checks and starts the phone lookup; registration continues
			// later from message 5.
			if(register_Type==0){
				if(checkValuePerson()){
					checkPhone();
					}
				
				
			}else if(register_Type==1){
				if(checkValue()){
					// Address is read only at submit because checkValue does not read it; an empty
					// address is allowed.
					company_address=edit_companyAddress.getText().toString().trim();
					registerByCompany();
				}
				
			}
			break;
		case R.id.txt_area:
			startActivityForResult(new Intent().setClass(RegisterActivity.this, SelectProvinceActivity.class), request_select_address);
			break;
		
		// 获取验证码
		case R.id.btn_checkcode_person:
			// The person field is never re-read on submit, so checkPhone and registration use the
			// number the code was requested for.
			phone=edit_phone_person.getText().toString();
			if(!TextUtils.isEmpty(phone)){
				// Made unclickable before the request; onTick keeps it that way and onFinish
				// re-enables it.
				btn_getcheckcode_person.setClickable(false);
				getCheckcode();
				time.start();
			}else{
				Toast.makeText(RegisterActivity.this, "手机号码为空", Toast.LENGTH_SHORT).show();;
			}
			break;
		// 上传营业执照
		case R.id.btn_lisence:
			DialogUtil.showSelectCustomImageDg(this);
			break;
		case R.id.btn_checkcode_company:
			phone=edit_phone_company.getText().toString();
			if(!TextUtils.isEmpty(phone)){
				btn_getcheckcode_company.setClickable(false);
				getCheckcode();
				time.start();
			}else{
				Toast.makeText(RegisterActivity.this, "手机号码为空", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {// 拍照
			Bundle bundle = new Bundle();
			// The upload name is the current time in milliseconds plus ".jpg"; the preview gets it
			// with the temp path and answers under request code 15.
			MainApplication.UPLOAD_FILE_NAME = System.currentTimeMillis() + ".jpg";
			bundle.putString(getString(R.string.intent_key_image_path), MainApplication.PATH_IMAGE_TEMP);
			bundle.putString(getString(R.string.intent_key_image_name), MainApplication.UPLOAD_FILE_NAME);
			Intent intent = new Intent();
			intent.setClass(this, ImagePreviewActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, 15);
		} else if (requestCode == 16 && resultCode == Activity.RESULT_OK) {// 从相册选择图片
			if (data != null) {
				// An album pick returns its path directly and is uploaded without a preview.
				company_lisence = data.getExtras().getString(getString(R.string.intent_key_image_path));
				UploadFile();
			}
		} else if (requestCode == 15 && resultCode == Activity.RESULT_OK) {// 图片预览返回
			if (data != null) {
				company_lisence = data.getExtras().getString(getString(R.string.intent_key_image));
				LogUtil.out("路径----------"+company_lisence);
				UploadFile();
			}
		}else if(requestCode==request_select_address && resultCode==Activity.RESULT_OK&&data!=null){
			// SelectProvinceActivity returns the area's display text and its id; only the id and
			// text are stored.
			company_area=data.getStringExtra(getString(R.string.intent_key_path));
			company_area_Id=data.getStringExtra(getString(R.string.intent_key_id));
			LogUtil.out("id=========="+company_area_Id);
			
			txt_companyarea.setText(company_area);
			
		}
	}

	/**
	 * Uploads on a new thread with no progress dialog; the result comes back as message 3, which
	 * updates txt_lisence.
	 */
	private void UploadFile() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				ChatBiz biz = new ChatBiz();
				HandlerUtil.sendMessage(handler,3,biz.uploadFile(company_lisence));
			}
		});

		thread.start();
	}

	
	
	/**
	 * Checks in order and toasts only the first failure: password present, length 6 to 12
	 * inclusive (5 fails, 12 passes), repeat equal, code present and equal to smsCode. The phone
	 * number itself is not checked here.
	 */
	private boolean checkValuePerson() {
		boolean result=false;
		
		password=edit_psw_person.getText().toString();
		String repsw=edit_psw_repeat_person.getText().toString();
		if(TextUtils.isEmpty(password)||"".equals(password)){
			ToastUtil.showToast(this, "请输入密码");
		}else if (password.length()>=6&&password.length()<=12){
			if(TextUtils.isEmpty(repsw)){
				ToastUtil.showToast(this, "请再次输入密码");
			}else if(!password.equals(repsw)){
				ToastUtil.showToast(this, "两次密码输入不一致");
			}else{
				String checkcode=edit_checkcode_person.getText().toString().trim();
				if(TextUtils.isEmpty(checkcode)){
					ToastUtil.showToast(this, "请输入验证码");
				}else if(!checkcode.equals(smsCode)){
					ToastUtil.showLongToast(this, "验证码输入错误");
				}else{
					result=true;
				}
			}
		}else{
			ToastUtil.showToast(this, "密码长度不能小于6位大于12位");
		}
		
		return result;
		
		
	}

	private boolean checkValue() {
		boolean result=false;
		String inputPhone=edit_phone_company.getText().toString().trim();
		if(TextUtils.isEmpty(inputPhone)){
			ToastUtil.showToast(this, getString(R.string.please_input_phone));
		}else if(phone==null||!inputPhone.equals(phone.trim())){
			ToastUtil.showToast(this, "手机号码与获取验证码的号码不一致");
		}else{
			phone=inputPhone;
			company_member=edit_companymember.getText().toString().trim();
			company_name=edit_companyname.getText().toString().trim();
			// Only the member field is required; company name, area and licence are not checked.
			if(TextUtils.isEmpty(company_member)){
				ToastUtil.showToast(this, getString(R.string.please_input_member));
			}else{
				String checkcode=edit_checkcode_company.getText().toString().trim();
				if(TextUtils.isEmpty(checkcode)){
					ToastUtil.showToast(this, "请输入验证码");
				}else if(!checkcode.equals(smsCode)){
					ToastUtil.showLongToast(this, "验证码输入错误");
				}else{
					result=true;
				}	
			}
		}
		
		return result;
	}

	// 获取验证码
	private void getCheckcode() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				smsCode=new CYHttpHelper().sendSms(RegisterActivity.this,phone);
			}
		}).start();
	}
	// 验证手机号码是否存在
	private void checkPhone() {
		// The phone check result is posted as message 5, whose handler case dismisses the progress
		// dialog or continues registration.
		DialogUtil.showProgress(this, new Thread(new Runnable(){

		public void run() {
			HandlerUtil.sendMessage(handler,5,new HttpRequest().checkPhone(phone));
		}}));
	}
	// 商家注册
	private void registerByCompany() {
		// Builds the Message by hand with what=4; the handler passes its toString to
		// companyRegisterResponse.
		DialogUtil.showProgress(this, new Thread(new Runnable() {

			@Override
			public void run() {
				Message message=new Message();
				message.what=4;
				message.obj=new HttpRequest().SaveCompany(RegisterActivity.this, password, company_name, phone, company_member, company_area_Id, company_area, company_address, company_lisence, company_lisence_url);
				handler.sendMessage(message);
			}
		}));
	}

	/**
	 * "0" shows a success dialog that closes the screen on confirm, "1" to "4" show specific error
	 * toasts, and any other code shows nothing.
	 */
	private void companyRegisterResponse(String code) {
		switch(code){
		case "0":
			DialogUtil.showMsgDialog(this, "注册成功！感谢您注册亲亲车友！营销顾问会在24小时内和您电话联系...商家会员审核通过后用户名为您上传营业执照上的公司名称，初始化密码为注册手机号码后六位登录后请及时进行修改！", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			},null);
			break;
		case "1":
			ToastUtil.showToast(this, getString(R.string.register_fail));
			break;
		case "2":
			ToastUtil.showToast(this, getString(R.string.register_tel_wrong));
			break;
		case "3":
			ToastUtil.showToast(this, getString(R.string.register_name_wrong));
			break;
		case "4":
			ToastUtil.showToast(this, getString(R.string.register_username_wrong));
			break;
		}
	}

	// 个人注册
	private void registerByPerson() {
		// Shows no progress of its own; it runs while checkPhone's dialog is still open.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HandlerUtil.sendMessage(handler,2,new HttpRequest().registerByPerson(phone,password));
			}
		}).start();
	}

	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both branches clear phone, password, smsCode and the shown code field, so a code
		// requested on one form cannot be used on the other.
		switch (checkedId) {
		case R.id.rbtn_person_register:
			layout_person.setVisibility(View.VISIBLE);
			layout_company.setVisibility(View.GONE);
			register_Type=0;
			
			//将数据初始化
			phone="";
			password="";
			edit_checkcode_person.setText("");
			smsCode="";
			// The old timer is cancelled before being replaced so it stops updating the code
			// button.
			time.cancel();
			btn_getcheckcode_person.setClickable(true);
			btn_getcheckcode_person.setText("获取验证码");
			time=new TimeCount(1000*60,1000);
			break;
		case R.id.rbtn_company_register:
			layout_person.setVisibility(View.GONE);
			layout_company.setVisibility(View.VISIBLE);
			register_Type=1;
			//初始化
			phone="";
			password="";
			edit_checkcode_company.setText("");
			smsCode="";
			time.cancel();
			btn_getcheckcode_company.setClickable(true);
			btn_getcheckcode_company.setText("获取验证码");
			time=new TimeCount(1000*60,1000);
			break;
		}
	}
	/**
	 * Reads register_Type on every tick, so it always updates the button of the form selected at
	 * that moment.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// After 60 s the button reads "重新验证" and can request a code again.
			if(register_Type==0){
				btn_getcheckcode_person.setText("重新验证");
				btn_getcheckcode_person.setClickable(true);
			}else if(register_Type==1){
				btn_getcheckcode_company.setText("重新验证");
				btn_getcheckcode_company.setClickable(true);
			}
			
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			if(register_Type==0){
				btn_getcheckcode_person.setClickable(false);
				// The text comes from FormatTool.yanzhenma applied to the remaining milliseconds.
				btn_getcheckcode_person.setText(FormatTool.yanzhenma(millisUntilFinished));
			}else if(register_Type==1){
				btn_getcheckcode_company.setClickable(false);
				btn_getcheckcode_company.setText(FormatTool.yanzhenma(millisUntilFinished));
			}
			
		}
	}

}
