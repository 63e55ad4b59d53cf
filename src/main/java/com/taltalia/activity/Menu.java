/*
 * Hosts the app's five bottom tabs and swaps one fragment in a single container to match the
 * tapped button. The first fragment shown depends on static flags from other classes, and failing
 * those on a boolean intent extra choosing the vehicle or release tab. Tab fragments are created
 * once and reused, except the release fragment, which is rebuilt on each tap.
 * changeRadioButtonState keeps exactly one button checked and tracks repeated taps on the peer tab
 * in clicknumber. Analytics pause and resume calls run in the lifecycle callbacks.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.taltalia.R;
import com.taltalia.fragment.Assess;
import com.taltalia.fragment.BusinessAndPersonal;
import com.taltalia.fragment.HBiddingCardetails;
import com.taltalia.fragment.ILogin;
import com.taltalia.fragment.IVIP;
import com.taltalia.fragment.IVIPMerchant;
import com.taltalia.fragment.ReleaseVehicleType;
import com.taltalia.fragment.Vehicle;
import com.taltalia.qinxin.util.UserInfoUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

public class Menu extends Activity implements View.OnClickListener {
	private static final String TAG = "MyMenu";
	private RadioButton mCarsourcerbtn;// 车源
	private RadioButton mReleasebtn;// 发布
	private RadioButton mAssessrbtn;// 评估
	private RadioButton mBusinessAndPerson;// 同业
	private RadioButton mMy;// 我的
	private ArrayList<RadioButton> radioButton_al = null;
	private ReleaseVehicleType mReleaseVehicleType;// 发布
	private Assess mAssessFragment;// 评估
	private BusinessAndPersonal mBusinessAndPersonalFragment;// 同业
	private ILogin loginFragment;// 登录
	private IVIPMerchant mIVIPMerchant;// 商业会员
	private Vehicle mVehiclef;// 车源
	private IVIP mMyVIP;

	/**
	 * Counts peer-tab selections since another tab was chosen; any other tab resets it to 0.
	 */
	private int clicknumber = 0;
	/**
	 * Read from the intent: true (the default) opens the vehicle tab, false opens the release tab.
	 */
	private boolean type = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menua);
		// 友盟配置
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		getdata();
		init();
	}

	private void getdata() {
		type = getIntent().getBooleanExtra(getString(R.string.intent_key_code), true);
		CYLog.i(TAG, "sd:" + CYUtil.getSDBootPath());
	}

	private void init() {
		mCarsourcerbtn = (RadioButton) findViewById(R.id.menu_resource);
		mReleasebtn = (RadioButton) findViewById(R.id.menu_release);
		mAssessrbtn = (RadioButton) findViewById(R.id.menu_assess);
		mBusinessAndPerson = (RadioButton) findViewById(R.id.menu_cap);
		mMy = (RadioButton) findViewById(R.id.menu_my);
		mCarsourcerbtn.setOnClickListener(this);
		mReleasebtn.setOnClickListener(this);
		mAssessrbtn.setOnClickListener(this);
		mBusinessAndPerson.setOnClickListener(this);
		mMy.setOnClickListener(this);
		radioButton_al = new ArrayList<RadioButton>();
		radioButton_al.add(mCarsourcerbtn);
		radioButton_al.add(mReleasebtn);
		radioButton_al.add(mAssessrbtn);
		radioButton_al.add(mBusinessAndPerson);
		radioButton_al.add(mMy);

		mVehiclef = new Vehicle();
		mMyVIP=new IVIP();
		mIVIPMerchant = new IVIPMerchant();
		loginFragment = new ILogin();
		mBusinessAndPersonalFragment = new BusinessAndPersonal();
		mAssessFragment = new Assess();
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		// Priority order: the approved-status flag shows the merchant fragment, then the bidding
		// flag shows login, and only otherwise does type decide.
		if (PersonnelApproved.shzt == 1) {
			fragmentTransaction.add(R.id.menu_fragmentcontainer, mIVIPMerchant);
			fragmentTransaction.commit();
		} else if (HBiddingCardetails.JJ_pd_loginOrPaymentCash == 2) {
			fragmentTransaction.add(R.id.menu_fragmentcontainer, loginFragment);
			fragmentTransaction.commit();
		} else {
			if (type) {
				fragmentTransaction.add(R.id.menu_fragmentcontainer, mVehiclef);
			} else {
				// Checks the release button here because the layout does not know the tab was
				// opened programmatically.
				changeRadioButtonState(R.id.menu_release);
				mReleaseVehicleType = new ReleaseVehicleType();
				fragmentTransaction.replace(R.id.menu_fragmentcontainer, mReleaseVehicleType);
			}
			fragmentTransaction.commit();
		}
	}

	@Override
	protected void onPause() {
		// 友盟
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 友盟
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// A fresh transaction is begun per click, since a committed transaction cannot be reused.
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		switch (v.getId()) {
		case R.id.menu_resource:
			changeRadioButtonState(R.id.menu_resource);
			fragmentTransaction.replace(R.id.menu_fragmentcontainer, mVehiclef);
			fragmentTransaction.commit();
			break;
		case R.id.menu_release:
			// A new instance is made on every tap, unlike the other tabs.
			mReleaseVehicleType = new ReleaseVehicleType();
			replacefragment(fragmentTransaction, mReleaseVehicleType);
			break;
		case R.id.menu_assess:
			changeRadioButtonState(R.id.menu_assess);
			fragmentTransaction.replace(R.id.menu_fragmentcontainer, mAssessFragment);
			fragmentTransaction.commit();
			break;
		case R.id.menu_cap:
			// Because each selection adds 5 (see changeRadioButtonState), the first tap goes from
			// 0 to 5 and later taps are ignored until another tab resets the count.
			if (clicknumber < 5) {
				changeRadioButtonState(R.id.menu_cap);
				fragmentTransaction.replace(R.id.menu_fragmentcontainer, mBusinessAndPersonalFragment);
				fragmentTransaction.commit();
			}

			break;
		case R.id.menu_my:
			changeRadioButtonState(R.id.menu_my);
			if (UserInfoUtil.isLogin()) {
				// 判断是否商业会员
				if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_business")) {
					fragmentTransaction.replace(R.id.menu_fragmentcontainer, mIVIPMerchant);
					fragmentTransaction.commit();
				} else {
					getFragmentManager().popBackStack();
					// 显示普通用户信息
				    fragmentTransaction.replace(R.id.menu_fragmentcontainer, mMyVIP);
					fragmentTransaction.commit();
				}

			} else {
				fragmentTransaction.replace(R.id.menu_fragmentcontainer, loginFragment);
				fragmentTransaction.commit();
			}
			break;
		}

	}

	/**
	 * Checks the release button, pops the top back-stack entry, then shows the fragment;
	 * commitAllowingStateLoss lets the commit proceed even after state has been saved.
	 */
	private void replacefragment(FragmentTransaction fragmentTransaction, Fragment fragment) {
		changeRadioButtonState(R.id.menu_release);
		getFragmentManager().popBackStack();

		fragmentTransaction.replace(R.id.menu_fragmentcontainer, fragment);
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * 改变底部菜单选中状态
	 */
	private void changeRadioButtonState(int viewId) {
		// Every button is unchecked and the target re-checked on each pass, so only the target
		// ends checked.
		for (int i = 0; i < radioButton_al.size(); i++) {
			radioButton_al.get(i).setChecked(false);
			if (viewId == R.id.menu_resource) {
				mCarsourcerbtn.setChecked(true);
				clicknumber = 0;
			} else if (viewId == R.id.menu_release) {
				mReleasebtn.setChecked(true);
				clicknumber = 0;
			} else if (viewId == R.id.menu_assess) {
				mAssessrbtn.setChecked(true);
				clicknumber = 0;
			} else if (viewId == R.id.menu_cap) {
				mBusinessAndPerson.setChecked(true);
				// Sits inside the loop, so one call adds the list's size, 5, rather than 1.
				clicknumber++;
			} else if (viewId == R.id.menu_my) {
				mMy.setChecked(true);
				clicknumber = 0;
			}
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
