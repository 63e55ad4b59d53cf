/*
 * Shows one customer's summary and a paged list of their follow-up records. The summary values
 * come from the launching intent. Records are fetched by CustomerBiz.getCustomerHf on a plain
 * worker thread, and the handler merges them into the shared list on the main thread. The page
 * field drives paging: pull-down and a successful return from CreateCustomerReturnActivity reset
 * it to 1 and reload, while pull-up advances it. After each load, the displayed count is replaced
 * by the number of records now in the list.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.Adapter.CustomerReturnAdapter;
import com.taltalia.R;
import com.taltalia.biz.CustomerBiz;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.zf.qqcy.qqcym.common.Constants;
import com.zf.qqcy.qqcym.remote.dto.customer.CustomerHfDto;

import java.util.ArrayList;

public class CustomerInformationActivity extends Activity implements View.OnClickListener {

	private Button btn_back,btn_add;
	private String name="",phone="",budget="",id="";
	private PullToRefreshListView pullToRefreshListView;
	private ListView listView;
	private ArrayList<CustomerHfDto>list;
	private CustomerReturnAdapter adapter;
	private TextView txt_budget,txt_name,txt_phone,txt_count,txt_zt;
	/**
	 * count starts from the intent but is later overwritten with the loaded list size. zt is a
	 * status key compared against Constants.KeyValueEnum.
	 */
	private int count,zt;
	/**
	 * One-based page number sent with each fetch. The worker thread reads it and the handler
	 * adjusts it.
	 */
	private int page;
	private final int response_getInformation=1;
	private int request_add=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customerinformation);
		getdata();
		init();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a created record triggers a reload, and it restarts at page 1 so the new record
		// appears in a fresh list.
		if(requestCode==request_add&&resultCode==RESULT_OK){
			page=1;
			getCustomerInformation();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void getdata() {
		Intent intent=getIntent();
		name=intent.getStringExtra("name");
		phone=intent.getStringExtra("phone");
		count=intent.getIntExtra("count", 0);
		zt=intent.getIntExtra("zt", 0);
		budget=intent.getStringExtra("budget");
		id=intent.getStringExtra("id");
	}

	private void init()
	{
		page=1;
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview_return);
		pullToRefreshListView.setOnRefreshListener(new Myrefresh());
		listView=pullToRefreshListView.getRefreshableView();
		list=new ArrayList<CustomerHfDto>();
		// The adapter holds this same list instance, so the handler changes it in place and calls
		// notifyDataSetChanged instead of replacing it.
		adapter=new CustomerReturnAdapter(this,list);
		listView.setAdapter(adapter);
		btn_back = (Button) findViewById(R.id.title_bar_back_button1);
		btn_add = (Button) findViewById(R.id.title_bar_right_button1);
		txt_budget=(TextView)findViewById(R.id.txt_money);
		txt_name=(TextView)findViewById(R.id.txt_name);
		txt_phone=(TextView)findViewById(R.id.txt_tel);
		txt_count=(TextView)findViewById(R.id.txt_return_no);
		txt_zt=(TextView)findViewById(R.id.txt_status);
        setdata();
		btn_add.setText("创建回访");
		btn_back.setText("客户登记表");
		btn_add.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(this);
		btn_add.setOnClickListener(this);  
		getCustomerInformation();
	}
	
	private void getCustomerInformation()
	{
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				CustomerBiz biz=new CustomerBiz();
				HandlerUtil.sendMessage(handler, response_getInformation, biz.getCustomerHf(id, page));
			}
		}).start();
	}
	
	private void setdata() {
		// An empty or missing budget leaves whatever the layout already shows.
		if(!TextUtils.isEmpty(budget))
			txt_budget.setText(budget);
		txt_name.setText(name);
		txt_phone.setText(phone);
		txt_count.setText(count+"");
		// To-visit and visited both count as in progress and share one badge. A zt matching none
		// of the cases leaves the badge untouched.
		if((zt==Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey())||(zt==Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED.getKey()))
		{
			txt_zt.setBackgroundResource(R.drawable.customer_ing);
			txt_zt.setText("跟进中");
		}
		else if(zt==Constants.KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getKey())
		{
			txt_zt.setBackgroundResource(R.drawable.customer_fail);
			txt_zt.setText("战败");
		}
		else if(zt==Constants.KeyValueEnum.MEMBER_CUSTOMER_GIVEUP.getKey())
		{
			txt_zt.setBackgroundResource(R.drawable.customer_giveup);
			txt_zt.setText("放弃");
		}	
		else if(zt==Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getKey())
		{
			txt_zt.setBackgroundResource(R.drawable.customer_success);
			txt_zt.setText("战胜");
		}	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_button1:	
			finish();
			break;
		case R.id.title_bar_right_button1:
			Bundle bundle=new Bundle();
			bundle.putString("id", id);
			// Only the customer id is passed on, and request_add ties the result back to
			// onActivityResult.
			IntentUtil.gotoActivityForResult(CustomerInformationActivity.this, CreateCustomerReturnActivity.class,bundle,request_add);
			break;
		default:
			break;
		}
	}
	

	private class Myrefresh implements
			PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			page = 1;
			getCustomerInformation();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Advances without checking; the handler steps page back if this page comes back
			// empty.
			page = page + 1;
			getCustomerInformation();
		}

	}
	
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case response_getInformation:
				// Ends the pull animation, whichever direction started the load.
				pullToRefreshListView.onRefreshComplete();
				ArrayList<CustomerHfDto>list_CustomerHf=(ArrayList<CustomerHfDto>)msg.obj;
				// Page 1 replaces the list and later pages append. Example: on page 2, a pull-up
				// asks for page 3. If it returns no rows, page drops back to 2 and nothing is
				// added, so the next pull-up asks for page 3 again.
				if(page==1)
					list.clear();
				if(list_CustomerHf.size()==0)
					page=page-1;
				list.addAll(list_CustomerHf);
				adapter.notifyDataSetChanged();
				// Replaces the intent's count with the number of rows fetched so far.
				count=list.size();
				setdata();
				break;

			default:
				break;
			}
		};
	};

}
