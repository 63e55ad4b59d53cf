/*
 * Lets the user change the account's phone number. The field is prefilled from the stored login
 * info, and submitting sends the number through ModifyTheMember.Modify. A "0" result saves the new
 * number through CYSharedUtil before the screen closes. Umeng analytics is told of each pause and
 * resume.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.biz.ModifyTheMember;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;
import com.umeng.analytics.MobclickAgent;

public class AccountSecurityPhoneActivity extends Activity implements View.OnClickListener {
    EditText mEdtPhone, mEdtAuthCode;
    private Button xg_tj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_vip_accountsecurity_phone);

        CYUtil.initThreadSetting();
        Intent intentTitle = getIntent();
        String title = intentTitle.getStringExtra("title");
        Button btnHomeTitle = (Button) findViewById(R.id.title_bar_back_button100);
        btnHomeTitle.setText(title);
        btnHomeTitle.setOnClickListener(this);

        mEdtPhone = (EditText) findViewById(R.id.phone);
        // Prefilled with the currently stored phone, so submitting without editing sends the same
        // number again.
        mEdtPhone.setText(CYSharedUtil.getLoginIdInfo().getPhone());
        mEdtAuthCode = (EditText) findViewById(R.id.authcode);
        xg_tj = (Button) findViewById(R.id.xg_tj);
        xg_tj.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back_button100:
                finish();
                break;
            case R.id.xg_tj:
                String str_phone = mEdtPhone.getText().toString();
                // An empty field makes the click do nothing at all, with no message shown.
                if (!TextUtils.isEmpty(str_phone)) {
                    ModifyTheMember modifyTheMember = new ModifyTheMember();
                    String result = modifyTheMember.Modify(str_phone);
                    // The raw result is logged under the "QQCY" tag before it is compared with
                    // "0".
                    CYLog.i("QQCY", "修改手机号码结果：" + result);
                    if (result.equals("0")) {
                        Toast.makeText(AccountSecurityPhoneActivity.this, "修改手机号成功", Toast.LENGTH_SHORT).show();

                        // Saved only after a "0" result, so a failed change leaves the stored
                        // phone as it was.
                        CYSharedUtil.saveLoginPhoneInfo(str_phone);

                        finish();
                    } else {
                        Toast.makeText(AccountSecurityPhoneActivity.this, "修改手机号失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * MobclickAgent.onPause and onResume are paired per activity so Umeng can track each visit;
     * keep both hooks if either is changed.
     */
    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

}
