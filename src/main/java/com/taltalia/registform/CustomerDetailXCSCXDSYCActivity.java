/*
 * Shows one customer registration record, fetched fresh from the server by the id of the
 * CustomerDto passed in the launching Intent. onCreate reads the extras, bindViews looks up views
 * and applies what depends only on the passed record, then updateData sends the request; onSuccess
 * swaps in the server copy and initData fills the fields and attaches the visit-list fragment. The
 * passed CustomerDto and memberType are used before any network call, so the caller must supply
 * both. After a visit is created in CreateVisitActivity, the record is reloaded and RESULT_OK is
 * passed back to this screen's own caller.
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

public class CustomerDetailXCSCXDSYCActivity extends BaseActivity
        implements View.OnClickListener {

    private TextView tvCustomerName, tvPhone, tvFristTime, tvVisitTime,
            tvVisitType, tvCreatePerson, tvFollowPerson, tvLevel,
            tvAddress, tvTargetType, tvBrand, tvChannel, tvBuyType,
            tvBudget, tvRemarks, tvNewLevel, tvFirstLevelName,
            tvNewLevelName, ivInfoMarketStamp, tvCheckDetail;
    private LinearLayout layoutPart1, layoutPart2, layoutPart3, layoutCreate,
            layoutCall, layoutVisit, linInfomationTip;
    private View line1, line2, line3;
    private TitleView titleView;
    /**
     * Passed through unchanged to the visit fragment and to CreateVisitActivity; this class never
     * reads its value.
     */
    private String typeCode;
    /**
     * 客户登记表实体类
     */
    private CustomerDto customerDto;
    /**
     * Assigned only by addVisitData, so it refers to whichever fragment the latest successful load
     * attached.
     */
    private CsutomerVisitFragment fragment;
    private ImageView ivPaly;
    /**
     * Together with personType, decides whether the edit label and layoutPart3 are shown;
     * personType stays null when the extra is absent, which makes those checks false.
     */
    private String memberType;
    private String personType;
    /**
     * Request code that onActivityResult matches, so only results from the create-visit screen
     * trigger a reload.
     */
    private int REQUEST_CREATE_VISIT = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_detail_xcscxdsyc);
        // Extras are read before bindViews because its visibility checks use memberType,
        // personType and customerDto.
        typeCode = getIntent().getStringExtra("typeCode");
        customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
        memberType = getIntent().getStringExtra("memberType");
        if (getIntent().hasExtra("personType"))
            personType = getIntent().getStringExtra("personType");
        bindViews();
        updateData();
    }

    private void initData() {
        // The click listener is attached on every successful load, even when bindViews did not set
        // the edit label; the handler receives the id, with a null name or phone replaced by an
        // empty string.
        TextView tcEdit = (TextView) titleView.findViewById(R.id.txt_right_text);
        tcEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new EditCustomerInfoHandler().editCustomerInfo(CustomerDetailXCSCXDSYCActivity.this, customerDto.getId(), customerDto.getCustomerName() == null ? "" : customerDto.getCustomerName(), customerDto.getPhone() == null ? "" : customerDto.getPhone());
            }
        });

        tvCustomerName.setText(customerDto.getCustomerName());
        tvPhone.setText(customerDto.getPhone());
        tvFristTime.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));
        tvVisitTime.setText(DateUtil.dataFormat(customerDto.getXslfsj(), "yyyy-MM-dd"));
        tvVisitType.setText(customerDto.getLxmc());
        tvCreatePerson.setText(customerDto.getYgbzm());
        tvFollowPerson.setText(customerDto.getNewYgbzm());
        // With no old level name, the row shows the current level under a single label and the
        // second row is hidden; otherwise the old level appears first and the current level in the
        // second row.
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
        // Region full name and street address are joined with no separator, and an empty or null
        // part adds nothing; for example, a region of "X" with a null address gives "X".
        String address = "";
        address += TextUtils.isEmpty(customerDto.getQyfullname()) ? "" : customerDto.getQyfullname();
        address += TextUtils.isEmpty(customerDto.getAddress()) ? "" : customerDto.getAddress();
        tvAddress.setText(address);
        tvTargetType.setText(customerDto.getSycmbcxName());
        tvBrand.setText(TextUtils.isEmpty(customerDto.getJbclxlmc()) ? "" : customerDto.getJbclxlmc());
        tvChannel.setText(customerDto.getLdqdmc());
        tvBuyType.setText(customerDto.getGclxmc());
        tvBudget.setText(customerDto.getGcysmc());
        tvRemarks.setText(customerDto.getBz());
        // The play button is shown only when the record has at least one attachment in getFj; a
        // null or empty list hides it.
        if(customerDto.getFj() != null && customerDto.getFj().size() > 0) {
            ivPaly.setVisibility(View.VISIBLE);
        } else {
            ivPaly.setVisibility(View.GONE);
        }
        // layoutPart3 is shown only for a member_person user whose personType equals the default
        // code and whose record status (getZt) is draft, visited, complete or victory; the edit
        // label in bindViews uses the same test limited to draft and visited.
        if (memberType.equals(StringConstants.member_person.name()) && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType) &&
                (customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey() || customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey() || customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey() || customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey()))
            layoutPart3.setVisibility(View.VISIBLE);
        else layoutPart3.setVisibility(View.GONE);
        // Called last, so the fragment receives the server copy of customerDto rather than the one
        // from the Intent.
        addVisitData();
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("客户登记表详情");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        // Evaluated from the Intent's copy of the record, before the server copy arrives; getZt
        // must be non-null here or the intValue call throws.
        if (memberType.equals(StringConstants.member_person.name()) && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType) &&
                (customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey() || customerDto.getZt().intValue() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey()))
            titleView.setRightTxt("编辑");
        tvNewLevel = (TextView) findViewById(R.id.tvNewLevel);   //最新级别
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
        tvTargetType = (TextView) findViewById(R.id.tvTargetType);
        tvBrand = (TextView) findViewById(R.id.tvBrand);
        tvChannel = (TextView) findViewById(R.id.tvChannel);
        tvBuyType = (TextView) findViewById(R.id.tvBuyType);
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

        tvCheckDetail.setOnClickListener(this);
        layoutCreate.setOnClickListener(this);
        layoutCall.setOnClickListener(this);
        ivPaly.setOnClickListener(this);

        // The record's data source string decides whether the info-market stamp and tip are shown;
        // comparing from the literal side makes a null data source fall to the hidden branch.
        if ("InformationMarket".equals(customerDto.getDatasource())) {
            ivInfoMarketStamp.setVisibility(View.VISIBLE);
            linInfomationTip.setVisibility(View.VISIBLE);
        } else {
            ivInfoMarketStamp.setVisibility(View.GONE);
            linInfomationTip.setVisibility(View.GONE);
        }

    }

    /**
     * Each call builds a new fragment and replaces the one in layoutVisit, so repeated loads do
     * not stack fragments; commitAllowingStateLoss lets the commit go through even if it runs
     * after the activity's state was saved.
     */
    private void addVisitData() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CustomerDto", customerDto);
        bundle.putString("typeCode", typeCode);
        fragment = CsutomerVisitFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutVisit, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Clicks that ViewUtils counts as a double click are dropped, so a quick second tap does
        // not open two screens or start two dials.
        if (!ViewUtils.isDoubleClick()) {
            switch (v.getId()) {
                //播放录音
                case R.id.ivPaly:
                    fragment.paly(ivPaly);
                    break;
                //新建拜访记录
                case R.id.layoutCreate:
                    Intent intent = new Intent(this, CreateVisitActivity.class);
                    intent.putExtra("CustomerDto", customerDto);
                    intent.putExtra("typeCode", typeCode);
                    // Launched for a result so onActivityResult can reload the record once a visit
                    // is saved.
                    startActivityForResult(intent, REQUEST_CREATE_VISIT);

                    break;
                //电话
                case R.id.layoutCall:
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri
                            .parse("tel:" + customerDto.getPhone()));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                    break;
                case R.id.tvCheckDetail:
                    Intent intentDetail = new Intent();
                    intentDetail.setClass(this, InfoMarketDetailActivity.class);
                    intentDetail.putExtra("id", customerDto.getId());
                    // The detail screen receives the record id, its marketType and a
                    // showPhoneNumber flag of "1".
                    intentDetail.putExtra("showPhoneNumber", "1");
                    intentDetail.putExtra("marketType", customerDto.getMarketType());
                    startActivity(intentDetail);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        // actionId is not checked, so every success delivered here is cast to CustomerDtoResult;
        // another request type routed to this callback would throw ClassCastException.
        CustomerDtoResult result = (CustomerDtoResult) object;
        customerDto = result.getResult();
        initData();
    }

    @Override
    public void updateData() {
        // Each reload shows a progress dialog that the success and both error callbacks
        // dismiss.
        DialogUtil.showProgress(this);
        // The id is taken from the current customerDto, so a reload after creating a visit fetches
        // the same record again.
        addReqeust(CustomerImp.findCustomerById(customerDto.getId(), 0, this));
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // Network failures and failures reported by onError below both close the dialog and show
        // the same request_error toast, leaving the earlier field values on screen.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled create-visit screen, leaves the record and the
        // result unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CREATE_VISIT) {
            updateData();
            // Marks this screen's result as OK so the caller knows to refresh after a visit was
            // added here.
            setResult(RESULT_OK);
        }
    }
}
