/*
 * Shows the customer list of the logged-in member with pull-to-refresh paging. The id sent to
 * CustomerBiz is the personal id for "member_person" members and the business id otherwise.
 * getCustomer loads the current page on a worker thread and posts it to handler. handler replaces
 * the list on page 1 and appends otherwise. A RESULT_OK return from the add-customer screen
 * reloads page 1.
 */
package com.taltalia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.Adapter.MyCustomerAdapter;
import com.taltalia.R;
import com.taltalia.biz.CustomerBiz;
import com.taltalia.model.Customer;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.shared.CYSharedUtil;

import java.util.ArrayList;

/**
 * 我的-客户列表
 */
public class MyCustomerListActivity extends Activity {
	public static int request_add_customer=1;
	private TextView txt_back,txt_filter;
	private ImageView img_add;
	private PullToRefreshListView pulllistView;
	private ListView listView;
	private MyCustomerAdapter adapter;
	private ArrayList<Customer> list;
	private String member_Id;
	private int page;
	
	private final int response_getcustomer = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myclientlist);
		init();
		getCustomer();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode==request_add_customer&&resultCode==RESULT_OK) {
			page=1;
			getCustomer();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void init(){
		page=1;
		// Person members are identified by their own id, all other member types by their business
		// id.
		if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")) {
			member_Id = CYSharedUtil.getLoginIdInfo().getId();
		} else {
			member_Id = CYSharedUtil.getLoginIdInfo().getBusinessId();
		}
		
		txt_back = (TextView) findViewById(R.id.txt_back);
		txt_filter = (TextView) findViewById(R.id.txt_filter);
		img_add = (ImageView) findViewById(R.id.img_add);
		pulllistView = (PullToRefreshListView) this.findViewById(R.id.client_listView);
		pulllistView.setOnRefreshListener(new MyRefresh());
		listView = pulllistView.getRefreshableView();
		list = new ArrayList<Customer>();
		adapter=new MyCustomerAdapter(MyCustomerListActivity.this, list);
		listView.setAdapter(adapter);
		//返回点击
		txt_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCustomerListActivity.this.finish();
			}
		});
		
		txt_filter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		//添加客户
		img_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only person members can open the screen that selects a business. Other member
				// types get no response to the tap.
				if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")) {
					IntentUtil.gotoActivityForResult(MyCustomerListActivity.this, SelectMyBusinessActivity.class, request_add_customer);
				}
			}
		});
	}
	
	/**
	 * 获取客户列表
	 */
	private void getCustomer() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				CustomerBiz biz = new CustomerBiz();
				// Reads the page field when the thread runs, and passes the member type along with
				// the id.
				ArrayList<Customer> res = biz.getMyCustomers(member_Id, page,CYSharedUtil.getLoginIdInfo().getMemberType());
				HandlerUtil.sendMessage(handler, response_getcustomer, res);
			}
		}).start();
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
				case response_getcustomer:
					ArrayList<Customer> mlist = (ArrayList<Customer>) msg.obj;
					pulllistView.onRefreshComplete();
					// Page 1 replaces the list. An empty later page rolls page back, e.g. page 2
					// empty → page 1, so the next pull-up asks for page 2 again.
					if (page == 1) {
						list.clear();
					} else if (mlist.size() == 0) {
						page--;
					}
					list.addAll(mlist);
					adapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		};
	};
	
	private class MyRefresh implements PullToRefreshBase.OnRefreshListener2<ListView>{
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			page = 1;
			getCustomer();

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Advanced before the request; an empty reply undoes the step in handler.
			page += 1;
			getCustomer();
		}
		
	}
}
