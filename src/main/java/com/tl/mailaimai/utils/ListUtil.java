package com.tl.mailaimai.utils;

import java.util.List;

/**
 * List checks.
 */
public class ListUtil {

    /**
     * True for null or an empty list.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
