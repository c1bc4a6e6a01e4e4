/*
 * Part of the stand-in for the Tencent chat UI kit: shows a long toast with the application
 * context of the running process.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Application;
import android.widget.Toast;

/**
 * Toast helper.
 */
public class ToastUtil {

    public static void toastLongMessage(String message) {
        Toast.makeText(application(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * The running application (the kit keeps no context of its own here).
     */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
