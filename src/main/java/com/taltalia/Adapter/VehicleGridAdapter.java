/*
 * Backs a grid of vehicles, binding each AllCarBean to a cell with a thumbnail, title, price in 万
 * and a summary of age and mileage. Thumbnails load through the shared ImageLoader, using display
 * options built once in the constructor. The title depends on the mode held in vehiType. In CAR
 * mode it is fetched asynchronously from brand, series and model and written by MyResponseHandler;
 * in VEHICLE mode it comes straight from the bean. The mode setters do not call
 * notifyDataSetChanged, so cells already bound keep their old titles until they are bound again.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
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
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.AllCarBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DateUtils;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class VehicleGridAdapter extends BaseAdapter {

	private static final int VEHICLE = 2;
	private static final int CAR = 1;
	/**
	 * Selects how getView fills the title; it starts in CAR mode and changes only through the two
	 * update methods.
	 */
	private int vehiType = CAR;

	private List<AllCarBean> data;
	private DisplayImageOptions options;
	private Context mContext;

	public VehicleGridAdapter(Context context, List<AllCarBean> data) {
		this.data = data;
		mContext = context;
		// Loading, an empty URI and failure all show the default car drawable.
		// resetViewBeforeLoading clears a recycled cell so it never briefly shows another car's
		// photo. Images are cached in memory and on disk, decoded as RGB_565 and scaled to fit the
		// view exactly.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.cardefault)
				.showImageOnFail(R.drawable.cardefault)
				.showImageOnLoading(R.drawable.cardefault)
				.resetViewBeforeLoading(true).cacheOnDisk(true)
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer()).build();
	}
	public void updateVehiTypeToCYC() {
		vehiType = CAR;
	}
	public void updateVehiTypeToSYC() {
		vehiType = VEHICLE;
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
		// A holder is created on every call but is replaced by the cached one when the cell is
		// recycled.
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
		AllCarBean carBean = data.get(position);
		ImageLoader.getInstance().displayImage(
				CYHttpConstant.FILEHTTPURL + carBean.getMainpicThumbnail(),
				viewHodler.mIvPhoto, options);
		
		// The fresh tag is set in both modes, so switching a recycled cell to VEHICLE mode also
		// invalidates any car-name reply still pending for it.
		viewHodler.mTvTitle.setTag(new Object());
		switch (vehiType) {
        case CAR:

            // Cleared first so a recycled cell shows no stale name while the request runs;
            // MainApplication.context is passed rather than the constructor's context.
            viewHodler.mTvTitle.setText("");
            CYHttpHelper helper = new CYHttpHelper();
            helper.getCYCarName(MainApplication.context, carBean.getPinpai(), carBean.getChexi(), carBean.getCx() ,new MyResponseHandler(viewHodler.mTvTitle));
            
            break;
        case VEHICLE:
        	viewHodler.mTvTitle.setText(carBean.getCxsg());
            break;
		}

		// A null price becomes "--": null gives "--万" and "12.5" gives "12.5万".
		viewHodler.mTvPrice
				.setText((carBean.getCsje() == null ? "--" : carBean.getCsje())
						+ "万");
		
		String xcgcsjStr = "--";
		String xslc = "--";
		// Mileage is read only when the first-registration value is non-null, and age only when
		// that value is also non-empty. When it is null the summary reads "-- | --公里", even if the
		// mileage is known.
		if(carBean.getXcgcsj() != null ){
			xslc = CYUtil.filterNull(carBean.getXslc()) ;
			if(!TextUtils.isEmpty(carBean.getXcgcsj())){
				// DateUtils.countCarY turns the registration value into the age string that is
				// displayed.
				String result = DateUtils.countCarY(carBean.getXcgcsj()) ;
				xcgcsjStr = result ;
			}
		}
		
		viewHodler.mTvSummary.setText(xcgcsjStr + " | "+ xslc + "公里");
		return convertView;
	}

	/**
	 * 根据品牌，车系，车型获取车名
	 */
	class MyResponseHandler extends AsyncHttpResponseHandler {
		
		TextView name;
		Object token;

		public MyResponseHandler(TextView name) {
			this.name = name;
			this.token = name.getTag();

		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {

		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] data) {
			// A different tag means the cell was rebound after this request started, so the reply
			// belongs to another car.
			if (name.getTag() != token) {
				return;
			}
			CYHttpUtil httpUtil = new CYHttpUtil();
			try {
				JSONObject json = new JSONObject(new String(data));
				// The body must parse as a JSON object; on a parse error the trace is printed and
				// the title stays empty.
				name.setText(httpUtil.getCYCarNameUtil(json));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	class ViewHodler {
		private ImageView mIvPhoto;
		private TextView mTvTitle;
		private TextView mTvPrice;
		private TextView mTvSummary;
	}

}
