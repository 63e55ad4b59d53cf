/*
 * Shows a detail screen built from activity_finance_detail_sztb_sz. onCreate inflates the layout,
 * then initView binds the title bar, action labels, text fields and an editable field into the
 * member fields, and then initData runs. All views are looked up first; the title bar and the
 * money-section label are set up only after that.
 */
package com.taltalia.erp.finance.sztb;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.TitleView;

public class FinanceSZTBdetailszActivity extends BaseActivity {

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
    /**
     * Label heading the money section; its text is set in code at the end of initView.
     */
    private TextView tvMoneyTitle;
    private EditText mEtCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById call looks in it.
        setContentView(R.layout.activity_finance_detail_sztb_sz);
        initView();
        initData();
    }

    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTvYSSubmit = (TextView) findViewById(R.id.tvYSSubmit);
        tvMoneyTitle = (TextView) findViewById(R.id.tvMoneyTitle);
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


        // This setup runs after all lookups, so mTitleview and tvMoneyTitle are already bound
        // here.
        mTitleview.setTitle("收入提报详情");
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTitleview.setBack();
        tvMoneyTitle.setText("收入提报");
    }

    private void initData() {

    }
}
