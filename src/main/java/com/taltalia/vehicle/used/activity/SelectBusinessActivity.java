/*
 * Shows a list of companies fetched from the server and acts on the tapped one, in one of two
 * modes chosen by the integer extra "come". In RELEASE mode getNetData loads members by the
 * "vehicleType" extra, and a tap posts the "vehicleId" extra to the chosen company through
 * releaseToBusiness. In BAO_XIAN mode getBaoXinCompany loads the "BXGS" base info, and a tap
 * returns the company's id, code and name to the caller. Each success handler installs a fresh
 * DataAdapter and ItemListener, and both of those re-read "come" to pick which bean field to show
 * or which action to take.
 */
package com.taltalia.vehicle.used.activity;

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
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.CompanyRegisterBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYLog;

import java.util.List;

import org.apache.http.Header;

public class SelectBusinessActivity extends Activity implements View.OnClickListener{
	Context  mContext;
	ListView  mListView;
	/**
	 * Values of the "come" extra; any other value, including the default 0, starts no request and
	 * leaves the list empty.
	 */
	public static final int RELEASE = 1;
	public static final int BAO_XIAN = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_business);
		mContext = SelectBusinessActivity.this;
		Button backBtn = (Button)findViewById(R.id.title_bar_back_button100);
		backBtn.setOnClickListener(this);
		mListView = (ListView)findViewById(R.id.select_business_listView);
		
		if(getIntent().getIntExtra("come", 0)==RELEASE){
			backBtn.setText("请选择发布商家");
			getNetData();
		}else if(getIntent().getIntExtra("come", 0)==BAO_XIAN){
			backBtn.setText("请选择保险公司");
			getBaoXinCompany();
		}
	}
	public void getBaoXinCompany(){
		CYHttpHelper helper = new CYHttpHelper();
		helper.getBaseInfo("BXGS", new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				CYHttpUtil httpUtil = new CYHttpUtil();
				// The body bytes are decoded with the platform default charset before parsing.
				List<CompanyRegisterBean>  list = httpUtil.parseBaoXinCompanyList(new String(arg2));				
				mListView.setAdapter(new DataAdapter(list));
				mListView.setOnItemClickListener(new ItemListener());
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				
			}
		});
	}
	
	public void getNetData(){
		CYHttpHelper helper = new CYHttpHelper();
		helper.selectBusinessMemberList(mContext, getIntent().getStringExtra("vehicleType"), new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				CYHttpUtil httpUtil = new CYHttpUtil();
				List<CompanyRegisterBean>  list = httpUtil.parseReleaseCompanyList(new String(arg2));				
				mListView.setAdapter(new DataAdapter(list));
				mListView.setOnItemClickListener(new ItemListener());
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				
			}
		});
	}
	
	@Override
	public void onClick(View arg0) {
		// The back button is the only view registered with this listener, so any click here closes
		// the screen.
		finish();
	}
	//item的点击事件要求直接为车辆选择商家
	class ItemListener implements  android.widget.AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// getItemAtPosition goes through DataAdapter.getItem, which returns a
			// CompanyRegisterBean from the list, so this cast holds.
			final CompanyRegisterBean bean = (CompanyRegisterBean)arg0.getItemAtPosition(arg2);
			if(getIntent().getIntExtra("come", 0)==RELEASE){
				CYHttpHelper helper = new CYHttpHelper();
				helper.releaseToBusiness(getIntent().getStringExtra("vehicleId"), bean.getId(),new AsyncHttpResponseHandler() {
					
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						String  result = new String(arg2);
						CYLog.i("Select","result："+result);
						CYHttpUtil  httpUtil = new CYHttpUtil();
						// The success toast and RESULT_OK are set only when
						// parseResponseCodeResult accepts the body; otherwise the result stays at
						// the activity's default RESULT_CANCELED.
						if(httpUtil.parseResponseCodeResult(new String(arg2))){
							Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
							SelectBusinessActivity.this.setResult(RESULT_OK);
							
						}else{
							Toast.makeText(mContext, "发布失败", Toast.LENGTH_SHORT).show();
						}
						// The screen closes after any server reply that reaches onSuccess, whether
						// or not the release was accepted.
						SelectBusinessActivity.this.finish();
					}
					
					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
						
					}
				});
			}else if(getIntent().getIntExtra("come", 0)==BAO_XIAN){
				//将公司id返回给前个acitvity
				Intent intent = new Intent();
				// Three extras are returned under the keys "id", "code" and "name" for the calling
				// activity to read.
				intent.putExtra("id",bean.getId());
				intent.putExtra("code", bean.getCode());
				intent.putExtra("name", bean.getName());
				SelectBusinessActivity.this.setResult(RESULT_OK, intent);
				SelectBusinessActivity.this.finish();
			}
			
		}
		
	}
	
	class DataAdapter extends BaseAdapter{
		List<CompanyRegisterBean > list;
		LayoutInflater flater;
		public DataAdapter(List<CompanyRegisterBean> data){
			list = data;
			// Rows are inflated from the context held by MainApplication rather than from this
			// activity.
			flater  =LayoutInflater.from(MainApplication.context);
		}
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// The row position serves as the item id.
			return arg0;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			CompanyRegisterBean bean = list.get(position);
			ViewHolder  holder = new ViewHolder();
			// A new row is inflated on every call and the arg1 view passed in is not used.
			View  view = flater.inflate(R.layout.area_select_item, null);
			holder.text = (TextView)view.findViewById(R.id.area_select_item_textView1);
			// The label comes from getCompanyname in RELEASE mode and from getName in BAO_XIAN
			// mode, matching the parser that filled the list in that mode.
			if(getIntent().getIntExtra("come", 0)==RELEASE){
				holder.text.setText(bean.getCompanyname());
			}else if(getIntent().getIntExtra("come", 0)==BAO_XIAN){
				holder.text.setText(bean.getName());
			}
			
			return view;
		}
		
		class ViewHolder{
			public TextView text;
		}

	}

}
