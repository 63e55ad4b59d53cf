/*
 * Shows one customer's registration details, loaded fresh from the server using the id of the
 * CustomerDto passed in the launching Intent. onCreate binds the views and calls updateData. On
 * success, updateData replaces customerDto with the parsed response and runs initData, which fills
 * the text fields, decides whether the play icon and the record section appear, and attaches a
 * CsutomerVisitFragment built from the same customerDto and typeCode. Taps open
 * CreateVisitActivity for a result, open the dialer, or forward the play icon to the fragment. A
 * successful result reloads the customer and is passed back to this activity's caller.
 */
package com.taltalia.newregistform;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.newregistform.fragment.CsutomerVisitFragment;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;

import org.apache.http.Header;

/**
 * 客户管理
 */
public class CustomerDetailXCXJBSYCActivity extends FragmentActivity implements View.OnClickListener {

    private TitleView titleView;
    /** 客户信息区域 */
    private LinearLayout layoutPart1;
    private TextView tvCustomerName;
    private TextView tvPhone;
    private TextView tvFristTime;
    private TextView tvVisitTime;
    private TextView tvVisitType;
    private TextView tvCreatePerson;
    private TextView tvFollowPerson;
    private TextView tvLevel;
    private TextView tvAddress;
    private View line1;

    /** 客户需求区域 */
    private LinearLayout layoutPart2;
    private TextView tvSeries;
    private TextView tvChannel;
    private TextView tvBudget;
    private TextView tvRemarks;

    /** 记录区域 */
    private LinearLayout layoutPart3, layoutCreate;
    /**
     * Request code for CreateVisitActivity; onActivityResult acts only when both this code and
     * RESULT_OK match.
     */
    private int REQUEST_CREATE_VISIT = 1001;
    private View line2, line3;

    /** 客户拜访区域 */
    private LinearLayout layoutCall, layoutVisit;
    /**
     * Assigned only by addVisitData, so it stays null until the first successful load; the play
     * case in onClick calls into it.
     */
    private CsutomerVisitFragment fragment;

    /**
     * Starts as the Intent's object, whose id drives the first request, then is replaced by the
     * server's copy on each successful load.
     */
    private CustomerDto customerDto;
    /**
     * Read from the Intent and handed on unchanged to the visit fragment and to
     * CreateVisitActivity.
     */
    private String typeCode;
    private ImageView ivPaly;

    private CYHttpHelper httpHelper = new CYHttpHelper();
    private CYHttpUtil parseHelper = new CYHttpUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_detail_xcxjbsyc);
        typeCode = getIntent().getStringExtra("typeCode");
        customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
        bindViews();
        updateData();
    }

    /**
     * Needs bindViews done and customerDto already replaced by the server copy; calling it again
     * after a reload redraws every field and rebuilds the fragment.
     */
    private void initData() {
        tvCustomerName.setText(customerDto.getCustomerName());
        tvPhone.setText(customerDto.getPhone());
        tvFristTime.setText(DateUtils.formatDate(customerDto.getLfsj()));
        tvVisitTime.setText(DateUtils.formatDate(customerDto.getXslfsj()));
        tvVisitType.setText(customerDto.getLxmc());
        tvCreatePerson.setText(customerDto.getYgbzm());
        tvFollowPerson.setText(customerDto.getNewYgbzm());
        tvLevel.setText(customerDto.getCustomerLevelmc());
        String address = "";
        // The region full name is followed directly by the street address, and null or empty parts
        // are dropped: region empty and address "X" gives "X"; both empty gives "".
        address = TextUtils.isEmpty(customerDto.getQyfullname()) ? "" : customerDto.getQyfullname();
        address += TextUtils.isEmpty(customerDto.getAddress()) ? "" : customerDto.getAddress();
        tvAddress.setText(address);
        tvSeries.setText(customerDto.getJbclxlmc());
        tvChannel.setText(customerDto.getLdqdmc());
        tvBudget.setText(customerDto.getGcysmc());
        tvRemarks.setText(customerDto.getBz());
        if (customerDto.getFj() != null && customerDto.getFj().size() > 0) {
            ivPaly.setVisibility(View.VISIBLE);
        } else {
            ivPaly.setVisibility(View.GONE);
        }
        // 保留下创建访谈记录的权限
        if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person") && (customerDto.getZt().intValue() == Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey() || customerDto.getZt().intValue() == Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED.getKey() || customerDto.getZt().intValue() == Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY_GJZ.getKey())) {
            // The section shows only when the login's member type is "member_person" and zt equals
            // one of the three listed status keys; any other combination hides it.
            layoutPart3.setVisibility(View.VISIBLE);
        } else {
            layoutPart3.setVisibility(View.GONE);
        }
        addVisitData();
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("客户登记表详情");
        titleView.setLeftBtnImg(R.drawable.assessjiantou);
        titleView.setBack();

        // part1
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
        // part 2
        layoutPart2 = (LinearLayout) findViewById(R.id.layoutPart2);
        tvSeries = (TextView) findViewById(R.id.tvSeries);
        tvChannel = (TextView) findViewById(R.id.tvChannel);
        tvBudget = (TextView) findViewById(R.id.tvBudget);
        tvRemarks = (TextView) findViewById(R.id.tvRemarks);
        // part 3
        layoutPart3 = (LinearLayout) findViewById(R.id.layoutPart3);
        line2 = findViewById(R.id.line2);
        layoutCreate = (LinearLayout) findViewById(R.id.layoutCreate);
        line3 = findViewById(R.id.line3);
        layoutCall = (LinearLayout) findViewById(R.id.layoutCall);
        layoutVisit = (LinearLayout) findViewById(R.id.layoutVisit);

        ivPaly = (ImageView) findViewById(R.id.ivPaly);

        layoutCreate.setOnClickListener(this);
        layoutCall.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
    }

    /**
     * 添加拜访记录
     */
    private void addVisitData() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CustomerDto", customerDto);
        bundle.putString("typeCode", typeCode);
        fragment = CsutomerVisitFragment.newInstance(bundle);
        // replace swaps out any fragment already in layoutVisit. commitAllowingStateLoss lets the
        // commit proceed even if the network callback arrives after the activity saved its state,
        // where plain commit would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutVisit, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPaly:
                fragment.paly(ivPaly);
                break;
            case R.id.layoutCreate:
                // The outcome returns to onActivityResult under REQUEST_CREATE_VISIT.
                Intent intent = new Intent(this, CreateVisitActivity.class);
                intent.putExtra("CustomerDto", customerDto);
                intent.putExtra("typeCode", typeCode);
                startActivityForResult(intent, REQUEST_CREATE_VISIT);
                break;
            case R.id.layoutCall:
                // ACTION_DIAL only opens the dialer with "tel:" plus the phone string filled in;
                // the user still places the call.
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerDto.getPhone()));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the progress dialog on both outcomes; on failure nothing else changes, so the
     * views keep what they showed before.
     */
    private void updateData() {
        DialogUtil.showProgress(this);
        httpHelper.findCustomerById(customerDto.getId(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                DialogUtil.dismissProgress();
                // Replacing the field before initData means the fragment, CreateVisitActivity and
                // the dialer all use the fresh data afterwards.
                customerDto = parseHelper.parseCustomerDto(new String(responseBody));
                initData();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                DialogUtil.dismissProgress();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the customer and sets RESULT_OK for this activity's own caller, so a refresh
        // request moves one level up; other results change nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CREATE_VISIT) {
            updateData();
            setResult(RESULT_OK);
        }
    }
}
