/*
 * Shows one customer registration record and its follow-up visits. onCreate reads the passed
 * CustomerDto, type code, member type and optional person type from the launching Intent, binds
 * the views, then updateData asks the server for the full record by id behind a progress dialog.
 * When onSuccess delivers the CustomerDtoResult, the held customerDto is replaced and initData
 * fills the fields, picks the level labels, decides whether the third section shows, builds brand
 * rows and installs the visit fragment. Clicks either start playback in that fragment, create a
 * visit, open the dialer or open the info-market detail. A successful visit creation triggers a
 * refetch.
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

public class CustomerDetailXCSYCActivity extends BaseActivity implements View.OnClickListener {
    private String typeCode;//类型码
    /**
     * Starts as the Intent's copy, which supplies the id and the checks made in bindViews.
     * onSuccess replaces it with the server's record before initData reads it.
     */
    private CustomerDto customerDto;
    private TitleView titleView;
    private LinearLayout layoutPart1, layoutPart2, layoutPart3, layoutCreate, layoutVisit, layoutBrand, layoutCall;
    private TextView tvCustomerName, tvPhone, tvVisitType, tvLevel, tvAddress, tvCreatePerson, tvFristTime, tvNewLevel,
            tvFollowPerson, tvVisitTime, tvTargetVehcileType, tvBrand, tvChannel, tvBudget, tvCarType, tvRemarks,
            tvCheckDetail;
    private TextView tvFirstLevelName, tvNewLevelName;
    private ImageView ivPaly;
    /**
     * Set in addVisitData, which runs only after a successful load. The ivPaly click hands
     * playback to it.
     */
    private CsutomerVisitFragment fragment;
    private String memberType;
    private String personType;
    private View line1, line2, line3;
    /**
     * Matched in onActivityResult so that only a RESULT_OK return from CreateVisitActivity
     * refreshes this screen.
     */
    private int REQUEST_CREATE_VISIT = 1001;
    private TextView ivInfoMarketStamp;
    private LinearLayout linInfomationTip;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_detail_xcsyc);
        typeCode = getIntent().getStringExtra("typeCode");
        customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
        memberType = getIntent().getStringExtra("memberType");
        // Without this extra, personType stays null. The PERSON_TYPE_DEFAULT comparison in
        // bindViews and initData then fails, so the edit text and layoutPart3 stay hidden.
        if (getIntent().hasExtra("personType")) {
            personType = getIntent().getStringExtra("personType");
        }
        // bindViews must run first: it reads the Intent's customerDto, and the network callback
        // later writes into the views it looks up.
        bindViews();
        updateData();
    }

    private void initData() {
        // The listener is attached on every load. However, bindViews only sets the right-hand text
        // to 编辑 for a default-type person member whose record is draft or visited.
        TextView tcEdit = (TextView) titleView.findViewById(R.id.txt_right_text);
        tcEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null name or phone is passed on as an empty string.
                new EditCustomerInfoHandler().editCustomerInfo(CustomerDetailXCSYCActivity.this, customerDto.getId(), (customerDto.getCustomerName() == null ? "" : customerDto.getCustomerName()), (customerDto.getPhone() == null ? "" : customerDto.getPhone()));
            }
        });
        tvCustomerName.setText(customerDto.getCustomerName());
        tvPhone.setText(customerDto.getPhone());
        tvFristTime.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));
        tvVisitTime.setText(DateUtil.dataFormat(customerDto.getXslfsj(), "yyyy-MM-dd"));
        tvVisitType.setText(customerDto.getLxmc());
        tvCreatePerson.setText(customerDto.getYgbzm());
        tvFollowPerson.setText(customerDto.getNewYgbzm());
        // With no old level name, one label "客户级别：" shows the current level and the latest-level
        // pair is hidden. Otherwise tvLevel shows the old level under "初始级别：" and tvNewLevel shows
        // the current one.
        if (StringUtils.isEmpty(customerDto.getCustomerOldLevelmc())) {
            tvFirstLevelName.setText("客户级别：");
            tvNewLevelName.setVisibility(View.GONE);
            tvNewLevel.setVisibility(View.GONE);
            tvLevel.setText(customerDto.getCustomerLevelmc());            //初始

        } else {
            tvFirstLevelName.setText("初始级别：");
            tvLevel.setText(customerDto.getCustomerOldLevelmc());            //初始
            tvNewLevel.setVisibility(View.VISIBLE);
            tvNewLevelName.setText("最新级别：");
            tvNewLevel.setText(customerDto.getCustomerLevelmc());              //最新
        }
        // The two parts are joined with no separator: region "A" and address "B" give "AB". If one
        // is empty only the other shows, and if both are empty the text is empty.
        String address = "";
        address += (TextUtils.isEmpty(customerDto.getQyfullname()) ? "" : customerDto.getQyfullname());
        address += (TextUtils.isEmpty(customerDto.getAddress()) ? "" : customerDto.getAddress());
        tvAddress.setText(address);
        tvTargetVehcileType.setText(customerDto.getSycmbcxName());
        // When type ids are present, the type names win over the single brand name.
        if (!TextUtils.isEmpty(customerDto.getSycTypeIds())) {
            tvBrand.setText(customerDto.getSycTypeNames());
        } else {
            tvBrand.setText(customerDto.getSycpinpaiName());
        }
        tvChannel.setText(customerDto.getLdqdmc());
        tvBudget.setText(customerDto.getGcysmc());
        tvCarType.setText(customerDto.getGclxmc());
        tvRemarks.setText(customerDto.getBz());
        // The play icon shows only when the attachment list exists and has at least one entry.
        if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
            ivPaly.setVisibility(View.VISIBLE);
        } else {
            ivPaly.setVisibility(View.GONE);
        }
        // layoutPart3 shows only for a default-type person member whose status is draft, visited,
        // complete or victory. Any other status or member type hides it. This is a wider set than
        // the two statuses that get the edit text in bindViews.
        if (memberType.equals(StringConstants.member_person.name()) && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType)) {
            if ((customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey())
                    || (customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey())
                    || (customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey())
                    || (customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey())) {
                layoutPart3.setVisibility(View.VISIBLE);
            } else {
                layoutPart3.setVisibility(View.GONE);
            }
        } else {
            layoutPart3.setVisibility(View.GONE);
        }
        // Both calls run on every successful load, including the refetch after a new visit, so
        // each one rebuilds its content.
        initDataBrand();
        addVisitData();
    }

    /**
     * Builds one inflated row per full type entry: the parent name, plus its child names joined by
     * commas. removeAllViews clears rows from an earlier load; when the list is null nothing is
     * cleared or added.
     */
    private void initDataBrand() {
        if (customerDto.getSycTypeFullNames() != null) {
            layoutBrand.removeAllViews();
            for (int i = 0; i < customerDto.getSycTypeFullNames().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.view_syccustomer_brand, null);
                ((TextView) view.findViewById(R.id.tvBrandName)).setText(customerDto.getSycTypeFullNames().get(i).getName());
                String chaild = "";
                // A null child list leaves the child text empty.
                if (customerDto.getSycTypeFullNames().get(i).getChilds() != null) {
                    for (int n = 0; n < customerDto.getSycTypeFullNames().get(i).getChilds().size(); n++) {
                        // A comma goes before every name except the first, so children X, Y, Z
                        // give "X,Y,Z" with no trailing comma.
                        if (n != 0) {
                            chaild += ",";
                        }
                        chaild += customerDto.getSycTypeFullNames().get(i).getChilds().get(n).getName();
                    }
                }
                ((TextView) view.findViewById(R.id.tvChaildBrandName)).setText(chaild);
                layoutBrand.addView(view);
            }
        }
    }


    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("客户登记表详情");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        // Uses the Intent's customerDto, since bindViews runs once in onCreate before any server
        // data arrives. Only draft and visited records get the edit text.
        if (memberType.equals(StringConstants.member_person.name()) && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType)) {
            if ((customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey())
                    || (customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey())) {
                titleView.setRightTxt("编辑");
            }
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
        tvTargetVehcileType = (TextView) findViewById(R.id.tvTargetVehcileType);
        tvBrand = (TextView) findViewById(R.id.tvBrand);
        layoutBrand = (LinearLayout) findViewById(R.id.layoutBrand);
        tvChannel = (TextView) findViewById(R.id.tvChannel);
        tvBudget = (TextView) findViewById(R.id.tvBudget);
        tvCarType = (TextView) findViewById(R.id.tvCarType);
        tvRemarks = (TextView) findViewById(R.id.tvRemarks);

        //初始级别最新级别
        tvNewLevel = (TextView) findViewById(R.id.tvNewLevel);  //  最新
        tvFirstLevelName = (TextView) findViewById(R.id.tvFirstLevelName);//  初始
        tvNewLevelName = (TextView) findViewById(R.id.tvNewLevelName); //  最新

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

        // All four views route to onClick, which switches on the view id.
        layoutCreate.setOnClickListener(this);
        layoutCall.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvCheckDetail.setOnClickListener(this);

        // Decided once from the Intent's copy and not re-evaluated after the record is refetched.
        if ("InformationMarket".equals(customerDto.getDatasource())) {
            ivInfoMarketStamp.setVisibility(View.VISIBLE);
            linInfomationTip.setVisibility(View.VISIBLE);
        } else {
            ivInfoMarketStamp.setVisibility(View.GONE);
            linInfomationTip.setVisibility(View.GONE);
        }


    }

    /**
     * Gives the fragment the current record and type code in a Bundle. replace swaps out any
     * earlier fragment in layoutVisit so reloads don't stack. commitAllowingStateLoss lets the
     * commit happen from a network callback even after the activity has saved its state.
     */
    private void addVisitData() {
        Bundle data = new Bundle();
        data.putSerializable("CustomerDto", customerDto);
        data.putString("typeCode", typeCode);
        fragment = CsutomerVisitFragment.newInstance(data);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutVisit, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        // Repeated rapid clicks are ignored through ViewUtils.isDoubleClick.
        if (!ViewUtils.isDoubleClick()) {
            Intent intent;
            switch (view.getId()) {
                case R.id.ivPaly:
                    fragment.paly(ivPaly);
                    break;
                case R.id.layoutCreate:
                    intent = new Intent(this, CreateVisitActivity.class);
                    intent.putExtra("CustomerDto", customerDto);
                    intent.putExtra("typeCode", typeCode);
                    startActivityForResult(intent, REQUEST_CREATE_VISIT);
                    break;
                case R.id.layoutCall:
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerDto.getPhone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case R.id.tvCheckDetail:
                    intent = new Intent();
                    intent.setClass(this, InfoMarketDetailActivity.class);
                    intent.putExtra("id", customerDto.getId());
                    // Passed as the string "1", not a boolean.
                    intent.putExtra("showPhoneNumber", "1");
                    intent.putExtra("marketType", customerDto.getMarketType());
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(int actionId, Object result) {
        super.onSuccess(actionId, result);
        DialogUtil.dismissProgress();
        // actionId is not checked, so every success result here is treated as the customer
        // lookup's CustomerDtoResult.
        CustomerDtoResult customerDtoResult = (CustomerDtoResult) result;
        customerDto = customerDtoResult.getResult();
        initData();
    }


    /***
     * 跟新数据
     */
    @Override
    public void updateData() {
        DialogUtil.showProgress(this);
        // Asks for the record by the current id with 0 as the second argument. The answer arrives
        // in onSuccess and failures in onErrorResponse or onError; each of these dismisses the
        // progress dialog shown above.
        addReqeust(CustomerImp.findCustomerById(customerDto.getId(), 0, this));
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        DialogUtil.dismissProgress();
        // On failure the views keep whatever they showed before; on the first load initData never
        // runs, so the fields keep their layout defaults.
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int actionId, Object result) {
        super.onError(actionId, result);
        DialogUtil.dismissProgress();
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refetch is started first, then RESULT_OK is set so the caller also learns the record
        // changed.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CREATE_VISIT) {
            updateData();
            setResult(RESULT_OK);
        }
    }
}
