/*
 * Backs a list of CphBean items, one simple_list_item_1 row each showing the item's name. The list
 * is fixed when the adapter is built.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.model.CphBean;

import java.util.ArrayList;

/**
 * Lists the licence-plate places (车牌所在地: a province's short name, then its letters) by name.
 */
public class Cph_AddressAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<CphBean> list;

	public Cph_AddressAdapter(Context context, ArrayList<CphBean> list) {
		this.context = context;
		this.list = list;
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
		// Recycled rows are cast straight to TextView, which holds because every row is inflated
		// from the same layout.
		TextView text = (TextView) (convertView != null ? convertView
				: View.inflate(context, android.R.layout.simple_list_item_1, null));
		text.setText(list.get(position).getName());
		return text;
	}
}
