/*
 * Hosts the receivable or payable adjustment screen: a tab strip over a pager of four list
 * fragments, one per status tab. onCreate runs initView, which builds the views and fragments and
 * ends in loadViewPage to attach the pager adapter. Only after that does initData read two more
 * extras. The "module" extra picks the title and is forwarded by the add button to the screen that
 * chooses an entry to adjust. Each fragment gets a "type" argument equal to its tab index, which
 * it passes on to its list adapter.
 */
package com.taltalia.erp.finance.zhtz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.CustomViewPager;
import com.taltalia.common.widget.PagerSlidingTabStrip;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;

public class FinanceTZYSYFActivity extends BaseActivity {
    /**
     * Tab index restored by loadViewPage. It stays 0 unless the pager already had child views when
     * it was rebuilt.
     */
    private int page = 0;

    private PagerSlidingTabStrip mTabFinanceYS;
    private CustomViewPager mPagerFinanceYS;
    private TextView mLinwwc;
    private TextView mLinCJ;
    private TextView mLinCS;

    private TitleView mTitleview;
    private TabAdapter mtabAdapter;
    private ArrayList<FinanceTZYSYFFragment> fragmentsList;
    private String module;//判断应收还是应付

    /**
     * These start empty and are overwritten in initData with the intent's extras. getStringExtra
     * yields null for any extra the caller left out.
     */
    private String systemUniqueSign = "";
    private String tenantId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_ys);
        initView();
        initData();
    }

    //控件初始化
    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTitleview.setBack();
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTabFinanceYS = (PagerSlidingTabStrip) findViewById(R.id.tabFinanceYS);
        mLinwwc = (TextView) findViewById(R.id.linwwc);
        mLinCJ = (TextView) findViewById(R.id.linCJ);
        mLinCS = (TextView) findViewById(R.id.linCS);
        mPagerFinanceYS = (CustomViewPager) findViewById(R.id.pagerFinanceYS);

        module = getIntent().getStringExtra("module");
        if (module.equals("ystz")) {
            mTitleview.setTitle("应收账调整");
        } else {
            mTitleview.setTitle("应付账调整");
        }
        mTitleview.setRightBtn(R.mipmap.manager_task_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(FinanceTZYSYFActivity.this, FinanceNeedTZActivity.class);
                intent.putExtra("module", module);
                startActivity(intent);
            }
        });

        fragmentsList = new ArrayList<>();
        // Creates four fragments in tab order. The switch stores the loop index as "type", so
        // fragment i gets type i: for example, the third tab (i = 2) gets type 2.
        for (int i = 0; i < 4; i++) {
            FinanceTZYSYFFragment mtf = FinanceTZYSYFFragment.newInstance();
            Bundle bundle = new Bundle();
            switch (i) {
                case 0:
                    bundle.putInt("type", 0);
                    break;
                case 1:
                    bundle.putInt("type", 1);
                    break;
                case 2:
                    bundle.putInt("type", 2);
                    break;
                case 3:
                    bundle.putInt("type", 3);
                    break;
            }


            // Arguments are set before the fragment reaches the adapter, because the fragment
            // reads them in onCreateView.
            mtf.setArguments(bundle);
            fragmentsList.add(mtf);
        }
        loadViewPage();
    }

    private void initData() {
        systemUniqueSign = getIntent().getStringExtra("systemUniqueSign");
        tenantId = getIntent().getStringExtra("tenantId");
    }

    private void loadViewPage() {
        //每个标签的宽度
        int width = (getWindowManager().getDefaultDisplay().getWidth()) / 4;
        mTabFinanceYS.setViewWidth(width);
        // This runs only when the pager already shows pages. It remembers the current tab, clears
        // the pager's views and removes every fragment the manager holds, committing each removal
        // at once, so the new adapter starts from fresh fragments.
        if (mPagerFinanceYS.getChildCount() > 0) {
            page = mPagerFinanceYS.getCurrentItem();
            mPagerFinanceYS.removeAllViews();
            for (Fragment old : getSupportFragmentManager().getFragments())
                getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        //添加适配器
        mtabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentsList);
        mPagerFinanceYS.setAdapter(mtabAdapter);
        //选定控件与viewpager关联
        mTabFinanceYS.setViewPager(mPagerFinanceYS);
        mtabAdapter.notifyDataSetChanged();
        // Returns to the remembered tab, or to the first tab on the first build.
        mPagerFinanceYS.setCurrentItem(page);
    }

    private class TabAdapter extends FragmentPagerAdapter {
        private ArrayList<FinanceTZYSYFFragment> fragmentList = new ArrayList<>();

        public TabAdapter(FragmentManager fm, ArrayList<FinanceTZYSYFFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;

        }

        /**
         * Fixed at four to match the four fragments built in initView and the four titles below.
         * getItem indexes the list directly, so the list must hold at least four fragments.
         */
        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = "草稿";
                    break;
                case 1:
                    title = "待审核";
                    break;
                case 2:
                    title = "完成";
                    break;
                case 3:
                    title = "退回";
                    break;
            }
            return title;
        }
    }
}
