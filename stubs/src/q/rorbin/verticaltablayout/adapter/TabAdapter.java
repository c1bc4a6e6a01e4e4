// Stub of VerticalTabLayout (q.rorbin.verticaltablayout): only the members this app calls.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

/**
 * Describes the tabs of a VerticalTabLayout; a ViewPager's adapter may implement it.
 */
public interface TabAdapter {
    int getCount();

    ITabView.TabBadge getBadge(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    int getBackground(int position);
}
