/*
 * Stand-in for the Tencent IM service (message element): base of the text and custom elements
 * that a TIMMessage carries.
 */
package com.tencent.imsdk;

/**
 * One element of a message.
 */
public class TIMElem {
}
