/*
 * Presents a second-level menu whose rows CYDataFactory builds from the srcID extra, and routes
 * each row tap, by that same srcID, either to another screen or to an action on one car. The car
 * actions (publish, appraisal check followed by delete, recall, mark as sold) run on worker
 * threads passed to ProgressDialogUtil. They report back through handler with the message codes
 * declared below. The UI-thread branch dismisses the dialog, shows a toast and, on success,
 * returns RESULT_OK and finishes. Car fields are read in onCreate only for srcIDs 11–15, and only
 * the menus of those IDs use them.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.biz.DeleteCar;
import com.taltalia.biz.Judgment;
import com.taltalia.biz.RecallCar;
import com.taltalia.biz.SalesCar;
import com.taltalia.model.CYChildItemEntity;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.service.ChatService;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.registform.activity.MyCustomerListActivity;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYDataFactory;
import com.taltalia.util.ResponseGet;
import com.taltalia.vehicle.used.activity.AssessActivity;
import com.taltalia.vehicle.used.activity.EditCarpicActivity;
import com.taltalia.vehicle.used.activity.IVIPMerchantBusinessSetting;
import com.taltalia.vehicle.used.activity.IVIPPersonalSetting;
import com.taltalia.vehicle.used.activity.MyCarInformationActivity;
import com.taltalia.vehicle.used.activity.SelectBusinessActivity;
import com.taltalia.vehicle.used.activity.ThreeLevelListActivity;
import com.taltalia.vehicle.used.activity.TreeActivity;
import com.taltalia.vehicle.used.fragment.MyRelateCompany;
import com.taltalia.vehicle.used.vehiclemanage.VehicleMaintainActivity;
import com.zf.qqcy.qqcym.common.Constants;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TwoLevelListActivity extends Activity implements View.OnClickListener {
	ListView mListView;
	Context mContext;
	/**
	 * Car context from the launching intent: set for srcIDs 11–14 (carId also for 15) and
	 * forwarded to the car requests and editor screens; null for every other srcID.
	 */
	private String carId,cxId,carType;
	private String memberType;
	private String carImgUrl,carName,chePai,diPan;
	private int vehicleState;
	
	/**
	 * Values of msg.what that worker threads post to handler; each selects its branch in
	 * handleMessage, so a new background action needs its own distinct value.
	 */
	private final int publish_car_finish=1;
	private final int getAppraise_finish=2;
	private final int deletecar_finish=3;
	private final int recall_car_finish=4;
	private final int selled_car_finish=5;
	
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may show toasts and call finish() for results produced on worker threads.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case publish_car_finish:
				ProgressDialogUtil.dismissDialog();
				try {
					// msg.obj is the raw body of the state request; a body that fails to parse
					// gets the same failure toast as an unknown code.
					JSONObject jsonObject=new JSONObject((String)msg.obj);
					String code=jsonObject.optString("code");
					// A code of '0' means published, and RESULT_OK tells the caller to refresh;
					// '500' carries a server-written message shown as is, and any other code gets
					// the generic failure toast.
					if(code.equals("0")){
						ToastUtil.showToast(TwoLevelListActivity.this, "车辆发布成功");
						setResult(RESULT_OK);
						finish();
					}else if(code.equals("500")){
						String message=jsonObject.optString("message");
						ToastUtil.showToast(TwoLevelListActivity.this, message);
					}else{
						ToastUtil.showToast(TwoLevelListActivity.this, "车辆发布失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToast(TwoLevelListActivity.this, "车辆发布失败");
				}
				break;
			case getAppraise_finish:
				// The appraisal check returns a string code. On '0' the progress dialog is left up
				// on purpose, because deleteMyCar opens none and the deletecar_finish branch
				// dismisses it.
				String code=(String) msg.obj;
				if("0".equals(code)){
					deleteMyCar();
				}else if("1".equals(code)){
					ProgressDialogUtil.dismissDialog();	
					ToastUtil.showToast(mContext, mContext.getString(R.string.can_not_delete));
				}
				break;
			// Delete, recall and sold results end the same way: dismiss, toast, and on success
			// return RESULT_OK and finish so the opener can reload.
			case deletecar_finish:
				ProgressDialogUtil.dismissDialog();
				boolean is_success=(Boolean) msg.obj;
				if(is_success){
					ToastUtil.showToast(mContext, mContext.getString(R.string.delete_success));
					setResult(RESULT_OK);
					finish();
				}else{
					ToastUtil.showToast(mContext, mContext.getString(R.string.delete_fail));
				}
				break;
			case recall_car_finish:
				ProgressDialogUtil.dismissDialog();
				boolean is_recall=(Boolean) msg.obj;
				if(is_recall){
					ToastUtil.showToast(mContext, mContext.getString(R.string.recall_success));
					setResult(RESULT_OK);
					finish();
				}else{
					ToastUtil.showToast(mContext, mContext.getString(R.string.recall_fail));
				}
				break;
			case selled_car_finish:
				ProgressDialogUtil.dismissDialog();
				// Only '0' counts as sold; calling equals on the literal also treats a null result
				// as failure.
				if("0".equals((String)msg.obj)){
					ToastUtil.showToast(mContext, mContext.getString(R.string.selled_success));
					setResult(RESULT_OK);
					finish();
				}else{
					ToastUtil.showToast(mContext, mContext.getString(R.string.selled_fail));
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_two_level_list);

		mContext = this;
		mListView = (ListView) findViewById(R.id.two_level_listView);
		// 获得父界面要显示的内容ID
		int ID = getIntent().getIntExtra("srcID", 0);
		List<CYChildItemEntity> entities=null;
		// Only srcID 8 passes the 'set' boolean array to the factory along with the ID; every
		// other ID builds its rows from the ID alone.
		if(ID==8){
			boolean[] bs=getIntent().getBooleanArrayExtra("set");
			entities = CYDataFactory.createChildListData(ID,bs);
		}else
			entities = CYDataFactory.createChildListData(ID);
		// srcIDs 11–14 are the per-car action menus; vehicleState falls back to the
		// VEHICLE_STATE_PDFB key when the caller sends none.
		if(ID==11||ID==12||ID==13||ID==14){
			memberType=getIntent().getStringExtra("memberType");
			carId=getIntent().getStringExtra("carId");
			carType=getIntent().getStringExtra("carType");
			vehicleState=getIntent().getIntExtra("vehicleState", Constants.KeyValueEnum.VEHICLE_STATE_PDFB.getKey());
			cxId=getIntent().getStringExtra("cxId");
		}
		// srcID 15 is the maintenance menu, which also needs the car's display fields so
		// toVehicleMaintain can forward them.
		if(ID==15){
			carImgUrl=getIntent().getStringExtra("carImgUrl");
			carName=getIntent().getStringExtra("carName");
			chePai=getIntent().getStringExtra("chePai");
			diPan=getIntent().getStringExtra("diPan");
			carId=getIntent().getStringExtra("carId");
		}
		MyAdapter adapter = new MyAdapter(entities);
		mListView.setAdapter(adapter);
		// 初始话标题栏
		Button button = (Button) findViewById(R.id.title_bar_back_button100);
		// The back button doubles as the title: it is labelled with the caller's 'title' extra and
		// closes the screen through onClick.
		button.setText(getIntent().getStringExtra("title"));
		button.setOnClickListener(this);
		// 设置item监听器
		mListView.setOnItemClickListener(new MyItemClickListener());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes only from the business picker in the personal car menu; when it
		// returns RESULT_OK this screen passes RESULT_OK up and closes too.
		if(requestCode==1&&resultCode==RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 适配器
	class MyAdapter extends BaseAdapter  {
		List<CYChildItemEntity> list;
		LayoutInflater flater;

		public MyAdapter(List<CYChildItemEntity> list) {
			this.list = list;
			flater = LayoutInflater.from(MainApplication.context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int i) {
			return list.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View arg1, ViewGroup arg2) {
			// Inflates a fresh member_item row on every call and fills its icon and text from the
			// entity at position i.
			CYChildItemEntity entity = list.get(i);
			ViewHolder holder = new ViewHolder();
			View v = flater.inflate(R.layout.member_item, null);
			holder.icon = (ImageView) v
					.findViewById(R.id.member_item_imageView1);
			holder.text = (TextView) v.findViewById(R.id.member_item_textView1);
			holder.icon.setImageResource(entity.getImgID());
			holder.text.setText(entity.getText());
			return v;
		}

		class ViewHolder {
			public ImageView icon;
			public TextView text;
		}

	}

	// 发布车辆到网上车市，在一个新的线程发送网络请求
	private void publishCar() {
		// The request runs on the thread handed to ProgressDialogUtil with the wait text; its
		// result reaches handler as publish_car_finish, whose branch dismisses the dialog.
		ProgressDialogUtil.showDialog(this, getString(R.string.process_send_require_wait), new Thread(new Runnable() {
			@Override
			public void run() {
				String url="";
				// The target state depends on member type: 'member_business' sends state=15 and
				// any other value sends state=10, both for the same carId.
				if(memberType.equals("member_business")){//商户用户版本
					url = "http://www.carportal.example/qqcym/vehiclepubRest/setVehicleState"
							+ "?vehicleId=" + carId
							+ "&state=15";
				}else{//个人版本
					url = "http://www.carportal.example/qqcym/vehiclepubRest/setVehicleState"
							+ "?vehicleId=" + carId
							+ "&state=10";
				}
				String json=ResponseGet.loginOfGet(url, "");//网络请求
				HandlerUtil.sendMessage(handler, publish_car_finish, json);
			}
		}));
	}
	
	/**
	 * 获取卖家鉴定评估信息,是否鉴定过
	 * */
	private void getSellerAppraise(){
		ProgressDialogUtil.showDialog(this, getString(R.string.process_send_require_wait), new Thread(new Runnable() {
			@Override
			public void run() {
				Judgment judgment=new Judgment();
				// The appraisal code for carId is posted as is; only '0' continues to deletion in
				// handleMessage.
				HandlerUtil.sendMessage(handler, getAppraise_finish, judgment.getSellerAppraise(carId));
			}
		}));
	}
	
	/**
	 * 设置二手车销售
	 */
	private void settingSecondhand(int position){
		// srcID 8 menu: row 0 opens car information for 'member_person' accounts and the srcID 9
		// list otherwise, row 1 opens the customer list, and row 2 opens the srcID 10 list.
		Intent intent=null;
		intent=new Intent(mContext, ThreeLevelListActivity.class);
		switch (position) {
		case 0:
			if(CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")){
				IntentUtil.gotoActivity(this, MyCarInformationActivity.class);
			}else{
				intent.putExtra("srcID", 9);
				intent.putExtra("title", "二手车销售");
				startActivity(intent);
			}
			break;
		case 1:
			IntentUtil.gotoActivity(this, MyCustomerListActivity.class);
			break;
		case 2:
			if(CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")){

			}
			intent.putExtra("srcID", 10);
			intent.putExtra("title", "二手车鉴定评估");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Second step of deletion, started only from the getAppraise_finish branch after '0'; it
	 * reuses the dialog getSellerAppraise opened and posts a Boolean as deletecar_finish.
	 */
	private void deleteMyCar(){		
		new Thread(new Runnable() {
			@Override
			public void run() {
				DeleteCar deleteCar=new DeleteCar();
				HandlerUtil.sendMessage(handler, deletecar_finish, deleteCar.setDeleteVehiclepub(carId));
			}
		}).start();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_button100:
			finish();
			break;
		default:
			break;
		}
	}
	
	// 监听
	class MyItemClickListener implements  AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// 二级列表界面要显示的内容ID
			int ID = getIntent().getIntExtra("srcID", 0);
			// Dispatches on the same srcID that chose the rows in onCreate, so each case's row
			// positions must follow the factory's order for that ID; srcID 14 recalls the car
			// whatever row is tapped.
			switch (ID) {
			case 1:
				toBaseSetting3(arg2);
				break;
			case 3:
				toBid3(arg2);
				break;
			case 4:
				toSetting3(arg2);
				break;
			case 7:
				toPersonalBaseSetting2(arg2);
				break;
			case 8:
				settingSecondhand(arg2);
				break;
			case 11:
				setPersoncar(arg2);
				break;
			case 12:
				setBusinessCar(arg2);
				break;
			case 13:			//我售车的车
				setMySellingCar(arg2);
				break;	
			case 14:			//我售车之撤回
				reCallMyCar();
				break;	
			case 15:
				toVehicleMaintain(arg2);
				break;
			default:
				break;
			}
		}
		
		/**
		 * srcID 11 menu: row 0 publishes, row 1 picks a business and waits for its result, row 2
		 * opens the photo editor, and row 3 checks the appraisal before deleting.
		 */
		private void setPersoncar(int arg2){
			switch (arg2) {
			case 0:
				publishCar();
				break;
			case 1: 
				
				Intent insurIntent = new Intent(TwoLevelListActivity.this,
						SelectBusinessActivity.class);
				insurIntent.putExtra("vehicleType", carType);
				insurIntent.putExtra("vehicleId", carId);
				insurIntent.putExtra("come", 1);
				// Request code 1 ties this launch to the close-on-success path in
				// onActivityResult.
				startActivityForResult(insurIntent, 1);
				break;
			case 2:
				Bundle carMsgBundle = new Bundle();
				carMsgBundle.putString("vehicleType", carType);
				carMsgBundle.putString("vehicleId", carId);
				carMsgBundle.putString("cxId", cxId);
				// The editor replaces this screen rather than returning to it, so no result comes
				// back here.
				IntentUtil.gotoActivityAndFinish(TwoLevelListActivity.this, EditCarpicActivity.class, carMsgBundle);
				
				break;
			case 3:
				getSellerAppraise();
				break;
			default:
				break;
			}
		}
		
		/**
		 * srcID 12 menu: the personal menu's actions without the business picker, so publish,
		 * photo editor and delete sit at rows 0, 1 and 2.
		 */
		private void setBusinessCar(int arg2){
			switch (arg2) {
			case 0:
				publishCar();
				break;
			case 1:
				Bundle c2cMsgBundle = new Bundle();
				c2cMsgBundle.putString("vehicleType", carType);
				c2cMsgBundle.putString("vehicleId", carId);
				c2cMsgBundle.putString("cxId", cxId);
				IntentUtil.gotoActivityAndFinish(TwoLevelListActivity.this, EditCarpicActivity.class, c2cMsgBundle);
				break;
			case 2:
				getSellerAppraise();
				break;
			default:
				break;
			}
		}
		
		/**
		 * srcID 13 menu: row 0 opens the appraisal screen for carId, row 1 recalls the car, and
		 * row 2 marks it sold.
		 */
		private void setMySellingCar(int arg2){
			switch (arg2) {			 
			case 0: {//鉴定评估
				Intent intent = new Intent();
				intent.setClass(mContext, AssessActivity.class);
				intent.putExtra(mContext.getString(R.string.intent_key_id), carId);
				mContext.startActivity(intent);
				break;
			}
			case 1:
				
					reCallMyCar();
				
				break;
			case 2:
			
					selledCar();
				break;
			
			default:
				break;
			}
		}
		
		/**
		 * Used by row 1 of srcID 13 and by any row of srcID 14; the Boolean result arrives as
		 * recall_car_finish.
		 */
		private void reCallMyCar(){//收回我售的车
			ProgressDialogUtil.showDialog(mContext, mContext.getString(R.string.process_send_require_wait), new Thread(new Runnable() {
				@Override
				public void run() {
					RecallCar recallCar=new RecallCar();
					HandlerUtil.sendMessage(handler, recall_car_finish, recallCar.setRecallCar(carId));
				}
			}) );
		}

		private void selledCar(){
			ProgressDialogUtil.showDialog(mContext, mContext.getString(R.string.process_send_require_wait), new Thread(new Runnable() {
				@Override
				public void run() {
					SalesCar car=new SalesCar();
					HandlerUtil.sendMessage(handler, selled_car_finish, car.SetSalesCar(carId));
				}
			}) );
		}
		
		/**
		 * srcID 7 menu: rows 0–2 open member info, related companies with a 'title' extra, and the
		 * organisation tree.
		 */
		private void toPersonalBaseSetting2(int arg2){
			Intent intent;
			switch (arg2) {
			case 0: // 个人会员信息
				intent=new Intent(mContext, IVIPPersonalSetting.class);
				startActivity(intent);
				break;
			case 1:// 关联企业设置
				intent=new Intent(mContext, MyRelateCompany.class);
				intent.putExtra("title", "关联企业设置");
				startActivity(intent);
				break;
			case 2: //组织设置
				intent=new Intent(mContext, TreeActivity.class);
				startActivity(intent);
				break;		
			default:
				break;
			}
		}
		
		/**
		 * srcID 15 menu: every launch carries the car fields read in onCreate, and 'action' tells
		 * VehicleMaintainActivity which record type to show.
		 */
		private void toVehicleMaintain(int arg2){
			Intent intent=new Intent();
			intent.putExtra("carId", carId);
			intent.putExtra("carName", carName);
			intent.putExtra("chePai", chePai);
			intent.putExtra("diPan", diPan);
			intent.putExtra("carImgUrl", carImgUrl);
			intent.setClass(mContext, VehicleMaintainActivity.class);
			// Rows 0, 1 and 2 map to action 1, 2 and 3 with matching titles; row 4 deletes the
			// car's records instead of opening a screen.
			switch (arg2) {
			case 0:
				intent.putExtra("action", 1);
				intent.putExtra("title", "车辆审验");
				startActivity(intent);
				break;
			case 1:
				intent.putExtra("action", 2);
				intent.putExtra("title", "车辆保险");
				startActivity(intent);
				break;
			case 2:
				intent.putExtra("action", 3);
				intent.putExtra("title", "车辆维修");
				startActivity(intent);
				break;
			case 4:
				// The deletion runs on the async HTTP client, not through handler, so no progress
				// dialog is shown and the callbacks below update the UI themselves.
				new CYHttpHelper().deleteVehicleRecord(mContext, carId, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						String content=new String(arg2);
						CYHttpUtil cyHttpUtil=new CYHttpUtil();
						// The body is decoded with the default charset and judged by CYHttpUtil;
						// on success the screen closes without setting a result.
						boolean isSuccess=cyHttpUtil.parseResponseCodeResult(content);
						if(isSuccess){
							Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
							finish();
						}else{
							Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
						}
					}
					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
						// A failed request leaves the screen open with a retry hint.
						Toast.makeText(mContext, "网络出错，请稍后重试.", Toast.LENGTH_SHORT).show();
					}
				});
				break;
			default:
				break;
			}
		}
		
		/**
		 * 设置二级列表中相应的子项的子项的单击动作
		 */
		private void toBaseSetting3(int arg2) {
			// srcID 1 menu: row 0 opens merchant info, row 1 opens the srcID 2 staff list, and row
			// 2 opens the organisation tree.
			Intent businessSettingIntent = null;
			Intent baseSettingIntent = null;
			switch (arg2) {// 点击该项的子项
			case 0: // 商户信息
				baseSettingIntent = new Intent(mContext, IVIPMerchantBusinessSetting.class);
				startActivity(baseSettingIntent);
				break;
			case 1: // 员工设置
				businessSettingIntent = new Intent(mContext, ThreeLevelListActivity.class);
				businessSettingIntent.putExtra("srcID", 2);
				businessSettingIntent.putExtra("title", "人员管理");
				startActivity(businessSettingIntent);
				break;
			case 2: //组织设置
				businessSettingIntent = new Intent(mContext, TreeActivity.class);
				startActivity(businessSettingIntent);
				break;
			default:
				break;
			}
		}

		/**
		 * srcID 3 menu: row 0 lists own bids and row 1 lists joined bids; the intent is started
		 * after the switch.
		 */
		private void toBid3(int arg2) {
			Intent intent = new Intent();
			switch (arg2) {
			case 0: // 我的竞价
				intent.setClass(mContext, MyBiddingVehicle.class);
				break;
			case 1: // 我参与的竞价
				intent.setClass(mContext, MyParticipationBiddingVehicle.class);
				break;
			default:
				break;
			}
			startActivity(intent);
		}

		/**
		 * srcID 4 menu: row 0 opens the srcID 5 account security list and row 1 logs out.
		 */
		private void toSetting3(int arg2) {
			Intent intent=null;
			switch (arg2) {
			case 0: // 账号管理
				intent=new Intent(mContext, ThreeLevelListActivity.class);
				intent.putExtra("srcID", 5);
				intent.putExtra("title", "账户安全");
				startActivity(intent);
				break;
			case 1:// 退出登录
				// Logout clears both stored login records, sets the islogin preference to false
				// and stops ChatService before closing, so later screens see a signed-out user.
				CYSharedUtil.cleanLoginInfo();
				CYSharedUtil.cleanLoginId();
				SpUtil sp=SpUtil.getSpUtil(getString(R.string.spkey_file_userinfo), MODE_PRIVATE);
				sp.putSPValue(getString(R.string.spkey_value_islogin), false);
				mContext.stopService(new Intent().setClass(mContext, ChatService.class));
				TwoLevelListActivity.this.finish();
				break;
			default:
				break;
			}
		}
	}
}
