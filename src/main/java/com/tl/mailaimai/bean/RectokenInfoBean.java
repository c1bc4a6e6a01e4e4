package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getRectokenInfo: name and picture of IM users, in the order of the identifiers asked
 * for.
 */
public class RectokenInfoBean extends BaseBean {
    private List<Beans> beans;

    public List<Beans> getBeans() {
        return beans;
    }

    /**
     * One IM user: identifier, nick name and picture URL.
     */
    public static class Beans {
        private String userId;
        private String nickName;
        private String photo;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
