/*
 * Pages through a fixed list of fragments and builds two custom tab views, a left one showing the
 * first title and a right one showing the second. The title list therefore needs at least two
 * entries. The fragment count sets the page count, and the inflater comes from the context given
 * to the constructor.
 */
package com.tl.mailaimai.adapter.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tl.mailaimai.R;

import java.util.List;

public class CollectFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The pages, in tab order. Both getItem and getCount read this list.
     */
    private List<Fragment>view;
    private List<String> titles;
    private Context content;
    private LayoutInflater mInflater;
    public CollectFragmentPagerAdapter(FragmentManager fm, List<Fragment>view, List<String> titles, Context content) {
        super(fm);
        this.titles=titles;
        this.view=view;
        this.content=content;
    }

    @Override
    public Fragment getItem(int i) {
        return view.get(i);
    }

    @Override
    public int getCount() {
        return view.size();
    }
    /**
     * Builds the left tab from item_tab_left with titles[0], in the selected state the caller
     * passes. Each call inflates a new view.
     */
    public View getTabView0(boolean isSelect) {
        mInflater=LayoutInflater.from(content);
        View  view = mInflater.inflate( R.layout.item_tab_left, null);
        view.setSelected(isSelect);
        TextView textView=(TextView)view.findViewById(R.id.tab_text_left);
        textView.setText(titles.get(0));
        return view;
    }

    /**
     * Builds the right tab from item_tab_right with titles[1].
     */
    public View getTabView1(boolean isSelect) {
        mInflater=LayoutInflater.from(content);
        View   view = mInflater.inflate( R.layout.item_tab_right, null);
        view.setSelected(isSelect);//一定要调用到这个，否则选中后的选项卡不会刷新
        TextView textView=(TextView)view.findViewById(R.id.tab_text_right);
        textView.setText(titles.get(1));//可添加文字图片等其他操作
        return view;
    }
}
