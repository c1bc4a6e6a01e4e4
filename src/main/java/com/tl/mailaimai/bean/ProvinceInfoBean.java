package com.tl.mailaimai.bean;

/**
 * Reply of getProvinceInfo. No screen reads a field of it, so it carries only the envelope.
 */
public class ProvinceInfoBean extends BaseBean {
}
