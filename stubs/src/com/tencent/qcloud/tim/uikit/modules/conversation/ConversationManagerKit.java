/*
 * Part of the stand-in for the Tencent chat UI kit: loads the conversation list. Answers
 * loadConversation, on the main looper, with a ConversationProvider whose list follows the
 * conversations that hold messages in the IM stand-in (TIMManager): pinned ones first, then latest
 * message first; title = conversation id. Pins are kept in memory for this process, and dropped
 * with their conversation.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Conversation list manager.
 */
public class ConversationManagerKit {

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final Set<String> topIds = new HashSet<>();
    /** Customer service user id; kept only (the stand-in lists it like any other conversation). */
    private String kefuId;

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    public void setKefuId(String kefuId) {
        this.kefuId = kefuId;
    }

    public void loadConversation(IUIKitCallBack callBack) {
        ConversationProvider provider = new ConversationProvider();
        new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(provider));
    }

    /**
     * Brings list up to the IM stand-in's conversations: drops those gone, adds new ones (keeping
     * the entries it holds, with their titles and icons) and sorts it.
     */
    void update(List<ConversationInfo> list) {
        List<String> ids = TIMManager.getInstance().getConversationIds();
        topIds.retainAll(ids);
        list.removeIf(info -> !ids.contains(info.getId()));
        for (String id : ids) {
            if (list.stream().noneMatch(info -> info.getId().equals(id))) {
                ConversationInfo info = new ConversationInfo();
                info.setId(id);
                info.setTitle(id);
                info.setTop(topIds.contains(id));
                list.add(info);
            }
        }
        sort(list);
    }

    void setTop(String id, boolean top) {
        if (top) {
            topIds.add(id);
        } else {
            topIds.remove(id);
        }
    }

    /**
     * Orders list: pinned first, then by latest message.
     */
    void sort(List<ConversationInfo> list) {
        List<String> order = TIMManager.getInstance().getConversationIds();
        Collections.sort(list, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Integer.compare(order.indexOf(a.getId()), order.indexOf(b.getId()));
        });
    }
}
