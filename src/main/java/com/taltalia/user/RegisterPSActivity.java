/*
 * Screen shown after a personal account is created, offering two ways on: adding a company or
 * logging straight in. It receives phone, password and personId from its Intent and forwards them
 * to AddCompanyActivity. Login fetches the member by phone, compares the stored password hash with
 * the MD5 of the password it was given, caches the login data and sends a local
 * "com.login.success" broadcast. The same broadcast closes this activity through a receiver
 * registered in initView and unregistered in onDestroy.
 */
package com.taltalia.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.EncryptionUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.user.model.LoginResult;

public class RegisterPSActivity extends BaseActivity {

	private LocalBroadcastManager lbm;
	private BroadcastReceiver receiver;
	private TitleView mTvTitle;
	private TextView mTvAddCompany, mTvComeInCenter;
	private String phone = "", password = "";
	private String personId="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registerps);
		initView();
		initData();
	}

	private void initView() {
		mTvTitle = (TitleView) findViewById(R.id.tvTitle);
		mTvAddCompany = (TextView) findViewById(R.id.tvAddCompany);
		mTvComeInCenter = (TextView) findViewById(R.id.tvComeInCenter);
		mTvTitle.setTitle("注册成功");
		mTvTitle.setBack();
		mTvTitle.setLeftBtnImg(R.mipmap.icon_back);
		
		// Listens on the local broadcast manager so that a login-success broadcast from any screen
		// closes this one.
		lbm = LocalBroadcastManager.getInstance(RegisterPSActivity.this);
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				finish();
			}
		};
		lbm.registerReceiver(receiver,
				new IntentFilter("com.login.success"));
	}

	/**
	 * 初始化数据.
	 */
	private void initData() {
		// Values passed in by the registration screen; the password is the plain text typed there
		// and is hashed only for comparison.
		phone = getIntent().getStringExtra("phone");
		password = getIntent().getStringExtra("password");
		personId=getIntent().getStringExtra("personId");
		mTvAddCompany.setOnClickListener(this);
		mTvComeInCenter.setOnClickListener(this);
	}

	/**
	 * 按钮点击事件.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tvAddCompany:
			// Passes the same three values on, so the company screen can act for the account just
			// created.
			Intent intent = new Intent();
			intent.setClass(RegisterPSActivity.this,
					AddCompanyActivity.class);
			intent.putExtra("phone", phone);
			intent.putExtra("password", password);
			intent.putExtra("personId", personId);
			startActivity(intent);
			break;
		case R.id.tvComeInCenter:
			login();
			break;
		}
	}

	private void login() {
		addReqeust(MemberMobileImp.findValidMember(phone,
				1, new ResponseLinstener() {

					@Override
					public void onSuccess(int actionId, Object obj) {
						LoginResult loginresult = (LoginResult) obj;
						if (loginresult.getResult() != null) {
							// The login succeeds only if the returned pw equals the MD5 of the
							// stored password; a null result ends the request without any message.
							if (loginresult
									.getResult()
									.getPw()
									.equals(EncryptionUtil.Md5(password))) {
								// Caches the member under login_info_v3 along with its login name
								// and plain password under login_name and login_pwd.
								ACache.get(RegisterPSActivity.this).put(
										"login_info_v3",
										loginresult.getResult());
								ACache.get(RegisterPSActivity.this).put(
										"login_name",
										loginresult.getResult().getLoginName());
								ACache.get(RegisterPSActivity.this).put(
										"login_pwd", password);
								// Receivers on other screens registered for this action react too,
								// and this activity's own receiver also calls finish.
								lbm.sendBroadcast(new Intent(
										"com.login.success"));
								finish();
							} else {
								Toast.makeText(
										RegisterPSActivity.this,
										R.string.request_login_pwd_error,
										Toast.LENGTH_LONG).show();
							}
						}
					}

					// Network and server errors are ignored, so a failed login leaves the screen
					// as it was with no message.
					@Override
					public void onErrorResponse(int actionId, VolleyError e) {

					}

					@Override
					public void onError(int actionId, Object obj) {

					}
				}));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView; without it the manager would keep a reference
		// to the destroyed activity.
		lbm.unregisterReceiver(receiver);
	}

}
