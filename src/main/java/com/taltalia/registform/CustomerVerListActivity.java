/*
 * Shows an approval list as three tabs in a pager, each tab backed by a CsutomerVerListFragment
 * built from the intent extras. When cycTypeCode is present, it first requests a configuration and
 * builds the pager only after onSuccess stores the result. That way every fragment bundle carries
 * the config. Otherwise the pager is built at once and the config stays null. loadViewPagePerson
 * can be called again, after an OK result for request code 1008, to tear down and recreate all tab
 * fragments while keeping the selected tab.
 */
package com.taltalia.registform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.pagerslidtab.PagerSlidingTabStrip;
import com.taltalia.registform.config.model.XccycConfigResult;
import com.taltalia.registform.fragment.CsutomerVerListFragment;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;

/**
 * 审批界面
 */
public class CustomerVerListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;


    private RelativeLayout layoutPerson;
    private PagerSlidingTabStrip tabsPerson;
    private MyPagerAdapter adapterPerson;
    private ViewPager pagerPerson;
    private String memberId;
    private String businessMemberId;
    private String memberIds;
    private String businessMemberName;
    private String businessQy;

    private String typeCode;
    private String cycTypeCode;//车辆类型

    private XccycConfigDto xccycConfigDto;

    /**
     * Action id that tags the config request, so onSuccess can tell its response apart from others
     * routed through BaseActivity.
     */
    private int REQUEST_CUSTOMER_CONFIG = 1003;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        initData();
        bindViews();
        // Building the pager waits for the config response here, because getItem copies
        // xccycConfigDto into each fragment bundle when the fragment is first created.
        if (!TextUtils.isEmpty(cycTypeCode)) {
            getConfig();
        } else {
            loadViewPagePerson();
        }
    }

    /**
     * Shows a progress dialog that onSuccess dismisses once the config arrives; the request is
     * registered through addReqeust with this activity as the callback.
     */
    private void getConfig() {
        DialogUtil.showProgress(this, "获取配置");
        addReqeust(CustomerImp.findCustomcycConfig(businessMemberId, typeCode, cycTypeCode, REQUEST_CUSTOMER_CONFIG, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != adapterPerson)
            adapterPerson.notifyDataSetChanged();
    }

    /**
     * Must run before getConfig and before any getItem call, since both read these fields; an
     * absent extra leaves the field null.
     */
    private void initData() {
        typeCode = this.getIntent().getStringExtra("typeCode");
        cycTypeCode = this.getIntent().getStringExtra("cycTypeCode");
        memberId = this.getIntent().getStringExtra("memberId");
        businessMemberId = this.getIntent().getStringExtra("businessMemberId");
        memberIds = this.getIntent().getStringExtra("memberIds");
        businessMemberName = this.getIntent().getStringExtra("businessMemberName");
        businessQy = this.getIntent().getStringExtra("businessQy");
    }

    private void bindViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("审批列表");
        tvTitle.setVisibility(View.VISIBLE);
        findViewById(R.id.rgChoose).setVisibility(View.GONE);
        findViewById(R.id.tvFilterPerson).setVisibility(View.GONE);
        layoutPerson = (RelativeLayout) findViewById(R.id.layoutPerson);
        pagerPerson = (ViewPager) findViewById(R.id.pagerPerson);
        tabsPerson = (PagerSlidingTabStrip) findViewById(R.id.tabsPerson);
        // Each tab gets one third of the display width to match the three titles, e.g. 1080 px
        // wide gives 360 px per tab.
        int width = getWindowManager().getDefaultDisplay().getWidth() / 3;
        tabsPerson.setViewWidth(width);
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        // Only the config response is handled; the dialog is dismissed and the pager built with
        // the received config.
        if (actionId == REQUEST_CUSTOMER_CONFIG) {
            DialogUtil.dismissProgress();
            xccycConfigDto = ((XccycConfigResult) object).getResult();
            loadViewPagePerson();
        }
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * On a rebuild the pager already has child views, so the current tab is remembered and every
     * fragment the support manager holds is removed. Each removal is committed synchronously
     * before the new adapter attaches. Without this, FragmentPagerAdapter would find the cached
     * fragments and reuse them instead of calling getItem with the current fields. On the first
     * build there are no children and the page stays 0.
     */
    private void loadViewPagePerson() {
        int page = 0;
        if (pagerPerson.getChildCount() > 0) {
            page = pagerPerson.getCurrentItem();
            pagerPerson.removeAllViews();
            for (Fragment old : getSupportFragmentManager().getFragments())
                getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        adapterPerson = new MyPagerAdapter(getSupportFragmentManager());
        pagerPerson.setAdapter(adapterPerson);
        tabsPerson.setViewPager(pagerPerson);
        adapterPerson.notifyDataSetChanged();
        pagerPerson.setCurrentItem(page);
    }

    @Override
    public void onDestroy() {
        pagerPerson.removeAllViews();
        super.onDestroy();
    }

    /**
     * Serves one fragment per title; getCount follows the TITLES array, so adding a title adds a
     * tab.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private String[] TITLES = null;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            TITLES = new String[]{"战胜", "战败", "放弃"};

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
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putString("typeCode", typeCode);
            bundle.putString("cycTypeCode", cycTypeCode);
            bundle.putInt("position", position);
            bundle.putString("businessMemberId", businessMemberId);
            // Only the first tab, position 0, is told to show a progress dialog while loading.
            bundle.putBoolean("showProgress", (position == 0));
            bundle.putString("businessMemberName", businessMemberName);
            bundle.putString("memberType", StringConstants.member_person.name());
            bundle.putString("personType", QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode());
            bundle.putString("memberId", memberId);
            bundle.putString("businessQy", businessQy);
            bundle.putSerializable("XccycConfigDto", xccycConfigDto);
            Fragment fragment = CsutomerVerListFragment.newInstance(bundle);
            return fragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request 1008 rebuilds the pager, so every tab fragment is recreated and
        // loads afresh.
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            loadViewPagePerson();
        }
    }

}
