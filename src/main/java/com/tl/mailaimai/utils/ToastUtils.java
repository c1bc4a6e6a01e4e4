package com.tl.mailaimai.utils;

import android.os.Looper;
import android.widget.Toast;

import com.tl.mailaimai.GlobalFun;

/**
 * Toasts with the application context; a call from another thread is posted to the main looper.
 */
public class ToastUtils {

    public static void showShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(GlobalFun.getContext(), message, duration).show();
        } else {
            GlobalFun.getHandler().post(() -> Toast.makeText(GlobalFun.getContext(), message, duration).show());
        }
    }
}
