package com.taltalia.manager.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltalia.R;

/**
 * Banner pages at the top of the OA, ERP and customer home screens: one picture a page, paged
 * by a ViewPager whose CircleIndicator shows the current page.
 */
public class BannerAdapter extends PagerAdapter {

	private static final int[] BANNERS = {R.mipmap.img_banner_one, R.mipmap.img_banner_two, R.mipmap.img_banner_three};

	private Context mcontext;

	public BannerAdapter(Context mcontext) {
		this.mcontext = mcontext;
	}

	@Override
	public int getCount() {
		return BANNERS.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mcontext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageResource(BANNERS[position]);
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
