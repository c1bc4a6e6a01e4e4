package com.tl.mailaimai.bean;

/**
 * Reply of getAgtSaleGoodsDetail (consignment): the common detail fields plus the commission text,
 * the settlement time text and the sale window.
 */
public class AgtSaleGoodsDetailBean extends TwoGroupGoodsDetailBean {
    private String agtRatio;
    private String acctEndTime;
    private String actStartTime;
    private String actEndTime;

    public String getAgtRatio() {
        return agtRatio;
    }

    public String getAcctEndTime() {
        return acctEndTime;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public String getActEndTime() {
        return actEndTime;
    }
}
