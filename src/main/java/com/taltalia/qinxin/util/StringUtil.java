package com.taltalia.qinxin.util;

import com.taltalia.qinxin.interf.MainApplication;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Text helpers of the chat part: message parameters, times, file sizes and the local cache paths
 * of downloaded files.
 */
public class StringUtil {
	private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * A value fit to send as a message parameter: null becomes "".
	 */
	public static String getParamsForString(String value) {
		return value == null ? "" : value;
	}

	public static String formatTime(long time, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	/**
	 * Rewrites time from pattern from into pattern to; a time that doesn't match is returned as
	 * it is.
	 */
	public static String changeTimeFormat(String time, String from, String to) {
		try {
			return new SimpleDateFormat(to).format(new SimpleDateFormat(from).parse(time));
		} catch (ParseException e) {
			return time;
		}
	}

	/**
	 * How long ago a post time ("yyyy-MM-dd HH:mm:ss") was: 刚刚, N分钟前, N小时前, N天前, or the date
	 * itself after a month.
	 */
	public static String caculateTime(String time) {
		Date date;
		try {
			date = new SimpleDateFormat(TIME_PATTERN).parse(time);
		} catch (ParseException e) {
			return time;
		}
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		} else if (minutes < 30 * 24 * 60) {
			return minutes / (24 * 60) + "天前";
		}
		return time.substring(0, 10);
	}

	public static String formatFileSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		}
		return df.format(size / (1024.0 * 1024.0)) + "MB";
	}

	/**
	 * Where the file at path (a URL or a local path) is kept in the folder cacheDir: its file name
	 * under that folder.
	 */
	public static String getLocalCachePath(String path, String cacheDir) {
		return cacheDir + path.substring(path.lastIndexOf('/') + 1);
	}

	public static String getUserLocalImagePath(String path) {
		return getLocalCachePath(path, MainApplication.PATH_USER_IMAGE);
	}

	/**
	 * Portraits are kept beside the images, their names marked "portrait_".
	 */
	public static String getUserLocalportraitImagePath(String path) {
		return getLocalCachePath(path, MainApplication.PATH_USER_IMAGE + "portrait_");
	}

	public static String getUserLocalThumPath(String path) {
		return getLocalCachePath(path, MainApplication.PATH_USER_THUMBNAIL);
	}
}
