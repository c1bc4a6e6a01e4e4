/*
 * Part of the stand-in for the Tencent chat UI kit: one row of a pop-up menu (name and click).
 */
package com.tencent.qcloud.tim.uikit.component.action;

/**
 * A named pop-up menu action.
 */
public class PopMenuAction {

    private String actionName;
    private PopActionClickListener actionClickListener;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public PopActionClickListener getActionClickListener() {
        return actionClickListener;
    }

    public void setActionClickListener(PopActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }
}
