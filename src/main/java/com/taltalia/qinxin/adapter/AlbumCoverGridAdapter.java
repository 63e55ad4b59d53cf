/*
 * Adapts a list of album cover beans to a grid. Each bean's thumbnail resource is cropped to fill
 * a cell of full column width and fixed height.
 */
package com.taltalia.qinxin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taltalia.qinxin.bean.AlbumCoverBean;

import java.util.List;

/**
 * The album covers to choose from, one thumbnail each.
 */
public class AlbumCoverGridAdapter extends BaseAdapter {
	private final Context context;
	private final List<AlbumCoverBean> list;

	public AlbumCoverGridAdapter(Context context, List<AlbumCoverBean> list) {
		this.context = context;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycles an ImageView when offered one. Layout and image are reset on every call.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		// 100 dp in pixels: density 2.0 gives 200 px.
		int size = (int) (100 * context.getResources().getDisplayMetrics().density);
		image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// getThumId is passed as a drawable resource id, not a path.
		image.setImageResource(list.get(position).getThumId());
		return image;
	}
}
