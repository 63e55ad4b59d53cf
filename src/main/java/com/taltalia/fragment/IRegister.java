/*
 * Registration screen where a user signs up either as a person, checked by an SMS code, or as a
 * company, and the radio group picks which form is shown and which branch the submit button takes.
 * Network calls run on worker threads and report back through MHandler by message code: 1 and 2
 * for the person save, 3 for the licence upload and 4 for the company save. The person path first
 * asks the server how many members already use the phone number, and it starts MyThread only when
 * that count is "0". The area and licence fields are filled through onActivityResult before the
 * company form is sent, and cancel, login or a company success swaps an ILogin fragment into the
 * container.
 */
package com.taltalia.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalia.R;
import com.taltalia.activity.SelectCarAreaActivity;
import com.taltalia.biz.CompanyRegister;
import com.taltalia.biz.SendSms;
import com.taltalia.qinxin.activity.ImagePreviewActivity;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.biz.ChatBiz;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.FormatTool;
import com.taltalia.util.ResponseGet;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;
import com.zf.qqcy.qqcym.remote.dto.member.PersonDto;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * 注册帐号
 */
@SuppressLint("HandlerLeak")
public class IRegister extends Fragment implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{

	private Button mbtnSubmit;
	private EditText edit_personusername,edit_personpassword;
	
	private LinearLayout layout_person,layout_company;
	
	private Button btn_companyarea,btn_lisence;
	
	/**
	 * Kept across onCreateView calls, so the layout is inflated and init runs once per fragment
	 * instance; later calls return the same view.
	 */
	private View view = null;
	private Context mContext;
	private ILogin mLogin;	
	private TitleView view_title;
	
	private EditText edit_companyname,edit_companypassword,edit_companyphone,edit_companyAddress,edit_companymember;
	
	/**
	 * Copied from the inputs by checkValue (address in onClick) and read later by the background
	 * company save thread.
	 */
	private String company_name,company_password,company_phone,company_address,company_member;
	
	private Handler handler;
	/**
	 * company_area_Id starts as "", so a company save with no area chosen passes an empty id, not
	 * null; company_lisence first holds the local image path, then the value the upload returned,
	 * or "" when the upload fails.
	 */
	private String company_lisence,company_area_Id = "",company_area;
	/**
	 * Request code for SelectCarAreaActivity; onActivityResult matches it before reading the area
	 * name and id.
	 */
	private int request_select_address = 1;
	private int register_Type = 0;//注册用户类别 0个人，1企业
	
	//个人注册使用
	private EditText mAuth;
	private Button mAuthcode; 
	LinearLayout register_yzm;
	private TimeCount time;
	/**
	 * Set from SendSms when a code is requested and compared with the typed code on submit; with
	 * no request it stays null, and String.equals(null) is false, so submit fails. Being static,
	 * it is shared by every instance.
	 */
	public static String smsCode;
	/**
	 * Phone number the code was sent to; submit also needs the phone field to still equal it, so
	 * editing the number after asking for a code fails the check.
	 */
	private String smsPhone;
	/**
	 * Both are rebuilt by MyThread on its worker thread each time a person save runs.
	 */
	MemberDto mMemberDto = null;
	PersonDto mPersonDto = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.registerf, container, false);
			init();
		}
		return view;
	}
	
	private void init(){
		 // These policies only log main-thread disk and network use and leaked closable objects;
		 // penaltyLog does not throw, and they stay set for the thread and process after this
		 // fragment is gone.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				StrictMode.setThreadPolicy(new 
				    StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
				StrictMode.setVmPolicy(new 
				    StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog().build());

			}
		
		// Login fragment that backtologin and a successful company save put into the container.
		mLogin = new ILogin();
		view_title = (TitleView)view.findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.register));
		view_title.setLeftTxt(getString(R.string.cancel));
		view_title.setBack(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				backtologin();
			}
		});
		
		
		view_title.setRightTxt(getString(R.string.login));
		view_title.setRightTxtClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				backtologin();
			}
		});
		
		
		// The application context is kept so MHandler can still show toasts and open
		// SharedPreferences in its callbacks.
		mContext = getActivity().getApplicationContext();
		
		mbtnSubmit = (Button)view.findViewById(R.id.btnsubmit);
		edit_personusername = (EditText)view.findViewById(R.id.edit_tel);
		edit_personpassword = (EditText)view.findViewById(R.id.etpasswordr);
		
	
		
		mbtnSubmit.setOnClickListener(this);		
		
		RadioGroup radio_group = (RadioGroup)view.findViewById(R.id.activity_second_hand_car_homepage_whole_car_bidding_car_select_rg);
		radio_group.setOnCheckedChangeListener(this);
		
		edit_companymember = (EditText)view.findViewById(R.id.edit_company_member);
		edit_companyname = (EditText)view.findViewById(R.id.edit_companyname);
		edit_companypassword = (EditText)view.findViewById(R.id.edit_companypassword);
		edit_companyphone = (EditText)view.findViewById(R.id.edit_companytel);
		edit_companyAddress = (EditText)view.findViewById(R.id.edit_address);
		
		btn_companyarea = (Button)view.findViewById(R.id.btn_area);
		btn_lisence = (Button)view.findViewById(R.id.btn_lisence);
		
		btn_companyarea.setOnClickListener(this);
		btn_lisence.setOnClickListener(this);
		
		register_yzm=(LinearLayout)view.findViewById(R.id.register_yzm);
		layout_person = (LinearLayout)view.findViewById(R.id.register_person);
		layout_company = (LinearLayout)view.findViewById(R.id.view_company);
		// The person form is shown first, matching the starting register_Type of 0.
		layout_person.setVisibility(View.VISIBLE);
		layout_company.setVisibility(View.GONE);
		mLogin = new ILogin();

		
		handler =new MHandler();
		mAuthcode=(Button)view.findViewById(R.id.authcode);
		mAuthcode.setOnClickListener(this);
		mAuth=(EditText)view.findViewById(R.id.auth);
		// 60-second countdown with a tick each second; it keeps the code button disabled while
		// running and enables it again in onFinish.
		time = new TimeCount(60000, 1000);
		
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btnsubmit:
			// 开始个人用户注册
			if(register_Type == 0){
				
				// Both the typed code and the phone must match what was stored when the code was
				// requested; otherwise only the wrong-code toast is shown and nothing is sent.
				if (mAuth.getText().toString().equals(smsCode)
						&& edit_personusername.getText().toString().equals(smsPhone)) {// 验证码
					final String phone = edit_personusername.getText().toString();
					// The duplicate-phone lookup is a network call, so it runs on a new thread;
					// its toast is posted through handler because Toast needs the main looper.
					new Thread(new Runnable() {
						@Override
						public void run() {
					try {
						String jyString = ResponseGet.loginOfGet(
								"http://www.carclub.example/api/memberRest/findCountByPropertyNameEqId?propertyName=sjhm&propertyValue="
										+ URLEncoder.encode(phone, "UTF-8"), "");
						JSONObject jon;
						jon = new JSONObject(jyString);
						// The reply carries the number of members with this phone: only "0" starts
						// the save in MyThread, and any other value, including the "" optString
						// gives when the key is missing, is treated as already registered.
						if (jon.optString("value").equals("0")) {
							new MyThread().start();//注册
						} else {
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(mContext,
											"手机号已注册，请重新输入", Toast.LENGTH_SHORT).show();
								}
							});
						}
					} catch (Exception e) {
						// A network or JSON error here is only printed; the user sees no message
						// and no save starts.
						e.printStackTrace();
					}
						}
					}).start();
				} else {
					Toast.makeText(getActivity(), "手机验证码有误",
							Toast.LENGTH_SHORT).show();
				}

			}else if(register_Type == 1){
	
				// Only the four fields in checkValue stop submission; the address is read after
				// them and may be empty, as may the area and licence.
				if(checkValue()){
					company_address = edit_companyAddress.getText().toString().trim();
					registerByCompany();
				}
			
			}
			break;
		case R.id.btn_area:
			// The chosen area comes back in onActivityResult under request_select_address.
			startActivityForResult(new Intent().setClass(getActivity(), SelectCarAreaActivity.class), request_select_address);
			break;
		case R.id.btn_lisence:
			DialogUtil.showSelectCustomImageDg(this,getActivity());
			break;
		/**
		 * 短信验证
		 */
		case R.id.authcode:
			// A non-empty phone is the only check before sending; the returned code and the number
			// are stored for the submit comparison, then the countdown starts.
			String ph = edit_personusername.getText().toString();
			if(!TextUtils.isEmpty(ph))
			{
				SendSms sms=new SendSms();
				smsCode=sms.sendSms(getActivity(), ph);
				smsPhone = ph;
				time.start();
			}
			else
				Toast.makeText(getActivity(), "手机号码为空", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 当返回码为RESULT_OK时候
		if (requestCode == 10
				&& resultCode == getActivity().RESULT_OK) {
			// A result for request 10 leads to the preview step: a new upload name, the current
			// time in milliseconds plus ".jpg", is stored in MainApplication and sent with the
			// temp image path to ImagePreviewActivity under request 15.
			Bundle bundle = new Bundle();
			MainApplication.UPLOAD_FILE_NAME = System.currentTimeMillis() + ".jpg";
			bundle.putString(getString(R.string.intent_key_image_path),
					MainApplication.PATH_IMAGE_TEMP);
			bundle.putString(getString(R.string.intent_key_image_name),
					MainApplication.UPLOAD_FILE_NAME);
			Intent intent = new Intent();
			intent.setClass(getActivity(), ImagePreviewActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent,15);
		}
		
		else if (requestCode == 16 && resultCode == getActivity().RESULT_OK) {
			if (data != null) {
			
				// A result for request 16 uploads the returned image path directly, with no
				// preview step.
				company_lisence = data.getExtras().getString(getString(R.string.intent_key_image_path));
				

				UploadFile();
			}
		}
		else if(requestCode == 15 && resultCode == getActivity().RESULT_OK){
			if (data != null) {
								
				// The preview returns its image under a different extra key than request 16 uses.
				company_lisence = data.getExtras().getString(getString(R.string.intent_key_image));
				 LogUtil.out("路径----------"+company_lisence);
				UploadFile();

			}
		}else if(requestCode == request_select_address && resultCode == getActivity().RESULT_OK){
			
			if (data != null) {
				
				// The area name is shown on the button and, with its id, goes into the company
				// save.
				company_area = data.getStringExtra(getString(R.string.intent_key_path));
			    company_area_Id = data.getStringExtra(getString(R.string.intent_key_id));
			    LogUtil.out("id=========="+company_area_Id);
				btn_companyarea.setText(company_area);
			}
		}

	}

	/**
	 * 上传证件
	 */
	private void UploadFile(){
		// Uploads the file at company_lisence on a worker thread and posts ChatBiz's result as
		// message 3; MHandler then replaces company_lisence with the server's value or clears it.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				ChatBiz biz = new ChatBiz();
				Message message = new Message();
				message.what = 3;
				message.obj = biz.uploadFile(company_lisence);
				handler.sendMessage(message);
			}
		}).start();
	}
	
	/**
	 * 检测数据
	 */
	private boolean checkValue(){
		
		// Checks password, name, phone and member in that order and stops at the first empty one,
		// so one toast at most is shown; values are trimmed, so a field of only spaces counts as
		// empty.
		boolean isTrue  = false;
		company_password = edit_companypassword.getText().toString().trim();
		if(TextUtils.isEmpty(company_password)){
			ToastUtil.showToast(getActivity(), getString(R.string.please_input_password));
		}else {
			company_name = edit_companyname.getText().toString().trim();
			if(TextUtils.isEmpty(company_name)){
				ToastUtil.showToast(getActivity(), getString(R.string.please_input_companyname));
			}else {
				company_phone = edit_companyphone.getText().toString().trim();
				if(TextUtils.isEmpty(company_phone)){
					ToastUtil.showToast(getActivity(), getString(R.string.please_input_phone));
				}else {
					company_member = edit_companymember.getText().toString().trim();
					if(TextUtils.isEmpty(company_member)){
						ToastUtil.showToast(getActivity(), getString(R.string.please_input_member));
					}else {
						isTrue = true;
					}
				}
			}
		}
		
		return isTrue;
	}
	
	/**
	 * 企业注册
	 */
	private void registerByCompany(){
	// The save thread is not started here but passed to ProgressDialogUtil with the wait dialog;
	// message 4 dismisses that dialog and maps the result.
	Thread t=new Thread(new Runnable() {
		
		@Override
		public void run() {
			CompanyRegister register = new CompanyRegister();
			Message message = new Message();
			message.what = 4;
			// getActivity is called from the worker thread, and the returned object's toString is
			// what companyRegisterResponse switches on.
			message.obj= register.SaveCompany(getActivity(), company_password, company_name, company_phone, company_member, company_area_Id, company_area, company_address, company_lisence);
			handler.sendMessage(message);
		}
	});
	ProgressDialogUtil.showDialog(getActivity(), getString(R.string.process_send_require_wait), t);
	}
	
	/**
	 * Replaces this fragment in the menu container with the login fragment; both title-bar actions
	 * use it.
	 */
	private void backtologin(){
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.menu_fragmentcontainer, mLogin);
        fragmentTransaction.commit();
	}
	
	private void companyRegisterResponse(String value){
		
        // Codes "0" to "4" come from the company save: "0" also goes back to login, the others
        // only show a toast, and any other value does nothing.
        switch (value) {
		case "0":
			ToastUtil.showToast(getActivity(), getString(R.string.register_success_companyname));
			FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
	        fragmentTransaction.replace(R.id.menu_fragmentcontainer, mLogin);
	        fragmentTransaction.commit();
			break;
		case "1":
			ToastUtil.showToast(getActivity(), getString(R.string.register_fail));//注册失败
			break;
		case "2":
			ToastUtil.showToast(getActivity(), getString(R.string.register_tel_wrong));//联系电话录入有误
			break;
		case "3":
			ToastUtil.showToast(getActivity(), getString(R.string.register_name_wrong));//公司名称录入有误
			break;
		case "4":
			ToastUtil.showToast(getActivity(), getString(R.string.register_username_wrong));//登录名已存在
			break;

		default:
			break;
		}
	}
	/**
	 * Created in init on the main thread, so it runs on the main looper, and all worker results
	 * are handled here, where views may be touched.
	 */
	class MHandler extends Handler
	{
		@Override
		public void handleMessage(Message msg) {
			// process incoming messages here

			super.handleMessage(msg);
			
			switch(msg.what)
			{
			case 1:
				ToastUtil.showToast(mContext, mContext.getString(R.string.register_fail));
				break;
				
			case 2:
				// Message 2 carries the PersonDto the server returned; its login name and the
				// password typed in the form are written to the "mylogininfo" preferences.
				PersonDto per=(PersonDto) msg.obj;
				String username = per.getMember().getLoginName() + "";
				String password = edit_personpassword.getText() + "";
				SharedPreferences mySharedPreferences = mContext.getSharedPreferences("mylogininfo", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = mySharedPreferences.edit();   
				
				editor.putString("username", username);     
				editor.putString("password", password); 
				editor.commit();
				ToastUtil.showToast(mContext, mContext.getString(R.string.register_success));
				break;
				
			case 3:
				ResponseBean responseBean = (ResponseBean) msg.obj;
				// Only status "10000" counts as an accepted upload; then the returned object
				// replaces the local path as the licence value, and otherwise the licence is
				// cleared.
				if (responseBean.getStatus().equals("10000")) {

					company_lisence = (String) responseBean.getObject();
					btn_lisence.setText(getString(R.string.upload_already));
					
				}else{
					ToastUtil.showToast(getActivity(), responseBean.getInfo());
					btn_lisence.setText(getString(R.string.upload_lisence));
					company_lisence="";
				}
				
				break;
			case 4:
				ProgressDialogUtil.dismissDialog();
				
				companyRegisterResponse(msg.obj.toString());
				
				break;
			}
			
			
		}
	}
	/**
	 * Saves a person from the phone and password fields on its own thread, then sends message 1
	 * when the reply is empty or holds no person, or message 2 with the parsed PersonDto.
	 */
	class MyThread extends Thread
	{

		@Override
		public void run() {
			try{
			Message msg = new Message();
			 // The date pattern is used both to write the request DTO and to parse the returned
			 // one.
			 Gson gson = new GsonBuilder() .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ") .create(); 
			 mMemberDto=new MemberDto();
			 mPersonDto=new PersonDto();
			 mMemberDto.setSjhm(edit_personusername.getText().toString());
			 mMemberDto.setPw(edit_personpassword.getText().toString());
			 mMemberDto.setDatasource("android");
			 mPersonDto.setMember(mMemberDto);
			
			 String register= Responsesss.SaveC("http://www.carclub.example/api/memberRest/savePerson",gson.toJson(mPersonDto));
			 //发送到handler
			if (register.equals("")) {
					
					msg.what = 1;
					handler.sendMessage(msg);
			} else {
					// The saved person sits under "result"; optString gives "" when it is missing,
					// which Gson parses to null, and null maps to message 1.
					JSONObject jobj = new JSONObject(register);
					String result = jobj.optString("result");
					mPersonDto = gson.fromJson(result, PersonDto.class);
					msg.what = mPersonDto == null ? 1 : 2;//服务器未返回注册的用户即注册失败
					msg.obj = mPersonDto;
					handler.sendMessage(msg);
			}
		}catch (Exception e) {
					// An exception here sends no message, so the user gets neither a success nor a
					// failure toast.
					e.printStackTrace();
				}
		}
		
	}
	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		// Switching type also shows or hides the SMS code row, which only the person path uses.
		switch (arg1) {
			case R.id.radio_register_person:
				layout_person.setVisibility(View.VISIBLE);
				layout_company.setVisibility(View.GONE);
				register_Type = 0;
				register_yzm.setVisibility(View.VISIBLE);
				break;
			case R.id.radio_register_company:
				layout_person.setVisibility(View.GONE);
				layout_company.setVisibility(View.VISIBLE);
				register_Type = 1;
				register_yzm.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}
	
	
	/**
	 * Drives the code button's label: each tick formats the remaining milliseconds, starting near
	 * 60000 and dropping by about 1000, through FormatTool.yanzhenma, and onFinish lets the user
	 * ask again.
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			// 计时完毕时触发
			mAuthcode.setText("重新验证");
			mAuthcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// 计时过程显示
			mAuthcode.setClickable(false);
			// Clickability is turned off on every tick, so a tap cannot resend the code or restart
			// the timer while it counts.
			mAuthcode.setText(FormatTool.yanzhenma(millisUntilFinished));
		}
	}
	
	
}
