package com.taltalia.common.util;

import java.text.DecimalFormat;

public class NumberUtil {

	/**
	 * 钱格式
	 * 
	 * @param number
	 * @param style
	 * @return
	 */
	public static String formatNumber(double number, String style) {
		// style is a DecimalFormat pattern; e.g. "0.00" turns 3.1 into "3.10".
		DecimalFormat decimalFormat = new DecimalFormat(style);
		String money = decimalFormat.format(number);// format 返回的是字符串
		return money;
	}

	/**
	 * 单位换算 String KSizeInt
	 * 
	 * @return 换算后的大小 String
	 */
	public static String ByteConversionGBMBKB(String KSizeInt) {
		int GB = 1024 * 1024 * 1024;// 定义GB的计算常量
		int MB = 1024 * 1024;// 定义MB的计算常量
		int KB = 1024;// 定义KB的计算常量

		// The input is a byte count as text, and a non-numeric string throws
		// NumberFormatException. For example, "1536" gives "1.50KB", and "500" stays "500B" as
		// passed in.
		float KSize = Float.parseFloat(KSizeInt);// 需要换算的文件大小 单位B
		DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
		String resultSize = "";
		if (KSize / GB >= 1) {// 如果大小超过等于1GB大小，则转换成GB
								// 保留两位小数点
			resultSize = df.format(KSize / GB) + "GB";
		} else if (KSize / MB >= 1) {// 如果大小超过1MB大小，则转换成Mb
			resultSize = df.format(KSize / MB) + "MB";
		} else if (KSize / KB >= 1) {// 如果大小超过1kb大小，则转换成kb
			resultSize = df.format(KSize / KB) + "KB";
		} else {
			resultSize = KSizeInt + "B";
		}
		return resultSize;
	}
}
