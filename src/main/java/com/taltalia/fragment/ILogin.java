/*
 * Shows the login form and logs the user in, then moves on to the member or merchant screen. A
 * worker thread calls UserBiz.login and hands the ResponseBean to the handler.
 * loginResponse(ResponseBean) checks the status and compares the returned password hash with the
 * MD5 of the entered password. If both pass, it fills MainApplication.userInfoBean, saves the
 * credentials and swaps fragments. A broadcast receiver listens for the chat service's success and
 * failure actions and calls loginResponse(boolean). On success that method creates the user's
 * database and files; on failure it stops ChatService. Credentials saved in "mylogininfo" are
 * loaded in init and trigger an automatic login when both are present.
 */
package com.taltalia.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.vehicle.used.activity.ResetPasswordActivity;
import com.taltalia.biz.UserBiz;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.bean.UserInfoBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.service.ChatService;
import com.taltalia.qinxin.util.DataBaseManagerUtil;
import com.taltalia.qinxin.util.DataBaseUtil;
import com.taltalia.qinxin.util.FileUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ServiceUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.EncryptionUtil;
import com.zf.qqcy.qqcym.remote.dto.member.PersonDto;

/**
 * 登陆的fragment
 * 
 */
@SuppressLint("HandlerLeak")
public class ILogin extends Fragment implements View.OnClickListener {
	/** 登陆回调结果 */
	private static final int WHAT_LOGIN_RESPONSE = 1;
	/**
	 * Set from the member's businessId on any response with status "10000", before the password
	 * check; it is static so other classes can read it.
	 */
	public static String UserId;
	/** 顶部的标题的view */
	private TitleView view_title;
	/** 编辑用户名 */
	private EditText edit_UserName;
	/** 编辑密码 */
	private EditText edit_PassWord;
	/** 登陆的按钮 */
	private Button btn_Login;
	/** 获取上下文 */
	private Context context;
	/** 注册的界面 */
	private IRegister fragment_Register;
	/** 用户名 */
	private String username;
	/** 当前用户密码 */
	private String password;
	/** 忘记密码 */
	private TextView txt_ForgetPassWord;
	/** 注册广播接受者，用于接收消息 */
	private BroadcastReceiver receiver;
	/** 当前view */
	private View view;

	/** view的初始化 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated anew on every call, so init re-creates the listeners, the receiver and the
		// register fragment each time.
		view = inflater.inflate(R.layout.fragment_login, container, false);
		init();
		return view;
	}

	/** 初始化 */
	private void init() {
		context = getActivity().getApplicationContext();
		/** 创建头标题 */
		view_title = (TitleView) view.findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.login));
		view_title.setRightTxt(getString(R.string.register));
		view_title.setRightTxtClick(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// fragment_Register is assigned later in init, but always before a click on the
				// title can reach this code.
				FragmentTransaction fragmentTransaction = getFragmentManager()
						.beginTransaction();
				fragmentTransaction.replace(R.id.menu_fragmentcontainer,
						fragment_Register);
				fragmentTransaction.commit();
			}
		});
		txt_ForgetPassWord = (TextView) view.findViewById(R.id.tvforgetpassword);
		txt_ForgetPassWord.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		edit_UserName = (EditText) view.findViewById(R.id.etusername);
		edit_PassWord = (EditText) view.findViewById(R.id.etpassword);
		btn_Login = (Button) view.findViewById(R.id.login);
		// 绑定监听
		txt_ForgetPassWord.setOnClickListener(this);
		// Clicks on the two edit fields reach onClick but match no case there, so they do nothing.
		edit_UserName.setOnClickListener(this);
		edit_PassWord.setOnClickListener(this);
		btn_Login.setOnClickListener(this);
		// 创建注册fragment
		fragment_Register = new IRegister();
		// 注册广播接收者
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.qinqinnet.qinxin.service.ChatService.login_success");
		filter.addAction("com.qinqinnet.qinxin.service.ChatService.login_failed");
		// The chat service reports login results as broadcasts; the two actions map to
		// loginResponse(true) and loginResponse(false).
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent intent) {
				if ("com.qinqinnet.qinxin.service.ChatService.login_success".equals(intent.getAction())) {
					loginResponse(true);
				} else if ("com.qinqinnet.qinxin.service.ChatService.login_failed"
						.equals(intent.getAction())) {
					loginResponse(false);
				}
			}
		};
		ServiceUtil.registerOwnReceiver(getActivity(), receiver, filter);
		
		// 如果用户名密码都有，则直接登录
		SharedPreferences mySharedPreferences = getActivity()
				.getSharedPreferences(
					"mylogininfo",
						Activity.MODE_PRIVATE);
		// Both default to empty, so on a first run checkValue fails and no automatic login
		// happens.
		username = mySharedPreferences.getString("username", "");
		password = mySharedPreferences.getString("password", "");
		edit_UserName.setText(username);
		edit_PassWord.setText(password);
		if (checkValue()) {
			login();
		}
	}

	@Override
	public void onStop() {
		// The form is emptied whenever the fragment stops.
		edit_UserName.setText("");
		edit_PassWord.setText("");
		super.onStop();
	}

	// 取消注册广播接收者
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(receiver);
	}

	/**
	 * 监听事件
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login://登陆按钮
			if (checkValue()) {
				login();
			} else {
				ToastUtil.showToast(context, context.getString(R.string.value_null));
			}
			break;
		case R.id.tvforgetpassword://忘记密码
			IntentUtil.gotoActivity(getActivity(), ResetPasswordActivity.class);
			break;
		}
	}

	/**
	 * 判断当前是否两个值都已经填写
	 * 
	 * @return
	 */
	private boolean checkValue() {
		// Input is trimmed first, so a field holding only spaces counts as empty; a user name "  "
		// with any password gives false.
		if (TextUtils.isEmpty(edit_UserName.getText().toString().trim())
				|| TextUtils.isEmpty(edit_PassWord.getText().toString().trim())) {
			return false;
		}
		return true;
	}

	/** 登陆设置 */
	private void login() {
		// The worker thread passed to ProgressDialogUtil sets username and password from the
		// trimmed fields before the request. loginResponse later compares the response against
		// that same password.
		ProgressDialogUtil.showDialog(getActivity(),context.getString(R.string.process_login_wait),
						new Thread(new Runnable() {
							@Override
							public void run() {
								username = edit_UserName.getText().toString().trim();
								password = edit_PassWord.getText().toString().trim();
								UserBiz biz = new UserBiz();
								HandlerUtil.sendMessage(handler, WHAT_LOGIN_RESPONSE, biz.login(username, getActivity()));
							}
						}));
	}

	/**
	 * 登陆的回调设置
	 * 
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case WHAT_LOGIN_RESPONSE:
				// msg.obj holds the ResponseBean returned by biz.login.
				ResponseBean bean = (ResponseBean) msg.obj;
				loginResponse(bean);
				break;
			}
		};
	};

	/** 登陆成功后，两个广播来调用。 bool。true成功，false失败 */
	private void loginResponse(final boolean is_success) {
		// Reached from the success broadcast; the database, the saved data and the files are
		// created off the main thread, keyed by the name already in MainApplication.userInfoBean.
		if (is_success) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// 创建数据库
					DataBaseManagerUtil.createDataBase(MainApplication.userInfoBean.getUserName());
					// 保存登陆的信息
					saveUserData();
					FileUtil.createAllFile();
					ProgressDialogUtil.dismissDialog();
					IVIP mIVIP=new IVIP();
					// When HBiddingCardetails.JJ_pd_loginOrPaymentCash equals 2 the activity
					// closes instead of showing IVIP; the same check is made in the other
					// loginResponse.
					if(HBiddingCardetails.JJ_pd_loginOrPaymentCash==2) {
						getActivity().finish();
					}else {
						FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
						fragmentTransaction.replace(R.id.menu_fragmentcontainer, mIVIP);
						fragmentTransaction.commit();
					}
				}
			}).start();
		} else {
			// 登陆失败
			ProgressDialogUtil.dismissDialog();
			// A failed login stops ChatService before the failure toast is shown.
			getActivity().stopService(new Intent().setClass(getActivity(), ChatService.class));
			ToastUtil.showToast(context, getString(R.string.login_fail));
		}
	}

	/**
	 * 获取成功的登陆的结果
	 * 
	 */
	private void loginResponse(ResponseBean bean){
		// The dialog is closed first, whatever the outcome.
		ProgressDialogUtil.dismissDialog();
		if ("10000".equals(bean.getStatus())) {//登入成功
			PersonDto per=(PersonDto)bean.getObject();
			UserId=per.getMember().getBusinessId();
			// The member's stored password must equal the MD5 of the entered password; otherwise
			// only login_wrong is shown and nothing is saved.
			if(per.getMember().getPw().equals(EncryptionUtil.Md5(password))){
				MainApplication.userInfoBean = new UserInfoBean();
				MainApplication.userInfoBean.setUserName(username);
				MainApplication.userInfoBean.setPassword(password);
				MainApplication.userInfoBean.setNick(username);
				SharedPreferences mySharedPreferences = getActivity()
						.getSharedPreferences(
								"mylogininfo",
								Activity.MODE_PRIVATE);
				// Saved under the keys init reads, so the next start logs in automatically.
				mySharedPreferences.edit().putString("username", username).commit();
				mySharedPreferences.edit().putString("password", password).commit();
				MainApplication mApplication = (MainApplication) getActivity().getApplicationContext();
				mApplication.setQqcy_UserId(per.getMember().getBusinessId());
				mApplication.setQqcy_UserBusinId(per.getMember().getId());
				Toast.makeText(context,"登陆成功",Toast.LENGTH_LONG).show();
				IVIP mIVIP=new IVIP();
				IVIPMerchant mIvipMerchant=new  IVIPMerchant();
				if(HBiddingCardetails.JJ_pd_loginOrPaymentCash==2) {
					getActivity().finish();
				}else {
					// A member type of "member_business" goes to IVIPMerchant; any other type goes
					// to IVIP.
					if(per.getMember().getMt().equals("member_business")){
						FragmentTransaction fragmentTransaction = getFragmentManager()
								.beginTransaction();
						fragmentTransaction.replace(R.id.menu_fragmentcontainer, mIvipMerchant);
						fragmentTransaction.commit();
					}else {
						FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
						fragmentTransaction.replace(R.id.menu_fragmentcontainer, mIVIP);
						fragmentTransaction.commit();
					}
				}
				//保存SP
				SpUtil spUtil = SpUtil.getSpUtil(getString(R.string.spkey_file_userinfo), Activity.MODE_PRIVATE);
				// The islogin flag is set after the screen change is committed.
				spUtil.putSPValue(getString(R.string.spkey_value_islogin), true);
			}else{
				ToastUtil.showToast(context, context.getString(R.string.login_wrong));
			}
		}else{
			// Any status other than "10000" shows the server's info text.
			ToastUtil.showToast(context, bean.getInfo());
		}
	}

	/**
	 * 保存用户对象信息
	 */
	private void saveUserData() {
		// Called on the worker thread in loginResponse(boolean). It stores the user name, a fixed
		// string under the password key and the logged-in flag, then inserts userInfoBean through
		// DataBaseUtil.
		SpUtil spUtil = SpUtil.getSpUtil(getString(R.string.spkey_file_userinfo),Activity.MODE_PRIVATE);
		spUtil.putSPValue(getString(R.string.spkey_value_username), MainApplication.userInfoBean.getUserName());
		spUtil.putSPValue(getString(R.string.spkey_value_password), "123321");
		spUtil.putSPValue(getString(R.string.spkey_value_islogin), true);

		DataBaseUtil dataBaseUtil = new DataBaseUtil();
		dataBaseUtil.insterUserInfo(MainApplication.userInfoBean);
	}

}
