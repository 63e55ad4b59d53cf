/*
 * Shows the detail of one receivable or payable adjustment. initView looks up the detail and
 * adjustment views. initData then sets the title from the "module" extra and shows or hides the
 * submit/delete bar from the "type" extra.
 */
package com.taltalia.erp.finance.zhtz;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.TitleView;

public class FinanceYSYFTZDetailActivity extends BaseActivity {
    private TitleView mTitleview;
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
    private TextView mTvTZMoney;
    private TextView mTvCount;
    private TextView mTvYSsubmit;
    private TextView mTvtzNumber;
    private TextView mTvtzName;
    private TextView mTvtztime;
    private TextView mTvtzYSMoney;
    private EditText mEtTZZY;
    private LinearLayout mLinSubmit;
    private TextView mTvYSSubmit;
    private TextView mTvYSdelelte;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_ysyftz_detail);
        initView();
        initData();
    }

    //初始化控件
    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        // This fixed payable title is replaced in initData once the module extra is read, so it
        // lasts only until onCreate finishes.
        mTitleview.setTitle("应付账调整");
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
        mTvTZMoney = (TextView) findViewById(R.id.tvTZMoney);
        mTvCount = (TextView) findViewById(R.id.tvCount);
        mTvYSsubmit = (TextView) findViewById(R.id.tvYSsubmit);
        mTvtzNumber = (TextView) findViewById(R.id.tvtzNumber);
        mTvtzName = (TextView) findViewById(R.id.tvtzName);
        mTvtztime = (TextView) findViewById(R.id.tvtztime);
        mTvtzYSMoney = (TextView) findViewById(R.id.tvtzYSMoney);
        mEtTZZY = (EditText) findViewById(R.id.etTZZY);
        // The fields for tvTZMoney, etCount, tvCount and tvYSsubmit are looked up a second time
        // here. findViewById returns the same views, so these fields keep what they held.
        mTvTZMoney = (TextView) findViewById(R.id.tvTZMoney);
        mEtCount = (EditText) findViewById(R.id.etCount);
        mTvCount = (TextView) findViewById(R.id.tvCount);
        mTvYSsubmit = (TextView) findViewById(R.id.tvYSsubmit);
        mLinSubmit = (LinearLayout) findViewById(R.id.linSubmit);
        mTvYSSubmit = (TextView) findViewById(R.id.tvYSSubmit);
        mTvYSdelelte = (TextView) findViewById(R.id.tvYSdelelte);
    }

    private void initData() {
        // Exact "ystz" gives the receivable title, and any other value gives the payable title.
        if (getIntent().getStringExtra("module").equals("ystz")) {
            mTitleview.setTitle("应收账调整");
        } else {
            mTitleview.setTitle("应付账调整");
        }
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTitleview.setBack();
        // A missing "type" extra defaults to 0, so the submit bar shows unless the caller passes
        // another value.
        int type = getIntent().getIntExtra("type", 0);
        // Only type 0 shows the submit bar, while 1, 2 and 3 hide it. Any other value leaves the
        // layout's own visibility, e.g. type 5 changes nothing.
        if (type == 0) {
            mLinSubmit.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            mLinSubmit.setVisibility(View.GONE);
        } else if (type == 2) {
            mLinSubmit.setVisibility(View.GONE);
        } else if (type == 3) {
            mLinSubmit.setVisibility(View.GONE);

        }

    }
}
