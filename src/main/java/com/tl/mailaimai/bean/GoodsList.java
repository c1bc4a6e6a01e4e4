package com.tl.mailaimai.bean;

/**
 * Request item of removeShopCart: the cart line to delete.
 */
public class GoodsList {
    private String goodsId;
    private String skuId;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
