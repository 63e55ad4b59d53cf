/*
 * A filter screen for a customer list: it restores earlier choices from the launching Intent, lets
 * the user edit them, and hands them back through setResult. Two maps travel together. filterMap
 * holds query conditions keyed by prefixed field names (EQ_, LIKE_, GTE_, LTE_), and filterMapName
 * holds the text each view showed, so reopening the screen looks the same. The target-type, level
 * and follow-up pickers load their option lists over HTTP on first use. They cache the lists in
 * fields and then call themselves again to open the dialog.
 */
package com.taltalia.newregistform;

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

public class CustomerFilterXCJBSYCActivity extends FragmentActivity implements
		View.OnClickListener {

	private TextView tvArgetType, tvStartTime, tvEndTime, tvSubmit, tvReset,
			tvLevel, tvWrokingState, tvFollowUp;
	private EditText edPhone;

	private LinearLayout layoutBusinessFilter;

	/**
	 * Query conditions returned to the caller. Pickers add or remove entries as the user chooses,
	 * so a key is absent when its option is "全部".
	 */
	private Map<String, Object> filterMap = new HashMap<String, Object>();
	/**
	 * Display text keyed by view field name. It is written only on submit, and initData reads it
	 * back to fill the views.
	 */
	private Map<String, Object> filterMapName = new HashMap<String, Object>();
	private TitleView titleView;

	private String memberId;
	private BusinessRights businessRights;
	/**
	 * Lazily filled option caches. Each picker fetches its list only while its cache is empty.
	 * dataLzEE and dataZzEE hold the two employee lists used by the follow-up picker.
	 */
	private ArrayList<TreeNode> dataVehicleType = new ArrayList<TreeNode>();
	private ArrayList<ParId> dataComeLevel = new ArrayList<ParId>();
	private ArrayList<EmployeeInfo> dataLzEE = new ArrayList<EmployeeInfo>();
	private ArrayList<EmployeeInfo> dataZzEE = new ArrayList<EmployeeInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_filer_xcjbsyc);
		bindViews();
		initData();
	}

	/**
	 * Expects both "filterMap" and "filterMapName" extras from the caller. The maps they carry
	 * replace the field maps, so edits here change the caller's objects. A missing display entry
	 * falls back to the same defaults that tvReset uses.
	 */
	private void initData() {
		memberId = getIntent().getStringExtra("memberId");
		businessRights = (BusinessRights) getIntent().getSerializableExtra(
				"businessRights");
		SerializableMap serializableMap = (SerializableMap) getIntent()
				.getSerializableExtra("filterMap");
		filterMap = serializableMap.getMap();
		SerializableMap serializableMapName = (SerializableMap) getIntent()
				.getSerializableExtra("filterMapName");
		filterMapName = serializableMapName.getMap();
		// 目标车型
		this.tvArgetType.setText(filterMapName.get("tvArgetType") == null ? "全部"
				: filterMapName.get("tvArgetType").toString());
		// 车主电话
		this.edPhone
				.setText(filterMapName.get("edPhone") == null ? ""
						: filterMapName.get("edPhone").toString());
		// 客户级别
		this.tvLevel.setText(filterMapName.get("tvLevel") == null ? "全部"
				: filterMapName.get("tvLevel").toString());
		// 开始时间
		this.tvStartTime
				.setText(filterMapName.get("tvStartTime") == null ? ""
						: filterMapName.get("tvStartTime").toString());
		// 结束时间
		this.tvEndTime
				.setText(filterMapName.get("tvEndTime") == null ? ""
						: filterMapName.get("tvEndTime").toString());
		// 在职状态

		tvWrokingState.setText(filterMapName.get("tvWrokingState") == null ? "在职"
				: filterMapName.get("tvWrokingState").toString());
		// 跟进人
		tvFollowUp.setText(filterMapName.get("tvFollowUp") == null ? "全部"
				: filterMapName.get("tvFollowUp").toString());

	}

	/**
	 * Binds views and routes every clickable view to onClick. The business filter row (working
	 * state and follow-up person) is shown only when the logged-in member type is
	 * "member_business".
	 */
	private void bindViews() {

		this.titleView = (TitleView) this.findViewById(R.id.view_title);
		this.titleView.setTitle("筛选");
		this.titleView.setLeftBtnImg(R.drawable.assessjiantou);
		this.titleView.setBack();

		this.tvArgetType = (TextView) this.findViewById(R.id.tvArgetType);
		this.edPhone = (EditText) this.findViewById(R.id.edPhone);
		this.tvLevel = (TextView) this.findViewById(R.id.tvLevel);
		this.tvStartTime = (TextView) this.findViewById(R.id.tvStartTime);
		this.tvEndTime = (TextView) this.findViewById(R.id.tvEndTime);
		this.tvSubmit = (TextView) this.findViewById(R.id.tvSubmit);
		this.tvReset = (TextView) this.findViewById(R.id.tvReset);
		this.layoutBusinessFilter = (LinearLayout) findViewById(R.id.layoutBusinessFilter);
		this.tvWrokingState = (TextView) this.findViewById(R.id.tvWrokingState);
		this.tvFollowUp = (TextView) this.findViewById(R.id.tvFollowUp);

		this.tvArgetType.setOnClickListener(this);
		this.tvLevel.setOnClickListener(this);
		this.tvStartTime.setOnClickListener(this);
		this.tvEndTime.setOnClickListener(this);
		this.tvSubmit.setOnClickListener(this);
		this.tvReset.setOnClickListener(this);
		this.tvWrokingState.setOnClickListener(this);
		this.tvFollowUp.setOnClickListener(this);

		// 业务员登录
		if (CYSharedUtil.getLoginIdInfo().getMemberType()
				.equals("member_business"))
			this.layoutBusinessFilter.setVisibility(View.VISIBLE);
		else
			this.layoutBusinessFilter.setVisibility(View.GONE);
	}

	/**
	 * Dispatches clicks by view id. The date pickers write their condition straight into
	 * filterMap, but the display map is filled only on submit, so leaving without submitting keeps
	 * the shown text out of filterMapName.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvArgetType:
			showVehicleType();
			break;
		case R.id.tvLevel:
			showComeLevel();
			break;
		case R.id.tvStartTime:
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					String endTime = tvEndTime.getText().toString().trim();
					// The two dates are compared as formatted strings with compareTo. An empty end
					// time skips the check, so any start date is accepted until an end date
					// exists.
					if (endTime.length() > 0
							&& endTime.compareTo(DateUtils.formatDate(date)) < 0) {
						Toast.makeText(CustomerFilterXCJBSYCActivity.this,
								"开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
					} else {
						tvStartTime.setText(DateUtils.formatDate(date));
						// The start bound is stored as soon as it is picked, not on submit.
						filterMap.put("GTE_xslfsj", tvStartTime.getText()
								.toString().trim());
					}
				}
			});
			break;
		case R.id.tvEndTime:
			DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
				@Override
				public void onSelectDate(Date date, View view) {
					DialogUtil.dismissCaldroidDialog();
					String startTime = tvStartTime.getText().toString().trim();
					// This mirrors the start-date check. A chosen end date that sorts before the
					// current start text is rejected and leaves both the view and filterMap
					// unchanged.
					if ((startTime.length() > 0)
							&& (startTime.compareTo(DateUtils.formatDate(date)) > 0)) {
						Toast.makeText(CustomerFilterXCJBSYCActivity.this,
								"结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
					} else {
						tvEndTime.setText(DateUtils.formatDate(date));
						filterMap.put("LTE_xslfsj", tvEndTime.getText()
								.toString().trim());
					}
				}
			});
			break;
		case R.id.tvSubmit:
			// More than 11 trimmed characters blocks submission and keeps the screen open. Shorter
			// input, including an empty string, is stored as LIKE_phone.
			if (this.edPhone.getText().toString().trim().length() > 11) {
				Toast.makeText(this, "电话号码不能大于11位", Toast.LENGTH_SHORT).show();
				break;
			}
			// 公共查询
			filterMap.put("LIKE_phone", this.edPhone.getText()
					.toString().trim());
			// Snapshots every view's current text into the display map so the next launch can
			// restore it exactly.
			filterMapName.put("tvArgetType", this.tvArgetType.getText()
					.toString());
			filterMapName.put("edPhone", edPhone.getText().toString().trim());
			filterMapName.put("tvLevel", this.tvLevel
					.getText().toString());
			filterMapName.put("tvStartTime", this.tvStartTime.getText()
					.toString());
			filterMapName.put("tvEndTime", this.tvEndTime.getText()
					.toString());
			// 业务员查询
			filterMapName.put("tvWrokingState", this.tvWrokingState.getText()
					.toString());
			filterMapName.put("tvFollowUp", this.tvFollowUp.getText()
					.toString());
			// Both maps are wrapped in SerializableMap to travel as Intent extras under the same
			// keys that initData reads.
			SerializableMap serializableMapName = new SerializableMap();
			serializableMapName.setMap(filterMapName);
			SerializableMap serializableMap = new SerializableMap();
			serializableMap.setMap(filterMap);
			// 返回
			Intent intent = new Intent();
			intent.putExtra("filterMap", serializableMap);
			intent.putExtra("filterMapName", serializableMapName);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.tvReset:
			// Clearing both maps drops every condition, including EQ_memberZt. This matches the
			// "在职" label set below, because that state means the key is absent.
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
	 * Shows the follow-up picker for the current working state, or fetches both employee lists
	 * first. Any non-empty cache skips the fetch, so after a fetch that returns only resigned
	 * employees, the "在职" state shows just "全部".
	 */
	private void showFollowUp() {
		if (dataLzEE.size() > 0 || dataZzEE.size() > 0) {
			// Stays empty when the state label is neither "在职" nor "离职".
			String[] data = new String[0];
			final List<EmployeeInfo> dataValue = new ArrayList<EmployeeInfo>();
			// Option 0 is "全部", so option i+1 maps to dataValue.get(i). For example, with three
			// on-duty employees, data has length 4 and position 2 selects dataZzEE.get(1).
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
			View dialogView = new CheckDialogView().getDialogView(this, "请选择跟进人",
					data, true, new CheckDialogView.DialogListener() {
						@Override
						public void onClickRightBtn(int postion) {
							DialogUtil.dissmissDialog();
							// Position 0 or clearing removes the condition, so no follow-up person
							// is filtered.
							if (postion == 0) {
								tvFollowUp.setText("全部");
								filterMap.remove("EQ_newMember.id");
							} else {
								filterMap.put("EQ_newMember.id",
										dataValue.get(postion - 1).getId());
								tvFollowUp.setText(dataValue.get(postion - 1)
										.getYgbzm());
							}
						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvFollowUp.setText("全部");
							filterMap.remove("EQ_newMember.id");
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}
					});
			DialogUtil.showDialog(this, dialogView);
		} else {
			// 查询该业务员的在职、离职员工列表
			DialogUtil.showProgress(this);
			// The request uses the logged-in member's id to get both the on-duty and the resigned
			// lists in one response.
			CYHttpHelper cyHttpHelper = new CYHttpHelper();
			cyHttpHelper.findPersonYgbzmListByBusinessMemberIdAndZt(
					CYSharedUtil.getLoginIdInfo().getId(),
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] response) {
							DialogUtil.dismissProgress();
							// Both caches are cleared before refilling, so a repeated fetch does
							// not duplicate entries.
							dataZzEE.clear();
							dataLzEE.clear();
							EmployeeWorkingStateList list = new CYHttpUtil()
									.parseEmployeeWorkingStateList(new String(
											response));
							dataLzEE.addAll(list.getLzList());
							dataZzEE.addAll(list.getZzList());
							// showFollowUp is re-entered only when something was loaded. Otherwise
							// its else branch would start another request immediately.
							if (dataZzEE.size() <= 0 && dataLzEE.size() <= 0)
								ToastUtil.showToast(
										CustomerFilterXCJBSYCActivity.this,
										"获取购跟进人失败，请重新获取");
							else
								showFollowUp();
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							ToastUtil.showToast(
									CustomerFilterXCJBSYCActivity.this,
									"获取购跟进人失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}

	// 在职状态
	private void showWrokingState() {
		// Changing the state resets the follow-up person, because that person comes from the other
		// list. Choosing "离职" adds EQ_memberZt = 25, and choosing "在职" removes the key. Re-picking
		// the current state changes nothing.
		final String[] data = new String[] { "在职", "离职" };
		View dialogView = new CheckDialogView().getDialogView(this, "请选择在职状态",
				data, true, new CheckDialogView.DialogListener() {
					@Override
					public void onClickRightBtn(int postion) {
						DialogUtil.dissmissDialog();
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
						// The label is set last, after the checks above have compared against the
						// previous state.
						tvWrokingState.setText(data[postion]);
					}

					@Override
					public void onClear() {
						DialogUtil.dissmissDialog();
					}

					@Override
					public void onClickRightBtn(Integer[] postions) {

					}
				});
		DialogUtil.showDialog(this, dialogView);
	}

	// 目标车型
	private void showVehicleType() {
		// The dialog receives the top-level nodes. Their children come from the recursive
		// conversion done after the fetch.
		if (dataVehicleType.size() > 0) {
				View dialogView = new CheckSycTypeDialogView().getDialogView(this, dataVehicleType,
						new CheckSycTypeDialogView.DialogListener() {
							@Override
							public void onClickRightBtn(TreeNode treeNodes,
									String nodeName) {
								DialogUtil.dissmissDialog();
								tvArgetType.setText(nodeName);
								// The "全部" node is built with an empty code, so picking it, or any
								// node without a code, removes the condition instead of storing an
								// empty value.
								if (TextUtils.isEmpty(treeNodes.getCode()))
									filterMap.remove("EQ_sycmbcx");
								else {
									filterMap.put("EQ_sycmbcx", treeNodes.getCode());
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
			// The request asks for the vehicle types under the XC_JBSYC code.
			new CYHttpHelper().getVehicleTypeEnum(
					Constants.VehicleType.XC_JBSYC.getCode(),
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] arg2) {
							DialogUtil.dismissProgress();
							ArrayList<VehicleType> list = new CYHttpUtil()
									.parseVehicleType(new String(arg2));
							// 车型列表转为TreeNode
							if (list.size() > 0) {
								TreeNode topTree = new TreeNode();
								vehicleTypeToTreeNode(list, topTree);
								// A "全部" node with empty name code and id is inserted at index 0.
								// It is not attached through setParent, unlike the converted
								// nodes.
								topTree.getChildren().add(0,
										new TreeNode("全部", "", ""));
								dataVehicleType.clear();
								// Only the root's children are cached. The synthetic topTree
								// itself is discarded.
								dataVehicleType.addAll(topTree.getChildren());
								showVehicleType();
							} else {
								ToastUtil.showToast(
										CustomerFilterXCJBSYCActivity.this,
										"目标车型列表获取失败，请重新获取");
							}

						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(
									CustomerFilterXCJBSYCActivity.this,
									"目标车型列表获取失败，请重新获取");
						}
					});
		}
	}

	/**
	 * Converts the VehicleType hierarchy depth-first into TreeNodes. Each node gets its parent
	 * link and is appended to the parent, and the method recurses into children only when
	 * isParent() is true.
	 */
	private void vehicleTypeToTreeNode(List<VehicleType> list, TreeNode parent) {
		for (VehicleType vehicleType : list) {
			TreeNode node = new TreeNode(vehicleType.getName(),
					vehicleType.getCode(), vehicleType.getId());
			node.setParent(parent);
			parent.add(node);
			// 是否有下级车型
			if (vehicleType.isParent()) {
				vehicleTypeToTreeNode(vehicleType.getChildren(), node);
			}
		}
	}

	// 客户级别
	private void showComeLevel() {
		// 弹出框
		if (dataComeLevel.size() > 0) {
			// Labels join name and note with four tabs. Index 0 is "全部", so position p selects
			// dataComeLevel.get(p - 1); with two levels, position 1 picks the first.
			String[] mVehicleTypeValue = new String[dataComeLevel.size() + 1];
			mVehicleTypeValue[0] = "全部";
			for (int i = 0; i < dataComeLevel.size(); i++) {
				mVehicleTypeValue[i + 1] = dataComeLevel.get(i).getName()
						+ "\t\t\t\t"
						+ dataComeLevel.get(i).getNote();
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
								// The view shows only the name, while the condition stores the
								// level's id string.
								tvLevel.setText(dataComeLevel.get(postion - 1)
										.getName());
								filterMap
										.put("EQ_customerLevel",
												dataComeLevel.get(postion - 1)
														.getIdString());
							}

						}

						@Override
						public void onClear() {
							DialogUtil.dissmissDialog();
							tvLevel.setText("全部");
							filterMap.remove("EQ_customerLevel");
						}

						@Override
						public void onClickRightBtn(Integer[] postions) {
						}
					});
			DialogUtil.showDialog(this, dialogView);
		} else {
			// 获取客户级别
			DialogUtil.showProgress(this);
			String path = CustomerConstants.DLBM.KHJB.getCode();
			int level = CustomerConstants.DLBM.KHJB.getLevel();
			// Customer levels come from the dictionary tree, addressed by the KHJB path code and
			// its level.
			new CYHttpHelper().findDictionaryByPathCode(path, level,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, Header[] arg1,
								byte[] response) {
							DialogUtil.dismissProgress();
							// 解析
							dataComeLevel.clear();
							dataComeLevel.addAll((new CYHttpUtil())
									.parseGcys(new String(response)));
							// As with the other pickers, it re-enters only on a non-empty result
							// to open the dialog, which avoids a request loop when the dictionary
							// is empty.
							if (dataComeLevel.size() > 0) {
								showComeLevel();
							} else
								ToastUtil
										.showToast(
												CustomerFilterXCJBSYCActivity.this,
												"获取客户级别失败，请重新获取");
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] response, Throwable arg3) {
							ToastUtil
									.showToast(CustomerFilterXCJBSYCActivity.this,
											"获取客户级别失败，请重新获取");
							DialogUtil.dismissProgress();
						}
					});
		}
	}
}
