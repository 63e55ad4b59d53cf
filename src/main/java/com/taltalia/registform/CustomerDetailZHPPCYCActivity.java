/*
 * Shows one customer registration record and the actions that can be taken on it. onCreate reads
 * the customer DTO, member type and person type from the launching intent, binds the views, then
 * reloads the full record by id. When the reply arrives, onSuccess swaps in the server copy and
 * initData fills every field and embeds the visit-list fragment. Clicks open the create-visit
 * screen, the dialer, attachment playback or the information-market detail. A successful new visit
 * triggers another reload, so the fields and fragment are rebuilt from fresh data.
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

public class CustomerDetailZHPPCYCActivity extends BaseActivity implements
        View.OnClickListener {
    private TitleView titleView;
    /**
     * Starts as the intent's copy and is replaced by each successful reload, so every click
     * handler acts on the latest server data.
     */
    private CustomerDto customerDto;
    /**
     * Not read here; it is forwarded to the visit fragment and to CreateVisitActivity.
     */
    private String typeCode;
    /**
     * Request code that onActivityResult matches to recognise a return from CreateVisitActivity.
     */
    private int REQUEST_CREATE_VISIT = 1001;
    /**
     * Stays null when the extra is absent, which makes both person-type checks false because
     * equals is called on the constant's code.
     */
    private String personType;
    private String memberType;
    /**
     * Assigned in addVisitData; ivPaly clicks delegate playback to it.
     */
    private CsutomerVisitFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_detail_zhppcyc);
        typeCode = getIntent().getStringExtra("typeCode");
        // The extras are read before bindViews because it dereferences memberType and customerDto.
        // personType is set only when present.
        customerDto = (CustomerDto) getIntent().getSerializableExtra(
                "CustomerDto");
        memberType = getIntent().getStringExtra("memberType");
        if (getIntent().hasExtra("personType")) {
            personType = getIntent().getStringExtra("personType");
        }
        bindViews();
        // Only the id of the intent's DTO is used for the reload. bindViews also reads its zt and
        // datasource, so zt must be set before the server copy arrives.
        updateData();
    }

    /**
     * Runs after every successful load, so it must tolerate running more than once: it overwrites
     * all texts and replaces, rather than adds, the fragment.
     */
    private void initData() {
        final TextView tcEdit = (TextView) titleView
                .findViewById(R.id.txt_right_text);
        tcEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null name or phone is passed on as "" so the edit handler always receives
                // strings.
                new EditCustomerInfoHandler().editCustomerInfo(CustomerDetailZHPPCYCActivity.this, customerDto.getId(), customerDto.getCustomerName()==null?"":customerDto.getCustomerName(),customerDto.getPhone()==null?"":customerDto.getPhone());
            }
        });
        tvCustomerName.setText(customerDto.getCustomerName());
        tvPhone.setText(customerDto.getPhone());
        tvFristTime.setText(DateUtil.dataFormat(customerDto.getLfsj(),
                "yyyy-MM-dd"));
        tvVisitTime.setText(DateUtil.dataFormat(customerDto.getXslfsj(),
                "yyyy-MM-dd"));
        tvVisitType.setText(customerDto.getLxmc());
        tvCreatePerson.setText(customerDto.getYgbzm());
        tvFollowPerson.setText(customerDto.getNewYgbzm());
        // With no old level, a single "customer level" row shows the current level; otherwise the
        // old level becomes the "initial level" and the current one the "latest level".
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
        // Region name and street address are joined with no separator, and empty or null parts are
        // skipped, so region "A" with a null address gives "A".
        String address = "";
        address += TextUtils.isEmpty(customerDto.getQyfullname()) ? "" : customerDto.getQyfullname();
        address += TextUtils.isEmpty(customerDto.getAddress()) ? "" : customerDto.getAddress();
        tvAddress.setText(address);
        // Intended brands take priority; the target model name is the fallback, and when both are
        // empty the brand label is shown with no value.
        if (!TextUtils.isEmpty(customerDto.getBrandNames())) {
            tvVehcileType.setText(customerDto.getBrandNames());
            tvVehcileTypeName.setText("意向品牌：");
        } else {
            if (!TextUtils.isEmpty(customerDto.getClmc())) {
                tvVehcileType.setText(customerDto.getClmc());
                tvVehcileTypeName.setText("目标车型：");
            } else {
                tvVehcileType.setText("");
                tvVehcileTypeName.setText("意向品牌：");
            }
        }
        tvVehcileLevel.setText(customerDto.getCljbmc());
        tvChannel.setText(customerDto.getLdqdmc());
        tvBudget.setText(customerDto.getGcysmc());
        tvCarType.setText(customerDto.getGclxmc());
        tvRemarks.setText(customerDto.getBz());
        // The play icon appears only when the attachment list is non-null and has at least one
        // entry.
        if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
            ivPaly.setVisibility(View.VISIBLE);
        } else {
            ivPaly.setVisibility(View.GONE);
        }

        // Requires non-null memberType and zt. The action panel is shown for a person member with
        // the default person type whose state is draft, visited, complete or victory, a wider set
        // than the two states that enable the edit title.
        if (memberType.equals(StringConstants.member_person.name())
                && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT
                .getCode().equals(personType)
                && (customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT
                .getIntKey() || customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_VISITED
                .getIntKey()
                || customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_COMPLETE
                .getIntKey() || customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_VICTORY
                .getIntKey())) {
            layoutPart3.setVisibility(View.VISIBLE);
        } else {
            layoutPart3.setVisibility(View.GONE);
        }

        // Rebuilt on each load so the fragment receives the latest DTO.
        addVisitData();
    }

    private LinearLayout layoutPart1;
    private TextView tvCustomerName;
    private TextView tvPhone;
    private TextView tvFristTime;
    private TextView tvVisitTime;
    private TextView tvVisitType;
    private TextView tvCreatePerson;
    private TextView tvFollowPerson;
    private TextView tvLevel;
    private TextView tvNewLevel;
    private TextView tvFirstLevelName;
    private TextView tvNewLevelName;
    private TextView tvAddress;
    private View line1;
    private LinearLayout layoutPart2;
    private TextView tvVehcileType;
    private TextView tvVehcileLevel;
    private TextView tvVehcileTypeName;
    private TextView tvChannel;
    private TextView tvBudget;
    private TextView tvCarType;
    private TextView tvRemarks;
    private LinearLayout layoutPart3;
    private View line2;
    private LinearLayout layoutCreate;
    private View line3;
    private LinearLayout layoutCall;
    private LinearLayout layoutVisit;
    private ImageView ivPaly;
    private TextView ivInfoMarketStamp;
    private TextView tvCheckDetail;
    private LinearLayout linInfomationTip;

    /**
     * Looks up views and wires the listeners that do not depend on the loaded data, using the
     * intent's DTO for the edit-title and information-market checks.
     */
    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("客户登记表详情");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();

        // The edit text appears only for a person member with the default person type whose record
        // is in draft or visited state.
        if (memberType.equals(StringConstants.member_person.name())
                && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT
                .getCode().equals(personType)
                && (customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT
                .getIntKey() || customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_VISITED
                .getIntKey())) {

            titleView.setRightTxt("编辑");
        }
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
        tvVehcileType = (TextView) findViewById(R.id.tvVehcileType);
        tvVehcileTypeName = (TextView) findViewById(R.id.tvVehcileTypeName);
        tvVehcileLevel = (TextView) findViewById(R.id.tvVehicleLevel);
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
        tvNewLevel = (TextView) findViewById(R.id.tvNewLevel);
        tvFirstLevelName = (TextView) findViewById(R.id.tvFirstLevelName);
        tvNewLevelName = (TextView) findViewById(R.id.tvNewLevelName);

        // Registered once here; the edit listener is set in initData instead, because it reads the
        // loaded DTO.
        layoutCreate.setOnClickListener(this);
        layoutCall.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvCheckDetail.setOnClickListener(this);

        // The constant is the receiver of equals, so a null datasource hides the stamp and tip.
        if ("InformationMarket".equals(customerDto.getDatasource())) {
            // 来自信息市场 显示图标
            ivInfoMarketStamp.setVisibility(View.VISIBLE);
            linInfomationTip.setVisibility(View.VISIBLE);
        } else {
            ivInfoMarketStamp.setVisibility(View.GONE);
            linInfomationTip.setVisibility(View.GONE);
        }
    }

    private void addVisitData() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CustomerDto", customerDto);
        bundle.putString("typeCode", typeCode);
        fragment = CsutomerVisitFragment.newInstance(bundle);
        // replace is used so that repeated loads swap out the previous fragment instead of
        // stacking new ones in layoutVisit.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutVisit, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while ViewUtils.isDoubleClick reports true.
        if (!ViewUtils.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.ivPaly:
                    // fragment exists by the time ivPaly is shown, because the same initData pass
                    // sets the icon's visibility and calls addVisitData.
                    fragment.paly(ivPaly);
                    break;
                case R.id.layoutCreate:
                    Intent intent = new Intent(this, CreateVisitActivity.class);
                    intent.putExtra("CustomerDto", customerDto);
                    intent.putExtra("typeCode", typeCode);
                    // The result comes back in onActivityResult under REQUEST_CREATE_VISIT.
                    startActivityForResult(intent, REQUEST_CREATE_VISIT);
                    break;
                case R.id.layoutCall:
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    Intent newIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                            + customerDto.getPhone()));
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(newIntent);
                    break;
                case R.id.tvCheckDetail:
                    Intent toInfoMarketDetail = new Intent();
                    toInfoMarketDetail.setClass(this, InfoMarketDetailActivity.class);
                    // The info-market screen gets the customer id, the flag "1" for
                    // showPhoneNumber and the market type.
                    toInfoMarketDetail.putExtra("id", customerDto.getId());
                    toInfoMarketDetail.putExtra("showPhoneNumber", "1");
                    toInfoMarketDetail.putExtra("marketType", customerDto.getMarketType());
                    startActivity(toInfoMarketDetail);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Shows the progress dialog, which each of the three reply handlers below dismisses; this
     * activity is passed as the request callback.
     */
    @Override
    public void updateData() {
        DialogUtil.showProgress(this);
        addReqeust(CustomerImp.findCustomerById(customerDto.getId(), 0, this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        CustomerDtoResult result = (CustomerDtoResult) object;
        customerDto = result.getResult();
        initData();
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        DialogUtil.dismissProgress();
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only a RESULT_OK return from CreateVisitActivity is handled; cancelled returns and other
     * request codes do nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CREATE_VISIT) {
                updateData();
                // Marks this screen's own result OK, so its caller also sees that a visit was
                // added once it finishes.
                setResult(RESULT_OK);
            }
        }
    }

}
