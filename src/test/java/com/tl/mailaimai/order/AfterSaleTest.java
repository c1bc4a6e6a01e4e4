/*
 * Tests of order after-sale flows: applying for a refund with a reason and photos, being refused
 * without a reason, and rating a received order. Each test creates an order through `apples` and
 * opens order lists from the Mine tab with `fromMine`. It then checks the screens and the server's
 * copy of the order from `server(o)`. Refund and rating outcomes are followed from the lists into
 * the order details and the goods screen.
 */
package com.tl.mailaimai.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.OrderDetailBean;
import com.tl.mailaimai.bean.WscAndGoPayBean;
import com.tl.mailaimai.ui.activity.ApplyRefundActivity;
import com.tl.mailaimai.ui.activity.GoodsEvaluateActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.order.OrderDetailsActivity;
import com.tl.mailaimai.ui.order.tradition.TraditionOrderListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Apply for a refund, rate a received order. */
public class AfterSaleTest extends OrderTestBase {

    private ApplyRefundActivity refundScreen(TraditionOrderListActivity list) {
        // Only the first row is used. Its `tv_in` button must carry the refund label before it is
        // tapped.
        View in = row(list, 0).findViewById(R.id.tv_in);
        assertEquals("申请退款", ((android.widget.TextView) in).getText().toString());
        in.performClick();
        idle();
        return next(ApplyRefundActivity.class);
    }

    @Test
    public void refundWithReasonAndPhotosShowsUntilTheShopRefunds() {
        WscAndGoPayBean o = apples(false);
        TraditionOrderListActivity list = open(fromMine(R.id.tv_wait_get));
        ApplyRefundActivity refund = refundScreen(list);
        assertEquals("鲜果工坊", text(refund, R.id.tv_shop_name));
        // Three paths joined by commas, so one tap on the add button picks three photos.
        System.setProperty("mailaimai.pickImages", photo() + "," + photo() + "," + photo());
        refund.findViewById(R.id.addImg).performClick();
        idle();
        layout(refund);
        RecyclerView photos = refund.findViewById(R.id.recyclerView_img);
        assertEquals(3, ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().size());
        // With three photos attached, the add button is no longer in the screen's views.
        assertNull(refund.findViewById(R.id.addImg));
        ((EditText) refund.findViewById(R.id.et_refund_reason)).setText("苹果有磕碰");
        refund.findViewById(R.id.tv_apply).performClick();
        idle();
        assertEquals("申请退款成功", ShadowToast.getTextOfLatestToast());
        assertTrue(refund.isFinishing());
        OrderDetailBean s = server(o);
        // A pending refund is stored with state `"0"`, together with its reason and all three
        // images.
        assertEquals("0", s.getRfdState());
        assertEquals("苹果有磕碰", s.getRfdReason());
        assertEquals(3, s.getRfdImg().size());
        assertEquals(asList(o.getOrderNo() + " 申请退款中"), rows(list));

        row(list, 0).findViewById(R.id.tv_right).performClick();
        idle();
        OrderDetailsActivity d = next(OrderDetailsActivity.class);
        assertEquals("申请退款中", text(d, R.id.tv_state));
        assertEquals("苹果有磕碰", text(d, R.id.tv_rfd_reason));

        // The shop approves the refund. The after-sale list opened afterwards shows the order as
        // refunded.
        stubserver.Seller.decideRefund(o.getOrderNo(), true, "");
        list = open(fromMine(R.id.tv_after_sale));
        assertEquals(asList(o.getOrderNo() + " 已退款"), rows(list));
        row(list, 0).performClick();
        idle();
        assertEquals("已退款", text(next(OrderDetailsActivity.class), R.id.tv_state));
    }

    @Test
    public void refundWithoutReasonIsRefusedByTheScreen() throws InterruptedException {
        WscAndGoPayBean o = apples(false);
        ApplyRefundActivity refund = refundScreen(open(fromMine(R.id.tv_wait_get)));
        ((EditText) refund.findViewById(R.id.et_refund_reason)).setText("   ");
        refund.findViewById(R.id.tv_apply).performClick();
        idle();
        assertEquals("请填写申请退款的原因", ShadowToast.getTextOfLatestToast());
        assertEquals("", server(o).getRfdState());

        // A tap within two seconds is ignored; a later one goes through.
        ((EditText) refund.findViewById(R.id.et_refund_reason)).setText("不想要了");
        // This tap comes right after the refused one, inside the two-second window, so it is
        // ignored and nothing reaches the server.
        refund.findViewById(R.id.tv_apply).performClick();
        idle();
        assertEquals("", server(o).getRfdState());
        Thread.sleep(2100); // the screen's guard reads the wall clock
        // A tap while that request is still on its way sends no second one.
        TestScheduler network = new TestScheduler();
        // I/O work is routed to a `TestScheduler`, so the request stays pending until
        // `triggerActions` runs it.
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        refund.findViewById(R.id.tv_apply).performClick();
        idle();
        // The second tap falls outside the double-tap window, so only the in-flight request can
        // stop it.
        Thread.sleep(2100);
        refund.findViewById(R.id.tv_apply).performClick();
        network.triggerActions();
        idle();
        // After the held request runs, the refund is pending and the success toast shows.
        assertEquals("0", server(o).getRfdState());
        assertEquals("申请退款成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingOfAReceivedOrderShowsOnTheGoodsScreen() {
        WscAndGoPayBean o = apples(true);
        // The order is confirmed on the server before the list opens, so it appears under the tab
        // this test opens.
        api.confirmOrder(GlobalFun.getUserId(), o.getOrderId()).blockingFirst();
        TraditionOrderListActivity list = open(fromMine(R.id.tv_wait_receive));
        row(list, 0).findViewById(R.id.tv_right).performClick();
        idle();
        GoodsEvaluateActivity rate = next(GoodsEvaluateActivity.class);
        RecyclerView goods = rate.findViewById(R.id.recyclerView);
        View item = goods.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("规格:5斤装", text(item, R.id.tv_sku));
        ((ViewGroup) item.findViewById(R.id.my_rating_bar)).getChildAt(2).performClick();
        ((EditText) item.findViewById(R.id.et_goods_evaluate)).setText("还不错");
        System.setProperty("mailaimai.pickImages", photo());
        item.findViewById(R.id.addImg).performClick();
        idle();
        rate.findViewById(R.id.tv_submission).performClick();
        idle();
        assertEquals("感谢你的评价", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isFinishing());
        // After the rating the server's order type is 4, and the order leaves the list it was
        // rated from.
        assertEquals(4, server(o).getType());
        assertEquals(0, rows(list).size());

        // The goods screen, reached from the order's goods row, shows the new comment first.
        list = open(fromMine(R.id.tv_all_order));
        row(list, 0).performClick();
        idle();
        OrderDetailsActivity d = next(OrderDetailsActivity.class);
        ((RecyclerView) d.findViewById(R.id.recyclerView_goods)).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        GeneralGoodsDetailActivity g = next(GeneralGoodsDetailActivity.class);
        View c = ((RecyclerView) g.findViewById(R.id.recycler_comment)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张三", text(c, R.id.tv_comment_user_name));
        assertEquals("还不错", text(c, R.id.tv_comment_content));
        // The comment shows the rating of 3 from the third star and the one attached photo.
        assertEquals(3f, ((RatingBar) c.findViewById(R.id.rating_comment_grade)).getRating(), 0f);
        assertEquals(1, ((RecyclerView) c.findViewById(R.id.recycler_comment_img)).getAdapter().getItemCount());
    }
}
