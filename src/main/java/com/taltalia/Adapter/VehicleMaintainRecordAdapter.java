/*
 * Fills item_vehicle_maintain1 rows with one of three kinds of record, picked by the actionType
 * fixed at construction. Type 1 expects Factual beans with current and next dates plus mileage.
 * Type 2 expects SafetyEntity beans with company, policy type and date range. Type 3 expects
 * MaintainEntity beans with date and address. The list is raw, so getView casts each element to
 * the class that matches actionType.
 */
package com.taltalia.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.Factual;
import com.taltalia.model.MaintainEntity;
import com.taltalia.model.SafetyEntity;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DateUtils;

import java.util.List;

/**
 * 养护记录 adapter
 * 
 */
public class VehicleMaintainRecordAdapter extends BaseAdapter {

	/**
	 * Every element must be of the class matching actionType, otherwise the cast in getView throws
	 * ClassCastException.
	 */
	List list;
	/**
	 * Only 1, 2 and 3 fill the row; any other value leaves the inflated text untouched.
	 */
	int actionType;

	public VehicleMaintainRecordAdapter(int type, List list) {
		this.list = list;
		actionType = type;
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
		return 0;
	}

	/**
	 * 更新数据源
	 * 
	 * @param list
	 */
	public void notifyChange(List list) {
		// The new list must hold the same element class as before, because actionType cannot
		// change after construction.
		this.list = list;
		this.notifyDataSetChanged();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(MainApplication.context).inflate(R.layout.item_vehicle_maintain1, null);
			viewHolder = new ViewHolder();
			viewHolder.text1 = (TextView) convertView.findViewById(R.id.maintain_textView1);
			viewHolder.text2 = (TextView) convertView.findViewById(R.id.maintain_textView2);
			viewHolder.text3 = (TextView) convertView.findViewById(R.id.maintain_textView3);
			convertView.setTag(viewHolder);
		} else {
			// Recycled rows reuse the holder stored in the tag, so findViewById runs once per
			// inflated view.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (actionType == 1) {
			Factual bean = (Factual) list.get(position);
			// Dates go through DateUtils.cutTimeString before being formatted into the string
			// resources.
			viewHolder.text1.setText(CYUtil.formatString(R.string.current_factual_date,
					DateUtils.cutTimeString(bean.getBcsyrq())));
			viewHolder.text3.setText(CYUtil.formatString(R.string.distance_number, bean.getCommonInfo().getMileage()));
			viewHolder.text2.setText(CYUtil.formatString(R.string.next_factual_date,
					DateUtils.cutTimeString(bean.getXcsyrq())));
		}

		if (actionType == 2) {
			SafetyEntity bean = (SafetyEntity) list.get(position);
			viewHolder.text1.setText(bean.getBxgsName());
			// Type 0 is labelled 交强险 and 1 商业险; any other value leaves text2 with its previous
			// content.
			int type = bean.getType();
			if (type == 0) {
				viewHolder.text2.setText(CYUtil.formatString(R.string.safety_type, "交强险"));
			} else if (type == 1) {
				viewHolder.text2.setText(CYUtil.formatString(R.string.safety_type, "商业险"));
			}
			viewHolder.text3.setText(CYUtil.formatString(R.string.safety_date, DateUtils.cutTimeString(bean.getKsrq()),
					DateUtils.cutTimeString(bean.getDqrq())));
		}
		if (actionType == 3) {
			MaintainEntity bean = (MaintainEntity) list.get(position);
			viewHolder.text1.setText(CYUtil.formatString(R.string.maintain_date,
					DateUtils.cutTimeString(bean.getWxrq())));
			viewHolder.text3.setText(CYUtil.formatString(R.string.maintain_address, bean.getWxdd()));
			viewHolder.text2.setText(CYUtil.formatString(R.string.maintain_remind_date,
					DateUtils.cutTimeString(bean.getTx())));
			// text2 is filled and then hidden; because actionType is fixed per adapter, every row
			// in this mode hides it and recycled views never need it shown again.
			viewHolder.text2.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		public TextView text1;
		public TextView text2;
		public TextView text3;
	}

}
