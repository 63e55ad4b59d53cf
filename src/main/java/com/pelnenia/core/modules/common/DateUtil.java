package com.pelnenia.core.modules.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date to text and back with a SimpleDateFormat pattern, e.g. "yyyy-MM-dd".
 */
public class DateUtil {

	public static Date getDate(String date, String pattern) throws ParseException {
		return new SimpleDateFormat(pattern).parse(date);
	}

	public static String getString(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
