/*
 * Drives the buy-now path through the real detail, confirm and pay screens against the stub
 * server, then reads each created order back through the API. Each test logs in a buyer with one
 * address and uses buyNow to reach the confirm screen. It checks the shown total, submits, and
 * compares the server order's type and pay cash. Type 0 is the unpaid state expected right after
 * submit.
 */
package com.tl.mailaimai.buy;

import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.OrderDetailBean;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.ui.order.OrderDetailsActivity;
import com.tl.mailaimai.ui.order.confirm.ConfirmOrderActivity;
import com.tl.mailaimai.ui.pay.OrderPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Buy now from the detail screens: confirm, submit, an unpaid order of the priced amount. */
public class BuyNowTest extends BuyBase {

    /** 5 boxes of g1 at tier 1 (88.00) plus its 10.00 freight. */
    @Test
    public void buyingNowCreatesAnUnpaidOrderOfThePricedAmount() {
        buyer("13800000001", "张三");
        // Goods type 0 on the general screen's bottom buy button: 5 boxes at 88.00 is 440.00, plus
        // 10.00 freight gives the 450.00 checked on both screens and in the order.
        ConfirmOrderActivity c = buyNow(GeneralGoodsDetailActivity.class, "g1", 0, R.id.tv_bottom_buy, 5);
        assertEquals("¥ 450.00", text(c, R.id.totalPayTv));
        assertEquals("收货人: 张三", text(c, R.id.consigneeName));
        OrderPayActivity p = submit(c);
        assertEquals("¥ 450.00", text(p, R.id.tv_pay_cash));
        // The order number comes from the pay screen's intent, and the order itself is fetched
        // from the server rather than read off the screen.
        OrderDetailBean o = order(orderNo(p));
        assertEquals(0, o.getType());
        assertEquals("450.00", o.getPayCash());
        assertEquals("5", o.getGoodsList().get(0).getSaleNum());
    }

    /** From the other screens: full reduce takes its 10.00 off, two-person bought alone is at the retail price. */
    @Test
    public void eachDetailScreenPricesItsKind() {
        buyer("13800000001", "张三");
        // 3 × 45.00 = 135.00, less the 10.00 reduction, plus 8.00 freight, makes the 133.00
        // checked below.
        ConfirmOrderActivity c = buyNow(FullReduceGoodsDetailActivity.class, "g2", 1, R.id.tv_bottom_buy, 3);
        assertEquals("-¥ 10.00", text(c, R.id.tv_full_reduce_price));
        assertEquals("133.00", order(orderNo(submit(c))).getPayCash());
        c = buyNow(FlashSaleGoodsDetailActivity.class, "g3", 3, R.id.tv_bottom_buy, 2);
        assertEquals("198.00", order(orderNo(submit(c))).getPayCash());
        // On the two-person screen this bottom button buys alone, so the total is the retail price
        // and the order is a plain unpaid one of type 0.
        c = buyNow(TwoGroupDetailActivity.class, "g9", 5, R.id.tv_bottom_add_pur_order, 2);
        assertEquals("¥ 99.80", text(c, R.id.totalPayTv));
        OrderDetailBean o = order(orderNo(submit(c)));
        assertEquals(0, o.getType());
        assertEquals("99.80", o.getPayCash());
    }

    /** A big group buy (2 × 95.00 + 5.00 freight) is unpaid, then, paid, waits for its group (35 of 100 sold). */
    @Test
    public void groupBuyOrderWaitsForItsGroupOncePaid() throws InterruptedException {
        buyer("13800000001", "张三");
        // 2 × 95.00 + 5.00 freight = 195.00.
        ConfirmOrderActivity c = buyNow(GroupGoodsDetailActivity.class, "g7", 4, R.id.tv_bottom_buy, 2);
        assertEquals("¥ 195.00", text(c, R.id.totalPayTv));
        OrderPayActivity p = submit(c);
        OrderDetailBean o = order(orderNo(p));
        assertEquals(0, o.getType());
        assertEquals("195.00", o.getPayCash());
        payAli(p, true);
        assertEquals("拼团中", text(next(OrderDetailsActivity.class), R.id.tv_state));
        // Once paid, the server holds the order at type 7, the waiting-for-group state, since only
        // 35 of 100 are sold.
        assertEquals(7, order(orderNo(p)).getType());
    }

    /** Below the minimum the popup refuses; above the flash-sale limit the server refuses. */
    @Test
    public void quantityOutsideTheGoodsRulesIsRefused() {
        buyer("13800000001", "张三");
        click(detail(GeneralGoodsDetailActivity.class, "g1", 0), R.id.tv_bottom_buy);
        // 4 is below g1's minimum order, so the popup shows its toast and starts nothing.
        pick(0, 4);
        assertEquals("选择的数量不能低于起订量", ShadowToast.getTextOfLatestToast());
        click(detail(FlashSaleGoodsDetailActivity.class, "g3", 3), R.id.tv_bottom_buy);
        // 6 is over the flash-sale limit of 5, and this refusal comes back from the server as a
        // toast.
        pick(0, 6);
        assertEquals("智利车厘子限购5盒", ShadowToast.getTextOfLatestToast());
        // Both detail screens were built directly rather than started, so an empty start queue
        // shows neither refusal reached the confirm screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
