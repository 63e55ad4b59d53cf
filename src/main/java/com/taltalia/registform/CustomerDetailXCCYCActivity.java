/*
 * Shows the detail page for one customer registration record and refreshes it from the server
 * before filling in the fields. onCreate reads the record and its context from the intent extras,
 * bindViews looks up the views, and updateData fetches the record again by id. onSuccess replaces
 * customerDto with the server copy and calls initData, which fills in the text fields, builds the
 * brand rows and embeds the visit-record fragment. Clicks can play an attachment through that
 * fragment, start a new visit, open the dialer or open the info-market detail. A successful new
 * visit triggers another fetch.
 */
package com.taltalia.registform;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
 * 描述：客户登记表详情
 *
 */
public class CustomerDetailXCCYCActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts as the intent's copy and is replaced by the server result in onSuccess; every later
     * click and fragment rebuild reads the replaced copy.
     */
    private CustomerDto customerDto;
    /**
     * Passed unchanged to the visit fragment and to CreateVisitActivity; this class never reads
     * it.
     */
    private String typeCode;
    private TitleView titleView;
    private LinearLayout layoutPart1, layoutPart2, layoutPart3, layoutCreate, layoutCall, layoutVisit;
    private TextView tvCustomerName, tvPhone, tvFristTime, tvVisitTime, tvVisitType, tvCreatePerson, tvFollowPerson, tvLevel, tvAddress,
            tvVehcileType, tvVehcileLevel, tvChannel, tvBudget, tvCarType, tvRemarks, tvNewLevel,
            tvCheckDetail, tvVehcileTypeName, tvFirstLevelName, tvNewLevelName;
    private View line1, line2, line3;
    private TextView ivInfoMarketStamp;
    private LinearLayout linInfomationTip;
    private ImageView ivPaly;
    /**
     * Created anew in every addVisitData call; it stays null until the first fetch succeeds.
     */
    private CsutomerVisitFragment fragment;
    /**
     * Must be present in the intent, because bindViews and initData call equals on it directly.
     */
    private String memberType;
    private String personType; //个人的类型
    /**
     * Request code that onActivityResult matches to recognise results coming back from
     * CreateVisitActivity.
     */
    private int REQUEST_CREATE_VISIT = 1001;
    /**
     * Container for one inflated row per intended brand; it is emptied before each rebuild.
     */
    private LinearLayout layoutBrand;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_detail_xccyc);
        // All extras are read before bindViews, because bindViews already uses memberType,
        // personType and customerDto to decide on the edit button and the info-market stamp.
        typeCode = getIntent().getStringExtra("typeCode");
        customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
        memberType = getIntent().getStringExtra("memberType");
        // Without this extra personType stays null, and the default-code comparisons then fail,
        // which hides the edit button and layoutPart3.
        if (getIntent().hasExtra("personType")) {
            personType = getIntent().getStringExtra("personType");
        }
        // Views must be bound before updateData, because the fetch result is written straight into
        // them.
        bindViews();
        updateData();
    }

    /**
     * 显示数据
     */
    private void initData() {
        // The listener is attached only after data has loaded. It reads the field at click time,
        // so it always uses the latest server copy.
        TextView tcEdit = (TextView) titleView.findViewById(R.id.txt_right_text);
        tcEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null name or phone is passed as "" so the edit handler always receives a
                // non-null string.
                new EditCustomerInfoHandler().editCustomerInfo(CustomerDetailXCCYCActivity.this, customerDto.getId(),
                        customerDto.getCustomerName() == null ? "" : customerDto.getCustomerName(),
                        customerDto.getPhone() == null ? "" : customerDto.getPhone());
            }
        });
        tvCustomerName.setText(customerDto.getCustomerName());
        tvPhone.setText(customerDto.getPhone());
        tvFristTime.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));
        tvVisitTime.setText(DateUtil.dataFormat(customerDto.getXslfsj(), "yyyy-MM-dd"));
        tvVisitType.setText(customerDto.getLxmc());
        tvCreatePerson.setText(customerDto.getYgbzm());
        tvFollowPerson.setText(customerDto.getNewYgbzm());

        // With no old level, one label "客户级别" shows the current level and the second pair is
        // hidden. Otherwise the old level is shown as the initial level and the current level as
        // the latest.
        if (StringUtils.isEmpty(customerDto.getCustomerOldLevelmc())) {
            tvFirstLevelName.setText("客户级别：");
            tvNewLevelName.setVisibility(View.GONE);
            tvNewLevel.setVisibility(View.GONE);
            tvLevel.setText(customerDto.getCustomerLevelmc());
        } else {
            tvFirstLevelName.setText("初始级别：");
            tvLevel.setText(customerDto.getCustomerOldLevelmc());
            tvNewLevel.setVisibility(View.VISIBLE);
            tvNewLevelName.setVisibility(View.VISIBLE);
            tvNewLevelName.setText("最新级别：");
            tvNewLevel.setText(customerDto.getCustomerLevelmc());
        }


        // Joins region name and street address with no separator; for example "A" plus "B" gives
        // "AB", and "" when both are empty.
        String address;
        address = TextUtils.isEmpty(customerDto.getQyfullname()) ? "" : customerDto.getQyfullname();
        address += TextUtils.isEmpty(customerDto.getAddress()) ? "" : customerDto.getAddress();
        tvAddress.setText(address);

        tvVehcileLevel.setText(customerDto.getCljbmc());
        tvChannel.setText(customerDto.getLdqdmc());
        tvBudget.setText(customerDto.getGcysmc());
        tvCarType.setText(customerDto.getGclxmc());
        tvRemarks.setText(customerDto.getBz());
        // The play icon appears only when getFj returns a non-empty list, so a null list and an
        // empty list both hide it.
        if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
            ivPaly.setVisibility(View.VISIBLE);
        } else {
            ivPaly.setVisibility(View.GONE);
        }

        // This section needs a wider set of states than the edit button in bindViews: complete and
        // victory count here as well as draft and visited. The member and person-type rules are
        // the same.
        if (memberType.equals(StringConstants.member_person.name()) &&
                QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType) &&
                (customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey() ||
                        customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey() ||
                        customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey() || customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey())) {
            layoutPart3.setVisibility(View.VISIBLE);
        } else {
            layoutPart3.setVisibility(View.GONE);
        }
        initDataBrand();
        addVisitData();
    }

    /**
     * 显示品牌、子品牌
     */
    private void initDataBrand() {
        // Only the label is set here; tvVehcileType is looked up in bindViews but never filled.
        tvVehcileTypeName.setText("意向品牌：");
        if (customerDto.getSeriesModelNames() != null) {
            // Old rows are cleared because this runs after every successful fetch; without it, a
            // reload after a new visit would duplicate the rows.
            layoutBrand.removeAllViews();
            for (int i = 0; i < customerDto.getSeriesModelNames().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.view_syccustomer_brand, null);
                ((TextView) view.findViewById(R.id.tvBrandName)).setText(customerDto.getSeriesModelNames().get(i).getName());
                // Joins the child names with commas; for example children "X" and "Y" give "X,Y",
                // and a null or empty child list gives "".
                String str = "";
                if (customerDto.getSeriesModelNames().get(i).getChilds() != null) {
                    for (int j = 0; j < customerDto.getSeriesModelNames().get(i).getChilds().size(); j++) {
                        if (j != 0) {
                            str += ",";
                        }
                        str += customerDto.getSeriesModelNames().get(i).getChilds().get(j).getName();
                    }
                }
                ((TextView) view.findViewById(R.id.tvChaildBrandName)).setText(str);
                layoutBrand.addView(view);
            }
        }
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("客户登记表详情");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        // The edit button is decided once here from the intent's record, not the refreshed one. It
        // needs a person member, the default person-type code and a draft or visited state.
        if (memberType.equals(StringConstants.member_person.name()) &&
                QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType) &&
                (customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey() || customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey())) {
            titleView.setRightTxt("编辑");
        }
        layoutPart1 = (LinearLayout) findViewById(R.id.layoutPart1);
        tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvFristTime = (TextView) findViewById(R.id.tvFristTime);
        tvVisitTime = (TextView) findViewById(R.id.tvVisitTime);
        tvVisitType = (TextView) findViewById(R.id.tvVisitType);
        tvNewLevel = (TextView) findViewById(R.id.tvNewLevel);
        tvFirstLevelName = (TextView) findViewById(R.id.tvFirstLevelName);
        tvNewLevelName = (TextView) findViewById(R.id.tvNewLevelName);
        tvCreatePerson = (TextView) findViewById(R.id.tvCreatePerson);
        tvFollowPerson = (TextView) findViewById(R.id.tvFollowPerson);
        tvLevel = (TextView) findViewById(R.id.tvLevel);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        line1 = findViewById(R.id.line1);

        layoutPart2 = (LinearLayout) findViewById(R.id.layoutPart2);
        layoutBrand = (LinearLayout) findViewById(R.id.layoutBrand);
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

        layoutCreate.setOnClickListener(this);
        layoutCall.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvCheckDetail.setOnClickListener(this);

        // Only the exact value "InformationMarket" shows the stamp and the tip bar; a null data
        // source hides both.
        if ("InformationMarket".equals(customerDto.getDatasource())) { //是否是信息集市客户
            ivInfoMarketStamp.setVisibility(View.VISIBLE);
            linInfomationTip.setVisibility(View.VISIBLE);
        } else {
            ivInfoMarketStamp.setVisibility(View.GONE);
            linInfomationTip.setVisibility(View.GONE);
        }
    }


    /**
     * 添加访问记录界面
     */
    private void addVisitData() {
        // The fragment gets the current record and typeCode through arguments, so each reload
        // gives it fresh data.
        Bundle args = new Bundle();
        args.putSerializable("CustomerDto", customerDto);
        args.putString("typeCode", typeCode);
        fragment = CsutomerVisitFragment.newInstance(args);
        // replace drops the previous fragment so reloads do not stack copies.
        // commitAllowingStateLoss allows the commit even when this runs from a network callback
        // after the activity state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutVisit, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Any click for which ViewUtils.isDoubleClick() reports true is ignored, which keeps
        // repeated taps from starting duplicate screens.
        if (!ViewUtils.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.ivPaly:
                    fragment.paly(ivPaly);
                    break;
                case R.id.layoutCreate: {
                    Intent it = new Intent(this, CreateVisitActivity.class);
                    it.putExtra("CustomerDto", customerDto);
                    it.putExtra("typeCode", typeCode);
                    // The result comes back in onActivityResult under REQUEST_CREATE_VISIT.
                    startActivityForResult(it, REQUEST_CREATE_VISIT);
                }
                break;
                case R.id.layoutCall: {//拨号
                    // ACTION_DIAL only opens the dialer with the number filled in. The user still
                    // places the call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerDto.getPhone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
                case R.id.tvCheckDetail: {  //查看详情
                    Intent it = new Intent();
                    it.setClass(this, InfoMarketDetailActivity.class);
                    // showPhoneNumber "1" and marketType are passed as they are; this class does
                    // not interpret them.
                    it.putExtra("id", customerDto.getId());
                    it.putExtra("showPhoneNumber", "1");
                    it.putExtra("marketType", customerDto.getMarketType());
                    startActivity(it);
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public void updateData() {
        // The dialog is closed in onSuccess, onError or onErrorResponse.
        DialogUtil.showProgress(this);
        // The fetch uses the id of whatever record customerDto holds at the time, with update tag
        // 0. This activity receives the callbacks below.
        addReqeust(CustomerImp.findCustomerById(customerDto.getId(), 0, this));
    }

    @Override
    public void onSuccess(int updateTag, final Object object) {
        super.onSuccess(updateTag, object);
        DialogUtil.dismissProgress();
        CustomerDtoResult result = (CustomerDtoResult) object;
        // The cast assumes CustomerDtoResult is the only success type for this request. The server
        // copy replaces the intent copy before any view is filled.
        customerDto = result.getResult();
        // Because initData also rebuilds the visit fragment, every successful fetch refreshes the
        // visit list too.
        initData();
    }

    @Override
    public void onErrorResponse(int updateTag, VolleyError error) {
        super.onErrorResponse(updateTag, error);
        DialogUtil.dismissProgress();
        // On failure the fields keep their earlier contents, which on the first load are the
        // layout defaults.
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int updateTag, Object object) {
        super.onError(updateTag, object);
        DialogUtil.dismissProgress();
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match; a cancelled CreateVisitActivity
        // causes no reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CREATE_VISIT) {
                updateData();
                // The result is passed on to this activity's caller, so the caller can tell that
                // the record changed and refresh its own view.
                setResult(RESULT_OK);
            }
        }
    }
}
