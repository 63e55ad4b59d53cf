/*
 * Lets the user edit a customer search filter for the XC_SYC vehicle type and returns it to the
 * calling screen. Two maps travel in and out through Intent extras: filterMap holds the query
 * criteria under operator-prefixed keys such as EQ_gclx or LIKE_sycpinpai, and filterMapName holds
 * the label shown in each view, so the screen can be redrawn when it is opened again. onCreate
 * binds the views and dialogs first, then initData fills them from both maps. Each picker's
 * callback updates its view and filterMap at once, and Submit checks the phone length, copies the
 * remaining text fields in, and finishes with RESULT_OK.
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
import com.taltalia.common.widget.VehicleBrandDialog;
import com.taltalia.common.widget.VehicleTypeSycDialog;
import com.taltalia.registform.model.EmployeeInfo;
import com.taltalia.registform.utils.CustomerUtils;
import com.taltalia.registform.widget.ChoiceCustomerLevelDialog;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleSycTypeDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every clickable view registers this activity as its listener in bindViews, and onClick
 * dispatches on the view id.
 */
public class CustomerFilterXCSYCActivity extends BaseActivity implements View.OnClickListener {

	private TitleView titleView;
	private TextView tvType, tvLevel, tvStartTime, tvEndTime,tvFollowUp,tvWrokingState,tvbrand;
	private TextView tvSubmit, tvReset;
	private EditText edPhone, edRemarks;
	/**
	 * The empty HashMap is replaced in initData by the map taken from the "filterMap" extra, and
	 * every picker callback and Submit edit that map.
	 */
	private Map<String, Object> filterMap = new HashMap<>();
	/**
	 * Keys are view field names such as "tvbrand" or "tvFollowUp", and values are the visible
	 * labels; it is read in initData and rewritten on Submit.
	 */
	private Map<String, Object> filterMapName = new HashMap<>();
	private ChoiceDictionaryDialog buyTypeDialog;
	private ChoiceCustomerLevelDialog customerLevelDialog;
	private ChoiceDicLocalDialog workingStateDialog;

    /**
     * Filled in initData with exactly two entries, coded ZZ and LZ. The working-state dialog
     * offers them, and CustomerUtils uses them to set the view's tag.
     */
    private List<LocalChooiseBean> wrkingData = new ArrayList<LocalChooiseBean>();

	private ChoiceEmployeeDialog employeeDialog;
	private LinearLayout layoutBusinessFilter;
	private VehicleBrandDialog brandDialog;
	/**
	 * Comes from the Intent and is only passed on to the brand dialog.
	 */
	private String businessMemberId;
    private TextView tvArgetType;
    private VehicleTypeSycDialog vehicleTypeSycDialog;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_filer_xcsyc);
		// bindViews must run before initData, because initData writes into the views it looks up.
		bindViews();
		initData();
	}

	private void initData() {
        wrkingData.add(new LocalChooiseBean("ZZ","在职"));
        wrkingData.add(new LocalChooiseBean("LZ","离职"));

		businessMemberId = getIntent().getStringExtra("businessMemberId");
		// The caller must supply both the "filterMap" and "filterMapName" extras, because getMap
		// is called on each cast result without a check.
		SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("filterMap");
		filterMap = serializableMap.getMap();
		SerializableMap serializableMapName = (SerializableMap) getIntent().getSerializableExtra("filterMapName");
		filterMapName = serializableMapName.getMap();
		// Each picker view follows one pattern: its text comes from filterMapName, or the default
		// label if absent, and its tag comes from filterMap, or the sentinel "ALL". For example,
		// with no LIKE_sycpinpai key, tvbrand gets the default label and tag "ALL", which the
		// brand dialog receives as the current selection.
		tvbrand.setText(filterMapName.get("tvbrand")==null?"全部":filterMapName.get("tvbrand").toString());
		tvbrand.setTag(filterMap.get("LIKE_sycpinpai")==null? "ALL":filterMap.get("LIKE_sycpinpai"));
        tvArgetType.setText(filterMapName.get("tvArgetType")==null?"全部":filterMapName.get("tvArgetType").toString());
        edPhone.setText(filterMapName.get("edPhone")==null?"":filterMapName.get("edPhone").toString());
		tvType.setText(filterMapName.get("tvType")==null?"全部":filterMapName.get("tvType").toString());
		tvType.setTag(filterMap.get("EQ_gclx")==null? "ALL":filterMap.get("EQ_gclx"));
		tvLevel.setText(filterMapName.get("tvLevel")==null?"全部":filterMapName.get("tvLevel").toString());
		tvLevel.setTag(filterMap.get("EQ_customerLevel")==null? "ALL":filterMap.get("EQ_customerLevel"));
		tvStartTime.setText(filterMapName.get("tvStartTime")==null?"":filterMapName.get("tvStartTime").toString());
		tvEndTime.setText(filterMapName.get("tvEndTime")==null?"":filterMapName.get("tvEndTime").toString());
        // Working state defaults to the label paired with code ZZ, and its tag is not read from
        // filterMap; CustomerUtils derives it from wrkingData and the view.
        tvWrokingState.setText(filterMapName.get("tvWrokingState")==null?"在职":filterMapName.get("tvWrokingState").toString());
        CustomerUtils.setLacalCHooiseCodeToTag(wrkingData, tvWrokingState);
        tvFollowUp.setText(filterMapName.get("tvFollowUp")==null?"全部":filterMapName.get("tvFollowUp").toString());
	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle("筛选");
		titleView.setLeftBtnImg(R.mipmap.icon_back);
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
		edRemarks = (EditText) findViewById(R.id.edRemarks);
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

		// The business filter section is shown only when the member type from QqyConstantPool
		// equals member_business's name; otherwise it is removed from layout with GONE.
		if (QqyConstantPool.getMT(this).equals(StringConstants.member_business.name())) {
			layoutBusinessFilter.setVisibility(View.VISIBLE);
		} else {
			layoutBusinessFilter.setVisibility(View.GONE);
		}

		// Each dialog is built once here and reused on every click of its view.
		workingStateDialog = new ChoiceDicLocalDialog(this);

		employeeDialog = new ChoiceEmployeeDialog(this);
		buyTypeDialog = new ChoiceDictionaryDialog(this);
		customerLevelDialog = new ChoiceCustomerLevelDialog(this);
		brandDialog = new VehicleBrandDialog(this);
        vehicleTypeSycDialog = new VehicleTypeSycDialog(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvSubmit:
			// A trimmed phone longer than 11 characters shows a toast and keeps the screen open
			// with nothing written. Otherwise LIKE_phone is stored even when empty, so a cleared
			// field overwrites an earlier value with "".
			if (edPhone.getText().toString().trim().length() > 11) {
				Toast.makeText(CustomerFilterXCSYCActivity.this, "电话号码不能大于11位", Toast.LENGTH_SHORT).show();
			} else {
				filterMap.put("LIKE_phone", edPhone.getText().toString().trim());
				// The remark key is only written when non-blank, and a blank remark removes any
				// value that came in with filterMap.
				if (edRemarks.getText().toString().trim().length() > 0) {
					filterMap.put("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]",
							edRemarks.getText().toString().trim());
				} else {
					filterMap.remove("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]");
				}
				// Only labels are saved here; the codes already sit in filterMap under their query
				// keys, and initData rebuilds the tags from there.
				filterMapName.put("tvbrand", tvbrand.getText().toString());
                filterMapName.put("tvArgetType", tvArgetType.getText().toString());
				filterMapName.put("edPhone", edPhone.getText().toString().trim());
				filterMapName.put("tvLevel", tvLevel.getText().toString());
				filterMapName.put("tvType", tvType.getText().toString());
				filterMapName.put("tvStartTime", tvStartTime.getText().toString());
				filterMapName.put("tvEndTime", tvEndTime.getText().toString());
                filterMapName.put("tvWrokingState", tvWrokingState.getText().toString());
                filterMapName.put("tvFollowUp", tvFollowUp.getText().toString());
				// Both maps are wrapped in SerializableMap so they can travel as Serializable
				// Intent extras under the same names initData reads.
				SerializableMap serializableMapName = new SerializableMap();
				serializableMapName.setMap(filterMapName);
				SerializableMap serializableMap = new SerializableMap();
				serializableMap.setMap(filterMap);
				Intent intent = new Intent();
				intent.putExtra("filterMap", serializableMap);
				intent.putExtra("filterMapName", serializableMapName);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		case R.id.tvReset:
			// Reset clears both maps and restores the default labels and tags but does not finish,
			// so the caller sees the cleared state only if Submit is pressed afterwards.
			filterMap.clear();
			filterMapName.clear();
			tvbrand.setText("全部");
			tvbrand.setTag("ALL");
            tvArgetType.setText("全部");
            tvArgetType.setTag("ALL");
			tvType.setText("全部");
			tvType.setTag("ALL");
			tvLevel.setText("全部");
			tvLevel.setTag("ALL");
			tvStartTime.setText("");
			tvEndTime.setText("");
			edPhone.setText("");
			tvWrokingState.setText("在职");
			tvWrokingState.setTag("ZZ");
			tvFollowUp.setText("全部");
			tvFollowUp.setTag("ALL");
			edRemarks.setText("");
			break;
		case R.id.tvLevel:
			// The current label and tag go to the dialog, and the callback uses only the first
			// selected item.
			customerLevelDialog.show(VehicleType.XC_SYC.getCode(),"CREATECUSTOMER",true,true, tvLevel.getText().toString(),
					StringUtils.objectToStr(tvLevel.getTag()),
					new ChoiceCustomerLevelDialog.OnCheckDicListener() {
						@Override
						public void onCheckedItem(List<DictionaryDto> dictionaryList) {

								// Choosing the "ALL" id removes EQ_customerLevel, and any other id
								// stores it. An empty selection blanks the text and tag but leaves
								// an existing EQ_customerLevel in filterMap.
								if (dictionaryList.size() > 0) {
									tvLevel.setText(dictionaryList.get(0).getName());
									tvLevel.setTag(dictionaryList.get(0).getId());
									if (dictionaryList.get(0).getId().equals("ALL")){
										filterMap.remove("EQ_customerLevel");
									}else{
										filterMap.put("EQ_customerLevel",dictionaryList.get(0).getId());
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

			showDateTimeDialog(this, tvStartTime, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// Calendar.getInstance starts from now, and only year, month and day are
					// overwritten, so the time of day is ignored once formatted as yyyy-MM-dd.
					Calendar calendar = Calendar.getInstance();
					calendar.set(Calendar.YEAR, year);
					calendar.set(Calendar.MONTH, monthOfYear);
					calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					String end = tvEndTime.getText().toString().trim();
					// Plain string comparison works because yyyy-MM-dd is fixed-width and
					// zero-padded, so the first differing digit decides the order. A start later
					// than an existing end is refused; an equal date is accepted.
					if (end.length() > 0 && end.compareTo(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd")) < 0) {
						Toast.makeText(CustomerFilterXCSYCActivity.this, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
					} else {
						tvStartTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
						// The start bound is stored as the displayed string under the GTE key; it
						// stays in filterMap until Reset clears it.
						filterMap.put("GTE[yyyy-MM-dd]_lfsj", tvStartTime.getText().toString().trim());
					}
				}
			});

			break;
		case R.id.tvEndTime:

			showDateTimeDialog(this, tvStartTime, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					Calendar calendar = Calendar.getInstance();
					calendar.set(Calendar.YEAR, year);
					calendar.set(Calendar.MONTH, monthOfYear);
					calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					String start = tvStartTime.getText().toString().trim();
					// This mirrors the start-date check: an end earlier than an existing start is
					// refused, and equal dates pass.
					if (start.length() > 0 && start.compareTo(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd")) > 0) {
						Toast.makeText(CustomerFilterXCSYCActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
					} else {
						tvEndTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
						// The end bound is stored under the LTE key, pairing with the GTE start
						// bound on the same lfsj field.
						filterMap.put("LTE[yyyy-MM-dd]_lfsj", tvEndTime.getText().toString().trim());
					}
				}
			});

			break;
		case R.id.tvType:

			buyTypeDialog.show(CustomerConstants.DLBM.GCLX, null,true,true, tvType.getText().toString(),
					StringUtils.objectToStr(tvType.getTag()),
					new ChoiceDictionaryDialog.OnCheckDicListener() {
						@Override
						public void onCheckedItem(List<DictionaryDto> dictionaryList) {
							// An empty selection shows a toast and leaves the dialog open, because
							// dismiss is reached only in the else branch.
							if (dictionaryList.size() == 0) {
                                ToastUtil.showToast(app, "请选择购车类型");
							} else {
								tvType.setText(dictionaryList.get(0).getName());
								tvType.setTag(dictionaryList.get(0).getId());
                                // The "ALL" id drops EQ_gclx, so the type is not filtered at all,
                                // rather than stored as a literal value.
                                if (dictionaryList.get(0).getId().equals("ALL")){
                                    filterMap.remove("EQ_gclx");
                                }else{
                                    filterMap.put("EQ_gclx",dictionaryList.get(0).getId());
                                }
								buyTypeDialog.dismiss();
							}
						}
					});
			break;
		case R.id.tvWrokingState:
			// The current tag is passed with toString, so this relies on initData or Reset having
			// set a tag first.
			workingStateDialog.show(QqyUrlConstants.DictionaryType.ZZZT,true,wrkingData, tvWrokingState.getText().toString(),
					tvWrokingState.getTag().toString(),
					new ChoiceDicLocalDialog.OnCheckDicListener() {
						@Override
						public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
							if (dictionaryList.size() == 0) {
                                ToastUtil.showToast(app, "请选择在职状态");
							} else {
								// The follow-up filter is reset only when the chosen state differs
								// from the label shown. The employee list is loaded per working
								// state (see the tvFollowUp case), so an earlier employee pick is
								// dropped, and picking the same state again changes nothing.
								if(dictionaryList.get(0).getCode().equals("ZZ")){
									if(!tvWrokingState.getText().equals("在职")){
										tvFollowUp.setText("全部");
                                        filterMap.remove("EQ_newMember.id");

                                        filterMap.remove("EQ_memberZt");
									}
								}else if(dictionaryList.get(0).getCode().equals("LZ")){
									if(!tvWrokingState.getText().equals("离职")){
										tvFollowUp.setText("全部");
                                        filterMap.remove("EQ_newMember.id");

                                        // Switching to LZ adds EQ_memberZt with the value 25,
                                        // while switching to ZZ removes that key.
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
			// The working state is read from the label text, not the tag, and tells the employee
			// dialog which list to offer.
			boolean isWorking = tvWrokingState.getText().toString().equals("在职");
			employeeDialog.show(QqyConstantPool.getID(this), isWorking,true,
					new ChoiceEmployeeDialog.OnCheckDicListener() {
						@Override
						public void onCheckedItem(List<EmployeeInfo> dictionaryList) {
							// An employee whose ygbzm equals the "all" label removes
							// EQ_newMember.id. Any other selection stores its id and shows its
							// ygbzm, and this callback never dismisses the dialog.
							if (dictionaryList.get(0).getYgbzm().equals("全部")){
								tvFollowUp.setText("全部");
								filterMap.remove("EQ_newMember.id");
							}else{
								filterMap.put("EQ_newMember.id",dictionaryList.get(0).getId());
								tvFollowUp.setText(dictionaryList.get(0).getYgbzm());
							}
						}
					});
			break;
        case R.id.tvArgetType:
            vehicleTypeSycDialog.show(VehicleType.XC_SYC,true,new VehicleTypeSycDialog.OnCheckVehicleTypeZTSListener() {
                @Override
                public void onCheckedVehicleType(VehicleTypeSycDialog.VehicleTypeZTS vehicleType) {
                    // A null vehicle type shows only the title and removes EQ_sycmbcx. Otherwise
                    // the label joins the title and type name, and the type code is stored.
                    if(vehicleType.getVehicleType() == null) {
                        tvArgetType.setText(vehicleType.getTitle());
                        filterMap.remove("EQ_sycmbcx");
                    }
                    else {
                        tvArgetType.setText(vehicleType.getTitle() + vehicleType.getVehicleType().getName());
                        filterMap.put("EQ_sycmbcx",vehicleType.getVehicleType().getCode());
                    }
                }
            });
            break;
		case R.id.tvbrand:
			// The current brand label and tag go to the dialog along with businessMemberId, and
			// only the first selected item is used.
			brandDialog.show(true,true, businessMemberId,"0",
					tvbrand.getText().toString(),
					StringUtils.objectToStr(tvbrand.getTag()),new VehicleBrandDialog.OnCheckDicListener() {
						@Override
						public void onCheckedItem(List<VehicleSycTypeDto> dictionaryList) {
							if (dictionaryList.size() == 0) {
                                ToastUtil.showToast(app, "请选择车辆品牌");
							} else {
								tvbrand.setText(dictionaryList.get(0).getTreeName());
								tvbrand.setTag(dictionaryList.get(0).getId());
                                // The "ALL" id removes LIKE_sycpinpai; any other id is stored
                                // under it, and the dialog is dismissed only after a non-empty
                                // selection.
                                if (dictionaryList.get(0).getId().equals("ALL")){
                                    filterMap.remove("LIKE_sycpinpai");
                                }else{
                                    filterMap.put("LIKE_sycpinpai",dictionaryList.get(0).getId());
                                }
								brandDialog.dismiss();
							}
						}
					});
			break;
		default:
			break;
		}
	}

}
