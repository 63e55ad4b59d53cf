/*
 * Static helpers for an alert box, connectivity checks, one shared loading dialog and a photo
 * chooser. Every showProgress variant first runs checkInternet, which shows a toast and stops when
 * offline. If the dialog stored in the static field is already showing it is kept; otherwise a new
 * dialog replaces it. dismissProgress closes that same dialog. The thread variants attach a
 * dismiss listener that interrupts the given thread, and they start the thread whether or not a
 * dialog appeared.
 */
package com.taltalia.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.common.widget.ChoicePhotoDialog;
import com.taltalia.common.widget.CustomProgressDialog;

public class DialogUtil {

	/**
	 * 提示框
	 */
	public static void alertDialog(Activity context, String msgResource) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示")
				.setMessage(msgResource)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		// Calling show() on the builder builds and displays the dialog; the OK button only
		// dismisses it.
		builder.show();
	}

	/**
	 * A null NetworkInfo means there is no active network, so the result is true only when an
	 * active network exists and is connected.
	 */
	public static boolean isHasInternet(Activity activity) {
		ConnectivityManager cwjManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		if ((info != null) && (info.isConnected()))
			return true;
		else
			return false;
	}

	public static boolean isHasInternet(Context activity) {

		ConnectivityManager cwjManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		if ((info != null) && (info.isConnected()))
			return true;
		else
			return false;
	}

	/**
	 * Returns the same answer as isHasInternet, but also shows a short toast when the device is
	 * offline.
	 */
	public static boolean checkInternet(Context context) {
		// 判断是否联网
		if (!isHasInternet(context)) {
			Toast.makeText(context, "请检查网络设置", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}
	}

	/** 加载框 */
	public static CustomProgressDialog loadingProgressDialog = null;

	public static void showProgress(Context context) {
		if (!checkInternet(context)) {
			return;
		}
		// A dialog that is already showing is reused as it is, so dialogs never stack and its text
		// stays unchanged.
		if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
			return;
		}
		// The new dialog can be cancelled with Back but not by touching outside it; cancelling
		// also dismisses it.
		loadingProgressDialog = new CustomProgressDialog(context,
				R.style.CustomProgressDialog);
		loadingProgressDialog.show();
		loadingProgressDialog.setText("加载中...");
		loadingProgressDialog.setCanceledOnTouchOutside(false);
		loadingProgressDialog.setCancelable(true);
	}

	public static void showProgress(Context context, final Thread thread) {
		showProgress(context);
		// When the device is offline no dialog is created, but the field can still hold an earlier
		// dialog, and the listener is then attached to that one.
		if (loadingProgressDialog != null)
		loadingProgressDialog
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						if (thread != null) {
							// 终止线程
							thread.interrupt();
						}
					}
				});
		// The thread starts even if the offline check stopped the dialog from showing.
		if (thread != null) {
			// 开启线程
			thread.start();
		}
	}

	public static void showProgress(Context context, String msg,
			final Thread thread) {
		showProgress(context);
		if (loadingProgressDialog != null)
		loadingProgressDialog
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						if (thread != null) {
							// 终止线程
							thread.interrupt();
						}
					}
				});
		// A null or empty message falls back to the default wait text.
		if (msg == null || msg.equals("")) {
			msg = "请稍等...";
		}
		if (loadingProgressDialog != null) {
			loadingProgressDialog.setText(msg);
		}
		// 开启线程
		if (thread != null) {
			thread.start();
		}
	}

	/**
	 * Returns false only when offline; it returns true both for a newly created dialog and for one
	 * already showing, which keeps its old text.
	 */
	public static boolean showProgress(Context context, String msg) {
		if (!checkInternet(context)) {
			return false;
		}
		if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
			return true;
		}
		if (msg == null || msg.equals("")) {
			msg = "请稍等...";
		}
		loadingProgressDialog = new CustomProgressDialog(context,
				R.style.CustomProgressDialog);
		loadingProgressDialog.show();
		loadingProgressDialog.setText(msg);
		loadingProgressDialog.setCanceledOnTouchOutside(false);
		loadingProgressDialog.setCancelable(true);

		return true;
	}

	public static void dismissProgress() {
		// Dismissing fires any listener set by a thread variant, which interrupts that thread.
		if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
			loadingProgressDialog.dismiss();
		}
	}

	/** 头像弹出框 */
	public static void showOpenPhoto(Context context, ChoicePhotoDialog.CheckListener checkListener) {
		ChoicePhotoDialog chPhotoDialog = new ChoicePhotoDialog(context, checkListener);
		chPhotoDialog.show();
		// Unlike the loading dialog, the photo chooser closes on an outside touch.
		chPhotoDialog.setCanceledOnTouchOutside(true);
	}
}
