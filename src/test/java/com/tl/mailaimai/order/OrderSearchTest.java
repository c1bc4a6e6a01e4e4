/*
 * Exercises the order search screen opened from the order list. find() types a number, taps
 * search, lays the screen out and returns the single result row, failing if the list does not hold
 * exactly one. The tests then use that row's cancel, tracking, detail and receipt buttons. They
 * check both the row's state text and the order that server(o) returns.
 */
package com.tl.mailaimai.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.WscAndGoPayBean;
import com.tl.mailaimai.ui.activity.ExpressInfoActivity;
import com.tl.mailaimai.ui.order.OrderDetailsActivity;
import com.tl.mailaimai.ui.order.OrderSearchActivity;
import com.tl.mailaimai.ui.order.tradition.TraditionOrderListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Find an order by its number from the order list's search, with the row's buttons. */
public class OrderSearchTest extends OrderTestBase {

    /**
     * Set from next() once the search screen opens; find() needs it set first.
     */
    private OrderSearchActivity search;

    private View find(String orderNo) {
        ((EditText) search.findViewById(R.id.et_search)).setText(orderNo);
        search.findViewById(R.id.tv_search).performClick();
        idle();
        // Without a layout pass the RecyclerView binds no rows, so
        // findViewHolderForAdapterPosition below would give null.
        layout(search);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void foundOrderShowsItsStateAndButtons() {
        WscAndGoPayBean unpaid = apples();
        WscAndGoPayBean shipped = apples(true);
        TraditionOrderListActivity orders = open(fromMine(R.id.tv_all_order));
        orders.findViewById(R.id.iv_order_search).performClick();
        idle();
        search = next(OrderSearchActivity.class);

        View row = find(unpaid.getOrderNo());
        assertEquals("待付款", text(row, R.id.tv_type));
        row.findViewById(R.id.tv_in).performClick();
        confirmDialog("是否取消订单");
        // The number is searched again to read the state after the cancel.
        assertEquals("已取消", text(find(unpaid.getOrderNo()), R.id.tv_type));
        assertEquals(6, server(unpaid).getType());

        row = find(shipped.getOrderNo());
        assertEquals("待收货", text(row, R.id.tv_type));
        // A shipped row offers different buttons from an unpaid one; their labels are checked
        // here.
        assertEquals("申请退款", text(row, R.id.tv_in));
        assertEquals("确认收货", text(row, R.id.tv_right));
        row.findViewById(R.id.tv_left).performClick();
        idle();
        // Tracking is read as a raw intent, so ExpressInfoActivity is not built; it receives the
        // order by its number.
        Intent express = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExpressInfoActivity.class.getName(), express.getComponent().getClassName());
        assertEquals(shipped.getOrderNo(), express.getStringExtra("orderNo"));
        row.performClick();
        // The detail, by contrast, receives the order id.
        assertEquals(shipped.getOrderId(), next(OrderDetailsActivity.class).getIntent().getStringExtra("orderId"));

        // An unknown number is refused by the server; the last result stays.
        ((EditText) search.findViewById(R.id.et_search)).setText("999");
        search.findViewById(R.id.tv_search).performClick();
        idle();
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // The count stays 1, so a refused search keeps the previous result.
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void shippedOrderFoundByNumberIsReceived() {
        WscAndGoPayBean shipped = apples(true);
        open(fromMine(R.id.tv_all_order)).findViewById(R.id.iv_order_search).performClick();
        idle();
        search = next(OrderSearchActivity.class);
        // Receipt from a search row asks with its own dialog text, different from the list's.
        find(shipped.getOrderNo()).findViewById(R.id.tv_right).performClick();
        confirmDialog("是否收货");
        assertEquals(3, server(shipped).getType());
        // The row is read again without a new search, so the screen itself must rebind the new
        // state.
        idle();
        layout(search);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        assertEquals("待评价", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_type));
    }
}
