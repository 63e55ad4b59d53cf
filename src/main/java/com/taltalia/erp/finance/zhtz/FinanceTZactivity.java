/*
 * Shows the account adjustment form, a titled screen with a back button. Its views for bank,
 * account name, balance, adjustment choice, amount, date and submit are looked up in initView and
 * kept in fields. Their text and click handling stay as the layout defines them.
 */
package com.taltalia.erp.finance.zhtz;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.TitleView;

public class FinanceTZactivity extends BaseActivity {
    private TitleView mTitleview;
    private TextView mTvAccountBank;
    private TextView mTvAccountName;
    private TextView mTvMoneyBalance;
    private RelativeLayout mRelTZchoose;
    private EditText mEtTZmoney;
    private RelativeLayout mRelTZtime;
    private TextView mTvYSsubmit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_tz);
        initView();
    }

    /**
     * Each form view is looked up once here and kept in its field. The title text is fixed, with
     * no check of intent extras.
     */
    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTitleview.setTitle("账户调整");
        mTitleview.setBack();
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTvAccountBank = (TextView) findViewById(R.id.tvAccountBank);
        mTvAccountName = (TextView) findViewById(R.id.tvAccountName);
        mTvMoneyBalance = (TextView) findViewById(R.id.tvMoneyBalance);
        mRelTZchoose = (RelativeLayout) findViewById(R.id.relTZchoose);
        mEtTZmoney = (EditText) findViewById(R.id.etTZmoney);
        mRelTZtime = (RelativeLayout) findViewById(R.id.relTZtime);
        mTvYSsubmit = (TextView) findViewById(R.id.tvYSsubmit);


    }
}
