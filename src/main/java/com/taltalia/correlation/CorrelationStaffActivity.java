/*
 * Staff management screen for a business owner with two tabs, current and departed employees, each
 * a fragment built for the business member id from the intent. The title's right button opens
 * AddRegStaffActivity for a result. When that screen or the settings code returns RESULT_OK,
 * onActivityResult refreshes the working fragment, and after an add it also switches to the first
 * tab. The pager adapter keeps its fragments in activity fields and creates each one only once.
 * After a restore, the working fragment is found again by the pager's fragment tag.
 */
package com.taltalia.correlation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.Window;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.CustomViewPager;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.pagerslidtab.PagerSlidingTabStrip;

/**
 * 企业主关联员工模块
 */

public class CorrelationStaffActivity extends BaseActivity implements View.OnClickListener {
    private TitleView viewTitle;

    private CustomViewPager pager;
    private PagerSlidingTabStrip tabs;
    private MyPagerAdapter pagerAdapter;

    private CorrelationStaffWorkingFragment workingFragment;
    private CorrelationStaffQuitFragment quitFragment;
    /**
     * Request codes checked in onActivityResult to tell which screen returned.
     */
    private final int GOTO_CODE_ADD = 1001;
    private final int GOTO_CODE_SETTING = 1003;
    /**
     * Starts as an empty string and is then overwritten by the intent extra, which may be null.
     */
    private String businessMemberId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correlation_staff);

        bindViews();
    }

    private void bindViews() {
        viewTitle = (TitleView) findViewById(R.id.titleView);
        viewTitle.setTitle("员工管理");
        viewTitle.setLeftBtnImg(R.mipmap.icon_back);
        viewTitle.setBack();
        //获取企业主ID
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        // Passes the business member id on, so the add screen submits under the same owner.
        viewTitle.setRightBtn(R.mipmap.icon_add_staff, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CorrelationStaffActivity.this, AddRegStaffActivity.class);
                intent.putExtra("businessMemberId", businessMemberId);
                startActivityForResult(intent, GOTO_CODE_ADD);
            }
        });
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (CustomViewPager) findViewById(R.id.pager);

        loadViewPage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadViewPage() {
        // Half the display width, so each of the two tabs takes an equal share; a 1080 px wide
        // display gives 540.
        int viewWidth = getWindowManager().getDefaultDisplay().getWidth()/2;
        tabs.setViewWidth(viewWidth);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabs.setViewPager(pager);
        pagerAdapter.notifyDataSetChanged();
    }

    public CorrelationStaffWorkingFragment getWorkingFragment() {
        return workingFragment;
    }

    public CorrelationStaffQuitFragment getQuitFragment() {
        return quitFragment;
    }

    /**
     * After the activity is recreated, the FragmentManager restores page fragments by tag without
     * calling getItem, so the field stays null and position 0 has to be looked up this way.
     */
    private CorrelationStaffWorkingFragment findRestoredWorkingFragment() {
        // FragmentPagerAdapter tags its fragments as "android:switcher:<pagerId>:<position>".
        return (CorrelationStaffWorkingFragment) getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":0");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * The order sets the positions, 0 for current staff and 1 for departed staff, and the
         * array length sets the tab count.
         */
        private final String[] TITLES = {"在职员工", "离职员工"};

        public MyPagerAdapter(FragmentManager fm) {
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
            // Positions other than 0 and 1 would return null, but getCount limits positions to
            // these two.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // FragmentPagerAdapter calls getItem only when no fragment with the page's tag
                    // exists; the field keeps the created instance for getWorkingFragment and
                    // onActivityResult.
                    if (workingFragment == null) {
                        workingFragment = CorrelationStaffWorkingFragment.newInstance(businessMemberId);
                    }
                    fragment = workingFragment;
                    break;
                case 1:
                    if (quitFragment == null) {
                        quitFragment = CorrelationStaffQuitFragment.newInstance(businessMemberId);
                    }
                    fragment = quitFragment;
                    break;
            }
            return fragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recovers the restored fragment before it is used below.
        if (workingFragment == null) {
            workingFragment = findRestoredWorkingFragment();
        }
        //添加员工后会设置为未关联只能查看未如过关联信息直接刷新
        if (requestCode == GOTO_CODE_ADD&&resultCode == RESULT_OK) {
            workingFragment.refreshData();
            // Moves to the first tab so that the refreshed current-staff list is visible.
            pager.setCurrentItem(0);
        }else if (requestCode == GOTO_CODE_SETTING&&resultCode == RESULT_OK) {
            workingFragment.refreshData();
        }
    }
}
