/*
 * Holds one parsed page of one shop's full-reduce goods. The outer bean carries the page count
 * plus the shop name and activity text shared by every row, and the nested Goods list holds the
 * rows themselves. Fields have only getters, and nothing here writes them.
 */
package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getFullGoodsList: one page of full-reduce goods, with the shop name and activity text.
 */
public class FullGoodsListBean extends BaseBean {
    private int totalPage;
    private String shopName;
    private String actDesc;
    /**
     * Stays null rather than empty when the reply lacks the key, so check before iterating.
     */
    private List<Goods> goodsList;

    public int getTotalPage() {
        return totalPage;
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
     * One full-reduce goods item.
     */
    public static class Goods {
        private String goodsId;
        private String goodsImg;
        private String goodsName;
        /**
         * Sales and price stay strings as sent, so any arithmetic on them needs parsing first.
         */
        private String goodsSales;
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

        public String getGoodsSales() {
            return goodsSales;
        }

        public String getGoodsCurPrice() {
            return goodsCurPrice;
        }
    }
}
