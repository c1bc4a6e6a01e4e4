// Stub of Flexbox (com.google.android.flexbox): only the members this app calls.
package com.google.android.flexbox;

/**
 * Main axis directions (values as in Flexbox).
 */
public class FlexDirection {
    public static final int ROW = 0;
    public static final int ROW_REVERSE = 1;
    public static final int COLUMN = 2;
    public static final int COLUMN_REVERSE = 3;
}
