/*
 * Lets the user edit a set of query conditions and hands them back to the caller through
 * setResult. Two maps come in through the launching intent: filterMap holds query keys such as
 * "EQ_gclx" or "GTE[yyyy-MM-dd]_lfsj" mapped to values, and filterMapName holds the display text
 * of each widget. The widgets are restored from those maps, and each dialog pick writes its key
 * into filterMap at once. filterMapName is rebuilt from the widget texts only on submit, when both
 * maps return with RESULT_OK. Text view tags hold the selected code, where "ALL" means no
 * condition, and are passed back into the dialogs to preselect the current choice.
 */
package com.taltalia.registform;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.SerializableMap;
import com.taltalia.common.model.LocalChooiseBean;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.widget.ChoiceDicLocalDialog;
import com.taltalia.common.widget.ChoiceDictionaryDialog;
import com.taltalia.common.widget.ChoiceEmployeeDialog;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.model.EmployeeInfo;
import com.taltalia.registform.utils.CustomerUtils;
import com.taltalia.registform.widget.ChoiceCustomerLevelDialog;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户信息筛选
 */
public class CustomerFilterZHPPCYCActivity extends BaseActivity implements
		View.OnClickListener {
	private TitleView titleView;
	private EditText edPhone;
	private TextView tvType, tvLevel, tvVehicleLevel, tvStartTime, tvEndTime;
	private EditText edRemarks;
	private TextView tvSubmit, tvReset,tvFollowUp;
	private LinearLayout layoutBusinessFilter;
	private ChoiceDictionaryDialog buyTypeDialog, vehicleLevelDialog;
	private ChoiceCustomerLevelDialog customerLevelDialog;
	/**
	 * Starts empty but is replaced in initData by the map from the intent, so edits here go into
	 * that map from then on.
	 */
	private Map<String, Object> filterMap = new HashMap<String, Object>();
	/**
	 * Keyed by widget name rather than query key; it only restores labels when the screen reopens
	 * and is never sent as a condition.
	 */
	private Map<String, Object> filterMapName = new HashMap<String, Object>();
	private ChoiceEmployeeDialog employeeDialog;
	private ChoiceDicLocalDialog workingStateDialog;
	private TextView tvWrokingState;
	/**
	 * The two fixed options for the working-state picker: code "ZZ" and code "LZ", each with its
	 * label. The codes end up in the tvWrokingState tag.
	 */
	private List<LocalChooiseBean> wrkingData = new ArrayList<LocalChooiseBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_filer_xccyc);
		// Must run before initData, because initData writes text and tags into the views found
		// here.
		bindViews();  
		initData();
	}

	/**
	 * Both "filterMap" and "filterMapName" extras must be present; otherwise map is null and
	 * getMap() throws.
	 */
	private void initData() {

		wrkingData.add(new LocalChooiseBean("ZZ", "在职"));
		wrkingData.add(new LocalChooiseBean("LZ", "离职"));


		SerializableMap map = (SerializableMap) this.getIntent()
				.getSerializableExtra("filterMap");
		filterMap = map.getMap();

		map = (SerializableMap) this.getIntent().getSerializableExtra(
				"filterMapName");
		filterMapName = map.getMap();

		edPhone.setText(filterMapName.get("edPhone") == null ? "" : filterMapName
				.get("edPhone").toString());
		tvType.setText(filterMapName.get("tvType") == null ? "全部" : filterMapName
				.get("tvType").toString());

		// Each tag falls back to "ALL" when its key is absent, matching the default label, so a
		// dialog opens with the no-condition entry preselected.
		tvType.setTag(filterMap.get("EQ_gclx") == null ? "ALL" : filterMap
				.get("EQ_gclx"));

		tvLevel.setText(filterMapName.get("tvLevel") == null ? "全部"
				: filterMapName.get("tvLevel").toString());
		tvLevel.setTag(filterMap.get("EQ_customerLevel") == null ? "ALL"
				: filterMap.get("EQ_customerLevel"));

		tvVehicleLevel.setText(filterMapName.get("tvVehicleLevel") == null ? "全部"
				: filterMapName.get("tvVehicleLevel").toString());
		tvVehicleLevel.setTag(filterMap.get("EQ_cljb") == null ? "ALL" : filterMap
				.get("EQ_cljb"));

		tvStartTime.setText(filterMapName.get("tvStartTime") == null ? ""
				: filterMapName.get("tvStartTime").toString());
		tvEndTime.setText(filterMapName.get("tvEndTime") == null ? "" : filterMapName
				.get("tvEndTime").toString());

		// Unlike the other selectors, working state defaults to the "ZZ" label rather than the all
		// label.
		tvWrokingState.setText(filterMapName.get("tvWrokingState") == null ? "在职" : filterMapName
				.get("tvWrokingState").toString());
		CustomerUtils.setLacalCHooiseCodeToTag(wrkingData,tvWrokingState);

		tvFollowUp.setText(filterMapName.get("tvFollowUp") == null ? "全部" : filterMapName
				.get("tvFollowUp").toString());

	}

	private void bindViews() {
		// titleView
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("筛选");
		titleView.setLeftBtnImg(R.mipmap.icon_back);
		titleView.setBack();

		edPhone = (EditText) findViewById(R.id.edPhone);
		tvType = (TextView) findViewById(R.id.tvType);
		tvLevel = (TextView) findViewById(R.id.tvLevel);
		tvVehicleLevel = (TextView) findViewById(R.id.tvVehicleLevel);
		tvStartTime = (TextView) findViewById(R.id.tvStartTime);
		tvEndTime = (TextView) findViewById(R.id.tvEndTime);
		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		tvReset = (TextView) findViewById(R.id.tvReset);
		layoutBusinessFilter=(LinearLayout)findViewById(R.id.layoutBusinessFilter);

		tvWrokingState = (TextView) findViewById(R.id.tvWrokingState);
		tvFollowUp = (TextView) findViewById(R.id.tvFollowUp);
		edRemarks=(EditText) findViewById(R.id.edRemarks);

		tvType.setOnClickListener(this);
		tvLevel.setOnClickListener(this);
		tvVehicleLevel.setOnClickListener(this);
		tvStartTime.setOnClickListener(this);
		tvEndTime.setOnClickListener(this);
		tvSubmit.setOnClickListener(this);
		tvReset.setOnClickListener(this);
		tvWrokingState.setOnClickListener(this);

		tvFollowUp.setOnClickListener(this);

		// The business filter block is shown only when the value from QqyConstantPool.getMT
		// matches member_business; for any other value it takes no space.
		if(QqyConstantPool.getMT(this).equals(StringConstants.member_business.name())){
			layoutBusinessFilter.setVisibility(View.VISIBLE);
		}else{
			layoutBusinessFilter.setVisibility(View.GONE);
		}


		// The dialogs are built once here and reused on every click, so a repeated click reopens
		// the same instance.
		workingStateDialog = new ChoiceDicLocalDialog(this);
		employeeDialog=new ChoiceEmployeeDialog(this);
		vehicleLevelDialog = new ChoiceDictionaryDialog(this);
		buyTypeDialog = new ChoiceDictionaryDialog(this);
		customerLevelDialog = new ChoiceCustomerLevelDialog(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvSubmit:
				// A trimmed entry of 12 or more characters only shows a toast; nothing is stored
				// and the screen stays open.
				if(edPhone.getText().toString().trim().length()>11){
					Toast.makeText(this,"电话号码不能大于11位",Toast.LENGTH_SHORT).show();
				}else {
					// Stored even when empty, so a blank field puts an empty string under
					// LIKE_phone instead of removing the key.
					filterMap.put("LIKE_phone", edPhone.getText().toString().trim());
					if(edRemarks.getText().toString().trim().length()>0){
						// Added only when remarks are non-empty, removed otherwise. The one text is
						// matched against every field listed in the key.
						filterMap.put("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]",
								edRemarks.getText().toString().trim());
					}else{
						filterMap.remove("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]");
					}
					// Labels are copied from the widgets at submit time, so they reflect whatever
					// the pickers last set.
					filterMapName.put("edPhone",
							edPhone.getText().toString().trim());
					filterMapName.put("tvLevel", tvLevel.getText().toString());
					filterMapName.put("tvType", tvType.getText().toString());
					filterMapName.put("tvVehicleLevel", tvVehicleLevel.getText()
							.toString());
					filterMapName.put("tvStartTime", tvStartTime.getText().toString());
					filterMapName.put("tvEndTime", tvEndTime.getText().toString());
					filterMapName.put("tvWrokingState", tvWrokingState.getText().toString());
					filterMapName.put("tvFollowUp", tvFollowUp.getText().toString());
					SerializableMap map = new SerializableMap();
					map.setMap(filterMapName);
					SerializableMap maps = new SerializableMap();
					maps.setMap(filterMap);
					Intent intent = new Intent();
					intent.putExtra("filterMap", maps);
					intent.putExtra("filterMapName", map);
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
			// Only resets state on this screen; the caller sees nothing until submit. After a
			// reset, submit sends just LIKE_phone plus any keys picked again.
			case R.id.tvReset:
				filterMap.clear();
				filterMapName.clear();
				tvType.setText("全部");
				tvType.setTag("ALL");
				tvLevel.setText("全部");
				tvLevel.setTag("ALL");
				tvVehicleLevel.setText("全部");
				tvVehicleLevel.setTag("ALL");
				tvStartTime.setText("");
				tvEndTime.setText("");
				edPhone.setText("");
				tvWrokingState.setText("在职");
				// Reset returns to the "ZZ" state. Since the maps were just cleared, no
				// EQ_memberZt key remains, which matches the state the LZ branch below would
				// otherwise add.
				tvWrokingState.setTag("ZZ");
				tvFollowUp.setText("全部");
				tvFollowUp.setTag("ALL");
				edRemarks.setText("");
				break;
			case R.id.tvLevel:// 客户等级
				// The current label and tag are passed in so the dialog can preselect them.
				customerLevelDialog.show(VehicleType.XC_CYC.getCode(),
						"CREATECUSTOMER", true, true, tvLevel  
								.getText().toString(), StringUtils
								.objectToStr(tvLevel.getTag()),
						new ChoiceCustomerLevelDialog.OnCheckDicListener() {
							@Override
							public void onCheckedItem(
									List<DictionaryDto> dictionaryList) {
								// An empty selection clears both the label and the tag. The dialog
								// is dismissed in every case.
								if (dictionaryList.size() > 0) {
									tvLevel.setText(dictionaryList.get(0)
											.getName());
									tvLevel.setTag(dictionaryList.get(0)
											.getId());
									// Picking "ALL" removes the key instead of storing it, so the
									// query carries no level condition.
									if (dictionaryList.get(0).getId()
											.equals("ALL")) {
										filterMap
												.remove("EQ_customerLevel");
									} else {
										filterMap.put("EQ_customerLevel",
												dictionaryList.get(0).getId());
									}
								} else {
									tvLevel.setText("");
									tvLevel.setTag("");
								}
								customerLevelDialog.dismiss();
							}
						});
				break;
			case R.id.tvStartTime:
				showDateTimeDialog(this, tvStartTime,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
												  int monthOfYear, int dayOfMonth) {
								Calendar c = Calendar.getInstance();
								c.set(Calendar.YEAR, year);
								c.set(Calendar.MONTH, monthOfYear);
								c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
								// Dates are compared as "yyyy-MM-dd" strings. Lexical order
								// matches date order because every field has a fixed width and the
								// largest unit comes first. A start date after a non-empty end
								// date is rejected with a toast and nothing changes.
								String str=tvEndTime.getText().toString().trim();
								if(str.length()>0&&str.compareTo(DateUtil
										.dataFormat(c.getTime(),
												"yyyy-MM-dd"))<0){
									Toast.makeText(CustomerFilterZHPPCYCActivity
											.this,"开始时间不能晚于结束时间",0).show();
								}else {
									tvStartTime.setText(DateUtil
											.dataFormat(c.getTime(),
													"yyyy-MM-dd"));
									// The condition is written from the label just set, so the map
									// value and the shown text always match.
									filterMap.put("GTE[yyyy-MM-dd]_lfsj", tvStartTime
											.getText().toString().trim());
								}
							}
						});
				break;
			case R.id.tvEndTime:
				showDateTimeDialog(this, tvStartTime,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
												  int monthOfYear, int dayOfMonth) {
								Calendar c = Calendar.getInstance();
								c.set(Calendar.YEAR, year);
								c.set(Calendar.MONTH, monthOfYear);
								c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
								// Mirrors the start-date check: an end date earlier than a
								// non-empty start date is rejected.
								String endTime=tvStartTime.getText().toString().trim();
								if(endTime.length()>0&&endTime.compareTo(DateUtil
										.dataFormat(c.getTime(),
												"yyyy-MM-dd"))>0){
									Toast.makeText(CustomerFilterZHPPCYCActivity
											.this,"结束时间不能早于开始时间",0).show();
								}else {
									tvEndTime.setText(DateUtil
											.dataFormat(c.getTime(),
													"yyyy-MM-dd"));
									filterMap
											.put("LTE[yyyy-MM-dd]_lfsj", tvEndTime
													.getText().toString().trim());
								}
							}
						});
				break;
			case R.id.tvType:// 购车类型
				buyTypeDialog.show(CustomerConstants.DLBM.GCLX, null, true,
						true, tvType.getText().toString(), StringUtils
								.objectToStr(tvType.getTag()),
						new ChoiceDictionaryDialog.OnCheckDicListener() {
							@Override
							public void onCheckedItem(
									List<DictionaryDto> dictionaryList) {
								// With an empty selection the dialog stays open, because dismiss
								// is only reached in the else branch.
								if (dictionaryList.size() == 0) {
									ToastUtil.showToast(app,
											"请选择购车类型");
								} else {
									tvType.setText(dictionaryList.get(0)
											.getName());
									tvType.setTag(dictionaryList.get(0).getId());
									if (dictionaryList.get(0).getId()
											.equals("ALL")) {
										filterMap.remove("EQ_gclx");
									} else {
										filterMap.put("EQ_gclx", dictionaryList
												.get(0).getId());
									}
									buyTypeDialog.dismiss();
								}
							}
						});
				break;
			case R.id.tvVehicleLevel:// 车辆级别
				vehicleLevelDialog.show(
						QqyUrlConstants.DictionaryType.vehicleCLJB, true, true,
						tvVehicleLevel.getText().toString(), StringUtils
								.objectToStr(tvVehicleLevel.getTag()),
						new ChoiceDictionaryDialog.OnCheckDicListener() {
							@Override
							public void onCheckedItem(
									List<DictionaryDto> dictionaryList) {
								// As with buy type, an empty pick keeps the dialog open until a
								// level is chosen.
								if (dictionaryList.size() == 0) {
									ToastUtil.showToast(app,
											"请选择车辆级别");
								} else {
									tvVehicleLevel.setText(dictionaryList.get(0)
											.getName());
									tvVehicleLevel.setTag(dictionaryList.get(0)
											.getId());
									if (dictionaryList.get(0).getId()
											.equals("ALL")) {
										filterMap.remove("EQ_cljb");
									} else {
										filterMap.put("EQ_cljb", dictionaryList
												.get(0).getId());
									}
									vehicleLevelDialog.dismiss();
								}
							}
						});
				break;
			case R.id.tvWrokingState:
				workingStateDialog.show(QqyUrlConstants.DictionaryType.ZZZT,true,wrkingData, tvWrokingState.getText().toString(), tvWrokingState.getTag().toString(),
						new ChoiceDicLocalDialog.OnCheckDicListener() {
							@Override
							public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
								if (dictionaryList.size() == 0) {
									ToastUtil.showToast(app, "请选择在职状态");
								} else {
									if (dictionaryList
											.get(0)
											.getCode()
											.equals("ZZ")) {
										if(!tvWrokingState.getText().equals("在职")){
											tvFollowUp.setText("全部");
											filterMap.remove("EQ_newMember.id");
											filterMap.remove("EQ_memberZt");
										}
									} else if (dictionaryList.get(0).getCode().equals("LZ")) {
										if(!tvWrokingState.getText().equals("离职")){
											tvFollowUp.setText("全部");
											filterMap.remove("EQ_newMember.id");
											// Choosing "LZ" adds EQ_memberZt with the value 25,
											// while "ZZ" removes that key. The two states are
											// therefore told apart in the query by that key's
											// presence.
											filterMap.put("EQ_memberZt",25);
										}
									}
									tvWrokingState.setText(dictionaryList.get(0).getName());
								    tvWrokingState.setTag(dictionaryList.get(0).getCode());
									workingStateDialog.dismiss();
								}
							}
						});
				break;
			case R.id.tvFollowUp:
				// The working state is read from the label, not the tag, and passed to the
				// employee dialog to pick which employees it lists.
				boolean WrokStatus=tvWrokingState.getText().toString().equals("在职");
				employeeDialog.show(QqyConstantPool.getID(this),
						WrokStatus,true, new ChoiceEmployeeDialog.OnCheckDicListener() {
							@Override
							public void onCheckedItem(List<EmployeeInfo> dictionaryList) {
								// A pick whose Ygbzm is the all label drops the EQ_newMember.id
								// condition; any other pick stores that employee's id and shows
								// its Ygbzm.
								if(dictionaryList.get(0).getYgbzm().equals("全部")){
									tvFollowUp.setText("全部");
									filterMap.remove("EQ_newMember.id");
								}else{
									filterMap.put("EQ_newMember.id",dictionaryList.get(0).getId());
									tvFollowUp.setText(dictionaryList.get(0).getYgbzm());
								}
							}
						});

				break;
		}
	}

}
