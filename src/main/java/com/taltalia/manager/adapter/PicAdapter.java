/*
 * Shows a list of uploaded files, one row each, with a network thumbnail, the file's real name and
 * its size. Tapping a thumbnail builds a Pictrue list from every entry, in mlist order, and opens
 * the picture viewer at the tapped index. Child views are cached in a ViewHolder kept as the row's
 * tag.
 */
package com.taltalia.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.widget.showpic.ShowPictrueActivity;
import com.taltalia.vehiclemanager.modle.Pictrue;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;

import java.util.ArrayList;

public class PicAdapter extends BaseAdapter {

	private Context mcontext;
	private ArrayList<UploadFileDto> mlist;

	public PicAdapter(ArrayList<UploadFileDto> mlist, Context mcontext) {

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
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated without a parent, so the root layout params of the item layout are not
			// applied against the list.
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_manager_pic, null);
			viewHolder.mNetIvApprove = (NetworkImageView) convertView.findViewById(R.id.netIvApprove);

			viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.mTvsize = (TextView) convertView.findViewById(R.id.tvsize);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The thumbnail, name and size are each set only when the entry has a value for that
		// field.
		if (mlist.get(position).getThumbnailUrl() != null) {
			viewHolder.mNetIvApprove.setImageUrl(QqyUrlConstants.FILEHTTPURL + mlist.get(position).getThumbnailUrl(),
					App.getImageLoader());
		}

		if (mlist.get(position).getFileRealName() != null) {
			viewHolder.mTvName.setText(mlist.get(position).getFileRealName());
		}
		if (mlist.get(position).getFileRealSize() != null) {
			// The size is shown as the raw number turned into text, with no unit formatting.
			viewHolder.mTvsize.setText(String.valueOf(mlist.get(position).getFileRealSize()));
		}

		// Opens the picture viewer on the tapped picture
		viewHolder.mNetIvApprove.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mlist.size() > 0) {

					ArrayList<Pictrue> tempPicList = new ArrayList<>();

					for (int i = 0; i < mlist.size(); i++) {
						// Each entry passes its id and full file URL, not the thumbnail URL, with
						// "1" as the third argument.
						tempPicList.add(new Pictrue(mlist.get(i).getId(), mlist.get(i).getUrl(), "1"));
					}

					Intent intent = new Intent();

					intent.setClass(mcontext, ShowPictrueActivity.class);
					intent.putExtra("piclist", tempPicList);
					// Because tempPicList keeps mlist's order, the tapped row's index opens the
					// viewer on that same picture.
					intent.putExtra("position", position);
					mcontext.startActivity(intent);

				}

			}
		});

		return convertView;
	}

	/**
	 * Holds the row's thumbnail and text views so findViewById runs only when a row is first
	 * inflated.
	 */
	private class ViewHolder {

		private NetworkImageView mNetIvApprove;
		private TextView mTvName;
		private TextView mTvsize;
	}

}
