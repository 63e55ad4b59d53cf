/*
 * Shows the ERP landing screen for one business: a title built from the business name in the
 * launching intent, a banner pager with a circle indicator, and a grid of five module tiles.
 * initView reads the intent extras and fills the tile list before creating the grid adapter.
 * addLisener then attaches a click handler that finds the tapped tile by its grid position and
 * dispatches on the tile's module code. The finance tile passes the business member id on to
 * FinanceHomeActivity as its tenant id.
 */
package com.taltalia.erp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.adapter.HomeAdapter;
import com.taltalia.common.model.HomeItemInfo;
import com.taltalia.common.widget.CircleIndicator;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.erp.finance.FinanceHomeActivity;
import com.taltalia.manager.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: erp页面
 */
public class ERPHomeActivity extends BaseActivity {
    private NoScrollGridView mGridview;
    private CircleIndicator mIndicator;
    private ViewPager mViewPager;
    private HomeAdapter adatper;
    private TitleView mView_title;
    /**
     * Shared by the grid adapter and the click listener; the listener indexes it with the grid
     * position, so its order must match what the adapter shows.
     */
    private List<HomeItemInfo> data = new ArrayList<>();
    /**
     * Read from the launching intent in initView and kept so the click listener can forward it
     * later.
     */
    private String businessMemberId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_erp);
        initView();
        addLisener();
    }

    private void initView() {
        mView_title = (TitleView) findViewById(R.id.view_title);
        mView_title.setLeftBtnImg(R.mipmap.icon_back);
        mView_title.setBack();
        String businessName = getIntent().getStringExtra("businessName");
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        // The title is the business name followed by a fixed suffix.
        mView_title.setTitle(businessName + "亲赢ERP");
        //添加ViewPager
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mIndicator = (CircleIndicator) findViewById(R.id.indicator);

        mGridview = (NoScrollGridView) findViewById(R.id.gridview);

        mViewPager.setAdapter(new BannerAdapter(this));
        mIndicator.setViewPager(mViewPager);

        // The second argument is the module code the click listener compares against, so a new
        // tile needs a matching branch in addLisener to react to a tap.
        data.add(new HomeItemInfo("二手车", "erp_rsc", R.mipmap.icon_erp_home_esc, 0, 1));
        data.add(new HomeItemInfo("车辆服务公司", "erp_clfwgs", R.mipmap.icon_erp_home_fwgs, 0, 2));
        data.add(new HomeItemInfo("新车", "erp_xc", R.mipmap.icon_erp_newcar, 0, 3));
        data.add(new HomeItemInfo("财务系统", "erp_cwxt", R.mipmap.icon_erp_home_cw, 0, 4));
        data.add(new HomeItemInfo("修理厂", "erp_xlc", R.mipmap.icon_erp_xlc, 0, 5));

        adatper = new HomeAdapter(this, data);
        mGridview.setAdapter(adatper);
    }

    private void addLisener() {
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Each branch calls equals on the stored module code, so every tile must have a
                // non-null code.
                if (data.get(position).getModuleCode().equals("erp_rsc")) {//二手车

                } else if (data.get(position).getModuleCode().equals("erp_clfwgs")) {//车辆服务公司

                } else if (data.get(position).getModuleCode().equals("erp_xc")) {//新车

                } else if (data.get(position).getModuleCode().equals("erp_cwxt")) {//财务系统
                    // Opens the finance system with "cwm" as systemUniqueSign and this business's
                    // member id as tenantId; FinanceHomeActivity reads both extras and forwards
                    // them to its own screens.
                    intent = new Intent();
                    intent.setClass(ERPHomeActivity.this, FinanceHomeActivity.class);
                    intent.putExtra("systemUniqueSign", "cwm");
                    intent.putExtra("tenantId", businessMemberId);
                    startActivity(intent);
                } else if (data.get(position).getModuleCode().equals("erp_xlc")) {//修理厂

                }

            }
        });
    }
}
