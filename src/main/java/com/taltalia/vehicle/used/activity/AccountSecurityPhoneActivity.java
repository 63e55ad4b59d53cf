/*
 * Changes the logged-in member's bound mobile number in three steps. First it requests an SMS code
 * for the typed number, with a 60-second countdown locking the button. Then it validates the input
 * on the device against the number and code that were sent. Finally it asks the server how many
 * records already hold that number and submits the change only when the count is zero. Network
 * calls run on background threads and post to a main-thread handler: what=1 carries the count and
 * what=2 carries the modify result. On success the new number is saved to the shared login info
 * and the screen closes.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.FormatTool;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.umeng.analytics.MobclickAgent;

/**
 * Suppresses lint's warning for the anonymous Handler subclass below, which keeps an implicit
 * reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class AccountSecurityPhoneActivity extends Activity implements
		OnClickListener {
	EditText mEdtPhone, mEdtAuthCode;
	private Button btnCheckcode;// 验证码
	// 验证码计时类
	private TimeCount time;
	/**
	 * Written by the SMS worker thread and read on the UI thread in checkValue. It stays null
	 * until the reply arrives, so submitting before then fails as a code mismatch.
	 */
	private String smsCode;

	/**
	 * Captured when a code is requested. Every later step uses this value, not the field's current
	 * text.
	 */
	private String phone;

	// 定义控制焦点变化的imageview
	ImageView mImgPhonef, mImgPhone, mImgAuthCodef, mImgAuthCode;

	private Button xg_tj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_vip_accountsecurity_phone);

		Button btn = (Button) findViewById(R.id.title_bar_back_button100);
		btn.setText(getIntent().getStringExtra("title"));
		btn.setOnClickListener(this);
		// 验证码

		btnCheckcode = (Button) findViewById(R.id.btn_checkcode_person);
		btnCheckcode.setOnClickListener(this);
		mEdtPhone = (EditText) findViewById(R.id.phone);
		mEdtPhone.setText(getIntent().getStringExtra("phone"));
		mEdtAuthCode = (EditText) findViewById(R.id.authcode);

		// 焦点变化
		mImgPhonef = (ImageView) findViewById(R.id.imgphonef);
		mImgPhone = ((ImageView) findViewById(R.id.imgphone));
		mImgAuthCodef = ((ImageView) findViewById(R.id.imgauthcodef));
		mImgAuthCode = ((ImageView) findViewById(R.id.imgauthcode));
		mEdtPhone.setOnFocusChangeListener(new myEditFocusChangeListener());
		mEdtAuthCode
				.setOnFocusChangeListener(new myEditFocusChangeListener());
		xg_tj = (Button) findViewById(R.id.xg_tj);
		xg_tj.setOnClickListener(this);

		// Runs 60000 ms in 1000 ms ticks, giving about sixty label updates before the button
		// unlocks.
		time = new TimeCount(60000, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_button100:// 标题栏返回按钮
			finish();
			break;
		case R.id.btn_checkcode_person:
			phone = mEdtPhone.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "手机号码为空", Toast.LENGTH_SHORT).show();
			} else {
				// Clicks are blocked before the request starts. Only the timer's onFinish makes
				// the button clickable again.
				btnCheckcode.setClickable(false);
				getCheckcode();
				time.start();
			}
			break;
		case R.id.xg_tj:

			if (checkValue()) {
				 getPropertyCount();
			}
			break;
		default:
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The count is the Integer parsed from the server string on the worker thread.
				int count = (Integer) msg.obj;
				// The progress dialog from getPropertyCount stays open through modifyPhone when
				// the count is zero, and closes in case 2.
				if (count > 0) {
					// 持有号码的车源大于0，则提示
					DialogUtil.dismissProgress();
					// 该号码已被绑定，请重新填写手机号！
					ToastUtil.showToast(
									AccountSecurityPhoneActivity.this,
									"该号码已被绑定，请重新填写手机号");
				} else {
					// 修改手机号
					modifyPhone();
				}
				break;
			case 2:
				DialogUtil.dismissProgress();
				// The string "0" from HttpRequest.Modify counts as success; any other value shows
				// the failure toast.
				if (((String) msg.obj).equals("0")) {
					Toast.makeText(
							AccountSecurityPhoneActivity.this,
							"修改手机号成功", Toast.LENGTH_SHORT).show();
					// Saving the new number means a later checkValue run compares against it as
					// the current phone.
					CYSharedUtil.saveLoginPhoneInfo(phone);
					finish();
				} else {
					Toast.makeText(
							AccountSecurityPhoneActivity.this,
							"修改手机号失败", Toast.LENGTH_SHORT).show();
				}
			default:
				break;
			}
		};
	};

	private void getCheckcode() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// sendSms blocks this worker thread and returns the code, which is kept for
				// comparison on the device.
				smsCode = new CYHttpHelper().sendSms(
						AccountSecurityPhoneActivity.this, phone);
			}
		}).start();
	}

	/**
	 * 判断输入的值是否符合要求
	 * 
	 * @return
	 */
	private boolean checkValue() {
		String inputPhone = mEdtPhone.getText().toString();
		if (TextUtils.isEmpty(inputPhone)) {
			ToastUtil.showToast(this, "请输入手机号");
			return false;
		}
		// If the code was sent to number A and the field now holds B, submission stops. A code can
		// only verify the number it was sent to.
		if (phone == null || !inputPhone.equals(phone)) {
			ToastUtil.showToast(this, "手机号码与获取验证码的号码不一致");
			return false;
		}
		if (!PatternUtil.isValidMobilePhone(phone)) {
			ToastUtil.showToast(this, "手机号格式不正确");
			return false;
		}
		// 判断修改手机号和原手机好是否一致
		if (phone.equals(CYSharedUtil.getLoginIdInfo().getPhone())) {
			// The new number equals the stored login phone, so validation stops here without any
			// request or message.
			return false;
		}

		String checkcode = mEdtAuthCode.getText().toString().trim();
		if (TextUtils.isEmpty(checkcode)) {
			ToastUtil.showToast(this, "请输入验证码");
			return false;
		}
		// checkcode is non-empty at this point, so calling equals on it is safe even while smsCode
		// is still null.
		if (!checkcode.equals(smsCode)) {
			ToastUtil.showLongToast(this, "验证码输入错误");
			return false;
		}
		return true;
	}

	/**
	 * 判断该手机号码是否已经绑定了车源
	 */
	private void getPropertyCount() {
		// The worker thread is handed to DialogUtil.showProgress rather than started here; its
		// result reaches the handler as what=1.
		DialogUtil.showProgress(this, (new Thread(new Runnable() {

			@Override
			public void run() {
				// Integer.valueOf parses the server's reply string into the count checked in case
				// 1.
				HandlerUtil.sendMessage(handler, 1,
						Integer.valueOf(new CYHttpHelper().checkProperty("sjhm", phone,
								CYSharedUtil.getLoginIdInfo().getId())));
			}
		})));
	}

	/**
	 * 修改手机号码
	 */
	private void modifyPhone() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new HttpRequest().Modify(phone);
				// The raw result string is posted as what=2 and judged on the main thread.
				HandlerUtil.sendMessage(handler, 2,
						result);
			}
		}).start();
	}

	/**
	 * On gaining focus, the focused field's icon pair shows its f variant and the other pair shows
	 * its plain one. Losing focus changes nothing.
	 */
	class myEditFocusChangeListener implements OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			switch (v.getId()) {
			case R.id.phone:
				if (hasFocus) {
					mImgPhone.setVisibility(View.GONE);
					mImgPhonef.setVisibility(View.VISIBLE);
					mImgAuthCodef.setVisibility(View.GONE);
					mImgAuthCode.setVisibility(View.VISIBLE);

				}
				break;
			case R.id.authcode:
				if (hasFocus) {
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

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Restores the label and clickability so the user can request a new code.
			btnCheckcode.setText("重新验证");
			btnCheckcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Re-asserts the disabled state each tick. FormatTool.yanzhenma turns the remaining
			// milliseconds into the label text.
			btnCheckcode.setClickable(false);
			btnCheckcode.setText(FormatTool.yanzhenma(millisUntilFinished));
		}
	}

	@Override
	protected void onPause() {
		// Pairs with the analytics onResume call below so the session timing matches this screen's
		// visible period.
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops tick and finish callbacks from touching this activity's
		// button after it is destroyed.
		time.cancel();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
