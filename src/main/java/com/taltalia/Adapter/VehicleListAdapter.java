/*
 * Binds a list of AllCarBean entries to cyc_list_item rows that show a photo, a name, age and
 * mileage, release time and price. vehiType decides where the name comes from. In CAR mode each
 * bind starts an HTTP request through CYHttpHelper.getCYCarName, and MyResponseHandler writes the
 * answer later. In VEHICLE mode getCxsg is shown at once. So that late answers stay off recycled
 * rows, getView tags the name view with the bound entity, and the handler writes only while that
 * tag is unchanged.
 */
package com.taltalia.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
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

/**
 * 通用化的 列表适配器
 */
public class VehicleListAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied; getCount, getItem and getView all read it, and notifyChange
	 * replaces it.
	 */
	List<AllCarBean> list;
	LayoutInflater flater;
	/**
	 * Values for vehiType that getView compares to decide where the row name comes from.
	 */
	public static final int CAR = 1;
	public static final int VEHICLE = 2;

	int vehiType;

	public VehicleListAdapter(List<AllCarBean> list, int vehiType) {
		this.list = list;
		flater = LayoutInflater.from(MainApplication.context);
		this.vehiType = vehiType;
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
		// Ids are plain positions, so they shift whenever notifyChange supplies a different list.
		return position;
	}

	/**
	 * 刷新资源
	 * 
	 * @param list
	 */
	public void notifyChange(List<AllCarBean> list) {
		// The list is swapped before notifying, so the getCount and getView calls that follow read
		// the new data.
		this.list = list;
		this.notifyDataSetChanged();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The fresh holder is kept only when a row is inflated; for recycled rows it is replaced
		// by the one stored in the view tag.
		ViewHodler viewHolder = new ViewHodler();
		AllCarBean entity = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(MainApplication.context).inflate(
					R.layout.cyc_list_item, null);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.cyc_list_item_textView1);
			viewHolder.carImage = (ImageView) convertView
					.findViewById(R.id.cyc_list_item_imageView1);
			viewHolder.price = (TextView) convertView
					.findViewById(R.id.cyc_list_item_price);
			viewHolder.xslc_textview = (TextView) convertView
					.findViewById(R.id.cyc_list_item_textView2);
			viewHolder.optime_text = (TextView) convertView
					.findViewById(R.id.cyc_list_item_textView3);
			viewHolder.Qyt_icon = (ImageView) convertView
					.findViewById(R.id.cyc_list_item_imageView2);
			// Storing the holder in the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHodler) convertView.getTag();
		}

		if (vehiType == CAR) {
			// The entity object becomes the key that MyResponseHandler captures; rebinding this
			// row to another entity changes the tag and so cancels the pending write.
			viewHolder.name.setTag(entity);
			CYHttpHelper helper = new CYHttpHelper();
			helper.getCYCarName(MainApplication.context, entity.getPinpai(),
					entity.getChexi(), entity.getCx(),
					new MyResponseHandler(viewHolder.name));
		}else if (vehiType == VEHICLE) {
			//二手车此处显示车型名称 
			viewHolder.name.setText(entity.getCxsg());
		}

		// The image address is FILEHTTPURL followed by the entity's thumbnail path.
		ImageLoader.getInstance().displayImage(
				CYHttpConstant.FILEHTTPURL + entity.getMainpicThumbnail(),
				viewHolder.carImage);

		String xcgcsjStr = "--";
		// Without getXcgcsj the whole age/mileage line is cleared rather than filled with "--".
		if (entity.getXcgcsj() != null) {// 都带公里
			String xslc = CYUtil.filterNull(entity.getXslc());
			String str = "--";
			if (entity.getXcgcsj() != null) {
				str = entity.getXcgcsj();
				str = DateUtils.countCarY(str);
				xcgcsjStr = str;
			}
			// Age and mileage share one line: an age string A and a mileage string M give "A/M公里".
			viewHolder.xslc_textview.setText(xcgcsjStr + "/" + xslc + "公里");
		} else {
			viewHolder.xslc_textview.setText("");
		}

		String optime = entity.getPbrq();
		viewHolder.optime_text
				.setText(DateUtils.countReleaseTime(optime));
		viewHolder.price.setText(entity.getCsje() + "万");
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
	 * 车型  请求回调
	 *
	 */
	class MyResponseHandler extends AsyncHttpResponseHandler {

		TextView name;
		/**
		 * Tag of the name view at construction time, which getView has just set to the bound
		 * entity.
		 */
		Object key;

		public MyResponseHandler(TextView textView) {
			this.name = textView;
			this.key = textView.getTag();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			CYHttpUtil httpUtil = new CYHttpUtil();
			JSONObject json;
			try {
				json = new JSONObject(new String(responseBody));
				String str = httpUtil.getCYCarNameUtil(json);
				// Identity check: if the view was recycled for another row before the answer
				// arrived, its tag is a different entity and the stale name is dropped.
				if (name.getTag() == key) {
					name.setText(str);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		/**
		 * Failures are ignored, so the name view keeps whatever text it had.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			
		}

	}

}
