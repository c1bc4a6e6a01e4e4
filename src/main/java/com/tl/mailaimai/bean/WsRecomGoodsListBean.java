package com.tl.mailaimai.bean;

/**
 * Reply of getWsRecomGoodsList. Same shape as WsGoodsListBean, so WsRecomGoodsListBean.Goods is the
 * inherited WsGoodsListBean.Goods.
 */
public class WsRecomGoodsListBean extends WsGoodsListBean {
}
