/*
 * Shows a customer list split into status tabs, with an optional second tab set for group
 * customers that a radio group switches between. onCreate reads the intent extras, binds the views
 * and then requests a config; the pager adapters are built only when that config arrives in
 * onSuccess, because every fragment gets the config DTO in its arguments. The person side and the
 * group side each keep their own filter-value map and filter-name map. The filter label either
 * opens the filter screen or, when it reads "全部", clears that side's filters and reloads.
 * Rebuilding a pager removes every fragment held by the shared FragmentManager, creates a fresh
 * adapter and restores the page index.
 */
package com.taltalia.registform.config;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.SerializableMap;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.pagerslidtab.PagerSlidingTabStrip;
import com.taltalia.registform.CustomerListFilterActivity;
import com.taltalia.registform.config.fragment.ConfigCsutomerListFragment;
import com.taltalia.registform.config.model.XccycConfigResult;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.mobile.CustomerMobileIndexDataDto;

import java.util.Map;

/**
 * 集客列表
 */
public class ConfigCustomerListActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * Read from the intent, defaulting to false. When false the radio group stays hidden, only the
     * person pager is built in onSuccess, and currIsPerson always returns true.
     */
    private boolean hasGroup;

    private PagerSlidingTabStrip tabsPerson;
    private ViewPager pagerPerson;
    private RelativeLayout layoutPerson;
    private TextView tvFilterPerson;
    /**
     * Filter values for the person side, sent to the filter screen and replaced by its result. An
     * empty map means no filter, and the label then reads "筛选".
     */
    private SerializableMap filterMapPerson = new SerializableMap();
    /**
     * Display names that match the person filter values. They only travel to and from the filter
     * screen and never reach the fragments.
     */
    private SerializableMap filterNameMapPerson = new SerializableMap();
    private MyPagerAdapter adapterPerson;

    private PagerSlidingTabStrip tabsGroup;
    private ViewPager pagerGroup;
    private RelativeLayout layoutGroup;
    private TextView tvFilterGroup;
    /**
     * Group-side counterparts of the person filter maps, used when the group radio button is
     * checked.
     */
    private SerializableMap filterMapGroup = new SerializableMap();
    private SerializableMap filterNameMapGroup = new SerializableMap();
    private MyPagerAdapter adapterGroup;

    private String businessMemberId;
    private String customerRulesId;
    private String cycTypeCode;
    private String marketType;
    private String businessMemberName;
    private String brandName;
    private String typeCode;
    private String memberId;

    private CustomerMobileIndexDataDto statusType;

    private XccycConfigDto xccycConfigDto;
    /**
     * Sent to group fragments as their memberId and passed to the filter screen on both sides.
     */
    private String memberIds;

    /**
     * Request code for the filter screen, checked in onActivityResult. The next field is the
     * actionId for the config request, which lets the callbacks tell it apart from other
     * responses.
     */
    private int REQUEST_CUSTOMER_FILTER = 1002;
    private int REQUEST_CUSTOMER_CONFIG = 1003;

    private String businessQy;

    /**
     * initData must run first: bindViews reads brandName and hasGroup, and getConfig needs
     * businessMemberId, typeCode and cycTypeCode.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        initData();
        bindViews();
        getConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both adapters stay null until the config response arrives, so each one is refreshed only
        // if it already exists.
        if (adapterPerson != null)
            adapterPerson.notifyDataSetChanged();
        if (adapterGroup != null)
            adapterGroup.notifyDataSetChanged();
    }

    private RadioGroup rgChoose;

    private TextView tvTitle;

    private void initData() {
        typeCode = getIntent().getStringExtra("typeCode");
        cycTypeCode = getIntent().getStringExtra("cycTypeCode");
        brandName = getIntent().getStringExtra("titleName");
        memberId = getIntent().getStringExtra("memberId");
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        hasGroup = getIntent().getBooleanExtra("hasGroup", false);
        memberIds = getIntent().getStringExtra("memberIds");
        businessMemberName = getIntent().getStringExtra("businessMemberName");
        customerRulesId = getIntent().getStringExtra("customerRulesId");
        businessQy = getIntent().getStringExtra("businessQy");
        marketType = getIntent().getStringExtra("marketType");
        statusType = (CustomerMobileIndexDataDto) getIntent().getSerializableExtra("statusType");
    }

    /**
     * The progress dialog shown here is closed in onSuccess, onErrorResponse or onError once a
     * response arrives with REQUEST_CUSTOMER_CONFIG.
     */
    private void getConfig() {
        DialogUtil.showProgress(ConfigCustomerListActivity.this, "获取配置");
        addReqeust(CustomerImp.findCustomcycConfig(
                businessMemberId, typeCode, cycTypeCode, REQUEST_CUSTOMER_CONFIG, this));
    }

    private ImageView ivBack;

    private void bindViews() {

        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(brandName + "集客列表");

        rgChoose = (RadioGroup) findViewById(R.id.rgChoose);
        if (hasGroup) {
            tvTitle.setVisibility(View.GONE);
            rgChoose.setVisibility(View.VISIBLE);
            rgChoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Each switch rebuilds the chosen pager with that side's stored filter. The
                    // rebuild removes every fragment in the manager, including the other pager's,
                    // so switching back rebuilds that one from its own filter map.
                    switch (checkedId) {
                        case R.id.rbPerson:
                            layoutPerson.setVisibility(View.VISIBLE);
                            layoutGroup.setVisibility(View.GONE);
                            tvFilterPerson.setVisibility(View.VISIBLE);
                            tvFilterGroup.setVisibility(View.GONE);

                            loadViewPagePerson(filterMapPerson.getMap());
                            break;
                        case R.id.rbGroup:
                            layoutPerson.setVisibility(View.GONE);
                            layoutGroup.setVisibility(View.VISIBLE);
                            tvFilterPerson.setVisibility(View.GONE);
                            tvFilterGroup.setVisibility(View.VISIBLE);

                            loadViewPageGroup(filterMapGroup.getMap());
                            break;
                    }

                }
            });

        } else {
            tvTitle.setVisibility(View.VISIBLE);
            rgChoose.setVisibility(View.GONE);
        }
        // The radio listener set above uses these views only when a check changes, and by then
        // they have been looked up here.
        tvFilterPerson = (TextView) findViewById(R.id.tvFilterPerson);
        tvFilterGroup = (TextView) findViewById(R.id.tvFilterGroup);
        tvFilterPerson.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A label of "全部" means a filter is active. Tapping it clears both maps, reloads
                // with the empty map and sets the label back to "筛选"; any other label opens the
                // filter screen.
                if (tvFilterPerson.getText().toString().equals("全部")) {
                    filterMapPerson.getMap().clear();
                    filterNameMapPerson.getMap().clear();
                    loadViewPagePerson(filterMapPerson.getMap());
                    tvFilterPerson.setText("筛选");
                } else
                    openFilter();
            }
        });
        tvFilterGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tvFilterGroup.getText().toString().equals("全部")) {
                    filterMapGroup.getMap().clear();
                    filterNameMapGroup.getMap().clear();
                    loadViewPageGroup(filterMapGroup.getMap());
                    tvFilterGroup.setText("筛选");
                } else
                    openFilter();
            }
        });

        layoutPerson = (RelativeLayout) findViewById(R.id.layoutPerson);
        pagerPerson = (ViewPager) findViewById(R.id.pagerPerson);
        tabsPerson = (PagerSlidingTabStrip) findViewById(R.id.tabsPerson);
        // Each tab gets one fifth of the display width, matching the five person titles; the group
        // strip below gets one quarter for its four titles.
        int width = getWindowManager().getDefaultDisplay().getWidth() / 5;
        tabsPerson.setViewWidth(width);

        layoutGroup = (RelativeLayout) findViewById(R.id.layoutGroup);
        pagerGroup = (ViewPager) findViewById(R.id.pagerGroup);
        tabsGroup = (PagerSlidingTabStrip) findViewById(R.id.tabsGroup);
        width = getWindowManager().getDefaultDisplay().getWidth() / 4;
        tabsGroup.setViewWidth(width);
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        // Stores the config, then builds the person pager with no filter and moves to page 1. The
        // group pager starts at page 0. Both land on "意向", which is index 1 in the person titles
        // and index 0 in the group titles.
        if (actionId == REQUEST_CUSTOMER_CONFIG) {
            DialogUtil.dismissProgress();
            xccycConfigDto = ((XccycConfigResult) object).getResult();
            loadViewPagePerson(null);
            pagerPerson.setCurrentItem(1);
            if (hasGroup) {
                loadViewPageGroup(null);
                pagerGroup.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        // Only the config request closes the dialog here; responses with other action ids are left
        // to the base class.
        if (actionId == REQUEST_CUSTOMER_CONFIG)
            DialogUtil.dismissProgress();
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        if (actionId == REQUEST_CUSTOMER_CONFIG)
            DialogUtil.dismissProgress();

    }

    /**
     * The activity implements the listener, but every view gets its own anonymous listener, so
     * this handler is empty.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * On the first load the pager has no child views, so page stays 0. Later loads keep the
     * current page, clear the views and commit the removal of every fragment at once.
     * FragmentPagerAdapter reattaches an existing fragment for a position instead of calling
     * getItem, so without this removal the new filter would never reach the pages.
     */
    private void loadViewPagePerson(Map<String, Object> filterMap) {
        int page = 0;
        if (pagerPerson.getChildCount() > 0) {
            page = pagerPerson.getCurrentItem();
            pagerPerson.removeAllViews();
            // getFragments covers the other pager's fragments too, so both sides are torn down.
            // commitNowAllowingStateLoss also goes ahead after the activity state has been saved.
            for (Fragment old : getSupportFragmentManager().getFragments())
                getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        adapterPerson = new MyPagerAdapter(getSupportFragmentManager(), filterMap, false);
        pagerPerson.setAdapter(adapterPerson);
        tabsPerson.setViewPager(pagerPerson);
        adapterPerson.notifyDataSetChanged();
        pagerPerson.setCurrentItem(page);
    }

    /**
     * Same rebuild as the person pager, for the group pager and its tab strip, keeping the current
     * page index.
     */
    private void loadViewPageGroup(Map<String, Object> filterMap) {
        int page = 0;
        if (pagerGroup.getChildCount() > 0) {
            page = pagerGroup.getCurrentItem();
            pagerGroup.removeAllViews();
            for (Fragment old : getSupportFragmentManager().getFragments())
                getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        adapterGroup = new MyPagerAdapter(getSupportFragmentManager(), filterMap, true);
        pagerGroup.setAdapter(adapterGroup);
        tabsGroup.setViewPager(pagerGroup);
        adapterGroup.notifyDataSetChanged();
        pagerGroup.setCurrentItem(page);

    }

    /**
     * Creates one ConfigCsutomerListFragment per status tab. isGroup picks four titles instead of
     * five and sets the personType and memberId that each fragment receives.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private String[] TITLES = null;
        /**
         * Set to the page-0 fragment in getItem, then replaced by each primary item the pager
         * reports through setPrimaryItem.
         */
        private ConfigCsutomerListFragment currentFragment;
        private boolean isGroup;
        /**
         * Null on the first build from onSuccess; getItem still wraps it in a SerializableMap.
         */
        private Map<String, Object> filterMap;

        public MyPagerAdapter(FragmentManager fm, Map<String, Object> filterMap, boolean isGroup) {
            super(fm);
            this.isGroup = isGroup;
            if (isGroup)
                TITLES = new String[]{"意向", "战胜", "战败", "放弃"};
            else
                TITLES = new String[]{"草稿", "意向", "战胜", "战败", "放弃"};

            this.filterMap = filterMap;
        }

        public ConfigCsutomerListFragment getCurrentFragment() {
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

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentFragment = (ConfigCsutomerListFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // Called only for positions that have no fragment in the manager. Every argument is
            // read from the activity's fields when the call happens.
            Bundle bundle = new Bundle();
            bundle.putString("typeCode", typeCode);
            bundle.putString("cycTypeCode", cycTypeCode);
            bundle.putInt("position", position);
            SerializableMap serializableMap = new SerializableMap();/* 定义一个Serializable的类 */
            serializableMap.setMap(filterMap);
            bundle.putSerializable("filterMap", serializableMap);
            bundle.putString("businessMemberId", businessMemberId);
            bundle.putString("customerRulesId", customerRulesId);
            // Only the first tab's fragment is told to show a progress dialog.
            bundle.putBoolean("showProgress", position == 0);
            bundle.putString("businessMemberName", businessMemberName);
            // memberType is member_person on both sides. personType is what marks a group list.
            bundle.putString("memberType", StringConstants.member_person.name());
            bundle.putString("marketType", marketType);
            bundle.putSerializable("statusType", statusType);
            // The group side uses the memberIds extra and the person side uses the single memberId
            // extra.
            if (isGroup) {
                bundle.putString("personType", QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode());
                bundle.putString("memberId", memberIds);
            } else {
                bundle.putString("personType", QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode());
                bundle.putString("memberId", memberId);
            }
            // onSuccess fills this field before it builds any adapter.
            bundle.putSerializable("XccycConfigDto", xccycConfigDto);
            bundle.putString("brandName", brandName);
            bundle.putString("businessQy", businessQy);

            Fragment fragment = ConfigCsutomerListFragment.newInstance(bundle);
            // Gives getCurrentFragment a value before the pager has reported a primary item.
            if (position == 0)
                currentFragment = (ConfigCsutomerListFragment) fragment;
            return fragment;
        }

    }

    @Override
    public void onDestroy() {
        // bindViews finds both pagers whatever hasGroup is, so both are cleared. Any exception,
        // including one from super.onDestroy, is printed and not rethrown.
        try {
            pagerPerson.removeAllViews();
            pagerGroup.removeAllViews();
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 接收活动结果，响应startActivityForResult() */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理筛选数据结果及返回后的刷新
         */
        if (requestCode == REQUEST_CUSTOMER_FILTER && resultCode == RESULT_OK) {
            // The result goes to the side that is current now, which is the side openFilter sent.
            // An empty result map sets the label to "筛选" and a non-empty one to "全部".
            if (currIsPerson()) {
                filterMapPerson = (SerializableMap) data.getSerializableExtra("filterMap");
                filterNameMapPerson = (SerializableMap) data.getSerializableExtra("filterMapName");
                if (filterMapPerson.getMap().isEmpty()) {
                    tvFilterPerson.setText("筛选");
                } else {
                    tvFilterPerson.setText("全部");
                }
            } else {
                filterMapGroup = (SerializableMap) data.getSerializableExtra("filterMap");
                filterNameMapGroup = (SerializableMap) data.getSerializableExtra("filterMapName");
                if (filterMapGroup.getMap().isEmpty()) {
                    tvFilterGroup.setText("筛选");
                } else {
                    tvFilterGroup.setText("全部");
                }
            }
            onRefresh();
        } else if (requestCode == 1008 && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    /**
     * Rebuilds only the current side's pager, using that side's stored filter values.
     */
    public void onRefresh() {
        if (currIsPerson()) {
            loadViewPagePerson(filterMapPerson.getMap());
        } else {
            loadViewPageGroup(filterMapGroup.getMap());
        }
    }

    /**
     * Sends the current side's value and name maps with a matching isGroup flag; the result comes
     * back in onActivityResult under REQUEST_CUSTOMER_FILTER.
     */
    private void openFilter() {
        Intent intent = new Intent(ConfigCustomerListActivity.this, CustomerListFilterActivity.class);
        if (currIsPerson()) {
            intent.putExtra("isGroup", false);
            intent.putExtra("filterMap", filterMapPerson);
            intent.putExtra("filterMapName", filterNameMapPerson);
        } else {
            intent.putExtra("isGroup", true);
            intent.putExtra("filterMap", filterMapGroup);
            intent.putExtra("filterMapName", filterNameMapGroup);
        }
        intent.putExtra("memberIds", memberIds);
        intent.putExtra("businessMemberId", businessMemberId);

        startActivityForResult(intent, REQUEST_CUSTOMER_FILTER);
    }

    /**
     * If hasGroup is true and no button is checked, getCheckedRadioButtonId returns -1, which is
     * not rbPerson, so the group side is reported.
     */
    private boolean currIsPerson() {
        if (!hasGroup || rgChoose.getCheckedRadioButtonId() == R.id.rbPerson) {
            return true;
        } else {
            return false;
        }
    }

}
