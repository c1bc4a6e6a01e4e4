package com.tl.mailaimai.bean;

import java.io.Serializable;

/**
 * Request item of the balance and pay commands: one SKU and how many to buy. Serializable because
 * the list travels between the checkout screens.
 */
public class BuyGoods implements Serializable {
    private String goodsId;
    private String skuId;
    private int goodsBuyNum;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setGoodsBuyNum(int goodsBuyNum) {
        this.goodsBuyNum = goodsBuyNum;
    }
}
