/*
 * Spreads a list of FaceBean over pages, each a seven-column GridView that the PagerAdapter builds
 * on demand from a slice of faces. setFaces replaces the list and makes the adapter read the page
 * count again. A tap on a cell hands that page's FaceBean to whichever listener is set at the
 * moment of the tap.
 */
package com.taltalia.qinxin.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.taltalia.qinxin.bean.FaceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of faces, seven columns by three rows a page; a tap hands the face to the listener.
 */
public class FaceViewPager extends ViewPager {
	/**
	 * Seven columns times three rows. The column count is set separately in page, so changing this
	 * value alone changes only the number of rows.
	 */
	private static final int PAGE_SIZE = 21;

	public interface FaceClickListener {
		void OnItemClick(FaceBean bean);
	}

	/**
	 * setFaces copies into this list, so later changes to the caller's list don't reach the pager.
	 */
	private final List<FaceBean> faces = new ArrayList<FaceBean>();
	private FaceClickListener listener;

	public FaceViewPager(Context context) {
		this(context, null);
	}

	public FaceViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// Rounds up: 45 faces give (45 + 20) / 21 = 3 pages of 21, 21 and 3 faces; no
				// faces give no pages.
				return (faces.size() + PAGE_SIZE - 1) / PAGE_SIZE;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as its key object.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = page(position);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// The page is dropped here, and a fresh grid is built if it is shown again.
				container.removeView((View) object);
			}
		});
	}

	public void setFaces(List<FaceBean> list) {
		faces.clear();
		faces.addAll(list);
		getAdapter().notifyDataSetChanged();
	}

	public void setOnItemClickListener(FaceClickListener listener) {
		this.listener = listener;
	}

	private View page(int position) {
		// For page 2 of 45 faces this is subList(42, 45). The slice is a view of faces, not a
		// copy.
		final List<FaceBean> pageFaces = faces.subList(position * PAGE_SIZE,
				Math.min(faces.size(), (position + 1) * PAGE_SIZE));
		// A 32 dp cell side in pixels.
		final int size = (int) (32 * getResources().getDisplayMetrics().density);
		GridView grid = new GridView(getContext());
		grid.setNumColumns(7);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return pageFaces.size();
			}

			@Override
			public Object getItem(int i) {
				return pageFaces.get(i);
			}

			@Override
			public long getItemId(int i) {
				return i;
			}

			@Override
			public View getView(int i, View convertView, ViewGroup parent) {
				// Reuses a recycled cell when the grid offers one.
				ImageView image = convertView instanceof ImageView ? (ImageView) convertView
						: new ImageView(getContext());
				image.setLayoutParams(new GridView.LayoutParams(size, size));
				image.setImageResource(pageFaces.get(i).getResId());
				return image;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
				// The listener is read at tap time, so one set after the page was built still gets
				// the taps.
				if (listener != null) {
					listener.OnItemClick(pageFaces.get(i));
				}
			}
		});
		return grid;
	}
}
