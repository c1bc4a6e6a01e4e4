package com.tl.mailaimai.bean;

/**
 * Reply of getRectokenInfoKefu: the IM identity and name of the customer service account.
 */
public class RectokenKeFuInfoBean extends BaseBean {
    private String userId;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }
}
