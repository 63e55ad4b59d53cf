/*
 * Feeds a grid of at most nine image cells from UploadImageBean entries. An entry whose thumbnail
 * path is "add" becomes the add-photo button; every other entry shows its thumbnail with a delete
 * button. Cell size comes from the height passed in. Thumbnails load through AsyncImageloader,
 * whose callback refreshes the grid. Deleting is left to the caller through onDeleteListener,
 * which receives the tapped cell's position.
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
import com.taltalia.qinxin.bean.UploadImageBean;
import com.taltalia.qinxin.util.AsyncImageloader;
import com.taltalia.qinxin.util.DisplayUtil;

import java.util.ArrayList;

public class SignupImgGridAdapter extends BaseAdapter {
	private Context context;
	ArrayList<UploadImageBean> list_Images;
	private AsyncImageloader asyncImageloader;
	private RelativeLayout.LayoutParams layoutParams;
	private onDeleteListener listener;
	
	public SignupImgGridAdapter(Context context, int height,
			ArrayList<UploadImageBean> list_Images) {
		super();
		this.context = context;
		this.list_Images = list_Images;
		asyncImageloader = new AsyncImageloader(1, R.drawable.image_default_picture);
		layoutParams = new RelativeLayout.LayoutParams
				(height, height - DisplayUtil.dip2px(context, 10));
	}
	
	public void setOnDeleteListener(onDeleteListener listener){
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		// Caps the grid at nine cells: twelve entries still give 9, five give 5.
		return list_Images.size() < 9 ? list_Images.size() : 9;
	}

	@Override
	public Object getItem(int position) {
		// No item objects or ids are exposed; callers work with positions.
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
					R.layout.item_signupimg_grid, null);
			holder = new ItemHolder();
			holder.img_icon = (ImageView) convertView
					.findViewById(R.id.img_icon);
			holder.img_Delete = (ImageView) convertView
					.findViewById(R.id.img_delete);
			// Set once per inflated view; every cell shares the single LayoutParams object built
			// in the constructor.
			holder.img_icon.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		
		// "add" marks the placeholder cell for adding a new photo
		if (list_Images.get(position).getThumPath().equals("add")){
			holder.img_icon.setImageResource(R.drawable.button_addphoto_selector);
			holder.img_Delete.setVisibility(View.GONE);
		}else{
			holder.img_Delete.setVisibility(View.VISIBLE);
			final ItemHolder finalHolder = holder;
			Bitmap bitmap = asyncImageloader.loadImageBitmap(context, position,
					list_Images.get(position).getThumPath(), new AsyncImageloader.ImageCallback() {
						
						@Override
						public void imageLoaded(int position, Bitmap bitmap,
								String imagePath) {
							if (bitmap != null) {
								finalHolder.img_icon.setImageBitmap(bitmap);
							}
							// Refreshes the grid on every callback, including one with a null
							// bitmap.
							SignupImgGridAdapter.this.notifyDataSetChanged();
						}
					});
			// The returned bitmap is set even when null, which clears the cell until the callback
			// supplies an image.
			finalHolder.img_icon.setImageBitmap(bitmap);
		}
		
		// A new listener on each bind captures this bind's position; with no listener registered,
		// the tap does nothing.
		holder.img_Delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onDelete(position);
				}
			}
		});

		return convertView;
	}

	private class ItemHolder {
		private ImageView img_icon, img_Delete;
	}
	
	public interface onDeleteListener{
		public void onDelete(int position);
	}

}
