package com.tl.mailaimai.bean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Request item of orderGoodsCmt: the rating, text and pictures for one ordered SKU.
 */
public class ToComGoods {
    private String goodsId;
    private String skuId;
    /**
     * Whole stars, 1 to 5.
     */
    private int star;
    private String content;
    /**
     * The picked pictures travel as multipart parts, not in the JSON, so Gson skips this field.
     * Never null: the screens read it before any picture is picked.
     */
    private transient List<File> imgList = new ArrayList<>();

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<File> getImgList() {
        return imgList;
    }

    public void setImgList(List<File> imgList) {
        this.imgList = imgList;
    }
}
