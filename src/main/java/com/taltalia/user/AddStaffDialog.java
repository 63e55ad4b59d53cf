/*
 * A dialog built on ProgressDialog but with its own layout, asking for a name and phone number
 * under a caller-given title. The caller supplies two optional callbacks. Submit receives both
 * fields trimmed and leaves the dialog open so the caller can validate and dismiss it; cancel
 * dismisses first and then notifies. A null callback hides its button. On creation the window is
 * made focusable and asks for the soft keyboard.
 */
package com.taltalia.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalia.R;

/**
 * 添加员工Dialog
 */
public class AddStaffDialog extends ProgressDialog {

    /**
     * Either listener may be null; onCreate then hides the matching button.
     */
    private SubmitListener submitListener;
    private CanclListener canclListener;
    private EditText mEtTel;
    private EditText mEtName;
    private String title;

    public AddStaffDialog(Context context, String title, SubmitListener submitListener, CanclListener canclListener) {
        super(context);
        this.submitListener = submitListener;
        this.canclListener = canclListener;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addstaff);
        // Touches outside the window do not close it, so the buttons are the way out.
        setCanceledOnTouchOutside(false);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        ((TextView) findViewById(R.id.tvNameTitle)).setText("姓名");
        ((TextView) findViewById(R.id.tvNumberTitle)).setText("联系电话");
        TextView tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        mEtName = (EditText) findViewById(R.id.etName);
        mEtTel = (EditText) findViewById(R.id.etTel);
        if (submitListener == null) {
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvSubmit.setVisibility(View.VISIBLE);
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text is trimmed here, so whitespace-only input reaches the listener as an
                    // empty string.
                    submitListener.onClick(mEtName.getText().toString().trim(), mEtTel.getText().toString().trim());
                }
            });
        }
        if (canclListener == null) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    canclListener.onClick();
                }
            });
        }
        // 让输入框可获得焦点并弹出软键盘
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Requests that the keyboard be shown when the dialog's input gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Called on submit with the trimmed name and phone; the dialog stays open.
     */
    public interface SubmitListener {
        void onClick(String name, String tel);
    }

    /**
     * Called after the dialog has already been dismissed.
     */
    public interface CanclListener {
        void onClick();
    }
}
