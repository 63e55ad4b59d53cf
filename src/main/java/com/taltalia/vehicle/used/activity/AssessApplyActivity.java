/*
 * Sends an anonymous assessment request built from a car name, an applicant name and a phone
 * number. The car name is picked on ReleaseDetailsCxListFirstFloor and comes back through
 * onActivityResult under REQUESTCODE. On submit, checkData requires both text fields to be
 * non-empty, then CYHttpHelper sends the request asynchronously. ResponseHandler shows the outcome
 * and closes the screen when CYHttpUtil reports success.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;

import org.apache.http.Header;

public class AssessApplyActivity extends Activity implements android.view.View.OnClickListener {

	Context mContext;
	TextView mCarName;
	EditText mUserName, mPhone;
	Button mSubmit;
	/**
	 * Request code for the car picker; onActivityResult accepts only results tagged with it.
	 */
	final int REQUESTCODE = 89757;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess_apply);
		
		initView();
	}

	private void initView() {
		mContext = this;
		
		mCarName = (TextView) findViewById(R.id.select_carName);
		mUserName = (EditText) findViewById(R.id.edit_name);
		mPhone = (EditText) findViewById(R.id.edit_phone);
		
		((TextView) findViewById(R.id.modules_name_textView1)).setText("车辆专业评估");
		findViewById(R.id.title_bar_back_button1).setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
		
		mCarName.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_bar_back_button1:
			finish();
			break;
		case R.id.select_carName:
			Intent intent = new Intent();
			startActivityForResult(intent.setClass(mContext, ReleaseDetailsCxListFirstFloor.class), REQUESTCODE);
			break;
		case R.id.btn_submit:
			// Only the name and phone are checked, so the request can go out with the car label
			// left unselected.
			if (checkData(mUserName.getText().toString(), mPhone.getText().toString())) {
				Toast.makeText(mContext, "正在提交申请...", Toast.LENGTH_SHORT).show();
				CYHttpHelper helper = new CYHttpHelper();
				helper.anonymousApplyAppraise(mCarName.getText().toString(),
						mUserName.getText().toString(), mPhone.getText().toString(), new ResponseHandler());
			}
			break;

		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker or another request code leaves the current car name unchanged.
		if(requestCode == REQUESTCODE && RESULT_OK == resultCode) { 
			String carname = data.getStringExtra(getString(R.string.intent_key_car_fullname));
			mCarName.setText(carname);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public boolean checkData(String userName, String phone) {
		boolean flag = false;
		
		// The raw text is tested, so a name made only of spaces passes.
		if (TextUtils.isEmpty(userName)) {
			Toast.makeText(mContext, "申请人不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(phone)) {
			Toast.makeText(mContext, "联系电话不能为空", Toast.LENGTH_SHORT).show();
		} else {
			flag = true;
		}
		return flag;
	}

	class ResponseHandler extends AsyncHttpResponseHandler {
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			Toast.makeText(mContext, "网络异常，请重试！", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			CYHttpUtil httpUtil = new CYHttpUtil();
			// The body is decoded with the platform default charset, and CYHttpUtil decides from
			// it whether the request succeeded.
			boolean flag = httpUtil.parseResponseCodeResult(new String(data));
			if (flag) {
				Toast.makeText(mContext, "申请成功！", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(mContext, "申请失败，请重试！", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
