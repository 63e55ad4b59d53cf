/*
 * Feeds one push message through both push handlers. The custom-message handler must post a
 * notification carrying the message's title and text. Started on HomeActivity, that notification's
 * saved tap intent must leave the to-do radio button checked. The custom-action handler must start
 * HomeActivity directly, with OPENMSG as its actionID extra.
 */
package com.taltalia.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import com.taltalia.R;
import com.taltalia.home.HomeActivity;
import com.taltalia.vehiclemanager.ArchiveScreens;
import com.umeng.message.UMessage;

import org.junit.Test;

/** A pushed to-do message becomes a notification whose tap opens HomeActivity on the to-do tab; a tapped push does the same. */
public class PushHandlersTest extends ArchiveScreens {

    @Test
    public void pushedMessageOpensTheToDoTab() throws Exception {
        logIn("13800000002", "123456");
        UMessage msg = new UMessage();
        msg.title = "新的待办";
        msg.text = "您有客户需要回访";
        new CustomerMessageHandler().dealWithCustomMessage(app, msg);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) reads the first notification posted; the handler call above is the only one this
        // test makes.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新的待办", shadowOf(shown).getContentTitle().toString());
        assertEquals("您有客户需要回访", shadowOf(shown).getContentText().toString());
        // getSavedIntent returns the Intent held in the notification's PendingIntent, so starting
        // HomeActivity with it stands for the user's tap.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        HomeActivity home = start(HomeActivity.class, tap);
        // The 1500 pause gives the home screen time to act on the tap intent before its checked
        // tab is read.
        settle(1500);
        assertEquals(R.id.btnMenuMsg, ((RadioGroup) home.findViewById(R.id.layoutMenu)).getCheckedRadioButtonId());

        // The same message is then passed as a tapped push; this handler starts the activity
        // itself rather than posting a notification.
        new CustomNotificationHandler().dealWithCustomAction(app, msg);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("OPENMSG", opened.getStringExtra("actionID"));
    }
}
