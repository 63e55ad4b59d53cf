/*
 * Shows one customer's registration details: basic fields, configurable field sections, a
 * visit-history fragment and actions to edit, call, create a visit or open the info-market detail.
 * onCreate reads the customer and configuration passed in the Intent, wires the views, then
 * fetches the latest record from the server. Only when that request succeeds does onSuccess
 * replace customerDto and run initData to fill every view. initData changes the shared
 * xccycConfigDto through showOldLevel before handing it to ConfigDetailView. Returning from a
 * successfully created visit triggers the same fetch again, so the screen redraws from fresh data.
 */
package com.taltalia.registform.config;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.TitleView;
import com.taltalia.infomarket.InfoMarketDetailActivity;
import com.taltalia.registform.CreateVisitActivity;
import com.taltalia.registform.config.fragment.ConfigCsutomerVisitFragment;
import com.taltalia.registform.config.widget.ConfigDetailView;
import com.taltalia.registform.model.CustomerDtoResult;
import com.taltalia.registform.utils.EditCustomerInfoHandler;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.DlbmDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;

import java.util.ArrayList;
import java.util.List;

public class DetailConfigCustomerXCCYCActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Business type code passed by the caller; forwarded to the visit fragment and, joined with
     * cycTypeCode, to CreateVisitActivity.
     */
    private String typeCode;
    private TitleView titleView;
    /**
     * 客户名称
     */
    private TextView tvCustomerName;
    /**
     * 联系方式
     */
    private TextView tvPhone;
    /**
     * 首次录入时间
     */
    private TextView tvFristTime;
    /**
     * 最近回访时间
     */
    private TextView tvVisitTime;
    /**
     * 初始级别
     */
    private TextView tvFirstLevelName;
    private TextView tvNewLevel;
    /**
     * 最新级别
     */
    private TextView tvNewLevelName;

    /**
     * 创建人
     */
    private TextView tvCreatePerson;
    /**
     * 跟进人
     */
    private TextView tvFollowPerson;
    /**
     * 地址
     */
    private TextView tvAddress;
    /**
     * 备注信息
     */
    private TextView tvRemarks;
    /**
     * 创建回访
     */
    private LinearLayout layoutCreate;

    /**
     * 拨打电话
     */
    private LinearLayout layoutCall;
    /**
     * 播放按钮
     */
    private ImageView ivPaly;
    /**
     * 客户信息
     */
    private CustomerDto customerDto;
    /**
     * 会员身份
     */
    private String memberType;
    /**
     * 个人身份
     */
    private String personType;
    /**
     * 第一部分布局
     */
    private LinearLayout layoutConfigPart1;
    /**
     * 第二部分布局
     */
    private LinearLayout layoutConfigPart2;
    /**
     * 第三部分布局
     */
    private LinearLayout layoutPart3;
    private LinearLayout layoutVisit;
    /**
     * 封装第一第二部分view
     */
    private ConfigDetailView configDetailView;
    /**
     * 第一第二部分view的配置数据
     */
    private XccycConfigDto xccycConfigDto;
    /**
     * 回访配置信息
     */
    private String cycTypeCode;
    /**
     * 新建回访
     */
    private int REQUEST_CREATE_VISIT = 1001;
    /**
     * Visit-history fragment, replaced by addVisitData on each initData run; the play button
     * delegates to it, so it is null until the first fetch succeeds.
     */
    private ConfigCsutomerVisitFragment fragment;
    /**
     * 信息市场入口标识
     */
    private TextView ivInfoMarketStamp;
    /**
     * 查看详细标识
     */
    private TextView tvCheckDetail;
    /**
     * Tip row shown together with ivInfoMarketStamp only for customers whose datasource is
     * "InformationMarket".
     */
    private LinearLayout linInfomationTip;

    /**
     * 市场类型
     */
    private String marketType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindViews reads customerDto from the Intent, so these extras must be set before it runs;
        // the server copy replaces customerDto only later, in onSuccess.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail_xccyc_config);
        this.typeCode = getIntent().getStringExtra("typeCode");
        this.customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
        memberType = getIntent().getStringExtra("memberType");
        // personType is assigned only when the extra is present, so without it the field stays
        // null.
        if (getIntent().hasExtra("personType")) {
            personType = getIntent().getStringExtra("personType");
        }
        cycTypeCode = getIntent().getStringExtra("cycTypeCode");
        this.xccycConfigDto = (XccycConfigDto) getIntent().getSerializableExtra("XccycConfigDto");
        bindViews();
        // Starts the fetch; the views stay empty until onSuccess calls initData.
        updateData();
    }

    /**
     * Fills every view from the current customerDto; runs on each successful fetch, so it must
     * tolerate repeated calls with a refreshed record.
     */
    private void initData() {
        marketType = customerDto.getMarketType();
        tvCustomerName.setText(customerDto.getCustomerName());
        tvPhone.setText(customerDto.getPhone());
        tvFristTime.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));
        tvVisitTime.setText(DateUtil.dataFormat(customerDto.getXslfsj(), "yyyy-MM-dd"));
        tvCreatePerson.setText(customerDto.getYgbzm());
        tvFollowPerson.setText(customerDto.getNewYgbzm());
        // Region name and street address are joined with no separator, skipping empty parts:
        // region "X" and a null address give "X".
        String address = "";
        address += TextUtils.isEmpty(customerDto.getQyfullname()) ? "" : customerDto.getQyfullname();
        address += TextUtils.isEmpty(customerDto.getAddress()) ? "" : customerDto.getAddress();
        tvAddress.setText(address);
        tvRemarks.setText(customerDto.getBz());
        // The play icon appears only when the customer has at least one attachment in getFj();
        // clicks on it go to the visit fragment.
        if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
            ivPaly.setVisibility(View.VISIBLE);
        } else {
            ivPaly.setVisibility(View.GONE);
        }
        //个人会员的默认身份且客户处于草稿、已回访、已完成或成交状态时显示第三部分
        if (memberType.equals(StringConstants.member_person.name()) && personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode())
                && (customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey() ||
                customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey()
                |customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey()
                |customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey())) {
            layoutPart3.setVisibility(View.VISIBLE);
        } else {
            layoutPart3.setVisibility(View.GONE);
        }
        // Must run before ConfigDetailView is built, because it rewrites the level entry in
        // xccycConfigDto that the view then renders.
        showOldLevel();
        configDetailView = new ConfigDetailView(this, layoutConfigPart1, layoutConfigPart2, xccycConfigDto);
        configDetailView.setCustomerData(customerDto);

        // Rebuilds the visit fragment with the refreshed customer.
        addVisitData();
    }

    /**
     * Looks up views, sets up the title bar and registers click handlers; it uses the Intent copy
     * of customerDto, not the server copy.
     */
    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("客户登记表详情");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        // "Edit" text is set only for draft or visited customers, a narrower set of statuses than
        // the one that shows part three in initData.
        if (memberType.equals(StringConstants.member_person.name()) && personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode())
                && (customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey() ||
                customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey())) {
            titleView.setRightTxt("编辑");
        }
        TextView tvEdit = (TextView) titleView.findViewById(R.id.txt_right_text);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null name or phone is passed on as an empty string, so the edit handler always
                // gets non-null text.
                new EditCustomerInfoHandler().editCustomerInfo(DetailConfigCustomerXCCYCActivity.this, customerDto.getId(),
                        customerDto.getCustomerName() == null ? "" : customerDto.getCustomerName(), customerDto.getPhone() == null ? "" : customerDto.getPhone());
            }
        });
        tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvFristTime = (TextView) findViewById(R.id.tvFristTime);
        tvVisitTime = (TextView) findViewById(R.id.tvVisitTime);
        tvCreatePerson = (TextView) findViewById(R.id.tvCreatePerson);
        tvFollowPerson = (TextView) findViewById(R.id.tvFollowPerson);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvRemarks = (TextView) findViewById(R.id.tvRemarks);
        layoutPart3 = (LinearLayout) findViewById(R.id.layoutPart3);
        layoutCreate = (LinearLayout) findViewById(R.id.layoutCreate);
        layoutCall = (LinearLayout) findViewById(R.id.layoutCall);
        ivPaly = (ImageView) findViewById(R.id.ivPaly);
        layoutConfigPart1 = (LinearLayout) findViewById(R.id.layoutConfigPart1);
        layoutConfigPart2 = (LinearLayout) findViewById(R.id.layoutConfigPart2);

        ivInfoMarketStamp = (TextView) findViewById(R.id.ivInfoMarketStamp);
        tvCheckDetail = (TextView) findViewById(R.id.tvCheckDetail);
        linInfomationTip = (LinearLayout) findViewById(R.id.linInfomationTip);
        // All four targets share onClick, which tells them apart by view id.
        layoutCreate.setOnClickListener(this);
        layoutCall.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvCheckDetail.setOnClickListener(this);
        //信息市场入口客户详情判断
        if (customerDto.getDatasource().equals("InformationMarket")) {
            ivInfoMarketStamp.setVisibility(View.VISIBLE);
            linInfomationTip.setVisibility(View.VISIBLE);
        } else {
            ivInfoMarketStamp.setVisibility(View.GONE);
            linInfomationTip.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the customer and typeCode to the fragment in a Bundle. commitAllowingStateLoss lets
     * the replace go through even when the network callback arrives after the activity state has
     * been saved.
     */
    private void addVisitData() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CustomerDto", customerDto);
        bundle.putString("typeCode", typeCode);
        fragment = ConfigCsutomerVisitFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutVisit, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        // ViewUtils.isDoubleClick filters rapid repeat taps, so one tap cannot start two
        // activities.
        if (!ViewUtils.isDoubleClick()) {
            switch (view.getId()) {
                case R.id.ivPaly:
                    fragment.paly(ivPaly);
                    break;
                case R.id.layoutCreate:
                    Intent intent = new Intent(this, CreateVisitActivity.class);
                    intent.putExtra("CustomerDto", customerDto);
                    // The visit form gets both codes joined by an underscore: typeCode "A" and
                    // cycTypeCode "B" give "A_B".
                    intent.putExtra("typeCode", typeCode + "_" + cycTypeCode);
                    // The result comes back in onActivityResult under REQUEST_CREATE_VISIT, which
                    // triggers a reload.
                    startActivityForResult(intent, REQUEST_CREATE_VISIT);
                    break;
                case R.id.layoutCall://快速拨号
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerDto.getPhone()));
                    intentCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentCall);
                    break;
                case R.id.tvCheckDetail://查看详细
                    Intent intentDetail = new Intent();
                    intentDetail.setClass(this, InfoMarketDetailActivity.class);
                    intentDetail.putExtra("id", customerDto.getId());
                    // "showPhoneNumber" is sent as the string "1", and marketType comes from the
                    // last record loaded by initData.
                    intentDetail.putExtra("showPhoneNumber", "1");
                    intentDetail.putExtra("marketType", marketType);
                    startActivity(intentDetail);
                    break;
            }
        }
    }

    @Override
    public void updateData() {
        DialogUtil.showProgress(this);
        addReqeust(CustomerImp.findCustomerById(customerDto.getId(), 0, this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        // The response is cast to CustomerDtoResult, and its result becomes the customer that
        // every later action uses.
        CustomerDtoResult result = (CustomerDtoResult) object;
        customerDto = result.getResult();
        initData();
    }

    /**
     * 将客户级别配置项替换为初始级别和最新级别两项，并放在配置列表最前面
     */
    private void showOldLevel() {
        // Worked example: config [phone, customerLevel, address] becomes [初始级别, 最新级别, phone,
        // address]. A list with no "customerLevel" entry is left as it was.
        if (xccycConfigDto.getCustomerConfig() != null && xccycConfigDto.getCustomerConfig().size() > 0) {
            List<DlbmDto> newconfig = new ArrayList<DlbmDto>();
            DlbmDto removeObject = null;
            for (int i = 0; i < xccycConfigDto.getCustomerConfig().size(); i++) {
                if (xccycConfigDto.getCustomerConfig().get(i).getValue() != null && xccycConfigDto.getCustomerConfig().get(i).getValue().equals("customerLevel")) {
                    removeObject = xccycConfigDto.getCustomerConfig().get(i);
                    DlbmDto dlbmDtoold = new DlbmDto();
                    dlbmDtoold.setName("初始级别");
                    dlbmDtoold.setId(customerDto.getCustomerOldLevel());
                    dlbmDtoold.setValue(customerDto.getCustomerOldLevelmc());
                    // The initial-level entry uses fixed field keys, while the latest-level entry
                    // takes its keys from the entry it replaces.
                    dlbmDtoold.setQname("customerOldLevel-name");
                    dlbmDtoold.setQnamev("customerOldLevelmc");
                    dlbmDtoold.setType("single");
                    DlbmDto dlbmDto = new DlbmDto();
                    dlbmDto.setName("最新级别");
                    dlbmDto.setId(customerDto.getCustomerLevel());
                    dlbmDto.setValue(customerDto.getCustomerLevelmc());
                    dlbmDto.setQname(removeObject.getQname());
                    dlbmDto.setQnamev(removeObject.getQnamev());
                    dlbmDto.setType("single");
                    newconfig.add(dlbmDtoold);
                    newconfig.add(dlbmDto);
                }
            }
            // The new list starts with the two level entries and is followed by the remaining
            // originals in their order, then set back on xccycConfigDto.
            if (newconfig.size() > 0) {
                if (null != removeObject) {
                    xccycConfigDto.getCustomerConfig().remove(removeObject);
                }
                newconfig.addAll(xccycConfigDto.getCustomerConfig());
                xccycConfigDto.setCustomerConfig(newconfig);
            }
        }
    }


    @Override
    public void onErrorResponse(int actionId, VolleyError volleyError) {
        super.onErrorResponse(actionId, volleyError);
        DialogUtil.dismissProgress();
        // A transport-level failure shows the same generic toast as an application error from
        // onError.
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dismisses any progress dialog still showing when the child activity returns, whatever
        // the outcome.
        DialogUtil.dismissProgress();
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CREATE_VISIT) {
                updateData();
                // Passes RESULT_OK on to this screen's caller, so it also knows a visit was added.
                setResult(RESULT_OK);
            }
        }
    }
}
