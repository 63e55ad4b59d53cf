/*
 * Marks a selling customer as lost using only a free-text reason. The remark box is relabelled
 * with the reason prompt, and tapping submit posts the trimmed text with the customer id through
 * CustomerImp.customerSellFail. A progress dialog covers the request. Success returns RESULT_OK
 * and closes the screen, while either error callback closes the progress, shows a toast and keeps
 * the text for another try.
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
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

/**
 * 卖车客户----战败客户
 */
public class CustomerFailSerllActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private EditText edRemarks;
    private TextView tvSubmit;

    /**
     * Read from the "CustomerDto" extra; giveUp dereferences its id, so the caller must supply it.
     */
    private CustomerDto customerDto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_giveup);
        // Loaded before the views are bound, so the customer is known before any tap.
        initData();
        bindViews();
    }

    private void initData() {
        customerDto = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle("战败客户");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        edRemarks = (EditText) findViewById(R.id.edRemarks);
        edRemarks.setHint("请输入战败原因");
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit: {
                // The text is not checked: a blank or whitespace-only entry is trimmed to an empty
                // string and still submitted.
                giveUp(edRemarks.getText().toString().trim());
                break;
            }
        }
    }

    private void giveUp(String explain) {
        DialogUtil.showProgress(this, "正在提交...");
        // 0 is the action id passed back to the callbacks, and this activity is given as their
        // receiver.
        addReqeust(CustomerImp.customerSellFail(customerDto.getId(), explain, 0, this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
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
