/*
 * Binds rows held as HashMap<String, Object> to cyc_list_item views, reading the keys image, cxsg,
 * xslc, xcgcsj, csje and optime. Only xcgcsj may be missing: the other keys have toString called
 * on them directly, so a missing or null value throws NullPointerException. The photo is loaded
 * only from addresses containing ".jpg", and the age is computed only from xcgcsj values longer
 * than four characters. Price and mileage are shown without units.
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

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class VehiclepubCycListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, not copied; notifyChange replaces it.
	 */
	private ArrayList<HashMap<String, Object>> listItem;

	public VehiclepubCycListAdapter(Context context,
			ArrayList<HashMap<String, Object>> listItem) {
		this.context = context;
		this.listItem = listItem;
	}

	@Override
	public int getCount() {
		return listItem.size();
	}

	@Override
	public Object getItem(int position) {
		return listItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 刷新资源
	 * @param listItem
	 */
	public void notifyChange(ArrayList<HashMap<String, Object>> listItem){
		this.listItem = listItem;
		this.notifyDataSetChanged();
	}

	/**
	 * Instance field rebound on every getView call, so it refers only to the holder of the row
	 * bound last.
	 */
	ViewHodler viewHolder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder = new ViewHodler();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cyc_list_item, null);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.cyc_list_item_textView1);
			viewHolder.com_image = (ImageView) convertView
					.findViewById(R.id.cyc_list_item_imageView1);
			viewHolder.price = (TextView) convertView
					.findViewById(R.id.cyc_list_item_price);
			viewHolder.xslc_textview = (TextView) convertView
					.findViewById(R.id.cyc_list_item_textView2);
			viewHolder.optime_text = (TextView) convertView
					.findViewById(R.id.cyc_list_item_textView3);
			viewHolder.Qyt_icon = (ImageView) convertView
					.findViewById(R.id.cyc_list_item_imageView2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHodler) convertView.getTag();
		}

		// The image value must be non-null, since toString is called on it.
		String imgUrl = listItem.get(position).get("image").toString();
		// Addresses lacking ".jpg", such as one ending in ".png", fall back to the default image.
		if (!TextUtils.isEmpty(imgUrl) && imgUrl.contains(".jpg")) {
			ImageLoader.getInstance().displayImage(imgUrl, viewHolder.com_image);
			CYLog.i("QQCY", "IMAGE URL:"+imgUrl);
		} else {
			// The fallback is a fixed cardefault.png path under HTTPURL, loaded through
			// ImageLoader like any other address.
			ImageLoader.getInstance().displayImage(
					CYHttpConstant.HTTPURL
							+ "static/webhtml/images/page_image/cardefault.png",
					viewHolder.com_image);
		}

		// The name comes straight from cxsg, with no request.
		viewHolder.name.setText(listItem.get(position).get("cxsg").toString());

		// Mileage is kept for the combined age and mileage line written below.
		String xslcStr = CYUtil.filterNull(listItem.get(position).get("xslc")
				.toString());
		String str = "";
		if (listItem.get(position).get("xcgcsj") != null) {
			str = listItem.get(position).get("xcgcsj").toString();
		}

		viewHolder.xslc_textview.setText(listItem.get(position).get("xslc")
				.toString());

		// Price is shown as the raw csje text, without the 万 suffix the other adapters add.
		str = listItem.get(position).get("csje").toString();
		viewHolder.price.setText(str);

		String xcgcsjStr = "--";

		// Age is computed only when xcgcsj is non-null, non-empty and longer than four characters;
		// a four-character value such as "2015" keeps "--".
		if (listItem.get(position).get("xcgcsj") != null
				&& !listItem.get(position).get("xcgcsj").toString().equals("")
				&& listItem.get(position).get("xcgcsj").toString().length() > 4) {
			str = listItem.get(position).get("xcgcsj").toString();
			str = DateUtils.countCarY(str);
			xcgcsjStr = str;

		}

		// This replaces the mileage-only text set above with "age/mileage" and no unit, for
		// example "--/M" when there is no usable xcgcsj.
		viewHolder.xslc_textview.setText(xcgcsjStr + "/" + xslcStr);

		// optime must be present; DateUtils.countReleaseTime converts the value before display.
		str = listItem.get(position).get("optime").toString();
		str = DateUtils.countReleaseTime(str);
		viewHolder.optime_text.setText(str);

		return convertView;
	}

	public class ViewHodler {
		public TextView name;
		public ImageView com_image;
		public TextView price;
		public TextView xslc_textview;
		public TextView optime_text;
		public ImageView Qyt_icon;
	}

	/**
	 * Writes a car name parsed from a JSON response into the given view; failures are ignored and
	 * invalid JSON is only logged.
	 */
	class CarNameHandler extends AsyncHttpResponseHandler {

		TextView nameText;

		public CarNameHandler(TextView nameText) {
			this.nameText = nameText;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {

		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			try {
				JSONObject json = new JSONObject(new String(responseBody));
				String name = new CYHttpUtil().getCYCarNameUtil(json);
				nameText.setText(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

}
