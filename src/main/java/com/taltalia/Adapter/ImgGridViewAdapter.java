/*
 * Backs an image grid whose items are either path strings or PicBean objects, chosen once by the
 * type flag given to the constructor. getView inflates a fresh cell on every call and passes the
 * resolved address to the shared ImageLoader, which fills the cell's ImageView asynchronously.
 */
package com.taltalia.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.model.PicBean;
import com.taltalia.qinxin.interf.MainApplication;

import java.util.List;

public class ImgGridViewAdapter extends BaseAdapter {
	
	/**
	 * Values for the type field; with any other value getView returns cells with no image
	 * requested.
	 */
	public static final int STRING = 1;
	public static final int PICBEAN = 2;

	List list;
	int type;

	public ImgGridViewAdapter(List list, int type) {
		this.list = list;
		this.type = type;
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
	
	/**
	 * Swaps the list reference and redraws; type stays as constructed, so the new items must match
	 * it.
	 */
	public void notifyChange(List<PicBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(MainApplication.context).inflate(
				R.layout.item_img_grid, null);
		ImageView img = (ImageView) view.findViewById(R.id.item_img_grid_01);
		
		switch (type) {
		case STRING:
			String url = list.get(position).toString();
			ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL+url, img);
			break;
		case PICBEAN:
			PicBean pic = (PicBean) list.get(position);
			// Local pictures have no id yet and are loaded from the file system
			if (pic.getUrl() != null && pic.getId() == null) {
				ImageLoader.getInstance()
						.displayImage("file://"+pic.getUrl(), img);
			} else if(pic.getId() != null){ 
				ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL+pic.getUrl(), img);
			}
			break;
		default:
			break;
		}
		
		return view;
	}

}
