package com.tl.mailaimai.bean;

/**
 * Reply of toWscPay, toGoPay and toTourPay: the new order's number and amount plus its id.
 */
public class WscAndGoPayBean extends PayOrderBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
