/*
 * Lets the user record a return visit for the customer whose id arrives in the launching intent.
 * The user picks a visit time and an optional next time, a visit type and a remark with optional
 * audio. The type list is fetched from the server the first time it is needed and kept for later
 * picks, and the remark comes back from ActivityRemark through onActivityResult. Submitting checks
 * that a time and a type are set, runs createReturn on a background thread and handles the
 * ResponseBean on the main thread through handler. On success the screen returns RESULT_OK and
 * finishes.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.KzywBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.widget.CheckDialogView;
import com.roomorama.caldroid.CaldroidListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;

/**
 * 创建客户回访
 */
@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class CreateCustomerReturnActivity extends FragmentActivity implements View.OnClickListener{
	private TextView txt_time,txt_next_time,txt_type,txt_contant;
	private Button btn_back,btn_submit;
	// time and next_time hold the full formatted timestamps sent to the server, while only their
	// date part is shown. remark starts as "" and is replaced by the remark screen's result.
	private String time,next_time,type,remark="";
	// Visit types, empty until the first load in showVisitType and reused for every later pick.
	private ArrayList<KzywBean> list=new ArrayList<KzywBean>();
	// audioId and audioUrl start as "" and come back from ActivityRemark together with remark.
	private String id,audioId="",audioUrl="";
	private int request_remark = 1;
	
	// The what value createHf's thread sends and handleMessage matches.
	private final int response_create = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customerreturn);
		
		id = getIntent().getStringExtra("id");
		init();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == request_remark && resultCode == RESULT_OK && data != null) {
			remark = data.getStringExtra("remark");
			audioId = data.getStringExtra("audioId");
			audioUrl = data.getStringExtra("audioUrl");
			// With only audio and no text, the field shows an audio hint; in every other case its
			// text is set to the remark.
			if(TextUtils.isEmpty(remark)&&!TextUtils.isEmpty(audioId))
			{
				txt_contant.setHint("语音备注");
			}else
			{
				txt_contant.setText(remark);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void init()
	{
		txt_time=(TextView) findViewById(R.id.txt_time);
		txt_next_time=(TextView) findViewById(R.id.edit_return_time);
		txt_type=(TextView) findViewById(R.id.edit_type);
		txt_contant=(TextView) findViewById(R.id.edit_contant);
		btn_back = (Button) findViewById(R.id.title_bar_back_button100);
		btn_submit=(Button) findViewById(R.id.btn_submit);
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
			this.finish();
			break;
		case R.id.btn_submit:
			if(checkValue())
			{
				createHf();
			}
			break;
		case R.id.txt_time:
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {

				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					// The pattern has one literal 'T', so the lastIndexOf("T") cut below keeps
					// exactly the yyyy-MM-dd part for display.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
					time = sdf.format(date);
					txt_time.setText(time.substring(0, time.lastIndexOf("T")));
				}
			});
			break;
		case R.id.edit_return_time:
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {

				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
					next_time = sdf.format(date);
					txt_next_time.setText(next_time.substring(0, next_time.lastIndexOf("T")));
				}
			});
			break;
		case R.id.edit_type:
			showVisitType();
			break;
		case R.id.edit_contant:
			Intent intent = new Intent(this, ActivityRemark.class);
			// Existing remark and audio are passed back in so the remark screen can edit them
			// instead of starting empty.
			if(!TextUtils.isEmpty(remark))
			{
				intent.putExtra("remark", remark);
			}
			if(!TextUtils.isEmpty(audioId))
			{
				intent.putExtra("audioId", audioId);
				intent.putExtra("audioUrl", audioUrl);
			}
			startActivityForResult(intent, request_remark);
			break;
		default:
			break;
		}
	}
	
	private void showVisitType()
	{
		// With a cached list the dialog opens at once. Otherwise the types are fetched, and the
		// success handler calls this method again only if the list is non-empty, so an empty reply
		// cannot loop.
		if(list.size()>0)
		{
			final String customerName[]=new String[list.size()];
			for(int i=0;i<list.size();i++)
			{
				customerName[i]=list.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(this, "选择回访类型", customerName,
					true, new CheckDialogView.DialogListener() {

				@Override
				public void onClickRightBtn(int postion) {
					DialogUtil.dissmissDialog();
					txt_type.setText(customerName[postion]);
					// type stores the chosen entry's id, not its display name; checkValue requires
					// it.
					type = list.get(postion).getId();
				}

				@Override
				public void onClickRightBtn(Integer[] postions) {
					
				}

				@Override
				public void onClear() {
					
				}
			});
			DialogUtil.showDialog(this, dialogView);
		}else
		{
			// 类型列表为空时先从服务端获取
			DialogUtil.showProgress(this);
			CYHttpHelper cy = new CYHttpHelper();
			cy.getBaseInfo("KHHFLX",new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					CYHttpUtil httpUtil = new CYHttpUtil();
					list = httpUtil.parseKzywBeanList(new String(arg2));
					if(list.size()>0)
					{
						showVisitType();
					}else
					{
						ToastUtil.showToast(CreateCustomerReturnActivity.this, "类型获取失败，请重新获取");
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					DialogUtil.dismissProgress();
					ToastUtil.showToast(CreateCustomerReturnActivity.this, "类型获取失败，请重新获取");
				}
			});
		}
	}
	
	// Only the visit time and the type are required. next_time may stay null and remark may stay
	// empty.
	private boolean checkValue()
	{
		boolean flag = false;
		if(TextUtils.isEmpty(time))
		{
			ToastUtil.showToast(this, "请输入回访时间！");
		}else if(TextUtils.isEmpty(type))
		{
			ToastUtil.showToast(this, "请选择类型");
		}else
		{
			flag = true;
		}
		return flag;
	}
	
	private void createHf()
	{
		// The network call runs off the main thread, and its ResponseBean returns to the main
		// thread through handler as a response_create message. The thread is handed to
		// DialogUtil.showProgress rather than started here.
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				HttpRequest request = new HttpRequest();
				HandlerUtil.sendMessage(handler, response_create,
						request.createReturn(id, time, next_time, type, remark, audioId, ""));
			}
		});
		DialogUtil.showProgress(this, thread);
	}

	// Created during activity construction with the no-argument constructor, so it handles
	// messages on the main thread and may touch views.
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case response_create:
				DialogUtil.dismissProgress();
				ResponseBean bean = (ResponseBean) msg.obj;
				// A status of "0" means success: RESULT_OK is set and the screen closes. Any other
				// status shows the server's info and keeps the form for another try.
				if(bean.getStatus().equals("0"))
				{
					ToastUtil.showToast(CreateCustomerReturnActivity.this, "创建回访成功");
					CreateCustomerReturnActivity.this.setResult(RESULT_OK);
					finish();
				}else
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
