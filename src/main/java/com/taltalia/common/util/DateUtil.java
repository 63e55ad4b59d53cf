package com.taltalia.common.util;

import com.taltalia.common.model.DateChooiseBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formatting, parsing and day arithmetic of the screens.
 */
public class DateUtil {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * date in the given pattern; "" for a null date.
     */
    public static String dataFormat(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * The date that text holds in the given pattern, or null when it holds none.
     */
    public static Date getDateFromString(String text, String pattern) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The date that text holds in the given pattern; null for an empty text. Text that does not
     * hold a date in the pattern throws ParseException (its callers catch it).
     */
    public static Date stringToDate(String text, String pattern) throws ParseException {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        return new SimpleDateFormat(pattern).parse(text.trim());
    }

    /**
     * Compares the calendar days of two dates, ignoring the time of day: negative when first lies
     * on an earlier day than second, 0 on the same day, positive on a later day.
     */
    public static int compareDate(Date first, Date second) {
        return startOfDay(first).compareTo(startOfDay(second));
    }

    /**
     * The date days days after date, same time of day.
     */
    public static Date getDateAfter(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * The date days days before date, same time of day.
     */
    public static Date getDateBefore(Date date, int days) {
        return getDateAfter(date, -days);
    }

    /**
     * count days from start on, one choice each: named in pattern, coded by its time in
     * milliseconds, flagged "0" (morning).
     */
    public static ArrayList<DateChooiseBean> getDateListByFilter(Date start, int count, String pattern) {
        ArrayList<DateChooiseBean> list = new ArrayList<DateChooiseBean>();
        for (int i = 0; i < count; i++) {
            Date date = getDateAfter(start, i);
            DateChooiseBean bean = new DateChooiseBean();
            bean.setDate(date);
            bean.setName(dataFormat(date, pattern));
            bean.setCode(date.getTime());
            bean.setFlag("0");
            list.add(bean);
        }
        return list;
    }

    /**
     * A Calendar.DAY_OF_WEEK value (1 Sunday ... 7 Saturday) in Chinese after prefix, e.g.
     * (2, "星期") gives "星期一"; "" for a value outside 1-7.
     */
    public static String transNumberWeekToCn(int dayOfWeek, String prefix) {
        if (dayOfWeek < 1 || dayOfWeek > 7) {
            return "";
        }
        return prefix + WEEK_DAYS[dayOfWeek - 1];
    }

    /**
     * As transNumberWeekToCn, with the day of week as text.
     */
    public static String transWeekToCn(String dayOfWeek, String prefix) {
        try {
            return transNumberWeekToCn(Integer.parseInt(dayOfWeek.trim()), prefix);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
