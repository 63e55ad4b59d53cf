/*
 * Validates a new password typed twice and sends it for the member cached under "login_info_v3".
 * On success it saves the MD5 of that password back into the cached member and closes the screen.
 * A tap on tvSubmitPwd goes through onClick to resetPwd, where the first failing check shows a
 * toast and stops. Otherwise a progress dialog opens and the request goes out tagged with
 * REQUEST_CODE_RESET. Whichever callback answers closes the dialog and reacts only to that tag.
 */
package com.taltalia.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.EncryptionUtil;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

/**
 * 修改密码
 */
public class ResetPwdActivity extends BaseActivity {

    private TitleView viewTitle;

    private EditText etNewPwd;

    private EditText etConfirmPwd;

    private TextView tvSubmitPwd;

    /**
     * Action id for the password update, so the three callbacks can tell this request's result
     * from any other that reaches them.
     */
    private final int REQUEST_CODE_RESET=1004;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpwd);
        initView();
    }

    private void initView() {
        viewTitle = (TitleView) findViewById(R.id.viewTitle);
        viewTitle.setTitle("修改密码");
        viewTitle.setLeftBtnImg(R.mipmap.icon_back);
        viewTitle.setBack();
        etNewPwd = (EditText) findViewById(R.id.etNewPwd);
        etConfirmPwd = (EditText) findViewById(R.id.etConfirmPwd);
        tvSubmitPwd = (TextView) findViewById(R.id.tvSubmitPwd);
        tvSubmitPwd.setOnClickListener(this);
    }
    /**
     * 提交按钮
     */
    private void resetPwd(){
        // The checks run in order and only the first failure is reported. Every check uses trimmed
        // text, so "  abc123 " counts as "abc123", both when validating and when comparing the two
        // fields.
        if (TextUtils.isEmpty(etNewPwd.getText().toString().trim())){
            Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
        }else if (TextUtils.isEmpty(etConfirmPwd.getText().toString().trim())){
            Toast.makeText(this, "请确认密码", Toast.LENGTH_LONG).show();
        }else if (!PatternUtil.isValidPassword(etNewPwd.getText().toString().trim())){
            Toast.makeText(this, "密码由6至50位数字或英文字母组成", Toast.LENGTH_LONG).show();
        }else if (!etNewPwd.getText().toString().trim().equals(etConfirmPwd.getText().toString().trim())){
            Toast.makeText(this, "两次输入密码不一致，请重新输入", Toast.LENGTH_LONG).show();
        }else {
            // The dialog opened here is closed in each of onSuccess, onError and onErrorResponse.
            DialogUtil.showProgress(this);
            MemberDto memberMobileDto= (MemberDto) ACache.get(this).getAsObject("login_info_v3");
            // The trimmed new password goes out as typed; the hash is computed only locally, in
            // onSuccess.
            addReqeust(MemberMobileImp.updateMemberPwd(memberMobileDto.getId(), etNewPwd.getText().toString().trim(), REQUEST_CODE_RESET, this));
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvSubmitPwd:
                resetPwd();
                break;
        }
    }
    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        // The dialog is closed before the action id is checked, so any successful response hides
        // it.
        DialogUtil.dismissProgress();
        if(actionId==REQUEST_CODE_RESET){
            BaseResult baseResult= (BaseResult) object;
            Toast.makeText(this, "密码修改成功！", Toast.LENGTH_SHORT).show();
            // The cached member is read again and its pw replaced with the MD5 of the trimmed
            // field text. That text still holds the submitted password, because the screen stays
            // open until finish(). Writing it back with put makes later reads of "login_info_v3"
            // see the new hash.
            MemberDto memberMobileDto= (MemberDto) ACache.get(this).getAsObject("login_info_v3");
            memberMobileDto.setPw(EncryptionUtil.Md5(etNewPwd.getText().toString().trim()));
            ACache.get(this).put("login_info_v3", memberMobileDto);
            finish();
        }
    }
    @Override
    public void onErrorResponse(int actionId, VolleyError volleyError) {
        super.onErrorResponse(actionId, volleyError);
        DialogUtil.dismissProgress();
        if(actionId==REQUEST_CODE_RESET){
            // Transport-level failures get a generic string resource, while onError below shows
            // the message carried in the server's BaseResult.
            Toast.makeText(this, R.string.request_error, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
        if(actionId==REQUEST_CODE_RESET){
            BaseResult resetPwdResult= (BaseResult) object;
            Toast.makeText(this, resetPwdResult.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
