/*
 * Binds a list of vehicle archive records (VehArchivesDto) to rows of the adapter_vm_list layout
 * and wires each row's taps. getView reuses recycled rows through a ViewHolder kept in the view
 * tag. It fills in the text, the status icon and two images loaded through Volley, then calls
 * addLisener to replace the row's click handlers with ones bound to the current position. Those
 * handlers open the detail screen or the operation screen for that record, or show its QR-code
 * image full-screen in a popup anchored on titleview.
 */
package com.taltalia.vehiclemanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.vehiclemanager.activity.VMOperationActivity;
import com.taltalia.vehiclemanager.activity.VManageDetailActivity;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleMaglistAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The list is read by position both when a row is bound and when a row is tapped. After
	 * changing it, the caller must call notifyDataSetChanged so that rows and positions stay in
	 * step.
	 */
	private ArrayList<VehArchivesDto> mList;
	private String type;
	/**
	 * Anchor for the QR-code popup. showAtLocation uses this view's window, so it must be attached
	 * to a showing window when a QR image is tapped.
	 */
	private View titleview;
	private LayoutInflater inflater;

	public VehicleMaglistAdapter(Context mContext,
			ArrayList<VehArchivesDto> mlist, String type, View titleview) {
		this.mContext = mContext;
		this.mList = mlist;
		this.type = type;
		this.titleview = titleview;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a new row pays for inflation and the findViewById lookups. A recycled row gets its
		// holder back from the tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_vm_list, null);
			holder.mIv_mg_img = (NetworkImageView) convertView
					.findViewById(R.id.iv_mg_img);
			holder.mTv_stats = (ImageView) convertView
					.findViewById(R.id.tv_stats);
			holder.mTv_vehicle_name = (TextView) convertView
					.findViewById(R.id.tv_vehicle_name);
			holder.mTv_vehicle_cph = (TextView) convertView
					.findViewById(R.id.tv_vehicle_cph);
			holder.mTv_vehicle_cx = (TextView) convertView
					.findViewById(R.id.tv_vehicle_cx);
			holder.mTv_vehicle_price = (TextView) convertView
					.findViewById(R.id.tv_vehicle_price);
			holder.mLin_managelist = (LinearLayout) convertView
					.findViewById(R.id.lin_managelist);
			holder.mTv_vehicle_erw = (TextView) convertView
					.findViewById(R.id.tv_vehicle_erw);
			holder.mIv_vehicle_erw = (NetworkImageView) convertView
					.findViewById(R.id.iv_vehicle_erw);
			holder.mBtn_operation = (TextView) convertView
					.findViewById(R.id.btn_operation);
			holder.mLin_dai = (LinearLayout) convertView
					.findViewById(R.id.lin_dai);
			holder.mLin_param = (LinearLayout) convertView
					.findViewById(R.id.lin_detail);
			holder.mIv_vr_erw = (ImageView) convertView
					.findViewById(R.id.iv_vr_erw);
			holder.mTv_receive = (TextView) convertView
					.findViewById(R.id.tv_receive);
			holder.mTv_refuse = (TextView) convertView
					.findViewById(R.id.tv_refuse);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The badge shows the total reminder count only when it is positive; for example, 3 shows
		// "3", while 0 or less hides it. Both branches set visibility because a recycled row may
		// still show the previous record's badge.
		if (mList.get(position).getTotalRemindCount() > 0) {
			holder.mTv_vehicle_price.setVisibility(View.VISIBLE);
			holder.mTv_vehicle_price.setText(String.valueOf(mList.get(position)
					.getTotalRemindCount()));
		} else {
			holder.mTv_vehicle_price.setVisibility(View.GONE);
		}
		// The same layout serves the receive list. This adapter always shows the manage section
		// and hides the receive/refuse section.
		holder.mLin_managelist.setVisibility(View.VISIBLE);
		holder.mLin_dai.setVisibility(View.GONE);
		// Any rzzt value other than 0 gets the certified icon.
		if (mList.get(position).getRzzt() == 0) {// 未认证
			holder.mTv_stats.setImageResource(R.mipmap.img_vm_status_wrz);
		} else {
			holder.mTv_stats.setImageResource(R.mipmap.img_vm_status_yrz);
		}
		// Sets a fixed image to show while the picture loads and if the load fails.
		holder.mIv_mg_img.setDefaultImageResId(R.mipmap.iv_card_efault);
		holder.mIv_mg_img.setErrorImageResId(R.mipmap.iv_card_efault);
		// The image URL is the file-server prefix plus the record's relative picture path.
		holder.mIv_mg_img.setImageUrl(QqyUrlConstants.FILEHTTPURL
				+ mList.get(position).getMainPicture(), App.getImageLoader());
		holder.mTv_vehicle_cph.setText("车牌号："
				+ mList.get(position).getCphm());
		// VEHICLE-TYPE-CYC is labelled as a passenger car and named by getClmc(). Every other type
		// is labelled commercial and named by its commercial brand's tree name, so
		// getCommercialBrand() must be non-null for those. getVehicletype() must be non-null,
		// since equals is called on it.
		if (mList.get(position).getVehicletype().equals("VEHICLE-TYPE-CYC")) {
			holder.mTv_vehicle_cx.setText("车型：乘用车");
			holder.mTv_vehicle_name.setText(mList.get(position).getClmc());
		} else {
			holder.mTv_vehicle_cx.setText("车型：商用车");
			holder.mTv_vehicle_name.setText(mList.get(position)
					.getCommercialBrand().getTreeName());
		}
		String path = QqyUrlConstants.FILEHTTPURL
				+ mList.get(position).getQrcodeUrl();
		holder.mIv_vehicle_erw.setImageUrl(path, App.getImageLoader());

		// Runs on every bind, not only on inflation, so a recycled row's old listeners are
		// replaced by ones that capture this position.
		addLisener(position, holder);
		return convertView;
	}

	private class ViewHolder {
		private NetworkImageView mIv_mg_img;
		private ImageView mTv_stats;
		private TextView mTv_vehicle_price;
		private TextView mTv_vehicle_name;
		private TextView mTv_vehicle_cph;
		private TextView mTv_vehicle_cx;
		private LinearLayout mLin_managelist;
		private TextView mTv_vehicle_erw;
		private TextView mBtn_operation;
		private NetworkImageView mIv_vehicle_erw;
		private LinearLayout mLin_dai;
		private LinearLayout mLin_param;
		private ImageView mIv_vr_erw;
		private TextView mTv_receive;
		private TextView mTv_refuse;
	}

	// 查看原图
	private void showPop(String url) {
		// Builds a new full-screen popup on each tap; tapping its content view closes it.
		final View view = inflater.inflate(R.layout.popview_image, null);
		NetworkImageView scaImg = (NetworkImageView) view
				.findViewById(R.id.iv_imgyuan);
		scaImg.setImageUrl(url, App.getImageLoader());
		final PopupWindow popupWindow = new PopupWindow(view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.showAtLocation(titleview, Gravity.CENTER, 0, 0);
		popupWindow.setTouchable(true);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Each handler captures the position but reads mList when clicked, so it sees the list as it
	 * is at tap time.
	 */
	private void addLisener(final int position, final ViewHolder holder) {
		holder.mLin_param.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, VManageDetailActivity.class);
				// The whole record goes in as a Serializable extra under "vmdetail". The cast
				// requires the runtime object to implement Serializable.
				intent.putExtra("vmdetail", (Serializable) mList.get(position));
				mContext.startActivity(intent);
			}

		});
		holder.mBtn_operation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, VMOperationActivity.class);
				// The operation screen gets only the record's id and its certificate and insurance
				// reminder counts, not the whole record.
				intent.putExtra("vmdetailid", mList.get(position).getId());
				intent.putExtra("certificateCount", mList.get(position)
						.getCertificateRemindCount());
				intent.putExtra("insuranceCount", mList.get(position)
						.getInsuranceRemindCount());
				mContext.startActivity(intent);
			}

		});
		holder.mIv_vehicle_erw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds the same URL that getView loaded into the row's QR image.
				showPop(QqyUrlConstants.FILEHTTPURL
						+ mList.get(position).getQrcodeUrl());
			}
		});
	}
}
