/*
 * Builds its screen in code rather than from a layout: a title and three text rows stacked
 * vertically, each row given one of the three ids so onClick can route a tap to the settings
 * screen, TwoLevelListActivity or the car list. onResume checks the stored login id each time the
 * fragment comes forward and swaps itself out when that id is empty.
 */
package com.taltalia.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.vehicle.used.activity.IVIPPersonalSetting;
import com.taltalia.vehicle.used.activity.MyCarInformationActivity;
import com.taltalia.vehicle.used.activity.TwoLevelListActivity;

/**
 * 会员中心 of a person member in the oldest version (a business member gets IVIPMerchant): the
 * member's settings, account security and vehicles. Signed out, it gives way to the login form
 * (ILogin).
 */
public class IVIP extends Fragment implements View.OnClickListener {
	/**
	 * View ids set on the rows with setId; onClick switches on the same values.
	 */
	private static final int PERSONAL_SETTING = 1;
	private static final int ACCOUNT_SECURITY = 2;
	private static final int MY_VEHICLES = 3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout view = new LinearLayout(getActivity());
		view.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(getActivity());
		title.setText(R.string.myvip_title);
		title.setTextSize(18);
		title.setPadding(30, 30, 30, 30);
		view.addView(title);
		addRow(view, "个人基本信息设置", PERSONAL_SETTING);
		addRow(view, "账户安全", ACCOUNT_SECURITY);
		addRow(view, "我的车辆", MY_VEHICLES);
		return view;
	}

	private void addRow(LinearLayout view, String text, int id) {
		TextView row = new TextView(getActivity());
		row.setText(text);
		row.setTextSize(16);
		row.setPadding(30, 30, 30, 30);
		row.setId(id);
		row.setOnClickListener(this);
		view.addView(row);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case PERSONAL_SETTING:
			startActivity(new Intent(getActivity(), IVIPPersonalSetting.class));
			break;
		case ACCOUNT_SECURITY:
			Intent intent = new Intent(getActivity(), TwoLevelListActivity.class);
			intent.putExtra("srcID", 4);
			intent.putExtra("title", "设置");
			startActivity(intent);
			break;
		case MY_VEHICLES:
			startActivity(new Intent(getActivity(), MyCarInformationActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, not just on creation, so a sign-out on another screen sends the
		// user to the login form on return.
		if (CYSharedUtil.getLoginIdInfo().getId().equals("")) {
			FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			// Replaces whatever sits in menu_fragmentcontainer, this fragment included, with a new
			// ILogin.
			fragmentTransaction.replace(R.id.menu_fragmentcontainer, new ILogin());
			fragmentTransaction.commit();
		}
	}
}
