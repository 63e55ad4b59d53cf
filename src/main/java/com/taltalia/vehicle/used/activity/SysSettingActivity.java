/*
 * Settings screen with an account-security entry, a logout entry and a back button, all handled by
 * one onClick switch on the view id. Logout clears the stored login info and login id, writes
 * false to the is-logged-in flag in the private user-info preferences, and closes the screen.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.taltalia.R;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.shared.CYSharedUtil;

public class SysSettingActivity extends Activity implements View.OnClickListener {
	Context mContext;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sys_setting);
		mContext = this;
		
		findViewById(R.id.relativeLayout01).setOnClickListener(this);
		findViewById(R.id.relativeLayout04).setOnClickListener(this);
		Button backBtn = (Button)this.findViewById(R.id.title_bar_back_button100);
		backBtn.setText("设置");
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 账户安全
		case R.id.relativeLayout01:
			Intent intent = new Intent(mContext, ThreeLevelListActivity.class);
			// 布局的号
			intent.putExtra("srcID", 5);
			// 标题
			intent.putExtra("title", "账户安全");
			startActivity(intent);
			break;
		// 退出当前账号
		case R.id.relativeLayout04:
			// Clearing the stored login and setting the flag both come before finish, so the next
			// screen sees the user as logged out.
			CYSharedUtil.cleanLoginInfo();
			CYSharedUtil.cleanLoginId();
			SpUtil spUtil = SpUtil.getSpUtil(
					getString(R.string.spkey_file_userinfo),
					Context.MODE_PRIVATE);
			spUtil.putSPValue(getString(R.string.spkey_value_islogin),
					false);
			finish();
			break;
		// 返回
		case R.id.title_bar_back_button100:
			finish();
			break;
			
		}
	}
}
