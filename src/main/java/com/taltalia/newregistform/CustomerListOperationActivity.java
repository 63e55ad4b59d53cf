/*
 * Offers three follow-up outcomes for one customer: won, lost and given up. Each opens its own
 * screen with the CustomerDto from the intent and its own request code. The lost screen depends on
 * the type code and, for ESC, also on the customer type. When any of them returns RESULT_OK, this
 * screen passes RESULT_OK back to its caller and finishes.
 */
package com.taltalia.newregistform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.taltalia.R;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;

/**
 * 客户跟进 操作界面（战败、战胜、放弃等）
 */
public class CustomerListOperationActivity extends FragmentActivity implements
		View.OnClickListener {

	private TitleView titleView;

	private LinearLayout layoutSuccess;//战胜
	private LinearLayout layoutFail;//战败
	private LinearLayout layoutGiveUP;//放弃

	private CustomerDto customerDto;// 当前客户信息
	private String typeCode;// 客户类型code

	/**
	 * These codes tell the screens apart, but onActivityResult checks only the result code.
	 */
	private final int REQUEST_CODE_SUCCESS = 1001;
	private final int REQUEST_CODE_FAIL = 1002;
	private final int REQUEST_CODE_GIVEUP = 1003;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_list_operation);

		initData();

		bindViews();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		customerDto = (CustomerDto) getIntent().getSerializableExtra(
				"CustomerDto");
		typeCode = getIntent().getStringExtra("typeCode");
	}

	/**
	 * 加载控件
	 */
	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("操作");
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();

		layoutSuccess = (LinearLayout) findViewById(R.id.layoutSuccess);
		layoutFail = (LinearLayout) findViewById(R.id.layoutFail);
		layoutGiveUP = (LinearLayout) findViewById(R.id.layoutGiveUP);

		layoutSuccess.setOnClickListener(this);
		layoutFail.setOnClickListener(this);
		layoutGiveUP.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layoutSuccess:// 战胜客户
			Intent intentSuccess = new Intent(
					CustomerListOperationActivity.this,
					CustomeSuccessActivity.class);
			intentSuccess.putExtra("CustomerDto", customerDto);
			startActivityForResult(intentSuccess, REQUEST_CODE_SUCCESS);
			break;
		case R.id.layoutFail:// 战败
			// && binds tighter than ||, so the "customer_sell" check applies only to ESC, and the
			// three XC types go to the seller screen whatever the customer type. For example,
			// XC_CYC with "customer_buy" still opens CustomerFailSerllActivity.
			if (typeCode.equals(Constants.VehicleType.ESC.getCode())
					&& customerDto.getCustomerType().equals(
							"customer_sell")
					|| typeCode
							.equals(Constants.VehicleType.XC_SYC.getCode())
					|| typeCode
							.equals(Constants.VehicleType.XC_CYC.getCode())
					|| typeCode
							.equals(Constants.VehicleType.XC_DFSYC.getCode())) {// 战败客户卖方
				Intent intentFail = new Intent(
						CustomerListOperationActivity.this,
						CustomerFailSerllActivity.class);
				intentFail.putExtra("CustomerDto", customerDto);
				startActivityForResult(intentFail, REQUEST_CODE_FAIL);
			} else if (typeCode.equals(Constants.VehicleType.ESC.getCode())
					&& customerDto.getCustomerType().equals(
							"customer_buy")) {// 战败客户买方
				// Reached only for an ESC buyer, since an ESC seller matched the branch above.
				Intent intentFail = new Intent(
						CustomerListOperationActivity.this,
						CustomerFailBuyerActivity.class);
				intentFail.putExtra("CustomerDto", customerDto);
				startActivityForResult(intentFail, REQUEST_CODE_FAIL);
			}else if(typeCode.equals(Constants.VehicleType.XC_JBSYC.getCode())
					|| typeCode.equals(Constants.VehicleType.XC_XJBSYC.getCode())
					|| typeCode.equals(Constants.VehicleType.XC_ALSYC.getCode())
					|| typeCode.equals(Constants.VehicleType.XC_SCXDSYC.getCode())){
				// The other four XC types share one screen, which also receives the type as
				// "vehicleType". ESC with any other customer type, or an unlisted code, opens
				// nothing.
				Intent intentFail = new Intent(CustomerListOperationActivity.this, CustomerFailSYCActivity.class);
				intentFail.putExtra("CustomerDto", customerDto);
				intentFail.putExtra("vehicleType", typeCode);
				startActivityForResult(intentFail, REQUEST_CODE_FAIL);
			}
			break;
		case R.id.layoutGiveUP:// 放弃
			Intent intentGiveUP = new Intent(CustomerListOperationActivity.this,
					CustomeGiveUpActivity.class);
			intentGiveUP.putExtra("CustomerDto", customerDto);
			startActivityForResult(intentGiveUP, REQUEST_CODE_GIVEUP);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result closes this screen too, while a cancelled one leaves it open for another
		// choice.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

}
