package com.tl.mailaimai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tl.mailaimai.GlobalFun;

/**
 * One preferences file per name, e.g. "spAddress" (cached address list) or "icon_name" (chat
 * names and avatars by user id).
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = GlobalFun.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    /**
     * A missing key reads as "".
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
