/*
 * Shows BidInformation entries, one row each with name, price, reformatted time and one of two
 * marker views. getView reuses rows through ViewHolder tags.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.BidInformation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BidInformationAdapter extends BaseAdapter {
	private ArrayList<BidInformation> list = null;
	private Context mContext;

	public BidInformationAdapter(Context context, ArrayList<BidInformation> list) {
		mContext = context;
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

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = new ViewHolder();
		BidInformation information = list.get(position);

		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.biddingchujialist_item, null);
			mViewHolder.Name = (TextView) convertView
					.findViewById(R.id.jpxx_name);
			mViewHolder.Time = (TextView) convertView
					.findViewById(R.id.jpxx_time);
			mViewHolder.Money = (TextView) convertView.findViewById(R.id.jpxx_price);
			mViewHolder.cj = (TextView) convertView.findViewById(R.id.jpxx_cj);
			mViewHolder.lx = (TextView) convertView.findViewById(R.id.jpxx_lx);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		mViewHolder.Name.setText(list.get(position).getName());
		// The price gets a fixed unit suffix and is shown as stored, with no conversion.
		mViewHolder.Money.setText(list.get(position).getPrice() + "万元");//出价金额

		// The input pattern expects a T separator, milliseconds and a numeric zone offset. The
		// output puts colons between year, month and day. Both formats use the default locale and
		// time zone.
		SimpleDateFormat timeformat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		SimpleDateFormat timeformat1 = new SimpleDateFormat(
				"yyyy:MM:dd HH:mm:ss");
		try {
			String str = timeformat1.format(timeformat.parse(list.get(position)
					.getTime()));//出价时间
			mViewHolder.Time.setText(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Only row 0 shows lx, and every other row shows cj.
		if(position==0){
			// Each branch sets both views because a recycled row keeps the visibility from the
			// position it showed last.
			mViewHolder.lx.setVisibility(View.VISIBLE);
			mViewHolder.cj.setVisibility(View.GONE);
		}else{
			mViewHolder.lx.setVisibility(View.GONE);
			mViewHolder.cj.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	final static class ViewHolder {
		TextView Name;// 购买人
		TextView Time;// 购买时间
		TextView Money;// 购买金额
		TextView cj;
		TextView lx;
	}
}
