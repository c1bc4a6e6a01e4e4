package com.tl.mailaimai.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll view tied to a TabLayout: tab i scrolls to anchor view i, and scrolling selects the tab
 * of the anchor at the top. Anchors and tabs must be in the same order.
 */
public class TabWithScrollView extends NestedScrollView {

    private List<View> mAnchorList = new ArrayList<>();
    private TabLayout mTabLayout;
    private OnScrollCallback mOnScrollCallback;
    /**
     * Height covered by the bars above the content; an anchor counts as reached when its top is
     * this far below the scroll position.
     */
    private int mTranslationY;
    /**
     * True while this view selects a tab itself, so that selection does not scroll again.
     */
    private boolean mSelectingFromScroll;
    /**
     * True while a tab scrolls the view, so that scroll keeps the chosen tab even where the end of
     * the content stops it short of the anchor.
     */
    private boolean mScrollingFromTab;

    public TabWithScrollView(Context context) {
        super(context);
    }

    public TabWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnchorList(List<View> anchorList) {
        mAnchorList = anchorList;
    }

    /**
     * Sets the anchor offset (the height of the bars that cover the top of the scroll view). This
     * int overload does not move the view.
     */
    public void setTranslationY(int translationY) {
        mTranslationY = translationY;
    }

    public void setOnScrollCallback(OnScrollCallback onScrollCallback) {
        mOnScrollCallback = onScrollCallback;
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        mTabLayout = tabLayout;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!mSelectingFromScroll) {
                    scrollToAnchor(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                scrollToAnchor(tab.getPosition());
            }
        });
    }

    private void scrollToAnchor(int position) {
        if (position < 0 || position >= mAnchorList.size()) return;
        mScrollingFromTab = true;
        scrollTo(0, Math.max(0, topInContent(mAnchorList.get(position)) - mTranslationY));
        mScrollingFromTab = false;
    }

    /**
     * Top of the view measured from the top of this scroll view's content.
     */
    private int topInContent(View view) {
        int top = 0;
        View v = view;
        while (v != null && v != this) {
            top += v.getTop();
            ViewParent parent = v.getParent();
            if (parent == this) break;
            v = parent instanceof View ? (View) parent : null;
        }
        return top;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollCallback != null) {
            mOnScrollCallback.onScroll(l, t, oldl, oldt);
        }
        if (mTabLayout == null || mAnchorList.isEmpty() || mScrollingFromTab) return;
        int index = 0;
        for (int i = 0; i < mAnchorList.size(); i++) {
            if (topInContent(mAnchorList.get(i)) - mTranslationY <= t) {
                index = i;
            }
        }
        // At the bottom the last anchors may never reach the top; the last tab is shown there.
        if (!canScrollVertically(1) && t > 0) {
            index = mAnchorList.size() - 1;
        }
        if (index < mTabLayout.getTabCount() && mTabLayout.getSelectedTabPosition() != index) {
            TabLayout.Tab tab = mTabLayout.getTabAt(index);
            if (tab != null) {
                mSelectingFromScroll = true;
                tab.select();
                mSelectingFromScroll = false;
            }
        }
    }

    /**
     * Receives every scroll change of the view.
     */
    public interface OnScrollCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
