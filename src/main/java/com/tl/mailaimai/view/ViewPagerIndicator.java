/*
 * setCellCount rebuilds the row as that many 6 dp dots with 3 dp margins on each side.
 * setCurrentPosition stores the index. Both then call updateDots, which gives each dot a new oval
 * drawable: color_font_red for the current index and color_9B for the rest.
 */
package com.tl.mailaimai.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.tl.mailaimai.R;

/**
 * Row of page dots under a ViewPager; the current page's dot is highlighted.
 */
public class ViewPagerIndicator extends LinearLayout {

    /**
     * Dot count last requested; updateDots also stops at the child count.
     */
    private int mCellCount;
    /**
     * Not checked against the count, so a position outside 0..count-1 leaves every dot grey.
     */
    private int mCurrentPosition;

    public ViewPagerIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCellCount(int cellCount) {
        mCellCount = cellCount;
        // Old dots are removed first, so a smaller count leaves no extra dots, and zero empties
        // the row.
        removeAllViews();
        int size = dp(6);
        for (int i = 0; i < cellCount; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            addView(dot, lp);
        }
        updateDots();
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        updateDots();
    }

    private void updateDots() {
        for (int i = 0; i < mCellCount && i < getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(ContextCompat.getColor(getContext(),
                    i == mCurrentPosition ? R.color.color_font_red : R.color.color_9B));
            getChildAt(i).setBackground(d);
        }
    }

    private int dp(int value) {
        // For example, at density 2, dp(6) gives 12 px and dp(3) gives 6 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
