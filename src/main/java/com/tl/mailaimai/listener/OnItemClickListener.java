/*
 * One click callback that receives both the clicked View and its int position.
 */
package com.tl.mailaimai.listener;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

}
