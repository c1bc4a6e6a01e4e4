/*
 * Holds one page of tour entries plus the total page count. Each ListBean row stores an id, an
 * initiator name and icon, three count strings and an end date, all as text that callers must
 * parse before doing arithmetic or comparisons.
 */
package com.tl.mailaimai.bean;

import java.io.Serializable;
import java.util.List;

public class TourListBean extends BaseBean implements Serializable {
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int totalPage;
    private List<ListBean> tourList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * The accessors are named TourMemList while the field is tourList, so under JavaBeans naming
     * the property is tourMemList, and a lookup of tourList by accessor name finds nothing.
     */
    public void setTourMemList(List<ListBean> tourList) {
        this.tourList = tourList;
    }

    public List<ListBean> getTourMemList() {
        return tourList;
    }

    /**
     * A static nested class, so rows can be created without an enclosing TourListBean.
     */
    public static class ListBean implements Serializable {
        private String tourId;
        private String initiName;
        private String initiIcon;
        private String nownum;
        private String pnum;
        private String tourEndDate;
        private String num;

        public String getTourId() {
            return tourId;
        }

        public void setTourId(String tourId) {
            this.tourId = tourId;
        }

        public String getInitiName() {
            return initiName;
        }

        public void setInitiName(String initiName) {
            this.initiName = initiName;
        }

        public String getInitiIcon() {
            return initiIcon;
        }

        public void setInitiIcon(String initiIcon) {
            this.initiIcon = initiIcon;
        }

        public String getPnum() {
            return pnum;
        }

        public void setPnum(String pnum) {
            this.pnum = pnum;
        }

        public String getNownum() {
            return nownum;
        }

        public void setNownum(String nownum) {
            this.nownum = nownum;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTourEndDate() {
            return tourEndDate;
        }

        public void setTourEndDate(String tourEndDate) {
            this.tourEndDate = tourEndDate;
        }
    }
}
