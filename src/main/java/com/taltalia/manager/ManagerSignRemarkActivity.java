/*
 * Edits the free-text remark of one punch record and saves it. The punch id, tenant id and current
 * remark arrive as intent extras from the sign screen. A text watcher keeps a counter against a
 * 50-character limit, and submit sends the text, or an empty string, through
 * ManagerImp.SaveMemoSign. On a response with code 0 the screen closes, and the sign screen's
 * onResume then reloads the remark.
 */
package com.taltalia.manager;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.TitleView;

public class ManagerSignRemarkActivity extends BaseActivity {
    private TitleView titleView;
    private EditText metMsg;
    private TextView tvSubmit, tvCount;
    private String businessmemberId, id;
    private String remark = "";
    /**
     * Action id checked in onSuccess; this activity passes itself as the callback, so the id only
     * has to match here.
     */
    private final int REQUEST_SAVE_REMARK = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_sign_remark);
        bindViews();
        initData();
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.viewTitle);
        titleView.setTitle("备注");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        metMsg = (EditText) findViewById(R.id.etMsg);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvCount = (TextView) findViewById(R.id.tvCount);
    }

    private void initData() {
        businessmemberId = getIntent().getStringExtra("businessmemberId");
        id = getIntent().getStringExtra("id");
        remark = getIntent().getStringExtra("remark");
        // The editor and counter are prefilled only when a remark was passed; otherwise the
        // counter keeps its layout text.
        if (!StringUtils.isEmpty(remark)) {
            metMsg.setText(remark);
            tvCount.setText(remark.length() + "/50");
        }
        metMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String msg = metMsg.getText().toString();
                if (!StringUtils.isEmpty(msg)) {
                    if (msg.length() > 50) {
                        Toast.makeText(ManagerSignRemarkActivity.this, "最多只能输入50个字", Toast.LENGTH_SHORT).show();
                    } else if (msg.length() == 50) {
                        tvCount.setText(msg.length() + "/50");
                        Toast.makeText(ManagerSignRemarkActivity.this, "最多只能输入50个字", Toast.LENGTH_SHORT).show();
                    } else {
                        tvCount.setText(msg.length() + "/50");
                    }
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is sent as an empty string, which clears the saved remark.
                if (!StringUtils.isEmpty(metMsg.getText().toString())) {
                    addReqeust(ManagerImp.SaveMemoSign(REQUEST_SAVE_REMARK, id, businessmemberId, metMsg.getText().toString(), ManagerSignRemarkActivity.this));
                } else {
                    addReqeust(ManagerImp.SaveMemoSign(REQUEST_SAVE_REMARK, id, businessmemberId, "", ManagerSignRemarkActivity.this));
                }


            }
        });

    }

    @Override
    public void onSuccess(int actionId, Object object) {
        DialogUtil.dismissProgress();
        switch (actionId) {
            case REQUEST_SAVE_REMARK:
                BaseResult result = (BaseResult) object;
                if (result != null) {
                    // Only code 0 closes the screen; any other code leaves the user here with no
                    // message.
                    if (result.getCode() == 0) {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        DialogUtil.dismissProgress();
        // A toast appears only when the device is offline or on a weak network; other failures
        // give no message.
        if (!NetworkUtils.isConnected(ManagerSignRemarkActivity.this)) {
            Toast.makeText(ManagerSignRemarkActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isConnectedToWeakNetwork(ManagerSignRemarkActivity.this)) {
            Toast.makeText(ManagerSignRemarkActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        Toast.makeText(ManagerSignRemarkActivity.this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
