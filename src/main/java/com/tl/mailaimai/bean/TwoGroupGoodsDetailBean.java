/*
 * Holds the full detail for one group-buy product: the product, its SKU list, purchase limits,
 * activity timing, freight, the shop that sells it, and the open tours others have started. Every
 * field is plain state reached through a getter and setter. There is no validation, so nothing
 * ties goMinBuyNum to maxBuyNum or checks any price. Counts held as int default to 0 when never
 * set, while prices, ratios, times and freight are strings that callers must parse.
 */
package com.tl.mailaimai.bean;

import java.util.List;

/**
 * goodsImg, declared right after the key sample, is a list of image strings here, while
 * WsGoodsListBean.Goods keeps goodsImg as a single string, so the two cannot be used in place of
 * each other.
 */
public class TwoGroupGoodsDetailBean extends BaseBean {
    //    "goodsId":"商品ID",
//            "goodsImg":["商品图片id"],
//    "goodsName":"商品名称",
//            "goodsCurPrice":"现价",
//            "goodsOrigPrice":"原价",
//            "goMinBuyNum":"最小购买件数",
//            "goRatio":"团购比例",
//            "goNum":"团购件数",
//            "goBuyDay":"购买天数",
//            "goStartTime":"开始时间",
//            "goEndTime":"结束时间",
//            "actDesc":"活动描述",
//            "goodsDesc":"商家描述",
//            "shareUrl":"分享地址",
//            "goodsSkuImg":"规格示例图",
//            "goodsSku":[
//    {
//        "skuId":"规格id",
//            "goodsName":"规格名称",
//            "goodsCurPrice":"现价",
//            "goodsOrigPrice":"原价",
//            "goodsLeftNum":30
//    }
//                ],
//    "maxBuyNum":3,
//    "isCollect":0,
//    "start_freight":"1",
//            "inc_freight":"1"
    private List<String> goodsImg;
    private String goodsName;
    /**
     * The current, original and cost prices are all strings, so comparing or subtracting them
     * means parsing first. A null or non-numeric value fails at that parsing step, not when the
     * field is set here.
     */
    private String goodsCurPrice;
    private String goodsOrigPrice;//原价
    /**
     * A primitive int, so a missing value reads as 0 rather than null. The same holds for goNum,
     * maxBuyNum, isCollect, shopCollect and minbuynum.
     */
    private int goMinBuyNum;//最小购买件数
    private String goRatio;//团购比例
    /**
     * goodsCostPrice, like goodsSales, goodsUnit, shopCollect and minbuynum, has no key in the
     * sample above, so that sample does not list every field.
     */
    private String goodsCostPrice;
    private int goNum;
    private String goBuyDay;//购买天数
    /**
     * Start and end times are plain strings and no format is enforced here, so putting them in
     * order means parsing both.
     */
    private String goStartTime;
    private String goEndTime;
    private String actDesc;
    private String goodsDesc;
    /**
     * shareUrl is stored exactly as given; nothing here builds or checks it.
     */
    private String shareUrl;
    private String goodsSkuImg;
    /**
     * setGoodsSku stores the list reference as is, so later changes to that list show through
     * getGoodsSku.
     */
    private List<GoodsSku> goodsSku;
    private String goodsId;
    private int maxBuyNum;
    private int isCollect;

    /**
     * A second int flag beside isCollect. Both default to 0, and no code here links them.
     */
    private int shopCollect;
    /**
     * A single top-level skuId, separate from the ids inside goodsSku; this class does not keep
     * the two in step.
     */
    private String skuId;

    /**
     * The underscore names make the accessors getStart_freight and getInc_freight, so renaming a
     * field without its accessors changes the property names that callers rely on.
     */
    private String start_freight;
    private String inc_freight;
    private String goodsSales;
    /**
     * minbuynum is a separate field from goMinBuyNum with its own accessors, so setting one leaves
     * the other unchanged.
     */
    private int minbuynum;
    /////////////////////店铺信息///////////////////////
//    "malltype":1,
//            "shopId":"店铺id",
//            "shopLogo":"店铺logo",
//            "shopName":"店铺名称",
//            "shopScore":"店铺评分",
//            "detailaddr":"详细地址（包含几公里）",
//            "goodsDesc":"商家描述",
//            "shopPhone":"店铺电话", "shopRcToken":"店铺rong token"
    private String goodsUnit;
    /**
     * malltype is held as a string, although the key sample above shows it as a bare number.
     */
    private String malltype;
    private String shopId;
    private String shopLogo;
    private String shopName;
    private String shopScore;
    private String detailaddr;
    private String shopPhone;
    private String shopRcToken;

    /**
     * tourTime, tourNum and tourState are all strings, so a count or a yes/no state must be parsed
     * by the caller before use.
     */
    private String tourTime;//开团时间
    private String tourNum;//可开团数量
    private String tourState;//是否可以开团
    /**
     * The open tours listed for this product. The list is null until setTourList is called, so
     * callers should check it before iterating.
     */
    private List<TourList> tourList;//组团人列表
    public int getMinbuynum() {
        return minbuynum;
    }

    public void setMinbuynum(int minbuynum) {
        this.minbuynum = minbuynum;
    }

    public String getGoodsCostPrice() {
        return goodsCostPrice;
    }

    public void setGoodsCostPrice(String goodsCostPrice) {
        this.goodsCostPrice = goodsCostPrice;
    }

    public List<TourList> getTourList() {
        return tourList;
    }

    public void setTourList(List<TourList> tourList) {
        this.tourList = tourList;
    }

    public String getTourNum() {
        return tourNum;
    }

    public String getTourState() {
        return tourState;
    }

    public String getTourTime() {
        return tourTime;
    }

    public void setTourNum(String tourNum) {
        this.tourNum = tourNum;
    }

    public void setTourState(String tourState) {
        this.tourState = tourState;
    }

    public void setTourTime(String tourTime) {
        this.tourTime = tourTime;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public List<String> getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(List<String> goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSales() {
        return goodsSales;
    }

    public void setGoodsSales(String goodsSales) {
        this.goodsSales = goodsSales;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getGoodsSkuImg() {
        return goodsSkuImg;
    }

    public void setGoodsSkuImg(String goodsSkuImg) {
        this.goodsSkuImg = goodsSkuImg;
    }

    public List<GoodsSku> getGoodsSku() {
        return goodsSku;
    }

    public void setGoodsSku(List<GoodsSku> goodsSku) {
        this.goodsSku = goodsSku;
    }

    public String getMalltype() {
        return malltype;
    }

    public void setMalltype(String malltype) {
        this.malltype = malltype;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopScore() {
        return shopScore;
    }

    public void setShopScore(String shopScore) {
        this.shopScore = shopScore;
    }

    public String getDetailaddr() {
        return detailaddr;
    }

    public void setDetailaddr(String detailaddr) {
        this.detailaddr = detailaddr;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getShopRcToken() {
        return shopRcToken;
    }

    public void setShopRcToken(String shopRcToken) {
        this.shopRcToken = shopRcToken;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getGoodsCurPrice() {
        return goodsCurPrice;
    }

    public void setGoodsCurPrice(String goodsCurPrice) {
        this.goodsCurPrice = goodsCurPrice;
    }

    public String getGoodsOrigPrice() {
        return goodsOrigPrice;
    }

    public void setGoodsOrigPrice(String goodsOrigPrice) {
        this.goodsOrigPrice = goodsOrigPrice;
    }

    public int getGoMinBuyNum() {
        return goMinBuyNum;
    }

    public void setGoMinBuyNum(int goMinBuyNum) {
        this.goMinBuyNum = goMinBuyNum;
    }

    public String getGoRatio() {
        return goRatio;
    }

    public void setGoRatio(String goRatio) {
        this.goRatio = goRatio;
    }

    public int getGoNum() {
        return goNum;
    }

    public void setGoNum(int goNum) {
        this.goNum = goNum;
    }

    public String getGoBuyDay() {
        return goBuyDay;
    }

    public void setGoBuyDay(String goBuyDay) {
        this.goBuyDay = goBuyDay;
    }

    public String getGoStartTime() {
        return goStartTime;
    }

    public void setGoStartTime(String goStartTime) {
        this.goStartTime = goStartTime;
    }

    public String getGoEndTime() {
        return goEndTime;
    }

    public void setGoEndTime(String goEndTime) {
        this.goEndTime = goEndTime;
    }

    public String getStart_freight() {
        return start_freight;
    }

    public void setStart_freight(String start_freight) {
        this.start_freight = start_freight;
    }

    public String getInc_freight() {
        return inc_freight;
    }

    public void setInc_freight(String inc_freight) {
        this.inc_freight = inc_freight;
    }

    public int getMaxBuyNum() {
        return maxBuyNum;
    }

    public void setMaxBuyNum(int maxBuyNum) {
        this.maxBuyNum = maxBuyNum;
    }

    public String getActDesc() {
        return actDesc;
    }

    public void setActDesc(String actDesc) {
        this.actDesc = actDesc;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getShopCollect() {
        return shopCollect;
    }

    public void setShopCollect(int shopCollect) {
        this.shopCollect = shopCollect;
    }

    /**
     * A non-static inner class, so each TourList needs an enclosing TwoGroupGoodsDetailBean
     * instance. Its five fields are a subset of those in TourListBean.ListBean, without nownum and
     * pnum, and unlike that class it does not implement Serializable.
     */
    public class TourList {
        //        "tourId":"成团ID",
//                "initiName":"发起人称呼",
//                "initiIcon":"发起人头像",
//                "num":"剩余数量",
//                "tourEndDate":"成团结束时间",
        private String tourId;
        /**
         * initiName and initiIcon are free text. num and tourEndDate, below, are strings too, so
         * remaining counts and end times need parsing by callers.
         */
        private String initiName;
        private String initiIcon;
        private String num;
        private String tourEndDate;

        public String getTourId() {
            return tourId;
        }

        public String getInitiName() {
            return initiName;
        }

        public String getInitiIcon() {
            return initiIcon;
        }

        public String getNum() {
            return num;
        }

        public String getTourEndDate() {
            return tourEndDate;
        }

        public void setTourId(String tourId) {
            this.tourId = tourId;
        }

        public void setInitiName(String initiName) {
            this.initiName = initiName;
        }

        public void setInitiIcon(String initiIcon) {
            this.initiIcon = initiIcon;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setTourEndDate(String tourEndDate) {
            this.tourEndDate = tourEndDate;
        }
    }
}
