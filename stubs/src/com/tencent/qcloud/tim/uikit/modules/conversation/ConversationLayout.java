/*
 * Part of the stand-in for the Tencent chat UI kit: the conversation list view. Holds a
 * ConversationListLayout whose adapter shows the ConversationProvider that
 * ConversationManagerKit.loadConversation answers (conversations holding messages in the IM
 * stand-in). Pin toggles a conversation's top state and reorders the list; delete removes the
 * conversation and its messages from the IM stand-in. Built in code, no resources.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * Conversation list screen part.
 */
public class ConversationLayout extends FrameLayout {

    private final ConversationListLayout mConversationList;
    private ConversationListAdapter mAdapter;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mConversationList = new ConversationListLayout(context);
        addView(mConversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Gives the list its adapter (null before this call).
     */
    public void initChatList() {
        mAdapter = new ConversationListAdapter(mConversationList);
        mConversationList.setAdapter(mAdapter);
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    public ConversationListAdapter getConversationAdapter() {
        return mAdapter;
    }

    /**
     * Pins the conversation, or unpins a pinned one, and reorders the list.
     */
    public void setConversationTop(int position, ConversationInfo info) {
        info.setTop(!info.isTop());
        ConversationManagerKit.getInstance().setTop(info.getId(), info.isTop());
        ConversationProvider provider = mAdapter.getDataProvider();
        if (provider != null) {
            ConversationManagerKit.getInstance().sort(provider.getDataSource());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes the conversation and its messages.
     */
    public void deleteConversation(int position, ConversationInfo info) {
        TIMManager.getInstance().deleteConversation(info.getId());
        ConversationManagerKit.getInstance().setTop(info.getId(), false);
        ConversationProvider provider = mAdapter.getDataProvider();
        if (provider != null) {
            provider.getDataSource().remove(info);
        }
        mAdapter.notifyDataSetChanged();
    }
}
