/*
 * Builds the settings screen: it finds its widgets, sets the title and reflects the stored
 * message-tip flag in a checkbox. Toggling that checkbox saves "1" or "0" through MsgTipsUtil and
 * then broadcasts an action named after ChatService's msgtip. The logout button clears the
 * "mylogininfo" and "myloginid" preference files, sets the islogin flag in the user-info SpUtil
 * file to false, and opens LoginActivity for a result. The "myloginid" file is the same one
 * ReleaseVehicleType reads its business id from.
 */
package com.taltalia.vehicle.used.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.activity.LoginActivity;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.MsgTipsUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.common.widget.TitleView;

public class Setting extends Fragment {
	private TitleView view_title;
	private Button btn_exit;
	private TextView txt_cache;
	private CheckBox check_notification, check_push;
	private RelativeLayout layout_about, layout_clear_cache, layout_suggetst,layout_update;
	/**
	 * These preference handles and editors are only assigned in the logout branch of Onclick.
	 */
	private SharedPreferences loginInfoPrefs;
	private Editor loginInfoEditor;
	private SharedPreferences loginIdPrefs;
	private Editor loginIdEditor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_setting, container,
				false);

		// A fresh view is inflated on each call, so init rebinds every widget and listener each
		// time.
		init(view);
		return view;
	}

	/** 初始化控件 **/
	private void init(View view) {
		view_title = (TitleView) view.findViewById(R.id.view_title);
		btn_exit = (Button) view.findViewById(R.id.btn_exitlogin);
		txt_cache = (TextView) view.findViewById(R.id.txt_cache);
		check_notification = (CheckBox) view
				.findViewById(R.id.check_notification);
		check_push = (CheckBox) view.findViewById(R.id.check_push);
		layout_about = (RelativeLayout) view.findViewById(R.id.layout_about);
		layout_clear_cache = (RelativeLayout) view
				.findViewById(R.id.layout_clearcache);
		layout_suggetst = (RelativeLayout) view
				.findViewById(R.id.layout_suggest);
		layout_update = (RelativeLayout) view
				.findViewById(R.id.layout_update);

		view_title.setTitle(getString(R.string.setting_title));

		// Only the exact value "1" checks the box; any other value leaves it unchecked.
		if (MsgTipsUtil.getTips().equals("1")) {
			// The state is set before widgetLisener attaches the change listener, so this initial
			// setup neither saves the tip value nor sends the broadcast.
			check_notification.setChecked(true);
		} else {
			check_notification.setChecked(false);
		}

		widgetLisener();

	}

	/** 控件事件监听 **/
	private void widgetLisener() {
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setLeftTxt(getString(R.string.mine));
		view_title.setBack(new OnClickListener() {

			@Override
			public void onClick(View v) {
				backtoMyinformation();
			}
		});

		// One Onclick instance serves all five views and dispatches on the view id; ids without
		// their own case fall to default and return.
		Onclick onclick = new Onclick();
		layout_about.setOnClickListener(onclick);
		layout_clear_cache.setOnClickListener(onclick);
		layout_suggetst.setOnClickListener(onclick);
		layout_update.setOnClickListener(onclick);
		btn_exit.setOnClickListener(onclick);

		check_notification
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The box already holds isChecked, so this call changes nothing and
						// CompoundButton fires no second callback.
						check_notification.setChecked(isChecked);
						if (isChecked) {
							MsgTipsUtil.saveTips("1");
						} else {
							MsgTipsUtil.saveTips("0");
						}

						// The broadcast is sent on every toggle and only after the new value has
						// been saved, so a receiver reading MsgTipsUtil sees the updated flag.
						Intent intent = new Intent();
						intent.setAction("com.taltalia.qinxin.service.ChatService.msgtip");
						getActivity().sendBroadcast(intent);
					}
				});

		check_push.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

			}
		});
	}

	private class Onclick implements OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.btn_exitlogin:
				loginInfoPrefs = getActivity().getSharedPreferences(
						"mylogininfo", Context.MODE_PRIVATE);
				loginInfoEditor = loginInfoPrefs.edit();
				loginInfoEditor.clear();// 退出登陆，清空登录信息
				// commit writes synchronously, so the cleared file is stored before the next file
				// is cleared and before LoginActivity opens.
				loginInfoEditor.commit();
				
				
				loginIdPrefs = getActivity().getSharedPreferences(
						"myloginid", Context.MODE_PRIVATE);
				loginIdEditor = loginIdPrefs.edit();
				loginIdEditor.clear();// 退出登陆，清空登录信息
				loginIdEditor.commit();
				
					// Besides the two cleared files, the user-info file keeps its other entries;
					// only its islogin flag is set to false.
					String fileName = getString(R.string.spkey_file_userinfo);
					SpUtil spUtil = SpUtil.getSpUtil(fileName, Context.MODE_PRIVATE);
					spUtil.putSPValue(getString(R.string.spkey_value_islogin), false);
					
					Bundle bundle = new  Bundle();
					// LoginActivity receives source 2 in the bundle and is started with request
					// code 2, so the result can be told apart when it returns to the host
					// activity.
					bundle.putInt("source", 2);
					IntentUtil.gotoActivityForResult(getActivity(), LoginActivity.class, bundle, 2);

				break;
				
			default:
				break;
			}

		}
	}

	/** 返回 **/
	private void backtoMyinformation() {
	}

}
