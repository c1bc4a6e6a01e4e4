/*
 * Pages through lists of recommended goods. Each page is a three-column grid showing one sublist.
 * Tapping a good opens a detail screen picked by its wsType, with goodsId and a goodsType equal to
 * wsType in the bundle. instantiateItem adds the inflated page to the container and returns that
 * same view as the page key. isViewFromObject compares against that view, and destroyItem removes
 * it.
 */
package com.tl.mailaimai.adapter.viewpager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.GoodsDetailRecommendAdapter;
import com.tl.mailaimai.bean.NgGoodsListBean;
import com.tl.mailaimai.common.interval.GridItemDecoration;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.SizeUtils;

import java.util.List;

public class RecommendPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Each inner list fills one page, so the page count is the outer list's size.
     */
    private List<List<NgGoodsListBean.Goods>> mList;

    public RecommendPagerAdapter(Context mContext, List<List<NgGoodsListBean.Goods>> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key is the view itself, so matching is by identity.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vp_item_recommend_goods, null);
        // The page has to be in the container before the pager can show it. destroyItem later
        // takes it out again.
        container.addView(view);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_recommend);
        // Nested scrolling is turned off on the inner grid.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Three columns with 8 dp item spacing, matching the span count of the layout manager.
        mRecyclerView.addItemDecoration(new GridItemDecoration(3, SizeUtils.dp2px(8), false));
        List<NgGoodsListBean.Goods> recommendList = mList.get(position);
        // Each created page gets its own adapter over its own sublist. Rebuilding the page
        // rebuilds the adapter.
        GoodsDetailRecommendAdapter adapter = new GoodsDetailRecommendAdapter(recommendList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", recommendList.get(i).getGoodsId());
                // The goodsType sent is the same number as wsType. For example, wsType 3 opens
                // FlashSaleGoodsDetailActivity with goodsType 3. A value outside 0 to 5 matches no
                // case, and the tap opens nothing.
                switch (recommendList.get(i).getWsType()) {
                    case 0:
                        bundle.putInt("goodsType", 0);
                        ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                        break;
                    case 1:
                        bundle.putInt("goodsType", 1);
                        ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                        break;
                    case 2:
                        bundle.putInt("goodsType", 2);
                        ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                        break;
                    case 3:
                        bundle.putInt("goodsType", 3);
                        ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                        break;
                    case 4:
                        bundle.putInt("goodsType", 4);
                        ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                        break;
                    case 5:
                        bundle.putInt("goodsType", 5);
                        ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it is cast back and removed.
        container.removeView((View) object);
    }
}
