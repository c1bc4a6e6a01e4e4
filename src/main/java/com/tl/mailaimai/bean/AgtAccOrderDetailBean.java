package com.tl.mailaimai.bean;

/**
 * Reply of getOrderDetail for a settlement order: the order fields plus the payment time.
 * payChannel "2" means WeChat.
 */
public class AgtAccOrderDetailBean extends OrderDetailBean {
    private String payTime;

    public String getPayTime() {
        return payTime;
    }
}
