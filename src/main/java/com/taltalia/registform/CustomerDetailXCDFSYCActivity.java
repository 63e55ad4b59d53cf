/*
 * Shows the detail screen for one customer registration record. onCreate reads the customer, type
 * code, member type and optional person type from the launching intent, binds the views, and then
 * updateData requests the full record by id. onSuccess replaces customerDto with the server copy,
 * and initData fills the fields, picks the level labels and action section, and embeds the visit
 * list fragment. Creating a visit opens another screen for a result; a successful return reloads
 * the record and passes RESULT_OK back to this screen's caller.
 */
package com.taltalia.registform;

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
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.TitleView;
import com.taltalia.infomarket.InfoMarketDetailActivity;
import com.taltalia.registform.fragment.CsutomerVisitFragment;
import com.taltalia.registform.model.CustomerDtoResult;
import com.taltalia.registform.utils.EditCustomerInfoHandler;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

/**
 * 客户登记表详情
 */
public class CustomerDetailXCDFSYCActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private TextView tvCustomerName;
    private TextView tvPhone;
    private TextView tvFristTime;
    private TextView tvVisitTime;
    private TextView tvVisitType;
    private TextView tvCreatePerson;
    private TextView tvFollowPerson;
    private TextView tvLevel;
    private TextView tvAddress;
    private TextView tvBudget;
    private TextView tvCarType;
    private TextView tvChannel;
    private TextView tvRemarks;
    private ImageView ivPaly;
    private LinearLayout layoutCreate;
    private LinearLayout layoutCall;
    private LinearLayout layoutVisit;
    private LinearLayout layoutPart1;
    private LinearLayout layoutPart2;
    private LinearLayout layoutPart3;
    private TextView tvTargetVehcileType;
    private TextView tvBrand;
    private View line1;
    private View line2;
    private View line3;
    /**
     * Passed through unchanged to the visit list fragment and to CreateVisitActivity.
     */
    private String typeCode;
    /**
     * Starts as the copy from the intent, whose id drives the request, and is replaced by the
     * server result in onSuccess; bindViews dereferences it, so the intent must carry it.
     */
    private CustomerDto customerDto;
    /**
     * memberType must be present because equals is called on it; personType stays null when the
     * extra is absent, which makes every default-person check below false.
     */
    private String memberType, personType;
    /**
     * Assigned in addVisitData on each successful load; the play button delegates to it.
     */
    private CsutomerVisitFragment fragment;
    private TextView tvNewLevel;
    private TextView tvFirstLevelName;
    private TextView tvNewLevelName;
    private TextView ivInfoMarketStamp;
    private LinearLayout linInfomationTip;
    private TextView tvCheckDetail;

    /**
     * 创建拜访
     */
    private int REQUEST_CREATE_VISIT = 1001;

    /**
     * bindViews runs before updateData because it reads the intent copy of customerDto; the text
     * fields stay empty until the response arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_detail_xcdfsyc);
        typeCode = getIntent().getStringExtra("typeCode");
        customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
        memberType = getIntent().getStringExtra("memberType");
        if (getIntent().hasExtra("personType"))
            personType = getIntent().getStringExtra("personType");
        bindViews();
        updateData();
    }

    /**
     * Runs only from onSuccess, so every value shown comes from the freshly loaded record.
     */
    private void initData() {
        TextView tcEdit = (TextView) titleView.findViewById(R.id.txt_right_text);

        tcEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null name or phone is replaced with an empty string before handing them to the
                // editor.
                new EditCustomerInfoHandler().editCustomerInfo(CustomerDetailXCDFSYCActivity.this, customerDto.getId(), customerDto.getCustomerName() == null ? "" : customerDto.getCustomerName(), customerDto.getPhone() == null ? "" : customerDto.getPhone());
            }
        });

        tvCustomerName.setText(customerDto.getCustomerName());
        tvPhone.setText(customerDto.getPhone());
        tvFristTime.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));
        tvVisitTime.setText(DateUtil.dataFormat(customerDto.getXslfsj(), "yyyy-MM-dd"));
        tvVisitType.setText(customerDto.getLxmc());
        tvCreatePerson.setText(customerDto.getYgbzm());
        tvFollowPerson.setText(customerDto.getNewYgbzm());
        // With no old level name a single "customer level" row shows the current level; otherwise
        // the first row shows the initial level and a second row the latest one.
        if (StringUtils.isEmpty(customerDto.getCustomerOldLevelmc())) {
            tvFirstLevelName.setText("客户级别：");
            tvNewLevelName.setVisibility(View.GONE);
            tvNewLevel.setVisibility(View.GONE);
            tvLevel.setText(customerDto.getCustomerLevelmc());
        } else {
            tvFirstLevelName.setText("初始级别：");
            tvLevel.setText(customerDto.getCustomerOldLevelmc());
            tvNewLevel.setVisibility(View.VISIBLE);
            tvNewLevelName.setText("最新级别：");
            tvNewLevel.setText(customerDto.getCustomerLevelmc());
        }
        // Region full name and street address are joined with no separator; a null region with
        // address "X Road" gives "X Road".
        String address = "";
        address = TextUtils.isEmpty(customerDto.getQyfullname()) ? "" : customerDto.getQyfullname();
        address += TextUtils.isEmpty(customerDto.getAddress()) ? "" : customerDto.getAddress();
        tvAddress.setText(address);
        tvTargetVehcileType.setText(customerDto.getSycmbcxName());
        tvBrand.setText(customerDto.getSycpinpaiName());
        tvChannel.setText(customerDto.getLdqdmc());
        tvBudget.setText(customerDto.getGcysmc());
        tvCarType.setText(customerDto.getGclxmc());
        tvRemarks.setText(customerDto.getBz());

        // The play icon appears only when the attachment list exists and has at least one entry.
        if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
            ivPaly.setVisibility(View.VISIBLE);
        } else {
            ivPaly.setVisibility(View.GONE);
        }

        // The action section needs a personal member with the default person type and a status of
        // draft, visited, complete or victory, a wider set than the one that shows the edit label
        // in bindViews.
        if (memberType.equals(StringConstants.member_person.name()) && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType) &&
                (customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey() || customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey()
                        || customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey() || customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey())) {
            layoutPart3.setVisibility(View.VISIBLE);
        } else {
            layoutPart3.setVisibility(View.GONE);
        }

        // Rebuilt on every load; replace in addVisitData discards the previous fragment.
        addVisitData();

    }

    /**
     * The edit-label and info-market decisions use the intent copy of customerDto, not the
     * reloaded one.
     */
    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("客户登记表详情");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        // The edit label is set only for a personal member with the default person type whose
        // status is draft or visited; its click handler is attached later in initData.
        if (memberType.equals(StringConstants.member_person.name()) && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType) &&
                (customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey() || customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey())) {
            titleView.setRightTxt("编辑");
        }
        tvNewLevel = (TextView) findViewById(R.id.tvNewLevel);
        tvFirstLevelName = (TextView) findViewById(R.id.tvFirstLevelName);
        tvNewLevelName = (TextView) findViewById(R.id.tvNewLevelName);
        layoutPart1 = (LinearLayout) findViewById(R.id.layoutPart1);
        tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvFristTime = (TextView) findViewById(R.id.tvFristTime);
        tvVisitTime = (TextView) findViewById(R.id.tvVisitTime);
        tvVisitType = (TextView) findViewById(R.id.tvVisitType);
        tvCreatePerson = (TextView) findViewById(R.id.tvCreatePerson);
        tvFollowPerson = (TextView) findViewById(R.id.tvFollowPerson);
        tvLevel = (TextView) findViewById(R.id.tvLevel);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        line1 = findViewById(R.id.line1);
        layoutPart2 = (LinearLayout) findViewById(R.id.layoutPart2);
        tvTargetVehcileType = (TextView) findViewById(R.id.tvTargetVehcileType);
        tvBrand = (TextView) findViewById(R.id.tvBrand);
        tvChannel = (TextView) findViewById(R.id.tvChannel);
        tvBudget = (TextView) findViewById(R.id.tvBudget);
        tvCarType = (TextView) findViewById(R.id.tvCarType);
        tvRemarks = (TextView) findViewById(R.id.tvRemarks);
        layoutPart3 = (LinearLayout) findViewById(R.id.layoutPart3);
        line2 = findViewById(R.id.line2);
        layoutCreate = (LinearLayout) findViewById(R.id.layoutCreate);
        line3 = findViewById(R.id.line3);
        layoutCall = (LinearLayout) findViewById(R.id.layoutCall);
        layoutVisit = (LinearLayout) findViewById(R.id.layoutVisit);
        ivPaly = (ImageView) findViewById(R.id.ivPaly);
        ivInfoMarketStamp = (TextView) findViewById(R.id.ivInfoMarketStamp);
        tvCheckDetail = (TextView) findViewById(R.id.tvCheckDetail);
        linInfomationTip = (LinearLayout) findViewById(R.id.linInfomationTip);
        layoutCreate.setOnClickListener(this);
        layoutCall.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvCheckDetail.setOnClickListener(this);

        // Records sourced from the information market get a stamp and a tip row whose link opens
        // the market detail.
        if ("InformationMarket".equals(customerDto.getDatasource())) {
            ivInfoMarketStamp.setVisibility(View.VISIBLE);
            linInfomationTip.setVisibility(View.VISIBLE);
        } else {
            ivInfoMarketStamp.setVisibility(View.GONE);
            linInfomationTip.setVisibility(View.GONE);
        }
    }

    /**
     * 添加拜访列表
     */
    private void addVisitData() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CustomerDto", customerDto);
        bundle.putString("typeCode", typeCode);
        fragment = CsutomerVisitFragment.newInstance(bundle);
        // commitAllowingStateLoss lets the commit go through even if the response arrives after
        // the activity has saved its state.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutVisit, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Ignores a second tap in quick succession so a screen is not opened twice.
        if (ViewUtils.isDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.layoutCreate:
                Intent intent = new Intent(this, CreateVisitActivity.class);
                intent.putExtra("CustomerDto", customerDto);
                intent.putExtra("typeCode", typeCode);
                // The request code lets onActivityResult recognise a return from the create-visit
                // screen.
                startActivityForResult(intent, REQUEST_CREATE_VISIT);

                break;
            case R.id.layoutCall:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerDto.getPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ivPaly:
                // Playback is handled by the fragment, which receives the icon so it can reflect
                // the play state.
                fragment.paly(ivPaly);
                break;
            case R.id.tvCheckDetail:
                intent = new Intent();
                intent.setClass(CustomerDetailXCDFSYCActivity.this, InfoMarketDetailActivity.class);
                intent.putExtra("id", customerDto.getId());
                // The market detail screen gets the record id, the market type and the string flag
                // "1" for showPhoneNumber.
                intent.putExtra("showPhoneNumber", "1");
                intent.putExtra("marketType", customerDto.getMarketType());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        // The cast assumes each success here answers findCustomerById, the only request this
        // screen issues.
        CustomerDtoResult result = (CustomerDtoResult) object;
        customerDto = result.getResult();
        initData();
    }

    @Override
    public void updateData() {
        // The progress dialog shown here is dismissed in onSuccess, onError and onErrorResponse.
        DialogUtil.showProgress(this);
        // The record is looked up by the current customerDto id, so after a reload the same id is
        // requested again.
        addReqeust(CustomerImp.findCustomerById(customerDto.getId(), 0, this));
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        DialogUtil.dismissProgress();
        // On failure only a toast appears; views keep whatever the last successful load put in
        // them.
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
        // After a visit is created, the record and visit list are reloaded and RESULT_OK is passed
        // on so the caller can refresh too.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CREATE_VISIT) {
            updateData();
            setResult(RESULT_OK);
        }
    }

}
