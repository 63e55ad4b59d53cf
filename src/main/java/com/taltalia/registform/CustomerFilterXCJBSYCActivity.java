/*
 * Lets the user edit a set of customer search filters and returns them to the calling screen. The
 * caller passes two maps through the intent. One holds query conditions keyed by server-style
 * filter names. The other holds the text each view showed, keyed by view name, so the screen can
 * be rebuilt the next time it opens. Picker dialogs and the date listeners update the views and
 * the condition map as choices are made, and Submit sends both maps back with RESULT_OK.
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
import com.taltalia.common.widget.VehicleTypeSycDialog;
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

public class CustomerFilterXCJBSYCActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private TextView tvArgetType, tvLevel, tvStartTime, tvEndTime;
    private EditText edPhone;
    private TextView tvSubmit, tvReset;
    private LinearLayout layoutBusinessFilter;
    private TextView tvWrokingState, tvFollowUp;
    private EditText edRemarks;
    /**
     * Query conditions sent back to the caller. A key is present only while its filter is active,
     * so clearing a choice removes the key rather than storing an empty value. The empty map here
     * is replaced by the caller's map in initData.
     */
    private Map<String, Object> filterMap = new HashMap<>();
    /**
     * Display text for each filter, keyed by the view's field name. It is only read in initData to
     * restore the screen and is fully rewritten on Submit.
     */
    private Map<String, Object> filterMapName = new HashMap<>();
    /**
     * The two working-state options (codes ZZ and LZ) offered by the working-state dialog and used
     * to map its label to a code.
     */
    private List<LocalChooiseBean> wrkingData = new ArrayList<>();

    private ChoiceDicLocalDialog workingStateDialog;
    private ChoiceEmployeeDialog employeeDialog;
    private ChoiceCustomerLevelDialog customerLevelDialog;
    private VehicleTypeSycDialog vehicleTypeSycDialog;

    /**
     * bindViews must run before initData, because initData writes into the views that bindViews
     * looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_filer_xcjbsyc);
        bindViews();
        initData();
    }

    /**
     * Restores the screen from the caller's maps. Views with no saved entry fall back to the same
     * defaults that Reset uses.
     */
    private void initData() {
        wrkingData.add(new LocalChooiseBean("ZZ", "在职"));
        wrkingData.add(new LocalChooiseBean("LZ", "离职"));

        // Both extras must be present: getMap() is called on the cast result without a null check,
        // so a caller that omits either one makes this throw.
        SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("filterMap");
        filterMap = serializableMap.getMap();

        SerializableMap serializableMapName = (SerializableMap) getIntent().getSerializableExtra("filterMapName");
        filterMapName = serializableMapName.getMap();
        tvArgetType.setText(filterMapName.get("tvArgetType") == null ? "全部" : filterMapName.get("tvArgetType").toString());
        edPhone.setText(filterMapName.get("edPhone") == null ? "" : filterMapName.get("edPhone").toString());
        edRemarks.setText(filterMapName.get("edRemarks") == null ? "" : filterMapName.get("edRemarks").toString());


        tvLevel.setText(filterMapName.get("tvLevel") == null ? "全部" : filterMapName.get("tvLevel").toString());
        // The tag carries the level id that the level dialog receives as the current selection,
        // and "ALL" stands for no level filter. It is read from the condition map rather than the
        // name map because only the condition map stores ids.
        tvLevel.setTag(filterMap.get("EQ_customerLevel") == null ? "ALL" : filterMap.get("EQ_customerLevel"));

        tvStartTime.setText(filterMapName.get("tvStartTime") == null ? "" : filterMapName.get("tvStartTime").toString());
        tvEndTime.setText(filterMapName.get("tvEndTime") == null ? "" : filterMapName.get("tvEndTime").toString());
        tvWrokingState.setText(filterMapName.get("tvWrokingState") == null ? "在职" : filterMapName.get("tvWrokingState").toString());
        // The working-state click later reads this view's tag with toString(). That tag therefore
        // has to be set before the dialog opens, and it is set here after the text is restored.
        CustomerUtils.setLacalCHooiseCodeToTag(wrkingData, tvWrokingState);
        tvFollowUp.setText(filterMapName.get("tvFollowUp") == null ? "全部" : filterMapName.get("tvFollowUp").toString());

    }

    /**
     * Finds the views, attaches this activity as the click listener for every selectable view, and
     * builds each picker dialog once so later clicks reuse the same instance.
     */
    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("筛选");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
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
        edRemarks = (EditText) findViewById(R.id.edRemarks);

        tvArgetType.setOnClickListener(this);
        tvLevel.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvWrokingState.setOnClickListener(this);
        tvFollowUp.setOnClickListener(this);


        // The working-state and follow-up filters are shown only when the stored member type
        // matches member_business. For any other type they stay hidden, though their defaults are
        // still set by initData.
        if (QqyConstantPool.getMT(this).equals(StringConstants.member_business.name())) {
            layoutBusinessFilter.setVisibility(View.VISIBLE);
        } else {
            layoutBusinessFilter.setVisibility(View.GONE);
        }

        workingStateDialog = new ChoiceDicLocalDialog(this);
        employeeDialog = new ChoiceEmployeeDialog(this);
        customerLevelDialog = new ChoiceCustomerLevelDialog(this);
        vehicleTypeSycDialog = new VehicleTypeSycDialog(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvArgetType:
                // A result whose vehicle type is null is the broad choice. It shows only the title
                // and drops the EQ_sycmbcx condition. Any other result shows the title followed by
                // the type's name and filters on the type's code.
                vehicleTypeSycDialog.show(VehicleType.XC_JBSYC, true, new VehicleTypeSycDialog.OnCheckVehicleTypeZTSListener() {
                    @Override
                    public void onCheckedVehicleType(VehicleTypeSycDialog.VehicleTypeZTS vehicleType) {
                        if (vehicleType.getVehicleType() == null) {
                            tvArgetType.setText(vehicleType.getTitle());
                            filterMap.remove("EQ_sycmbcx");
                        } else {
                            tvArgetType.setText(vehicleType.getTitle() + vehicleType.getVehicleType().getName());
                            filterMap.put("EQ_sycmbcx", vehicleType.getVehicleType().getCode());
                        }
                    }
                });
                break;
            case R.id.tvLevel://选择客户等级
                // Opens the level picker preselected with the current text and tag. Choosing the
                // entry whose id is "ALL" removes the level condition instead of storing "ALL".
                customerLevelDialog.show(VehicleType.XC_JBSYC.getCode(), "CREATECUSTOMER", true, true,
                        tvLevel.getText().toString(), StringUtils.objectToStr(tvLevel.getTag()), new ChoiceCustomerLevelDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                                if (dictionaryList.size() > 0) {
                                    tvLevel.setText(dictionaryList.get(0).getName());
                                    tvLevel.setTag(dictionaryList.get(0).getId());
                                    if (dictionaryList.get(0).getId().equals("ALL")) {
                                        filterMap.remove("EQ_customerLevel");
                                    } else {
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
                // DatePickerDialog reports a 0-based month, which is the same convention
                // Calendar.MONTH uses, so the value is set without adjustment.
                showDateTimeDialog(this, tvStartTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, monthOfYear);
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String dateTime2 = tvEndTime.getText().toString().trim();
                        // Dates are compared as zero-padded yyyy-MM-dd strings, which sort in the
                        // same order as the dates they hold. For example, month 09 sorts before
                        // month 10 because both have two digits. A start date later than the
                        // chosen end date is refused, and the old value is kept. An empty end date
                        // skips the check.
                        if (dateTime2.length() > 0 && dateTime2.compareTo(DateUtil.dataFormat(cal.getTime(), "yyyy-MM-dd")) < 0) {
                            Toast.makeText(CustomerFilterXCJBSYCActivity.this, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
                        } else {
                            tvStartTime.setText(DateUtil.dataFormat(cal.getTime(), "yyyy-MM-dd"));
                            // The condition value is read back from the view so it matches exactly
                            // what the user sees.
                            filterMap.put("GTE[yyyy-MM-dd]_lfsj", tvStartTime.getText().toString().trim());
                        }
                    }
                });
                break;
            case R.id.tvEndTime:
                showDateTimeDialog(this, tvStartTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, year);
                        cal.set(Calendar.MONTH, monthOfYear);
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String dateTime1 = tvStartTime.getText().toString().trim();
                        // This mirrors the start-date check: an end date earlier than the start
                        // date is refused, and the check applies only when a start date has
                        // already been chosen.
                        if (dateTime1.length() > 0 && dateTime1.compareTo(DateUtil.dataFormat(cal.getTime(), "yyyy-MM-dd")) > 0) {
                            Toast.makeText(CustomerFilterXCJBSYCActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                        } else {
                            tvEndTime.setText(DateUtil.dataFormat(cal.getTime(), "yyyy-MM-dd"));
                            filterMap.put("LTE[yyyy-MM-dd]_lfsj", tvEndTime.getText().toString().trim());
                        }
                    }
                });
                break;
            // Switching between the two working states clears the chosen follow-up employee. The
            // employee dialog lists different staff depending on this state, so the previous
            // choice would not belong to the new list. Picking the state already shown leaves the
            // follow-up filter untouched.
            case R.id.tvWrokingState://工作状态
                workingStateDialog.show(QqyUrlConstants.DictionaryType.ZZZT, true,
                        wrkingData, tvWrokingState.getText()
                                .toString(), tvWrokingState.getTag().toString(), new ChoiceDicLocalDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
                                // An empty selection keeps the dialog open with a prompt, since
                                // dismiss is reached only after a state was picked.
                                if (dictionaryList.size() == 0) {
                                    ToastUtil.showToast(app, "请选择在职状态");
                                } else {
                                    if (dictionaryList.get(0).getCode().equals("ZZ")) {
                                        if (!tvWrokingState.getText().equals("在职")) {
                                            tvFollowUp.setText("全部");
                                            // Choosing the ZZ state removes EQ_memberZt, which
                                            // makes ZZ the same as having no member-state
                                            // condition. This matches what Reset leaves behind.
                                            filterMap.remove("EQ_newMember.id");
                                            filterMap.remove("EQ_memberZt");
                                        }
                                    } else if (dictionaryList.get(0).getCode()
                                            .equals("LZ")) {
                                        if (!tvWrokingState.getText().equals("离职")) {
                                            tvFollowUp.setText("全部");
                                            filterMap.remove("EQ_newMember.id");
                                            // Choosing the LZ state adds the member-state
                                            // condition with the value 25.
                                            filterMap.put("EQ_memberZt", 25);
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
                // The employee list is chosen from the visible working-state label, so the state
                // dialog has to update the text before this point for the two to agree.
                boolean isWorking = tvWrokingState.getText().toString().equals("在职");
                employeeDialog.show(QqyConstantPool.getID(this), isWorking, true, new ChoiceEmployeeDialog.OnCheckDicListener() {
                    @Override
                    public void onCheckedItem(List<EmployeeInfo> dictionaryList) {
                        // The employee whose display name equals the "all" label means no
                        // follow-up filter, so its key is removed. Any other employee filters on
                        // that employee's id.
                        if (dictionaryList.get(0).getYgbzm().equals("全部")) {
                            tvFollowUp.setText("全部");
                            filterMap.remove("EQ_newMember.id");
                        } else {
                            filterMap.put("EQ_newMember.id", dictionaryList.get(0).getId());
                            tvFollowUp.setText(dictionaryList.get(0).getYgbzm());
                        }
                    }
                });
                break;

            case R.id.tvSubmit:
                // Phone input longer than 11 characters blocks submission, and the screen stays
                // open. Otherwise the phone condition is always written, even as an empty string.
                if (edPhone.getText().toString().trim().length() > 11) {
                    Toast.makeText(this, "电话号码不能大于11位", Toast.LENGTH_SHORT).show();
                } else {
                    filterMap.put("LIKE_phone", edPhone.getText().toString().trim());
                    // The remarks search across several fields is added only when text was
                    // entered, and removed otherwise.
                    if (edRemarks.getText().toString().trim().length() > 0)
                        filterMap.put("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]", edRemarks.getText().toString().trim());
                    else
                        filterMap.remove("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]");
                    // Each view's current text is stored under its field name so initData can
                    // restore the exact labels next time. This includes defaults such as the "all"
                    // label.
                    filterMapName.put("tvArgetType", tvArgetType.getText().toString());
                    filterMapName.put("edPhone", edPhone.getText().toString().trim());
                    filterMapName.put("edRemarks", edRemarks.getText().toString().trim());
                    filterMapName.put("tvLevel", tvLevel.getText().toString());
                    filterMapName.put("tvStartTime", tvStartTime.getText().toString());
                    filterMapName.put("tvEndTime", tvEndTime.getText().toString());
                    filterMapName.put("tvWrokingState", tvWrokingState.getText().toString());
                    filterMapName.put("tvFollowUp", tvFollowUp.getText().toString());
                    // Both maps are wrapped in SerializableMap so they can travel as intent extras
                    // under the same keys that initData reads.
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
            // Reset only clears the maps and restores the default labels and tags on this screen.
            // Nothing is returned until Submit, so leaving via back keeps the caller's previous
            // filters.
            case R.id.tvReset:
                filterMap.clear();
                filterMapName.clear();
                tvArgetType.setText("全部");
                tvArgetType.setTag("ALL");
                tvLevel.setText("全部");
                tvLevel.setTag("ALL");
                tvStartTime.setText("");
                tvEndTime.setText("");
                edPhone.setText("");
                tvWrokingState.setText("在职");
                // The ZZ tag is set together with its label because the working-state dialog reads
                // both the text and the tag as its current selection.
                tvWrokingState.setTag("ZZ");
                tvFollowUp.setText("全部");
                tvFollowUp.setTag("ALL");
                edRemarks.setText("");
                break;
        }
    }
}
