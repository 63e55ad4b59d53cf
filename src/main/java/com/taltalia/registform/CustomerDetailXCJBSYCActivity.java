/*
 * Shows the details of one customer registration form and is the starting point for editing it,
 * adding a return visit, dialing the customer or opening the linked info-market entry. onCreate
 * reads the customer from the intent, binds the views and then reloads the full record from the
 * server by its id. The reload's onSuccess stores the returned record in customerDto, fills every
 * field through initData and places the visit-list fragment in layoutVisit. onActivityResult
 * repeats this reload when CreateVisitActivity returns RESULT_OK, so the screen shows the new
 * visit.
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
 * Extends BaseActivity, which delivers the results of requests sent through addReqeust to
 * onSuccess, onError and onErrorResponse.
 */
public class CustomerDetailXCJBSYCActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private TextView tvCustomerName, tvPhone,
            tvFristTime, tvVisitTime, tvVisitType,
            tvCreatePerson, tvFollowPerson, tvLevel,tvNewLevel,tvFirstLevelName,tvNewLevelName, tvAddress,
            tvSeries, tvEngine, tvWheelbase, tvTargetModel,
            tvFuelType, tvCabType, tvChannel, tvBudget, tvRemarks;
    private ImageView ivPaly;
    private TextView tvCheckDetail, ivInfoMarketStamp;
    private LinearLayout layoutPart1, layoutPart2, layoutPart3, layoutCreate, layoutCall, layoutVisit, linInfomationTip;
    private View line1, line2, line3;
    /**
     * Starts as the copy passed in the intent and is replaced by the server's copy on each
     * successful load. All later clicks and the visit fragment use whichever copy is current.
     */
    private CustomerDto customerDto;
    private String memberType;
    private String typeCode;
    private String personType;
    private CsutomerVisitFragment fragment;
    /**
     * Request code for CreateVisitActivity, checked again in onActivityResult.
     */
    private int REQUEST_CREATE_VISIT = 1001;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_detail_xcjbsyc);
        // Extras must be read before bindViews(), because it reads memberType, personType and
        // customerDto to decide the edit button and the info-market stamp. memberType must be
        // non-null, or the equals() calls there throw.
        typeCode=getIntent().getStringExtra("typeCode");
        customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
        memberType = getIntent().getStringExtra("memberType");
        if(getIntent().hasExtra("personType")) {
        	personType = getIntent().getStringExtra("personType");
        }
        //初始化View
        bindViews();
        // The first request for the full record. Most fields stay empty until it succeeds.
        updateData();
    }

    /**
     * Runs only from onSuccess, so it reruns on each reload, including the one after a new visit
     * is saved. The listener, the texts and the fragment are all set again from the latest
     * customerDto.
     */
    private void initData() {
        //编辑
        TextView tcEdit = (TextView) titleView.findViewById(R.id.txt_right_text);
        tcEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// A null name or phone is passed as an empty string, so the edit handler never
            	// receives null for either.
            	new EditCustomerInfoHandler().editCustomerInfo(CustomerDetailXCJBSYCActivity.this,customerDto.getId(),customerDto.getCustomerName()==null? "" :customerDto.getCustomerName(),
                		customerDto.getPhone()==null? "" :customerDto.getPhone());

            }
        });
        tvCustomerName.setText(customerDto.getCustomerName());
        tvPhone.setText(customerDto.getPhone());

        tvFristTime.setText(DateUtil.dataFormat(customerDto.getLfsj(),"yyyy-MM-dd"));
        tvVisitTime.setText(DateUtil.dataFormat(customerDto.getXslfsj(),"yyyy-MM-dd"));
        tvVisitType.setText(customerDto.getLxmc());
        tvCreatePerson.setText(customerDto.getYgbzm());
        tvFollowPerson.setText(customerDto.getNewYgbzm());

        // If no old level name is set, one row shows the current level under the "客户级别" label and
        // the second row is hidden. If one is set, for example old "A" and current "B", tvLevel
        // shows "A" under "初始级别" and tvNewLevel shows "B" under "最新级别".
        if(StringUtils.isEmpty(customerDto.getCustomerOldLevelmc())){//没调整过 级别
        	tvFirstLevelName.setText("客户级别：");
        	tvNewLevelName.setVisibility(View.GONE);
        	tvNewLevel.setVisibility(View.GONE);
        	tvLevel.setText(customerDto.getCustomerLevelmc());
        }else {//调整过级别
        	tvFirstLevelName.setText("初始级别：");
            tvLevel.setText(customerDto.getCustomerOldLevelmc());//因为 有调整 所以 先显示 初始级别
            //当前级别
            tvNewLevel.setVisibility(View.VISIBLE);
            tvNewLevelName.setText("最新级别：");
            tvNewLevel.setText(customerDto.getCustomerLevelmc());
        }


        // Joins the region name and the street address with no separator. An empty or null part
        // adds nothing, so region "X" and address "Y" give "XY", and when both are empty the text
        // is blank.
        String address = "";
        address += TextUtils.isEmpty(customerDto.getQyfullname()) ? "" : customerDto.getQyfullname();
        address += TextUtils.isEmpty(customerDto.getAddress()) ? "" : customerDto.getAddress();
        tvAddress.setText(address);
        tvSeries.setText(customerDto.getJbclxlmc());
        tvEngine.setText(customerDto.getJbfdjmc());
        tvWheelbase.setText(customerDto.getJbzjmc());
        tvTargetModel.setText(customerDto.getSycmbcxName());
        tvFuelType.setText(customerDto.getJbryzlmc());
        tvCabType.setText(customerDto.getJbjssxsmc());
        tvChannel.setText(customerDto.getLdqdmc());
        tvBudget.setText(customerDto.getGcysmc());
        tvRemarks.setText(customerDto.getBz());
        // The play button shows only when the attachment list is non-null and has at least one
        // entry.
        if(customerDto.getFj()!=null&&customerDto.getFj().size()>0)
        {
            ivPaly.setVisibility(View.VISIBLE);
        }else{
            ivPaly.setVisibility(View.GONE);
        }
        
        // Shows layoutPart3 for the default person type of a personal member, in the draft,
        // visited, complete or victory states. The edit check in bindViews accepts only the first
        // two of these states.
        if(memberType.equals(StringConstants.member_person.name()) && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType)
        		&& (customerDto.getZt()==KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey()||customerDto.getZt()==KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey()||customerDto.getZt()==KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey() ||customerDto.getZt()==KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey())){
        	layoutPart3.setVisibility(LinearLayout.VISIBLE);
        }else{
        	layoutPart3.setVisibility(LinearLayout.GONE);
        }
        addVisitData();
    }

    /**
     * Gets the views and wires the click listeners. It runs before any reload, so its checks use
     * the intent's copy of customerDto.
     */
    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("客户登记表详情");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        // Shows the "编辑" edit text only for the default person type of a personal member whose
        // customer is in the draft or visited state. It is not rechecked after a reload.
        if(memberType.equals(StringConstants.member_person.name()) && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType)
        		&& (customerDto.getZt()==KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey()||customerDto.getZt()==KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey()))
        {
            titleView.setRightTxt("编辑");
        }

        tvNewLevel = (TextView)findViewById(R.id.tvNewLevel);
        tvFirstLevelName = (TextView)findViewById(R.id.tvFirstLevelName);
        tvNewLevelName =(TextView)findViewById(R.id.tvNewLevelName);

        layoutPart1 = (LinearLayout) findViewById(R.id.layoutPart1);
        tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvFristTime = (TextView) findViewById(R.id.tvFristTime);
        tvVisitTime = (TextView) findViewById(R.id.tvVisitTime);
        tvVisitType = (TextView) findViewById(R.id.tvVisitType);
        tvNewLevel = (TextView)findViewById(R.id.tvNewLevel);
        tvFirstLevelName = (TextView)findViewById(R.id.tvFirstLevelName);
        tvNewLevelName =(TextView)findViewById(R.id.tvNewLevelName);
        tvCreatePerson = (TextView) findViewById(R.id.tvCreatePerson);
        tvFollowPerson = (TextView) findViewById(R.id.tvFollowPerson);
        tvLevel = (TextView) findViewById(R.id.tvLevel);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        line1 = findViewById(R.id.line1);
        layoutPart2 = (LinearLayout) findViewById(R.id.layoutPart2);
        tvSeries = (TextView) findViewById(R.id.tvSeries);
        tvEngine = (TextView) findViewById(R.id.tvEngine);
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
        linInfomationTip =(LinearLayout)findViewById(R.id.linInfomationTip);

        layoutCreate.setOnClickListener(this);
        layoutCall.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvCheckDetail.setOnClickListener(this);

        // The constant is compared against the data source, so a null data source hides the stamp
        // and the tip without throwing.
        if("InformationMarket".equals(customerDto.getDatasource())){
            ivInfoMarketStamp.setVisibility(View.VISIBLE);
            linInfomationTip.setVisibility(View.VISIBLE);
        }else{
            ivInfoMarketStamp.setVisibility(View.GONE);
            linInfomationTip.setVisibility(View.GONE);
        }






    }


    /**
     * replace swaps out any earlier fragment in layoutVisit, so a reload does not stack lists.
     * commitAllowingStateLoss lets the commit go through even if the response arrives after the
     * activity state has been saved.
     */
    private void addVisitData() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CustomerDto", customerDto);
        bundle.putString("typeCode",typeCode);
        fragment = CsutomerVisitFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutVisit, fragment).commitAllowingStateLoss();
    }

    /**
     * 播放语音、新建回访、拨打电话、查看信息市场详情
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Drops taps that come too soon after the last one. This keeps a double tap from, for
        // example, opening two CreateVisitActivity screens.
        if (ViewUtils.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.ivPaly:
                // Playback is done by the visit fragment, which addVisitData creates after the
                // first successful load.
                fragment.paly(ivPaly);
                break;
            case R.id.layoutCreate:

                Intent intent = new Intent(this, CreateVisitActivity.class);
                intent.putExtra("CustomerDto", customerDto);
                intent.putExtra("typeCode",typeCode);

                // Started for a result so that a saved visit leads to a reload in
                // onActivityResult.
                startActivityForResult(intent, REQUEST_CREATE_VISIT);

                break;

            case R.id.layoutCall:
                // ACTION_DIAL opens the dialer with the number filled in, and the user still has
                // to place the call.
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerDto.getPhone()));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;

            case R.id.tvCheckDetail:
                Intent intent3 = new Intent();
                intent3.setClass(this, InfoMarketDetailActivity.class);
                // The info-market screen gets the customer id, the flag "1" for showing the phone
                // number, and the customer's market type.
                intent3.putExtra("id", customerDto.getId());
                intent3.putExtra("showPhoneNumber","1");
                intent3.putExtra("marketType",customerDto.getMarketType());

                startActivity(intent3);
                break;

            default:
                break;
        }
    }

    @Override
    public void onSuccess(int id, Object result) {
        super.onSuccess(id, result);
        DialogUtil.dismissProgress();
        // Assumes the findCustomerById response is parsed as a CustomerDtoResult. The record it
        // wraps becomes the new customerDto before the views are filled.
        CustomerDtoResult json = (CustomerDtoResult) result;
        customerDto = json.getResult();
        initData();
    }

    @Override
    public void updateData() {
        DialogUtil.showProgress(this);
        // The progress dialog opened here is closed in onSuccess, onError or onErrorResponse.
        addReqeust(CustomerImp.findCustomerById(customerDto.getId(), 0, this));
    }

    @Override
    public void onErrorResponse(int id, VolleyError volleyError) {
        super.onErrorResponse(id, volleyError);
        DialogUtil.dismissProgress();
        // On failure only a toast is shown, and the views keep whatever a previous load put there.
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int id, Object result) {
        super.onError(id, result);
        DialogUtil.dismissProgress();
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the create-visit screen triggers the reload. setResult(RESULT_OK)
        // then passes the change on to whoever opened this screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CREATE_VISIT) {
                updateData();
                setResult(RESULT_OK);
            }
        }
    }
}
