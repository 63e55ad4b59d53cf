/*
 * Collects a buyer registration for a range of commercial vehicles and submits it as a
 * CustomerDto. init binds the views and routes every tap to onClick, which opens pickers, date
 * dialogs or child activities. Each choice is kept as display text and also as a code, either in
 * fields such as customer_type, budget, comeType and jbclxl or in the level view's tag. The option
 * lists and the series list are fetched on first tap, cached, and the picker is reopened from the
 * success callback. On submit, checkValue must pass before createCustomer builds the DTO through
 * setCustomerData, and the reply reaches handler, which closes the screen with RESULT_OK when the
 * status is "0".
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
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.activity.ActivityRemark;
import com.taltalia.vehicle.used.activity.SelectProvinceActivity;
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
 * 小金杯商用车客户登记表
 */
@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
public class CreateCustomerXJBActivity extends FragmentActivity implements View.OnClickListener {

    // Display views. The picker and date callbacks write the chosen labels into them, and
    // checkValue reads that text back, so a non-empty label is what marks a required field as
    // filled.
    private TextView txt_customer_type, txt_remark, txt_return_time, txt_time, txt_area,
            txt_comeLevel, txt_cometype,txt_carSeries, txt_budget;
    private EditText edit_name, edit_phone, edit_address;
    private Button btn_back, btn_submit;

    // Form state read by setCustomerData. Picker codes, full date strings and remark or audio data
    // start empty. business_Id and vehtype come from the launching intent, and jbclxl stays null
    // until the series dialog has been confirmed once.
    private String customer_type = "", time = "", return_time = "", remark = "", audioId = "",
            audioUrl = "", area = "", business_Id, comeType = "", budget = "", address = "",jbclxl,vehtype;
    // Request codes for startActivityForResult; onActivityResult uses them to tell the remark
    // result (1) from the area result (2).
    private int request_remark = 1, request_select_address = 2;
    private String name, phone;

    // Option caches, each filled by its first successful fetch. While a cache is empty, tapping
    // its field fetches the list again instead of opening the picker.
    private ArrayList<ParId> dataComeLevel = new ArrayList<ParId>();
    private ArrayList<ParId> list_customer;
    private ArrayList<ParId> list_budget;
    private ArrayList<ParId> list_cometype;
    // Series loaded for the multi-choice dialog. checkedSeries holds the names currently ticked,
    // and they are passed back in as the preselection each time the dialog opens.
    private ArrayList<VehicleSycTypeDto> dataSeries= new ArrayList<VehicleSycTypeDto>();
    private ArrayList<String> checkedSeries = new ArrayList<String>();
    // Area id from SelectProvinceActivity, sent together with the area path as the customer's
    // region.
    private String area_id;

    // Message what-code used to hand the creation reply to handler.
    private final int response_create_customer = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_customer_xjb);
        // init must run after setContentView, because it looks up its views in that layout.
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == request_remark && resultCode == RESULT_OK) {
            if (data != null) {
                remark = data.getStringExtra("remark");
                audioId = data.getStringExtra("audioId");
                audioUrl = data.getStringExtra("audioUrl");
                // A voice-only remark leaves the text as it was and shows a hint instead;
                // otherwise the typed remark is shown. remark, audioId and audioUrl are stored in
                // either case, so setCustomerData sends the audio id even when there is no text.
                if (TextUtils.isEmpty(remark) && !TextUtils.isEmpty(audioId)) {
                    txt_remark.setHint("语音备注");
                } else {
                    txt_remark.setText(remark);
                }
            }
        } else if (requestCode == request_select_address && RESULT_OK == resultCode) {
            if (null != data) {
                // The path and the id are read under keys kept in string resources rather than
                // literals.
                area = data.getStringExtra(getString(R.string.intent_key_path));
                txt_area.setText(area);
                area_id = data.getStringExtra(getString(R.string.intent_key_id));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void init() {
        // The Id and type extras from the caller are sent unchanged as the business member id and
        // the vehicle type, and they are null if the caller omits them.
        business_Id = getIntent().getStringExtra("Id");
        vehtype= getIntent().getStringExtra("type");
        // The three option lists are created here, and dataComeLevel is created at its
        // declaration, so each show method can call size() without a null check.
        list_customer = new ArrayList<ParId>();
        list_budget = new ArrayList<ParId>();
        list_cometype = new ArrayList<ParId>();
        txt_customer_type = (TextView) findViewById(R.id.edit_customertype);
        txt_remark = (TextView) findViewById(R.id.edit_remark);
        txt_return_time = (TextView) findViewById(R.id.edit_return_time);
        txt_time = (TextView) findViewById(R.id.txt_time);
        txt_area = (TextView) findViewById(R.id.txt_area);
        txt_carSeries = (TextView) findViewById(R.id.txt_carSeries);
        txt_cometype = (TextView) findViewById(R.id.edit_cometype);
        txt_comeLevel = (TextView) findViewById(R.id.edit_comeLevel);
        edit_address = (EditText) findViewById(R.id.edit_address);
        txt_budget = (TextView) findViewById(R.id.edit_budget);
        edit_name = (EditText) findViewById(R.id.edit_name);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // The back button also serves as the screen title.
        btn_back = (Button) findViewById(R.id.title_bar_back_button100);
        btn_back.setText("小金杯商用车客户登记表");
        // Every clickable view shares this activity as its listener, and onClick tells them apart
        // by id.
        txt_customer_type.setOnClickListener(this);
        txt_remark.setOnClickListener(this);
        txt_return_time.setOnClickListener(this);
        txt_time.setOnClickListener(this);
        txt_area.setOnClickListener(this);
        txt_carSeries.setOnClickListener(this);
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
                // The address is read only after validation passes and before createCustomer, so
                // setCustomerData sees the current text.
                if (checkValue()) {
                    address = edit_address.getText().toString().trim();
                    createCustomer();
                }
                break;
            case R.id.txt_area:
                startActivityForResult(
                        new Intent().setClass(this, SelectProvinceActivity.class),
                        request_select_address
                );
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
                DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        // The full timestamp is kept in time for the DTO. The view shows only the
                        // text before the last "T", which is the yyyy-MM-dd day, because the Z
                        // zone part contains no T. checkValue compares that day text as a string.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss" + ".SSSZ");
                        time = sdf.format(date);
                        txt_time.setText(time.substring(0, time.lastIndexOf("T")));
                    }
                });
                break;
            case R.id.edit_return_time:
                DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        DialogUtil.dismissCaldroidDialog();
                        // Uses the same pattern as the first-visit date, so the two day strings
                        // can be compared character by character in checkValue.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss" + ".SSSZ");
                        return_time = sdf.format(date);
                        txt_return_time.setText(return_time.substring(0, return_time.lastIndexOf("T")));
                    }
                });
                break;
            case R.id.edit_remark:
                Intent intent = new Intent(this, ActivityRemark.class);
                // The existing remark and audio are passed in so ActivityRemark can edit them. The
                // audio URL is sent only alongside an audio id.
                if (!TextUtils.isEmpty(remark)) {
                    intent.putExtra("remark", remark);
                }
                if (!TextUtils.isEmpty(audioId)) {
                    intent.putExtra("audioId", audioId);
                    intent.putExtra("audioUrl", audioUrl);
                }
                startActivityForResult(intent, request_remark);
                break;
            case R.id.txt_carSeries:
            	showCheckDialogSeries();
            	break;
            case R.id.title_bar_back_button100:
                finish();
                break;
        }
    }

    /**
     * 显示车辆系列选择框
     */
    private void showCheckDialogSeries() {
		// Opens a multi-choice dialog of series names once dataSeries is loaded. Otherwise it
		// fetches the list under the parent code "xiaojinbei" and then calls itself again to open
		// the dialog.
		if (dataSeries.size() > 0) {
			String[] mValue = new String[dataSeries.size()];
			for (int i = 0; i < dataSeries.size(); i++) {
				mValue[i] = dataSeries.get(i).getTreeName();
			}
			CheckDialogView dialog = new CheckDialogView();
			// The ticked names are passed as the preselection. Unlike the single-choice pickers,
			// which pass true, this dialog answers through the Integer[] callback.
			View dialogView = dialog.getDialogView(this, "请选择车辆系列",
					mValue, checkedSeries.toArray(new String[checkedSeries.size()]), false,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {

						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
							DialogUtil.dissmissDialog();
							// The selection is rebuilt from scratch on each confirm. jbclxl
							// becomes the ids of the ticked series, joined by commas in list
							// order: ticking positions 0 and 2 of series with ids a, b and c gives
							// "a,c". A comma goes before every id except the first, because
							// checkedSeries has just grown past one entry. If nothing is ticked,
							// both stay empty.
							checkedSeries.clear();
							jbclxl = "";
							for (int i = 0; i < dataSeries.size(); i++) {
								if (isChecked(i, postions)) {
									checkedSeries.add(dataSeries.get(i).getTreeName());
									if (checkedSeries.size() != 1) {
										jbclxl += ",";
									}
									jbclxl += dataSeries.get(i).getId();
								}
							}
							// List.toString gives "[x, y]", and stripping the brackets displays
							// "x, y".
							txt_carSeries.setText(checkedSeries.toString().replace("[", "").replace("]", ""));
						}

						@Override
						public void onClear() {
						}
					});
			DialogUtil.showDialog(this, dialogView);
		} else {
			DialogUtil.showProgress(this);
			CYHttpHelper httpHelper = new CYHttpHelper();
			httpHelper.findByParentBh("xiaojinbei",
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							DialogUtil.dismissProgress();
							// The list is cleared before addAll so that a repeated fetch cannot
							// duplicate entries. An empty parse leaves the list empty, so the code
							// shows a toast instead of recursing, and the next tap retries.
							dataSeries.clear();
							dataSeries.addAll(new CYHttpUtil()
									.parseVehicleSycTypeDto(new String(arg2)));
							if (dataSeries.size() > 0) {
								showCheckDialogSeries();
							} else {
								ToastUtil.showToast(
										CreateCustomerXJBActivity.this,
										"获取车辆系列失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							ToastUtil.showToast(CreateCustomerXJBActivity.this,
									"获取车辆系列失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}
    
    
    /**
     * 显示客户级别
     */
    private void showComeLevel() {
		// Single-choice level picker with the same load-then-reopen pattern. The chosen level's id
		// is stored as the view's tag rather than in a field, and setCustomerData reads it from
		// there.
		if (dataComeLevel.size() > 0) {
			final String[] mVehicleTypeValue = new String[dataComeLevel.size()];
			for (int i = 0; i < dataComeLevel.size(); i++) {
				mVehicleTypeValue[i] = dataComeLevel.get(i).getName();
			}
			CheckDialogView dialog = new CheckDialogView();
			View dialogView = dialog.getDialogView(this, "请选择客户级别",
					mVehicleTypeValue, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_comeLevel
									.setText(mVehicleTypeValue[postion]);
							// The tag is the only record of the level code. checkValue tests only
							// the displayed name.
							txt_comeLevel.setTag(dataComeLevel.get(postion).getIdString());
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}

						@Override
						public void onClear() {

						}
					});
			// The dialog's tvRemark is made visible only for this picker, where it explains the
			// level classes by the number of days until purchase.
			TextView tvRemark = (TextView) dialogView.findViewById(R.id.tvRemark);
			tvRemark.setVisibility(View.VISIBLE);
			tvRemark.setText("说明： H类为3天内购车；A类为4-7天购车；B类为8-15天内购车；C类为15天以上购车；");
			DialogUtil.showDialog(this, dialogView);
		} else {
			DialogUtil.showProgress(this);
			CYHttpHelper httpHelper = new CYHttpHelper();
			httpHelper.getBaseCustomerInfo(
					CustomerConstants.DLBM.XJB_KHJB.getCode(),
					CustomerConstants.DLBM.XJB_KHJB.getLevel(),
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							DialogUtil.dismissProgress();
							dataComeLevel.clear();
							// Parsed with parseGcys like the other code lists, because levels come
							// from the same base-customer-info call, here with the XJB_KHJB code
							// and level.
							dataComeLevel.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
							if (dataComeLevel.size() > 0) {
								showComeLevel();
							} else {
								ToastUtil.showToast(
										CreateCustomerXJBActivity.this,
										"获取客户级别失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							ToastUtil.showToast(CreateCustomerXJBActivity.this,
									"获取客户级别失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}
    
	/**
     * 显示来店渠道
     */
	private void showComeType() {
		// Channel picker. It stores the chosen item's id string in comeType for the DTO and its
		// name in the view. This choice is not required at submit.
		if (list_cometype.size() > 0) {
			final String[] arrayGcys = new String[list_cometype.size()];
			for (int i = 0; i < list_cometype.size(); i++) {
				arrayGcys[i] = list_cometype.get(i).getName();
			}
			CheckDialogView dialog = new CheckDialogView();
			View dialogView = dialog.getDialogView(this, "选择来店渠道",
					arrayGcys, true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_cometype.setText(arrayGcys[postion]);
							comeType = list_cometype.get(postion)
									.getIdString();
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
			CYHttpHelper httpHelper = new CYHttpHelper();
			httpHelper.getBaseCustomerInfo(
					CustomerConstants.DLBM.XJB_LDQD.getCode(),
					CustomerConstants.DLBM.XJB_LDQD.getLevel(),
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							DialogUtil.dismissProgress();
							list_cometype.clear();
							list_cometype.addAll(new CYHttpUtil()
									.parseGcys(new String(arg2)));
							if (list_cometype.size() > 0) {
								showComeType();
							} else {
								ToastUtil.showToast(
										CreateCustomerXJBActivity.this,
										"获取来店渠道失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							// Progress is dismissed on failure as well, so the screen is not left
							// blocked. The list stays empty and the next tap retries the fetch.
							DialogUtil.dismissProgress();
							ToastUtil.showToast(CreateCustomerXJBActivity.this,
									"获取来店渠道失败，请重新获取");
						}
					});
		}
	}

	/**
     * 显示购车预算
     */
    private void showBudget() {
		// Budget picker. Its title and error toasts take their label from XJB_GCYS.getName()
		// rather than fixed text, and the chosen id goes into budget.
		if (list_budget.size() > 0) {
			final String[] arrayGcys = new String[list_budget.size()];
			for (int i = 0; i < list_budget.size(); i++) {
				arrayGcys[i] = list_budget.get(i).getName();
			}
			CheckDialogView dialog = new CheckDialogView();
			View dialogView = dialog.getDialogView(this, "选择"
					+ CustomerConstants.DLBM.XJB_GCYS.getName(), arrayGcys, true,
					new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_budget.setText(arrayGcys[postion]);
							budget = list_budget.get(postion).getIdString();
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
			CYHttpHelper httpHelper = new CYHttpHelper();
			httpHelper.getBaseCustomerInfo(
					CustomerConstants.DLBM.XJB_GCYS.getCode(),
					CustomerConstants.DLBM.XJB_GCYS.getLevel(),
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							DialogUtil.dismissProgress();
							list_budget.clear();
							list_budget.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
							if (list_budget.size() > 0) {
								showBudget();
							} else {
								ToastUtil.showToast(CreateCustomerXJBActivity.this,
										"获取" + CustomerConstants.DLBM.XJB_GCYS.getName()
												+ "失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(CreateCustomerXJBActivity.this,
									"获取" + CustomerConstants.DLBM.XJB_GCYS.getName()
											+ "失败，请重新获取");
						}
					});
		}
	}

    /**
     * 来访类型
     */
    private void showVisitType() {
		// Visit-type picker that feeds customer_type, which setCustomerData sends as lx. It
		// follows the same cache-or-fetch flow as the other pickers.
		if (list_customer.size() > 0) {
			final String[] customerName = new String[list_customer.size()];
			for (int i = 0; i < list_customer.size(); i++) {
				customerName[i] = list_customer.get(i).getName();
			}
			CheckDialogView dialog = new CheckDialogView();
			View dialogView = dialog.getDialogView(this, "请选择"
					+ CustomerConstants.DLBM.XJB_LFLX.getName(), customerName,
					true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							txt_customer_type.setText(customerName[postion]);
							customer_type = list_customer.get(postion)
									.getIdString();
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
			CYHttpHelper httpHelper = new CYHttpHelper();
			httpHelper.getBaseCustomerInfo(
					CustomerConstants.DLBM.XJB_LFLX.getCode(),
					CustomerConstants.DLBM.XJB_LFLX.getLevel(),
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							DialogUtil.dismissProgress();
							list_customer.clear();
							list_customer.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
							if (list_customer.size() > 0) {
								showVisitType();
							} else {
								ToastUtil.showToast(CreateCustomerXJBActivity.this,
										"获取"+CustomerConstants.DLBM.XJB_LFLX.getName()
												+"失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							ToastUtil.showToast(CreateCustomerXJBActivity.this,
									"获取"+CustomerConstants.DLBM.XJB_LFLX.getName()
											+"失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

    /**
     * 验证输入内容
     */
    private boolean checkValue() {
		// Checks run in a fixed order and stop at the first failure, which is the only one shown
		// in a toast. result stays false unless every check passes. Area, address, visit type,
		// channel, budget, series and remark are not required.
		boolean result = false;
		name = edit_name.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showToast(this, "请输入来访客户姓名");
		} else if(!PatternUtil.isChineseChar(name)){
            ToastUtil.showToast(this, "请输入来访客户的中文名");
        }else {
			// phone is read only after the name passes, and only emptiness is checked, not the
			// format.
			phone = edit_phone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.showToast(this, "请输入来访客户电话");
			} else if (TextUtils.isEmpty(txt_comeLevel.getText().toString())) {
				ToastUtil.showToast(this, "请选择客户级别");
			} else if (TextUtils.isEmpty(txt_time.getText().toString())) {
				ToastUtil.showToast(this, "请选择初次来访时间");
			} else if (TextUtils.isEmpty(txt_return_time.getText().toString())) {
				ToastUtil.showToast(this, "请选择下次回访时间");
			} else if (txt_time.getText().toString()
					.compareTo(txt_return_time.getText().toString()) == 0) {
				ToastUtil.showToast(this, "下次回访时间不能和初次来访时间相同");
			} else if (txt_time.getText().toString()
					.compareTo(txt_return_time.getText().toString()) > 0) {
				ToastUtil.showToast(this, "下次回访时间不能早于初次来访时间");
			} else {
				result = true;
			}
		}
		return result;
	}

    /**
     * 创建客户
     */
    private void createCustomer() {
        // The request runs inside a Runnable handed to DialogUtil.showProgress together with the
        // dialog. The result is not returned here; it is posted to handler under
        // response_create_customer.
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
     * 设置客户信息
     */
	private CustomerDto setCustomerData() {
		// Builds the DTO from the fields filled by the pickers and dialogs rather than from the
		// views, except for the level, which comes from the tag set in showComeLevel. Picker codes
		// that were never chosen go out as empty strings.
		CustomerDto customer = new CustomerDto();
		customer.setCustomerName(name);
		customer.setPhone(phone);
		customer.setQyfullname(area);
		customer.setQy(area_id);
		customer.setAddress(address);
		customer.setLx(customer_type);
		// The tag is null until a level is picked. checkValue already requires the level text, so
		// the tag is normally set by the time this runs.
		if (txt_comeLevel.getTag() != null) {
			customer.setCustomerLevel(txt_comeLevel.getTag().toString().trim());
		}
		// A voice remark is sent as a one-element attachment list holding its id.
		if (!TextUtils.isEmpty(audioId)) {
			List<String> fjList = new ArrayList<String>();
			fjList.add(audioId);
			customer.setFj(fjList);
		}
		// Dates are converted with DateUtils.getDatepattern only when one was chosen. checkValue
		// requires both dates, so on submit both are set.
		if (!TextUtils.isEmpty(time)) {
			customer.setLfsj(DateUtils.getDatepattern(time));
		}
		customer.setGcys(budget);
		customer.setLdqd(comeType);
		// The vehicle style is fixed to VEHICLE_TYPE_SYC and the customer type to
		// CUSTOMER_TYPE_BUY, regardless of form input.
		customer.setVehStyle(Constants.VehicleType.VEHICLE_TYPE_SYC.getCode());
		customer.setBz(remark);
		if (!TextUtils.isEmpty(return_time)) {
			customer.setXshfsj(DateUtils.getDatepattern(return_time));
		}
		customer.setVehType(vehtype);
		customer.setDatasource("android");
		customer.setCustomerType(Customer.CUSTOMER_TYPE_BUY);
		customer.setJbclxl(jbclxl);
		// Two members are attached: the logged-in user from CYSharedUtil as member, and the
		// caller-supplied business_Id as business member.
		MemberDto member = new MemberDto();
		member.setId(CYSharedUtil.getLoginIdInfo().getId());
		customer.setMember(member);
		
		MemberDto dto = new MemberDto();
        dto.setId(business_Id);
        customer.setBusinessMember(dto);
		return customer;
	}

    // Built with the no-argument constructor while the activity is constructed on the main thread,
    // so messages are handled on the main looper and may update views and finish the activity.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case response_create_customer:
                    DialogUtil.dismissProgress();
                    // msg.obj is expected to be the ResponseBean returned by CreateCustomer.
                    // Status "0" means success; any other status shows the server's info text and
                    // keeps the form open for another attempt.
                    ResponseBean bean = (ResponseBean) msg.obj;
                    if (bean.getStatus().equals("0")) {
                        ToastUtil.showToast(CreateCustomerXJBActivity.this, "客户登记表创建成功！");
                        // RESULT_OK tells the launching screen that a customer was created.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showToast(CreateCustomerXJBActivity.this, bean.getInfo());
                    }
                    break;
            }
        }
    };
    
    // Linear search of the ticked positions. Each Integer is unboxed for the comparison, so the
    // array must hold no nulls. An empty array means nothing is checked.
    private boolean isChecked(int postion,Integer[] checkedPostion){
		boolean ischecked = false;
		for (int i = 0; i < checkedPostion.length; i++) {
			if (postion == checkedPostion[i]) {
				ischecked = true;
				break;
			}
		}
		return ischecked;
	}
}
