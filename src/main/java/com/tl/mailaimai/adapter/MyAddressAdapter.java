/*
 * Binds the user's saved addresses. Each row shows a name, a phone number, a single formatted
 * address line and a marker image chosen by the default flag. Taps on four clickable areas go to
 * the adapter's child-click listener.
 */
package com.tl.mailaimai.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.MyAddrListBean;

import java.util.List;

public class MyAddressAdapter extends BaseQuickAdapter<MyAddrListBean.AddrListBean, BaseViewHolder> {
    public MyAddressAdapter(List<MyAddrListBean.AddrListBean> data) {
        super(R.layout.item_rv_my_address,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddrListBean.AddrListBean item) {

        // The parts are joined with no separators, in the order province, city, town, then detail.
        String address = item.getProvince() + item.getCity() + item.getTown() + item.getDetailedAddr();
        // The four child ids registered here let the listener tell the set, edit, delete and
        // whole-row taps apart by view id.
        helper.setText(R.id.tv_name,item.getAddrName())
                .setText(R.id.tv_phone,item.getAddrPhone())
                .setText(R.id.tv_addess, String.format("收货地址：%s",address))
                .addOnClickListener(R.id.ll_set)
                .addOnClickListener(R.id.ll_edit)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.ll_item_addess);
        // An isDefault of 0 shows ic_dian_hong, and any other value shows ic_dian_wu.
        if (item.getIsDefault()==0){
            Glide.with(mContext).load(mContext.getDrawable(R.drawable.ic_dian_hong)).into((ImageView) helper.getView(R.id.iv_is_default));
        }else {
            Glide.with(mContext).load(mContext.getDrawable(R.drawable.ic_dian_wu)).into((ImageView) helper.getView(R.id.iv_is_default));
        }
    }
}
