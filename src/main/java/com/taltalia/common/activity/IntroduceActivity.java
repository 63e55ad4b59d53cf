/*
 * Shows a list of introduction topics and opens CompanyIntroduceActivity for the tapped row,
 * passing its title and a full URL. initData pairs two string arrays by index into maps holding
 * "text" and "url". MySimpleAdapter renders only the "text" value, and onItemClick reads the same
 * map back through the adapter to build the intent. The title bar back button finishes the
 * activity.
 */
package com.taltalia.common.activity;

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

import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYLog;
import com.taltalia.vehicle.used.activity.CompanyIntroduceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntroduceActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
	Context mContext;
	ListView mListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce);
		mContext=this;
		mListView=(ListView) this.findViewById(R.id.introduce_listView);
		mListView.setAdapter(new MySimpleAdapter(initData()));
		mListView.setOnItemClickListener(this);
		Button backBtn=(Button) this.findViewById(R.id.title_bar_back_button100);
		backBtn.setOnClickListener(this);
	}
	
	/**
	 * Entries are paired by position, so introduce_url must have at least as many items as
	 * introduce; a shorter URL array throws ArrayIndexOutOfBoundsException, and extra URLs are
	 * ignored.
	 */
	private List<Map<String, String>> initData() {
		String[] text=this.getResources().getStringArray(R.array.introduce);
		String[] url=this.getResources().getStringArray(R.array.introduce_url);
		List<Map<String, String>> list=new ArrayList<Map<String,String>>();
		Map<String, String> map;
		for(int i=0;i<text.length;i++){
			map=new HashMap<String, String>();
			map.put("text", text[i]);
			map.put("url", url[i]);
			list.add(map);
		}
		return list;
	}
	class MySimpleAdapter extends BaseAdapter{
		List<Map<String,String>> data;
		LayoutInflater flater;
		
		public MySimpleAdapter(List<Map<String,String>> data) {
			this.data=data;
			// The inflater comes from the application context held in MainApplication rather than
			// from this activity.
			flater=LayoutInflater.from(MainApplication.context);
		}
		
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, matching the order of the list built by initData.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder=new ViewHolder();
			View view = flater.inflate(R.layout.from_child_item, null);
			holder.text=(TextView) view.findViewById(R.id.form_child_item_textView1);
			holder.text.setText(data.get(position).get("text"));
			return view;
		}
		class ViewHolder{
			public TextView text;
		}
		

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long arg3) {
		// getItemAtPosition returns the adapter's map for this row, so the cast matches what
		// initData stored.
		Map<String,String> textViewList= (Map<String, String>) parent.getItemAtPosition(position);
		Intent intentIntro =new Intent(mContext, CompanyIntroduceActivity.class);
		intentIntro.putExtra("title", textViewList.get("text"));
		// The stored url is appended unchanged to CYHttpConstant.HTTPURL with no separator added,
		// so any slash must already be in one of the two parts.
		intentIntro.putExtra("url", CYHttpConstant.HTTPURL+textViewList.get("url"));
		CYLog.i("QQCY", "URL:"+CYHttpConstant.HTTPURL+textViewList.get("url"));
		startActivity(intentIntro);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_button100:
			finish();
			break;
		default:
			break;
		}
		
	}

}
