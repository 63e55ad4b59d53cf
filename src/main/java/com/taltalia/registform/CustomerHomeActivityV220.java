/*
 * Customer-records home screen that shows a business header, a banner pager and a grid of the
 * customer categories the logged-in member may open. onCreate runs initData, which reads the
 * business and member-type extras and the cached login member and requests the header, and then
 * bindViews, which wires the grid and the role selector. Each onResume requests permissions again,
 * picking the person-member or regist-form rights call by the login member's type, and onSuccess
 * rebuilds the grid from the reply. The role picked in the popup is held in currGroup, which
 * decides whether grid clicks open a salesperson list or a group list.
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
import com.taltalia.base.QYConstants;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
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
 * 客户档案（中心）
 *
 */
public class CustomerHomeActivityV220 extends BaseActivity {

    //获取个人会员的客户权限
    private final int REQUEST_CODE_HASPERSONMEMBERCUSTOMERRIGHT = 1001;
    //获取权限信息
    private final int REQUEST_CODE_GETREGISTFORMRIGHTS = 1002;
    //获取商家信息
    private final int REQUST_CODE_GETBUSINESSINFO = 1003;

    private TitleView titleView;
    private CircleImageView ivHead;
    private TextView tvName;
    private TextView tvAddress;
    private NoScrollGridView gridView;

    /**
     * Replaced on every permissions reply; the third argument starts it in non-group mode.
     */
    private CustomerHomeAdapterV220 adatper;
    /**
     * Grid rows, replaced by the rights list of each reply; the item-click listener indexes into
     * whichever list is current.
     */
    private List<CustomerRightDataDto> data = new ArrayList<>();

    private CheckBox cbCustomerType;
    /**
     * Popup listing customerTypes; it is created only in bindDataView, so it exists only after a
     * person-member rights reply.
     */
    private PopupMenuView custimerTypePop;
    //客户类型
    private String customerTypes[];

    /**
     * Id of the logged-in member, used in permission requests and as memberId for salesperson
     * lists.
     */
    private String memberId;

    //权限信息
    private CustomerRightDto customerRightDto;

    //会员信息
    private MemberDto memberMobileDto;

    //商家编号
    private String businessMemberId;
    //商家名称
    private String businessMemberName;
    //商家地区
    private String businessQy;
    //会员类型
    private String memberType;

    private ViewPager viewPager;
    private CircleIndicator indicator;

    /**
     * Selected group, or null while the salesperson role is selected; it survives permission
     * refreshes through the lookup at the end of bindDataView.
     */
    private CustomerGroupDataDto currGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_home_v220);
        // initData must run before bindViews: it creates the adapter that bindViews puts on the
        // grid and reads memberType, which bindViews compares.
        initData();
        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permissions are fetched on every resume, so the grid is rebuilt each time the screen
        // comes back to the foreground.
        getCustomerPermision();
    }

    private void initData() {
        adatper = new CustomerHomeAdapterV220(this, data, false);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        indicator.setIndicatorLayoutGravity(CircleIndicator.Gravity.RIGHT);
        indicator.setIndicatorMargin(DisplayUtil.dip2px(this, 5));
        indicator.setIndicatorSelectedBackground(Color.parseColor("#6DD2FD"));
        indicator.setIndicatorBackground(Color.parseColor("#D5DCDF"));
        viewPager.setAdapter(new BannerAdapter(this));
        indicator.setViewPager(viewPager);

        businessQy = getIntent().getStringExtra("businessQy");
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        businessMemberName = getIntent().getStringExtra("businessMemberName");
        memberType = getIntent().getStringExtra("memberType");
        memberMobileDto = (MemberDto) ACache.get(this).getAsObject("login_info_v3");
        // Read once here and reused for the permission requests and the list extras.
        memberId = memberMobileDto.getId();

        // Header request keyed by the businessMemberId extra; onSuccess fills the name, address
        // and logo from its reply.
        addReqeust(MemberMobileImp.findBusinessByMember(businessMemberId, REQUST_CODE_GETBUSINESSINFO, this));
    }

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
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // A category whose code equals XC_CYC_CUSTOM opens the configurable list with
                // hasGroup false, whatever role is selected; any other code opens
                // CustomerListActivityV220.
                if (data.get(arg2).getCode().equals(VehicleType.XC_CYC_CUSTOM.getCode())) {
                    Intent intent = new Intent(CustomerHomeActivityV220.this, ConfigBusineesCustomerListActivity.class);
                    intent.putExtra("titleName", data.get(arg2).getName());
                    intent.putExtra("typeCode", data.get(arg2).getCode());
                    intent.putExtra("cycTypeCode", data.get(arg2).getCycType());
                    intent.putExtra("memberId", memberId);
                    intent.putExtra("businessQy", businessQy);
                    intent.putExtra("businessMemberId", businessMemberId);
                    intent.putExtra("businessMemberName", businessMemberName);
                    intent.putExtra("hasGroup", false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CustomerHomeActivityV220.this, CustomerListActivityV220.class);
                    intent.putExtra("titleName", data.get(arg2).getName());
                    intent.putExtra("typeCode", data.get(arg2).getCode());
                    if (currGroup == null) {//表示是销售员
                        intent.putExtra("memberId", memberId);
                        intent.putExtra("businessMemberId", businessMemberId);
                        intent.putExtra("memberType", memberType);
                        // personType is added in salesperson mode only for person-type members;
                        // other member types start the list without it.
                        if (memberType.equals(StringConstants.member_person.name())) {
                            intent.putExtra("personType", QYConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode());
                        }
                    } else {
                        // In group mode memberId carries the group's member ids instead of the
                        // login member's id, and personType is always the group code.
                        intent.putExtra("memberId", currGroup.getGroupMemberIds());
                        intent.putExtra("groupId", currGroup.getGroupId());
                        intent.putExtra("businessMemberId", businessMemberId);
                        intent.putExtra("businessMemberName", businessMemberName);
                        intent.putExtra("memberType", memberType);
                        intent.putExtra("personType", QYConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode());
                    }
                    startActivity(intent);
                }
            }
        });
        //设置默认图片
        ivHead.setDefaultImageResId(R.mipmap.logo);
        ivHead.setErrorImageResId(R.mipmap.logo);
        // The role selector shows only when the memberType extra names a person member; the extra
        // must be present, since equals is called on it here and in the grid click.
        if (memberType.equals(StringConstants.member_person.name())) {
            cbCustomerType.setVisibility(View.VISIBLE);
            cbCustomerType.setText("销售员");
        } else {
            cbCustomerType.setVisibility(View.GONE);
        }
    }

    /**
     * 获取客户权限
     */
    private void getCustomerPermision() {
        // Picks the request by the cached member's mt: person members get the business-scoped
        // check that leads to bindDataView, and other types get regist-form rights, which only
        // refill the grid.
        if (memberMobileDto.getMt().equals(StringConstants.member_person.name())) {
            addReqeust(CustomerImp.hasPersonMemberCustomerRight(memberId, businessMemberId, REQUEST_CODE_HASPERSONMEMBERCUSTOMERRIGHT, this));
        } else {
            addReqeust(CustomerImp.getRegistFormRights(memberMobileDto.getId(), REQUEST_CODE_GETREGISTFORMRIGHTS, this));
        }
    }

    /**
     * 绑定权限
     */
    private void bindDataView() {
        // A new adapter is set each time, so it starts in non-group mode; the currGroup check at
        // the end switches it back if a group was selected.
        data = customerRightDto.getRights();
        adatper = new CustomerHomeAdapterV220(this, data, false);
        gridView.setAdapter(adatper);
        if (customerRightDto.getGroup() != null) {
            // Position 0 is always the salesperson entry and position i maps to group i - 1; with
            // two groups the array has 3 entries, and position 2 selects getGroupDatas().get(1).
            customerTypes = new String[customerRightDto.getGroup().getGroupDatas().size() + 1];
            customerTypes[0] = "销售员";
            for (int i = 1; i < customerTypes.length; i++) {
                customerTypes[i] = getResources().getString(R.string.customer_item_group_title, customerRightDto.getGroup().getGroupDatas().get(i - 1).getGroupName());
            }
        } else {
            customerTypes = new String[]{"销售员"};
        }
        custimerTypePop = new PopupMenuView(this, customerTypes, null);
        // Dismissing the popup unchecks the checkbox, and unchecking it dismisses the popup, so
        // the two stay in step.
        custimerTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cbCustomerType.setChecked(false);
            }
        });
        custimerTypePop.setOnMenuItemClickListener(new PopupMenuView.OnMenuItemClickListener() {

            @Override
            public void onClickItem(int position) {
                cbCustomerType.setText(customerTypes[position]);
                // Changes the adapter mode and currGroup together, so grid clicks send the
                // matching extras.
                if (position == 0) {
                    adatper.setGroup(false);
                    currGroup = null;
                } else {
                    adatper.setGroup(true);
                    currGroup = customerRightDto.getGroup().getGroupDatas().get(position - 1);
                }
            }
        });
        cbCustomerType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Drops the popup below the checkbox, shifted 150 dp to the left.
                    custimerTypePop.showAsDropDown(
                            cbCustomerType, -DisplayUtil.dip2px(CustomerHomeActivityV220.this, 150), 0);
                } else {
                    custimerTypePop.dismiss();
                }
            }
        });
        // After a refresh, points currGroup at the new group object with the same groupId; if none
        // matches, the earlier object is kept. The null check in the loop condition skips the
        // search when the reply has no groups.
        if (currGroup != null) {
            adatper.setGroup(true);
            for (int i = 0; customerRightDto.getGroup() != null && i < customerRightDto.getGroup().getGroupDatas().size(); i++) {
                if (currGroup.getGroupId().equals(customerRightDto.getGroup().getGroupDatas().get(i).getGroupId())) {
                    currGroup = customerRightDto.getGroup().getGroupDatas().get(i);
                }
            }
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        if (actionId == REQUEST_CODE_HASPERSONMEMBERCUSTOMERRIGHT) {
            CustomerRightDtoResult result = (CustomerRightDtoResult) object;
            customerRightDto = result.getResult();
            bindDataView();
        } else if (actionId == REQUEST_CODE_GETREGISTFORMRIGHTS) {
            CustomerRightDtoResult result = (CustomerRightDtoResult) object;
            // Regist-form rights replace only the grid data; customerRightDto, the popup and
            // currGroup stay as they were.
            data = result.getResult().getRights();
            adatper = new CustomerHomeAdapterV220(this, data, false);
            gridView.setAdapter(adatper);
        } else if (actionId == REQUST_CODE_GETBUSINESSINFO) {
            BusinessResult result = (BusinessResult) object;
            tvName.setText(result.getResult().getMember().getLoginName());
            // Address is the region full name followed directly by the detailed address, each
            // passed through formatNull first.
            tvAddress.setText(StringUtils.formatNull(result.getResult().getMember().getQyfullname())
                    + StringUtils.formatNull(result.getResult().getMember().getXxdz()));
            ivHead.setImageUrl(QYConstants.FILEHTTPURL + result.getResult().getMember().getLogoThumbnail(),
                    App.getImageLoader());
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
        // RESULT_OK is set before super.onBackPressed finishes the activity, so the caller
        // receives it on every back press.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
