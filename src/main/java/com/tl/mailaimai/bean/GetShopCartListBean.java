/*
 * Models the cart reply as a tree of shops, each holding two separate goods lists whose lines
 * carry their own SKU lists, and mixes server fields with client-side selection state. The server
 * fields have only getters. select, enabled, shopTatalPrice, goodsCsSelect, goodsFuSelect,
 * goodsBuyNum and goodsCurPrice have setters, so the cart screen can tick lines and refresh totals
 * in place on the same objects. Because that state lives on these objects, parsing the cart again
 * into new instances starts every tick and total over from its default.
 */
package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getShopCartList: the cart grouped by shop. goodsList1 holds wholesale goods, goodsList2
 * full-reduce goods.
 */
public class GetShopCartListBean extends BaseBean {
    /**
     * Stays null if the key is absent, so treat null like an empty cart.
     */
    private List<ShopCartListBean> shopCartList;

    public List<ShopCartListBean> getShopCartList() {
        return shopCartList;
    }

    /**
     * One shop of the cart. select, enabled and shopTatalPrice are kept by the client.
     */
    public static class ShopCartListBean {
        private String shopId;
        private String shopName;
        private List<GoodsList1Bean> goodsList1;
        private List<GoodsList2Bean> goodsList2;
        /**
         * Defaults to false on each parsed shop. Nothing here ties it to the ticks of the shop's
         * lines, so code that flips one must keep the others in step itself.
         */
        private boolean select;
        private boolean enabled;
        /**
         * Starts as the text 0.00 until setShopTatalPrice replaces it. It is formatted text, not a
         * number, so a running sum must parse it and format the result back.
         */
        private String shopTatalPrice = "0.00";

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public List<GoodsList1Bean> getGoodsList1() {
            return goodsList1;
        }

        public List<GoodsList2Bean> getGoodsList2() {
            return goodsList2;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getShopTatalPrice() {
            return shopTatalPrice;
        }

        public void setShopTatalPrice(String shopTatalPrice) {
            this.shopTatalPrice = shopTatalPrice;
        }

        /**
         * One wholesale goods line with its price tiers. goodsCsSelect and goodsBuyNum are kept by
         * the client.
         */
        public static class GoodsList1Bean {
            private String goodsId;
            private String goodsName;
            private String goodsImg;
            private String goodsCurPrice;
            private String goodsPrice1;
            private String goodsPrice2;
            private String goodsPrice3;
            /**
             * Three int counts beside the three price strings above; a missing key reads as 0,
             * while a missing price reads as null.
             */
            private int wsNum1;
            private int wsNum2;
            private int wsNum3;
            /**
             * Each GoodsSku carries its own select flag and selectNum, so ticks and counts can be
             * kept per SKU as well as per line.
             */
            private List<GoodsSkuBean> goodsSku;
            private boolean goodsCsSelect;
            private int goodsBuyNum;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsCurPrice() {
                return goodsCurPrice;
            }

            /**
             * Overwrites the server's current price in place, so after a call the getter no longer
             * returns what the reply sent.
             */
            public void setGoodsCurPrice(String goodsCurPrice) {
                this.goodsCurPrice = goodsCurPrice;
            }

            public String getGoodsPrice1() {
                return goodsPrice1;
            }

            public String getGoodsPrice2() {
                return goodsPrice2;
            }

            public String getGoodsPrice3() {
                return goodsPrice3;
            }

            public int getWsNum1() {
                return wsNum1;
            }

            public int getWsNum2() {
                return wsNum2;
            }

            public int getWsNum3() {
                return wsNum3;
            }

            public List<GoodsSkuBean> getGoodsSku() {
                return goodsSku;
            }

            public boolean isGoodsCsSelect() {
                return goodsCsSelect;
            }

            public void setGoodsCsSelect(boolean goodsCsSelect) {
                this.goodsCsSelect = goodsCsSelect;
            }

            public void setGoodsBuyNum(int goodsBuyNum) {
                this.goodsBuyNum = goodsBuyNum;
            }
        }

        /**
         * One full-reduce goods line: spend fullprice, get freeprice off. goodsFuSelect is kept by
         * the client.
         */
        public static class GoodsList2Bean {
            private String goodsId;
            private String goodsName;
            private String goodsImg;
            private String actdesc;
            /**
             * Both amounts stay strings as sent; comparing a total against fullprice needs both
             * parsed as numbers first.
             */
            private String fullprice;
            private String freeprice;
            private List<GoodsSkuBean> goodsSku;
            /**
             * This tick is separate from goodsCsSelect on wholesale lines, so code that totals a
             * shop must walk both lists, each with its own flag.
             */
            private boolean goodsFuSelect;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getActdesc() {
                return actdesc;
            }

            public String getFullprice() {
                return fullprice;
            }

            public String getFreeprice() {
                return freeprice;
            }

            public List<GoodsSkuBean> getGoodsSku() {
                return goodsSku;
            }

            public boolean isGoodsFuSelect() {
                return goodsFuSelect;
            }

            public void setGoodsFuSelect(boolean goodsFuSelect) {
                this.goodsFuSelect = goodsFuSelect;
            }
        }
    }
}
