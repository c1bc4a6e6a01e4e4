package com.tl.mailaimai.buy;

import android.content.Intent;

import com.tl.mailaimai.R;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.order.OrderDetailsActivity;
import com.tl.mailaimai.ui.pay.OrderPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order; only the test's switch makes it paid. */
public class OrderPayTest extends BuyBase {

    private OrderPayActivity placed() {
        buyer("13800000001", "张三");
        return submit(buyNow(GeneralGoodsDetailActivity.class, "g1", 0, R.id.tv_bottom_buy, 5));
    }

    /** WeChat has no app here (nothing comes back, the screen stays); Alipay cancels and routes to the unpaid order. */
    @Test
    public void neitherMethodPaysTheOrder() throws InterruptedException {
        OrderPayActivity p = placed();
        pressPay(p);
        assertFalse(p.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, order(orderNo(p)).getType());
        payAli(p, false);
        OrderDetailsActivity d = next(OrderDetailsActivity.class);
        assertEquals("待付款", text(d, R.id.tv_state));
        assertEquals(0, order(orderNo(p)).getType());
    }

    /** The test's paid switch: Alipay answers 9000 after the provider's notification; the order shows paid. */
    @Test
    public void paidSwitchMakesTheOrderPaid() throws InterruptedException {
        OrderPayActivity p = placed();
        payAli(p, true);
        OrderDetailsActivity d = next(OrderDetailsActivity.class);
        assertEquals("待发货", text(d, R.id.tv_state));
        assertEquals("支付宝支付", text(d, R.id.tv_pay_channel));
        assertEquals(1, order(orderNo(p)).getType());
    }

    /** The unpaid order's detail offers 去支付, which opens payment for its amount; paying then works. */
    @Test
    public void pendingOrderIsPaidLaterFromItsDetail() throws InterruptedException {
        OrderPayActivity p = placed();
        click(p, R.id.iv_back_s);
        OrderDetailsActivity d = next(OrderDetailsActivity.class);
        assertEquals("去支付", text(d, R.id.tv_right));
        click(d, R.id.tv_right);
        OrderPayActivity again = next(OrderPayActivity.class);
        assertEquals("¥ 450.00", text(again, R.id.tv_pay_cash));
        payAli(again, true);
        assertEquals("待发货", text(next(OrderDetailsActivity.class), R.id.tv_state));
    }

    /** The pay paths check the order: another amount, or an order already paid, is refused and stays as it was. */
    @Test
    public void payPathsRefuseAWrongAmountOrAPaidOrder() throws InterruptedException {
        String no = orderNo(placed());
        OrderPayActivity wrong = open(OrderPayActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("orderNo", no).putExtra("payCash", "1.00"));
        pressPay(wrong);
        assertEquals("支付金额与订单金额不符", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order(no).getType());
        StubServer.notifyPaid(no);
        OrderPayActivity again = open(OrderPayActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("orderNo", no).putExtra("payCash", "450.00"));
        click(again, R.id.ll_pay_zfb);
        pressPay(again);
        assertEquals("订单已支付或已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }
}
