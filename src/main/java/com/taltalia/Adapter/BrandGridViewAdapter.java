/*
 * Fills a grid with one centred, padded TextView per MemberVehicleSycTypeDto, showing its
 * vehicleSycTypeName.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zf.qqcy.dataService.member.remote.dto.MemberVehicleSycTypeDto;

import java.util.List;

/**
 * The brands a new-car dealer sells, one cell each.
 */
public class BrandGridViewAdapter extends BaseAdapter {
	private final Context context;
	private final List<MemberVehicleSycTypeDto> list;

	public BrandGridViewAdapter(Context context, List<MemberVehicleSycTypeDto> list) {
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
		// Reuses the recycled cell only when it is a TextView; otherwise builds a new one.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// Converts 8 dp to pixels with the screen density, e.g. 8 * 2.0 = 16 px on a density-2.0
		// screen; the int cast truncates any fraction.
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad, pad, pad);
		text.setGravity(Gravity.CENTER);
		text.setText(list.get(position).getVehicleSycTypeName());
		return text;
	}
}
