/*
 * Shows the follow-up actions for one customer (win, lose, give up) and sends each to a
 * confirmation dialog or to another screen. onCreate reads the intent extras into fields, then
 * init shows the three action views only for two follow-up status keys and a "member_person"
 * login. Win either opens ReasonActivity or confirms and runs saveSuccess on a background thread,
 * whose result code comes back through handler. Lose and give up start screens for result with
 * request_update. When one of those returns RESULT_OK, or the win call returns "0", this screen
 * also sets RESULT_OK and finishes.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.Customer;
import com.taltalia.newregistform.CustomerFailBuyerActivity;
import com.taltalia.newregistform.CustomerFailSYCActivity;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.registform.activity.ReasonActivity;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;

@SuppressLint("HandlerLeak")
public class CustomerOperateActivity extends Activity implements
		View.OnClickListener {
	private TextView txt_success, txt_fail, txt_giveup;
	private Button btn_back;

	/**
	 * Follow-up status key, compared in init with the Constants.KeyValueEnum keys; it is 0 when
	 * the "zt" extra is absent.
	 */
	private int zt; // 状态
	private String id;
	private String vehicleType;
	private String customerType;
	private Customer customer;

	/**
	 * The message "what" code that the background win request posts and handler switches on.
	 */
	private final int response_success = 1;

	/**
	 * Request code for every screen this activity starts for result; onActivityResult only reacts
	 * to this code.
	 */
	private int request_update = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customeroperate);
		// getdata must run before init, because init reads zt to decide which action views to
		// show.
		getdata();
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful child screen closes this one too, so the caller also receives RESULT_OK;
		// the multi-brand win path uses startActivity, so its result never arrives here.
		if (requestCode == request_update && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void getdata() {
		Intent intent = getIntent();
		String nickName = intent.getStringExtra("name");
		String phone = intent.getStringExtra("phone");
		int count = intent.getIntExtra("count", 0);
		zt = intent.getIntExtra("zt", 0);
		String prerpice = intent.getStringExtra("budget");
		id = intent.getStringExtra("id");
		vehicleType = intent.getStringExtra("type");
		customerType = intent.getStringExtra("customerType");
		// The success branch of onClick reads the brand ids from this object, so that path needs
		// the "data" extra.
		customer = (Customer) intent.getSerializableExtra("data");
	}

	private void init() {
		txt_success = (TextView) findViewById(R.id.txt_success);
		txt_fail = (TextView) findViewById(R.id.txt_fail); // 战败
		txt_giveup = (TextView) findViewById(R.id.txt_giveup); // 放弃
		// 在跟进 只有个人 才有下面三个按钮操作
		if ((zt == Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey() || zt == Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED
				.getKey())
				&& CYSharedUtil.getLoginIdInfo().getMemberType()
						.equals("member_person")) {
			// Otherwise the views keep the visibility set in the layout, though the click
			// listeners below are attached either way.
			txt_fail.setVisibility(View.VISIBLE);
			txt_success.setVisibility(View.VISIBLE);
			txt_giveup.setVisibility(View.VISIBLE);
		}
		// 添加点击侦听事件
		txt_fail.setOnClickListener(this);
		txt_giveup.setOnClickListener(this);
		txt_success.setOnClickListener(this);
		btn_back = (Button) findViewById(R.id.title_bar_back_button100);
		btn_back.setText("客户登记表");
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_success:
			// 获取品牌id
			String pinpaiId = customer.getSycpinpai();

			// Stays true unless the multi-brand case below hands the win to ReasonActivity; true
			// means the plain win confirmation runs.
			boolean isSYC = true;
			if (!TextUtils.isEmpty(pinpaiId)) {
				// For example "12,34" splits into 2 brands, so an XC_SYC customer goes to
				// ReasonActivity; "12" gives 1 brand and falls through to successZt.
				String[] pinpais = pinpaiId.split(",");
				// 手要车 且 品牌多于1
				if (vehicleType.equals(Constants.VehicleType.XC_SYC.getCode())
						&& pinpais.length > 1) {
					Intent intent = new Intent(this, ReasonActivity.class);
					intent.putExtra("data", customer);
					// state 1 on the win path; the lose path below passes state 2 to the same
					// screen.
					intent.putExtra("state", 1);
					startActivity(intent);
					isSYC = false;
				}
			}
			if (isSYC) {
				successZt();
			}

			break;
		case R.id.txt_fail:
			// Declared in the switch block, so the give-up case below reuses this variable.
			Bundle bundle = null;
			// 买的二手车
			if (vehicleType.equals(Constants.VehicleType.ESC.getCode())
					&& customerType.equals(Customer.CUSTOMER_TYPE_BUY)) {
				// A bought used car goes to the buyer lost screen, which gets only the customer id
				// wrapped in a CustomerDto.
				bundle = new Bundle();
				bundle.putSerializable("CustomerDto", customerDto());
				IntentUtil.gotoActivityForResult(this,
						CustomerFailBuyerActivity.class, bundle,
						request_update);
			}
			else if (vehicleType.equals(Constants.VehicleType.XC_SYC.getCode())) {
				bundle = new Bundle();
				bundle.putSerializable("data", customer);
				bundle.putInt("state", 2);
				IntentUtil.gotoActivityForResult(this, ReasonActivity.class,
						bundle, request_update);
			}
			else if (vehicleType.equals(Constants.VehicleType.XC_JBSYC
					.getCode())
					|| vehicleType
							.equals(Constants.VehicleType.XC_XJBSYC.getCode())
					|| vehicleType
							.equals(Constants.VehicleType.XC_ALSYC.getCode())) {
				// The three other SYC vehicle types share one lost screen, which also gets the
				// vehicle type to tell them apart.
				bundle = new Bundle();
				bundle.putSerializable("CustomerDto", customerDto());
				bundle.putInt("state", 2);
				bundle.putString("vehicleType", vehicleType);
				IntentUtil.gotoActivityForResult(this,
						CustomerFailSYCActivity.class, bundle, request_update);
			}
			else {
				// Any other vehicle type falls back to the generic reason screen, with the failure
				// status key as zt.
				bundle = new Bundle();
				bundle.putString("id", id);
				bundle.putInt("zt",
						Constants.KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getKey());
				IntentUtil.gotoActivityForResult(this,
						CustomerReasonActivity.class, bundle, request_update);
			}

			break;
		case R.id.txt_giveup:
			// 放弃 跳转填写放弃原因
			bundle = new Bundle();
			// Give up takes no vehicle-type branch: it always goes to the reason screen with the
			// give-up status key.
			bundle.putString("id", id);
			bundle.putInt("zt",
					Constants.KeyValueEnum.MEMBER_CUSTOMER_GIVEUP.getKey());
			IntentUtil.gotoActivityForResult(this, CustomerReasonActivity.class,
					bundle, request_update);
			break;
		default:
			break;
		}
	}

	/** The customer as the lost-customer screens read it (under "CustomerDto"): its id. */
	private CustomerDto customerDto() {
		CustomerDto dto = new CustomerDto();
		dto.setId(id);
		return dto;
	}

	// 战胜状态设置
	private void successZt() {
		// The first listener confirms and the second cancels; both close the dialog before
		// anything else happens.
		DialogUtil.showMsgDialog(this, "您确认更改客户回访状态为战胜吗？",
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogUtil.dissmissDialog();
						// The HTTP call runs on the thread passed to the progress dialog, not on
						// the UI thread; its return value is posted to handler as msg.obj.
						DialogUtil.showProgress(CustomerOperateActivity.this,
								new Thread(new Runnable() {

									@Override
									public void run() {
										HttpRequest request = new HttpRequest();
										HandlerUtil.sendMessage(handler,
												response_success,
												request.saveSuccess(id));
									}
								}));

					}
				}, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DialogUtil.dissmissDialog();
					}
				});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case response_success:
				DialogUtil.dismissProgress();
				// The request returns a String code; "0" counts as success, and any other value
				// shows a failure toast and leaves the screen open.
				String code = (String) msg.obj;
				if (code.equals("0")) {
					ToastUtil.showToast(CustomerOperateActivity.this, "设置战胜成功");
					setResult(RESULT_OK);
					finish();
				} else {
					ToastUtil.showToast(CustomerOperateActivity.this, "设置失败");
				}
				break;
			}
		};
	};
}
