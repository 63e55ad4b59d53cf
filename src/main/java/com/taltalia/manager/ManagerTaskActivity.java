/*
 * Shows the manager's task list as four swipeable tabs, and marks tabs that need attention.
 * initView must run before initData because the fragments' arguments read businessmemberId.
 * initData builds four ManagerTaskFragment pages that differ only by a "type" argument, and
 * loadViewPage binds them through TabAdapter. A local broadcast "com.task.add.finish", sent for
 * example by ManagerTaskCLActivity after a task is completed, moves the pager to the page in its
 * "showPagecount" extra. Each onResume re-requests remind flags that show or hide three marker
 * TextViews. The receiver registered in initView is unregistered in onDestroy.
 */
package com.taltalia.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.widget.CustomViewPager;
import com.taltalia.common.widget.PagerSlidingTabStrip;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.model.TaskRemindResult;

import java.util.ArrayList;

/**
 * 功能：任务管理列表界面
 **/
public class ManagerTaskActivity extends BaseActivity {

    /**
     * Read from the launching intent and passed on to the add screen, to every fragment's
     * arguments and to the remind request. It is null when the extra is absent.
     */
    private String businessmemberId;

    private TitleView mTitleview;
    private PagerSlidingTabStrip mTabManagerTask;
    private CustomViewPager mPagerManagerTask;
    private TextView mLinwwc;
    private TextView mLinCJ;
    private TextView mLinCS;

    private TabAdapter mtabAdapter;
    private ArrayList<ManagerTaskFragment> fragmentsList;
    /**
     * Page index to restore after the pager is rebuilt. It stays 0 on the first load, so the first
     * tab opens.
     */
    private int page = 0;

    /**
     * Action id handed to ManagerImp.taskRemind for the remind-count request.
     */
    private final int REQUEST_TASK_REMIND = 1007;

    /**
     * Created and used in initView; onDestroy needs the same instance to unregister the receiver.
     */
    private LocalBroadcastManager lbm;
    private BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_task);
        initView();
        initData();
    }

    /**
     * 初始化
     */
    private void initView() {
        // Must be read before the title button listener and initData use it.
        businessmemberId = getIntent().getStringExtra("businessmemberId");
        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTabManagerTask = (PagerSlidingTabStrip) findViewById(R.id.tabManagerTask);
        mPagerManagerTask = (CustomViewPager) findViewById(R.id.pagerManagerTask);
        mLinwwc = (TextView) findViewById(R.id.linwwc);
        mLinCJ = (TextView) findViewById(R.id.linCJ);
        mLinCS = (TextView) findViewById(R.id.linCS);

        mTitleview.setTitle("任务列表");
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTitleview.setBack();
        mTitleview.setRightBtn(R.mipmap.manager_task_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ManagerTaskActivity.this, ManagerTaskAddActivity.class);
                intent.putExtra("businessmemberId",businessmemberId);
                intent.putExtra("userRealName", QqyConstantPool.getUserRealName(ManagerTaskActivity.this));
                startActivityForResult(intent, 1005);
            }
        });

        //注册广播
        lbm = LocalBroadcastManager.getInstance(this);
        // Jumps to the page index in "showPagecount", falling back to 0 (the first tab).
        // ManagerTaskCLActivity sends 0 after a successful completion.
        receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("com.task.add.finish")) {
                        int showPageCount = intent.getIntExtra("showPagecount", 0);
                        mPagerManagerTask.setCurrentItem(showPageCount);
                    }
                }
            };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.task.add.finish");
        lbm.registerReceiver(receiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume refreshes the markers after returning from the add or complete
        // screens, not only on first launch.
        requestCount();
    }

    private void requestCount() {
        addReqeust(ManagerImp.taskRemind(REQUEST_TASK_REMIND, businessmemberId, QqyConstantPool.getID(this),new ResponseLinstener() {
            @Override
            public void onSuccess(int actionId, Object object) {
                // A null result leaves all three markers in their previous visibility.
                TaskRemindResult result = (TaskRemindResult) object;
                if (result != null) {
                    // Flag-to-view mapping: cc drives mLinCS, my drives mLinCJ, notFinish drives
                    // mLinwwc. A false flag removes the view from layout with GONE.
                    if (result.isCc()) {
                        mLinCS.setVisibility(View.VISIBLE);
                    } else {
                        mLinCS.setVisibility(View.GONE);
                    }
                    if (result.isMy()) {
                        mLinCJ.setVisibility(View.VISIBLE);
                    } else {
                        mLinCJ.setVisibility(View.GONE);
                    }
                    if (result.isNotFinish()) {
                        mLinwwc.setVisibility(View.VISIBLE);
                    } else {
                        mLinwwc.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorResponse(int actionId, VolleyError error) {

            }

            @Override
            public void onError(int actionId, Object object) {

            }


        }));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        fragmentsList = new ArrayList<ManagerTaskFragment>();
        // Position i gets type i + 1, so position 0 is type 1 and position 3 is type 4. The order
        // must match the titles in TabAdapter.getPageTitle.
        for (int i = 0; i < 4; i++) {
            ManagerTaskFragment mtf = ManagerTaskFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("businessmemberId", businessmemberId);
            bundle.putString("userRealName", QqyConstantPool.getUserRealName(this));
            switch (i) {
                case 0: bundle.putInt("type", 1);
                    break;
                case 1: bundle.putInt("type",2);
                    break;
                case 2: bundle.putInt("type",3);
                    break;
                case 3: bundle.putInt("type",4);
                    break;
            }
            mtf.setArguments(bundle);
            fragmentsList.add(mtf);
        }
        loadViewPage();
    }

    private void loadViewPage() {
        // Each tab gets a quarter of the display width; for example, a 1080-pixel-wide display
        // gives 270 per tab.
        int width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        mTabManagerTask.setViewWidth(width);
        // This rebuild branch runs only when the pager already holds pages. It saves the current
        // page, then clears the views and every fragment in the support manager so the new adapter
        // cannot reattach the old ones.
        if (mPagerManagerTask.getChildCount() > 0) {
            page = mPagerManagerTask.getCurrentItem();
            mPagerManagerTask.removeAllViews();
            // commitNowAllowingStateLoss removes each fragment synchronously and does not throw if
            // the activity state has already been saved.
            for (Fragment old : getSupportFragmentManager().getFragments())
                getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        mtabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentsList);
        mPagerManagerTask.setAdapter(mtabAdapter);
        mTabManagerTask.setViewPager(mPagerManagerTask);
        mtabAdapter.notifyDataSetChanged();
        // Restores the saved page, or 0 on the first load.
        mPagerManagerTask.setCurrentItem(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView, so no broadcast reaches a destroyed activity.
        lbm.unregisterReceiver(receiver);
    }

    /**
     * FragmentPagerAdapter over the prebuilt list. getItem hands back the fragment at that
     * position instead of creating a new one.
     */
    private class TabAdapter extends FragmentPagerAdapter {

        /**
         * The initial list is replaced by the constructor argument, which is the activity's own
         * fragmentsList, shared by reference.
         */
        private ArrayList<ManagerTaskFragment> fragmentList = new ArrayList<ManagerTaskFragment>();

        public TabAdapter(FragmentManager fm, ArrayList<ManagerTaskFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            // Titles follow the order of the type values set in initData; any position outside 0
            // to 3 gets an empty title.
            switch (position) {
                case 0:
                    title = "未完成的";
                    break;
                case 1:
                    title = "已完成的";
                    break;
                case 2:
                    title = "我创建的";
                    break;
                case 3:
                    title = "抄送给我";
                    break;
            }
            return title;
        }

        @Override
        public int getCount() {
            // Fixed at four whatever the list size, so the list must hold at least four fragments
            // or getItem throws IndexOutOfBoundsException.
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }
}
