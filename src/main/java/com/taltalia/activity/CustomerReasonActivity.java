/*
 * Records why a customer was marked failed or given up. It reads the customer id and target status
 * from the intent, then sends the trimmed reason with CustomerBiz.saveReason on a worker thread.
 * When the handler sees status "0", it closes with RESULT_OK, and that is how
 * CustomerOperateActivity knows to close as well.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.taltalia.R;
import com.taltalia.biz.CustomerBiz;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.zf.qqcy.qqcym.common.Constants;

public class CustomerReasonActivity extends Activity implements View.OnClickListener{

	private Button btn_back,btn_submit;
	private EditText edit_reason;
	private String reason="";
	private String id;
	private int zt;
	private final int response_reason=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customerreason);
		init();
	}
	
	private void init() {
		btn_back=(Button)findViewById(R.id.title_bar_back_button100);
		btn_submit=(Button)findViewById(R.id.btn_submit);
		edit_reason=(EditText)findViewById(R.id.edit_reason);
		id=getIntent().getStringExtra("id");
		zt=getIntent().getIntExtra("zt", 10);
		btn_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
        // Only the failure key changes the hint; any other zt keeps the layout's hint.
        if(zt==Constants.KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getKey())
			edit_reason.setHint("请输入战败原因");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_button100:
			finish();
			break;
		case R.id.btn_submit:
			// The text is trimmed and captured here on the UI thread before the worker thread
			// reads it through the reason field.
			reason=edit_reason.getText().toString().trim();
			saveReason();
			break;
		default:
			break;
		}
	}
	
	private void saveReason()
	{
		// The thread goes to ProgressDialogUtil instead of being started here, and the handler
		// dismisses the dialog when the reply arrives.
		ProgressDialogUtil.showDialog(this, getString(R.string.process_send_require_wait),new Thread(new Runnable() {
			
			@Override
			public void run() {
				CustomerBiz biz=new CustomerBiz();
				HandlerUtil.sendMessage(handler, response_reason, biz.saveReason(id, reason, zt));
			}
		}));
	}
	
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case response_reason:
				ProgressDialogUtil.dismissDialog();
				String status=(String)msg.obj;
				// On failure the screen stays open with the typed reason, so the user can submit
				// again.
				if (status.equals("0")) {
					ToastUtil.showToast(CustomerReasonActivity.this, "设置成功");
					CustomerReasonActivity.this.setResult(RESULT_OK);
					CustomerReasonActivity.this.finish();
				} else {
					ToastUtil.showToast(CustomerReasonActivity.this, "设置失败");
				}
				break;
			default:
				break;
			}
		};
	};

}
