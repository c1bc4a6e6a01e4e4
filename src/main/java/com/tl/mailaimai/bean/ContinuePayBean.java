/*
 * Pairs an order number with a payment amount, both as strings, on top of BaseBean; PayOrderBean
 * carries the same two fields.
 */
package com.tl.mailaimai.bean;

public class ContinuePayBean extends BaseBean {
    private String orderNo;
    private String payCash;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayCash() {
        return payCash;
    }

    public void setPayCash(String payCash) {
        this.payCash = payCash;
    }
}
