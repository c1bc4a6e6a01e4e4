/*
 * Part of the stand-in for the Tencent chat UI kit: the list of conversations that
 * ConversationManagerKit.loadConversation answers with.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the conversations shown by the list adapter.
 */
public class ConversationProvider {

    private List<ConversationInfo> dataSource = new ArrayList<>();

    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    public void setDataSource(List<ConversationInfo> dataSource) {
        this.dataSource = dataSource;
    }
}
