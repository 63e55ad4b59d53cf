/*
 * Registers a new buyer customer record. init reads the business member id and vehicle category
 * (and, for the ESC category, a car type) from the launching intent, then shapes the labels,
 * visible rows and required-field stars to that category. Each picker field either opens another
 * activity for a result or shows a CheckDialogView list; the list is fetched from the server on
 * first use, cached in a list field, and reopened from the cache, and the chosen ids land in
 * fields or view tags. On submit, checkValue validates the form, then a worker thread builds a
 * CustomerDto from those fields and posts the server reply to handler, which closes the page with
 * RESULT_OK when the status is "0".
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.Customer;
import com.taltalia.model.CustomerDto;
import com.taltalia.model.GCLXEntity;
import com.taltalia.model.KzywBean;
import com.taltalia.model.ParId;
import com.taltalia.model.VehicleBrand;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.widget.CheckDialogView;
import com.roomorama.caldroid.CaldroidListener;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 创建客户登记表页面
 */
@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
public class CreateCustomerActivity extends FragmentActivity implements OnClickListener {
	// Id of the business member, passed as intent extra "Id". It is sent as the DTO's business
	// member and is also the query key for the brand list.
	private String business_Id;
	// Vehicle category code from intent extra "type". It is read once in init and drives the
	// layout, picker routing, validation and DTO fields, so each cache below only ever holds data
	// for one category.
	private String vehtype;
	// Starts empty so that for non-ESC categories the cartype.equals checks are simply false. Only
	// the ESC category overwrites it from the intent.
	private String cartype = ""; // 乘用车或者商用车
	private TextView txt_customer_type, txt_remark, txt_return_time, txt_time,txt_area,
	txt_buy_type, txt_car_level,txt_comeLevel, txt_cartype, txt_cometype, txt_budget, txt_cartype_name,txt_carlevel_name;
	// Picker results default to empty strings, so an unselected picker sends an empty value. time
	// and return_time hold the full formatted timestamp, while the views show only the date part.
	private String customer_type="", buy_type="", time="", return_time="", buytime="", remark="",audioId = "",audioUrl = "";
	private String area="",area_id,comeType="", budget = "", address = "";
	private Button btn_submit, btn_back;
	private EditText edit_name, edit_phone, edit_address,edit_buytime,editCarType;
	private ImageView ivCarType;
	private String name, phone;
	// Each list caches one picker's options. They start empty and are filled on the first
	// successful fetch, so later opens skip the network.
	private ArrayList<KzywBean> list_customer = new ArrayList<KzywBean>();
	private ArrayList<GCLXEntity> list_buytype = new ArrayList<GCLXEntity>();
	private ArrayList<ParId> list_cometype = new ArrayList<ParId>();
	private ArrayList<ParId> list_level = new ArrayList<ParId>();
	private ArrayList<VehicleBrand> list_brand = new ArrayList<VehicleBrand>();
	private ArrayList<ParId> list_budget = new ArrayList<ParId>();
	/** 请求备注和语音备注 **/
	private int request_remark = 1;
	/** 区域 */
	private int request_select_address = 2;
	/** 品牌车系车型 */
	private int request_select_car = 3;
	/** 车辆级别 */
	private int request_car_level = 4;
	// Car choice values filled by the pickers and read in setCustomerData. pinpai is a single
	// brand id, a comma-joined list of brand ids, or the brand text typed for ESC commercial
	// vehicles. level holds either the passenger level id or the commercial target model code,
	// depending on the category.
	private String pinpai,level,chexi,chexing;
	// Message code for the create-customer reply, and the only case the handler below acts on.
	// These numbers overlap the request codes above but are used only as Message.what, never as
	// activity request codes.
	private final int response_create_customer = 1;
	private final int response_getcustomer_type = 2;
	private final int request_levellist_response = 3;
	
	// Cached customer-level options. The chosen entry's id is kept as the tag of txt_comeLevel
	// rather than in a field, and setCustomerData reads it from there.
	private ArrayList<ParId> dataComeLevel = new ArrayList<>();
	
	/** 客户登记表页面 **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_customer);
		// init must run after setContentView because it looks up views in that layout.
		init();
	}

	// Routes picker results by request code. A result that is not RESULT_OK, or that carries null
	// data, leaves the previous selection unchanged. The remark branch shows the hint "语音备注" when
	// only a voice note came back; otherwise it writes the text remark, possibly empty, into the
	// view.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == request_remark && resultCode == RESULT_OK) {
			if(data!=null){
				remark  = data.getStringExtra("remark");
				audioId  = data.getStringExtra("audioId");
				audioUrl  = data.getStringExtra("audioUrl");
				if (TextUtils.isEmpty(remark) && !TextUtils.isEmpty(audioId)) {
					txt_remark.setHint("语音备注");
					}else {
					txt_remark.setText(remark);
					}
				}
		} else if (requestCode == request_select_address && RESULT_OK == resultCode) { // 选择区域
			if (data != null) {
				// The area picker returns a display path and a separate id; the path is sent as
				// qyfullname and the id as qy.
				area = data.getStringExtra(getString(R.string.intent_key_path));
				txt_area.setText(area);
				area_id = data.getStringExtra(getString(R.string.intent_key_id));
			}
		} else if (requestCode == request_select_car && RESULT_OK == resultCode) {
			if (data != null) {
				// Passenger car result: the full name is only displayed, while the three ids for
				// brand, series and style are sent.
				String carname = data.getStringExtra(getString(R.string.intent_key_car_fullname));
				txt_cartype.setText(carname);
				pinpai = data.getStringExtra(getString(R.string.intent_key_car_type_id));
				chexi = data.getStringExtra(getString(R.string.intent_key_car_cx_id));
				chexing = data.getStringExtra(getString(R.string.intent_key_car_style_id));
			}
		} else if (requestCode == request_car_level && RESULT_OK == resultCode) {
			if (data != null) {
				// Commercial target model result from SelectSycTypeActivity. Its code is stored in
				// level, which setCustomerData sends as the commercial target model.
				txt_car_level.setText(data.getStringExtra(getString(R.string.intent_key_car_fullname)));
				level = data.getStringExtra(getString(R.string.intent_key_code));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/** 初始化页面控件 **/
	private void init() {
		// vehtype must be present in the intent, since it is dereferenced right away and
		// throughout the page.
		business_Id  = getIntent().getStringExtra("Id");
		vehtype  = getIntent().getStringExtra("type");
		if(vehtype.equals(Constants.VehicleType.ESC.getCode())){
			// Only the ESC category reads cartype, which then selects passenger or commercial
			// handling for the rest of the page.
			cartype  = getIntent().getStringExtra("cartype");
		}
		list_customer = new ArrayList<KzywBean>();
		list_buytype = new ArrayList<GCLXEntity>();
		list_level = new ArrayList<ParId>();
		list_brand = new ArrayList<VehicleBrand>();
		list_budget = new ArrayList<ParId>();
		list_cometype = new ArrayList<ParId>();
		txt_customer_type = (TextView) findViewById(R.id.edit_customertype);
		txt_remark = (TextView) findViewById(R.id.edit_remark);
		txt_return_time = (TextView) findViewById(R.id.edit_return_time); //下次回访时间
		txt_time = (TextView) findViewById(R.id.txt_time);
		txt_area = (TextView) findViewById(R.id.txt_area);
		txt_buy_type = (TextView) findViewById(R.id.txt_buytype);
		edit_buytime = (EditText) findViewById(R.id.edit_buytime); // 预计购车时间
		txt_car_level = (TextView) findViewById(R.id.txt_carlevel);
		txt_carlevel_name = (TextView) findViewById(R.id.txt_carlevel_name);
		ivCarType = (ImageView) findViewById(R.id.vehicle_type_arrow_img);
		editCarType = (EditText) findViewById(R.id.edit_cartype);
		txt_cartype = (TextView) findViewById(R.id.txt_cartype);
		txt_cartype_name = (TextView) findViewById(R.id.txt_brand_name);
		txt_cometype = (TextView) findViewById(R.id.edit_cometype);
		txt_comeLevel = (TextView) findViewById(R.id.edit_comeLevel);
		edit_address = (EditText) findViewById(R.id.edit_address);
		txt_budget = (TextView) findViewById(R.id.edit_budget);
		edit_name = (EditText) findViewById(R.id.edit_name);
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_back = (Button) findViewById(R.id.title_bar_back_button100);
		btn_back.setText("二手车客户登记表");
	
		txt_customer_type.setOnClickListener(this);
		txt_remark.setOnClickListener(this);
		txt_return_time.setOnClickListener(this);
		txt_time.setOnClickListener(this);
		txt_area.setOnClickListener(this);
		txt_buy_type.setOnClickListener(this);
		txt_car_level.setOnClickListener(this);
		txt_cartype.setOnClickListener(this);
		txt_budget.setOnClickListener(this);
		txt_cometype.setOnClickListener(this);
		txt_comeLevel.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		// These locals only choose label text and shadow the fields of the same name, which stay
		// untouched here. Commercial categories (XC_SYC, or ESC with a commercial cartype) and
		// XC_DFSYC switch the labels to brand and target-model wording.
		String name = "车型";
		String level = "车辆级别";
		if (vehtype.equals(Constants.VehicleType.XC_SYC.getCode()) || (vehtype.equals(Constants.VehicleType.ESC.getCode()) &&cartype.equals(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode()))) {
			name = "商用车品牌";
			level = "商用车目标车型";
		} else if (vehtype.equals(Constants.VehicleType.XC_DFSYC.getCode())) {
			name = "商用车品牌";
			level = "东风商用车目标车型";
		}
		// ESC commercial vehicles take the brand as free text in editCarType, and the picker is
		// hidden. setCustomerData then copies that text into pinpai.
		if(vehtype.equals(Constants.VehicleType.ESC.getCode())&&cartype.equals(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode())){
			editCarType.setVisibility(View.VISIBLE);
			ivCarType.setVisibility(View.GONE);
			txt_cartype.setVisibility(View.GONE);
		}else {
			editCarType.setVisibility(View.GONE);
			ivCarType.setVisibility(View.VISIBLE);
			txt_cartype.setVisibility(View.VISIBLE);
		}
		txt_cartype_name.setText(name);
		txt_carlevel_name.setText(level);
		
		// Sets, per category, the title, which optional rows appear, and which red required-field
		// stars show. The stars match the extra fields checkValue demands for that category. Both
		// ESC sub-branches set the same stars.
		if(vehtype.equals(Constants.VehicleType.ESC.getCode())){
			btn_back.setText("二手车客户登记表");
			if(cartype.equals(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode())){
				findViewById(R.id.redStarVisitType).setVisibility(View.VISIBLE); //来访类型
				findViewById(R.id.redStarComeLevel).setVisibility(View.VISIBLE);  // 客户级别
				findViewById(R.id.redStarVehicleType).setVisibility(View.GONE);
			}else{
				findViewById(R.id.redStarVisitType).setVisibility(View.VISIBLE); //来访类型
				findViewById(R.id.redStarComeLevel).setVisibility(View.VISIBLE);  // 客户级别
				findViewById(R.id.redStarVehicleType).setVisibility(View.GONE);
			}
			findViewById(R.id.layout_buyTime).setVisibility(View.GONE);
			findViewById(R.id.layout_comeLevel).setVisibility(View.VISIBLE);
		}else if(vehtype.equals(Constants.VehicleType.XC_SYC.getCode())){
			btn_back.setText("新车商用车客户登记表");
			findViewById(R.id.redStarVisitType).setVisibility(View.GONE);
			findViewById(R.id.layout_buyTime).setVisibility(View.GONE);
			findViewById(R.id.redStarVehicleType).setVisibility(View.VISIBLE);
			findViewById(R.id.redStarComeLevel).setVisibility(View.VISIBLE);  // 客户级别
			findViewById(R.id.layout_comeLevel).setVisibility(View.VISIBLE);
		}else if(vehtype.equals(Constants.VehicleType.XC_CYC.getCode())){
			btn_back.setText("新车乘用车客户登记表");
			findViewById(R.id.layout_buyTime).setVisibility(View.GONE);
			findViewById(R.id.redStarVehicleType).setVisibility(View.GONE);
			findViewById(R.id.redStarVisitType).setVisibility(View.GONE); //来访类型
			findViewById(R.id.redStarComeLevel).setVisibility(View.GONE);  // 客户级别
			findViewById(R.id.layout_comeLevel).setVisibility(View.VISIBLE);
		}else if(vehtype.equals(Constants.VehicleType.XC_DFSYC.getCode())){
			btn_back.setText("东风商用车客户登记表");
			findViewById(R.id.layout_buyTime).setVisibility(View.VISIBLE);
			findViewById(R.id.redStarVehicleType).setVisibility(View.GONE);
			findViewById(R.id.redStarVisitType).setVisibility(View.GONE); //来访类型
			findViewById(R.id.redStarComeLevel).setVisibility(View.GONE);  // 客户级别
			findViewById(R.id.layout_comeLevel).setVisibility(View.GONE);
		}
	}
	
	// Receives the visit-type list built on a worker thread by showVisitType, and runs on the main
	// thread that created it. It refills the cache and reopens the picker, or shows a toast when
	// the list is empty rather than fetching again in a loop.
	@SuppressLint("HandlerLeak")
	Handler showVisitTypeHe = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogUtil.dismissProgress();
			list_customer.clear();
			list_customer.addAll((ArrayList<KzywBean>) msg.obj);
			if (list_customer.size() > 0) {
				showVisitType();
			}else{
				ToastUtil.showToast(CreateCustomerActivity.this, "类型获取失败，请重新获取");
			}
		}
	};

	// Dispatches every view registered in init. Submit reads buy time and address only after
	// validation passes, because setCustomerData reads these fields from the worker thread started
	// by createCustomer.
	@Override
	public void onClick(View v) {
		if (v == btn_submit) { // 确定创建客户
			if (checkValue()) {
				buytime = edit_buytime.getText().toString().trim();
				address = edit_address.getText().toString().trim();
				createCustomer();
			}
		} else if (v == txt_area) { // 选择区域
			Intent in  = new Intent().setClass(CreateCustomerActivity.this, SelectProvinceActivity.class);
			startActivityForResult(in, request_select_address);
		} else if (v == txt_cartype) { // 选择车型
			// Car picker routing. Passenger categories open the brand/series/style activity for a
			// result. Commercial categories and XC_DFSYC open the brand list dialog, queried with
			// the type argument shown.
			if(vehtype.equals(Constants.VehicleType.XC_CYC.getCode()) ||(vehtype.equals(Constants.VehicleType.ESC.getCode()) && cartype.equals(Constants.VehicleType.VEHICLE_TYPE_CYC.getCode())) ){
				Intent inIntent = new Intent().setClass(this, ReleaseDetailsCxListFirstFloor.class);
				startActivityForResult(inIntent, request_select_car);
			}else if(vehtype.equals(Constants.VehicleType.XC_SYC.getCode()) ||(vehtype.equals(Constants.VehicleType.ESC.getCode()) && cartype.equals(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode())) ){
				showSysBrand("0");
			}else if(vehtype.equals(Constants.VehicleType.XC_DFSYC.getCode())){
				showSysBrand("028f8ebd02bb425d96d6bd1287ae9a37");
			}
		} else if (v == txt_car_level) { // 选择车辆级别
			// Level routing mirrors the car picker. Passenger categories use the server level
			// list, and both commercial routes open SelectSycTypeActivity. ESC commercial vehicles
			// pass the XC_SYC code, so they share that list.
			if(vehtype.equals(Constants.VehicleType.XC_CYC.getCode()) ||(vehtype.equals(Constants.VehicleType.ESC.getCode()) && cartype.equals(Constants.VehicleType.VEHICLE_TYPE_CYC.getCode())) ){
				showVehicleLevel();
			}else if(vehtype.equals(Constants.VehicleType.XC_SYC.getCode()) ||(vehtype.equals(Constants.VehicleType.ESC.getCode()) && cartype.equals(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode())) ){
				Bundle bundle = new Bundle();
	        	bundle.putString("type", Constants.VehicleType.XC_SYC.getCode());
				IntentUtil.gotoActivityForResult(CreateCustomerActivity.this, SelectSycTypeActivity.class, bundle, request_car_level);
			}else if(vehtype.equals(Constants.VehicleType.XC_DFSYC.getCode())){
				Bundle bundle = new Bundle();
	        	bundle.putString("type", Constants.VehicleType.XC_DFSYC.getCode());
				IntentUtil.gotoActivityForResult(CreateCustomerActivity.this, SelectSycTypeActivity.class, bundle, request_car_level);
			}
		} else if (v == txt_buy_type) { // 购车类型
			showVehicleType();
		} else if (v == txt_customer_type) { // 来访类型
			showVisitType();
		} else if (v == txt_cometype) { // 来店渠道
			showComeType();
		}else if (v == txt_comeLevel) { // 客户级别
			showComeLevel();
		} else if (v == txt_budget) { // 购车预算
			// The budget list key depends only on vehtype, which is fixed for the page, so the
			// single list_budget cache always matches the key it was fetched with.
			String stateKey = "vehicleGCYS";
			if(vehtype.equals(Constants.VehicleType.XC_CYC.getCode())){
			  stateKey = "xccycXCCYCJGQJ";
			}
			showBudget(stateKey);
		} else if (v == txt_time) { // 来访时间
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					// The pattern keeps the time and zone offset, giving yyyy-MM-ddTHH:mm:ss.SSS
					// followed by a +hhmm-style offset. The offset contains no T, so
					// lastIndexOf("T") finds the literal separator. The view gets only yyyy-MM-dd,
					// while the full string is kept for the DTO.
					SimpleDateFormat   sdf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
					time = sdf.format(date);
					txt_time.setText(time.substring(0, time.lastIndexOf("T")));
				}
			});
		}else if (v == txt_return_time) { // 下次回访时间
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					// Uses the same format as the visit time, so both views hold fixed-width
					// yyyy-MM-dd text that checkValue can compare as strings.
					SimpleDateFormat   sdf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
					return_time = sdf.format(date);
					txt_return_time.setText(return_time.substring(0, return_time.lastIndexOf("T")));
				}
			});
		}else if (v == txt_remark) { // 备注
			// Existing remark text and voice note are passed in so the remark screen opens
			// prefilled; empty values are left out of the intent.
			Intent in  = new Intent(this,ActivityRemark.class);
			if(!TextUtils.isEmpty(remark)){
				in.putExtra("remark", remark);
				}
			if(!TextUtils.isEmpty(audioId)){
				in.putExtra("audioId", audioId);
				in.putExtra("audioUrl", audioUrl);
			}
			startActivityForResult(in, request_remark);
		}else if (v.getId() == R.id.title_bar_back_button100) { 
			finish();
		}
	}
	
	/** 显示客户级别 **/
	private void showComeLevel() {
		// Follows the fetch-then-show pattern shared by the pickers. With a cached list it shows
		// the dialog; otherwise it fetches baseKHJB, fills the cache and calls itself again, which
		// then takes the cached branch. An empty reply shows a toast instead of recursing.
		if (dataComeLevel.size() > 0) {
			final String[] mVehicleTypeValue = new String[dataComeLevel.size()];
			for (int i = 0; i < dataComeLevel.size(); i++) {
				mVehicleTypeValue[i] = dataComeLevel.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(this,"请选择客户级别",mVehicleTypeValue, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_comeLevel.setText(mVehicleTypeValue[postion]);
							// The position indexes both the name array and the cache, which stay
							// aligned because the array was built from the cache in order.
							txt_comeLevel.setTag(dataComeLevel.get(postion).getIdString());
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClear() {
						}
					});
			// The extra note in the dialog defines each level letter by how many days remain until
			// the customer buys.
			TextView tvRemark = (TextView) dialogView.findViewById(R.id.tvRemark);
			tvRemark.setVisibility(View.VISIBLE);
			tvRemark.setText("说明： H类为3天内购车；A类为4-7天购车；B类为8-15天内购车；C类为15天以上购车；");
			DialogUtil.showDialog(this, dialogView);
		} else {
			DialogUtil.showProgress(this);
			CYHttpHelper helper = new CYHttpHelper();
			helper.getBaseCustomerInfo("baseKHJB",new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1,byte[] arg2) {
						DialogUtil.dismissProgress();
						dataComeLevel.clear();
						// The reply bytes are decoded with the platform default charset before
						// parsing.
						dataComeLevel.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
							if (dataComeLevel.size() > 0) {
								showComeLevel();
							} else {
								ToastUtil.showToast(CreateCustomerActivity.this,"获取客户级别失败，请重新获取");
							}
						}
					@Override
					public void onFailure(int arg0, Header[] arg1,byte[] arg2, Throwable arg3) {
						ToastUtil.showToast(CreateCustomerActivity.this,"获取客户级别失败，请重新获取");
						DialogUtil.dismissProgress();
						}
				});
			}
	}
	
	/** 显示来店渠道 */
	private void showComeType() {
		if (list_cometype.size() > 0) {
			final String[] arrayGcys = new String[list_cometype.size()];
			for (int i = 0; i < list_cometype.size(); i++) {
				arrayGcys[i] = list_cometype.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(this,"选择来店渠道",arrayGcys, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_cometype.setText(arrayGcys[postion]);
							// Only the id is kept for the DTO; the name lives only in the view.
							comeType =list_cometype.get(postion).getIdString();
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClear() {
						}
					});
			DialogUtil.showDialog(this, dialogView);
		} else {
			DialogUtil.showProgress(this);
			CYHttpHelper helper = new CYHttpHelper();
			helper.getBaseCustomerInfo("businessLDQD",
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,byte[] arg2) {
							DialogUtil.dismissProgress();
							list_cometype.clear();
							list_cometype.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
							if (list_cometype.size() > 0) {
								showComeType();
							} else {
								ToastUtil.showToast(CreateCustomerActivity.this,"获取来店渠道失败，请重新获取");
							}
						}
						@Override
						public void onFailure(int arg0, Header[] arg1,byte[] arg2, Throwable arg3) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(CreateCustomerActivity.this,"获取来店渠道失败，请重新获取");
						}
					});
		}
	}
	
	/** 显示购车预算 **/
	private void showBudget(final String stateKey) {
		// stateKey is passed through the recursive call, so the reopen after a fetch uses the same
		// key.
		if (list_budget.size() > 0) {
			final String[] arrayGcys = new String[list_budget.size()];
			for (int i = 0; i < list_budget.size(); i++) {
				arrayGcys[i] = list_budget.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(this,"选择购车预算",arrayGcys, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_budget.setText(arrayGcys[postion]);
							budget =list_budget.get(postion).getIdString();
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClear() {
						}
					});
			DialogUtil.showDialog(this, dialogView);
		} else {
			DialogUtil.showProgress(this);
			CYHttpHelper helper = new CYHttpHelper();
			helper.getBaseCustomerInfo(stateKey,new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,byte[] arg2) {
							DialogUtil.dismissProgress();
							list_budget.clear();
							list_budget.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
							if (list_budget.size() > 0) {
								showBudget(stateKey);
							} else {
								ToastUtil.showToast(CreateCustomerActivity.this,"获取购车预算失败，请重新获取");
							}
						}
						@Override
						public void onFailure(int arg0, Header[] arg1,byte[] arg2, Throwable arg3) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(CreateCustomerActivity.this,"获取购车预算失败，请重新获取");
						}
					});
		}
	}

	/** 显示购车类型 **/
	private void showVehicleType() {
		if (list_buytype.size() > 0) {
			final String[] buytypename = new String[list_buytype.size()];
			for (int i = 0; i < list_buytype.size(); i++) {
				buytypename[i] = list_buytype.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(this,"请选择购车类型",buytypename, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_buy_type.setText(buytypename[postion]);
							// Buy types come from getBaseInfo rather than getBaseCustomerInfo, are
							// parsed by parseGCLX, and are stored by getId.
							buy_type =list_buytype.get(postion).getId();
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClear() {
						}
					});
			DialogUtil.showDialog(this, dialogView);
		} else {
			DialogUtil.showProgress(this);
			CYHttpHelper helper = new CYHttpHelper();
			helper.getBaseInfo("GCLX",new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,byte[] arg2) {
							DialogUtil.dismissProgress();
							list_buytype.clear();
							list_buytype.addAll(new CYHttpUtil().parseGCLX(new String(arg2)));
							if (list_buytype.size() > 0) {
								showVehicleType();
							} else {
								ToastUtil.showToast(CreateCustomerActivity.this,"获取购车类型失败，请重新获取");
							}
						}
						@Override
						public void onFailure(int arg0, Header[] arg1,byte[] arg2, Throwable arg3) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(CreateCustomerActivity.this,"获取购车类型失败，请重新获取");
						}
					});
		}
	}

	/** 显示车辆级别 **/
	private void showVehicleLevel() {
		if (list_level.size() > 0) {
			final String[] mVehicleLevelValue = new String[list_level.size()];
			for (int i = 0; i < list_level.size(); i++) {
				mVehicleLevelValue[i] = list_level.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(this,"请选择车辆级别",mVehicleLevelValue, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_car_level.setText(mVehicleLevelValue[postion]);
							// Both the passenger level picker and the commercial target model
							// result write to level. Which DTO field receives it depends on the
							// category in setCustomerData.
							level =list_level.get(postion).getIdString();
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClear() {
						}
					});
			DialogUtil.showDialog(this, dialogView);
		} else {
			DialogUtil.showProgress(this);
			CYHttpHelper helper = new CYHttpHelper();
			helper.getBaseCustomerInfo("vehicleCLJB",new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,byte[] arg2) {
							DialogUtil.dismissProgress();
							list_level.clear();
							list_level.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
							if (list_level.size() > 0) {
								showVehicleLevel();
							} else {
								ToastUtil.showToast(CreateCustomerActivity.this,"获取车辆级别失败，请重新获取");
							}
						}
						@Override
						public void onFailure(int arg0, Header[] arg1,byte[] arg2, Throwable arg3) {
							ToastUtil.showToast(CreateCustomerActivity.this,"获取车辆级别失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}

	}

	/** 显示来访类型 **/
	private void showVisitType() {
		// Unlike the other pickers, visit types are loaded by a blocking HttpRequest call on a
		// worker thread handed to showProgress. The result comes back through showVisitTypeHe.
		if (list_customer.size() > 0) {
			final String[] customerName = new String[list_customer.size()];
			for(int i=0;i<list_customer.size();i++){
				customerName[i]=list_customer.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(this,"请选择来访类型",customerName, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_customer_type.setText(customerName[postion]);
							customer_type =list_customer.get(postion).getId();
						}
						@Override
						public void onClickRightBtn(Integer[] postions) {
						}
						@Override
						public void onClear() {
						}
					});
			DialogUtil.showDialog(this, dialogView);
		} else {
			DialogUtil.showProgress(this, new Thread(new Runnable() {
				@Override
				public void run() {
					HttpRequest request = new HttpRequest();
					// showVisitTypeHe ignores the message code and treats every message as the
					// visit-type list.
					HandlerUtil.sendMessage(showVisitTypeHe, 0,request.getCustomerType());
				}
			}));
		}
	}
	
	/** 选择商用车品牌 */
	private void showSysBrand(final String type){
		// Brand entries keep their checked flag between openings, so this array preselects the
		// earlier choices when the dialog is shown again.
		if(list_brand.size() > 0){
			final String[] brandName = new String[list_brand.size()];
			for(int i = 0;i<list_brand.size();i++){
				brandName[i] = list_brand.get(i).getTreeName();
			}
			List<String> checkedData = new ArrayList<String>();
			for(int j=0;j<list_brand.size();j++){
				if(list_brand.get(j).isChecked()){
					checkedData.add(list_brand.get(j).getTreeName());
				}
			}
			String[] checkDataArr = checkedData.toArray(new String[checkedData.size()]);
			// The flag after the preselection is false only for XC_SYC, while every other dialog
			// here passes true. Picks arrive either as one position or as an array of positions,
			// and both callbacks are handled.
			View dialogView = new CheckDialogView().getDialogView(this,"请选择商用车品牌",brandName,checkDataArr, !vehtype.equals(Constants.VehicleType.XC_SYC.getCode()),
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_cartype.setText(brandName[postion]);
							// A single pick sets pinpai to one id but leaves the entries' checked
							// flags as they were.
							pinpai = list_brand.get(postion).getId();
						}
						@Override
						public void onClickRightBtn(Integer[] postions) {
							DialogUtil.dissmissDialog();
							StringBuffer txtBuffer = new StringBuffer();
							StringBuffer pinpaiBuffer = new StringBuffer();
							// Rebuilds every entry's checked flag from the chosen positions, joins
							// names and ids with commas, and drops the trailing comma. Example:
							// brands A, B, C with positions {0, 2} give the text "A,C" and pinpai
							// "idA,idC". With no positions both buffers stay empty, so the view
							// and pinpai keep their previous values.
							for(int i = 0;i<list_brand.size();i++){
								boolean isChecked = false;
								for(int j=0;j<postions.length;j++){
									if(i==postions[j]){
										isChecked = true;
									}
								}
								list_brand.get(i).setChecked(isChecked);
							}
							for(VehicleBrand data: list_brand){
								if(data.isChecked()){
									txtBuffer.append(data.getTreeName() + ",");
									pinpaiBuffer.append(data.getId() + ",");
								}
							}
							if(!TextUtils.isEmpty(txtBuffer.toString()))
							    txt_cartype.setText(txtBuffer.toString().subSequence(0, txtBuffer.toString().length() - 1));
							if(!TextUtils.isEmpty(pinpaiBuffer.toString()))
							    pinpai = pinpaiBuffer.toString().substring(0, pinpaiBuffer.toString().length() - 1);
						}
						@Override
						public void onClear() {
						}
					});
			DialogUtil.showDialog(this, dialogView);
		}else{
			DialogUtil.showProgress(this);
			CYHttpHelper helper = new CYHttpHelper();
			// The query uses business_Id and type, but list_brand is cached without the type. type
			// follows from vehtype, which is fixed for the page.
			helper.getVehicleBrand(business_Id, type,new AsyncHttpResponseHandler() {
				   @Override
				public void onSuccess(int arg0, Header[] arg1,byte[] arg2) {
					  DialogUtil.dismissProgress();
					  list_brand.clear();
					  list_brand.addAll(new CYHttpUtil().parseVehicleBrand(new String(arg2)));
					  if(list_brand.size() > 0){
						  showSysBrand(type);
					  }else{
						  ToastUtil.showToast(CreateCustomerActivity.this, "获取商用车品牌列表失败，请重新获取");
					  }
				   }
				   @Override
				public void onFailure(int arg0, Header[] arg1,byte[] arg2, Throwable arg3) {
					    DialogUtil.dismissProgress();
						ToastUtil.showToast(CreateCustomerActivity.this, "获取商用车品牌列表失败，请重新获取");
				   }
			});
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Runs on the main thread and dismisses the progress shown by createCustomer before
			// acting on the reply. Status "0" returns RESULT_OK to the caller and closes the page.
			// Any other status shows the server's info text and keeps the form open for another
			// try.
			switch (msg.what) {
			case response_create_customer: //创建客户登记表
				DialogUtil.dismissProgress();
				ResponseBean bean  = (ResponseBean) msg.obj;
				if(bean.getStatus().equals("0")){
					ToastUtil.showToast(CreateCustomerActivity.this, "客户登记表创建成功！");
					setResult(RESULT_OK);
					finish();
				}else{
					ToastUtil.showToast(CreateCustomerActivity.this, bean.getInfo());
				}
				break;
			default:
				break;
			}
		};
	};
	
	/** 检查输入值 */
	private boolean checkValue() {
		// Validates in order and stops at the first failure with a toast. As a side effect it
		// stores the trimmed name and phone that setCustomerData sends. The name must pass
		// PatternUtil.isChineseChar, while the phone only needs to be non-empty.
		boolean isTrue = false;
		name = edit_name.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showToast(this, "请输入来访客户姓名");
		}else if(!PatternUtil.isChineseChar(name)){
			ToastUtil.showToast(this, "请输入来访客户的中文名");
		} else {
			phone = edit_phone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.showToast(this, "请输入来访客户电话");
			} else {
				// Category rules: ESC requires visit type and customer level, XC_SYC requires a
				// brand and customer level, and XC_CYC and XC_DFSYC add nothing. Every category
				// then needs both dates.
				if(vehtype.equals(Constants.VehicleType.ESC.getCode())){
					if(cartype.equals(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode())){
						
					}
					if(TextUtils.isEmpty(txt_customer_type.getText().toString())){
							ToastUtil.showToast(this, "请选择来访类型");
							return isTrue;
						}
					if(TextUtils.isEmpty(txt_comeLevel.getText().toString())){
						ToastUtil.showToast(this, "请选择客户级别");
						return isTrue;
					}
				}else if(vehtype.equals(Constants.VehicleType.XC_SYC.getCode())){
					if(TextUtils.isEmpty(txt_cartype.getText().toString())){
						ToastUtil.showToast(this, "请选择商用车品牌");
						return isTrue;
					}
					if(TextUtils.isEmpty(txt_comeLevel.getText().toString())){
						ToastUtil.showToast(this, "请选择客户级别");
						return isTrue;
					}
				}else if(vehtype.equals(Constants.VehicleType.XC_CYC.getCode())){
				}else if(vehtype.equals(Constants.VehicleType.XC_DFSYC.getCode())){
				}
				// The views hold yyyy-MM-dd, whose fixed width makes string order equal date
				// order. Two picks on the same day compare as 0 and are rejected even if their
				// times differ. A return date earlier than the visit date makes the comparison
				// positive and is also rejected.
				if (TextUtils.isEmpty(txt_time.getText().toString())) {
					ToastUtil.showToast(this, "请选择初次来访时间");
				}else if (TextUtils.isEmpty(txt_return_time.getText().toString())) {
							ToastUtil.showToast(this, "请选择下次回访时间");
				}else if(txt_time.getText().toString().
							compareTo(txt_return_time.getText().toString()) == 0){
							ToastUtil.showToast(this,"下次回访时间不能和初次来访时间相同");
				}else if(txt_time.getText().toString().
							compareTo(txt_return_time.getText().toString()) > 0){
							ToastUtil.showToast(this,"下次回访时间不能早于初次来访时间");
				}else {
					isTrue = true;
				}
			}
		}
		return isTrue;
	}
	
	/** 创建客户登记表 */
	private void createCustomer(){
		// Shows a progress dialog together with a worker thread that builds the DTO and makes the
		// blocking create request. The thread then posts the ResponseBean to handler under
		// response_create_customer.
		DialogUtil.showProgress(CreateCustomerActivity.this, new Thread(new Runnable() {
			@Override
			public void run() {
				HttpRequest request = new HttpRequest();
				HandlerUtil.sendMessage(handler, response_create_customer,request.CreateCustomer(setCustomerData()));
			}
		}));
	}
	
	/** 封装客户登记表实体类 */
	private CustomerDto setCustomerData() {
		// Runs on the worker thread and reads fields that the pickers and checkValue set on the
		// main thread.
		CustomerDto dto = new CustomerDto();
		dto.setCustomerName(name);
		dto.setPhone(phone);
		dto.setQyfullname(area);
		dto.setQy(area_id);
		dto.setAddress(address);
		dto.setLx(customer_type);
		// When a voice note id is present, it is sent as the single attachment entry.
		if(!TextUtils.isEmpty(audioId)){
			List<String> fjList = new ArrayList<String>();
			fjList.add(audioId);
			dto.setFj(fjList);
		}
		// Dates are converted from the full stored timestamp, not the displayed date. An unset
		// date leaves the DTO field untouched.
		if(!TextUtils.isEmpty(time)){
		dto.setLfsj(DateUtils.getDatepattern(time));
		}
		// A null tag means no customer level was chosen, so the field is left unset.
		if (txt_comeLevel.getTag() != null) {
			dto.setCustomerLevel(txt_comeLevel.getTag().toString().trim());
		}
		
		dto.setGcys(budget);
		dto.setLdqd(comeType);
		
		// For ESC commercial vehicles the typed brand text replaces pinpai, since the picker is
		// hidden in that mode.
		if(vehtype.equals(Constants.VehicleType.ESC.getCode())&&cartype.equals(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode())){
			pinpai=editCarType.getText().toString();
		}
		
			// The vehicle style code comes from cartype for ESC. For new cars it is derived from
			// the category: passenger for XC_CYC, commercial for XC_SYC and XC_DFSYC.
			if(vehtype.equals(Constants.VehicleType.ESC.getCode())){
				dto.setVehStyle(cartype);
			}else{
				if(vehtype.equals(Constants.VehicleType.XC_CYC.getCode())){
					dto.setVehStyle(Constants.VehicleType.VEHICLE_TYPE_CYC.getCode());	
				}else if(vehtype.equals(Constants.VehicleType.XC_SYC.getCode())||vehtype.equals(Constants.VehicleType.XC_DFSYC.getCode())){
					dto.setVehStyle(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode());	
				} 
			}
		dto.setBz(remark);
		if(!TextUtils.isEmpty(return_time)){
		dto.setXshfsj(DateUtils.getDatepattern(return_time));
		}
		MemberDto memberDto = new MemberDto();
		// The creating member is the logged-in user from shared storage, and the business member
		// is the id passed in the intent.
		memberDto.setId(CYSharedUtil.getLoginIdInfo().getId());
		dto.setMember(memberDto);
		MemberDto businessDto = new MemberDto();
		businessDto.setId(business_Id);
		dto.setBusinessMember(businessDto);
		dto.setVehType(vehtype);
		dto.setDatasource("android");
		dto.setCustomerType(Customer.CUSTOMER_TYPE_BUY);
		dto.setGclx(buy_type);
		dto.setYjgcsj(buytime);
		// Passenger records send brand, series, style and level separately. Commercial records
		// send the brand id(s) or typed brand and the target model code under the commercial
		// fields. An ESC record whose cartype matches neither code gets no car fields.
		if (vehtype.equals(Constants.VehicleType.XC_CYC.getCode())||(vehtype.equals(Constants.VehicleType.ESC.getCode())&&cartype.equals(Constants.VehicleType.VEHICLE_TYPE_CYC.getCode()))) {
			dto.setPinpai(pinpai);
			dto.setChexi(chexi);
			dto.setCx(chexing);
			dto.setCljb(level);
		} else if (vehtype.equals(Constants.VehicleType.XC_SYC.getCode())||(vehtype.equals(Constants.VehicleType.ESC.getCode())&&cartype.equals(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode())) || vehtype.equals(Constants.VehicleType.XC_DFSYC.getCode())) {
			dto.setSycpinpai(pinpai);
			dto.setSycmbcx(level);
		}
		return dto;
	}
}
