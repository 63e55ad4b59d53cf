package com.taltalia.qinxin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The older screens' name for com.taltalia.common.util.IntentUtil; they hand the extras over as a
 * Bundle, and can bring an open screen back to the top.
 */
public class IntentUtil extends com.taltalia.common.util.IntentUtil {

	public static void gotoActivity(Context context, Class<?> cls, Bundle bundle) {
		gotoActivity(context, cls, new Intent().putExtras(bundle));
	}

	public static void gotoActivityAndFinish(Activity activity, Class<?> cls, Bundle bundle) {
		activity.startActivity(new Intent(activity, cls).putExtras(bundle));
		activity.finish();
	}

	/**
	 * context is the screen that opens cls and gets its result.
	 */
	public static void gotoActivityForResult(Context context, Class<?> cls, Bundle bundle, int requestCode) {
		gotoActivityForResult((Activity) context, cls, new Intent().putExtras(bundle), requestCode);
	}

	public static void gotoActivityForResult(Context context, Class<?> cls, int requestCode) {
		gotoActivityForResult((Activity) context, cls, new Intent(), requestCode);
	}

	/**
	 * Opens cls, closing the screens above it when it is already open.
	 */
	public static void gotoActivityToTop(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	public static void gotoActivityToTopAndFinish(Activity activity, Class<?> cls, Bundle bundle) {
		activity.startActivity(new Intent(activity, cls).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.finish();
	}
}
