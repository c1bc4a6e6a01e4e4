/*
 * Holds one page of a paged list: totalPage tells the caller whether another page exists, and
 * goodsList carries the items of this page. Each Goods keeps its prices and sales as the server's
 * text and wsType as an int, with its SKUs as a list of GoodsSku.
 */
package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getWsShopGoodsList: one page of one shop's goods.
 */
public class WsShopGoodsListBean extends BaseBean {
    /**
     * An int, so a reply without it reads as 0 pages.
     */
    private int totalPage;
    private List<Goods> goodsList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    /**
     * One goods item of a shop; goodsMinPrice is the main price shown, goodsSku carries the per-SKU
     * prices.
     */
    public static class Goods {
        private String goodsId;
        private String goodsImg;
        private String goodsName;
        private String goodsSales;
        private String goodsUnit;
        private String goodsMinPrice;
        private String goodsOrigPrice;
        private String actdesc;
        private int wsType;
        /**
         * Null when the reply gives this goods no SKU list.
         */
        private List<GoodsSku> goodsSku;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsSales() {
            return goodsSales;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public String getGoodsMinPrice() {
            return goodsMinPrice;
        }

        public String getGoodsOrigPrice() {
            return goodsOrigPrice;
        }

        public String getActdesc() {
            return actdesc;
        }

        public int getWsType() {
            return wsType;
        }

        public List<GoodsSku> getGoodsSku() {
            return goodsSku;
        }
    }
}
