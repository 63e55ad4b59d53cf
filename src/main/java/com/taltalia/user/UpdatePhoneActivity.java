/*
 * Changes a member's linked mobile number through an SMS code flow. Get-code validates the number,
 * stores it in phone, clears code and asks for the count of members using that number. A zero
 * count starts the 60-second timer, disables the button and requests an SMS, and the content of
 * that reply is kept in code. Submit requires that the field still holds the same number and that
 * code is set and matches the typed value, then sends the update with the member id. On success
 * the cached member gets the new number and is written back to ACache, and the activity finishes
 * with RESULT_OK.
 */
package com.taltalia.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.taltalia.user.model.SendMsgResult;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.HashMap;

/**
 * @Description 重新关联手机
 */
public class UpdatePhoneActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etCode;
    private TextView evGetCode;
    private TextView tvSubmit;
    private TitleView viewTitle;

    /**
     * Member read from the "login_info_v3" cache entry; its id is sent with the update, and it is
     * rewritten after success.
     */
    private MemberDto memberDto;

    /**
     * phone is the number the latest code was requested for, and code is the value from the SMS
     * reply; an empty code means no usable code yet.
     */
    private String phone;
    private String code;

    /**
     * Action ids for the three chained requests, told apart in the callbacks.
     */
    final private int REQUEST_CODE_FINDMEMBERBYPHONE = 1001;
    final private int REQUEST_CODE_SENDVALIDATESMS = 1002;
    final private int REQUEST_CODE_UPDATEPHONE = 1003;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        memberDto = (MemberDto) ACache.get(UpdatePhoneActivity.this).getAsObject("login_info_v3");
        initView();
    }

    private void initView(){
        viewTitle = (TitleView)findViewById(R.id.viewTitle);
        viewTitle.setTitle("关联手机");
        viewTitle.setLeftBtnImg(R.mipmap.icon_back);
        viewTitle.setBack();
        etPhone = (EditText)findViewById(R.id.etPhone);
        etCode = (EditText)findViewById(R.id.etCode);
        evGetCode = (TextView) findViewById(R.id.evGetCode);
        tvSubmit = (TextView)findViewById(R.id.tvSubmit);
        evGetCode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    private void setStep3Phone() {
        // The field text is compared with the number the code was requested for, so editing the
        // number afterwards leads to the "get code" toast.
        if (etPhone.getText().toString().equals(phone) && !TextUtils.isEmpty(code)) {
            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                Toast.makeText(UpdatePhoneActivity.this, "请填写验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!etCode.getText().toString().trim().equals(code)) {
                Toast.makeText(UpdatePhoneActivity.this, "请填写正确的验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            addReqeust(MemberMobileImp.updateMemberPhone(memberDto.getId(),phone,REQUEST_CODE_UPDATEPHONE,this));
        } else {
            Toast.makeText(UpdatePhoneActivity.this, "请获取验证码", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    private void sendCode() {
        if (!PatternUtil.isValidMobilePhone(etPhone.getText().toString().trim())) {
            Toast.makeText(UpdatePhoneActivity.this, R.string.err_msg_phone, Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared first so that a code from an earlier request cannot pass submit while the new
        // request is pending.
        code = "";
        DialogUtil.showProgress(UpdatePhoneActivity.this, "获取中...");
        phone = etPhone.getText().toString().trim();
        addReqeust(MemberMobileImp.findCountByPhoneNumber(phone, QqyConstantPool.getMT(UpdatePhoneActivity.this), REQUEST_CODE_FINDMEMBERBYPHONE, this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.evGetCode:
                sendCode();
                break;
            case R.id.tvSubmit:
                setStep3Phone();
                break;
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        if (actionId == REQUEST_CODE_FINDMEMBERBYPHONE) {
            HashMap<String,Object> result = (HashMap<String,Object>)object;
            // The count arrives as a map value that is converted to text and parsed. For example,
            // 0 means the number is free and the flow continues; any other count stops with a
            // toast.
            if (Integer.parseInt(result.get("value").toString()) == 0) {
                // The countdown starts before the SMS reply, and the button stays disabled until
                // onFinish even if the SMS request then fails.
                timer.start();
                evGetCode.setEnabled(false);
                addReqeust(MemberMobileImp.sendValidateSms(phone, REQUEST_CODE_SENDVALIDATESMS, this));
            }else{
                DialogUtil.dismissProgress();
                Toast.makeText(UpdatePhoneActivity.this, "您输入的手机号码已使用！", Toast.LENGTH_LONG).show();
            }

        }else if (actionId == REQUEST_CODE_SENDVALIDATESMS){
            DialogUtil.dismissProgress();
            SendMsgResult result = (SendMsgResult) object;
            // Storing the code is what allows setStep3Phone to proceed past its first check.
            code = result.getContent();
        }else if (actionId == REQUEST_CODE_UPDATEPHONE){
            DialogUtil.dismissProgress();
            BaseResult result = (BaseResult) object;
            Toast.makeText(UpdatePhoneActivity.this, "关联手机修改成功！", Toast.LENGTH_SHORT).show();
            // Updating the cached copy lets screens that read "login_info_v3" see the new number
            // without logging in again.
            memberDto.setSjhm(phone);
            ACache.get(UpdatePhoneActivity.this).put("login_info_v3", memberDto);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        DialogUtil.dismissProgress();
        // A failure of the lookup or the SMS request clears code, so submit will ask for a new
        // one.
        if (actionId == REQUEST_CODE_FINDMEMBERBYPHONE || actionId == REQUEST_CODE_SENDVALIDATESMS) {
            code = "";
        }else if(actionId ==REQUEST_CODE_FINDMEMBERBYPHONE){
            Toast.makeText(UpdatePhoneActivity.this,  R.string.request_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
        // Same rule as in onErrorResponse: an application-level failure of either request also
        // clears code.
        if (actionId == REQUEST_CODE_FINDMEMBERBYPHONE || actionId == REQUEST_CODE_SENDVALIDATESMS) {
            code = "";
        }else if(actionId ==REQUEST_CODE_FINDMEMBERBYPHONE){
            BaseResult result = (BaseResult)object;
            Toast.makeText(UpdatePhoneActivity.this,  result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Counts down 60 s in 1 s ticks. For example, with 42,500 ms left the label shows "42秒",
     * because integer division drops the remainder. onFinish re-enables the button and restores
     * its label.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            evGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            evGetCode.setEnabled(true);
            evGetCode.setText("获取验证码");
        }
    };
}
