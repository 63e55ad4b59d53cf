/*
 * Lets the user edit a customer search filter and hands it back to the calling screen. Two maps
 * arrive as serializable intent extras: filterMap holds the query conditions, under keys that
 * carry an operator prefix, and filterMapName holds the label text each view should show. initData
 * copies the labels back into the views. Each picker's callback then updates its view and
 * filterMap at once, while filterMapName is only written on submit. Submit returns both maps with
 * RESULT_OK, and reset clears them and restores the default labels without closing the screen.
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

public class CustomerFilterXCALSYCActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private EditText edPhone, edRemarks;
    private VehicleTypeSycDialog vehicleTypeSycDialog;
    private TextView tvArgetType, tvLevel, tvStartTime,tvEndTime, tvSubmit, tvReset,tvWrokingState, tvFollowUp;
    private LinearLayout layoutBusinessFilter;
    private ChoiceCustomerLevelDialog customerLevelDialog;
    private ChoiceEmployeeDialog employeeDialog;
    private ChoiceDicLocalDialog workingStateDialog;
    /**
     * filterMap uses condition keys such as EQ_customerLevel, LIKE_phone and GTE/LTE date bounds,
     * and filterMapName uses view names such as tvLevel. initData replaces both empty maps with
     * the maps from the intent, so every edit lands in the caller's filter data.
     */
    private Map<String, Object> filterMap = new HashMap<>(), filterMapName = new HashMap<>();
    /**
     * These two working-state options, codes ZZ and LZ, are filled in initData and passed to the
     * working-state dialog as its full choice list.
     */
    private List<LocalChooiseBean> wrkingData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_filer_xcjbsyc);
        // bindViews must run before initData, because initData writes text and tags into the views
        // found here.
        bindViews();
        initData();
    }

    /**
     * The caller must supply both the filterMap and filterMapName extras, since getMap is called
     * on each cast result without a null check.
     */
    private void initData() {
        wrkingData.add(new LocalChooiseBean("ZZ", "在职" ) );
        wrkingData.add(new LocalChooiseBean("LZ", "离职" ) );
        SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("filterMap");
        filterMap = serializableMap.getMap();
        SerializableMap serializableMapName = (SerializableMap) getIntent().getSerializableExtra("filterMapName");
        filterMapName = serializableMapName.getMap();

        // Each label falls back to its default, 全部 or an empty string, when filterMapName has no
        // entry, for example on the first open.
        tvArgetType.setText(filterMapName.get("tvArgetType") == null ?  "全部" : filterMapName.get("tvArgetType").toString());
        edPhone.setText(filterMapName.get("edPhone") == null ? "" : filterMapName.get("edPhone").toString());
        tvLevel.setText(filterMapName.get("tvLevel") == null ? "全部" : filterMapName.get("tvLevel").toString());
        // The level tag carries the selected level id and is passed to the level dialog as the
        // current choice; "ALL" stands for no level condition.
        tvLevel.setTag(filterMap.get("EQ_customerLevel") == null ? "ALL" : filterMap.get("EQ_customerLevel"));
        tvStartTime.setText(filterMapName.get("tvStartTime") == null ? "" : filterMapName.get("tvStartTime").toString());
        tvEndTime.setText(filterMapName.get("tvEndTime") == null ? "" : filterMapName.get("tvEndTime").toString());
        // When no earlier label exists, working state shows 在职, matching the ZZ default that reset
        // also uses.
        tvWrokingState.setText(filterMapName.get("tvWrokingState") == null ? "在职" : filterMapName.get("tvWrokingState").toString());
        CustomerUtils.setLacalCHooiseCodeToTag(wrkingData,tvWrokingState);
        tvFollowUp.setText(filterMapName.get("tvFollowUp") == null ? "全部" : filterMapName.get("tvFollowUp").toString());
    }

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

        // The business filter section is shown only when the member type from QqyConstantPool
        // equals member_business.
        if(QqyConstantPool.getMT(this).equals(StringConstants.member_business.name())){
            layoutBusinessFilter.setVisibility(View.VISIBLE);
        }else{
            layoutBusinessFilter.setVisibility(View.GONE);
        }
        // Each dialog is built once here and reused on every click, with its callback supplied
        // anew at each show.
        workingStateDialog = new ChoiceDicLocalDialog(this);
        customerLevelDialog = new ChoiceCustomerLevelDialog(this);
        employeeDialog = new ChoiceEmployeeDialog(this);
        vehicleTypeSycDialog = new VehicleTypeSycDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvSubmit:
                // A trimmed phone longer than 11 characters, for example 12 digits, only shows a
                // toast, and the screen stays open with nothing saved.
                if (edPhone.getText().toString().trim().length() > 11){
                    Toast.makeText(this,"电话号码不能大于11位",Toast.LENGTH_SHORT).show();
                }else {
                    // An empty phone is still put as an empty LIKE_phone value rather than
                    // removed.
                    filterMap.put("LIKE_phone",edPhone.getText().toString().trim());
                    // An empty remark removes any OR_LIKE value already in filterMap. The remark
                    // text is not saved to filterMapName, so it is not refilled when the form reopens.
                    if (edRemarks.getText().toString().trim().length() > 0){
                        filterMap.put("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]",edRemarks.getText().toString().trim());
                    }else {
                        filterMap.remove("OR_LIKE_customerName[phone,bz,orgName,contactName,contactPhone,customerHfList.content]");
                    }
                    // The current labels are stored under their view names so that initData can
                    // refill the same views the next time the filter opens.
                    filterMapName.put("tvArgetType", tvArgetType.getText().toString());
                    filterMapName.put("edPhone", edPhone.getText().toString().trim());
                    filterMapName.put("tvLevel", tvLevel.getText().toString());
                    filterMapName.put("tvStartTime", tvStartTime.getText().toString());
                    filterMapName.put("tvEndTime", tvEndTime.getText().toString());
                    filterMapName.put("tvWrokingState", tvWrokingState.getText().toString());
                    filterMapName.put("tvFollowUp", tvFollowUp.getText().toString());
                    SerializableMap serializableMapName = new SerializableMap();
                    serializableMapName.setMap(filterMapName);

                    SerializableMap serializableMap = new SerializableMap();
                    serializableMap.setMap(filterMap);
                    Intent intent = new Intent();
                    intent.putExtra("filterMap", serializableMap);
                    intent.putExtra("filterMapName", serializableMapName);
                    // Both maps go back in one result intent, under the same extra names that
                    // initData reads.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

            case R.id.tvReset:
                // Clearing filterMap also drops the working-state condition, so the default ZZ
                // state adds no EQ_memberZt key. The caller only gets the reset filter when the
                // user then submits.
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
                tvWrokingState.setTag("ZZ");
                tvFollowUp.setText("全部");
                tvFollowUp.setTag("ALL");
                edRemarks.setText("");
                break;
            case R.id.tvLevel://客户等级
                // The level dialog gets the XC_ALSYC vehicle-type code and the current label and
                // tag as its preselection. The callback reads only the first picked item: id "ALL"
                // removes EQ_customerLevel and any other id becomes its value. An empty list
                // blanks the label and tag but leaves filterMap unchanged.
                customerLevelDialog.show(VehicleType.XC_ALSYC.getCode(), "CREATECUSTOMER", true, true, tvLevel.getText().toString(), StringUtils.objectToStr(tvLevel.getTag()), new ChoiceCustomerLevelDialog.OnCheckDicListener() {
                    @Override
                    public void onCheckedItem(List<DictionaryDto> dictionaryList) {
                        if (dictionaryList.size() > 0) {
                            tvLevel.setText(dictionaryList.get(0).getName());
                            tvLevel.setTag(dictionaryList.get(0).getId());
                            if (dictionaryList.get(0).getId().equals("ALL")) {
                                filterMap.remove("EQ_customerLevel");
                            }else {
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
                showDateTimeDialog(this, tvStartTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The calendar starts at the current instant and only year, month and day
                        // are replaced. The time of day does not matter, because only the
                        // yyyy-MM-dd form is used.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String endDate=tvEndTime.getText().toString().trim();
                        // The yyyy-MM-dd strings have zero-padded fixed-width fields, so string
                        // compareTo orders them the same way as the dates. A chosen start later
                        // than the shown end gives a negative result and is refused. An empty end
                        // accepts any start.
                        if(endDate.length()>0&&endDate.compareTo(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd")) < 0){
                            Toast.makeText(CustomerFilterXCALSYCActivity.this,"开始时间不能晚于结束时间",Toast.LENGTH_SHORT).show();
                        }else{
                            tvStartTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                            // The accepted start date becomes the inclusive lower bound on lfsj,
                            // in the format the key names.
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
                        String startDate = tvStartTime.getText().toString().trim();
                        // This mirrors the start check: a start string that sorts after the chosen
                        // end gives a positive compareTo and is refused, and an empty start
                        // accepts any end.
                        if (startDate.length() > 0 && startDate.compareTo(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd")) > 0) {
                            Toast.makeText(CustomerFilterXCALSYCActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                        } else {
                            tvEndTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                            // The accepted end date becomes the inclusive upper bound on lfsj.
                            filterMap.put("LTE[yyyy-MM-dd]_lfsj", tvEndTime.getText().toString().trim());
                        }
                    }
                });
                break;

            case R.id.tvWrokingState://在离职状态
                // The current tag is read with toString, so it must already be set, either by the
                // helper call in initData or by reset.
                workingStateDialog.show(QqyUrlConstants.DictionaryType.ZZZT, true, wrkingData, tvWrokingState.getText().toString(), tvWrokingState.getTag().toString(), new ChoiceDicLocalDialog.OnCheckDicListener() {
                    @Override
                    public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
                        if (dictionaryList.size() == 0) {
                            ToastUtil.showToast(CustomerFilterXCALSYCActivity.this, "请选择在职状态");
                        } else {
                            // Changing the state resets the follow-up person to 全部 and removes
                            // EQ_newMember.id, because the follow-up list depends on the state
                            // (see isWorking below). ZZ also drops EQ_memberZt, while LZ sets it
                            // to 25. Picking the state already shown leaves the follow-up choice
                            // and the conditions unchanged.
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
                                    filterMap.put("EQ_memberZt", 25);
                                }
                            }
                            // The label and tag are updated only after the comparison above, since
                            // that check needs the previous label.
                            tvWrokingState.setText(dictionaryList.get(0).getName());
                            tvWrokingState.setTag(dictionaryList.get(0).getCode());
                            workingStateDialog.dismiss();
                        }
                    }
                });
                break;

            case R.id.tvFollowUp://跟进人员
                // The working flag comes from the label text. Any label other than 在职 passes false
                // to the employee dialog, along with the id from QqyConstantPool.
                boolean isWorking = tvWrokingState.getText().toString().equals("在职")?true:false;
                employeeDialog.show(QqyConstantPool.getID(this), isWorking, true, new ChoiceEmployeeDialog.OnCheckDicListener() {
                    @Override
                    public void onCheckedItem(List<EmployeeInfo> dictionaryList) {
                        // A first item whose ygbzm is 全部 means no follow-up condition. Any other
                        // item puts its id into EQ_newMember.id and shows its ygbzm.
                        if (dictionaryList.get(0).getYgbzm().equals("全部")) {
                            tvFollowUp.setText("全部");
                            filterMap.remove("EQ_newMember.id");
                        }else{
                            filterMap.put("EQ_newMember.id",dictionaryList.get(0).getId());
                            tvFollowUp.setText(dictionaryList.get(0).getYgbzm());
                        }
                    }
                });
                break;

            case R.id.tvArgetType://目标车型
                vehicleTypeSycDialog.show(VehicleType.XC_ALSYC, true, new VehicleTypeSycDialog.OnCheckVehicleTypeZTSListener() {
                    @Override
                    public void onCheckedVehicleType(VehicleTypeSycDialog.VehicleTypeZTS vehicleType) {
                        // A choice with no vehicle type shows only its title and removes
                        // EQ_sycmbcx. Otherwise the label joins the title and the type name, and
                        // the type code becomes the EQ_sycmbcx value.
                        if (vehicleType.getVehicleType() == null) {
                            tvArgetType.setText(vehicleType.getTitle());
                            filterMap.remove("EQ_sycmbcx");
                        } else {
                            tvArgetType.setText(vehicleType.getTitle() + vehicleType.getVehicleType().getName());
                            filterMap.put("EQ_sycmbcx",vehicleType.getVehicleType().getCode());
                        }
                    }
                });
                break;
        }
    }
}
