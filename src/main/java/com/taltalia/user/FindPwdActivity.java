/*
 * Drives a three-step password recovery screen. The user picks a person or company account and a
 * phone or mail channel, then verifies and sets a new password. Each step is shown by toggling
 * five layouts and three step checkboxes, and onClick routes taps to the step methods. Network
 * calls are chained by request code, with each success in onSuccess sending the next request: the
 * phone path runs count lookup, SMS send, member lookup, then password update, and the mail path
 * runs count lookup then mail send. The fields type, phone and code carry the choices and server
 * replies between these callbacks.
 */
package com.taltalia.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.user.model.LoginResult;
import com.taltalia.user.model.SendMsgResult;
import com.zf.qqcy.dataService.common.constants.StringConstants;

import java.util.HashMap;

public class FindPwdActivity extends BaseActivity {

    private TitleView viewTitle;

    /**
     * Number the code was requested for; step three is only reached while the phone field still
     * equals it.
     */
    private String phone;
    /**
     * Verification code taken from the SMS reply and compared with what the user types; it is
     * emptied when a new request starts or a phone-chain request fails.
     */
    private String code;
    /**
     * Channel and account kind chosen in step one; noChoice until a tile is tapped, and it decides
     * which member type string goes with each request.
     */
    private FindType type;

    public enum FindType {personPhone, personMail, companyPhone, companyMail, noChoice}

    /**
     * Action ids passed with each request and handed back to onSuccess, onErrorResponse and
     * onError to tell which reply arrived, so all six must stay distinct.
     */
    private final int REQUEST_CODE_FINDMEMBERBYPHONE = 1001;
    private final int REQUEST_CODE_SENDVALIDATESMS = 1002;

    private final int REQUEST_CODE_GETMEMBERID = 1003;
    private final int REQUEST_CODE_RESET = 1004;

    private final int REQUEST_CODE_FINDMEMBERBYMAIL = 1005;
    private final int REQUEST_CODE_SENDEMAIL = 1006;

    private CheckBox checkStep1;
    private CheckBox checkStep2;
    private CheckBox checkStep3;

    private LinearLayout layoutStep01;
    private LinearLayout layoutStep02Phone;
    private LinearLayout layoutStep02Mail;
    private LinearLayout layoutStep03Phone;
    private LinearLayout layoutStep03Mail;

    private RelativeLayout personPhone;
    private RelativeLayout personMail;
    private RelativeLayout companyPhone;
    private RelativeLayout companyMail;

    private EditText etPhone;
    private EditText etCode;
    private TextView evGetCode;
    private TextView tvPreviousPhone;
    private TextView tvNextPhone;

    private EditText etMail;
    private TextView tvPreviousMail;
    private TextView tvNextMail;

    private EditText etNewPwd;
    private EditText etConfirmPwd;
    private TextView tvSubmitPwd;

    private ImageView ivGoLogin;


    /**
     * 创建60秒的倒计时
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // Counts down 60 seconds in one-second ticks after an SMS send starts; each tick shows
        // whole seconds left, e.g. 42500 ms left gives 42 by integer division.
        @Override
        public void onTick(long millisUntilFinished) {
            evGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Re-enables the button that onSuccess disabled, so a new code can be requested.
            evGetCode.setEnabled(true);
            evGetCode.setText("获取验证码");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_findpwd);
        initView();
        // Opens on the channel choice with all recovery state reset.
        setStep1();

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

        layoutStep01 = (LinearLayout) findViewById(R.id.layoutStep01);
        personPhone = (RelativeLayout) findViewById(R.id.personPhone);
        personMail = (RelativeLayout) findViewById(R.id.personMail);
        companyPhone = (RelativeLayout) findViewById(R.id.companyPhone);
        companyMail = (RelativeLayout) findViewById(R.id.companyMail);

        layoutStep02Phone = (LinearLayout) findViewById(R.id.layoutStep02Phone);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etCode = (EditText) findViewById(R.id.etCode);
        evGetCode = (TextView) findViewById(R.id.evGetCode);
        tvPreviousPhone = (TextView) findViewById(R.id.tvPreviousPhone);
        tvNextPhone = (TextView) findViewById(R.id.tvNextPhone);

        layoutStep02Mail = (LinearLayout) findViewById(R.id.layoutStep02Mail);
        etMail = (EditText) findViewById(R.id.etMail);
        tvPreviousMail = (TextView) findViewById(R.id.tvPreviousMail);
        tvNextMail = (TextView) findViewById(R.id.tvNextMail);

        layoutStep03Phone = (LinearLayout) findViewById(R.id.layoutStep03Phone);
        etNewPwd = (EditText) findViewById(R.id.etNewPwd);
        etConfirmPwd = (EditText) findViewById(R.id.etConfirmPwd);
        tvSubmitPwd = (TextView) findViewById(R.id.tvSubmitPwd);

        layoutStep03Mail = (LinearLayout) findViewById(R.id.layoutStep03Mail);

        ivGoLogin = (ImageView) findViewById(R.id.ivGoLogin);

        personPhone.setOnClickListener(this);
        personMail.setOnClickListener(this);
        companyPhone.setOnClickListener(this);
        companyMail.setOnClickListener(this);

        evGetCode.setOnClickListener(this);
        tvPreviousPhone.setOnClickListener(this);
        tvNextPhone.setOnClickListener(this);
        tvPreviousMail.setOnClickListener(this);
        tvNextMail.setOnClickListener(this);
        tvSubmitPwd.setOnClickListener(this);
        ivGoLogin.setOnClickListener(this);

    }

    /**
     * 第一步
     */
    private void setStep1() {
        // Clearing type, code and phone means returning through a previous button forces a fresh
        // code request before step three.
        type = FindType.noChoice;
        code = "";
        phone = "";
        layoutStep01.setVisibility(View.VISIBLE);
        layoutStep02Mail.setVisibility(View.GONE);
        layoutStep02Phone.setVisibility(View.GONE);
        layoutStep03Phone.setVisibility(View.GONE);
        layoutStep03Mail.setVisibility(View.GONE);

        checkStep1.setChecked(true);
        checkStep2.setChecked(false);
        checkStep3.setChecked(false);
    }

    /**
     * 第二步
     */
    private void setStep2(FindType findType) {
        type = findType;

        checkStep1.setChecked(true);
        checkStep2.setChecked(true);
        checkStep3.setChecked(false);

        layoutStep01.setVisibility(View.GONE);
        // Both phone kinds share one form and both mail kinds share the other; noChoice would fall
        // to the mail form, but no tap passes it.
        if (findType == FindType.personPhone || findType == FindType.companyPhone) {
            layoutStep02Mail.setVisibility(View.GONE);
            layoutStep02Phone.setVisibility(View.VISIBLE);
        } else {
            layoutStep02Mail.setVisibility(View.VISIBLE);
            layoutStep02Phone.setVisibility(View.GONE);
        }
        layoutStep03Phone.setVisibility(View.GONE);
        layoutStep03Mail.setVisibility(View.GONE);
    }

    /**
     * 手机找回密码 第三步
     */
    private void setStep3Phone() {
        // A code must have arrived for exactly the number now in the field, so editing the number
        // after requesting yields the request prompt, not the wrong-code one.
        if (!etPhone.getText().toString().equals(phone) || TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请获取验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
        } else if (!etCode.getText().toString().trim().equals(code)) {
            Toast.makeText(this, "请填写正确的验证码", Toast.LENGTH_SHORT).show();
        } else {
            checkStep1.setChecked(true);
            checkStep2.setChecked(true);
            checkStep3.setChecked(true);

            layoutStep01.setVisibility(View.GONE);
            layoutStep02Mail.setVisibility(View.GONE);
            layoutStep02Phone.setVisibility(View.GONE);
            layoutStep03Phone.setVisibility(View.VISIBLE);
            layoutStep03Mail.setVisibility(View.GONE);
        }
    }

    /**
     * 邮箱找回密码 第三步
     */
    private void setStep3Mail() {
        // Reached only from onSuccess after the mail send succeeds, so no input is checked here.
        checkStep1.setChecked(true);
        checkStep2.setChecked(true);
        checkStep3.setChecked(true);

        layoutStep01.setVisibility(View.GONE);
        layoutStep02Mail.setVisibility(View.GONE);
        layoutStep02Phone.setVisibility(View.GONE);
        layoutStep03Phone.setVisibility(View.GONE);
        layoutStep03Mail.setVisibility(View.VISIBLE);
    }

    private void sendMail() {
        String email = etMail.getText().toString().trim();
        if (!PatternUtil.isValidEmail(email)) {
            Toast.makeText(this, R.string.err_msg_mail, Toast.LENGTH_LONG).show();
        } else {
            // The dialog stays up across the chained lookup and send, and is dismissed by
            // whichever callback ends the chain.
            DialogUtil.showProgress(this, "请稍等...");
            String mt;
            // Only personMail maps to the person member type; any other type, here companyMail,
            // maps to business.
            if (type == FindType.personMail) {
                mt = StringConstants.member_person.name();
            } else {
                mt = StringConstants.member_business.name();
            }
            addReqeust(MemberMobileImp.findCountByEmail(email, mt, REQUEST_CODE_FINDMEMBERBYMAIL, this));
        }
    }

    private void sendCode() {
        if (!PatternUtil.isValidMobilePhone(etPhone.getText().toString().trim())) {
            Toast.makeText(this, R.string.err_msg_phone, Toast.LENGTH_SHORT).show();
        } else {
            // Cleared before the request so an earlier code cannot pass step three while the new
            // one is pending.
            code = "";
            DialogUtil.showProgress(this, "获取中...");
            // The number is captured now, not at step three, so later edits to the field are
            // caught by setStep3Phone.
            phone = etPhone.getText().toString().trim();
            StringConstants.member_person.name();
            String mt;
            if (type == FindType.personPhone) {
                mt = StringConstants.member_person.name();
            } else {
                mt = StringConstants.member_business.name();
            }
            // Only the count lookup is sent here; onSuccess sends the SMS once the number is
            // found.
            addReqeust(MemberMobileImp.findCountByPhoneNumber(phone, mt, REQUEST_CODE_FINDMEMBERBYPHONE, this));
        }

    }

    private void resetPwd() {
        // Checks stop at the first failure: both fields filled, then the new password matches the
        // pattern, then both entries equal.
        if (TextUtils.isEmpty(etNewPwd.getText().toString().trim())) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(etConfirmPwd.getText().toString().trim())) {
            Toast.makeText(this, "请确认密码", Toast.LENGTH_LONG).show();
        } else if (!PatternUtil.isValidPassword(etNewPwd.getText().toString().trim())) {
            Toast.makeText(this, "密码由6至50位数字或英文字母组成", Toast.LENGTH_LONG).show();
        } else if (!etNewPwd.getText().toString().trim().equals(etConfirmPwd.getText().toString().trim())) {
            Toast.makeText(this, "两次输入密码不一致，请重新输入", Toast.LENGTH_LONG).show();
        } else {
            DialogUtil.showProgress(this);
            StringConstants.member_person.name();
            String mt;
            // personPhone maps to the person member type; every other type maps to business.
            if (type == FindType.personPhone) {
                mt = StringConstants.member_person.name();
            } else {
                mt = StringConstants.member_business.name();
            }
            // Looks the member up by the stored phone; onSuccess takes the id and sends the
            // update, so the dialog spans both requests.
            addReqeust(MemberMobileImp.findMemberBySjhm(phone, mt, REQUEST_CODE_GETMEMBERID, this));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on views not listed below reach only the base handler.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.evGetCode:
                sendCode();
                break;
            case R.id.personPhone:
                setStep2(FindType.personPhone);
                break;
            case R.id.personMail:
                setStep2(FindType.personMail);
                break;
            case R.id.companyPhone:
                setStep2(FindType.companyPhone);
                break;
            case R.id.companyMail:
                setStep2(FindType.companyMail);
                break;
            case R.id.tvPreviousPhone:
                setStep1();
                break;
            case R.id.tvNextPhone:
                setStep3Phone();
                break;
            case R.id.tvPreviousMail:
                setStep1();
                break;
            case R.id.tvNextMail:
                sendMail();
                break;
            case R.id.tvSubmitPwd:
                resetPwd();
                break;
            case R.id.ivGoLogin:
                // Finishes without calling setResult, so a caller that started this screen for a
                // result gets RESULT_CANCELED.
                finish();
                break;
        }
    }


    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        if (actionId == REQUEST_CODE_FINDMEMBERBYPHONE) {
            // The count reply is read as a map whose value entry parses to an int; 0 means no
            // member with that phone and type, which ends the chain here.
            if (Integer.parseInt(((HashMap) object).get("value").toString()) == 0) {
                DialogUtil.dismissProgress();
                Toast.makeText(this, "您输入的手机号码不存在！", Toast.LENGTH_LONG).show();
            } else {
                // The countdown starts and the button is disabled as soon as the SMS request is
                // sent, before its reply arrives.
                timer.start();
                evGetCode.setEnabled(false);
                addReqeust(MemberMobileImp.sendValidateSms(phone, REQUEST_CODE_SENDVALIDATESMS, this));
            }
        } else if (actionId == REQUEST_CODE_SENDVALIDATESMS) {
            DialogUtil.dismissProgress();
            SendMsgResult result = (SendMsgResult) object;
            // Stores the code for setStep3Phone to compare; dismissing here closes the dialog
            // opened in sendCode.
            code = result.getContent();
        } else if (actionId == REQUEST_CODE_GETMEMBERID) {
            LoginResult result = (LoginResult) object;
            // The dialog from resetPwd stays open, and the new password is read from the field
            // again at this point.
            addReqeust(MemberMobileImp.updateMemberPwd(result.getResult().getId(), etNewPwd.getText().toString().trim(), REQUEST_CODE_RESET, this));
        } else if (actionId == REQUEST_CODE_RESET) {
            DialogUtil.dismissProgress();
            BaseResult result = (BaseResult) object;
            Toast.makeText(this, "密码重置成功,请登录！", Toast.LENGTH_SHORT).show();
            // Only personPhone returns the phone as an extra for the caller; every other kind
            // returns RESULT_OK with no data.
            if (type == FindType.personPhone) {
                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        } else if (actionId == REQUEST_CODE_FINDMEMBERBYMAIL) {
            // Same zero-count rule as the phone lookup, applied to the mail address and member
            // type.
            if (Integer.parseInt(((HashMap) object).get("value").toString()) == 0) {
                DialogUtil.dismissProgress();
                Toast.makeText(this, "您输入的邮箱不存在！", Toast.LENGTH_LONG).show();
            } else {
                // The address is read from the field again, so it is the field's current text that
                // gets the mail.
                addReqeust(MemberMobileImp.sendFindPwdEmail(etMail.getText().toString().trim(), REQUEST_CODE_SENDEMAIL, this));
            }
        } else if (actionId == REQUEST_CODE_SENDEMAIL) {
            DialogUtil.dismissProgress();
            setStep3Mail();
        }

    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        // Transport failures always close the dialog; phone-chain failures only clear code
        // silently, while the other requests show a generic error toast.
        DialogUtil.dismissProgress();
        if (actionId == REQUEST_CODE_FINDMEMBERBYPHONE || actionId == REQUEST_CODE_SENDVALIDATESMS) {
            code = "";
        } else if (actionId == REQUEST_CODE_GETMEMBERID || actionId == REQUEST_CODE_RESET) {
            Toast.makeText(this, R.string.request_error, Toast.LENGTH_LONG).show();
        } else if (actionId == REQUEST_CODE_FINDMEMBERBYMAIL || actionId == REQUEST_CODE_SENDEMAIL) {
            Toast.makeText(this, R.string.request_error, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        // Server-reported errors close the dialog too; the phone chain clears code silently,
        // member lookup, reset and mail send show the server's message, and a mail lookup error
        // gets no toast.
        DialogUtil.dismissProgress();
        if (actionId == REQUEST_CODE_FINDMEMBERBYPHONE || actionId == REQUEST_CODE_SENDVALIDATESMS) {
            code = "";
        } else if (actionId == REQUEST_CODE_GETMEMBERID) {
            BaseResult result = (BaseResult) object;
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
        } else if (actionId == REQUEST_CODE_RESET) {
            BaseResult result = (BaseResult) object;
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
        } else if (actionId == REQUEST_CODE_SENDEMAIL) {
            BaseResult result = (BaseResult) object;
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
}
