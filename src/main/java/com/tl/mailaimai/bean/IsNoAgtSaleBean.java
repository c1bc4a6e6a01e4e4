package com.tl.mailaimai.bean;

/**
 * Reply of getIsNoAgtSale: the agent qualification state (0 none, 1 applying, 2 approved, 3
 * rejected).
 */
public class IsNoAgtSaleBean extends BaseBean {
    private int state;

    public int getState() {
        return state;
    }
}
