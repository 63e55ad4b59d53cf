/*
 * Lists vehicles waiting to be received (VehTransferDto, each wrapping a VehArchivesDto), using
 * the manage list's row layout with the receive/refuse section shown instead. Tapping receive or
 * refuse records the row in tappedPosition and opens a confirmation dialog. Confirming shows
 * progress and sends a request through VehiclepubMobileImp, with this adapter passed in as the
 * callback and an action id. onSuccess, onError and onErrorResponse then close the progress and
 * show a toast. After a successful reply, onSuccess also asks the hosting
 * VehicleDaiReceiveActivity to refresh. Other taps open the transfer detail screen or a
 * full-screen QR-code popup.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseAdapter;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.MsgDialog;
import com.taltalia.common.widget.MsgDialog.CanclListener;
import com.taltalia.common.widget.MsgDialog.SubmitListener;
import com.taltalia.vehiclemanager.activity.VManageReceiveDetailActivity;
import com.taltalia.vehiclemanager.activity.VehicleDaiReceiveActivity;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehTransferDto;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleReceivelistAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Every field shown in a row comes from getVehArchives(), so each element must carry a
	 * non-null archive.
	 */
	private ArrayList<VehTransferDto> mList;
	private String type;
	private View titleview;
	private LayoutInflater inflater;
	/**
	 * These listener objects exist only when the first constructor is used; the second leaves them
	 * null.
	 */
	private ReceiveSubmitLisener receiveSubmit;
	private RefuseSubmitLisener refuseSubmit;
	private ReceiveCancelLisener receiveCancel;
	private RefuseCancelLisener refuseCancel;
	/**
	 * The two confirmation dialogs are created once and reused for every row. The row they act on
	 * is kept in tappedPosition.
	 */
	private MsgDialog receiveDialog;
	private MsgDialog refuseDialog;
	/**
	 * Action ids sent with each request and compared in onSuccess to tell a receive reply from a
	 * refuse reply; they only need to differ from each other.
	 */
	private final int RECEIVE = 1002;
	private final int REFUSE = 1003;

	public VehicleReceivelistAdapter(Context mContext,
			ArrayList<VehTransferDto> mlist, String type, View titleview) {
		this.mContext = mContext;
		this.mList = mlist;
		this.type = type;
		this.titleview = titleview;
		inflater = LayoutInflater.from(mContext);
		receiveSubmit = new ReceiveSubmitLisener();
		refuseSubmit = new RefuseSubmitLisener();
		receiveCancel = new ReceiveCancelLisener();
		refuseCancel = new RefuseCancelLisener();
		receiveDialog = new MsgDialog(mContext, "车辆接收", "您确定要接收这辆车辆吗？",
				receiveSubmit, receiveCancel);
		refuseDialog = new MsgDialog(mContext, "车辆接收", "您确定要拒绝这辆车辆吗？",
				refuseSubmit, refuseCancel);
	}

	/**
	 * Uses the given receive and refuse dialogs. No title view is given: the QR-code popup is
	 * shown over the list that the rows are in (see getView).
	 */
	public VehicleReceivelistAdapter(Context mContext,
			ArrayList<VehTransferDto> mlist, String type,
			MsgDialog receiveDialog2, MsgDialog refuseDialog2) {
		this.mContext = mContext;
		this.mList = mlist;
		this.type = type;
		inflater = LayoutInflater.from(mContext);
		// These dialogs replace the ones the first constructor builds. This adapter's submit and
		// cancel listeners are not created here, so whatever the caller wired into these dialogs
		// handles confirm and cancel.
		receiveDialog = receiveDialog2;
		refuseDialog = refuseDialog2;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The parent is adopted as the anchor only on the first bind; after that titleview is
		// non-null and stays fixed.
		if (titleview == null) {
			titleview = parent;
		}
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
			holder.mIv_vehicle_erw = (NetworkImageView) convertView
					.findViewById(R.id.iv_vehicle_erw);
			holder.mBtn_operation = (TextView) convertView
					.findViewById(R.id.btn_operation);
			holder.mLin_dai = (LinearLayout) convertView
					.findViewById(R.id.lin_dai);
			holder.mLin_erw = (LinearLayout) convertView
					.findViewById(R.id.lin_vr_erw);
			holder.mLin_param = (LinearLayout) convertView
					.findViewById(R.id.lin_detail);
			holder.mIv_vr_erw = (NetworkImageView) convertView
					.findViewById(R.id.iv_vr_erw);
			holder.mTv_receive = (TextView) convertView
					.findViewById(R.id.tv_receive);
			holder.mTv_refuse = (TextView) convertView
					.findViewById(R.id.tv_refuse);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// This is the reverse of the manage list: the manage section and reminder badge are hidden
		// and the receive/refuse section is shown. It is done on every bind so recycled rows are
		// reset.
		holder.mLin_managelist.setVisibility(View.GONE);
		holder.mLin_dai.setVisibility(View.VISIBLE);
		holder.mTv_vehicle_price.setVisibility(View.GONE);
		// Uses the wrapped archive's rzzt; 0 gets the uncertified icon and any other value the
		// certified one.
		if (mList.get(position).getVehArchives().getRzzt() == 0) {// 未认证
			holder.mTv_stats.setImageResource(R.mipmap.img_vm_status_wrz);
		} else {
			holder.mTv_stats.setImageResource(R.mipmap.img_vm_status_yrz);
		}
		holder.mIv_mg_img.setImageUrl(QqyUrlConstants.FILEHTTPURL
				+ mList.get(position).getVehArchives().getMainPicture(),
				App.getImageLoader());
		holder.mTv_vehicle_cph.setText("车牌号："
				+ mList.get(position).getVehArchives().getCphm());
		// Same rule as the manage list: VEHICLE-TYPE-CYC is named by getClmc(), and any other type
		// by its commercial brand's tree name, which must then be non-null.
		if (mList.get(position).getVehArchives().getVehicletype()
				.equals("VEHICLE-TYPE-CYC")) {
			holder.mTv_vehicle_cx.setText("车型：乘用车");
			holder.mTv_vehicle_name.setText(mList.get(position)
					.getVehArchives().getClmc());
		} else {
			holder.mTv_vehicle_cx.setText("车型：商用车");
			holder.mTv_vehicle_name.setText(mList.get(position)
					.getVehArchives().getCommercialBrand().getTreeName());
		}
		String url = QqyUrlConstants.FILEHTTPURL
				+ mList.get(position).getVehArchives().getQrcodeUrl();
		// The QR code is loaded into iv_vr_erw, inside the receive section, not into
		// iv_vehicle_erw.
		holder.mIv_vr_erw.setImageUrl(url, App.getImageLoader());
		// Rebinding on each getView replaces a recycled row's listeners with ones that capture
		// this position.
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
		private TextView mBtn_operation;
		private NetworkImageView mIv_vehicle_erw;
		private LinearLayout mLin_dai;
		private LinearLayout mLin_erw;
		private LinearLayout mLin_param;
		private NetworkImageView mIv_vr_erw;
		private TextView mTv_receive;
		private TextView mTv_refuse;
	}

	private void addLisener(final int position, final ViewHolder holder) {
		holder.mLin_param.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, VManageReceiveDetailActivity.class);
				// The whole transfer record, not only its archive, goes to the detail screen under
				// "vmdetail".
				intent.putExtra("vmdetail", (Serializable) mList.get(position));
				mContext.startActivity(intent);
			}
		});
		holder.mTv_receive.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				receiveDialog.show();
				// tappedPosition records the tapped row before the user confirms. The submit listeners read it,
				// so a list change between tap and confirm acts on whatever is then at that index.
				tappedPosition = position;
			}

		});
		holder.mTv_refuse.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				refuseDialog.show();
				// Refuse writes the same field as receive, so whichever dialog is confirmed acts
				// on the row tapped last.
				tappedPosition = position;
			}

		});

		// The popup opens from the lin_vr_erw container, so a tap anywhere in it opens the QR
		// image.
		holder.mLin_erw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPop(QqyUrlConstants.FILEHTTPURL
						+ mList.get(position).getVehArchives().getQrcodeUrl());
			}
		});
	}

	private void showPop(String url) {
		final View view = inflater.inflate(R.layout.popview_image, null);
		NetworkImageView scaImg = (NetworkImageView) view
				.findViewById(R.id.iv_imgyuan);
		scaImg.setImageUrl(url, App.getImageLoader());
		final PopupWindow popupWindow = new PopupWindow(view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// titleview may be the list parent adopted in getView when no title view was given.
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
	 * Shows progress and sends the receive request for row tappedPosition. The progress is dismissed in
	 * onSuccess or in either error callback.
	 */
	public class ReceiveSubmitLisener implements SubmitListener {
		@Override
		public void onClick() {
			DialogUtil.showProgress(mContext);
			// The id is read when the user confirms, not when the row was tapped, so it uses the
			// list as it is at that moment.
			addReqeust(VehiclepubMobileImp.ReceiveVehicle(RECEIVE, mList
					.get(tappedPosition).getId(), VehicleReceivelistAdapter.this));
		}
	}

	/**
	 * Works like the receive listener but calls RefuseVehicle with REFUSE, so its reply goes to
	 * the REFUSE branch of onSuccess.
	 */
	public class RefuseSubmitLisener implements SubmitListener {

		@Override
		public void onClick() {
			DialogUtil.showProgress(mContext);
			addReqeust(VehiclepubMobileImp.RefuseVehicle(REFUSE, mList.get(tappedPosition)
					.getId(), VehicleReceivelistAdapter.this));
		}

	}

	/**
	 * Cancelling only closes its own dialog; tappedPosition keeps its value until the next tap.
	 */
	public class RefuseCancelLisener implements CanclListener {

		@Override
		public void onClick() {
			refuseDialog.dismiss();
		}
	}

	public class ReceiveCancelLisener implements CanclListener {

		@Override
		public void onClick() {
			receiveDialog.dismiss();
		}

	}

	/**
	 * Starts at 0 until a receive or refuse tap sets it. The submit listeners call mList.get on
	 * it, so it must still be a valid index when the user confirms.
	 */
	private int tappedPosition;

	@Override
	public void onSuccess(int actionId, Object object) {
		// Progress is closed first, for every action id, including ones matching neither branch.
		DialogUtil.dismissProgress();
		if (actionId == RECEIVE) {
			BaseResult result;
			result = (BaseResult) object;
			// A null result closes the progress but shows no toast.
			if (result != null) {
				// Code 0 means success: a toast is shown, then the host screen reloads through
				// refreshData. This requires mContext to be a VehicleDaiReceiveActivity, or the
				// cast throws.
				if (result.getCode() == 0) {
					Toast.makeText(mContext, "接收成功", Toast.LENGTH_SHORT).show();
					((VehicleDaiReceiveActivity) mContext).refreshData(mContext);
				} else {
					// Any non-zero code shows a toast saying the receive failed and to try again
					// later.
					Toast.makeText(mContext, "接收失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else if (actionId == REFUSE) {
			BaseResult result;
			result = (BaseResult) object;
			// Refuse replies are handled the same way as receive replies, with refuse-specific
			// messages.
			if (result != null) {
				if (result.getCode() == 0) {
					Toast.makeText(mContext, "拒绝成功", Toast.LENGTH_SHORT).show();
					((VehicleDaiReceiveActivity) mContext).refreshData(mContext);
				} else {
					Toast.makeText(mContext, "拒绝失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Both failure paths close the progress dialog. A failed request shows the same message,
	 * whichever action failed; a reply with a failure code shows the server's message.
	 */
	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		DialogUtil.dismissProgress();
		Toast.makeText(mContext, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(int actionId, Object object) {
		DialogUtil.dismissProgress();
		// Expects object to be a BaseResult and shows its message as the toast text.
		Toast.makeText(mContext, ((BaseResult) object).getMessage(), Toast.LENGTH_SHORT).show();
	}
}
