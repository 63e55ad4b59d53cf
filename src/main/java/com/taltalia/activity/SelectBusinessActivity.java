/*
 * Shows a list of companies to pick from, in one of two modes chosen by the int extra "come".
 * RELEASE loads businesses for the "vehicleType" extra and, on a pick, publishes the vehicle named
 * by the "vehicleId" extra to that business. BAO_XIAN loads insurers and returns the picked id,
 * code and name as the result. Both loads go through CYHttpHelper with async handlers whose
 * success callbacks parse the body with CYHttpUtil and install a DataAdapter plus ItemListener.
 * Any other "come" value, including the default 0, loads nothing.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Context;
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
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.model.CompanyRegisterBean;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYLog;

import java.util.List;

import org.apache.http.Header;

/*
 *选择商家页面
 */
public class SelectBusinessActivity extends Activity implements View.OnClickListener{
	Context mContext;
	/**
	 * Values of the "come" extra; onCreate, ItemListener and DataAdapter each re-read that extra
	 * to choose their labels and behaviour.
	 */
	public static final int RELEASE=1;
	public static final int BAO_XIAN=2;
	ListView mListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_business);
		this.mContext=this;
		Button backBtn = (Button) findViewById(R.id.title_bar_back_button100);//返回按钮
		backBtn.setOnClickListener(this);
		this.mListView=(ListView) findViewById(R.id.select_business_listView);
		if (getIntent().getIntExtra("come", 0)==RELEASE) {
			backBtn.setText("请选择发布商家");
			getNetData();
		}else if (getIntent().getIntExtra("come", 0)==BAO_XIAN) {
			backBtn.setText("请选择保险公司");
			getBaoXinCompany();
		}
		
	}
	//获取保险公司列表
	public void getBaoXinCompany(){
		CYHttpHelper helper=new CYHttpHelper();
		// Requests base data of type "BXGS" and decodes the body with the platform default charset
		// before parsing. A failure is ignored, which leaves the list without an adapter.
		helper.getBaseInfo("BXGS", new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				CYHttpUtil httpUtil=new CYHttpUtil();
				List<CompanyRegisterBean> list=httpUtil.parseBaoXinCompanyList(new String(arg2));
				SelectBusinessActivity.this.mListView.setAdapter(new DataAdapter(list));
				// The click listener is attached only after data arrives, together with the
				// adapter it reads from.
				SelectBusinessActivity.this.mListView.setOnItemClickListener(new ItemListener());
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				
			}
		});
	}
	//获取网络数据
	public void getNetData(){
		CYHttpHelper helper=new CYHttpHelper();
		helper.selectBusinessMemberList(mContext,getIntent().getStringExtra("vehicleType"), new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				CYHttpUtil httpUtil=new CYHttpUtil();
				List<CompanyRegisterBean> list=httpUtil.parseReleaseCompanyList(new String(arg2));
				SelectBusinessActivity.this.mListView.setAdapter(new DataAdapter(list));
				SelectBusinessActivity.this.mListView.setOnItemClickListener(new ItemListener());
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				
			}
		});
	}
	//实现商家选择列表点击监听事件
	class ItemListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Reads the bean back through DataAdapter.getItem, so position indexes the adapter's
			// list directly.
			CompanyRegisterBean bean=(CompanyRegisterBean) parent.getItemAtPosition(position);
			if (SelectBusinessActivity.this.getIntent().getIntExtra("come", 0)==RELEASE) {
				CYHttpHelper helper=new CYHttpHelper();
				// Publishing waits for the server's reply. The activity finishes after either
				// parse result and sets RESULT_OK only when parseResponseCodeResult is true; if
				// the request itself fails, the screen stays open.
				helper.releaseToBusiness(SelectBusinessActivity.this.getIntent().getStringExtra("vehicleId"), bean.getId(), new AsyncHttpResponseHandler() {
					
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						CYLog.i("Select", "result："+new String(arg2));
						CYHttpUtil httpUtil=new CYHttpUtil();
						if (httpUtil.parseResponseCodeResult(new String(arg2))) {
							Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
							setResult(RESULT_OK);
						}else {
							Toast.makeText(mContext, "发布失败", Toast.LENGTH_SHORT).show();
						}
						finish();
					}
					
					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
						
					}
				});
			}else if (SelectBusinessActivity.this.getIntent().getIntExtra("come", 0)==BAO_XIAN) {
				// Insurer mode needs no network call: the chosen bean's id, code and name go back
				// in the result intent.
				Intent intent=new Intent();
				intent.putExtra("id", bean.getId());
				intent.putExtra("code", bean.getCode());
				intent.putExtra("name", bean.getName());
				setResult(RESULT_OK, intent);
				finish();
			}
		}
		
	}
	class DataAdapter extends BaseAdapter{
		List<CompanyRegisterBean> list;
		LayoutInflater flater;
		
		public DataAdapter(List<CompanyRegisterBean> data){
			list=data;
			// Inflates rows with the application context held in MainApplication rather than with
			// this activity.
			this.flater=LayoutInflater.from(MainApplication.context);
		}
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CompanyRegisterBean bean=list.get(position);
			ViewHolder holder=new ViewHolder();
			// Inflates a fresh row on every call instead of reusing convertView, so the ViewHolder
			// lives only for this call.
			convertView=flater.inflate(R.layout.area_select_item, null);
			holder.text=(TextView) convertView.findViewById(R.id.area_select_item_textView1);
			// Business rows show the company name and insurer rows the plain name; in any other
			// mode the row text stays as inflated.
			if (SelectBusinessActivity.this.getIntent().getIntExtra("come", 0)==RELEASE) {
				holder.text.setText(bean.getCompanyname());
			}else if (SelectBusinessActivity.this.getIntent().getIntExtra("come", 0)==BAO_XIAN) {
				holder.text.setText(bean.getName());
			}
			
			return convertView;
		}
		class ViewHolder{
			public TextView text;
		}
		
	}
	/**
	 * Only the back button registers this listener, so any click that reaches it closes the
	 * screen.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}
	
}
