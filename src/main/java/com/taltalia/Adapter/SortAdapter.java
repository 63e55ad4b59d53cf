package com.taltalia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.ParId;

import java.util.List;

/**
 * Lists entries sorted by their letter (PinyinComparator) by name, the letter shown above the
 * first entry of each letter; the index bar finds a letter's first row with
 * getPositionForSection.
 */
public class SortAdapter extends BaseAdapter {
	private final Context context;
	private final List<ParId> list;

	public SortAdapter(Context context, List<ParId> list) {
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

	/**
	 * The first row listed under letter section, or -1 when none is.
	 */
	public int getPositionForSection(char section) {
		for (int i = 0; i < list.size(); i++) {
			String letters = list.get(i).getSortLetters();
			if (letters != null && letters.length() > 0 && letters.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_brand_listview, null);
		}
		TextView letter = (TextView) view.findViewById(R.id.txt_letter);
		TextView name = (TextView) view.findViewById(R.id.txt_name);
		ParId item = list.get(position);
		name.setText(item.getName());
		String letters = item.getSortLetters();
		if (letters != null && letters.length() > 0 && position == getPositionForSection(letters.toUpperCase().charAt(0))) {
			letter.setText(letters);
			letter.setVisibility(View.VISIBLE);
		} else {
			letter.setVisibility(View.GONE);
		}
		return view;
	}
}
