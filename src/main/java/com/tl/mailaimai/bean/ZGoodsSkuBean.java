/*
 * Holds one SKU option, its id and first value, together with a selection flag.
 */
package com.tl.mailaimai.bean;

import java.io.Serializable;

public class ZGoodsSkuBean implements Serializable {

    /**
     * skuId : 0000-0000
     * skuValue1 : 银色
     */

    private String skuId;
    private String skuValue1;
    /**
     * Defaults to false. Because the accessors are isSelect and setSelect, the bean property name
     * is select, and it has no key in the sample above.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuValue1() {
        return skuValue1;
    }

    public void setSkuValue1(String skuValue1) {
        this.skuValue1 = skuValue1;
    }
}
