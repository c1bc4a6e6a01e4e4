/*
 * onMeasure replaces the parent's height spec with an AT_MOST spec of 200 dp in pixels, so the
 * rows set the height below that cap.
 */
package com.tl.mailaimai.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that grows with its rows up to a fixed maximum height, then scrolls.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private static final int MAX_HEIGHT_DP = 200;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Converts dp to pixels, rounded: at density 3, 200 dp gives 600 px.
        int maxHeight = (int) (MAX_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
