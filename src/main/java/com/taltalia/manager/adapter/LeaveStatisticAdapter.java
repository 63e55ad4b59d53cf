/*
 * Binds attendance statistic rows to item_manager_leave_statistic views, reusing recycled rows
 * through a ViewHolder kept in each view's tag. The adapter holds the caller's list reference
 * rather than a copy, so a caller changes that list and then notifies the adapter.
 */
package com.taltalia.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.zf.qqcy.dataService.oa.attendance.api.v1.dto.AttendanceStaDto;

import java.util.ArrayList;

/**
 * 请假统计适配器<br>
 * One row a person: the name and the days of leave in the chosen period.
 */
public class LeaveStatisticAdapter extends BaseAdapter {

	private Context mcontext;
	private ArrayList<AttendanceStaDto> mlist;

	public LeaveStatisticAdapter(Context mcontext, ArrayList<AttendanceStaDto> mlist) {
		this.mcontext = mcontext;
		this.mlist = mlist;
	}

	@Override
	public int getCount() {
		// The list must be non-null, since the count is read straight from it.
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The row is inflated without a parent, and the holder is stored in the view's tag so
			// that later binds skip findViewById.
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_manager_leave_statistic, null);
			holder.mTvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.mTvDays = (TextView) convertView.findViewById(R.id.tvDays);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AttendanceStaDto staDto = mlist.get(position);
		holder.mTvName.setText(staDto.getQjrName());
		// A null day count leaves the field blank, which also clears any text a recycled row still
		// holds; otherwise the number is shown followed by 天.
		holder.mTvDays.setText(staDto.getDayNum() == null ? "" : staDto.getDayNum() + " 天");
		return convertView;
	}

	private class ViewHolder {
		private TextView mTvName;
		private TextView mTvDays;
	}
}
