/*
 * Holds one page of goods rows and the total page count. Each Goods row keeps an id, a single
 * image string, a name, several price strings, a unit, sales, a shop name, an int wsType and an
 * activity description, all set and read through plain accessors with no checks.
 */
package com.tl.mailaimai.bean;

import java.util.List;

public class WsGoodsListBean extends BaseBean {
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int totalPage;
    private List<Goods> goodsList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * A non-static inner class, so every Goods instance needs an enclosing WsGoodsListBean, and
     * code outside must write outer.new Goods() to build one.
     */
    public class Goods {
        private String goodsId;
        /**
         * goodsImg is a single string here, not a list as in TwoGroupGoodsDetailBean.
         */
        private String goodsImg;
        private String goodsName;
        /**
         * The current, original, cost and minimum prices are all strings, so callers that sort or
         * total them must parse each one and handle null.
         */
        private String goodsCurPrice;
        private String goodsOrigPrice;
        private String goodsCostPrice;
        private String goodsUnit;
        private String goodsMinPrice;
        private String goodsSales;
        private String shopName;//店铺名称

        public String getGoodsMinPrice() {
            return goodsMinPrice;
        }

        public void setGoodsMinPrice(String goodsMinPrice) {
            this.goodsMinPrice = goodsMinPrice;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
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

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public void setGoodsCurPrice(String goodsCurPrice) {
            this.goodsCurPrice = goodsCurPrice;
        }

        public void setGoodsOrigPrice(String goodsOrigPrice) {
            this.goodsOrigPrice = goodsOrigPrice;
        }

        public void setGoodsCostPrice(String goodsCostPrice) {
            this.goodsCostPrice = goodsCostPrice;
        }

        public void setGoodsUnit(String goodsUnit) {
            this.goodsUnit = goodsUnit;
        }

        public String getGoodsSales() {
            return goodsSales;
        }

        public void setGoodsSales(String goodsSales) {
            this.goodsSales = goodsSales;
        }

        public int getWsType() {
            return wsType;
        }

        public void setWsType(int wsType) {
            this.wsType = wsType;
        }

        /**
         * Declared among the accessors rather than with the other fields. As an int, it reads 0
         * when never set.
         */
        private int wsType;

        /**
         * The field is actdesc with a lowercase d, so the accessors are getActdesc and setActdesc,
         * not the getActDesc used by the other beans.
         */
        public String getActdesc() {
            return actdesc;
        }

        public void setActdesc(String actdesc) {
            this.actdesc = actdesc;
        }

        //活动描述
        private String actdesc;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }


}
