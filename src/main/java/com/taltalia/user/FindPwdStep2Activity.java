/*
 * Runs the second step of password recovery, showing a phone form or a mail form according to the
 * integer "code" extra (0 personal phone, 1 personal mail, 2 company phone, 3 company mail). On
 * the phone path, the number is first checked to exist. An SMS is then requested, and its returned
 * content is kept in code; the typed code must match it before step three opens. For a company,
 * the number is first filled in from a business-number lookup. On the mail path, the address is
 * checked to be bound, a recovery email is sent and step three opens. Each request carries its own
 * request code, and the shared callbacks branch on it to continue the chain.
 */
package com.taltalia.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.taltalia.common.util.IntentUtil;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.user.model.BusinessResult;
import com.taltalia.user.model.SendMsgResult;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;

import java.util.HashMap;

public class FindPwdStep2Activity extends BaseActivity {

    private TitleView viewTitle;
    /**
     * Set once in setStep2 from the "code" extra; it stays null if the extra is outside 0 to 3.
     */
    private FindType type;
    private CheckBox checkStep1, checkStep2, checkStep3;
    // phone
    private LinearLayout layoutStep02Phone;
    private EditText etPhone, etCode,etBusinessNo;
    private TextView evGetCode,tvCheck;
    private RelativeLayout relBusinessNo;
    private TextView tvPreviousPhone, tvNextPhone;
    /**
     * Number the SMS goes to: taken from the field in sendCode for a person, or from the business
     * lookup response for a company.
     */
    private String phone;
    private String loginName;
    // mail
    private LinearLayout layoutStep02Mail;
    private EditText etMail;
    private TextView tvPreviousMail, tvNextMail;
    //业务实体
    private BusinessDto businessDto;
    /**
     * Each network call passes one of these so the shared onSuccess and onError callbacks can tell
     * the responses apart; they must stay distinct.
     */
    private final int REQUEST_CODE_FINDMEMBERBYPHONE = 1001;
    private final int REQUEST_CODE_SENDVALIDATESMS = 1002;
    private final int REQUEST_CODE_FINDMEMBERBYMAIL = 1003;
    private final int REQUEST_CODE_SENDEMAIL = 1004;
    private final int RREQUEST_CODE_FINDTELBYLOGINNAME = 1005;

    // 跳转到下一步页面标识
    private final int GOTO_CODE_FINDPWD = 2001;

    /**
     * Content of the last validation SMS response. It is emptied before each new request and on
     * any failure, so an earlier value cannot satisfy the check in setStep3Phone.
     */
    private String code;

    /**
     * Only used within this activity; step three declares its own enum and is driven by the same
     * integer code instead.
     */
    public enum FindType {
        personPhone, personMail, companyPhone, companyMail, noChoice
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_step2);
        initView();
        // A missing extra defaults to 0, so the personal phone form is shown.
        setStep2(getIntent().getIntExtra("code", 0));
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
        layoutStep02Phone = (LinearLayout) findViewById(R.id.layoutStep02Phone);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etCode = (EditText) findViewById(R.id.etCode);
        etBusinessNo = (EditText) findViewById(R.id.etBusinessNo);

        evGetCode = (TextView) findViewById(R.id.evGetCode);
        tvPreviousPhone = (TextView) findViewById(R.id.tvPreviousPhone);
        tvNextPhone = (TextView) findViewById(R.id.tvNextPhone);
        // mail
        layoutStep02Mail = (LinearLayout) findViewById(R.id.layoutStep02Mail);
        etMail = (EditText) findViewById(R.id.etMail);
        tvPreviousMail = (TextView) findViewById(R.id.tvPreviousMail);
        tvNextMail = (TextView) findViewById(R.id.tvNextMail);
        relBusinessNo=(RelativeLayout) findViewById(R.id.relBusinessNumber);
        tvCheck=(TextView) findViewById(R.id.tvCheck);

        evGetCode.setOnClickListener(this);
        tvPreviousPhone.setOnClickListener(this);
        tvNextPhone.setOnClickListener(this);
        tvPreviousMail.setOnClickListener(this);
        tvNextMail.setOnClickListener(this);
        tvCheck.setOnClickListener(this);
    }

    private void setStep2(int code) {
        switch (code) {
            case 0:
                this.type = FindType.personPhone;
                break;
            case 1:
                this.type = FindType.personMail;
                break;
            case 2:
                this.type = FindType.companyPhone;
                break;
            case 3:
                this.type = FindType.companyMail;
                break;
        }

        // The step indicator marks steps one and two as done.
        checkStep1.setChecked(true);
        checkStep2.setChecked(true);
        checkStep3.setChecked(false);

        if (type == FindType.personPhone || type == FindType.companyPhone) {
            layoutStep02Mail.setVisibility(View.GONE);
            layoutStep02Phone.setVisibility(View.VISIBLE);

            if(type==FindType.companyPhone){
                relBusinessNo.setVisibility(View.VISIBLE);
                // For a company the number cannot be typed; it is filled from the business-number
                // lookup done by tvCheck.
                etPhone.setEnabled(false);
            }
            else{
                relBusinessNo.setVisibility(View.GONE);
                etPhone.setEnabled(true);
            }

        } else {
            // Reached for both mail types and also when type is null, so an unknown code shows the
            // mail form.
            layoutStep02Mail.setVisibility(View.VISIBLE);
            layoutStep02Phone.setVisibility(View.GONE);
        }
    }

    private void setStep3Mail() {
        Intent intent = new Intent();
        // The same code is forwarded so step three can choose its mail layout.
        intent.putExtra("code", getIntent().getIntExtra("code", 0));
        IntentUtil.gotoActivityForResult(this, FindPwdStep3Activity.class,
                intent, GOTO_CODE_FINDPWD);
    }

    private void setStep3Phone() {
        // Checks run in order and stop at the first failure: number present, code present, then
        // code equal to the SMS content. If no SMS arrived, code is empty or null and never equals
        // non-empty input.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            Toast.makeText(this, "请将信息填写完成", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
        } else if (!etCode.getText().toString().trim().equals(code)) {
            Toast.makeText(this, "请填写正确的验证码", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            if (type == FindType.companyPhone) {
                intent.putExtra("code", 2);
                intent.putExtra("loginName",loginName);
                // Relies on businessDto having been set by a successful business lookup before the
                // SMS step.
                intent.putExtra("memberId",businessDto.getMember().getId());
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请获取验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                intent.putExtra("code", 0);
                intent.putExtra("loginName",phone);
                // If the number was edited after the code was sent, the user must request a new
                // code, so the code stays tied to the number it was sent to.
                if (!etPhone.getText().toString().equals(phone)
                        || TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请获取验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            intent.putExtra("phone", phone);
            IntentUtil.gotoActivityForResult(this, FindPwdStep3Activity.class,
                    intent, GOTO_CODE_FINDPWD);
        }
    }

    private void sendMail() {
        String email = etMail.getText().toString().trim();
        if (!PatternUtil.isValidEmail(email)) {
            Toast.makeText(this, R.string.err_msg_mail,
                    Toast.LENGTH_LONG).show();
        } else {
            DialogUtil.showProgress(this, "请稍等...");
            StringConstants.member_person.name();
            // The member type name limits the bound-email count to personal or business accounts.
            String mt;
            if (type == FindType.personMail){
                mt=StringConstants.member_person.name();
            }else {
                mt=StringConstants.member_business.name();
            }
            addReqeust(MemberMobileImp.findCountByEmail(
                    email, mt,REQUEST_CODE_FINDMEMBERBYMAIL, this));
        }

    }

    /**
     * Counts down 60 seconds in 1-second ticks while evGetCode is disabled, then re-enables it.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // With 59000 ms left, 59000 / 1000 = 59 and the button shows "59秒".
            evGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            evGetCode.setEnabled(true);
            evGetCode.setText("获取验证码");
        }
    };

    /**
     * 发送验证码
     */
    private void sendCode() {
        if (type == FindType.personPhone) {
            if (!PatternUtil.isValidMobilePhone(etPhone.getText().toString().trim())) {
                Toast.makeText(this, R.string.err_msg_phone,
                        Toast.LENGTH_SHORT).show();
            } else {
                // Cleared before the lookup, so a code from an earlier request stops matching as
                // soon as a new one is asked for.
                code = "";
                DialogUtil.showProgress(this, "获取中...");
                phone = etPhone.getText().toString().trim();
                addReqeust(MemberMobileImp.findCountByPhoneNumber(phone,
                        StringConstants.member_person.name(), REQUEST_CODE_FINDMEMBERBYPHONE, this));
            }
        } else if (type == FindType.companyPhone) {

            // The field only has to be non-empty here; the number actually sent is phone, which
            // the business lookup filled in.
            if (etPhone.getText().toString().trim().length()==0) {
                Toast.makeText(this, "请输入企业号", Toast.LENGTH_SHORT).show();
            } else {
                code = "";
                DialogUtil.showProgress(this, "获取中...");
                addReqeust(MemberMobileImp.findCountByPhoneNumber(phone,
                        StringConstants.member_business.name(), REQUEST_CODE_FINDMEMBERBYPHONE, this));
            }


        }


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.evGetCode:
                sendCode();
                break;
            case R.id.tvCheck:
                checkTelByLoginName();
                break;
            case R.id.tvPreviousPhone:
                finish();
                break;
            case R.id.tvNextPhone:
                setStep3Phone();
                break;
            case R.id.tvPreviousMail:
                finish();
                break;
            case R.id.tvNextMail:
                sendMail();
                break;
        }
    }

    /**
     * 根据loginName查询tel
     */
    private void checkTelByLoginName(){
        addReqeust(MemberMobileImp.findValidBusinessByName(RREQUEST_CODE_FINDTELBYLOGINNAME,etBusinessNo.getText().toString().trim(),this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        if (actionId == REQUEST_CODE_FINDMEMBERBYPHONE) {
            HashMap map = (HashMap) object;
            // The response map's "value" holds the count of members with that number; zero ends
            // the chain with a message.
            if (Integer.parseInt(map.get("value").toString()) == 0) {
                DialogUtil.dismissProgress();
                Toast.makeText(this, "您输入的手机号码不存在！", Toast.LENGTH_LONG)
                        .show();
            } else {
                // The countdown starts and the button is disabled before the SMS is sent; the
                // progress dialog stays open until the SMS response arrives.
                timer.start();
                evGetCode.setEnabled(false);
                addReqeust(MemberMobileImp.sendValidateSms(phone,
                        REQUEST_CODE_SENDVALIDATESMS, this));
            }

        } else if (actionId == REQUEST_CODE_SENDVALIDATESMS) {
            DialogUtil.dismissProgress();
            SendMsgResult result = (SendMsgResult) object;
            // The returned content becomes the expected code for setStep3Phone.
            code = result.getContent();
        } else if (actionId == REQUEST_CODE_FINDMEMBERBYMAIL) {
            HashMap map = (HashMap) object;
            if (Integer.parseInt(map.get("value").toString()) == 0) {
                DialogUtil.dismissProgress();
                Toast.makeText(this, "您输入的邮箱没有绑定！", Toast.LENGTH_LONG)
                        .show();
            } else {
                // The email is re-read from the field, so an edit made during the count request
                // changes the address that receives the mail.
                addReqeust(MemberMobileImp.sendFindPwdEmail(etMail.getText().toString().trim(), REQUEST_CODE_SENDEMAIL, this));
            }
        } else if (actionId == REQUEST_CODE_SENDEMAIL) {
            // Once the email is sent, step three opens directly, because no code needs checking on
            // the mail path.
            DialogUtil.dismissProgress();
            setStep3Mail();
        } else if (actionId == RREQUEST_CODE_FINDTELBYLOGINNAME) {
            DialogUtil.dismissProgress();
            BusinessResult result = (BusinessResult) object;
            // Either an empty response or a missing result is treated as an unknown business
            // number.
            if (result == null|| result.getResult()==null) {
                Toast.makeText(this, "请输入正确的企业号", Toast.LENGTH_SHORT).show();
            } else {
                businessDto = result.getResult();
                // Takes the member's sjhm value as the SMS target and shows it in the locked phone
                // field when it is present.
                phone=businessDto.getMember().getSjhm();
                if(phone!=null){
                    etPhone.setText(phone);
                }
            }
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        DialogUtil.dismissProgress();
        // Failures anywhere in the phone chain clear code, so the next-step check fails until a
        // new SMS succeeds.
        if (actionId == REQUEST_CODE_FINDMEMBERBYPHONE
                || actionId == REQUEST_CODE_SENDVALIDATESMS) {
            code = "";
        } else if (actionId == REQUEST_CODE_FINDMEMBERBYMAIL
                || actionId == REQUEST_CODE_SENDEMAIL) {
            Toast.makeText(this, R.string.request_error, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
        if (actionId == REQUEST_CODE_FINDMEMBERBYPHONE
                || actionId == REQUEST_CODE_SENDVALIDATESMS) {
            code = "";
        } else if (actionId == REQUEST_CODE_SENDEMAIL) {
            BaseResult result = (BaseResult) object;
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step three returns RESULT_OK after a reset or when going to login; the result and its
        // data are passed up and this screen closes as well.
        if (requestCode == GOTO_CODE_FINDPWD) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

}
