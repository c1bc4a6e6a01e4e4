// Stub of Flexbox (com.google.android.flexbox): only the members this app calls.
package com.google.android.flexbox;

/**
 * Wrap modes (values as in Flexbox).
 */
public class FlexWrap {
    public static final int NOWRAP = 0;
}
