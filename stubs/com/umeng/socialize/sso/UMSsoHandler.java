package com.umeng.socialize.sso;

/**
 * Stand-in for Umeng social sharing's platform sign-in handler. No platform can be reached, so
 * adding one to the SDK changes nothing.
 */
public class UMSsoHandler {

    public void addToSocialSDK() {
    }

    /** Marks the handler as the one for the platform's circle/moments rather than one-to-one chat. */
    public void setToCircle(boolean toCircle) {
    }
}
