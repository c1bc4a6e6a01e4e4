package com.tl.mailaimai.app;

import android.app.Application;
import android.content.Intent;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.ui.common.OfflineDialogActivity;

import java.io.File;

/**
 * The application. On create it keeps itself as instance(), sets GlobalFun's cache path, loads the
 * stored login state and, when the IM service forces the user offline, clears it and opens
 * OfflineDialogActivity.
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    public static BaseApplication instance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // The external cache dir is null while shared storage is unavailable.
        File cacheDir = getExternalCacheDir();
        GlobalFun.sCachePath = (cacheDir != null ? cacheDir : getCacheDir()).getAbsolutePath();
        GlobalFun.refreshLoginState();
        TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                // The notice's LoginStateEvent(false) makes its listeners reload as logged out.
                GlobalFun.logout();
                Intent intent = new Intent(BaseApplication.this, OfflineDialogActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
