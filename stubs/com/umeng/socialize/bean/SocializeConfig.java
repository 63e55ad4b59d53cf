package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for Umeng social sharing's panel settings. No share panel is shown here, so the
 * settings are taken and have no effect.
 */
public class SocializeConfig {

    public void setSsoHandler(UMSsoHandler handler) {
    }

    public void removePlatform(SHARE_MEDIA... platforms) {
    }
}
