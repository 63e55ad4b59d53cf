/*
 * Logs a user in. init restores the last saved user name and password and, if both are present,
 * starts a login at once; the login button does the same after checking both fields. login runs
 * the network request on a background thread behind a progress dialog and posts the ResponseBean
 * to the handler, which calls loginResponse on the main thread. A response is accepted only when
 * the returned member's password equals EncryptionUtil.Md5 of the typed password. User data then
 * goes into MainApplication and shared preferences, the device token is sent, and the activity
 * finishes.
 */
package com.taltalia.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.bean.UserInfoBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.EncryptionUtil;
import com.taltalia.vehicle.used.activity.ResetPasswordActivity;
import com.taltalia.common.widget.TitleView;
import com.umeng.message.UmengRegistrar;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

import org.apache.http.Header;

/**
 * 描述：登录界面
 * 
 */
@SuppressLint("HandlerLeak")
public class LoginActivity extends Activity implements View.OnClickListener {

	/**
	 * 登录响应消息标识
	 */
	private static final int WHAT_LOGIN_RESPONSE = 1;

	/**
	 * 标题栏
	 */
	private TitleView view_title;

	/**
	 * 用户名
	 */
	private EditText edit_UserName;

	/**
	 * 密码
	 */
	private EditText edit_PassWord;

	/**
	 * 登录按钮
	 */
	private TextView btn_Login;

	/**
	 * Read from the "source" extra, default 0; when it is 1, a successful login returns RESULT_OK
	 * to the caller.
	 */
	private int source;
	
	private TextView txt_ForgetPassWord;
	
	/**
	 * Static, so it outlives this activity; it is set from each status-10000 response before the
	 * password comparison.
	 */
	public static String UserId;  // 用户businessid
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login);
		init();
		super.onCreate(savedInstanceState);
	}

	/**
	 * 描述：初始化各控件和组件
	 */
	private void init() {
		source = getIntent().getIntExtra("source",0);
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setBack();
		view_title.setTitle(getString(R.string.login));
		view_title.setRightTxt(getString(R.string.register));
		view_title.setRightTxtClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				IntentUtil.gotoActivity(LoginActivity.this, RegisterActivity.class);
			}
		});
		txt_ForgetPassWord = (TextView) findViewById(R.id.tvforgetpassword);
		txt_ForgetPassWord.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		edit_UserName = (EditText) findViewById(R.id.edit_name);
		edit_PassWord = (EditText) findViewById(R.id.edit_password);
		btn_Login = (TextView) findViewById(R.id.btn_login);
		
		txt_ForgetPassWord.setOnClickListener(this);
		edit_UserName.setOnClickListener(this);
		edit_PassWord.setOnClickListener(this);
		btn_Login.setOnClickListener(this);
		
		// Credentials saved by an earlier successful login are preloaded; with both non-empty,
		// checkValue passes and login starts without a tap.
		SharedPreferences mySharedPreferences = this.getSharedPreferences("mylogininfo", Activity.MODE_PRIVATE);//获取对象
		username=mySharedPreferences.getString("username", "");
		password=mySharedPreferences.getString("password", "");
		edit_UserName.setText(username);
		edit_PassWord.setText(password);
		
		if(checkValue()){
			login();
		}
	}
	@Override
	public void onStop()
	{
		// Clearing the fields on stop means a restarted activity shows empty fields, because the
		// saved values are reloaded only in init during onCreate.
		edit_UserName.setText("");
		edit_PassWord.setText("");
		super.onStop();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login: // 登录
			if (checkValue())
				login();
			else
				ToastUtil.showToast(this, getString(R.string.value_null));
			break;
		
		case R.id.tvforgetpassword:
			IntentUtil.gotoActivity(this, ResetPasswordActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * 描述：判断用户名和密码是否为空
	 * 
	 * @return true:通过验证 false:未通过验证
	 */
	private boolean checkValue() {
		// Values are trimmed first, so fields holding only spaces count as empty.
		return !TextUtils.isEmpty(edit_UserName.getText().toString().trim())
				&& !TextUtils.isEmpty(edit_PassWord.getText().toString().trim());
	}

	/**
	 * Filled from the saved preferences in init and overwritten from the fields when login runs;
	 * loginResponse compares and saves these copies, not the current field text.
	 */
	private String username;
	private String password;
	/**
	 * 描述：提交登录信息
	 */
	private void login() {
		// 显示等待进度条
		DialogUtil.showProgress(this, new Thread(new Runnable() {
			@Override
			public void run() {
				username = edit_UserName.getText().toString().trim();
				password = edit_PassWord.getText().toString().trim();
				
				// The request sends only the user name, and the password is compared in
				// loginResponse. The result reaches the main thread through handler with
				// WHAT_LOGIN_RESPONSE.
				HandlerUtil.sendMessage(handler, WHAT_LOGIN_RESPONSE,
						new CYHttpHelper().login(username,LoginActivity.this));
			}
		}));
	}

	/**
	 * 描述：处理登录响应信息
	 * 
	 * @param bean
	 */
	private void loginResponse(ResponseBean bean) {
		DialogUtil.dismissProgress();
		// Status "10000" is the only one treated as success; any other status shows the server's
		// info text.
		if("10000".equals(bean.getStatus())){
			PersonDto per=(PersonDto) bean.getObject();
			LoginActivity.UserId = per.getMember().getBusinessId();
			// The member's stored password value is compared with the Md5 result of the typed
			// password; a mismatch shows login_wrong and keeps the screen open.
			if(per.getMember().getPw().equals(EncryptionUtil.Md5(password))){
				// 更新用户信息
				MainApplication.userInfoBean = new UserInfoBean();
				MainApplication.userInfoBean.setUserName(username);
				MainApplication.userInfoBean.setPassword(password);
				MainApplication.userInfoBean.setNick(username);
				// 保存登录信息
				SharedPreferences mySharedPreferences = this.getSharedPreferences("mylogininfo", Activity.MODE_PRIVATE);
				// Saving both values lets the next onCreate log in automatically through init.
				mySharedPreferences.edit().putString("username", username).commit();
				mySharedPreferences.edit().putString("password", password).commit();
				//设置全局用户id
				MainApplication mApplication = ((MainApplication)getApplicationContext());
				mApplication.setQqcy_UserId(per.getMember().getBusinessId());
				mApplication.setQqcy_UserBusinId(per.getMember().getId());
				
				// 更新友盟设备的deviceToken信息
				new CYHttpHelper().updateMemberDevice(this, per.getMember().getId(),UmengRegistrar.getRegistrationId(this), new AsyncHttpResponseHandler(){

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						CYLog.i("QQCY", "更新token result:"+ new String(arg2));
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						
					}
					
				});
				
				Toast.makeText(this, "登录成功", Toast.LENGTH_LONG).show();;
				
				SpUtil spUtil=SpUtil.getSpUtil(getString(R.string.spkey_file_userinfo), MODE_PRIVATE);
				spUtil.putSPValue(getString(R.string.spkey_value_islogin), true);
				
				if(source==1){
					setResult(RESULT_OK);
				}
				finish();
			}
			else {
				ToastUtil.showToast(this, getString(R.string.login_wrong));
			}
		}
		else {
			ToastUtil.showToast(this, bean.getInfo());
		}
	}

	/** 线程间处理消息 */
	private Handler handler = new Handler() {
		// The handler is created with the activity on the main thread, so loginResponse runs there
		// and can update views and show toasts.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_LOGIN_RESPONSE:	
				ResponseBean bean =(ResponseBean)msg.obj;
				loginResponse(bean);
				break;
			default:
				break;
			}
		}
	};
}
