package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getSystemMsgList: one page of system messages.
 */
public class SystemMsgListBean extends BaseBean {
    private int totalPage;
    private List<Message> messageList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Message> getMessageList() {
        return messageList;
    }

    /**
     * One message. titleState 0 system, 1 order (with orderNo and goods pictures), 2 shop review;
     * state 0 unread, 1 read.
     */
    public static class Message {
        private String messageId;
        private int titleState;
        private String messageTitle;
        private String messageContent;
        private String messageTime;
        private int state;
        private String orderNo;
        private List<OrderGoodsBean> orderGoods;

        public String getMessageId() {
            return messageId;
        }

        public int getTitleState() {
            return titleState;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getMessageTime() {
            return messageTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public List<OrderGoodsBean> getOrderGoods() {
            return orderGoods;
        }

        /**
         * Picture of one goods item of the order; the key is goodsimg, all lower case.
         */
        public static class OrderGoodsBean {
            private String goodsimg;

            public String getGoodsimg() {
                return goodsimg;
            }
        }
    }
}
