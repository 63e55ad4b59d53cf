package com.taltalia.qinxin.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese names, for sorting and indexing lists: lower case, without tones; characters
 * that are not Chinese are kept as they are.
 */
public class PinyinUtil {

	/**
	 * The full spelling, e.g. "北京" gives "beijing".
	 */
	public static String toHanyuPinyinString(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			String pinyin = pinyin(c);
			sb.append(pinyin != null ? pinyin : String.valueOf(c));
		}
		return sb.toString();
	}

	/**
	 * The first letter of each character's spelling, e.g. "北京" gives "bj".
	 */
	public static String toHanyuPinyinHeadString(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			String pinyin = pinyin(c);
			sb.append(pinyin != null ? pinyin.charAt(0) : c);
		}
		return sb.toString();
	}

	/**
	 * The full spelling, as toHanyuPinyinString.
	 */
	public static String getSelling(String text) {
		return toHanyuPinyinString(text);
	}

	private static String pinyin(char c) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		try {
			String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
			return all != null && all.length > 0 ? all[0] : null;
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return null;
		}
	}
}
