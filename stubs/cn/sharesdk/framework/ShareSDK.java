package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in for ShareSDK's entry point. No sharing platform can be reached; there is nothing to set up. */
public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
