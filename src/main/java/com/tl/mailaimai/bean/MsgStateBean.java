package com.tl.mailaimai.bean;

/**
 * Reply of getMsgState: the number of unread system messages.
 */
public class MsgStateBean extends BaseBean {
    private int count;

    public int getCount() {
        return count;
    }
}
