/*
 * Builds a bottom sheet in code with three full-width rows stacked vertically. A tap on any row
 * first dismisses the dialog and then runs the matching CheckListener callback. The window is
 * pinned to the bottom, animated with the dialogAnimationstyle style, and widened to the screen
 * width after the content is set.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.R;

/**
 * The sheet at the bottom that asks where a photo comes from: camera ("拍照"), album ("从相册选择")
 * or neither ("取消"). A tap tells the CheckListener and closes the sheet.
 */
public class ChoicePhotoDialog extends Dialog {

    public interface CheckListener {
        void onClickCamera();

        void onClickAlbum();

        void onCancel();
    }

    private final CheckListener checkListener;

    public ChoicePhotoDialog(Context context, CheckListener checkListener) {
        super(context, R.style.CustomDialog);
        this.checkListener = checkListener;
        // Requested in the constructor because a window feature must be set before setContentView,
        // which onCreate calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimationstyle);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F0F0F0"));
        // The camera row has a 1dp gap below it, the album row 8dp to set it apart from cancel,
        // and cancel none; the grey root background shows through these gaps as divider lines.
        root.addView(item(context, "拍照", dp, new Runnable() {
            @Override
            public void run() {
                checkListener.onClickCamera();
            }
        }), itemParams(dp, 1));
        root.addView(item(context, "从相册选择", dp, new Runnable() {
            @Override
            public void run() {
                checkListener.onClickAlbum();
            }
        }), itemParams(dp, 8));
        root.addView(item(context, "取消", dp, new Runnable() {
            @Override
            public void run() {
                checkListener.onCancel();
            }
        }), itemParams(dp, 0));
        setContentView(root);
        // The width goes in after setContentView so it applies to the built window, forcing the
        // full screen width in pixels rather than the theme's width.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    private static LinearLayout.LayoutParams itemParams(float dp, int gapBelowDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * dp));
        // Pixel sizes are truncated by the int cast: at density 1.5 a 50dp row is 75px and the 1dp
        // gap is 1px.
        params.bottomMargin = (int) (gapBelowDp * dp);
        return params;
    }

    private TextView item(Context context, String text, float dp, final Runnable action) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the camera or album screen starts with the sheet already
                // closed; with a null listener a tap only closes the sheet.
                dismiss();
                if (checkListener != null) {
                    action.run();
                }
            }
        });
        return item;
    }
}
