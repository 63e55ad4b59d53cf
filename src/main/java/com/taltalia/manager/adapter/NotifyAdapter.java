/*
 * Binds notices to item_manager_notify rows, reusing recycled rows through a ViewHolder kept in
 * the view's tag. Every bind sets the title, the time text and the favourite mark, so nothing from
 * a previous notice stays on a reused row. The adapter keeps the caller's list reference, so
 * callers change that list and then notify the adapter.
 */
package com.taltalia.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.util.DateUtil;
import com.zf.qqcy.dataService.sys.ms.api.v1.dto.NoticeDto;

import java.util.ArrayList;

/**
 * 公告列表适配器<br>
 * One row a notice: its title, the day it was published and a mark when it is a favourite.
 */
public class NotifyAdapter extends BaseAdapter {

	private Context mcontext;
	private ArrayList<NoticeDto> mlist;

	public NotifyAdapter(Context mcontext, ArrayList<NoticeDto> mlist) {
		this.mcontext = mcontext;
		this.mlist = mlist;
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_manager_notify, null);
			holder.mTvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.mTvTime = (TextView) convertView.findViewById(R.id.tvTime);
			holder.mIvCollection = (ImageView) convertView.findViewById(R.id.ivCollection);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NoticeDto notice = mlist.get(position);
		holder.mTvTitle.setText(notice.getTitle());
		if (notice.getFbrq() != null) {
			// The publish date is shown as year-month-day and hour:minute, through DateUtil.
			holder.mTvTime.setText(DateUtil.dataFormat(notice.getFbrq(), "yyyy-MM-dd HH:mm"));
		} else {
			// The field is cleared because a recycled row may still show the previous notice's
			// time.
			holder.mTvTime.setText("");
		}
		// Both states are set on every bind; setting only VISIBLE would leave the mark on reused
		// rows for notices that are not favourites.
		holder.mIvCollection.setVisibility(notice.isFavoriteNotice() ? View.VISIBLE : View.GONE);
		return convertView;
	}

	private class ViewHolder {
		private TextView mTvTitle;
		private TextView mTvTime;
		private ImageView mIvCollection;
	}
}
