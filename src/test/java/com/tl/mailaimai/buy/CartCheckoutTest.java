/*
 * Fills the cart through the API, then checks out a single shop via the cart screen and its
 * confirm screen, and verifies that only that shop's goods became an order. The cart helpers block
 * on ApiHelperImp for the logged-in user, so the server state is in place before any screen opens.
 */
package com.tl.mailaimai.buy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.GetShopCartListBean;
import com.tl.mailaimai.bean.OrderDetailBean;
import com.tl.mailaimai.bean.SelectGoodsSku;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.ui.activity.PurchaseOrderActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.order.confirm.PurchaseConfirmOrderActivity;
import com.tl.mailaimai.ui.pay.OrderPayActivity;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Check out one shop of the cart. */
public class CartCheckoutTest extends BuyBase {

    /**
     * Adds one SKU line of n units of goodsId to the cart and waits for the reply.
     */
    private static void addToCart(String goodsId, String skuId, int n) {
        SelectGoodsSku s = new SelectGoodsSku();
        s.setSkuId(skuId);
        s.setGoodsBuyNum(n);
        s.setOperType(0);
        new ApiHelperImp().addShopCart(GlobalFun.getUserId(), goodsId, Collections.singletonList(s)).blockingFirst();
    }

    /**
     * Fetches the cart from the server afresh on each call, one entry per shop.
     */
    private static List<GetShopCartListBean.ShopCartListBean> cart() {
        return new ApiHelperImp().getShopCartList(GlobalFun.getUserId(), "1").blockingFirst().getShopCartList();
    }

    /** Shop s1 (g1 ×5 at 88.00 + 10.00 freight, g2 ×3 at 45.00 + 8.00 freight, 10.00 off): its order is created, s2 stays in the cart. */
    @Test
    public void checkingOutOneShopCreatesItsOrder() {
        buyer("13800000001", "张三");
        addToCart("g1", "g1a", 5);
        addToCart("g2", "g2a", 3);
        // g5 belongs to shop s2, which is left unchecked and must stay in the cart.
        addToCart("g5", "g5a", 2);
        // The detail screen's purchase-order button is the way into the cart screen.
        click(detail(GeneralGoodsDetailActivity.class, "g1", 0), R.id.ll_bottom_purchase_order);
        PurchaseOrderActivity cartScreen = next(PurchaseOrderActivity.class);
        // Measuring and laying out the window makes the shop list bind its rows, which row() needs
        // to find a view holder.
        layout(cartScreen);
        RecyclerView shops = cartScreen.findViewById(R.id.shop_order);
        View s1 = null;
        // Scans every shop row and keeps the one whose name label matches shop s1, instead of
        // relying on its list position.
        for (int i = 0; i < shops.getAdapter().getItemCount(); i++) {
            View r = row(shops, i);
            s1 = "鲜果工坊".equals(((TextView) r.findViewById(R.id.tv_order_name)).getText().toString()) ? r : s1;
        }
        // Ticking the shop's box selects its goods, so settlement then checks out that shop alone.
        s1.findViewById(R.id.iv_shop_box).performClick();
        idle();
        s1.findViewById(R.id.tv_order_settlement).performClick();
        idle();
        PurchaseConfirmOrderActivity c = next(PurchaseConfirmOrderActivity.class);
        // 583.00 = 5 × 88.00 + 10.00 + 3 × 45.00 + 8.00 − 10.00, the buy-now tests' 450.00 and
        // 133.00 combined.
        assertEquals("¥ 583.00", text(c, R.id.totalPayTv));
        assertEquals("-¥ 10.00", text(c, R.id.tv_goods_full_price));
        click(c, R.id.commitOrderTv);
        OrderPayActivity p = next(OrderPayActivity.class);
        OrderDetailBean o = order(orderNo(p));
        assertEquals(0, o.getType());
        assertEquals("583.00", o.getPayCash());
        assertEquals(2, o.getGoodsList().size());
        // One shop left, and it is s2, so the checked-out shop's lines have left the cart.
        assertEquals(1, cart().size());
        assertEquals("s2", cart().get(0).getShopId());
    }
}
