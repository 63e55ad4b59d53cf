/*
 * Shows the form for submitting a receivable or payable adjustment, reached from the list of
 * entries to adjust. initView looks up the header, account, handler, amount and submit views into
 * fields. initData then titles the screen from the "module" extra and adds the back button.
 */
package com.taltalia.erp.finance.zhtz;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.TitleView;

public class FinanceYSYFTZSubmitActivity extends BaseActivity {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_ysyftzsubmit);
        initView();
        initData();
    }


    //初始化控件
    private void initView() {
        //title
        mTitleview = (TitleView) findViewById(R.id.titleview);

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


    }

    private void initData() {
        // Uses the same "ystz" test as the list screen that forwarded the module, so this form
        // keeps the same receivable or payable side.
        if (getIntent().getStringExtra("module").equals("ystz")) {
            mTitleview.setTitle("应收账调整");
        } else {
            mTitleview.setTitle("应付账调整");
        }
        // Back icon and back action are set only after the title, as in the detail screen.
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTitleview.setBack();
    }
}
