package com.umeng.socialize.yixin.controller;

import android.app.Activity;

import com.umeng.socialize.sso.UMSsoHandler;

/** Stand-in for Umeng social sharing's Yixin handler. */
public class UMYXHandler extends UMSsoHandler {

    public UMYXHandler(Activity activity, String appId) {
    }

    public void enableLoadingDialog(boolean enable) {
    }
}
