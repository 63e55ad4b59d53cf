/*
 * Shows the vehicle record home screen for a business: a header with the business's name, address
 * and logo, a banner pager, and a grid of vehicle types the member has rights to. Creation
 * requests the business info for the header. Every resume requests the rights, choosing the
 * request by the member type returned from QqyConstantPool. Tapping a grid cell opens a customer
 * list in either personal or group scope. The scope comes from currGroup, which the popup menu
 * behind the checkbox sets. The rights response rebuilds the grid adapter, the menu labels and the
 * popup each time, and tries to keep the previously chosen group.
 */
package com.taltalia.registform;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.DisplayUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.common.widget.CircleIndicator;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.PopupMenuView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.adapter.BannerAdapter;
import com.taltalia.registform.adapter.CustomerHomeAdapterV220;
import com.taltalia.registform.config.ConfigBusineesCustomerListActivity;
import com.taltalia.registform.model.CustomerRightDtoResult;
import com.taltalia.user.model.BusinessResult;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerGroupDataDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerRightDataDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerRightDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 ： CustomerHomeBusinessActivity
 * @包名 ： com.taltalia.registform
 * @描述 ： 车辆建档首页
 */
public class CustomerHomeBusinessActivity extends BaseActivity {
    // View
    private TitleView titleView;
    private ViewPager viewPager;
    private NoScrollGridView gridView;
    private CheckBox cbCustomerType;
    private CircleIndicator indicator;
    private CircleImageView ivHead;
    private TextView tvName;
    private TextView tvAddress;
    // Adapter
    private PopupMenuView custimerTypePop;
    private CustomerHomeAdapterV220 adatper;
    // Data
    private List<CustomerRightDataDto> data = new ArrayList<>();
    private CustomerRightDto customerRightDto;
    private String businessQy;
    /**
     * Null means the personal ("销售员") scope; otherwise the chosen group. bindDataView re-resolves
     * it by group id after each reload, so a choice survives refreshes.
     */
    private CustomerGroupDataDto currGroup;//上次选中的Group
    private String businessMemberId;
    private String businessMemberName;
    /**
     * Taken from the intent. It decides whether the type checkbox is shown and which personType
     * extra a personal-scope click sends.
     */
    private String memberType;//根据此字段判断是业务员还是商家
    private String memberId;
    private MemberDto memberMobileDto;
    /**
     * Labels of the popup menu. Index 0 is always "销售员", and index i stands for group i - 1 of the
     * latest rights result.
     */
    private String[] customerTypes;
    // Request Code
    private final int REQUEST_CODE_HASPERSONMEMBERCUSTOMERRIGHT = 1001;//获取可查看的车型列表
    private final int REQUEST_CODE_GETREGISTFORMRIGHTS = 1002;
    private final int REQUST_CODE_GETBUSINESSINFO = 1003;
    /**
     * Stays true until the first rights response, so only the first load shows the progress
     * dialog.
     */
    private boolean isFristTime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_home_v220);
        initData();
        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFristTime){
            DialogUtil.showProgress(CustomerHomeBusinessActivity.this);
        }
        getCustomerPermision();
    }

    /**
     * 获取权限
     */
    private void getCustomerPermision(){
        // Person members ask for rights by their own id and the business member id. Any other type
        // asks by the logged-in member's id alone, and that path never builds the group menu.
        if (QqyConstantPool.getMT(this).equals(StringConstants.member_person.name())){
            addReqeust(CustomerImp.hasPersonMemberCustomerRight(memberId,businessMemberId, REQUEST_CODE_HASPERSONMEMBERCUSTOMERRIGHT, this));
        }else {
            addReqeust(CustomerImp.getRegistFormRights(memberMobileDto.getId(),REQUEST_CODE_GETREGISTFORMRIGHTS,this));
        }
    }
    /**
     * 初始化数据
     */
    private void initData() {
        // Starts over an empty list; each rights response replaces both the list and the adapter.
        adatper = new CustomerHomeAdapterV220(this, data,false);
        // The pager and indicator can be found here, before bindViews, because setContentView has
        // already run in onCreate.
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        indicator.setIndicatorLayoutGravity(CircleIndicator.Gravity.RIGHT);
        // The indicator sits at the right, with 5dp spacing converted to pixels for the current
        // screen density.
        indicator.setIndicatorMargin(DisplayUtil.dip2px(this,5f));
        indicator.setIndicatorSelectedBackground(Color.parseColor("#6DD2FD"));
        indicator.setIndicatorBackground(Color.parseColor("#D5DCDF"));
        viewPager.setAdapter(new BannerAdapter(this));
        indicator.setViewPager(viewPager);
        businessQy = getIntent().getStringExtra("businessQy");
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        businessMemberName = getIntent().getStringExtra("businessMemberName");
        memberType = getIntent().getStringExtra("memberType");//根据此字段判断是业务员还是商家
        memberMobileDto = (MemberDto) ACache.get(this).getAsObject("login_info_v3");
        memberId = memberMobileDto.getId();
        addReqeust(MemberMobileImp.findBusinessByMember(businessMemberId, REQUST_CODE_GETBUSINESSINFO, this));
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle(R.string.customer_reg_home_title);
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        ivHead = (CircleImageView) findViewById(R.id.ivHead);
        tvName = (TextView) findViewById(R.id.tvName);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        cbCustomerType = (CheckBox) findViewById(R.id.cbCustomerType);
        gridView = (NoScrollGridView) findViewById(R.id.gridview);
        gridView.setAdapter(adatper);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // data is reassigned on every rights response, so position always indexes the list
                // the current adapter shows.
                if (data.get(position).getCode().equals(VehicleType.XC_CYC_CUSTOM.getCode())){
                    Intent intent = new Intent(CustomerHomeBusinessActivity.this, ConfigBusineesCustomerListActivity.class);
                    intent.putExtra("titleName", data.get(position).getName());
                    intent.putExtra("typeCode", data.get(position).getCode());
                    intent.putExtra("cycTypeCode",data.get(position).getCycType());
                    intent.putExtra("memberId",memberId);
                    intent.putExtra("businessQy", businessQy);
                    intent.putExtra("businessMemberId", businessMemberId);
                    intent.putExtra("businessMemberName", businessMemberName);
                    // The config list always opens in personal scope, whatever group is currently
                    // chosen.
                    intent.putExtra("hasGroup",false);//默认都进入个人
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(CustomerHomeBusinessActivity.this, CustomerListActivityV220.class);
                    intent.putExtra("titleName", data.get(position).getName());
                    intent.putExtra("typeCode", data.get(position).getCode());
                    // Personal scope sends the member's own id. The default personType is added
                    // only when memberType is the person type.
                    if (currGroup == null){
                        intent.putExtra("memberId",memberId);
                        intent.putExtra("businessMemberId", businessMemberId);
                        intent.putExtra("memberType",memberType);
                        if (memberType.equals(StringConstants.member_person.name())){
                            intent.putExtra("personType", QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode());
                        }
                    }else {
                        // Group scope reuses the "memberId" extra for the group's member ids and
                        // adds the group id and the group personType.
                        intent.putExtra("memberId", currGroup.getGroupMemberIds());
                        intent.putExtra("groupId",currGroup.getGroupId());
                        intent.putExtra("businessMemberId", businessMemberId);
                        intent.putExtra("businessMemberName", businessMemberName);
                        intent.putExtra("memberType",memberType);
                        intent.putExtra("personType",QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode());
                    }
                    startActivity(intent);
                }
            }
        });
        ivHead.setDefaultImageResId(R.mipmap.logo);
        ivHead.setErrorImageResId(R.mipmap.logo);
        // Only person-type members get the scope selector, which starts labelled as the personal
        // scope.
        if (memberType.equals(StringConstants.member_person.name())){
            cbCustomerType.setVisibility(View.VISIBLE);
            cbCustomerType.setText("销售员");
        }else {
            cbCustomerType.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定数据
     */
    private void bindDataView(){

            // A new adapter replaces the old one here, so its group flag starts false; the steps
            // at the end restore it when a group stays chosen.
            data = customerRightDto.getRights();
            adatper = new CustomerHomeAdapterV220(this,data,false);
            gridView.setAdapter(adatper);

            if (customerRightDto.getGroup() != null){
                // One slot per group plus one for the personal entry. For example, two groups give
                // a length of 3: slot 0 is "销售员" and slots 1 and 2 are formatted from the names of
                // groups 0 and 1.
                customerTypes = new String[(customerRightDto.getGroup().getGroupDatas().size() + 1)];
                customerTypes[0] = "销售员";
                for (int i = 1;i < customerTypes.length;i++){
                    customerTypes[i] =  getResources().getString(R.string.customer_item_group_title,customerRightDto.getGroup().getGroupDatas().get(i - 1).getGroupName());
                }
            }else {
                customerTypes = new String[]{"销售员"};
            }

            // The popup and all three listeners are rebuilt on every reload, so they always refer
            // to the current labels, adapter and rights.
            custimerTypePop = new PopupMenuView(this, customerTypes, null);
            custimerTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing the popup in any way unchecks the box, keeping it in step so the
                    // next tap reopens the menu.
                    cbCustomerType.setChecked(false);
                }
            });
            custimerTypePop.setOnMenuItemClickListener(new PopupMenuView.OnMenuItemClickListener() {
                @Override
                public void onClickItem(int position) {
                    cbCustomerType.setText(customerTypes[position]);
                            // Menu position 0 is the personal scope; any other position p selects
                            // group p - 1.
                            if (position == 0){
                                adatper.setGroup(false);
                                currGroup = null;
                            }else {
                                adatper.setGroup(true);
                                currGroup = customerRightDto.getGroup().getGroupDatas().get(position - 1);
                            }
                }
            });
            cbCustomerType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The dropdown is shifted 150dp to the left of the checkbox.
                        custimerTypePop.showAsDropDown(cbCustomerType,-DisplayUtil.dip2px(CustomerHomeBusinessActivity.this,150f),0);
                    } else {
                        custimerTypePop.dismiss();
                    }
                }
            });
            // If the reload returns no groups, a previously chosen group is dropped and the label
            // goes back to the personal entry.
            if (currGroup != null && customerRightDto.getGroup() == null){
                currGroup = null;
                cbCustomerType.setText(customerTypes[0]);
            }
            // When a group stays chosen, the new adapter is switched to group mode and currGroup
            // is swapped for the freshly loaded entry with the same id, so clicks send current
            // member ids. If no id matches, the old entry is kept.
            if (currGroup != null){
                adatper.setGroup(true);
                for (int i = 0  ; i < customerRightDto.getGroup().getGroupDatas().size();i++){
                    if (currGroup.getGroupId().equals( customerRightDto.getGroup().getGroupDatas().get(i).getGroupId())){
                        currGroup = customerRightDto.getGroup().getGroupDatas().get(i);
                    }
                }
            }

    }
    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        // The first rights response ends the loading dialog before the data is bound.
        if (actionId == REQUEST_CODE_HASPERSONMEMBERCUSTOMERRIGHT) {
            if (isFristTime){
                isFristTime = false;
                DialogUtil.dismissProgress();
            }
            CustomerRightDtoResult result = (CustomerRightDtoResult) object;
            customerRightDto = result.getResult();
            bindDataView();
        }else if (actionId == REQUEST_CODE_GETREGISTFORMRIGHTS ){
            if (isFristTime){
                isFristTime = false;
                DialogUtil.dismissProgress();
            }
            CustomerRightDtoResult result = (CustomerRightDtoResult)object;
                // The non-person path only rebuilds the grid; the group menu, labels and currGroup
                // are left untouched.
                data = result.getResult().getRights();
                adatper = new CustomerHomeAdapterV220(this,data,false);
                gridView.setAdapter(adatper);
        }else if (actionId == REQUST_CODE_GETBUSINESSINFO){
            BusinessResult result = (BusinessResult)object;
            // The header shows the login name, then the company full name and address joined after
            // passing through formatNull. The logo URL is the thumbnail path appended to
            // FILEHTTPURL.
            tvName.setText(result.getResult().getMember().getLoginName());
            tvAddress.setText(StringUtils.formatNull(result.getResult().getMember().getQyfullname()) +
                    StringUtils.formatNull(result.getResult().getMember().getXxdz()));
            ivHead.setImageUrl(QqyUrlConstants.FILEHTTPURL + result.getResult().getMember().getLogoThumbnail(), App.getImageLoader());
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK to a caller that started this screen for a result.
        setResult(RESULT_OK);
        super.onBackPressed();
    }


}
