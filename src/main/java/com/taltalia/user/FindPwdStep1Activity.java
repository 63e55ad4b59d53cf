/*
 * First page of a split recovery flow: it shows only the channel choice and forwards the picked
 * option to FindPwdStep2Activity as a number. That page is started for a result, and a RESULT_OK
 * reply is passed on unchanged to this screen's caller before it finishes, so the caller sees one
 * result for the whole flow.
 */
package com.taltalia.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.util.IntentUtil;
import com.taltalia.common.widget.TitleView;

public class FindPwdStep1Activity extends BaseActivity {

    private TitleView viewTitle;

    private String phone;
    private String code;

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

    private RelativeLayout personPhone;
    private RelativeLayout personMail;
    private RelativeLayout companyPhone;
    private RelativeLayout companyMail;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd_step1);
        initView();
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

        personPhone.setOnClickListener(this);
        personMail.setOnClickListener(this);
        companyPhone.setOnClickListener(this);
        companyMail.setOnClickListener(this);

    }

    /**
     * Marks step one as current; code and phone are cleared, though this screen sends no requests.
     */
    private void setStep1(){
        code = "";
        phone = "";
        layoutStep01.setVisibility(View.VISIBLE);

        checkStep1.setChecked(true);
        checkStep2.setChecked(false);
        checkStep3.setChecked(false);
    }

    /**
     * Request code matched in onActivityResult to recognise the next page's reply.
     */
    private final int GOTO_CODE_FINDPWD = 2001;

    /**
     * 跳转下一页
     */
    private void setStep2(int code) {
        // The option goes in the extra named code: 0 person phone, 1 person mail, 2 company phone,
        // 3 company mail, as set in onClick; the parameter hides the code field.
        Intent data = new Intent();
        data.putExtra("code",code);
        IntentUtil.gotoActivityForResult(this, FindPwdStep2Activity.class,data,GOTO_CODE_FINDPWD);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.personPhone:
                setStep2(0);
                break;
            case R.id.personMail:
                setStep2(1);
                break;
            case R.id.companyPhone:
                setStep2(2);
                break;
            case R.id.companyMail:
                setStep2(3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Any other outcome, such as backing out of the next page, leaves this screen open for a
        // new choice.
        if(requestCode == GOTO_CODE_FINDPWD&&resultCode == RESULT_OK){
            // The next page's data is forwarded as it came, then this page closes.
            this.setResult(RESULT_OK,data);
            finish();
        }
    }
}
