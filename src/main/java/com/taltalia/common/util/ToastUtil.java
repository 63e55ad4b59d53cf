package com.taltalia.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages at the bottom of the screen (qinxin.util.ToastUtil is the same class under the
 * name the older screens use).
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
