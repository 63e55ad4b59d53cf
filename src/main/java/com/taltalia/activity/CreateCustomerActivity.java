/*
 * Collects a visiting customer's details and submits them as a customer record for the business
 * whose id arrives in the "business_Id" extra. Name and phone are required. Customer type, visit
 * date, return date and remark come from a picker list, date dialogs and ActivityRemark, and the
 * other fields are read from edit texts only at submit time. Submitting runs
 * CustomerBiz.CreateCustomer on a thread given to ProgressDialogUtil and posts the ResponseBean to
 * handler. The handler closes the dialog and either finishes with RESULT_OK on status "0" or shows
 * the returned info.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.biz.CustomerBiz;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.widget.CustomDialog;

import java.text.SimpleDateFormat;

public class CreateCustomerActivity extends Activity implements View.OnClickListener {
	private TextView txt_customer_type, txt_remark, txt_return_time, txt_time;
	private Button btn_back, btn_submit;
	private EditText edit_address, edit_budget, edit_car, edit_cartype, edit_name, edit_phone;
	
	private String business_Id;
	/**
	 * Optional fields default to "" so untouched ones are sent as empty strings; name and phone
	 * are assigned only by checkValue.
	 */
	private String customer_type = "", time = "", return_time = "", remark = "", cartype = "", car = "", budget = "",
			address = "", name, phone;
	/**
	 * Request code for ActivityRemark; response_create_customer is a Message.what value, so
	 * sharing the value 1 does not clash.
	 */
	private int request_remark = 1;
	private final int response_create_customer = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_customer);
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == request_remark && resultCode == Activity.RESULT_OK && data != null) {
			remark = data.getStringExtra("remark");
			txt_remark.setText(remark);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void init() {
		business_Id = getIntent().getStringExtra("business_Id");
		txt_customer_type = (TextView) findViewById(R.id.edit_customertype);
		txt_remark = (TextView) findViewById(R.id.edit_remark);
		txt_return_time = (TextView) findViewById(R.id.edit_return_time);
		txt_time = (TextView) findViewById(R.id.txt_time);
		edit_address = (EditText) findViewById(R.id.edit_address);
		edit_budget = (EditText) findViewById(R.id.edit_budget);
		edit_car = (EditText) findViewById(R.id.edit_car);
		edit_cartype = (EditText) findViewById(R.id.edit_cartype);
		edit_name = (EditText) findViewById(R.id.edit_name);
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_back = (Button) findViewById(R.id.title_bar_back_button100);
		txt_customer_type.setOnClickListener(this);
		txt_remark.setOnClickListener(this);
		txt_return_time.setOnClickListener(this);
		txt_time.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_button100:
			finish();
			break;
		case R.id.btn_submit:
			// Optional fields are read only after the required ones pass, just before the
			// background submit.
			if (checkValue()) {
				budget = edit_budget.getText().toString().trim();
				cartype = edit_cartype.getText().toString().trim();
				car = edit_car.getText().toString().trim();
				address = edit_address.getText().toString().trim();
				CreateCustomer();
			}
			break;
		case R.id.edit_return_time:
			// The dialog opens at today's date as yyyy-MM-dd. The full returned string is kept for
			// submission, while the label shows only the part before its last "T".
			DialogUtil.showDatePickDialog(CreateCustomerActivity.this,
					new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()),
					new CustomDialog.OnClickListener() {

						@Override
						public void onClick(CustomDialog dialog, int id, Object object) {
							return_time = object.toString();
							txt_return_time.setText(return_time.substring(0, return_time.lastIndexOf("T")));
						}
					});
			break;
		case R.id.txt_time:
			DialogUtil.showDatePickDialog(CreateCustomerActivity.this,
					new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()),
					new CustomDialog.OnClickListener() {

						@Override
						public void onClick(CustomDialog dialog, int id, Object object) {
							time = object.toString();
							txt_time.setText(time.substring(0, time.lastIndexOf("T")));
						}
					});
			break;
		case R.id.edit_customertype:
			selectCustomerType();
			break;
		case R.id.edit_remark:
			IntentUtil.gotoActivityForResult(CreateCustomerActivity.this, ActivityRemark.class, request_remark);
			break;
		}
	}

	private void selectCustomerType() {
		final String[] customerName = getResources().getStringArray(R.array.customer_type_name);
		final String[] customerId = getResources().getStringArray(R.array.customer_type_id);
		// customerName and customerId are matched by index, so item which shows one name and
		// stores the id at that index; Cancel keeps the previous choice.
		Dialog dialog = new AlertDialog.Builder(CreateCustomerActivity.this).setTitle("").setItems(customerName, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						txt_customer_type.setText(customerName[which]);
						customer_type = customerId[which];
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
		dialog.show();

	}

	private boolean checkValue() {
		// Also fills the name and phone fields that CreateCustomer sends, so it must run before
		// each submit.
		name = edit_name.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showToast(this, "请输入来访客户姓名");
			return false;
		}
		phone = edit_phone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast(this, "请输入来访客户电话");
			return false;
		}
		return true;
	}

	// 创建客户
	private void CreateCustomer() {
		// 显示进度条
		ProgressDialogUtil.showDialog(this, getString(R.string.process_send_require_wait), new Thread(new Runnable() {
			@Override
			public void run() {
				CustomerBiz biz = new CustomerBiz();
				HandlerUtil.sendMessage(handler, response_create_customer,
						biz.CreateCustomer(name, phone, business_Id, time, return_time, budget, cartype, car,
								customer_type, address, remark));
			}
		}));
	}

	/**
	 * Created during construction on the UI thread, so handleMessage runs there and may touch
	 * views and finish the activity.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case response_create_customer:
				ProgressDialogUtil.dismissDialog();
				ResponseBean bean = (ResponseBean) msg.obj;
				// Status "0" is treated as success; any other status shows the server's info text
				// and keeps the form open for another try.
				if (bean.getStatus().equals("0")) {
					ToastUtil.showToast(CreateCustomerActivity.this, "客户登记表创建成功！");
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					ToastUtil.showToast(CreateCustomerActivity.this, bean.getInfo());
				}
				break;
			}
		}
	};
}
