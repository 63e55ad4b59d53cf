/*
 * Offers the actions for one customer whose details arrive in the launching intent. Viewing
 * follow-ups forwards every detail to CustomerInformationActivity. Marking failed or given up
 * opens CustomerReasonActivity for a result, while marking success calls CustomerBiz.saveSuccess
 * on a worker thread and the main-thread handler reads back a status string. A successful status
 * change by either path ends this screen with RESULT_OK so its caller can refresh.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.biz.CustomerBiz;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.zf.qqcy.qqcym.common.Constants;

public class CustomerOperateActivity extends Activity implements
		View.OnClickListener {
	private Button btn_back;
	private String name = "", phone = "", budget = "", id;
	private int  count, zt;
	private TextView txt_scan, txt_hf, txt_success, txt_fail, txt_giveup;
	/**
	 * Message code for the saveSuccess reply; it is final so it can label the switch case.
	 */
	private final int response_success=1;
	/**
	 * Shared by both reason launches, so onActivityResult treats failure and give-up alike.
	 */
	private int request_update=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customeroperate);
		getdata();
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==request_update&&resultCode==RESULT_OK)
		{
			// Passes the reason screen's success up to whoever opened this screen, then closes,
			// because the customer's status has changed.
			setResult(RESULT_OK);
			CustomerOperateActivity.this.finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void getdata() {
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		phone = intent.getStringExtra("phone");
		count = intent.getIntExtra("count", 0);
		zt = intent.getIntExtra("zt", 0);
		budget = intent.getStringExtra("budget");
		id = intent.getStringExtra("id");
	}

	private void init() {
		txt_scan = (TextView) findViewById(R.id.txt_scan);
		txt_hf = (TextView) findViewById(R.id.txt_hf);
		txt_success = (TextView) findViewById(R.id.txt_success);
		txt_fail = (TextView) findViewById(R.id.txt_fail);
		txt_giveup = (TextView) findViewById(R.id.txt_giveup);
		// The three status-changing actions are made visible only while the customer is to be
		// visited or has been visited. For any other status, their visibility is whatever the
		// layout sets.
		if ((zt == Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey())
				|| (zt == Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED.getKey())) {
			txt_fail.setVisibility(View.VISIBLE);
			txt_success.setVisibility(View.VISIBLE);
			txt_giveup.setVisibility(View.VISIBLE);
		}
		txt_fail.setOnClickListener(this);
		txt_giveup.setOnClickListener(this);
		txt_hf.setOnClickListener(this);
		txt_scan.setOnClickListener(this);
		txt_success.setOnClickListener(this);
		btn_back = (Button) findViewById(R.id.title_bar_back_button100);
		btn_back.setText("客户登记表");
		// Back has its own listener, so the title bar button never reaches this class's onClick
		// switch.
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.txt_hf:
			bundle = new Bundle();
			bundle.putString("id", id);
			bundle.putString("name", name);
			bundle.putString("phone", phone);
			bundle.putString("budget", budget);
			bundle.putInt("count", count);
			bundle.putInt("zt", zt);
			// Started without a result, so follow-ups created there do not close this screen.
			IntentUtil.gotoActivity(this,CustomerInformationActivity.class,bundle);
			break;
		case R.id.txt_success:
			successZt();
			break;
		case R.id.txt_fail:
			bundle = new Bundle();
			bundle.putString("id", id);
			// The zt sent tells CustomerReasonActivity which outcome to record; the failure key
			// also changes that screen's input hint.
			bundle.putInt("zt", Constants.KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getKey());
			IntentUtil.gotoActivityForResult(this,CustomerReasonActivity.class, bundle,request_update);
			break;
		case R.id.txt_giveup:
			bundle = new Bundle();
			bundle.putString("id", id);
			bundle.putInt("zt", Constants.KeyValueEnum.MEMBER_CUSTOMER_GIVEUP.getKey());
			IntentUtil.gotoActivityForResult(this,CustomerReasonActivity.class, bundle,request_update);
			break;
		default:
			break;
		}

	}

	private void successZt() {
		ProgressDialogUtil.showDialog(this, getString(R.string.process_send_require_wait),new Thread(new Runnable() {
			
			@Override
			public void run() {
				CustomerBiz biz=new CustomerBiz();
				HandlerUtil.sendMessage(handler, response_success, biz.saveSuccess(id));
			}
		}));
	}
	
	private Handler handler =new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case response_success:
				ProgressDialogUtil.dismissDialog();
				// saveSuccess returns a bare status string. "0" is success; anything else shows a
				// generic failure toast and keeps the screen open.
				String status=(String)msg.obj;
				if(status.equals("0"))
				{
					ToastUtil.showToast(CustomerOperateActivity.this, "设置战胜成功");
					CustomerOperateActivity.this.setResult(RESULT_OK);
					CustomerOperateActivity.this.finish();
				}
				else
				{
					ToastUtil.showToast(CustomerOperateActivity.this, "设置失败");
				}
				break;

			default:
				break;
			}
		};
	};
}
