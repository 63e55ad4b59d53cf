/*
 * Lets the user pick a success or failure outcome for one customer passed in as CustomerDto.
 * Either choice opens CustomeVerSuccessFailActivity with the customer, the incoming state and an
 * OP flag. Any OK result from that screen is passed back as RESULT_OK, and this screen closes.
 */
package com.taltalia.registform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.taltalia.R;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

/**
 * 审批操作 战胜 战败
 */
public class CustomerVerOperationActivity extends FragmentActivity implements View.OnClickListener {

    private TitleView titleView;
    private LinearLayout layoutSuccess;
    private LinearLayout layoutFail;
    private CustomerDto customerDto;
    private String typeCode;
    /**
     * Defaults to 0 when the intent carries no state; it is forwarded unchanged to the next
     * screen.
     */
    private int state;

    private final int REQUEST_CODE_SUCCESS = 1001;
    private final int REQUEST_CODE_FAIL = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_ver_operation);
        initData();
        bindViews();
    }

    private void initData() {
        customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
        typeCode = getIntent().getStringExtra("typeCode");
        state = getIntent().getIntExtra("state", 0);
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("操作");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        layoutSuccess = (LinearLayout) findViewById(R.id.layoutSuccess);
        layoutFail = (LinearLayout) findViewById(R.id.layoutFail);
        layoutSuccess.setOnClickListener(this);
        layoutFail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.layoutSuccess:
                intent = new Intent(this, CustomeVerSuccessFailActivity.class);
                intent.putExtra("CustomerDto", customerDto);
                // OP 1 marks the success choice; the failure branch below sends OP 0 with
                // otherwise identical extras.
                intent.putExtra("OP", 1);
                intent.putExtra("state", state);
                startActivityForResult(intent, REQUEST_CODE_SUCCESS);
                break;

            case R.id.layoutFail:
                intent = new Intent(this, CustomeVerSuccessFailActivity.class);
                intent.putExtra("CustomerDto", customerDto);
                intent.putExtra("OP", 0);
                intent.putExtra("state", state);
                startActivityForResult(intent, REQUEST_CODE_SUCCESS);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not inspected: any OK result finishes this screen with RESULT_OK so
        // its starter is notified too, while a cancelled result leaves it open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
