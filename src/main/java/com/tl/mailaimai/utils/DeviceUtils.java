package com.tl.mailaimai.utils;

import android.content.Context;

/**
 * Device metrics.
 */
public class DeviceUtils {

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
