/*
 * Parses, formats and compares dates written either as yyyy-MM-dd or as yyyy-MM-dd'T'HH:mm:ss.SSSZ
 * text. Each method creates its own SimpleDateFormat, so no formatter is shared between calls or
 * threads. A ParseException is caught wherever text is parsed and replaced by a fallback value,
 * which differs by method: false, 0, null, the current time or "--".
 */
package com.taltalia.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化与计算工具类
 * 
 * */

@SuppressLint("SimpleDateFormat")
public class DateUtils {

	// 查询时时间条件的判断：比较所传入的日期后没有超过10天
	public static boolean woDateDistance(String src, String des) {
		boolean ele = false;// 初始化一个布尔变量：为假
		// Z in the pattern expects a numeric offset such as +0800 after the milliseconds.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		Date aDate;
		try {
			aDate = sdf.parse(src);
			Date bDate = sdf.parse(des);
			// Whole days from des to src, truncated toward zero: 10.9 days gives 10 (true) and
			// 11.2 gives 11 (false). If src is before des the count is negative, which also
			// returns true.
			long time = (aDate.getTime() - bDate.getTime()) / 1000 / 60 / 60 / 24;
			if (time > 10) {
				ele = false; // 如果判断值超过10，那么将布尔变量值为假
			} else {
				ele = true; // 如果判断值没有超过10，那么将布尔变量值为真
			}
		} catch (ParseException e) {
			// A parse failure leaves ele false, the same result as a gap of more than 10 days.
			e.printStackTrace();
		}
		return ele;
	}

	// 查询时时间条件的判断：得出两个日期的差
	public static long dateDistance(String src, String des) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		long time = 0;
		try {
			Date aDate = sdf.parse(src);
			Date bDate = sdf.parse(des);
			// Milliseconds from src to des, the opposite order to woDateDistance; the value is
			// positive when des is later.
			time = (bDate.getTime() - aDate.getTime());
		} catch (Exception e) {

		}
		// 0 is also returned when either string fails to parse, so a failure cannot be told apart
		// from equal times.
		return time;
	}

	/**
	 * 将yyyy-MM-dd格式的字符串解析为日期，解析失败返回null
	 * 
	 * */
	public static Date getDate(String time) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date da = null;
		try {
			// A lenient SimpleDateFormat need not consume the whole text, so anything after the
			// day is ignored and a month of 13 rolls into the next year. A null time is caught and
			// yields null.
			da = df.parse(time);
		} catch (Exception e) {

		}
		return da;
	}

	/**
	 * 按带毫秒和时区的完整格式解析日期，解析失败返回当前时间
	 * 
	 * */
	public static Date getDatepattern(String time) {
		SimpleDateFormat df = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		// Starts at the current time, so an unparsable string returns now; only ParseException is
		// caught.
		Date da = new Date();
		try {
			da = df.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return da;
	}

	/**
	 * 格式化获取的时间，对车源发布时间进行格式化
	 * */
	public static String formatDate(Date addDate) {
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		if (addDate == null) {
			return "";
		}
		return sf.format(addDate);
	}

	// 去除年只用月 日
	public static String deleteDateY(String date) {
		if (date != null) {
			String[] split = date.split("-");
			if (split.length == 3) {// 有年月日
				date = split[1] + "-" + split[2];
			}
		}
		return date;
	}

	// 发布多长时间
	public static String countReleaseTime(String strDate) {

		// A null or malformed strDate, such as one with fewer than three parts, ends in the catch
		// and returns "--".
		String ctime = "--";

		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(System.currentTimeMillis());
			// strDate must use the same zero-padded yyyy-MM-dd form as this text for the equality
			// test and the field comparisons to match.
			String ctimes = format.format(date);// 系统当前时间
			if (ctimes.equals(strDate)) {
				ctime = "今天";
				CYLog.i("dateUtils", "今天");
			} else {
				String[] split = ctimes.split("-");
				String[] split1 = strDate.split("-");
				if (split[0].equals(split1[0])) {
					if (split[1].equals(split1[1])) {// 月份相同
						int day = Integer.parseInt(split[2]);
						int day1 = Integer.parseInt(split1[2]);
						// Within one month, day numbers 20 and 15 give "5天前", while 20 and 12 give
						// "一周前" (a difference of 8).
						if ((day - day1) < 8) {
							ctime = (day - day1) + "天前";
						} else {
							ctime = "一周前";
						}
					} else {// 同年，不同月
						ctime = deleteDateY(strDate);
					}
				} else {// 不同年
					ctime = deleteDateY(strDate);
				}

			}
		} catch (Exception e) {
		}
		return ctime;

	}

	// 去除日只保留年-月
	public static String deleteDateD(String date) {
		// A null date throws NullPointerException; strings with two or fewer parts come back
		// unchanged.
		String[] split = date.split("-");
		if (split.length > 2) {
			date = split[0] + "-" + split[1];
		}
		return date;
	}

	/**
	 * 车源已上牌的月份计算年月
	 * */
	public static String countCarY(String strDate) {
		String ctime = "--";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date oldDate = format.parse(strDate);
			Date nowDate = new Date();

			long time = nowDate.getTime();
			long oldTime = oldDate.getTime();
			// Elapsed whole days; the divisor 86,400,000 fits in an int.
			long day = (time - oldTime) / (1000 * 60 * 60 * 24);

			// Years count as 365 days and months as 30. For example, 800 days gives "2年2个月"
			// (remainder 70 / 30 = 2), 730 gives "2年", and under 30 days, future dates included,
			// gives "1个月".
			if (day >= 365) {
				long years = day / 365;// 相差的年
				long months = day % 365 / 30;// 相差的月
				if (months == 0) {
					ctime = years + "年";
				} else {
					ctime = years + "年" + months + "个月";
				}
			} else if (day >= 30 && day < 365) {
				long months = day / 30;// 相差的月
				ctime = months + "个月";
			} else {
				ctime = "1个月";
			}

		} catch (ParseException e) {
			// Only ParseException is caught here, so a null strDate throws NullPointerException
			// out of the method.
			e.printStackTrace();
		}
		return ctime;
	}

	/**
	 * 车源已上牌的月份计算年月
	 * */
	public static String countCarY(Date dateTime) {
		String ctime = "--";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date nowDate = new Date();

			long time = nowDate.getTime();
			// Same arithmetic as the String overload; a null dateTime is caught by the broad catch
			// and returns "--".
			long oldTime = dateTime.getTime();
			long day = (time - oldTime) / (1000 * 60 * 60 * 24);

			if (day >= 365) {
				long years = day / 365;// 相差的年
				long months = day % 365 / 30;// 相差的月
				if (months == 0) {
					ctime = years + "年";
				} else {
					ctime = years + "年" + months + "个月";
				}
			} else if (day >= 30 && day < 365) {
				long months = day / 30;// 相差的月
				ctime = months + "个月";
			} else {
				ctime = "1个月";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ctime;
	}

	/**
	 * 截取时间
	 * **/
	public static String cutTimeString(String str) {
		String stime = "--";
		try {
			// Keeps the first 10 characters, for example the date part of a yyyy-MM-dd'T'… string;
			// null or shorter text returns "--".
			stime = (String) str.subSequence(0, 10);
		} catch (Exception e) {

		}
		return stime;
	}

	public static String cutTimeStringYM(String str) {
		String stime = "--";
		try {
			// Keeps the first 7 characters, the year-month part; null or shorter text returns
			// "--".
			stime = (String) str.subSequence(0, 7);
		} catch (Exception e) {

		}
		return stime;
	}

	// 当前日期的前几天时间
	public static Date getDateBefore(Date d, int day) {
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		// Calendar is lenient, so going back past the start of a month rolls into the previous
		// month: day 3 minus 5 lands 2 days before that month's last day.
		now.set(Calendar.DATE, now.get(Calendar.DATE) - day);
		return now.getTime();
	}

	// 获得当前日期的后几天的时间
	public static Date getDateAfter(Date d, int day) {
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		// Going past the month end rolls forward the same way: day 30 plus 5 in a 31-day month
		// becomes day 4 of the next month.
		now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
		return now.getTime();
	}
}
