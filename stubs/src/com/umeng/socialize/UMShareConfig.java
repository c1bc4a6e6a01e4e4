/*
 * Stand-in for the Umeng share/sign-in service (configuration): holds the one setting the app
 * gives; the stand-in's sign-in cancels whatever it says.
 */
package com.umeng.socialize;

/**
 * Share/sign-in settings.
 */
public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
