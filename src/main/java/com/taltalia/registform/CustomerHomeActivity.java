/*
 * Shows the vehicle record home screen: a banner pager above a list of vehicle types that the
 * logged-in member may view for one business member. On creation it reads the business member id,
 * name and businessQy from the launching intent and the logged-in member from the cache, then asks
 * for the business member's details. On every resume it requests the index of viewable vehicle
 * types. onSuccess tells the two responses apart by request code and fills the shared data list
 * and statusType map. The adapter's click callbacks later read these by position to build intents
 * for the stock, customer list, analysis and approval screens.
 */
package com.taltalia.registform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.WebViewActivity;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.CircleIndicator;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.adapter.BannerAdapter;
import com.taltalia.registform.adapter.CustomerHomeAdapter;
import com.taltalia.registform.config.ConfigCustomerListActivity;
import com.taltalia.registform.model.CustomerMobileIndexResult;
import com.taltalia.user.model.BusinessResult;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.mobile.CustomerMobileIndexDataDto;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.mobile.CustomerMobileIndexDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @类名 ： CustomerHomeActivity
 * @包名 ： com.taltalia.registform
 * @描述 ： 车辆建档首页
 */
public class CustomerHomeActivity extends BaseActivity implements CustomerHomeAdapter.OnClickCustomerListener {
    // View
    private TitleView titleView;
    private ViewPager viewPager;
    private NoScrollListView listView;
    private CircleIndicator indicator;
    // Adapter
    private CustomerHomeAdapter adatper;
    // Data
    private List<CustomerMobileIndexDataDto> data = new ArrayList<>();
    /**
     * Maps each entry's vehicle type code to its entry and is passed on as the "statusType" extra.
     * If two entries share a vehicle type, the later one in the response wins.
     */
    private Map<String,CustomerMobileIndexDataDto> statusType = new HashMap<>();
    /**
     * Latest index result. The click handlers take member id, business member id and name, the
     * group flag and member ids from it rather than from the intent.
     */
    private CustomerMobileIndexDto customerMobileIndexDto;
    private String memberId;
    /**
     * Set only from the business detail response and stays null until that response arrives.
     */
    public String businessMemberNo;
    public String businessMemberId;
    private String businessMemberName;
    private String businessQy;
    private MemberDto memberMobileDto;
    // Request Code
    private final int REQUEST_CODE_GETCUSTOMER_BRAND = 1001;//获取可查看的车辆品牌,车辆类型
    private final int REQUEST_BUSINESS_DETAIL = 1002;
    /**
     * Stays true until the first index response or any error arrives. Only the first load shows
     * the progress dialog; later resumes refresh without it.
     */
    private boolean isFristTime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_home);
        initData();
        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFristTime){
            DialogUtil.showProgress(CustomerHomeActivity.this);
        }
        // Sent on every resume, so coming back from a child screen reloads the list with current
        // rights.
        addReqeust(CustomerImp.findPersonCustomerMobileIndex(REQUEST_CODE_GETCUSTOMER_BRAND, memberId,businessMemberId, this));
    }
    /**
     * 初始化数据
     */
    private void initData() {
        // The adapter wraps the same list instance that onSuccess clears and refills, so
        // notifyDataSetChanged is enough to redraw it.
        adatper = new CustomerHomeAdapter(this, data,this);
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        businessMemberName = getIntent().getStringExtra("businessMemberName");
        businessQy = getIntent().getStringExtra("businessQy");
        //缓存中获取当前登录人员信息
        memberMobileDto = (MemberDto) ACache.get(this).getAsObject("login_info_v3");
        memberId = memberMobileDto.getId();
        // Requested once per creation; its response only fills businessMemberNo.
        addReqeust(MemberMobileImp.findBusinessByMember(businessMemberId, REQUEST_BUSINESS_DETAIL, this));
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle(R.string.customer_reg_home_title);
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        viewPager.setAdapter(new BannerAdapter(this));
        // The indicator is attached after the pager has its adapter, so it can read the page
        // count.
        indicator.setViewPager(viewPager);
        listView = (NoScrollListView) findViewById(R.id.listView);
        listView.setAdapter(adatper);
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        if (actionId == REQUEST_CODE_GETCUSTOMER_BRAND) {
            if (isFristTime){
                isFristTime = false;
                DialogUtil.dismissProgress();
            }
            CustomerMobileIndexResult result = (CustomerMobileIndexResult) object;
            // When the result or its rights are null, the previous list, map and index result are
            // kept unchanged.
            if (result.getResult() != null && result.getResult().getRights() != null){
                customerMobileIndexDto=result.getResult();
                adatper.setAdmin(customerMobileIndexDto.getIfCustomerAdmin());
                // Clearing and refilling, instead of assigning a new list, keeps the reference the
                // adapter holds valid.
                data.clear();
                data.addAll(result.getResult().getRights());
                adatper.notifyDataSetChanged();
                // Built as a new map on each response, so vehicle types missing from the latest
                // response no longer resolve.
                statusType =new HashMap<>();
                for (CustomerMobileIndexDataDto cmid : result.getResult().getRights()) {
                    statusType.put(cmid.getVehType(),cmid);
                }
            }
        }else if (actionId == REQUEST_BUSINESS_DETAIL){
            BusinessResult result = (BusinessResult)object;
            if (result != null && result.getResult() != null){
                businessMemberNo = result.getResult().getMember().getMemberNo();
            }
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        // A failure of either request also ends the first-load phase, so the dialog is dismissed
        // exactly once in every case.
        if (isFristTime){
            isFristTime = false;
            DialogUtil.dismissProgress();
        }
        showNetworkError(this);
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        if (isFristTime){
            isFristTime = false;
            DialogUtil.dismissProgress();
        }
        showNetworkError(this);
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK to a caller that started this screen for a result, however the user
        // leaves.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void openInventory(int position) { //相应库存的点击跳转
        // The stock screen gets the entry's vehicle type; cycType is added only when it is
        // non-empty, so the receiver sees no extra at all otherwise.
        Intent intent=new Intent(this,StockActivity.class);
        intent.putExtra("typeCode",data.get(position).getVehType());
        if (!TextUtils.isEmpty(data.get(position).getCycType()))
            intent.putExtra("cycType",data.get(position).getCycType());
        intent.putExtra("businessMemberId", customerMobileIndexDto.getBusinessMemberId());
        startActivity(intent);
    }

    @Override
    public void openCustomerList(int position) { //车辆类型(cycType)的管理
        // Entries with the XC_CYC_CUSTOM code go to the config customer list, which also gets
        // cycTypeCode. All others go to the plain customer list. Both receive the same member,
        // business, rule and status fields.
        if (data.get(position).getVehType().equals(VehicleType.XC_CYC_CUSTOM.getCode())) {
            Intent intent = new Intent(this, ConfigCustomerListActivity.class);
            intent.putExtra("titleName",data.get(position).getVehTypeName());
            intent.putExtra("cycTypeCode",data.get(position).getCycType());
            intent.putExtra("typeCode",data.get(position).getVehType());
            intent.putExtra("memberId",customerMobileIndexDto.getMemberId());
            intent.putExtra("businessQy",businessQy);
            intent.putExtra("marketType",data.get(position).getMarketType());
            intent.putExtra("customerRulesId",data.get(position).getCustomerRulesId());
            intent.putExtra("businessMemberId", customerMobileIndexDto.getBusinessMemberId());
            intent.putExtra("businessMemberName", customerMobileIndexDto.getBusinessMemberName());
            intent.putExtra("statusType", statusType.get(data.get(position).getVehType()));
            // A null group flag is sent as false; memberIds is added only when the flag is exactly
            // TRUE.
            intent.putExtra("hasGroup", customerMobileIndexDto.getHasGroup() == null ?false:customerMobileIndexDto.getHasGroup());
            if (Boolean.TRUE.equals(customerMobileIndexDto.getHasGroup())){
                intent.putExtra("memberIds",customerMobileIndexDto.getMemberIds());
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, CustomerListActivity.class);
            intent.putExtra("titleName", data.get(position).getVehTypeName());
            intent.putExtra("typeCode", data.get(position).getVehType());
            intent.putExtra("memberId", customerMobileIndexDto.getMemberId());
            intent.putExtra("marketType", data.get(position).getMarketType());
            intent.putExtra("businessQy", businessQy);
            intent.putExtra("customerRulesId", data.get(position).getCustomerRulesId());
            intent.putExtra("statusType", statusType.get(data.get(position).getVehType()));
            //添加当前商家
            intent.putExtra("businessMemberId", customerMobileIndexDto.getBusinessMemberId());
            intent.putExtra("businessMemberName", customerMobileIndexDto.getBusinessMemberName());
            intent.putExtra("hasGroup",customerMobileIndexDto.getHasGroup() != null ? customerMobileIndexDto.getHasGroup():false);
            if (Boolean.TRUE.equals(customerMobileIndexDto.getHasGroup())){
                intent.putExtra("memberIds",customerMobileIndexDto.getMemberIds());
            }
            startActivity(intent);
        }
    }


    @Override
    public void openCustomerAnalyze(int position) { // 客户的大数据展示
        Intent intentMarket = new Intent(this, WebViewActivity.class);
        // Opens the entry's analysis URL in the web view with its title hidden and progress shown.
        // The business member id comes from the launching intent, not from the index result.
        intentMarket.putExtra("URL", data.get(position).getAnalysisUrl());
        intentMarket.putExtra("isShowTitle", false);
        intentMarket.putExtra("businessMemberId",businessMemberId);
        intentMarket.putExtra("IsLogin", true);
        intentMarket.putExtra("isShowProgress", true);
        startActivity(intentMarket);
    }

    @Override
    public void openCustomerVer(int position) { //审批列表界面
        // The approval list receives the entry's type codes plus the member and business ids from
        // the latest index result.
        Intent intent = new Intent(this, CustomerVerListActivity.class);
        intent.putExtra("titleName",data.get(position).getVehTypeName());
        intent.putExtra("cycTypeCode",data.get(position).getCycType());
        intent.putExtra("typeCode",data.get(position).getVehType());
        intent.putExtra("memberId",customerMobileIndexDto.getMemberId());
        intent.putExtra("businessQy",businessQy);
        intent.putExtra("businessMemberId", customerMobileIndexDto.getBusinessMemberId());
        intent.putExtra("businessMemberName", customerMobileIndexDto.getBusinessMemberName());
        startActivity(intent);
    }
}
