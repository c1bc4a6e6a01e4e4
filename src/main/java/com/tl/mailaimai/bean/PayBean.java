/*
 * Exposes its payment fields as public mutable fields with no accessors; isSuccess starts false.
 */
package com.tl.mailaimai.bean;

/**
 * 微信包类
 */

public class PayBean extends BaseBean {


    public String noncestr;
    public String message;

    public String appid;
    public String sign;
    public String prepayid;


    public boolean isSuccess;

    public String signsype;
    public String timestamp;

}
