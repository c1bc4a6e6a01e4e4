package com.tl.mailaimai.bean;

/**
 * EventBus event posted when the user logs in (true) or out (false).
 */
public class LoginStateEvent {
    private boolean login;

    public LoginStateEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
