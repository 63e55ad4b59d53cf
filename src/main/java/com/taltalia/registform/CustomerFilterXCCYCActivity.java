/*
 * Filter screen for customer lists of the XC_CYC vehicle type. It starts from two serialized maps,
 * shows the stored choices, lets the user change them through dictionary, employee and date
 * dialogs, and returns both maps as the activity result. filterMap holds the query keys, such as
 * EQ_gclx or LIKE_phone, and each picker callback adds or removes its key as soon as a choice is
 * made. filterMapName holds the display texts that initData uses to rebuild the labels the next
 * time the screen opens. View tags carry the selected codes, with ALL meaning no restriction, and
 * bindViews must run before initData because initData writes into the views it looks up.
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
 * Acts as the single click listener for every clickable filter field and dispatches on view id in
 * onClick.
 */
public class CustomerFilterXCCYCActivity extends BaseActivity implements View.OnClickListener {
    private EditText edPhone,edRemarks;
    private TextView tvLevel;
    private TextView tvType;
    private TextView tvVehicleLevel;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvSubmit;
    private TextView tvWrokingState;//在职状态
    private TextView tvFollowUp;//跟进人
    private TextView tvReset;//重置
    private TitleView titleView;
    private LinearLayout layoutBusinessFilter;

    /**
     * Dialogs are created once in bindViews and reused, so each show call passes the current label
     * text and tag to preselect the existing choice.
     */
    private ChoiceDictionaryDialog buyTypeDialog;
    private ChoiceDictionaryDialog vehicleLevelDialog;
    private ChoiceCustomerLevelDialog customerLevelDialog;
    private ChoiceEmployeeDialog employeeDialog;
    private ChoiceDicLocalDialog workingStateDialog; //在离职公共
    /**
     * Local options for the working-state picker; the codes ZZ and LZ are the values that the
     * working-state callback and reset compare against or write back.
     */
    private List<LocalChooiseBean> wrkingData=new ArrayList<LocalChooiseBean>();

    /**
     * Query conditions returned to the caller. initData replaces this empty map with the caller's
     * map, so conditions set before opening are kept unless a picker or reset changes them.
     */
    private Map<String, Object> filterMap = new HashMap<String, Object>();
    /**
     * Display texts keyed by view name (edPhone, tvType and so on), so the caller can hand them
     * back and initData can restore the form; it stores labels, not codes.
     */
    private Map<String, Object> filterMapName = new HashMap<String, Object>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_filer_xccyc);
        bindViews();
        initData();
    }

    /**
     * Fills the working-state options and restores the form from the intent. Both extras must be
     * present, because their maps are read without a null check. Missing labels fall back to
     * defaults: 全部 for the pickers, an empty string for phone and dates, and 在职 for working state,
     * which matches what reset produces.
     */
    private void initData(){
        wrkingData.add(new LocalChooiseBean("ZZ","在职"));
        wrkingData.add(new LocalChooiseBean("LZ","离职"));
        SerializableMap serMap = (SerializableMap) getIntent().getSerializableExtra("filterMap");
        filterMap = serMap.getMap();
        SerializableMap serMapName = (SerializableMap) getIntent().getSerializableExtra("filterMapName");
        filterMapName = serMapName.getMap();
        edPhone.setText(filterMapName.get("edPhone")==null?"":filterMapName.get("edPhone").toString());
        tvType.setText(filterMapName.get("tvType")==null?"全部":filterMapName.get("tvType").toString());
        // The tag gets the stored code, or ALL when the caller had no type condition, so the
        // dialog can preselect it.
        tvType.setTag(filterMap.get("EQ_gclx")==null?"ALL":filterMap.get("EQ_gclx"));
        tvLevel.setText(filterMapName.get("tvLevel")==null?"全部":filterMapName.get("tvLevel").toString());
        tvLevel.setTag(filterMap.get("EQ_customerLevel")==null?"ALL":filterMap.get("EQ_customerLevel"));
        tvVehicleLevel.setText(filterMapName.get("tvVehicleLevel")==null?"全部":filterMapName.get("tvVehicleLevel").toString());
        tvVehicleLevel.setTag(filterMap.get("EQ_cljb")==null?"ALL":filterMap.get("EQ_cljb"));
        tvStartTime.setText(filterMapName.get("tvStartTime")==null?"":filterMapName.get("tvStartTime").toString());
        tvEndTime.setText(filterMapName.get("tvEndTime")==null?"":filterMapName.get("tvEndTime").toString());
        tvWrokingState.setText(filterMapName.get("tvWrokingState")==null?"在职":filterMapName.get("tvWrokingState").toString());
        // Passes the options and the label just shown to CustomerUtils.setLacalCHooiseCodeToTag.
        // The working-state click later calls toString on this view's tag, so the tag must be set
        // by then.
        CustomerUtils.setLacalCHooiseCodeToTag(wrkingData,tvWrokingState);
        tvFollowUp.setText(filterMapName.get("tvFollowUp")==null?"全部":filterMapName.get("tvFollowUp").toString());
    }


    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("筛选");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        edPhone = (EditText)findViewById(R.id.edPhone);
        tvType = (TextView)findViewById(R.id.tvType);
        tvLevel = (TextView)findViewById(R.id.tvLevel);
        tvVehicleLevel = (TextView)findViewById(R.id.tvVehicleLevel);
        tvStartTime = (TextView)findViewById(R.id.tvStartTime);
        tvEndTime = (TextView)findViewById(R.id.tvEndTime);
        tvSubmit = (TextView)findViewById(R.id.tvSubmit);
        tvReset = (TextView)findViewById(R.id.tvReset);
        layoutBusinessFilter = (LinearLayout)findViewById(R.id.layoutBusinessFilter);
        tvWrokingState =  (TextView)findViewById(R.id.tvWrokingState);
        tvFollowUp =  (TextView)findViewById(R.id.tvFollowUp);
        edRemarks = (EditText) findViewById(R.id.edRemarks);
        tvType.setOnClickListener(this);
        tvLevel.setOnClickListener(this);
        tvVehicleLevel.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvWrokingState.setOnClickListener(this);
        tvFollowUp.setOnClickListener(this);
        // The business filter block is visible only when the member type from
        // QqyConstantPool.getMT equals the member_business name; for any other type it is gone.
        if (QqyConstantPool.getMT(this).equals(StringConstants.member_business.name())){
            layoutBusinessFilter.setVisibility(View.VISIBLE);
        }else{
            layoutBusinessFilter.setVisibility(View.GONE);
        }
        workingStateDialog = new ChoiceDicLocalDialog(this);
        employeeDialog = new ChoiceEmployeeDialog(this);
        vehicleLevelDialog = new ChoiceDictionaryDialog(this);
        buyTypeDialog = new ChoiceDictionaryDialog(this);
        customerLevelDialog = new ChoiceCustomerLevelDialog(this);
    }

    /**
     * Picker callbacks write to filterMap immediately. Submit only adds the phone and remark
     * conditions, copies every label into filterMapName and returns both maps.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // A trimmed phone longer than 11 characters, for example 12 digits, gets a toast
                // and the screen stays open. Otherwise LIKE_phone is always written, even as an
                // empty string.
                if(edPhone.getText().toString().trim().length()>11){
                    Toast.makeText(this, "电话号码不能大于11位", Toast.LENGTH_SHORT).show();
                }else{
                    filterMap.put("LIKE_phone", edPhone.getText().toString().trim());
                    // The remark key is written only when the remark is non-empty. An empty remark
                    // removes this key from filterMap.
                    if(edRemarks.getText().toString().trim().length()>0){
                        filterMap.put("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]", edRemarks.getText().toString().trim());
                    }else{
                        filterMap.remove("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]");
                    }
                    // Labels are saved as displayed text, so reopening the screen shows the same
                    // choices without a dictionary lookup.
                    filterMapName.put("edPhone", edPhone.getText().toString().trim());
                    filterMapName.put("tvLevel", tvLevel.getText().toString());
                    filterMapName.put("tvType", tvType.getText().toString());
                    filterMapName.put("tvVehicleLevel", tvVehicleLevel.getText().toString());
                    filterMapName.put("tvStartTime", tvStartTime.getText().toString());
                    filterMapName.put("tvEndTime", tvEndTime.getText().toString());
                    filterMapName.put("tvWrokingState", tvWrokingState.getText().toString());
                    filterMapName.put("tvFollowUp", tvFollowUp.getText().toString());
                    // Both maps are wrapped in SerializableMap so they can travel as intent extras
                    // under the same keys that initData reads.
                    SerializableMap serMapName = new SerializableMap();
                    serMapName.setMap(filterMapName);
                    SerializableMap serMap = new SerializableMap();
                    serMap.setMap(filterMap);
                    Intent intent=new Intent();
                    intent.putExtra("filterMap", serMap);
                    intent.putExtra("filterMapName", serMapName);
                    CustomerFilterXCCYCActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            case R.id.tvReset://重置
                // Reset clears every condition, including EQ_memberZt and the follow-up employee,
                // but does not finish the activity; the caller only sees the cleared maps after
                // submit. Setting the working-state tag to ZZ keeps that tag non-null for the next
                // working-state click.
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
                tvWrokingState.setTag("ZZ");
                tvFollowUp.setText("全部");
                tvFollowUp.setTag("ALL");
                edRemarks.setText("");
                break;
            case R.id.tvLevel://客户级别 单选
                // Shows customer levels for VehicleType.XC_CYC with the current label and tag
                // preselected. The pseudo-entry ALL removes EQ_customerLevel instead of storing
                // it.
                customerLevelDialog.show(VehicleType.XC_CYC.getCode(), "CREATECUSTOMER", true, true,
                        tvLevel.getText().toString(), StringUtils.objectToStr(tvLevel.getTag()),
                        new ChoiceCustomerLevelDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(List<DictionaryDto> dictList) {
                                if (dictList.size() > 0) {
                                    tvLevel.setText(dictList.get(0).getName());
                                    tvLevel.setTag(dictList.get(0).getId());
                                    if (dictList.get(0).getId().equals("ALL")) {
                                        filterMap.remove("EQ_customerLevel");
                                    } else {
                                        filterMap.put("EQ_customerLevel", dictList.get(0).getId());
                                    }
                                } else {
                                    // An empty selection blanks the label and tag but leaves any
                                    // existing EQ_customerLevel condition in filterMap as it was.
                                    tvLevel.setText("");
                                    tvLevel.setTag("");
                                }
                                customerLevelDialog.dismiss();
                            }
                        });
                break;
            case R.id.tvStartTime:
                showDateTimeDialog(this, tvStartTime, new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Calendar.getInstance starts from the current moment, so only year, month
                        // and day are replaced. DatePicker's monthOfYear is zero-based like
                        // Calendar.MONTH, and only the formatted date is used.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String endTime = tvEndTime.getText().toString().trim();
                        // Compares yyyy-MM-dd strings directly: the fixed-width, zero-padded
                        // fields make text order equal date order, so month -09- sorts before
                        // -10-. A start later than a set end is refused, and then neither the
                        // label nor the condition changes; an equal date is accepted.
                        if(endTime.length() > 0 && endTime.compareTo(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd")) < 0){
                            Toast.makeText(CustomerFilterXCCYCActivity.this, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
                        }else{
                            tvStartTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                            // Lower bound on lfsj, with the date format embedded in the key.
                            filterMap.put("GTE[yyyy-MM-dd]_lfsj", tvStartTime.getText().toString().trim());
                        }

                    }

                });
                break;
            case R.id.tvEndTime:
                showDateTimeDialog(this, tvStartTime, new DatePickerDialog.OnDateSetListener(){

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String startTime = tvStartTime.getText().toString().trim();
                        // Mirror of the start check: an end earlier than a set start is refused,
                        // while a same-day start and end pass because compareTo returns 0.
                        if(startTime.length() > 0 && startTime.compareTo(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd")) > 0){
                            Toast.makeText(CustomerFilterXCCYCActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                        }else{
                            tvEndTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                            // Upper bound on lfsj, kept under its own key so either end of the
                            // range can be set alone.
                            filterMap.put("LTE[yyyy-MM-dd]_lfsj", tvEndTime.getText().toString().trim());
                        }
                    }

                });
                break;
            case R.id.tvType://购车类型 单选
                // Purchase-type picker over dictionary GCLX. An empty selection shows a toast and
                // leaves the dialog open, because dismiss is only called after a choice. ALL
                // removes EQ_gclx.
                buyTypeDialog.show(CustomerConstants.DLBM.GCLX, null, true, true, tvType.getText().toString(), StringUtils.objectToStr(tvType.getTag()),new ChoiceDictionaryDialog.OnCheckDicListener() {
                    @Override
                    public void onCheckedItem(List<DictionaryDto> dictList) {
                        if (dictList.size() == 0) {
                            ToastUtil.showToast(app, "请选择购车类型");
                        } else {
                            tvType.setText(dictList.get(0).getName());
                            tvType.setTag(dictList.get(0).getId());
                            if (dictList.get(0).getId().equals("ALL")) {
                                filterMap.remove("EQ_gclx");
                            } else {
                                filterMap.put("EQ_gclx", dictList.get(0).getId());
                            }
                            buyTypeDialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.tvVehicleLevel://车辆级别 单选
                // Same pattern for vehicle level over dictionary vehicleCLJB, stored under
                // EQ_cljb.
                vehicleLevelDialog.show(QqyUrlConstants.DictionaryType.vehicleCLJB, true, true, tvVehicleLevel.getText().toString(),StringUtils.objectToStr(tvVehicleLevel.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {
                    @Override
                    public void onCheckedItem(List<DictionaryDto> dictList) {
                        if (dictList.size() == 0) {
                            ToastUtil.showToast(app, "请选择车辆级别");
                        } else {
                            tvVehicleLevel.setText(dictList.get(0).getName());
                            tvVehicleLevel.setTag(dictList.get(0).getId());
                            if(dictList.get(0).getId().equals("ALL")){
                                filterMap.remove("EQ_cljb");
                            }else{
                                filterMap.put("EQ_cljb", dictList.get(0).getId());
                            }
                            vehicleLevelDialog.dismiss();
                        }
                    }

                });
                break;
            case R.id.tvWrokingState:
                // The working state decides which employees the follow-up picker offers, so
                // changing it has to clear any chosen follow-up person.
                workingStateDialog.show(QqyUrlConstants.DictionaryType.ZZZT, true, wrkingData, tvWrokingState.getText().toString(),
                        tvWrokingState.getTag().toString(),  new ChoiceDicLocalDialog.OnCheckDicListener() {

                            @Override
                            public void onCheckedItem(List<LocalChooiseBean> dictList) {
                                if (dictList.size() == 0) {
                                    ToastUtil.showToast(app, "请选择在职状态");
                                } else {
                                    // Only an actual change resets the follow-up; picking 在职 while
                                    // already 在职 keeps EQ_newMember.id. Switching to 在职 drops both
                                    // employee conditions, and switching to 离职 drops the employee
                                    // and sets EQ_memberZt to 25.
                                    if(dictList.get(0).getCode().equals("ZZ")){
                                        if(!tvWrokingState.getText().equals("在职")){
                                            tvFollowUp.setText("全部");
                                            filterMap.remove("EQ_newMember.id");
                                            filterMap.remove("EQ_memberZt");
                                        }

                                    }else if(dictList.get(0).getCode().equals("LZ")){
                                        if(!tvWrokingState.getText().equals("离职")){
                                            tvFollowUp.setText("全部");
                                            filterMap.remove("EQ_newMember.id");
                                            filterMap.put("EQ_memberZt",25);
                                        }

                                    }
                                    // The label is updated only after the comparisons above,
                                    // because they need the previous text.
                                    tvWrokingState.setText(dictList.get(0).getName());
                                    tvWrokingState.setTag(dictList.get(0).getCode());
                                    workingStateDialog.dismiss();
                                }
                            }

                        });

                break;
            case R.id.tvFollowUp: //跟进人
                // The employee list follows the displayed working state: only the exact text 在职
                // asks for working employees, and any other text asks for those who left.
                boolean isEmpWorkingStatus = true;//是否在职的员工 默认在职状态
                String wrkingStatus = tvWrokingState.getText().toString();
                if(wrkingStatus.equals("在职")){
                    isEmpWorkingStatus = true;
                }else{
                    isEmpWorkingStatus = false;
                }
                // The dialog is scoped to QqyConstantPool.getID, and the callback uses the first
                // entry of the returned list. An entry whose getYgbzm is 全部 clears the employee
                // condition; any other entry stores its id and shows its getYgbzm text.
                employeeDialog.show(QqyConstantPool.getID(this), isEmpWorkingStatus, true, new ChoiceEmployeeDialog.OnCheckDicListener() {

                    @Override
                    public void onCheckedItem(List<EmployeeInfo> empList) {

                        if (empList.get(0).getYgbzm().equals("全部")) {
                            tvFollowUp.setText("全部");
                            filterMap.remove("EQ_newMember.id");
                        } else {

                            filterMap.put("EQ_newMember.id", empList.get(0).getId());
                            tvFollowUp.setText(empList.get(0).getYgbzm());
                        }
                    }
                });
                break;

        }
    }

}
