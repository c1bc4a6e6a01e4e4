// Stub of Flexbox (com.google.android.flexbox): only the members this app calls.
package com.google.android.flexbox;

/**
 * Wrap modes (values as in Flexbox).
 */
public class FlexWrap {
    public static final int NOWRAP = 0;
    public static final int WRAP = 1;
    public static final int WRAP_REVERSE = 2;
}
