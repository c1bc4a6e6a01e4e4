package com.tl.mailaimai.bean;

/**
 * Reply of getWsPfgTypeAd: the single banner of a category page; an empty adImg hides it.
 */
public class WsPfgTypeAdBean extends BaseBean {
    private String adImg;
    private String adUrl;
    private String urlType;
    private int wssubtype;

    public String getAdImg() {
        return adImg;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getUrlType() {
        return urlType;
    }

    public int getWssubtype() {
        return wssubtype;
    }
}
