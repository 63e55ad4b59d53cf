/*
 * Builds a customer filter form with a time range, phone, name, car type, customer level, remark
 * and staff fields, plus filter and reset actions. It binds the views and sets the title and back
 * button. It then registers this activity as click handler for each tappable text field and both
 * action buttons, while the typed fields get none. All those clicks arrive in one onClick that
 * switches on the view id.
 */
package com.taltalia.registform;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.TitleView;

/**
 * 客户筛选
 */
public class CustomerFilterActivity extends BaseActivity {
    private TitleView mTitleView;
    /**
     * Start and end time, car type, level, staff status and staff choice are tap targets; phone,
     * name and remark are typed in.
     */
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private EditText mEtCusomerTel;
    private EditText mEtCustomerName;
    private TextView mTvCarType;
    private TextView mTvCustomerLevel;
    private EditText mEtRemark;
    private TextView mTvStaffStatus;
    private TextView mTvChooseStaff;
    private TextView mTvFilter;
    private TextView mTvReset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_filter);
        // Views must be bound before listeners are added, because addLisener dereferences each
        // field.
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
        mTvCarType = (TextView) findViewById(R.id.tvCarType);
        mTvCustomerLevel = (TextView) findViewById(R.id.tvCustomerLevel);
        mEtRemark = (EditText) findViewById(R.id.etRemark);
        mTvStaffStatus = (TextView) findViewById(R.id.tvStaffStatus);
        mTvChooseStaff = (TextView) findViewById(R.id.tvChooseStaff);
        mTvFilter = (TextView) findViewById(R.id.tvFilter);
        mTvReset = (TextView) findViewById(R.id.tvReset);
    }

    private void addLisener() {
        // Passing this relies on the base class being a View.OnClickListener, since this class
        // does not declare the interface itself.
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvCarType.setOnClickListener(this);
        mTvCustomerLevel.setOnClickListener(this);
        mTvStaffStatus.setOnClickListener(this);
        mTvChooseStaff.setOnClickListener(this);
        mTvFilter.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
