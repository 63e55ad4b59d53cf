/*
 * Builds the whole loading dialog in the constructor, so setText works before the dialog is first
 * shown. The caller's theme styles the window, and the content is a padded, rounded panel of
 * translucent black.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog: a spinner over a line of text (setText).
 */
public class CustomProgressDialog extends Dialog {

    private final TextView tvMsg;

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        // Requested before setContentView later in this constructor, as window features must be.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (18 * dp);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // An alpha of 0xCC makes the panel about 80% opaque black.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * dp);
        root.setBackgroundDrawable(bg);
        root.addView(new ProgressBar(context));
        tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.WHITE);
        tvMsg.setTextSize(14);
        // Top padding only, to separate the message from the spinner above it.
        tvMsg.setPadding(0, (int) (10 * dp), 0, 0);
        root.addView(tvMsg);
        setContentView(root);
    }

    public void setText(String text) {
        tvMsg.setText(text);
    }
}
