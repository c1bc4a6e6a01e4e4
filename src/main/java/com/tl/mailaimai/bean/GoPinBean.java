package com.tl.mailaimai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of toTourBalance (two-person group checkout). Serializable because it is handed on in
 * Bundles; tourId echoes the group joined.
 */
public class GoPinBean extends BaseBean implements Serializable {
    private String shopId;
    private String shopName;
    private String tourId;
    private String goodsPrice;
    private String freight;
    private String payCash;
    private List<GoodsBean> goodsList;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTourId() {
        return tourId;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getFreight() {
        return freight;
    }

    public String getPayCash() {
        return payCash;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    /**
     * One goods line; the fields are those of a checkout line.
     */
    public static class GoodsBean extends BalanceGoodsBean {
    }
}
