/*
 * Shows Area names, one TextView per row. The default area has a gray background and every other
 * area has a white one. getView inflates a new row on every call and ignores convertView.
 * notifyChange swaps in a new list and redraws.
 */
package com.taltalia.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.Area;
import com.taltalia.qinxin.interf.MainApplication;

import java.util.List;

public class AreaDataAdapter extends BaseAdapter {

	List<Area> data;
	LayoutInflater flater;
	public AreaDataAdapter(List<Area> data) {
		this.data = data;
		// The inflater comes from the application context, so rows do not use an Activity's theme.
		flater = LayoutInflater.from(MainApplication.context);
	}
	@Override
	public int getCount() {
		return this.data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		Area area = data.get(position);
		ViewHolder viewHolder = new ViewHolder();
		// convertView is never reused and the holder is never stored as a tag, so each call pays
		// for a full inflate.
		View contentView = flater.inflate(R.layout.area_select_item, null);
		viewHolder.text = (TextView)contentView.findViewById(R.id.area_select_item_textView1);
		viewHolder.text.setText(area.getName());
		// Both branches set a color, so a row never keeps another area's highlight.
		if (area.isDefault()) {
			viewHolder.text.setBackgroundColor(MainApplication.context.getResources().getColor(R.color.gray_background));
		}else {
			viewHolder.text.setBackgroundColor(MainApplication.context.getResources().getColor(R.color.white));
		}
		return contentView;
	}
	
	class ViewHolder {
		public TextView text;
	}
	
	public void notifyChange(List<Area> data) {
		this.data = data;
		notifyDataSetChanged();
	}
}
