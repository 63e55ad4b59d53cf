/*
 * Lets the user set a new password by typing it twice, and sends it through ModifyTheMember only
 * when both entries match. onCreate wires the title back button, the submit button and a focus
 * listener on each field. onClick does the comparison and the call. The inner listener swaps icon
 * pairs so the focused field's marker shows. The back button's label is the "title" extra of the
 * launching Intent.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.biz.ModifyTheMember;
import com.taltalia.util.CYUtil;

public class AccountSecurityPasswordActivity extends Activity implements View.OnClickListener {
    /**
     * Two icon pairs, one for each field: an f-suffixed image and a plain one. The focus listener
     * shows one image of each pair and hides the other.
     */
    ImageView mImgPhonef, mImgPhone, mImgAuthCodef, mImgAuthCode;
    EditText mNewPassword, mNewPasswordagain;
    private Button ChangePasswordBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_vip_accountsecurity_password);
        CYUtil.initThreadSetting();
        Intent intentTitle = getIntent();
        String title = intentTitle.getStringExtra("title");
        Button btnHomeTitle = (Button) findViewById(R.id.title_bar_back_button100);
        btnHomeTitle.setText(title);
        btnHomeTitle.setOnClickListener(this);

        mImgPhonef = (ImageView) findViewById(R.id.imgphonef);
        mImgPhone = (ImageView) findViewById(R.id.imgphone);
        mImgAuthCodef = (ImageView) findViewById(R.id.imgauthcodef);
        mImgAuthCode = (ImageView) findViewById(R.id.imgauthcode);
        mNewPassword = (EditText) findViewById(R.id.newpassword);
        mNewPasswordagain = (EditText) findViewById(R.id.newpasswordagain);
        ChangePasswordBtn = (Button) findViewById(R.id.changepasswordbtn);
        ChangePasswordBtn.setOnClickListener(this);

        // Each field gets its own listener instance; the class keeps no state, so behaviour
        // depends only on which view's id arrives.
        mNewPassword.setOnFocusChangeListener(new myEditFocusChangeListener());
        mNewPasswordagain.setOnFocusChangeListener(new myEditFocusChangeListener());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back_button100:
                finish();
                break;
            case R.id.changepasswordbtn:
                // Matching is plain string equality on the raw text, with no trimming, so a
                // trailing space in one field makes the entries differ; two empty fields also
                // count as equal.
                if (mNewPassword.getText().toString().equals(mNewPasswordagain.getText().toString())) {
                    String password = mNewPassword.getText().toString();
                    ModifyTheMember modifyTheMember = new ModifyTheMember();
                    // ModifyThepw returns a status string and only "0" counts as success; any
                    // other value shows the failure toast and keeps the screen open.
                    if (modifyTheMember.ModifyThepw(password).equals("0")) {
                        Toast.makeText(AccountSecurityPasswordActivity.this, "修改密码成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(AccountSecurityPasswordActivity.this, "修改密码失败", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(AccountSecurityPasswordActivity.this, "密码输入不一致", Toast.LENGTH_LONG).show();
                }

                break;
            default:
                break;
        }
    }

    class myEditFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.newpassword:
                    // Only gaining focus changes icons; losing focus does nothing, so the icons
                    // keep showing the last field that gained focus.
                    if (hasFocus) {
                        mImgPhonef.setVisibility(View.VISIBLE);
                        mImgPhone.setVisibility(View.GONE);
                        mImgAuthCodef.setVisibility(View.GONE);
                        mImgAuthCode.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.newpasswordagain:
                    // Mirror of the case above: the second field's pair switches to its f image
                    // and the first field's pair back to the plain one.
                    if (hasFocus) {
                        mImgAuthCodef.setVisibility(View.VISIBLE);
                        mImgAuthCode.setVisibility(View.GONE);
                        mImgPhonef.setVisibility(View.GONE);
                        mImgPhone.setVisibility(View.VISIBLE);

                    }
                    break;
                default:
                    break;
            }
        }

    }
}
