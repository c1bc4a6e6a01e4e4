package com.tl.mailaimai.bean;

/**
 * Request item of addShopCart. operType 0 adds goodsBuyNum to the cart line, 1 subtracts it, 2 sets
 * the line to it.
 */
public class SelectGoodsSku {
    private String skuId;
    private int goodsBuyNum;
    private int operType;

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setGoodsBuyNum(int goodsBuyNum) {
        this.goodsBuyNum = goodsBuyNum;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }
}
