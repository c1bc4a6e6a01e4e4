/*
 * One callback, onItemDelete, that receives an item's int position.
 */
package com.tl.mailaimai.listener;

public interface ItemTouchCallback {

    void onItemDelete(int position);

}
