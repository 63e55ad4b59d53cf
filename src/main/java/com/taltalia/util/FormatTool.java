/*
 * Prepares raw field values for display. Most String helpers return a placeholder ("暂无", "--" or
 * an empty string) when the value is missing, and otherwise return the value, sometimes with a
 * unit added. One method checks a mobile number against a set of prefixes. Two methods split a
 * millisecond count into days, hours, minutes and seconds to build countdown text. All methods are
 * static and share no state.
 */
package com.taltalia.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.taltalia.qinxin.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 格式化工具
 *
 */
@SuppressLint("SimpleDateFormat")
public class FormatTool {

	/** 格式化价格 **/
	public static String formatprice(String prices) {
		// Appends the unit with no check on the value, so "12.5" gives "12.5万".
		return prices + "万";
	}

	/** 空值显示为 "--" **/
	public static String stringFilter(String str) {  
		return str==null?"--":str;  
	} 
	/**
	 * 格式化公里数
	 * 
	 * @param prices
	 * @return
	 */
	public static String formatmileage(String prices) {
		// equals is called on the argument, so prices must be non-null. Only the exact empty
		// string becomes "暂无"; a blank " " still gets the 公里 suffix.
		return prices.equals("") ? "暂无" : prices + "公里";
	}

	/** 格式化企业数据 **/
	public static String getQyfullname(String qyfullname) {
		Log.i("", "qyfullname =" + qyfullname);
		// TextUtils.isEmpty covers both null and "". Any other name must have at least two
		// characters, because substring(0, 2) keeps only the first two and throws
		// StringIndexOutOfBoundsException on a one-character name.
		return TextUtils.isEmpty(qyfullname)?"暂无" :qyfullname.substring(0, 2);
	}

	/** 获取时间格式 **/
	public static String getNewTimeFormat(String times) {

		// This and the other equals-based helpers below need a non-null argument, and they replace
		// only the exact empty string.
		return times.equals("") ? "暂无" : times;
	}

	public static String getDz(String dz) {
		// Both branches give back a string equal to the input, so this only returns dz unchanged.
		// A null still throws through equals.
		return dz.equals("") ? "" : dz;
	}

	/** 一般格式 **/
	public static String getFormat(String f) {
		return f.equals("") ? "暂无" : f;
	}

	/** 时间 **/
	public static String getTimeFormats(String times) {
		// Unlike the equals-based helpers, TextUtils.isEmpty also maps null to "暂无".
		return TextUtils.isEmpty(times) ? "暂无" : times;
	}
	/** 时间 **/
	public static String getTimeFormats(Date date) {
		String times="--";
        if (date!=null) {
    		// A new formatter per call means no SimpleDateFormat instance is shared between
    		// threads, which that class does not support. It formats in the default time zone, so
    		// the same instant can show different days on devices in different zones.
    		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
			times = sdf2.format(date);
		}
		return times;
	}

	/** Vin码格式 **/
	public static String getVin(String vin) {
		return vin.equals("") ? "暂无" : vin;
	}

	/** 车牌号码格式 **/
	public static String getCphnfullname(String cphnfullname) {
		return cphnfullname.equals("") ? "暂无" : cphnfullname;
	}

	public static String getDllyname(String dllyname) {
		return dllyname.equals("") ? "暂无" : dllyname;
	}

	/** 变速箱 **/
	public static String getBsxname(String bsxname) {
		return bsxname.equals("") ? "暂无" : bsxname;
	}

	/** 排量 **/
	public static String getPl(String pl) {
		return pl.equals("") ? "暂无" : pl;
	}

	/** 乘坐人数 **/
	public static String getCzrs(String czrs) {
		// Appends the 人 unit, so "5" gives "5人".
		return czrs.equals("") ? "暂无" : czrs + "人";
	}

	/** 看车地点 **/
	public static String getKcdd(String kcdd) {
		return kcdd.equals("") ? "暂无" : kcdd;
	}

	public static String getDph(String dph) {
		return dph.equals("") ? "暂无" : dph;
	}

	public static String getCkms(String ckms) {
		return ckms.equals("") ? "暂无" : ckms;
	}

	/** 判断手机号码 **/
	public static boolean isMobileNO(String mobileNum) {

		LogUtil.out("mobile Number", mobileNum, false);
		// Accepts exactly 11 digits: 13 or 18 followed by any digit, or 15 followed by any digit
		// except 4, then eight more digits. The class [^4,\D] excludes 4, the comma and every
		// non-digit. So "15012345678" passes and "15412345678" fails.
		Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobileNum);
		return m.matches();
	}

	/**
	 * 换算剩余时间
	 * 
	 * @param ms
	 * @return
	 */
	public static String formatDjs(long ms) {

		// Unit sizes in milliseconds. dd is 86400000, which fits in an int, and each product with
		// a long count below is computed as a long.
		int ss = 1000;
		int mi = ss * 60;
		int hh = mi * 60;
		int dd = hh * 24;

		// Each field divides what remains after the larger units are removed, so for non-negative
		// ms hour is 0-23 and minute and second are 0-59. For 90061001 ms: day 1 leaves 3661001,
		// hour 1 leaves 61001, minute 1 leaves 1001, and second 1 leaves 1.
		long day = ms / dd;
		long hour = (ms - day * dd) / hh;
		long minute = (ms - day * dd - hour * hh) / mi;
		long second = (ms - day * dd - hour * hh - minute * mi) / ss;
		long milliSecond = ms - day * dd - hour * hh - minute * mi - second
				* ss;

		// Each value below 10 gets one leading zero. A day count of 100 or more is shown with all
		// its digits.
		String strDay = day < 10 ? "0" + day : "" + day; // 天
		String strHour = hour < 10 ? "0" + hour : "" + hour;// 小时
		String strMinute = minute < 10 ? "0" + minute : "" + minute;// 分钟
		String strSecond = second < 10 ? "0" + second : "" + second;// 秒
		String strMilliSecond = milliSecond < 10 ? "0" + milliSecond : ""
				+ milliSecond;// 毫秒
		strMilliSecond = milliSecond < 100 ? "0" + strMilliSecond : ""
				+ strMilliSecond;

		// Only days, hours, minutes and seconds appear, so the example above returns
		// "01天01:01:01".
		return strDay + "天" + strHour + ":" + strMinute + ":" + strSecond;

	}

	/**
	 * 换算剩余时间
	 * 
	 * @param ms
	 * @return
	 */
	public static String yanzhenma(long ms) {

		int ss = 1000;
		int mi = ss * 60;
		int hh = mi * 60;
		int dd = hh * 24;

		// Uses the same breakdown as formatDjs. Removing days, hours and minutes first leaves
		// second as the count within the current minute.
		long day = ms / dd;
		long hour = (ms - day * dd) / hh;
		long minute = (ms - day * dd - hour * hh) / mi;
		long second = (ms - day * dd - hour * hh - minute * mi) / ss;
		long milliSecond = ms - day * dd - hour * hh - minute * mi - second
				* ss;
		String strSecond = second < 10 ? "0" + second : "" + second;// 秒
		String strMilliSecond = milliSecond < 10 ? "0" + milliSecond : ""
				+ milliSecond;// 毫秒
		strMilliSecond = milliSecond < 100 ? "0" + strMilliSecond : ""
				+ strMilliSecond;

		// Shows only that seconds field. 5000 ms gives "还剩 05秒", and 65000 ms also gives "还剩 05秒"
		// because the whole minute is taken off first.
		return "还剩 " + strSecond + "秒";

	}
}
