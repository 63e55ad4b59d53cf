/*
 * Start screen that asks Umeng to check for an app update, opens Menu when the image is tapped and
 * a network is reachable, shows an exit dialog on Back, and reports pause and resume to
 * MobclickAgent.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.taltalia.R;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.Networks;
import com.taltalia.util.Tool;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class Home extends Activity {
	private ImageView mImageView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		// Update checks are allowed on any network, not just Wi‑Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		mImageView=(ImageView) findViewById(R.id.ershouche);
		mImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Networks networks=new Networks(Home.this);
				// Connectivity is checked on every tap, so a lost connection shows a toast instead
				// of opening Menu.
				if(networks.isConnectingToInternet()){
				startActivity(new Intent (Home.this,Menu.class));
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}else{
					ToastUtil.showToast(Home.this, "未检测到网络，请打开网络连接！");
				}
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// A zero repeat count limits the dialog to the first press of a held key; returning true
		// consumes the event so the activity does not close by default.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Tool.showExitsDg(this);
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	@Override
	protected void onPause() {
		// MobclickAgent's onPause and onResume calls are kept in pairs around the lifecycle.
		MobclickAgent.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
