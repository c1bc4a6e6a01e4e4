/*
 * Wraps one boolean refresh flag that is set at construction and can be changed later; because the
 * accessors are isUpData and setUpData, its bean property name is upData.
 */
package com.tl.mailaimai.bean;

public class UpDataEvent {
    private boolean isUpData;//是否需要刷新数据

    public UpDataEvent(boolean isUpData) {
        this.isUpData = isUpData;
    }

    public boolean isUpData() {
        return isUpData;
    }

    public void setUpData(boolean upData) {
        isUpData = upData;
    }
}
