/*
 * Lets the user narrow a customer analysis by a date range and, when the caller allows it, by
 * chosen employees, then hands the choice back as the activity result. The caller's extras supply
 * the business member id, any preselected member ids, and whether the employee row is shown. The
 * date pickers and the employee dialog write into startTime, endTime, memberIds and memberIdsName.
 * onClick later checks these fields and returns them, and reset clears them. Filtering rejects a
 * range with only one end set; otherwise it returns the four values and finishes.
 */
package com.taltalia.registform;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.ChoiceEmployeeDialog;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.model.EmployeeInfo;

import java.util.Calendar;
import java.util.List;

/**
 * 客户分析的筛选
 *
 */
public class CustomerAnalyzeFilterActivity extends BaseActivity {
    private TitleView mTitleView;
    //开始时间
    private TextView mTvStartTime;
    //结束时间
    private TextView mTvEndTime;
    //客户电话
    private EditText mEtCusomerTel;
    //客户名称
    private EditText mEtCustomerName;
    //客户属性
    private LinearLayout layoutCusProperties;
    //选择员工
    private LinearLayout layoutEmp;
    //员工状态布局
    private RelativeLayout layoutEmpStauts;
    //备注
    private EditText mEtRemark;
    //员工状态
    private TextView mTvStaffStatus;
    //选择员工的弹出对话框
    private ChoiceEmployeeDialog choiceEmployeDialog;
    //选择员工
    private TextView mTvChooseStaff;
    //筛选
    private TextView mTvFilter;
    //重置
    private TextView mTvReset;

    /**
     * 开始时间
     */
    private String startTime = "";
    /**
     * 截止时间
     */
    private String endTime = "";
    /**
     * 主账号id
     */
    private String businessMemberId = "";
    /**
     * 部门id或者员工id
     */
    private String memberIds = "";
    /**
     * 部门name或者员工name
     */
    private String memberIdsName = "";
    /**
     * 是否有部门
     */
    private boolean hasGroup;


    /**
     * Views must be found in intiView before addLisener attaches listeners to them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_filter);
        intiView();
        addLisener();
    }

    private void intiView() {
        mTitleView = (TitleView) findViewById(R.id.titleView);
        mTitleView.setTitle("筛选");
        mTitleView.setLeftBtnImg(R.mipmap.icon_back);
        mTitleView.setBack();
        mTvStartTime = (TextView) findViewById(R.id.tvStartTime);
        mTvEndTime = (TextView) findViewById(R.id.tvEndTime);
        mEtCusomerTel = (EditText) findViewById(R.id.etCusomerTel);
        mEtCustomerName = (EditText) findViewById(R.id.etCustomerName);
        layoutCusProperties = (LinearLayout) findViewById(R.id.layoutCusProperties);
        // The customer-properties row and the employee-status row are always hidden on this
        // screen.
        layoutCusProperties.setVisibility(View.GONE);
        layoutEmp = (LinearLayout) findViewById(R.id.layoutEmp);
        layoutEmpStauts = (RelativeLayout) findViewById(R.id.layoutEmpStauts);
        layoutEmpStauts.setVisibility(View.GONE);
        mEtRemark = (EditText) findViewById(R.id.etRemark);
        mTvStaffStatus = (TextView) findViewById(R.id.tvStaffStatus);
        mTvChooseStaff = (TextView) findViewById(R.id.tvChooseStaff);
        mTvFilter = (TextView) findViewById(R.id.tvFilter);
        mTvReset = (TextView) findViewById(R.id.tvReset);
        choiceEmployeDialog = new ChoiceEmployeeDialog(this);
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        // Seeds the selection passed to the employee dialog. memberIdsName starts empty, so the
        // staff label keeps its layout text until the user makes a pick.
        memberIds = getIntent().getStringExtra("memberIds");
        // Defaults to false when the extra is missing, which hides the employee row.
        hasGroup = getIntent().getBooleanExtra("hasGroup", false);
        if (hasGroup) {
            layoutEmp.setVisibility(View.VISIBLE);
        } else {
            layoutEmp.setVisibility(View.GONE);
        }

    }

    private void addLisener() {
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvStaffStatus.setOnClickListener(this);
        mTvChooseStaff.setOnClickListener(this);
        mTvFilter.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReset:
                // Reset clears both dates and the employee selection, in the fields and in the
                // dialog, and sets the staff label to "全部". The phone, name, remark and
                // staff-status views are left as they are.
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                mTvChooseStaff.setText("全部");
                choiceEmployeDialog.clearChecked();
                startTime = "";
                memberIdsName = "";
                memberIds = "";
                endTime = "";
                break;
            case R.id.tvFilter:
                // Dates must be set in pairs. A start without an end, or an end without a start,
                // shows a toast and keeps the screen open; both empty passes with no date filter.
                if (!StringUtils.isEmpty(startTime)) {
                    if (StringUtils.isEmpty(endTime)) {
                        Toast.makeText(this, "选择了开始时间，必须选择结束时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (!StringUtils.isEmpty(endTime)) {
                    Toast.makeText(this, "选择了结束时间，必须选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The caller receives the two yyyy-MM-dd strings and the comma-joined member ids
                // and names. An empty string is the unset value this screen writes.
                Intent intent = new Intent();
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("memberIdsName", memberIdsName);
                intent.putExtra("memberIds", memberIds);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tvStartTime:
                // startTime is assigned only inside this listener, so it keeps its old value until
                // the picker reports a date.
                showDateTimeDialog(this, mTvStartTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Starts from the current moment and overwrites the year, month and day.
                        // monthOfYear is zero-based like Calendar.MONTH, so picking the third
                        // month gives 2, which formats as 03. The leftover time of day is dropped
                        // by the date-only format.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        startTime = DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd");
                        mTvStartTime.setText(startTime);
                    }
                });
                break;
            case R.id.tvEndTime:
                showDateTimeDialog(this, mTvEndTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Same construction as the start date, but the result is stored in
                        // endTime.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        endTime = DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd");
                        mTvEndTime.setText(endTime);
                    }
                });
                break;
            case R.id.tvChooseStaff:
                // The dialog receives businessMemberId and the current memberIds, and its reply
                // arrives through onCheckedItem.
                choiceEmployeDialog.show(businessMemberId, memberIds, true, false, new ChoiceEmployeeDialog.OnCheckDicListener() {
                    @Override
                    public void onCheckedItem(List<EmployeeInfo> dictionaryList) {
                        // Both strings are rebuilt from scratch on each reply, so earlier picks do
                        // not pile up.
                        memberIds = "";
                        memberIdsName = "";
                        if (dictionaryList != null && dictionaryList.size() > 0) {
                            for (int i = 0; i < dictionaryList.size(); i++) {
                                // A comma goes before every entry except the first. Two entries
                                // with ids 7 and 9 give memberIds "7,9", and the names are joined
                                // the same way.
                                if (i != 0) {
                                    memberIdsName = memberIdsName + ",";
                                    memberIds = memberIds + ",";
                                }
                                memberIdsName = memberIdsName + dictionaryList.get(i).getYgbzm();
                                memberIds = memberIds + dictionaryList.get(i).getId();
                            }
                            // The label changes only when at least one entry comes back. An empty
                            // reply leaves the old label in place, even though the fields have
                            // already been cleared.
                            mTvChooseStaff.setText(memberIdsName);
                        }
                        // When the joined names are exactly "全部", the ids are dropped, so the
                        // result carries no employee filter.
                        if (memberIdsName.equals("全部")) {
                            memberIds="";
                        }
                    }
                });
            default:
                break;
        }
    }
}
