package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK's notification click handler, which apps extend. No push
 * notification is shown here, so it is never called.
 */
public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
