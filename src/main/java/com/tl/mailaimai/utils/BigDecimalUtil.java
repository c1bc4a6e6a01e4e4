package com.tl.mailaimai.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on money strings, e.g. mul("8.50", "60") = 510.00.
 */
public class BigDecimalUtil {

    public static BigDecimal add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2));
    }

    public static BigDecimal mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2));
    }
}
