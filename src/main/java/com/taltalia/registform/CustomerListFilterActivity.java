/*
 * Lets the user edit the customer-list filter and return it to the caller as an activity result.
 * The launching intent supplies two maps. filterMap holds the query keys that are passed on.
 * filterMapName holds the text shown in each field, keyed by the view field's name, so the form
 * can be refilled next time. The date pickers and the status and employee dialogs write to
 * filterMap as soon as a choice is made, while the phone, name and remark fields are copied in
 * only when the filter button passes validation.
 */
package com.taltalia.registform;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户登记 筛选Activity
 */
public class CustomerListFilterActivity extends BaseActivity{

    private TitleView mTitleView;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private EditText mEtCusomerTel;
    private EditText mEtCustomerName;
    private LinearLayout layoutCusProperties;
    private LinearLayout layoutEmp;
    private RelativeLayout layoutEmpStauts;
    private EditText mEtRemark;
    private TextView mTvStaffStatus;
    private TextView mTvChooseStaff;
    private TextView mTvFilter;
    private TextView mTvReset;

    private ChoiceDicLocalDialog workingStateDialog;//在离职状态选择框
    private ChoiceEmployeeDialog employeeDialog;//员工选择框

    //筛选条件
    private boolean isGroup = false;
    /**
     * This and memberIds are passed unchanged to the employee dialog as its first two arguments.
     */
    private String businessMemberId;
    private String memberIds; // 绑定员工Id
    /**
     * Query conditions returned to the caller; initData replaces this default instance with the
     * map unwrapped from the intent.
     */
    private Map<String, Object> filterMap = new HashMap<>();
    /**
     * Display text for each field, keyed by the view's field name (for example "tvStartTime"); it
     * is used only to refill the form and is returned alongside filterMap.
     */
    private Map<String, Object> filterMapName = new HashMap<>();
    /**
     * The two work-status choices built in initData: code ZZ shown as 在职 (employed) and LZ shown
     * as 离职 (resigned).
     */
    private List<LocalChooiseBean> wrkingData = new ArrayList<LocalChooiseBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_filter);

        // Views must be bound before initData writes the saved values into them, and listeners are
        // attached last.
        intiView();
        initData();
        addLisener();
    }

    private void initData() {
        isGroup = getIntent().getBooleanExtra("isGroup",false);
        // Both maps must be present in the launching intent, because their SerializableMap
        // wrappers are cast and unwrapped directly.
        filterMap = ((SerializableMap)getIntent().getSerializableExtra("filterMap") ).getMap();
        filterMapName =  ((SerializableMap)getIntent().getSerializableExtra("filterMapName") ).getMap();
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        memberIds = getIntent().getStringExtra("memberIds");
        wrkingData.add(new LocalChooiseBean("ZZ", "在职"));
        wrkingData.add(new LocalChooiseBean("LZ", "离职"));
        // The employee row is shown only when the caller passes isGroup as true.
        if (!isGroup){
            layoutEmp.setVisibility(View.GONE);
        }else {
            layoutEmp.setVisibility(View.VISIBLE);
        }

        // Each field falls back to a default when filterMapName has no entry: empty for the dates
        // and text fields, 在职 for the status, and 全部 (all) for the employee.
        tvStartTime.setText(filterMapName.get("tvStartTime") == null ? "": filterMapName.get("tvStartTime").toString());
        tvEndTime.setText(filterMapName.get("tvEndTime") == null ? "": filterMapName.get("tvEndTime").toString());
        mEtCusomerTel.setText(filterMapName.get("mEtCusomerTel") == null ? "": filterMapName.get("mEtCusomerTel").toString());
        mEtCustomerName.setText(filterMapName.get("mEtCustomerName") == null ? "": filterMapName.get("mEtCustomerName").toString());
        mEtRemark.setText(filterMapName.get("mEtRemark") == null ? "": filterMapName.get("mEtRemark").toString());
        mTvStaffStatus.setText(filterMapName.get("mTvStaffStatus") == null ? "在职": filterMapName.get("mTvStaffStatus").toString());
        // Runs after the status text is set; the status dialog later reads this view's tag as the
        // current code.
        CustomerUtils.setLacalCHooiseCodeToTag(wrkingData,mTvStaffStatus);
        mTvChooseStaff.setText(filterMapName.get("mTvChooseStaff") == null ? "全部": filterMapName.get("mTvChooseStaff").toString());

    }

    private void intiView() {
        mTitleView = (TitleView) findViewById(R.id.titleView);
        mTitleView.setTitle("筛选");
        mTitleView.setLeftBtnImg(R.mipmap.icon_back);
        mTitleView.setBack();

        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        mEtCusomerTel = (EditText) findViewById(R.id.etCusomerTel);
        mEtCustomerName = (EditText) findViewById(R.id.etCustomerName);
        layoutCusProperties = (LinearLayout) findViewById(R.id.layoutCusProperties);
        layoutEmp = (LinearLayout) findViewById(R.id.layoutEmp);
        layoutEmpStauts = (RelativeLayout) findViewById(R.id.layoutEmpStauts);
        mEtRemark = (EditText) findViewById(R.id.etRemark);
        mTvStaffStatus = (TextView) findViewById(R.id.tvStaffStatus);
        mTvChooseStaff = (TextView) findViewById(R.id.tvChooseStaff);
        mTvFilter = (TextView) findViewById(R.id.tvFilter);
        mTvReset = (TextView) findViewById(R.id.tvReset);

        // Both dialogs are created once and reused for every opening; reset calls clearChecked on
        // the employee dialog.
        workingStateDialog = new ChoiceDicLocalDialog(this);
        employeeDialog = new ChoiceEmployeeDialog(this);

    }

    private void addLisener() {
            // The activity itself is the listener, so all six clicks arrive in onClick below.
            tvStartTime.setOnClickListener(this);
            tvEndTime.setOnClickListener(this);
            mTvStaffStatus.setOnClickListener(this);
            mTvChooseStaff.setOnClickListener(this);
            mTvFilter.setOnClickListener(this);
            mTvReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears both maps in place, then restores each field to the same defaults initData
            // uses when nothing was saved.
            case R.id.tvReset:
                filterMap.clear();
                filterMapName.clear();
                tvStartTime.setText("");
                tvEndTime.setText("");
                mEtCusomerTel.setText("");
                mEtCustomerName.setText("");
                mEtRemark.setText("");
                mTvStaffStatus.setText("在职");
                mTvChooseStaff.setText("全部");
                employeeDialog.clearChecked();
                CustomerUtils.setLacalCHooiseCodeToTag(wrkingData,mTvStaffStatus);

                break;
            case R.id.tvFilter:
                // A date range is accepted only with both ends or with neither; these two checks
                // reject a lone start or a lone end.
                if(TextUtils.isEmpty(tvStartTime.getText()) && !TextUtils.isEmpty(tvEndTime.getText())){
                    Toast.makeText(CustomerListFilterActivity.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!TextUtils.isEmpty(tvStartTime.getText()) && TextUtils.isEmpty(tvEndTime.getText())){
                    Toast.makeText(CustomerListFilterActivity.this, "请选择结束时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length is measured after trimming; an entry of 11 characters or fewer is stored
                // under LIKE_phone, even when it is empty.
                if(mEtCusomerTel.getText().toString().trim().length() > 11){
                    Toast.makeText(this, "电话号码不能大于11位", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    filterMap.put("LIKE_phone", mEtCusomerTel.getText().toString().trim());
                }
                // Same pattern for the name, with a limit of 20 characters; the trimmed value is
                // stored even when empty.
                if(mEtCustomerName.getText().toString().trim().length() > 20){
                    Toast.makeText(this, "您输入的客户姓名过长！", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    filterMap.put("LIKE_customerName", mEtCustomerName.getText().toString().trim());
                }
                // Unlike phone and name, the remark key is removed when the field is empty rather
                // than stored as an empty string.
                if(mEtRemark.getText().toString().trim().length() > 0){
                    filterMap.put("OR_LIKE_bz[customerHfList.content]", mEtRemark.getText().toString().trim());
                }else {
                    filterMap.remove("OR_LIKE_bz[customerHfList.content]");
                }

                // The date keys are not written here, because they were already put into filterMap
                // when each date was picked.
                filterMapName.put("mEtCusomerTel", mEtCusomerTel.getText().toString().trim());
                filterMapName.put("mEtCustomerName", mEtCustomerName.getText().toString().trim());
                filterMapName.put("mEtRemark", mEtRemark.getText().toString().trim());
                filterMapName.put("tvStartTime",tvStartTime.getText().toString());
                filterMapName.put("tvEndTime",tvEndTime.getText().toString());
                filterMapName.put("mTvStaffStatus", mTvStaffStatus.getText().toString());
                filterMapName.put("mTvChooseStaff", mTvChooseStaff.getText().toString());
                // Each map is wrapped in a SerializableMap so it can travel as an intent extra
                // under the same names the caller used.
                SerializableMap serializableMapName =new SerializableMap();
                serializableMapName.setMap(filterMapName);
                SerializableMap serializableMap =new SerializableMap();
                serializableMap.setMap(filterMap);
                Intent intent = new Intent();
                intent.putExtra("filterMap", serializableMap);
                intent.putExtra("filterMapName", serializableMapName);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.tvStartTime:
                // The picked date is checked against the current end date before it is accepted; a
                // rejected pick leaves both the field and filterMap unchanged.
                showDateTimeDialog(this, tvStartTime, new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String endDate = tvEndTime.getText().toString().trim();
                        // Dates are compared as yyyy-MM-dd strings, and with this zero-padded
                        // pattern that ordering matches date order; a start on the same day as the
                        // end is allowed.
                        if (endDate.length() > 0 && endDate.compareTo(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd")) < 0) {
                            Toast.makeText(CustomerListFilterActivity.this, "开始时间不能晚于结束时间", Toast.LENGTH_SHORT).show();
                        } else {
                            tvStartTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                            filterMap.put("GTE[yyyy-MM-dd]_lfsj", tvStartTime.getText().toString().trim());
                        }
                    }
                });
                break;

            case R.id.tvEndTime:
                showDateTimeDialog(this, tvEndTime, new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String startDate = tvStartTime.getText().toString().trim();
                        // Mirror of the start check: an end earlier than the start is refused, and
                        // the same day is allowed.
                        if (startDate.length() > 0 && startDate.compareTo(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd")) > 0) {
                            Toast.makeText(CustomerListFilterActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                        } else {
                            tvEndTime.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                            filterMap.put("LTE[yyyy-MM-dd]_lfsj", tvEndTime.getText().toString().trim());
                        }
                    }
                });
                break;
            //在离职状态选择
            case R.id.tvStaffStatus:
                // Passes the current status text and the view's tag as the preselection, so the
                // tag must already hold a value when this is clicked.
                workingStateDialog.show(QqyUrlConstants.DictionaryType.ZZZT,true,wrkingData,
                        mTvStaffStatus.getText().toString(), mTvStaffStatus.getTag().toString(), new ChoiceDicLocalDialog.OnCheckDicListener() {
                    @Override
                    public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
                        // An empty confirmation shows a prompt and leaves the dialog open.
                        if (dictionaryList.size() == 0){
                            ToastUtil.showToast(CustomerListFilterActivity.this, "请选择在职状态");
                        }else {
                            // The filters change only when the status actually switches. Either
                            // way the employee choice goes back to 全部 and IN_newMember.id is
                            // dropped. Switching to ZZ removes EQ_memberZt, and switching to LZ
                            // puts 25 under it.
                            if (dictionaryList.get(0).getCode().equals("ZZ")){
                                if (!mTvStaffStatus.getText().equals("在职")){
                                    mTvChooseStaff.setText("全部");
                                    filterMap.remove("IN_newMember.id");
                                    filterMap.remove("EQ_memberZt");
                                }
                            }else if (dictionaryList.get(0).getCode().equals("LZ")){
                                if (!mTvStaffStatus.getText().equals("离职")){
                                    mTvChooseStaff.setText("全部");
                                    filterMap.remove("IN_newMember.id");
                                    filterMap.put("EQ_memberZt",25);
                                }
                            }
                            // Text and tag are updated only after the comparisons above, which
                            // rely on the old text.
                            mTvStaffStatus.setText(dictionaryList.get(0).getName());
                            mTvStaffStatus.setTag(dictionaryList.get(0).getCode());


                            workingStateDialog.dismiss();
                        }



                    }
                });
                break;

            //操作员工
            case R.id.tvChooseStaff:
                // The employee dialog is opened for the currently shown status, so changing the
                // status afterwards resets the chosen staff through the branch above.
                boolean isWorking = mTvStaffStatus.getText().toString().equals("在职");
                employeeDialog.show(businessMemberId, memberIds,isWorking,false, new ChoiceEmployeeDialog.OnCheckDicListener() {

                    @Override
                    public void onCheckedItem(List<EmployeeInfo> dictionaryList) {
                        // Only the first item is inspected: if the first entry is named 全部, the
                        // employee filter is cleared regardless of anything else selected.
                        if (dictionaryList.get(0).getYgbzm().equals("全部")){
                            mTvChooseStaff.setText("全部");
                            filterMap.remove("IN_newMember.id");

                        }else {
                            // Otherwise the ids go into filterMap as a String array, in the
                            // dialog's order, and the names are joined by StringUtils.strArrToStr
                            // for display.
                            String[] ids = new String[dictionaryList.size()];
                            String[] names = new String[dictionaryList.size()];
                            for (int i = 0; i < dictionaryList.size(); i++) {
                                ids[i] = dictionaryList.get(i).getId();
                                names[i] = dictionaryList.get(i).getYgbzm();
                            }
                            filterMap.put("IN_newMember.id",ids);
                            mTvChooseStaff.setText(StringUtils.strArrToStr(names));
                        }



                    }
                });
                break;

            default:
                break;
        }
    }


}
