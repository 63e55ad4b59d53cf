package com.taltalia.qinxin.util;

import android.os.Handler;

/**
 * Posts a message to a screen's handler from a worker thread: what, then arg1 and arg2 when given,
 * and obj last (a lone value after what is obj, a number boxed).
 */
public class HandlerUtil {

	public static void sendMessage(Handler handler, int what) {
		handler.sendMessage(handler.obtainMessage(what));
	}

	public static void sendMessage(Handler handler, int what, Object obj) {
		handler.sendMessage(handler.obtainMessage(what, obj));
	}

	public static void sendMessage(Handler handler, int what, int arg1, Object obj) {
		handler.sendMessage(handler.obtainMessage(what, arg1, 0, obj));
	}

	public static void sendMessage(Handler handler, int what, int arg1, int arg2) {
		handler.sendMessage(handler.obtainMessage(what, arg1, arg2));
	}

	public static void sendMessage(Handler handler, int what, int arg1, int arg2, Object obj) {
		handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
	}
}
