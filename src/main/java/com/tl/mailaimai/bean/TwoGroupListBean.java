/*
 * Holds one page of group-tour rows with a total page count. Its rows carry the same seven fields
 * as TourListBean.ListBean, but the accessors here are named getTourList and setTourList.
 */
package com.tl.mailaimai.bean;

import java.io.Serializable;
import java.util.List;

public class TwoGroupListBean extends BaseBean implements Serializable {
    private int totalPage;
    /**
     * Inside this file, TourListBean refers to the nested class declared below, which shadows the
     * top-level com.tl.mailaimai.bean.TourListBean. The two are unrelated types, so their lists
     * cannot be assigned to each other.
     */
    private List<TourListBean> tourList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<TourListBean> getTourList() {
        return tourList;
    }

    public void setTourList(List<TourListBean> tourList) {
        this.tourList = tourList;
    }

    /**
     * A static nested class, so rows can be built without an outer instance. All counts and the
     * end date are strings that need parsing before arithmetic or comparison.
     */
    public static class TourListBean implements Serializable {
        private String tourId;
        private String initiName;
        private String initiIcon;
        private String pnum;
        private String nownum;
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

        public String getPnum() {
            return pnum;
        }

        public String getNownum() {
            return nownum;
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

        public void setPnum(String pnum) {
            this.pnum = pnum;
        }

        public void setNownum(String nownum) {
            this.nownum = nownum;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setTourEndDate(String tourEndDate) {
            this.tourEndDate = tourEndDate;
        }
    }
}
