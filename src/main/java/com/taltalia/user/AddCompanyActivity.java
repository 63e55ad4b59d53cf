/*
 * Registers a business for a person whose phone, password and personId arrive as intent extras.
 * The user first asks for an SMS code, and the code returned in the reply is kept in the code
 * field. submit checks the inputs locally, then asks the server how many members have the business
 * name as their loginName. Only a count of zero leads to RegisterCompany, whose success stores
 * curr_business and opens AddCompanySuccessActivity. The enter-center button instead looks up the
 * member by phone, checks the password, caches the login and broadcasts "com.login.success". A
 * local receiver for that same broadcast closes this screen, and onDestroy unregisters it.
 */
package com.taltalia.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.EncryptionUtil;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.user.model.LoginResult;
import com.taltalia.user.model.RegisterBusinessResult;
import com.taltalia.user.model.SaveBusinessRequest;
import com.taltalia.user.model.SendMsgResult;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonRelatedBusinessDto;

public class AddCompanyActivity extends BaseActivity {
    private EditText mEtBusiness;
    private EditText mEtContact;
    private LocalBroadcastManager lbm;
    private BroadcastReceiver receiver;
    private EditText mEtCode;
    private TextView mEvGetCode;
    private TextView mTvAddCompany;
    private TextView mTvComeInCenter;
    /**
     * Code taken from the last SMS reply; it stays empty until sendCode succeeds, and submit will
     * not continue while it is empty.
     */
    private String code="";
    private TitleView mMtitleview;
    /**
     * Action ids that onSuccess and the error callbacks switch on to tell the four requests apart.
     */
    private final int REQUEST_GET_CODE = 1001;
    private final int REQUEST_LOGIN = 1002;
    private final int REQUEST_CODE_FINDMEMBERBYHYMC = 1003;
    private final int REQUEST_CODE_SAVECOMPANY = 1004;
    private String loginName = "";
    private String loginPassword = "";
    private String personId="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcompany);
        initView();
        initData();
    }

    private void initView(){
        mMtitleview = (TitleView) findViewById(R.id.mtitleview);
        mMtitleview.setTitle("添加企业");
        mMtitleview.setBack();
        mMtitleview.setLeftBtnImg(R.mipmap.icon_back);
        mEtBusiness = (EditText) findViewById(R.id.etBusiness);
        mEtContact = (EditText) findViewById(R.id.etContact);
        mEtCode = (EditText) findViewById(R.id.etCode);
        mEvGetCode = (TextView) findViewById(R.id.evGetCode);
        mTvAddCompany = (TextView) findViewById(R.id.tvAddCompany);
        mTvComeInCenter = (TextView) findViewById(R.id.tvComeInCenter);
        lbm = LocalBroadcastManager.getInstance(this);
        // Closes this activity on "com.login.success", including the broadcast this activity sends
        // itself after a successful login.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        lbm.registerReceiver(receiver, new IntentFilter("com.login.success"));
    }

    private void initData() {
        // Only the presence of a "from" extra matters, not its value; when it is present, the
        // enter-center button is hidden.
        if (getIntent().hasExtra("from")){
            mTvComeInCenter.setVisibility(View.GONE);
        }else {
            mTvComeInCenter.setVisibility(View.VISIBLE);
        }
        // Missing extras come back as null; a null loginPassword is skipped when the registration
        // request is built.
        loginName = getIntent().getStringExtra("phone");
        loginPassword = getIntent().getStringExtra("password");
        personId = getIntent().getStringExtra("personId");
        mEvGetCode.setOnClickListener(this);
        mTvAddCompany.setOnClickListener(this);
        mTvComeInCenter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case  R.id.evGetCode:
                sendCode();
                break;
            case  R.id.tvAddCompany:
                submit();
                break;
            case R.id.tvComeInCenter:
                login();
                break;
        }
    }

    private void sendCode() {
        DialogUtil.showProgress(this,"获取中...");
        // The progress dialog is dismissed either in onSuccess for REQUEST_GET_CODE or in the
        // error callbacks.
        addReqeust(MemberMobileImp.sendValidateSms(loginName, REQUEST_GET_CODE, this));
    }

    private void login() {
        //验证账号
        addReqeust(MemberMobileImp.findValidMember(loginName, REQUEST_LOGIN, this));

    }

    @Override
    public void onSuccess(int actionId,Object object) {
        super.onSuccess(actionId, object);
        switch (actionId){
            case REQUEST_GET_CODE:
                DialogUtil.dismissProgress();
                SendMsgResult result = (SendMsgResult) object;
                // Stores the returned code, then starts the 60-second countdown and disables the
                // button so it cannot be pressed again until onFinish.
                code = result.getContent();
                timer.start();
                mEvGetCode.setEnabled(false);
                break;
            case REQUEST_LOGIN:
                LoginResult loginInfo = (LoginResult) object;
                // A null result ends here without any message. Otherwise, Md5 of the passed-in
                // password must equal the returned getPw() before the login is cached.
                if (loginInfo.getResult() != null) {
                    String emcodePwd = EncryptionUtil.Md5(loginPassword);
                    if (loginInfo.getResult().getPw().equals(emcodePwd)) {
                        ACache.get(this).put("login_info_v3", loginInfo.getResult());
                        ACache.get(this).put("login_name", loginInfo.getResult().getLoginName());
                        ACache.get(this).put("login_pwd", loginPassword);
                        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
                        lbm.sendBroadcast(new Intent("com.login.success"));
                        // Reports OK to the caller before closing; the receiver registered in
                        // initView also reacts to the broadcast just sent.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(this, R.string.request_login_pwd_error, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case REQUEST_CODE_FINDMEMBERBYHYMC:
                 JSONObject resultInner = (JSONObject) object;
                // A "value" of 0 means no member uses this business name. The progress dialog
                // opened in submit stays up through the registration request.
                if (resultInner.getInteger("value")==0){
                    SaveBusinessRequest requestDto = new SaveBusinessRequest();
                    requestDto.setAdmin("1");
                    requestDto.setPersonId(personId);
                    requestDto.setDataSource("android");
                    // The encrypted password is set only when a password extra was supplied.
                    if(loginPassword != null){
                        requestDto.setEncryptPassword(EncryptionUtil.Md5(loginPassword));
                    }
                    requestDto.setMemberName(mEtBusiness.getText().toString().trim());
                    requestDto.setMobile(loginName);
                    // The public number and data source are fixed values; admin is always "1".
                    requestDto.setPublicNumber("qqcy");
                    requestDto.setRealName(mEtContact.getText().toString().trim());
                    addReqeust(MemberMobileImp.RegisterCompany(REQUEST_CODE_SAVECOMPANY, requestDto, this));
                }else {
                        DialogUtil.dismissProgress();
                        Toast.makeText(this,"您输入的企业号已被使用！",Toast.LENGTH_LONG).show();
                   }
                 break;
            case REQUEST_CODE_SAVECOMPANY:
                 RegisterBusinessResult resultcom = (RegisterBusinessResult) object;

                 if (resultcom != null && resultcom.getResult() != null) {
                     String businessMemberId = resultcom.getResult().getMember().getId();
                     String businessId = resultcom.getResult().getId();
                     DialogUtil.dismissProgress();
                     // The cached relation carries only the new business id, stored under
                     // "curr_business".
                     PersonRelatedBusinessDto relatedBusinessDto = new PersonRelatedBusinessDto();
                     relatedBusinessDto.setBusinessId(resultcom.getResult().getId());
                     ACache.get(this).put("curr_business",relatedBusinessDto);
                     Intent intent = new Intent();
                     intent.setClass(this, AddCompanySuccessActivity.class);
                     intent.putExtra("businessNum",mEtBusiness.getText().toString().trim());
                     intent.putExtra("loginname", loginName);
                     intent.putExtra("password", loginPassword);
                     intent.putExtra("businessMemberId", businessMemberId);
                     intent.putExtra("businessId", businessId);
                     startActivity(intent);
                     finish();
                 }
                 break;

        }
    }

    @Override
    public void onErrorResponse(int actionId,VolleyError error) {
        // Each failure dismisses the progress dialog. REQUEST_GET_CODE shows the code-failure
        // message, and all other action ids share the second message; the base handler is not
        // called here.
        DialogUtil.dismissProgress();
        if(actionId == REQUEST_GET_CODE){
            Toast.makeText(this,"获取验证码失败，请稍后重试",Toast.LENGTH_SHORT).show();
        }else
        Toast.makeText(this,"跳转失败，请登录",Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onError(int actionId,Object object) {
        DialogUtil.dismissProgress();
        if(actionId == REQUEST_GET_CODE){
            Toast.makeText(this,"获取验证码失败，请稍后重试",Toast.LENGTH_SHORT).show();
        }else
            Toast.makeText(this,"跳转失败，请登录",Toast.LENGTH_SHORT).show();
    }

    /**
     * 倒计时器
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // Runs 60000 ms with 1000 ms ticks, showing whole seconds left; for example, 59500 ms
        // shows "59秒". onFinish re-enables the button and restores its label.
        public void onTick(long millisUntilFinished) {
            mEvGetCode.setText(millisUntilFinished / 1000 + "秒");
        }
        public void onFinish() {
            mEvGetCode.setEnabled(true);
            mEvGetCode.setText("获取验证码");
        }
    };

    private void submit() {
            // Checks run in order: business name present, valid by PatternUtil, contact present,
            // code fetched, code entered, code matches. The first failing check shows a toast and
            // stops.
            if (TextUtils.isEmpty(mEtBusiness.getText().toString().trim())){
                Toast.makeText(this,"请填写企业号！",Toast.LENGTH_SHORT).show();
            }else {
               if(!PatternUtil.isValidBusinessName(mEtBusiness.getText().toString().trim())){
                  Toast.makeText(this,"只能接受数字、字母、中文！",Toast.LENGTH_SHORT).show();
               }else {
                   if (TextUtils.isEmpty(mEtContact.getText().toString().trim())){
                       Toast.makeText(this,"请填写联系人姓名！",Toast.LENGTH_SHORT).show();
                   }else {
                       if (TextUtils.isEmpty(code)){
                           Toast.makeText(this,"请获取验证码",Toast.LENGTH_SHORT).show();
                       }else {
                           if (TextUtils.isEmpty(mEtCode.getText().toString().trim())){
                               Toast.makeText(this,"请填写验证码",Toast.LENGTH_SHORT).show();
                           }else {
                               if (!mEtCode.getText().toString().trim().equals(code)){
                                   Toast.makeText(this,"请填写正确的验证码",Toast.LENGTH_SHORT).show();
                               }else {
                                   DialogUtil.showProgress(this,"提交中...");
                                    String findCanotCopyName = mEtBusiness.getText().toString().trim();
                                    // Counts members whose "loginName" equals the trimmed business
                                    // name, passing an empty id; the reply is handled under
                                    // REQUEST_CODE_FINDMEMBERBYHYMC.
                                    addReqeust(MemberMobileImp.findCountByPropertyNameNotEqId(REQUEST_CODE_FINDMEMBERBYHYMC, "loginName", findCanotCopyName, "", this));
                               }
                           }
                       }

                   }
               }

            }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the receiver does not outlive the activity.
        lbm.unregisterReceiver(receiver);
    }

}
