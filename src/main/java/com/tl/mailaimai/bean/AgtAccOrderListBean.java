/*
 * Holds one page of settlement orders together with totalPage, which a list compares with its
 * current page to decide whether to load more. Each Order carries its number, amount, payment
 * channel, pay time and goods, for both the list row and the detail screen.
 */
package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getAgtAccOrderList: one page of settlement orders of a consignment order.
 */
public class AgtAccOrderListBean extends BaseBean {
    private int totalPage;
    private List<Order> orderList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Order> getOrderList() {
        return orderList;
    }

    /**
     * One settlement order. payChannel "2" means WeChat, anything else Alipay.
     */
    public static class Order {
        private String orderId;
        private String orderNo;
        /**
         * The amount is kept as text; AccOrderListAdapter passes it through GlobalUtils.getPrice
         * before showing it.
         */
        private String orderSum;
        private String payChannel;
        private String payTime;
        /**
         * The order's goods use the shared OrderGoodsBean shape, like the other order lists.
         */
        private List<OrderGoodsBean> goodsList;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderSum() {
            return orderSum;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public String getPayTime() {
            return payTime;
        }

        public List<OrderGoodsBean> getGoodsList() {
            return goodsList;
        }
    }
}
