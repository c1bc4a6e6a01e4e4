/*
 * Models one SKU choice as plain data: an id, price text, a description, the int counts skuNum and
 * goodsBuyNum, and a selection flag; no field is derived from another.
 */
package com.tl.mailaimai.bean;

public class GoodsSkuBean {

    private String skuId;
    private String goodsCurPrice;
    private String skuDesc;
    private int skuNum;
    private int goodsBuyNum;
    /**
     * The field is named isSkuSelect, but its accessors are isSkuSelect() and setSkuSelect(), so
     * bean-style tools see a property called skuSelect. The flag is false until it is set.
     */
    private boolean isSkuSelect;

    public String getGoodsCurPrice() {
        return goodsCurPrice;
    }

    public void setGoodsCurPrice(String goodsCurPrice) {
        this.goodsCurPrice = goodsCurPrice;
    }

    public String getSkuDesc() {
        return skuDesc;
    }

    public void setSkuDesc(String skuDesc) {
        this.skuDesc = skuDesc;
    }

    public int getGoodsBuyNum() {
        return goodsBuyNum;
    }

    public void setGoodsBuyNum(int goodsBuyNum) {
        this.goodsBuyNum = goodsBuyNum;
    }

    public int getSkuNum() {
        return skuNum;
    }

    public void setSkuNum(int skuNum) {
        this.skuNum = skuNum;
    }

    public boolean isSkuSelect() {
        return isSkuSelect;
    }

    public void setSkuSelect(boolean skuSelect) {
        isSkuSelect = skuSelect;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
