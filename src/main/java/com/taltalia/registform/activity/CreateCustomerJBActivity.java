/*
 * Runs a customer registration form for one vehicle category: it collects typed fields, picker
 * results and dialog choices into instance fields, then submits them as one CustomerDto. init()
 * binds every view and routes all clicks to onClick, which opens picker activities (answered in
 * onActivityResult), date dialogs or option dialogs. Each option dialog loads its list from the
 * server on first use, caches it in a field, and then calls itself again to show the list. On
 * submit, checkValue() gates the request, a background thread builds the DTO with
 * setCustomerData() and sends it, and the result comes back through the handler on the UI thread,
 * where a status of "0" closes the screen with RESULT_OK.
 */
package com.taltalia.registform.activity;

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
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.Customer;
import com.taltalia.model.CustomerDto;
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
import com.taltalia.vehicle.used.activity.ActivityRemark;
import com.taltalia.vehicle.used.activity.SelectProvinceActivity;
import com.taltalia.vehicle.used.activity.SelectSycTypeActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.widget.CheckDialogView;
import com.taltalia.widget.CheckDialogView.DialogListener;
import com.roomorama.caldroid.CaldroidListener;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.constants.CustomerConstants.DLBM;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.VehicleSycTypeDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * The SimpleDateFormat lint warning is suppressed for the local date formats, and the HandlerLeak
 * warning for the anonymous handler field, which keeps a reference to the activity.
 */
@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
public class CreateCustomerJBActivity extends FragmentActivity implements
		OnClickListener {
	private EditText edit_name, edit_phone, edit_address;
	private TextView txt_carEngine, txt_customer_type, txt_remark,
			txt_return_time, txt_time, txt_area, txt_cartype, txt_cometype,
			txt_comeLevel, txt_budget;
	private Button btn_submit, btn_back;

	// name and phone are only filled in by checkValue(), so they are current only after a submit
	// attempt. business_Id comes from the launching intent's "Id" extra and becomes the business
	// member on the DTO.
	private String name, phone, business_Id;
	// These default to empty strings so that setCustomerData() can run TextUtils.isEmpty checks on
	// them without null guards. time and return_time hold the full formatted timestamp, while the
	// matching TextViews show only the date part.
	private String customer_type = "", time = "", carType = "", return_time = "",
			buytime = "";

	// remark, audioId and audioUrl come back from the remark screen and are sent back to it when
	// it is reopened. area, comeType and budget hold the labels or ids picked in the pickers and
	// dialogs.
	private String remark = "", audioId = "", audioUrl = "", area = "",
			comeType = "", budget = "", address = "";

	// Request codes passed to startActivityForResult. onActivityResult tells the returning pickers
	// apart by these values.
	private int request_remark = 1, request_select_address = 2,
			request_select_car = 3, request_car_level = 4;
	// Message what codes for the handler. Only response_create_customer is handled there.
	private final int response_create_customer = 1,
			response_getcustomer_type = 2, request_levellist_response = 3;

	// pinpai, chexi and chexing are read from a picker result. vehtype is copied from the intent's
	// "type" extra straight into the DTO.
	private String chexi, chexing, pinpai, vehtype;
	// Server ids of the chosen options. jbclxl, jbfdj and jbzj come from multi-choice dialogs and
	// hold comma-joined ids. jbryzl and jbjssxs come from single-choice dialogs and hold one id
	// each. All stay null until their dialog is confirmed.
	private String jbclxl, jbfdj, jbzj, jbryzl, jbjssxs;

	/** 省份id */
	private String area_id;

	// Option caches, filled on first use by the matching show method. An empty list means "not
	// loaded yet", so the next tap fetches the list again.
	private ArrayList<ParId> list_customer;
	private ArrayList<VehicleBrand> list_brand;

	private ArrayList<ParId> list_budget;
	private ArrayList<ParId> list_cometype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_customer_jb);

		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == request_remark && resultCode == RESULT_OK) {
			if (data != null) {
				remark = data.getStringExtra("remark");
				audioId = data.getStringExtra("audioId");
				audioUrl = data.getStringExtra("audioUrl");

				// The remark text is shown when it is non-empty or when there is no audio id. Only
				// when the text is empty and an audio id exists is the "语音备注" hint set instead.
				if (!TextUtils.isEmpty(remark)
						|| TextUtils.isEmpty(audioId)) {
					txt_remark.setText(remark);
				} else
					txt_remark.setHint("语音备注");
			}
		} else if (requestCode == request_select_address
				&& RESULT_OK == resultCode) {
			if (data != null) {
				// The province picker returns a display path and an id under keys taken from
				// string resources. The path becomes the DTO's qyfullname and the id its qy.
				area = data
						.getStringExtra(getString(R.string.intent_key_path));
				txt_area.setText(area);
				area_id = data
						.getStringExtra(getString(R.string.intent_key_id));
			}
		} else if (requestCode == request_select_car && RESULT_OK == resultCode) {
			if (data != null) {
				String carname = data
						.getStringExtra(getString(R.string.intent_key_car_fullname));
				txt_cartype.setText(carname);

				pinpai = data
						.getStringExtra(getString(R.string.intent_key_car_type_id));
				chexi = data
						.getStringExtra(getString(R.string.intent_key_car_cx_id));
				chexing = data
						.getStringExtra(getString(R.string.intent_key_car_style_id));

			}
		} else if (requestCode == request_car_level && RESULT_OK == resultCode) {
			if (data != null) {
				String carname = data
						.getStringExtra(getString(R.string.intent_key_car_fullname));
				txt_cartype.setText(carname);
				carType = data
						.getStringExtra(getString(R.string.intent_key_code));
			}
		}
		// The superclass is called after local handling so that attached fragments still receive
		// their results.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// Reads the two launch extras, creates the option caches, binds the views and registers this
	// activity as the click listener for every tappable field.
	private void init() {
		business_Id = getIntent().getStringExtra("Id");
		vehtype = getIntent().getStringExtra("type");

		list_customer = new ArrayList<>();
		list_brand = new ArrayList<>();
		list_budget = new ArrayList<>();
		list_cometype = new ArrayList<>();

		txt_customer_type = (TextView) findViewById(R.id.edit_customertype);
		txt_remark = (TextView) findViewById(R.id.edit_remark);
		txt_return_time = (TextView) findViewById(R.id.edit_return_time);
		txt_time = (TextView) findViewById(R.id.txt_time);
		txt_area = (TextView) findViewById(R.id.txt_area);
		txt_carEngine = (TextView) findViewById(R.id.txt_carEngine);
		txt_carWheelbase = (TextView) findViewById(R.id.txt_carWheelbase);
		txt_carSeries = (TextView) findViewById(R.id.txt_carSeries);
		txt_carFuelType = (TextView) findViewById(R.id.txt_carFuelType);
		txt_carCabForm = (TextView) findViewById(R.id.txt_carCabForm);
		txt_cartype = (TextView) findViewById(R.id.txt_cartype);
		txt_cometype = (TextView) findViewById(R.id.edit_cometype);
		txt_comeLevel = (TextView) findViewById(R.id.edit_comeLevel);
		edit_address = (EditText) findViewById(R.id.edit_address);
		txt_budget = (TextView) findViewById(R.id.edit_budget);
		edit_name = (EditText) findViewById(R.id.edit_name);
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_back = (Button) findViewById(R.id.title_bar_back_button100);
		// The back button doubles as the title bar, so its text is the screen title.
		btn_back.setText("金杯商用车客户登记表");

		txt_customer_type.setOnClickListener(this);
		txt_remark.setOnClickListener(this);
		txt_return_time.setOnClickListener(this);
		txt_time.setOnClickListener(this);
		txt_area.setOnClickListener(this);
		txt_cartype.setOnClickListener(this);
		txt_carEngine.setOnClickListener(this);
		txt_carWheelbase.setOnClickListener(this);
		txt_carSeries.setOnClickListener(this);
		txt_carFuelType.setOnClickListener(this);
		txt_carCabForm.setOnClickListener(this);
		txt_budget.setOnClickListener(this);
		txt_cometype.setOnClickListener(this);
		txt_comeLevel.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			if (checkValue()) {
				// Address is read only after validation passes. It is optional and is not checked
				// by checkValue().
				address = edit_address.getText().toString().trim();
				createCustomer();
			}
			break;
		case R.id.txt_area:
			startActivityForResult(
					new Intent().setClass(this, SelectProvinceActivity.class),
					request_select_address);
			break;
		case R.id.txt_cartype:
			// The vehicle-type code is passed under "type" so that the model picker lists only
			// models of this category.
			Bundle bundle = new Bundle();
			bundle.putString("type", Constants.VehicleType.XC_JBSYC.getCode());
			IntentUtil.gotoActivityForResult(this, SelectSycTypeActivity.class,
					bundle, request_car_level);
			break;
		case R.id.edit_customertype:
			showVisitType();
			break;
		case R.id.edit_cometype:
			showComeType();
			break;
		case R.id.edit_comeLevel:
			showComeLevel();
			break;
		case R.id.edit_budget:
			showBudget();
			break;
		case R.id.txt_time:
			DialogUtil.showDateTimeDialog(CreateCustomerJBActivity.this,
					new CaldroidListener() {

						@Override
						public void onSelectDate(Date date, View view) {
							DialogUtil.dismissCaldroidDialog();
							// The pattern puts a literal T between the date and the time, which
							// the next statement relies on to cut out the date.
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
							time = sdf.format(date);
							// Everything before the last "T" is the yyyy-MM-dd part, so the field
							// shows only the date. checkValue() then compares these zero-padded
							// strings as text.
							txt_time.setText(time.substring(0,
									time.lastIndexOf("T")));
						}
					});

			break;
		case R.id.edit_return_time:
			DialogUtil.showDateTimeDialog(CreateCustomerJBActivity.this,
					new CaldroidListener() {

						@Override
						public void onSelectDate(Date date, View view) {
							DialogUtil.dismissCaldroidDialog();
							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
							return_time = sdf.format(date);
							txt_return_time.setText(return_time.substring(0,
									return_time.lastIndexOf("T")));
						}
					});
			break;
		case R.id.edit_remark:
			Intent intent = new Intent(CreateCustomerJBActivity.this,
					ActivityRemark.class);
			// The current remark and audio are handed to the editor, so reopening it edits the
			// existing note instead of starting empty.
			if (!TextUtils.isEmpty(remark))
				intent.putExtra("remark", remark);
			if (!TextUtils.isEmpty(audioId)) {
				intent.putExtra("audioId", audioId);
				intent.putExtra("audioUrl", audioUrl);
			}

			startActivityForResult(intent, request_remark);
			break;
		case R.id.txt_carWheelbase:
			showCheckDialogWheelbase();
			break;
		case R.id.txt_carSeries:
			showCheckDialogSeries();
			break;
		case R.id.txt_carFuelType:
			showCheckDialogFuelType();
			break;
		case R.id.txt_carCabForm:
			showCheckDialogCabForm();
			break;
		case R.id.txt_carEngine:
			showCheckDialogEngine();
			break;
		case R.id.title_bar_back_button100:
			finish();
			break;
		}
	}

	// The data lists hold the dialog options. The checked lists hold the names chosen last time
	// and are passed back to the multi-choice dialogs to preselect them. The four TextViews below
	// are bound in init().
	private ArrayList<ParId> dataComeLevel = new ArrayList<ParId>();
	private ArrayList<ParId> dataEngine = new ArrayList<ParId>();
	private ArrayList<String> checkedEngine = new ArrayList<String>();
	private ArrayList<ParId> dataWheelbase = new ArrayList<ParId>();
	private ArrayList<String> checkedWheelbase = new ArrayList<String>();
	private ArrayList<VehicleSycTypeDto> dataSeries = new ArrayList<VehicleSycTypeDto>();
	private ArrayList<String> checkedSeries = new ArrayList<String>();
	private ArrayList<ParId> dataFuelType = new ArrayList<ParId>();
	private ArrayList<ParId> dataCabForm = new ArrayList<ParId>();
	private TextView txt_carWheelbase;
	private TextView txt_carSeries;
	private TextView txt_carFuelType;
	private TextView txt_carCabForm;

	// Multi-choice engine dialog. When options are cached it builds the name array and shows the
	// dialog. Otherwise it fetches them with the JB_FDJ code and level, then calls itself again to
	// show the dialog.
	private void showCheckDialogEngine() {
		if (dataEngine.size() > 0) {
			String[] mValue = new String[dataEngine.size()];
			for (int i = 0; i < dataEngine.size(); i++) {
				mValue[i] = dataEngine.get(i).getName();
			}
			// The false flag together with the checked-names array selects multi-choice mode, so
			// confirmation arrives in onClickRightBtn(Integer[]).
			View dialogView = new CheckDialogView().getDialogView(
					CreateCustomerJBActivity.this, "请选择发动机", mValue,
					checkedEngine.toArray(new String[checkedEngine.size()]),
					false, new DialogListener() {

						@Override
						public void onClickRightBtn(Integer[] postions) {
							DialogUtil.dissmissDialog();
							// Both the checked names and jbfdj are rebuilt from scratch on every
							// confirm, so unticking an option removes it. An empty positions array
							// leaves jbfdj as "" and the label blank.
							checkedEngine.clear();
							jbfdj = "";
							for (int i = 0; i < dataEngine.size(); i++) {
								if (isChecked(i, postions)) {
									checkedEngine.add(dataEngine.get(i)
											.getName());

									// A comma goes before every id except the first. For example,
									// ticking positions 0 and 2 with ids 7 and 9 gives "7" and
									// then "7,9".
									if (checkedEngine.size() != 1) {
										jbfdj += ",";
									}
									jbfdj += dataEngine.get(i).getIdString();
								}
							}
							// The list's toString gives "[X, Y]". Stripping the brackets shows "X,
							// Y" in the label.
							txt_carEngine.setText(checkedEngine.toString()
									.replace("[", "").replace("]", ""));
						}

						@Override
						public void onClickRightBtn(int postion) {

						}

						@Override
						public void onClear() {

						}
					});
			DialogUtil.showDialog(CreateCustomerJBActivity.this, dialogView);
		} else {
			// A progress dialog blocks the form while the list loads. Both callbacks dismiss it.
			DialogUtil.showProgress(CreateCustomerJBActivity.this);
			new CYHttpHelper().getBaseCustomerInfo(
					DLBM.JB_FDJ.getCode(), DLBM.JB_FDJ.getLevel(),
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							dataEngine.clear();
							dataEngine.addAll(new CYHttpUtil()
									.parseGcys(new String(responseBody)));
							if (dataEngine.size() > 0) {
								// The list was just filled, so this recursive call takes the
								// cached branch and shows the dialog. An empty parse result ends
								// in the error toast instead, so there is no endless loop.
								showCheckDialogEngine();
							} else {
								ToastUtil.showToast(
										CreateCustomerJBActivity.this,
										"获取发动机失败，请重新获取");
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ToastUtil.showToast(CreateCustomerJBActivity.this,
									"获取发动机失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	// Same cache-or-fetch flow as the engine dialog, using the JB_ZJ code. The confirmed ids go to
	// jbzj and the names to checkedWheelbase.
	private void showCheckDialogWheelbase() {
		if (dataWheelbase.size() > 0) {
			String[] mValue = new String[dataWheelbase.size()];
			for (int i = 0; i < dataWheelbase.size(); i++) {
				mValue[i] = dataWheelbase.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(
					CreateCustomerJBActivity.this, "请选择" + DLBM.JB_ZJ.getName(),
					mValue, checkedWheelbase
							.toArray(new String[checkedWheelbase.size()]),
					false, new DialogListener() {

						@Override
						public void onClickRightBtn(Integer[] postions) {
							DialogUtil.dissmissDialog();
							checkedWheelbase.clear();
							jbzj = "";
							for (int i = 0; i < dataWheelbase.size(); i++) {
								if (isChecked(i, postions)) {
									checkedWheelbase.add(dataWheelbase.get(i)
											.getName());
									if (checkedWheelbase.size() != 1) {
										jbzj += ",";
									}
									jbzj += dataWheelbase.get(i).getIdString();
								}
							}
							txt_carWheelbase.setText(checkedWheelbase
									.toString().replace("[", "")
									.replace("]", ""));
						}

						@Override
						public void onClickRightBtn(int postion) {

						}

						@Override
						public void onClear() {

						}
					});
			DialogUtil.showDialog(CreateCustomerJBActivity.this, dialogView);
		} else {
			DialogUtil.showProgress(CreateCustomerJBActivity.this);
			new CYHttpHelper().getBaseCustomerInfo(
					DLBM.JB_ZJ.getCode(), DLBM.JB_ZJ.getLevel(),
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							dataWheelbase.clear();
							dataWheelbase.addAll(new CYHttpUtil()
									.parseGcys(new String(responseBody)));
							if (dataWheelbase.size() > 0) {
								showCheckDialogWheelbase();
							} else {
								ToastUtil
										.showToast(CreateCustomerJBActivity.this,
												"获取" + DLBM.JB_ZJ.getName()
														+ "失败，请重新获取");
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ToastUtil.showToast(CreateCustomerJBActivity.this,
									"获取" + DLBM.JB_ZJ.getName() + "失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	// Single-choice fuel-type dialog. The true flag selects single mode, so only
	// onClickRightBtn(int) does anything, storing the label and a single id in jbryzl.
	private void showCheckDialogFuelType() {
		if (dataFuelType.size() > 0) {
			final String[] mValue = new String[dataFuelType.size()];
			for (int i = 0; i < dataFuelType.size(); i++) {
				mValue[i] = dataFuelType.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(
					CreateCustomerJBActivity.this,
					"请选择" + DLBM.JB_RYZL.getName(), mValue, true,
					new DialogListener() {

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_carFuelType.setText(mValue[postion]);
							// The position indexes both mValue and dataFuelType, which line up
							// because mValue was built from the same list in the same order.
							jbryzl = dataFuelType.get(postion).getIdString();

						}

						@Override
						public void onClear() {

						}
					});

			DialogUtil.showDialog(CreateCustomerJBActivity.this, dialogView);
		} else {
			DialogUtil.showProgress(CreateCustomerJBActivity.this);
			new CYHttpHelper().getBaseCustomerInfo(
					DLBM.JB_RYZL.getCode(), DLBM.JB_RYZL.getLevel(),
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							dataFuelType.clear();
							dataFuelType.addAll(new CYHttpUtil()
									.parseGcys(new String(responseBody)));
							if (dataFuelType.size() > 0) {
								showCheckDialogFuelType();
							} else {
								ToastUtil.showToast(
										CreateCustomerJBActivity.this, "获取"
												+ DLBM.JB_RYZL.getName()
												+ "失败，请重新获取");
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ToastUtil.showToast(CreateCustomerJBActivity.this,
									"获取" + DLBM.JB_RYZL.getName() + "失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	// Series options come from a tree lookup by a fixed parent key rather than by a category code.
	// They are parsed as VehicleSycTypeDto, so labels use getTreeName() and ids use getId().
	private void showCheckDialogSeries() {
		if (dataSeries.size() > 0) {
			String[] mValue = new String[dataSeries.size()];
			for (int i = 0; i < dataSeries.size(); i++) {
				mValue[i] = dataSeries.get(i).getTreeName();
			}
			View dialogView = new CheckDialogView().getDialogView(
					CreateCustomerJBActivity.this, "请选择车辆系列", mValue,
					checkedSeries.toArray(new String[checkedSeries.size()]),
					false, new DialogListener() {

						@Override
						public void onClickRightBtn(Integer[] postions) {
							DialogUtil.dissmissDialog();
							checkedSeries.clear();
							jbclxl = "";
							for (int i = 0; i < dataSeries.size(); i++) {
								if (isChecked(i, postions)) {
									checkedSeries.add(dataSeries.get(i)
											.getTreeName());
									if (checkedSeries.size() != 1) {
										jbclxl += ",";
									}
									jbclxl += dataSeries.get(i).getId();
								}
							}
							txt_carSeries.setText(checkedSeries.toString()
									.replace("[", "").replace("]", ""));
						}

						@Override
						public void onClickRightBtn(int postion) {

						}

						@Override
						public void onClear() {

						}
					});

			DialogUtil.showDialog(CreateCustomerJBActivity.this, dialogView);
		} else {
			DialogUtil.showProgress(CreateCustomerJBActivity.this);
			// The fixed key picks the parent node whose children are listed. It is passed as-is to
			// CYHttpHelper.findByParentBh.
			new CYHttpHelper().findByParentBh("shenyang_jinbei",
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							dataSeries.clear();
							dataSeries.addAll(new CYHttpUtil()
									.parseVehicleSycTypeDto(new String(
											responseBody)));
							if (dataSeries.size() > 0) {
								showCheckDialogSeries();
							} else {
								ToastUtil.showToast(
										CreateCustomerJBActivity.this,
										"获取车辆系列失败，请重新获取");
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ToastUtil.showToast(CreateCustomerJBActivity.this,
									"获取车辆系列失败，请重新获取");
							DialogUtil.dismissProgress();
						}

					});

		}
	}

	// Single-choice cab-form dialog using the JB_JSSXS code. The choice is stored in jbjssxs and
	// shown in txt_carCabForm.
	private void showCheckDialogCabForm() {
		if (dataCabForm.size() > 0) {
			final String[] mValue = new String[dataCabForm.size()];
			for (int i = 0; i < dataCabForm.size(); i++) {
				mValue[i] = dataCabForm.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(
					CreateCustomerJBActivity.this,
					"请选择" + DLBM.JB_JSSXS.getName(), mValue, true,
					new DialogListener() {

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_carCabForm.setText(mValue[postion]);
							jbjssxs = dataCabForm.get(postion).getIdString();
						}

						@Override
						public void onClear() {

						}
					});
			DialogUtil.showDialog(CreateCustomerJBActivity.this, dialogView);
		} else {
			DialogUtil.showProgress(CreateCustomerJBActivity.this);
			new CYHttpHelper().getBaseCustomerInfo(
					DLBM.JB_JSSXS.getCode(), DLBM.JB_JSSXS.getLevel(),
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							dataCabForm.clear();
							dataCabForm.addAll(new CYHttpUtil()
									.parseGcys(new String(responseBody)));
							if (dataCabForm.size() > 0) {
								showCheckDialogCabForm();
							} else {
								ToastUtil.showToast(
										CreateCustomerJBActivity.this, "获取"
												+ DLBM.JB_JSSXS.getName()
												+ "失败，请重新获取");
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ToastUtil.showToast(CreateCustomerJBActivity.this,
									"获取" + DLBM.JB_JSSXS.getName() + "失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	// Customer-level dialog. Unlike the other dialogs, the chosen id is stored as the TextView's
	// tag, not in a field. setCustomerData() reads that tag, and checkValue() requires the label
	// text.
	private void showComeLevel() {
		if (dataComeLevel.size() > 0) {
			final String[] mVehicleTypeValue = new String[dataComeLevel.size()];
			for (int i = 0; i < dataComeLevel.size(); i++) {
				mVehicleTypeValue[i] = dataComeLevel.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(
					CreateCustomerJBActivity.this, "请选择客户级别",
					mVehicleTypeValue, true, new DialogListener() {

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_comeLevel.setText(mVehicleTypeValue[postion]);
							txt_comeLevel.setTag(dataComeLevel.get(postion)
									.getIdString());
						}

						@Override
						public void onClear() {

						}
					});

			// Shows the dialog's explanatory line, which spells out what the H, A, B and C levels
			// mean in purchase timing.
			TextView tvRemark = (TextView) dialogView
					.findViewById(R.id.tvRemark);
			tvRemark.setVisibility(View.VISIBLE);
			tvRemark.setText("说明： H类为3天内购车；A类为4-7天购车；B类为8-15天内购车；C类为15天以上购车；");

			DialogUtil.showDialog(CreateCustomerJBActivity.this, dialogView);
		} else {
			DialogUtil.showProgress(CreateCustomerJBActivity.this);
			// This list is fetched by a string key alone, without a level argument.
			new CYHttpHelper().getBaseCustomerInfo("baseKHJB",
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							dataComeLevel.clear();
							dataComeLevel.addAll(new CYHttpUtil()
									.parseGcys(new String(responseBody)));
							if (dataComeLevel.size() > 0) {
								showComeLevel();
							} else {
								ToastUtil.showToast(
										CreateCustomerJBActivity.this,
										"获取客户级别失败，请重新获取");
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ToastUtil.showToast(CreateCustomerJBActivity.this,
									"获取客户级别失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	// Single-choice visit-channel dialog, loaded with the "businessLDQD" key. The chosen id
	// becomes comeType, which is sent as ldqd.
	private void showComeType() {
		if (list_cometype.size() > 0) {
			final String[] arrayGcys = new String[list_cometype.size()];
			for (int i = 0; i < list_cometype.size(); i++)
				arrayGcys[i] = list_cometype.get(i).getName();

			View dialogView = new CheckDialogView().getDialogView(
					CreateCustomerJBActivity.this, "选择来店渠道", arrayGcys, true,
					new DialogListener() {

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_cometype.setText(arrayGcys[postion]);
							comeType = list_cometype.get(postion).getIdString();
						}

						@Override
						public void onClear() {
						}
					});
			DialogUtil.showDialog(CreateCustomerJBActivity.this, dialogView);

		} else {
			DialogUtil.showProgress(CreateCustomerJBActivity.this);
			new CYHttpHelper().getBaseCustomerInfo("businessLDQD",
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							list_cometype.clear();
							list_cometype.addAll(new CYHttpUtil()
									.parseGcys(new String(responseBody)));
							if (list_cometype.size() > 0) {
								showComeType();
							} else {
								ToastUtil.showToast(
										CreateCustomerJBActivity.this,
										"获取来店渠道失败，请重新获取");
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(CreateCustomerJBActivity.this,
									"获取来店渠道失败，请重新获取");
						}
					});
		}
	}

	// Single-choice budget dialog using the JB_GCYS code. The chosen id becomes budget, which is
	// sent as gcys.
	private void showBudget() {
		if (list_budget.size() > 0) {
			final String[] arrayGcys = new String[list_budget.size()];
			for (int i = 0; i < list_budget.size(); i++)
				arrayGcys[i] = list_budget.get(i).getName();

			View dialogView = new CheckDialogView().getDialogView(
					CreateCustomerJBActivity.this,
					"选择" + DLBM.JB_GCYS.getName(), arrayGcys, true,
					new DialogListener() {

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_budget.setText(arrayGcys[postion]);
							budget = list_budget.get(postion).getIdString();
						}

						@Override
						public void onClear() {

						}
					});

			DialogUtil.showDialog(CreateCustomerJBActivity.this, dialogView);
		} else {
			DialogUtil.showProgress(CreateCustomerJBActivity.this);
			new CYHttpHelper().getBaseCustomerInfo(
					DLBM.JB_GCYS.getCode(), DLBM.JB_GCYS.getLevel(),
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							list_budget.clear();
							list_budget.addAll(new CYHttpUtil()
									.parseGcys(new String(responseBody)));
							if (list_budget.size() > 0) {
								showBudget();
							} else {
								ToastUtil.showToast(
										CreateCustomerJBActivity.this, "获取"
												+ DLBM.JB_GCYS.getName()
												+ "失败，请重新获取");
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(CreateCustomerJBActivity.this,
									"获取" + DLBM.JB_GCYS.getName() + "失败，请重新获取");
						}
					});
		}
	}

	// Single-choice visit-type dialog using the JB_LFLX code. The chosen id is stored in
	// customer_type, which is sent as lx.
	private void showVisitType() {
		if (list_customer.size() > 0) {
			final String[] customerName = new String[list_customer.size()];
			for (int i = 0; i < list_customer.size(); i++)
				customerName[i] = list_customer.get(i).getName();

			View dialogView = new CheckDialogView().getDialogView(
					CreateCustomerJBActivity.this,
					"请选择" + DLBM.JB_LFLX.getName(), customerName, true,
					new DialogListener() {

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_customer_type.setText(customerName[postion]);
							customer_type = list_customer.get(postion)
									.getIdString();
						}

						@Override
						public void onClear() {

						}
					});

			DialogUtil.showDialog(CreateCustomerJBActivity.this, dialogView);
		} else {
			DialogUtil.showProgress(CreateCustomerJBActivity.this);
			new CYHttpHelper().getBaseCustomerInfo(
					DLBM.JB_LFLX.getCode(), DLBM.JB_LFLX.getLevel(),
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							list_customer.clear();
							list_customer.addAll(new CYHttpUtil()
									.parseGcys(new String(responseBody)));
							if (list_customer.size() > 0) {
								showVisitType();
							} else {
								ToastUtil.showToast(
										CreateCustomerJBActivity.this, "获取"
												+ DLBM.JB_LFLX.getName()
												+ "失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ToastUtil.showToast(CreateCustomerJBActivity.this,
									"获取" + DLBM.JB_LFLX.getName() + "失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	// Checks the required fields in a fixed order and toasts only the first failure, returning
	// true only when all checks pass. It also sets name and phone, which setCustomerData() reads
	// later.
	private boolean checkValue() {
		boolean isRight = false;
		name = edit_name.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showToast(this, "请输入来访客户姓名");
		} else if (!PatternUtil.isChineseChar(name)) {
			ToastUtil.showToast(this, "请输入来访客户的中文名");
		} else {
			phone = edit_phone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.showToast(this, "请输入来访客户电话");
			} else if (TextUtils.isEmpty(txt_comeLevel.getText().toString())) {
				ToastUtil.showToast(this, "请选择客户级别");
			} else if (TextUtils.isEmpty(txt_time.getText().toString())) {
				ToastUtil.showToast(this, "请选择初次来访时间");
			} else if (TextUtils.isEmpty(txt_return_time.getText()
					.toString())) {
				ToastUtil.showToast(this, "请选择下次回访时间");
			} else if (txt_time.getText()
					.toString()
					.compareTo(txt_return_time.getText().toString()) == 0) {
				ToastUtil.showToast(this, "下次回访时间不能和初次来访时间相同");
			} else if (txt_time.getText()
					.toString()
					.compareTo(txt_return_time.getText().toString()) > 0) {
				ToastUtil.showToast(this, "下次回访时间不能早于初次来访时间");
			} else {
				isRight = true;
			}
		}
		return isRight;
	}

	// The request runs on a thread handed to DialogUtil.showProgress, keeping network work off the
	// UI thread. The result is posted back through the handler, which dismisses the progress
	// dialog.
	private void createCustomer() {
		DialogUtil.showProgress(CreateCustomerJBActivity.this, new Thread(
				new Runnable() {

					@Override
					public void run() {
						HttpRequest request = new HttpRequest();
						// setCustomerData() runs on the worker thread and only reads fields that
						// were set on the UI thread before submit. The request's return value
						// travels as the message object, which the handler casts to ResponseBean.
						HandlerUtil
								.sendMessage(
										handler,
										response_create_customer,
										request.CreateCustomer(setCustomerData()));
					}
				}));
	}

	// Copies the form state into a new CustomerDto. Optional values are guarded so that blank
	// input sends nothing instead of failing: the level tag is skipped when null, and the
	// attachment and date conversions are skipped when empty.
	private CustomerDto setCustomerData() {
		CustomerDto dto = new CustomerDto();
		dto.setCustomerName(name);
		dto.setPhone(phone);
		dto.setQyfullname(area);
		dto.setQy(area_id);
		dto.setAddress(address);
		dto.setLx(customer_type);
		// The tag is null until a level is confirmed in showComeLevel(). checkValue() requires the
		// level label, so on submit the tag is normally set.
		if (txt_comeLevel.getTag() != null)
			dto.setCustomerLevel(txt_comeLevel.getTag().toString().trim());
		// The voice note is attached by its id as a one-item list, and only when an audio id
		// exists.
		if (!TextUtils.isEmpty(audioId)) {
			List<String> fjList = new ArrayList<String>();
			fjList.add(audioId);
			dto.setFj(fjList);
		}

		// The full timestamp (not the shortened label) is converted by DateUtils.getDatepattern.
		// The same applies to the return-visit time below.
		if (!TextUtils.isEmpty(time))
			dto.setLfsj(DateUtils.getDatepattern(time));
		dto.setGcys(budget);
		dto.setLdqd(comeType);
		dto.setVehStyle(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode());
		dto.setBz(remark);
		if (!TextUtils.isEmpty(return_time))
			dto.setXshfsj(DateUtils.getDatepattern(return_time));
		dto.setVehType(vehtype);
		dto.setDatasource("android");
		dto.setCustomerType(Customer.CUSTOMER_TYPE_BUY);
		dto.setYjgcsj(buytime);
		dto.setSycpinpai(pinpai);
		dto.setSycmbcx(carType);
		dto.setJbfdj(jbfdj);
		dto.setJbzj(jbzj);
		dto.setJbclxl(jbclxl);
		dto.setJbryzl(jbryzl);
		dto.setJbjssxs(jbjssxs);

		// The submitting member is the logged-in user from CYSharedUtil, while the business member
		// is the id passed in when the screen was opened.
		MemberDto memberDto = new MemberDto();
		memberDto.setId(CYSharedUtil.getLoginIdInfo().getId());
		dto.setMember(memberDto);

		MemberDto businessDto = new MemberDto();
		businessDto.setId(business_Id);
		dto.setBusinessMember(businessDto);

		return dto;
	}

	// Linear search for index i among the confirmed positions, used to rebuild the multi-choice
	// selections. Each element is unboxed for the comparison.
	private boolean isChecked(int i, Integer[] postions) {
		boolean ischecked = false;
		for (int j = 0; j < postions.length; j++) {
			if (i == postions[j]) {
				ischecked = true;
				break;
			}
		}
		return ischecked;
	}

	// Created during construction on the UI thread, so it is bound to the main looper and its
	// handleMessage runs on the UI thread, where showing toasts and calling finish() is allowed.
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case response_create_customer:
				DialogUtil.dismissProgress();
				ResponseBean bean = (ResponseBean) msg.obj;
				// Status "0" means success: the caller gets RESULT_OK and the screen closes. Any
				// other status shows the server's info text and keeps the form open for another
				// try.
				if (bean.getStatus().equals("0")) {
					ToastUtil.showToast(CreateCustomerJBActivity.this,
							"客户登记表创建成功！");
					setResult(RESULT_OK);
					finish();
				} else
					ToastUtil.showToast(CreateCustomerJBActivity.this,
							bean.getInfo());
				break;
			}
		}
	};
	
}
