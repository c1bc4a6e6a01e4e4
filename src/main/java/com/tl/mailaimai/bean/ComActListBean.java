/*
 * Holds one page of activity goods plus totalPage for paging. Each Goods has display fields, three
 * prices, sales and unit, the activity text, and two start and end time pairs plus a ratio. Every
 * value is a string, so prices, sales, times and the ratio must be parsed before any arithmetic or
 * comparison.
 */
package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getComActList: one page of goods of an activity (full-give, flash sale, group buy, two-
 * person group).
 */
public class ComActListBean extends BaseBean {
    private int totalPage;
    private List<Goods> goodsList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    /**
     * One activity goods item. Times are yyyy-MM-dd HH:mm:ss strings; goRatio reads like "35%".
     */
    public static class Goods {
        private String goodsId;
        private String goodsImg;
        private String goodsName;
        private String shopName;
        /**
         * Current, original and cost prices are all text; an empty or non-numeric value fails when
         * parsed as a number.
         */
        private String goodsCurPrice;
        private String goodsOrigPrice;
        private String goodsCostPrice;
        /**
         * Sales and unit combine into text for the goods grids; for example, "12" and "件" become
         * "已售12件".
         */
        private String goodsSales;
        private String goodsUnit;
        private String actdesc;
        /**
         * Both pairs of times are yyyy-MM-dd HH:mm:ss strings, so they need parsing with that
         * pattern before they can be compared with the current time.
         */
        private String actStartTime;
        private String actEndTime;
        private String goStartTime;
        private String goEndTime;
        /**
         * The ratio includes its percent sign, so it must be stripped first: "35%" becomes 35, or
         * 0.35 as a fraction.
         */
        private String goRatio;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getShopName() {
            return shopName;
        }

        public String getGoodsCurPrice() {
            return goodsCurPrice;
        }

        public String getGoodsOrigPrice() {
            return goodsOrigPrice;
        }

        public String getGoodsCostPrice() {
            return goodsCostPrice;
        }

        public String getGoodsSales() {
            return goodsSales;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public String getActdesc() {
            return actdesc;
        }

        public String getActStartTime() {
            return actStartTime;
        }

        public String getActEndTime() {
            return actEndTime;
        }

        public String getGoStartTime() {
            return goStartTime;
        }

        public String getGoEndTime() {
            return goEndTime;
        }

        public String getGoRatio() {
            return goRatio;
        }
    }
}
