/*
 * Part of the stand-in for the Tencent chat UI kit: click on a pop-up menu action.
 */
package com.tencent.qcloud.tim.uikit.component.action;

/**
 * Runs a pop-up menu action for the item at position, whose data is given.
 */
public interface PopActionClickListener {

    void onActionClick(int position, Object data);
}
