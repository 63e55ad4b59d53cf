package com.taltalia.qinxin.util;

import java.util.regex.Pattern;

/**
 * The older screens' name for com.taltalia.common.util.PatternUtil, with the chat part's checks.
 */
public class PatternUtil extends com.taltalia.common.util.PatternUtil {
	/**
	 * An emoji code as the face panel writes it into a message, e.g. "[emoji_012]" (11 characters).
	 */
	private static final Pattern EXPRESSION = Pattern.compile("\\[emoji_[0-9]{3}\\]");
	/**
	 * 亲信号: letters and digits, at most 10 of them.
	 */
	private static final Pattern QINXIN = Pattern.compile("^[A-Za-z0-9]{1,10}$");

	public static boolean isExpression(String str) {
		return str != null && EXPRESSION.matcher(str).matches();
	}

	public static boolean isValidQinxin(String str) {
		return str != null && QINXIN.matcher(str).matches();
	}
}
