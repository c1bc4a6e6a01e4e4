/*
 * Plain holder for one advertisement entry: image strings, link fields and several integer type
 * codes, with no logic beyond getters and setters.
 */
package com.tl.mailaimai.bean;

public class AdBean {
    private String img;
    /**
     * urltype and urlType are two separate fields with their own accessors, getUrltype and
     * getUrlType; writing one leaves the other untouched.
     */
    private String urltype;
    private String urlvalue;
    private String urlType;
    //页面类型
    private int wsType;
    /**
     * The int codes default to 0 when never set, so an explicit 0 cannot be told apart from a
     * missing value.
     */
    private int goodsType;
    private int wssubtype;
    /**
     * adUrl and adImg are kept apart from urlvalue and img; each pair has its own accessors, and
     * nothing here copies between them.
     */
    private String adUrl;
    private int actType;
    private String adImg;

    public int getWsType() {
        return wsType;
    }

    public void setWsType(int wsType) {
        this.wsType = wsType;
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public int getActType() {
        return actType;
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrltype() {
        return urltype;
    }

    public void setUrltype(String urltype) {
        this.urltype = urltype;
    }

    public String getUrlvalue() {
        return urlvalue;
    }

    public void setUrlvalue(String urlvalue) {
        this.urlvalue = urlvalue;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getWssubtype() {
        return wssubtype;
    }

    public void setWssubtype(int wssubtype) {
        this.wssubtype = wssubtype;
    }
}
