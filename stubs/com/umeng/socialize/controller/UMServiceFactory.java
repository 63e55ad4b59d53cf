package com.umeng.socialize.controller;

/** Stand-in for Umeng social sharing's service factory. */
public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
