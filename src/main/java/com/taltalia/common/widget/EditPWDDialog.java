/*
 * Builds a password prompt in code, with no layout file. The constructor stores the texts and
 * listeners and turns off the window title. onCreate then assembles a rounded white card with a
 * bold title, a masked single-line field and a row of two equal buttons. All sizes are given in dp
 * and turned into pixels through the screen density. The confirm handler reads the field at the
 * moment of the tap, and both handlers call their listener before dismissing; a null listener only
 * skips that call.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.R;

/**
 * Asks for the login password before a sensitive change: a title, the prompt as the field's hint,
 * a password field, "取消" and "确定". Either button tells its listener (confirm with the text
 * typed) and closes the dialog.
 */
public class EditPWDDialog extends Dialog {

    public interface SubmitListener {
        void onClick(String editStr);
    }

    public interface CanclListener {
        void onClick();
    }

    private final String title;
    private final String hint;
    private final SubmitListener submitListener;
    private final CanclListener canclListener;

    public EditPWDDialog(Context context, String title, String hint, SubmitListener submitListener,
                         CanclListener canclListener) {
        super(context, R.style.CustomDialog);
        this.title = title;
        this.hint = hint;
        this.submitListener = submitListener;
        this.canclListener = canclListener;
        // A window feature has to be requested before any content is set, so it is done here
        // rather than in onCreate, which calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Pixels per dp: at a density of 2.0 the 280 dp minimum width becomes 560 px and the 8 dp
        // corner radius becomes 16 px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        root.setBackgroundDrawable(bg);
        root.setMinimumWidth((int) (280 * dp));

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        // The TextView.setTextSize(float) overload takes scaled pixels, so the title follows the
        // user's font size setting.
        tvTitle.setTextSize(17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, (int) (18 * dp), 0, (int) (10 * dp));
        root.addView(tvTitle);

        // Declared final so that the confirm handler below can read the field when it is tapped.
        final EditText etPwd = new EditText(context);
        etPwd.setHint(hint);
        etPwd.setTextSize(15);
        etPwd.setSingleLine(true);
        // The password variation only has an effect together with TYPE_CLASS_TEXT; the two flags
        // together mask what is typed.
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout.LayoutParams fieldParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fieldParams.leftMargin = (int) (20 * dp);
        fieldParams.rightMargin = (int) (20 * dp);
        fieldParams.bottomMargin = (int) (16 * dp);
        root.addView(etPwd, fieldParams);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvCancel = button(context, "取消", Color.parseColor("#425157"));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canclListener != null) {
                    canclListener.onClick();
                }
                // Dismissal comes after the listener call, so the listener runs while the dialog
                // is still showing.
                dismiss();
            }
        });
        TextView tvSubmit = button(context, "确定", Color.parseColor("#25AAE8"));
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitListener != null) {
                    // Leading and trailing spaces are removed, so "  abc " arrives as "abc", and a
                    // field holding only spaces arrives as an empty string.
                    submitListener.onClick(etPwd.getText().toString().trim());
                }
                dismiss();
            }
        });
        // A width of 0 with a weight of 1 on both buttons splits the row into two equal halves,
        // each 46 dp high.
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, (int) (46 * dp), 1));
        buttons.addView(tvSubmit, new LinearLayout.LayoutParams(0, (int) (46 * dp), 1));
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        return button;
    }
}
