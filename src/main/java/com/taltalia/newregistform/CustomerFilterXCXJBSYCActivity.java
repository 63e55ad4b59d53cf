/*
 * Filter screen for a customer list: it reads the current criteria and their display labels from
 * the launching intent, lets the user set a phone fragment, customer level, date range, working
 * state and follow-up person, and on submit returns both maps with RESULT_OK. filterMap holds the
 * query keys sent back (LIKE_phone, EQ_customerLevel, GTE_xslfsj, LTE_xslfsj, EQ_memberZt,
 * EQ_newMember.id), while filterMapName holds widget label texts so the next launch can restore
 * the same view. Customer levels and follow-up employees are fetched over HTTP when their cached
 * list is empty, and the picker method calls itself again once data arrives. Changing the working
 * state can reset the follow-up person, since the follow-up choices come from the list for that
 * state.
 */
package com.taltalia.newregistform;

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
import com.taltalia.model.BusinessRights;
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

public class CustomerFilterXCXJBSYCActivity extends FragmentActivity implements
		View.OnClickListener {

	private TitleView titleView;
	private EditText edPhone;
	private TextView tvLevel;
	private TextView tvStartTime;
	private TextView tvEndTime;
	private TextView tvSubmit;
	private TextView tvReset;
	private TextView tvWrokingState;
	private TextView tvFollowUp;
	private LinearLayout layoutBusinessFilter;
	private BusinessRights businessRights;
	private String memberId;
	/**
	 * Employees from getLzList of the follow-up response; offered when the working state label
	 * reads 离职.
	 */
	private ArrayList<EmployeeInfo> dataLzEE = new ArrayList<EmployeeInfo>();
	/**
	 * Employees from getZzList of the follow-up response; offered when the working state label
	 * reads 在职.
	 */
	private ArrayList<EmployeeInfo> dataZzEE = new ArrayList<EmployeeInfo>();
	/**
	 * Criteria returned to the caller; initData replaces this empty default with the map carried
	 * by the intent.
	 */
	private Map<String, Object> filterMap = new HashMap<>();
	// 用来保存缓存
	private Map<String, Object> filterMapName = new HashMap<>();
	/**
	 * Dialog position i+1 shows entry i, because position 0 is reserved for 全部.
	 */
	private ArrayList<ParId> dataComeLevel = new ArrayList<>();// 客户级别的集合

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_filer_xcxjbsyc);
		// Views must be bound before initData, which writes the restored labels into them.
		bindViews();// 绑定视图
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		memberId = getIntent().getStringExtra("memberId");
		businessRights = (BusinessRights) getIntent().getSerializableExtra(
				"businessRights");
		// Both SerializableMap extras are expected from the caller; the empty default maps are
		// replaced by the maps they carry.
		SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("filterMap");
		this.filterMap = serializableMap.getMap();
		SerializableMap serializableMapName = (SerializableMap) getIntent().getSerializableExtra("filterMapName");
		this.filterMapName = serializableMapName.getMap();
		// A missing label falls back to the same defaults Reset uses: empty phone and dates, 全部
		// for level and follow-up, 在职 for working state.
		edPhone.setText(filterMapName.get("edPhone")==null?"":filterMapName.get("edPhone").toString());
		tvLevel.setText(filterMapName.get("tvLevel")==null?"全部":filterMapName.get("tvLevel").toString());
		tvStartTime.setText(filterMapName.get("tvStartTime")==null?"":filterMapName.get("tvStartTime").toString());
		tvEndTime.setText(filterMapName.get("tvEndTime")==null?"":filterMapName.get("tvEndTime").toString());
		tvWrokingState.setText(filterMapName.get("tvWrokingState")==null?"在职":filterMapName.get("tvWrokingState").toString());
		tvFollowUp.setText(filterMapName.get("tvFollowUp")==null?"全部":filterMapName.get("tvFollowUp").toString());
	}

	/**
	 * 绑定视图
	 */
	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("筛选");
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();
		edPhone = (EditText) findViewById(R.id.edPhone);
		tvLevel = (TextView) findViewById(R.id.tvLevel);
		tvStartTime = (TextView) findViewById(R.id.tvStartTime);
		tvEndTime = (TextView) findViewById(R.id.tvEndTime);
		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		tvReset = (TextView) findViewById(R.id.tvReset);
		layoutBusinessFilter = (LinearLayout) findViewById(R.id.layoutBusinessFilter);
		tvWrokingState = (TextView) findViewById(R.id.tvWrokingState);
		tvFollowUp = (TextView) findViewById(R.id.tvFollowUp);
		tvLevel.setOnClickListener(this);
		tvStartTime.setOnClickListener(this);
		tvEndTime.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		tvReset.setOnClickListener(this);
		tvWrokingState.setOnClickListener(this);
		tvFollowUp.setOnClickListener(this);

		// The business filter block shows only for login member type member_business; the other
		// fields stay visible either way.
		if (CYSharedUtil.getLoginIdInfo().getMemberType()
				.equals("member_business")) {
			layoutBusinessFilter.setVisibility(View.VISIBLE);
		} else {
			layoutBusinessFilter.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tvLevel:
			showComeLevel();
			break;
		case R.id.tvSubmit:
			// More than 11 characters after trimming is rejected with a toast and the screen stays
			// open; an empty phone is still stored, as an empty LIKE_phone value.
			if (edPhone.getText().toString().trim().length() > 11) {
				Toast.makeText(this, "电话号码不能大于11位", Toast.LENGTH_SHORT).show();
			} else {
				filterMap.put("LIKE_phone", edPhone.getText().toString().trim());
				// Labels are saved beside the criteria so initData can restore the same texts on
				// the next launch.
				filterMapName.put("edPhone", edPhone.getText().toString().trim());
				filterMapName.put("tvLevel", tvLevel.getText().toString());
				filterMapName.put("tvStartTime", tvStartTime.getText().toString());
				filterMapName.put("tvEndTime", tvEndTime.getText().toString());
				filterMapName.put("tvWrokingState", tvWrokingState.getText().toString());
				filterMapName.put("tvFollowUp", tvFollowUp.getText().toString());
				SerializableMap serializableMapName = new SerializableMap();
				serializableMapName.setMap(filterMapName);
				SerializableMap serializableMap = new SerializableMap();
				serializableMap.setMap(filterMap);
				Intent intent = new Intent();
				intent.putExtra("filterMap", serializableMap);
				intent.putExtra("filterMapName", serializableMapName);
				// The caller gets both maps in new SerializableMap wrappers under the same extra
				// names initData reads.
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		case R.id.tvWrokingState:
			showWrokingState();
			break;
		case R.id.tvFollowUp:
			showFollowUp();
			break;
		case R.id.tvStartTime:
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {

				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					// Dates are compared as formatted strings, so the check follows the character
					// order of DateUtils.formatDate output; an empty end date skips the check.
					String endDate = tvEndTime.getText().toString().trim();
					if (endDate.length() > 0
							&& endDate.compareTo(DateUtils.formatDate(date)) < 0) {
						Toast.makeText(CustomerFilterXCXJBSYCActivity.this,
								"开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
					} else {
						tvStartTime.setText(DateUtils.formatDate(date));
						// The date criterion is written when picked, not on submit; Reset removes
						// it again.
						filterMap.put("GTE_xslfsj", tvStartTime.getText().toString().trim());
					}
				}

			});
			break;

		case R.id.tvEndTime:
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {

				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					// Mirror of the start-date check: an end date before a non-empty start date is
					// refused and nothing is stored.
					String startDate = tvStartTime.getText().toString().trim();
					if (startDate.length() > 0
							&& startDate.compareTo(DateUtils.formatDate(date)) > 0) {
						Toast.makeText(CustomerFilterXCXJBSYCActivity.this,
								"结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
					} else {
						tvEndTime.setText(DateUtils.formatDate(date));
						filterMap.put("LTE_xslfsj", tvEndTime.getText().toString().trim());
					}
				}

			});
			break;

		case R.id.tvReset:
			// Reset empties both maps, including the date keys, and restores default labels; it
			// neither closes the screen nor returns a result.
			filterMap.clear();
			filterMapName.clear();
			tvLevel.setText("全部");
			tvStartTime.setText("");
			tvEndTime.setText("");
			edPhone.setText("");
			tvWrokingState.setText("在职");
			tvFollowUp.setText("全部");
			break;
		default:
			break;
		}
	}

	/**
	 * 去展示跟进人
	 */
	private void showFollowUp() {
		// Both caches empty means nothing is loaded yet or the last load returned nothing, so a
		// request is made; on a non-empty result the method calls itself and takes the else
		// branch.
		if (dataLzEE.size() <= 0 && dataZzEE.size() <= 0) {
			DialogUtil.showProgress(this);
			CYHttpHelper cyHttpHelper = new CYHttpHelper();
			cyHttpHelper.findPersonYgbzmListByBusinessMemberIdAndZt(
					CYSharedUtil.getLoginIdInfo().getId(),
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							// Clearing before adding keeps a repeated request from stacking
							// duplicate employees.
							dataZzEE.clear();
							dataLzEE.clear();
							EmployeeWorkingStateList employeeWorkingStateList = new CYHttpUtil()
									.parseEmployeeWorkingStateList(new String(
											responseBody));
							dataLzEE.addAll(employeeWorkingStateList.getLzList());
							dataZzEE.addAll(employeeWorkingStateList.getZzList());
							if (dataZzEE.size() <= 0 && dataLzEE.size() <= 0) {
								ToastUtil.showToast(
										CustomerFilterXCXJBSYCActivity.this,
										"获取购跟进人失败，请重新获取");
							} else {
								showFollowUp();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ToastUtil.showToast(
									CustomerFilterXCXJBSYCActivity.this,
									"获取购跟进人失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		} else {
			String[] data = new String[]{};
			final List<EmployeeInfo> dataValue = new ArrayList<EmployeeInfo>();
			// Entry 0 is always 全部, so dialog position p maps to dataValue p-1; with three 在职
			// employees data has four entries and position 2 picks dataZzEE.get(1). If the label
			// is neither state, an empty list is shown.
			if (tvWrokingState.getText().toString().equals("在职")) {
				data = new String[dataZzEE.size() + 1];
				data[0] = "全部";
				for (int i = 0; i < dataZzEE.size(); i++) {
					data[i + 1] = dataZzEE.get(i).getYgbzm();
					dataValue.add(dataZzEE.get(i));
				}
			} else if (tvWrokingState.getText().toString().equals("离职")) {
				data = new String[dataLzEE.size() + 1];
				data[0] = "全部";
				for (int i = 0; i < dataLzEE.size(); i++) {
					data[i + 1] = dataLzEE.get(i).getYgbzm();
					dataValue.add(dataLzEE.get(i));
				}
			}
			View dialogView = new CheckDialogView().getDialogView(this,
					"请选择跟进人", data, true, new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							if (postion == 0) {
								tvFollowUp.setText("全部");
								// Removing the key, rather than storing an empty value, drops the
								// follow-up criterion entirely.
								filterMap.remove("EQ_newMember.id");
							} else {
								filterMap.put("EQ_newMember.id", dataValue
										.get(postion - 1).getId());
								tvFollowUp.setText(dataValue.get(postion - 1)
										.getYgbzm());
							}
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}

						@Override
						public void onClear() {
							// Clearing the dialog has the same effect as picking 全部.
							DialogUtil.dissmissDialog();
							tvFollowUp.setText("全部");
							filterMap.remove("EQ_newMember.id");
						}
					});
			DialogUtil.showDialog(this, dialogView);
		}
	}

	/**
	 * 去选择在职状态
	 */
	private void showWrokingState() {
		// Dialog positions 0 and 1 match these two labels, which are written to the working state
		// label after a pick.
		final String[] data = new String[] { "在职", "离职" };
		View dialogView = new CheckDialogView().getDialogView(this, "请选择在职状态",
				data, true, new CheckDialogView.DialogListener() {

					@Override
					public void onClickRightBtn(int postion) {
						DialogUtil.dissmissDialog();
						// When the branch condition holds, the follow-up choice is reset to 全部 and
						// its criterion removed, because it came from the other state's list.
						if (postion == 0) {
							// 如果原来不是选择的在职
							if (!tvWrokingState.getText().equals("在职")) {
								tvFollowUp.setText("全部");
								filterMap.remove("EQ_newMember.id");
								filterMap.remove("EQ_memberZt");
							}
						} else if (postion == 1) {
							if (!tvWrokingState.getText().equals("离职")) {
								tvFollowUp.setText("全部");
								filterMap.remove("EQ_newMember.id");
								// 离职 is sent as EQ_memberZt with the number 25, while 在职 removes
								// EQ_memberZt so no state criterion is sent.
								filterMap.put("EQ_memberZt", 25);
							}

						}
						// The label changes last, after the checks above have read the previous
						// label.
						tvWrokingState.setText(data[postion]);
					}

					@Override
					public void onClickRightBtn(Integer[] postions) {

					}

					@Override
					public void onClear() {
						DialogUtil.dissmissDialog();
					}
				});
		DialogUtil.showDialog(this, dialogView);
	}

	/**
	 * 去展示客户级别
	 */
	private void showComeLevel() {
		if (dataComeLevel.size() > 0) {
			// 客户级别
			final String[] mVehicleTypeValue = new String[dataComeLevel.size() + 1];
			mVehicleTypeValue[0] = "全部";
			for (int i = 0; i < dataComeLevel.size(); i++) {
				// Each row joins name and note with four tabs; only the name goes to the label,
				// and getIdString becomes EQ_customerLevel.
				mVehicleTypeValue[i + 1] = dataComeLevel.get(i).getName()
						+ "\t\t\t\t" + dataComeLevel.get(i).getNote();
			}
			View dialogView = new CheckDialogView().getDialogView(this,
					"请选择客户级别", mVehicleTypeValue, true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							if (postion == 0) {
								tvLevel.setText("全部");
								filterMap.remove("EQ_customerLevel");
							} else {
								tvLevel.setText(dataComeLevel.get(postion - 1)
										.getName());
								filterMap.put("EQ_customerLevel",
										dataComeLevel.get(postion - 1)
												.getIdString());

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
			DialogUtil.showDialog(this, dialogView);
		} else {
			DialogUtil.showProgress(this);
			CYHttpHelper cyHttpHelper = new CYHttpHelper();
			// Levels are looked up in the dictionary by the path code and level of
			// CustomerConstants.DLBM.XJB_KHJB.
			String pathCode = CustomerConstants.DLBM.XJB_KHJB.getCode();
			int level = CustomerConstants.DLBM.XJB_KHJB.getLevel();
			cyHttpHelper.findDictionaryByPathCode(pathCode, level,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							dataComeLevel.clear();
							dataComeLevel.addAll(new CYHttpUtil()
									.parseGcys(new String(responseBody)));

							// Re-entering with a filled cache opens the dialog; an empty result
							// leaves the cache empty so the next tap fetches again.
							if (dataComeLevel.size() > 0) {
								showComeLevel();
							} else {
								ToastUtil.showToast(
										CustomerFilterXCXJBSYCActivity.this,
										"获取客户级别失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							// On failure the cache stays empty, so the next tap on the level field
							// retries the request.
							ToastUtil.showToast(
									CustomerFilterXCXJBSYCActivity.this,
									"获取客户级别失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}
}
