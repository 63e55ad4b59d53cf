package com.umeng.socialize.sso;

import android.app.Activity;

/** Stand-in for Umeng social sharing's QQ Zone sign-in handler. */
public class QZoneSsoHandler extends UMSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }
}
