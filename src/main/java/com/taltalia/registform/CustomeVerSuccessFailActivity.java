/*
 * Asks the user to confirm approving or rejecting a customer, then posts the decision with
 * customerVerOp. initData must run before bindViews, because the "OP" and "state" extras pick the
 * title and both message lines. On submit, a CustomerApproveDto carrying the customer and a result
 * code is sent. Success returns RESULT_OK and finishes; either error path only hides the progress
 * dialog and shows a toast.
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
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerApproveDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

public class CustomeVerSuccessFailActivity extends BaseActivity implements View.OnClickListener {

	private TitleView titleView;
	private TextView tvSubmit;
	private TextView tvMsg;
	private TextView tvMsgSub;

	/**
	 * Replaced in initData. When the "OP" extra is absent it becomes 0, so the screen takes the
	 * reject wording and the reject result code.
	 */
	private int op = 1;

	/**
	 * Read only when approving: 0, 1 and 2 each pick a sub-message, and any other value leaves
	 * tvMsgSub with its layout text.
	 */
	private int state = 0;

	private CustomerDto customerDto;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_ver_success);

		initData();
		bindViews();
	}

	private void initData() {
		customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
		// 1 审批通过 其他 审批驳回
		op = getIntent().getIntExtra("OP", 0);
		state = getIntent().getIntExtra("state", 0);
	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setLeftBtnImg(R.mipmap.icon_back);
		titleView.setBack();

		tvMsg = (TextView) findViewById(R.id.tvMsg);
		tvMsgSub = (TextView) findViewById(R.id.tvMsgSub);

		if (op == 1) {
			titleView.setTitle("审批通过");
			tvMsg.setText("确定审批通过？");
			if (state == 0) {
				tvMsgSub.setText("审批通过后，客户状态将变为\"战胜\"");
			} else if (state == 1) {
				tvMsgSub.setText("审批通过后，客户状态将变为\"战败\"");
			} else if (state == 2) {
				tvMsgSub.setText("审批通过后，客户状态将变为\"放弃\"");
			}
		} else {
			titleView.setTitle("审批驳回");
			tvMsg.setText("确定审批驳回？");
			// Rejection shows this one fixed sub-message whatever state holds.
			tvMsgSub.setText("审批驳回后，客户状态将变为\"跟进中\"");
		}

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
		CustomerApproveDto customerApproveDto = new CustomerApproveDto();
		CustomerDto customer = new CustomerDto();
		customer.setId(customerDto.getId());
		customerApproveDto.setCustomer(customerDto);
		// Approval (op 1) sends 15, and every other op sends 25.
		customerApproveDto.setApproveResult(op == 1 ? 15 : 25);

		// Action id 0 with this activity as the callback routes the reply to the handlers below.
		addReqeust(CustomerImp.customerVerOp(customerApproveDto, 0, this));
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
