/*
 * Shows search results, one NewFriendBean per row of item_search_listview, with nickname,
 * signature and a portrait fetched from SERVER_FILE_DOWNLOAD_URL plus the bean's portrait path.
 * Rows reuse a ViewHolder through the view tag. The portrait comes either from the loader's return
 * value straight away or later through its callback. The callback also refreshes the whole list,
 * so visible rows bind again.
 */
package com.taltalia.qinxin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.qinxin.bean.NewFriendBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.AsyncImageloader;

import java.util.ArrayList;

public class SearchFriendAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<NewFriendBean> list_friend;
	private AsyncImageloader asyncImageloader;

	public SearchFriendAdapter(Context context,
			ArrayList<NewFriendBean> list_friend) {
		super();
		this.context = context;
		this.list_friend = list_friend;
		asyncImageloader = new AsyncImageloader(1, R.drawable.image_default_portrait, 0, 10000);
	}

	@Override
	public int getCount() {
		return list_friend.size();
	}

	@Override
	public Object getItem(int position) {
		return list_friend.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_search_listview, null);
			holder = new ViewHolder();

			holder.img_Portrait = (ImageView) convertView
					.findViewById(R.id.item_search_img_portrait);
			holder.txt_Name = (TextView) convertView
					.findViewById(R.id.item_search_txt_name);
			holder.txt_sign = (TextView) convertView
					.findViewById(R.id.item_search_txt_describe);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		holder.txt_Name.setText(list_friend.get(position).getFriend_Nick());
		holder.txt_sign.setText(list_friend.get(position).getFriend_sign());
		// The base URL and the bean's portrait path are joined by plain concatenation, with no
		// separator added between them.
		String netPath = MainApplication.SERVER_FILE_DOWNLOAD_URL
				+ list_friend.get(position).getFriend_Portrait();
		final ViewHolder finalHolder = holder;
		Bitmap bitmap = asyncImageloader.loadImageBitmap(context, position,
				netPath, new AsyncImageloader.ImageCallback() {

					@Override
					public void imageLoaded(int position, Bitmap bitmap,
							String imagePath) {
						if (bitmap != null) {
							finalHolder.img_Portrait.setImageBitmap(bitmap);
							// Redraws the list, so every visible row runs getView again and asks
							// the loader once more.
							SearchFriendAdapter.this.notifyDataSetChanged();
						}
					}
				});

		// A non-null return is shown at once; a null one leaves the current image, which on a
		// recycled row may still be an earlier portrait until the callback fires.
		if (bitmap != null) {
			holder.img_Portrait.setImageBitmap(bitmap);
		}
		return convertView;
	}

	private class ViewHolder {
		private ImageView img_Portrait;
		private TextView txt_Name, txt_sign;
	}
}
