/*
 * Registers a business account in two stages: a verification code is requested by SMS for the
 * contact's phone, then the form is checked locally and a chain of requests runs. Every request
 * passes this fragment as its listener with its own action id, and onSuccess, onError and
 * onErrorResponse branch on that id to start the next request or to end with a toast. The submit
 * chain checks that the business name is unused, saves the company, looks up the business identity
 * id, then opens the success screen with login details and closes the host activity. State is
 * shared between steps in the code, phone and personResult fields, so submit only works after a
 * code response has filled code for the current phone.
 */
package com.taltalia.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.pelnenia.core.modules.entity.dto.wrap.StringValue;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.BaseResult;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.user.model.RegisterResult;
import com.taltalia.user.model.SendMsgResult;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.io.File;
import java.util.HashMap;

public class RegisterBusinessFragment  extends BaseFragment {

	private static final int CAMERA_WITH_DATA = 3023;
	private static final int CROP_PHOTO = 101;
	private static String FileName;
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/CameraCache");
	private File mCacheFile;
	private File mCurrentPhotoFile;

	private View rootView;
	private EditText etBusiness;
	private EditText etContact;
	private EditText etPhone;
	private EditText etCode;
	private TextView evGetCode;
	private TextView tvSubmit;
	/**
	 * Verification code returned by the SMS response; the typed code is compared against it here
	 * on the device, and an empty value means no valid code is held.
	 */
	private String code = "";
	/**
	 * Trimmed phone number the current code was requested for; submit asks for a new code if the
	 * field no longer matches it.
	 */
	private String phone = "";

	/**
	 * Action ids that route each response to its branch in the callbacks; each value must stay
	 * distinct within this fragment.
	 */
	private final int REQUEST_CODE_FINDMEMBERBYHYMC = 1001;
	private final int REQUEST_CODE_FINDMEMBERBYPHONE = 1002;
	private final int REQUEST_CODE_SENDVALIDATESMS = 1003;
	private final int REQUEST_IDENTITYINFO = 1004;
	private final int REQUEST_CODE_SAVECOMPANY = 1005;


	public static RegisterBusinessFragment newInstance() {
		RegisterBusinessFragment fragment = new RegisterBusinessFragment();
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
		rootView = inflater.inflate(R.layout.fragment_member_register_business,
				container, false);

		initView();
		return rootView;
	}

	private void initView() {
		etBusiness = (EditText) rootView.findViewById(R.id.etBusiness);
		etContact = (EditText) rootView.findViewById(R.id.etContact);
		etPhone = (EditText) rootView.findViewById(R.id.etPhone);
		etCode = (EditText) rootView.findViewById(R.id.etCode);
		evGetCode = (TextView) rootView.findViewById(R.id.evGetCode);
		tvSubmit = (TextView) rootView.findViewById(R.id.tvSubmit);
		// Both views pass their clicks to this fragment's onClick, which picks the handler by view
		// id.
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
		// Clears any earlier code first, so a failed or pending request leaves submit blocked
		// until a new response arrives.
		code = "";
		phone = etPhone.getText().toString().trim();
		addReqeust(MemberMobileImp.sendValidateSms(phone,
				REQUEST_CODE_SENDVALIDATESMS, this));

	}

	// 提交
	private void submit() {
		// Checks run in a fixed order and the first failure shows its toast and returns, so only
		// one message is shown per tap.
		if (TextUtils.isEmpty(etBusiness.getText().toString().trim())) {
			Toast.makeText(getActivity(), "请填写企业号！", Toast.LENGTH_SHORT).show();
			return;
		}

		if (!PatternUtil.isValidBusinessName(etBusiness.getText().toString()
				.trim())) {
			Toast.makeText(getActivity(), "只能接受数字、字母、中文！",
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (TextUtils.isEmpty(etContact.getText().toString().trim())) {
			Toast.makeText(getActivity(), "请填写联系人姓名！", Toast.LENGTH_SHORT).show();
			return;
		}

		if (!PatternUtil
				.isValidMobilePhone(etPhone.getText().toString().trim())) {
			Toast.makeText(getActivity(), "请填写正确的手机号码！", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		
		// Compares the raw field text with the trimmed stored phone, so an edited number, or even
		// added spaces, requires a new code.
		if (!etPhone.getText().toString().equals(phone) || TextUtils.isEmpty(code)) {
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
		// First step of the submit chain: counts members whose loginName equals the entered
		// business name; a zero count in the FINDMEMBERBYHYMC branch leads on to saveCompany.
		addReqeust(MemberMobileImp.findCountByPropertyNameNotEqId(REQUEST_CODE_FINDMEMBERBYHYMC,"loginName",etBusiness.getText().toString(),"", this));

	}

	@Override
	public void onSuccess(int actionId, Object obj) {
		super.onSuccess(actionId, obj);
		// Handles a phone-count response: zero starts the countdown and sends the SMS; any other
		// count ends with the already-registered message.
		if (actionId == REQUEST_CODE_FINDMEMBERBYPHONE) { // 根据手机号码查询
			HashMap map = (HashMap) obj;
			int result = (Integer) map.get("value");
			if (result == 0) { 
				timer.start();
				evGetCode.setEnabled(false);
				addReqeust(MemberMobileImp.sendValidateSms(phone,
						REQUEST_CODE_SENDVALIDATESMS, this));
			} else {
				DialogUtil.dismissProgress();
				Toast.makeText(getActivity(), "手机号码已被注册！", Toast.LENGTH_LONG)
						.show();
			}
		} else if (actionId == REQUEST_CODE_SENDVALIDATESMS) { // 发送验证码
			DialogUtil.dismissProgress();
			SendMsgResult smsResult=(SendMsgResult)obj;
			code =smsResult.getContent();
			// The countdown and the disabled button begin only after the code arrives, so a failed
			// SMS request leaves the button usable.
			timer.start();
			evGetCode.setEnabled(false);
		} else if (actionId == REQUEST_CODE_SAVECOMPANY) { // 提交
			DialogUtil.dismissProgress();
			RegisterResult save=(RegisterResult)obj;
			// A save response with no person result counts as a failed registration, and the chain
			// stops here.
			if(save.getResult()==null){
				Toast.makeText(getActivity(), "注册失败，请重试",
						Toast.LENGTH_SHORT).show();
				return;
			}
		    // Kept in a field because the identity response that follows carries only the id
		    // string, and addSuccess needs the saved person too.
		    personResult=save.getResult();
		    addReqeust(MemberMobileImp.findMemberIdentityId(save.getResult().getMember().getId(),StringConstants.member_business.name(),REQUEST_IDENTITYINFO,this));
		}else if(actionId==REQUEST_CODE_FINDMEMBERBYHYMC){
			JSONObject jsonObject=(JSONObject)obj;
			if(jsonObject.getInteger("value")==0){
				addReqeust(MemberMobileImp.saveCompany(etBusiness.getText()
						.toString().trim(), etContact.getText().toString()
						.trim(), phone, REQUEST_CODE_SAVECOMPANY, this));
			}else{
				DialogUtil.dismissProgress();
				Toast.makeText(getActivity(), "您输入的企业号已被使用！", Toast.LENGTH_LONG)
				.show();
			}
		}else if(actionId==REQUEST_IDENTITYINFO){
			// If the identity response is null nothing more happens; the progress dialog was
			// already dismissed after the save step.
			StringValue value=(StringValue)obj;
			if(value!=null ){
				// A null identity id is passed on as an empty string rather than null.
				addSuccess(personResult,value.getValue()==null?"":value.getValue());
			}
		}
	}
	
	// 跳转
	private void addSuccess(PersonDto result,String value) {
		// Builds the extras for the success screen from the saved member and the identity id, then
		// replaces the current activity with it.
		Intent intent = new Intent();
		intent.setClass(app.getApplicationContext(),
				AddCompanySuccessActivity.class);
		String showmsg="密码为联系人手机号后6位";
		// The business number and the login name are filled from the same loginName value.
		intent.putExtra("businessNum", result.getMember().getLoginName());
		intent.putExtra("loginname", result.getMember().getLoginName());
		String psd = result.getMember().getSjhm();
		// Keeps everything from index 5 onward, which for an 11-digit number is its last 6 digits,
		// matching showmsg: "13812345678" gives "345678". A number shorter than 5 characters makes
		// substring throw.
		psd = psd.substring(5, psd.length());
		intent.putExtra("password", psd);
		intent.putExtra("businessMemberId", result.getMember().getBusinessMemberId());
		intent.putExtra("businessId", value);
		intent.putExtra("showmsg", showmsg);
		startActivity(intent);
		getActivity().finish();// 返回
	}

	/**
	 * Countdown of 60 seconds with 1-second ticks; the button stays disabled until onFinish
	 * re-enables it and restores its label.
	 */
	private CountDownTimer timer = new CountDownTimer(60000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left, e.g. 42500 ms remaining is shown as 42 followed by the
			// seconds unit.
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
		// Dismisses progress for every failed request, including the name check and identity
		// lookup, which show no message.
		DialogUtil.dismissProgress();
		if (actionId == REQUEST_CODE_FINDMEMBERBYPHONE
				|| actionId == REQUEST_CODE_SENDVALIDATESMS) {
			// Dropping the code on a phone or SMS failure forces the user to request a new one
			// before submitting.
			code = "";
		} else if (actionId == REQUEST_CODE_SAVECOMPANY) {
			Toast.makeText(getActivity(), "注册失败，请重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(int actionId, Object obj) {
		super.onError(actionId, obj);
		DialogUtil.dismissProgress();
		if (actionId == REQUEST_CODE_FINDMEMBERBYPHONE
				|| actionId == REQUEST_CODE_SENDVALIDATESMS) {
			code = "";
		} else if (actionId == REQUEST_CODE_SAVECOMPANY) {
			// Error payloads for the save request are cast to BaseResult, whose message is shown
			// as the toast.
			BaseResult result=(BaseResult)obj;
			Toast.makeText(getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.evGetCode:
			sendCode();
			break;
		case R.id.tvSubmit:
			submit();
			break;
		default:
			break;
		}
	}


	/**
	 * Person saved by the SAVECOMPANY step, read later by the REQUEST_IDENTITYINFO branch.
	 */
	private PersonDto personResult;

}
