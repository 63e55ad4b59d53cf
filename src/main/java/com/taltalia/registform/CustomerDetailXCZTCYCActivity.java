/*
 * Shows one customer's registration details, together with that customer's visit history. onCreate
 * reads the customer and the caller's context from the intent, binds the views, and then requests
 * the full customer record by id. When the request succeeds, initData swaps customerDto for the
 * server copy, fills the fields and attaches the visit-list fragment. Coming back from creating a
 * visit with RESULT_OK reloads the record and passes RESULT_OK up to the caller.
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
 * 客户登记表详情
 *
 */
public class CustomerDetailXCZTCYCActivity extends BaseActivity implements View.OnClickListener{

    //标题栏
    private TitleView titleView;
    //第一部分信息
    private LinearLayout layoutPart1;
    //第二部分信息
    private LinearLayout layoutPart2;
    //第三部分信息
    private LinearLayout layoutPart3;
    //客户名称
    private TextView tvCustomerName;
    //联系电话
    private TextView  tvPhone;
    //首次时间
    private TextView tvFristTime;
    //拜访时间
    private TextView tvVisitTime;
    //拜访类型
    private TextView tvVisitType;
    //创建人员
    private TextView tvCreatePerson;
    //跟进人员
    private TextView tvFollowPerson;
    //客户级别
    private TextView tvLevel;
    /**
     * These three views form the label/value pairs for the level rows; initData changes their text
     * and visibility depending on whether an initial level exists.
     */
    private TextView tvNewLevel;
    private TextView tvFirstLevelName;
    private TextView tvNewLevelName;
    //所在地区
    private TextView tvAddress;
    //意向车系
    private TextView tvSeries;
    //留档渠道名称
    private TextView tvChannel;
    //预算名称
    private TextView tvBudget;
    //备注
    private TextView tvRemarks;
    //创建拜访按钮
    private LinearLayout layoutCreate;
    //拜访信息所在的Fragment容器
    private LinearLayout layoutVisit;
    //信息市场标志
    private TextView ivInfoMarketStamp;
    //查看详情
    private TextView tvCheckDetail;
    //整个跳转详情入口
    private LinearLayout linInfomationTip;
    //播放语音按钮
    private ImageView ivPaly;
    //打电话按钮
    private LinearLayout layoutCall;
    //分割线
    private View line1;
    private View line2;
    private View line3;
    /**
     * onActivityResult matches the literal 1001, not this field, so the two values must stay
     * equal.
     */
    private int REQUEST_CREATE_VISIT = 1001;
    //客户详情
    private CustomerDto customerDto;
    //拜访记录列表
    private CsutomerVisitFragment fragment;
    //传过来的typeCode
    private String typeCode;
    //传过来的memberType
    private String memberType;
    /**
     * Stays null when the extra is absent; PERSON_TYPE_DEFAULT.getCode().equals(null) is then
     * false, so both the edit label and part three stay hidden.
     */
    private String personType;//一般人员的数据权限类型
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_detail_xcxjbsyc);
        // typeCode is only passed on, to the visit fragment and to the create-visit screen.
        typeCode=getIntent().getStringExtra("typeCode");
        // Must be non-null: bindViews reads getZt and getDatasource from it, and updateData reads
        // getId, before the server copy arrives.
        customerDto= (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
        // Must be non-null, because bindViews calls memberType.equals.
        memberType=getIntent().getStringExtra("memberType");
        if(getIntent().hasExtra("personType"))
            personType=getIntent().getStringExtra("personType");
        // The views must be bound before the request starts, since the success and error callbacks
        // use them.
        bindViews();
        updateData();
    }
    /**
     * Runs only from onSuccess, so every field is filled from the refreshed customerDto and not
     * from the intent copy.
     */
    private void initData() {
        //右上角编辑逻辑
        TextView tcEdit = (TextView) titleView.findViewById(R.id.txt_right_text);
        // The listener is attached on every load, but the right-hand text is set only under the
        // conditions in bindViews; a null name or phone is passed on as an empty string.
        tcEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EditCustomerInfoHandler().editCustomerInfo(CustomerDetailXCZTCYCActivity.this,customerDto.getId(),customerDto.getCustomerName()==null?"":customerDto.getCustomerName(),customerDto.getPhone()==null?"":customerDto.getPhone());
            }
        });

        tvCustomerName.setText(customerDto.getCustomerName());
        tvPhone.setText(customerDto.getPhone());
        tvFristTime.setText(DateUtil.dataFormat(customerDto.getLfsj(),"yyyy-MM-dd"));
        tvVisitTime.setText(DateUtil.dataFormat(customerDto.getXslfsj(),"yyyy-MM-dd"));
        tvVisitType.setText(customerDto.getLxmc());
        tvCreatePerson.setText(customerDto.getYgbzm());
        tvFollowPerson.setText(customerDto.getNewYgbzm());
        //有初始级别时分别显示初始级别和最新级别
        if(StringUtils.isEmpty(customerDto.getCustomerOldLevelmc())){
            tvFirstLevelName.setText("客户级别：");
            tvNewLevelName.setVisibility(View.GONE);
            tvNewLevel.setVisibility(View.GONE);
            tvLevel.setText(customerDto.getCustomerLevelmc());
        }else{
            tvFirstLevelName.setText("初始级别：");
            tvLevel.setText(customerDto.getCustomerOldLevelmc());

            tvNewLevel.setVisibility(View.VISIBLE);
            tvNewLevelName.setText("最新级别：");
            tvNewLevel.setText(customerDto.getCustomerLevelmc());
        }

        // Joins the region's full name and the street address with no separator and skips any part
        // that is empty; when both parts are empty the view shows "".
        String address="";
        address +=TextUtils.isEmpty(customerDto.getQyfullname())?"":customerDto.getQyfullname();
        address +=TextUtils.isEmpty(customerDto.getAddress())?"":customerDto.getAddress();
        tvAddress.setText(address);
        tvSeries.setText(customerDto.getJbclxlmc());
        tvChannel.setText(customerDto.getLdqdmc());
        tvBudget.setText(customerDto.getGcysmc());
        tvRemarks.setText(customerDto.getBz());
        //判断是否有录音文件
        if(customerDto.getFj()!=null && customerDto.getFj().size()>0){
            ivPaly.setVisibility(View.VISIBLE);
        }else{
            ivPaly.setVisibility(View.GONE);
        }
        //按会员类型、人员类型和客户状态决定是否显示第三部分
        if(memberType.equals(StringConstants.member_person.name()) && QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType)&&(customerDto.getZt()==KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey()|| customerDto.getZt() ==KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey()||
                customerDto.getZt() ==KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey()||customerDto.getZt() ==KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey())){
            layoutPart3.setVisibility(View.VISIBLE);
        }else{
            layoutPart3.setVisibility(View.GONE);
        }
        // Called last, so each successful load rebuilds the visit list from the fresh customerDto.
        addVisitData();
    }

    /**
     * 绑定View
     */
    private void bindViews() {
        titleView=(TitleView)findViewById(R.id.view_title);
        titleView.setTitle("客户登记表详情");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        // This check uses the status from the intent copy, because it runs before the server
        // result arrives.
        if(memberType.equals(StringConstants.member_person.name())&& QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType)&&(customerDto.getZt()==KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey()|| customerDto.getZt() ==KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey()))
            titleView.setRightTxt("编辑");
        //显示初始级别和最新级别字段
        tvNewLevel= (TextView) findViewById(R.id.tvNewLevel);
        tvFirstLevelName= (TextView) findViewById(R.id.tvFirstLevelName);
        tvNewLevelName= (TextView) findViewById(R.id.tvNewLevelName);

        layoutPart1= (LinearLayout) findViewById(R.id.layoutPart1);
        tvCustomerName= (TextView) findViewById(R.id.tvCustomerName);
        tvPhone= (TextView) findViewById(R.id.tvPhone);
        tvFristTime= (TextView) findViewById(R.id.tvFristTime);
        tvVisitTime= (TextView) findViewById(R.id.tvVisitTime);
        tvVisitType= (TextView) findViewById(R.id.tvVisitType);
        tvCreatePerson= (TextView) findViewById(R.id.tvCreatePerson);
        tvFollowPerson= (TextView) findViewById(R.id.tvFollowPerson);
        tvLevel= (TextView) findViewById(R.id.tvLevel);
        tvAddress= (TextView) findViewById(R.id.tvAddress);
        line1=findViewById(R.id.line1);
        layoutPart2= (LinearLayout) findViewById(R.id.layoutPart2);
        tvSeries= (TextView) findViewById(R.id.tvSeries);
        tvChannel= (TextView) findViewById(R.id.tvChannel);
        tvBudget= (TextView) findViewById(R.id.tvBudget);
        tvRemarks= (TextView) findViewById(R.id.tvRemarks);
        layoutPart3= (LinearLayout) findViewById(R.id.layoutPart3);
        line2=findViewById(R.id.line2);
        layoutCreate= (LinearLayout) findViewById(R.id.layoutCreate);
        line3=findViewById(R.id.line3);
        layoutCall= (LinearLayout) findViewById(R.id.layoutCall);
        layoutVisit= (LinearLayout) findViewById(R.id.layoutVisit);

        ivPaly= (ImageView) findViewById(R.id.ivPaly);
        //信息市场标记
        ivInfoMarketStamp= (TextView) findViewById(R.id.ivInfoMarketStamp);
        //查看详情
        tvCheckDetail= (TextView) findViewById(R.id.tvCheckDetail);
        //整个线索跳转入口
        linInfomationTip= (LinearLayout) findViewById(R.id.linInfomationTip);


        // All four click targets go through the same onClick switch, keyed on the view id.
        layoutCreate.setOnClickListener(this);
        layoutCall.setOnClickListener(this);
        ivPaly.setOnClickListener(this);
        tvCheckDetail.setOnClickListener(this);
        //客户是信息市场的客户
        if ("InformationMarket".equals(customerDto.getDatasource())){
            ivInfoMarketStamp.setVisibility(View.VISIBLE);
            linInfomationTip.setVisibility(View.VISIBLE);
        }else{
            ivInfoMarketStamp.setVisibility(View.GONE);
            linInfomationTip.setVisibility(View.GONE);
        }

    }

    /**
     * 添加拜访记录列表
     */
    private void addVisitData(){

        // The bundle keys match the intent extra names that this activity itself reads.
        Bundle bundle=new Bundle();
        bundle.putSerializable("CustomerDto",customerDto);
        bundle.putString("typeCode",typeCode);
        fragment=CsutomerVisitFragment.newInstance(bundle);

        // replace, not add, keeps a reload from stacking a second fragment.
        // commitAllowingStateLoss lets the commit go through even if the network response arrives
        // after the activity state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutVisit,fragment).commitAllowingStateLoss();

    }

    @Override
    public void onClick(View v) {
        // Taps that ViewUtils reports as double clicks are dropped before any action runs.
        if (ViewUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()){
            case R.id.ivPaly:
                // fragment is assigned only in addVisitData, so this depends on a load having
                // succeeded.
                fragment.paly(ivPaly);
                break;
            case R.id.layoutCreate:
                Intent intent_creat= new Intent(this,CreateVisitActivity.class);
                intent_creat.putExtra("CustomerDto",customerDto);
                intent_creat.putExtra("typeCode",typeCode);
                startActivityForResult(intent_creat,REQUEST_CREATE_VISIT);
                break;
            case R.id.layoutCall:
                // 打开拨号界面
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerDto.getPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.tvCheckDetail:
                Intent intent_infomationDetail = new Intent();
                intent_infomationDetail.setClass(this,InfoMarketDetailActivity.class);
                intent_infomationDetail.putExtra("id",customerDto.getId());
                // The flag is passed as the string "1", not as a boolean.
                intent_infomationDetail.putExtra("showPhoneNumber","1");
                intent_infomationDetail.putExtra("marketType",customerDto.getMarketType());
                startActivity(intent_infomationDetail);

                break;
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        // The cast assumes the result comes from the findCustomerById request started in
        // updateData.
        CustomerDtoResult result = (CustomerDtoResult)object;
        customerDto=result.getResult();
        initData();
    }

    @Override
    public void updateData() {
        // The progress dialog shown here is dismissed on success and on both error paths.
        DialogUtil.showProgress(this);
        addReqeust(CustomerImp.findCustomerById(customerDto.getId(),0,this));
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        DialogUtil.dismissProgress();
        // On failure, customerDto keeps the intent copy and the fields are left unfilled; only the
        // toast tells the user.
        Toast.makeText(this, R.string.request_error,  Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
        Toast.makeText(this, R.string.request_error,  Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the create-visit request triggers a reload. Setting this activity's
        // own RESULT_OK lets the screen that opened it refresh as well.
        if(resultCode== Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    updateData();
                    setResult(Activity.RESULT_OK);//创建拜访回来告知上一层刷新数据
                    break;
            }
        }
    }
}
