/*
 * Stand-in for the Tencent IM service (conversation type): only the one-to-one type the app uses.
 */
package com.tencent.imsdk;

/**
 * Kind of conversation.
 */
public enum TIMConversationType {
    C2C
}
