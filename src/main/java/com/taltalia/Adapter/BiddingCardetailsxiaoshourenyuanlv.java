/*
 * Shows a list of SalesmanBean items as simple text rows. Each row shows the salesman's hymc and
 * phone, separated by two spaces.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.model.SalesmanBean;

import java.util.List;

/**
 * 销售人员: the salesmen of a bidding car's business, name and phone (an empty list while none are
 * known).
 */
public class BiddingCardetailsxiaoshourenyuanlv extends BaseAdapter {
	private final Context context;
	private final List<SalesmanBean> list;

	public BiddingCardetailsxiaoshourenyuanlv(Context context, List<SalesmanBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before any salesmen are loaded;
		// getItem and getView are only asked for positions below this count.
		return list == null ? 0 : list.size();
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
		TextView text = (TextView) (convertView != null ? convertView
				: View.inflate(context, android.R.layout.simple_list_item_1, null));
		SalesmanBean salesman = list.get(position);
		// Joins the two fields with two spaces; a null field appears as the text null.
		text.setText(salesman.getHymc() + "  " + salesman.getPhone());
		return text;
	}
}
