package com.tl.mailaimai.buy;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.TwoGroupListBean;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.ui.activity.TwoGroupListActivity;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.ui.main.MainActivity;
import com.tl.mailaimai.ui.order.OrderDetailsActivity;
import com.tl.mailaimai.ui.order.confirm.ConfirmOrderActivity;
import com.tl.mailaimai.ui.order.confirm.PinInfoActivity;
import com.tl.mailaimai.ui.pay.OrderPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Two-person groups (g9; seed: u2's open group t1). */
public class TwoGroupTest extends BuyBase {

    /** Starts a group of 2 packs at the group price (39.90) from the detail screen, up to payment. */
    private static OrderPayActivity startGroup() {
        ConfirmOrderActivity c = buyNow(TwoGroupDetailActivity.class, "g9", 5, R.id.tv_bottom_buy, 2);
        assertEquals("¥ 79.80", text(c, R.id.totalPayTv));
        return submit(c);
    }

    private static TwoGroupListBean.TourListBean firstOpenGroup() {
        return new ApiHelperImp().getTwoGroupList("g9", 1).blockingFirst().getTourList().get(0);
    }

    /** A paid start opens the user's group and the invite screen counts down its window. */
    @Test
    public void paidStartOpensAGroupAndTheInviteScreenCountsDown() throws InterruptedException {
        buyer("13800000001", "张三");
        OrderPayActivity p = startGroup();
        payAli(p, true);
        assertEquals(7, order(orderNo(p)).getType());
        assertEquals("张三", firstOpenGroup().getInitiName());
        PinInfoActivity pin = Robolectric.buildActivity(PinInfoActivity.class, started(PinInfoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥ 79.80", text(pin, R.id.totalPayTv));
        assertTrue(text(pin, R.id.tvTime), text(pin, R.id.tvTime).startsWith("01:59:"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(text(pin, R.id.tvTime), text(pin, R.id.tvTime).startsWith("01:58:"));
    }

    /** Cancelled payment of a start: to the unpaid order; no group opens, and none can be started beside it. */
    @Test
    public void oneOpenGroupPerUser() throws InterruptedException {
        buyer("13800000001", "张三");
        OrderPayActivity p = startGroup();
        payAli(p, false);
        assertEquals("待付款", text(next(OrderDetailsActivity.class), R.id.tv_state));
        assertEquals("李四", firstOpenGroup().getInitiName());
        click(detail(TwoGroupDetailActivity.class, "g9", 5), R.id.tv_bottom_buy);
        assertEquals("您的当前团未完成", ShadowToast.getTextOfLatestToast());
        StubServer.notifyPaid(orderNo(p));
        click(detail(TwoGroupDetailActivity.class, "g9", 5), R.id.tv_bottom_buy);
        assertEquals("您的当前团未完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** u1 joins u2's open group from the group list; paid, the group fills and leaves the open list. */
    @Test
    public void joiningAnOpenGroupFillsIt() throws InterruptedException {
        buyer("13800000001", "张三");
        click(detail(TwoGroupDetailActivity.class, "g9", 5), R.id.tv_to_pin);
        TwoGroupListActivity list = next(TwoGroupListActivity.class);
        layout(list);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals("李四", ((TextView) row(rv, 0).findViewById(R.id.tvname)).getText().toString());
        row(rv, 0).findViewById(R.id.tvdo).performClick();
        idle();
        pick(0, 1);
        ConfirmOrderActivity c = next(ConfirmOrderActivity.class);
        assertEquals("¥ 39.90", text(c, R.id.totalPayTv));
        OrderPayActivity p = submit(c);
        payAli(p, true);
        assertEquals("待发货", text(next(OrderDetailsActivity.class), R.id.tv_state));
        assertEquals(1, order(orderNo(p)).getType());
        assertTrue(new ApiHelperImp().getTwoGroupList("g9", 1).blockingFirst().getTourList().isEmpty());
    }

    /** u2's seeded open group stands on a paid order of theirs: their Mine tab counts it under 拼团中. */
    @Test
    public void theSeededGroupCountsOnItsStartersMineTab() {
        login("13800000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main, R.id.tv_tab_mine);
        assertEquals("1", text(main, R.id.tv_wait_grouping_num));
    }
}
