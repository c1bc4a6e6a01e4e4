/*
 * One callback, onItemCheckBox, that receives an item's int position.
 */
package com.tl.mailaimai.listener;

public interface OnItemCheckBoxListener {

    void onItemCheckBox(int position);

}
