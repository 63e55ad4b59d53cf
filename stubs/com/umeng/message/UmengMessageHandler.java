package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK's message handler, which apps extend. No push service runs
 * here, so the stand-in {@link PushAgent} holds the handler and never calls it.
 */
public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
