/*
 * Shows a confirmation screen for the customer passed in the "CustomerDto" extra and, when the
 * submit text is tapped, sends a customerSuccess request for that customer's id while a progress
 * dialog is up. A successful reply returns RESULT_OK to the caller and closes the screen. Either
 * error callback hides the dialog and shows the request_error toast, leaving the screen open for
 * another try.
 */
package com.taltalia.registform;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

public class CustomeSuccessActivity extends BaseActivity implements View.OnClickListener {

	private TitleView titleView;
	private TextView tvSubmit;

	private CustomerDto customerDto;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_success);

		initData();
		bindViews();
	}

	private void initData() {
		// The caller must supply this extra, because success() reads its id.
		customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("战胜客户");
		titleView.setLeftBtnImg(R.mipmap.icon_back);
		titleView.setBack();

		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		tvSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvSubmit:
			success();
			break;
		default:
			break;
		}
	}

	private void success() {
		DialogUtil.showProgress(this, "正在提交...");
		// Action id 0 is sent with this activity as the callback, so the reply reaches onSuccess,
		// onErrorResponse or onError below.
		addReqeust(CustomerImp.customerSuccess(customerDto.getId(), 0, this));
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		super.onSuccess(actionId, object);
		DialogUtil.dismissProgress();
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		super.onErrorResponse(actionId, error);
		DialogUtil.dismissProgress();
		Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(int actionId, Object object) {
		super.onError(actionId, object);
		DialogUtil.dismissProgress();
		Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
	}

}
