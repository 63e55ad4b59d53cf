package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for Umeng social sharing's service. No sharing platform can be reached: the content
 * is taken and openShare shows nothing.
 */
public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
    }

    public void openShare(Activity activity, boolean forceLogin) {
    }
}
