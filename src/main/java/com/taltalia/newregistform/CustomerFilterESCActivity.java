/*
 * Lets the user edit a set of customer-list filters and hands them back to the calling activity as
 * a result. Two maps arrive in the launching intent: filterMap holds query keys and values, and
 * filterMapName holds the display label for each widget, which initData uses to restore the
 * screen. Each picker dialog writes its query key into filterMap as soon as a choice is made, but
 * labels are copied into filterMapName only on submit, and submit returns both maps with
 * RESULT_OK. Purchase types, customer levels and employees are fetched over HTTP on first use and
 * cached in fields, and the same show method is then called again to open the picker.
 */
package com.taltalia.newregistform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.EmployeeInfo;
import com.taltalia.model.EmployeeWorkingStateList;
import com.taltalia.model.ParId;
import com.taltalia.model.SerializableMap;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;
import com.taltalia.widget.CheckDialogView;
import com.taltalia.common.widget.TitleView;
import com.roomorama.caldroid.CaldroidListener;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 客户筛选
 */
public class CustomerFilterESCActivity extends FragmentActivity implements
		View.OnClickListener {

	private EditText edPhone;
	private TextView tvType;
	private TextView tvLevel;
	private TextView tvCustomerType;
	private TextView tvStartTime;
	private TextView tvEndTime;
	private TextView tvSubmit;
	private TextView tvReset;
	private TitleView titleView;
	private ArrayList<EmployeeInfo> dataLzEE = new ArrayList<EmployeeInfo>();// 离职员工
	private ArrayList<EmployeeInfo> dataZzEE = new ArrayList<EmployeeInfo>();// 在职员工
	/**
	 * Holds the working-state and follow-up pickers; it is made visible only for business members
	 * (see bindViews), though the views inside it are bound and get listeners for every user.
	 */
	private LinearLayout layoutBusinessFilter;
	/**
	 * Query conditions returned to the caller, keyed by an operator prefix plus a field name such
	 * as EQ_gclx or LIKE_phone; initData replaces this instance with the map from the intent.
	 */
	private Map<String, Object> filterMap = new HashMap<String, Object>();
	/**
	 * Display labels keyed by widget field name, so that a reopened screen can show the earlier
	 * choices; the labels are rewritten from the views only on submit.
	 */
	private Map<String, Object> filterMapName = new HashMap<String, Object>();
	private TextView tvWrokingState; // 在职状态
	private TextView tvFollowUp; // 跟进人

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_filer_esc);
		// Views must be bound before initData runs, because initData writes the restored labels
		// into them.
		bindViews();
		initData();
	}

	/**
	 * 初始化数据
	 */
	@SuppressWarnings("unchecked")
	private void initData() {

		// Both extras are read and cast without a null check, so the caller must always pass both
		// keys.
		SerializableMap smap = (SerializableMap) getIntent().getSerializableExtra("filterMap");
		filterMap = smap.getMap();
		SerializableMap smapName = (SerializableMap) getIntent().getSerializableExtra("filterMapName");
		filterMapName = smapName.getMap();
		
		// A missing label falls back to the same default that tvReset sets: empty for phone and
		// dates, "全部" for the pickers and "在职" for working state.
		edPhone.setText(filterMapName.get("edPhone")==null ? "" :  filterMapName.get("edPhone").toString());
		tvType.setText(filterMapName.get("tvType")==null ? "全部" :  filterMapName.get("tvType").toString());
		tvLevel.setText(filterMapName.get("tvLevel")==null ? "全部" :  filterMapName.get("tvLevel").toString());
		tvCustomerType.setText(filterMapName.get("tvCustomerType")==null ? "全部" :  filterMapName.get("tvCustomerType").toString());
		tvStartTime.setText(filterMapName.get("tvStartTime")==null ? "" :  filterMapName.get("tvStartTime").toString());
		tvEndTime.setText(filterMapName.get("tvEndTime")==null ? "" :  filterMapName.get("tvEndTime").toString());
		tvWrokingState.setText(filterMapName.get("tvWrokingState")==null ? "在职" :  filterMapName.get("tvWrokingState").toString());
		tvFollowUp.setText(filterMapName.get("tvFollowUp")==null ? "全部" :  filterMapName.get("tvFollowUp").toString());
	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("筛选");
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();
		
		edPhone = (EditText) findViewById(R.id.edPhone);
		tvType = (TextView) findViewById(R.id.tvType);
		tvLevel = (TextView) findViewById(R.id.tvLevel);
		tvCustomerType = (TextView) findViewById(R.id.tvCustomerType);
		tvStartTime = (TextView) findViewById(R.id.tvStartTime);
		tvEndTime = (TextView) findViewById(R.id.tvEndTime);

		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		tvReset = (TextView) findViewById(R.id.tvReset);

		layoutBusinessFilter = (LinearLayout) findViewById(R.id.layoutBusinessFilter);
		tvWrokingState = (TextView) findViewById(R.id.tvWrokingState);
		tvFollowUp = (TextView) findViewById(R.id.tvFollowUp);

		tvType.setOnClickListener(this);
		tvLevel.setOnClickListener(this);
		tvCustomerType.setOnClickListener(this);
		tvStartTime.setOnClickListener(this);
		tvEndTime.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		tvReset.setOnClickListener(this);

		tvWrokingState.setOnClickListener(this);
		tvFollowUp.setOnClickListener(this);
		// The business-only section is shown or hidden according to the member type of the
		// logged-in account returned by CYSharedUtil.
		if (CYSharedUtil.getLoginIdInfo().getMemberType()
				.equals("member_business")) {
			layoutBusinessFilter.setVisibility(View.VISIBLE);
		} else {
			layoutBusinessFilter.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {

		// Every clickable view routes here; picker cases delegate to a show method, while dates,
		// submit and reset are handled inline.
		switch (v.getId()) {
		case R.id.tvType:

			// 选择购车类型
			showType();

			break;

		case R.id.tvLevel:

			// 选择客户级别
			showComeLevel();

			break;
		case R.id.tvCustomerType:
			// 客户类型
			showCustomerType();

			break;
		case R.id.tvStartTime:

			// 点击选择开始时间
			DialogUtil.showDateTimeDialog(CustomerFilterESCActivity.this,
					new CaldroidListener() {

						@Override
						public void onSelectDate(Date date, View view) {
							// The calendar is dismissed before validation, so after a rejected
							// date the user must tap the field again.
							DialogUtil.dismissCaldroidDialog();

							// Dates are compared as the formatted strings with compareTo, so
							// ordering follows the text order of DateUtils.formatDate output; an
							// empty end field skips the check and accepts any start.
							String endTime = tvEndTime.getText().toString()
									.trim();
							if (endTime.length() > 0
									&& endTime.compareTo(DateUtils
											.formatDate(date)) < 0) {
								Toast.makeText(
										CustomerFilterESCActivity.this,
										"开始时间不能晚于结束时间",
										Toast.LENGTH_SHORT).show();
							} else {
								tvStartTime
										.setText(DateUtils.formatDate(date));
								// The lower bound goes into filterMap right away under GTE_xslfsj;
								// its label only reaches filterMapName on submit.
								filterMap.put("GTE_xslfsj",
										tvStartTime.getText().toString()
												.trim());
							}

						}
					});
			break;
		case R.id.tvEndTime:

			// 点击选择结束时间
			DialogUtil.showDateTimeDialog(CustomerFilterESCActivity.this,
					new CaldroidListener() {

						@Override
						public void onSelectDate(Date date, View view) {
							DialogUtil.dismissCaldroidDialog();

							String startTime = tvStartTime.getText()
									.toString().trim();
							// Mirrors the start check: a chosen end that sorts before the current
							// start text is refused, and an empty start allows any date.
							if (startTime.length() > 0
									&& startTime.compareTo(DateUtils
											.formatDate(date)) > 0) {
								Toast.makeText(
										CustomerFilterESCActivity.this,
										"结束时间不能早于开始时间",
										Toast.LENGTH_SHORT).show();
							} else {
								tvEndTime
										.setText(DateUtils.formatDate(date));
								// Upper bound that pairs with GTE_xslfsj; both keys can be present
								// at once to form a range.
								filterMap.put("LTE_xslfsj",
										tvEndTime.getText().toString()
												.trim());
							}

						}
					});
			break;
		case R.id.tvSubmit:
			// More than 11 characters after trimming is refused and the screen stays open;
			// otherwise the phone text is stored even when empty, leaving LIKE_phone present with
			// an empty string.
			if(edPhone.getText().toString().trim().length()>11){
				Toast.makeText(CustomerFilterESCActivity.this, "电话号码不能大于11位", Toast.LENGTH_SHORT).show();
			}else{
				filterMap.put("LIKE_phone", edPhone.getText().toString().trim());
				// Labels are taken from the views at this moment, so filterMapName matches exactly
				// what the screen shows when submitted.
				filterMapName.put("edPhone", edPhone.getText().toString().trim());
				filterMapName.put("tvLevel", tvLevel.getText().toString());
				filterMapName.put("tvType", tvType.getText().toString());
				filterMapName.put("tvCustomerType", tvCustomerType.getText().toString());
				filterMapName.put("tvStartTime", tvStartTime.getText().toString());
				filterMapName.put("tvEndTime", tvEndTime.getText().toString());
				filterMapName.put("tvWrokingState", tvWrokingState.getText().toString());
				filterMapName.put("tvFollowUp", tvFollowUp.getText().toString());
				// Each map is wrapped in a SerializableMap so it can travel as an intent extra
				// under the same keys that initData reads.
				SerializableMap smapName = new SerializableMap();
				smapName.setMap(filterMapName);
				SerializableMap  smap = new SerializableMap();
				smap.setMap(filterMap);
				Intent intent = new Intent();
				intent.putExtra("filterMap", smap);
				intent.putExtra("filterMapName", smapName);
				setResult(Activity.RESULT_OK, intent);
				this.finish();
			}
			
			break;
		case R.id.tvReset:

			// Reset clears both maps and restores the default labels but does not finish; the
			// caller only sees the cleared filters after submit. Removing EQ_memberZt keeps the
			// "在职" label consistent with the query.
			filterMap.clear();
			filterMapName.clear();

			tvType.setText("全部");
			tvLevel.setText("全部");

			tvCustomerType.setText("全部");
			tvStartTime.setText("");
			tvEndTime.setText("");
			edPhone.setText("");
			tvWrokingState.setText("在职");
			tvFollowUp.setText("全部");


			break;
		case R.id.tvWrokingState:

			showWrokingState();

			break;

		case R.id.tvFollowUp:

			showFollowUp();

			break;
		}

	}

	
	/**
	 * 选择跟进人，无员工数据时先加载
	 */
	private void showFollowUp() {

		// Employees are fetched with the logged-in account's id only when both cached lists are
		// empty; one non-empty list counts as already loaded.
		if (dataLzEE.size() <= 0 && dataZzEE.size() <= 0) {
		
			DialogUtil.showProgress(CustomerFilterESCActivity.this);

			new CYHttpHelper()
					.findPersonYgbzmListByBusinessMemberIdAndZt(
							CYSharedUtil.getLoginIdInfo().getId(),
							new AsyncHttpResponseHandler() {

								@Override
								public void onSuccess(int arg0, Header[] arg1,
										byte[] arg2) {

									DialogUtil.dismissProgress();
									// Both lists are cleared before filling so that a repeated
									// load cannot duplicate entries.
									dataZzEE.clear();
									dataLzEE.clear();
									EmployeeWorkingStateList employeeWorkingStateList = new CYHttpUtil()
											.parseEmployeeWorkingStateList(new String(
													arg2));

									dataLzEE.addAll(employeeWorkingStateList
											.getLzList());
									dataZzEE.addAll(employeeWorkingStateList
											.getZzList());

									// Calling showFollowUp again now takes the else branch and
									// opens the picker; if both lists came back empty, a toast
									// asks for a retry and the next tap fetches again.
									if (dataZzEE.size() > 0
											|| dataLzEE.size() > 0) {

										showFollowUp();

									} else {
										ToastUtil.showToast(
												CustomerFilterESCActivity.this,
												"获取购跟进人失败，请重新获取");

									}

								}

								@Override
								public void onFailure(int arg0, Header[] arg1,
										byte[] arg2, Throwable arg3) {

									// On failure the lists stay empty, so the next tap on the
									// field retries the request.
									ToastUtil.showToast(
											CustomerFilterESCActivity.this,
											"获取购跟进人失败，请重新获取");
									DialogUtil.dismissProgress();
								}

							});
		} else {

			// Stays empty when the working-state label is neither "在职" nor "离职", which gives an
			// empty picker.
			String[] mVehicleTypeValue = {};
			final List<EmployeeInfo> dataValue = new ArrayList<EmployeeInfo>();

			if (tvWrokingState.getText().toString().equals("在职")) {

				// Slot 0 is "全部" and the employees follow, so picker position p maps to dataValue
				// index p-1; with three active employees the array has 4 entries and position 2
				// selects dataZzEE.get(1).
				mVehicleTypeValue = new String[dataZzEE.size() + 1];
				mVehicleTypeValue[0] = "全部";
				for (int i = 0; i < dataZzEE.size(); i++) {
					mVehicleTypeValue[i + 1] = dataZzEE.get(i).getYgbzm();
					dataValue.add(dataZzEE.get(i));
				}

			} else if (tvWrokingState.getText().toString().equals("离职")) {

				mVehicleTypeValue = new String[dataLzEE.size() + 1];
				mVehicleTypeValue[0] = "全部";
				for (int i = 0; i < dataLzEE.size(); i++) {
					mVehicleTypeValue[i + 1] = dataLzEE.get(i).getYgbzm();
					dataValue.add(dataLzEE.get(i));
				}

			}
			// 选择跟进人
			CheckDialogView dialog = new CheckDialogView();
			View dialogView = dialog.getDialogView(
					CustomerFilterESCActivity.this, "请选择跟进人",
					mVehicleTypeValue, true, new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();

							// Choosing "全部" removes the follower condition instead of storing an
							// empty value.
							if (postion == 0) {
								tvFollowUp.setText("全部");
								filterMap.remove("EQ_newMember.id");
							} else {
								// The query keeps the employee id, while the label shows the
								// getYgbzm value of the same entry.
								filterMap.put("EQ_newMember.id",
										dataValue.get(postion - 1).getId());
								tvFollowUp.setText(dataValue.get(postion - 1)
										.getYgbzm());

							}

						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClear() {
							// Clearing the dialog has the same effect as picking position 0.
							DialogUtil.dissmissDialog();

							tvFollowUp.setText("全部");
							filterMap.remove("EQ_newMember.id");
						}

					});
			DialogUtil.showDialog(CustomerFilterESCActivity.this, dialogView);
		}

	}

	/**
	 * 在离职状态
	 */
	private void showWrokingState() {

		// Picker positions 0 and 1 index this array, and the final label is read from it.
		final String[] mVehicleTypeValue = { "在职", "离职" };

		// 选择在职状态
		CheckDialogView dialog = new CheckDialogView();
		View dialogView = dialog.getDialogView(CustomerFilterESCActivity.this,
				"请选择在职状态", mVehicleTypeValue, true, new CheckDialogView.DialogListener() {

					@Override
					public void onClickRightBtn(int postion) {
						DialogUtil.dissmissDialog();

						// Changing state drops any chosen follower, because the list that
						// showFollowUp offers depends on the state; picking the current state
						// again leaves the follower as it is.
						if (postion == 0) {

							if (!tvWrokingState.getText().equals("在职")) {
								tvFollowUp.setText("全部");
								filterMap.remove("EQ_newMember.id");
								filterMap.remove("EQ_memberZt");
							}

						} else if (postion == 1) {

							if (!tvWrokingState.getText().equals("离职")) {
								tvFollowUp.setText("全部");
								filterMap.remove("EQ_newMember.id");
								// The other state is expressed by EQ_memberZt with value 25, while
								// "在职" is expressed by the key being absent.
								filterMap.put("EQ_memberZt", 25);
							}
						}
						// The label is updated last so the checks above compare against the
						// previous state.
						tvWrokingState.setText(mVehicleTypeValue[postion]);
					}

					@Override
					public void onClickRightBtn(Integer[] postions) {
					}

					@Override
					public void onClear() {
						DialogUtil.dissmissDialog();
					}

				});
		DialogUtil.showDialog(CustomerFilterESCActivity.this, dialogView);
	}

	/**
	 * 显示客户分类
	 */
	private void showCustomerType() {

		// Position 0 means no condition; positions 1 and 2 map to customer_buy and customer_sell
		// in the listener below.
		final String[] mVehicleTypeValue = { "全部", "买家", "卖家" };

		// 选择客户类型
		CheckDialogView dialog = new CheckDialogView();
		View dialogView = dialog.getDialogView(CustomerFilterESCActivity.this,
				"请选择客户类型", mVehicleTypeValue, true, new CheckDialogView.DialogListener() {

					@Override
					public void onClickRightBtn(int postion) {
						DialogUtil.dissmissDialog();
						tvCustomerType.setText(mVehicleTypeValue[postion]);
						if (postion == 0) {
							filterMap.remove("EQ_customerType");
						} else if (postion == 1) {
							filterMap.put("EQ_customerType", "customer_buy");
						} else if (postion == 2) {
							filterMap.put("EQ_customerType", "customer_sell");
						}
					}

					@Override
					public void onClickRightBtn(Integer[] postions) {
					}

					@Override
					public void onClear() {
						DialogUtil.dissmissDialog();
						tvCustomerType.setText("全部");
						filterMap.remove("EQ_customerType");
					}

				});
		DialogUtil.showDialog(CustomerFilterESCActivity.this, dialogView);
	}

	/**
	 * 购车类型数据
	 */
	private ArrayList<ParId> dataType = new ArrayList<ParId>();

	/**
	 * 显示购车类型，无数据时先加载
	 */
	private void showType() {
		// A filled cache opens the picker directly; an empty one triggers the dictionary request
		// instead.
		if (dataType.size() > 0) {
			String[] mVehicleTypeValue = new String[dataType.size() + 1];
			mVehicleTypeValue[0] = "全部";
			for (int i = 0; i < dataType.size(); i++) {
				mVehicleTypeValue[i + 1] = dataType.get(i).getName();
			}
			// A final alias of the array so the anonymous listener can read the chosen label.
			final String[] type = mVehicleTypeValue;
			// 选择购车类型
			CheckDialogView dialog = new CheckDialogView();
			View dialogView = dialog.getDialogView(
					CustomerFilterESCActivity.this, "请选择购车类型",
					mVehicleTypeValue, true, new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvType.setText(type[postion]);
							if (postion == 0) {
								filterMap.remove("EQ_gclx");
							} else {
								// Position p maps to dataType index p-1 because slot 0 is "全部";
								// the query stores getIdString while the label shows the name.
								filterMap.put("EQ_gclx", dataType
										.get(postion - 1).getIdString());
							}

						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvType.setText("全部");
							filterMap.remove("EQ_gclx");
						}

					});
			DialogUtil.showDialog(CustomerFilterESCActivity.this, dialogView);
		} else {
			DialogUtil.showProgress(CustomerFilterESCActivity.this);
			// Dictionary path code and level come from the DLBM.GCLX constant.
			String pathCode = CustomerConstants.DLBM.GCLX.getCode();
			int pathLevel = CustomerConstants.DLBM.GCLX.getLevel();
			new CYHttpHelper().findDictionaryByPathCode(pathCode, pathLevel,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							DialogUtil.dismissProgress();
							// The cache is cleared before filling; a non-empty result calls
							// showType again to open the picker, and an empty one leaves the cache
							// empty so the next tap fetches again.
							dataType.clear();
							dataType.addAll(new CYHttpUtil()
									.parseGcys(new String(arg2)));
							if (dataType.size() > 0) {
								showType();
							} else {
								ToastUtil.showToast(
										CustomerFilterESCActivity.this,
										"获取购车类型失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							// A failed request leaves dataType empty, so the next tap retries.
							ToastUtil.showToast(
									CustomerFilterESCActivity.this, "获取购车类型失败，请重新获取");
							DialogUtil.dismissProgress();
						}

					});
		}

	}

	/**
	 * 客户级别数据
	 */
	private ArrayList<ParId> dataComeLevel = new ArrayList<ParId>();

	/**
	 * 显示客户级别，无数据时先加载
	 */
	private void showComeLevel() {
		// Same cache-or-fetch pattern as showType, using dataComeLevel.
		if (dataComeLevel.size() > 0) {
			String[] mVehicleTypeValue = new String[dataComeLevel.size() + 1];
			mVehicleTypeValue[0] = "全部";
			for (int i = 0; i < dataComeLevel.size(); i++) {
				// Each entry shows the name and note separated by four tabs, while the label set
				// on tvLevel keeps only the name.
				mVehicleTypeValue[i + 1] = dataComeLevel.get(i).getName()
						+ "\t\t\t\t"
						+ dataComeLevel.get(i).getNote();
			}
			// 选择客户级别
			CheckDialogView dialog = new CheckDialogView();
			View dialogView = dialog.getDialogView(
					CustomerFilterESCActivity.this, "请选择客户级别",
					mVehicleTypeValue, true, new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							if (postion == 0) {
								tvLevel.setText("全部");
								filterMap.remove("EQ_customerLevel");
							} else {
								tvLevel.setText(dataComeLevel.get(postion - 1)
										.getName());
								// As with purchase types, the query stores getIdString and
								// position p maps to index p-1.
								filterMap.put("EQ_customerLevel", dataComeLevel
										.get(postion - 1).getIdString());
							}

						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvLevel.setText("全部");
							filterMap.remove("EQ_customerLevel");
						}

					});
			DialogUtil.showDialog(CustomerFilterESCActivity.this, dialogView);
		} else {
			DialogUtil.showProgress(CustomerFilterESCActivity.this);
			// Levels come from the DLBM.KHJB dictionary path and are parsed with the same
			// parseGcys call used for purchase types.
			String pathCode = CustomerConstants.DLBM.KHJB.getCode();
			int pathLevel = CustomerConstants.DLBM.KHJB.getLevel();
			new CYHttpHelper().findDictionaryByPathCode(pathCode, pathLevel,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							DialogUtil.dismissProgress();
							dataComeLevel.clear();
							dataComeLevel.addAll(new CYHttpUtil()
									.parseGcys(new String(arg2)));
							// A non-empty result re-enters showComeLevel, which now opens the
							// picker.
							if (dataComeLevel.size() > 0) {
								showComeLevel();
							} else {
								ToastUtil.showToast(
										CustomerFilterESCActivity.this,
										"获取客户级别失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							// A failed request leaves dataComeLevel empty, so the next tap
							// retries.
							ToastUtil.showToast(
									CustomerFilterESCActivity.this, "获取客户级别失败，请重新获取");
							DialogUtil.dismissProgress();
						}

					});
		}

	}

}
