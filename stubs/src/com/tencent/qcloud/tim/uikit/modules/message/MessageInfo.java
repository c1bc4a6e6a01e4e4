/*
 * Part of the stand-in for the Tencent chat UI kit: one row of the message list, wrapping the IM
 * stand-in's TIMMessage.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

/**
 * A message as the chat list shows it.
 */
public class MessageInfo {

    private TIMMessage timMessage;

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public void setTIMMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }
}
