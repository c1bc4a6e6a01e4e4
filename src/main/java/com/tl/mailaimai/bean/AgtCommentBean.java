package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getAgtComment: the merchant's rating of the agent. star and integrity are numeric
 * strings; an empty star means no rating yet.
 */
public class AgtCommentBean extends BaseBean {
    private String star;
    private String content;
    private String integrity;
    private List<String> imgList;

    public String getStar() {
        return star;
    }

    public String getContent() {
        return content;
    }

    public String getIntegrity() {
        return integrity;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
