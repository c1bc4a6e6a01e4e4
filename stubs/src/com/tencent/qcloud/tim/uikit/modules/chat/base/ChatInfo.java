/*
 * Part of the stand-in for the Tencent chat UI kit: which conversation a chat shows (passed as the
 * Serializable extra "chatInfo").
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

/**
 * Conversation id (the peer's user id), type and name of a chat.
 */
public class ChatInfo implements Serializable {

    private String id;
    private TIMConversationType type;
    private String chatName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
