package com.tl.mailaimai.bean;

/**
 * EventBus event carrying the WeChat pay result code (0 success, -1 error, -2 cancelled).
 */
public class PayResultEvent {
    private int resultCode;

    public PayResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
