/*
 * Stand-in for the Tencent IM service (message): a list of elements plus the sender that
 * TIMManager.sendMessage records. Messages live only in this process.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A message: its elements in the order added.
 */
public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private String sender;

    public void addElement(TIMElem elem) {
        elements.add(elem);
    }

    /**
     * Element at index i, or null when there is none.
     */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public String getSender() {
        return sender;
    }

    void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * True when the user now logged in sent this message.
     */
    public boolean isSelf() {
        return sender != null && sender.equals(TIMManager.getInstance().getLoginUser());
    }
}
