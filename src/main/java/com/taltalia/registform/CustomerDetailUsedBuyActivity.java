/*
 * Shows one customer record in detail, using a copy that is passed in the launching intent and
 * then reloaded from the server. onCreate reads the intent extras, bindViews looks up the views
 * and sets up the title, the edit button and the information-market tip from the intent copy, and
 * updateData requests the record by id. When the response arrives, onSuccess replaces customerDto
 * and initData fills every field, decides whether the follow-up actions are shown, and embeds a
 * visit fragment through addVisitData. Creating a follow-up opens CreateVisitActivity for a
 * result, and a successful return triggers a reload.
 */
package com.taltalia.registform;

import android.app.Activity;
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
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

/**
 * The activity is its own click listener for the action rows and the play button, and its own
 * request callback, through the onSuccess, onErrorResponse and onError overrides below.
 */
public class CustomerDetailUsedBuyActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private LinearLayout layoutPart1;
    private TextView tvCustomerName;
    private ImageView ivCustomerType;
    private TextView tvPhone;
    private TextView tvFristTime;
    private TextView tvVisitTime;
    private TextView tvVisitType;
    private TextView tvNewLevel;
    private TextView tvFirstLevelName;
    private TextView tvNewLevelName;
    private TextView tvCheckDetail;
    private TextView tvCreatePerson;
    private TextView tvFollowPerson;
    private TextView ivInfoMarketStamp;
    private TextView tvLevel;
    private TextView tvAddress;
    private TextView tvTargetVehcileType;
    private TextView tvVehicleLevelName;
    private TextView tvVehicleLevel;
    private TextView tvVehicleType;
    private TextView tvChannel;
    private TextView tvBudget;
    private TextView tvCarType;
    private TextView tvRemarks;
    private LinearLayout layoutCreate;
    private LinearLayout layoutCall;
    private LinearLayout layoutVisit;
    private LinearLayout linInfomationTip;
    /**
     * Holds the intent copy until the first successful response, then the server copy, so
     * bindViews and initData may see different data.
     */
    private CustomerDto customerDto;
    /**
     * Never read here; passed unchanged to the visit fragment and to CreateVisitActivity.
     */
    private String typeCode;
    private LinearLayout layoutPart2;
    private LinearLayout layoutPart3;
    /**
     * Exists only after addVisitData has run, which happens on a successful load; the play button
     * click calls into it.
     */
    private CsutomerVisitFragment fragment;
    private ImageView ivPaly;
    private View line1;
    private View line2;
    private View line3;
    /**
     * Stays null when the extra is absent, and the checks compare with
     * constant.equals(personType), so null simply fails those checks.
     */
    private String personType;
    private String memberType;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_detail_used_buy);
        // Extras are read before bindViews because bindViews already branches on memberType,
        // personType and customerDto.
        typeCode = getIntent().getStringExtra("typeCode");
        customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
        memberType = getIntent().getStringExtra("memberType");
        if (getIntent().hasExtra("personType")) {
            personType = getIntent().getStringExtra("personType");
        }
        // Views must be bound before the request starts, because the response handler writes
        // straight into them.
        bindViews();
        updateData();


    }


    /**
     * Runs after each successful load, so it re-attaches the edit listener and replaces the visit
     * fragment every time.
     */
    private void initData() {
        TextView tcEdit = (TextView) titleView.findViewById(R.id.txt_right_text);
        tcEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null name or phone is passed to the edit handler as an empty string.
                new EditCustomerInfoHandler().editCustomerInfo(CustomerDetailUsedBuyActivity.this,
                        customerDto.getId(),
                        customerDto.getCustomerName() == null ? "" : customerDto.getCustomerName(),
                        customerDto.getPhone() == null ? "" : customerDto.getPhone());
            }
        });
        tvCustomerName.setText(customerDto.getCustomerName());
        // The value "customer_buy" selects the buy icon, and any other type selects the sell icon.
        if (customerDto.getCustomerType().equals("customer_buy")) {
            ivCustomerType.setImageResource(R.mipmap.v94_icon_customer_buy);
        } else {
            ivCustomerType.setImageResource(R.mipmap.v94_icon_customer_sell);
        }
        tvPhone.setText(customerDto.getPhone());
        tvFristTime.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));
        tvVisitTime.setText(DateUtil.dataFormat(customerDto.getXslfsj(), "yyyy-MM-dd"));
        tvVisitType.setText(customerDto.getLxmc());

        tvCreatePerson.setText(customerDto.getYgbzm());
        tvFollowPerson.setText(customerDto.getNewYgbzm());
        //客户等级 如果客户最初等级为空  显示客户等级
        if (StringUtils.isEmpty(customerDto.getCustomerOldLevelmc())) {
            //客户等级
            tvFirstLevelName.setText("客户级别：");
            // With no initial level, a single row labelled as customer level shows the current
            // level, and the second row is hidden. Otherwise tvLevel holds the initial level and
            // tvNewLevel holds the current one.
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

        // Region name and street address are joined with no separator, and an empty or null part
        // adds nothing. For example, region "A" with a null address gives "A".
        String address = "";
        address += TextUtils.isEmpty(customerDto.getQyfullname()) ? "" : customerDto.getQyfullname();
        address += TextUtils.isEmpty(customerDto.getAddress()) ? "" : customerDto.getAddress();
        tvAddress.setText(address);
        tvVehicleType.setText(customerDto.getVehStyleName());
        tvChannel.setText(customerDto.getLdqdmc());
        tvBudget.setText(customerDto.getGcysmc());
        tvCarType.setText(customerDto.getGclxmc());
        tvRemarks.setText(customerDto.getBz());
        // A vehicle style equal to the VEHICLE_TYPE_CYC code fills the row with vehicle level and
        // target model name. Any other style shows the commercial-vehicle brand and target model
        // in the same views, under a different label.
        if (customerDto.getVehStyle().equals(VehicleType.VEHICLE_TYPE_CYC.getCode())) {
            tvVehicleLevelName.setText("车辆级别：");
            tvVehicleLevel.setText(customerDto.getCljbmc());
            tvTargetVehcileType.setText(customerDto.getClmc());
        } else {
            tvVehicleLevelName.setText("商用车品牌：");
            tvVehicleLevel.setText(customerDto.getSycpinpaiName());
            tvTargetVehcileType.setText(customerDto.getSycmbcxName());
        }

        // The play button appears only when the fj list is non-null and has at least one entry.
        if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
            ivPaly.setVisibility(View.VISIBLE);
        } else {
            ivPaly.setVisibility(View.GONE);
        }
        //哪些情况显示“创建跟进”
        if (memberType.equals(StringConstants.member_person.name())
                && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType)
                && (customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey()
                || customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey()
                || customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey()
                || customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey())) {
            // Shown only for member_person with the default person type and a status of draft,
            // visited, complete or victory. Otherwise the create-follow-up and call rows are
            // hidden together.
            layoutPart3.setVisibility(View.VISIBLE);
        } else {
            layoutPart3.setVisibility(View.GONE);
        }

        // The fragment is added last, after customerDto holds the fetched record, because it
        // receives that object in its bundle.
        addVisitData();
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("客户登记表详情");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        // Edit is offered under the same member and person checks as the follow-up section, but
        // only for draft or visited status. It is decided from the intent copy before the fetch,
        // while its click listener is only attached later in initData.
        if (memberType.equals(StringConstants.member_person.name())
                && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType)
                &&(customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey()
                    || customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey())) {
            titleView.setRightTxt("编辑");
        }
        layoutPart1 = (LinearLayout) findViewById(R.id.layoutPart1);
        tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
        ivCustomerType = (ImageView) findViewById(R.id.ivCustomerType);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvFristTime = (TextView) findViewById(R.id.tvFristTime);
        tvVisitTime = (TextView) findViewById(R.id.tvVisitTime);
        tvVisitType = (TextView) findViewById(R.id.tvVisitType);
        tvNewLevel = (TextView) findViewById(R.id.tvNewLevel);
        tvFirstLevelName = (TextView) findViewById(R.id.tvFirstLevelName);
        tvNewLevelName = (TextView) findViewById(R.id.tvNewLevelName);
        tvCheckDetail = (TextView) findViewById(R.id.tvCheckDetail);
        tvCreatePerson = (TextView) findViewById(R.id.tvCreatePerson);
        tvFollowPerson = (TextView) findViewById(R.id.tvFollowPerson);
        ivInfoMarketStamp = (TextView) findViewById(R.id.ivInfoMarketStamp);
        tvLevel = (TextView) findViewById(R.id.tvLevel);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        line1 = findViewById(R.id.line1);

        layoutPart2 = (LinearLayout) findViewById(R.id.layoutPart2);
        tvTargetVehcileType = (TextView) findViewById(R.id.tvTargetVehcileType);
        tvVehicleLevelName = (TextView) findViewById(R.id.tvVehicleLevelName);
        tvVehicleLevel = (TextView) findViewById(R.id.tvVehicleLevel);
        tvVehicleType = (TextView) findViewById(R.id.tvVehicleType);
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
        linInfomationTip = (LinearLayout) findViewById(R.id.linInfomationTip);

        ivPaly = (ImageView) findViewById(R.id.ivPaly);


        layoutCreate.setOnClickListener(this);
        layoutCall.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        // The tip and stamp appear only when the data source is "InformationMarket". The stamp
        // keeps its layout text unless the record supplies non-empty text.
        if (customerDto.getDatasource().equals("InformationMarket")) {
            linInfomationTip.setVisibility(View.VISIBLE);
            ivInfoMarketStamp.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(customerDto.getInformationMarketText())) {
                ivInfoMarketStamp.setText(customerDto.getInformationMarketText());
            }
        } else {
            linInfomationTip.setVisibility(View.GONE);
            ivInfoMarketStamp.setVisibility(View.GONE);
        }

        // Opens the information-market detail for the same id and market type, asking it to show
        // the phone number.
        tvCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CustomerDetailUsedBuyActivity.this, InfoMarketDetailActivity.class);
                intent.putExtra("id", customerDto.getId());
                //1：显示电话
                intent.putExtra("showPhoneNumber", "1");
                intent.putExtra("marketType", customerDto.getMarketType());

                startActivity(intent);
            }
        });
    }

    /**
     * The bundle uses the same "CustomerDto" and "typeCode" keys as this activity's own intent.
     */
    private void addVisitData() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CustomerDto", customerDto);
        bundle.putString("typeCode", typeCode);

        fragment = CsutomerVisitFragment.newInstance(bundle);

        // replace rather than add, so repeated reloads leave one fragment in layoutVisit.
        // commitAllowingStateLoss lets the commit go through even if the response arrives after
        // the activity state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutVisit, fragment).commitAllowingStateLoss();
    }


    /**
     * Matched in onActivityResult to tell the follow-up screen's result from any other.
     */
    private int REQUEST_CREATE_VISIT = 1001;

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any action starts.
        if (ViewUtils.isDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.layoutCreate://创建跟进
                Intent intent = new Intent(this, CreateVisitActivity.class);
                intent.putExtra("CustomerDto", customerDto);
                intent.putExtra("typeCode", typeCode);

                // Started for a result so that a saved follow-up can trigger a reload here.
                startActivityForResult(intent, REQUEST_CREATE_VISIT);

                break;
            case R.id.layoutCall://拨打电话
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerDto.getPhone()));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                break;
            case R.id.ivPaly://录音
                // Playback is delegated to the fragment, which is given the button.
                fragment.paly(ivPaly);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateData() {
        // The progress dialog shown here is dismissed in onSuccess, onErrorResponse and onError.
        DialogUtil.showProgress(this);

        // The request is keyed on the current customerDto id and uses this activity as callback,
        // so exactly one of the three handlers below receives the outcome.
        addReqeust(CustomerImp.findCustomerById(customerDto.getId(), 0, this));
    }

    @Override
    public void onSuccess(int flag, Object obj) {
        super.onSuccess(flag, obj);
        DialogUtil.dismissProgress();
        // The flag is not checked, so every success is treated as the response to
        // findCustomerById.
        CustomerDtoResult result = (CustomerDtoResult) obj;
        customerDto = result.getResult();
        // The fields are filled only here, so after a failed load the screen keeps only what
        // bindViews set.
        initData();

    }

    @Override
    public void onErrorResponse(int actionId, VolleyError volleyError) {
        super.onErrorResponse(actionId, volleyError);
        DialogUtil.dismissProgress();
        // Network-level failures and server-reported errors end the same way: the dialog closes
        // and a generic error toast appears.
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int actionId, Object obj) {
        super.onError(actionId, obj);
        DialogUtil.dismissProgress();
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass. The record is reloaded, and RESULT_OK is passed on so this
        // activity's own caller also receives a success result.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == REQUEST_CREATE_VISIT){
                updateData();
                setResult(Activity.RESULT_OK);
            }
        }

    }
}
