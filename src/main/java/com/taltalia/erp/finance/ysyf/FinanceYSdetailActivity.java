/*
 * Receivable detail screen that inflates its layout and looks up the title bar, the submit, edit
 * and delete views, the record fields and an editable count field. The title bar's text and back
 * button are not configured here. Because initData is empty, no field is filled and no action is
 * wired.
 */
package com.taltalia.erp.finance.ysyf;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.TitleView;

/**
 * 应收账明细
 */

public class FinanceYSdetailActivity extends BaseActivity{
    private TextView mTvYSSubmit;
    private TextView mTvYSEdit;
    private TextView mTvYSdelelte;
    private TextView mTvNumber;
    private TextView mTvName;
    private TextView mTvtime;
    private TextView mTvYSMoney;
    private TextView mTvCountName;
    private TextView mTvCountKM;
    private TextView mTvJBR;
    private TextView mTvBM;
    private TextView mTvTime;
    private EditText mEtCount;
    private TitleView mTitleview;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_ysdetail);
        initView();
        initData();
    }

    /**
     * The lookups depend on setContentView having already run in onCreate. Each view comes from
     * the activity_finance_ysdetail layout by ID.
     */
    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTvYSSubmit = (TextView) findViewById(R.id.tvYSSubmit);
        mTvYSEdit = (TextView) findViewById(R.id.tvYSEdit);
        mTvYSdelelte = (TextView) findViewById(R.id.tvYSdelelte);
        mTvNumber = (TextView) findViewById(R.id.tvNumber);
        mTvName = (TextView) findViewById(R.id.tvName);
        mTvtime = (TextView) findViewById(R.id.tvtime);
        mTvYSMoney = (TextView) findViewById(R.id.tvYSMoney);
        mTvCountName = (TextView) findViewById(R.id.tvCountName);
        mTvCountKM = (TextView) findViewById(R.id.tvCountKM);
        mTvJBR = (TextView) findViewById(R.id.tvJBR);
        mTvBM = (TextView) findViewById(R.id.tvBM);
        mTvTime = (TextView) findViewById(R.id.tvTime);
        mEtCount = (EditText) findViewById(R.id.etCount);


    }

    /**
     * Empty, so every field keeps its layout default.
     */
    private void initData() {
    }
}
