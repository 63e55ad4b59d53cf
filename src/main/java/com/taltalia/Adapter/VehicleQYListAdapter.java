/*
 * Binds VehiclepubIndexDto entries to the cyc_list_item row layout, showing a photo, the vepub
 * name, price and a line of age and mileage. The release time view is hidden when each row is
 * inflated, so it does not appear. Photo loads share one DisplayImageOptions built in the
 * constructor. notifyChange swaps the backing list and redraws.
 */
package com.taltalia.Adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DateUtils;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubIndexDto;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用化的 列表适配器
 */
public class VehicleQYListAdapter extends BaseAdapter {

	/**
	 * 车辆商城相关内容
	 */
	public static final int CAR = 0;
	/**
	 * 二手车相关内容
	 */
	public static final int VEHICLE = 1;

	/**
	 * Takes this class's CAR (0) or VEHICLE (1), which differ from the same-named constants of
	 * VehicleListAdapter (1 and 2).
	 */
	int vehiType;
	/**
	 * Held by reference, not copied; notifyChange replaces it.
	 */
	List<VehiclepubIndexDto> list;
	LayoutInflater flater;

	/**
	 * Built once in the constructor and passed to every photo load.
	 */
	private DisplayImageOptions options;

	public VehicleQYListAdapter(List<VehiclepubIndexDto> list, int vehiType) {
		this.list = list;
		flater = LayoutInflater.from(MainApplication.context);
		this.vehiType = vehiType;
		
		// cardefault stands in for empty, failing and still-loading images. resetViewBeforeLoading
		// clears recycled rows first, and RGB_565 halves bitmap memory compared with ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.cardefault)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.cardefault)// 加载过程中失败的时候显示的图片
				.showImageOnLoading(R.drawable.cardefault)// 加载过程中显示的图片
				.resetViewBeforeLoading(true)// 加载前重置视图
				.cacheOnDisk(true)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer()).build();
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
	 * 刷新资源
	 * 
	 * @param list
	 */
	public void notifyChange(List<VehiclepubIndexDto> list) {
		// The list is swapped before notifying, so the following getCount and getView calls read
		// the new data.
		this.list = list;
		this.notifyDataSetChanged();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The fresh holder is kept only for newly inflated rows; recycled rows take the one stored
		// in their tag.
		ViewHodler viewHolder = new ViewHodler();
		VehiclepubIndexDto entity = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(MainApplication.context)
					.inflate(R.layout.cyc_list_item, null);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.cyc_list_item_textView1);
			viewHolder.carImage = (ImageView) convertView
					.findViewById(R.id.cyc_list_item_imageView1);
			viewHolder.price = (TextView) convertView
					.findViewById(R.id.cyc_list_item_price);
			viewHolder.xslc_textview = (TextView) convertView
					.findViewById(R.id.cyc_list_item_textView2);
			// The release time view is looked up and then hidden right away; because this happens
			// for every inflated row, recycled rows stay hidden too.
			viewHolder.optime_text = (TextView) convertView
					.findViewById(R.id.cyc_list_item_textView3);
			//做 商用车提出发布时间项 
			viewHolder.optime_text.setVisibility(View.GONE);
			
			viewHolder.Qyt_icon = (ImageView) convertView
					.findViewById(R.id.cyc_list_item_imageView2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHodler) convertView.getTag();
		}

		// The full main picture path is appended to FILEHTTPURL.
		ImageLoader.getInstance()
		.displayImage(
				CYHttpConstant.FILEHTTPURL + entity.getMainpic(),
				viewHolder.carImage, options);
		// The name is the vepub name taken straight from the entity, with no request.
		viewHolder.name.setText(entity.getVepubName());
	
		
		/**
		 * 首界 价格 设置为 万
		 */
		viewHolder.price.setText((entity.getCsje() == null ? "--" : entity
				.getCsje()) + "万");

		/**
		 * 首界 车辆 相关内容
		 */
		// 初上时间 | 行驶里程
		String xcgcsjStr = "--";
		// A null mileage becomes an empty string before CYUtil.filterNull, so toString is never
		// called on null.
		String xslc = CYUtil.filterNull(entity.getXslc() == null ? ""
				: entity.getXslc().toString());
		// Age is computed only when getXcgcsj is present; otherwise it stays "--".
		if (entity.getXcgcsj() != null) {
			xcgcsjStr = DateUtils.countCarY(entity.getXcgcsj());
		}
		// The separator is " | " and the unit 公里 is always appended; a missing date and mileage M
		// give "-- | M公里".
		viewHolder.xslc_textview.setText(xcgcsjStr + " | " + xslc + "公里");
		return convertView;
	}

	class ViewHodler {

		public TextView name;
		public ImageView carImage;
		public TextView price;
		public TextView xslc_textview;
		public TextView xcgcsj_text;
		public TextView optime_text;
		public ImageView Qyt_icon;
	}

	/**
	 * 车型 请求回调
	 */
	class MyResponseHandler extends AsyncHttpResponseHandler {

		/**
		 * View that receives the car name parsed from the response.
		 */
		TextView name;

		public MyResponseHandler(TextView textView) {
			this.name = textView;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			CYHttpUtil httpUtil = new CYHttpUtil();
			JSONObject json;
			try {
				json = new JSONObject(new String(responseBody));
				String str = httpUtil.getCYCarNameUtil(json);
				// Writes the name that CYHttpUtil extracts from the JSON body; invalid JSON is
				// only logged.
				name.setText(str);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			
		}

	}

}
