package com.taltalia.qinxin.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The one waiting dialog of the older screens. Given work, it runs it on its own thread; when the
 * user cancels the dialog (back key) that thread is cancelled (Cancel), so its network calls stop.
 */
public class ProgressDialogUtil {
	private static ProgressDialog dialog;

	public static void showDialog(Context context, String message) {
		showDialog(context, message, (Thread) null);
	}

	/**
	 * Shows the dialog and starts thread.
	 */
	public static void showDialog(Context context, String message, final Thread thread) {
		dismissDialog();
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				Cancel.cancel(thread);
			}
		});
		dialog.show();
		if (thread != null) {
			thread.start();
		}
	}

	/**
	 * Shows the dialog and runs task on a new thread.
	 */
	public static void showDialog(Context context, String message, Runnable task) {
		showDialog(context, message, new Thread(task));
	}

	public static void dismissDialog() {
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
}
