/*
 * Two callbacks: a click given a position, and a long click also given the View.
 */
package com.tl.mailaimai.listener;

import android.view.View;

public interface OnItemClickAndLongListener {

    void onItemClick(int position);

    void onItemLongClick(View view, int position);

}
