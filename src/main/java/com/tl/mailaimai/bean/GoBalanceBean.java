/*
 * Holds a checkout summary: an order-level type code, the goods total, the list of
 * BalanceGoodsBean lines, coordinates, a delivery charge with its text, the shop, and the amount
 * to pay. Money and coordinate values are Strings, so any arithmetic or parsing happens in the
 * calling code.
 */
package com.tl.mailaimai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The class both extends BaseBean and declares Serializable. Java serialization writes BaseBean's
 * fields only if BaseBean is itself serializable.
 */
public class GoBalanceBean extends BaseBean  implements Serializable{
    //订单类型
    private int wsType;
    //商品总价
    private String goodsPrice;
    //订单包含的商品集合
    private List<BalanceGoodsBean> goodsList;
    /**
     * 经度
     */
    private String lng;
    /**
     * 纬度
     */
    private String lat;
    /**
     * 订单配送费
     */
    private String freight;
    /**
     * fre_text is stored separately from freight; nothing here derives one from the other.
     */
    private String fre_text;
    /**
     * 商铺id
     */
    private String shopId;
    /**
     * 商铺名称
     */
    private String shopName;

    /**
     * payCash is separate from goodsPrice and freight and is not computed from them in this class.
     */
    private String payCash;

    public int getWsType() {
        return wsType;
    }

    public void setWsType(int wsType) {
        this.wsType = wsType;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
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
