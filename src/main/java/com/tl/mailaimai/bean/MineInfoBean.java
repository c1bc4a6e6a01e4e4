/*
 * Holds the mine page's profile and counters in one flat object. Five string fields describe the
 * user and the support contact, and ten int counters follow. Every field only has a getter, so
 * refreshing the page means parsing a new instance.
 */
package com.tl.mailaimai.bean;

/**
 * Reply of getMineInfo: profile fields and the counters shown as badges on the mine page (a badge
 * shows when its count is above 0).
 */
public class MineInfoBean extends BaseBean {
    private String nickName;
    private String userIcon;
    private String userPhone;
    private String userBirthday;
    private String custSerPhone;
    /**
     * All the counters are primitive ints, so a key missing from the reply reads as 0 and, under
     * the above-0 rule, its badge stays hidden.
     */
    private int cst0Num;
    private int cst1Num;
    private int cst2Num;
    private int cst3Num;
    private int cst4Num;
    private int cstrNum;
    private int wscNum;
    private int codNum;
    private int asNum;
    private int pbNum;

    public String getNickName() {
        return nickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public String getCustSerPhone() {
        return custSerPhone;
    }

    public int getCst0Num() {
        return cst0Num;
    }

    public int getCst1Num() {
        return cst1Num;
    }

    public int getCst2Num() {
        return cst2Num;
    }

    public int getCst3Num() {
        return cst3Num;
    }

    public int getCst4Num() {
        return cst4Num;
    }

    public int getCstrNum() {
        return cstrNum;
    }

    public int getWscNum() {
        return wscNum;
    }

    public int getCodNum() {
        return codNum;
    }

    public int getAsNum() {
        return asNum;
    }

    public int getPbNum() {
        return pbNum;
    }
}
