package com.tl.mailaimai.bean;

/**
 * Reply of userLogin and thirdLogin: the user id and the IM signature (rcToken, may be empty).
 */
public class UserLoginBean extends BaseBean {
    private String userId;
    private String rcToken;

    public String getUserId() {
        return userId;
    }

    public String getRcToken() {
        return rcToken;
    }
}
