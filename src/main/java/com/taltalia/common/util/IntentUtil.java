package com.taltalia.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's screens.
 */
public class IntentUtil {

    public static void gotoActivity(Context context, Class<?> cls) {
        gotoActivity(context, cls, new Intent());
    }

    /**
     * Opens cls with the extras that intent carries.
     */
    public static void gotoActivity(Context context, Class<?> cls, Intent intent) {
        intent.setClass(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens cls and closes the current screen.
     */
    public static void gotoActivityAndFinish(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    public static void gotoActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        gotoActivityForResult(activity, cls, new Intent(), requestCode);
    }

    /**
     * Opens cls with the extras that intent carries; its result comes back to activity under
     * requestCode.
     */
    public static void gotoActivityForResult(Activity activity, Class<?> cls, Intent intent, int requestCode) {
        intent.setClass(activity, cls);
        activity.startActivityForResult(intent, requestCode);
    }
}
