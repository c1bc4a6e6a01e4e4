package com.tl.mailaimai.bean;

/**
 * One row of the region picker lists: the name shown and whether it is the chosen one.
 */
public class SelectLocationBean {
    private String addressName;
    private boolean selected;

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
