package com.tl.mailaimai.bean;

import java.util.List;

/**
 * One province of the region tree with its cities.
 */
public class ProvinceBean {
    private String provinceId;
    private String province;
    private List<CityBean> cityList;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvince() {
        return province;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
