/*
 * Shows a dealer's vehicles in a grid. Each cell shows the main picture, the sub-brand name as the
 * title, and a price in units of 万. getView fills recycled cells through a holder kept in the view
 * tag and loads pictures with ImageLoader using this adapter's options. A separate response
 * handler parses a JSON reply and writes a car name into a text view.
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
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.DealerResourceDto;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class DealerVehicleGridAdapter extends BaseAdapter {
	private Context mContext;
	private List<DealerResourceDto> data;
	private DisplayImageOptions options;

	public DealerVehicleGridAdapter(Context mContext,List<DealerResourceDto> data) {
		this.data = data;
		this.mContext = mContext;
		// The default car drawable stands in while loading, on failure and for an empty URI.
		// Images are cached in memory and on disk and decoded as RGB_565 at the exact target size.
		options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.cardefault)
			.showImageOnFail(R.drawable.cardefault)
			.showImageOnLoading(R.drawable.cardefault)
			.resetViewBeforeLoading(true)
			.cacheOnDisk(true)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true)
			.displayer(new SimpleBitmapDisplayer())
			.build();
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
		// The new holder is used only when the cell is inflated. A recycled cell replaces it with
		// the holder stored in its tag.
		ViewHodler viewHodler = new ViewHodler();

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_girdview_carinfo, null);
			viewHodler.mIvPhoto = (ImageView) convertView.findViewById(R.id.ivPhoto);
			viewHodler.mTvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			viewHodler.mTvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			viewHodler.mTvSummary = (TextView) convertView.findViewById(R.id.tvSummary);
			// The title is kept to one line, so all cells have the same height.
			viewHodler.mTvTitle.setLines(1);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		// The summary view in the shared cell layout is hidden for every vehicle.
		viewHodler.mTvSummary.setVisibility(View.GONE);

		DealerResourceDto carBean = data.get(position);
		ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL+carBean.getIntegral().getMainPicture(), viewHodler.mIvPhoto, options);
		viewHodler.mTvTitle.setText(carBean.getIntegral().getSubBrand().getTreeName());
		// A null price falls back to the guide range. For example, a low of 10 and a high of 15
		// give "10万-15万", while a price of 12 gives "12万".
		viewHodler.mTvPrice.setText(carBean.getPrice()==null?
				carBean.getIntegral().getGuidePriceLow()+"万-"+
				carBean.getIntegral().getGuidePriceHigh()+"万":carBean.getPrice()+"万");
		return convertView;
	}

	static class ViewHodler {
		private ImageView mIvPhoto;
		private TextView mTvTitle, mTvPrice, mTvSummary;
	}
	
	class MyResponseHandler extends AsyncHttpResponseHandler {

		TextView name;
		public MyResponseHandler(TextView name) {
			this.name = name;
		}
		
		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			CYHttpUtil httpUtil = new CYHttpUtil();
			try {
				// A body that is not valid JSON is only logged, and the text view keeps its
				// current text.
				JSONObject json = new JSONObject(new String(arg2));
				name.setText(httpUtil.getCYCarNameUtil(json));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			
		}
	}
}
