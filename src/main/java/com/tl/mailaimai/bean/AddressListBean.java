package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getAddressList: the whole province, city and town tree. Screens cache it as JSON, so the
 * ids must stay stable.
 */
public class AddressListBean extends BaseBean {
    private List<ProvinceBean> provinceList;

    public List<ProvinceBean> getProvinceList() {
        return provinceList;
    }
}
