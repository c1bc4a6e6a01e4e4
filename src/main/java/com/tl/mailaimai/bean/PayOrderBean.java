/*
 * Holds an order number and a payment amount as strings on BaseBean, the same pair of fields that
 * ContinuePayBean declares.
 */
package com.tl.mailaimai.bean;

public class PayOrderBean extends BaseBean {


    private String payCash;

    public String getPayCash() {
        return payCash;
    }

    public void setPayCash(String payCash) {
        this.payCash = payCash;
    }

    //订单号
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
