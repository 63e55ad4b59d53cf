/*
 * Offers three outcomes for one customer: success, failure and giving up. Each opens a follow-up
 * screen for a result. The CustomerDto and typeCode come from the launching intent and are
 * forwarded. Whichever follow-up screen returns RESULT_OK, this screen passes RESULT_OK back to
 * its own caller and closes.
 */
package com.taltalia.registform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.taltalia.R;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

/**
 *  客户管理列表的操作选择界面
 */
public class CustomerListOperationActivity extends FragmentActivity implements View.OnClickListener {

    private TitleView titleView;
    //成交布局
    private LinearLayout layoutSuccess;
    //失败布局
    private LinearLayout layoutFail;
    //弃单布局
    private LinearLayout layoutGiveUP;

    /**
     * Each outcome has its own request code, but onActivityResult below does not distinguish them.
     */
    private final int REQUEST_CODE_SUCCESS = 1001;
    private final int REQUEST_CODE_FAIL = 1002;
    private final int REQUEST_CODE_GIVEUP = 1003;

    /**
     * Forwarded to every follow-up screen; together with typeCode, its customer type and vehicle
     * style decide where a failure is routed.
     */
    private CustomerDto customerDto; //客户信息
    private String typeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_list_operation);

        // Both extras are read before the views are bound, and they are used only later, when an
        // option is clicked.
        initData();
        bindViews();
    }



    private void initData() {
        customerDto = (CustomerDto)getIntent().getSerializableExtra("CustomerDto");
        typeCode = getIntent().getStringExtra("typeCode");

    }
    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("操作");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();

        layoutSuccess = (LinearLayout) findViewById(R.id.layoutSuccess);
        layoutFail = (LinearLayout) findViewById(R.id.layoutFail);
        layoutGiveUP = (LinearLayout) findViewById(R.id.layoutGiveUP);

        layoutSuccess.setOnClickListener(this);
        layoutFail.setOnClickListener(this);
        layoutGiveUP.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layoutSuccess:
                Intent intent_success  = new Intent(CustomerListOperationActivity.this , CustomeSuccessActivity.class) ;
                intent_success.putExtra("CustomerDto",customerDto);
                startActivityForResult(intent_success , REQUEST_CODE_SUCCESS);
                break;
            case R.id.layoutFail:
                // Failure routing takes the first matching branch. Sell-side ESC customers and the
                // XC_SYC, XC_CYC_SET_BRAND, XC_CYC and XC_DFSYC types go to
                // CustomerFailSerllActivity, and a typeCode that matches no branch launches
                // nothing.
                if ((typeCode.equals(VehicleType.ESC.getCode()) && customerDto.getCustomerType().equals("customer_sell")) || typeCode.equals(VehicleType.XC_SYC.getCode()) || typeCode.equals(VehicleType.XC_CYC_SET_BRAND.getCode()) || typeCode.equals(VehicleType.XC_CYC.getCode()) || typeCode.equals(VehicleType.XC_DFSYC.getCode())) {
                    Intent intent_fail_sell = new Intent(CustomerListOperationActivity.this, CustomerFailSerllActivity.class);
                    intent_fail_sell.putExtra("CustomerDto", customerDto);
                    startActivityForResult(intent_fail_sell, REQUEST_CODE_FAIL);

                } else if (typeCode.equals(VehicleType.ESC.getCode()) && customerDto.getCustomerType().equals("customer_buy") && customerDto.getVehStyle().equals(VehicleType.VEHICLE_TYPE_CYC.getCode())) {
                    Intent intent_fail_buy = new Intent(CustomerListOperationActivity.this, CustomerFailBuyerActivity.class);
                    intent_fail_buy.putExtra("CustomerDto", customerDto);
                    startActivityForResult(intent_fail_buy, REQUEST_CODE_FAIL);

                } else if (typeCode.equals(VehicleType.ESC.getCode()) && customerDto.getCustomerType().equals("customer_buy") && customerDto.getVehStyle().equals(VehicleType.VEHICLE_TYPE_SYC.getCode())) {
                    Intent intent_fail_buy = new Intent(CustomerListOperationActivity.this, CustomerFailSerllActivity.class);
                    intent_fail_buy.putExtra("CustomerDto", customerDto);
                    startActivityForResult(intent_fail_buy, REQUEST_CODE_FAIL);
                } else if (typeCode.equals(VehicleType.XC_JBSYC.getCode()) || typeCode.equals(VehicleType.XC_XJBSYC.getCode()) || typeCode.equals(VehicleType.XC_ALSYC.getCode())
                        || typeCode.equals(VehicleType.XC_SCXDSYC.getCode()) || typeCode.equals(VehicleType.XC_ZTCYC.getCode())) {
                    // The remaining XC types share CustomerFailSYCActivity, which also receives
                    // typeCode as the vehicleType extra.
                    Intent intent_fail_sell = new Intent(CustomerListOperationActivity.this, CustomerFailSYCActivity.class);
                    intent_fail_sell.putExtra("CustomerDto", customerDto);
                    intent_fail_sell.putExtra("vehicleType",typeCode);
                    startActivityForResult(intent_fail_sell, REQUEST_CODE_FAIL);
                }

                break;
            case R.id.layoutGiveUP:
                Intent intent_GiveUp  = new Intent(CustomerListOperationActivity.this , CustomeGiveUpActivity.class) ;
                intent_GiveUp.putExtra("CustomerDto",customerDto);
                startActivityForResult(intent_GiveUp, REQUEST_CODE_GIVEUP);
                break;
            default:
                break;
        }
    }

    /**
     * The requestCode is not checked. Any child returning RESULT_OK closes this screen with
     * RESULT_OK, while any other result leaves it open for another choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
