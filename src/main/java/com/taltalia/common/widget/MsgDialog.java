/*
 * Builds the message dialog in code: a rounded white card holding a bold title, a centred message,
 * a thin horizontal line and a row of buttons. The four-argument constructor passes a null cancel
 * listener, and that null alone decides which row is built. Without a cancel listener, the confirm
 * button fills the whole row. With one, the row holds cancel, a thin vertical divider and confirm,
 * and the two buttons share the remaining width. All sizes are in dp, turned into pixels through
 * the screen density.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.R;

/**
 * A message with a confirm ("确定") and, when a CanclListener is given, a cancel ("取消") button.
 * A tap calls the listener and then closes the dialog.
 */
public class MsgDialog extends Dialog {

    public interface SubmitListener {
        void onClick();
    }

    public interface CanclListener {
        void onClick();
    }

    private final String title;
    private final String msg;
    private final SubmitListener submitListener;
    private final CanclListener canclListener;

    public MsgDialog(Context context, String title, String msg, SubmitListener submitListener) {
        // Passing null here is what leaves the cancel button and its divider out of the layout.
        this(context, title, msg, submitListener, null);
    }

    public MsgDialog(Context context, String title, String msg, SubmitListener submitListener,
                     CanclListener canclListener) {
        super(context, R.style.CustomDialog);
        this.title = title;
        this.msg = msg;
        this.submitListener = submitListener;
        this.canclListener = canclListener;
        // Requested in the constructor because a window feature must be set before onCreate calls
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Pixels per dp. For example, at a density of 3.0 the 46 dp buttons are 138 px high.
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
        tvTitle.setTextSize(17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding((int) (16 * dp), (int) (18 * dp), (int) (16 * dp), (int) (8 * dp));
        root.addView(tvTitle);

        TextView tvMsg = new TextView(context);
        tvMsg.setText(msg);
        tvMsg.setTextSize(15);
        tvMsg.setTextColor(Color.parseColor("#425157"));
        tvMsg.setGravity(Gravity.CENTER);
        tvMsg.setPadding((int) (20 * dp), (int) (4 * dp), (int) (20 * dp), (int) (18 * dp));
        root.addView(tvMsg);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Truncating the density can give 0 (at 0.75, (int) 0.75 = 0), so Math.max keeps the line
        // at least 1 px high; at a density of 3.0 it is 3 px.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // This is the only place the cancel button is created, so canclListener is known to be
        // non-null inside its handler and needs no check there.
        if (canclListener != null) {
            TextView tvCancel = button(context, "取消", Color.parseColor("#425157"));
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    canclListener.onClick();
                    dismiss();
                }
            });
            buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, (int) (46 * dp), 1));
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
            // The divider has a fixed width and no weight, so it keeps its size while the two
            // buttons split the rest of the row.
            buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, (int) dp), LinearLayout.LayoutParams.MATCH_PARENT));
        }
        TextView tvSubmit = button(context, "确定", Color.parseColor("#25AAE8"));
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm listener may be null, since both constructors accept one; in that
                // case the tap only closes the dialog.
                if (submitListener != null) {
                    submitListener.onClick();
                }
                dismiss();
            }
        });
        // A width of 0 with a weight of 1 makes confirm take the whole row when it is alone, or
        // half of the width left beside cancel and the divider.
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
        button.setClickable(true);
        return button;
    }
}
