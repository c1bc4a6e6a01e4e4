package com.tl.mailaimai.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Confirmation dialogs.
 */
public class DialogUtils {

    /**
     * A dialog with message, a "确定" button running positive and a "取消" button running
     * negative (null just closes it). The caller shows it.
     */
    public static AlertDialog createDialog(Context context, String message,
                                           DialogInterface.OnClickListener positive,
                                           DialogInterface.OnClickListener negative) {
        return new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", positive)
                .setNegativeButton("取消", negative)
                .create();
    }
}
