/*
 * Shows a list of KeyValueBean pairs as title/content rows of the adapter_baseinfo layout, one row
 * per pair, in list order; the key fills the title and the value fills the content.
 */
package com.taltalia.vehiclemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.model.KeyValueBean;

import java.util.ArrayList;

public class VehicleManageDetailAdapter extends BaseAdapter {
	private ArrayList<KeyValueBean> baseinfoList;
	private Context mContext;
	private LayoutInflater inflater;
	public VehicleManageDetailAdapter(Context mcontext,
			ArrayList<KeyValueBean> list) {
		baseinfoList = list;
		mContext = mcontext;
		inflater = LayoutInflater.from(mcontext);
	}

	@Override
	public int getCount() {
		// The list is read live, so after changing it the caller must call notifyDataSetChanged.
		return baseinfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return baseinfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, but no holder is cached, so both TextViews are looked up again
		// on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_baseinfo, null);
		}
		TextView title = (TextView) convertView
				.findViewById(R.id.tv_baseinfo_title);
		TextView content = (TextView) convertView
				.findViewById(R.id.tv_baseinfo_content);
		title.setText(baseinfoList.get(position).getKey());
		content.setText(baseinfoList.get(position).getValue());
		return convertView;
	}

}
