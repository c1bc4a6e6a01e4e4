package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getMyCollectList: one page of collected goods.
 */
public class MyCollectListBean extends BaseBean {
    private int totalPage;
    private List<GoodsListBean> goodsList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * One collected goods item; goodsType has the same meaning as wsType (0-5) and picks the detail
     * screen. The display fields are there for the row of the list.
     */
    public static class GoodsListBean {
        private String goodsId;
        private int goodsType;
        private String goodsImg;
        private String goodsName;
        private String goodsCurPrice;
        private String shopName;
        private String goodsSales;
        private String goodsUnit;

        public String getGoodsId() {
            return goodsId;
        }

        public int getGoodsType() {
            return goodsType;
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

        public String getShopName() {
            return shopName;
        }

        public String getGoodsSales() {
            return goodsSales;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }
    }
}
