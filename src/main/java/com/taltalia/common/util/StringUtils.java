package com.taltalia.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers of the screens.
 */
public class StringUtils {

    private static final Pattern IMG_TAG = Pattern.compile("<img\\b", Pattern.CASE_INSENSITIVE);

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * "" for null, otherwise the object's text (used for view tags that hold codes).
     */
    public static String objectToStr(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * "" for null, the text itself otherwise.
     */
    public static String formatNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * "未填写" (not filled in) for an empty value, the value itself otherwise.
     */
    public static String formatFill(String str) {
        return isEmpty(str) ? "未填写" : str;
    }

    /**
     * The items joined with commas; "" for null or no items.
     */
    public static String strArrToStr(String[] arr) {
        if (arr == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(formatNull(arr[i]));
        }
        return sb.toString();
    }

    /**
     * Rich text from the server, made fit for a WebView as wide as the screen: every image is
     * scaled down to the page width, and the page gets a mobile viewport.
     */
    public static String getNewContent(String htmltext) {
        if (htmltext == null) {
            return "";
        }
        Matcher matcher = IMG_TAG.matcher(htmltext);
        String body = matcher.replaceAll("<img style=\"max-width:100%;height:auto\"");
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "</head><body style=\"word-wrap:break-word\">" + body + "</body></html>";
    }

    /**
     * A copy of obj (same class, fields copied one by one) whose null String fields are "", so
     * screens can show them without null checks. The object itself is left as it is. Null for
     * null; obj itself when its class can't be copied.
     */
    public static Object fillObjectNull(Object obj) {
        if (obj == null) {
            return null;
        }
        Object copy;
        try {
            copy = newInstance(obj.getClass());
        } catch (Exception e) {
            return obj;
        }
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    if (value == null && field.getType() == String.class) {
                        value = "";
                    }
                    field.set(copy, value);
                } catch (Exception e) {
                    // a field that can't be copied keeps the copy's default
                }
            }
        }
        return copy;
    }

    private static Object newInstance(Class<?> c) throws Exception {
        java.lang.reflect.Constructor<?> constructor = c.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
