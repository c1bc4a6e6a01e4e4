package com.tl.mailaimai.bean;

/**
 * One town (district) of the region tree; townId scopes every town-bound request.
 */
public class TownBean {
    private String townId;
    private String town;

    public String getTownId() {
        return townId;
    }

    public String getTown() {
        return town;
    }
}
