// Stub of Banner 1.x (com.youth.banner): only the members this app calls.
package com.youth.banner;

/**
 * Indicator styles and gravities (values as in Banner 1.x).
 */
public class BannerConfig {
    public static final int NUM_INDICATOR = 2;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
