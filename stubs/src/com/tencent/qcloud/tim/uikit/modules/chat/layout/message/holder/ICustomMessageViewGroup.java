/*
 * Part of the stand-in for the Tencent chat UI kit: the bubble container into which a custom
 * message draw listener puts its view.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

/**
 * Container of a custom message's content.
 */
public interface ICustomMessageViewGroup {

    void addMessageContentView(View view);
}
