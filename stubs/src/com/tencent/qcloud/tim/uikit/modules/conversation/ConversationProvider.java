/*
 * Part of the stand-in for the Tencent chat UI kit: the list of conversations that
 * ConversationManagerKit.loadConversation answers with. Like the kit's provider it holds the live
 * list: each read brings it up to the conversations in the IM stand-in.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the conversations shown by the list adapter.
 */
public class ConversationProvider {

    private final List<ConversationInfo> dataSource = new ArrayList<>();

    public List<ConversationInfo> getDataSource() {
        ConversationManagerKit.getInstance().update(dataSource);
        return dataSource;
    }
}
