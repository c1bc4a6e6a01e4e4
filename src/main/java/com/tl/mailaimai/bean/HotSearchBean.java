/*
 * Carries one list of strings, hlists, on BaseBean, stored exactly as it is passed to the setter.
 */
package com.tl.mailaimai.bean;

import java.util.List;

public class HotSearchBean extends BaseBean {


    private List<String> hlists;

    public List<String> getHlists() {
        return hlists;
    }

    public void setHlists(List<String> hlists) {
        this.hlists = hlists;
    }
}
