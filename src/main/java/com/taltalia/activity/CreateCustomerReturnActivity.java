/*
 * Collects one follow-up record for the customer whose id arrives in the launching intent, then
 * submits it. The two date fields open a date picker. The type field opens a list built from two
 * parallel string arrays, and the content field launches ActivityRemark, whose answer comes back
 * through onActivityResult. Each pick is held in the String fields until submit, which checks the
 * required ones and runs CustomerBiz.createReturn on a worker thread. The main-thread handler then
 * closes the progress dialog and either finishes with RESULT_OK or shows the server's message.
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

public class CreateCustomerReturnActivity extends Activity implements View.OnClickListener {

	private Button btn_back;
	private TextView txt_time,txt_next_time,txt_type,txt_contant;
	private Button btn_submit;
	/**
	 * time and next_time keep the picker's full string for submission, while their text views show
	 * only the part before the last T.
	 */
	private String time,next_time,type,contant,id;
	/**
	 * onActivityResult only accepts content when this code returns with RESULT_OK and a non-null
	 * intent.
	 */
	private int request_remark=1;
	private final int response_create=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customerreturn);
		id=getIntent().getStringExtra("id");
		init();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==request_remark&&resultCode==RESULT_OK&&data!=null)
		{
			contant=data.getStringExtra("remark");
			txt_contant.setText(contant);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void init() {
		txt_time = (TextView) findViewById(R.id.txt_time);
		txt_next_time = (TextView) findViewById(R.id.edit_return_time);
		txt_type = (TextView) findViewById(R.id.edit_type);
		txt_contant = (TextView) findViewById(R.id.edit_contant);
		btn_back = (Button) findViewById(R.id.title_bar_back_button100);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_back.setText("客户登记表");
		txt_time.setOnClickListener(this);
		txt_next_time.setOnClickListener(this);
		txt_contant.setOnClickListener(this);
		txt_type.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_button100:
			finish();
			break;
		case R.id.txt_time:
			// The picker opens on today's date formatted as yyyy-MM-dd. The callback stores the
			// whole selected string and displays only what precedes its last T.
			DialogUtil.showDatePickDialog(this, new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()), new CustomDialog.OnClickListener(){
				@Override
				public void onClick(CustomDialog dialog, int id, Object object) {
				    time=object.toString();
				    txt_time.setText(time.substring(0, time.lastIndexOf("T")));
					
				}
				
			});
			break;
		case R.id.edit_return_time:
			// Same picker flow for the next follow-up date; checkValue does not require this one.
			DialogUtil.showDatePickDialog(this, new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()), new CustomDialog.OnClickListener(){
				@Override
				public void onClick(CustomDialog dialog, int id, Object object) {
					next_time=object.toString();
					txt_next_time.setText(next_time.substring(0, next_time.lastIndexOf("T")));
				}
				
			});
			break;
		case R.id.edit_type:
			selectCustomerType();
			break;
		case R.id.edit_contant:
			IntentUtil.gotoActivityForResult(CreateCustomerReturnActivity.this, ActivityRemark.class, request_remark);
			break;
		case R.id.btn_submit:
			if(checkValue())	
			{	
				createHf();
			}
			break;
		default:
			break;
		}
		
	}
	private void selectCustomerType() {
		// The arrays are parallel: the name at index i is displayed and the id at the same index
		// is stored in type, so both resources need matching order and length.
		final String[] customerName=getResources().getStringArray(R.array.customer_type_name);
		final String[] customerId=getResources().getStringArray(R.array.customer_type_id);
		Dialog dialog = new AlertDialog.Builder(this)
		.setTitle("")
		.setItems(customerName, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int whith) {
				txt_type.setText(customerName[whith]);
				type=customerId[whith];
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			// Cancel only dismisses the list, so any earlier type choice stays in place.
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				
			}
		})
		.create();
		dialog.show();
		
	}
	/**
	 * Only time and type are required, and the first one missing shows a toast and returns false.
	 * next_time and contant may still be null when sent.
	 */
	private boolean checkValue()
	{
		boolean flag=false;
		if(TextUtils.isEmpty(time))
			ToastUtil.showToast(this, "请输入回访时间！");
		else if(TextUtils.isEmpty(type))
			ToastUtil.showToast(this, "请选择类型");
		else
			flag=true;
		return flag;
	}
	//创建回访
	private void createHf()
	{
		// The worker thread is handed to ProgressDialogUtil with the wait message rather than
		// started here. The handler's dismissDialog closes that dialog once the reply arrives.
		ProgressDialogUtil.showDialog(this, getString(R.string.process_send_require_wait),new Thread(new Runnable() {
			
			@Override
			public void run() {
				CustomerBiz biz=new CustomerBiz();
				HandlerUtil.sendMessage(handler, response_create, biz.createReturn(id, time, next_time, type, contant));
			}
		}));
	}
	
	/**
	 * This handler is built on the main thread during construction, so handleMessage runs on the
	 * UI thread and may touch views and finish the activity.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case response_create:
				ProgressDialogUtil.dismissDialog();
				com.taltalia.qinxin.bean.ResponseBean bean=(ResponseBean)msg.obj;
				// Status "0" means success, and RESULT_OK tells the caller to reload its list. Any
				// other status shows the server's info text and keeps the form open for another
				// try.
				if(bean.getStatus().equals("0"))
				{
					ToastUtil.showToast(CreateCustomerReturnActivity.this, "创建回访成功");
					CreateCustomerReturnActivity.this.setResult(RESULT_OK);
					CreateCustomerReturnActivity.this.finish();
				}
				else
				{
					ToastUtil.showToast(CreateCustomerReturnActivity.this, bean.getInfo());
				}
				break;
			default:
				break;
			}
		}
	};

}
