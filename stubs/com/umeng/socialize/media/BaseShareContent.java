package com.umeng.socialize.media;

/**
 * Stand-in for the content that Umeng social sharing sends to one platform (title, text, link
 * and image); the platform classes extend it. Nothing is sent here, so it is taken and dropped.
 */
public class BaseShareContent {

    public void setTitle(String title) {
    }

    public void setShareContent(String shareContent) {
    }

    public void setTargetUrl(String targetUrl) {
    }

    public void setShareImage(UMImage shareImage) {
    }
}
