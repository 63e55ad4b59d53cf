/*
 * Builds status-bar notifications through the system NotificationManager, each keyed by an int id,
 * so posting again with the same id replaces the shown one and clearNotification removes it. Each
 * show first registers the channel on Android O and above, then wraps the given intent in a
 * PendingIntent that runs on tap.
 */
package com.taltalia.qinxin.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.taltalia.R;

/**
 * Status-bar notices of new messages and reminders; a tap opens the given intent.
 */
public class NotificationUtil {
	/**
	 * The channel registration and the builder both use this value; on O and above a notification
	 * whose channel isn't registered is not shown, so the two must stay equal.
	 */
	private static final String CHANNEL_ID = "qinxin_message";

	public void clearNotification(Context context, int id) {
		manager(context).cancel(id);
	}

	/**
	 * The title doubles as the ticker.
	 */
	public void showPushMessageNotification(Context context, int id, String title, String text, Intent intent,
			int requestCode) {
		showPushMessageNotification(context, id, title, title, text, intent, requestCode);
	}

	/**
	 * Shows notice id: ticker on arrival, then title and text; requestCode keeps the tap intents of
	 * different senders apart.
	 */
	public void showPushMessageNotification(Context context, int id, String ticker, String title, String text,
			Intent intent, int requestCode) {
		NotificationManager manager = manager(context);
		// Channels exist only from O on; registering an id that already exists makes no second
		// channel, so doing it on every show is harmless.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息",
					NotificationManager.IMPORTANCE_DEFAULT));
		}
		// With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same requestCode and an
		// equal intent gets this intent's extras. So notices with requestCode 1 and 2 keep
		// separate extras, while two with requestCode 1 share the latest ones.
		PendingIntent pending = PendingIntent.getActivity(context, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.mipmap.icon_logo)
				.setTicker(ticker)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(pending)
				.setAutoCancel(true);
		// setAutoCancel above makes a tap remove the notice as well as open the intent.
		manager.notify(id, builder.build());
	}

	private static NotificationManager manager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
