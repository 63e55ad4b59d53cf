/*
 * Lists VehArchivesDto vehicle records. Each row shows a name, plate, chassis and archive number,
 * the auth status name, a QR code image and the first vehicle photo. The action button opens
 * TwoLevelListActivity with the record and its key fields as extras. Tapping the QR image opens
 * TwodimensionActivity with that image's full URL. Inflating and starting activities both go
 * through MainApplication.context rather than an Activity, which is why each Intent carries
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.taltalia.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.VehArchivesDto;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYUtil;
import com.taltalia.vehicle.used.activity.TwoLevelListActivity;
import com.taltalia.vehicle.used.activity.TwodimensionActivity;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加车辆列表的自定义适配器
 */
public class AddVehicleAdapter extends BaseAdapter {
	/**
	 * Holds the list as passed in; notifyChange swaps in another one.
	 */
	List<VehArchivesDto> list;

	public AddVehicleAdapter(List<VehArchivesDto> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	public void notifyChange(List<VehArchivesDto> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup arg2) {
		// Rows are recycled: the views are looked up once on inflate, kept in the tag, and read
		// back when convertView is reused.
		ViewHolder holder;
		if (null == convertView) {
			LayoutInflater flater = LayoutInflater
					.from(MainApplication.context);
			convertView = flater.inflate(R.layout.item_add_vehicle_list, null);
			holder = new ViewHolder();
			holder.chePaiHao = (TextView) convertView
					.findViewById(R.id.chePai_text);
			holder.diPanHao = (TextView) convertView
					.findViewById(R.id.diPan_text);
			holder.faDongJiHao = (TextView) convertView
					.findViewById(R.id.faDongJi_text);
			holder.carImage = (ImageView) convertView
					.findViewById(R.id.add_vehicle_img);
			holder.action = (Button) convertView
					.findViewById(R.id.add_vehicle_action_btn);
			holder.carName = (TextView) convertView.
					findViewById(R.id.add_vehicle_carName);
			holder.authType = (TextView)convertView.
			        findViewById(R.id.auth_type);
			holder.qrcodeImage = (ImageView)convertView.
			        findViewById(R.id.qrcode_imageView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final VehArchivesDto vr = list.get(position);
		// Only vehicletype "VEHICLE-TYPE-CYC" takes the name from getClmc. Every other type reads
		// the commercial brand's tree name, so those records need a non-null brand, and every
		// record needs a non-null vehicletype.
		if (vr.getVehicletype().equals("VEHICLE-TYPE-CYC")) {
			holder.carName.setText(vr.getClmc());
		}else {
			holder.carName.setText(vr.getCommercialBrand().getTreeName());
		}
	
		// Each label comes from a string resource with the field formatted into it by
		// CYUtil.formatString.
		holder.chePaiHao.setText(CYUtil.formatString(R.string.chepai_number, vr.getCphm()));
		holder.diPanHao.setText(CYUtil.formatString(R.string.dipan_number, vr.getDph()));
		holder.faDongJiHao.setText(CYUtil.formatString(R.string.fadongji_number, vr.getArchivesNo()));

		// A fresh listener per bind captures the record now shown, so a recycled row never acts on
		// the vehicle it held before.
		holder.action.setOnClickListener(new ButtonClickListener(vr));
		holder.authType.setText(vr.getRzztmc());
		
		// The QR code and the photo both load from FILEHTTPURL plus the record's relative path.
		ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL+vr.getQrcodeUrl(),holder.qrcodeImage);
		
		holder.qrcodeImage.setOnClickListener(new ImageViewClickListener(vr));
		
		// getClzpUrl must be non-null. An empty list falls back to the cardefault drawable;
		// otherwise only the first photo is shown.
		if (vr.getClzpUrl().size()>0) {
			
			ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL+vr.getClzpUrl().get(0),holder.carImage);
		}else {
			holder.carImage.setImageResource(R.drawable.cardefault);
		}
		
		return convertView;
	}

	/**
	 * 设置控件实例
	 */
	class ViewHolder {
		public TextView chePaiHao;
		public TextView diPanHao;
		public TextView faDongJiHao;
		public TextView carName;
		public ImageView carImage;
		public TextView authType;
		public ImageView qrcodeImage;
		public Button action;
	}
	
	
	/**
	 * 设置按钮的事件监听
	 */
	class ButtonClickListener implements View.OnClickListener {

		VehArchivesDto vr;

		public ButtonClickListener(VehArchivesDto vr) {
			this.vr = vr;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.add_vehicle_action_btn:
				Intent intent = new Intent(MainApplication.context,
						TwoLevelListActivity.class);
				intent.putExtra("srcID", 15);
				intent.putExtra("title", "操作");
				intent.putExtra("carId", vr.getId());
				intent.putExtra("carName", vr.getClmc());
				intent.putExtra("chePai", vr.getCphm());
				intent.putExtra("diPan", vr.getDph());
				// The whole record goes in as an extra besides the separate fields, so
				// VehArchivesDto must be Serializable or Parcelable for putExtra to accept it.
				intent.putExtra("vehicleRecord",vr);
				// Required because the start goes through the application context, not an
				// Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				MainApplication.context.startActivity(intent);
				break;
			}

		}
		
	}

	class ImageViewClickListener implements View.OnClickListener{
		VehArchivesDto vr;
		
		public ImageViewClickListener(VehArchivesDto vr) {
			this.vr = vr;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MainApplication.context,TwodimensionActivity.class);
			// Passes the same full URL that was used to load the row's QR image.
			intent.putExtra("url", CYHttpConstant.FILEHTTPURL+vr.getQrcodeUrl());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MainApplication.context.startActivity(intent);
		}
		
	}
	
	/**
	 * Parses a JSON response body and writes the car name from getCYCarNameUtil into the given
	 * TextView. A JSONException is only printed, and the text stays as it was.
	 */
	class MyResponseHandler extends AsyncHttpResponseHandler{
		TextView name;
		public MyResponseHandler(TextView t){
			name = t;
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
			CYHttpUtil cyHttpUtil = new CYHttpUtil();
			JSONObject json;
			try {
				json = new JSONObject(new String(binaryData));
				name.setText(cyHttpUtil.getCYCarNameUtil(json));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] binaryData, Throwable error) {
			
		}
	}
}
