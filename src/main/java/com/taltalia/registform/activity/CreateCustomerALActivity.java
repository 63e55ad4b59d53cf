/*
 * Collects a commercial-vehicle customer registration form and submits it to the server. Tapping a
 * field either opens a picker activity, whose result comes back through onActivityResult, or opens
 * a choice dialog. The dialog's options are fetched once over HTTP, cached in a list field, and
 * shown by the same method calling itself after the fetch. Each choice is kept twice: the label in
 * its TextView and the id in a String field or, for customer level, in the view's tag. Submit runs
 * checkValue, then createCustomer, which builds a CustomerDto from those fields off the main
 * thread and posts the server's ResponseBean to handler; handler closes the screen with RESULT_OK
 * when the status is "0".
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
import com.roomorama.caldroid.CaldroidListener;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.vehicle.site.newCar.remote.dto.VehicleSycTypeDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 创建客户登记表
 */
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class CreateCustomerALActivity extends FragmentActivity implements View.OnClickListener {
	// Free-text inputs. checkValue reads name and phone into fields, while onClick reads the
	// address only just before submitting.
	private EditText edit_name, edit_phone, edit_address;
	// Labels that show the current choice and open its picker when tapped. Their text is what the
	// user sees, while the ids sent to the server are held in the String fields.
	private TextView txt_area, txt_time, txt_return_time, txt_comeLevel, txt_carWheelbase, txt_carSeries, txt_carFuelType, txt_carCabForm, txt_customer_type,
			txt_budget, txt_cartype, txt_cometype, txt_remark;
	private Button btn_back, btn_submit;

	// 传递参数
	private String name, phone, customer_type = "", time = "", carType = "", return_time = "", buytime = "", remark = "", audioId = "", audioUrl = "", area = "";
	// Values sent by setCustomerData. comeType and budget start as "" and stay empty until chosen;
	// the others start null. business_Id and vehtype are copied in init from the launching
	// intent's "Id" and "type" extras.
	private String area_id, pinpai, chexi, chexing, comeType = "", budget = "",business_Id,vehtype;
	// 奥铃专用
	private String alcpx, jbclxl, jbryzl, jbjssxs, address = "";
	// Option caches for the visit-type, arrival-channel and budget dialogs, created in init. An
	// empty list means the options have not been fetched yet, so the show method fetches them
	// instead of opening a dialog.
	private ArrayList<ParId> list_customer, list_cometype, list_budget;

	// Request codes for startActivityForResult, matched in onActivityResult. They only need to
	// differ from each other, not from the handler message codes below.
	private int request_remark = 1, request_select_address = 2;
	private int request_select_car = 3;
	// Message what codes for handler; createCustomer posts the server reply under
	// response_create_customer, the case handler acts on.
	private final int response_create_customer = 1, response_getcustomer_type = 2;
	// 车辆级别
	private int request_car_level = 4;
	// 客户级别
	private ArrayList<ParId> dataComeLevel = new ArrayList<>();
	private final int request_levellist_response = 3;
	
	// Lazily loaded options for the multi-select field whose chosen ids are joined into alcpx.
	private ArrayList<ParId> dataWheelbase = new ArrayList<>();
	// Names of the currently ticked wheelbase options. They are passed back into the dialog so
	// earlier ticks show as selected, and they are rebuilt together with alcpx on every confirm.
	private ArrayList<String> checkedWheelbase = new ArrayList<>();
	
	// Vehicle series options. Each is shown by its tree name and sent by its id in jbclxl.
	private ArrayList<VehicleSycTypeDto> dataSeries = new ArrayList<>();
	// Names of the ticked series, preselected when the series dialog is reopened.
	private ArrayList<String> checkedSeries = new ArrayList<>();

	// Lazily loaded single-choice options; the picked id is stored in jbryzl.
	private ArrayList<ParId> dataFuelType = new ArrayList<>();

	// Lazily loaded single-choice options; the picked id is stored in jbjssxs.
	private ArrayList<ParId> dataCabForm = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_customer_al);
		// init must run after setContentView, because it looks up views that belong to this
		// layout.
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch matches the request code used when its picker was started. Cancelled results
		// and null data are ignored, so the previous choice stays.
		if (requestCode == request_remark && resultCode == RESULT_OK) {
			if (data != null) {
				remark = data.getStringExtra("remark");
				audioId = data.getStringExtra("audioId");
				audioUrl = data.getStringExtra("audioUrl");
				// A voice-only remark has no text to show, so the hint marks that one exists.
				// audioId still goes to the server as an attachment in setCustomerData.
				if (TextUtils.isEmpty(remark) && !TextUtils.isEmpty(audioId)) {
					txt_remark.setHint("语音备注");
				} else {
					txt_remark.setText(remark);
				}
			}
		} else if (requestCode == request_select_address && RESULT_OK == resultCode) {
			if (data != null) {
				// The province picker returns a display path and an id. Both are sent, as
				// qyfullname and qy.
				area = data.getStringExtra(this.getString(R.string.intent_key_path));
				txt_area.setText(area);
				area_id = data.getStringExtra(this.getString(R.string.intent_key_id));
			}
		} else if (requestCode == request_select_car && RESULT_OK == resultCode) {
			if (data != null) {
				String carname = data.getStringExtra(CreateCustomerALActivity.this.getString(R.string.intent_key_car_fullname));
				txt_cartype.setText(carname);
				pinpai = data.getStringExtra(this.getString(R.string.intent_key_car_type_id));
				chexi = data.getStringExtra(this.getString(R.string.intent_key_car_cx_id));
				chexing = data.getStringExtra(this.getString(R.string.intent_key_car_style_id));
			}
		}else if (requestCode==request_car_level && RESULT_OK == resultCode) {
			if (data!=null) {
				txt_cartype.setText(data.getStringExtra(this.getString(R.string.intent_key_car_fullname)));
				carType = data.getStringExtra(this.getString(R.string.intent_key_code));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void init() {
		// Either extra may be absent, which leaves the field null; both are passed through as the
		// business member id and vehType.
		business_Id = this.getIntent().getStringExtra("Id");
		vehtype = this.getIntent().getStringExtra("type");
		list_customer = new ArrayList<ParId>();
		list_budget = new ArrayList<ParId>();
		list_cometype = new ArrayList<ParId>();

		txt_customer_type = (TextView) findViewById(R.id.edit_customertype);
		txt_remark = (TextView) findViewById(R.id.edit_remark);
		txt_return_time = (TextView) findViewById(R.id.edit_return_time);
		txt_time = (TextView) findViewById(R.id.txt_time);
		txt_area = (TextView) findViewById(R.id.txt_area);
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
		// The back button also carries the screen title.
		btn_back.setText("奥铃商用车客户登记表");

		txt_customer_type.setOnClickListener(this);
		txt_remark.setOnClickListener(this);
		txt_return_time.setOnClickListener(this);
		txt_time.setOnClickListener(this);
		txt_area.setOnClickListener(this);
		txt_cartype.setOnClickListener(this);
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
			// checkValue does not check the address, so it may be empty; it is read only after
			// validation passes.
			if (checkValue()) {
				address = edit_address.getText().toString().trim();
				createCustomer();
			}
			break;
		case R.id.txt_area:
			startActivityForResult(new Intent().setClass(CreateCustomerALActivity.this, SelectProvinceActivity.class),
					request_select_address);
			break;
		case R.id.txt_cartype:
			Bundle bundle=new Bundle();
			//创建奥铃车辆的车型
			bundle.putString("type", Constants.VehicleType.XC_ALSYC.getCode());
			IntentUtil.gotoActivityForResult(this, SelectSycTypeActivity.class, bundle, request_car_level);
			break;
		case R.id.edit_customertype:// 来访类型
			showVisitType();
			break;
		case R.id.edit_cometype:// 来店渠道
			showComeType();
			break;
		case R.id.edit_comeLevel:// 客户级别
			showComeLevel();
			break;
		case R.id.edit_budget:// 购车预算
			showBudget();
			break;
		case R.id.txt_time:// 来访时间
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {

				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					// Keeps the full timestamp with zone offset for the server. The label shows
					// only the text before "T", the yyyy-MM-dd date part, which checkValue later
					// compares.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

					time = sdf.format(date);
					txt_time.setText(time.substring(0, time.lastIndexOf("T")));
				}
			});
			break;
		case R.id.edit_return_time:// 下次回访时间
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					// Same format as the visit time, so the two date labels compare as strings in
					// checkValue.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

					return_time = sdf.format(date);
					txt_return_time.setText(return_time.substring(0, return_time.lastIndexOf("T")));
				}
			});
			break;
		case R.id.edit_remark:
			Intent intent = new Intent(CreateCustomerALActivity.this, ActivityRemark.class);
			// Existing remark text and audio are handed to the remark screen so it opens with
			// them; empty values are left out.
			if (!TextUtils.isEmpty(remark)) {
				intent.putExtra("remark", remark);
			}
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
		case R.id.title_bar_back_button100:
			this.finish();
			break;
		default:
			break;
		}
	}
	// Shows a multi-select dialog of the cached options when the cache is non-empty. Otherwise it
	// fetches the options and calls itself again once the list has entries; an empty or failed
	// fetch only shows a toast, so the next tap retries.
	private void showCheckDialogWheelbase() {
		if (dataWheelbase.size()>0) {
			String [] mValue=new String[dataWheelbase.size()];
			for (int i = 0; i < dataWheelbase.size(); i++) {
				mValue[i]=dataWheelbase.get(i).getName();
			}
			//多选
			CheckDialogView checkDialogView=new CheckDialogView();
			// With false and the current ticks passed in, the Integer[] callback is the one that
			// acts here; the single-position callback does nothing.
			View dialogView=checkDialogView.getDialogView(this, "请选择"+CustomerConstants.DLBM.AL_CPX.getName(), mValue, checkedWheelbase.toArray(new String[checkedWheelbase.size()]), false, new CheckDialogView.DialogListener() {
				
				@Override
				public void onClickRightBtn(int postion) {
				}
				
				@Override
				public void onClickRightBtn(Integer[] postions) {
					DialogUtil.dissmissDialog();
					// The selection is rebuilt from scratch. For each ticked position, in list
					// order, the name is added and the id appended to alcpx, with a comma before
					// every id but the first. Example: ticking positions 0 and 2 with ids 11 and
					// 13 gives alcpx "11,13", and after the list's toString brackets are stripped,
					// a label like "name0, name2".
					checkedWheelbase.clear();
					alcpx="";
					for (int i = 0; i < dataWheelbase.size(); i++) {
						if (isChecked(i,postions)) {
							checkedWheelbase.add(dataWheelbase.get(i).getName());
							if (checkedWheelbase.size()!=1) {
								alcpx+=",";
							}
							alcpx+=dataWheelbase.get(i).getIdString();
						}
					}
					txt_carWheelbase.setText(checkedWheelbase.toString().replace("[", "").replace("]", ""));
				}
				@Override
				public void onClear() {
					// Clearing drops both the ticks and the id string, so an empty value is sent
					// for this field.
					DialogUtil.dissmissDialog();
					checkedWheelbase.clear();
					alcpx="";
					txt_carWheelbase.setText("");
				}
			});
			DialogUtil.showDialog(this, dialogView);
		}else {
			// The progress dialog is closed in both the success and failure callbacks.
			DialogUtil.showProgress(this);
			CYHttpHelper cyHttpHelper=new CYHttpHelper();
			cyHttpHelper.getBaseCustomerInfo(CustomerConstants.DLBM.AL_CPX.getCode(), CustomerConstants.DLBM.AL_CPX.getLevel(), new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					dataWheelbase.clear();
					CYHttpUtil httpUtil=new CYHttpUtil();
					// new String(arg2) decodes the body with the platform default charset before
					// parsing. clear then addAll replaces the cache, so a repeated fetch cannot
					// duplicate options.
					dataWheelbase.addAll(httpUtil.parseGcys(new String(arg2)));
					if (dataWheelbase.size()>0) {
						// The recursion stops after one step because the list is now non-empty, so
						// the next call takes the dialog branch.
						showCheckDialogWheelbase();
					}else {
						ToastUtil.showToast(CreateCustomerALActivity.this, "获取"+CustomerConstants.DLBM.AL_CPX.getName()+"失败，请重新获取");
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					ToastUtil.showToast(CreateCustomerALActivity.this, "获取"+CustomerConstants.DLBM.AL_CPX.getName()+"失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});
		}
	}
	
	private void showCheckDialogFuelType() {
		if (dataFuelType.size()>0) {
			String [] mValue=new String[dataFuelType.size()];
			for (int i = 0; i < dataFuelType.size(); i++) {
				mValue[i]=dataFuelType.get(i).getName();
			}
			// Here true goes with the single-position callback. A pick closes the dialog, sets the
			// label, and stores the chosen option's id in jbryzl.
			View dialogView=new CheckDialogView().getDialogView(this, "请选择"+CustomerConstants.DLBM.JB_RYZL.getName(), mValue, true, new CheckDialogView.DialogListener() {
				
				@Override
				public void onClickRightBtn(Integer[] postions) {
				}
				@Override
				public void onClickRightBtn(int postion) {
					DialogUtil.dissmissDialog();
					txt_carFuelType.setText(mValue[postion]);
					jbryzl=dataFuelType.get(postion).getIdString();
				}
				@Override
				public void onClear() {
				}
			});
			DialogUtil.showDialog(this, dialogView);
		}else {
			DialogUtil.showProgress(this);
			CYHttpHelper cyHttpHelper=new CYHttpHelper();
			cyHttpHelper.getBaseCustomerInfo(CustomerConstants.DLBM.JB_RYZL.getCode(), CustomerConstants.DLBM.JB_RYZL.getLevel(), new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					dataFuelType.clear();
					CYHttpUtil httpUtil=new CYHttpUtil();
					dataFuelType.addAll(httpUtil.parseGcys(new String(arg2)));
					if (dataFuelType.size()>0) {
						showCheckDialogFuelType();
					}else {
						ToastUtil.showToast(CreateCustomerALActivity.this, "获取"+CustomerConstants.DLBM.JB_RYZL.getName()+"失败，请重新获取");
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					ToastUtil.showToast(CreateCustomerALActivity.this, "获取"+CustomerConstants.DLBM.JB_RYZL.getName()+"失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});
		}
	}
	
	// Same lazy-load and multi-select pattern as the wheelbase field. The options are
	// VehicleSycTypeDto entries, and their ids come from getId rather than getIdString.
	private void showCheckDialogSeries() {
		if (dataSeries.size()>0) {
			String [] mValue=new String[dataSeries.size()];
			for (int i = 0; i < dataSeries.size(); i++) {
				mValue[i]=dataSeries.get(i).getTreeName();
			}
			//多选
			CheckDialogView checkDialogView=new CheckDialogView();
			View dialogView=checkDialogView.getDialogView(this, "请选择车辆系列", mValue, checkedSeries.toArray(new String[checkedSeries.size()]), false, new CheckDialogView.DialogListener() {
				
				@Override
				public void onClickRightBtn(int postion) {
				}
				
				@Override
				public void onClickRightBtn(Integer[] postions) {
					DialogUtil.dissmissDialog();
					checkedSeries.clear();
					jbclxl="";
					// jbclxl takes the same comma-joined form as alcpx; for example, two ticked
					// series with ids 5 and 8 give "5,8".
					for (int i = 0; i < dataSeries.size(); i++) {
						if (isChecked(i,postions)) {
							checkedSeries.add(dataSeries.get(i).getTreeName());
							if (checkedSeries.size()!=1) {
								jbclxl+=",";
							}
							jbclxl+=dataSeries.get(i).getId();
						}
					}
					txt_carSeries.setText(checkedSeries.toString().replace("[", "").replace("]", ""));
				}
				@Override
				public void onClear() {
				}
			});
			DialogUtil.showDialog(this, dialogView);
		}else {
			DialogUtil.showProgress(this);
			CYHttpHelper cyHttpHelper=new CYHttpHelper();
			// Options are the children under a fixed parent code, parsed as vehicle type records
			// instead of ParId.
			cyHttpHelper.findByParentBh("foton_ollin", new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					dataSeries.clear();
					CYHttpUtil httpUtil=new CYHttpUtil();
					dataSeries.addAll(httpUtil.parseVehicleSycTypeDto(new String(arg2)));
					if (dataSeries.size()>0) {
						showCheckDialogSeries();
					}else {
						ToastUtil.showToast(CreateCustomerALActivity.this, "获取车辆系列失败，请重新获取");
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					ToastUtil.showToast(CreateCustomerALActivity.this, "获取车辆系列失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});
		}
	}
	
	private void showCheckDialogCabForm(){
		if (dataCabForm.size()>0) {
			String [] mValue=new String[dataCabForm.size()];
			for (int i = 0; i < dataCabForm.size(); i++) {
				mValue[i]=dataCabForm.get(i).getName();
			}
			// Single pick: it sets the label and stores the chosen option's id in jbjssxs.
			View dialogView=new CheckDialogView().getDialogView(this, "请选择"+CustomerConstants.DLBM.AL_JSSXS.getName(), mValue, true, new CheckDialogView.DialogListener() {
				
				@Override
				public void onClickRightBtn(Integer[] postions) {
				}
				@Override
				public void onClickRightBtn(int postion) {
					DialogUtil.dissmissDialog();
					txt_carCabForm.setText(mValue[postion]);
					jbjssxs=dataCabForm.get(postion).getIdString();
				}
				@Override
				public void onClear() {
				}
			});
			DialogUtil.showDialog(this, dialogView);
		}else {
			DialogUtil.showProgress(this);
			CYHttpHelper cyHttpHelper=new CYHttpHelper();
			cyHttpHelper.getBaseCustomerInfo(CustomerConstants.DLBM.AL_JSSXS.getCode(), CustomerConstants.DLBM.AL_JSSXS.getLevel(), new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					dataCabForm.clear();
					CYHttpUtil httpUtil=new CYHttpUtil();
					dataCabForm.addAll(httpUtil.parseGcys(new String(arg2)));
					if (dataCabForm.size()>0) {
						showCheckDialogCabForm();
					}else {
						ToastUtil.showToast(CreateCustomerALActivity.this, "获取"+CustomerConstants.DLBM.AL_JSSXS.getName()+"失败，请重新获取");
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					ToastUtil.showToast(CreateCustomerALActivity.this, "获取"+CustomerConstants.DLBM.AL_JSSXS.getName()+"失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});
		}
	}

	/**
	 * 客户级别
	 */
	private void showComeLevel() {
		if (dataComeLevel.size() > 0) {
			final String mVehicleTypeValue[] = new String[dataComeLevel.size()];
			for (int i = 0; i < dataComeLevel.size(); i++) {
				mVehicleTypeValue[i] = dataComeLevel.get(i).getName();
			}
			CheckDialogView mView = new CheckDialogView();
			View dialogview = mView.getDialogView(this, "请选择客户级别", mVehicleTypeValue, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_comeLevel.setText(mVehicleTypeValue[postion]);
							// The level id is kept in the view's tag rather than a field.
							// setCustomerData sends it only when the tag is set, and checkValue
							// requires the label to be filled.
							txt_comeLevel.setTag(dataComeLevel.get(postion).getIdString());
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClear() {
						}
					});
			// The remark line in the dialog layout is made visible here to explain the level
			// letters by days until purchase.
			TextView tvRemark=(TextView) dialogview.findViewById(R.id.tvRemark);
			tvRemark.setVisibility(View.VISIBLE);
			tvRemark.setText("说明： H类为3天内购车；A类为4-7天购车；B类为8-15天内购车；C类为15天以上购车；");
			DialogUtil.showDialog(this, dialogview);
		} else {
			DialogUtil.showProgress(this);
			CYHttpHelper cyHttpHelper=new CYHttpHelper();
			// This overload takes only a code, unlike the field pickers, which also pass a level.
			cyHttpHelper.getBaseCustomerInfo("baseKHJB", new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					CYHttpUtil cyHttpUtil=new CYHttpUtil();
					dataComeLevel.clear();
					dataComeLevel.addAll(cyHttpUtil.parseGcys(new String(arg2)));
					if (dataComeLevel.size() > 0) {
						showComeLevel();
					} else {
						ToastUtil.showToast(CreateCustomerALActivity.this, "获取客户级别失败，请重新获取");
					}
				}
				
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					ToastUtil.showToast(CreateCustomerALActivity.this, "获取客户级别失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});
		}
	}

	/**
	 * 来店渠道
	 */
	private void showComeType() {
		if (list_cometype.size() > 0) {
			final String arrayGcys[] = new String[list_cometype.size()];

			for (int i = 0; i < list_cometype.size(); i++) {
				arrayGcys[i] = list_cometype.get(i).getName();
			}
			CheckDialogView mView = new CheckDialogView();
			View dialogview = mView.getDialogView(this, "选择来店渠道", arrayGcys, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_cometype.setText(arrayGcys[postion]);
							// comeType holds the id sent as ldqd. It stays "" until a channel is
							// picked, so an empty string is sent otherwise.
							comeType = list_cometype.get(postion).getIdString();
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClear() {
						}
					});
			DialogUtil.showDialog(this, dialogview);
		} else {
			DialogUtil.showProgress(this);
			CYHttpHelper cyHttpHelper=new CYHttpHelper();
			cyHttpHelper.getBaseCustomerInfo("businessLDQD", new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					list_cometype.clear();
					CYHttpUtil cyHttpUtil=new CYHttpUtil();
					list_cometype.addAll(cyHttpUtil.parseGcys(new String(arg2)));
					if (list_cometype.size()>0) {
						showComeType();
					}else{
						ToastUtil.showToast(CreateCustomerALActivity.this, "获取来店渠道失败，请重新获取");
					}
				}
				
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					DialogUtil.dismissProgress();
					ToastUtil.showToast(CreateCustomerALActivity.this, "获取来店渠道失败，请重新获取");
				}
			});
		}
	}

	/**
	 * 购车预算
	 */
	private void showBudget() {
		if (list_budget.size() > 0) {
			final String arrayGcys[] = new String[list_budget.size()];

			for (int i = 0; i < list_budget.size(); i++) {
				arrayGcys[i] = list_budget.get(i).getName();
			}
			CheckDialogView mView = new CheckDialogView();
			View dialogview = mView.getDialogView(this, "选择"+CustomerConstants.DLBM.AL_GCYS.getName(), arrayGcys, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_budget.setText(arrayGcys[postion]);
							// budget holds the id sent as gcys, and it stays "" until a budget is
							// picked.
							budget = list_budget.get(postion).getIdString();
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClear() {
						}
					});
			DialogUtil.showDialog(this, dialogview);
		} else {
			DialogUtil.showProgress(this);
			CYHttpHelper cyHttpHelper=new CYHttpHelper();
			cyHttpHelper.getBaseCustomerInfo(CustomerConstants.DLBM.AL_GCYS.getCode(), CustomerConstants.DLBM.AL_GCYS.getLevel(), new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					list_budget.clear();
					CYHttpUtil cyHttpUtil=new CYHttpUtil();
					list_budget.addAll(cyHttpUtil.parseGcys(new String(arg2)));
					if (list_budget.size()>0) {
						showBudget();
					}else {
						ToastUtil.showToast(CreateCustomerALActivity.this, "获取"+CustomerConstants.DLBM.AL_GCYS.getName()+"失败，请重新获取");
					}
				}
				
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					DialogUtil.dismissProgress();
					ToastUtil.showToast(CreateCustomerALActivity.this, "获取"+CustomerConstants.DLBM.AL_GCYS.getName()+"失败，请重新获取");
				}
			});
		}
	}

	/**
	 * 选择来访类型
	 */
	private void showVisitType() {
		if (list_customer.size() > 0) {
			final String customerName[] = new String[list_customer.size()];

			for (int i = 0; i < list_customer.size(); i++) {
				customerName[i] = list_customer.get(i).getName();
			}
			CheckDialogView mView = new CheckDialogView();
			View dialogview = mView.getDialogView(this, "请选择"+CustomerConstants.DLBM.AL_LFLX.getName(), customerName, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_customer_type.setText(customerName[postion]);
							// customer_type holds the id sent as lx, and it stays "" until a visit
							// type is picked.
							customer_type = list_customer.get(postion).getIdString();
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClear() {
						}
					});
			DialogUtil.showDialog(this, dialogview);
		} else {
			DialogUtil.showProgress(this);
			CYHttpHelper cyHttpHelper=new CYHttpHelper();
			cyHttpHelper.getBaseCustomerInfo(CustomerConstants.DLBM.AL_LFLX.getCode(), CustomerConstants.DLBM.AL_LFLX.getLevel(), new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					list_customer.clear();
					CYHttpUtil cyUtil = new CYHttpUtil();
					list_customer.addAll(cyUtil.parseGcys(new String(arg2)));
					if (list_customer.size() > 0) {
						showVisitType();
					} else {
						ToastUtil.showToast(CreateCustomerALActivity.this, "获取"+CustomerConstants.DLBM.AL_LFLX.getName()+"失败，请重新获取");
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					ToastUtil.showToast(CreateCustomerALActivity.this, "获取"+CustomerConstants.DLBM.AL_LFLX.getName()+"失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});
		}
	}

	/*
	 * 校验输入值
	 */
	private boolean checkValue() {
		// Checks run in order and stop at the first failure, which shows one toast. The result
		// becomes true only when every check passes.
		boolean bl = false;

		// name is stored in its field even when the check fails, and phone is read only after the
		// name passes.
		name = edit_name.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showToast(this, "请输入来访客户姓名");
		} else if (!PatternUtil.isChineseChar(name)) {
			ToastUtil.showToast(this, "请输入来访客户的中文名");
		} else {
			// The phone only has to be non-empty; its format is not checked here.
			phone = edit_phone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.showToast(this, "请输入来访客户电话");
			} else if (TextUtils.isEmpty(txt_comeLevel.getText().toString())) {
				ToastUtil.showToast(this, "请选择客户级别");
			} else if (TextUtils.isEmpty(txt_time.getText().toString())) {
				ToastUtil.showToast(this, "请选择初次来访时间");
			} else if (TextUtils.isEmpty(txt_return_time.getText().toString())) {
				ToastUtil.showToast(this, "请选择下次回访时间");
			} else if (txt_time.getText().toString().compareTo(txt_return_time.getText().toString()) == 0) {
				ToastUtil.showToast(this, "下次回访时间不能和初次来访时间相同");
			} else if (txt_time.getText().toString().compareTo(txt_return_time.getText().toString()) > 0) {
				ToastUtil.showToast(this, "下次回访时间不能早于初次来访时间");
			} else {
				bl = true;
			}
		}
		return bl;
	}

	/*
	 * 创建客户信息
	 */
	private void createCustomer() {
		// The request blocks, so it is placed in the Runnable handed to showProgress.
		// setCustomerData is evaluated inside that Runnable, and the reply is posted to handler
		// under response_create_customer.
		DialogUtil.showProgress(this, new Thread(new Runnable() {
			@Override
			public void run() {
				HttpRequest request = new HttpRequest();
				HandlerUtil.sendMessage(handler, response_create_customer,
						request.CreateCustomer(setCustomerData()));
			}
		}));

	}

	/*
	 * 添加客户信息
	 */
	private CustomerDto setCustomerData() {
		// Copies the form state into the DTO. Fields that were never chosen go out as "" or null,
		// depending on how they were initialised.
		CustomerDto cd = new CustomerDto();
		cd.setCustomerName(name);
		cd.setPhone(phone);
		cd.setQyfullname(area);
		cd.setQy(area_id);
		cd.setAddress(address);
		cd.setLx(customer_type);
		// The tag is set only when a customer level is picked.
		if (txt_comeLevel.getTag() != null) {
			cd.setCustomerLevel(txt_comeLevel.getTag().toString().trim());
		}
		// A voice remark is sent as a one-element attachment list holding its audio id.
		if (!TextUtils.isEmpty(audioId)) {
			List<String> fjList = new ArrayList<String>();
			fjList.add(audioId);
			cd.setFj(fjList);
		}
		// time is "" until a date is picked, so an unset visit time skips the conversion and no
		// date is sent.
		if (!TextUtils.isEmpty(time)) {
			cd.setLfsj(DateUtils.getDatepattern(time));
		}
		cd.setGcys(budget);
		cd.setLdqd(comeType);
		cd.setVehStyle(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode());
		cd.setBz(remark);
		// Same guard as for the visit time; an unset return time leaves xshfsj unset.
		if (!TextUtils.isEmpty(return_time)) {
			cd.setXshfsj(DateUtils.getDatepattern(return_time));
		}
		cd.setVehType(vehtype);
		cd.setDatasource("android");
		// 客户类型：购车客户
		cd.setCustomerType(Customer.CUSTOMER_TYPE_BUY);
		// 计划购车时间
		cd.setYjgcsj(buytime);
		cd.setSycpinpai(pinpai);
		cd.setSycmbcx(carType);
		cd.setAlcpx(alcpx);
		cd.setJbclxl(jbclxl);
		cd.setJbryzl(jbryzl);
		cd.setJbjssxs(jbjssxs);
		MemberDto memberDto = new MemberDto();
		// The member is the logged-in user from shared login info, while the business member uses
		// the id from the launching intent.
		memberDto.setId(CYSharedUtil.getLoginIdInfo().getId());
		cd.setMember(memberDto);
		// 录入业务员id
		MemberDto businessDto = new MemberDto();
		businessDto.setId(business_Id);
		cd.setBusinessMember(businessDto);
		return cd;
	}
	// A linear scan that reports whether the position appears among the ticked positions. Each
	// comparison unboxes the Integer, and an empty array gives false.
	private boolean isChecked(int postion,Integer[] checkedPostion) {
		boolean ischecked=false;
		for (int i = 0; i < checkedPostion.length; i++) {
			if (postion==checkedPostion[i]) {
				ischecked=true;
				break;
			}
		}
		return ischecked;
	}
	
	// Created during activity construction, so it uses the main thread's looper and its messages
	// are handled on the UI thread.
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case response_create_customer:
				DialogUtil.dismissProgress();
				ResponseBean rb = (ResponseBean) msg.obj;
				// Status "0" counts as success: the caller receives RESULT_OK and this screen
				// closes. Any other status shows the server's info text and keeps the form open
				// for another try.
				if (rb.getStatus().equals("0")) {
					ToastUtil.showToast(CreateCustomerALActivity.this, "客户登记表创建成功！");
					CreateCustomerALActivity.this.setResult(RESULT_OK);
					CreateCustomerALActivity.this.finish();
				} else {
					ToastUtil.showToast(CreateCustomerALActivity.this, rb.getInfo());
				}
				break;
			}
		};
	};
}
