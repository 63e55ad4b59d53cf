package com.taltalia.vehicle.used.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.home.IntroduceDetailActivity;

/**
 * 车辆详情 of the older version: the vehicle's detail page, the one its share link points to
 * ("shareUrl"; when absent or empty, the site's detail page of the vehicle whose id is in
 * intent_key_id). Shown by the current version's IntroduceDetailActivity.
 */
public class CarInformationActivity extends IntroduceDetailActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		String url = getIntent().getStringExtra("shareUrl");
		if (TextUtils.isEmpty(url)) {
			url = CYHttpConstant.HTTPURL + "qqcyw/wap/detail/vehicle/"
					+ getIntent().getStringExtra(getString(R.string.intent_key_id));
		}
		getIntent().putExtra("url", url);
		getIntent().putExtra("title", "车辆详情");
		super.onCreate(savedInstanceState);
	}
}
