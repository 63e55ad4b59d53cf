/*
 * Shows an array of strings as simple_list_item_1 rows. setList replaces the array and redraws, so
 * one adapter can serve several filters in turn.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Lists the texts of a filter (car type, age, mileage, price ...), one row each.
 */
public class DataAdapter extends BaseAdapter {
	private final Context context;
	private String[] list;

	public DataAdapter(Context context, String[] list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Shows another filter's texts.
	 */
	public void setList(String[] list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The array must be non-null, since its length is read directly.
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = (TextView) (convertView != null ? convertView
				: View.inflate(context, android.R.layout.simple_list_item_1, null));
		text.setText(list[position]);
		return text;
	}
}
