package com.tl.mailaimai.bean;

/**
 * Reply of getNgGoodsList (shop recommendations and "find good goods"). Same shape as
 * WsGoodsListBean, so NgGoodsListBean.Goods is the inherited WsGoodsListBean.Goods.
 */
public class NgGoodsListBean extends WsGoodsListBean {
}
