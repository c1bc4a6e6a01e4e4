/*
 * Checks that the order list puts each order under its state's tab and that it loads further
 * pages. The first test makes one order in each state, including a group order from shop s2,
 * partly through ApiHelperImp calls made directly. It then moves through the pager with tab(),
 * which sets the page, runs pending work and reads the rows shown. The second test places eleven
 * orders and checks the first page and two load-more requests.
 */
package com.tl.mailaimai.order;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.UpDataEvent;
import com.tl.mailaimai.bean.WscAndGoPayBean;
import com.tl.mailaimai.ui.order.tradition.TraditionOrderListActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The order list screen, reached from Mine's order counters, one tab per state. */
public class OrderListTest extends OrderTestBase {

    /**
     * Set by each test before tab() or rows() reads its pager.
     */
    private TraditionOrderListActivity screen;

    private List<String> tab(int index) {
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(index);
        idle();
        return rows(screen);
    }

    @Test
    public void eachOrderShowsUnderItsStateTab() {
        String unpaid = apples().getOrderNo();
        String paid = apples(false).getOrderNo();
        String shipped = apples(true).getOrderNo();
        WscAndGoPayBean received = apples(true);
        // Receipt is confirmed through the API without the UI, so the order is already received
        // when the list opens.
        api.confirmOrder(GlobalFun.getUserId(), received.getOrderId()).blockingFirst();
        WscAndGoPayBean refunding = apples(false);
        api.applyOrderRefund(GlobalFun.getUserId(), refunding.getOrderId(), "不想要了", null).blockingFirst();
        String group = api.toGoPay2(goods("g7", "g7a", 2), GlobalFun.getUserId(), "s2", "", "440305", addrId)
                .blockingFirst().getOrderNo();
        stubserver.StubServer.notifyPaid(group);

        screen = open(fromMine(R.id.tv_wait_pay));
        // The unpaid counter opens the pager on page 1, not page 0.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(asList(unpaid + " 待付款"), rows(screen));
        // Tab 0 holds all six orders placed above.
        assertEquals(6, tab(0).size());
        assertEquals(asList(group + " 拼团中"), tab(2));
        assertEquals(asList(received.getOrderNo() + " 待评价"), tab(4));
        assertEquals(asList(refunding.getOrderNo() + " 申请退款中"), tab(5));
        // Tab 3 lists the refund request together with the shipped and paid orders, newest first.
        assertEquals(asList(refunding.getOrderNo() + " 申请退款中", shipped + " 待收货", paid + " 待发货"), tab(3));

        // Shipping changes the state; the UpDataEvent the app's screens post reloads the list.
        stubserver.Seller.shipOrder(paid);
        EventBus.getDefault().post(new UpDataEvent(true));
        idle();
        // Rows are read again from tab 3, the page still shown, where the paid order has moved to
        // the shipped state text.
        assertEquals(asList(refunding.getOrderNo() + " 申请退款中", shipped + " 待收货", paid + " 待收货"),
                rows(screen));
    }

    @Test
    public void aSecondPageIsAppendedOnLoadMore() {
        for (int i = 0; i < 11; i++) {
            apples();
        }
        screen = open(fromMine(R.id.tv_all_order));
        RecyclerView list = shownPage(screen).getView().findViewById(R.id.recyclerView);
        // Eleven orders exist, but the first load binds only ten.
        assertEquals(10, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = shownPage(screen).getView().findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        idle();
        // The same RecyclerView captured before loading is read, so the eleventh row was appended
        // to it.
        assertEquals(11, rows(screen, list).size());
        // A second load-more finds no further orders and leaves the count at 11.
        refresh.autoLoadMore();
        idle();
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
