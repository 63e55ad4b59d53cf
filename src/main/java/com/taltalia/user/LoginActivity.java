/*
 * Runs the login screen: it pre-fills the user name from the "login_name" cache entry, checks that
 * both fields are filled, then sends a member lookup with only the trimmed user name under
 * REQEUST_CODE_LOGIN. The password is checked only when the response arrives, in onSuccess, which
 * caches the member data and closes the screen with RESULT_OK. Each of the three response
 * callbacks closes the progress dialog that onClick opened. The find-password and register screens
 * are started for a result, and when either returns OK, onActivityResult puts the returned "phone"
 * into the user name field and clears the password.
 */
package com.taltalia.user;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.EncryptionUtil;
import com.taltalia.common.util.IntentUtil;
import com.taltalia.common.widget.DeleteEditText;
import com.taltalia.common.widget.TitleView;
import com.taltalia.user.model.LoginResult;
import com.zf.qqcy.dataService.common.constants.StringConstants;

/**
 * @Description:登录页面
 */
public class LoginActivity extends BaseActivity {

    private TitleView viewTitle;
    private DeleteEditText etUserName;
    private DeleteEditText etUserPassword;
    private TextView tvLogin;
    private TextView tvFindPassword;
    /**
     * The lookup carries this code so that the callbacks can pick out its response; the two GOTO
     * codes tell onActivityResult which screen has returned.
     */
    private final int REQEUST_CODE_LOGIN = 1001;
    private final int GOTO_CODE_FINDPWD = 2001;
    private final int GOTO_CODE_REGISTER = 2002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_login);
        viewTitle = (TitleView) findViewById(R.id.viewTitle);
        viewTitle.setTitle("登录");
        viewTitle.setLeftBtnImg(R.mipmap.icon_back);
        viewTitle.setBack();
        viewTitle.setRightTxt("注册");
        // Passing this as the listener sends the right-hand title text click to onClick.
        viewTitle.setRightTxtClick(this);
        etUserName = (DeleteEditText) findViewById(R.id.etUserName);
        etUserPassword = (DeleteEditText) findViewById(R.id.etUserPassword);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvFindPassword = (TextView) findViewById(R.id.tvFindPassword);
        tvLogin.setOnClickListener(this);//点击登录
        tvFindPassword.setOnClickListener(this);//用户忘记密码

        // onSuccess writes this key after a successful login, so the last account that logged in
        // appears here; an empty or missing value leaves the field blank.
        String loginNameCache = ACache.get(this).getAsString("login_name");
        if (!TextUtils.isEmpty(loginNameCache)) {
            etUserName.setText(loginNameCache);
        }
    }

    @Override
    public void onClick(View v) {
        // The superclass handler runs first, before this switch acts on the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvLogin:
                if (checkValue()) {
                    // The progress dialog opens before the request is queued; onSuccess, onError
                    // and onErrorResponse each dismiss it for this code.
                    DialogUtil.showProgress(LoginActivity.this);
                    addReqeust(MemberMobileImp.findValidMember(etUserName.getText().toString().trim(), REQEUST_CODE_LOGIN, this));
                }
                break;
            case R.id.tvFindPassword:
                //找回密码
                IntentUtil.gotoActivityForResult(this, FindPwdStep1Activity.class, GOTO_CODE_FINDPWD);
                break;
            case R.id.txt_right_text:
                //注册
                IntentUtil.gotoActivityForResult(this, RegisterActivity.class, GOTO_CODE_REGISTER);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 验证输入值
     *
     * @return
     */
    private boolean checkValue() {
        // The name is checked before the password, so at most one toast shows per tap; both values
        // are trimmed, so input of only spaces counts as empty.
        boolean flag = false;
        if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etUserPassword.getText().toString().trim())) {
            Toast.makeText(this, "请输入登陆密码", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onSuccess(int requstCode, Object object) {
        super.onSuccess(requstCode, object);
        DialogUtil.dismissProgress();
        switch (requstCode) {
            case REQEUST_CODE_LOGIN:
                // The cast assumes the login request always yields a LoginResult.
                LoginResult loginInfo = (LoginResult) object;
                // A null result means no member matched the name; a member of any type other than
                // business or personal gets the same message further down.
                if (loginInfo.getResult() == null) {
                    //用户名不存在
                    Toast.makeText(LoginActivity.this, R.string.request_login_user_error, Toast.LENGTH_LONG).show();
                } else if (loginInfo.getResult().getMt().equals(StringConstants.member_business.name())
                        || loginInfo.getResult().getMt().equals(StringConstants.member_person.name())) {
                    // The server returns a stored hash, and it is compared with the MD5 of the
                    // trimmed typed password, so " abc " is hashed as "abc".
                    if (loginInfo.getResult().getPw().equals(EncryptionUtil.Md5(etUserPassword.getText().toString().trim()))) {
                        //为企业用户或个人用户，用户密码和返回密码一致，密码验证通过
                        ACache.get(this).put("login_info_v3", loginInfo.getResult());
                        // The member object, its login name and the trimmed typed password are
                        // cached under separate keys before the screen closes; onCreate reads
                        // "login_name" back on the next visit.
                        ACache.get(this).put("login_name", loginInfo.getResult().getLoginName());
                        ACache.get(this).put("login_pwd", etUserPassword.getText().toString().trim());
                        // RESULT_OK tells the screen that started this one that the login passed.
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        //提示密码错误
                        Toast.makeText(this, R.string.request_login_pwd_error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    //提示系统账户不支持登陆
                    Toast.makeText(LoginActivity.this, R.string.request_login_user_error, Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(int requstCode, VolleyError error) {
        super.onErrorResponse(requstCode, error);
        DialogUtil.dismissProgress();
        switch (requstCode) {
            case REQEUST_CODE_LOGIN:
                // A transport-level failure gets a generic message, unlike onError, which shows
                // the server's own text.
                Toast.makeText(this, R.string.request_error, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int requstCode, Object object) {
        super.onError(requstCode, object);
        DialogUtil.dismissProgress();
        switch (requstCode) {
            case REQEUST_CODE_LOGIN:
                LoginResult loginInfo = (LoginResult) object;
                // On a server-reported error the result's message is shown directly.
                Toast.makeText(this, loginInfo.getMessage(), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches do the same thing: the name is set only when an Intent came back, but the
        // password is cleared either way.
        if (requestCode == GOTO_CODE_FINDPWD && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                etUserName.setText(data.getStringExtra("phone"));
            }
            etUserPassword.setText("");
        } else if (requestCode == GOTO_CODE_REGISTER && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                etUserName.setText(data.getStringExtra("phone"));
            }
            etUserPassword.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
