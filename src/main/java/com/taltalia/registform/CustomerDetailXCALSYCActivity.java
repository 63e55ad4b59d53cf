/*
 * Shows one customer's registration record. onCreate reads the customer object and the
 * member/person type strings from the launching intent. bindViews wires the views using that
 * passed-in object, then updateData fetches a fresh copy by id. The reply replaces customerDto,
 * and initData fills every field, decides which actions are shown and loads the visit-history
 * fragment. When a new visit is created, the record is fetched again and RESULT_OK is handed back
 * to the opener.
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
public class CustomerDetailXCALSYCActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private LinearLayout layoutPart1, layoutPart2, layoutPart3;//第一 第二 第三部分布局
    private TextView tvNewLevel, tvFirstLevelName, tvNewLevelName;
    private TextView tvCustomerName, tvPhone, tvFristTime, tvVisitTime, tvVisitType, tvCreatePerson, tvFollowPerson, tvLevel, tvAddress;
    private TextView tvSeries, tvWheelbase, tvTargetModel, tvFuelType, tvCabType, tvChannel, tvBudget, tvRemarks;
    private LinearLayout layoutCreate, layoutCall;
    private LinearLayout layoutVisit;
    private View line1, line2, line3;
    /**
     * Created again on every successful load. onClick uses it to play the attachment, so it stays
     * null until the first fetch succeeds.
     */
    private CsutomerVisitFragment fragment;
    /**
     * Starts as the object passed in the intent and is replaced by the server copy in onSuccess.
     * bindViews reads the passed copy, while initData and the click handlers read the latest one.
     */
    private CustomerDto customerDto;
    private ImageView ivPaly;
    /**
     * Forwarded unchanged to the visit fragment and to CreateVisitActivity.
     */
    private String typeCode;
    /**
     * memberType and personType together decide whether the edit label and the new-visit section
     * appear.
     */
    private String memberType;
    private String personType;
    /**
     * Matched in onActivityResult, so only a return from CreateVisitActivity triggers a reload.
     */
    private int REQUEST_CREATE_VISIT = 1001;

    private TextView ivInfoMarketStamp; //资源池中数据标志
    private LinearLayout linInfomationTip;
    private TextView tvCheckDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_detail_xcalsyc);
        typeCode = getIntent().getStringExtra("typeCode");
        customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
        memberType = getIntent().getStringExtra("memberType");
        // personType stays null when the extra is absent. The checks below call equals on the
        // constant code with personType as the argument, so a null gives false and hides the edit
        // label and the new-visit section.
        if (getIntent().hasExtra("personType")) {
            personType = getIntent().getStringExtra("personType");
        }
        // Order matters: initData, run from the fetch reply, writes into the views that bindViews
        // looks up.
        bindViews();
        updateData();
    }

    private void initData() {
        TextView tcEdit = (TextView) titleView.findViewById(R.id.txt_right_text);
        // Attached on each load, so it always uses the current customerDto. A null name or phone
        // is passed on as an empty string.
        tcEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑客户信息
                EditCustomerInfoHandler editCustomerInfoHandler = new EditCustomerInfoHandler();
                editCustomerInfoHandler.editCustomerInfo(CustomerDetailXCALSYCActivity.this, customerDto.getId(), customerDto.getCustomerName() == null ? "" : customerDto.getCustomerName(), customerDto.getPhone() == null ? "" : customerDto.getPhone());
            }
        });
        tvCustomerName.setText(customerDto.getCustomerName());
        tvPhone.setText(customerDto.getPhone());
        tvFristTime.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));
        tvVisitTime.setText(DateUtil.dataFormat(customerDto.getXslfsj(), "yyyy-MM-dd"));
        tvVisitType.setText(customerDto.getLxmc());
        tvCreatePerson.setText(customerDto.getYgbzm());
        tvFollowPerson.setText(customerDto.getNewYgbzm());
        // With no old level, one row labelled as the customer level shows the current level.
        // Otherwise the first row shows the initial level and the second row shows the latest
        // level.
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
        //地址
        String proName = TextUtils.isEmpty(customerDto.getQyfullname()) ? "" : customerDto.getQyfullname();
        String address = TextUtils.isEmpty(customerDto.getAddress()) ? "" : customerDto.getAddress();
        address = proName + address;
        tvAddress.setText(address);
        tvSeries.setText(customerDto.getJbclxlmc());
        tvWheelbase.setText(customerDto.getAlcpxmc());
        tvTargetModel.setText(customerDto.getSycmbcxName());
        tvFuelType.setText(customerDto.getJbryzlmc());
        tvCabType.setText(customerDto.getJbjssxsmc());
        tvChannel.setText(customerDto.getLdqdmc());
        tvBudget.setText(customerDto.getGcysmc());
        tvRemarks.setText(customerDto.getBz());
        // A null list and an empty list both hide the play icon.
        if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
            ivPaly.setVisibility(View.VISIBLE);
        } else {
            ivPaly.setVisibility(View.GONE);
        }
        //如果不是自己创建的客户，不能添加新的回访
        if (memberType.equals(StringConstants.member_person.name()) && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType) &&
                (customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey() || customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey() ||
                        customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey() || customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey())) {
            layoutPart3.setVisibility(View.VISIBLE);
        }else {
            layoutPart3.setVisibility(View.GONE);
        }
        // Runs after the fields are filled, so the fragment gets the same fetched object the
        // screen shows.
        addVisitData();
    }


    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("客户登记表详情");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        // Uses the status from the intent's copy, and only draft or visited qualifies, which is
        // narrower than the new-visit check in initData. The label is set only here, never
        // cleared.
        if (memberType.equals(StringConstants.member_person.name()) && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType)
                && (customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey()
                                || customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey())) {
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
        tvSeries = (TextView) findViewById(R.id.tvSeries);
        tvWheelbase = (TextView) findViewById(R.id.tvWheelbase);
        tvTargetModel = (TextView) findViewById(R.id.tvTargetModel);
        tvFuelType = (TextView) findViewById(R.id.tvFuelType);
        tvCabType = (TextView) findViewById(R.id.tvCabType);
        tvChannel = (TextView) findViewById(R.id.tvChannel);
        tvBudget = (TextView) findViewById(R.id.tvBudget);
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

        //是否显示资源池中数据标志
        if("InformationMarket".equals(customerDto.getDatasource())){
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
        // The fragment receives the object and typeCode in its arguments bundle. replace discards
        // any earlier fragment, so after a reload the history matches the latest fetch.
        fragment = CsutomerVisitFragment.newInstance(bundle);
        // commitAllowingStateLoss lets the swap go through even when the reply arrives after the
        // activity state was saved. In that case the change is not kept in the saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutVisit, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPaly:
                // Playback is handled by the fragment, which is given the icon view.
                fragment.paly(ivPaly);
                break;
            case R.id.layoutCreate:
                //添加回访
                Intent intent = new Intent(this, CreateVisitActivity.class);
                intent.putExtra("CustomerDto", customerDto);
                intent.putExtra("typeCode", typeCode);
                // The result comes back to onActivityResult under REQUEST_CREATE_VISIT.
                startActivityForResult(intent, REQUEST_CREATE_VISIT);
                break;
            case R.id.layoutCall:
                //拨打电话
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerDto.getPhone()));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
                break;
            case R.id.tvCheckDetail:
                //查看资源池中该信息详情
                Intent showDetailIntent = new Intent();
                showDetailIntent.setClass(this, InfoMarketDetailActivity.class);
                showDetailIntent.putExtra("id", customerDto.getId());
                // The phone-display flag is sent as the string "1", not as a boolean.
                showDetailIntent.putExtra("showPhoneNumber", "1");
                showDetailIntent.putExtra("marketType", customerDto.getMarketType());
                startActivity(showDetailIntent);
                break;
        }
    }

    @Override
    public void updateData() {
        // The progress dialog shown here is closed in onSuccess, onError or onErrorResponse.
        DialogUtil.showProgress(this);
        // This activity is the callback, so the reply arrives in onSuccess, onError or
        // onErrorResponse.
        addReqeust(CustomerImp.findCustomerById(customerDto.getId(), 0, this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        // Every success is treated as the customer lookup, the only request this screen sends, and
        // the cast relies on that.
        CustomerDtoResult result = (CustomerDtoResult) object;
        customerDto = result.getResult();
        // initData runs again on each reload, refilling fields, reattaching the edit listener and
        // replacing the fragment.
        initData();
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        DialogUtil.dismissProgress();
        // On a network failure the screen keeps what bindViews set from the passed-in record.
        // Fields filled only by initData stay as the layout defines them.
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
        // Same handling as a transport error: the progress dialog closes and only a toast is
        // shown.
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match. A cancelled visit creation leaves
        // the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CREATE_VISIT) {
                updateData();
                // Set after reloading, so the screen that opened this one also receives RESULT_OK
                // when this one finishes.
                setResult(RESULT_OK);
            }
        }

    }
}
