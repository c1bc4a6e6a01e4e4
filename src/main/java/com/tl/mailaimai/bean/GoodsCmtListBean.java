/*
 * Holds one parsed page of comments for one goods item. The outer bean gives the page count and
 * the Comment list, and each Comment carries the author, rating, time, text, the SKU bought and
 * any pictures. Fields only have getters, so their values come from parsing alone.
 */
package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getGoodsCmtList: comments on one goods item.
 */
public class GoodsCmtListBean extends BaseBean {
    private List<Comment> commentList;
    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    /**
     * One comment; star is a numeric string.
     */
    public static class Comment {
        private String nickName;
        private String userIcon;
        /**
         * Being text, it must be parsed before it can drive a star widget, and a missing or
         * non-numeric value has to be handled at that point.
         */
        private String star;
        private String commentTime;
        private String commentContent;
        private String goodsSkuDesc;
        /**
         * Picture strings; stays null if the key is absent.
         */
        private List<String> imgList;

        public String getNickName() {
            return nickName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getStar() {
            return star;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getGoodsSkuDesc() {
            return goodsSkuDesc;
        }

        public List<String> getImgList() {
            return imgList;
        }
    }
}
