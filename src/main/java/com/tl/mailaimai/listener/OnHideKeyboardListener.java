/*
 * One no-argument callback, hideKeyboard, that returns a boolean to its caller.
 */
package com.tl.mailaimai.listener;

public interface OnHideKeyboardListener {

    boolean hideKeyboard();

}
