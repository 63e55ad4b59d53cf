package com.taltalia.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.util.Calendar;

/**
 * The middle version's dialogs. Besides the chat part's dialogs (qinxin.util.DialogUtil) it keeps
 * one dialog of a view the screen builds (showDialog, showMsgDialog; closed by dissmissDialog),
 * one calendar (showDateTimeDialog; closed by dismissCaldroidDialog) and one waiting dialog
 * (showProgress; closed by dismissProgress).
 */
public class DialogUtil extends com.taltalia.qinxin.util.DialogUtil {
	private static Dialog dialog;
	private static CaldroidFragment caldroid;
	private static ProgressDialog progress;

	/**
	 * Shows view as a dialog of its own.
	 */
	public static void showDialog(Context context, View view) {
		dissmissDialog();
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		dialog.setContentView(view);
		dialog.show();
	}

	public static void dissmissDialog() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				try {
					dialog.dismiss();
				} catch (IllegalArgumentException e) {
					// the screen that showed it is gone
				}
			}
			dialog = null;
		}
	}

	/**
	 * message with 确定 and 取消 (no 取消 when cancel is null). The buttons only call their
	 * listener: it closes the dialog with dissmissDialog.
	 */
	public static void showMsgDialog(Context context, String message, View.OnClickListener ok,
			View.OnClickListener cancel) {
		showMsgDialog(context, message, "确定", "取消", ok, cancel);
	}

	public static void showMsgDialog(Context context, String message, String okText, String cancelText,
			View.OnClickListener ok, View.OnClickListener cancel) {
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(pad, pad, pad, pad / 2);
		TextView text = new TextView(context);
		text.setText(message);
		text.setTextColor(Color.DKGRAY);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		layout.addView(text);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.END);
		if (cancel != null) {
			Button cancelButton = new Button(context);
			cancelButton.setText(cancelText);
			cancelButton.setOnClickListener(cancel);
			buttons.addView(cancelButton);
		}
		Button okButton = new Button(context);
		okButton.setText(okText);
		okButton.setOnClickListener(ok);
		buttons.addView(okButton);
		layout.addView(buttons);
		showDialog(context, layout);
	}

	/**
	 * A month calendar, opening on this month; listener gets the day tapped.
	 */
	public static void showDateTimeDialog(Context context, CaldroidListener listener) {
		dismissCaldroidDialog();
		Calendar now = Calendar.getInstance();
		caldroid = CaldroidFragment.newInstance("请选择日期", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));
		caldroid.setCaldroidListener(listener);
		caldroid.show(((FragmentActivity) context).getSupportFragmentManager(), "CALDROID_DIALOG");
	}

	public static void dismissCaldroidDialog() {
		if (caldroid != null) {
			try {
				caldroid.dismissAllowingStateLoss();
			} catch (IllegalStateException e) {
				// already gone
			}
			caldroid = null;
		}
	}

	public static void showProgress(Context context) {
		showProgress(context, "请稍候...");
	}

	public static void showProgress(Context context, String message) {
		dismissProgress();
		progress = new ProgressDialog(context);
		progress.setMessage(message);
		progress.setCanceledOnTouchOutside(false);
		progress.show();
	}

	/**
	 * Shows the waiting dialog and starts thread.
	 */
	public static void showProgress(Context context, Thread thread) {
		showProgress(context);
		thread.start();
	}

	public static void dismissProgress() {
		if (progress != null) {
			if (progress.isShowing()) {
				try {
					progress.dismiss();
				} catch (IllegalArgumentException e) {
					// the screen that showed it is gone
				}
			}
			progress = null;
		}
	}
}
