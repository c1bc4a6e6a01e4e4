/*
 * One callback, onPopupClick, that receives an int position from its caller.
 */
package com.tl.mailaimai.listener;

public interface OnPopupClickListener {

    void onPopupClick(int position);

}
