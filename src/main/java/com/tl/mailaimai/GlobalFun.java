package com.tl.mailaimai;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tl.mailaimai.app.BaseApplication;
import com.tl.mailaimai.utils.SPStaticUtils;

/**
 * App-wide state: the login values (isLogin, userId, rcToken) are read from SPStaticUtils by
 * refreshLoginState() and kept here; the town id and agent state live in memory only, and the
 * location flag is whether a town id has been saved. sCachePath is set by BaseApplication.
 */
public class GlobalFun {

    public static String sCachePath;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private static boolean sLogin;
    private static String sUserId = "";
    private static String sRcToken = "";
    private static String sTownId = "";
    private static int sAgtState;

    /**
     * Handler of the main looper, for posting work from any thread.
     */
    public static Handler getHandler() {
        return sHandler;
    }

    public static Context getContext() {
        return BaseApplication.instance();
    }

    /**
     * Reloads the login values that LoginActivity has just put into SPStaticUtils.
     */
    public static void refreshLoginState() {
        sLogin = SPStaticUtils.getBoolean("isLogin");
        sUserId = SPStaticUtils.getString("userId");
        sRcToken = SPStaticUtils.getString("rcToken");
    }

    public static boolean isLogin() {
        return sLogin;
    }

    public static String getUserId() {
        return sUserId;
    }

    public static String getRcToken() {
        return sRcToken;
    }

    public static void setRcToken(String rcToken) {
        sRcToken = rcToken;
        SPStaticUtils.put("rcToken", rcToken);
    }

    /**
     * Clears the stored and the cached login values, and the agent state.
     */
    public static void logout() {
        SPStaticUtils.put("isLogin", false);
        SPStaticUtils.put("userId", "");
        SPStaticUtils.put("rcToken", "");
        sAgtState = 0;
        refreshLoginState();
    }

    public static String getTownId() {
        return sTownId;
    }

    public static void setTownId(String townId) {
        sTownId = townId;
    }

    /**
     * True once a location (its town id) has been saved, by WelcomeActivity or LocationActivity.
     */
    public static boolean isLocation() {
        return !TextUtils.isEmpty(SPStaticUtils.getString("townId"));
    }

    /**
     * Agent (consignment) state: 0 not applied, 1 applying, 2 approved, 3 rejected.
     */
    public static int getAgtState() {
        return sAgtState;
    }

    public static void setAgtState(int agtState) {
        sAgtState = agtState;
    }
}
