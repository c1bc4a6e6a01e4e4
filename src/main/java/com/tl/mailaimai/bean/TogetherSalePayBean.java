/*
 * Models the reply as a three-level tree: the shop's totals in the outer bean, one GoodsListBean
 * per goods, and one GoodsSkuBean per chosen SKU inside it. Every amount and the SKU count stay as
 * the text the server sent, so any arithmetic needs parsing first. Each nested class implements
 * Serializable as well, because serializing the outer bean walks into goodsList and would throw on
 * an element that is not serializable. There are no setters: the fields are filled only when the
 * reply is converted into this bean.
 */
package com.tl.mailaimai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of togetherSaleBalance: the priced selection of one shop's cart. Serializable because it is
 * handed on in a Bundle.
 */
public class TogetherSalePayBean extends BaseBean implements Serializable {
    private String shopId;
    private String goodsPrice;
    private String fullSubPrice;
    private String freeDec;
    private String freight;
    private String payCash;
    /**
     * Null when the reply omits the list, so check it before iterating.
     */
    private List<GoodsListBean> goodsList;

    public String getShopId() {
        return shopId;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getFullSubPrice() {
        return fullSubPrice;
    }

    public String getFreeDec() {
        return freeDec;
    }

    public String getFreight() {
        return freight;
    }

    public String getPayCash() {
        return payCash;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * One goods line of the selection.
     */
    public static class GoodsListBean implements Serializable {
        private String goodsName;
        private String goodsImg;
        private String goodsCurPrice;
        /**
         * A primitive int, so a reply without wsType reads as 0 rather than null.
         */
        private int wsType;
        private List<GoodsSkuBean> goodsSku;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsCurPrice() {
            return goodsCurPrice;
        }

        public int getWsType() {
            return wsType;
        }

        public List<GoodsSkuBean> getGoodsSku() {
            return goodsSku;
        }

        /**
         * One SKU of the line: its spec name, count (integer text) and price.
         */
        public static class GoodsSkuBean implements Serializable {
            private String skuValue1;
            private String goodsBuyNum;
            private String goodsCurPrice;

            public String getSkuValue1() {
                return skuValue1;
            }

            public String getGoodsBuyNum() {
                return goodsBuyNum;
            }

            public String getGoodsCurPrice() {
                return goodsCurPrice;
            }
        }
    }
}
