/*
 * Wraps one appeal's full record under appealDetail, so a caller reads getAppealDetail() before
 * any field. The record adds the content, state, answer and image list to the fields that a list
 * row shows. imgList is a list of strings that AppealMsgAdapter can show as image tiles.
 */
package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getAppealMsgDetail.
 */
public class AppealMsgDetailBean extends BaseBean {
    private AppealDetail appealDetail;

    public AppealDetail getAppealDetail() {
        return appealDetail;
    }

    /**
     * One appeal; state 0 pending, 1 handled (then advice holds the answer).
     */
    public static class AppealDetail {
        private String appealType;
        private String appealTitle;
        private String appealContent;
        private String appealTime;
        /**
         * Unlike the text fields, state is an int, so it can be compared directly with 0 or 1.
         */
        private int state;
        private String advice;
        private List<String> imgList;

        public String getAppealType() {
            return appealType;
        }

        public String getAppealTitle() {
            return appealTitle;
        }

        public String getAppealContent() {
            return appealContent;
        }

        public String getAppealTime() {
            return appealTime;
        }

        public int getState() {
            return state;
        }

        public String getAdvice() {
            return advice;
        }

        public List<String> getImgList() {
            return imgList;
        }
    }
}
