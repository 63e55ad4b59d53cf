/*
 * Offers a fixed list of customer types from the seller_type_name string array and opens a
 * creation screen for the chosen one, passing on the "business_Id" extra it received. Both
 * creation screens are started with request code request_create_customer. When either returns
 * RESULT_OK, this activity reports RESULT_OK and closes, so the caller sees one result for the
 * whole flow.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.IntentUtil;

public class SelectCustomerActivity extends Activity{
	//招商地址Id
	private String business_Id;
/**
 * Request code shared by both creation screens, so onActivityResult does not need to tell them
 * apart.
 */
private int request_create_customer = 1;//添加个人或企业用户
	ListView  mListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_business);
		business_Id = getIntent().getStringExtra("business_Id");
		Button backBtn = (Button)findViewById(R.id.title_bar_back_button100);
		backBtn.setText("请选择客户类型");
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		mListView = (ListView)findViewById(R.id.select_business_listView);
		String[]  list = getResources().getStringArray(R.array.seller_type_name);
		mListView.setAdapter(new DataAdapter(list));
		mListView.setOnItemClickListener(new ItemListener());
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(requestCode == request_create_customer && resultCode == RESULT_OK)
		{
			setResult(RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	//item的点击事件
	class ItemListener implements  android.widget.AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			Bundle bundle = new Bundle();
			bundle.putString("business_Id", business_Id);
			// Position 0 opens CreateCustomerActivity and every other position opens
			// CreateSellerActivity, so the order of entries in seller_type_name decides which
			// screen each label leads to.
			if(arg2 == 0)
			{
				IntentUtil.gotoActivityForResult(SelectCustomerActivity.this, CreateCustomerActivity.class, bundle, request_create_customer);
			}else
			{
				IntentUtil.gotoActivityForResult(SelectCustomerActivity.this, CreateSellerActivity.class, bundle, request_create_customer);
			}
		}
		
	}
	class DataAdapter extends BaseAdapter{
		String[] list;
		LayoutInflater flater;
		public DataAdapter(String[] data){
			list = data;
			// Rows are inflated from MainApplication's context rather than from this activity.
			flater  =LayoutInflater.from(MainApplication.context);
		}
		@Override
		public int getCount() {
			return list.length;
		}

		@Override
		public Object getItem(int arg0) {
			return list[arg0];
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			ViewHolder  holder = new ViewHolder();
			// Each call inflates a new row and does not use arg1; the label is the raw string at
			// that position.
			View  view = flater.inflate(R.layout.area_select_item, null);
			holder.text = (TextView)view.findViewById(R.id.area_select_item_textView1);
			holder.text.setText(list[position]);
			return view;
		}
		class ViewHolder{
			public TextView text;
		}
	}
}
