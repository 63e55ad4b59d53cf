/*
 * Shows a member's customers in status tabs, one CsutomerListFragment per tab in a ViewPager, with
 * each fragment built from the intent extras and the current filter map. initData must run before
 * bindViews, because the tab count, the tab width and whether the floating analysis menu appears
 * all depend on memberType and personType. The title bar's right text works as a toggle: it either
 * opens a filter screen chosen by typeCode or clears the active filter. Each filter change,
 * refresh or returning result goes through loadViewPage. That method throws away the old fragments
 * and adapter and builds new ones around the current filter map. The menu's three buttons start
 * statistics screens whose extras depend on the same member and person types.
 */
package com.taltalia.registform;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.SerializableMap;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.floatingactionbutton.FloatingActionButton;
import com.taltalia.common.widget.floatingactionbutton.FloatingActionsMenu;
import com.taltalia.common.widget.pagerslidtab.PagerSlidingTabStrip;
import com.taltalia.registform.fragment.CsutomerListFragment;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;

import java.util.Map;

/**
 * Serves as the click listener for the three floating menu buttons, which are told apart by view
 * id in onClick.
 */
public class CustomerBusinessListActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private PagerSlidingTabStrip tabs;
    private String typeCode;
    private String memberId;
    private String businessMemberId;
    private String businessMemberName;
    private String customerRulesId;
    private ViewPager pager;
    private MyPagerAdapter adapter;
    private FloatingActionButton xxfxButton;
    private FloatingActionButton fxtButton;
    private FloatingActionButton zbfxButton;
    private FloatingActionsMenu floatingActionsMenu;
    /**
     * Request code for the filter screen; onActivityResult only takes a filter result when both
     * this code and RESULT_OK match.
     */
    private int REQUEST_CUSTOMER_FILTER = 1002;
    /**
     * Holds the active filter criteria, which are passed both to every tab fragment and back to
     * the filter screen. The name map beside it travels with it to the filter screen. Both are
     * replaced by the objects the filter screen returns, and both are cleared in place when the
     * user resets.
     */
    private SerializableMap serializableMapFilter = new SerializableMap();
    private SerializableMap serializableMapFilterName = new SerializableMap();
    private String marketType;
    private String memberType;   //厂家 member_business      个人 member_person，区别个人厂家
    private String personType; //如果是个人 里面区分个人和经纪人
    /**
     * 经纪人集团标识
     **/
    private String groupId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_list_v220);
        initData();
        bindViews();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Because getItemPosition is not overridden, this notify keeps the fragments already in
        // place instead of recreating them.
        adapter.notifyDataSetChanged();
    }
    /**
     * personType stays null when its extra is absent, while groupId falls back to an empty string,
     * so later checks on personType guard with TextUtils.isEmpty.
     */
    private void initData() {
        typeCode = getIntent().getStringExtra("typeCode");
        memberId = getIntent().getStringExtra("memberId");
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        businessMemberName = getIntent().getStringExtra("businessMemberName");
        customerRulesId = getIntent().getStringExtra("customerRulesId");
        marketType = getIntent().getStringExtra("marketType");
        memberType = getIntent().getStringExtra("memberType");
        if (getIntent().hasExtra("personType")) {
            personType = getIntent().getStringExtra("personType");
        }
        if (getIntent().hasExtra("groupId")) {
            groupId = getIntent().getStringExtra("groupId");
        } else {
            groupId = "";
        }
    }
    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle(getIntent().getStringExtra("titleName") + getResources().getString(R.string.customer_reg_home_title));
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();

        titleView.setRightTxt("筛选");
        titleView.setRightTxtClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right text doubles as filter state: onActivityResult sets "全部" only when a
                // non-empty filter came back. Tapping it then empties both maps and reloads the
                // pager with no criteria; any other text opens the filter screen.
                if (titleView.getRightTxt().getText().toString().equals("全部")) {

                    serializableMapFilter.getMap().clear();
                    serializableMapFilterName.getMap().clear();
                    loadViewPage(serializableMapFilter.getMap());
                    titleView.setRightTxt("筛选");
                } else {
                    openFilter();
                }
            }
        });


        floatingActionsMenu = (FloatingActionsMenu) findViewById(R.id.floatingActionsMenu);
        xxfxButton = (FloatingActionButton) findViewById(R.id.xxfxButton);
        fxtButton = (FloatingActionButton) findViewById(R.id.fxtButton);
        zbfxButton = (FloatingActionButton) findViewById(R.id.zbfxButton);
        xxfxButton.setOnClickListener(this);
        fxtButton.setOnClickListener(this);
        zbfxButton.setOnClickListener(this);

        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        // The tab width is the screen width divided by the tab count, which matches TITLES in
        // MyPagerAdapter. A business or group member gets 4 tabs and anyone else gets 5, so a
        // 1080-pixel screen gives tabs of 270 or 216 pixels.
        int width = getWindowManager().getDefaultDisplay().getWidth() / 5;
        if (memberType.equals(StringConstants.member_business.name()) || (!TextUtils.isEmpty(personType) && personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode()))) {
            width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        }
        tabs.setViewWidth(width);
        // On the first load the pager has no child views, so loadViewPage starts at page 0 and the
        // fragments get a null filter map.
        loadViewPage(null);
        // The analysis menu is hidden only for a member_person whose personType is the default
        // one or is absent. Business members and other person types get it.
        if (!memberType.equals(StringConstants.member_person.name()) || (!TextUtils.isEmpty(personType) && !personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode()))) {
            //设置悬浮按钮
            floatingActionsMenu.setVisibility(View.VISIBLE);
            tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Re-attaches the menu to the list of the page now showing. Without this it
                    // would stay bound to the list of the previous tab.
                    floatingActionsMenu.attachToListView(adapter.getCurrentFragment().getListView());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The one-second delay gives the first page's fragment time to be created and to build
            // its list view before the menu is attached to it.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    floatingActionsMenu.attachToListView(adapter.getCurrentFragment().getListView());
                }
            }.sendEmptyMessageDelayed(0, 1000);

        } else {
            //隐藏按钮
            floatingActionsMenu.setVisibility(View.GONE);
            // Without the menu this member has the 5-tab layout, so item 1 opens on "意向" instead
            // of the draft tab at index 0.
            pager.setCurrentItem(1);
        }
    }
    @Override
    public void onClick(View v) {
        // Collapses the menu whenever any of its buttons is pressed, before the chosen screen
        // starts.
        floatingActionsMenu.toggle();
        switch (v.getId()) {
            case R.id.xxfxButton://意向分析
                Intent intent = new Intent();
                //根据品牌类型，跳转方式发生变化
                if (typeCode.equals(VehicleType.ESC.getCode())) {
                    intent.setClass(CustomerBusinessListActivity.this, StatisticsXXFXESCActivity.class);
                } else {
                    intent.setClass(CustomerBusinessListActivity.this, StatisticsXXFXActivity.class);
                }
                intent.putExtra("factoryName", getIntent().getStringExtra("titleName"));
                intent.putExtra("vehType", typeCode);
                // If personType contains the group code, the memberId comes from QqyConstantPool
                // instead of the memberId passed to this activity. The same rule is repeated for
                // the other two buttons.
                if (!TextUtils.isEmpty(personType) && personType.contains(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode())) {
                    intent.putExtra("memberId", QqyConstantPool.getID(CustomerBusinessListActivity.this));
                } else {
                    intent.putExtra("memberId", memberId);
                }
                //经纪人展示面板不同
                if (memberType.equals(StringConstants.member_business.name())) {
                    intent.putExtra("type", "business");
                } else {
                    if (personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode())) {
                        intent.putExtra("type", "group");
                        intent.putExtra("groupId", groupId);
                    }
                }
                startActivity(intent);
                break;
            case R.id.fxtButton://分析图
                // The analysis chart and defeat-analysis buttons open the same screen and differ
                // only in graType, "statistics" here against "fail" below.
                Intent intent1 = new Intent(CustomerBusinessListActivity.this, StatisticsGraphicsActivity.class);
                intent1.putExtra("factoryName", getIntent().getStringExtra("titleName"));
                if (!TextUtils.isEmpty(personType) && personType.contains(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode())) {
                    intent1.putExtra("memberId", QqyConstantPool.getID(CustomerBusinessListActivity.this));
                } else {
                    intent1.putExtra("memberId", memberId);
                }
                intent1.putExtra("vehType", typeCode);
                intent1.putExtra("graType", "statistics");
                //经纪人展示面板不同
                if (memberType.equals(StringConstants.member_business.name())) {
                    intent1.putExtra("role", "business");
                } else {
                    if (personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode())) {
                        intent1.putExtra("role", "group");
                        intent1.putExtra("groupId", groupId);
                    }
                }
                startActivity(intent1);
                break;
            case R.id.zbfxButton://战败分析
                Intent intent2 = new Intent(CustomerBusinessListActivity.this, StatisticsGraphicsActivity.class);
                intent2.putExtra("factoryName", getIntent().getStringExtra("titleName"));
                if (!TextUtils.isEmpty(personType) && personType.contains(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode())) {
                    intent2.putExtra("memberId", QqyConstantPool.getID(CustomerBusinessListActivity.this));
                } else {
                    intent2.putExtra("memberId", memberId);
                }
                intent2.putExtra("vehType", typeCode);
                intent2.putExtra("graType", "fail");
                //经纪人展示面板不同
                if (memberType.equals(StringConstants.member_business.name())) {
                    intent2.putExtra("role", "business");
                } else {
                    if (personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode())) {
                        intent2.putExtra("role", "group");
                        intent2.putExtra("groupId", groupId);
                    }
                }
                startActivity(intent2);
                break;
        }
    }
    /**
     * Rebuilds the pager around a new adapter for filterMap while keeping the tab the user was on.
     * A child count of zero marks the first load, when there is no old page or fragment to clear.
     */
    private void loadViewPage(Map<String, Object> filterMap) {
        int page = 0;
        if (pager.getChildCount() > 0) {
            page = pager.getCurrentItem();
            pager.removeAllViews();
            // FragmentPagerAdapter reuses a fragment it finds already in the manager and skips
            // getItem for it. If the old fragments stayed, the new filterMap would never reach
            // them. They are committed now so they are gone before the new adapter looks. Every
            // fragment held by the manager is removed here, not only the pager's.
            for (Fragment old : getSupportFragmentManager().getFragments())
                getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        adapter = new MyPagerAdapter(getSupportFragmentManager(), filterMap);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        adapter.notifyDataSetChanged();
        // For example, applying a filter while on tab 2 rebuilds the tabs and shows tab 2 again.
        pager.setCurrentItem(page);
    }
    @Override
    public void onDestroy() {
        pager.removeAllViews();
        super.onDestroy();
    }
    /**
     * Inner class reads the activity's fields directly: memberType and personType when it is
     * built, and the other ids each time getItem runs.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private String[] TITLES = null;
        private Map<String, Object> filterMap;
        private CsutomerListFragment currentFragment;
        public MyPagerAdapter(FragmentManager fm, Map<String, Object> filterMap) {
            super(fm);
            // This condition matches the one used for the tab width in bindViews. Business and
            // group members get no draft tab, so index 0 is "意向" for them and "草稿" for everyone
            // else.
            if (memberType.equals(StringConstants.member_business.name()) || (!TextUtils.isEmpty(personType) && personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode()))) {
                TITLES = new String[]{"意向", "战胜", "战败", "放弃"};
            } else {
                TITLES = new String[]{"草稿", "意向", "战胜", "战败", "放弃"};
            }
            this.filterMap = filterMap;
        }
        public CsutomerListFragment getCurrentFragment() {
            return currentFragment;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
        @Override
        public int getCount() {
            return TITLES.length;
        }
        //当前Fragment
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the fragment now showing so the floating menu can attach to its list view.
            currentFragment = (CsutomerListFragment) object;
            super.setPrimaryItem(container, position, object);
        }
        @Override
        public Fragment getItem(int position) {
            // Each tab gets its own bundle. The shared filterMap, which is null on the first load,
            // is wrapped in a new SerializableMap for every tab. Only position 0 asks for a
            // progress indicator, and the position tells the fragment which status it lists.
            Bundle bundle = new Bundle();
            bundle.putString("typeCode", typeCode);
            bundle.putInt("position", position);
            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(filterMap);
            bundle.putSerializable("filterMap", serializableMap);
            bundle.putString("businessMemberId", businessMemberId);
            bundle.putBoolean("showProgress", position == 0 ? true : false);
            bundle.putString("businessMemberName", businessMemberName);
            bundle.putString("memberId", memberId);
            bundle.putString("memberType", memberType);
            if (!TextUtils.isEmpty(personType)) {
                bundle.putString("personType", personType);
            }
            bundle.putString("customerRulesId", customerRulesId);
            bundle.putString("marketType", marketType);
            Fragment fragment = CsutomerListFragment.newInstance(bundle);
            // Setting position 0 here means getCurrentFragment has a value for the first page even
            // before setPrimaryItem has run.
            if (position == 0) {
                currentFragment = (CsutomerListFragment) fragment;
            }
            return fragment;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CUSTOMER_FILTER && resultCode == RESULT_OK) {
            // The returned objects replace both maps outright, so the next visit to the filter
            // screen receives this selection.
            serializableMapFilter = (SerializableMap) data.getSerializableExtra("filterMap");
            serializableMapFilterName = (SerializableMap) data.getSerializableExtra("filterMapName");
            loadViewPage(serializableMapFilter.getMap());
            if (serializableMapFilter.getMap().isEmpty()) {

                titleView.setRightTxt("筛选");
            } else {
                titleView.setRightTxt("全部");
            }

        } else if (requestCode == 1008 && resultCode == RESULT_OK) {
            loadViewPage(serializableMapFilter.getMap());
        }
    }
    //刷新操作
    public void onRefresh() {
        loadViewPage(serializableMapFilter.getMap());
    }
    private void openFilter() {
        Class claszz = null;
        // Chooses the filter screen from typeCode. A typeCode that matches none of these leaves
        // claszz null, and then no screen opens.
        if (typeCode.equals(VehicleType.ESC.getCode())) {
            claszz = CustomerFilterESCActivity.class;
        } else if (typeCode.equals(VehicleType.XC_SYC.getCode())) {
            claszz = CustomerFilterXCSYCActivity.class;
        } else if (typeCode.equals(VehicleType.XC_CYC.getCode())) {
            claszz = CustomerFilterZHPPCYCActivity.class;
        } else if (typeCode.equals(VehicleType.XC_CYC_SET_BRAND.getCode())) {
            claszz = CustomerFilterXCCYCActivity.class;
        } else if (typeCode.equals(VehicleType.XC_DFSYC.getCode())) {
            claszz = CustomerFilterXCDFSYCActivity.class;
        } else if (typeCode.equals(VehicleType.XC_JBSYC.getCode())) {
            claszz = CustomerFilterXCJBSYCActivity.class;
        } else if (typeCode.equals(VehicleType.XC_XJBSYC.getCode())) {
            claszz = CustomerFilterXCXJBSYCActivity.class;
        } else if (typeCode.equals(VehicleType.XC_ALSYC.getCode())) {
            claszz = CustomerFilterXCALSYCActivity.class;
        } else if (typeCode.equals(VehicleType.XC_SCXDSYC.getCode())) {
            claszz = CustomerFilterXCSCXDSYCActivity.class;
        } else if (typeCode.equals(VehicleType.XC_ZTCYC.getCode())) {
            claszz = CustomerFilterXCZTCYCActivity.class;
        }
        if (claszz != null) {
            Intent intent = new Intent(this, claszz);
            // The current selection and its display names go with the request so the filter screen
            // opens already filled in.
            intent.putExtra("filterMap", serializableMapFilter);
            intent.putExtra("filterMapName", serializableMapFilterName);
            intent.putExtra("memberId", memberId);
            intent.putExtra("businessMemberId", businessMemberId);
            startActivityForResult(intent, REQUEST_CUSTOMER_FILTER);

        }
    }
}
