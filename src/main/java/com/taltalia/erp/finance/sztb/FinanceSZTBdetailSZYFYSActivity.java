/*
 * Shows a detail screen that inflates activity_finance_detail_sztb_ysyf and binds its views: a
 * title bar, three action labels, two parallel groups of text fields each with an editable field,
 * and a NoScrollGridView. onCreate sets the layout, then initView looks up each view and sets up
 * the title bar, and then initData runs. The views are kept in fields shared by these methods. In
 * this class they are only looked up and never given values.
 */
package com.taltalia.erp.finance.sztb;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;

public class FinanceSZTBdetailSZYFYSActivity extends BaseActivity {
    /**
     * Each of these fields is null until initView assigns it, so any code that reads them must run
     * after onCreate has called initView.
     */
    private TitleView mTitleview;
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
    /**
     * Fields ending in YF mirror the group above and are bound to ids with the same suffix, except
     * mTvCountKMFY, which is bound to tvCountKMFY.
     */
    private TextView mTvNumberYF;
    private TextView mTvNameYF;
    private TextView mTvtimeYF;
    private TextView mTvYSMoneyYF;
    private TextView mTvCountNameYF;
    private TextView mTvCountKMFY;
    private TextView mTvJBRYF;
    private TextView mTvBMYF;
    private TextView mTvTimeYF;
    private EditText mEtCountYF;
    private NoScrollGridView mNgvyf;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView, because findViewById searches the inflated
        // layout and returns null for any id that is not in it.
        setContentView(R.layout.activity_finance_detail_sztb_ysyf);
        initView();
        // initData runs last, so it can rely on every view field already being bound.
        initData();
    }

    private void initData() {

    }

    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        // The title bar gets its text and back icon before the remaining views are looked up.
        mTitleview.setTitle("应收账详情");
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTitleview.setBack();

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

        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTvNumberYF = (TextView) findViewById(R.id.tvNumberYF);
        mTvNameYF = (TextView) findViewById(R.id.tvNameYF);
        mTvtimeYF = (TextView) findViewById(R.id.tvtimeYF);
        mTvYSMoneyYF = (TextView) findViewById(R.id.tvYSMoneyYF);
        mTvCountNameYF = (TextView) findViewById(R.id.tvCountNameYF);
        mTvCountKMFY = (TextView) findViewById(R.id.tvCountKMFY);
        mTvJBRYF = (TextView) findViewById(R.id.tvJBRYF);
        mTvBMYF = (TextView) findViewById(R.id.tvBMYF);
        mTvTimeYF = (TextView) findViewById(R.id.tvTimeYF);
        mEtCountYF = (EditText) findViewById(R.id.etCountYF);
        // The grid view is only bound here; nothing in this class gives it an adapter or data.
        mNgvyf = (NoScrollGridView) findViewById(R.id.ngvyf);

        mTvYSSubmit = (TextView) findViewById(R.id.tvYSSubmit);
        mTvYSEdit = (TextView) findViewById(R.id.tvYSEdit);
        mTvYSdelelte = (TextView) findViewById(R.id.tvYSdelelte);
    }
}
