// Stub of Flexbox (com.google.android.flexbox): only the members this app calls.
package com.google.android.flexbox;

/**
 * Main axis alignments (values as in Flexbox).
 */
public class JustifyContent {
    public static final int FLEX_START = 0;
}
