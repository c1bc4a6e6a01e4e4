// Stub of XTabLayout (com.androidkun.xtablayout): only the members this app calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs with the design TabLayout's selection rules: adding the first tab selects it,
 * tapping a tab selects it, and listeners hear selected / unselected / reselected. No indicator
 * line.
 */
public class XTabLayout extends HorizontalScrollView {
    /**
     * Text colours here, like the 12dp padding and 14sp size below, are fixed. This stub reads no
     * tab styling from the layout's attributes, unlike XTabLayout, which takes its tab text
     * colours and padding from them.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private final LinearLayout tabStrip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selectedTab;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /** Appends the tab; the first tab added is selected. */
    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        tabStrip.addView(tab.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (tabs.size() == 1) {
            selectTab(tab);
        } else {
            tab.view.setTextColor(NORMAL_COLOR);
        }
    }

    /** Removes every tab without telling the listeners. */
    public void removeAllTabs() {
        tabStrip.removeAllViews();
        for (Tab tab : tabs) {
            tab.position = -1;
        }
        tabs.clear();
        selectedTab = null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void selectTab(Tab tab) {
        if (tab == selectedTab) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onTabReselected(tab);
            }
            return;
        }
        for (Tab each : tabs) {
            each.view.setSelected(each == tab);
            each.view.setTextColor(each == tab ? SELECTED_COLOR : NORMAL_COLOR);
        }
        Tab previous = selectedTab;
        if (previous != null) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onTabUnselected(previous);
            }
        }
        selectedTab = tab;
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).onTabSelected(tab);
        }
    }

    /**
     * One tab: its text and its index in the layout (-1 until added).
     */
    public static final class Tab {
        private final XTabLayout parent;
        private final TextView view;
        private int position = -1;

        Tab(XTabLayout parent) {
            this.parent = parent;
            Context context = parent.getContext();
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setPadding(padding, 0, padding, 0);
            view.setOnClickListener(v -> {
                if (position >= 0) {
                    this.parent.selectTab(this);
                }
            });
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Hears tab selection changes.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
