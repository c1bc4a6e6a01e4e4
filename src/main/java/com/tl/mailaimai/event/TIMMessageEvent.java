package com.tl.mailaimai.event;

/**
 * EventBus event carrying the IM unread message count (posted sticky, so pages created later still
 * get it).
 */
public class TIMMessageEvent {
    private int count;

    public TIMMessageEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
