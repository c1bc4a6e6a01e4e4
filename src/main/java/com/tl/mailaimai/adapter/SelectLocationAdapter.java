/*
 * Lists locations with a single-choice highlight. selectItem marks one bean as selected and
 * redraws the list, and convert paints the selected row red with a check icon and every other row
 * dark with the icon gone.
 */
package com.tl.mailaimai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.SelectLocationBean;
import com.tl.mailaimai.utils.GlobalUtils;
import com.tl.mailaimai.utils.ListUtil;

import java.util.List;

public class SelectLocationAdapter extends BaseQuickAdapter<SelectLocationBean, BaseViewHolder> {

    public SelectLocationAdapter( List<SelectLocationBean> data) {
        super(R.layout.item_select_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectLocationBean item) {

        TextView address = helper.getView(R.id.tv_address);
        ImageView selected = helper.getView(R.id.iv_selected);

        address.setText(item.getAddressName());
        if(item.isSelected()){
            address.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            selected.setVisibility(View.VISIBLE);
        }else{
            address.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            selected.setVisibility(View.GONE);
        }
    }

    public void selectItem(int position) {
        if (ListUtil.isEmpty(getData())) {
            return;
        }

        // Clearing every flag first means at most one item is selected afterwards.
        for (SelectLocationBean item : getData()) {
            item.setSelected(false);
        }

        // position must lie within the data list; an index out of range makes List.get throw.
        getData().get(position).setSelected(true);

        // All rows are rebound because both the old and the new selection change appearance.
        notifyDataSetChanged();
    }
}
