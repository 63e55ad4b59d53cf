package com.taltalia.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The WebChromeClient of the app's web pages: it reports the loading progress and the page
 * title, hands a page's file input to the screen (OpenFileChooserCallBack) so it can offer camera
 * or album, lets the page locate the user, and shows the page's alerts as dialogs.
 */
public class QYWebChromeClient extends WebChromeClient {

    public interface OpenFileChooserCallBack {
        /** A file input on Android before 5.0. */
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        /** A file input on Android 5.0 and later. */
        void openFileChooserCallBack5(ValueCallback<Uri[]> filePathCallback, String acceptType);

        void onReceivedTitle(WebView view, String title);
    }

    public interface ProgressChangeLisener {
        void onProgressChanged(WebView view, int newProgress);
    }

    private final Context context;
    private final OpenFileChooserCallBack fileChooserCallBack;
    private final ProgressChangeLisener progressChangeLisener;

    public QYWebChromeClient(Context context, OpenFileChooserCallBack fileChooserCallBack,
                             ProgressChangeLisener progressChangeLisener) {
        this.context = context;
        this.fileChooserCallBack = fileChooserCallBack;
        this.progressChangeLisener = progressChangeLisener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (progressChangeLisener != null) {
            progressChangeLisener.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (fileChooserCallBack != null) {
            fileChooserCallBack.onReceivedTitle(view, title);
        }
    }

    /** Called by the WebView of Android 4.1 to 4.4 (not part of the public API). */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (fileChooserCallBack != null) {
            fileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (fileChooserCallBack == null) {
            return false;
        }
        String acceptType = "";
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null) {
            acceptType = TextUtils.join(",", fileChooserParams.getAcceptTypes());
        }
        fileChooserCallBack.openFileChooserCallBack5(filePathCallback, acceptType);
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .show();
        return true;
    }
}
