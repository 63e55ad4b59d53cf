package com.taltalia.msg;

import android.content.Context;
import android.content.Intent;

import com.taltalia.home.HomeActivity;
import com.umeng.message.UMessage;
import com.umeng.message.UmengNotificationClickHandler;

/**
 * App hands this to the push agent: tapping a pushed notification opens the to-do tab of
 * HomeActivity ("actionID" OPENMSG, handled by its receiveMsg).
 */
public class CustomNotificationHandler extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("actionID", "OPENMSG");
        // A running HomeActivity is brought forward and gets the intent in onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
