/*
 * Backs a list of ReleaseBusinessBean items. Each item is drawn as a padded vertical stack of
 * three texts: hymc at 16 sp, then sjhm, then qyfullname.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.model.ReleaseBusinessBean;

import java.util.List;

/**
 * The businesses a vehicle can be published to: name, phone and area.
 */
public class SelectCompanyAdapter extends BaseAdapter {
	private final Context context;
	private final List<ReleaseBusinessBean> list;

	public SelectCompanyAdapter(Context context, List<ReleaseBusinessBean> list) {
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
		// Builds a new row on every call and ignores convertView, so each row is created afresh
		// whenever it scrolls into view.
		ReleaseBusinessBean business = list.get(position);
		// Converts 10 dp to pixels, e.g. 30 px at density 3.0; the int cast truncates any
		// fraction.
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(pad, pad, pad, pad);
		TextView name = new TextView(context);
		name.setTextSize(16);
		name.setText(business.getHymc());
		row.addView(name);
		TextView phone = new TextView(context);
		phone.setText(business.getSjhm());
		row.addView(phone);
		TextView area = new TextView(context);
		area.setText(business.getQyfullname());
		row.addView(area);
		return row;
	}
}
