/*
 * Wraps one list of plain strings, appealType, on top of BaseBean; the setter stores the list
 * exactly as given.
 */
package com.tl.mailaimai.bean;

import java.util.List;

public class AppealTypeListBean extends BaseBean {


    private List<String> appealType;

    public List<String> getAppealType() {
        return appealType;
    }

    public void setAppealType(List<String> appealType) {
        this.appealType = appealType;
    }
}
