/*
 * Stand-in for the Tencent IM service (no IM server or native SDK here). Answers:
 * - login(user, sig): succeeds for a non-empty user and sig (getLoginUser() then returns user),
 *   otherwise fails with code 6017 (invalid parameters); never 6208;
 * - logout: clears the login user and succeeds;
 * - sendMessage: keeps the messages sent in this process in memory per conversation id and
 *   delivers them to no one;
 * - reportForceOffline(): lets a run or test report a forced offline to the status listener.
 * Every callback is posted to the main looper.
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the IM service.
 */
public class TIMManager {

    /** Error code for an empty user id or signature. */
    private static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager INSTANCE = new TIMManager();

    private volatile String loginUser = "";
    private volatile TIMUserStatusListener userStatusListener;
    /** Messages per conversation id; the conversation with the latest message comes last. */
    private final Map<String, List<TIMMessage>> messages = new LinkedHashMap<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * The user logged in, or "" when none.
     */
    public String getLoginUser() {
        return loginUser;
    }

    public void login(String user, String sig, TIMCallBack callBack) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(sig)) {
            post(() -> callBack.onError(ERR_INVALID_PARAMETERS, "invalid user or sig"));
            return;
        }
        loginUser = user;
        post(callBack::onSuccess);
    }

    /**
     * Logs the user out; callBack may be null.
     */
    public void logout(TIMCallBack callBack) {
        loginUser = "";
        if (callBack != null) {
            post(callBack::onSuccess);
        }
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    /**
     * Reports that the account logged in elsewhere: clears the login user and tells the status
     * listener (on the main looper).
     */
    public void reportForceOffline() {
        loginUser = "";
        TIMUserStatusListener listener = userStatusListener;
        if (listener != null) {
            post(listener::onForceOffline);
        }
    }

    /**
     * Keeps msg as sent by the login user in the conversation peer. Returns false, keeping
     * nothing, when no user is logged in.
     */
    public synchronized boolean sendMessage(String peer, TIMMessage msg) {
        if (TextUtils.isEmpty(loginUser)) {
            return false;
        }
        msg.setSender(loginUser);
        List<TIMMessage> list = messages.remove(peer);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(msg);
        messages.put(peer, list);
        return true;
    }

    /**
     * The messages of the conversation peer, oldest first.
     */
    public synchronized List<TIMMessage> getMessages(String peer) {
        List<TIMMessage> list = messages.get(peer);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * Ids of the conversations that hold messages, latest message first.
     */
    public synchronized List<String> getConversationIds() {
        List<String> ids = new ArrayList<>(messages.keySet());
        Collections.reverse(ids);
        return ids;
    }

    public synchronized void removeMessage(String peer, TIMMessage msg) {
        List<TIMMessage> list = messages.get(peer);
        if (list != null) {
            list.remove(msg);
            if (list.isEmpty()) {
                messages.remove(peer);
            }
        }
    }

    public synchronized void deleteConversation(String peer) {
        messages.remove(peer);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
