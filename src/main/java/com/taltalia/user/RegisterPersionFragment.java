/*
 * Registers a personal account with a real name, a password and a phone number verified by an SMS
 * code. Requesting a code first counts existing personal members with that phone, and only a zero
 * count starts the countdown and sends the SMS. Submit checks the form in order, compares the
 * typed code with the one the SMS response returned, and saves the person. Every response comes
 * back through onSuccess, onError or onErrorResponse by action id, and the code and phone fields
 * carry state from the code step to submit. On success it opens RegisterPSActivity with the phone,
 * password and new person id, then finishes the host activity.
 */
package com.taltalia.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.user.model.RegisterResult;
import com.taltalia.user.model.SendMsgResult;
import com.zf.qqcy.dataService.common.constants.StringConstants;

import java.util.HashMap;

/**
 * 个人注册
 */
public class RegisterPersionFragment extends BaseFragment {

	private View rootView;
	private EditText etRealName;
	private EditText etPhone;
	private EditText etPwd;
	private EditText etConfirmPwd;
	private EditText etCode;
	private TextView evGetCode;
	private TextView tvSubmit;
	/**
	 * Code taken from the SMS response; an empty value means no code is held, and submit refuses
	 * to continue.
	 */
	private String code = "";
	/**
	 * Trimmed number the code was requested for; it is also the value sent as the phone when
	 * saving.
	 */
	private String phone = "";
	/**
	 * Action ids used by the response callbacks to tell the three requests apart.
	 */
	private final int REQUEST_CODE_FINDMEMBERBYPHONE = 1001;
	private final int REQUEST_CODE_SENDVALIDATESMS = 1002;
	private final int REQUEST_CODE_SAVEPERSON = 1003;
	/**
	 * Stored at submit time so the success branch can pass the password on to the next screen.
	 */
	private String name = "", password = "";

	public static RegisterPersionFragment newInstance() {
		RegisterPersionFragment fragment = new RegisterPersionFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_member_register_person,
				container, false);

		initView();
		return rootView;
	}

	private void initView() {
		etPhone = (EditText) rootView.findViewById(R.id.etPhone);
		etPwd = (EditText) rootView.findViewById(R.id.etPwd);
		etConfirmPwd = (EditText) rootView.findViewById(R.id.etConfirmPwd);
		etCode = (EditText) rootView.findViewById(R.id.etCode);
		etRealName = (EditText) rootView.findViewById(R.id.etRealName);
		evGetCode = (TextView) rootView.findViewById(R.id.evGetCode);
		tvSubmit = (TextView) rootView.findViewById(R.id.tvSubmit);
		evGetCode.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);

	}

	// 获取验证码
	private void sendCode() {
		if (!PatternUtil.isValidMobilePhone(etPhone.getText().toString()
				.trim())) {
			Toast.makeText(getActivity(), R.string.err_msg_phone,
					Toast.LENGTH_SHORT).show();
			return;
		}

		DialogUtil.showProgress(getActivity(), "获取中...");
		// Clearing the code before the lookup means a pending or failed request leaves submit
		// blocked.
		code = "";
		phone = etPhone.getText().toString().trim();
		// Step one of requesting a code: counts existing personal members with this phone number;
		// onSuccess decides whether the SMS is sent.
		addReqeust(MemberMobileImp.findCountByPhoneNumber(phone,StringConstants.member_person.name(),REQUEST_CODE_FINDMEMBERBYPHONE,this));

	}

	// 提交
	private void setSubmit() {

		// Each check returns on its first failure, so the name, password, confirmation,
		// code-request and code checks are reported one at a time in that order.
		if (TextUtils.isEmpty(etRealName.getText().toString().trim())) {
			Toast.makeText(getActivity(), "请输入真实姓名", Toast.LENGTH_SHORT).show();
			return;
		}

		if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
			Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_LONG).show();
			return;
		}
		if (TextUtils.isEmpty(etConfirmPwd.getText().toString().trim())) {
			Toast.makeText(getActivity(), "请确认密码", Toast.LENGTH_LONG).show();
			return;
		}

		if (!PatternUtil.isValidPassword(etPwd.getText().toString().trim())) {
			Toast.makeText(getActivity(), "密码由6至50位数字或英文字母组成",
					Toast.LENGTH_LONG).show();
			return;
		}
		if (!etPwd.getText()
				.toString()
				.trim()
				.equals(etConfirmPwd.getText().toString().trim())) {
			Toast.makeText(getActivity(), "两次输入密码不一致，请重新输入",
					Toast.LENGTH_LONG).show();
			return;
		}
		// Uses the untrimmed field text against the trimmed stored number, so any change to the
		// field, spaces included, requires a new code.
		if (!etPhone.getText().toString().equals(phone)
				|| TextUtils.isEmpty(code)) {
			Toast.makeText(getActivity(), "请获取验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
			Toast.makeText(getActivity(), "请填写验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!etCode.getText().toString().trim().equals(code)) {
			Toast.makeText(getActivity(), "请填写正确的验证码", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		DialogUtil.showProgress(getActivity(), "提交中...");
		name = phone;
		password = etPwd.getText().toString().trim();
		String type=StringConstants.member_person.name();
		// Saves with the trimmed phone, password and real name; the response is handled in the
		// REQUEST_CODE_SAVEPERSON branch.
		addReqeust(MemberMobileImp.savePerson(phone,etPwd.getText().toString().trim(),etRealName.getText().toString().trim(),REQUEST_CODE_SAVEPERSON,this));
	}

	@Override
	public void onSuccess(int actionId, Object obj) {
		super.onSuccess(actionId, obj);
		if (actionId == REQUEST_CODE_FINDMEMBERBYPHONE) { // 根据手机号码查询
			// The count is read as text and parsed, so a "0" value takes the else branch that
			// starts the countdown and sends the SMS.
			if(Integer.parseInt(((HashMap)obj).get("value").toString())>0){
				DialogUtil.dismissProgress();
				Toast.makeText(getActivity(), "手机号码已被注册！", Toast.LENGTH_LONG)
				.show();
			}else{
				// The countdown starts before the SMS request, so if that request fails the button
				// stays disabled until the 60 seconds run out.
				timer.start();
				evGetCode.setEnabled(false);
				addReqeust(MemberMobileImp.sendValidateSms(phone,
						REQUEST_CODE_SENDVALIDATESMS, this));
			}
		} else if (actionId == REQUEST_CODE_SENDVALIDATESMS) { // 发送验证码
			DialogUtil.dismissProgress();
			SendMsgResult save = (SendMsgResult) obj;
			// The progress dialog shown by sendCode stays up across both requests and is dismissed
			// only here or on an error.
			code = save.getContent();
		} else if (actionId == REQUEST_CODE_SAVEPERSON) { // 提交
			RegisterResult regissterresult = (RegisterResult) obj;
			DialogUtil.dismissProgress();
			Intent intent = new Intent();
			intent.putExtra("phone", phone);
			intent.putExtra("password", password);
			// The id of the saved person becomes personId, which RegisterPSActivity forwards when
			// a company is added.
			intent.putExtra("personId", regissterresult.getResult().getId());
			intent.setClass(getActivity(), RegisterPSActivity.class);
			startActivity(intent);
			// Finishing the host activity means going back from the success screen does not return
			// to this form.
			getActivity().finish();// 页面销毁

		}
	}

	/**
	 * Counts down 60 seconds in 1-second ticks, showing the seconds left on the button and
	 * re-enabling it when finished.
	 */
	private CountDownTimer timer = new CountDownTimer(60000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			evGetCode.setText((millisUntilFinished / 1000) + "秒");
		}

		@Override
		public void onFinish() {
			evGetCode.setEnabled(true);
			evGetCode.setText("获取验证码");
		}
	};

	@Override
	public void onErrorResponse(int actionId, VolleyError e) {
		super.onErrorResponse(actionId, e);
		// Progress is dismissed for every failed request; only a failed save also shows a message.
		DialogUtil.dismissProgress();
		if (actionId == REQUEST_CODE_FINDMEMBERBYPHONE
				|| actionId == REQUEST_CODE_SENDVALIDATESMS) {
			code = "";
		} else if (actionId == REQUEST_CODE_SAVEPERSON) {
			Toast.makeText(getActivity(), R.string.request_error,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(int actionId, Object obj) {
		super.onError(actionId, obj);
		if (actionId == REQUEST_CODE_FINDMEMBERBYPHONE
				|| actionId == REQUEST_CODE_SENDVALIDATESMS) {
			// A failure on the phone lookup or the SMS drops the code, so submit requires a new
			// code request.
			DialogUtil.dismissProgress();
			code = "";
		} else if (actionId == REQUEST_CODE_SAVEPERSON) {
			DialogUtil.dismissProgress();
			// Error payloads for the save request are read as RegisterResult, and its message is
			// shown to the user.
			RegisterResult registerResult=(RegisterResult)obj;
			Toast.makeText(getActivity(), registerResult.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Routes the two clickable views registered in initView to their handlers.
		switch (v.getId()) {
		case R.id.evGetCode:
			sendCode();
			break;
		case R.id.tvSubmit:
			setSubmit();
			break;
		default:
			break;
		}
	}
}
