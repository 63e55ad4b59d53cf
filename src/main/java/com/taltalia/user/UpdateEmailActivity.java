/*
 * Lets a signed-in member link or change an email address through two chained requests. onCreate
 * reads the member from ACache under "login_info_v3", and its id goes into both requests. Submit
 * checks the address format, opens a progress dialog and sends a count query for the "email"
 * property with the entered address and the member id. In onSuccess a count of zero sends the
 * activation request, and any other count stops with a message. The dialog stays open across both
 * requests and is dismissed at each end point; the activity finishes only after the send succeeds.
 */
package com.taltalia.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

/**
 * @Description 更新绑定的邮箱
 */
public class UpdateEmailActivity extends BaseActivity {

    private EditText etEmail;
    private TextView tvCurrEmail;
    private TextView tvSubmit;
    private TitleView viewTitle;

    /**
     * Member loaded from the cache in onCreate; only its id is used, in both requests.
     */
    private MemberDto memberMobileDto;

    /**
     * Action ids that tell the shared callbacks which of the two requests replied.
     */
    final private int REQUEST_CODE_FINDMEMBERBYMAIL = 1005;
    final private int REQUEST_CODE_SENDEMAIL = 1006;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_email);
        memberMobileDto = (MemberDto) ACache.get(UpdateEmailActivity.this).getAsObject("login_info_v3");
        initView();
    }

    private void initView(){
        viewTitle = (TitleView)findViewById(R.id.viewTitle);
        viewTitle.setTitle("关联邮箱");
        viewTitle.setLeftBtnImg(R.mipmap.icon_back);
        viewTitle.setBack();
        etEmail = (EditText)findViewById(R.id.etMail);
        tvCurrEmail = (TextView)findViewById(R.id.tvCurrentEmail);
        tvSubmit = (TextView)findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(this);
        // An "email" extra means an address is already linked: it is shown above the field and the
        // hint switches to the change wording.
        if (getIntent().hasExtra("email")){
            tvCurrEmail.setText("已关联邮箱：" + getIntent().getStringExtra("email"));
            tvCurrEmail.setVisibility(View.VISIBLE);
            etEmail.setHint("修改邮箱地址");
        }else{
            etEmail.setHint("邮箱地址");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tvSubmit:
                String email = etEmail.getText().toString().trim();
                // An invalid address stops here with a toast before any dialog opens, so there is
                // nothing to dismiss.
                if (!PatternUtil.isValidEmail(email)){
                    Toast.makeText(UpdateEmailActivity.this, R.string.err_msg_mail, Toast.LENGTH_LONG).show();
                    return;
                }
                DialogUtil.showProgress(UpdateEmailActivity.this,"请稍等...");
                addReqeust(MemberMobileImp.findCountByPropertyNameNotEqId(REQUEST_CODE_FINDMEMBERBYMAIL, "email", email, memberMobileDto.getId(), UpdateEmailActivity.this));
                break;
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        if(actionId == REQUEST_CODE_FINDMEMBERBYMAIL){
            JSONObject result = (JSONObject)object;
            // For example, a value of 0 chains straight into the send request without closing the
            // dialog, while 1 or more closes it and reports the address as taken.
            if(result.getInteger("value")==0){
                addReqeust(MemberMobileImp.sendActivEmail(etEmail.getText().toString().trim(),memberMobileDto.getId(), QqyConstantPool.getMT(UpdateEmailActivity.this),REQUEST_CODE_SENDEMAIL,this));
            }else {
                DialogUtil.dismissProgress();
                Toast.makeText(UpdateEmailActivity.this, "您输入的邮箱已被使用！", Toast.LENGTH_LONG).show();
            }
        }else if (actionId == REQUEST_CODE_SENDEMAIL){
            DialogUtil.dismissProgress();
            Toast.makeText(UpdateEmailActivity.this, "邮件已发送，请前往邮箱进行验证！", Toast.LENGTH_LONG).show();
            // Finishes without calling setResult, so the caller receives the default canceled
            // result.
            finish();
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        // The dialog closes for any network failure, whichever request was running.
        DialogUtil.dismissProgress();
        if (actionId == REQUEST_CODE_FINDMEMBERBYMAIL || actionId == REQUEST_CODE_SENDEMAIL){
            Toast.makeText(UpdateEmailActivity.this, R.string.request_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
        // A failed lookup shows a fixed message, while a failed send shows the server's message
        // taken from the BaseResult.
        if(actionId == REQUEST_CODE_FINDMEMBERBYMAIL){
            Toast.makeText(UpdateEmailActivity.this, "邮箱验证失败！", Toast.LENGTH_LONG).show();
        }else if (actionId == REQUEST_CODE_SENDEMAIL){
            BaseResult response = (BaseResult)object;
            Toast.makeText(UpdateEmailActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
