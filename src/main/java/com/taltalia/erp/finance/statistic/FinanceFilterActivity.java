/*
 * Shows the filter screen: it titles the screen and binds the time, keyword, category and status
 * views. The only extra it reads is "from". The section in linASX is visible only when from equals
 * "srzmx", and is hidden otherwise.
 */
package com.taltalia.erp.finance.statistic;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.TitleView;

/**
 * Description:筛选页
 */
public class FinanceFilterActivity extends BaseActivity {
    private TitleView mTitleView;
    private TextView mTvStartTime,mTvEndTime,mTvFilter,mTvReset;//开始时间、结束时间、确认、重置
    private EditText mEtGJZ;//关键字
    private TextView mTvkxlb,mTvKXZT;//款项类别、款项状态
    private LinearLayout linASX;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_filter);
        initView();
    }

    private void initView(){
        mTitleView = (TitleView)findViewById(R.id.titleView);
        mTitleView.setTitle("筛选");
        mTitleView.setBack();
        mTitleView.setLeftBtnImg(R.mipmap.icon_back);

        mTvStartTime = (TextView)findViewById(R.id.tvStartTime);
        mTvEndTime = (TextView)findViewById(R.id.tvEndTime);
        mTvFilter = (TextView)findViewById(R.id.tvFilter);
        mTvReset= (TextView)findViewById(R.id.tvReset);

        mEtGJZ = (EditText)findViewById(R.id.etGJZ);
        mTvkxlb= (TextView)findViewById(R.id.tvkxlb);
        mTvKXZT= (TextView)findViewById(R.id.tvKXZT);

        linASX= (LinearLayout)findViewById(R.id.linASX);
        // FinanceSRZMXactivity passes "srzmx" here, while FinanceWXZHMXactivity passes no extra,
        // so the latter always reaches a hidden section.
        String from = getIntent().getStringExtra("from");
        // The emptiness check runs first so that from.equals is never called on null; a missing,
        // empty or different value ends up as GONE.
        if (!StringUtils.isEmpty(from)){
            if(from.equals("srzmx")){
                linASX.setVisibility(View.VISIBLE);

            }else {
                linASX.setVisibility(View.GONE);
            }
        }
        else {
            linASX.setVisibility(View.GONE);
        }
    }
}
