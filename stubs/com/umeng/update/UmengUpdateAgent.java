package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's update service. There is no update service to ask: every check finds no
 * update, so nothing is shown.
 */
public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void update(Context context) {
    }
}
