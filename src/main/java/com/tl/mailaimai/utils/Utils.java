package com.tl.mailaimai.utils;

import android.os.SystemClock;

/**
 * Guard against repeated taps.
 */
public class Utils {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long sLastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True when this call comes less than 500 ms (SystemClock.elapsedRealtime) after the previous
     * call, from any caller; every call counts as a click. A clock that was reset below the
     * previous click counts as no recent click.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long span = now - sLastClickTime;
        sLastClickTime = now;
        return span >= 0 && span < MIN_CLICK_INTERVAL;
    }
}
