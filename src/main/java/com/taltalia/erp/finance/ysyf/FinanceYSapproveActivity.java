/*
 * Receivable approval screen with a header, record text fields, an opinion input, pass and return
 * buttons, and a non-scrolling list of approval entries. onCreate calls only initView. initView
 * looks up every view and binds seven plain Object entries to the list through a
 * FinanceSPLadapter. No click handling is attached, so the pass and return buttons do nothing in
 * this class.
 */
package com.taltalia.erp.finance.ysyf;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.erp.finance.adapter.FinanceSPLadapter;

import java.util.ArrayList;

/**
 * 应收账审批界面
 */

public class FinanceYSapproveActivity extends BaseActivity {

    private TitleView titleview;
    private TextView mTvNumber;
    private TextView mTvName;
    private TextView mTvtime;
    private TextView mTvYSMoney;
    private TextView mTvCount;
    private TextView mTvCountKM;
    private TextView mTvJBR;
    private TextView mTvBM;
    private TextView mTvTime;
    private EditText mEtCount;
    private NoScrollListView mNslvApprove;
    /**
     * Input for the approver's comment. mTvYSback and mTvYSpass below are the return and pass
     * actions.
     */
    private EditText mEtFinanceApproveYJ;
    private TextView mTvYSback;
    private TextView mTvYSpass;
    /**
     * Backing list for mspAdapter. Its size sets how many entries the adapter is given.
     */
    private ArrayList<Object> msplist;
    private FinanceSPLadapter mspAdapter;
    private TextView mTvCountName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_ys_approve);
        initView();
    }

    private void initView() {
        // The list is looked up first, but the adapter is attached only at the end, after its data
        // exists.
        mNslvApprove = (NoScrollListView) findViewById(R.id.nslvApprove);
        titleview = (TitleView) findViewById(R.id.titleview);
        titleview.setBack();
        titleview.setLeftBtnImg(R.mipmap.icon_back);
        titleview.setTitle("应收账审批");
        mEtFinanceApproveYJ = (EditText) findViewById(R.id.etFinanceApproveYJ);
        mTvCount = (TextView) findViewById(R.id.tvCount);
        mTvYSpass = (TextView) findViewById(R.id.tvYSpass);
        mTvYSback = (TextView) findViewById(R.id.tvYSback);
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

        // Seven Object entries are added, so the adapter receives seven rows.
        msplist = new ArrayList<Object>();
        msplist.add(new Object());
        msplist.add(new Object());
        msplist.add(new Object());
        msplist.add(new Object());
        msplist.add(new Object());
        msplist.add(new Object());
        msplist.add(new Object());
        mspAdapter = new FinanceSPLadapter(this,msplist);
        // The adapter is set after the list is filled, so the view sees all seven entries when it
        // first lays out.
        mNslvApprove.setAdapter(mspAdapter);
    }
}
