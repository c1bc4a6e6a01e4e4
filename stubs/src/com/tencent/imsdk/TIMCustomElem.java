/*
 * Stand-in for the Tencent IM service (custom message element): holds the bytes it is given.
 */
package com.tencent.imsdk;

/**
 * Message element with free-form data (the chat kit puts the goods card JSON here).
 */
public class TIMCustomElem extends TIMElem {

    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
