/*
 * Holds one list of image URL strings, imgUrllist, which stays null until setImgUrllist is called.
 */
package com.tl.mailaimai.bean;

import java.util.List;

public class UploadImgListBean extends BaseBean {


   private List<String> imgUrllist;

    public List<String> getImgUrllist() {
        return imgUrllist;
    }

    public void setImgUrllist(List<String> imgUrllist) {
        this.imgUrllist = imgUrllist;
    }

}
