package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for the Umeng push SDK's registrar: the device token that the stand-in
 * {@link PushAgent#enable()} gave this install, or "" before that.
 */
public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PushAgent.PREFS, Context.MODE_PRIVATE)
                .getString(PushAgent.KEY_TOKEN, "");
    }
}
