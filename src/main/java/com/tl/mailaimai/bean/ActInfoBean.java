/*
 * Holds two lists side by side: advertisement entries as AdBean objects, and a two-level category
 * tree built from the nested PfgType and SubType classes. Each PfgType carries an id, a name, an
 * image and its own list of SubType children, which carry the same three fields with a 2 suffix
 * instead of 1. The setters store the given list references directly, so changing a list after set
 * or get also changes what the bean holds.
 */
package com.tl.mailaimai.bean;

import java.io.Serializable;
import java.util.List;

public class ActInfoBean extends BaseBean {

    private List<AdBean> adList;
    private List<PfgType> pfgTypeList;

    public List<AdBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdBean> adList) {
        this.adList = adList;
    }

    public List<PfgType> getPfgTypeList() {
        return pfgTypeList;
    }

    public void setPfgTypeList(List<PfgType> pfgTypeList) {
        this.pfgTypeList = pfgTypeList;
    }

    /**
     * This is a non-static inner class, so each instance keeps a hidden reference to an
     * ActInfoBean. Code outside the class must create it as outer.new PfgType(), and Java
     * serialization of a PfgType also writes that enclosing bean.
     */
    public class PfgType implements Serializable{
        private String pfgTypeId1;
        private String pfgTypeName1;
        private String pfgTypeImg1;
        private List<SubType> subType;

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

        public String getPfgTypeImg1() {
            return pfgTypeImg1;
        }

        public void setPfgTypeImg1(String pfgTypeImg1) {
            this.pfgTypeImg1 = pfgTypeImg1;
        }

        public List<SubType> getSubType() {
            return subType;
        }

        public void setSubType(List<SubType> subType) {
            this.subType = subType;
        }

        /**
         * SubType is also non-static, so it needs an enclosing PfgType and, through that, an
         * ActInfoBean; serializing one pulls in both enclosing objects.
         */
        public class SubType implements Serializable{
            private String pfgTypeId2;
            private String pfgTypeName2;
            private String pfgTypeImg2;

            public String getPfgTypeId2() {
                return pfgTypeId2;
            }

            public void setPfgTypeId2(String pfgTypeId2) {
                this.pfgTypeId2 = pfgTypeId2;
            }

            public String getPfgTypeName2() {
                return pfgTypeName2;
            }

            public void setPfgTypeName2(String pfgTypeName2) {
                this.pfgTypeName2 = pfgTypeName2;
            }

            public String getPfgTypeImg2() {
                return pfgTypeImg2;
            }

            public void setPfgTypeImg2(String pfgTypeImg2) {
                this.pfgTypeImg2 = pfgTypeImg2;
            }
        }
    }
}
