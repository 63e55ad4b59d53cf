/*
 * Splash screen: it shows the loading layout and, after a 2000 ms delay posted on a Handler, moves
 * on to HomeActivity through IntentUtil.gotoActivityAndFinish.
 */
package com.taltalia.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.taltalia.R;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.vehicle.used.activity.HomeActivity;

/**
 * 描述：启动图
 */

public class LoadingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_loading);
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				IntentUtil.gotoActivityAndFinish(LoadingActivity.this, HomeActivity.class);
			}
		}, 2000);
		super.onCreate(savedInstanceState);
	}
}
