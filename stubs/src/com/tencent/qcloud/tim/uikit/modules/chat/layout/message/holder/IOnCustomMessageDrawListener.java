/*
 * Part of the stand-in for the Tencent chat UI kit: draws messages that carry a TIMCustomElem.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Called by MessageLayout for each custom message it shows; position is the message's index
 * plus one (the list's position 0 is its header in the kit).
 */
public interface IOnCustomMessageDrawListener {

    void onDraw(ICustomMessageViewGroup viewGroup, MessageInfo info, int position);
}
