/*
 * Scans a QR code with CaptureView and treats the decoded text as a user name. The camera view is
 * resumed and paused along with the activity. On a result it opens MemberInfoActivity with that
 * name, tagged as the member's own profile when the name equals the logged-in user's, and finishes
 * itself.
 */
package com.taltalia.qinxin.activity;

import android.os.Bundle;

import com.taltalia.R;
import com.taltalia.qinxin.bean.MemberInfoBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.view.TitleView;
import com.quavalia.util.quickmark.interf.OnScanResult;
import com.quavalia.util.quickmark.view.CaptureView;

/**
 * 二维码扫描的Activity
 */
public class ScanActivity extends BaseActivity implements OnScanResult {

	/**
	 * View 组件
	 * */
	private TitleView view_title;
	private CaptureView view_scan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The scanner runs only while the activity is in the foreground and is paused again in
		// onPause.
		view_scan.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		view_scan.pause();
	}

	/**
	 * 初始化
	 */
	private void init() {
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle(R.string.activity_scan_title);
		view_scan = (CaptureView) findViewById(R.id.view_scan);
		view_scan.setOnScanResult(this);
		registerEvent();
	}

	/**
	 * 事件注册的方法
	 */
	private void registerEvent() {
		view_title.setBack();
	}

	@Override
	public void onResult(String result) {
		Bundle bundle = new Bundle();
		bundle.putString(getString(R.string.intent_key_username), result);
		// Any scanned name other than the logged-in user's keeps the unknown member type.
		String type = MemberInfoBean.MEMBERTYPE_UNKNOW;
		if (MainApplication.userInfoBean.getUserName().equals(result))
			type = MemberInfoBean.MEMBERTYPE_MINE;
		bundle.putString(getString(R.string.intent_key_member_type), type);
		IntentUtil.gotoActivityAndFinish(this, MemberInfoActivity.class, bundle);
	}

}
