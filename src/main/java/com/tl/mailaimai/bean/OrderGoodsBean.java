/*
 * Represents one goods line inside an order, the element type of OrderDetailBean's goodsList. It
 * holds ids, name, image, the sold count and the price as strings, a type code, a list of GoodsSku
 * entries, and the activity fields actdesc, agtratio, acctetime, freenum and zsku. It implements
 * Serializable directly, so serializing an instance needs the goodsSku list and its elements to be
 * serializable at runtime.
 */
package com.tl.mailaimai.bean;

import java.io.Serializable;
import java.util.List;

public class OrderGoodsBean implements Serializable {
    private String goodsId;
    private String goodsImg;
    private String goodsName;
    /**
     * saleNum is a String, unlike the int counts in GoodsSkuBean, so any numeric use requires
     * parsing.
     */
    private String saleNum;
    private String goodsCurPrice;
    private String zsku;
    /**
     * wsType is the only int field and reads 0 if the source never set it.
     */
    private int wsType;
    private List<GoodsSku> goodsSku;
    private String actdesc;
    private String agtratio;
    private String acctetime;//成交类商品生效时间
    /**
     * freenum, like agtratio and acctetime, is stored as raw text with no parsing or range check.
     */
    private String freenum;

    public String getGoodsCurPrice() {
        return goodsCurPrice;
    }

    public void setGoodsCurPrice(String goodsCurPrice) {
        this.goodsCurPrice = goodsCurPrice;
    }

    public String getAgtratio() {
        return agtratio;
    }

    public void setAgtratio(String agtratio) {
        this.agtratio = agtratio;
    }

    public String getAcctetime() {
        return acctetime;
    }

    public void setAcctetime(String acctetime) {
        this.acctetime = acctetime;
    }

    public String getFreenum() {
        return freenum;
    }

    public void setFreenum(String freenum) {
        this.freenum = freenum;
    }

    public String getZsku() {
        return zsku;
    }

    public void setZsku(String zsku) {
        this.zsku = zsku;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public int getWsType() {
        return wsType;
    }

    public void setWsType(int wsType) {
        this.wsType = wsType;
    }

    public String getActdesc() {
        return actdesc;
    }

    public void setActdesc(String actdesc) {
        this.actdesc = actdesc;
    }

    public List<GoodsSku> getGoodsSku() {
        return goodsSku;
    }

    public void setGoodsSku(List<GoodsSku> goodsSku) {
        this.goodsSku = goodsSku;
    }

}
