// Stub of Flexbox (com.google.android.flexbox): only the members this app calls.
package com.google.android.flexbox;

/**
 * Main axis directions (values as in Flexbox).
 */
public class FlexDirection {
    public static final int ROW = 0;
}
