/*
 * Robolectric tests of the order-confirm screen, each reached by a buy-now from a goods detail
 * screen through the BuyBase helpers. The first test changes the receiver: it opens
 * MyAddressActivity from the screen, taps a row there and hands that screen's result back by hand.
 * The other two press submit while something is missing, either an address or a chosen gift. In
 * those cases the static orders() count from the server must stay at zero and no payment screen
 * may start. Once the gift is chosen, the order is submitted and read back from the server to
 * check what it carries.
 */
package com.tl.mailaimai.buy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.OrderDetailBean;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.ui.activity.MyAddressActivity;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.order.confirm.ConfirmOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The confirm screen's address, gift and submit checks. */
public class ConfirmOrderTest extends BuyBase {

    /**
     * Counts the logged-in user's orders through the API and blocks on the first emission. The
     * count does not rely on the UI, so a refused submit can be shown to have created no order.
     */
    private static int orders() {
        return new ApiHelperImp().getComOrderList(GlobalFun.getUserId(), null, 1).blockingFirst().getOrderList().size();
    }

    /** The default address is filled in; another one picked in MyAddressActivity receives the order. */
    @Test
    public void pickedAddressReceivesTheOrder() {
        buyer("13800000001", "张三");
        addAddress("王五");
        ConfirmOrderActivity c = buyNow(GeneralGoodsDetailActivity.class, "g1", 0, R.id.tv_bottom_buy, 5);
        assertEquals("收货人: 张三", text(c, R.id.consigneeName));
        click(c, R.id.selectAddr);
        Intent pick = started(MyAddressActivity.class);
        MyAddressActivity book = open(MyAddressActivity.class, pick);
        layout(book);
        // Row 1 is the second address in the book. The test expects 王五 to come back as the
        // receiver, so the tap must land on that row.
        View second = row(book.findViewById(R.id.recyclerView), 1);
        second.findViewById(R.id.ll_item_addess).performClick();
        idle();
        ShadowActivity shadowBook = shadowOf(book);
        assertEquals(Activity.RESULT_OK, shadowBook.getResultCode());
        // The confirm screen and the address book are separate Robolectric activities, so the
        // result is not delivered between them by itself. Without this receiveResult the confirm
        // screen's result handling never runs and the receiver name stays 张三.
        shadowOf(c).receiveResult(pick, shadowBook.getResultCode(), shadowBook.getResultIntent());
        assertEquals("收货人: 王五", text(c, R.id.consigneeName));
        OrderDetailBean o = order(orderNo(submit(c)));
        assertEquals("王五", o.getReceName());
    }

    /** Without an address the screen refuses to submit; nothing reaches the server. */
    @Test
    public void noAddressIsRefused() {
        login("13800000001", "123456");
        ConfirmOrderActivity c = buyNow(GeneralGoodsDetailActivity.class, "g1", 0, R.id.tv_bottom_buy, 5);
        assertEquals(View.VISIBLE, c.findViewById(R.id.noAddr).getVisibility());
        click(c, R.id.commitOrderTv);
        assertEquals("请选择一个收货地址", ShadowToast.getTextOfLatestToast());
        // A null next started activity shows that no payment screen was opened by the refused
        // submit.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, orders());
    }

    /** Full give reached (5 of g6): submit first asks for a gift; the picked gift goes with the order. */
    @Test
    public void fullGiveNeedsAGift() {
        buyer("13800000001", "张三");
        ConfirmOrderActivity c = buyNow(FullGiveGoodsDetailActivity.class, "g6", 2, R.id.tv_bottom_buy, 5);
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_gift_select).getVisibility());
        click(c, R.id.commitOrderTv);
        // The first submit neither starts payment nor creates an order. It only shows the gift
        // popup that the next lines read.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, orders());
        RecyclerView gifts = popup().getContentView().findViewById(R.id.rv_full_give_sku);
        assertTrue(popup().isShowing());
        // The popup's list is not laid out by any activity pass, so it is measured and laid out
        // here at 1080x800. Otherwise it has no bound rows and row(gifts, 0) would find nothing to
        // click.
        gifts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        gifts.layout(0, 0, 1080, 800);
        row(gifts, 0).performClick();
        idle();
        assertEquals("5L", text(c, R.id.tv_gift_dec));
        OrderDetailBean o = order(orderNo(submit(c)));
        // The gift travels on the first goods line of the order as its zsku, with a free count of
        // "1" held as a string.
        assertEquals("5L", o.getGoodsList().get(0).getZsku());
        assertEquals("1", o.getGoodsList().get(0).getFreenum());
    }
}
