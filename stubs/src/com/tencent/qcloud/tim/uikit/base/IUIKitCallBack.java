/*
 * Part of the stand-in for the Tencent chat UI kit: the callback of ConversationManagerKit's
 * loadConversation, answered on the main looper.
 */
package com.tencent.qcloud.tim.uikit.base;

/**
 * Result of a kit call.
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
