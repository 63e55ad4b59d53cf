/*
 * Shows a two-tab notice screen. A ViewPager's adapter creates one ManagerNotifyFragment per tab:
 * type 0 for the notice list and type 1 for the favourites list. Each fragment gets the customer
 * id read from the launching intent. onCreate binds the title, tab strip and pager views, then
 * initView sets up the adapter, page listener and tab strip, and initData reads the id. Each time
 * a page is selected, the pager's height is reset to the summed heights of that fragment view's
 * direct children.
 */
package com.taltalia.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.CustomViewPager;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.pagerslidtab.PagerSlidingTabStrip;

public class ManagerNotifyActivity extends BaseActivity {

    private PagerAdapter mpagerAdapter;                   //viewpage的适配器
    private PagerSlidingTabStrip mTabs;                   //指示条控件
    private TitleView mTitleview;                         //标题view
    private CustomViewPager mPager;                       //viewpage控件
    /**
     * Read in initData, after initView has run; it is used only in getItem, which passes it to
     * each tab's fragment.
     */
    private String businessmemberId;                      //客户id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        mPager = (CustomViewPager) findViewById(R.id.pager);
        initView();
        initData();
    }

    private void initData() {
        businessmemberId = getIntent().getStringExtra("businessmemberId");
    }

    /**
     * 初始化view
     */
    private void initView() {
        mTitleview.setTitle("通知公告");
        mTitleview.setBack();
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        // Page to restore; it stays 0 on first creation, when the pager has no children yet.
        int item = 0;
        // If the pager already shows pages, keep the current page and remove every fragment the
        // support manager holds, so the new adapter does not pick up the old instances.
        if (mPager.getChildCount() > 0) {
            item = mPager.getCurrentItem();
            mPager.removeAllViews();
            for (Fragment old : getSupportFragmentManager().getFragments())
                getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        mpagerAdapter = new PagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mpagerAdapter);
        mpagerAdapter.notifyDataSetChanged();
        mPager.setCurrentItem(item);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Resizes the pager to the newly selected page's content after each selection.
                measureViewPager();
            }
        });
        //指示条控件
        int width = getResources().getDisplayMetrics().widthPixels;
        // Each tab gets half the screen width, one half per title; a 1080 px wide screen gives 540
        // px per tab.
        width = width / 2;
        mTabs.setViewWidth(width);
        mTabs.setViewPager(mPager);
    }

    /**
     * 测量Viewpage的高度
     */
    private void measureViewPager() {
        // Looks up the fragment at the current item's index in the manager's fragment list and
        // takes its root view; returns early if that view has not been created yet.
        ViewGroup currentView = (ViewGroup) getSupportFragmentManager().getFragments().get(mPager.getCurrentItem()).getView();
        if (null == currentView)
            return;
        // Sums only the direct children's heights; children of 200 and 900 px make the pager 1100
        // px tall.
        int totalHeight = 0;
        for (int i = 0; i < currentView.getChildCount(); i++) {
            totalHeight += currentView.getChildAt(i).getHeight();
        }

        ViewGroup.LayoutParams params = mPager.getLayoutParams();
        params.height = totalHeight;
        mPager.setLayoutParams(params);

    }

    /**
     * 标签列表
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        /**
         * The array length sets the tab count and position indexes the titles, so 0 and 1 are the
         * only valid positions.
         */
        private final String[] TITLES = {"公告列表", "我的收藏",};

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            Fragment fragment;
            // Position 0 maps to fragment type 0 and any other position to type 1.
            if (position == 0) {
                fragment = ManagerNotifyFragment.getInstance(0,businessmemberId);
            } else {
                fragment = ManagerNotifyFragment.getInstance(1,businessmemberId);
            }
            return fragment;
        }
    }
}
