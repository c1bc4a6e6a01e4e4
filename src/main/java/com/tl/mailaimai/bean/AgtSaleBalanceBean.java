package com.tl.mailaimai.bean;

import java.io.Serializable;

/**
 * Reply of toAgtSaleBalance (consignment checkout). Same shape as WscBalanceBean and, like it,
 * Serializable.
 */
public class AgtSaleBalanceBean extends WscBalanceBean {
}
