/*
 * Edits a personal signature of up to 50 characters. The text is prefilled from the "sign" extra
 * and a live "n/50" counter follows it. Tapping the title bar's right text ("保存") returns the text
 * under "signcontent" with result code 1.
 */
package com.taltalia.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.util.DisplayUtil;
import com.taltalia.common.widget.TitleView;

/**
 * 个性签名
 */
public class SignActivity extends BaseActivity {

    private TitleView mViewTitle;

    private EditText mEtSign;

    private TextView mTvSignCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        initView();
    }

    private void initView() {
        mViewTitle = (TitleView) findViewById(R.id.viewTitle);
        mViewTitle.setTitle("个性签名");
        mViewTitle.setBack();
        mViewTitle.setLeftBtnImg(R.mipmap.icon_back);
        mViewTitle.setRightTxt("保存");
        mEtSign = (EditText) findViewById(R.id.etSign);
        mTvSignCount = (TextView) findViewById(R.id.tvSignCount);
        if (getIntent().hasExtra("sign")){
            String sign=getIntent().getStringExtra("sign");
            mEtSign.setText(sign);
            // The counter is set only when the extra is present; otherwise it keeps whatever the
            // layout shows until the first edit.
            mTvSignCount.setText(sign.length()+"/50");
        }
        mViewTitle.setRightTxtClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before the screen closes.
                DisplayUtil.hintKbTwo(SignActivity.this);
                String signContent = mEtSign.getText().toString();
                Intent intentsign = new Intent();
                intentsign.putExtra("signcontent", signContent);
                // Result code 1 is used rather than RESULT_OK (-1), so the caller has to check for
                // 1 to pick up "signcontent".
                setResult(1, intentsign);
                finish();
            }
        });
        mEtSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, so the counter shows its full length, e.g. "12/50".
                // The toast fires on every change while the length is 50 or more, including
                // deletions that leave it at 50 or above.
                mTvSignCount.setText(s.length()+"/50");
                if (s.length()>=50){
                    Toast.makeText(SignActivity.this,"最多只能输入50个字",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
