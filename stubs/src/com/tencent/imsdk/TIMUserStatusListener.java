/*
 * Stand-in for the Tencent IM service (user status listener): told when the account is forced
 * offline. It fires only when a run or test calls TIMManager.reportForceOffline().
 */
package com.tencent.imsdk;

/**
 * Told about changes of the login state that the IM service decides.
 */
public interface TIMUserStatusListener {

    /**
     * The account logged in on another device; this one is now logged out.
     */
    void onForceOffline();
}
