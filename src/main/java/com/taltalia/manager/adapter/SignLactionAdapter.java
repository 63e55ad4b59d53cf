/*
 * Binds the mobile positions reported from the punch screen to item_manager_sign_location rows,
 * reusing recycled rows through a Holder kept in the view's tag. The DTO list is held by
 * reference, so the caller updates it and then notifies the adapter.
 */
package com.taltalia.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchMobilePositionDto;

import java.util.List;

/**
 * Positions reported today from the punch screen: the time of each report and the place.
 */
public class SignLactionAdapter extends BaseAdapter {

	private Context context;
	private List<PunchMobilePositionDto> data;

	public SignLactionAdapter(Context context, List<PunchMobilePositionDto> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			// Inflated without a parent; the holder in the tag saves the lookups when the row is
			// reused.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_manager_sign_location, null);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.tvPosition = (TextView) convertView.findViewById(R.id.tvPosition);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		PunchMobilePositionDto positionDto = data.get(position);
		// Time and position are shown as the strings the DTO carries, with no formatting; both are
		// set on every bind, so a reused row never keeps the old values.
		holder.tvTime.setText(positionDto.getTime());
		holder.tvPosition.setText(positionDto.getPosition());
		return convertView;
	}

	private class Holder {
		TextView tvTime;
		TextView tvPosition;
	}
}
