package com.tl.mailaimai.common.interval;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.tl.mailaimai.utils.SizeUtils;

/**
 * Spacing of spaceDp dp around the cells of a (staggered) grid of spanCount columns: the outer
 * edges get the full space, the gap between two columns the same space split in two. A full-span
 * row (e.g. a footer) gets the full space on both sides.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int space;

    public SpaceItemDecoration(int spanCount, int spaceDp) {
        this.spanCount = spanCount;
        this.space = SizeUtils.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        boolean fullSpan = false;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            fullSpan = lp.isFullSpan();
            column = lp.getSpanIndex();
        }
        outRect.left = fullSpan || column == 0 ? space : space / 2;
        outRect.right = fullSpan || column == spanCount - 1 ? space : space / 2;
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
