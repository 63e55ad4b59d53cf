/*
 * Lets a logged-in member change their password. The old password must be non-empty, and the new
 * one must be 6 to 12 characters and typed the same way twice. It then sends the old password, the
 * new password and the stored login id through CYHttpHelper and reads a JSON reply. A progress
 * dialog covers the request and is dismissed in both the success and failure callbacks. On code
 * "1" the screen sets result 1002 and finishes; any other code shows the server's message and
 * keeps the screen open. A shared focus listener toggles paired icons to mark which of the three
 * fields is active.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * 账户安全修改密码界面
 *
 */
public class AccountSecurityPasswordActivity extends Activity implements OnClickListener{

	private String memberId ;
	private Button ChangePasswordBtn;
	EditText mOldPassword;
	EditText mNewPassword;
	EditText mNewPasswordagain;
	ImageView mImgPhonef, mImgPhone,mImgAuthCodef,mImgAuthCode,oldPassbg1,oldPassbg2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_vip_accountsecurity_password);
		
		memberId = getIntent().getStringExtra("memberId");
		
		CYUtil.initThreadSetting();
		Button btn = (Button) findViewById(R.id.title_bar_back_button100);
		// The caller supplies the back button's label through the "title" extra.
		btn.setText(getIntent().getStringExtra("title"));
		btn.setOnClickListener(this);

		mOldPassword = (EditText)findViewById(R.id.oldpassword);
		oldPassbg1= ((ImageView) findViewById(R.id.oldPassbg1));
		oldPassbg2= ((ImageView) findViewById(R.id.oldPassbg2));
		mImgPhonef = ((ImageView) findViewById(R.id.imgphonef));
		mImgPhone = ((ImageView) findViewById(R.id.imgphone));
		mImgAuthCodef = ((ImageView) findViewById(R.id.imgauthcodef));
		mImgAuthCode = ((ImageView) findViewById(R.id.imgauthcode));
		mNewPassword = (EditText)findViewById(R.id.newpassword);
		mNewPasswordagain = (EditText)findViewById(R.id.newpasswordagain);
		
		ChangePasswordBtn=(Button) findViewById(R.id.changepasswordbtn);
		ChangePasswordBtn.setOnClickListener(this);
		
		mOldPassword.setOnFocusChangeListener(new myEditFocusChangeListener());
		mNewPassword.setOnFocusChangeListener(new myEditFocusChangeListener());
		mNewPasswordagain.setOnFocusChangeListener(new myEditFocusChangeListener());
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_button100:// 标题栏返回按钮
			finish();
			break;
		case R.id.changepasswordbtn:
			// Only the old password is trimmed. The new passwords are used as typed, so spaces
			// count toward the length limit and must match exactly.
			String oldpassword = mOldPassword.getText().toString().trim();
			if (oldpassword.length() == 0) {
				Toast.makeText(this, "请输入旧密码", Toast.LENGTH_LONG).show();
				break;
			}
			// Length is checked before the two entries are compared. For example, "abc12" (5) and
			// a 13-character entry are both rejected for length, even if the two fields differ;
			// "abc123" (6) passes on to the match check.
			if(mNewPassword.getText().toString().length()<6||mNewPassword.getText().toString().length()>12){
				ToastUtil.showToast(this, "新密码长度不能小于6位大于12位");
			} else if (mNewPassword.getText().toString()
					.equals(mNewPasswordagain.getText().toString())) {

				String passwordtwo = mNewPassword.getText().toString();
				DialogUtil.showProgress(this,"数据提交中...");
				// Argument order is old password, new password, then the id from the stored login
				// info.
				new CYHttpHelper().updatePassword(this,oldpassword,
						passwordtwo, CYSharedUtil.getLoginIdInfo().getId(),
						new AsyncHttpResponseHandler() {

							@Override
							public void onSuccess(int arg0,
									Header[] arg1, byte[] arg2) {
								DialogUtil.dismissProgress();
								// The response bytes are decoded with the platform default charset
								// before JSON parsing.
								String str = new String(arg2);
								try {
									JSONObject rootObj = new JSONObject(str);
									// getString also turns a numeric 1 into "1", so either JSON
									// form counts as success.
									if(rootObj.getString("code").equals("1")){
										Toast.makeText(
												AccountSecurityPasswordActivity.this,
												rootObj.getString("message"),
												Toast.LENGTH_LONG).show();
										// Result code 1002 tells the launching activity the change
										// succeeded; failures leave the result unset.
										setResult(1002);
										finish();
									}else{
										Toast.makeText(
												AccountSecurityPasswordActivity.this,
												rootObj.getString("message"),
												Toast.LENGTH_LONG).show();
									}
								} catch (JSONException e) {
									// The dialog was already dismissed above, so a malformed reply
									// only prints the error and leaves the screen usable.
									e.printStackTrace();
								}
							}
							@Override
							public void onFailure(int arg0,
									Header[] arg1, byte[] arg2,
									Throwable arg3) {
								// A transport failure shows a generic retry message instead of any
								// server text.
								DialogUtil.dismissProgress();
								Toast.makeText(
										AccountSecurityPasswordActivity.this,
										"修改失败,请重试！",
										Toast.LENGTH_LONG)
										.show();
							}
						});
			} else {
				Toast.makeText(this, "密码输入不一致", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	
/**
 * This is an inner (non-static) class so it can reach the activity's image views. Each field maps
 * to one icon pair: old password to oldPassbg1/2, new password to mImgPhonef/mImgPhone, repeat to
 * mImgAuthCodef/mImgAuthCode.
 */
class myEditFocusChangeListener implements OnFocusChangeListener{

		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			switch (v.getId()) {
			case R.id.oldpassword:
				// Only gaining focus changes anything. The focused field's pair shows its first
				// variant and the other two pairs show their second.
				if(hasFocus){
					oldPassbg1.setVisibility(View.VISIBLE);
					oldPassbg2.setVisibility(View.GONE);
					mImgPhonef.setVisibility(View.GONE);
					mImgPhone.setVisibility(View.VISIBLE);
					mImgAuthCodef.setVisibility(View.GONE);
					mImgAuthCode.setVisibility(View.VISIBLE);

				}
				break;
			case R.id.newpassword:
				if(hasFocus){
					oldPassbg1.setVisibility(View.GONE);
					oldPassbg2.setVisibility(View.VISIBLE);
					mImgPhonef.setVisibility(View.VISIBLE);
					mImgPhone.setVisibility(View.GONE);
					mImgAuthCodef.setVisibility(View.GONE);
					mImgAuthCode.setVisibility(View.VISIBLE);

				}
				break;
			
			case R.id.newpasswordagain:
				if(hasFocus){
					oldPassbg1.setVisibility(View.GONE);
					oldPassbg2.setVisibility(View.VISIBLE);
					mImgPhonef.setVisibility(View.GONE);
					mImgPhone.setVisibility(View.VISIBLE);
					mImgAuthCodef.setVisibility(View.VISIBLE);
					mImgAuthCode.setVisibility(View.GONE);

				}
				break;
	
			default:
				break;

			}
		}
	}
	
}
