/*
 * Shows a list of feature introductions whose titles and links come from two parallel string array
 * resources. `initData` pairs them by index into maps, the inner adapter shows each map's text,
 * and a tap passes that title and the host-prefixed link to `IntroduceDetailActivity`.
 */
package com.taltalia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseAdapter;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InttoductionActivity extends BaseActivity{
	private TitleView titleView;
	private NoScrollListView mListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce);
		bindView();
	}
	
	private void bindView() {
		titleView = (TitleView) findViewById(R.id.layout_title);
		titleView.setTitle("功能介绍");
		titleView.setLeftBtnImg(R.mipmap.icon_back);
		titleView.setBack();
		mListView = (NoScrollListView) findViewById(R.id.introduce_listView);
		mListView.setAdapter(new MySimpleAdapter(initData()));

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item is the map built in `initData`, returned by the adapter's `getItem`.
				Map<String,String> map = (Map<String, String>) parent.getItemAtPosition(position);
				Intent intentIntro = new Intent(InttoductionActivity.this,IntroduceDetailActivity.class);
				intentIntro.putExtra("title",map.get("text"));
				// Stored links are relative; the base host prefix is joined in front before the
				// detail screen opens.
				intentIntro.putExtra("url",QqyUrlConstants.HTTPURL+ map.get("url"));
				startActivity(intentIntro);
			}
		});
	}

	/**
	 * Entries pair by index, for example `text[0]` with `to[0]`, so `introduce_url` must have at
	 * least as many entries as `introduce`; extra URLs are ignored.
	 */
	private List<Map<String,String>> initData(){
		String[] text = getResources().getStringArray(R.array.introduce);
		String[] to = getResources().getStringArray(R.array.introduce_url);
		List<Map<String,String>> list = new ArrayList<Map<String,String>>();
		for(int i=0;i<text.length;i++){
			Map<String,String> map = new HashMap<String,String>();
			map.put("text",text[i]);
			map.put("url",to[i]);
			list.add(map);
		}
		return list;
	}

	class MySimpleAdapter extends BaseAdapter{
		LayoutInflater flater;
		List<Map<String,String>> data;
		public MySimpleAdapter(List<Map<String,String>> data){
			this.data = data;
			this.flater = LayoutInflater.from(InttoductionActivity.this);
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
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = new ViewHolder();
			// A new row is inflated on every call instead of reusing `convertView`, which is
			// acceptable only for a short fixed list.
			View view = flater.inflate(R.layout.from_child_item, null);
			holder.text = (TextView)view.findViewById(R.id.form_child_item_textView1);
			holder.text.setText(data.get(position).get("text"));
			return view;
		}
		class ViewHolder{
			public TextView text;
		}
	}
}
