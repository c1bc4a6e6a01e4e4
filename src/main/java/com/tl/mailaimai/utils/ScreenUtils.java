package com.tl.mailaimai.utils;

import com.tl.mailaimai.GlobalFun;

/**
 * Screen size in pixels, from the application's display metrics.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return GlobalFun.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return GlobalFun.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
