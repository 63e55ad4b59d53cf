/*
 * Reacts to broadcasts whose action is "Alarm". Only when one arrives during the 9:00 minute of
 * local time does it clear notification 0 and post a reminder with id 0 that opens the Menu
 * activity.
 */
package com.taltalia.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.NotificationUtil;
import com.taltalia.vehicle.used.activity.Menu;

import java.util.Date;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("Alarm")) {
			LogUtil.out("收到广播没？？？？？？？？？？？？？？？？？？");
			// Hour and minute come from the device's default time zone, so a broadcast at 9:01, or
			// at any other minute, posts nothing.
			Date date = new Date(System.currentTimeMillis());
			int hours = date.getHours();
			int minutes = date.getMinutes();
			// 每天 9:00 推送提醒
			if (hours == 9 && minutes == 0) {
				NotificationUtil util = new NotificationUtil();
				util.clearNotification(MainApplication.context, 0);
				Intent startIntent = new Intent();
				startIntent.setClass(MainApplication.context, Menu.class);
				util.showPushMessageNotification(MainApplication.context, 0,
						"提醒", "睡你麻痹起来嗨！！", startIntent, 0);
			}
		}

	}
}
