/*
 * Holds one parsed page of addresses. Each AddrListBean pairs every region name with its
 * identifier (province, city, town) and adds the recipient, phone, street text and default flag.
 * Only the entries are Serializable, not the page bean, so single addresses can go into extras but
 * a whole page cannot.
 */
package com.tl.mailaimai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getMyAddrList: one page of the user's addresses, the default one first.
 */
public class MyAddrListBean extends BaseBean {
    private List<AddrListBean> addrList;
    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }

    public List<AddrListBean> getAddrList() {
        return addrList;
    }

    /**
     * One delivery address. Serializable because screens hand it on in Intent extras. isDefault 0
     * marks the default address.
     */
    public static class AddrListBean implements Serializable {
        private String addrId;
        private String addrName;
        private String addrPhone;
        /**
         * Each region comes as an id and name pair held in separate fields. Nothing here keeps the
         * two in step, so copy both when copying an address.
         */
        private String provinceId;
        private String province;
        private String cityId;
        private String city;
        private String townId;
        private String town;
        private String detailedAddr;
        /**
         * An int, so a missing key reads as 0, which the rule above treats as the default address.
         */
        private int isDefault;

        public String getAddrId() {
            return addrId;
        }

        public String getAddrName() {
            return addrName;
        }

        public String getAddrPhone() {
            return addrPhone;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvince() {
            return province;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCity() {
            return city;
        }

        public String getTownId() {
            return townId;
        }

        public String getTown() {
            return town;
        }

        public String getDetailedAddr() {
            return detailedAddr;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
