package com.taltalia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;

import com.taltalia.qinxin.widget.CustomDialog;

/**
 * Helpers of the oldest screens.
 */
public class Tool {

	/**
	 * Presses key keyCode (e.g. back) as the user would.
	 */
	public static void actionKey(final int keyCode) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new Instrumentation().sendKeyDownUpSync(keyCode);
			}
		}).start();
	}

	/**
	 * title (none when null) and message with 确定 and 取消; 确定 calls listener.
	 */
	public static void showMessageDg(Activity activity, String title, String message,
			CustomDialog.OnClickListener listener) {
		DialogUtil.showMessageDg(activity, title, message, listener);
	}

	/**
	 * Asks whether to leave the app; yes closes activity.
	 */
	public static void showExitsDg(final Activity activity) {
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定要退出吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						activity.finish();
					}
				}).setNegativeButton("取消", null).show();
	}
}
