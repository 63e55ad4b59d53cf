package com.taltalia.qinxin.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates of the chat part and the older screens.
 */
public class DateUtil {

	/**
	 * Now, as "yyyy-MM-dd HH:mm:ss" (the send time of a message).
	 */
	public static String getDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * Whether the day of date (a text that starts with "yyyy-MM-dd", such as the picker's
	 * "yyyy-MM-dd'T'HH:mm:ss.SSSZ") comes after today.
	 */
	public static boolean isGreaterToday(String date) {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		return date.substring(0, 10).compareTo(today) > 0;
	}
}
