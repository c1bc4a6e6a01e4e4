package com.tl.mailaimai.bean;

/**
 * Reply of getDisctGoodsDetail (flash sale): the common detail fields plus the sale window and the
 * minimum order. minBuyNum has a capital B, unlike the inherited minbuynum.
 */
public class DisctGoodsDetailBean extends TwoGroupGoodsDetailBean {
    private String actStartTime;
    private String actEndTime;
    private int minBuyNum;

    public String getActStartTime() {
        return actStartTime;
    }

    public String getActEndTime() {
        return actEndTime;
    }

    public int getMinBuyNum() {
        return minBuyNum;
    }
}
