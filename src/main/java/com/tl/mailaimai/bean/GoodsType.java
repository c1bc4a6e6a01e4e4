package com.tl.mailaimai.bean;

/**
 * One goods type (tab) of a shop. The shop screen also builds one itself for the "all" entry.
 */
public class GoodsType {
    private String goodsTypeId;
    private String goodsTypeName;

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }
}
