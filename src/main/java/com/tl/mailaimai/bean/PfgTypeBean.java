/*
 * A standalone id-and-name pair that does not extend BaseBean; it mirrors the first two fields of
 * ActInfoBean.PfgType, without the image or the sub-list.
 */
package com.tl.mailaimai.bean;

public class PfgTypeBean  {


    private String pfgTypeId1;
    private String pfgTypeName1;

    public String getPfgTypeId1() {
        return pfgTypeId1;
    }

    public void setPfgTypeId1(String pfgTypeId1) {
        this.pfgTypeId1 = pfgTypeId1;
    }

    public String getPfgTypeName1() {
        return pfgTypeName1;
    }

    public void setPfgTypeName1(String pfgTypeName1) {
        this.pfgTypeName1 = pfgTypeName1;
    }
}
