package com.tl.mailaimai.bean;

/**
 * One row of the evaluate screen: the goods, SKU text, price and count of one ordered SKU. Same
 * fields as a checkout line.
 */
public class ToComOrderGoods extends BalanceGoodsBean {
}
