package com.tl.mailaimai.adapter;

/**
 * Request item of payAgtSaleOrder: how many units of one consignment SKU were sold.
 */
public class SubGoodsList {
    private String goodsId;
    private String skuId;
    private String saleNum;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }
}
