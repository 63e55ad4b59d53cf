/*
 * Shows an account detail screen with a fixed title, three amount text views and a pull-to-refresh
 * list fed by FinanceWXZHTZAdapter over six new Object entries. The right title text opens
 * FinanceFilterActivity without a "from" extra, so that screen keeps its extra section hidden.
 */
package com.taltalia.erp.finance.statistic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.TitleView;
import com.taltalia.erp.finance.adapter.FinanceWXZHTZAdapter;

import java.util.ArrayList;

/**
 * 微信账户明细
 */

public class FinanceWXZHMXactivity extends BaseActivity {
    private TitleView mTitleview;
    private ArrayList<Object>mlist;
    private FinanceWXZHTZAdapter madapter;

    private TextView mTvMoney,mTvSR,mTvZC;
    private PullToRefreshListView mLvTZ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_wxzhmx);
        initView();
    }

    private void initView(){
        mTitleview = (TitleView)findViewById(R.id.titleview);
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTitleview.setBack();
        mTitleview.setTitle("微信账户明细");

        mTvMoney = (TextView)findViewById(R.id.tvMoney);
        mTvSR = (TextView)findViewById(R.id.tvSR);
        mTvZC =(TextView)findViewById(R.id.tvZC);
        mLvTZ =(PullToRefreshListView)findViewById(R.id.lvTZ);


        // The adapter is built over this six-entry list, so the list gets six rows whose content
        // is decided by FinanceWXZHTZAdapter.
        mlist = new ArrayList<>();
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());

        madapter = new FinanceWXZHTZAdapter(this,mlist);
        mLvTZ.setAdapter(madapter);

        mTitleview.setRightTxt("筛选");
        mTitleview.setRightTxtClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No extras are put here, so getStringExtra("from") in the filter screen returns
                // null and linASX is set to GONE.
                Intent intent= new Intent();
                intent.setClass(FinanceWXZHMXactivity.this,FinanceFilterActivity.class);
                startActivity(intent);
            }
        });

    }

}
