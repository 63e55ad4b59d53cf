/*
 * Shows the valuation (评估) menu: a titled screen with a back button and a list of six entries from
 * CYDataFactory. Tapping the first entry opens AssessApplyActivity and the second opens
 * AssessQueryf, and taps on the other entries do nothing.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.CYChildItemEntity;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYDataFactory;
import com.taltalia.vehicle.used.fragment.AssessQueryf;

import java.util.List;

/** 
* 评估
*/
public class UsedVehicleAssessActivity extends Activity implements AdapterView.OnItemClickListener{
	ListView mListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_assess_home_page);
		
		TextView title_textView = (TextView)findViewById(R.id.modules_name_textView1);
		title_textView.setText("评估");
		Button back_button = (Button)findViewById(R.id.title_bar_back_button1);
		back_button.setVisibility(View.VISIBLE);
		back_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		mListView = (ListView)findViewById(R.id.assess1_listView);
		// Six icon-and-text entries. Their order must match the positions handled in onItemClick.
		List<CYChildItemEntity> list = CYDataFactory.createChildListData(6);
		MyAdapter adapter = new MyAdapter(list);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = null;
		// Only positions 0 and 1 start another screen.
		switch (position) {
		case 0:
			intent = new Intent(UsedVehicleAssessActivity.this,AssessApplyActivity.class);
			startActivity(intent);
			break;
		
		case 1:
			intent = new Intent(UsedVehicleAssessActivity.this,AssessQueryf.class);
			startActivity(intent);
			break;				
		default:
			break;
		}
		
	}
	
	/**
	 * Adapter with one row per entity in the list, using each row's position as its id.
	 */
	class MyAdapter extends BaseAdapter{
		List<CYChildItemEntity>list = null;
		LayoutInflater flater = null;
		public MyAdapter(List<CYChildItemEntity> list) {
			super();
			this.list = list;
			flater = LayoutInflater.from(MainApplication.context);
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

		/**
		 * Inflates a new member_item row on every call and fills its icon and text from the entity
		 * at that position. The holder is filled but not attached to the row.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			CYChildItemEntity entity = list.get(position);
			holder = new ViewHolder();
			convertView = flater.inflate(R.layout.member_item, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.member_item_imageView1);
			holder.text = (TextView)convertView.findViewById(R.id.member_item_textView1);
			
			holder.icon.setImageResource(entity.getImgID());
			holder.text.setText(entity.getText());
			return convertView;
		}
		class ViewHolder{
			public ImageView icon;
			public TextView text;
		}		
	}
}
