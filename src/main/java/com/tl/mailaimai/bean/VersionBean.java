package com.tl.mailaimai.bean;

/**
 * Reply of getVersion: the newest published version and where to download it.
 */
public class VersionBean extends BaseBean {
    private String versionName;
    private String versionNumber;
    private String updataAddress;

    public String getVersionName() {
        return versionName;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public String getUpdataAddress() {
        return updataAddress;
    }
}
