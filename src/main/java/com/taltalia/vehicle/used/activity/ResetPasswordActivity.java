/*
 * Lets the user choose a business or a personal account before changing a password. Each choice
 * opens ChangePasswordActivity with an "mt" extra naming the member type. When that screen returns
 * RESULT_OK, this one closes too.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.taltalia.R;
import com.taltalia.qinxin.util.IntentUtil;

public class ResetPasswordActivity extends Activity implements View.OnClickListener {
	private Button btn_back, btn_company, btn_person;
	/**
	 * Request code 1 is used for both account types, so onActivityResult cannot tell which one was
	 * chosen.
	 */
	private int request_changeps = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelling the password screen returns here, so the user can choose again.
		if (requestCode == request_changeps && resultCode == Activity.RESULT_OK) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void init() {
		btn_back = (Button) findViewById(R.id.title_bar_back_button1);
		btn_company = (Button) findViewById(R.id.btn_company);
		btn_person = (Button) findViewById(R.id.btn_person);
		btn_back.setText(getString(R.string.login));
		btn_back.setOnClickListener(this);
		btn_company.setOnClickListener(this);
		btn_person.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A new bundle is built on each click; only the two account buttons put anything in it.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.title_bar_back_button1:
			finish();
			break;
		case R.id.btn_company:
			bundle.putString("mt", "member_business");
			IntentUtil.gotoActivityForResult(this, ChangePasswordActivity.class, bundle, request_changeps);
			break;
		case R.id.btn_person:
			bundle.putString("mt", "member_person");
			IntentUtil.gotoActivityForResult(this, ChangePasswordActivity.class, bundle, request_changeps);
			break;
		default:
			break;
		}
	}
}
