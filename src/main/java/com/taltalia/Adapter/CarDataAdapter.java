/*
 * Binds CarData items to cardatalvitem rows. Each row shows its data text, and a title header
 * appears only on the first row of each run of equal titles. The list must already be grouped by
 * title for each title to head a single block. updateListView and notifyChange both swap in a new
 * list and redraw.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.CarData;

import java.util.List;

public class CarDataAdapter extends BaseAdapter {
	private Context mContext;
	private List<CarData> list = null;

	public CarDataAdapter(Context mContext, List<CarData> list) {
		this.mContext = mContext;
		this.list = list;
	}
 
	/**
	 * 更新列表数据
	 * @param list 
	 */
	public void updateListView(List<CarData> list) {
		this.list = list;
		notifyDataSetChanged();
	}
 
	@Override
	public int getCount() {
		return this.list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = new ViewHolder();
		CarData mContent = list.get(position);
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.cardatalvitem, null); 
			mViewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.title);
			mViewHolder.tvData = (TextView) convertView
					.findViewById(R.id.catalog); 
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// Header visibility is set in both branches, because a recycled row may still show the
		// header from its last use.
		if (getStringTitleForPosition(position)) {
			mViewHolder.tvTitle.setVisibility(View.VISIBLE);
			mViewHolder.tvTitle.setText(mContent.getTitle());
		} else {
			mViewHolder.tvTitle.setVisibility(View.GONE);
		} 
		mViewHolder.tvData.setText(this.list.get(position).getData());
		 
		return convertView;
	}

	 
	static final class ViewHolder {
		TextView tvTitle;
		TextView tvData;
	}

	/**
	 * 比对数据  看是否与前一个标题不同
	 * @param position
	 * @return 
	 */
	public boolean getStringTitleForPosition(int position) {
		// Row 0 always starts a group. For titles X, X, Y the result is true, false, true. The row
		// before must have a non-null title, since equals is called on it.
		boolean sameTitle = false;
		if (position > 0) {
			sameTitle = this.list.get(position - 1).getTitle()
					.equals(this.list.get(position).getTitle());
		}
		return !sameTitle;
	}

	/**
	 * 通知更改
	 * @param list 
	 */
	public void notifyChange(List<CarData> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}
}
