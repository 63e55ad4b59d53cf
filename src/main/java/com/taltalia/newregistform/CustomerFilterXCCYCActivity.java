/*
 * Lets the user edit a customer search filter and hands it back to the screen that opened it. It
 * keeps two maps passed in through the launching intent: filterMap holds the query conditions, and
 * filterMapName holds the label texts used to refill the form. Each selector opens a dialog. Its
 * option list is fetched from the server on first use, and the show method calls itself again once
 * the list has loaded. Each pick updates both its label and filterMap. Submit copies the phone
 * number and every label into the maps and returns both with RESULT_OK.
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
 * Handles every clickable field itself through onClick, which dispatches on the view id.
 */
public class CustomerFilterXCCYCActivity extends FragmentActivity implements
		View.OnClickListener {
	private TitleView	titleView;
	private EditText	edPhone;
	private TextView	tvType;
	private TextView	tvLevel;
	private TextView	tvVehicleLevel;
	private TextView	tvStartTime;
	private TextView	tvEndTime;

	private TextView	tvSubmit, tvFollowUp;
	private TextView	tvReset;
	private LinearLayout layoutBusinessFilter;
	private TextView	tvWrokingState;
	/**
	 * Filled together with dataZzEE from one request; showFollowUp lists only one of them, chosen
	 * by the working-state label.
	 */
	private ArrayList<EmployeeInfo> dataLzEE = new ArrayList<EmployeeInfo>();// 离职的职员
	private ArrayList<EmployeeInfo> dataZzEE = new ArrayList<EmployeeInfo>();// 在职的职员

	/**
	 * Query conditions whose keys carry an operator prefix (GTE_, LTE_, EQ_, LIKE_) before the
	 * field name; initData replaces this empty instance with the map from the intent.
	 */
	private Map<String, Object> filterMap = new HashMap<String, Object>();
	
	/**
	 * Keyed by the name of the view each text belongs to, so initData can put the texts back into
	 * the matching views.
	 */
	private Map<String, Object> filterMapName = new HashMap<String, Object>();// 没有放入过滤条件中的其他名字

	/**
	 * These three caches stay empty until their first fetch succeeds; an empty list is what makes
	 * the matching show method go to the server.
	 */
	private ArrayList<ParId> dataVehicleLevel = new ArrayList<ParId>();// 车辆级别
	private ArrayList<ParId> dataComeLevel = new ArrayList<ParId>();// 客户级别
	private ArrayList<ParId> dataType = new ArrayList<ParId>();// 购车类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_filer_xccyc);
		// bindViews must run before initData, because initData writes into the views that
		// bindViews looks up.
		bindViews();
		initData();
	}

	private void initData() {
		// Both "filterMap" and "filterMapName" extras must be present; a missing one gives a null
		// cast result and getMap() throws NullPointerException.
		SerializableMap filter = (SerializableMap) getIntent()
				.getSerializableExtra("filterMap");
		filterMap = filter.getMap();
		SerializableMap filterName = (SerializableMap) getIntent()
				.getSerializableExtra("filterMapName");
		filterMapName = filterName.getMap();
		
		// A missing key falls back to the same defaults that Reset writes: empty text for the
		// phone and both dates, "全部" (all) for the selectors, and "在职" (on the job) for working
		// state.
		edPhone.setText(filterMapName.get("edPhone") == null?"":filterMapName.get("edPhone").toString());
		tvType.setText(filterMapName.get("tvType") == null?"全部":filterMapName.get("tvType").toString());
		tvLevel.setText(filterMapName.get("tvLevel") == null?"全部":filterMapName.get("tvLevel").toString());
		tvVehicleLevel.setText(filterMapName.get("tvVehicleLevel") == null?"全部":filterMapName.get("tvVehicleLevel").toString());
		tvStartTime.setText(filterMapName.get("tvStartTime") == null?"":filterMapName.get("tvStartTime").toString());
		tvEndTime.setText(filterMapName.get("tvEndTime") == null?"":filterMapName.get("tvEndTime").toString());
		tvWrokingState.setText(filterMapName.get("tvWrokingState") == null?"在职":filterMapName.get("tvWrokingState").toString());
		tvFollowUp.setText(filterMapName.get("tvFollowUp") == null?"全部":filterMapName.get("tvFollowUp").toString());
	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("筛选");
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();

		edPhone = (EditText) findViewById(R.id.edPhone);
		tvType = (TextView) findViewById(R.id.tvType);
		tvLevel = (TextView) findViewById(R.id.tvLevel);
		tvVehicleLevel = (TextView) findViewById(R.id.tvVehicleLevel);
		tvStartTime = (TextView) findViewById(R.id.tvStartTime);
		tvEndTime = (TextView) findViewById(R.id.tvEndTime);
		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		tvReset = (TextView) findViewById(R.id.tvReset);
		layoutBusinessFilter = (LinearLayout) findViewById(R.id.layoutBusinessFilter);
		tvWrokingState = (TextView) findViewById(R.id.tvWrokingState);
		tvFollowUp = (TextView) findViewById(R.id.tvFollowUp);
		tvType.setOnClickListener(this);
		tvLevel.setOnClickListener(this);
		tvVehicleLevel.setOnClickListener(this);
		tvStartTime.setOnClickListener(this);
		tvEndTime.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		tvReset.setOnClickListener(this);
		tvWrokingState.setOnClickListener(this);
		tvFollowUp.setOnClickListener(this);
		// The layoutBusinessFilter section (working state and follow-up person) is shown only when
		// the logged-in member type is "member_business".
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
		case R.id.tvType:
			showType();
			break;
		case R.id.tvLevel:
			showComeLevel();
			break;
		case R.id.tvVehicleLevel:
			showVehicleLevel();
			break;
		case R.id.tvStartTime:
			// A start date is checked against the end label with String.compareTo on the formatted
			// texts, so the ordering relies on DateUtils.formatDate producing text that sorts
			// chronologically. A start later than the end is refused with a toast; an equal date
			// is accepted.
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					String strEndTime = tvEndTime.getText().toString().trim();
					if(strEndTime.length()>0){
						if (strEndTime.compareTo(DateUtils
							.formatDate(date)) < 0) {
						Toast.makeText(CustomerFilterXCCYCActivity.this,
								"开始时间不能晚于结束时间", Toast.LENGTH_SHORT)
								.show();
					} else {
						tvStartTime.setText(DateUtils.formatDate(date));
						// The stored condition is read back from the label just set, so the label
						// and GTE_xslfsj always hold the same text.
						filterMap.put("GTE_xslfsj",tvStartTime.getText().toString().trim());
					}
					}else{
						// With no end date chosen yet, any start date is accepted.
						tvStartTime.setText(DateUtils.formatDate(date));
						filterMap.put("GTE_xslfsj",tvStartTime.getText().toString().trim());
					}
				}
			});
			break;
		case R.id.tvEndTime:
			// Mirrors the start-date handler. An end date is refused only when the start text
			// compares greater, and an accepted one is written to LTE_xslfsj.
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					
					String strStartTime = tvStartTime.getText().toString().trim();
					if(strStartTime.length()>0){
						if (strStartTime.compareTo(DateUtils
							.formatDate(date)) > 0) {
						Toast.makeText(CustomerFilterXCCYCActivity.this,
								"结束时间不能早于开始时间", Toast.LENGTH_SHORT)
								.show();
					} else {
						tvEndTime.setText(DateUtils.formatDate(date));
						
						filterMap.put("LTE_xslfsj",tvEndTime.getText().toString().trim());
					}
				}else{
					tvEndTime.setText(DateUtils.formatDate(date));
					
					filterMap.put("LTE_xslfsj",tvEndTime.getText().toString().trim());
				}
				}
			});
			break;
		case R.id.tvReset:
			
			// Clearing both maps also drops EQ_memberZt, which matches the "在职" label written
			// below. The cleared maps reach the caller only if Submit is pressed afterwards,
			// because leaving with Back sets no result.
			filterMap.clear();
			filterMapName.clear();
			tvType.setText("全部");
			tvLevel.setText("全部");
			tvVehicleLevel.setText("全部");
			tvStartTime.setText("");
			tvEndTime.setText("");
			edPhone.setText("");
			tvWrokingState.setText("在职");
			tvFollowUp.setText("全部");
			break;
		case R.id.tvSubmit:
			// A trimmed phone text longer than 11 characters is refused. Anything shorter,
			// including empty text, is accepted, and empty text is stored as an empty LIKE_phone
			// value.
			if (edPhone.getText().toString().trim().length()>11) {
				Toast.makeText(CustomerFilterXCCYCActivity.this, "电话号码不能大于11位", Toast.LENGTH_SHORT).show();
			} else {
				// 查询条件
				
				filterMap.put("LIKE_phone",
						edPhone.getText().toString().trim());
				// Every label is saved regardless of whether it changed, so the next launch can
				// restore the exact form through initData.
				filterMapName.put("edPhone", edPhone.getText().toString().trim());
				filterMapName.put("tvLevel", tvLevel.getText().toString());
				filterMapName.put("tvType", tvType.getText().toString());
				filterMapName.put("tvVehicleLevel", tvVehicleLevel.getText().toString());
				filterMapName.put("tvStartTime", tvStartTime.getText().toString());
				filterMapName.put("tvEndTime", tvEndTime.getText().toString());
				filterMapName.put("tvWrokingState", tvWrokingState.getText().toString());
				filterMapName.put("tvFollowUp", tvFollowUp.getText().toString());
				SerializableMap serializbleMapName = new SerializableMap();
				serializbleMapName.setMap(filterMapName);
				
				SerializableMap serializbleMap = new SerializableMap();
				serializbleMap.setMap(filterMap);
				
				
				Intent dataIntent = new Intent();
				// The extra keys match the ones initData reads, so the caller can pass the
				// returned maps straight back into this screen.
				dataIntent.putExtra("filterMap", serializbleMap);
				dataIntent.putExtra("filterMapName", serializbleMapName);
				setResult(RESULT_OK, dataIntent);
				finish();
			}
			break;
		case R.id.tvWrokingState:
			showWrokingState();
			break;
		case R.id.tvFollowUp:
			showFollowUp();
			break;
		default:
			break;
		}

	}

	// 跟进人选择
	private void showFollowUp() {
		// Either non-empty cache means the list has already been fetched. Index 0 of mData is "全部"
		// and item i+1 matches dataValue.get(i); for example, position 3 selects dataValue.get(2).
		// If the working-state label is neither value, mData stays an empty array.
		if (dataLzEE.size() > 0 || dataZzEE.size() > 0) {
			String[] mData = new String[0];
			final List<EmployeeInfo> dataValue = new ArrayList<EmployeeInfo>();
			if (tvWrokingState.getText().toString().equals("在职")) {
				mData = new String[dataZzEE.size() + 1];
				mData[0] = "全部";
				for (int i = 0; i < dataZzEE.size(); i++) {
					mData[i + 1] = dataZzEE.get(i).getYgbzm();
					dataValue.add(dataZzEE.get(i));
				}
			} else if (tvWrokingState.getText().toString().equals("离职")) {
				mData = new String[dataLzEE.size() + 1];
				mData[0] = "全部";
				for (int i = 0; i < dataLzEE.size(); i++) {
					mData[i + 1] = dataLzEE.get(i).getYgbzm();
					dataValue.add(dataLzEE.get(i));
				}
			}
			View customerDialog = new CheckDialogView().getDialogView(this,
					"请选择跟进人", mData, true, new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							// Position 0 removes the follow-up condition rather than storing a
							// value, so "all" never appears as a key in filterMap.
							if (postion == 0) {
								tvFollowUp.setText("全部");
								filterMap.remove("EQ_newMember.id");
							} else {
								filterMap.put("EQ_newMember.id", dataValue
										.get(postion - 1).getId());
								tvFollowUp.setText(dataValue.get(postion - 1)
										.getYgbzm());
							}
						}

						@Override
						public void onClickRightBtn(Integer[] posts) {
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvFollowUp.setText("全部");
							filterMap.remove("EQ_newMember.id");
						}
					});
			DialogUtil.showDialog(this, customerDialog);
		} else {
			DialogUtil.showProgress(this);
			// Person lists are requested with the logged-in member's id; one response fills both
			// the on-job and the departed lists.
			new CYHttpHelper().findPersonYgbzmListByBusinessMemberIdAndZt(
					CYSharedUtil.getLoginIdInfo().getId(),
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							// Both caches are cleared before adding so a repeated fetch doesn't
							// duplicate entries.
							dataZzEE.clear();
							dataLzEE.clear();
							EmployeeWorkingStateList list = new CYHttpUtil()
									.parseEmployeeWorkingStateList(new String(
											responseBody));
							dataLzEE.addAll(list.getLzList());
							dataZzEE.addAll(list.getZzList());
							// If both lists come back empty, a toast is shown instead of calling
							// showFollowUp again. That call would find empty caches and fetch
							// again without end.
							if (dataZzEE.size() <= 0 && dataLzEE.size() <= 0) {
								ToastUtil.showToast(
										CustomerFilterXCCYCActivity.this,
										"获取购跟进人失败，请重新获取");
							} else {
								showFollowUp();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							// On failure the caches stay empty, so the next tap retries the
							// request.
							ToastUtil.showToast(CustomerFilterXCCYCActivity.this,
									"获取购跟进人失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});

		}
	}

	// 在职／离职状态
	private void showWrokingState() {
		// Changing the working state resets the follow-up person, because that person came from
		// the other list. "在职" removes EQ_memberZt, and "离职" (departed) sets it to 25. Picking the
		// state already shown leaves the follow-up choice and the filter untouched.
		final String[] mData = { "在职", "离职" };
		
		View customerDialog = new CheckDialogView().getDialogView(this, "请选择在职状态", mData, true,
				new CheckDialogView.DialogListener() {

					@Override
					public void onClickRightBtn(int postion) {
						DialogUtil.dissmissDialog();
						if (postion == 0) {
							if(!tvWrokingState.getText().equals("在职")){
								tvFollowUp.setText("全部");
								filterMap.remove("EQ_newMember.id");
								filterMap.remove("EQ_memberZt");
							}
						} else if (postion == 1) {
							if (!tvWrokingState.getText().equals("离职")) {
								tvFollowUp.setText("全部");
								filterMap.remove("EQ_newMember.id");
								filterMap.put("EQ_memberZt", 25);
							}
						}
						 // The label is updated only after the comparisons above, so they see the
						 // previous state.
						 tvWrokingState.setText(mData[postion]);

					}

					@Override
					public void onClickRightBtn(Integer[] posts) {
					}

					@Override
					public void onClear() {
						DialogUtil.dissmissDialog();
					}
				});
		DialogUtil.showDialog(this, customerDialog);
	}

	// 车辆级别
	private void showVehicleLevel() {
		// Builds the dialog options as "全部" followed by each name, so position p above 0 maps to
		// dataVehicleLevel.get(p - 1).
		if (dataVehicleLevel.size() > 0) {
			final String[] mVehicleLevelValue = new String[dataVehicleLevel
					.size() + 1];
			mVehicleLevelValue[0] = "全部";
			for (int i = 0; i < dataVehicleLevel.size(); i++) {
				mVehicleLevelValue[i + 1] = dataVehicleLevel.get(i).getName();
			}
			View customerDialog = new CheckDialogView().getDialogView(this,
					"请选择车辆级别", mVehicleLevelValue, true, new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							// The label comes straight from the option array, so position 0 shows
							// "全部" and removes EQ_cljb.
							tvVehicleLevel.setText(mVehicleLevelValue[postion]);
							if (postion == 0) {
								filterMap.remove("EQ_cljb");
							} else {
								filterMap.put("EQ_cljb", dataVehicleLevel
										.get(postion - 1).getIdString());
							}

						}

						@Override
						public void onClickRightBtn(Integer[] posts) {
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							// Unlike the other selectors, clearing here leaves the label empty
							// rather than "全部".
							tvVehicleLevel.setText("");
							filterMap.remove("EQ_cljb");
						}
					});
			DialogUtil.showDialog(this, customerDialog);
		} else {
			DialogUtil.showProgress(this);
			// Vehicle levels come from the base customer info request under "vehicleCLJB" and are
			// parsed with parseGcys, like the dictionary lists.
			new CYHttpHelper().getBaseCustomerInfo("vehicleCLJB",
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							// Clearing before adding keeps a repeated fetch from duplicating
							// options. An empty result shows a toast and does not call
							// showVehicleLevel again, which stops a fetch loop.
							dataVehicleLevel.clear();
							dataVehicleLevel.addAll(new CYHttpUtil()
									.parseGcys(new String(responseBody)));
							if (dataVehicleLevel.size() > 0) {
								showVehicleLevel();
							} else {
								ToastUtil.showToast(
										CustomerFilterXCCYCActivity.this,
										"获取车辆级别失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ToastUtil.showToast(CustomerFilterXCCYCActivity.this,
									"获取车辆级别失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}

	}

	// 购车类型
	private void showType() {
		// Same pattern as showVehicleLevel: the cached list builds the dialog, otherwise a fetch
		// fills it and calls this method again.
		if (dataType.size() > 0) {
			final String[] mVehicleTypeValue = new String[dataType.size() + 1];
			mVehicleTypeValue[0] = "全部";
			for (int i = 0; i < dataType.size(); i++) {
				mVehicleTypeValue[i + 1] = dataType.get(i).getName();
			}
			View customerDialog = new CheckDialogView().getDialogView(this,
					"请选择购车类型", mVehicleTypeValue, true, new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvType.setText(mVehicleTypeValue[postion]);
							if (postion == 0) {
								filterMap.remove("EQ_gclx");
							} else {
								// Stores the selected entry's id string under EQ_gclx; the label
								// shows its name.
								filterMap.put("EQ_gclx", dataType
										.get(postion - 1).getIdString());
							}
						}

						@Override
						public void onClickRightBtn(Integer[] posts) {
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvType.setText("全部");
							filterMap.remove("EQ_gclx");
						}
					});
			DialogUtil.showDialog(this, customerDialog);
		} else {
			DialogUtil.showProgress(this);

			// Purchase types are read from the dictionary using the code and level of
			// CustomerConstants.DLBM.GCLX.
			String code = CustomerConstants.DLBM.GCLX.getCode();
			int level = CustomerConstants.DLBM.GCLX.getLevel();

			new CYHttpHelper().findDictionaryByPathCode(code, level,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							dataType.clear();
							dataType.addAll(new CYHttpUtil()
									.parseGcys(new String(responseBody)));
							// Only a non-empty result calls showType again, so a failed or empty
							// load never loops.
							if (dataType.size() > 0) {
								showType();
							} else {
								ToastUtil.showToast(
										CustomerFilterXCCYCActivity.this,
										"获取购车类型失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ToastUtil.showToast(CustomerFilterXCCYCActivity.this,
									"获取购车类型失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	// 客户级别
	private void showComeLevel() {
		// Options show the name and the note separated by four tabs, so the label can't be copied
		// from the option array. The branches below set it from the name alone.
		if (dataComeLevel.size() > 0) {
			final String[] mVehicleTypeValue = new String[dataComeLevel.size() + 1];
			mVehicleTypeValue[0] = "全部";
			for (int i = 0; i < dataComeLevel.size(); i++) {
				mVehicleTypeValue[i + 1] = dataComeLevel.get(i).getName()
						+ "\t\t\t\t" + dataComeLevel.get(i).getNote();
			}
			View customerDialog = new CheckDialogView().getDialogView(this,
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
								// Position p above 0 stores dataComeLevel.get(p - 1).getIdString()
								// under EQ_customerLevel.
								filterMap.put("EQ_customerLevel",
										dataComeLevel.get(postion - 1)
												.getIdString());
							}
						}

						@Override
						public void onClickRightBtn(Integer[] posts) {
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvLevel.setText("全部");
							filterMap.remove("EQ_customerLevel");
						}
					});
			DialogUtil.showDialog(this, customerDialog);
		} else {
			DialogUtil.showProgress(this);
			
			// Customer levels use the dictionary code and level of CustomerConstants.DLBM.KHJB and
			// share parseGcys with the other lists.
			String code = CustomerConstants.DLBM.KHJB.getCode();
			int level = CustomerConstants.DLBM.KHJB.getLevel();
			
			new CYHttpHelper().findDictionaryByPathCode(code,level,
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
										CustomerFilterXCCYCActivity.this,
										"获取客户级别失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							// The toast comes before the progress dismissal here; the cache stays
							// empty, so the next tap fetches again.
							ToastUtil.showToast(CustomerFilterXCCYCActivity.this,
									"获取客户级别失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}
}
