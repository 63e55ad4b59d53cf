/*
 * Shows an evaluation menu page whose rows come from CYDataFactory and dispatches taps on the
 * list. Position 0 starts AssessApplyActivity and position 1 starts the AssessQueryf query screen.
 * Any other row does nothing.
 */
package com.taltalia.vehicle.used.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.CYChildItemEntity;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYDataFactory;
import com.taltalia.vehicle.used.activity.AssessApplyActivity;

import java.util.List;

public class Assess extends Fragment implements AdapterView.OnItemClickListener{
	ListView mListView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_assess_home_page,
				container, false);
		((TextView) view.findViewById(R.id.modules_name_textView1))
				.setText("评估");
		// The back image stays in the layout but is hidden, so it keeps its space and cannot be
		// tapped.
		view.findViewById(R.id.back_img).setVisibility(View.INVISIBLE);
		mListView = (ListView) view.findViewById(R.id.assess1_listView);
		// Six entries are created. Only the first two have actions in onItemClick.
		List<CYChildItemEntity> data = CYDataFactory.createChildListData(6);
		mListView.setAdapter(new MyAdapter(data));
		mListView.setOnItemClickListener(this);
		return view;
	}
	
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is the row index in the adapter's list, so reordering the factory data
		// changes which screen each row opens.
		switch (position) {
		case 0:
			Intent intent1 = new Intent(getActivity(), AssessApplyActivity.class);
			startActivity(intent1);
			break;
		case 1: 
			Intent intent = new Intent(getActivity(), AssessQueryf.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}



	/**
	 * Adapter over a fixed list of CYChildItemEntity, showing each entry's image resource and
	 * text.
	 */
	class MyAdapter extends BaseAdapter{
		LayoutInflater flater;
		List<CYChildItemEntity> list;
		public MyAdapter(List<CYChildItemEntity> data){
			this.list = data;
			// Inflates with the application context from MainApplication, not the hosting
			// activity.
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
			// Uses the position as the id, so ids match row indexes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CYChildItemEntity entity = list.get(position);
			// Each call inflates a fresh row and ignores convertView. The holder only groups the
			// two view lookups for this call.
			ViewHolder holder = new ViewHolder();
			View view = flater.inflate(R.layout.member_item, null);
			holder.icon = (ImageView) view.findViewById(R.id.member_item_imageView1);
			holder.text = (TextView) view.findViewById(R.id.member_item_textView1);
			holder.icon.setImageResource(entity.getImgID());
			holder.text.setText(entity.getText());
			return view;
		}
		
		class ViewHolder{
			public ImageView icon;
			public TextView text;
		}
	}

}
