package com.tl.mailaimai.bean;

import java.io.Serializable;

/**
 * One SKU of a goods item, used by the detail, checkout and order beans. goodsBuyNum is integer
 * text; selectNum and select are kept by the client only. Serializable because it sits inside
 * Serializable beans.
 */
public class GoodsSku implements Serializable {
    private String skuId;
    private String skuValue1;
    private String skuDesc;
    private String goodsImg;
    private String goodsCurPrice;
    private String goodsOrigPrice;
    private String goodsCostPrice;
    private int skuNum;
    private String goodsBuyNum;
    private int selectNum;
    private boolean select;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuValue1() {
        return skuValue1;
    }

    public String getSkuDesc() {
        return skuDesc;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsCurPrice() {
        return goodsCurPrice;
    }

    public String getGoodsOrigPrice() {
        return goodsOrigPrice;
    }

    public String getGoodsCostPrice() {
        return goodsCostPrice;
    }

    public int getSkuNum() {
        return skuNum;
    }

    public String getGoodsBuyNum() {
        return goodsBuyNum;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
