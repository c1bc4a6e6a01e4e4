package com.tl.mailaimai.common.interval;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical space between the rows of a list. With includeEdge there is space above the first and
 * below the last row as well.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public LinearItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (includeEdge) {
            if (position == 0) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else if (position > 0) {
            outRect.top = space;
        }
    }
}
