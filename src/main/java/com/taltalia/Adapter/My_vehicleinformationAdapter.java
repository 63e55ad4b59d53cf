/*
 * Binds a list of MyVehicleInfoBean items to rows that show a vehicle's name, status, type, price,
 * dates, VIN and thumbnail, each with an action button. The status labels and the button's target
 * depend on the member type, read from the logged-in user's info into the static mt. A button
 * click builds a Bundle and opens TwoLevelListActivity for a result. Network results arrive as
 * messages on the private handler, which shows toasts, updates or removes list items and calls
 * updateListView to redraw. Deletion runs on a worker thread that posts its result back to that
 * handler, and one result kind is forwarded to the caller's handler.
 */
package com.taltalia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.model.MyVehicleInfoBean;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.FormatTool;
import com.taltalia.vehicle.used.activity.MyCarInformationActivity;
import com.taltalia.vehicle.used.activity.TwoLevelListActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.common.constants.Constants;

import java.util.ArrayList;

@SuppressLint({ "HandlerLeak", "ResourceAsColor" })
public class My_vehicleinformationAdapter extends BaseAdapter {
	
	// Static, so it is shared by every instance of this adapter; it is refreshed in the
	// constructor and whenever getView inflates a new row, and it is compared with
	// "member_business" and "member_person" to pick labels and button actions.
	private static String mt;     //会员类型
	private Context mContext;
	private ArrayList<MyVehicleInfoBean> list;
	// Holds the holder of the row most recently bound by getView, so it only means something
	// during that call.
	private ViewHolder mViewHolder;
	// Caches a row's child views in the row's tag so recycled rows skip findViewById.
	class ViewHolder {
		private TextView My_carClzt;  //车辆状态
		private TextView My_carName;  //车型
		private TextView My_carType;  //车辆类型
		private TextView My_carCsjg;   //车辆市场价
		private TextView My_carXcgcsj;   //车辆新车购车时间
		private TextView My_carVin;   //车辆vin号
		private TextView My_carPbrq;   //车辆发布时间
		private ImageView My_carPic;  //车辆图片
		
		public Button actionBtn;
		/**
		 * The button's original background, saved at inflation so each bind can restore it after a
		 * sold row has grayed it.
		 */
		public Drawable actionBtnBg;
	}
	
	
	
	
	/**
	 * 创建构造函数传值进来
	 */
	public My_vehicleinformationAdapter(Context mContext, ArrayList<MyVehicleInfoBean> list,Handler handler) {
		this.mContext = mContext;
		this.list = list;
		this.handler2 = handler;
		mt= CYSharedUtil.getLoginIdInfo().getMemberType();

	}

	/**
	 * 刷新listview的数据
	 */
	public void updateListView(ArrayList<MyVehicleInfoBean> list) {
		// Replaces the backing list and redraws; the handler passes the same list back after
		// changing it, so here the call mainly triggers notifyDataSetChanged.
		this.list = list;
		notifyDataSetChanged();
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
		// The position doubles as the id, so ids shift when an item is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a new row inflates its layout and fills a holder; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			mt= CYSharedUtil.getLoginIdInfo().getMemberType();

			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_vehicleinformation_item, null);
			mViewHolder.My_carClzt = (TextView) convertView.findViewById(R.id.My_carClzt);
			mViewHolder.My_carName = (TextView) convertView.findViewById(R.id.My_carName_zz);
			mViewHolder.My_carType = (TextView) convertView.findViewById(R.id.My_carType);
			mViewHolder.My_carCsjg = (TextView) convertView.findViewById(R.id.My_carCsjg);
			mViewHolder.My_carXcgcsj = (TextView) convertView.findViewById(R.id.My_carXcgcsj);
			mViewHolder.My_carVin = (TextView) convertView.findViewById(R.id.My_carVin);
			mViewHolder.My_carPbrq = (TextView) convertView.findViewById(R.id.My_carPbrq);
			mViewHolder.My_carPic = (ImageView) convertView.findViewById(R.id.My_carPic);
			mViewHolder.actionBtn = (Button)convertView.findViewById(R.id.action_btn);
			mViewHolder.actionBtnBg = mViewHolder.actionBtn.getBackground();
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		//车辆名字
		mViewHolder.My_carName.setText(list.get(position).getCarName());
		// A new listener is attached on every bind so a recycled button acts on the current item,
		// with its values and the current mt captured now.
		mViewHolder.actionBtn.setOnClickListener(new ActionClickListener(list.get(position).getCarType(),
				list.get(position).getCarId(), mt, position,list.get(position).getCarClzt(),
				list.get(position).getCxId()));
		// Restores the saved background first, because a recycled row may still carry the gray
		// fill set for a sold vehicle.
		mViewHolder.actionBtn.setBackgroundDrawable(mViewHolder.actionBtnBg);
		//车辆状态
		if(mt.equals("member_business")){
			// Status codes are strings from getCarClzt. Business members see "5" and "45" as
			// draft, while other members see "5" as awaiting merchant review and "50" as draft;
			// for example "35" shows 已售 and grays the button for either member type.
			if(list.get(position).getCarClzt().equals("0")){
				mViewHolder.My_carClzt.setText("草稿");
			}else if(list.get(position).getCarClzt().equals("5")){
				mViewHolder.My_carClzt.setText("草稿");
			}else if(list.get(position).getCarClzt().equals("10")){
				mViewHolder.My_carClzt.setText("待审核");
			}else if(list.get(position).getCarClzt().equals("15")){
				mViewHolder.My_carClzt.setText("待售");
			}else if(list.get(position).getCarClzt().equals("25")){
				mViewHolder.My_carClzt.setText("退回");
			}else if(list.get(position).getCarClzt().equals("35")){
				mViewHolder.My_carClzt.setText("已售");
				mViewHolder.actionBtn.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.gray_button_bg)));
			}else if(list.get(position).getCarClzt().equals("40")){
				mViewHolder.My_carClzt.setText("过期");
			}else if(list.get(position).getCarClzt().equals("45")){
				mViewHolder.My_carClzt.setText("草稿");
			}

		}else{
			if(list.get(position).getCarClzt().equals("0")){
				mViewHolder.My_carClzt.setText("草稿");
			}else if(list.get(position).getCarClzt().equals("5")){
				mViewHolder.My_carClzt.setText("商户待审核");
			}else if(list.get(position).getCarClzt().equals("10")){
				mViewHolder.My_carClzt.setText("待审核");
			}else if(list.get(position).getCarClzt().equals("15")){
				mViewHolder.My_carClzt.setText("待售");
			}else if(list.get(position).getCarClzt().equals("25")){
				mViewHolder.My_carClzt.setText("退回");
			}else if(list.get(position).getCarClzt().equals("35")){
				mViewHolder.My_carClzt.setText("已售");
				mViewHolder.actionBtn.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.gray_button_bg)));
			}else if(list.get(position).getCarClzt().equals("40")){
				mViewHolder.My_carClzt.setText("过期");
			}else if(list.get(position).getCarClzt().equals("50")){
				mViewHolder.My_carClzt.setText("草稿");
			}

		}


		//车辆类型
		if (list.get(position).getCarType().equals("cyc")) {
			mViewHolder.My_carType.setText("车辆类型：乘用车");
		}else if (list.get(position).getCarType().equals("qys")) {
			mViewHolder.My_carType.setText("车辆类型：牵引式");
		}else if (list.get(position).getCarType().equals("zts")) {
			mViewHolder.My_carType.setText("车辆类型：整体式");
		}
		
		//车辆市场价
		mViewHolder.My_carCsjg.setText("￥"+list.get(position).getCarCsjg() + "万");
		//车辆新车购车时间
		mViewHolder.My_carXcgcsj.setText("购车时间:"+ FormatTool.getTimeFormats(list.get(position).getCarXcgcsj()));
		//车辆vin号
		mViewHolder.My_carVin.setText("VIN号:"+list.get(position).getCarVin());
		//车辆发布时间
		mViewHolder.My_carPbrq.setText("发布时间:"+FormatTool.getTimeFormats(list.get(position).getCarPbrq()));
		//加载图片
		String imgUrl = CYHttpConstant.FILEHTTPURL + list.get(position).getMainpicThumbnail();
		if(imgUrl != null && !imgUrl.equals("")) {
			ImageLoader.getInstance().displayImage(imgUrl, mViewHolder.My_carPic);
		}
		return convertView;
	}

	// Bound to the looper of the thread that constructs the adapter. msg.what picks the kind of
	// result, and msg.arg1 carries the row position where one is used.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String re = (String) msg.obj;
				int type = msg.arg2;
				// arg2 selects the check. With 0, only a "0" reply is acted on and reported as not
				// reported to the insurer. With 1, a "0" reply goes on to delete row arg1 and a
				// "1" reply refuses the deletion.
				if(type == 0)
				{
					//是否上报保险公司
					if ("0".equals(re)) {
						DialogUtil.dismissProgress();
						ToastUtil.showToast(mContext,mContext.getString(R.string.car_noreport));
					}
				}else if(type == 1)
				{
					if ("0".equals(re)) {
						// The progress dialog stays open here; the what-4 message from deleteMyCar
						// dismisses it.
						deleteMyCar(msg.arg1);
					} else if("1".equals(re))
					{
						DialogUtil.dismissProgress();
						ToastUtil.showToast(mContext,mContext.getString(R.string.can_not_delete));
					}
				}

				break;
			case 2:
				//免费价格委托成功或者失败
				DialogUtil.dismissProgress();
				  boolean is_setFreePrice=(Boolean) msg.obj;
				  if (is_setFreePrice) {
					  int getPriceStatePosition=msg.arg1;
					  // On success the whole bean at arg1 is passed on to the caller's handler as
					  // what 4; the adapter's own list is not changed.
					  HandlerUtil.sendMessage(handler2, 4, list.get(getPriceStatePosition));
				  }else{
					  ToastUtil.showToast(mContext, mContext.getString(R.string.getprice_fail));
				  }
				
				break;
			case 3:
				//将该条记录标记为已售
				DialogUtil.dismissProgress();
				String resultCode=(String)msg.obj;
				
				if ("0".equals(resultCode)) {
					ToastUtil.showToast(mContext, mContext.getString(R.string.selled_success));
					
					int deletePositon=msg.arg1;
					// Setting code "35" makes the next bind show 已售 and gray the action button.
					list.get(deletePositon).setCarClzt("35");
					updateListView(list);
					
				}
				break;
			case 4:
				DialogUtil.dismissProgress();
				boolean is_success =  (Boolean) msg.obj;
				if(is_success){
					ToastUtil.showToast(mContext, mContext.getString(R.string.delete_success));
					// Removes by index, so arg1 must still match the deleted row; later rows then
					// shift up by one.
					list.remove(msg.arg1);
					updateListView(list);
				}else{
					ToastUtil.showToast(mContext,mContext.getString(R.string.delete_fail));
				}
				break;
				case 5:
					DialogUtil.dismissProgress();
					boolean is_recall =  (Boolean) msg.obj;
					if(is_recall){
						ToastUtil.showToast(mContext, mContext.getString(R.string.recall_success));
						// Code "50" shows as 草稿 only for non-business members, because the
						// business branch of getView has no label for it.
						list.get(msg.arg1).setCarClzt("50");
						updateListView(list);
					}else{
						ToastUtil.showToast(mContext,mContext.getString(R.string.recall_fail));
					}
					break;
			}

			
		}
	};
	 // Supplied by the caller through the constructor; the only message sent to it is what 4,
	 // after a successful what-2 result.
	 private Handler handler2;

	/**
	 * 删除车辆信息
	 */
	private void deleteMyCar(final int position) {
		// The HTTP call runs off the handler's thread, and its result comes back to handler as
		// what 4 with the position in arg1.
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				// The item is read from list on the worker thread when it runs, so this relies on
				// list not changing before then.
				HandlerUtil.sendMessage(handler, 4, position, new HttpRequest()
						.setDeleteVehiclepub(list.get(position).getCarId()));
			}
		});
		t.start();
	}

	/**
	 * 按钮点击的监听
	 *
	 */
	class ActionClickListener implements View.OnClickListener {
		/**
		 * Shadows the outer static mt with the member type captured at bind time.
		 */
		String mt;
		int position;
		String vehicleState;
		String carId;
		String cxId;
		String carType;
		/**
		 * All values are captured when the row is bound, so a click acts on the data shown at that
		 * moment.
		 */
		public ActionClickListener(String carType,String carId,String memberType, int position, String vehicleState,String cxId) {
			super();
			this.mt = memberType;
			this.position = position;
			this.vehicleState = vehicleState;
			this.carId = carId;
			this.carType=carType;
			this.cxId=cxId;
		}

		@Override
		public void onClick(View view) {


			// vehicleState must be a decimal integer string, or parseInt throws
			// NumberFormatException.
			int State = Integer.parseInt(vehicleState);

			// Holds the keys every branch shares; each branch then adds vehicleState and srcID
			// before starting TwoLevelListActivity with request code
			// MyCarInformationActivity.request_edit_car.
			Bundle bundle = new Bundle();
			bundle.putString("memberType",this.mt);
			bundle.putString("carId",this.carId);
			bundle.putString("carType",this.carType);
			bundle.putString("title","操作");
			bundle.putString("cxId",this.cxId);

			// Only member_person and member_business get a response, and for them any state not
			// listed opens nothing.
			if(mt.equals("member_person")){
				// Draft and cancelled both open with the draft state and srcID 11; returned
				// vehicles also use srcID 11 but keep their own state.
				if(State == Constants.KeyValueEnum.VEHICLE_STATE_PDFB.getKey() || State == Constants.KeyValueEnum.VEHICLE_STATE_QX.getKey()){ //待发布或者取消
					bundle.putInt("vehicleState",Constants.KeyValueEnum.VEHICLE_STATE_PDFB.getKey());
					bundle.putInt("srcID",11);
					IntentUtil.gotoActivityForResult(mContext,TwoLevelListActivity.class,bundle,MyCarInformationActivity.request_edit_car);
				}else if(State == Constants.KeyValueEnum.VEHICLE_STATE_DS.getKey()){//待售

					// For-sale vehicles are sent with the draft state, not their own, and srcID
					// 13, while pending review keeps its own state and uses srcID 14.
					bundle.putInt("vehicleState",Constants.KeyValueEnum.VEHICLE_STATE_PDFB.getKey());
					bundle.putInt("srcID",13);
					IntentUtil.gotoActivityForResult(mContext,TwoLevelListActivity.class,bundle,MyCarInformationActivity.request_edit_car);
				}else if(State == Constants.KeyValueEnum.VEHICLE_STATE_DSH.getKey()){//待审核

					bundle.putInt("vehicleState",Constants.KeyValueEnum.VEHICLE_STATE_DSH.getKey());
					bundle.putInt("srcID", 14);
					IntentUtil.gotoActivityForResult(mContext,TwoLevelListActivity.class,bundle,MyCarInformationActivity.request_edit_car);

				}else if(State == Constants.KeyValueEnum.VEHICLE_STATE_GOBACK.getKey()){//退回
					bundle.putInt("vehicleState",Constants.KeyValueEnum.VEHICLE_STATE_GOBACK.getKey());
					bundle.putInt("srcID", 11);
					IntentUtil.gotoActivityForResult(mContext,TwoLevelListActivity.class,bundle,MyCarInformationActivity.request_edit_car);

				}

			}else if(mt.equals("member_business")){//企业
				// Business members send draft, withdrawn, passive-publish and cancelled all as
				// draft with srcID 12; for-sale goes as draft with srcID 13, the same as for
				// person members.
				if(State == Constants.KeyValueEnum.VEHICLE_STATE_PDFB.getKey() || State == Constants.KeyValueEnum.VEHICLE_STATE_CH.getKey() || State == Constants.KeyValueEnum.VEHICLE_STATE_BDFB.getKey() || State == Constants.KeyValueEnum.VEHICLE_STATE_QX.getKey()){ // 草稿，撤回，取消，被动发布
					bundle.putInt("vehicleState",Constants.KeyValueEnum.VEHICLE_STATE_PDFB.getKey());
					bundle.putInt("srcID", 12);
					IntentUtil.gotoActivityForResult(mContext,TwoLevelListActivity.class,bundle,MyCarInformationActivity.request_edit_car);


				}else if(State == Constants.KeyValueEnum.VEHICLE_STATE_DS.getKey()){//待售状态的

					bundle.putInt("vehicleState",Constants.KeyValueEnum.VEHICLE_STATE_PDFB.getKey());
					bundle.putInt("srcID", 13);
					IntentUtil.gotoActivityForResult(mContext,TwoLevelListActivity.class,bundle,MyCarInformationActivity.request_edit_car);

				}


			}

		}
	}

	
	
}
