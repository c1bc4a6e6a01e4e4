/*
 * Wraps the whole profile in one shopDetail object, so every read goes through getShopDetail()
 * first, and that is null when the reply lacks shopDetail. Besides its text fields, the profile
 * carries two lists: side banner images as AdBean and goods types as GoodsType.
 */
package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getWsShopDetail: one shop's header data.
 */
public class WsShopDetailBean extends BaseBean {
    private ShopDetail shopDetail;

    public ShopDetail getShopDetail() {
        return shopDetail;
    }

    /**
     * Shop profile, side banner images and the goods types that become the shop's tabs.
     */
    public static class ShopDetail {
        private String shopId;
        private String shopName;
        private String shopLogo;
        private String shopScore;
        private String shopPhone;
        private String shopRcToken;
        private String shareUrl;
        /**
         * Either list is null when the reply lacks it, so check it before building banners or
         * tabs.
         */
        private List<AdBean> shopSideImg;
        private List<GoodsType> goodsTypeList;

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getShopScore() {
            return shopScore;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getShopRcToken() {
            return shopRcToken;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public List<AdBean> getShopSideImg() {
            return shopSideImg;
        }

        public List<GoodsType> getGoodsTypeList() {
            return goodsTypeList;
        }
    }
}
