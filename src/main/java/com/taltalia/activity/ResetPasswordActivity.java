/*
 * Lets the user choose whether to change a business or a personal account password by opening
 * ChangePasswordActivity with an "mt" extra of member_business or member_person. Both launches use
 * request_changeps. A RESULT_OK reply for that code closes this screen too, so a successful change
 * goes straight back past it.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.taltalia.R;
import com.taltalia.qinxin.util.IntentUtil;

/**
 * 处理个人和企业密码修改页授权处
 */
public class ResetPasswordActivity extends Activity implements View.OnClickListener{
	/**Views*/
	private Button btn_back;
	private Button btn_company;
	private Button btn_person;
	/**What*/
	private int request_changeps = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		init();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes, or a cancelled result, leave this screen open.
		if(requestCode == request_changeps && resultCode == RESULT_OK){
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void init(){
		btn_back = (Button)findViewById(R.id.title_bar_back_button1);
		btn_company = (Button)findViewById(R.id.btn_company);
		btn_person = (Button)findViewById(R.id.btn_person);
		
		btn_back.setText(getString(R.string.login));
		
		btn_back.setOnClickListener(this);
		btn_company.setOnClickListener(this);
		btn_person.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// A fresh bundle per click carries only the "mt" value for the chosen account type.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.title_bar_back_button1:
			finish();
			break;
		case R.id.btn_company:
			bundle.putString("mt", "member_business");
			IntentUtil.gotoActivityForResult(ResetPasswordActivity.this, ChangePasswordActivity.class, bundle, request_changeps);
			break;
		case R.id.btn_person:
			bundle.putString("mt", "member_person");
			IntentUtil.gotoActivityForResult(ResetPasswordActivity.this, ChangePasswordActivity.class, bundle, request_changeps);
			break;
		default:
			break;
		}
	}
	
	
}
