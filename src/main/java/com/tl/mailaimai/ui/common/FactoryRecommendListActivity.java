package com.tl.mailaimai.ui.common;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.adapter.FactoryRecommendListAdapter;
import com.tl.mailaimai.bean.NgGoodsListBean;

import java.util.List;

/**
 * Goods the shop named by the "shopId" extra recommends, paged. A tap opens the goods' detail
 * screen.
 */
public class FactoryRecommendListActivity extends FindGoodListActivity {

    @Override
    protected CharSequence getTitleContent() {
        return "厂家推荐";
    }

    @Override
    protected BaseQuickAdapter<NgGoodsListBean.Goods, BaseViewHolder> createAdapter(List<NgGoodsListBean.Goods> list) {
        return new FactoryRecommendListAdapter(list);
    }

    @Override
    protected String getShopId() {
        return getIntent().getExtras() == null ? null : getIntent().getExtras().getString("shopId");
    }
}
