package com.taltalia.common.util;

import java.util.regex.Pattern;

/**
 * The form checks: each returns true when the text is valid and false for null.
 */
public class PatternUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Fixed line: optional area code (0 and 2-3 digits, dash optional), 7-8 digits, optional extension. */
    private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,11}$");
    /** 6 to 50 digits or English letters. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,50}$");
    /** Digits, letters and Chinese characters only. */
    private static final Pattern BUSINESS_NAME = Pattern.compile("^[A-Za-z0-9\\u4e00-\\u9fa5]+$");
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    private static final Pattern LETTER_AND_NUMBER = Pattern.compile("^[A-Za-z0-9]+$");
    private static final Pattern BLANK = Pattern.compile("\\s");
    /**
     * A mainland plate: province, issuing letter, then 5 characters (6 for new-energy plates); the
     * last one may be a special mark (trailer, learner, police, Hong Kong, Macau). I and O are not
     * used on plates.
     */
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$",
            Pattern.CASE_INSENSITIVE);

    private static boolean matches(Pattern pattern, String str) {
        return str != null && pattern.matcher(str).matches();
    }

    public static boolean isValidMobilePhone(String str) {
        return matches(MOBILE, str);
    }

    public static boolean isPhone(String str) {
        return matches(PHONE, str);
    }

    public static boolean isValidEmail(String str) {
        return matches(EMAIL, str);
    }

    public static boolean isValidQQ(String str) {
        return matches(QQ, str);
    }

    public static boolean isValidPassword(String str) {
        return matches(PASSWORD, str);
    }

    public static boolean isValidBusinessName(String str) {
        return matches(BUSINESS_NAME, str);
    }

    public static boolean isChineseChar(String str) {
        return matches(CHINESE, str);
    }

    public static boolean isLetterAndNumber(String str) {
        return matches(LETTER_AND_NUMBER, str);
    }

    /**
     * The engine-number check: true when the text is not empty and holds no blank.
     */
    public static boolean isHasSpace(String str) {
        return str != null && str.length() > 0 && !BLANK.matcher(str).find();
    }

    public static boolean isCarNumber(String str) {
        return matches(CAR_NUMBER, str);
    }

    /**
     * True when the whole text matches regex (a rule that comes with a configured form field).
     */
    public static boolean isValidPattern(String str, String regex) {
        return str != null && Pattern.matches(regex, str);
    }
}
