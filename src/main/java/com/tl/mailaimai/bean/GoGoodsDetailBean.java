package com.tl.mailaimai.bean;

/**
 * Reply of getGoGoodsDetail (group buy). Every field it needs is already in
 * TwoGroupGoodsDetailBean.
 */
public class GoGoodsDetailBean extends TwoGroupGoodsDetailBean {
}
