/*
 * Stand-in for the Umeng share/sign-in service (no Umeng or platform app here). Answers: every
 * sign-in (getPlatformInfo) cancels: onStart(platform) then onCancel(platform, 2), posted to the
 * main looper; never onComplete.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Entry point of share and third-party sign-in.
 */
public class UMShareAPI {

    /** Action code of getPlatformInfo. */
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareConfig config;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /**
     * Signs in on platform and fetches the user's info: cancelled here.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onCancel(platform, ACTION_GET_PROFILE);
        });
    }
}
