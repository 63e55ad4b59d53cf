/*
 * Lets the user edit a set of customer-list filters and hands them back to the calling screen as
 * an activity result. Two maps travel together in the launching intent and in the result.
 * filterMap holds the query values: codes, ids and dates keyed by condition strings. filterMapName
 * holds the label text of each control, keyed by the view's field name, so the screen can show the
 * same labels when it is opened again. onCreate binds the views and then restores them from both
 * maps. Each picker's callback updates a view's label, its tag and filterMap at once. Submit
 * copies the labels into filterMapName and returns both maps.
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
 * Handles every click itself: onClick switches on the view id, and all clickable views are
 * registered in bindViews.
 */
public class CustomerFilterESCActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private EditText edPhone;
    private TextView tvType;
    private TextView tvLevel;
    private TextView tvCustomerType;
    private TextView tvStartTime, tvEndTime, tvSubmit, tvReset, tvFollowUp;
    private TextView tvWrokingState;
    private LinearLayout layoutBusinessFilter;
    private EditText edRemarks;

    private ChoiceEmployeeDialog employeeDialog;
    private ChoiceCustomerLevelDialog customerLevelDialog;
    private ChoiceDicLocalDialog customerTypeDialog,workingStateDialog;
    private ChoiceDictionaryDialog buyTypeDialog;

    /**
     * Replaced wholesale in initData by the map from the intent, so changes made here go into that
     * map. The result intent wraps it in a new SerializableMap on submit.
     */
    private Map <String, Object> filterMap = new HashMap <String, Object>();
    //由于显示需要中文，故定义此map用于存放筛选项的显示
    private Map <String, Object> filterMapName = new HashMap <String, Object>();
	/**
	 * Local choices for the working-state picker. The code "ZZ" pairs with the label the rest of
	 * the class treats as the default, and "LZ" with the other state.
	 */
	private List<LocalChooiseBean> wrkingData = new ArrayList<LocalChooiseBean>();
	/**
	 * Local choices for the customer-type picker. onClick maps "BUY" and "SELL" to the values
	 * stored under EQ_customerType, and "ALL" removes that key.
	 */
	private List<LocalChooiseBean> customerTypeData = new ArrayList<LocalChooiseBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_filer_esc);
        bindViews();
		initData();
    }

	/**
	 * Must run after bindViews, because it writes into the views that bindViews looks up. Views
	 * whose key is absent fall back to the same defaults the reset button uses.
	 */
	private void initData() {
		wrkingData.add(new LocalChooiseBean("ZZ","在职"));
		wrkingData.add(new LocalChooiseBean("LZ","离职"));
		customerTypeData.add(new LocalChooiseBean("ALL","全部"));
		customerTypeData.add(new LocalChooiseBean("BUY","买"));
		customerTypeData.add(new LocalChooiseBean("SELL","卖"));

        // Both extras must be present: getMap is called on each cast result without a null check.
        SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("filterMap");
        filterMap = serializableMap.getMap();
        serializableMap = (SerializableMap) getIntent().getSerializableExtra("filterMapName");
        filterMapName = serializableMap.getMap();

        // A missing label key means the control was never set, so each text view falls back to an
        // empty string or a default label.
        edPhone.setText(filterMapName.get("edPhone") == null ? "" : filterMapName.get("edPhone").toString());

        tvType.setText(filterMapName.get("tvType") == null ? "全部" : filterMapName.get("tvType").toString());
        // The tag holds the code the pickers work with. With no EQ_gclx entry it becomes "ALL",
        // matching how the picker callbacks remove that key when "ALL" is chosen.
        tvType.setTag(filterMap.get("EQ_gclx") == null ? "ALL" : filterMap.get("EQ_gclx"));
        tvLevel.setText(filterMapName.get("tvLevel") == null ? "全部" : filterMapName.get("tvLevel").toString());
        tvLevel.setTag(filterMap.get("EQ_customerLevel") == null ? "ALL" : filterMap.get("EQ_customerLevel"));

        tvCustomerType.setText(filterMapName.get("tvCustomerType") == null ? "全部" : filterMapName.get("tvCustomerType").toString());
        // The customer-type tag is not read from filterMap. The helper derives it from the
        // restored label and the local choice list.
        CustomerUtils.setLacalCHooiseCodeToTag(customerTypeData,tvCustomerType);
        tvStartTime.setText(filterMapName.get("tvStartTime") == null ? "" : filterMapName.get("tvStartTime").toString());
        tvEndTime.setText(filterMapName.get("tvEndTime") == null ? "" : filterMapName.get("tvEndTime").toString());
		// Working state defaults to the label paired with "ZZ". The tag is then derived from that
		// label in the same way as the customer type.
		tvWrokingState.setText(filterMapName.get("tvWrokingState") == null ? "在职" : filterMapName.get("tvWrokingState").toString());
		CustomerUtils.setLacalCHooiseCodeToTag(wrkingData,tvWrokingState);
		tvFollowUp.setText(filterMapName.get("tvFollowUp") == null ? "全部" : filterMapName.get("tvFollowUp").toString());
	}

	/**
	 * Must run before initData. It also creates the picker dialogs, which onClick reuses on every
	 * tap instead of building new ones.
	 */
	private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("筛选");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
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
        edRemarks = (EditText) findViewById(R.id.edRemarks);

        tvType.setOnClickListener(this);
        tvLevel.setOnClickListener(this);
        tvCustomerType.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvWrokingState.setOnClickListener(this);
        tvFollowUp.setOnClickListener(this);

        // The business-filter block is shown only when the member type from QqyConstantPool equals
        // StringConstants.member_business; any other value hides it with GONE.
        if (QqyConstantPool.getMT(this).equals(StringConstants.member_business.name()))
            layoutBusinessFilter.setVisibility(View.VISIBLE);
        else layoutBusinessFilter.setVisibility(View.GONE);

		// Two separate ChoiceDicLocalDialog instances, one per local list, so each keeps its own
		// listener.
		workingStateDialog = new ChoiceDicLocalDialog(this);
		customerTypeDialog = new ChoiceDicLocalDialog(this);
        customerLevelDialog = new ChoiceCustomerLevelDialog(this);
        buyTypeDialog = new ChoiceDictionaryDialog(this);
        employeeDialog=new ChoiceEmployeeDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // A phone entry longer than 11 characters after trimming only shows a toast. Both
                // maps stay unchanged and the screen stays open.
                if (edPhone.getText().toString().trim().length() > 11) {
                    Toast.makeText(this, "电话号码不能大于11位", Toast.LENGTH_SHORT).show();
                } else {
                    // LIKE_phone is written on every submit, so an empty phone field stores an
                    // empty string rather than removing the key.
                    filterMap.put("LIKE_phone", edPhone.getText().toString().trim());
                    // Remarks text is stored under a single combined key. A blank field removes
                    // the key, so a previous remark filter does not carry over.
                    if(edRemarks.getText().toString().trim().length()>0)
                        filterMap.put("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]", edRemarks.getText().toString().trim());
                    else
                        filterMap.remove("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]");
                    // The labels are copied from the views at submit time. Pickers that changed
                    // only filterMap are reconciled here, so the next launch shows matching text.
                    filterMapName.put("edPhone", edPhone.getText().toString().trim());
                    filterMapName.put("tvLevel", tvLevel.getText().toString());
                    filterMapName.put("tvType", tvType.getText().toString());
                    filterMapName.put("tvCustomerType", tvCustomerType.getText().toString());
                    filterMapName.put("tvStartTime", tvStartTime.getText().toString());
                    filterMapName.put("tvEndTime", tvEndTime.getText().toString());
					filterMapName.put("tvWrokingState", tvWrokingState.getText().toString());
					filterMapName.put("tvFollowUp", tvFollowUp.getText().toString());

                    SerializableMap serializableMapName = new SerializableMap();
                    serializableMapName.setMap(filterMapName);
                    SerializableMap serializableMap = new SerializableMap();
                    serializableMap.setMap(filterMap);

                    // Both maps go back to the caller with RESULT_OK, and finish closes the
                    // screen. Backing out instead returns no result.
                    Intent intent = new Intent();
                    intent.putExtra("filterMap", serializableMap);
                    intent.putExtra("filterMapName", serializableMapName);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.tvReset:
                // Clearing both maps drops every filter key, including EQ_memberZt and
                // EQ_newMember.id. Each control is then reset to the defaults initData would use
                // for empty maps. Nothing is returned until submit is pressed.
                filterMap.clear();
                filterMapName.clear();

                tvType.setText("全部");tvType.setTag("ALL");
                tvLevel.setText("全部");tvLevel.setTag("ALL");
                tvCustomerType.setText("全部");tvCustomerType.setTag("ALL");
                tvStartTime.setText("");
                tvEndTime.setText("");
                edPhone.setText("");
				// The working-state default carries tag "ZZ". With EQ_memberZt cleared above, the
				// screen and filterMap agree.
				tvWrokingState.setText("在职");tvWrokingState.setTag("ZZ");
				tvFollowUp.setText("全部");tvFollowUp.setTag("ALL");
				edRemarks.setText("");
                break;
            case R.id.tvLevel:
                // The current label and tag are passed so the dialog can start from the present
                // choice. objectToStr is used on the tag instead of calling toString on it.
                customerLevelDialog.show(VehicleType.ESC.getCode(),"CREATECUSTOMER", true, true, tvLevel.getText().toString(), StringUtils.objectToStr(tvLevel.getTag()),
                        new ChoiceCustomerLevelDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List <DictionaryDto> dictionaryList) {
                                // Picking "ALL" removes EQ_customerLevel rather than storing it,
                                // so that level adds no condition. An empty selection blanks the
                                // label and tag without changing filterMap.
                                if (dictionaryList.size() > 0) {
                                    tvLevel.setText(dictionaryList.get(0).getName());
                                    tvLevel.setTag(dictionaryList.get(0).getId());
                                    if (dictionaryList.get(0).getId().equals("ALL"))
                                        filterMap.remove("EQ_customerLevel");
                                    else filterMap.put("EQ_customerLevel", dictionaryList.get(0).getId());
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
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                // DatePicker months are zero-based, like Calendar.MONTH, so the
                                // month can be set without adjustment.
                                Calendar customerNameCalendar = Calendar.getInstance();
                                customerNameCalendar.set(Calendar.YEAR, year);
                                customerNameCalendar.set(Calendar.MONTH, month);
                                customerNameCalendar.set(Calendar.DAY_OF_MONTH, day);
                                // The start date is checked against the end date already shown.
                                // Both are "yyyy-MM-dd" strings, so a plain string compare matches
                                // date order.
                                String ebTime = tvEndTime.getText().toString().trim();

                                // Zero padding makes the string order work: day 9 is written "09"
                                // and sorts before "10", while an unpadded "9" would sort after
                                // it. A start later than the end shows a toast and keeps the old
                                // start.
                                if (ebTime.length() > 0 && ebTime.compareTo(DateUtil.dataFormat(customerNameCalendar.getTime(), "yyyy-MM-dd")) < 0) {
                                    Toast.makeText(CustomerFilterESCActivity.this, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
                                } else {
                                    tvStartTime.setText(DateUtil.dataFormat(customerNameCalendar.getTime(), "yyyy-MM-dd"));
                                    filterMap.put("GTE[yyyy-MM-dd]_lfsj", tvStartTime.getText().toString().trim());
                                }
                            }
                        }
                );
                break;
            case R.id.tvEndTime:
                showDateTimeDialog(this, tvEndTime,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                // Mirrors the start-date handler with the direction reversed. The
                                // chosen end date is compared with the start date shown and stored
                                // under the LTE key.
                                Calendar customerNameCalendar = Calendar.getInstance();
                                customerNameCalendar.set(Calendar.YEAR, year);
                                customerNameCalendar.set(Calendar.MONTH, month);
                                customerNameCalendar.set(Calendar.DAY_OF_MONTH, day);
                                String ebTime = tvStartTime.getText().toString().trim();

                                // An equal start and end compare as 0 and are accepted, so a
                                // single-day range is allowed.
                                if (ebTime.length() > 0 && ebTime.compareTo(DateUtil.dataFormat(customerNameCalendar.getTime(), "yyyy-MM-dd")) > 0) {
                                    Toast.makeText(CustomerFilterESCActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                                } else {
                                    tvEndTime.setText(DateUtil.dataFormat(customerNameCalendar.getTime(), "yyyy-MM-dd"));
                                    filterMap.put("LTE[yyyy-MM-dd]_lfsj", tvEndTime.getText().toString().trim());
                                }
                            }
                        }
                );
                break;
            case R.id.tvType:
                // The purchase-type picker loads the CustomerConstants.DLBM.GCLX dictionary. Its
                // result drives both the tvType label and the EQ_gclx filter.
                buyTypeDialog.show(CustomerConstants.DLBM.GCLX, null, true, true, tvType.getText().toString(), StringUtils.objectToStr(tvType.getTag()),
                        new ChoiceDictionaryDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List <DictionaryDto> dictionaryList) {
                                // An empty selection shows a toast. dismiss is only called in the
                                // else branch, so the dialog stays open until something is picked.
                                if (dictionaryList.size() == 0) {
                                    ToastUtil.showToast(app, "请选择购车类型");
                                } else {
                                    tvType.setText(dictionaryList.get(0).getName());
                                    tvType.setTag(dictionaryList.get(0).getId());
                                    // As with the level picker, "ALL" removes the EQ_gclx key and
                                    // any other id is stored as the filter value.
                                    if (dictionaryList.get(0).getId().equals("ALL"))
                                        filterMap.remove("EQ_gclx");
                                    else filterMap.put("EQ_gclx", dictionaryList.get(0).getId());
                                    buyTypeDialog.dismiss();
                                }
                            }
                        });
                break;
            case R.id.tvCustomerType:
				// The customer-type picker works on the local customerTypeData list instead of a
				// remote dictionary. The selected local code goes into the tag.
				customerTypeDialog.show(QqyUrlConstants.DictionaryType.KHLX,true, customerTypeData, tvCustomerType.getText().toString(), StringUtils.objectToStr(tvCustomerType.getTag()),
						new ChoiceDicLocalDialog.OnCheckDicListener() {
							@Override
							public void onCheckedItem(List <LocalChooiseBean> dictionaryList) {
								if (dictionaryList.size() == 0) {
									ToastUtil.showToast(CustomerFilterESCActivity.this, "请选择客户类型");
								} else {
									tvCustomerType.setText(dictionaryList.get(0).getName());
									tvCustomerType.setTag(dictionaryList.get(0).getCode());
									// The local codes are translated here: "BUY" becomes
									// "customer_buy", "SELL" becomes "customer_sell", and "ALL"
									// removes EQ_customerType.
									if (dictionaryList.get(0).getCode().equals("ALL"))
										filterMap.remove("EQ_customerType");
									else if (dictionaryList.get(0).getCode().equals("BUY"))
										filterMap.put("EQ_customerType", "customer_buy");
									else if (dictionaryList.get(0).getCode().equals("SELL"))
										filterMap.put("EQ_customerType", "customer_sell");
									customerTypeDialog.dismiss();
								}
							}
						});
                break;
			case R.id.tvWrokingState:
				// getTag().toString() needs a non-null tag. initData and reset set the tag before
				// this view can be tapped.
				workingStateDialog.show(QqyUrlConstants.DictionaryType.ZZZT,true, wrkingData, tvWrokingState.getText().toString(), tvWrokingState.getTag().toString(),
				new ChoiceDicLocalDialog.OnCheckDicListener() {
					@Override
					public void onCheckedItem(List <LocalChooiseBean> dictionaryList) {
						if (dictionaryList.size() == 0) {
							ToastUtil.showToast(CustomerFilterESCActivity.this, "请选择在职状态");
						} else {
							// The follow-up filter is reset only when the working state actually
							// changes. The check compares the current label before it is
							// overwritten below, so picking the same state keeps the chosen
							// employee.
							if(dictionaryList.get(0).getCode().equals("ZZ")){
								if(!tvWrokingState.getText().equals("在职")){
									tvFollowUp.setText("全部");
									filterMap.remove("EQ_newMember.id");
									filterMap.remove("EQ_memberZt");
								}
							}else if(dictionaryList.get(0).getCode().equals("LZ")){
								// Switching to "LZ" clears the employee filter and stores 25 under
								// EQ_memberZt. Switching back to "ZZ" removes that key instead.
								if(!tvWrokingState.getText().equals("离职")){
									tvFollowUp.setText("全部");
									filterMap.remove("EQ_newMember.id");
									filterMap.put("EQ_memberZt",25);
								}
							}
							// The label and tag are updated only after the comparisons above,
							// because those compare against the old label.
							tvWrokingState.setText(dictionaryList.get(0).getName());
							tvWrokingState.setTag(dictionaryList.get(0).getCode());
							workingStateDialog.dismiss();
						}
					}
				});
				break;
            case R.id.tvFollowUp:
                // Whether the employee list is for working staff is read from the working-state
                // label, not from its tag.
                boolean isWorking = tvWrokingState.getText().toString().equals("在职");
                employeeDialog.show(QqyConstantPool.getID(this),isWorking, true,

					new ChoiceEmployeeDialog.OnCheckDicListener() {
						@Override
						public void onCheckedItem(List <EmployeeInfo> dictionaryList) {
							// The entry whose ygbzm equals the "all" label is a choice that
							// removes EQ_newMember.id. Any other entry stores its id and shows its
							// ygbzm.
							if(dictionaryList.get(0).getYgbzm().equals("全部")){
								tvFollowUp.setText("全部");
                                filterMap.remove("EQ_newMember.id");
                            }else {
                                filterMap.put("EQ_newMember.id", dictionaryList.get(0).getId());
                                tvFollowUp.setText(dictionaryList.get(0).getYgbzm());}
						}
					});
                break;
            default:
                break;
        }
    }
}
