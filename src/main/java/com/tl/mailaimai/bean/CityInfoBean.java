package com.tl.mailaimai.bean;

/**
 * Reply of getCityInfo. No screen reads a field of it, so it carries only the envelope.
 */
public class CityInfoBean extends BaseBean {
}
