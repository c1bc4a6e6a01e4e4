/*
 * Part of the stand-in for the Tencent chat UI kit: one row of the conversation list (a
 * conversation that holds messages in the IM stand-in).
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

/**
 * Conversation id (the peer's user id), title, icon URL and pin state.
 */
public class ConversationInfo {

    private String id;
    private String title;
    private String iconUrl;
    private boolean top;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
