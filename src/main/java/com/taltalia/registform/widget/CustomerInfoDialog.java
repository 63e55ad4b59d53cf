/*
 * Dialog for editing a customer's name and phone, built on ProgressDialog with a custom layout.
 * Submit checks the input and passes the trimmed values to SubmitListener, but doesn't dismiss
 * itself, so the caller decides when to close it. Cancel only dismisses. The window flags are
 * changed so that the text fields can bring up the soft keyboard.
 */
package com.taltalia.registform.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.util.StringUtils;

public class CustomerInfoDialog extends ProgressDialog {
    private EditText mEtName, mEtTel;
    private SubmitListener submitListener;
    private String initname = "";
    private String initTel = "";

    /**
     * A null listener hides the submit button, which leaves only cancel.
     */
    public CustomerInfoDialog(String initname,String initTel,Context context, SubmitListener submitListener) {
        super(context);
        this.submitListener = submitListener;
        this.initname = initname;
        this.initTel = initTel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addstaff);
        setCanceledOnTouchOutside(false);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("编辑客户信息");
        TextView tvNameTitle = (TextView) findViewById(R.id.tvNameTitle);
        tvNameTitle.setText("客户姓名");
        TextView tvNumberTitle = (TextView) findViewById(R.id.tvNumberTitle);
        tvNumberTitle.setText("联系电话");
        TextView tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        mEtName = (EditText) findViewById(R.id.etName);
        mEtTel = (EditText) findViewById(R.id.etTel);

        // These run before the initial text is set below, so they place the cursor within the
        // layout's own starting text, not within the prefilled values.
        mEtName.setSelection(mEtName.getText().length());
        mEtTel.setSelection(mEtTel.getText().length());

        // Initial values are applied only when StringUtils.isEmpty reports them non-empty;
        // otherwise the layout's text stays.
        if (!StringUtils.isEmpty(initname))
            mEtName.setText(initname);
        if (!StringUtils.isEmpty(initTel))
            mEtTel.setText(initTel);

        if (submitListener == null) {
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvSubmit.setVisibility(View.VISIBLE);
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (submitListener != null) {
                        // Checks run in order: the name is present, then it passes
                        // PatternUtil.isChineseChar, then the trimmed phone is exactly 11
                        // characters long. The first failing check shows a toast and stops the
                        // submit. Only the length of the phone is tested, so "138 000 0000" is 12
                        // characters and fails.
                        if (TextUtils.isEmpty(mEtName.getText())) {
                            Toast.makeText(getContext(), "请输入客户姓名", Toast.LENGTH_SHORT).show();
                        }
                        else if (!PatternUtil.isChineseChar(mEtName.getText().toString().trim())) {
                            Toast.makeText(getContext(), "请输入客户的中文名",
                                    Toast.LENGTH_SHORT).show();
                        }
                        else {
                            String phone = mEtTel.getText().toString().trim();
                            if(TextUtils.isEmpty(phone)||phone.length()!=11){
                                Toast.makeText(getContext(), "请输入正确的客户电话",Toast.LENGTH_SHORT).show();
                            }else {
                                // Passes the trimmed values to the listener. The dialog stays open
                                // until the caller dismisses it.
                                submitListener.onClick(mEtName.getText().toString().trim(),mEtTel.getText().toString().trim());
                            }
                        }
                    }
                }
            });
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 允许弹出软键盘
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the keyboard to show when the dialog's window gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public interface SubmitListener {
         void onClick(String name,String tel);
    }

}
