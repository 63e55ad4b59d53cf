/*
 * Shows the last step of password recovery: a new-password form or a mail-sent notice, chosen by
 * the integer "code" extra from step two (0 and 2 phone, 1 and 3 mail). For personal phone
 * recovery, resetPwd first looks up the member by phone to get its id and login name, then submits
 * the new password. The other types submit straight away with the memberId extra. After a
 * successful reset, fresh member data is requested under the login name to refresh cached login
 * values, and RESULT_OK lets the previous screen close too.
 */
package com.taltalia.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.user.model.LoginResult;
import com.zf.qqcy.dataService.common.constants.StringConstants;

public class FindPwdStep3Activity extends BaseActivity {

    private TitleView viewTitle;
    private FindType type;
    private CheckBox checkStep1, checkStep2, checkStep3;
    // phone
    private LinearLayout layoutStep03Phone;
    private EditText etNewPwd, etConfirmPwd;
    private TextView tvSubmitPwd;
    private String phone;
    /**
     * Only read from the intent for code 2; otherwise it stays null.
     */
    private String memberId;
    // mail
    private LinearLayout layoutStep03Mail;
    private ImageView ivGoLogin;
    private String code;
    /**
     * These request codes are used only within this activity; the value 1002 also appears as a
     * literal in onSuccess.
     */
    private final int REQUEST_CODE_GETMEMBERID = 1001;
    private final int REQUEST_CODE_RESET = 1002;
    private final int REQUEST_UPDATE_INFO = 1003;
    /**
     * Starts as the "loginName" extra and is replaced by the server's login name after the
     * personal phone lookup; updateLocalData queries with it.
     */
    private String userLoginName;
    /**
     * Separate from step two's enum of the same name; the two activities agree only through the
     * integer "code" extra.
     */
    public enum FindType {
        personPhone, personMail, companyPhone, companyMail, noChoice
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_findpwd);
        initView();
        phone=getIntent().getStringExtra("phone");
        userLoginName=getIntent().getStringExtra("loginName");
        // Any other value leaves type null and the layouts as inflated.
        switch (getIntent().getIntExtra("code", 0)) {
            case 0:
                type = FindType.personPhone;
                setStep3Phone();
                break;
            case 1:
                type = FindType.personMail;
                setStep3Mail();
                break;
            case 2:
                type = FindType.companyPhone;
                memberId=getIntent().getStringExtra("memberId");
                setStep3Phone();
                break;
            case 3:
                type = FindType.companyMail;
                setStep3Mail();
                break;
            default:
                break;
        }
    }

    private void initView() {
        viewTitle = (TitleView) findViewById(R.id.viewTitle);
        viewTitle.setTitle("找回密码");
        viewTitle.setLeftBtnImg(R.mipmap.icon_back);
        viewTitle.setBack();

        viewTitle = (TitleView) findViewById(R.id.viewTitle);

        checkStep1 = (CheckBox) findViewById(R.id.checkStep1);
        checkStep2 = (CheckBox) findViewById(R.id.checkStep2);
        checkStep3 = (CheckBox) findViewById(R.id.checkStep3);
        // phone
        layoutStep03Phone = (LinearLayout) findViewById(R.id.layoutStep03Phone);
        etNewPwd = (EditText) findViewById(R.id.etNewPwd);
        etConfirmPwd = (EditText) findViewById(R.id.etConfirmPwd);
        tvSubmitPwd = (TextView) findViewById(R.id.tvSubmitPwd);
        // mail
        layoutStep03Mail = (LinearLayout) findViewById(R.id.layoutStep03Mail);
        ivGoLogin = (ImageView) findViewById(R.id.ivGoLogin);

        tvSubmitPwd.setOnClickListener(this);
        ivGoLogin.setOnClickListener(this);
    }

    private void setStep3Phone() {
        checkStep1.setChecked(true);
        checkStep2.setChecked(true);
        checkStep3.setChecked(true);
        layoutStep03Phone.setVisibility(View.VISIBLE);
        layoutStep03Mail.setVisibility(View.GONE);
    }

    private void setStep3Mail() {
        checkStep1.setChecked(true);
        checkStep2.setChecked(true);
        checkStep3.setChecked(true);
        layoutStep03Phone.setVisibility(View.GONE);
        layoutStep03Mail.setVisibility(View.VISIBLE);
    }

    /**
     * 重设好密码
     */
    private void resetPwd() {
        // Checks run in order: both fields filled, pattern rule on the new password, then both
        // trimmed values equal; only then is a request sent.
        if (TextUtils.isEmpty(etNewPwd.getText().toString().trim())) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(etConfirmPwd.getText().toString().trim())) {
            Toast.makeText(this, "请确认密码", Toast.LENGTH_LONG).show();
        } else if (!PatternUtil.isValidPassword(etNewPwd.getText().toString()
                .trim())) {
            Toast.makeText(this,
                    "密码由6至50位数字或英文字母组成",
                    Toast.LENGTH_LONG).show();
        } else if (!etNewPwd.getText().toString().trim()
                .equals(etConfirmPwd.getText().toString().trim())) {
            Toast.makeText(this, "两次输入密码不一致，请重新输入",
                    Toast.LENGTH_LONG).show();
        } else {
            DialogUtil.showProgress(this);
            StringConstants.member_person.name();
            // Personal phone recovery has no member id yet, so it is fetched by phone first and
            // the reset continues in onSuccess.
            if (type==FindType.personPhone){
                String mt= StringConstants.member_person.name();
                addReqeust(MemberMobileImp.findMemberBySjhm(phone,mt,REQUEST_CODE_GETMEMBERID,this));
            }else {
                addReqeust(MemberMobileImp.updateMemberPwd(memberId, etNewPwd.getText().toString().trim(), REQUEST_CODE_RESET, this));
            }

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvSubmitPwd:
                resetPwd();
                break;
            case R.id.ivGoLogin:
                // Returning RESULT_OK makes step two forward the result and close as well.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        if (actionId == REQUEST_CODE_RESET) {
            BaseResult result = (BaseResult) object;
            Toast.makeText(this, "密码重置成功,请登录！", Toast.LENGTH_SHORT).show();
            // The refresh request is queued before this screen finishes; its response is the only
            // place the cache is written.
            updateLocalData();
            if (type==FindType.personPhone){
                Intent intent = new Intent();
                // Only personal phone recovery returns the phone number to the caller.
                intent.putExtra("phone", phone);
                setResult(RESULT_OK,intent);
            }else{
                setResult(RESULT_OK);
            }
            finish();
        }else  if (actionId == REQUEST_CODE_GETMEMBERID) {
            LoginResult result= (LoginResult) object;
            // Stored so that updateLocalData queries with the login name the server holds.
            userLoginName=result.getResult().getLoginName();
            // 1002 equals REQUEST_CODE_RESET, so this response is handled by the reset branch
            // above.
            addReqeust(MemberMobileImp.updateMemberPwd(result.getResult().getId(), etNewPwd.getText().toString().trim(), 1002, this));
        }else if (actionId == REQUEST_UPDATE_INFO) {
            LoginResult loginInfo = (LoginResult) object;
            if (loginInfo.getResult() != null) {
                // Caches the member object, its login name and its pw value under fixed keys.
                ACache.get(this).put("login_info_v3", loginInfo.getResult());
                ACache.get(this).put("login_name", loginInfo.getResult().getLoginName());
                ACache.get(this).put("login_pwd", loginInfo.getResult().getPw());
            }
        }

    }

    /**
     * 修改成功，重新请求信息，存储本地
     */
    private void updateLocalData(){
        addReqeust(MemberMobileImp.findValidMember(userLoginName,REQUEST_UPDATE_INFO,this));
    }
    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        DialogUtil.dismissProgress();
        // Only the two password requests report network failures; a failed cache refresh stays
        // silent.
        if (actionId == REQUEST_CODE_GETMEMBERID
                || actionId == REQUEST_CODE_RESET) {
            Toast.makeText(this, R.string.request_error, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
        if (actionId == REQUEST_CODE_RESET) {
            BaseResult result = (BaseResult) object;
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
        }
        else if (actionId == REQUEST_CODE_GETMEMBERID){
            BaseResult result = (BaseResult) object;
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
        }

    }


}
