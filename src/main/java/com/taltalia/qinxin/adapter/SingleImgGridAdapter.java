/*
 * Shows a fixed array of server image paths as a grid, one cell per array element, each sized from
 * the height given to the constructor. Each cell asks AsyncImageloader for
 * SERVER_FILE_DOWNLOAD_URL plus its path and shows any bitmap returned at once. Otherwise it waits
 * for the callback, which sets the image and refreshes the whole grid.
 */
package com.taltalia.qinxin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.R;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.AsyncImageloader;
import com.taltalia.qinxin.util.DisplayUtil;
import com.taltalia.qinxin.util.LogUtil;

public class SingleImgGridAdapter extends BaseAdapter {
	private Context context;
	private String[] array_Images;
	private AsyncImageloader asyncImageloader;
	private RelativeLayout.LayoutParams layoutParams;

	public SingleImgGridAdapter(Context context, int height,
			String[] array_Images) {
		super();
		this.context = context;
		// Kept as given; its length fixes the cell count, and an empty array gives an empty grid.
		this.array_Images = array_Images;
		asyncImageloader = new AsyncImageloader(1, R.drawable.image_default_picture);
		layoutParams = new RelativeLayout.LayoutParams
				(height, height - DisplayUtil.dip2px(context, 7));
	}

	@Override
	public int getCount() {
		return array_Images.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ItemHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_singleimg_grid, null);
			holder = new ItemHolder();
			holder.img_icon = (ImageView) convertView
					.findViewById(R.id.img_icon);
			holder.img_icon.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		
		// Logs the same URL the loader is about to receive.
		LogUtil.out("url", MainApplication.SERVER_FILE_DOWNLOAD_URL
				+ array_Images[position], false);
		final ItemHolder finalHolder = holder;
		Bitmap bitmap = asyncImageloader.loadImageBitmap(context, position,
				MainApplication.SERVER_FILE_DOWNLOAD_URL
				+ array_Images[position], new AsyncImageloader.ImageCallback() {
					
					@Override
					public void imageLoaded(int position, Bitmap bitmap,
							String imagePath) {
						if (bitmap != null) {
							finalHolder.img_icon.setImageBitmap(bitmap);
						}
						// Refreshes after every callback, a null bitmap included, so each cell
						// rebinds and asks the loader again.
						SingleImgGridAdapter.this.notifyDataSetChanged();
					}
				});
		// A null return leaves the cell's current image in place.
		if (bitmap != null) {
			holder.img_icon.setImageBitmap(bitmap);
		}

		return convertView;
	}

	private static class ItemHolder {
		private ImageView img_icon;
	}
}
