/*
 * Shows the detail of a receivable together with its linked payable. The title bar is configured,
 * and initView looks up the fields for both halves, three action buttons and a grid. initData does
 * nothing, so every view shows only what the layout defines. The payable views mirror the
 * receivable ones, with a YF suffix on their IDs.
 */
package com.taltalia.erp.finance.ysyf;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;

/**
 * 应收应付详情
 */

public class FinanceYSYFdetailActivity extends BaseActivity {
    /**
     * These three text views serve as the submit, edit and delete actions. No click handling is
     * attached to them in this class.
     */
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
    /**
     * The only editable field in the receivable half; nothing here reads or fills it.
     */
    private EditText mEtCount;
    private TitleView mTitleview;
    private TextView mTvNumberYF;//应付编写
    private TextView mTvNameYF;//应付客商名
    private TextView mTvtimeYF;//应付时间
    private TextView mTvYSMoneyYF;//应付总金额
    private TextView mTvCountNameYF;//应付科目
    private TextView mTvCountKMFY;//应付科目
    private TextView mTvJBRYF;//应付经办人
    private TextView mTvBMYF;//应付部门
    private TextView mTvTimeYF;//应付优惠
    /**
     * Editable counterpart of etCount for the payable half.
     */
    private EditText mEtCountYF;
    /**
     * Grid in the payable half; no adapter is set on it here.
     */
    private NoScrollGridView mNgvyf;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_ysyfdetail);
        initView();
        initData();
    }

    /**
     * All lookups happen after setContentView, so they resolve against this layout. Receivable
     * views come first, then payable views.
     */
    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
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

        // The title bar and the three action buttons are looked up again by the same IDs, which
        // returns the same view objects as the earlier lookups.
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
        mNgvyf = (NoScrollGridView) findViewById(R.id.ngvyf);
        mTvYSSubmit = (TextView) findViewById(R.id.tvYSSubmit);
        mTvYSEdit = (TextView) findViewById(R.id.tvYSEdit);
        mTvYSdelelte = (TextView) findViewById(R.id.tvYSdelelte);
    }

    /**
     * Empty, so the views keep their layout defaults.
     */
    private void initData() {
    }
}
