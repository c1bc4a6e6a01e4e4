/*
 * Stand-in for the Tencent IM service (callback of login/logout): TIMManager answers through it
 * on the main looper.
 */
package com.tencent.imsdk;

/**
 * Result of an IM call.
 */
public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
