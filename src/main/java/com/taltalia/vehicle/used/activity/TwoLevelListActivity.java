/*
 * Shows a second-level menu whose rows and click actions depend on the integer extra "srcID".
 * onCreate builds the rows through CYDataFactory and, for some srcID values, copies vehicle extras
 * into fields. The item click listener then dispatches by srcID and row position. Most rows open
 * another activity. Publishing, recalling, marking sold and the appraisal-then-delete flow run a
 * request on a worker thread behind DialogUtil's progress and post the result to the Handler. The
 * Handler dismisses the progress, shows a toast and, on success, sets RESULT_OK and finishes.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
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
import com.taltalia.common.activity.IntroduceActivity;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.CYChildItemEntity;
import com.taltalia.model.VehArchivesDto;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.registform.activity.MyCustomerListActivity;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYDataFactory;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.Info;
import com.taltalia.util.ResponseGet;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.vehicle.used.fragment.MyRelateCompany;
import com.taltalia.vehicle.used.vehiclemanage.AddVehicleForCarActivity;
import com.taltalia.vehicle.used.vehiclemanage.VehicleMaintainActivity;
import com.zf.qqcy.dataService.common.constants.Constants;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check is suppressed because the Handler below is an anonymous inner class that holds a
 * reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class TwoLevelListActivity extends Activity implements
		android.view.View.OnClickListener {
	Context mContext;
	ListView mListView;
	/**
	 * These message codes are shared by the worker threads and handleMessage. Each code decides
	 * how msg.obj is cast: a String for 1, 2 and 5, and a Boolean for 3 and 4.
	 */
	private final int publish_car_finish = 1;
	private final int getAppraise_finish = 2;
	private final int deletecar_finish = 3;
	private final int recall_car_finish = 4;
	private final int selled_car_finish = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_two_level_list);
		this.mContext = this;
		this.mListView = (ListView) this.findViewById(R.id.two_level_listView);

		// srcID defaults to 0, which matches no case in the click listener. The listener reads
		// srcID from the intent again on each click instead of storing it.
		int id = getIntent().getIntExtra("srcID", 0);
		List<CYChildItemEntity> data;

		// Only srcID 8 passes the boolean array extra "set" on to the data factory.
		if (id == 8) { // 二手车
			data = CYDataFactory.createChildListData(id, getIntent()
					.getBooleanArrayExtra("set"));
		} else {
			data = CYDataFactory.createChildListData(id);
		}
		// 车发布设置
		if (id == 11 || id == 12 || id == 13 || id == 14) {
			memberType = getIntent().getStringExtra("memberType");
			carId = getIntent().getStringExtra("carId");
			carType = getIntent().getStringExtra("carType");
			getIntent().getIntExtra("vehicleState",
					Constants.KeyValueEnum.VEHICLE_STATE_PDFB.getKey());
			cxId = getIntent().getStringExtra("cxId");
		}
		// 车辆维修保养
		if (id == 15) {
			vehicleRecord = (VehArchivesDto) getIntent().getSerializableExtra(
					"vehicleRecord");
			carName = getIntent().getStringExtra("carName");
			chePai = getIntent().getStringExtra("chePai");
			diPan = getIntent().getStringExtra("diPan");
			carId = getIntent().getStringExtra("carId");
		}

		this.mListView.setAdapter(new MyAdapter(data));

		Button backBtn = (Button) findViewById(R.id.title_bar_back_button100);
		// The back button shows the caller's "title" extra, and onClick closes the screen when it
		// is tapped.
		backBtn.setText(getIntent().getStringExtra("title"));
		backBtn.setOnClickListener(this);

		this.mListView.setOnItemClickListener(new MyItemClickListener());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is used only for SelectBusinessActivity in setPersoncar. When that screen
		// returns RESULT_OK, this screen passes RESULT_OK up and closes too.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Adapter over the factory's row list. Item ids are simply the row positions.
	 */
	class MyAdapter extends BaseAdapter {

		LayoutInflater flater;
		List<CYChildItemEntity> list;

		public MyAdapter(List<CYChildItemEntity> data) {
			list = data;
			// Rows are inflated with the application context from MainApplication rather than with
			// this activity.
			flater = LayoutInflater.from(MainApplication.context);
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
			return position;
		}

		/**
		 * Inflates a new member_item row on every call, without reusing convertView, and binds the
		 * entity's image resource and text.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CYChildItemEntity entity = list.get(position);
			ViewHolder holder = new ViewHolder();

			View view = flater.inflate(R.layout.member_item, null);
			holder.icon = (ImageView) view
					.findViewById(R.id.member_item_imageView1);
			holder.text = (TextView) view
					.findViewById(R.id.member_item_textView1);

			holder.icon.setImageResource(entity.getImgID());
			holder.text.setText(entity.getText());

			return view;
		}

		class ViewHolder {
			public ImageView icon;
			public TextView text;
		}

	}

	class MyItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Dispatches on the same srcID that chose the row list, so a position only means
			// something within one srcID's list.
			int srcID = getIntent().getIntExtra("srcID", 0);

			switch (srcID) {
			case 8:
				settingSecondhand(position);
				break;
			case 4:
				toSetting3(position);
				break;
			case 11:
				setPersoncar(position);
				break;
			case 12:
				setBusinessCar(position);
				break;
			case 13:
				setMySellingCar(position);
				break;
			// srcID 14 recalls the car whatever row is tapped.
			case 14:
				reCallMyCar();
				break;
			case 15:
				toVehicleMaintain(position);
				break;
			case 187:
				aboutItem(position);
				break;
			default:
				break;
			}
		}

		/**
		 * Row 0 publishes the car. Row 1 opens SelectBusinessActivity for a result with request
		 * code 1, which onActivityResult handles. Row 2 starts the appraisal check that may lead
		 * to deletion.
		 */
		private void setPersoncar(int position) {
			switch (position) {
			case 0:
				publishCar();
				break;
			case 1:
				Intent intent = new Intent(TwoLevelListActivity.this,
						SelectBusinessActivity.class);
				intent.putExtra("vehicleType", carType);
				intent.putExtra("vehicleId", carId);
				intent.putExtra("come", 1);
				startActivityForResult(intent, 1);

				break;
			case 2:
				getSellerAppraise();
				break;
			default:
				break;
			}
		}

		/**
		 * 关于
		 * 
		 * @param position
		 */
		private void aboutItem(int position) {
			switch (position) {
			case 0:
				IntentUtil.gotoActivity(mContext, AboutUsActivity.class);
				break;
			case 1:
				IntentUtil.gotoActivity(mContext, IntroduceActivity.class);
				break;
			case 2:
				Intent intentAgent = new Intent(mContext,
						CompanyIntroduceActivity.class);
				intentAgent.putExtra("title",
						getResources().getString(R.string.agent_text));
				startActivity(intentAgent);
				break;
			default:
				break;
			}
		}

		/**
		 * Follows the personal flow without the business selection, so the appraisal-then-delete
		 * row moves to position 1.
		 */
		private void setBusinessCar(int position) {
			switch (position) {
			case 0:
				publishCar();
				break;
			case 1:

				getSellerAppraise();
				break;

			default:
				break;
			}
		}

		/**
		 * Row 0 opens AssessActivity with carId under the key from the intent_key_id string
		 * resource. Rows 1 and 2 recall the car or mark it sold.
		 */
		private void setMySellingCar(int position) {
			switch (position) {
			case 0:
				Intent intent = new Intent();
				intent.setClass(mContext, AssessActivity.class);
				intent.putExtra(mContext.getString(R.string.intent_key_id),
						carId);
				mContext.startActivity(intent);
				break;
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
		 * The recall request runs on a worker thread handed to DialogUtil.showProgress. Its
		 * Boolean result arrives as recall_car_finish, and the handler dismisses the progress.
		 */
		private void reCallMyCar() {
			DialogUtil.showProgress(mContext, new Thread(new Runnable() {

				@Override
				public void run() {
					HandlerUtil.sendMessage(handler, recall_car_finish,
							new HttpRequest().setRecallCar(carId));
				}
			}));
		}

		/**
		 * The sold request returns a String, which the handler compares with "0".
		 */
		private void selledCar() {
			DialogUtil.showProgress(mContext, new Thread(new Runnable() {

				@Override
				public void run() {
					HandlerUtil.sendMessage(handler, selled_car_finish,
							new HttpRequest().SetSalesCar(carId));
				}
			}));
		}

		/**
		 * 个人
		 * 
		 * @param position
		 */
		private void toPersonalBaseSetting2(int position) {
			switch (position) {
			case 0:
				startActivity(new Intent(mContext, IVIPPersonalSetting.class));
				break;
			case 1:
				Intent intent = new Intent(mContext, MyRelateCompany.class);
				intent.putExtra("title", "关联企业设置");
				startActivity(intent);
				break;
			case 2:
				startActivity(new Intent(mContext, TreeActivity.class));
				break;
			// Row 3 passes type 1 in a Bundle to SelectMyBusinessActivity.
			case 3:
				// 收藏的商家
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				IntentUtil.gotoActivity(TwoLevelListActivity.this,
						SelectMyBusinessActivity.class, bundle);
				break;
			default:
				break;
			}
		}

		private void toVehicleMaintain(int position) {
			// Every row gets the same vehicle extras, and the switch only picks the target class,
			// the action code and the title.
			Intent intent = new Intent();
			intent.putExtra("carId", carId);
			intent.putExtra("carName", carName);
			intent.putExtra("chePai", chePai);
			intent.putExtra("diPan", diPan);
			intent.putExtra("vehicleRecord", vehicleRecord);

			switch (position) {
			// Rows 0–2 all open VehicleMaintainActivity and differ only in action 1, 2 or 3 and
			// the title.
			case 0: // 车辆年审
				intent.setClass(mContext, VehicleMaintainActivity.class);
				intent.putExtra("action", 1);
				intent.putExtra("title", "车辆审验");
				startActivity(intent);
				break;
			case 1: // 保险购买
				intent.setClass(mContext, VehicleMaintainActivity.class);
				intent.putExtra("action", 2);
				intent.putExtra("title", "车辆保险");
				startActivity(intent);
				break;
			case 2: // 修车
				intent.setClass(mContext, VehicleMaintainActivity.class);
				intent.putExtra("action", 3);
				intent.putExtra("title", "车辆维修");
				startActivity(intent);
				break;
			case 3:// 修改车辆信息
				intent.setClass(mContext, AddVehicleForCarActivity.class);
				// Action 101 is passed to AddVehicleForCarActivity together with the current
				// vehicle extras.
				intent.putExtra("action", 101);
				startActivity(intent);
				break;
			case 4:// 删除车辆
				// Deletion on this screen goes straight through CYHttpHelper's async callback. It
				// has no appraisal check or progress dialog, and on success it finishes without
				// setting a result.
				new CYHttpHelper().deleteVehicleRecord(mContext, carId,
						new AsyncHttpResponseHandler() {

							@Override
							public void onSuccess(int arg0, Header[] arg1,
									byte[] arg2) {
								// The body is decoded with the platform default charset before
								// CYHttpUtil checks the response code.
								String responseString = new String(arg2);
								boolean result = new CYHttpUtil()
										.parseResponseCodeResult(responseString);
								if (result) {
									Toast.makeText(mContext, "删除成功",
											Toast.LENGTH_SHORT).show();
									finish();
								} else {
									Toast.makeText(mContext, "删除失败",
											Toast.LENGTH_SHORT).show();
								}

							}

							@Override
							public void onFailure(int arg0, Header[] arg1,
									byte[] arg2, Throwable arg3) {
								Toast.makeText(mContext, "网络出错，请稍后重试.",
										Toast.LENGTH_SHORT).show();
							}
						});
				break;
			default:
				break;
			}
		}

		/**
		 * 商家
		 * 
		 * @param position
		 */
		private void toBaseSetting3(int position) {
			switch (position) {
			case 0:
				Intent baseSettingIntent = new Intent(mContext,
						IVIPMerchantBusinessSetting.class);
				startActivity(baseSettingIntent);
				break;
			case 1:
				Intent intent = new Intent(mContext,
						ThreeLevelListActivity.class);
				intent.putExtra("srcID", 2);
				intent.putExtra("title", "人员管理");
				startActivity(intent);
				break;
			case 2:
				Intent businessSettingIntent = new Intent(mContext,
						TreeActivity.class);
				startActivity(businessSettingIntent);
				break;
			default:
				break;
			}

		}

		/**
		 * Settings menu for srcID 4. Row 0 opens the srcID 5 list in ThreeLevelListActivity.
		 */
		private void toSetting3(int position) {
			switch (position) {
			case 0:
				Intent intent = new Intent(mContext,
						ThreeLevelListActivity.class);
				intent.putExtra("srcID", 5);
				intent.putExtra("title", "账户安全");
				startActivity(intent);
				break;
			case 1:
				Intent intentUs = new Intent(mContext, AboutUsActivity.class);
				startActivity(intentUs);
				break;
			case 2:
				Intent intentIntro = new Intent(mContext,
						CompanyIntroduceActivity.class);
				intentIntro.putExtra("title", "功能介绍");
				startActivity(intentIntro);
				break;
			case 3:
				// Clears both stored login records and writes false to the islogin flag in the
				// userinfo preferences file before closing.
				CYSharedUtil.cleanLoginInfo();
				CYSharedUtil.cleanLoginId();
				SpUtil spUtil = SpUtil.getSpUtil(
						getString(R.string.spkey_file_userinfo),
						Context.MODE_PRIVATE);
				spUtil.putSPValue(getString(R.string.spkey_value_islogin), false);
				finish();
			default:
				break;
			}

		}

		/**
		 * 二手车
		 */
		private void settingSecondhand(int position) {
			// The intent is built up front but is used only by rows 1 and 2.
			Intent intent = new Intent(mContext, ThreeLevelListActivity.class);
			switch (position) {
			case 0: // 我的客户
				IntentUtil.gotoActivity(TwoLevelListActivity.this,
						MyCustomerListActivity.class);
				return;
			case 1:
				// Personal members get MyCarInformationActivity, and every other member type gets
				// the srcID 9 list.
				if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")) {
					IntentUtil.gotoActivity(TwoLevelListActivity.this,
							MyCarInformationActivity.class);
				} else {
					intent.putExtra("srcID", 9);
					intent.putExtra("title", "二手车销售");
					startActivity(intent);
				}
				return;

			case 2:
				// personal members get no separate page here
				if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")) {
				}
				// Row 2 opens the srcID 10 list for every member type.
				intent.putExtra("srcID", 10);
				intent.putExtra("title", "二手车鉴定评估");
				startActivity(intent);
				return;
			default:
				return;
			}

		}
	}

	/**
	 * These fields are copied from the intent in onCreate and read later by click handlers and
	 * worker threads. A field not filled for the current srcID stays null.
	 */
	private String memberType;
	/** 车辆id */
	private String carId;
	/** 车型id */
	private String cxId;
	private String carType;
	private String carName;
	/** 车牌 */
	private String chePai;
	/** 底盘 */
	private String diPan;

	private VehArchivesDto vehicleRecord;

	/**
	 * Builds a GET URL from Info.SetVehicleState, carId and a state of 15 for member_business or
	 * 10 for any other type. For example, carId "A1" for a business member gives SetVehicleState +
	 * "A1&state=15". The raw response string goes to the handler.
	 */
	private void publishCar() {

		DialogUtil.showProgress(this, new Thread(new Runnable() {

			@Override
			public void run() {
				String str = "";
				if (memberType.equals("member_business")) {
					str = Info.SetVehicleState + carId + "&state=15";
				} else {
					str = Info.SetVehicleState + carId + "&state=10";
				}
				HandlerUtil.sendMessage(handler, publish_car_finish,
						ResponseGet.loginOfGet(str, ""));
			}
		}));

	}

	/** 获取评估师评估结果 */
	private void getSellerAppraise() {

		// Checks the appraisal state of carId off the UI thread. The result decides whether the
		// handler moves on to deleteMyCar.
		DialogUtil.showProgress(this, new Thread(new Runnable() {

			@Override
			public void run() {
				HandlerUtil.sendMessage(handler, getAppraise_finish,
						new HttpRequest().getSellerAppraise(carId));
			}
		}));
	}

	/**
	 * Created while the activity is constructed, so messages are handled on the main thread, where
	 * dismissing dialogs, showing toasts and finishing can run.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case publish_car_finish: {
				DialogUtil.dismissProgress();
				String responseString = (String) msg.obj;
				JSONObject jsonObject = null;
				try {
					// Code "0" means the car was published. Code "500" shows the server's
					// "message" field. Any other code, or a body that is not JSON, shows a generic
					// failure.
					jsonObject = new JSONObject(responseString);
					String code = jsonObject.optString("code");
					if (code.equals("0")) {
						ToastUtil.showToast(TwoLevelListActivity.this, "车辆发布成功");
						setResult(Activity.RESULT_OK);
						finish();
					} else if (code.equals("500")) {
						String msgg = jsonObject.optString("message");
						ToastUtil.showToast(TwoLevelListActivity.this, msgg);
					} else {
						ToastUtil.showToast(TwoLevelListActivity.this, "车辆发布失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToast(TwoLevelListActivity.this, "车辆发布失败");
				}
				break;
			}
			case getAppraise_finish: {
				String responseString = (String) msg.obj;
				// Only "0" and "1" are handled. On "0" the progress stays up, because
				// deleteMyCar's deletecar_finish dismisses it.
				if ("0".equals(responseString)) {
					deleteMyCar();
				} else if ("1".equals(responseString)) {
					DialogUtil.dismissProgress();
					ToastUtil.showToast(mContext,
							mContext.getString(R.string.can_not_delete));
				}
				break;
			}
			case deletecar_finish: {
				DialogUtil.dismissProgress();
				// Unboxing expects the worker to post a non-null Boolean.
				boolean is_success = (Boolean) msg.obj;
				if (is_success) {
					ToastUtil.showToast(mContext,
							mContext.getString(R.string.delete_success));
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					ToastUtil.showToast(mContext,
							mContext.getString(R.string.delete_fail));
				}
				break;
			}
			case recall_car_finish: {
				DialogUtil.dismissProgress();
				boolean is_recall = (Boolean) msg.obj;
				if (is_recall) {
					ToastUtil.showToast(mContext,
							mContext.getString(R.string.recall_success));
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					ToastUtil.showToast(mContext,
							mContext.getString(R.string.recall_fail));
				}
				break;
			}
			case selled_car_finish: {
				DialogUtil.dismissProgress();
				String state = (String) msg.obj;
				if ("0".equals(state)) {
					ToastUtil.showToast(mContext,
							mContext.getString(R.string.selled_success));
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					ToastUtil.showToast(mContext,
							mContext.getString(R.string.selled_fail));
				}
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * Starts its thread directly instead of through DialogUtil, because the progress from
	 * getSellerAppraise is still showing.
	 */
	private void deleteMyCar() {
		new Thread(new Runnable() {
			public void run() {
				HandlerUtil.sendMessage(handler, deletecar_finish,
						new HttpRequest().setDeleteVehiclepub(carId));
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		// Only the title bar back button is wired to this listener.
		switch (v.getId()) {
		case R.id.title_bar_back_button100:
			finish();
			break;
		}
	}
}
