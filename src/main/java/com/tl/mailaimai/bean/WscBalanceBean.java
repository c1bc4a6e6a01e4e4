/*
 * Holds one shop's id and name, its goods list, and a set of price and text fields: freeDec,
 * fullSubPrice, actDesc, freight, payCash, fre_text and goodsPrice. All of these are strings, so
 * any total or comparison must parse them. The class itself does no arithmetic and never derives
 * payCash from the other fields.
 */
package com.tl.mailaimai.bean;

import java.io.Serializable;
import java.util.List;

public class WscBalanceBean extends BaseBean implements Serializable {

    private String shopId;
    private String shopName;
    /**
     * Because the class is Serializable, writing it out also writes this list, which fails with
     * NotSerializableException if any element's class is not Serializable.
     */
    private List<BalanceGoodsBean> goodsList;
    private String freeDec;
    private String fullSubPrice;
    private String actDesc;
    private String freight;
    private String payCash;
    /**
     * fre_text keeps its underscore, which gives the accessors getFre_text and setFre_text.
     */
    private String fre_text;
    private String goodsPrice;

    public String getFreeDec() {
        return freeDec;
    }

    public void setFreeDec(String freeDec) {
        this.freeDec = freeDec;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<BalanceGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<BalanceGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getFullSubPrice() {
        return fullSubPrice;
    }

    public void setFullSubPrice(String fullSubPrice) {
        this.fullSubPrice = fullSubPrice;
    }

    public String getActDesc() {
        return actDesc;
    }

    public void setActDesc(String actDesc) {
        this.actDesc = actDesc;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getFre_text() {
        return fre_text;
    }

    public void setFre_text(String fre_text) {
        this.fre_text = fre_text;
    }

    public String getPayCash() {
        return payCash;
    }

    public void setPayCash(String payCash) {
        this.payCash = payCash;
    }
}
