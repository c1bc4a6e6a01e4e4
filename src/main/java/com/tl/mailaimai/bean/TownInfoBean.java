package com.tl.mailaimai.bean;

/**
 * Reply of getTownInfo. No screen reads a field of it, so it carries only the envelope.
 */
public class TownInfoBean extends BaseBean {
}
