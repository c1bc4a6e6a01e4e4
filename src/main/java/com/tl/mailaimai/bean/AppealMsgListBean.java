/*
 * Holds one page of appeal rows plus totalPage for paging. Each row has only its id, type, title
 * and time; state, content, answer and images come with AppealMsgDetailBean.
 */
package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getAppealMsgList: one page of the user's appeals.
 */
public class AppealMsgListBean extends BaseBean {
    private int totalPage;
    private List<Appeal> appealList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Appeal> getAppealList() {
        return appealList;
    }

    /**
     * One appeal row.
     */
    public static class Appeal {
        /**
         * The id is the only field that identifies an appeal; title and time are for display.
         */
        private String appealId;
        private String appealType;
        private String appealTitle;
        private String appealTime;

        public String getAppealId() {
            return appealId;
        }

        public String getAppealType() {
            return appealType;
        }

        public String getAppealTitle() {
            return appealTitle;
        }

        public String getAppealTime() {
            return appealTime;
        }
    }
}
