/*
 * Shows the income or expense detail screen, chosen by the "module" extra. "srzmx" gives income
 * titles and receivable/received/unreceived labels, and any other value gives the payable
 * versions. The list is fed by FinanceSRZMXadapter over a list of seven new Object entries. The
 * right-hand title text opens FinanceFilterActivity with from set to "srzmx", which makes that
 * screen show its extra section.
 */
package com.taltalia.erp.finance.statistic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.erp.finance.adapter.FinanceSRZMXadapter;

import java.util.ArrayList;

/**
 * Description: 收入帐明细  和 支出帐明细
 */

public class FinanceSRZMXactivity extends BaseActivity {
    private TitleView mTitleView;
    private LinearLayout mLinYRZMX;
    private TextView mTvYSMoney,mTvWSMoney,mTvTZMoney;//第一行数据
    private TextView tvSRZMX, tvYjSName, tvYjSMoney, tvYSName, tvWSname;//初始文字
    private NoScrollListView mNlvSrzmx;
    private ArrayList<Object>mlist;
    private FinanceSRZMXadapter madapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_srzmx);
        initView();
    }

    private void initView() {
        mTitleView = (TitleView) findViewById(R.id.titleView);
        mTitleView.setLeftBtnImg(R.mipmap.icon_back);
        mTitleView.setBack();
        mLinYRZMX = (LinearLayout)findViewById(R.id.linYRZMX);
        mTvYSMoney = (TextView)findViewById(R.id.tvYSMoney);
        mTvYSMoney = (TextView)findViewById(R.id.tvYSMoney);
        mTvWSMoney = (TextView)findViewById(R.id.tvWSMoney);
        mTvTZMoney = (TextView)findViewById(R.id.tvTZMoney);
        tvSRZMX = (TextView)findViewById(R.id.tvSRZMX);
        tvYjSName = (TextView)findViewById(R.id.tvYjSName);
        tvYSName=  (TextView)findViewById(R.id.tvYSName);
        tvWSname = (TextView)findViewById(R.id.tvWSname);
        mNlvSrzmx = (NoScrollListView)findViewById(R.id.nlvSrzmx);
        // The adapter receives this list, so the list view is given seven rows; what each row
        // shows is decided in FinanceSRZMXadapter.
        mlist = new  ArrayList<>();
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());

        madapter = new FinanceSRZMXadapter(this,mlist);
        mNlvSrzmx.setAdapter(madapter);


        // The "module" extra must be set: getStringExtra returns null when it is absent, and the
        // equals call below would then throw NullPointerException.
        String stringPreost = getIntent().getStringExtra("module");
        // Only the exact string "srzmx" selects income texts; every other non-null value, the
        // expense module included, gets the payable texts.
        if (stringPreost.equals("srzmx")){
            mTitleView.setTitle("收入账明细");
            tvSRZMX.setText("收入账明细图");
            tvYSName.setText("应收（元）");
            tvYjSName.setText("已收（元）");
            tvWSname.setText("未收（元）");
        }else {
            mTitleView.setTitle("支出账明细");
            tvSRZMX.setText("支出帐明细图");
            tvYSName.setText("应付（元）");
            tvYjSName.setText("已付（元）");
            tvWSname.setText("未付（元）");
        }
        mTitleView.setRightTxt("筛选");
        // Each click builds a new intent. "from" is always "srzmx" whichever module this screen
        // shows, so both the income and expense details open the filter with its extra section
        // visible.
        mTitleView.setRightTxtClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentFilter = new Intent();
                intentFilter.setClass(FinanceSRZMXactivity.this,FinanceFilterActivity.class);
                intentFilter.putExtra("from","srzmx");
                startActivity(intentFilter);
            }
        });

    }


}
