/*
 * Stand-in for the Umeng share/sign-in service (platform names): only the platform the app signs
 * in with.
 */
package com.umeng.socialize.bean;

/**
 * Third-party platform.
 */
public enum SHARE_MEDIA {
    WEIXIN
}
