/*
 * Lists the results of a used-car filter. Each row shows the model name, the price, the car's age
 * with its mileage, and the listing time, and the main picture is loaded through ImageLoader.
 * setList swaps in a new result list and redraws the list. getView reuses recycled rows through a
 * holder kept in the view tag.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.model.FilterselectBean;
import com.taltalia.util.DateUtils;

import java.util.ArrayList;

public class FilterResultAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<FilterselectBean> list;
	public FilterResultAdapter(Context mContext,ArrayList<FilterselectBean> list) {
		this.mContext = mContext;
		this.list = list;
		// A Volley request queue is created against the context.
		Volley.newRequestQueue(mContext);
	}
	public void setList(ArrayList<FilterselectBean> list){
		this.list = list;
		notifyDataSetChanged();
	}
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

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// On the first inflation, the view lookups are stored in a holder that recycled rows then
		// reuse.
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter_result, null);
			mViewHolder.cxName = (TextView) convertView.findViewById(R.id.item_textView1);
			mViewHolder.csjg = (TextView) convertView.findViewById(R.id.item_price);
			mViewHolder.xslc = (TextView) convertView.findViewById(R.id.item_textView2);
			mViewHolder.pbrq = (TextView) convertView.findViewById(R.id.cyc_list_item_textView3);
			mViewHolder.com_image = (ImageView) convertView.findViewById(R.id.item_imageView1);
			mViewHolder.Qyt_icon = (ImageView) convertView.findViewById(R.id.item_imageView2);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		FilterselectBean filterselectBean = list.get(position);
		mViewHolder.cxName.setText(filterselectBean.getCxname());
		mViewHolder.csjg.setText(filterselectBean.getCsje());
		String buyTime = filterselectBean.getXcgcsj();
		// A purchase date longer than four characters is turned into an age by
		// DateUtils.countCarY. An empty or shorter value shows "--", so the row reads for example
		// "--/" followed by the mileage.
		if(!TextUtils.isEmpty(buyTime)&&buyTime.length()>4){
			String result = DateUtils.countCarY(filterselectBean.getXcgcsj());
			buyTime = result;
		}else{
			buyTime = "--";
		}
		mViewHolder.xslc.setText(buyTime + "/" + filterselectBean.getXslc());
		// The listing date is turned into display text by DateUtils.countReleaseTime.
		mViewHolder.pbrq.setText(DateUtils.countReleaseTime(filterselectBean.getPbrq()));
		// The picture URL is the file server base followed by the record's main picture path.
		String imgUrl = CYHttpConstant.FILEHTTPURL + list.get(position).getPicMain();

		if (imgUrl != null && !imgUrl.equals("")) {
			ImageLoader.getInstance().displayImage(imgUrl, mViewHolder.com_image);
		}

		return convertView;
	}

	static final class ViewHolder {

		private TextView cxName;
		private TextView csjg;
		private TextView xslc;
		private TextView pbrq;

		public ImageView com_image;
		public ImageView Qyt_icon;
	}
}
