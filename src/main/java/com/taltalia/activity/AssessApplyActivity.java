/*
 * Collects a car name, an applicant name and a phone number for an appraisal request, then sends
 * them without a login. Tapping the car label opens a picker activity, and its result fills that
 * label. Submitting validates the name and phone, then calls CYHttpHelper with a ResponseHandler.
 * That handler asks CYHttpUtil to read the reply and closes the screen only on success.
 */
package com.taltalia.activity;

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
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.util.CYLog;

import org.apache.http.Header;

/**
 * 车辆专业评估Activity 
 */
public class AssessApplyActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Request code that onActivityResult matches to know the reply came from the car picker.
	 */
	final int REQUESTCODE = 89757;
	Context mContext;
	TextView mCarName;
	EditText mUserName,mPhone;
	Button mSubmit;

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
		
		TextView mTitle = (TextView) findViewById(R.id.modules_name_textView1);
		mTitle.setText("车辆专业评估");
		this.findViewById(R.id.title_bar_back_button1).setOnClickListener(this);
		this.findViewById(R.id.btn_submit).setOnClickListener(this);
		this.mCarName.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.title_bar_back_button1:
			finish();
			break;
		case R.id.btn_submit:
			// checkData looks only at name and phone; the car name is sent exactly as the label
			// shows it.
			if(this.checkData(this.mUserName.getText().toString(), this.mPhone.getText().toString())){
				Toast.makeText(mContext, "正在提交申请...", Toast.LENGTH_SHORT).show();
				CYHttpHelper cyHttpHelper = new CYHttpHelper();
				cyHttpHelper.anonymousApplyAppraise(this.mCarName.getText().toString(), this.mUserName.getText().toString(), this.mPhone.getText().toString(), new ResponseHandler());
			}
			break;
		case R.id.select_carName:
			intent = new Intent().setClass(mContext, ReleaseDetailsCxListFirstFloor.class);
			startActivityForResult(intent, REQUESTCODE);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUESTCODE && RESULT_OK == resultCode) {
			// The picker returns the full car name under the key named by this string resource.
			String carname = data.getStringExtra(getString(R.string.intent_key_car_fullname));
			this.mCarName.setText(carname); 
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	public boolean checkData(String userName,String phone){
		boolean flag = false;
		if (TextUtils.isEmpty(userName)) {
			Toast.makeText(mContext, "申请人不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(phone)) {
			Toast.makeText(mContext, "联系电话不能为空", Toast.LENGTH_SHORT).show();
		} else {
			flag = true;
		}
		return flag;
	}
	/**
	 * Its callbacks show toasts and may call finish, so they must be delivered on the UI thread.
	 */
	class ResponseHandler extends AsyncHttpResponseHandler{

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			Toast.makeText(mContext, "网络异常，请重试！", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			CYLog.i("QQCY", "车辆专业评估申请：" + new String(responseBody));
			CYHttpUtil cyHttpUtil = new CYHttpUtil();
			// An HTTP success is not enough; the body's own result code decides between success
			// and failure.
			boolean result = cyHttpUtil.parseResponseCodeResult(new String(responseBody));
			if (result) {
				Toast.makeText(mContext, "申请成功！", Toast.LENGTH_SHORT).show();
				finish();
			}else {
				Toast.makeText(mContext, "申请失败，请重试！", Toast.LENGTH_SHORT).show();
			}
		}
		
	}

}
