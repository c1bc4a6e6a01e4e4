/*
 * Adds no members; everything it carries is inherited from BaseBean.
 */
package com.tl.mailaimai.bean;

public class ModifyUserInfoBean extends BaseBean {
}
