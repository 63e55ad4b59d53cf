package com.taltalia.msg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.taltalia.R;
import com.taltalia.home.HomeActivity;
import com.umeng.message.UMessage;
import com.umeng.message.UmengMessageHandler;

/**
 * App hands this to the push agent: a custom (pass-through) message tells of a new to-do. It is
 * shown as a notification with the message's title and text; tapping it opens the to-do tab of
 * HomeActivity ("actionID" OPENMSG, handled by its receiveMsg).
 */
public class CustomerMessageHandler extends UmengMessageHandler {
    private static final String CHANNEL_ID = "msg";

    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("actionID", "OPENMSG");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "待办",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_logo)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        // Each message gets its own notification.
        manager.notify((int) System.currentTimeMillis(), notification);
    }
}
