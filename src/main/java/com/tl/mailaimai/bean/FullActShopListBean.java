/*
 * Holds one parsed page of the full-reduce shop listing, read from the outer bean down through
 * each Shop to its preview Goods. No field has a setter, so every value comes from parsing the
 * reply and stays as parsed.
 */
package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getFullActShopList: banners and one page of shops running a full-reduce activity.
 */
public class FullActShopListBean extends BaseBean {
    /**
     * A primitive int, so a missing key reads as 0 pages.
     */
    private int totalPage;
    /**
     * Both lists stay null, not empty, when their key is absent, so check before iterating.
     */
    private List<AdBean> adList;
    private List<Shop> shopList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<AdBean> getAdList() {
        return adList;
    }

    public List<Shop> getShopList() {
        return shopList;
    }

    /**
     * One shop with its activity text and a few of its goods.
     */
    public static class Shop {
        private String shopId;
        private String shopName;
        private String actDesc;
        private List<Goods> goodsList;

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getActDesc() {
            return actDesc;
        }

        public List<Goods> getGoodsList() {
            return goodsList;
        }

        /**
         * One previewed goods item.
         */
        public static class Goods {
            private String goodsId;
            private String goodsImg;
            private String goodsName;
            /**
             * Price stays a string as sent; any sum or comparison must parse it first.
             */
            private String goodsCurPrice;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsCurPrice() {
                return goodsCurPrice;
            }
        }
    }
}
