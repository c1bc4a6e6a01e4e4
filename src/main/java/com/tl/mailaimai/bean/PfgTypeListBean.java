/*
 * Holds a two-level category tree: a list of top-level PfgType entries, each with an id, a name,
 * an image string and its own list of SubType children. Fields ending in 1 belong to the top level
 * and fields ending in 2 belong to the nested level, matching the key sample in the class body.
 * Every type only stores values and has no logic, and every list stays null until its setter is
 * called.
 */
package com.tl.mailaimai.bean;

import java.io.Serializable;
import java.util.List;

public class PfgTypeListBean extends BaseBean implements Serializable {
//    "pfgTypeId1":"大类ID1",
//            "pfgTypeName1":"大类名称1",
//            "pfgTypeImg1":"大类图标1",
//            "subTypeList":[
//    {
//        "pfgTypeId2":"子类ID2",
//            "pfgTypeName2":"子类名称2",
//            "pfgTypeImg2":"子类图标2"
//    }
//                ]
    private List<PfgType> pfgTypeList;

    public List<PfgType> getPfgTypeList() {
        return pfgTypeList;
    }

    public void setPfgTypeList(List<PfgType> pfgTypeList) {
        this.pfgTypeList = pfgTypeList;
    }

    /**
     * A non-static inner class, so each PfgType instance is tied to an enclosing PfgTypeListBean
     * and code elsewhere must build one with outerInstance.new PfgType(). Because it is both inner
     * and Serializable, serializing a PfgType also writes its enclosing bean.
     */
    public class PfgType implements Serializable {
        private String pfgTypeId1;
        private String pfgTypeName1;
        private String pfgTypeImg1;
        private List<SubType> subTypeList;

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

        public List<SubType> getSubTypeList() {
            return subTypeList;
        }

        public void setSubTypeList(List<SubType> subTypeList) {
            this.subTypeList = subTypeList;
        }

        /**
         * Nested one level deeper and also non-static, so each SubType needs an enclosing PfgType
         * instance.
         */
        public class SubType implements Serializable {
            private String pfgTypeId2;
            private String pfgTypeImg2;
            private String pfgTypeName2;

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
