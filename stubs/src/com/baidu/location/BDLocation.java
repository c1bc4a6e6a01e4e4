/*
 * Stand-in for the Baidu location service (a location result): the result type and the place
 * names LocationClient reports.
 */
package com.baidu.location;

/**
 * One location result.
 */
public class BDLocation {

    /** GPS location found. */
    public static final int TypeGpsLocation = 61;
    /** Offline location found. */
    public static final int TypeOffLineLocation = 66;
    /** Network location found. */
    public static final int TypeNetWorkLocation = 161;
    /** No fix (server error). */
    public static final int TypeServerError = 167;

    private final int locType;
    private final String province;
    private final String city;
    private final String district;

    BDLocation(int locType, String province, String city, String district) {
        this.locType = locType;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
