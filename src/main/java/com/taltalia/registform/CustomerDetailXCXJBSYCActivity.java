/*
 * Shows the details of one customer registration record and lets the user act on it. onCreate
 * reads the customer DTO, member type, optional person type and type code from the launching
 * intent and binds the views. It then calls updateData, which re-fetches the customer by id behind
 * a progress dialog. A successful response replaces customerDto, and initData fills the fields and
 * embeds the visit-list fragment; either error callback only dismisses the dialog and shows a
 * toast. Clicks play the attached recording, open the visit-creation screen, open the dialer or
 * open the information-market detail. An OK result from visit creation reloads the record.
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
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

/**
 * Description:潜在 新车性价比商用车 客户详情
 */

public class CustomerDetailXCXJBSYCActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts as the copy passed in the intent and is replaced by the server copy on each
     * successful load; the edit and information-market checks in bindViews still use the intent
     * copy.
     */
    private CustomerDto customerDto;//客户详情
    private String memberType;//用户类型
    private String personType;//职业类型
    /**
     * Null until the first successful load, because addVisitData creates it there.
     */
    private CsutomerVisitFragment fragment;
    private String typeCode;

    private ImageView ivPaly;
    private LinearLayout linInfomationTip;

    private TitleView titleView;

    private TextView tvCustomerName;//客户名称
    private TextView tvPhone;//客户手机号
    private TextView tvFristTime;//首次留访时间
    private TextView tvVisitTime;//最新留访时间
    private TextView tvVisitType;//最新留访方式
    private TextView tvCreatePerson;//创建人
    private TextView tvFollowPerson;//跟进人
    private TextView tvLevel;//客户等级
    private TextView tvAddress;//客户地址
    private TextView tvSeries;//意向车系
    private TextView tvChannel;//流店渠道
    private TextView tvBudget;//购车预算
    private TextView tvRemarks;//备注
    private View line1, line2, line3;

    private LinearLayout layoutPart1;
    private LinearLayout layoutPart2;
    private LinearLayout layoutPart3;
    private LinearLayout layoutVisit;

    private LinearLayout layoutCreate;//创建按钮
    private LinearLayout layoutCall;//拨打电话

    private TextView ivInfoMarketStamp;  //信息市场再次营销
    private TextView tvCheckDetail;//查看详情
    private TextView tvFirstLevelName;//初始级别
    private TextView tvNewLevelName;//最新级别
    private TextView tvNewLevel;//最新级别值


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_detail_xcxjbsyc);

        // typeCode is not read here; it is forwarded to the visit fragment and to
        // CreateVisitActivity.
        typeCode = getIntent().getStringExtra("typeCode");
        customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
        memberType = getIntent().getStringExtra("memberType");
        // personType stays null when the extra is absent, which makes the PERSON_TYPE_DEFAULT
        // checks false, so the edit button and the action area stay hidden.
        if (getIntent().hasExtra("personType")) {
            personType = getIntent().getStringExtra("personType");
        }

        // bindViews reads customerDto, memberType and personType before any request, so the
        // launching intent must carry "CustomerDto" and a "memberType".
        bindViews();

        // The record is always reloaded by id rather than shown from the intent copy, so the
        // screen reflects the server state.
        updateData();
    }

    /**
     * Runs after every successful load, including the reload after a visit is created, so it
     * re-applies every field and the listener instead of assuming a fresh layout.
     */
    private void initData() {

        // txt_right_text is the title bar's right-hand text, labelled "编辑" by bindViews; the
        // listener is attached whether or not that label was set.
        TextView tcEdit = (TextView) titleView.findViewById(R.id.txt_right_text);
        tcEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditCustomerInfoHandler editCustomerInfo = new EditCustomerInfoHandler();
                // A null name or phone is passed as an empty string.
                editCustomerInfo.editCustomerInfo(CustomerDetailXCXJBSYCActivity.this,
                        customerDto.getId(),
                        customerDto.getCustomerName() == null ? "" : customerDto.getCustomerName(),
                        customerDto.getPhone() == null ? "" : customerDto.getPhone());
            }
        });

		tvCustomerName.setText(customerDto.getCustomerName()) ;//客户名称
        tvPhone.setText(customerDto.getPhone());//客户手机号
        tvFristTime.setText(DateUtil.dataFormat(customerDto.getLfsj(), "yyyy-MM-dd"));//首次留访时间
        tvVisitTime.setText(DateUtil.dataFormat(customerDto.getXslfsj(), "yyyy-MM-dd"));//最新留访时间
        tvVisitType.setText(customerDto.getLxmc());//最新留访方式
        tvCreatePerson.setText(customerDto.getYgbzm());//创建人
		tvFollowPerson.setText(customerDto.getNewYgbzm());//跟进人
        // With no old level, one "客户级别：" row shows the current level; otherwise tvLevel holds the
        // initial level and tvNewLevel the latest. For example, an old level A and a current level
        // H show A under "初始级别：" and H under "最新级别：".
        if (StringUtils.isEmpty(customerDto.getCustomerOldLevelmc())) {
            tvFirstLevelName.setText("客户级别：");
            tvNewLevelName.setVisibility(View.GONE);
            tvNewLevel.setVisibility(View.GONE);
            tvLevel.setText(customerDto.getCustomerLevelmc()); //客户级别名称
        } else {
            tvFirstLevelName.setText("初始级别：");
            tvLevel.setText(customerDto.getCustomerOldLevelmc());//初始级别
            tvNewLevel.setVisibility(View.VISIBLE);
            tvNewLevelName.setText("最新级别：");
            tvNewLevel.setText(customerDto.getCustomerLevelmc()); //客户级别名称
        }

        //客户地址
        String address = "";
        // Region and street are joined with no separator, and an empty part is skipped; a region
        // "X省Y市" with a null address shows just "X省Y市".
        address += TextUtils.isEmpty(customerDto.getQyfullname()) ? "" : customerDto.getQyfullname();
        address += TextUtils.isEmpty(customerDto.getAddress()) ? "" : customerDto.getAddress();
        tvAddress.setText(address);

		tvSeries.setText(customerDto.getJbclxlmc()) ;//意向车系
        tvChannel.setText(customerDto.getLdqdmc());//流店渠道
        tvBudget.setText(customerDto.getGcysmc());//购车预算
        tvRemarks.setText(customerDto.getBz());//备注

        // The play icon appears only when the attachment list is non-null and has at least one
        // entry.
        if (null != customerDto.getFj() && customerDto.getFj().size() > 0) {
            ivPaly.setVisibility(View.VISIBLE);
        } else {
            ivPaly.setVisibility(View.GONE);
        }

        // The action area (create visit, call) needs a personal member of the default person type
        // and a status of draft, visited, complete or victory. This is wider than the edit
        // condition in bindViews, which allows only draft or visited.
        if(memberType.equals(StringConstants.member_person.name())
                && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType)
                && (customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey()
                || customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey()
                || customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey()
                || customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey())) {//个人默认类型且状态符合时显示操作区
            layoutPart3.setVisibility(View.VISIBLE);
        }else {
            layoutPart3.setVisibility(View.GONE);
        }

        addVisitData();
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("客户登记表详情");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        // Decided once, from the intent copy of the record, so a status change picked up by a
        // later reload does not add or remove the edit label.
        if(memberType.equals(StringConstants.member_person.name()) && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType)
                && (customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey() || customerDto.getZt() == KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey())){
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
        ivInfoMarketStamp = (TextView) findViewById(R.id.ivInfoMarketStamp);//信息市场再次营销
        tvCheckDetail = (TextView) findViewById(R.id.tvCheckDetail);//信息市场再次营销
        linInfomationTip = (LinearLayout) findViewById(R.id.linInfomationTip);//信息市场再次营销

        // All four views share this activity's onClick, which dispatches on the view id.
        layoutCreate.setOnClickListener(this);
        layoutCall.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvCheckDetail.setOnClickListener(this);

        // Only records whose data source is exactly "InformationMarket" show the re-marketing
        // stamp and the tip with its "查看详情" link.
        if("InformationMarket".equals(customerDto.getDatasource())){
            ivInfoMarketStamp.setVisibility(View.VISIBLE);
            linInfomationTip.setVisibility(View.VISIBLE);
        }else{
            ivInfoMarketStamp.setVisibility(View.GONE);
            linInfomationTip.setVisibility(View.GONE);
        }

    }

    //填充客户留访数据
    private void addVisitData() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CustomerDto", customerDto);
        bundle.putString("typeCode", typeCode);
        // The fragment gets the freshly loaded record, so its list matches what initData just
        // displayed.
        fragment = CsutomerVisitFragment.newInstance(bundle);
        // replace swaps the old fragment out on each reload instead of stacking another one.
        // commitAllowingStateLoss lets the commit go through even when the response arrives after
        // the activity state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutVisit, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Clicks that ViewUtils reports as double clicks are dropped, which keeps a fast double
        // tap from opening two screens.
        if (ViewUtils.isDoubleClick()) {
            return ;
        }

        switch (v.getId()) {
            case R.id.ivPaly://播放录音
                // Playback is delegated to the visit fragment, which receives the icon view.
                fragment.paly(ivPaly);
                break;
            case R.id.layoutCreate: //跳转到客户沟通页面
                Intent intent = new Intent(CustomerDetailXCXJBSYCActivity.this, CreateVisitActivity.class);
                intent.putExtra("CustomerDto", customerDto);
                intent.putExtra("typeCode", typeCode);
                // The result comes back to onActivityResult under REQUEST_CREATE_VISIT.
                startActivityForResult(intent, REQUEST_CREATE_VISIT);
                break;
            case R.id.layoutCall://拨打电话
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerDto.getPhone()));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            case R.id.tvCheckDetail://查看信息市场详情
                Intent intent3 = new Intent();
                intent3.setClass(this, InfoMarketDetailActivity.class);
                // The information-market screen is given the customer's id plus a fixed "1" for
                // showPhoneNumber.
                intent3.putExtra("id", customerDto.getId());
                intent3.putExtra("showPhoneNumber", "1");
                intent3.putExtra("marketType", customerDto.getMarketType());
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        // Closes the dialog opened in updateData; both error callbacks close it as well.
        DialogUtil.dismissProgress();

        CustomerDtoResult result = (CustomerDtoResult) object;
        customerDto = result.getResult();
        initData();
    }

    @Override
    public void updateData() {
        DialogUtil.showProgress(this);
        // Uses the id of the current customerDto, which on a reload is the server copy from the
        // previous success.
        addReqeust(CustomerImp.findCustomerById(customerDto.getId(), 0, this));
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
     * The request code shared by startActivityForResult in onClick and the check in
     * onActivityResult.
     */
    private int REQUEST_CREATE_VISIT = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and cancelled results, leave the screen unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CREATE_VISIT) {
            //创建沟通成功
            updateData();
            // Passes RESULT_OK on to whoever opened this screen, so it is told the record changed.
            setResult(Activity.RESULT_OK);
        }
    }
}
