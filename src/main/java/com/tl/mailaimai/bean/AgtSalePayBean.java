package com.tl.mailaimai.bean;

/**
 * Reply of toAgtSalePay: the number of the new consignment order.
 */
public class AgtSalePayBean extends BaseBean {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
