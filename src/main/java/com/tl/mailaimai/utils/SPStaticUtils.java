package com.tl.mailaimai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tl.mailaimai.GlobalFun;

/**
 * Static access to the app's default preferences file. A missing string reads as "", a missing
 * boolean as false.
 */
public class SPStaticUtils {

    private static final String SP_NAME = "sp_static";

    private static SharedPreferences sp() {
        return GlobalFun.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
