/*
 * Sets up a screen with a title bar and a pull-to-refresh list, then builds an empty item list and
 * wraps it in a FinanceSPLadapter. onCreate inflates the layout first so initView can find the
 * views, and initData runs after that.
 */
package com.taltalia.erp.finance.ysyf;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.TitleView;
import com.taltalia.erp.finance.adapter.FinanceSPLadapter;

import java.util.ArrayList;

/**
 * 审批流activity
 */

public class FinanceApproveLaActivity extends BaseActivity {
    private PullToRefreshListView mLvFinanceSP;
    private TitleView titleview;

    /**
     * 测试
     */
    private ArrayList<Object> mlist;
    private FinanceSPLadapter madapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_approvel);
       initView();
       initData();
    }

    /**
     * findViewById only works here because setContentView has already inflated the layout. The
     * title bar gets a fixed heading and a back icon on its left button.
     */
    private void initView() {
        mLvFinanceSP = (PullToRefreshListView) findViewById(R.id.lvFinanceSP);
        titleview = (TitleView) findViewById(R.id.titleview);
        titleview.setTitle("审批流");
        titleview.setBack();
        titleview.setLeftBtnImg(R.mipmap.icon_back);
    }

    /**
     * The list starts empty, so the adapter is created with no rows.
     */
    private void initData() {
       mlist = new ArrayList<Object>();
       madapter = new FinanceSPLadapter(this,mlist);
    }
}
