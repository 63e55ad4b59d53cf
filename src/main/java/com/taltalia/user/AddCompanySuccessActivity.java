/*
 * Shows the outcome of a company registration: the company number and a password hint from the
 * launching intent, plus two ways to continue. One opens AddStaffActivity with the business ids
 * and credentials. The other ends the flow at once when a login is already stored. Otherwise it
 * first logs in by fetching the member for loginName and comparing its stored hash with the MD5 of
 * the given password. A local "com.login.success" broadcast ties the steps together: this screen
 * sends it after a login and also listens for it, so any sender closes it.
 */
package com.taltalia.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.EncryptionUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.TitleView;
import com.taltalia.user.model.LoginResult;

public class AddCompanySuccessActivity extends BaseActivity {

    private TitleView mTvTitle;
    private TextView mTvCompanyNum, tvTS;
    private TextView mTvAddStaff;
    private TextView mTvComeInCenter;
    /**
     * Each of these is overwritten in initData from an intent extra, so a missing extra leaves it
     * null rather than empty.
     */
    private String businessNum = "";
    private String loginName = "";
    private String password = "";
    private String businessId = "";
    private String businessMemberId = "";
    private String mt, showmsg;
    private LocalBroadcastManager lbm;
    private BroadcastReceiver receiver;
    /**
     * Action id sent with the login request and matched in onSuccess to recognise its reply.
     */
    private final int REQUEST_LOGIN = 1002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcompay_success);
        initView();
        initData();
    }

    private void initView() {
        mTvTitle = (TitleView) findViewById(R.id.tvTitle);
        mTvTitle.setLeftBtnImg(R.mipmap.icon_back);
        mTvTitle.setTitle("注册成功");
        mTvTitle.setBack();
        mTvCompanyNum = (TextView) findViewById(R.id.tvCompanyNum);
        tvTS = (TextView) findViewById(R.id.tvTS);
        mTvAddStaff = (TextView) findViewById(R.id.tvAddStaff);
        mTvComeInCenter = (TextView) findViewById(R.id.tvComeInCenter);
        lbm = LocalBroadcastManager.getInstance(this);
        // Closes this screen whenever any component broadcasts a login success, including this
        // activity's own broadcasts in onClick and onSuccess.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };

        lbm.registerReceiver(receiver, new IntentFilter("com.login.success"));
    }

    private void initData() {
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        businessId = getIntent().getStringExtra("businessId");
        businessNum = getIntent().getStringExtra("businessNum");
        // Read under the key "loginname" here, and passed on to AddStaffActivity under
        // "loginName".
        loginName = getIntent().getStringExtra("loginname");
        password = getIntent().getStringExtra("password");
        mTvCompanyNum.setText("企业号：" + businessNum);
        showmsg = getIntent().getStringExtra("showmsg");
        // A caller-supplied message replaces the default password hint; a null or empty message
        // falls back to the default text.
        if (!StringUtils.isEmpty(showmsg)) {
            tvTS.setText(showmsg);
        } else {
            tvTS.setText("密码：默认同个人密码一致");
        }
        mTvAddStaff.setOnClickListener(this);
        mTvComeInCenter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvComeInCenter:
                // With a stored login no request is needed: the broadcast alone lets listening
                // screens react, then this one closes.
                if (QqyConstantPool.isLogin(this)) {
                    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
                    lbm.sendBroadcast(new Intent("com.login.success"));
                    finish();
                } else {
                    login();
                }
                break;
            case R.id.tvAddStaff:
                Intent intent = new Intent();
                intent.setClass(this, AddStaffActivity.class);
                intent.putExtra("businessMemberId", businessMemberId);
                intent.putExtra("businessId", businessId);
                intent.putExtra("loginName", loginName);
                intent.putExtra("password", password);
                startActivity(intent);
                // Finishing here removes the success screen from the back stack, so going back
                // from the staff screen does not return to it.
                finish();
                break;
            default:
                break;
        }
    }

    //登录
    private void login() {
        // The server is only asked for the member record by login name; the password check happens
        // locally in onSuccess.
        addReqeust(MemberMobileImp.findValidMember(loginName, REQUEST_LOGIN, this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        switch (actionId) {
            case REQUEST_LOGIN:
                LoginResult loginInfo = (LoginResult) object;
                // A null result ends silently with no message, and the screen stays open.
                if (loginInfo.getResult() != null) {
                    // The server value is compared with the MD5 of the untrimmed password from the
                    // intent. On a match, the record, login name and plain password are cached
                    // under the same keys AddStaffActivity writes. The success broadcast then
                    // closes this screen.
                    if (loginInfo.getResult().getPw().equals(EncryptionUtil.Md5(password))) {
                        ACache.get(this).put("login_info_v3", loginInfo.getResult());
                        ACache.get(this).put("login_name", loginInfo.getResult().getLoginName());
                        ACache.get(this).put("login_pwd", password);
                        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
                        lbm.sendBroadcast(new Intent("com.login.success"));
                        finish();
                    } else {
                        Toast.makeText(this, R.string.request_login_pwd_error, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // Both failure paths close any progress dialog and show the same prompt; neither calls the
        // superclass handler.
        DialogUtil.dismissProgress();
        Toast.makeText(this, "跳转失败，请登录", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        Toast.makeText(this, "跳转失败，请登录", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the receiver does not outlive the activity.
        lbm.unregisterReceiver(receiver);
        setResult(RESULT_OK);
    }

}
