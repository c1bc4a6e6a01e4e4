package com.tl.mailaimai.bean;

/**
 * Reply of getFullGiveGoodsDetail (full-give): the common detail fields plus the lowest SKU price.
 */
public class FullGiveGoodsDetailBean extends TwoGroupGoodsDetailBean {
    private String goodsMinPrice;

    public String getGoodsMinPrice() {
        return goodsMinPrice;
    }
}
