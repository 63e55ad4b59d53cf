/*
 * Links an email address to the logged-in account. The intent supplies the back-button label and,
 * when the "is_releate" extra is true, the address already linked. Submit runs checkValue, which
 * stores the accepted input in email, and then sendEmai. sendEmai sends that address with the
 * login member type and id through CYHttpHelper.updateEmail. A JSON code of "1" shows the server
 * message and closes the screen; any other code shows the message and stays.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DialogUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RelevanceQinXin extends Activity implements View.OnClickListener {
	Context mContext;
	ImageView mImgPhone, mImgPhonef;
	private EditText GL_Qinxin;
	private Button GL_submit;
	/**
	 * email starts as the linked address from the intent and is replaced by checkValue with the
	 * input it accepts, which is the value sendEmai sends.
	 */
	private String email,memberId;
	private TextView txt_tips;
	private boolean is_relate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_vip_accountsecurity_mail);
		init();
	}

	/**
	 * 初始化变量的方法
	 */
	public void init() {
		mContext = this;
		Button backBtn = (Button) findViewById(R.id.title_bar_back_button100);
		backBtn.setText(getIntent().getStringExtra("title"));
		backBtn.setOnClickListener(this);
		// Defaults to false. Only when true is the linked address read and prefilled, with a hint
		// that relinking needs activation.
		is_relate = getIntent().getBooleanExtra("is_releate", false);
		if (is_relate) {
			email = getIntent().getStringExtra("email");
		}
		memberId = getIntent().getStringExtra("memberId");
		mImgPhonef = (ImageView) findViewById(R.id.imgphonef);
		mImgPhone = (ImageView) findViewById(R.id.imgphone);
		GL_Qinxin = (EditText) findViewById(R.id.GL_Qinxin);
		GL_Qinxin.setOnFocusChangeListener(new myEditFocusChangeListener());
		txt_tips = (TextView) findViewById(R.id.txt_tips);
		if (is_relate) {
			GL_Qinxin.setText(email);
			txt_tips.setText("已关联邮箱，重新关联需激活");
		}

		GL_submit = (Button) findViewById(R.id.GL_submit);
		GL_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String email_edit = GL_Qinxin.getText().toString();
				if (checkValue(email_edit)) {
					sendEmai();
				}
			}
		});
	}
	/**
	 * 验证邮箱是否有效
	 */
	private boolean checkValue(String email_edit) {
		if (TextUtils.isEmpty(email_edit)) {
			Toast.makeText(mContext, "邮箱输入不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!CYUtil.isEmail(email_edit)) {
			Toast.makeText(mContext, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (is_relate && email_edit.equals(email)) {
			return false;
		}
		// Storing the input here is how sendEmai gets the address to send.
		email = email_edit;
		return true;
	}
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// obj must be an Integer count. A count above zero means the address is already bound,
			// so the progress dialog is dismissed and a toast is shown. Zero sends the email.
			case 1:
				int count = (Integer) msg.obj;
				if (count>0) {
					DialogUtil.dismissProgress();
					ToastUtil.showToast(RelevanceQinXin.this, "该邮箱已被绑定，请重新输入邮箱");
				} else {
					sendEmai();
				}
				break;
			// The string "0" means the mail was sent: RESULT_OK is set and the screen closes. Any
			// other value shows a failure toast.
			case 2:
				DialogUtil.dismissProgress();
				String result_email = (String) msg.obj;
				if (result_email.equals("0")) {
					Toast.makeText(mContext, "邮件发送成功，请登陆您的邮箱激活验证邮件", Toast.LENGTH_LONG).show();
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					ToastUtil.showToast(mContext, "邮件发送失败，请重新提交发送！");
				}
				break;

			default:
				break;
			}
		};
	};
	/**
	 * 发送邮件
	 */
	private void sendEmai() {
		// Both callbacks dismiss this progress dialog.
		DialogUtil.showProgress(this, "数据提交中...");
		new CYHttpHelper().updateEmail(mContext, email, CYSharedUtil
				.getLoginIdInfo().getMemberType(), CYSharedUtil.getLoginIdInfo().getId(), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				DialogUtil.dismissProgress();
				// The body is decoded with the platform default charset.
				String result = new String(responseBody);
				JSONObject json;
				try {
					json = new JSONObject(result);
					// The code is compared as a string. On "1" the screen finishes without setting
					// a result. A JSON parse error is only printed, after the dialog has already
					// been dismissed.
					if (json.getString("code").equals("1")) {
						
						Toast.makeText(RelevanceQinXin.this,
								json.getString("message"), Toast.LENGTH_LONG).show();
						finish();
					}else{
						Toast.makeText(RelevanceQinXin.this,
								json.getString("message"), Toast.LENGTH_LONG).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Covers network errors and HTTP error statuses and leaves the input in place for
				// a retry.
				DialogUtil.dismissProgress();
				Toast.makeText(RelevanceQinXin.this, "绑定失败,请重试！",
						Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Gaining focus on the email field swaps in the focused icon; losing focus leaves it as is.
	 */
	class myEditFocusChangeListener implements View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			switch (v.getId()) {
			case R.id.GL_Qinxin:
				if (hasFocus) {
					mImgPhonef.setVisibility(View.VISIBLE);
					mImgPhone.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View arg0) {
		// Only the title-bar back button is registered with this listener.
		switch (arg0.getId()) {
		case R.id.title_bar_back_button100:
			finish();
			break;
		default:
			break;
		}
	}

}
