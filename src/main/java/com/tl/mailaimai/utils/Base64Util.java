package com.tl.mailaimai.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of text, used for passwords before they are sent.
 */
public class Base64Util {

    /**
     * Base64 (no line breaks) of the UTF-8 bytes of data.
     */
    public static String encodeData(String data) {
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
