/*
 * Shows a full-width, focusable popup at the bottom of the window, with a three-column grid of
 * gift SKUs. A tap marks that SKU in the adapter, passes its position to the caller's listener,
 * and dismisses the popup. The popup is neither returned nor stored, so only the tap handler
 * dismisses it from code.
 */
package com.tl.mailaimai.utils;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.ZGoodsSkuAdapter;
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.listener.OnItemClickListener;

import java.util.List;

/**
 * Bottom popups of the order screens.
 */
public class PopWindowUtils {

    /**
     * Shows the gift SKUs at the bottom of the window of anchor. A tap marks that SKU, tells
     * listener its position and closes the popup.
     */
    public static void showFullGivePopWindow(Activity activity, TextView anchor, List<GoodsSku> skuList,
                                             OnItemClickListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popwindow_full_give, null);
        // The last argument true makes the popup focusable, so it takes key events such as back.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView recyclerView = view.findViewById(R.id.rv_full_give_sku);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        ZGoodsSkuAdapter adapter = new ZGoodsSkuAdapter(skuList);
        adapter.setOnItemClickListener((a, v, position) -> {
            // The mark is set before the listener runs, so the adapter's state already holds the
            // chosen position when the caller reacts.
            adapter.selectPosition(position);
            listener.onItemClick(v, position);
            popupWindow.dismiss();
        });
        recyclerView.setAdapter(adapter);
        // The anchor only supplies the window; Gravity.BOTTOM with zero offsets places the popup
        // at that window's bottom edge, whatever the anchor's position.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
