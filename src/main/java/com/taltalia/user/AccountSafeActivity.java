/*
 * A settings screen that shows the logged-in member's phone, email and app version, with entries
 * to change the phone, email or password, check for a new version, open a function description
 * page, and log out. onCreate registers this activity on the App's EventBus, binds the views, then
 * runs initData. initData reads the cached member and requests person or business details;
 * onSuccess routes the reply by action id into the phone and email fields. onActivityResult reruns
 * initData after an OK result. onEventMainThread swaps the version label for a progress bar while
 * progress events arrive, and onDestroy undoes the EventBus registration.
 */
package com.taltalia.user;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.beiing.flikerprogressbar.FlikerProgressBar;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.checkupdate.UpdateChecker;
import com.taltalia.common.WebViewActivity;
import com.taltalia.common.request.BaseInfoImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.EncryptionUtil;
import com.taltalia.common.util.IntentUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.widget.EditPWDDialog;
import com.taltalia.common.widget.MsgDialog;
import com.taltalia.common.widget.TitleView;
import com.taltalia.user.model.BusinessResult;
import com.taltalia.user.model.EventResult;
import com.taltalia.user.model.PersonResult;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.sys.ms.api.v1.dto.ApkMetaDto;

public class AccountSafeActivity extends BaseActivity {
    /**
     * Action ids sent with the two member-detail requests; onSuccess switches on them to choose
     * whether to cast the reply to PersonResult or BusinessResult.
     */
    private final int REQEUST_CODE_FIND_PERSON = 1001;
    private final int REQEUST_CODE_FIND_BUSINESS = 1002;
    private TextView tvVerNo;
    private TitleView viewTitle;
    private RelativeLayout layoutVer,layoutUpdatePwd,layoutPhone,layoutEmail;
    private TextView tvLogout;
    private TextView tvPhone,tvEmail;
    private MemberDto memberMobileDto;
    private LinearLayout layoutAccounts;
    private FlikerProgressBar flikerProgressBar;
    /**
     * Last progress value seen by onEventMainThread; it starts at 0, so a first event that reports
     * 0 does not reveal the progress bar.
     */
    private int oldProgress;
    private RelativeLayout relFunctionDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts_safe);
        // Registration happens only when this instance is not already registered, and onDestroy
        // repeats the same check before unregistering.
        if (!((App)this.getApplication()).getEventBus().isRegistered(AccountSafeActivity.this)){
            // 注册 EventBus
            ((App)this.getApplication()).getEventBus().register(AccountSafeActivity.this);
        }
        bindViews();
        initData();
    }

    private void bindViews() {
        viewTitle = (TitleView) findViewById(R.id.viewTitle);
        viewTitle.setTitle("设置");
        viewTitle.setLeftBtnImg(R.mipmap.icon_back);
        viewTitle.setBack();
        layoutPhone = (RelativeLayout) findViewById(R.id.layoutPhone);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        layoutEmail = (RelativeLayout) findViewById(R.id.layoutEmail);
        tvEmail = (TextView) findViewById(R.id.tvEmail);
        layoutUpdatePwd = (RelativeLayout) findViewById(R.id.layoutUpdatePwd);
        layoutAccounts = (LinearLayout) findViewById(R.id.layoutAccounts);
        layoutVer = (RelativeLayout) findViewById(R.id.layoutVer);
        relFunctionDesc = (RelativeLayout) findViewById(R.id.relFunctionDesc);
        tvVerNo = (TextView) findViewById(R.id.tvVerNo);
        tvLogout = (TextView) findViewById(R.id.tvLogout);
        flikerProgressBar = (FlikerProgressBar)findViewById(R.id.flikerbar);
        // Every clickable row uses this activity as its listener, and onClick dispatches on the
        // view id.
        layoutPhone.setOnClickListener(this);
        layoutEmail.setOnClickListener(this);
        layoutUpdatePwd.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        layoutVer.setOnClickListener(this);
        relFunctionDesc.setOnClickListener(this);
        // getVersion returns an empty string if the package lookup throws, so the label then shows
        // only its fixed prefix.
        tvVerNo.setText("当前版本 V"+getVersion());
    }



    private void initData() {
        // A null result means no login is cached under this key, which takes the else branch
        // below.
        memberMobileDto = (MemberDto) ACache.get(this).getAsObject("login_info_v3");
        // Showing the account section, the password row and logout needs both a cached member and
        // a network connection; without either, only the version and description rows stay
        // visible.
        if (memberMobileDto != null && NetworkUtils.isConnected(this)) {
            findViewById(R.id.layoutPart1).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutUpdatePwd).setVisibility(View.VISIBLE);
            findViewById(R.id.tvLogout).setVisibility(View.VISIBLE);
            // When the member type from QqyConstantPool equals the member_business constant name,
            // the business lookup runs; any other value takes the personal lookup.
            if (QqyConstantPool.getMT(AccountSafeActivity.this).equals(StringConstants.member_business.name())){
                //如果是企业
                addReqeust(MemberMobileImp.findBusinessByMember(memberMobileDto.getId(), REQEUST_CODE_FIND_BUSINESS, this));
            }else {
                //如果是个人
                addReqeust(MemberMobileImp.findPersonByMember(memberMobileDto.getId(), REQEUST_CODE_FIND_PERSON, this));

            }
        } else {
            findViewById(R.id.layoutPart1).setVisibility(View.GONE);
            findViewById(R.id.layoutUpdatePwd).setVisibility(View.GONE);
            findViewById(R.id.tvLogout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(int actionId,Object object) {
        super.onSuccess(actionId, object);
        switch (actionId) {
            case REQEUST_CODE_FIND_PERSON:
                PersonResult personResult = (PersonResult) object;
                // A null reply or null inner result leaves the fields unchanged, and a null phone
                // or email is shown as an empty string.
                if (personResult != null && personResult.getResult() !=null) {
                    tvPhone.setText(personResult.getResult().getMember().getSjhm() == null ? "" : personResult.getResult().getMember().getSjhm());
                    tvEmail.setText(personResult.getResult().getMember().getEmail() == null ? "" : personResult.getResult().getMember().getEmail());
                }
                break;
            case REQEUST_CODE_FIND_BUSINESS:
                BusinessResult businessResult = (BusinessResult) object;
                if (businessResult != null && businessResult.getResult() != null) {
                    tvPhone.setText(businessResult.getResult().getMember().getSjhm() == null ? "" : businessResult.getResult().getMember().getSjhm());
                    tvEmail.setText(businessResult.getResult().getMember().getEmail() == null ? "" : businessResult.getResult().getMember().getEmail());
                }
                break;
        }
    }
    @Override
    public void onErrorResponse(int actionId,VolleyError error) {
        super.onErrorResponse(actionId, error);
        // Both failure callbacks call the base handler first and then show the shared network
        // error.
        showNetworkError(this);
    }
    @Override
    public void onError(int actionId,Object object) {
        super.onError(actionId, object);
        showNetworkError(this);
    }

    /**
     * Request code for UpdatePhoneActivity; onActivityResult does not check it, so any RESULT_OK
     * return reloads the data.
     */
    private final int GOTO_CODE_UPDATE_PHONE = 2001;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layoutPhone:
                IntentUtil.gotoActivityForResult(this, UpdatePhoneActivity.class, GOTO_CODE_UPDATE_PHONE);
                break;
            case R.id.layoutEmail:
                Intent intent = new Intent();
                // The "email" extra is added only when the field has text, so UpdateEmailActivity
                // gets no extra for an empty field.
                if(!TextUtils.isEmpty(tvEmail.getText())){
                    intent.putExtra("email",tvEmail.getText().toString());
                }
                IntentUtil.gotoActivity(this, UpdateEmailActivity.class,intent);
                break;
            case R.id.layoutUpdatePwd:
                EditPWDDialog dialog = new EditPWDDialog(this, "密码验证", getString(R.string.updatePwdMsg), new EditPWDDialog.SubmitListener() {
                    @Override
                    public void onClick(String editStr) {
                        // Reads the cached member again when the dialog is submitted, shadowing
                        // the activity field of the same name.
                        MemberDto memberMobileDto = (MemberDto) ACache.get(AccountSafeActivity.this).getAsObject("login_info_v3");
                        String emcodePwd = EncryptionUtil.Md5(editStr);
                        // ResetPwdActivity opens only when EncryptionUtil.Md5 of the typed text
                        // equals the cached getPw(); otherwise a password-error toast is shown.
                        if (emcodePwd.equals(memberMobileDto.getPw())) {
                            IntentUtil.gotoActivity(AccountSafeActivity.this, ResetPwdActivity.class);
                        } else {
                            Toast.makeText(AccountSafeActivity.this, R.string.request_login_pwd_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new EditPWDDialog.CanclListener() {
                    @Override
                    public void onClick() {}
                });
                dialog.show();
                break;
            case R.id.relFunctionDesc:
                Intent formgnjs = new Intent(this, WebViewActivity.class);
                // Opens the introduction page in WebViewActivity, built from the HTTPURL base plus
                // a fixed path, with the title bar turned off.
                formgnjs.putExtra("URL", QqyUrlConstants.HTTPURL + "qqcy-mobile/wap/business/findIntroductinCustom?mobile=1");
                formgnjs.putExtra("isShowTitle", false);
                startActivity(formgnjs);
                break;
            case R.id.layoutVer:
                updateAPK();
                break;
            case R.id.tvLogout:
                final MsgDialog msgDialog = new MsgDialog(this, "温馨提示", "您确定要退出本次登录吗？", new MsgDialog.SubmitListener() {
                    @Override
                    public void onClick() {
                        MemberDto memberMobileDto = (MemberDto) ACache.get(AccountSafeActivity.this).getAsObject("login_info_v3");
                        // All three callbacks call exitUser, so the local logout runs whether
                        // removing the device succeeds, fails at the network level or returns an
                        // error result.
                        addReqeust(MemberMobileImp.removeMemberDevice(0, memberMobileDto.getId(), App.device_token, new ResponseLinstener() {
                            @Override
                            public void onSuccess(int actionId, Object object) {
                                exitUser();
                            }

                            @Override
                            public void onErrorResponse(int actionId, VolleyError error) {
                                exitUser();
                            }

                            @Override
                            public void onError(int actionId, Object object) {
                                exitUser();
                            }
                        }));

                    }
                }, new MsgDialog.CanclListener() {
                    @Override
                    public void onClick() {
                    }
                });
                msgDialog.show();
                break;
        }
    }

    /**
     * 检测新版本
     */
    private void updateAPK(){
        // This request has its own listener, so its id 1001 never reaches this activity's
        // onSuccess switch, even though it equals REQEUST_CODE_FIND_PERSON.
        addReqeust(BaseInfoImp.findNewVersionForApk(1001, new ResponseLinstener() {
            @Override
            public void onSuccess(int actionId, Object object) {
                ApkMetaDto info = (ApkMetaDto)object;
                    // The server version string is parsed as a float and compared with the integer
                    // versionCode. For example, "12" becomes 12.0, which exceeds a versionCode of
                    // 11 and opens the update dialog. A value of 11 or lower shows the up-to-date
                    // toast instead.
                    float apkCode = Float.parseFloat(info.getVersion());
                    info.getNewFun();
                    info.getDownload();
                    try {
                        if(apkCode > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
                            UpdateChecker.checkForDialog(AccountSafeActivity.this,true);
                        }else {
                            Toast.makeText(AccountSafeActivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onErrorResponse(int actionId, VolleyError error) {
                Toast.makeText(AccountSafeActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int actionId, Object object) {
                Toast.makeText(AccountSafeActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child activity that returns OK triggers a fresh
        // load of the member details.
        if(resultCode == RESULT_OK){
            initData();
        }
    }

    /**
     * Returns the installed versionName, or an empty string if the lookup throws any exception.
     */
    public String getVersion() {
        String value = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;

            value = version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private void exitUser() {
        // Removes the same four cache keys that AddCompanyActivity writes on login and business
        // registration.
        ACache.get(this).remove("login_info_v3");
        ACache.get(this).remove("login_name");
        ACache.get(this).remove("login_pwd");
        ACache.get(this).remove("curr_business");

        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        // Sends the local "com.exit.login" broadcast so receivers registered for it can react,
        // then closes this screen.
        lbm.sendBroadcast(new Intent("com.exit.login"));
        AccountSafeActivity.this.finish();
    }

   /**
    * EventBus接收下载进度消息
    */
    public void onEventMainThread(EventResult e) {
        if (e != null) {
            int progress = e.getProgress();
            // The bar is shown and updated only when the value changes, so repeated values are
            // skipped. The isFinish check runs on every event and restores the version label once
            // the bar reports it is done.
            if (oldProgress != progress) {
                flikerProgressBar.setVisibility(View.VISIBLE);
                tvVerNo.setVisibility(View.GONE);
                flikerProgressBar.setProgress(progress);
            }
            oldProgress = progress;
            if (flikerProgressBar.isFinish()) {
                flikerProgressBar.setVisibility(View.GONE);
                tvVerNo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in onCreate.
        if (((App)this.getApplication()).getEventBus().isRegistered(AccountSafeActivity.this)){
            // 解除注册 EventBus
            ((App)this.getApplication()).getEventBus().unregister(AccountSafeActivity.this);
        }
    }

}
