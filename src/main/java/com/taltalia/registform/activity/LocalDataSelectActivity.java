/*
 * Shows a list of local choices chosen by the "srcID" extra and hands the tapped item back to the
 * caller. The rows come from CYDataFactory.createChildListData. Tapping a row returns that entity
 * under "data" with RESULT_OK and closes the screen, and the back button closes it without setting
 * a result.
 */
package com.taltalia.registform.activity;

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
import com.taltalia.model.CYChildItemEntity;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYDataFactory;

import java.util.List;

/**
 *	本地数据列表选择，选中项通过 "data" 返回
 *
 */
public class LocalDataSelectActivity extends Activity implements android.widget.AdapterView.OnItemClickListener,android.view.View.OnClickListener {

	ListView mListView;
	Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_data_select);
		mContext = this;
		mListView = (ListView)findViewById(R.id.local_data_select_listView);
		// If the extra is missing, 0 is passed to the data factory.
		int srcID = getIntent().getIntExtra("srcID", 0);
		List<CYChildItemEntity> list = CYDataFactory.createChildListData(srcID);
		mListView.setAdapter(new MyAdapter(list, 0));
		mListView.setOnItemClickListener(this);
		Button backBtn = (Button)findViewById(R.id.title_bar_back_button100);
		backBtn.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long arg3) {
		// The adapter's getItem supplies this entity, which is sent back under the "data" extra.
		CYChildItemEntity entity = (CYChildItemEntity)parent.getItemAtPosition(position);
		Intent intent = new Intent();
		intent.putExtra("data", entity);
		setResult(RESULT_OK, intent);
		finish();
		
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
	
	/**
	 * Adapter over a fixed list, with one text row per entity.
	 */
	class MyAdapter extends BaseAdapter {
		
		List<CYChildItemEntity> list;
		LayoutInflater flater;
		int childType;
		
		public MyAdapter(List<CYChildItemEntity> data,int type) {
			list = data;
			// The inflater is taken from the application context, not from this activity.
			flater= LayoutInflater.from(MainApplication.context);
			childType = type;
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
			ViewHolder holder = null;
			holder = new ViewHolder();
			// A new row is inflated on every call, and convertView is not reused.
			convertView = flater.inflate(R.layout.from_child_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.form_child_item_textView1);
			
			CYChildItemEntity  item = list.get(position);
			holder.text.setText(item.getText());
			return convertView;
		}
		
		class ViewHolder
		{
			public TextView text;
		}
		
	}

}
