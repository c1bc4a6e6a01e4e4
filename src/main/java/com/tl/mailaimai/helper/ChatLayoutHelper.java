/*
 * Customizes a chat screen so that custom messages are drawn as goods cards. customizeChatLayout
 * stores the context and chat layout in static fields, sets a default avatar and registers
 * CustomMessageDraw. onDraw later reads those statics to size the card and to open the message
 * popup menu, so customizeChatLayout must run before any custom message is drawn. Each card is
 * built from JSON carried in the message's first element, and clicking the card opens the detail
 * screen for its goods type.
 */
package com.tl.mailaimai.helper;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tl.mailaimai.R;
import com.tl.mailaimai.app.BaseApplication;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.utils.ActivityUtils;
import com.tl.mailaimai.utils.DisplayUtil;

public class ChatLayoutHelper {

    private static final String TAG = ChatLayoutHelper.class.getSimpleName();
    /**
     * Static, so only one chat layout is served at a time; a later customizeChatLayout call
     * replaces the layout that long presses on cards already on screen will use.
     */
    private static ChatLayout mLayout;
    private static Context mContext;

    /**
     * 自定义消息扩展用法举例
     */
    public static void customizeChatLayout(Context context, ChatLayout layout) {
        mContext = context;
        mLayout = layout;

        MessageLayout messageLayout = mLayout.getMessageLayout();

        // 修改消息 Adapter 上的单个头像的默认图标（而非自定义的头像）
        messageLayout.setAvatar(R.drawable.ic_more_file);
        // 监听消息界面的自定义消息消费事件，并把消费到的自定义消息在界面上渲染
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw());

        mLayout.getInputLayout();
        new InputMoreActionUnit();
    }

    public static class CustomMessageData {
        int    version = 1;                        //自定义消息版本号
        String text    = "欢迎加入云通信IM大家庭！";     //自定义消息数据字段
        String link    = "https://cloud.tencent.com/document/product/269/3794";
    }

    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {
        /*
         * 自定义消息渲染时会回调此接口
         * Custom message rendering will callback this interface
         * viewGroup   用于显示自定义消息内容的容器
         * info        消息见 MessageInfo {@link MessageInfo}
         * position    消息在列表中的位置
         */
        @Override
        public void onDraw(ICustomMessageViewGroup viewGroup, MessageInfo info, int position) {

            // Assumes element 0 of the message is a custom element; the cast is not checked.
            TIMCustomElem elem = (TIMCustomElem) info.getTIMMessage().getElement(0);
            ChatGoods goods = null;
            try {
                Gson gson =new Gson();
                // The element bytes are decoded with the platform default charset and parsed as
                // JSON; a parse error is logged and leaves goods null.
                goods = gson.fromJson(new String(elem.getData()), ChatGoods.class);
            } catch (Exception e) {
                Log.e(TAG, "invalid json: " + new String(elem.getData()));
            }
            if (goods == null) {
                Log.e(TAG, "No Custom Data: " + new String(elem.getData()));
            }
            // The card is inflated and added even when goods is null, so an unparsable message
            // shows a 200 by 300 dp card with its fields unfilled and no click handlers.
            View contentView = LayoutInflater.from(BaseApplication.instance()).inflate(R.layout.test_custom_message_layout1, null, false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    DisplayUtil.dip2px(mContext, 200), DisplayUtil.dip2px(mContext, 300));


            contentView.setLayoutParams(layoutParams);
            viewGroup.addMessageContentView(contentView);

            ImageView imageView = contentView.findViewById(R.id.iv_goods_img);
            TextView tvName = contentView.findViewById(R.id.tv_goods_name);
            TextView tvType = contentView.findViewById(R.id.tv_goods_type);
            TextView tvPrice = contentView.findViewById(R.id.tv_goods_price);
            TextView tvSales = contentView.findViewById(R.id.tv_goods_sales);
            TextView tvPrice2 = contentView.findViewById(R.id.tv_goods_price_original);

            if (goods != null) {
                // OR-ing in the strike-through flag keeps the paint's other flags while crossing
                // out the original price.
                tvPrice2.getPaint().setFlags(tvPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice2.invalidate();
                tvPrice2.setText(goods.getGoodsPrice2());
                // Only the first image URL is shown; the image list is expected to hold at least
                // one entry.
                Glide.with(BaseApplication.instance()).load((String) goods.getGoodsImg().get(0)).into(imageView);
                tvName.setText(goods.getGoodsName());
                tvPrice.setText(goods.getGoodsPrice1());
                // getGoodsSales must be a decimal integer string; e.g. "29" hides the sales label
                // and "30" shows it.
                if (Integer.parseInt(goods.getGoodsSales()) < 30) {
                    tvSales.setVisibility(View.GONE);
                } else {
                    tvSales.setVisibility(View.VISIBLE);
                }
                tvSales.setText("已售" + goods.getGoodsSales());
                Log.e(TAG, "onDraw: "+goods.getGoodsType() );
                // Types 0 to 2 hide the crossed-out original price, and types 3 to 5 show it with
                // a fixed label. Types 1 and 2 take their label from the activity description, and
                // type 0 keeps the label's space but hides it. Other types keep the layout's
                // defaults.
                switch (goods.getGoodsType()) {
                    case 0:
                        tvPrice2.setVisibility(View.GONE);
                        tvType.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tvPrice2.setVisibility(View.GONE);
                        tvType.setText(goods.getmActDesc());
                        break;
                    case 2:
                        tvPrice2.setVisibility(View.GONE);
                        tvType.setText(goods.getmActDesc());

                        break;
                    case 3:
                        tvPrice2.setVisibility(View.VISIBLE);
                        tvType.setText("限时抢购");
                        break;
                    case 4:
                        tvPrice2.setVisibility(View.VISIBLE);
                        tvType.setText("大众拼团");
                        break;
                    case 5:
                        tvPrice2.setVisibility(View.VISIBLE);
                        tvType.setText("二人团");
                        break;
                }


                // 内容视图可点击
                contentView.setClickable(true);
                // 长按后的事件交由消息列表处理
                contentView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mLayout.getMessageLayout().showItemPopMenu(position - 1, info, v);
                        // Returning true consumes the long press, so the click listener does not
                        // also open the detail screen.
                        return true;
                    }
                });
                // 点击后按商品类型打开对应的商品详情页
                ChatGoods finalGoods = goods;
                // goods is reassigned above, so the listener needs a separate effectively final
                // copy to capture. Unlike the collected-goods list, only goodsId is passed,
                // without goodsType, and types outside 0 to 5 open nothing.
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args=new Bundle();
                        args.putString("goodsId",finalGoods.getGoodsId());
                        if (finalGoods.getGoodsType() == 0) {
                            //普通
                            ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, args);

                        } else if (finalGoods.getGoodsType() == 1) {
                            //满减
                            ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, args);

                        } else if (finalGoods.getGoodsType() == 2) {
                            //满赠
                            ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, args);

                        } else if (finalGoods.getGoodsType() == 3) {
                            // 限时抢购
                            ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, args);

                        } else if (finalGoods.getGoodsType() == 4) {
                            //大众拼团
                            ActivityUtils.startActivity(GroupGoodsDetailActivity.class, args);


                        } else if (finalGoods.getGoodsType() == 5) {
                            ActivityUtils.startActivity(TwoGroupDetailActivity.class, args);
                            // 二人团
                        }
                    }
                });
            }
        }



    }

}
