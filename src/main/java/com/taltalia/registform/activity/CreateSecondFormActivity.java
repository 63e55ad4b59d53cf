/*
 * Collects three choices (a company, a customer type and a vehicle type), each from its own picker
 * screen started for a result, then opens the matching customer-creation screen. onClick launches
 * the pickers with distinct request codes, and onActivityResult stores each returned Serializable
 * "data" extra in bean, customerBean or vehicleBean and shows its text. The next button is gated
 * by checkvalue. When the creation screen reports RESULT_OK, this activity passes RESULT_OK on to
 * its caller and closes.
 */
package com.taltalia.registform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.CYChildItemEntity;
import com.taltalia.model.CompanyRegisterBean;
import com.taltalia.model.Customer;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.vehicle.used.activity.CreateCustomerActivity;
import com.taltalia.vehicle.used.activity.CreateSellerActivity;
import com.taltalia.vehicle.used.activity.SelectMyBusinessActivity;

public class CreateSecondFormActivity extends Activity implements View.OnClickListener {

	Context mContext;
	TextView conditionBtn1;
	TextView conditionBtn2;
	TextView conditionBtn3;
	Button nextBtn;

	CompanyRegisterBean bean;// 所在公司
	CYChildItemEntity customerBean;// 客户类型
	CYChildItemEntity vehicleBean;// 车辆类型

	/**
	 * Request code 4 keeps the company picker's result apart from codes 1 to 3 below.
	 */
	private int request_select_business = 4;
	private String vehtype;
	/**
	 * Codes 1 to 3 are each matched in onActivityResult only together with RESULT_OK; any other
	 * combination reaches only the superclass call.
	 */
	public static int request_add_customer = 1;
	public static int select_customer = 2;
	public static int select_vehicle = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_second_form);
		initView();
	}

	private void initView() {
		// The "type" extra is forwarded to the business picker as "vehType" and, for buyers only,
		// to the creation screen as "type".
		vehtype = getIntent().getStringExtra("type");
		mContext = this;
		conditionBtn1 = (TextView) findViewById(R.id.condition1);
		conditionBtn2 = (TextView) findViewById(R.id.condition2);
		conditionBtn3 = (TextView) findViewById(R.id.condition3);
		nextBtn = (Button) findViewById(R.id.next_btn);
		conditionBtn1.setOnClickListener(this);
		conditionBtn2.setOnClickListener(this);
		conditionBtn3.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		Button back_btn = (Button) findViewById(R.id.title_bar_back_button100);
		back_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_button100:
			finish();
			break;

		// ----------[选择所属公司]----------
		case R.id.condition1:
			Bundle bunNarrow = new Bundle();
			bunNarrow.putString("vehType", vehtype);
			IntentUtil.gotoActivityForResult(mContext,
					SelectMyBusinessActivity.class, bunNarrow,
					request_select_business);
			break;
		// ----------[选择客户类型]----------
		case R.id.condition2:
			Intent intent_kehu = new Intent(mContext,
					LocalDataSelectActivity.class);
			// The two LocalDataSelectActivity launches differ only by the srcID extra (16 here, 17
			// below) and by request code, which routes the result to customerBean or vehicleBean.
			intent_kehu.putExtra("srcID", 16);
			startActivityForResult(intent_kehu, select_customer);
			break;
		// ----------[选择车辆类型]----------
		case R.id.condition3:
			Intent intent2 = new Intent(mContext, LocalDataSelectActivity.class);
			intent2.putExtra("srcID", 17);
			startActivityForResult(intent2, select_vehicle);
			break;

		case R.id.next_btn:
			// checkvalue returns true only when bean, customerBean and vehicleBean are all
			// non-null, so their getters below are reached with values set.
			if (checkvalue()) {
				Bundle bun = new Bundle();
				bun.putString("Id", bean.getId());
				bun.putString("cartype", vehicleBean.getCode());
				// Only the buyer and seller codes open a screen, and any other code makes the tap
				// do nothing. The seller screen gets only Id and cartype, without vehtype.
				if (Customer.CUSTOMER_TYPE_BUY.equals(customerBean.getCode())) {
					bun.putString("type", vehtype);
					IntentUtil.gotoActivityForResult(this,
							CreateCustomerActivity.class, bun,
							request_add_customer);
				} else if (Customer.CUSTOMER_TYPE_SELLER.equals(customerBean
						.getCode())) {
					IntentUtil.gotoActivityForResult(this,
							CreateSellerActivity.class, bun,
							request_add_customer);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The returned extras are read only when resultCode is RESULT_OK, so cancelling a picker
		// keeps the earlier choice and its label.
		if (requestCode == request_select_business && resultCode == RESULT_OK) {
			bean = (CompanyRegisterBean) data.getSerializableExtra("data");
			conditionBtn1.setText(bean.getCompanyname());

		} else if (requestCode == select_customer && resultCode == RESULT_OK) {
			customerBean = (CYChildItemEntity) data
					.getSerializableExtra("data");
			conditionBtn2.setText(customerBean.getText());

		} else if (requestCode == select_vehicle && resultCode == RESULT_OK) {
			vehicleBean = (CYChildItemEntity) data
					.getSerializableExtra("data");
			conditionBtn3.setText(vehicleBean.getText());

		} else if (requestCode == request_add_customer && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Checks company, then customer type, then vehicle type, and toasts only the first missing
	 * one. For example, with only the company chosen it shows "请选择客户类型" and returns false.
	 */
	private boolean checkvalue() {
		boolean isget = false;
		if (bean == null) {
			ToastUtil.showToast(this, "请选择公司");
		} else if (customerBean == null) {
			ToastUtil.showToast(this, "请选择客户类型");
		} else if (vehicleBean == null) {
			ToastUtil.showToast(this, "请选择车辆类型");
		} else {
			isget = true;
		}
		return isget;
	}
}
