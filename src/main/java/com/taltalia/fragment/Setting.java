/*
 * Settings page with a message-tips checkbox and a logout button. The checkbox stores "1" or "0"
 * through MsgTipsUtil and then broadcasts the change. Logout clears two login preference files,
 * marks the user logged out and stops ChatService. Both logout and the back arrow replace the
 * container with a new ILogin fragment. The about, clear-cache, suggestion and update rows share
 * the Onclick listener, which acts only on the logout button.
 */
package com.taltalia.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.service.ChatService;
import com.taltalia.qinxin.util.MsgTipsUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.view.TitleView;

public class Setting extends Fragment {

	private TitleView view_title;
	private Button btn_exit;
	private TextView txt_cache;
	private CheckBox check_notification, check_push;
	private RelativeLayout layout_about, layout_clear_cache, layout_suggetst,
			layout_update;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A fresh view is inflated on each call; it is sized against container but not attached to
		// it.
		View view = inflater.inflate(R.layout.fragment_setting, container,
				false);
		init(view);
		return view;
	}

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
		layout_update = (RelativeLayout) view.findViewById(R.id.layout_update);
		view_title.setTitle(getString(R.string.setting_title));
		// Only a stored value of "1" counts as on; any other value leaves the box unchecked.
		if(MsgTipsUtil.getTips().equals("1")){
			check_notification.setChecked(true);
		}else{
			check_notification.setChecked(false);
		}
		// Listeners are attached after the checkbox is set from storage, so that first setChecked
		// triggers no save or broadcast.
		widgetLisener();
	}

	private void widgetLisener() {
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setLeftTxt(getString(R.string.mine));
		view_title.setBack(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				backtoMyinformation();
			}
		});
		Onclick onclick = new Onclick();
		layout_about.setOnClickListener(onclick);
		layout_clear_cache.setOnClickListener(onclick);
		layout_suggetst.setOnClickListener(onclick);
		layout_update.setOnClickListener(onclick);
		btn_exit.setOnClickListener(onclick);
		check_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean checke) {
				// Setting the state the box already holds does not re-enter this listener, since
				// CompoundButton only notifies on a change.
				check_notification.setChecked(checke);
				if (checke) {
					MsgTipsUtil.saveTips("1");
				}else{
					MsgTipsUtil.saveTips("0");
				}
				// The flag is saved before the broadcast, so receivers of this action can read the
				// new value.
				Intent intent =new Intent();
				intent.setAction("com.taltalia.qinxin.service.ChatService.msgtip");
				getActivity().sendBroadcast(intent);
			}
		});
		check_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				
			}
		});
	}

	private void backtoMyinformation() {
		Fragment mLoginFragment = new ILogin();
		FragmentTransaction fragmentTransaction = getFragmentManager()
				.beginTransaction();
		fragmentTransaction.replace(R.id.menu_fragmentcontainer, mLoginFragment);
		fragmentTransaction.commit();
	}

	private class Onclick implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			// Only the logout button is handled; clicks on the other rows reach no case and do
			// nothing.
			case R.id.btn_exitlogin:
				// commit writes synchronously; clearing "myloginid" empties the BusinessId that
				// ReleaseVehicleType reads, so the next release sees no business id.
				SharedPreferences mysharedpreferennces = getActivity()
						.getSharedPreferences("mylogininfo",
								Context.MODE_PRIVATE);
				SharedPreferences.Editor mylogin = mysharedpreferennces.edit();
				mylogin.clear();
				mylogin.commit();

				mysharedpreferennces = getActivity().getSharedPreferences(
						"myloginid", Context.MODE_PRIVATE);
				mylogin = mysharedpreferennces.edit();
				mylogin.clear();
				mylogin.commit();
				
				String keyString=getString(R.string.spkey_file_userinfo);
				SpUtil spUtil=SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
				// The user-info store keeps its other entries; only the is-login flag is set to
				// false.
				spUtil.putSPValue(getString(R.string.spkey_value_islogin), false);
				getActivity().stopService(new Intent().setClass(getActivity(), ChatService.class));
				
				// Ends on the same ILogin page as the back arrow.
				backtoMyinformation();
				break;
			}
		}
	}
}
