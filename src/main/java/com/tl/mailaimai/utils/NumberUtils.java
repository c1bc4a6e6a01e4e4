package com.tl.mailaimai.utils;

/**
 * Number parsing.
 */
public class NumberUtils {

    /**
     * The decimal value of a numeric string such as "12.50".
     */
    public static Double stringToDoubleTo(String value) {
        return Double.valueOf(value);
    }
}
