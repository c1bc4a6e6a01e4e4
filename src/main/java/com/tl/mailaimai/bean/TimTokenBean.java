/*
 * Carries a single token string, rcToken, which is a public field and also has a getter and
 * setter.
 */
package com.tl.mailaimai.bean;

public class TimTokenBean extends BaseBean {
    public String rcToken;

    public String getRcToken() {
        return rcToken;
    }

    public void setRcToken(String rcToken) {
        this.rcToken = rcToken;
    }
}
