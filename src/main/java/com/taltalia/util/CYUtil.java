package com.taltalia.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.taltalia.common.util.PatternUtil;
import com.taltalia.qinxin.interf.MainApplication;

/**
 * Helpers of the older screens.
 */
public class CYUtil {

	/**
	 * Lets the screen's thread make network calls: the older screens call the server in place.
	 */
	public static void initThreadSetting() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
	}

	public static int convertDIP2PX(int dip) {
		return (int) (dip * MainApplication.context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * The text of the string resource resId, its placeholders filled from args.
	 */
	public static String formatString(int resId, Object... args) {
		return MainApplication.context.getString(resId, args);
	}

	/**
	 * "" for a missing value (null or the text "null").
	 */
	public static String filterNull(String value) {
		return value == null || "null".equals(value) ? "" : value;
	}

	/**
	 * The file path of a picture or video picked from the gallery (a content: or file: uri), or
	 * null when it has none.
	 */
	public static String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null,
				null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	public static String getSDBootPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static boolean isEmail(String text) {
		return PatternUtil.isValidEmail(text);
	}

	/**
	 * Keeps a price field to at most two decimals.
	 */
	public static void setPricePoint(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				int point = s.toString().indexOf('.');
				if (point >= 0 && s.length() - point - 1 > 2) {
					s.delete(point + 3, s.length());
				}
			}
		});
	}
}
