/*
 * Drives a three-panel password reset. The user enters a phone number and gets an SMS code, then
 * enters a new password, then sees a success panel. Each network call runs on its own thread and
 * reports back through the handler. A member check triggers the SMS send and the countdown, and a
 * member-id lookup triggers the reset request. The phone captured when the code is requested, the
 * static smsCode and mt from the launching intent carry state between steps, so the code step must
 * come before the reset step.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.FormatTool;
import com.taltalia.vehicle.used.biz.HttpRequest;

public class ChangePasswordActivity extends Activity implements OnClickListener {

	private Button btn_next, btn_getcode, btn_reset;
	private LinearLayout layout_account, layout_reset, layout_success;
	private EditText edit_phonenum, edit_checkcode, edit_ps, edit_ps_again;
	private TextView txt_step2, txt_step3, txt_reset, txt_finish, txt_login;
	private ImageView img_step2, img_step3;

	/**
	 * Set by the SMS thread from what sendSms returns and compared with the typed code. Being
	 * static, it is shared by every instance and stays null until that thread finishes.
	 */
	public static String smsCode;
	/**
	 * phone is captured only when the code button is clicked, so later edits to the field do not
	 * change the number used for the reset. mt comes from the intent extra of the same name and is
	 * passed to both member lookups.
	 */
	private String phone, password, mt;
	private TimeCount time;

	/**
	 * Message codes the handler switches on; each background request posts its result under one of
	 * them.
	 */
	private final int getMember_response = 1;
	private final int getMemberId_response = 2;
	private final int resetPs_response = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword);
		mt = getIntent().getStringExtra("mt");
		init();
	}

	private void init() {
		txt_step2 = (TextView) findViewById(R.id.txt_step2);
		txt_step3 = (TextView) findViewById(R.id.txt_step3);
		img_step2 = (ImageView) findViewById(R.id.img_step2);
		img_step3 = (ImageView) findViewById(R.id.img_step3);
		txt_reset = (TextView) findViewById(R.id.txt_reset);
		txt_finish = (TextView) findViewById(R.id.txt_finish);

		layout_account = (LinearLayout) findViewById(R.id.layout_account);
		layout_reset = (LinearLayout) findViewById(R.id.layout_reset);
		layout_success = (LinearLayout) findViewById(R.id.layout_reset_success);

		edit_phonenum = (EditText) findViewById(R.id.edit_phonenum);
		edit_checkcode = (EditText) findViewById(R.id.edit_checkcode);

		btn_getcode = (Button) findViewById(R.id.btn_getcode);
		btn_next = (Button) findViewById(R.id.btn_next);
		edit_ps = (EditText) findViewById(R.id.edit_ps);
		edit_ps_again = (EditText) findViewById(R.id.edit_ps_again);
		btn_reset = (Button) findViewById(R.id.btn_reset);
		txt_login = (TextView) findViewById(R.id.txt_tologin);

		btn_next.setOnClickListener(this);
		btn_reset.setOnClickListener(this);
		btn_getcode.setOnClickListener(this);
		txt_login.setOnClickListener(this);
		Button btn_back = (Button) findViewById(R.id.title_bar_back_button1);
		btn_back.setText(getString(R.string.resetps_title));
		btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ChangePasswordActivity.this.finish();

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reset:
			// 重置密码
			password = edit_ps.getText().toString().trim();
			String ps_again = edit_ps_again.getText().toString().trim();
			// The member id is looked up only when every password check passes, and that lookup in
			// turn starts the reset.
			if (checkPs(ps_again)) {
				getMemberId();
			}
			break;
		case R.id.btn_getcode:
			// 获取验证码
			phone = edit_phonenum.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.showToast(this, getString(R.string.please_input_phone));
				return;
			}
			if (!PatternUtil.isValidMobilePhone(phone)) {
				ToastUtil.showToast(this, getString(R.string.phone_wrong_tip));
				return;
			}
			checkMember();

			break;
		case R.id.btn_next:
			// 下一步
			String code = edit_checkcode.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				ToastUtil.showToast(this, "请输入验证码");
				return;
			}
			// A match swaps the account panel for the password panel and highlights step two.
			// While smsCode is still null the comparison fails and the error toast shows.
			if (code.equals(smsCode)) {
				layout_account.setVisibility(View.GONE);
				layout_reset.setVisibility(View.VISIBLE);
				img_step2.setBackgroundResource(R.drawable.release_car_resource_title_pressed);
				txt_step2.setTextColor(getResources().getColor(R.color.white));
				txt_reset.setTextColor(getResources().getColor(R.color.blue));
			} else {
				ToastUtil.showToast(this, "验证码错误，请重新输入");
			}

			break;
		case R.id.txt_tologin:
			// 返回登录页
			setResult(RESULT_OK);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Checks run in order: empty password, empty confirmation, pattern, mismatch. The first
	 * failure shows its toast and returns false, so only one message appears per click.
	 */
	private boolean checkPs(String ps_again) {
		boolean flag = false;
		if (TextUtils.isEmpty(password)) {
			ToastUtil.showToast(this, getString(R.string.please_input_password));
		} else if (TextUtils.isEmpty(ps_again)) {
			ToastUtil.showToast(this, "请输入确认密码");
		} else if (!PatternUtil.isValidPassword(password)) {
			ToastUtil.showToast(this, "密码由6至50位数字或英文字母组成");
		} else if (!password.equals(ps_again)) {
			ToastUtil.showToast(this, "两次输入密码不一致，请重新输入");
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 检查该手机是否已经注册
	 */
	private void checkMember() {
		// The progress dialog stays up until the handler receives getMember_response. The result
		// is posted as an Integer so the handler can unbox it.
		DialogUtil.showProgress(this, new Thread(new Runnable() {

			@Override
			public void run() {
				HandlerUtil.sendMessage(handler, getMember_response,
						Integer.valueOf(new HttpRequest().getMember(phone, mt)));
			}
		}));
	}

	/**
	 * 获取验证码
	 */
	private void getcode() {
		// No message is posted; the only output of this thread is the smsCode field.
		new Thread(new Runnable() {

			@Override
			public void run() {
				smsCode = new CYHttpHelper()
						.sendSms(ChangePasswordActivity.this, phone);
			}
		}).start();
	}

	/**
	 * 获取用户id
	 */
	private void getMemberId() {
		// Its progress dialog is not dismissed on success. It stays open through the resetPs
		// request and closes when resetPs_response arrives.
		DialogUtil.showProgress(this, new Thread(new Runnable() {

			@Override
			public void run() {
				HandlerUtil.sendMessage(handler, getMemberId_response,
						new HttpRequest().getMemberId(phone, mt));
			}
		}));
	}

	/**
	 * 重置密码
	 */
	private void resetPs(final String id) {
		// Runs without its own progress call, relying on the dialog left open by getMemberId.
		new Thread(new Runnable() {

			@Override
			public void run() {
				HandlerUtil
						.sendMessage(handler, resetPs_response,
								new HttpRequest().resetPs(id, password));
			}
		}).start();
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may update
	 * views with results posted from the worker threads.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case getMember_response:
				DialogUtil.dismissProgress();
				int code = (Integer) msg.obj;
				// A positive count means the phone belongs to a member. For example, 1 sends the
				// SMS and starts a 60-second countdown ticking once per second, while 0 only shows
				// the not-found toast.
				if (code > 0) {
					getcode();
					time = new TimeCount(60 * 1000, 1000);
					time.start();
				} else {
					ToastUtil.showToast(ChangePasswordActivity.this, "您所输入的手机号用户不存在！");
				}
				break;
			case getMemberId_response:
				String id = (String) msg.obj;
				// An empty id ends the flow here, so this branch must close the dialog itself.
				if (TextUtils.isEmpty(id)) {
					DialogUtil.dismissProgress();
					ToastUtil.showToast(ChangePasswordActivity.this, "重置密码失败，请重试");
					return;
				}
				resetPs(id);
				break;
			case resetPs_response:
				DialogUtil.dismissProgress();
				String result = (String) msg.obj;
				// Only the string 0 counts as success. It hides both input panels, shows the
				// success panel and highlights step three.
				if (result.equals("0")) {
					layout_account.setVisibility(View.GONE);
					layout_reset.setVisibility(View.GONE);
					layout_success.setVisibility(View.VISIBLE);
					img_step3.setBackgroundResource(R.drawable.release_car_resource_title_pressed);
					txt_step3.setTextColor(getResources().getColor(
							R.color.white));
					txt_finish
							.setTextColor(getResources().getColor(R.color.blue));
				} else {
					ToastUtil.showToast(ChangePasswordActivity.this, "重置密码失败");
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 按钮倒计时
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Re-enabling lets the user request a new code, which again goes through the member
			// check.
			btn_getcode.setText("重新验证");
			btn_getcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Disabling on each tick keeps the button unclickable for the whole countdown; it
			// stays clickable only until the first tick fires.
			btn_getcode.setClickable(false);
			btn_getcode
					.setText(FormatTool.yanzhenma(millisUntilFinished));
		}

	}
}
