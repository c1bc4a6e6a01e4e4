package com.tl.mailaimai.bean;

/**
 * Reply of getFullSubGoodsDetail (full-reduce). Every field it needs is already in
 * TwoGroupGoodsDetailBean.
 */
public class FullSubGoodsDetailBean extends TwoGroupGoodsDetailBean {
}
