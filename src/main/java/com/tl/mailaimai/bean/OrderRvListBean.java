/*
 * Declares no members; all of its content is inherited from BaseBean.
 */
package com.tl.mailaimai.bean;

public class OrderRvListBean  extends BaseBean{
}
