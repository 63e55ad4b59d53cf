/*
 * Backs a list of City items, one simple_list_item_1 row per item showing its name. setList swaps
 * in a whole new list and redraws.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.model.City;

import java.util.ArrayList;

/**
 * Lists provinces, cities or districts by name.
 */
public class Area_Adapter extends BaseAdapter {
	private final Context context;
	private ArrayList<City> list;

	public Area_Adapter(Context context, ArrayList<City> list) {
		this.context = context;
		// The caller's list is held by reference, so changes the caller makes to it show once
		// notifyDataSetChanged is called.
		this.list = list;
	}

	public void setList(ArrayList<City> list) {
		this.list = list;
		notifyDataSetChanged();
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
		// Reuses the recycled row when one is given, which works because every row is the same
		// TextView layout.
		TextView text = (TextView) (convertView != null ? convertView
				: View.inflate(context, android.R.layout.simple_list_item_1, null));
		text.setText(list.get(position).getName());
		return text;
	}
}
