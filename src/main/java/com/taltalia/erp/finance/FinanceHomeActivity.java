/*
 * Shows the finance system home screen with two tile grids, one for bookkeeping operations and one
 * for statistics. onCreate builds the views first, then fills both tile lists and attaches their
 * adapters, and then reads the systemUniqueSign and tenantId extras and installs the click
 * listeners. Each listener finds the tapped tile by its grid position, matches its module code and
 * starts the matching screen. Bookkeeping screens receive the two extras plus a module value that
 * tells a shared activity which variant to show.
 */
package com.taltalia.erp.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.adapter.HomeAdapter;
import com.taltalia.common.model.HomeItemInfo;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.erp.finance.statistic.FinanceCWYEMXactivity;
import com.taltalia.erp.finance.statistic.FinanceSRZMXactivity;
import com.taltalia.erp.finance.sztb.FinanceSZTBActivity;
import com.taltalia.erp.finance.ysyf.FinanceYSActivity;
import com.taltalia.erp.finance.zhtz.FinanceTZYSYFActivity;
import com.taltalia.erp.finance.zhtz.FinanceZHTZactivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 财务系统主界面
 */
public class FinanceHomeActivity extends BaseActivity {
    private NoScrollGridView mNgFinanceBL;
    /**
     * Bookkeeping tiles; the click listener indexes this list by grid position, so its order must
     * match the adapter's.
     */
    private List<HomeItemInfo> dataBL;
    private HomeAdapter mfinanceBLadapter;
    private TitleView mMtitleView;
    /**
     * Statistics tiles, indexed the same way by the second grid's listener.
     */
    private List<HomeItemInfo> dataTJ;
    private NoScrollGridView mNsgFinanceTJ;
    private HomeAdapter mfinanceTJadapter;
    /**
     * These empty defaults are replaced in addLisner by getStringExtra, which returns null when
     * the starting intent lacks the extra; ERPHomeActivity supplies "cwm" and the business member
     * id.
     */
    private String systemUniqueSign = "";
    private String tenantId = "";
    private TitleView titleview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_home);
        initView();
        // initData must run after initView, because it sets adapters on the grids that initView
        // looks up.
        initData();
        addLisner();
    }

    private void initView() {
        mMtitleView = (TitleView) findViewById(R.id.mtitleView);
        mMtitleView.setTitle("财务管理");
        mMtitleView.setBack();
        mMtitleView.setLeftBtnImg(R.mipmap.icon_back);
        mNgFinanceBL = (NoScrollGridView) findViewById(R.id.ngFinanceBL);
        mNsgFinanceTJ = (NoScrollGridView) findViewById(R.id.nsgFinanceTJ);
    }

    private void initData() {
        dataBL = new ArrayList<>();
        dataTJ = new ArrayList<>();
        // The module codes here must match the strings tested in addLisner, and the order of the
        // add calls sets each tile's position.
        dataBL.add(new HomeItemInfo("应收账", "finance_ysz", R.mipmap.icon_finance_ys, 0, 1));
        dataBL.add(new HomeItemInfo("应付账", "finance_yfz", R.mipmap.icon_finance_yf, 0, 2));
        dataBL.add(new HomeItemInfo("收入提报", "finance_srtb", R.mipmap.icon_finance_srtb, 0, 3));
        dataBL.add(new HomeItemInfo("支出提报", "finance_zctb", R.mipmap.icon_finance_zctb, 0, 4));
        dataBL.add(new HomeItemInfo("账户调整", "finance_zhtz", R.mipmap.icon_finance_zhtz, 0, 5));
        dataBL.add(new HomeItemInfo("应收账调整", "finance_ysztz", R.mipmap.icon_finance_ysztz, 0, 6));
        dataBL.add(new HomeItemInfo("应付账调整", "finance_yfztz", R.mipmap.icon_finance_yfztz, 0, 7));

        dataTJ.add(new HomeItemInfo("股东投入图", "finance_gdtrt", R.mipmap.icon_finance_gdtrt, 0, 1));
        dataTJ.add(new HomeItemInfo("收支明细图", "finance_szmxt", R.mipmap.icon_finance_szmxt, 0, 2));
        dataTJ.add(new HomeItemInfo("财务余额明细", "finance_cwyemx", R.mipmap.icon_finance_cwyemx, 0, 3));
        dataTJ.add(new HomeItemInfo("收入账明细", "finance_srzmx", R.mipmap.icon_finance_srzmx, 0, 4));
        dataTJ.add(new HomeItemInfo("支出帐明细", "finance_zczmx", R.mipmap.icon_finance_zczmx, 0, 5));

        mfinanceBLadapter = new HomeAdapter(this, dataBL);
        mNgFinanceBL.setAdapter(mfinanceBLadapter);
        mfinanceTJadapter = new HomeAdapter(this, dataTJ);
        mNsgFinanceTJ.setAdapter(mfinanceTJadapter);
    }

    private void addLisner() {
        // The extras are read before the listeners are attached, so every click forwards the
        // values from the launching intent.
        systemUniqueSign = getIntent().getStringExtra("systemUniqueSign");
        tenantId = getIntent().getStringExtra("tenantId");
        mNgFinanceBL.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentBl = new Intent();
                // Paired codes share one activity and differ only in the module extra: receivable
                // and payable ("ysz"/"yfz") both open FinanceYSActivity, income and expense
                // reports ("srtb"/"zctb") both open FinanceSZTBActivity, and the two ledger
                // adjustments ("ystz"/"yftz") both open FinanceTZYSYFActivity.
                if (dataBL.get(position).getModuleCode().equals("finance_ysz")) {//应收账
                    intentBl.setClass(FinanceHomeActivity.this, FinanceYSActivity.class);
                    intentBl.putExtra("systemUniqueSign", systemUniqueSign);
                    intentBl.putExtra("tenantId", tenantId);
                    intentBl.putExtra("module", "ysz");
                } else if (dataBL.get(position).getModuleCode().equals("finance_yfz")) {//应付账
                    intentBl.setClass(FinanceHomeActivity.this, FinanceYSActivity.class);
                    intentBl.putExtra("systemUniqueSign", systemUniqueSign);
                    intentBl.putExtra("tenantId", tenantId);
                    intentBl.putExtra("module", "yfz");

                } else if (dataBL.get(position).getModuleCode().equals("finance_srtb")) {//收入提报
                    intentBl.setClass(FinanceHomeActivity.this, FinanceSZTBActivity.class);
                    intentBl.putExtra("systemUniqueSign", systemUniqueSign);
                    intentBl.putExtra("tenantId", tenantId);
                    intentBl.putExtra("module", "srtb");
                } else if (dataBL.get(position).getModuleCode().equals("finance_zctb")) {//支出提报
                    intentBl.setClass(FinanceHomeActivity.this, FinanceSZTBActivity.class);
                    intentBl.putExtra("systemUniqueSign", systemUniqueSign);
                    intentBl.putExtra("tenantId", tenantId);
                    intentBl.putExtra("module", "zctb");
                } else if (dataBL.get(position).getModuleCode().equals("finance_zhtz")) {//账户调整
                    // Account adjustment has its own activity but still receives a module value,
                    // "zhtz".
                    intentBl.setClass(FinanceHomeActivity.this, FinanceZHTZactivity.class);
                    intentBl.putExtra("systemUniqueSign", systemUniqueSign);
                    intentBl.putExtra("tenantId", tenantId);
                    intentBl.putExtra("module", "zhtz");

                } else if (dataBL.get(position).getModuleCode().equals("finance_ysztz")) {//应收账调整
                    intentBl.setClass(FinanceHomeActivity.this, FinanceTZYSYFActivity.class);
                    intentBl.putExtra("systemUniqueSign", systemUniqueSign);
                    intentBl.putExtra("tenantId", tenantId);
                    intentBl.putExtra("module", "ystz");
                } else if (dataBL.get(position).getModuleCode().equals("finance_yfztz")) {//应付调整
                    intentBl.setClass(FinanceHomeActivity.this, FinanceTZYSYFActivity.class);
                    intentBl.putExtra("systemUniqueSign", systemUniqueSign);
                    intentBl.putExtra("tenantId", tenantId);
                    intentBl.putExtra("module", "yftz");

                }


                // One startActivity call serves every branch; each code in dataBL has a branch
                // that sets the target class, so every tile in this grid resolves to a screen.
                startActivity(intentBl);

            }
        });

        mNsgFinanceTJ.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentTJ = new Intent();
                // In the statistics grid, each matching branch starts its own activity, and none
                // of them forwards systemUniqueSign or tenantId.
                if (dataTJ.get(position).getModuleCode().equals("finance_gdtrt")) {//股东投入图

                } else if (dataTJ.get(position).getModuleCode().equals("finance_szmxt")) {//收支明细图

                } else if (dataTJ.get(position).getModuleCode().equals("finance_cwyemx")) {
                    // The balance detail screen starts with no extras.
                    intentTJ.setClass(FinanceHomeActivity.this, FinanceCWYEMXactivity.class);
                    startActivity(intentTJ);
                } else if (dataTJ.get(position).getModuleCode().equals("finance_srzmx")) {
                    // Income and expense details share FinanceSRZMXactivity; the module extra
                    // "srzmx" or "zczmx" selects which one it shows.
                    intentTJ.setClass(FinanceHomeActivity.this, FinanceSRZMXactivity.class);
                    intentTJ.putExtra("module", "srzmx");
                    startActivity(intentTJ);
                } else if (dataTJ.get(position).getModuleCode().equals("finance_zczmx")) {
                    intentTJ.setClass(FinanceHomeActivity.this, FinanceSRZMXactivity.class);
                    intentTJ.putExtra("module", "zczmx");
                    startActivity(intentTJ);
                }
            }
        });
    }
}
