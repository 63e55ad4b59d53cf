package com.umeng.socialize.sso;

import android.app.Activity;

/** Stand-in for Umeng social sharing's QQ sign-in handler. */
public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }
}
