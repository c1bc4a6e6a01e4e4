package com.tl.mailaimai.bean;

import java.util.List;

/**
 * Reply of getExpressInfo: the shipping trace of an order.
 */
public class ExpressInfoBean extends BaseBean {
    private BeanBean bean;

    public BeanBean getBean() {
        return bean;
    }

    /**
     * Wrapper of the express data; express is null while nothing has shipped.
     */
    public static class BeanBean {
        private ExpressBean express;

        public ExpressBean getExpress() {
            return express;
        }

        /**
         * Carrier code, tracking number and trace steps.
         */
        public static class ExpressBean {
            private String shipperCode;
            private String logisticCode;
            private List<TracesBean> traces;

            public String getShipperCode() {
                return shipperCode;
            }

            public String getLogisticCode() {
                return logisticCode;
            }

            public List<TracesBean> getTraces() {
                return traces;
            }

            /**
             * One trace step; acceptTime is yyyy-MM-dd HH:mm:ss, state 0 shipped, 1 on the way, 2
             * to receive, 3 received.
             */
            public static class TracesBean {
                private String acceptTime;
                private String acceptStation;
                private int state;

                public String getAcceptTime() {
                    return acceptTime;
                }

                public String getAcceptStation() {
                    return acceptStation;
                }

                public int getState() {
                    return state;
                }
            }
        }
    }
}
