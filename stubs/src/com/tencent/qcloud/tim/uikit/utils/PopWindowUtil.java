/*
 * Part of the stand-in for the Tencent chat UI kit: shows a view in a PopupWindow at a place on
 * the screen.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Pop-up window helper.
 */
public class PopWindowUtil {

    /**
     * Shows content in a focusable pop-up at (x, y) of anchor's window and returns it; a touch
     * outside dismisses it.
     */
    public static PopupWindow popupWindow(View content, View anchor, int x, int y) {
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
        return popup;
    }
}
