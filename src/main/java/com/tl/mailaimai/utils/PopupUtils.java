package com.tl.mailaimai.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tl.mailaimai.R;

/**
 * Popups with a message and two buttons.
 */
public class PopupUtils {

    /**
     * Told the id of the tapped button: R.id.bt_left (cancel) or R.id.bt_right (confirm).
     */
    public interface OnPopupClickListener {
        void onClick(int viewId);
    }

    /**
     * Shows message in a popup centred over the window of anchor, offset by x and y. The popup
     * stays open after a tap; the listener decides whether to dismiss it.
     */
    public static PopupWindow SetActPop(Activity activity, String message, ImageView anchor, int x, int y,
                                        OnPopupClickListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_act, null);
        TextView tvMessage = view.findViewById(R.id.tv_popup_act_message);
        tvMessage.setText(message);
        View.OnClickListener onClick = v -> listener.onClick(v.getId());
        view.findViewById(R.id.bt_left).setOnClickListener(onClick);
        view.findViewById(R.id.bt_right).setOnClickListener(onClick);
        PopupWindow popupWindow = new PopupWindow(view, (int) (ScreenUtils.getScreenWidth() * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, x, y);
        return popupWindow;
    }
}
