/*
 * Lets the user build a customer filter and returns it to the calling screen. The screen starts
 * from two maps passed in by the caller: filterMap holds request parameters and filterMapName
 * holds the text each filter view should show. Each picker updates its view text and adds or
 * removes its own key in filterMap. On submit, the current view texts are copied into
 * filterMapName and both maps are sent back as the result. Option lists are fetched over HTTP the
 * first time their picker is opened and cached in list fields; after the fetch, the show method
 * calls itself again to open the dialog.
 */
package com.taltalia.newregistform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.TreeNode;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.BusinessRights;
import com.taltalia.model.EmployeeInfo;
import com.taltalia.model.EmployeeWorkingStateList;
import com.taltalia.model.ParId;
import com.taltalia.model.SerializableMap;
import com.taltalia.model.VehicleBrand;
import com.taltalia.model.VehicleType;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;
import com.taltalia.widget.CheckDialogView;
import com.taltalia.widget.CheckSycTypeDialogView;
import com.taltalia.common.widget.TitleView;
import com.roomorama.caldroid.CaldroidListener;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * 新车客户筛选
 * */
public class CustomerFilterXCSYCActivity extends FragmentActivity implements
		View.OnClickListener {
	private TitleView titleView;
	private String memberId;
	private BusinessRights businessRights;
	private LinearLayout layoutBusinessFilter;
	private TextView tvSubmit, tvReset;
	/**
	 * Follow-up employees, split by the server response: dataLzEE comes from getLzList and is
	 * listed when the working state reads "离职"; dataZzEE comes from getZzList and is listed when
	 * it reads "在职". Both are filled in one request by showFollowUp.
	 */
	private ArrayList<EmployeeInfo> dataLzEE = new ArrayList<EmployeeInfo>();
	private ArrayList<EmployeeInfo> dataZzEE = new ArrayList<EmployeeInfo>();
	private TextView tvbrand, tvArgetType, tvStartTime, tvEndTime, tvLevel,
			tvType, tvWrokingState, tvFollowUp;
	private EditText edPhone;
	/**
	 * initData replaces both maps with the ones from the intent, so these initial empty HashMaps
	 * only exist until then. filterMap keys are request names such as "EQ_sycpinpai", while
	 * filterMapName keys are the view field names read back in initData.
	 */
	private Map<String, Object> filterMap = new HashMap<String, Object>()/**用来存放传递给后台的请求参数*/, filterMapName = new HashMap<String, Object>()/**用来存放各个筛选框显示值*/;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_filer_xcsyc);
		// bindViews must run before initData, because initData writes text into the views that
		// bindViews looks up.
		bindViews();
		initData();
	}

	private void initData() {
		// Both "filterMap" and "filterMapName" extras are required. If either is absent,
		// getSerializableExtra returns null and the getMap call throws. businessRights is only
		// read later, when the brand list is fetched.
		memberId = getIntent().getStringExtra("memberId");
		businessRights = (BusinessRights) getIntent().getSerializableExtra(
				"businessRights");
		SerializableMap serializableMap = (SerializableMap) getIntent()
				.getSerializableExtra("filterMap");
		filterMap = serializableMap.getMap();

		SerializableMap serializableMapName = (SerializableMap) getIntent()
				.getSerializableExtra("filterMapName");
		filterMapName = serializableMapName.getMap();

		// Restores each view from the saved texts. The defaults for missing keys are "全部" for the
		// pickers, empty for the phone and dates, and "在职" for working state, the same values
		// tvReset writes. Only the texts come from filterMapName; the matching request keys must
		// already be in filterMap from the previous submit.
		tvbrand.setText(filterMapName.get("tvbrand") == null ? "全部"
				: filterMapName.get("tvbrand").toString());
		tvArgetType
				.setText(filterMapName.get("tvArgetType") == null ? "全部"
						: filterMapName.get("tvArgetType").toString());
		edPhone.setText(filterMapName.get("edPhone") == null ? ""
				: filterMapName.get("edPhone").toString());
		tvType.setText(filterMapName.get("tvType") == null ? "全部"
				: filterMapName.get("tvType").toString());
		tvLevel.setText(filterMapName.get("tvLevel") == null ? "全部"
				: filterMapName.get("tvLevel").toString());
		tvStartTime
				.setText(filterMapName.get("tvStartTime") == null ? ""
						: filterMapName.get("tvStartTime").toString());
		tvEndTime.setText(filterMapName.get("tvEndTime") == null ? ""
				: filterMapName.get("tvEndTime").toString());
		tvWrokingState
				.setText(filterMapName.get("tvWrokingState") == null ? "在职"
						: filterMapName.get("tvWrokingState").toString());
		tvFollowUp
				.setText(filterMapName.get("tvFollowUp") == null ? "全部"
						: filterMapName.get("tvFollowUp").toString());
	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("筛选");
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();
		tvbrand = (TextView) findViewById(R.id.tvbrand);
		tvArgetType = (TextView) findViewById(R.id.tvArgetType);
		edPhone = (EditText) findViewById(R.id.edPhone);
		tvType = (TextView) findViewById(R.id.tvType);
		tvLevel = (TextView) findViewById(R.id.tvLevel);
		tvStartTime = (TextView) findViewById(R.id.tvStartTime);
		tvEndTime = (TextView) findViewById(R.id.tvEndTime);
		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		tvReset = (TextView) findViewById(R.id.tvReset);
		layoutBusinessFilter = (LinearLayout) findViewById(R.id.layoutBusinessFilter);
		tvWrokingState = (TextView) findViewById(R.id.tvWrokingState);
		tvFollowUp = (TextView) findViewById(R.id.tvFollowUp);
		tvbrand.setOnClickListener(this);
		tvArgetType.setOnClickListener(this);
		tvType.setOnClickListener(this);
		tvLevel.setOnClickListener(this);
		tvStartTime.setOnClickListener(this);
		tvEndTime.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		tvReset.setOnClickListener(this);
		tvWrokingState.setOnClickListener(this);
		tvFollowUp.setOnClickListener(this);

		// The business filter section is shown only when the logged-in member type equals
		// "member_business". getLoginIdInfo() and its member type must be non-null here.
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
		case R.id.tvbrand:
			// 商用车品牌
			showBrand();
			break;
		case R.id.tvArgetType:
			// 目标车型
			showVehicleType();
			break;
		case R.id.tvType:
			// 购车类型
			showType();
			break;
		case R.id.tvLevel:
			// 客户级别
			showComeLevel();
			break;
		case R.id.tvStartTime:
			// 开始时间
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					String endDate = tvEndTime.getText().toString().trim();
					// Compares the formatted date strings, not Date objects, so the check relies
					// on DateUtils.formatDate producing text that sorts in date order.
					if (endDate.length() > 0
							&& endDate.compareTo(DateUtils.formatDate(date)) < 0) {
						Toast.makeText(CustomerFilterXCSYCActivity.this,
								"开始时间不能晚于结束时间",
								Toast.LENGTH_SHORT).show();
					} else {
						tvStartTime.setText(DateUtils.formatDate(date));
						// "GTE_xslfsj" is the lower bound and "LTE_xslfsj" the upper bound on the
						// same field. Neither picker can remove its key; only tvReset clears them.
						filterMap.put("GTE_xslfsj", tvStartTime.getText()
								.toString().trim());
					}
				}
			});
			break;
		case R.id.tvEndTime:
			// 结束时间
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					String startDate = tvStartTime.getText().toString().trim();
					// Mirrors the start-date check: an end date that sorts before a non-empty
					// start date is refused with a toast.
					if (startDate.length() > 0
							&& startDate.compareTo(DateUtils.formatDate(date)) > 0) {
						Toast.makeText(CustomerFilterXCSYCActivity.this,
								"结束时间不能早于开始时间",
								Toast.LENGTH_SHORT).show();
					} else {
						tvEndTime.setText(DateUtils.formatDate(date));
						filterMap.put("LTE_xslfsj", tvEndTime.getText()
								.toString().trim());
					}
				}
			});
			break;
		case R.id.tvSubmit:
			// 提交
			if (edPhone.getText().toString().trim().length() > 11) {
				Toast.makeText(this,
						"电话号码不能大于11位",
						Toast.LENGTH_SHORT).show();
			} else {
				// "LIKE_phone" is always written, even as an empty string when the field is blank,
				// unlike the picker keys, which are removed for "全部".
				filterMap.put("LIKE_phone", edPhone.getText().toString().trim());
				// Saves every current view text, so when the caller opens this screen again with
				// these maps, initData shows the same selections.
				filterMapName.put("tvbrand", tvbrand.getText().toString());
				filterMapName.put("tvArgetType", tvArgetType.getText()
						.toString());
				filterMapName.put("edPhone", edPhone.getText().toString()
						.trim());
				filterMapName.put("tvLevel", tvLevel.getText().toString());
				filterMapName.put("tvType", tvType.getText().toString());
				filterMapName.put("tvStartTime", tvStartTime.getText()
						.toString());
				filterMapName.put("tvEndTime", tvEndTime.getText().toString());
				filterMapName.put("tvWrokingState", tvWrokingState.getText()
						.toString());
				filterMapName.put("tvFollowUp", tvFollowUp.getText().toString());
				// The maps travel inside SerializableMap wrappers under the same extra names
				// initData reads, so the result can be passed straight back in on the next launch.
				SerializableMap serializableMapName = new SerializableMap();
				serializableMapName.setMap(filterMapName);
				SerializableMap serializableMap = new SerializableMap();
				serializableMap.setMap(filterMap);
				Intent intent = new Intent();
				intent.putExtra("filterMap", serializableMap);
				intent.putExtra("filterMapName", serializableMapName);
				// The caller receives RESULT_OK with both maps. Leaving through the back button
				// sends neither map, so changes made on the screen are dropped.
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
			break;
		case R.id.tvReset:
			// 重置
			filterMap.clear();
			filterMapName.clear();
			tvbrand.setText("全部");
			tvArgetType.setText("全部");
			tvType.setText("全部");
			tvLevel.setText("全部");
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
		default:
			break;
		}
	}

	/**
	 * Uses the cached lists if either is non-empty, otherwise fetches them first. Labels start
	 * with "全部" at index 0, and dataValue holds the matching employees shifted by one. For
	 * example, list position 3 maps to dataValue.get(2). If the state text is neither "在职" nor
	 * "离职", the dialog gets an empty array.
	 */
	private void showFollowUp() {
		/** 获取购跟进人 */
		if (dataLzEE.size() > 0 || dataZzEE.size() > 0) {
			String[] data = new String[] {};
			final List<EmployeeInfo> dataValue = new ArrayList<EmployeeInfo>();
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
			View dialogView = new CheckDialogView().getDialogView(
					CustomerFilterXCSYCActivity.this,
					"请选择跟进人", data, true,
					new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							// Position 0 is the "全部" row, so the follow-up filter is dropped
							// instead of being set to an employee id.
							if (postion == 0) {
								tvFollowUp
										.setText("全部");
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
							DialogUtil.dissmissDialog();
							tvFollowUp.setText("全部");
							filterMap.remove("EQ_newMember.id");
						}
					});
			DialogUtil.showDialog(this, dialogView);
		} else {
			// Both lists are cleared before refilling, so a response replaces any earlier data.
			// The recursive showFollowUp call only happens when at least one list is non-empty, so
			// an empty response ends in a toast instead of repeated requests.
			DialogUtil.showProgress(this);
			// The employees are requested for the logged-in member's id, not the businessRights
			// passed in the intent.
			new CYHttpHelper().findPersonYgbzmListByBusinessMemberIdAndZt(
					CYSharedUtil.getLoginIdInfo().getId(),
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							dataZzEE.clear();
							dataLzEE.clear();
							EmployeeWorkingStateList employeeWorkingStateList = new CYHttpUtil()
									.parseEmployeeWorkingStateList(new String(
											responseBody));
							dataLzEE.addAll(employeeWorkingStateList.getLzList());
							dataZzEE.addAll(employeeWorkingStateList.getZzList());
							if (dataZzEE.size() > 0 || dataLzEE.size() > 0) {
								showFollowUp();
							} else {
								ToastUtil
										.showToast(
												CustomerFilterXCSYCActivity.this,
												"获取购跟进人失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ToastUtil
									.showToast(
											CustomerFilterXCSYCActivity.this,
											"获取购跟进人失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	/**
	 * The follow-up list depends on the working state, so switching to a different state resets
	 * the follow-up to "全部" and removes "EQ_newMember.id". Choosing the state already shown keeps
	 * the current follow-up.
	 */
	private void showWrokingState() {
		final String[] data = new String[] { "在职", "离职" };
		View dialogView = new CheckDialogView().getDialogView(this, "请选择在职状态",
				data, true, new CheckDialogView.DialogListener() {

					@Override
					public void onClickRightBtn(int postion) {
						DialogUtil.dissmissDialog();
						// Position 0 ("在职") is represented by removing "EQ_memberZt", and position
						// 1 ("离职") by setting it to 25.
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
								filterMap.put("EQ_memberZt", 25);
							}
						}
						// The text is set only after the comparisons above, because they need the
						// previous state to tell whether it changed.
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
	 * 商用车品牌
	 */
	private ArrayList<VehicleBrand> dataBrand = new ArrayList<VehicleBrand>();

	private void showBrand() {
		// The brand list is fetched only while the cache is empty. Once it is filled, later opens
		// reuse it for the life of the activity.
		if (dataBrand.size() > 0) {
			String[] data = new String[] {};
			data = new String[dataBrand.size() + 1];
			data[0] = "全部";
			for (int i = 0; i < dataBrand.size(); i++) {
				data[i + 1] = dataBrand.get(i).getTreeName();
			}
			// A final copy of the labels lets the listener map the selected position back to its
			// text. Index 0 is "全部", and position p corresponds to dataBrand.get(p - 1).
			final String[] filData = data;
			View dialogView = new CheckDialogView().getDialogView(this, "请选择商用车品牌",
					data, true, new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();

							tvbrand.setText(filData[postion]);
							if (postion == 0) {
								filterMap.remove("EQ_sycpinpai");
							} else {
								filterMap.put("EQ_sycpinpai",
										dataBrand.get(postion - 1).getId());
							}
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {

						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvbrand.setText("全部");
							filterMap.remove("EQ_sycpinpai");
						}
					});
			DialogUtil.showDialog(this, dialogView);
		} else {
			DialogUtil.showProgress(this);
			// Requires the businessRights extra, since its business member id is sent with the
			// constant argument "0".
			new CYHttpHelper().getVehicleBrand(
					businessRights.getBusinessMemberId(), "0",
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							// Adds to the cache without clearing it. This branch is only reached
							// while the cache is empty, and a non-empty result triggers the
							// recursive call that opens the dialog.
							dataBrand.addAll(new CYHttpUtil()
									.parseVehicleBrand(new String(responseBody)));
							if (dataBrand.size() > 0) {
								showBrand();
							} else {
								ToastUtil
								.showToast(
										CustomerFilterXCSYCActivity.this,
										"获取商用车品牌列表失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							DialogUtil.dismissProgress();
							ToastUtil
							.showToast(
									CustomerFilterXCSYCActivity.this,
									"获取商用车品牌列表失败，请重新获取");
						}
					});
		}
	}

	/**
	 * 目标车型
	 */
	private ArrayList<TreeNode> dataVehicleType = new ArrayList<TreeNode>();

	/**
	 * Shows the cached vehicle-type tree. The chosen node's code becomes "EQ_sycmbcx", and a node
	 * with an empty code, such as the inserted "全部" node, removes the key. The view shows the full
	 * name supplied by the dialog.
	 */
	private void showVehicleType() {
		if (dataVehicleType.size() > 0) {
			View dialogView = new CheckSycTypeDialogView().getDialogView(
					CustomerFilterXCSYCActivity.this,
					dataVehicleType, new CheckSycTypeDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(TreeNode treeNode, String fullName) {
							DialogUtil.dissmissDialog();
							tvArgetType.setText(fullName);

							if (TextUtils.isEmpty(treeNode.getCode())) {
								filterMap.remove("EQ_sycmbcx");
							} else {
								filterMap.put("EQ_sycmbcx", treeNode.getCode());
							}
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							DialogUtil.dissmissDialog();
							tvArgetType.setText("");
							filterMap.remove("EQ_sycmbcx");
						}
					});
			DialogUtil.showDialog(this, dialogView);
		} else {
			DialogUtil.showProgress(this);
			new CYHttpHelper().getVehicleTypeEnum(
					Constants.VehicleType.XC_SYC.getCode(),
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							ArrayList<VehicleType> list = new CYHttpUtil()
									.parseVehicleType(new String(responseBody));
							// The types are built under a throwaway root, and a "全部" node with
							// empty code and id is inserted at index 0. Only the root's top-level
							// children are cached, so the dialog receives the first level, each
							// with its own subtree.
							if (list.size() > 0) {
								TreeNode tn = new TreeNode();
								vehicleTypeToTreeNode(list, tn);
								tn.getChildren().add(0, new TreeNode("全部", "", ""));
								dataVehicleType.clear();
								dataVehicleType.addAll(tn.getChildren());
								showVehicleType();
							} else {
								ToastUtil.showToast(CustomerFilterXCSYCActivity.this,
										"目标车型列表获取失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(CustomerFilterXCSYCActivity.this,
									"目标车型列表获取失败，请重新获取");
						}
					});
		}
	}

	/**
	 * Builds the tree depth-first, giving each child node its parent and following children only
	 * when isParent() is true. For example, a list of A (parent of A1 and A2) and B gives tn the
	 * children A and B, and A the children A1 and A2.
	 */
	private void vehicleTypeToTreeNode(List<VehicleType> list, TreeNode tn) {
		for (VehicleType vehicleType : list) {
			TreeNode tn1 = new TreeNode(vehicleType.getName(), vehicleType.getCode(), vehicleType.getId());
			tn1.setParent(tn);
			tn.add(tn1);
			if (vehicleType.isParent()) {
				vehicleTypeToTreeNode(vehicleType.getChildren(), tn1);
			}
		}
	}

	private ArrayList<ParId> dataType = new ArrayList<ParId>();
	/**
	 * Same cache-then-fetch pattern as the brand picker. Labels are shifted by one behind "全部",
	 * and the selected type's getIdString value is sent as "EQ_gclx".
	 */
	private void showType() {
		if (dataType.size() > 0) {
			final String[] mVehicleTypeValue = new String[dataType.size() + 1];
			mVehicleTypeValue[0] = "全部";

			for (int i = 0; i < dataType.size(); i++) {
				mVehicleTypeValue[i + 1] = dataType.get(i).getName();
			}
			View dialogView = new CheckDialogView().getDialogView(
					CustomerFilterXCSYCActivity.this, "请选择购车类型", mVehicleTypeValue,
					true, new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							tvType.setText(mVehicleTypeValue[postion]);
							if (postion == 0) {
								filterMap.remove("EQ_gclx");
							} else {
								filterMap.put("EQ_gclx",
										dataType.get(postion - 1).getIdString());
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
			DialogUtil.showDialog(CustomerFilterXCSYCActivity.this, dialogView);
		} else {
			DialogUtil.showProgress(this);
			// The purchase-type options come from the dictionary identified by the GCLX code and
			// level. The result is parsed with the same parseGcys used for customer levels.
			String parentCode = CustomerConstants.DLBM.GCLX.getCode();
			int level = CustomerConstants.DLBM.GCLX.getLevel();
			new CYHttpHelper().findDictionaryByPathCode(parentCode, level,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							DialogUtil.dismissProgress();
							dataType.clear();
							dataType.addAll(new CYHttpUtil()
									.parseGcys(new String(responseBody)));
							if (dataType.size() > 0) {
								showType();
							} else {
								ToastUtil.showToast(CustomerFilterXCSYCActivity.this,
										"获取购车类型失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ToastUtil.showToast(CustomerFilterXCSYCActivity.this,
									"获取购车类型失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	private ArrayList<ParId> dataComeLevel = new ArrayList<ParId>();
	/**
	 * Each label joins the level name and its note with four tabs, but after a pick the view shows
	 * only the name. The stored "EQ_customerLevel" is the level's getIdString value at position
	 * minus one.
	 */
	private void showComeLevel() {
		if (dataComeLevel.size() > 0) {
			String[] mVehicleTypeValue = new String[dataComeLevel.size() + 1];
			mVehicleTypeValue[0] = "全部";
			for (int i = 0; i < dataComeLevel.size(); i++) {
				mVehicleTypeValue[i + 1] = dataComeLevel.get(i).getName()
						+ "\t\t\t\t" + dataComeLevel.get(i).getNote();
			}
			View dialogView = new CheckDialogView().getDialogView(
					CustomerFilterXCSYCActivity.this,
					"请选择客户级别", mVehicleTypeValue, true,
					new CheckDialogView.DialogListener() {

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
			DialogUtil.showDialog(CustomerFilterXCSYCActivity.this, dialogView);
		} else {
			DialogUtil.showProgress(this);

			// Loads the KHJB dictionary entries, clearing the cache before refilling it. The
			// dialog is reopened only if the parsed list is non-empty.
			String parentCode = CustomerConstants.DLBM.KHJB.getCode();
			int level = CustomerConstants.DLBM.KHJB.getLevel();
			new CYHttpHelper().findDictionaryByPathCode(parentCode, level,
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
								ToastUtil.showToast(CustomerFilterXCSYCActivity.this,
										"获取客户级别失败，请重新获取");
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ToastUtil.showToast(CustomerFilterXCSYCActivity.this,
									"获取客户级别失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}
}
