package com.taltalia.qinxin.util;

import android.util.Log;

/**
 * The chat part's debug log: every line goes to logcat under the tag "QINXIN".
 */
public class LogUtil {
	private static final String TAG = "QINXIN";

	public static void out(String message) {
		Log.i(TAG, String.valueOf(message));
	}

	public static void out(double value) {
		Log.i(TAG, String.valueOf(value));
	}

	public static void out(Object value) {
		Log.i(TAG, String.valueOf(value));
	}

	/**
	 * Logs message under tag; show false keeps it out of the log.
	 */
	public static void out(String tag, String message, boolean show) {
		if (show) {
			Log.i(tag, String.valueOf(message));
		}
	}
}
