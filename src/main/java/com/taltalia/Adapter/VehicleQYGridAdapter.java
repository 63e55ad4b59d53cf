/*
 * Shows VehiclepubIndexDto entries as item_girdview_carinfo grid cells with a photo, title, price
 * and a summary of age and mileage. A single DisplayImageOptions built in the constructor is
 * reused for every photo load, so all cells share the same placeholder and caching rules.
 * updateVehiTypeToCYC and updateVehiTypeToSYC switch the vehiType field between its two values.
 */
package com.taltalia.Adapter;

import android.content.Context;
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
import com.taltalia.util.CYUtil;
import com.taltalia.util.DateUtils;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.VehiclepubIndexDto;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class VehicleQYGridAdapter extends BaseAdapter {
	private List<VehiclepubIndexDto> data;
	private Context mContext;
	/**
	 * Built once in the constructor and passed to every displayImage call.
	 */
	private DisplayImageOptions options;
	private static final int CAR = 1;
	private static final int VEHICLE = 2;

	private int vehiType = CAR;

	public VehicleQYGridAdapter(Context context, List<VehiclepubIndexDto> data) {
		this.data = data;
		mContext = context;
		// cardefault covers empty addresses, failures and the loading period.
		// resetViewBeforeLoading clears a recycled cell so the previous car's photo does not show
		// while a new one loads. RGB_565 stores 2 bytes per pixel instead of 4, and EXACTLY scales
		// the decoded bitmap to the target view size.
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

	/**
	 * 更改内容为 qy车辆商城
	 */
	public void updateVehiTypeToCYC() {
		this.vehiType = CAR;
	}

	/**
	 * 更改内容为 qy商用车商城
	 */
	public void updateVehiTypeToSYC() {
		this.vehiType = VEHICLE;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The fresh holder is kept only for newly inflated cells; recycled cells take the one
		// stored in their tag.
		ViewHodler viewHodler = new ViewHodler();
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_girdview_carinfo, null);
			viewHodler.mIvPhoto = (ImageView) convertView
					.findViewById(R.id.ivPhoto);
			viewHodler.mTvTitle = (TextView) convertView
					.findViewById(R.id.tvTitle);
			viewHodler.mTvPrice = (TextView) convertView
					.findViewById(R.id.tvPrice);
			viewHodler.mTvSummary = (TextView) convertView
					.findViewById(R.id.tvSummary);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		VehiclepubIndexDto carBean = data.get(position);
		// Uses the full main picture path appended to FILEHTTPURL, with the shared options.
		ImageLoader.getInstance().displayImage(
				CYHttpConstant.FILEHTTPURL + carBean.getMainpic(),
				viewHodler.mIvPhoto, options);
		viewHodler.mTvTitle.setText(carBean.getVepubName());
		// A null price shows as "--万".
		viewHodler.mTvPrice.setText((carBean.getCsje() == null ? "--" : carBean
				.getCsje()) + "万");
		// 初上时间 | 行驶里程
		String xcgcsjStr = "--";
		String xslc = "--";
		viewHodler.mTvSummary.setText(xcgcsjStr + "" + " | " + xslc + "公里");
		// A null mileage becomes an empty string before CYUtil.filterNull, so toString is never
		// called on null.
		xslc = CYUtil.filterNull(carBean.getXslc() == null ? "" : carBean
				.getXslc().toString());

		// Without getXcgcsj the age stays "--"; for example, a null date and mileage M give "-- |
		// M公里".
		if (carBean.getXcgcsj() != null) {// 都带公里
			String str = "--";
			str = DateUtils.countCarY(carBean.getXcgcsj());
			xcgcsjStr = str;
		}
		viewHodler.mTvSummary.setText(xcgcsjStr + "" + " | " + xslc + "公里");
		return convertView;
	}

	class ViewHodler {
		private ImageView mIvPhoto;
		private TextView mTvTitle;
		private TextView mTvPrice;
		private TextView mTvSummary;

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
				// Writes the name that CYHttpUtil extracts from the JSON body; a body that is not
				// valid JSON is only logged.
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
