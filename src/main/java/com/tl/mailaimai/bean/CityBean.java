package com.tl.mailaimai.bean;

import java.util.List;

/**
 * One city of the region tree with its towns.
 */
public class CityBean {
    private String cityId;
    private String city;
    private List<TownBean> townList;

    public String getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }

    public List<TownBean> getTownList() {
        return townList;
    }
}
