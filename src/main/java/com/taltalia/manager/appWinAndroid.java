/*
 * Lets a WebView page call native code: close runs the optional callback's onBack or else finishes
 * the context as an Activity, and onPageFinished dismisses the shared progress dialog.
 */
package com.taltalia.manager;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.taltalia.common.util.DialogUtil;

public class appWinAndroid {
    private Context context;
    private appWinAndroid.JSCallback jsCallback;

    public appWinAndroid(Context context) {
        this.context = context;
    }

    public appWinAndroid(Context context, appWinAndroid.JSCallback jsCallback) {
        this.context = context;
        this.jsCallback = jsCallback;
    }

    @JavascriptInterface
    public void close() {
        // Without a callback the context must be an Activity, since it is cast before finish is
        // called.
        if (jsCallback != null)
            jsCallback.onBack();
        else
            ((Activity) context).finish();
    }

    @JavascriptInterface
    public void onPageFinished() {
        DialogUtil.dismissProgress();
    }

    public interface JSCallback {
        void onBack();
    }
}
