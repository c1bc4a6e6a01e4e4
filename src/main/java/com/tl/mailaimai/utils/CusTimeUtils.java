package com.tl.mailaimai.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Friendly display of a server date-time ("yyyy-MM-dd HH:mm:ss").
 */
public class CusTimeUtils {

    /**
     * "刚刚" under a minute ago, "N分钟前" under an hour, "HH:mm" today, "昨天 HH:mm" yesterday,
     * "MM-dd HH:mm" this year, else "yyyy-MM-dd". A time that does not parse is returned as is.
     */
    public static String smartTime(String time) {
        long millis = TimeUtils.string2Millis(time);
        if (millis == -1) {
            return time;
        }
        long now = System.currentTimeMillis();
        long span = now - millis;
        if (span >= 0 && span < 60 * 1000L) {
            return "刚刚";
        }
        if (span >= 0 && span < 60 * 60 * 1000L) {
            return span / (60 * 1000L) + "分钟前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(now);
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(then, today)) {
            return format("HH:mm", millis);
        }
        if (sameDay(then, yesterday)) {
            return "昨天 " + format("HH:mm", millis);
        }
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", millis);
        }
        return format("yyyy-MM-dd", millis);
    }

    private static boolean sameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(millis);
    }
}
