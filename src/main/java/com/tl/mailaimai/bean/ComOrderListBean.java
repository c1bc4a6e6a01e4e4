package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getComOrderList: one page of ordinary orders.
 */
public class ComOrderListBean extends BaseBean {
    private int totalPage;
    private List<OrderListBean> orderList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * One ordinary order. type is the order state (0 unpaid ... 7 grouping); rfstate is the refund
     * state, empty when none.
     */
    public static class OrderListBean {
        private String orderId;
        private String orderNo;
        private String shopName;
        private String orderSum;
        private int type;
        private String rfstate;
        private List<OrderGoodsBean> goodsList;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getShopName() {
            return shopName;
        }

        public String getOrderSum() {
            return orderSum;
        }

        public int getType() {
            return type;
        }

        public String getRfstate() {
            return rfstate;
        }

        public List<OrderGoodsBean> getGoodsList() {
            return goodsList;
        }
    }
}
