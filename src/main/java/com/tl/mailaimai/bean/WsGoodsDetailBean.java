package com.tl.mailaimai.bean;

/**
 * Reply of getWsGoodsDetail (wholesale): the common detail fields plus up to three price tiers.
 * wsNumN is the quantity where tier N starts; an empty goodsPriceN or freightN means there is none.
 */
public class WsGoodsDetailBean extends TwoGroupGoodsDetailBean {
    private String goodsPrice1;
    private String goodsPrice2;
    private String goodsPrice3;
    private int wsNum1;
    private int wsNum2;
    private int wsNum3;
    private String freight1;
    private String freight2;
    private String freight3;

    public String getGoodsPrice1() {
        return goodsPrice1;
    }

    public String getGoodsPrice2() {
        return goodsPrice2;
    }

    public String getGoodsPrice3() {
        return goodsPrice3;
    }

    public int getWsNum1() {
        return wsNum1;
    }

    public int getWsNum2() {
        return wsNum2;
    }

    public int getWsNum3() {
        return wsNum3;
    }

    public String getFreight1() {
        return freight1;
    }

    public String getFreight2() {
        return freight2;
    }

    public String getFreight3() {
        return freight3;
    }
}
