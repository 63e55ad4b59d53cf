/*
 * Hosts two swipeable tabs, pending and approved approvals, each a ManagerAproveFragment for the
 * businessmemberId from the intent. A PagerSlidingTabStrip sized to half the screen width is bound
 * to the pager. On each page change the pager's height is set to the summed heights of the current
 * fragment's children.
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

/**
 * 待审批跟已审批
 */
public class ManagerNeedApproveActivity extends BaseActivity {
    private CustomViewPager mPager;
    private PagerSlidingTabStrip mTabs;
    private PagerAdapter pagerAdapter;
    private TitleView titleview;
    //管理者id
    private String businessmemberId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);

        mTabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        mPager = (CustomViewPager) findViewById(R.id.pager);
        titleview = (TitleView) findViewById(R.id.titleview);
        titleview.setTitle("我的审批");
        titleview.setLeftBtnImg(R.mipmap.icon_back);
        titleview.setBack();

        loadViewPage();

        // PagerAdapter.getItem reads this field when it builds each fragment, not when the adapter
        // is created.
        businessmemberId = getIntent().getStringExtra("businessmemberId");
    }

    private void loadViewPage() {
        int page = 0;
        // Children exist only when the pager was already populated. In that case the current page
        // is kept, and the old views and every fragment in the manager are removed so the new
        // adapter builds fresh ones. On the first call from onCreate, page stays 0.
        if (mPager.getChildCount() > 0) {
            page = mPager.getCurrentItem();
            mPager.removeAllViews();
            for (Fragment old : getSupportFragmentManager().getFragments())
                getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
        }

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);

        pagerAdapter.notifyDataSetChanged();
        mPager.setCurrentItem(page);
        // A new listener is added on each call of loadViewPage, so every page selection triggers
        // measureViewPager.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                measureViewPager();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 每个标签占屏幕宽度的一半
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // Each tab gets half the display width, for example 1080 px gives 540 px per tab.
        width = width / 2;
        mTabs.setViewWidth(width);
        mTabs.setViewPager(mPager);
    }

    /**
     * measure viewpager at current page
     */
    private void measureViewPager() {
        // fix the height of viewpager when the fragment viewtree changed.
        ViewGroup fragmentViewGroup = (ViewGroup) getSupportFragmentManager().getFragments().get(mPager.getCurrentItem()).getView();
        // Takes the fragment from the manager's list at the current page index, which relies on
        // that list being in page order. Its child heights are summed, for example 200 + 600 gives
        // a pager height of 800 px. A null view leaves the height unchanged.
        if (fragmentViewGroup != null) {
            int currentHeight = 0;
            for (int i = 0; i < fragmentViewGroup.getChildCount(); i++) {
                currentHeight += fragmentViewGroup.getChildAt(i).getHeight();
            }
            ViewGroup.LayoutParams layoutParams = mPager.getLayoutParams();
            layoutParams.height = currentHeight;
            mPager.setLayoutParams(layoutParams);
        }
    }

    public class PagerAdapter extends FragmentPagerAdapter {
        /**
         * The titles fix both the page count and each tab's label, so adding a page means adding a
         * title here.
         */
        private final String[] TITLES = {
                "待审批",
                "已审批"};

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
            Fragment fragment;
            // Position 0 creates the type-0 (pending) list, and any other position creates the
            // type-1 (approved) list, both for the same businessmemberId.
            if (position == 0) {
                fragment = ManagerAproveFragment.getInstance(0, businessmemberId);
            } else {
                fragment = ManagerAproveFragment.getInstance(1, businessmemberId);
            }
            return fragment;
        }
    }
}
