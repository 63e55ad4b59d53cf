/*
 * Login screen that pre-fills the saved user name and password. A tap on login checks that both
 * fields are non-empty, stores them in the global MainApplication.userInfoBean, shows a progress
 * dialog and starts ChatService. The result comes back as one of two ChatService broadcasts to the
 * receiver registered in init. Success creates the user's database, saves credentials and user
 * info, creates the image folders and closes the screen on a worker thread. Failure stops the
 * service and shows a toast. The receiver is unregistered in onDestroy.
 */
package com.taltalia.qinxin.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.fragment.IVIP;
import com.taltalia.qinxin.bean.UserInfoBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.service.ChatService;
import com.taltalia.qinxin.util.DataBaseManagerUtil;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.FileUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ServiceUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.ToastUtil;

/**
 * 登录
 */
public class LoginActivity extends Activity {

	/**
	 * Filled from preferences at start and re-read from the text boxes on every login tap.
	 */
	private String username;
	private String password;

	private TextView txt_toregister;
	private TextView txt_forgetPs;
	private Button btn_login;
	private EditText edit_username;
	private EditText edit_password;
	private ImageView img_portrait;

	private BroadcastReceiver receiver;
	
	private IVIP mIVIP;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	private void init() {
		txt_forgetPs = (TextView) findViewById(R.id.txt_forget_ps);
		txt_toregister = (TextView) findViewById(R.id.txt_toregister);
		// 设置下划线
		txt_toregister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		txt_forgetPs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		img_portrait = (ImageView) findViewById(R.id.img_portrait);
		btn_login = (Button) findViewById(R.id.btn_login);
		edit_username = (EditText) findViewById(R.id.edit_name);
		edit_password = (EditText) findViewById(R.id.edit_password);

		getUserData();
		widgetLisentener();
		
		mIVIP = new IVIP();
	}

	private void widgetLisentener() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.qinqinnet.qinxin.service.ChatService.login_success");
		filter.addAction("com.qinqinnet.qinxin.service.ChatService.login_failed");
		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if ("com.qinqinnet.qinxin.service.ChatService.login_success".equals(intent
						.getAction())) {
					loginResponse(true);
				} else if ("com.qinqinnet.qinxin.service.ChatService.login_failed".equals(intent
						.getAction())) {
					loginResponse(false);
				}
			}
		};
		// Registered here and unregistered in onDestroy, so it hears login results only while this
		// screen exists.
		ServiceUtil.registerOwnReceiver(this, receiver, filter);

		img_portrait.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		txt_forgetPs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		txt_toregister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The typed values are read on each tap, so edits after pre-filling are what get
				// used.
				username = edit_username.getText().toString();
				password = edit_password.getText().toString();
				if (checkAvailable()) {
					// A new global user bean is filled before ChatService starts; the user name
					// also serves as the nickname.
					MainApplication.userInfoBean = new UserInfoBean();
					MainApplication.userInfoBean.setUserName(username);
					MainApplication.userInfoBean.setPassword(password);
					MainApplication.userInfoBean.setNick(username);
					ProgressDialogUtil.showDialog(LoginActivity.this,getString(R.string.process_login_wait));
					startService(new Intent().setClass(LoginActivity.this, ChatService.class));
				}
			}
		});
	}
	
	private void loginResponse(boolean is_success){
		if(is_success){
			// 登录成功后的操作
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 创建当前用户的数据库
					DataBaseManagerUtil
							.createDataBase(MainApplication.userInfoBean.getUserName());
					saveUserData();
					// 创建存放图片的文件夹
					FileUtil.createAllFile();
					ProgressDialogUtil.dismissDialog();
					finish();
				}
			}).start();
		}else{
			ProgressDialogUtil.dismissDialog();
			// Stops the ChatService that the login tap started, then tells the user the login
			// failed.
			stopService(new Intent().setClass(LoginActivity.this, ChatService.class));
			ToastUtil.showToast(this, getString(R.string.login_fail));
		}
		
	}

	/**
	 * Writes user name, password and a logged-in flag into the user info preferences file, then
	 * inserts the global user bean into the database.
	 */
	private void saveUserData() {
		SpUtil spUtil = SpUtil.getSpUtil(
				getString(R.string.spkey_file_userinfo), MODE_PRIVATE);
		spUtil.putSPValue(getString(R.string.spkey_value_username),
				MainApplication.userInfoBean.getUserName());
		spUtil.putSPValue(getString(R.string.spkey_value_password), password);
		spUtil.putSPValue(getString(R.string.spkey_value_islogin), true);
		// 保存用户信息到数据库
		DataBaseUtil dbutil = new DataBaseUtil();
		dbutil.insterUserInfo(MainApplication.userInfoBean);
	}

	private void getUserData() {
		SpUtil spUtil = SpUtil.getSpUtil(
				getString(R.string.spkey_file_userinfo), MODE_PRIVATE);
		// The current field values, null on first start, are the defaults when nothing has been
		// saved yet.
		username = spUtil.getSPValue(
				getString(R.string.spkey_value_username), username);
		password = spUtil.getSPValue(
				getString(R.string.spkey_value_password), password);
		edit_username.setText(username);
		edit_password.setText(password);
	}

	private boolean checkAvailable() {
		// TextUtils.isEmpty is true only for null or zero length, so whitespace-only input still
		// passes.
		return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
	}

}
