package com.taltalia.qinxin.util;

import android.app.Activity;

import com.taltalia.R;
import com.taltalia.qinxin.interf.MainApplication;

/**
 * Whether new chat messages are announced by a notification: "1" on (the default), "0" off. Kept
 * in the user info preferences.
 */
public class MsgTipsUtil {
	private static final String KEY = "msg_tips";

	public static String getTips() {
		return spUtil().getSPValue(KEY, MainApplication.TRUE);
	}

	public static void saveTips(String tips) {
		spUtil().putSPValue(KEY, tips);
	}

	private static SpUtil spUtil() {
		return SpUtil.getSpUtil(MainApplication.context.getString(R.string.spkey_file_userinfo), Activity.MODE_PRIVATE);
	}
}
