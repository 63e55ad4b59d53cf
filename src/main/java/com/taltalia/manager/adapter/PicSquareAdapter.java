/*
 * Shows the thumbnail of each uploaded file as a square cell. A tap on a cell starts
 * ShowPictrueActivity with the full list of pictures and the tapped index. Each bind loads a URL
 * built from the file server base and the file's thumbnail or full path. The same tap listener
 * code serves every cell, because position is captured when the cell is bound.
 */
package com.taltalia.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.widget.showpic.ShowPictrueActivity;
import com.taltalia.vehiclemanager.modle.Pictrue;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;

import java.util.ArrayList;

/**
 * Square thumbnails of attached pictures in a grid (work logs, task discussions); a tap opens the
 * picture viewer on the tapped picture.
 */
public class PicSquareAdapter extends BaseAdapter {

	private Context mcontext;
	private ArrayList<UploadFileDto> mlist;

	public PicSquareAdapter(ArrayList<UploadFileDto> mlist, Context mcontext) {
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
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_pic_square, null);
			viewHolder.mNetIvPic = (NetworkImageView) convertView.findViewById(R.id.netIvPic);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The thumbnail path is preferred and the full url is used when the thumbnail is null, so
		// files without a thumbnail still show.
		String thumbnail = mlist.get(position).getThumbnailUrl() != null ? mlist.get(position).getThumbnailUrl()
				: mlist.get(position).getUrl();
		// The DTO paths are relative and are appended to the file server base; NetworkImageView
		// fetches them through the app-wide ImageLoader.
		viewHolder.mNetIvPic.setImageUrl(QqyUrlConstants.FILEHTTPURL + thumbnail, App.getImageLoader());
		// A new listener is set on every bind so a recycled cell opens at its current position,
		// not at the position it had before.
		viewHolder.mNetIvPic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The viewer gets every picture, not only the tapped one, built from the full url
				// rather than the thumbnail, so it can page through all of them.
				ArrayList<Pictrue> tempPicList = new ArrayList<>();
				for (int i = 0; i < mlist.size(); i++) {
					tempPicList.add(new Pictrue(mlist.get(i).getId(), mlist.get(i).getUrl(), "1"));
				}
				Intent intent = new Intent();
				intent.setClass(mcontext, ShowPictrueActivity.class);
				intent.putExtra("piclist", tempPicList);
				// The index the viewer opens on; for example, tapping the third cell passes 2.
				intent.putExtra("position", position);
				mcontext.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private NetworkImageView mNetIvPic;
	}
}
