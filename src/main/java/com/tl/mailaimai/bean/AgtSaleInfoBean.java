package com.tl.mailaimai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getAgtSaleInfo: consignment goods grouped by category.
 */
public class AgtSaleInfoBean extends BaseBean {
    private List<PfgType> pfgTypeList;

    public List<PfgType> getPfgTypeList() {
        return pfgTypeList;
    }

    /**
     * One category with its sub categories and goods. Serializable because it is handed on in a
     * Bundle.
     */
    public static class PfgType implements Serializable {
        private String pfgTypeId1;
        private String pfgTypeName1;
        private List<SubTypeListBean> subTypeList;
        private List<Goods> goodsList;

        public String getPfgTypeId1() {
            return pfgTypeId1;
        }

        public String getPfgTypeName1() {
            return pfgTypeName1;
        }

        public List<SubTypeListBean> getSubTypeList() {
            return subTypeList;
        }

        public List<Goods> getGoodsList() {
            return goodsList;
        }

        /**
         * One sub category.
         */
        public static class SubTypeListBean implements Serializable {
            private String pfgTypeId2;
            private String pfgTypeName2;

            public String getPfgTypeId2() {
                return pfgTypeId2;
            }

            public String getPfgTypeName2() {
                return pfgTypeName2;
            }
        }

        /**
         * One consignment goods item; goodsCostPrice is the price the agent pays.
         */
        public static class Goods implements Serializable {
            private String goodsId;
            private String goodsImg;
            private String goodsName;
            private String goodsCostPrice;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsCostPrice() {
                return goodsCostPrice;
            }
        }
    }
}
