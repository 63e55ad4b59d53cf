/*
 * Screen that marks the customer from the launching intent as given up, with an optional reason
 * typed by the user. Submit writes the trimmed reason and the give-up status into that customer
 * object and sends it through CustomerImp.customerGiveUp. Success returns RESULT_OK and closes the
 * screen. Either failure callback dismisses the progress dialog and shows the same generic request
 * error.
 */
package com.taltalia.registform;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

/**
 * 放弃客户
 */
public class CustomeGiveUpActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private TextView tvSubmit;
    private EditText edRemarks;
    private CustomerDto customerDto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_giveup);

        initData();
        bindViews();
    }

    private void initData() {
        customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
    }

    private void bindViews() {
        titleView = findViewById(R.id.view_title);
        titleView.setTitle("放弃客户");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();

        edRemarks = findViewById(R.id.edRemarks);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.tvSubmit:
                    // An empty reason is allowed, and whitespace-only input is trimmed to "".
                    giveUp(edRemarks.getText().toString().trim());
                    break;
                default:
                    break;
            }
        }
    }

    private void giveUp(String explain) {
        DialogUtil.showProgress(this, "正在提交...");
        customerDto.setExplain(explain);
        // The status is changed on the DTO before the request, so a retry after a failure sends
        // the same give-up state again.
        customerDto.setZt(KeyValueEnum.MEMBER_CUSTOMER_GIVEUP.getIntKey());
        // The request uses action id 0. The callbacks below do not check the id, and the submit
        // listener stays attached, so only the double-click guard limits repeat submits.
        addReqeust(CustomerImp.customerGiveUp(customerDto, 0, this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        // Any success reported to this activity closes the screen with RESULT_OK.
        DialogUtil.dismissProgress();
        setResult(RESULT_OK);
        finish();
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
}
