/*
 * Hosts the bottom menu of five radio buttons and swaps a single fragment container among the
 * vehicle list, release type, assess, business-and-personal and mine screens. onCreate reads a
 * boolean extra before calling init, because init uses it to choose whether the vehicle list or
 * the release screen appears first. Each click, and each login result, first updates the checked
 * button through changeRadioButtonState and then replaces the container's fragment in a
 * support-library transaction. The mine tab depends on login state: a logged-in user gets a
 * business or personal page chosen by member type; otherwise the login screen is started for
 * request code 1, and onActivityResult makes the same choice when it returns.
 */
package com.taltalia.vehicle.used.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.taltalia.R;
import com.taltalia.common.activity.LoginActivity;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.UserInfoUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.vehicle.used.fragment.Assess;
import com.taltalia.vehicle.used.fragment.BusinessAndPersonal;
import com.taltalia.vehicle.used.fragment.Mine_Business;
import com.taltalia.vehicle.used.fragment.Mine_person;
import com.taltalia.vehicle.used.fragment.ReleaseVehicleType;
import com.taltalia.vehicle.used.fragment.VehicleList;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

/**
 * @Description: TODO(底部菜单按钮)
 */

public class Menu extends FragmentActivity implements View.OnClickListener {
	private RadioButton mCarsourcerbtn;
	private RadioButton mReleasebtn;
	private RadioButton mAssessrbtn;
	private RadioButton mBusinessAndPerson;
	private RadioButton mMy;
	/**
	 * Holds the five buttons in menu order so changeRadioButtonState can clear every one of them;
	 * filled in init.
	 */
	private ArrayList<RadioButton> radioButton_al = null;
	private ReleaseVehicleType mReleaseVehicleType;
	/**
	 * The tab fragments below are created once in init and reused by every later replace. The
	 * release screen is the exception and is rebuilt on each visit.
	 */
	private VehicleList mVehiclef;
	private Mine_person person_mine;
	private Mine_Business business_mine;

	private BusinessAndPersonal mBusinessAndPersonalFragment;
	private Assess mAssessFragment;

	/**
	 * true starts on the vehicle list and false on the release screen; it stays true when the
	 * launching intent has no such extra.
	 */
	private boolean type = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menua);
		// Lets the update check run on any network type, not only Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		// getdata must run before init, because init branches on type.
		getdata();
		init();
	}

	private void getdata() {
		// The extra's key comes from a string resource, so the launching code must put the extra
		// under that same resource string.
		type = getIntent().getBooleanExtra(getString(R.string.intent_key_code),
				true);
	}

	private void init() {
		mCarsourcerbtn = (RadioButton) findViewById(R.id.menu_resource);
		mReleasebtn = (RadioButton) findViewById(R.id.menu_release);
		mAssessrbtn = (RadioButton) findViewById(R.id.menu_assess);
		mBusinessAndPerson = (RadioButton) findViewById(R.id.menu_cap);
		mMy = (RadioButton) findViewById(R.id.menu_my);
		// 添加监听器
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

		// 车源
		mVehiclef = new VehicleList();
		// 我的
		person_mine = new Mine_person();
		business_mine = new Mine_Business();

		mBusinessAndPersonalFragment = new BusinessAndPersonal();
		// 估车推荐
		mAssessFragment = new Assess();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		// The container may hold restored fragments, so the release branch replaces them. It checks
		// the release button itself because no click has happened yet.
		if (type) {// true为车源列表 false为车辆发布
			fragmentTransaction.replace(R.id.menu_fragmentcontainer, mVehiclef);
		} else {
			changeRadioButtonState(R.id.menu_release);
			// 车辆发布类型界面
			mReleaseVehicleType = new ReleaseVehicleType();
			fragmentTransaction.replace(R.id.menu_fragmentcontainer,
					mReleaseVehicleType);
		}
		// This commit runs inside onCreate, before any instance state has been saved, so a plain
		// commit is enough here.
		fragmentTransaction.commit();
	}

	@Override
	protected void onPause() {
		// Reports pause and resume to Umeng analytics; this call is paired with the one in
		// onResume.
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	/********************************* 点击事件 ***********************************/
	@Override
	public void onClick(View v) {
		// A new transaction is begun for each click. Only the branches that replace a fragment
		// commit it, so the not-logged-in path leaves it uncommitted.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		switch (v.getId()) {
		case R.id.menu_resource:// 车辆资源
			changeRadioButtonState(R.id.menu_resource);
			fragmentTransaction.replace(R.id.menu_fragmentcontainer,
					mVehiclef);
			fragmentTransaction.commit();
			break;
		case R.id.menu_release:// 车辆发布
			// A new release fragment is made on every click, so that tab never reuses an earlier
			// instance.
			mReleaseVehicleType = new ReleaseVehicleType();
			replacefragment(fragmentTransaction, mReleaseVehicleType);
			break;
		case R.id.menu_assess:// 估车推荐
			changeRadioButtonState(R.id.menu_assess);
			fragmentTransaction.replace(R.id.menu_fragmentcontainer,
					mAssessFragment);
			fragmentTransaction.commit();
			break;

		case R.id.menu_cap:
			changeRadioButtonState(R.id.menu_cap);
			fragmentTransaction.replace(R.id.menu_fragmentcontainer,
					mBusinessAndPersonalFragment);
			fragmentTransaction.commit();
			break;
		case R.id.menu_my:
			changeRadioButtonState(R.id.menu_my);
			// When the user is not logged in, the mine button is still checked, but the container
			// keeps its current fragment until the login result arrives.
			if (UserInfoUtil.isLogin()) {
				// Only the exact member type "member_business" gets the business page; every other
				// type gets the personal page.
				if (CYSharedUtil.getLoginIdInfo().getMemberType()
						.equals("member_business")) {
					fragmentTransaction.replace(R.id.menu_fragmentcontainer,
							business_mine);
					fragmentTransaction.commit();

				} else {
					getFragmentManager().popBackStack(); // 栈里面重数据
					fragmentTransaction.replace(R.id.menu_fragmentcontainer,
							person_mine);
					fragmentTransaction.commit();

				}
			} else {
				Bundle b = new Bundle();
				// source 1 is passed to the login screen, and request code 1 is what
				// onActivityResult matches on return.
				b.putInt("source", 1);
				IntentUtil
						.gotoActivityForResult(this, LoginActivity.class, b, 1);
			}

			break;
		default:
			break;
		}
	}

	private void replacefragment(FragmentTransaction fragmentTransaction,
			Fragment fragment) {
		changeRadioButtonState(R.id.menu_release);

		getFragmentManager().popBackStack(); // 栈里面重数据
		fragmentTransaction.replace(R.id.menu_fragmentcontainer, fragment);
		// Unlike the other tabs, this one commits with commitAllowingStateLoss, so the switch
		// still goes through after state is saved. The cost is that the change can be lost if the
		// activity is later recreated from that state.
		fragmentTransaction.commitAllowingStateLoss();// 解决无法提交事务,当前activity状态已被保存;
														// 的异常
	}

	/**
	 * @Description: TODO(改变底部按钮选中状态)
	 */

	private void changeRadioButtonState(int id) {
		// In each pass, the button at i is cleared before the target is set, so the target still
		// ends checked when i reaches it. After the loop only the target is checked, and an id
		// matching none of the five leaves all of them unchecked.
		for (int i = 0; i < radioButton_al.size(); i++) {
			radioButton_al.get(i).setChecked(false);// 改变选择状态
			if (id == R.id.menu_resource) {
				mCarsourcerbtn.setChecked(true);
			} else if (id == R.id.menu_release) {
				mReleasebtn.setChecked(true);
			} else if (id == R.id.menu_assess) {
				mAssessrbtn.setChecked(true);
			} else if (id == R.id.menu_cap) {
				mBusinessAndPerson.setChecked(true);
			} else if (id == R.id.menu_my) {
				mMy.setChecked(true);
			}

		}
	}

	/**
	 * 页面回调处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		switch (requestCode) {
		case 1:// 从登录界面返回
			// If the login still did not take effect, the login screen is opened
			// again with the same request code.
			if (resultCode == RESULT_OK) {
				changeRadioButtonState(R.id.menu_my);
				if (UserInfoUtil.isLogin()) {
					if (CYSharedUtil.getLoginIdInfo().getMemberType()
							.equals("member_business")) {
						fragmentTransaction.replace(
								R.id.menu_fragmentcontainer, business_mine);
						fragmentTransaction.commit();

					} else {
						getFragmentManager().popBackStack(); // 栈里面重数据
						fragmentTransaction.replace(
								R.id.menu_fragmentcontainer, person_mine);
						fragmentTransaction.commit();

					}
				} else {
					Bundle b = new Bundle();
					b.putInt("source", 1);
					IntentUtil.gotoActivityForResult(this, LoginActivity.class,
							b, 1);
				}
			}
			break;
		// A result for request code 2 with RESULT_OK sends the user back to the vehicle list tab.
		case 2:
			if (resultCode == RESULT_OK) {
				changeRadioButtonState(R.id.menu_resource);
				fragmentTransaction.replace(R.id.menu_fragmentcontainer,
						mVehiclef);
				fragmentTransaction.commit();
			}
			break;
		}

		// This call comes last and lets FragmentActivity pass the result on to a fragment that
		// started the request.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
