/*
 * A filter screen for a customer list that edits a set of query conditions and hands them back to
 * the calling screen. Two maps come in through the Intent and go back out through setResult:
 * filterMap holds query values keyed by field names, and filterMapName holds label texts keyed by
 * view names so the screen can be restored next time. The follow-up person, vehicle type and
 * customer level pickers load their options over HTTP on first tap, cache them in a list field,
 * and then call themselves again to show a dialog. A dialog choice updates its label and filterMap
 * right away, but filterMapName only changes on submit or reset.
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
 * The caller starts this with startActivityForResult-style extras and reads back the "filterMap"
 * and "filterMapName" extras when the result is RESULT_OK.
 */
public class CustomerFilterXCSCXDSYCActivity extends FragmentActivity implements View.OnClickListener {
	private TitleView titleView;
	private TextView tvArgetType;
	private EditText edPhone;
	private TextView tvLevel;
	private TextView tvStartTime;
	private TextView tvEndTime;
	private TextView tvSubmit;
	private TextView tvReset;
	private String memberId;
	private BusinessRights businessRights;
	private TextView tvWrokingState;
	private TextView tvFollowUp;
	private LinearLayout layoutBusinessFilter;
	/**
	 * Follow-up people are cached in two lists, one per working state; showFollowUp fills both
	 * from a single response and picks one by the working-state label.
	 */
	private ArrayList<EmployeeInfo> dataLzEE = new ArrayList<EmployeeInfo>();
	private ArrayList<EmployeeInfo> dataZzEE = new ArrayList<EmployeeInfo>();
	/**
	 * The query conditions sent back to the caller; these are replaced by the map from the Intent
	 * in initData, so this initial empty map only matters before that runs.
	 */
	private Map<String, Object> filterMap = new HashMap<String, Object>();
	/**
	 * The display texts for each filter view, keyed by the view field's name, so a later visit can
	 * redraw the same labels without looking values up again.
	 */
	private Map<String, Object> filterMapName = new HashMap<String, Object>();
	/**
	 * Top level of the vehicle type tree, with a "全部" node with an empty code first; empty means
	 * not yet loaded.
	 */
	private ArrayList<TreeNode> dataVehicleType = new ArrayList<TreeNode>();
	private ArrayList<ParId> dataComeLevel = new ArrayList<ParId>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_filer_xcjbsyc);

		bindViews();
		initData();
	}

	/**
	 * The caller must pass both "filterMap" and "filterMapName" as SerializableMap extras, because
	 * getMap is called on them without a null check; bindViews must run first so the views exist.
	 */
	private void initData() {
		memberId = getIntent().getStringExtra("memberId");
		businessRights = (BusinessRights) getIntent().getSerializableExtra("businessRights");
		SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("filterMap");
		filterMap = serializableMap.getMap();
		SerializableMap serializableMapName = (SerializableMap) getIntent().getSerializableExtra("filterMapName");
		filterMapName = serializableMapName.getMap();

		// Any key missing from filterMapName falls back to the same default that Reset writes, so
		// a first visit and a reset screen look alike.
		tvArgetType.setText(filterMapName.get("tvArgetType") == null ? "全部" : filterMapName.get("tvArgetType").toString());
		edPhone.setText(filterMapName.get("edPhone") == null ? "" : filterMapName.get("edPhone").toString());
		tvLevel.setText(filterMapName.get("tvLevel") == null ? "全部" : filterMapName.get("tvLevel").toString());
		tvStartTime.setText(filterMapName.get("tvStartTime") == null ? "" : filterMapName.get("tvStartTime").toString());
		tvEndTime.setText(filterMapName.get("tvEndTime") == null ? "" : filterMapName.get("tvEndTime").toString());
		tvWrokingState.setText(filterMapName.get("tvWrokingState") == null ? "在职" : filterMapName.get("tvWrokingState").toString());
		tvFollowUp.setText(filterMapName.get("tvFollowUp") == null ? "全部" : filterMapName.get("tvFollowUp").toString());
		
	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("筛选");
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();
		tvArgetType = (TextView) findViewById(R.id.tvArgetType);
		edPhone = (EditText) findViewById(R.id.edPhone);
		tvLevel = (TextView) findViewById(R.id.tvLevel);
		tvStartTime = (TextView) findViewById(R.id.tvStartTime);
		tvEndTime = (TextView) findViewById(R.id.tvEndTime);
		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		tvReset = (TextView) findViewById(R.id.tvReset);
		layoutBusinessFilter = (LinearLayout) findViewById(R.id.layoutBusinessFilter);
		tvWrokingState = (TextView) findViewById(R.id.tvWrokingState);
		tvFollowUp = (TextView) findViewById(R.id.tvFollowUp);
		tvArgetType.setOnClickListener(this);
		tvLevel.setOnClickListener(this);
		tvStartTime.setOnClickListener(this);
		tvEndTime.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		tvReset.setOnClickListener(this);
		tvWrokingState.setOnClickListener(this);
		tvFollowUp.setOnClickListener(this);
		// The business filter block is only shown for logins whose member type is exactly
		// "member_business"; other logins never see those pickers.
		if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_business")) {
			layoutBusinessFilter.setVisibility(View.VISIBLE);
		} else {
			layoutBusinessFilter.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		// Each tappable view routes here by id; the four pickers open dialogs, the two date fields
		// open a calendar, and Reset and Submit act on the maps.
		switch (v.getId()) {
			case R.id.tvWrokingState :
				showWrokingState();
				break;
			case R.id.tvFollowUp :
				showFollowUp();
				break;
			case R.id.tvArgetType :
				showVehicleType();
				break;
			case R.id.tvLevel :
				showComeLevel();
				break;
			case R.id.tvStartTime :
				com.taltalia.util.DialogUtil.showDateTimeDialog(CustomerFilterXCSCXDSYCActivity.this, new CaldroidListener() {

					@Override
					public void onSelectDate(Date date, View view) {
						DialogUtil.dismissCaldroidDialog();

						// The dates are compared as formatted strings, so this check relies on
						// DateUtils.formatDate producing text that sorts in date order. An equal
						// start and end gives compareTo 0 and is accepted.
						String endDate = tvEndTime.getText().toString().trim();
						if (endDate.length() > 0 && endDate.compareTo(DateUtils.formatDate(date)) < 0) {
							Toast.makeText(CustomerFilterXCSCXDSYCActivity.this, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
						} else {
							tvStartTime.setText(DateUtils.formatDate(date));
							// The key is only written when the date passes the check, so a
							// rejected pick leaves the earlier start value in filterMap.
							filterMap.put("GTE_xslfsj", tvStartTime.getText().toString().trim());

						}
					}
				});
				break;
			case R.id.tvEndTime :
				com.taltalia.util.DialogUtil.showDateTimeDialog(CustomerFilterXCSCXDSYCActivity.this, new CaldroidListener() {

					@Override
					public void onSelectDate(Date date, View view) {
						DialogUtil.dismissCaldroidDialog();
						// Mirror of the start-date check: an end earlier than the chosen start is
						// refused, an equal one is kept.
						String startDate = tvStartTime.getText().toString().trim();
						if (startDate.length() > 0 && startDate.compareTo(DateUtils.formatDate(date)) > 0) {
							Toast.makeText(CustomerFilterXCSCXDSYCActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
						} else {
							tvEndTime.setText(DateUtils.formatDate(date));
							filterMap.put("LTE_xslfsj", tvEndTime.getText().toString().trim());
						}

					}
				});
				break;
			case R.id.tvReset :
				// Clearing filterMap also drops "EQ_memberZt", which matches the "在职" label set
				// below; the cached option lists are kept, so pickers reopen without a new
				// request.
				filterMap.clear();
				filterMapName.clear();
				tvArgetType.setText("全部");
				tvLevel.setText("全部");
				tvStartTime.setText("");
				tvEndTime.setText("");
				edPhone.setText("");
				tvWrokingState.setText("在职");
				tvFollowUp.setText("全部");
				break;
			case R.id.tvSubmit :
				// More than 11 characters is refused and the screen stays open; exactly 11 passes.
				// Spaces at the ends are trimmed before counting.
				if (edPhone.getText().toString().trim().length() > 11) {
					Toast.makeText(CustomerFilterXCSCXDSYCActivity.this, "电话号码不能大于11位", Toast.LENGTH_SHORT).show();
					return;
				}
				// The phone key is written even when the field is empty, so the caller always gets
				// "LIKE_phone", possibly as an empty string.
				filterMap.put("LIKE_phone", edPhone.getText().toString().trim());
				filterMapName.put("tvArgetType", tvArgetType.getText().toString());
				filterMapName.put("edPhone", edPhone.getText().toString().trim());
				filterMapName.put("tvLevel", tvLevel.getText().toString());
				filterMapName.put("tvStartTime", tvStartTime.getText().toString());
				filterMapName.put("tvEndTime", tvEndTime.getText().toString());
				filterMapName.put("tvWrokingState", tvWrokingState.getText().toString());
				filterMapName.put("tvFollowUp", tvFollowUp.getText().toString());

				// Both maps are wrapped in SerializableMap because Intent extras need a
				// Serializable value.
				SerializableMap serializableMapName = new SerializableMap();
				serializableMapName.setMap(filterMapName);
				SerializableMap serializableMap = new SerializableMap();
				serializableMap.setMap(filterMap);

				Intent intent = new Intent();
				intent.putExtra("filterMap", serializableMap);
				intent.putExtra("filterMapName", serializableMapName);
				this.setResult(Activity.RESULT_OK, intent);
				finish();
				break;
			default :
				break;
		}
	}

	/**
	 * 显示跟进人
	 */
	private void showFollowUp() {
		// Cached data is used if either list has entries. Otherwise a request fills both lists and
		// this method is called again, which then takes this branch.
		if (dataLzEE.size() > 0 || dataZzEE.size() > 0) {
			String[] data = new String[0];
			final List<EmployeeInfo> dataValue = new ArrayList<EmployeeInfo>();
			// The list shown depends on the working-state label; if the label were neither value,
			// data stays a zero-length array and dataValue stays empty.
			if (tvWrokingState.getText().toString().equals("在职")) {
				data = new String[dataZzEE.size() + 1];
				// Slot 0 is the "all" choice, so a dialog position p refers to dataValue entry p -
				// 1; for example position 3 selects dataValue.get(2).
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

			CheckDialogView view = new CheckDialogView();
			View mDialogView = view.getDialogView(CustomerFilterXCSCXDSYCActivity.this, "请选择跟进人", data, true, new CheckDialogView.DialogListener() {

				@Override
				public void onClickRightBtn(int postion) {
					DialogUtil.dissmissDialog();
					if (postion == 0) {
						tvFollowUp.setText("全部");
						// Removing the key, rather than storing an empty value, is how "all" is
						// expressed in filterMap.
						filterMap.remove("EQ_newMember.id");
					} else {
						filterMap.put("EQ_newMember.id", dataValue.get(postion - 1).getId());
						tvFollowUp.setText(dataValue.get(postion - 1).getYgbzm());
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
			com.taltalia.util.DialogUtil.showDialog(CustomerFilterXCSCXDSYCActivity.this, mDialogView);
		} else {
			DialogUtil.showProgress(CustomerFilterXCSCXDSYCActivity.this);
			CYHttpHelper cyHttpHelper = new CYHttpHelper();
			// Employees are fetched by the logged-in member's id; the response carries both
			// working-state groups at once.
			cyHttpHelper.findPersonYgbzmListByBusinessMemberIdAndZt(CYSharedUtil.getLoginIdInfo().getId(), new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					// Both lists are cleared before adding so a repeated load never duplicates
					// entries.
					dataZzEE.clear();
					dataLzEE.clear();
					EmployeeWorkingStateList employeeWorkingStateList = new CYHttpUtil().parseEmployeeWorkingStateList(new String(arg2));
					dataLzEE.addAll(employeeWorkingStateList.getLzList());
					dataZzEE.addAll(employeeWorkingStateList.getZzList());

					// When both lists come back empty the method shows a message instead of
					// calling itself, which would otherwise start another request in a loop.
					if (dataZzEE.size() <= 0 && dataLzEE.size() <= 0) {
						ToastUtil.showToast(CustomerFilterXCSCXDSYCActivity.this, "获取购跟进人失败，请重新获取");
					} else {
						showFollowUp();
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					ToastUtil.showToast(CustomerFilterXCSCXDSYCActivity.this, "获取购跟进人失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});
		}

	}

	/**
	 * 在职状态
	 */
	private void showWrokingState() {
		// The options are fixed, so no request is needed; position 0 and 1 map directly to data[0]
		// and data[1].
		final String[] data = new String[]{"在职", "离职"};
		CheckDialogView view = new CheckDialogView();
		View mDialogView = view.getDialogView(CustomerFilterXCSCXDSYCActivity.this, "请选择在职状态", data, true, new CheckDialogView.DialogListener() {

			@Override
			public void onClickRightBtn(int postion) {
				DialogUtil.dissmissDialog();
				// Follow-up and state filters are only reset when the state actually changes,
				// because the chosen follow-up person belongs to the other state's list.
				if (postion == 0) {
					if (!tvWrokingState.getText().equals("在职")) {
						tvFollowUp.setText("全部");
						filterMap.remove("EQ_newMember.id");
						filterMap.remove("EQ_memberZt");
					}
				} else {
					if (postion == 1) {
						if (!tvWrokingState.getText().equals("离职")) {
							tvFollowUp.setText("全部");
							filterMap.remove("EQ_newMember.id");
							// The non-default state is stored as the number 25 under
							// "EQ_memberZt"; the default state is expressed by removing that key.
							filterMap.put("EQ_memberZt", 25);
						}
					}

				}
				// The label is updated last so the comparisons above still see the previous state.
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
		com.taltalia.util.DialogUtil.showDialog(CustomerFilterXCSCXDSYCActivity.this, mDialogView);
	}

	/**
	 * 显示目标车型
	 */
	private void showVehicleType() {
		// Uses the cached tree if loaded; otherwise fetches it, builds the tree, caches it and
		// calls itself again.
		if (dataVehicleType.size() > 0) {

			CheckSycTypeDialogView view = new CheckSycTypeDialogView();
			View mDialogView = view.getDialogView(CustomerFilterXCSCXDSYCActivity.this, dataVehicleType,
					new CheckSycTypeDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(TreeNode treeNode, String fullName) {
							DialogUtil.dissmissDialog();
							tvArgetType.setText(fullName);
							// The "全部" node added at load time has an empty code, so choosing it
							// removes the vehicle type condition instead of storing "".
							if (TextUtils.isEmpty(treeNode.getCode()))
								filterMap.remove("EQ_sycmbcx");
							else
								filterMap.put("EQ_sycmbcx", treeNode.getCode());
						}

						public void onClear() {
							DialogUtil.dissmissDialog();
							DialogUtil.dissmissDialog();
							tvArgetType.setText("");
							filterMap.remove("EQ_sycmbcx");
						};

					});
			com.taltalia.util.DialogUtil.showDialog(CustomerFilterXCSCXDSYCActivity.this, mDialogView);
		} else {
			DialogUtil.showProgress(CustomerFilterXCSCXDSYCActivity.this);
			CYHttpHelper cyHttpHelper = new CYHttpHelper();
			// The tree is requested for the code of the XC_SCXDSYC vehicle type constant.
			cyHttpHelper.getVehicleTypeEnum(Constants.VehicleType.XC_SCXDSYC.getCode(), new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] data) {
					DialogUtil.dismissProgress();
					ArrayList<VehicleType> list = new CYHttpUtil().parseVehicleType(new String(data));
					if (list.size() > 0) {
						// A temporary root collects the converted nodes; only its children are
						// cached, and each still points back to this root as parent.
						TreeNode root = new TreeNode();
						vehicleTypeToTreeNode(list, root);
						// Inserting at index 0 puts the "all" entry before every real type in the
						// dialog.
						root.getChildren().add(0, new TreeNode("全部", "", ""));
						dataVehicleType.clear();
						dataVehicleType.addAll(root.getChildren());
						showVehicleType();
					} else {
						ToastUtil.showToast(CustomerFilterXCSCXDSYCActivity.this, "目标车型列表获取失败，请重新获取");

					}

				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] data, Throwable arg3) {
					DialogUtil.dismissProgress();
					ToastUtil.showToast(CustomerFilterXCSCXDSYCActivity.this, "目标车型列表获取失败，请重新获取");

				}
			});

		}
	}

	/**
	 * Depth-first copy of the VehicleType tree into TreeNodes, keeping list order; it only
	 * recurses into entries whose isParent is true, so children of other entries are ignored.
	 */
	private void vehicleTypeToTreeNode(List<VehicleType> list, TreeNode root) {
		for (VehicleType vehicleType : list) {
			TreeNode node = new TreeNode(vehicleType.getName(), vehicleType.getCode(), vehicleType.getId());
			node.setParent(root);
			root.add(node);
			if (vehicleType.isParent()) {
				vehicleTypeToTreeNode(vehicleType.getChildren(), node);
			}
		}
	}

	/**
	 * 显示客户级别
	 */
	private void showComeLevel() {
		// Loads the level dictionary on first use, then shows it with an "all" entry in slot 0,
		// using the same position - 1 mapping as the follow-up picker.
		if (dataComeLevel.size() > 0) {
			String[] mVehicleTypeValue = new String[dataComeLevel.size() + 1];

			mVehicleTypeValue[0] = "全部";
			for (int i = 0; i < dataComeLevel.size(); i++) {
				// Each option shows the name and note separated by four tabs, but only the name
				// goes into the label after a pick.
				mVehicleTypeValue[i + 1] = dataComeLevel.get(i).getName() + "\t\t\t\t" + dataComeLevel.get(i).getNote();
			}
			CheckDialogView view = new CheckDialogView();
			View mDialogView = view.getDialogView(CustomerFilterXCSCXDSYCActivity.this, "请选择客户级别", mVehicleTypeValue, true,
					new CheckDialogView.DialogListener() {

						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();

							if (postion == 0) {
								tvLevel.setText("全部");
								filterMap.remove("EQ_customerLevel");
							} else {
								tvLevel.setText(dataComeLevel.get(postion - 1).getName());
								// The level is filtered by its id string, not by its displayed
								// name.
								filterMap.put("EQ_customerLevel", dataComeLevel.get(postion - 1).getIdString());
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
			com.taltalia.util.DialogUtil.showDialog(CustomerFilterXCSCXDSYCActivity.this, mDialogView);
		} else {
			DialogUtil.showProgress(CustomerFilterXCSCXDSYCActivity.this);
			CYHttpHelper cyHttpHelper = new CYHttpHelper();
			// The dictionary is found by the path code and level of the SCXD_KHJB constant.
			String dlbm = CustomerConstants.DLBM.SCXD_KHJB.getCode();
			int level = CustomerConstants.DLBM.SCXD_KHJB.getLevel();
			cyHttpHelper.findDictionaryByPathCode(dlbm, level, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					DialogUtil.dismissProgress();
					// Cleared first so a retry after a partial or failed load does not add
					// duplicate levels.
					dataComeLevel.clear();
					dataComeLevel.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
					if (dataComeLevel.size() > 0) {
						showComeLevel();
					} else {
						ToastUtil.showToast(CustomerFilterXCSCXDSYCActivity.this, "获取客户级别失败，请重新获取");
					}
				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
					ToastUtil.showToast(CustomerFilterXCSCXDSYCActivity.this, "获取客户级别失败，请重新获取");
					DialogUtil.dismissProgress();
				}
			});

		}
	}

}
