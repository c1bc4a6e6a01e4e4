/*
 * Adds a single aboutUsUrl string to BaseBean, read and written through a plain getter and setter.
 */
package com.tl.mailaimai.bean;

public class AboutusBean extends BaseBean {


    private String aboutUsUrl;

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }
}
