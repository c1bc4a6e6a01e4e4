/*
 * Adds a single townId string to BaseBean, with a plain getter and setter.
 */
package com.tl.mailaimai.bean;

public class LocationMsg extends BaseBean {

    private String townId;

    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }
}
