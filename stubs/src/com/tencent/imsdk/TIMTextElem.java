/*
 * Stand-in for the Tencent IM service (text message element): holds the text it is given. Used by
 * the chat kit stand-in for typed messages.
 */
package com.tencent.imsdk;

/**
 * Message element with plain text.
 */
public class TIMTextElem extends TIMElem {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
