package com.tl.mailaimai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.tl.mailaimai.GlobalFun;

/**
 * Resources of the application, price text and small checks used across screens.
 */
public class GlobalUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(GlobalFun.getContext(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(GlobalFun.getContext(), drawableRes);
    }

    public static String getString(int stringRes) {
        return GlobalFun.getContext().getString(stringRes);
    }

    /**
     * Display form of a money string: "12.50" gives "¥ 12.50".
     */
    public static String getPrice(String price) {
        return "¥ " + price;
    }

    /**
     * Divider lines between the rows of a vertical list.
     */
    public static RecyclerView.ItemDecoration getVerticalItemDecoration(Context context) {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }

    /**
     * Whether the WeChat app (package com.tencent.mm) is installed.
     */
    public static boolean isWeixinAvilible(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The colour of colorRes with its alpha replaced by alpha (0-255).
     */
    public static int setAlpha(int colorRes, int alpha) {
        return (alpha << 24) | (getColor(colorRes) & 0x00ffffff);
    }
}
