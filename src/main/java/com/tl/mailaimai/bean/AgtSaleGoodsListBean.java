package com.tl.mailaimai.bean;

/**
 * Reply of getAgtSaleGoodsList: one page of consignment goods. Same shape as WsGoodsListBean, so
 * AgtSaleGoodsListBean.Goods is the inherited WsGoodsListBean.Goods.
 */
public class AgtSaleGoodsListBean extends WsGoodsListBean {
}
