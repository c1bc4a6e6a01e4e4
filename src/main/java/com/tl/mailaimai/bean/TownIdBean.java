package com.tl.mailaimai.bean;

/**
 * Reply of getTownId: the ids of the province, city and town matched from a place name or a
 * position.
 */
public class TownIdBean extends BaseBean {
    private String provinceId;
    private String cityId;
    private String townId;

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getTownId() {
        return townId;
    }
}
