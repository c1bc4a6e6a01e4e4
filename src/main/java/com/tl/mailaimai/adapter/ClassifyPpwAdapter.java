/*
 * Shows each category's name from a held list of GoodsType in item_ppw_classify rows for a
 * ListView. Positions index straight into that list, which the adapter keeps by reference rather
 * than copying.
 */
package com.tl.mailaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.GoodsType;

import java.util.ArrayList;

/**
 * Category names of a shop, for the category popup list.
 */
public class ClassifyPpwAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<GoodsType> mList;

    public ClassifyPpwAdapter(Context context, ArrayList<GoodsType> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public GoodsType getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id matches the same category only while the list
        // stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is passed in. Either way the name is set
        // again below, so a reused row shows the current category.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ppw_classify, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_ppw_classify)).setText(mList.get(position).getGoodsTypeName());
        return convertView;
    }
}
