/*
 * Shows the account adjustment list: a titled screen with a back button, a money text view and a
 * pull-to-refresh list driven by FinanceZHTZadapter. Everything is built in initView, called once
 * from onCreate.
 */
package com.taltalia.erp.finance.zhtz;

import android.os.Bundle;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.TitleView;
import com.taltalia.erp.finance.adapter.FinanceZHTZadapter;

import java.util.ArrayList;

public class FinanceZHTZactivity extends BaseActivity {
    private TitleView mTitleview;
    private TextView mTvMoney;
    private PullToRefreshListView mLvTZ;
    private ArrayList<Object> mlist;
    private FinanceZHTZadapter madapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_zhtz);
        initView();
    }

    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTitleview.setTitle("账户调整");
        mTitleview.setBack();
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTvMoney = (TextView) findViewById(R.id.tvMoney);
        mLvTZ = (PullToRefreshListView) findViewById(R.id.lvTZ);
        // Five plain Object entries give the adapter five rows. The money view is looked up but
        // left as the layout sets it.
        mlist = new ArrayList<>();
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());

        // An empty string goes in as the adapter's third argument.
        madapter = new FinanceZHTZadapter(FinanceZHTZactivity.this, mlist, "");
        mLvTZ.setAdapter(madapter);


    }
}
