package com.tl.mailaimai.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Server date-times, "yyyy-MM-dd HH:mm:ss" in local time, compared with the wall clock.
 */
public class TimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Milliseconds since the epoch, or -1 when time does not parse.
     */
    public static long string2Millis(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * True when endTime has passed.
     */
    public static boolean dateDiff(String endTime) {
        return string2Millis(endTime) < System.currentTimeMillis();
    }

    /**
     * (time - now) in the given unit (e.g. 1000 for seconds); negative once time has passed.
     */
    public static long getTimeSpanByNow(String time, int unit) {
        return (string2Millis(time) - System.currentTimeMillis()) / unit;
    }
}
