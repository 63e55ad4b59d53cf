/*
 * Binds the day's sign-in entries to item_zj_qddt rows: each row shows the person's name, the last
 * punch time and place, and the punch count. Recycled rows are reused through a ViewHolder in the
 * view's tag, and every field is written on each bind. The list is held by reference, so changes
 * made by the caller show after a notify.
 */
package com.taltalia.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.util.DateUtil;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchLocationDto;

import java.util.ArrayList;

/**
 * 团队足迹的签到动态<br>
 * One row a person who signed in on the chosen day: name, time and place of the sign-in and how
 * many times that day.
 */
public class ZJqdztAdapter extends BaseAdapter {

	private ArrayList<PunchLocationDto> mlist;
	private Context mcontext;

	public ZJqdztAdapter(ArrayList<PunchLocationDto> mlist, Context mcontext) {
		this.mlist = mlist;
		this.mcontext = mcontext;
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_zj_qddt, null);
			viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.mTvTime = (TextView) convertView.findViewById(R.id.tvTime);
			viewHolder.mTvLocation = (TextView) convertView.findViewById(R.id.tvLocation);
			viewHolder.mTvCount = (TextView) convertView.findViewById(R.id.tvCount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PunchLocationDto locationDto = mlist.get(position);
		// A null person leaves the name blank instead of failing, and this also clears a reused
		// row.
		viewHolder.mTvName.setText(locationDto.getPerson() != null ? locationDto.getPerson().getRealName() : "");
		if (locationDto.getPunchPosition() != null) {
			// Only the hour and minute of the punch time are shown, because the whole list covers
			// a single chosen day.
			viewHolder.mTvTime.setText(DateUtil.dataFormat(locationDto.getPunchPosition().getOptime(), "HH:mm"));
			viewHolder.mTvLocation.setText(locationDto.getPunchPosition().getPosition());
		} else {
			// Both fields are cleared when there is no punch position, so a recycled row does not
			// keep another person's time and place.
			viewHolder.mTvTime.setText("");
			viewHolder.mTvLocation.setText("");
		}
		// The count is wrapped in 签到…次; for example, a count of 3 reads 签到3次.
		viewHolder.mTvCount.setText("签到" + locationDto.getPunchcount() + "次");
		return convertView;
	}

	private class ViewHolder {
		private TextView mTvName;
		private TextView mTvTime;
		private TextView mTvLocation;
		private TextView mTvCount;
	}
}
