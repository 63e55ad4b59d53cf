/*
 * Lets the user record one of three outcomes for a customer: success, failure or give-up. The
 * caller passes the customer and config objects as serializable intent extras, which onCreate
 * reads before wiring the three tap targets. Each tap forwards the customer, plus the config on
 * the failure path, to a follow-up screen started for a result. When any of those screens returns
 * RESULT_OK, this screen passes RESULT_OK back to its own caller and closes, so the whole chain
 * unwinds in one step.
 */
package com.taltalia.registform.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.taltalia.R;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.CustomeGiveUpActivity;
import com.taltalia.registform.CustomeSuccessActivity;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;

public class ConfigOperationActivity extends FragmentActivity implements
        View.OnClickListener {

    private TitleView titleView;
    private LinearLayout layoutSuccess;
    private LinearLayout layoutFail;
    private LinearLayout layoutGiveUP;

    /**
     * Each launch is tagged with one of these request codes, but onActivityResult never compares
     * them, so all three outcomes are handled the same way.
     */
    private final int REQUEST_CODE_SUCCESS = 1001;
    private final int REQUEST_CODE_FAIL = 1002;
    private final int REQUEST_CODE_GIVEUP = 1003;

    private CustomerDto customerDto;
    private XccycConfigDto xccycConfigDto;
    private String typeCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_list_operation);

        initData();
        bindViews();
    }

    private void initData() {
        // These extra keys must match the ones the caller used; a missing extra yields null, which
        // is then forwarded unchanged to the follow-up screens.
        customerDto = (CustomerDto) getIntent().getSerializableExtra(
                "CustomerDto");
        xccycConfigDto = (XccycConfigDto) getIntent().getSerializableExtra(
                "XccycConfigDto");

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
    public void onClick(View v) {
        // Taps are routed by view id; a click from any other view reaches the default branch and
        // does nothing.
        switch (v.getId()) {
            case R.id.layoutSuccess:
                Intent intentSuccess = new Intent(this,
                        CustomeSuccessActivity.class);
                intentSuccess.putExtra("CustomerDto", customerDto);
                startActivityForResult(intentSuccess, REQUEST_CODE_SUCCESS);
                break;
            case R.id.layoutFail:
                // Of the three follow-up screens, only the failure screen also receives the config
                // object.
                Intent intentFail = new Intent(this, ConfigFailActivity.class);
                intentFail.putExtra("CustomerDto", customerDto);
                intentFail.putExtra("XccycConfigDto", xccycConfigDto);
                startActivityForResult(intentFail, REQUEST_CODE_FAIL);
                break;
            case R.id.layoutGiveUP:
                Intent intentGiveUp = new Intent(this,
                        CustomeGiveUpActivity.class);
                intentGiveUp.putExtra("CustomerDto", customerDto);
                startActivityForResult(intentGiveUp, REQUEST_CODE_GIVEUP);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or any other non-OK result leaves this screen open, so the user can pick an
        // outcome again.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

}
