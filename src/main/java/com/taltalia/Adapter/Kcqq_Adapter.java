/*
 * Binds a list of string maps to simple rows. The name entry goes into the row's text view, and
 * the pathCode entry goes into a hidden TextView kept on the holder.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;

import java.util.ArrayList;
import java.util.Map;

public class Kcqq_Adapter extends BaseAdapter {

	private Context context;

	private ArrayList<Map<String, String>> listItem;
	ViewHodler view1;

	public Kcqq_Adapter(Context context, ArrayList<Map<String, String>> kclist) {
		this.context = context;
		listItem = kclist;
	}

	@Override
	public int getCount() {
		return listItem.size();
	}

	
	@Override
	public Object getItem(int position) {
		return listItem.get(position);
	}

	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// view1 is a field. On reuse it is overwritten by the holder from the tag, so the holder
		// created here only survives for a freshly inflated row.
		view1 = new ViewHodler();
		if (convertView == null) {
		
			convertView = LayoutInflater.from(context).inflate(
					R.layout.kcqqf_item, null, false);

			view1.cxname_textview = (TextView) convertView
					.findViewById(R.id.ssq_item_text);

			// This TextView is created in code, hidden and never added to the inflated layout, so
			// it only carries the item's pathCode on the holder.
			view1.psth_textView = new TextView(context);
			view1.psth_textView.setVisibility(View.GONE);
			convertView.setTag(view1);
		} else {
			view1 = (ViewHodler) convertView.getTag();
		}

		view1.cxname_textview.setText(listItem.get(position).get("name")
				.toString());
		view1.psth_textView.setText(listItem.get(position).get("pathCode")
				.toString());
		
		return convertView;
	}

	public class  ViewHodler{
		public TextView cxname_textview;
		public TextView psth_textView;
	}
}
