package com.tl.mailaimai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.ui.activity.ChatActivity;

/**
 * Starts screens. The forms without an Activity start from the application context in a new
 * task; the bundle, when given, becomes the intent's extras.
 */
public class ActivityUtils {

    public static void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public static void startActivity(Class<?> clz, Bundle bundle) {
        Context context = GlobalFun.getContext();
        Intent intent = new Intent(context, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(activity, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> clz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the chat of chatInfo (extra "chatInfo").
     */
    public static void startChatActivity(Activity activity, ChatInfo chatInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        startActivity(activity, ChatActivity.class, bundle);
    }

    /**
     * Opens the chat of chatInfo with the goods card chatGoods (extras "chatInfo", "chatGoods";
     * chatGoods may be null). ChatActivity reads the goods type from chatGoods, so goodsType is
     * not passed on.
     */
    public static void startChatActivityForGoods(Activity activity, ChatInfo chatInfo, ChatGoods chatGoods, int goodsType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", chatInfo);
        bundle.putSerializable("chatGoods", chatGoods);
        startActivity(activity, ChatActivity.class, bundle);
    }
}
