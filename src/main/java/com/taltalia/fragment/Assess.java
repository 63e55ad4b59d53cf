/*
 * Shows the assessment home screen: a list built from CYDataFactory entries, each row an icon and
 * a label, with the back image hidden. Tapping row 0 opens AssessApplyActivity and row 1 opens the
 * AssessQueryf imported from the used-vehicle fragment package; any other row does nothing.
 */
package com.taltalia.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.vehicle.used.activity.AssessApplyActivity;
import com.taltalia.vehicle.used.fragment.AssessQueryf;
import com.taltalia.model.CYChildItemEntity;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYDataFactory;

import java.util.List;

/**
 * 评估fragment主界面选择
 */
public class Assess extends Fragment implements AdapterView.OnItemClickListener {

	ListView mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_assess_home_page, container,false);
		((TextView)view.findViewById(R.id.modules_name_textView1)).setText("评估");
		view.findViewById(R.id.back_img).setVisibility(View.INVISIBLE);
		mListView=(ListView)view.findViewById(R.id.assess1_listView);
		// The order of this list decides which row onItemClick treats as position 0 and 1.
		List<CYChildItemEntity> list = CYDataFactory.createChildListData(6);
		mListView.setAdapter(new MyAdapter(list));
		mListView.setOnItemClickListener(this);
		return view;
	}

	/**
	 * 评估主界面adapter
	 *
	 */
	class MyAdapter extends BaseAdapter{

		/**
		 * Rows are read straight from this list, so getCount, getItem and getView agree only while
		 * it is not changed after the adapter is set.
		 */
		List<CYChildItemEntity> list;
		LayoutInflater flater;
		public MyAdapter(List<CYChildItemEntity> list) {
			super();
			this.list = list;
			// The inflater comes from the application-wide MainApplication.context, not from the
			// fragment's activity.
			flater=LayoutInflater.from(MainApplication.context);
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
			// The position doubles as the id, so onItemClick receives the same value in position
			// and its id argument.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CYChildItemEntity entity=list.get(position);
			ViewHolder holder = new ViewHolder();
			// A new row is inflated on every call and the passed convertView is replaced, so the
			// holder lives only for this call.
			convertView=flater.inflate(R.layout.member_item, null);
			holder.icon=(ImageView)convertView.findViewById(R.id.member_item_imageView1);
			holder.text=(TextView)convertView.findViewById(R.id.member_item_textView1);

			holder.icon.setImageResource(entity.getImgID());
			holder.text.setText(entity.getText());
			return convertView;
		}

		class ViewHolder{
			public ImageView icon;
			public TextView text;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Only positions 0 and 1 start a screen; tapping any later row falls through to default.
		switch (position) {
		case 0:
			Intent intent1 = new Intent(getActivity(),AssessApplyActivity.class);
			startActivity(intent1);
			break;
		case 1:
			Intent intent = new Intent(getActivity(),AssessQueryf.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
