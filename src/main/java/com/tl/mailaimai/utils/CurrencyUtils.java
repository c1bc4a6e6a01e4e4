package com.tl.mailaimai.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on money values. A null or empty string counts as zero, e.g.
 * add(null, "12.50") = 12.50.
 */
public class CurrencyUtils {

    public static BigDecimal toBigDecimal(String value) {
        return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value);
    }

    public static BigDecimal add(BigDecimal v1, BigDecimal v2) {
        return v1.add(v2);
    }

    public static BigDecimal add(String v1, String v2) {
        return add(toBigDecimal(v1), toBigDecimal(v2));
    }

    public static BigDecimal minus(String v1, String v2) {
        return toBigDecimal(v1).subtract(toBigDecimal(v2));
    }

    public static BigDecimal multiply(BigDecimal v1, BigDecimal v2) {
        return v1.multiply(v2);
    }

    public static BigDecimal multiply(String v1, String v2) {
        return multiply(toBigDecimal(v1), toBigDecimal(v2));
    }

    /**
     * True when v1 is strictly greater than v2.
     */
    public static boolean greaterThan(String v1, String v2) {
        return toBigDecimal(v1).compareTo(toBigDecimal(v2)) > 0;
    }
}
