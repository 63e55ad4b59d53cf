/*
 * Shows one business unit's customer list as four fixed tabs, with filtering and links to
 * statistics screens. onCreate reads the launching intent's extras, binds the views and then
 * requests the vehicle-model config. The pager is built only when that request succeeds, so every
 * tab fragment receives the config. The filter label both opens the filter screen and clears an
 * active filter. A returned filter result rebuilds the pager with the new filter map, and the
 * floating buttons open statistics screens with the same member and vehicle extras.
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
import com.taltalia.base.SerializableMap;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.floatingactionbutton.FloatingActionButton;
import com.taltalia.common.widget.floatingactionbutton.FloatingActionsMenu;
import com.taltalia.common.widget.pagerslidtab.PagerSlidingTabStrip;
import com.taltalia.registform.CustomerListFilterActivity;
import com.taltalia.registform.StatisticsGraphicsActivity;
import com.taltalia.registform.StatisticsXXFXActivity;
import com.taltalia.registform.StatisticsXXFXESCActivity;
import com.taltalia.registform.config.fragment.ConfigCsutomerListFragment;
import com.taltalia.registform.config.model.XccycConfigResult;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;

import java.util.Map;

/**
 * @Description 各品牌、事业部Tab页
 */
public class ConfigBusineesCustomerListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;//返回
    private TextView tvTitle;//集客
    private RadioGroup rgChoose;//单选框
    private TextView tvFilterPerson;//筛选
    private RelativeLayout layoutPerson;//viewPage页面
    private ViewPager pagerPerson;//viewpage
    private PagerSlidingTabStrip tabsPerson;//指示Tab
    private FloatingActionsMenu floatingActionsMenu;//集客按钮管理
    private FloatingActionButton xxfxButton;//写信息分析
    private FloatingActionButton fxtButton;//分析图
    private FloatingActionButton zbfxButton;//战败分析

    private MyPagerAdapter adapterPerson;
    /**
     * Filter values exchanged with the filter screen; onActivityResult replaces the whole object,
     * while tapping "全部" clears its map in place, and its map is what each tab fragment receives.
     */
    private SerializableMap filterMapPerson = new SerializableMap();//筛选结果
    /**
     * Display names paired with the filter values; they are only sent to and read back from the
     * filter screen, never passed to the fragments.
     */
    private SerializableMap filterNameMapPerson = new SerializableMap();//筛选结果

    private String typeCode;// 车辆类型
    private String brandName; //连锁品牌名称  服务商名称  事业部名称
    private String memberId; //连锁ID  服务商ID
    private boolean hasGroup;
    private String memberIds;//服务商IDs
    private String businessMemberId;//事业部ID
    private String businessMemberName;//事业部名
    private String cycTypeCode;// 车辆类型
    private String businessQy; //省份

    private XccycConfigDto xccycConfigDto;//车型配置

    /**
     * 1002 is an activity request code, while 1003 is the network actionId used to pick out the
     * config response in the three callbacks.
     */
    private int REQUEST_CUSTOMER_FILTER = 1002;//筛选
    private int REQUEST_CUSTOMER_CONFIG = 1003;//车型配置

    /**
     * 生命周期相关的方法
     *
     * @param savedInstanceState
     */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        initData();
        bindViews();
        // Must follow bindViews, because the success callback calls loadViewPagePerson, which uses
        // pagerPerson and tabsPerson.
        getConfig();
    }

    @Override
    public void onResume(){
        super.onResume();
    	// The adapter stays null until the config arrives; after that, returning to the screen
    	// asks the pager to re-query its pages.
    	if(adapterPerson!=null){
            adapterPerson.notifyDataSetChanged();
        }
    }

    private  void initData(){
        // Any missing extra is null; typeCode is expected to be present because onClick calls
        // equals on it.
        typeCode=getIntent().getStringExtra("typeCode");
        cycTypeCode=getIntent().getStringExtra("cycTypeCode");
        brandName=getIntent().getStringExtra("titleName");
        memberId=getIntent().getStringExtra("memberId");
        businessMemberId=getIntent().getStringExtra("businessMemberId");
        hasGroup=getIntent().getBooleanExtra("hasGroup",false);
        memberIds=getIntent().getStringExtra("memberIds");
        businessMemberName=getIntent().getStringExtra("businessMemberName");
        businessQy=getIntent().getStringExtra("businessQy");
    }

    private void getConfig(){
        DialogUtil.showProgress(this,"获取配置");
        // The progress dialog shown above is dismissed by whichever of onSuccess, onErrorResponse
        // or onError receives actionId 1003.
        addReqeust(CustomerImp.findCustomcycConfig(businessMemberId,typeCode,cycTypeCode,REQUEST_CUSTOMER_CONFIG,this));
    }
    /**
     * 绑定View
     */
    private void bindViews() {
        ivBack=(ImageView)findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle=(TextView)findViewById(R.id.tvTitle);
        tvTitle.setText(brandName+"集客列表");
        rgChoose=(RadioGroup)findViewById(R.id.rgChoose);
        tvTitle.setVisibility(View.VISIBLE);
        rgChoose.setVisibility(View.GONE);
        tvFilterPerson=(TextView)findViewById(R.id.tvFilterPerson);
        tvFilterPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as the filter state: "全部" means a filter is active, so a
                // tap empties both maps, reloads unfiltered and resets the label; any other text
                // opens the filter screen.
                if(tvFilterPerson.getText().toString().equals("全部")){
                    filterMapPerson.getMap().clear();
                    filterNameMapPerson.getMap().clear();
                    loadViewPagePerson(filterMapPerson.getMap());
                    tvFilterPerson.setText("筛选");
                }else{
                	openFilter();
                }
            }
        });
        layoutPerson=(RelativeLayout)findViewById(R.id.layoutPerson);
        pagerPerson=(ViewPager)findViewById(R.id.pagerPerson);
        tabsPerson=(PagerSlidingTabStrip)findViewById(R.id.tabsPerson);
        // Each tab view gets a quarter of the screen width, so the four tabs span the screen
        // exactly.
        int window = getWindowManager().getDefaultDisplay().getWidth()/4;
        tabsPerson.setViewWidth(window);
        floatingActionsMenu=(FloatingActionsMenu)findViewById(R.id.floatingActionsMenu);
        xxfxButton=(FloatingActionButton)findViewById(R.id.xxfxButton);
        fxtButton=(FloatingActionButton)findViewById(R.id.fxtButton);
        zbfxButton=(FloatingActionButton)findViewById(R.id.zbfxButton);
        floatingActionsMenu.setVisibility(View.VISIBLE);
        xxfxButton.setOnClickListener(this);
        fxtButton.setOnClickListener(this);
        zbfxButton.setOnClickListener(this);
    }

    /**
     * 网络回调
     *  @param actionId
     * @param object
     */
    @Override
    public void onSuccess(int actionId,Object object) {
        super.onSuccess(actionId,object);
        // Responses with other actionIds are left to BaseActivity; the first load passes a null
        // filter, so each fragment gets a SerializableMap holding null.
        if(actionId==REQUEST_CUSTOMER_CONFIG) {
            DialogUtil.dismissProgress();
            xccycConfigDto=((XccycConfigResult)object).getResult();
            loadViewPagePerson(null);
        }
    }

    @Override
    public void onErrorResponse(int actionId,VolleyError error) {
        super.onErrorResponse(actionId, error);
        if(actionId==REQUEST_CUSTOMER_CONFIG) {
            DialogUtil.dismissProgress();
        }
    }

    @Override
    public void onError(int actionId,Object object) {
        super.onError(actionId, object);
        if(actionId==REQUEST_CUSTOMER_CONFIG) {
            DialogUtil.dismissProgress();
        }
    }

    @Override
    public void onClick(View v) {
        // Collapses the floating menu before any target screen is launched.
        floatingActionsMenu.toggle();
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.xxfxButton:
                // ESC vehicle types get their own information-analysis screen; all other types
                // share one.
                if(typeCode.equals(VehicleType.ESC.getCode())){
                    intent.setClass(this,StatisticsXXFXESCActivity.class);
                }else {
                    intent.setClass(this, StatisticsXXFXActivity.class);
                }
                intent.putExtra("factoryName", getIntent().getStringExtra("titleName"));
                intent.putExtra("vehType",typeCode);
                intent.putExtra("cycType",cycTypeCode);
                intent.putExtra("memberId", memberId);
                intent.putExtra("type", "business");
                startActivity(intent);
                break;
            // Both graphics buttons open the same screen; only graType differs, "statistics" here
            // and "fail" for the defeat analysis.
            case R.id.fxtButton:
                intent=new Intent(this,StatisticsGraphicsActivity.class);
                intent.putExtra("factoryName", getIntent().getStringExtra("titleName"));
                intent.putExtra("memberId", memberId);
                intent.putExtra("vehType",typeCode);
                intent.putExtra("cycType",cycTypeCode);
                intent.putExtra("graType","statistics");
                intent.putExtra("role","business");
                startActivity(intent);
                break;
            case R.id.zbfxButton:
                intent=new Intent(this,StatisticsGraphicsActivity.class);
                intent.putExtra("factoryName", getIntent().getStringExtra("titleName"));
                intent.putExtra("memberId", memberId);
                intent.putExtra("vehType",typeCode);
                intent.putExtra("cycType",cycTypeCode);
                intent.putExtra("graType","fail");
                intent.putExtra("role","business");
                startActivity(intent);
                break;
        }
    }

    /**
     * 加载页面
     */
    private void loadViewPagePerson(Map<String,Object> filterMap) {
        // Keeps the selected tab across a rebuild; on the first load the pager has no children, so
        // page stays 0.
        int page=0;
        if(pagerPerson.getChildCount()>0) {
            page=pagerPerson.getCurrentItem();
            // 防止重复加载respuse
            pagerPerson.removeAllViews();
            for (Fragment old : getSupportFragmentManager().getFragments())
                getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        adapterPerson = new MyPagerAdapter(getSupportFragmentManager(),filterMap);
        pagerPerson.setAdapter(adapterPerson);
        // create page indicator
        tabsPerson.setViewPager(pagerPerson);
        adapterPerson.notifyDataSetChanged();
        // Restores the saved tab, for example tab 2 stays selected after a filter change.
        pagerPerson.setCurrentItem(page);
    }

	@Override
	public void onDestroy() {
		pagerPerson.removeAllViews();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CUSTOMER_FILTER && resultCode == RESULT_OK) {
            // Both maps are replaced by the filter screen's result; an empty map resets the label
            // to "筛选", otherwise "全部" marks the filter as active so the next tap clears it.
            filterMapPerson= (SerializableMap) data.getSerializableExtra("filterMap");
            filterNameMapPerson= (SerializableMap) data.getSerializableExtra("filterMapName");
            if(filterMapPerson.getMap().isEmpty()) {
                tvFilterPerson.setText("筛选");
            }else {
                tvFilterPerson.setText("全部");
            }
            onRefresh();
        }else if(requestCode==1008 && resultCode == RESULT_OK) {
        	onRefresh();
        }
    }

    /**
     * Public entry point that rebuilds all tabs with whatever filter map is currently held.
     */
    public void onRefresh(){
        loadViewPagePerson(filterMapPerson.getMap());
    }

    private void openFilter(){
        Intent intent = new Intent(ConfigBusineesCustomerListActivity.this, CustomerListFilterActivity.class);
        // Passes the current maps so the filter screen can show the existing selections, plus the
        // member ids that scope its choices.
        intent.putExtra("isGroup",false);
        intent.putExtra("filterMap",filterMapPerson);
        intent.putExtra("filterMapName",filterNameMapPerson);
        intent.putExtra("memberIds",memberIds);
        intent.putExtra("businessMemberId",businessMemberId);
        startActivityForResult(intent,REQUEST_CUSTOMER_FILTER);
    }

    /**
     * Builds a fresh list fragment for each of the four tabs, all sharing the same filter map,
     * config and member data from the enclosing activity.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private String[] TITLES = null;
        private Map<String,Object> filterMap;

        /**
         * The page the pager currently shows, updated in setPrimaryItem and preset in getItem for
         * position 0 so it is set before the first setPrimaryItem call.
         */
        private ConfigCsutomerListFragment currentFragment;
        public ConfigCsutomerListFragment getCurrentFragment() {
            return currentFragment;
        }

        public MyPagerAdapter(FragmentManager fm,Map<String,Object> filterMap) {
            super(fm);
            TITLES= new String[]{"意向", "战胜", "战败", "放弃"};
            this.filterMap=filterMap;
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
            // Cast assumes every page is a ConfigCsutomerListFragment, which holds because getItem
            // only creates that type.
            currentFragment = (ConfigCsutomerListFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle=new Bundle();
            bundle.putString("typeCode",typeCode);
            bundle.putString("cycTypeCode",cycTypeCode);
            bundle.putInt("position", position);
            SerializableMap serializableMap=new SerializableMap();
            // The map is wrapped so it can travel in the Bundle; it is null on the first load.
            serializableMap.setMap(filterMap);
            bundle.putSerializable("filterMap",serializableMap);
            bundle.putString("businessMemberId",businessMemberId);
            // Only the first tab shows a progress indicator while it loads, so the off-screen tabs
            // loading alongside it add no further dialogs.
            bundle.putBoolean("showProgress",position==0?true:false);
            bundle.putString("businessMemberName",businessMemberName);
            bundle.putString("memberType", StringConstants.member_business.name());
            bundle.putString("memberId",memberId);
            // xccycConfigDto is already set at this point, since the adapter is only created after
            // the config request succeeds.
            bundle.putSerializable("XccycConfigDto",xccycConfigDto);
            bundle.putString("brandName",brandName);
            bundle.putString("businessQy",businessQy);
            Fragment fragment= ConfigCsutomerListFragment.newInstance(bundle);
            if(position==0){
                currentFragment = (ConfigCsutomerListFragment) fragment;
            }
            return fragment;
        }
    }

}
