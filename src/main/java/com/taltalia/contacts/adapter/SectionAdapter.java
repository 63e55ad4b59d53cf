/*
 * Feeds a list view with department rows: count and items come straight from the shared list, and
 * each row shows only the department's name, with inflated rows reused through a ViewHolder kept
 * in the view's tag.
 */
package com.taltalia.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.contacts.module.ContactSectionInfo;

import java.util.ArrayList;

/**
 * Lists the departments of one address-book level. The list is held by reference; the screens
 * refill it and call notifyDataSetChanged.
 */
public class SectionAdapter extends BaseAdapter {
	private Context mcontext;
	private ArrayList<ContactSectionInfo> mSectionlist;

	public SectionAdapter(Context context, ArrayList<ContactSectionInfo> list) {
		mcontext = context;
		this.mSectionlist = list;
	}

	@Override
	public int getCount() {
		return mSectionlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mSectionlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position doubles as the id, so ids shift whenever the list is refilled.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// A recycled row already carries its holder in its tag, so only a fresh row is inflated
		// and looked up.
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_contact_section, null);
			viewholder.mTvName = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.mTvName.setText(mSectionlist.get(position).getName());
		return convertView;
	}

	private class ViewHolder {
		TextView mTvName;
	}
}
