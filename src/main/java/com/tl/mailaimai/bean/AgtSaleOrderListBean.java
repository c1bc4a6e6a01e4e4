package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getAgtSaleOrderList: one page of consignment orders.
 */
public class AgtSaleOrderListBean extends BaseBean {
    private int totalPage;
    private List<OrderListBean> orderList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * One consignment order; state uses the list codes (1 to ship ... 9 to review).
     */
    public static class OrderListBean {
        private String orderId;
        private String orderNo;
        private int state;
        private List<OrderGoodsBean> goodsList;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getState() {
            return state;
        }

        public List<OrderGoodsBean> getGoodsList() {
            return goodsList;
        }
    }
}
