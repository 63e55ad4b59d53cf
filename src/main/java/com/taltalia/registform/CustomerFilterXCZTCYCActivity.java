/*
 * Shows a customer filter form and returns the edited conditions to the screen that opened it. The
 * caller passes two serialized maps as extras. "filterMap" holds query conditions keyed by
 * operator-prefixed field names, and "filterMapName" holds the text each widget showed. onCreate
 * binds the views before initData, because initData writes the stored texts and tags back into
 * them. Click handlers and dialog callbacks change both maps in place. Submit sends both maps back
 * with RESULT_OK, so the next opening of the screen can restore the same state.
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
import com.taltalia.common.widget.ChoiceEmployeeDialog;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.model.EmployeeInfo;
import com.taltalia.registform.utils.CustomerUtils;
import com.taltalia.registform.widget.ChoiceCustomerLevelDialog;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选 
 */
public class CustomerFilterXCZTCYCActivity extends BaseActivity implements View.OnClickListener{

	private TitleView titleView;	
	private EditText	 edPhone;	
	private TextView tvLevel;
	private TextView tvStartTime;
	private TextView tvEndTime;
	private TextView tvSubmit;
	private TextView tvReset;
	/**
	 * One dialog instance is created in bindViews and reused on every tap of the level field.
	 */
	private ChoiceCustomerLevelDialog customerLevelDialog;//档案等级筛选
	//=================运营特有屏蔽=============================
	private LinearLayout layoutBusinessFilter;
	//在职状态
	private TextView tvWrokingState;
	private ChoiceDicLocalDialog workingStateDialog;
	//跟进人
	private TextView tvFollowUp;
	private ChoiceEmployeeDialog employeeDialog;
	/**
	 * Holds the query conditions returned to the caller. initData replaces this map with the
	 * caller's map, so the initial empty instance is only used until then.
	 */
	private Map<String, Object> filterMap = new HashMap<String, Object>();
	/**
	 * Maps widget names such as "tvLevel" to the text that widget showed, so labels survive a
	 * round trip through the caller.
	 */
	private Map<String, Object> filterMapName = new HashMap<String, Object>(); 	
	private EditText edRemarks;
	/**
	 * The two fixed choices for the working-state dialog, each pairing a code with its label.
	 */
	private List<LocalChooiseBean> wrkingData=new ArrayList<LocalChooiseBean>();
	//======================================
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.v94_activity_customer_filer_xcxjbsyc);	
		this.bindViews();
		this.initData();
	}

	/**
	 * Both extras must be present: the casts and getMap calls are not null-checked. A missing key
	 * falls back to the default label, for example "全部" for level and "在职" for working state.
	 */
	private void initData() {
		//在职状态
		wrkingData.add(new LocalChooiseBean("ZZ","在职"));
		wrkingData.add(new LocalChooiseBean("LZ","离职"));
		SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("filterMap");
		this.filterMap =  serializableMap.getMap();
		SerializableMap serializableMapNeme = (SerializableMap) getIntent().getSerializableExtra("filterMapName");
		this.filterMapName =  serializableMapNeme.getMap();
		this.edPhone.setText(filterMapName.get("edPhone")==null ? "" : filterMapName.get("edPhone").toString());
		this.tvLevel.setText(filterMapName.get("tvLevel")==null ? "全部" : filterMapName.get("tvLevel").toString());
		// The tag carries the selected level id, and "ALL" means no level condition. It is passed
		// to the level dialog as the current selection.
		this.tvLevel.setTag(filterMap.get("EQ_customerLevel")==null ? "ALL" : filterMap.get("EQ_customerLevel"));		
		this.tvStartTime.setText(filterMapName.get("tvStartTime")==null ? "" : filterMapName.get("tvStartTime").toString());
		this.tvEndTime.setText(filterMapName.get("tvEndTime")==null ? "" :  filterMapName.get("tvEndTime").toString());	
		this.tvWrokingState.setText(filterMapName.get("tvWrokingState")==null ? "在职" :  filterMapName.get("tvWrokingState").toString());	
		// The working-state handler calls toString on this view's tag, so the tag has to be set
		// here before the first tap.
		CustomerUtils.setLacalCHooiseCodeToTag(wrkingData,tvWrokingState);
		this.tvFollowUp.setText(filterMapName.get("tvFollowUp")==null ? "全部" :  filterMapName.get("tvFollowUp").toString());
	}

	/**
	 * Must run before initData, because initData writes to the fields assigned here.
	 */
	private void bindViews() {
		this.titleView = (TitleView) this.findViewById(R.id.view_title);
		this.titleView.setTitle("筛选");
		this.titleView.setLeftBtnImg(R.mipmap.icon_back);
		this.titleView.setBack();
		this.edPhone = (EditText) findViewById(R.id.edPhone);
		this.tvLevel = (TextView) this.findViewById(R.id.tvLevel);
		this.tvStartTime = (TextView) this.findViewById(R.id.tvStartTime);
		this.tvEndTime = (TextView) this.findViewById(R.id.tvEndTime);
		this.tvSubmit = (TextView) this.findViewById(R.id.tvSubmit);
		this.tvReset = (TextView) this.findViewById(R.id.tvReset);
		this.layoutBusinessFilter = (LinearLayout) this.findViewById(R.id.layoutBusinessFilter);
		this.tvWrokingState = (TextView) this.findViewById(R.id.tvWrokingState);
		this.tvFollowUp = (TextView) this.findViewById(R.id.tvFollowUp);
		this.edRemarks = (EditText) this.findViewById(R.id.edRemarks);
		this.tvLevel.setOnClickListener(this);
		this.tvStartTime.setOnClickListener(this);
		this.tvEndTime.setOnClickListener(this);
		this.tvSubmit.setOnClickListener(this);
		this.tvReset.setOnClickListener(this);
		this.tvWrokingState.setOnClickListener(this);
		this.tvFollowUp.setOnClickListener(this);
		//判断有运用看到
		if(QqyConstantPool.getMT(this).equals(StringConstants.member_business.name())){
			this.layoutBusinessFilter.setVisibility(View.VISIBLE);
		} else {
			this.layoutBusinessFilter.setVisibility(View.GONE);
		}
		workingStateDialog = new ChoiceDicLocalDialog(this);
		this.employeeDialog = new ChoiceEmployeeDialog(this);
		this.customerLevelDialog = new ChoiceCustomerLevelDialog(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvSubmit:
			// Input longer than 11 characters after trimming is rejected and the screen stays
			// open. An empty field passes and is stored as an empty LIKE_phone value.
			if(this.edPhone.getText().toString().trim().length()>11){
				Toast.makeText(this, "电话号码不能大于11位", Toast.LENGTH_SHORT).show();
				return;
			}
			filterMap.put("LIKE_phone", this.edPhone.getText().toString().trim());
			// The old remarks condition is removed first, so clearing the remarks field drops the
			// condition instead of keeping the previous value.
			filterMap.remove("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]");
			if(this.edRemarks.getText().toString().trim().length()>0) {
				filterMap.put("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]", this.edRemarks.getText().toString().trim());	
			}					
			// Display texts are saved next to the conditions so that initData can show them again
			// on the next opening.
			filterMapName.put("edPhone", this.edPhone.getText().toString().trim());
			filterMapName.put("tvLevel",tvLevel.getText().toString());		
			filterMapName.put("tvStartTime",tvStartTime.getText().toString());
			filterMapName.put("tvEndTime",tvEndTime.getText().toString());	
			filterMapName.put("tvWrokingState",tvWrokingState.getText().toString());
			filterMapName.put("tvFollowUp",tvFollowUp.getText().toString());
			
			SerializableMap serializableMapName = new SerializableMap();
			serializableMapName.setMap(filterMapName);
			SerializableMap serializableMap = new SerializableMap();
			serializableMap.setMap(filterMap);
			
			// 创建Intent对象  
			Intent i = new Intent();  
			i.putExtra("filterMap", serializableMap);
			i.putExtra("filterMapName", serializableMapName);
			// 调用setResult方法，设置该Intent
			setResult(RESULT_OK, i);
			//关闭Activity  
			finish();
			break;
		case R.id.tvReset:
			// Both maps are cleared and every widget goes back to its default text and tag. The
			// working-state tag "ZZ" matches the default label "在职". The result is returned only
			// if Submit is pressed afterwards.
			filterMap.clear();
			filterMapName.clear();
			this.tvLevel.setText("全部");
			this.tvLevel.setTag("ALL");
			this.tvStartTime.setText("");
			this.tvEndTime.setText("");
			this.edPhone.setText("");
			this.tvWrokingState.setText("在职");
			this.tvWrokingState.setTag("ZZ");
			this.tvFollowUp.setText("全部");
			this.tvFollowUp.setTag("ALL");
			this.edRemarks.setText("");
			break;
		case R.id.tvLevel:
			customerLevelDialog.show(
					VehicleType.XC_ZTCYC.getCode(),
					"CREATECUSTOMER",
					true,
					true,
					tvLevel.getText().toString(),
					StringUtils.objectToStr(tvLevel.getTag()),
					new ChoiceCustomerLevelDialog.OnCheckDicListener() {
						@Override
						public void onCheckedItem(List<DictionaryDto> dictionaryList) {
							// An "ALL" id removes the level condition, and any other id becomes
							// the EQ_customerLevel value. An empty selection blanks the label and
							// tag but leaves filterMap as it was.
							if (dictionaryList.size() > 0) {
								tvLevel.setText(dictionaryList.get(0).getName());
								tvLevel.setTag(dictionaryList.get(0).getId());
								if(dictionaryList.get(0).getId().equals("ALL")){
									filterMap.remove("EQ_customerLevel");									
								}else{
									filterMap.put("EQ_customerLevel", dictionaryList.get(0).getId());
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
							// The picker's month is zero-based, like Calendar.MONTH, so it is
							// stored unchanged: month 0 is January.
							Calendar c = Calendar.getInstance();
							c.set(Calendar.YEAR, year);
							c.set(Calendar.MONTH, monthOfYear);
							c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							String endtime =tvEndTime.getText().toString()
									.trim();
							String starttime = DateUtil.dataFormat(
									c.getTime(),
									"yyyy-MM-dd");
							// The formatted dates are compared as strings. This matches calendar
							// order because yyyy-MM-dd pads each field to a fixed width: "09"
							// sorts before "10". An empty end date skips the check.
							if (endtime.length() >0&&endtime.compareTo(starttime)<0) {
								Toast.makeText(CustomerFilterXCZTCYCActivity.this,
												"开始时间不能晚于结束时间", Toast.LENGTH_SHORT)
										.show();
							} else {
								tvStartTime.setText(DateUtil
										.dataFormat(c.getTime(),
												"yyyy-MM-dd"));
								// The start bound is stored as an inclusive lower limit on lfsj.
								// The end picker below writes the matching upper limit.
								filterMap.put("GTE[yyyy-MM-dd]_lfsj",
										tvStartTime.getText().toString()
												.trim());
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
							String starttime =tvStartTime.getText().toString()
									.trim();
							String endtime = DateUtil.dataFormat(
									c.getTime(),
									"yyyy-MM-dd");
							// Rejects an end date earlier than a non-empty start date, using the
							// same fixed-width string comparison as the start picker.
							if (starttime.length() >0&&starttime.compareTo(endtime)>0) {
								Toast.makeText(CustomerFilterXCZTCYCActivity.this,
												"结束时间不能早于开始时间", Toast.LENGTH_SHORT)
										.show();
							} else {
								tvEndTime.setText(DateUtil
										.dataFormat(c.getTime(),
												"yyyy-MM-dd"));
								filterMap.put("LTE[yyyy-MM-dd]_lfsj",
										tvEndTime.getText().toString()
												.trim());
							}
						}
					});
			break;
			//=================运营特有屏蔽=============================
			case R.id.tvWrokingState:
				workingStateDialog.show(
						QqyUrlConstants.DictionaryType.ZZZT,
						true,
						wrkingData,
						tvWrokingState.getText().toString(),
						tvWrokingState.getTag().toString(),						
						new ChoiceDicLocalDialog.OnCheckDicListener() {
							@Override
							public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
								// With an empty selection the dialog stays open and the user is
								// asked to pick a state.
								if (dictionaryList.size() == 0) {
									ToastUtil.showToast(app, "请选择在职状态");
								} else {
									if(dictionaryList.get(0).getCode().equals("ZZ")){
										// The follow-up filter is reset only when the state
										// actually changes, which is detected by comparing the
										// current label. Re-picking the same state keeps the
										// chosen employee. Switching to "ZZ" drops EQ_memberZt,
										// and switching to "LZ" sets it to 25.
										if(!tvWrokingState.getText().equals("在职")){
											tvFollowUp.setText("全部");
											filterMap.remove("EQ_newMember.id");
											filterMap.remove("EQ_memberZt");
										}
									}else if(dictionaryList.get(0).getCode().equals("LZ")){
										if(!tvWrokingState.getText().equals("离职")){
											tvFollowUp.setText("全部");
											filterMap.remove("EQ_newMember.id");	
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
				// The current working-state label decides which employees the dialog offers, so
				// the employee list follows the state chosen above.
				boolean isWorking = (tvWrokingState.getText().toString().equals("在职"))?true:false;				
				this.employeeDialog.show(QqyConstantPool.getID(this), isWorking, true, new ChoiceEmployeeDialog.OnCheckDicListener() {
					@Override
					public void onCheckedItem (List<EmployeeInfo> dictionaryList) {
						// Only the first selected entry is read. An entry whose ygbzm equals "全部"
						// clears the follow-up condition; any other entry stores its id under
						// EQ_newMember.id.
						if (dictionaryList.get(0).getYgbzm().equals("全部")) {
							tvFollowUp.setText("全部");
							filterMap.remove("EQ_newMember.id");	
						} else {
							filterMap.put("EQ_newMember.id",dictionaryList.get(0).getId());
							tvFollowUp.setText(dictionaryList.get(0).getYgbzm());
						}
					}
				});
				break;
			//=================运营特有屏蔽=============================
		}
	}
}
