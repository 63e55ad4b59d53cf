/*
 * Collects a typed reason for the lost or give-up status in the "zt" extra and submits it with the
 * customer "id" extra. Submit runs saveReason on a background thread, and handler receives the
 * result code, closing with RESULT_OK only when that code is "0".
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.taltalia.R;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.common.constants.Constants;

@SuppressLint("HandlerLeak")
public class CustomerReasonActivity extends Activity implements View.OnClickListener {
	private Button btn_back, btn_submit;
	private EditText edit_reason;
	/**
	 * Filled from the text field on each submit and read by the background thread in saveReason.
	 */
	private String reason = "";

	private String id;

	private int zt;

	private final int response_reason = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customerreason);
		init();
	}

	private void init() {
		btn_back = (Button) findViewById(R.id.title_bar_back_button100);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		edit_reason = (EditText) findViewById(R.id.edit_reason);
		id = getIntent().getStringExtra("id");
		// Falls back to 10 when the caller passes no "zt".
		zt = getIntent().getIntExtra("zt", 10);
		btn_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		// Only the failure status gets this hint; other statuses keep the layout's hint.
		if (zt == Constants.KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getKey()) {
			edit_reason.setHint("请输入战败原因");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// Trimmed input is sent as is, so a blank field submits an empty string.
			reason = edit_reason.getText().toString().trim();
			saveReason();
			break;
		case R.id.title_bar_back_button100:
			finish();
			break;
		default:
			break;
		}
	}

	// 提交原因
	private void saveReason() {
		// The network request runs on this thread, and its result is posted to handler under
		// response_reason.
		DialogUtil.showProgress(this, new Thread(new Runnable() {

			@Override
			public void run() {
				HttpRequest request = new HttpRequest();
				HandlerUtil.sendMessage(handler, response_reason,
						request.saveReason(id, reason, zt));
			}
		}));
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case response_reason:
				DialogUtil.dismissProgress();
				String code = (String) msg.obj;
				// "0" means success; RESULT_OK then lets CustomerOperateActivity close as well,
				// while any other code keeps this screen open for another try.
				if (code.equals("0")) {
					ToastUtil.showToast(CustomerReasonActivity.this, "设置成功");
					setResult(RESULT_OK);
					finish();
				} else {
					ToastUtil.showToast(CustomerReasonActivity.this, "设置失败");
				}
				break;
			}
		};
	};
}
