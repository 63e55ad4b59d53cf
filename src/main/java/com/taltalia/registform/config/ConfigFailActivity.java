/*
 * Records a customer as lost ("战败") with a reason and config-driven fields. onCreate reads the
 * CustomerDto from the intent and asks for its "FAIL" action config. The response is wrapped in a
 * XccycConfigDto and used to build a ConfigView inside the layout. Submit sends the trimmed
 * remark, the view's value map and the vehicle type; success returns RESULT_OK and finishes.
 */
package com.taltalia.registform.config;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.config.model.XccycActionConfigResult;
import com.taltalia.registform.config.widget.ConfigView;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;

import java.util.Map;

public class ConfigFailActivity extends BaseActivity implements View.OnClickListener {
	private TitleView titleView;
	private TextView tvSubmit;
	private CustomerDto customerDto;
	private LinearLayout layoutConfigFail;
	private EditText edRemarks;
	/**
	 * Action ids that the response callbacks use to tell the config request from the submit
	 * request.
	 */
	private final int REQUEST_CUSTOMER_CONFIG = 1001;
	private final int REQUEST_CUSTOMER_FAIL = 1002;
	private XccycConfigDto xccycConfigDto;
	private ConfigView configView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_cofing_fail);
		initData();
		bindViews();
	}

	/**
	 * getConfig runs before bindViews and reads customerDto's id, so the "CustomerDto" extra must
	 * be present.
	 */
	private void initData() {
		customerDto = (CustomerDto) getIntent().getSerializableExtra(
				"CustomerDto");
		getConfig();
	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("战败客户");
		titleView.setLeftBtnImg(R.mipmap.icon_back);
		titleView.setBack();

		layoutConfigFail = (LinearLayout) findViewById(R.id.layoutConfigFail);

		edRemarks = (EditText) findViewById(R.id.edRemarks);
		edRemarks.setHint("请输入战败原因");
		
		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		tvSubmit.setOnClickListener(this);
	}

	private void getConfig() {
		DialogUtil.showProgress(ConfigFailActivity.this, "获取配置");
		addReqeust(CustomerImp.findCustomcycActionConfig(
				customerDto.getId(), "FAIL",
				REQUEST_CUSTOMER_CONFIG, this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvSubmit :
				// 配置尚未加载时不提交
				if (configView != null && configView.verFailData()) {
					giveUp(edRemarks.getText().toString().trim());
				}
				break;

			default :
				break;
		}
	}

	/**
	 * Called only after configView exists and verFailData passes. The map comes from the fields
	 * the ConfigView built, and vehType comes from the intent's customer.
	 */
	private void giveUp(String explain) {
		DialogUtil.showProgress(this, "正在提交...");
		Map<String, Object> map = configView.getFailValueMap();
		addReqeust(CustomerImp.customerConfigFail(
				customerDto.getId(), explain, map, customerDto.getVehType(),
				REQUEST_CUSTOMER_FAIL, this));
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		super.onSuccess(actionId, object);
		// A successful submit closes the dialog and returns RESULT_OK. A config response instead
		// leads to the ConfigView being built.
		if (actionId == REQUEST_CUSTOMER_FAIL) {
			DialogUtil.dismissProgress();
			setResult(RESULT_OK);
			finish();
		} else if (actionId == REQUEST_CUSTOMER_CONFIG) {
			DialogUtil.dismissProgress();
			final XccycActionConfigResult result = (XccycActionConfigResult) object;
			addConfigView(result);
		}
	}
	

	private void addConfigView(final XccycActionConfigResult result) {
		// The Handler is tied to the current thread's Looper; sendEmptyMessage queues the message,
		// so the DTO and view are built on a later pass of that loop. Until then configView is
		// null and submit does nothing.
		new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				xccycConfigDto = new XccycConfigDto();
				xccycConfigDto.setFailConfig(result.getResult());
				configView = new ConfigView(ConfigFailActivity.this, layoutConfigFail, xccycConfigDto);
			}
		}.sendEmptyMessage(0);
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		super.onErrorResponse(actionId, error);
		// Errors on either request close the dialog and show the same toast; the failing actionId
		// is not checked.
		DialogUtil.dismissProgress();
		Toast.makeText(ConfigFailActivity.this, R.string.request_error,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(int actionId, Object object) {
		super.onError(actionId, object);
		DialogUtil.dismissProgress();
		Toast.makeText(ConfigFailActivity.this, R.string.request_error,
				Toast.LENGTH_SHORT).show();
	}

}
