/*
 * Shows the login form for a user who is not signed in, with links to password recovery and to
 * person or company registration. A login tap checks that both fields are non-empty, opens a
 * progress dialog and sends a member lookup by user name. The reply arrives in onSuccess, onError
 * or onErrorResponse keyed by REQEUST_CODE_LOGIN, and each of these dismisses the dialog. On a
 * match the member and login details go into ACache and a local "com.login.success" broadcast is
 * sent, which UserFragmentCurrent listens for. The recovery and registration screens can return a
 * phone number through onActivityResult, which refills the user name.
 */
package com.taltalia.user;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.EncryptionUtil;
import com.taltalia.common.util.IntentUtil;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.DeleteEditText;
import com.taltalia.user.model.LoginResult;

/**
 * 未登录首页
 */
public class UnLoginFragment extends BaseFragment implements View.OnClickListener {

	private View rootview;
	private static UnLoginFragment unloginFragment;
	/**
	 * The login code is the actionId passed to the member request and matched in the callbacks;
	 * the other two codes are matched only in onActivityResult.
	 */
	private final int REQEUST_CODE_LOGIN = 1002;
	private final int GOTO_CODE_FINDPWD = 1003;
	private final int GOTO_CODE_REGISTER = 1004;
	private TextView mTvLogin;
	private DeleteEditText mTvPwd, mEtUserName;
	private TextView tvWJMM;
	private LinearLayout mTvCompanySign, mTvPersonSign;
	private static Context mcontext;

	// 单例
	public static UnLoginFragment getInstance(Context context) {
		if (unloginFragment == null) {
			unloginFragment = new UnLoginFragment();
		}
		mcontext = context;
		return unloginFragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootview = inflater.inflate(R.layout.fragment_unlogin, null);
		// initView must run before addLisener, because the listeners are set on the views that
		// initView looks up.
		initView();
		addLisener();
		return rootview;
	}

	private void initView() {
		mEtUserName = (DeleteEditText) rootview.findViewById(R.id.etUserName);

		mTvPwd = (DeleteEditText) rootview.findViewById(R.id.tvPwd);
		mTvLogin = (TextView) rootview.findViewById(R.id.tvLogin);
		mTvCompanySign = (LinearLayout) rootview
				.findViewById(R.id.tvCompanySign);
		mTvPersonSign = (LinearLayout) rootview.findViewById(R.id.tvPersonSign);
		tvWJMM = (TextView) rootview.findViewById(R.id.tvWJMM);

	}

	private void addLisener() {
		mTvLogin.setOnClickListener(this);
		tvWJMM.setOnClickListener(this);
		mTvCompanySign.setOnClickListener(this);
		mTvPersonSign.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the password on every resume, including on return from the recovery or
		// registration screens, so typed text does not survive leaving the screen.
		mTvPwd.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvLogin:
			if (checkValue()) {
				DialogUtil.showProgress(getActivity());
				// Hides the keyboard before the request so the progress dialog and any result
				// toast are not covered.
				ViewUtils.hideSoftInput(getActivity(), mEtUserName);

				// Only the trimmed user name is sent; the password is checked later in onSuccess
				// against the returned record.
				addReqeust(MemberMobileImp.findValidMember(mEtUserName
						.getText().toString().trim(), REQEUST_CODE_LOGIN, this));
			}

			break;
		case R.id.tvWJMM:
			IntentUtil.gotoActivityForResult(getActivity(),
					FindPwdStep1Activity.class, GOTO_CODE_FINDPWD);
			break;
		case R.id.tvPersonSign:
			// Both registration taps start the same activity and differ only in the "Type" extra;
			// they share GOTO_CODE_REGISTER, so onActivityResult handles them alike.
			Intent intentPerson = new Intent();
			intentPerson.setClass(getActivity(), RegisterActivity.class);
			intentPerson.putExtra("Type", "Person");
			startActivityForResult(intentPerson, GOTO_CODE_REGISTER);
			break;
		case R.id.tvCompanySign:
			Intent intentCompany = new Intent();
			intentCompany.setClass(getActivity(), RegisterActivity.class);
			intentCompany.putExtra("Type", "Company");
			startActivityForResult(intentCompany, GOTO_CODE_REGISTER);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns false at the first empty field, user name before password, after a short toast;
	 * whitespace-only input counts as empty because of trim.
	 */
	private boolean checkValue() {
		if (TextUtils.isEmpty(mEtUserName.getText().toString().trim())) {
			Toast.makeText(getActivity(), "请输入用户名", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(mTvPwd.getText().toString().trim())) {
			Toast.makeText(getActivity(), "请输入登陆密码", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onSuccess(int actionId, Object object) {
		super.onSuccess(actionId, object);
		DialogUtil.dismissProgress();
		// The progress dialog is dismissed before the switch, so it closes whatever the outcome.
		switch (actionId) {
		case REQEUST_CODE_LOGIN:

			// Branches are tried in order: no result, no real-identity record, factory identity
			// (with its own message), then whether the returned pw equals the Md5 of the trimmed
			// entered password. Only that last match caches and broadcasts; every other path just
			// shows a toast.
			LoginResult loginInfo = (LoginResult) object;
			if (loginInfo.getResult()==null) {
				Toast.makeText(getActivity(), R.string.request_login_user_error,Toast.LENGTH_LONG).show();
			}else if (loginInfo.getResult().getMemberRealIdentity()==null) {
				Toast.makeText(getActivity(), R.string.request_login_user_error,Toast.LENGTH_LONG).show();
			}else if (loginInfo.getResult().getMemberRealIdentity().isFactory()){
				Toast.makeText(getActivity(), R.string.request_login_user_error_factory,Toast.LENGTH_LONG).show();
			}else if(loginInfo.getResult().getPw().equals(EncryptionUtil.Md5(mTvPwd.getText().toString().trim()))){
				// "login_info_v3" is the key the other user screens read the member from, so it
				// must be written before the broadcast below triggers their reload.
				ACache.get(getActivity()).put("login_info_v3", loginInfo.getResult());
				ACache.get(getActivity()).put("login_name", loginInfo.getResult().getLoginName());
				ACache.get(getActivity()).put("login_pwd", mTvPwd.getText().toString().trim());
				LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
				// UserFragmentCurrent registers for this action on the same LocalBroadcastManager
				// and rebuilds its content from the cache when it arrives.
				Intent intent=new Intent("com.login.success");
				lbm.sendBroadcast(intent);
			}else{
				Toast.makeText(getActivity(), R.string.request_login_pwd_error,Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		super.onErrorResponse(actionId, error);
		// Network-level failure: the dialog closes for any actionId, but a message is shown only
		// for the login request.
		DialogUtil.dismissProgress();
		switch (actionId) {
		case REQEUST_CODE_LOGIN:
			Toast.makeText(getActivity(), R.string.request_error,Toast.LENGTH_LONG).show(); 
			break;

		}
	}

	@Override
	public void onError(int actionId, Object object) {
		super.onError(actionId, object);
		DialogUtil.dismissProgress();
		switch (actionId) {
		case REQEUST_CODE_LOGIN:
			// An application-level error carries a LoginResult, and its server message is shown
			// unchanged.
			LoginResult loginInfo = (LoginResult) object;
			Toast.makeText(getActivity(), loginInfo.getMessage(),Toast.LENGTH_LONG).show(); 
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled. The "phone" extra, when present, becomes the user name, and
		// the password is cleared in both cases.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case GOTO_CODE_FINDPWD:
				if (data != null) {
					mEtUserName.setText(data.getStringExtra("phone"));
				}
				mTvPwd.setText("");
				break;
			case GOTO_CODE_REGISTER:
				if (data != null) {
					mEtUserName.setText(data.getStringExtra("phone"));
				}
				mTvPwd.setText("");
				break;
			}
		}
	}

}
