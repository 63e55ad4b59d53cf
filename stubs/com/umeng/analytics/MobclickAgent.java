package com.umeng.analytics;

import android.content.Context;

/** Stand-in for Umeng analytics: page and session events are not collected or sent anywhere. */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
