/*
 * Shows SKU choices as a single-selection list. Each row's text color and background follow the
 * item's select flag. selectPosition rewrites the flags on the shared data list and redraws every
 * row, so convert shows the new choice.
 */
package com.tl.mailaimai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.GoodsSku;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;

import java.util.List;

public class ZGoodsSkuAdapter extends BaseQuickAdapter<GoodsSku, BaseViewHolder> {

    public ZGoodsSkuAdapter(List<GoodsSku> data) {
        super(R.layout.item_zgoods_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSku item) {
        helper.setText(R.id.tv_sku_name,item.getSkuValue1());
        if(item.isSelect()){
            helper.setTextColor(R.id.tv_sku_name, GlobalUtils.getColor(R.color.white));
            helper.setBackgroundRes(R.id.fl_zgoods_sku,R.drawable.bg_zgoods_sku_selected);
        }else{
            helper.setTextColor(R.id.tv_sku_name, GlobalUtils.getColor(R.color.color_font_dark));
            helper.setBackgroundRes(R.id.fl_zgoods_sku,R.drawable.bg_zgoods_sku_normal);
        }
    }

    public void selectPosition(int position){
        // An empty or missing list leaves every flag unchanged and redraws nothing.
        if(ListUtil.isEmpty(getData())){
            return;
        }

        // Clearing every flag first keeps at most one item selected. For example, with three items
        // and position 1, the flags end as false, true, false.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(false);
        }
        // Position must be a valid index into the data list.
        getData().get(position).setSelect(true);
        notifyDataSetChanged();
    }
}
