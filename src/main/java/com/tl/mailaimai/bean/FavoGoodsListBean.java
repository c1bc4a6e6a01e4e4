package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getFavoGoodsList: the "you may like" goods under the cart.
 */
public class FavoGoodsListBean extends BaseBean {
    private int totalPage;
    private List<GoodsListBean> goodsList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * One recommended goods item; wsType picks the detail screen and the price layout. actdesc is
     * spelt with a lower-case d, as the key is.
     */
    public static class GoodsListBean {
        private String goodsId;
        private String goodsImg;
        private String goodsName;
        private String shopName;
        private String goodsSales;
        private String goodsUnit;
        private String goodsCurPrice;
        private String goodsOrigPrice;
        private String goodsCostPrice;
        private String actdesc;
        private int wsType;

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

        public String getGoodsSales() {
            return goodsSales;
        }

        public String getGoodsUnit() {
            return goodsUnit;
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

        public String getActdesc() {
            return actdesc;
        }

        public int getWsType() {
            return wsType;
        }
    }
}
