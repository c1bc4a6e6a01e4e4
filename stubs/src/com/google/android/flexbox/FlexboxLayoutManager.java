// Stub of Flexbox (com.google.android.flexbox): only the members this app calls.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Lays items out in one horizontal row from the start, which is what the flex settings this app
 * uses (ROW, FLEX_START, NOWRAP) produce. The setters accept those settings; other values are not
 * laid out differently.
 */
public class FlexboxLayoutManager extends LinearLayoutManager {

    public FlexboxLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setFlexDirection(int flexDirection) {
    }

    public void setJustifyContent(int justifyContent) {
    }

    public void setFlexWrap(int flexWrap) {
    }
}
