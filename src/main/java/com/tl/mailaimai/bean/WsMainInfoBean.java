/*
 * Holds a mix of page data: an ad list, three strings whose names start with cod, an image string,
 * an int agtSale, a town id and a flat list of top-level categories. Each field is stored and
 * returned exactly as given.
 */
package com.tl.mailaimai.bean;

import java.util.List;

public class WsMainInfoBean extends BaseBean {

    private List<AdBean> adList;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int agtSale;
    private String asImg;
    private String cod;
    private String codImg;
    private String codUrl;
    /**
     * These category rows hold only a level-1 id and name; unlike PfgTypeListBean.PfgType, they
     * have no image and no sub-type list.
     */
    private List<PfgTypeBean> pfgTypeList;
    /**
     * townId is text, not a number, so any comparison of it is a string comparison.
     */
    private String townId;

    public String getCodImg() {
        return codImg;
    }

    public void setCodImg(String codImg) {
        this.codImg = codImg;
    }

    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public String getCodUrl() {
        return codUrl;
    }

    public void setCodUrl(String codUrl) {
        this.codUrl = codUrl;
    }

    public String getAsImg() {
        return asImg;
    }

    public void setAsImg(String asImg) {
        this.asImg = asImg;
    }

    public int getAgtSale() {
        return agtSale;
    }

    public void setAgtSale(int agtSale) {
        this.agtSale = agtSale;
    }

    public List<AdBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdBean> adList) {
        this.adList = adList;
    }

    public List<PfgTypeBean> getPfgTypeList() {
        return pfgTypeList;
    }

    public void setPfgTypeList(List<PfgTypeBean> pfgTypeList) {
        this.pfgTypeList = pfgTypeList;
    }

    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    /**
     * A non-static inner class, so each PfgTypeBean needs an enclosing WsMainInfoBean instance.
     */
    public class PfgTypeBean {

        private String pfgTypeId1;
        private String pfgTypeName1;

        public String getPfgTypeId1() {
            return pfgTypeId1;
        }

        public void setPfgTypeId1(String pfgTypeId1) {
            this.pfgTypeId1 = pfgTypeId1;
        }

        public String getPfgTypeName1() {
            return pfgTypeName1;
        }

        public void setPfgTypeName1(String pfgTypeName1) {
            this.pfgTypeName1 = pfgTypeName1;
        }
    }



}
