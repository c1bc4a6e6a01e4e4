package com.tl.mailaimai.bean;

/**
 * Reply of getRefundReasonList. No screen reads a field of it, so it carries only the envelope.
 */
public class RefundReasonListBean extends BaseBean {
}
