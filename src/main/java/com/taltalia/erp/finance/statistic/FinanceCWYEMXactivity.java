/*
 * Sets up a title bar with back, then hands a three-entry list to FinanceZHTZadapter with type "0"
 * on the activity_finance_zhtz layout.
 */
package com.taltalia.erp.finance.statistic;

import android.os.Bundle;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.TitleView;
import com.taltalia.erp.finance.adapter.FinanceZHTZadapter;

import java.util.ArrayList;

/**
 * 财务余额明细: the balance of every account, read only. FinanceZHTZadapter's type "0" (全部)
 * hides its adjust controls.
 */
public class FinanceCWYEMXactivity extends BaseActivity {
    private TitleView mTitleview;
    private TextView mTvMoney;
    private PullToRefreshListView mLvTZ;
    private ArrayList<Object> mlist;
    private FinanceZHTZadapter madapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_zhtz);
        // initView runs after setContentView, since every findViewById in it needs the inflated
        // layout.
        initView();
    }

    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTitleview.setTitle("财务余额明细");
        mTitleview.setBack();
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTvMoney = (TextView) findViewById(R.id.tvMoney);
        mLvTZ = (PullToRefreshListView) findViewById(R.id.lvTZ);
        // Three entries, so the list shows three rows.
        mlist = new ArrayList<>();
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        // The adapter holds mlist itself, so later changes to it need notifyDataSetChanged on
        // madapter.
        madapter = new FinanceZHTZadapter(FinanceCWYEMXactivity.this, mlist, "0");
        mLvTZ.setAdapter(madapter);
    }
}
