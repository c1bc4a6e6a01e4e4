/*
 * Describes one goods line for settlement, the element type of GoBalanceBean's goodsList: ids,
 * name, image, the chosen SKU with its price and quantity, ratio and time fields, and two lists of
 * SKU beans. Every numeric-looking value except wsType is kept as a String, so callers must parse
 * prices, counts and ratios themselves and must handle null or non-numeric text. The class
 * implements Serializable directly, which works at runtime only if the lists placed in zsGoodsSku
 * and goodsSku, and their elements, are serializable too.
 */
package com.tl.mailaimai.bean;

import java.io.Serializable;
import java.util.List;

public class BalanceGoodsBean implements Serializable {
    private String goodsId;
    private String goodsImg;
    private String goodsName;
    private String skuId;
    private String  skuDesc;
    private String goodsCurPrice;
    /**
     * goodsBuyNum is a String here, while GoodsSkuBean holds a quantity of the same name as an
     * int, so values moved between the two need conversion.
     */
    private String goodsBuyNum;

    private String agtratio;//成交商品返利比例
    private String freenum;//固定K值
    private String fullnum;
    private String saleetime;//买赠生效时间
    private List<ZGoodsSkuBean> zsGoodsSku;//买赠
    private String acctetime;//成交类商品生效时间
    /**
     * wsType is the only int field and reads 0 if it is never set.
     */
    private int wsType;
    /**
     * endtime, saleetime and acctetime are all plain strings; this class enforces no format on
     * them and does not compare them with each other.
     */
    private String endtime;
    private List<GoodsSku> goodsSku;//多规格集合

    public String getFreenum() {
        return freenum;
    }

    public void setFreenum(String freenum) {
        this.freenum = freenum;
    }

    public String getFullnum() {
        return fullnum;
    }

    public void setFullnum(String fullnum) {
        this.fullnum = fullnum;
    }

    public String getSaleetime() {
        return saleetime;
    }

    public void setSaleetime(String saleetime) {
        this.saleetime = saleetime;
    }

    public List<ZGoodsSkuBean> getZsGoodsSku() {
        return zsGoodsSku;
    }

    public void setZsGoodsSku(List<ZGoodsSkuBean> zsGoodsSku) {
        this.zsGoodsSku = zsGoodsSku;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getAcctetime() {
        return acctetime;
    }

    public void setAcctetime(String acctetime) {
        this.acctetime = acctetime;
    }

    public String getAgtratio() {
        return agtratio;
    }

    public void setAgtratio(String agtratio) {
        this.agtratio = agtratio;
    }


    public int getWsType() {
        return wsType;
    }

    public void setWsType(int wsType) {
        this.wsType = wsType;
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

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuDesc() {
        return skuDesc;
    }

    public void setSkuDesc(String skuDesc) {
        this.skuDesc = skuDesc;
    }

    public String getGoodsCurPrice() {
        return goodsCurPrice;
    }

    public void setGoodsCurPrice(String goodsCurPrice) {
        this.goodsCurPrice = goodsCurPrice;
    }

    public String getGoodsBuyNum() {
        return goodsBuyNum;
    }

    public void setGoodsBuyNum(String goodsBuyNum) {
        this.goodsBuyNum = goodsBuyNum;
    }

    public List<GoodsSku> getGoodsSku() {
        return goodsSku;
    }

    public void setGoodsSku(List<GoodsSku> goodsSku) {
        this.goodsSku = goodsSku;
    }
}
