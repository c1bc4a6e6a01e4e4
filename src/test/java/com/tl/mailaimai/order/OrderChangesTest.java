/*
 * Drives orders through their state changes (cancelling, confirming receipt and tracking the
 * parcel) by clicking row and detail buttons and answering the confirm dialog. After each action
 * it checks the toast or on-screen text and the order as server(o) returns it. Each test starts
 * from a known state set up by the base class's apples helpers, which place an order and can mark
 * it paid and shipped. The detail helper opens a given row and returns the detail screen that the
 * click started.
 */
package com.tl.mailaimai.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.WscAndGoPayBean;
import com.tl.mailaimai.ui.activity.ExpressInfoActivity;
import com.tl.mailaimai.ui.order.OrderDetailsActivity;
import com.tl.mailaimai.ui.order.tradition.TraditionOrderListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cancel an unpaid order, confirm receipt, track the parcel. */
public class OrderChangesTest extends OrderTestBase {

    /**
     * Clicking only records a started intent. idle() runs the pending work, then next() asserts
     * that the intent names OrderDetailsActivity before it builds the screen, so a row that opens
     * anything else fails here.
     */
    private static OrderDetailsActivity detail(TraditionOrderListActivity list, int row) {
        row(list, row).performClick();
        idle();
        return next(OrderDetailsActivity.class);
    }

    @Test
    public void cancellingAnUnpaidOrderMovesItToCancelled() {
        WscAndGoPayBean o = apples();
        TraditionOrderListActivity list = open(fromMine(R.id.tv_wait_pay));
        // tv_in is the cancel button on an unpaid row, and the click shows the dialog that the
        // next line answers.
        row(list, 0).findViewById(R.id.tv_in).performClick();
        confirmDialog("您确定要取消该订单吗?");
        assertEquals(" 取消订单成功", ShadowToast.getTextOfLatestToast());
        // The cancelled order leaves the unpaid tab at once, so the list that had one row now has
        // none.
        assertEquals(0, rows(list).size());
        assertEquals(6, server(o).getType());
        // A fresh list opened from the all-orders counter still holds the order, now with the
        // cancelled state text.
        assertEquals(asList(o.getOrderNo() + " 已取消"),
                rows((TraditionOrderListActivity) open(fromMine(R.id.tv_all_order))));
    }

    @Test
    public void cancelIsRefusedOnceThePaymentHasArrived() {
        WscAndGoPayBean o = apples();
        OrderDetailsActivity d = detail(open(fromMine(R.id.tv_wait_pay)), 0);
        // The payment notice arrives after the detail has loaded, so the screen still offers
        // cancel and only the server can refuse it.
        stubserver.StubServer.notifyPaid(o.getOrderNo());
        d.findViewById(R.id.tv_on).performClick();
        confirmDialog("您确定要取消订单吗?");
        assertEquals("当前订单不能取消", ShadowToast.getTextOfLatestToast());
        // Type stays 1, the value notifyPaid set, so the refused cancel left the order unchanged.
        assertEquals(1, server(o).getType());
    }

    @Test
    public void onlyAShippedOrderIsReceivedFromTheListOrTheDetail() {
        WscAndGoPayBean fromDetail = apples(true);
        WscAndGoPayBean fromList = apples(true);
        WscAndGoPayBean notShipped = apples(false);
        TraditionOrderListActivity list = open(fromMine(R.id.tv_wait_get));
        // Rows are newest first (notShipped, fromList, fromDetail), so row 0 is the order not yet
        // shipped and has no receive button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_right).getVisibility());
        row(list, 1).findViewById(R.id.tv_right).performClick();
        confirmDialog("您确定要收货吗?");
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        // Confirming receipt sets type 3. The detail path below is checked for the same value.
        assertEquals(3, server(fromList).getType());
        assertEquals(asList(notShipped.getOrderNo() + " 待发货", fromDetail.getOrderNo() + " 待收货"),
                rows(list));

        // fromList has left this tab, so row 1 is now fromDetail.
        OrderDetailsActivity d = detail(list, 1);
        assertEquals("确认收货", text(d, R.id.title_pay));
        d.findViewById(R.id.title_pay).performClick();
        confirmDialog("您确定要签收吗?");
        // The detail updates its own state text after signing, without being reopened.
        assertEquals("待评价", text(d, R.id.tv_state));
        assertEquals(3, server(fromDetail).getType());
    }

    @Test
    public void trackingShowsTheShipmentThenTheReceipt() {
        WscAndGoPayBean o = apples(true);
        TraditionOrderListActivity list = open(fromMine(R.id.tv_wait_get));
        row(list, 0).findViewById(R.id.tv_left).performClick();
        idle();
        ExpressInfoActivity express = next(ExpressInfoActivity.class);
        String logiNo = server(o).getLogiNo();
        // The shipper line is the carrier code, a colon, two spaces and the server's logistics
        // number.
        assertEquals("SF:  " + logiNo, text(express, R.id.tv_shipper));
        RecyclerView traces = express.findViewById(R.id.recyclerView);
        assertEquals(1, traces.getAdapter().getItemCount());
        assertEquals("已发货", text(traces.findViewHolderForAdapterPosition(0).itemView, R.id.tv_state));

        OrderDetailsActivity d = detail(list, 0);
        // Here receipt goes through the detail's tv_right button, whose dialog text differs from
        // the title_pay path in the previous test.
        d.findViewById(R.id.tv_right).performClick();
        confirmDialog("您确定要收货吗?");
        d.findViewById(R.id.tv_left).performClick();
        idle();
        traces = next(ExpressInfoActivity.class).findViewById(R.id.recyclerView);
        assertEquals(2, traces.getAdapter().getItemCount());
        // Position 0 holds the newest trace, so after receipt it is the receipt entry, not the
        // shipment.
        View last = traces.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已收货", text(last, R.id.tv_state));
        assertTrue(text(last, R.id.tv_addess).contains("已签收"));
    }
}
