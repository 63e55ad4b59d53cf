/*
 * Collects a seller-customer registration form and submits it to the server, with two input modes
 * chosen by the "cartype" intent extra matching the VEHICLE_TYPE_CYC or VEHICLE_TYPE_SYC code.
 * Picker screens return their choices through onActivityResult, and in-place dialogs fill the
 * visit type and level. Those results go into fields that hold both the shown text and the IDs
 * that get submitted. The visit-type, level and brand lists are fetched on first use, then cached
 * in member lists and reused. Submitting runs checkValue, then setCustomerData builds a
 * CustomerDto inside the Runnable handed to DialogUtil.showProgress, and the response reaches
 * handler, which finishes with RESULT_OK on status "0".
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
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
 * 创建销售客户登记表
 *
 */
@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
public class CreateSellerActivity extends FragmentActivity implements View.OnClickListener {

	private TextView txt_customer_type, txt_remark;

	private TextView txt_time, txt_return_time;// 时间

	private EditText edit_name, edit_phone;

	private TextView txt_area, txt_cartype, txt_carlevel;// 地区、车型、车辆级别

	private EditText edit_address, edit_price, edit_assessprice;// 地址、成交价格、评估价格

	private Button btn_submit;// 提交按钮

	private Button btn_back;//返回按钮

	// 车辆级别/商用车目标车型标题
	private TextView txt_carlevel_name;
	// 车型/商用车品牌标题
	private TextView txt_cartype_name;
	private EditText editCarType;// 商用车自定义的品牌名称编辑框
	private ImageView ivCarType;

	// cartype is read from the "cartype" extra in init and decides titles, input mode and which
	// vehicle fields are sent; name and phone are filled only by checkValue.
	private String name, phone, cartype = "";// 姓名、电话、车辆类型
	private String customer_type = "";// 来访类型
	// Both hold full timestamps in yyyy-MM-dd'T'HH:mm:ss.SSSZ format, while the matching views
	// show only the date part.
	private String time = "", return_time = "";// 来访时间
	private String remark = "", audioId = "", audioUrl = "";// 备注

	private String area = "", area_id;// 所在区域

	private String assess_price = "", price = "", address = "";// 评估价格，成交价格，地址

	// For the CYC code these are IDs from the car picker; for the SYC code pinpai is replaced at
	// submit time by the text typed into editCarType.
	private String pinpai = "", chexi = "", cx = "";// 品牌，车系、车型

	// Set from the CYC level dialog (getIdString) or the SYC target-type picker (intent_key_code),
	// then sent as cljb or sycmbcx respectively.
	private String level;// 车辆级别

	// These codes must stay distinct, since onActivityResult tells the returning screen apart only
	// by requestCode.
	private int request_remark = 1,// 创建备注
			request_select_car = 2,// 选择车型
			request_select_address = 3,// 选择所在地
			request_car_level = 4;// 车辆级别

	private final int 	response_create_customer = 1,
				response_getcustomer_type = 2,
				request_levellist_response = 3;

	// Each list starts empty; an empty list makes the matching click fetch from the server before
	// showing a dialog.
	private ArrayList<KzywBean> list_customer;// 来访类型列表

	private ArrayList<ParId> list_level;// 车辆级别列表

	// 商用车品牌列表
	private ArrayList<VehicleBrand> list_brand;

	// From the "Id" extra; used as the business member ID on submit and as the argument of the
	// brand-list request.
	private String business_Id;//经销商的ID
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_seller);
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Results are applied only with RESULT_OK and non-null data, so a cancelled picker keeps
		// the earlier values.
		if (requestCode == request_remark&&resultCode==RESULT_OK) {
			if (data != null) {

				remark = data.getStringExtra("remark");
				audioId = data.getStringExtra("audioId");
				audioUrl = data.getStringExtra("audioUrl");
				// An audio-only remark (empty text, non-empty audioId) shows the hint instead of
				// text; otherwise the returned text, even empty, is set.
				if (TextUtils.isEmpty(remark) && !TextUtils.isEmpty(audioId)) {
					txt_remark.setHint("语音备注");
				} else {
					txt_remark.setText(remark);
				}

			}

		}else if (requestCode == request_select_car
				&& RESULT_OK == resultCode) {
				if (data != null) {// 品牌、车系、车型
					// The full name is only displayed, while the three separate IDs are kept for
					// the DTO.
					String carname = data.getStringExtra(getString(R.string.intent_key_car_fullname));
					txt_cartype.setText(carname);
					pinpai = data.getStringExtra(getString(R.string.intent_key_car_type_id));
					chexi = data.getStringExtra(getString(R.string.intent_key_car_cx_id));
					cx = data.getStringExtra(getString(R.string.intent_key_car_style_id));

				}
			} else if (requestCode == request_select_address
						&& RESULT_OK == resultCode) {
					if (data != null) {
						area = data.getStringExtra(getString(R.string.intent_key_path));
						txt_area.setText(area);

						// The path string is sent as qyfullname and this ID as qy.
						area_id = data.getStringExtra(getString(R.string.intent_key_id));
					}
			} else if (requestCode == request_car_level
						&& RESULT_OK == resultCode) {
					if (data != null) {
						txt_carlevel.setText(data.getStringExtra(getString(R.string.intent_key_car_fullname)));
						level = data.getStringExtra(getString(R.string.intent_key_code));
					}
			}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void init() {
		// The launching intent must carry "cartype", since cartype.equals is called on it here and
		// in onClick and setCustomerData.
		business_Id = getIntent().getStringExtra("Id");
		cartype = getIntent().getStringExtra("cartype");
		list_customer = new ArrayList<KzywBean>();
		list_level = new ArrayList<ParId>();
		list_brand = new ArrayList<VehicleBrand>();
		txt_customer_type = (TextView) findViewById(R.id.edit_customertype);// 类型
		txt_remark = (TextView) findViewById(R.id.edit_remark);// 备注
		txt_return_time = (TextView) findViewById(R.id.edit_return_time);// 下次来访时间
		txt_time = (TextView) findViewById(R.id.txt_time);// 选择初次来访时间
		txt_cartype = (TextView) findViewById(R.id.txt_cartype);// 车型

		// The arrow image and txt_cartype are the picker row, and editCarType is the free-text
		// alternative; the block at the end of init shows one or the other.
		ivCarType = (ImageView) findViewById(R.id.vehicle_type_arrow_img);
		// 车辆类型为二手车的时候，隐藏EditText显示选择框，为商用车的时候显示EditText
		editCarType = (EditText) findViewById(R.id.edit_cartype);

		txt_area = (TextView) findViewById(R.id.txt_area);// 所在地
		txt_carlevel = (TextView) findViewById(R.id.txt_carlevel);// 车辆级别
		txt_carlevel_name = (TextView) findViewById(R.id.txt_carlevel_name);
		txt_cartype_name = (TextView) findViewById(R.id.txt_brand_name);

		edit_address = (EditText) findViewById(R.id.edit_address);// 地址
		edit_price = (EditText) findViewById(R.id.edit_price);// 成交价格
		edit_assessprice = (EditText) findViewById(R.id.edit_assessprice);// 评估价格

		edit_name = (EditText) findViewById(R.id.edit_name);// 姓名
		edit_phone = (EditText) findViewById(R.id.edit_phone);// 电话
		btn_submit = (Button) findViewById(R.id.btn_submit);// 提交
		btn_back = (Button) findViewById(R.id.title_bar_back_button100);// 返回
		btn_back.setText("二手车客户登记表");// 返回
		
		txt_customer_type.setOnClickListener(this);
		txt_remark.setOnClickListener(this);
		txt_return_time.setOnClickListener(this);
		txt_time.setOnClickListener(this);
		txt_area.setOnClickListener(this);
		txt_cartype.setOnClickListener(this);
		txt_carlevel.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);

		// 根据车辆类型更改标题名称及车型的输入方式
		if(cartype.equals(Constants.VehicleType.VEHICLE_TYPE_CYC.getCode())) {

			// A cartype matching neither code leaves the layout's own titles and visibility
			// untouched.
			txt_cartype_name.setText("车型");
			txt_carlevel_name.setText("车辆级别");

		} else if(cartype.equals(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode())) {

			txt_cartype_name.setText("商用车品牌");
			txt_carlevel_name.setText("商用车目标车型");
		}
		if(cartype.equals(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode())) {

			// In SYC mode the brand is typed rather than picked, and its text becomes pinpai on
			// submit.
			editCarType.setVisibility(View.VISIBLE);
			ivCarType.setVisibility(View.GONE);
			txt_cartype.setVisibility(View.GONE);

		} else if(cartype.equals(Constants.VehicleType.VEHICLE_TYPE_CYC.getCode())) {

			editCarType.setVisibility(View.GONE);
			ivCarType.setVisibility(View.VISIBLE);
			txt_cartype.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			
			// 首先检查必选数据
			if (checkValue()) {

				// 创建客户登记表
				price = edit_price.getText().toString().trim();
				// The optional fields are read only after validation passes and are sent as typed,
				// possibly empty.
				assess_price = edit_assessprice.getText().toString().trim();
				address = edit_address.getText().toString().trim();

				CreateCustomer();
			}
			break;

		case R.id.txt_area:// 所在地选择

			startActivityForResult(new Intent().setClass(this,
					SelectProvinceActivity.class), request_select_address);
			break;

		case R.id.txt_cartype:// 选车型
			// 品牌_车系_车型

			if(cartype.equals(Constants.VehicleType.VEHICLE_TYPE_CYC.getCode())) {

				// CYC opens the picker that returns brand, series and model IDs; SYC shows the
				// cached brand list or fetches it first.
				startActivityForResult(new Intent().setClass(this,
						ReleaseDetailsCxListFirstFloor.class), request_select_car);

			} else if(cartype.equals(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode())) {

				// 品牌列表为空时先从服务器请求
				if(list_brand.size() > 0)selectSycBrand();

				else getSycBrand();
			}

			break;
		case R.id.txt_carlevel:// 车辆级别

			// 二手车选择车辆级别
			if(cartype.equals(Constants.VehicleType.VEHICLE_TYPE_CYC.getCode())) {

				showVehicleLevel();

				//商用车选择目标车型
			} else if(cartype.equals(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode())) {

				// The target-type screen receives the XC_SYC code under "type" and returns its
				// choice through request_car_level.
				Bundle bundle = new Bundle();
				bundle.putString("type", Constants.VehicleType.XC_SYC.getCode());
				IntentUtil.gotoActivityForResult(this, SelectSycTypeActivity.class, bundle, request_car_level);
			}
			break;
		case R.id.edit_customertype:// 来访类型选择

			showVisitType();

			break;
		case R.id.txt_time:// 初次来访时间
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {

				@Override
				public void onSelectDate(Date date, View view) {

					DialogUtil.dismissCaldroidDialog();
					// The format contains one literal T and its zone offset has none, so cutting
					// at lastIndexOf("T") leaves exactly the yyyy-MM-dd part.
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
					time = sdf.format(date);
					// The view shows only the date, and checkValue compares these date strings.
					txt_time.setText(time.substring(0,time.lastIndexOf("T")));
				}
			});
			break;
		case R.id.edit_return_time:// 下次回访时间
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {

				@Override
				public void onSelectDate(Date date, View view) {

					DialogUtil.dismissCaldroidDialog();

					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
					return_time = sdf.format(date);
					// Same handling as the first-visit date, giving return_time and a date-only
					// display.
					txt_return_time.setText(return_time.substring(0,return_time.lastIndexOf("T")));
				}
			});
			
			break;
		case R.id.edit_remark:// 选择备注

			// The current remark and audio are passed in so ActivityRemark opens prefilled; empty
			// values are left out.
			Intent intent = new Intent(this, ActivityRemark.class);
			if (!TextUtils.isEmpty(remark)) {
				intent.putExtra("remark", remark);
			}
			if (!TextUtils.isEmpty(audioId)) {
				intent.putExtra("audioId", audioId);
				intent.putExtra("audioUrl", audioUrl);
			}
			startActivityForResult(intent, request_remark);
			break;

		case R.id.title_bar_back_button100:

			finish();
			break;
		}
	}

	// 服务器获取二手商用车品牌列表
	private void getSycBrand() {

		new CYHttpHelper().getVehicleBrand(business_Id, "0", new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) {

				// Parsed brands are appended to list_brand, which becomes the cache that
				// selectSycBrand reads from then on.
				list_brand.addAll(new CYHttpUtil().parseVehicleBrand(new String(data)));
				if(list_brand.size()>0) {

					selectSycBrand();

				} else {

					ToastUtil.showToast(CreateSellerActivity.this, "获取商用车品牌列表失败，请重新获取");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {

				ToastUtil.showToast(CreateSellerActivity.this, "获取商用车品牌列表失败，请重新获取");
			}
		});
	}

	private void selectSycBrand() {

		// Dialog items follow list_brand order, so the clicked index maps straight back to the
		// brand whose ID is stored.
		final String[] brandName = new String[list_brand.size()];
		for(int i = 0; i < list_brand.size(); i++) {

			brandName[i] = list_brand.get(i).getTreeName();
		}

		Dialog dialog = new AlertDialog.Builder(this).setTitle("请选择品牌")
			 .setItems(brandName, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int whith) {

					txt_cartype.setText(brandName[whith]);
					// The display uses the tree name, while pinpai gets the brand ID.
					pinpai = list_brand.get(whith).getId();
				}
			 })
			 .setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialogInterface, int which) {}
			 	}
			 ).create();

		dialog.show();
	}

	// 选择车辆级别，列表为空时先从服务器获取
	private void showVehicleLevel() {

		// With a cached list the dialog shows at once; otherwise a fetch runs and calls this
		// method again only when it returned items, so it recurses at most once per click.
		if (list_level.size() > 0) {

			final String[] mVehicleLevelValue = new String[list_level.size()];
			for (int i = 0; i < list_level.size(); i++) {
				// The name is shown, but getIdString of the same index is what gets stored in
				// level.
				mVehicleLevelValue[i] = list_level.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(this, "请选择车辆级别", mVehicleLevelValue, true,
					new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {

							DialogUtil.dissmissDialog();
							txt_carlevel.setText(mVehicleLevelValue[postion]);

							// 存放车辆级别ID
							level = list_level.get(postion).getIdString();
						}


						@Override
						public void onClear() {}

						@Override
						public void onClickRightBtn(Integer[] postions) {}
					});
			DialogUtil.showDialog(this, dialogView);

		} else {

			// 显示进度框
			DialogUtil.showProgress(this);
			// The progress dialog is dismissed in both callbacks so it never stays up after the
			// request ends.
			new CYHttpHelper().getBaseCustomerInfo("vehicleCLJB", new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

					// 取消进度框
					DialogUtil.dismissProgress();
					// The list is cleared before refilling so a repeated fetch replaces entries
					// rather than adding to them.
					list_level.clear();
					list_level.addAll(new CYHttpUtil().parseGcys(new String(responseBody)));
					if(list_level.size() > 0) {

						showVehicleLevel();

					} else {

						ToastUtil.showToast(CreateSellerActivity.this, "获取车辆级别失败，请重新获取");
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

					ToastUtil.showToast(CreateSellerActivity.this, "获取车辆级别失败，请重新获取");
					// 取消进度框
					DialogUtil.dismissProgress();
				}
			});
		}
	}

	private void showVisitType() {
		// Same cache-or-fetch pattern as the level list, but the request is a blocking HttpRequest
		// call inside a Runnable whose result reaches showVisitTypeHe with what 0.
		if (list_customer.size() > 0) {
			final String[] customerName = new String[list_customer.size()];
			for (int i = 0; i < list_customer.size(); i++) {
				customerName[i] = list_customer.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(this, "请选择来访类型", customerName, true,
					new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {

							DialogUtil.dissmissDialog();
							txt_customer_type.setText(customerName[postion]);

							// 存放选择的来访类型的ID
							customer_type = list_customer.get(postion).getId();
						}

						@Override
						public void onClear() {

						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}
					});
			DialogUtil.showDialog(this, dialogView);
		} else {
			DialogUtil.showProgress(this, new Thread(new Runnable() {

				@Override
				public void run() {

					HttpRequest request = new HttpRequest();
					HandlerUtil.sendMessage(showVisitTypeHe, 0, request.getCustomerType());
				}
			}));

		}
	}

	// Created during activity construction, so messages are handled on the UI thread; msg.obj must
	// be the ArrayList<KzywBean> from getCustomerType, since it is cast and added without checks.
	Handler showVisitTypeHe = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogUtil.dismissProgress();

			// The list is replaced, then the dialog is shown again only if items arrived,
			// otherwise a toast asks to retry.
			list_customer.clear();
			list_customer.addAll((ArrayList<KzywBean>) msg.obj);

			if (list_customer.size() > 0) {
				showVisitType();
			} else {
				ToastUtil.showToast(CreateSellerActivity.this, "类型获取失败，请重新获取");
			}

		};
	};

	// 检查必填的资料
	private boolean checkValue() {

		// 姓名
		name = edit_name.getText().toString().trim();
		// Checks run in form order and the first failure shows its toast and returns false: name,
		// Chinese-only name via PatternUtil, phone (emptiness only), visit type, both dates, then
		// their order.
		if (TextUtils.isEmpty(name)) {

			ToastUtil.showToast(this, "请输入来访客户姓名");
			return false;

		} else if(!PatternUtil.isChineseChar(name)) {

			ToastUtil.showToast(this, "请输入来访客户的中文名");
			return false;
		}

		// 电话
		phone = edit_phone.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {

			ToastUtil.showToast(this, "请输入来访客户电话");
			return false;
		}

		// 客户类型
		if (TextUtils.isEmpty(txt_customer_type.getText().toString())) {

			ToastUtil.showToast(this, "请选择来访类型");
			return false;
		}

		if (TextUtils.isEmpty(txt_time.getText().toString())) {

			ToastUtil.showToast(this, "请选择初次来访时间");
			return false;
		}

		if (TextUtils.isEmpty(txt_return_time.getText().toString())) {

			ToastUtil.showToast(this, "请选择下次回访时间");
			return false;
		}

		// 判断初次来访时间与回访时间的大小
		if(txt_time.getText().toString().compareTo(txt_return_time.getText().toString()) == 0) {

			ToastUtil.showToast(this, "下次回访时间不能和初次来访时间相同");
			return false;

		} else if(txt_time.getText().toString().compareTo(txt_return_time.getText().toString()) > 0) {

			ToastUtil.showToast(this, "下次回访时间不能早于初次来访时间");
			return false;
		}

		return true;
	}

	// Only response_create_customer is acted on; msg.obj must be a non-null ResponseBean.
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

				// 创建客户登记表的结果
				case response_create_customer:

					DialogUtil.dismissProgress();
					ResponseBean bean = (ResponseBean) msg.obj;

					// Status "0" reports success, sets RESULT_OK so the caller can react, and
					// closes the form; any other status shows the server's info text and keeps the
					// form open for correction.
					if (bean.getStatus().equals("0")) {

						ToastUtil.showToast(CreateSellerActivity.this, "客户登记表创建成功！");
						setResult(RESULT_OK);
						finish();

					} else {

						ToastUtil.showToast(CreateSellerActivity.this, bean.getInfo());
					}
					break;
			}
		}
	};


	/**
	 * 创建客户登记表
	 */
	private void CreateCustomer() {

		// setCustomerData runs inside the Runnable, so the DTO reflects the field values at the
		// moment the Runnable executes.
		DialogUtil.showProgress(this, new Thread(new Runnable() {

			@Override
			public void run() {

				HttpRequest request = new HttpRequest();
				HandlerUtil.sendMessage(handler, response_create_customer,
						request.CreateCustomer(setCustomerData()));
			}
		}));
	}
	
	/**
	 * 设置数据
	 */
	private CustomerDto setCustomerData() {
		CustomerDto dto = new CustomerDto();

		// 设置姓名
		dto.setCustomerName(name);

		// 设置电话
		dto.setPhone(phone);

		// 设置地区
		dto.setQyfullname(area);

		dto.setQy(area_id);

		// 设置地址
		dto.setAddress(address);

		// 设置来访类型
		dto.setLx(customer_type);

		// 设置来访时间
		if (!TextUtils.isEmpty(time)) {
			// Guarded, although checkValue has already required a first-visit date before this can
			// run.
			dto.setLfsj(DateUtils.getDatepattern(time));
		}

		// 设置二手车实际成交价格
		dto.setCsjg(price);

		// 设置评估价
		dto.setPgjg(assess_price);

		// 设置车辆类型
		dto.setVehStyle(cartype);

		// 设置备注
		dto.setBz(remark);

		// 设置上传的语音ID
		if (!TextUtils.isEmpty(audioId)) {
			// The only attachment is the recorded audio ID, and the list is set only when one
			// exists.
			List<String> fjList = new ArrayList<>();
			fjList.add(audioId);
			dto.setFj(fjList);
		}

		// 设置下次回访时间
		if (!TextUtils.isEmpty(return_time)) {
			dto.setXshfsj(DateUtils.getDatepattern(return_time));
		}

		// 提交者
		MemberDto memberDto = new MemberDto();
		// The submitter is the logged-in member, while businessMember below is the business ID
		// taken from the intent.
		memberDto.setId(CYSharedUtil.getLoginIdInfo().getId());

		dto.setMember(memberDto);

		// 所属经销商ID
		MemberDto businessDto = new MemberDto();
		businessDto.setId(business_Id);

		dto.setBusinessMember(businessDto);

		// 车辆类型
		dto.setVehType(Constants.VehicleType.ESC.getCode());

		// 创建来源
		dto.setDatasource("android");

		// 客户类型
		dto.setCustomerType(Customer.CUSTOMER_TYPE_SELLER);
		// Only one branch applies: CYC sends the three picker IDs and level as cljb, and SYC sends
		// the typed brand and level as sycmbcx; any other cartype sends neither set.
		if(cartype.equals(Constants.VehicleType.VEHICLE_TYPE_CYC.getCode())) {

			// 设置品牌
			dto.setPinpai(pinpai);

			// 设置车系
			dto.setChexi(chexi);

			// 设置车型
			dto.setCx(cx);

			// 车辆级别
			dto.setCljb(level);

		} else if(cartype.equals(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode())) {

			// This overwrites any brand ID that selectSycBrand may have stored, so the typed text
			// is what gets submitted.
			pinpai = editCarType.getText().toString();

			dto.setSycpinpai(pinpai);
			dto.setSycmbcx(level);
		}

		return dto;
	}

}
