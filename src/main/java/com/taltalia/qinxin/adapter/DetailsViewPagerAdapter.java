package com.taltalia.qinxin.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.qinxin.activity.ImageBrowseActivity;
import com.taltalia.qinxin.bean.AlbumDetailsBean;

import java.io.File;
import java.util.List;

/**
 * The album browser's pages: each picture of the album's posts, zoomable, sized to the screen
 * (width x height), its page tagged with its position. A picture already kept on the phone (its
 * thumbnail path) shows from there, else from the picture server.
 */
public class DetailsViewPagerAdapter extends PagerAdapter {
	private final Context context;
	private final List<AlbumDetailsBean> list;
	private final int width;
	private final int height;

	public DetailsViewPagerAdapter(Context context, List<AlbumDetailsBean> list, View pager, int width,
			int height) {
		this.context = context;
		this.list = list;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		AlbumDetailsBean details = list.get(position);
		ImageBrowseActivity.ZoomImageView image = new ImageBrowseActivity.ZoomImageView(context);
		image.setTag(position);
		image.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		String uri = null;
		if (!TextUtils.isEmpty(details.getThumPath()) && new File(details.getThumPath()).exists()) {
			uri = "file://" + details.getThumPath();
		} else if (!TextUtils.isEmpty(details.getImgPath())) {
			uri = details.getImgPath().contains("://") ? details.getImgPath()
					: "http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.15") + "/" + details.getImgPath();
		}
		if (uri != null) {
			ImageLoader.getInstance().displayImage(uri, image);
		}
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
