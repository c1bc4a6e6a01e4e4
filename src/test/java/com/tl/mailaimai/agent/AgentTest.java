/*
 * Runs the consignment flows end to end: applying on BindDianZhuActivity and being approved,
 * downloading the partner app, consigning goods from AgtGoodsDetailActivity, and moving
 * consignment orders through review, shipping, receipt, cancellation and paid settlement. Steps
 * that the seller or platform takes are done by calling Seller, and payments are marked with
 * StubServer.notifyPaid. Setup calls ApiHelperImp directly and checks each answer with ok, while
 * the steps under test go through the screens. The click helpers and open idle the main looper
 * after each step, so answers posted there arrive before the next check. Order state is read back
 * by number through getOrderDetail; its type moves from 8 in review to 10 received, 11 completed,
 * or 6 cancelled.
 */
package com.tl.mailaimai.agent;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.AppTestBase;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.SubGoodsList;
import com.tl.mailaimai.adapter.viewpager.TabStatePagerAdapter;
import com.tl.mailaimai.bean.BaseBean;
import com.tl.mailaimai.bean.BuyGoods;
import com.tl.mailaimai.bean.MyAddrListBean;
import com.tl.mailaimai.bean.OrderDetailBean;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.ui.activepool.FullReduceListActivity;
import com.tl.mailaimai.ui.activity.CutStockActivity;
import com.tl.mailaimai.ui.common.BindDianZhuActivity;
import com.tl.mailaimai.ui.factory.FactoryActivity;
import com.tl.mailaimai.ui.goods.AgtGoodsDetailActivity;
import com.tl.mailaimai.ui.main.MainActivity;
import com.tl.mailaimai.ui.order.AgtAccOrderDetailActivity;
import com.tl.mailaimai.ui.order.AgtAccOrderListActivity;
import com.tl.mailaimai.ui.order.ConOrderDetailsActivity;
import com.tl.mailaimai.ui.order.confirm.AgtConfirmOrderActivity;
import com.tl.mailaimai.ui.order.consignment.ConsignmentOrderListActivity;
import com.tl.mailaimai.ui.pay.OrderPayActivity;
import com.tl.mailaimai.utils.DownloadManager;
import com.tl.mailaimai.utils.Utils;
import com.tl.mailaimai.view.MyRatingBar.MyRatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Seller;
import stubserver.StubServer;

import static com.tl.mailaimai.activepool.ActivityListsTest.clickBanner;
import static com.tl.mailaimai.activepool.ActivityListsTest.fromHome;
import static com.tl.mailaimai.activepool.ActivityListsTest.layout;
import static com.tl.mailaimai.activepool.ActivityListsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Applying for consignment, consigning goods, the consignment orders and their
 * settlement, against the server replacement and its seller/platform stand-in (stubserver.Seller).
 */
public class AgentTest extends AppTestBase {

    /**
     * Phone of the assistant account named in the application. The bind's SMS code is sent to this
     * number and read back from StubServer.
     */
    private static final String ASSISTANT = "13900000009";

    @Test
    public void applyForAgentThenPlatformApproves() {
        login("13800000001", "123456");
        BindDianZhuActivity bind = applyForm(true);
        click(bind, R.id.tv_bind_dianzhu);
        assertEquals("已提交申请，请耐心等待审核！", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        // A submitted application reads back as state 1; the refused test expects 0.
        assertEquals(1, api().getIsNoAgtSale(uid()).blockingFirst().getState());

        // Approval alone does not reach the app. GlobalFun's state changes only when Home loads,
        // here while the full-reduce list is opened from Home.
        Seller.reviewAgent(uid(), true);
        // Home reports the state (getWsMainInfo agtSale); the shop page then shows its agent area.
        FullReduceListActivity list = fromHome("440305", R.id.ll_full_reduce);
        assertEquals(2, GlobalFun.getAgtState());
        // Banner page 0 of the full-reduce list opens a shop page, and its agent area is visible
        // only after the approval.
        clickBanner(list.findViewById(R.id.banner), 0);
        FactoryActivity shop = next();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.rl_agt_area).getVisibility());
    }

    @Test
    public void applicationRefusedWithoutProtocolOrWithAWrongCode() {
        login("13800000001", "123456");
        BindDianZhuActivity bind = applyForm(false);
        click(bind, R.id.tv_bind_dianzhu);
        assertEquals("请选择同意协议", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());

        ((CheckBox) bind.findViewById(R.id.chk_protocol)).setChecked(true);
        // This is the code that StubServer recorded when applyForm sent it. The code typed is
        // chosen to differ from it: 111111 if it is 000000, otherwise 000000.
        String code = StubServer.lastSmsCode(ASSISTANT);
        type(bind, R.id.edit_auth_code, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.tv_bind_dianzhu);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        // The refused application leaves the server-side state at 0.
        assertEquals(0, api().getIsNoAgtSale(uid()).blockingFirst().getState());
    }

    @Test
    public void partnerAppIsDownloadedFromTheServerAndInstalled() throws InterruptedException {
        login("13800000001", "123456");
        BindDianZhuActivity bind = bindScreen();
        // The apk at DownloadManager.FILE_PATH is deleted first, so the size check at the end
        // proves this download wrote it.
        File apk = new File(DownloadManager.FILE_PATH);
        apk.delete();
        // Granting write storage lets the download start without a permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(bind, R.id.tv_download_dianzhu);
        Intent install = null;
        // The download runs off the main thread. The loop polls up to 200 times, 20 ms apart
        // (about 4 seconds), idling the main looper each time so the completion can start the
        // installer.
        for (int i = 0; i < 200 && install == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(app()).getNextStartedActivity();
        }
        assertNotNull("no installer; toast: " + ShadowToast.getTextOfLatestToast(), install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void agentConsignsGoodsWhichWaitForReview() {
        agent();
        AgtGoodsDetailActivity goods = Robolectric.buildActivity(AgtGoodsDetailActivity.class,
                new Intent(app(), AgtGoodsDetailActivity.class).putExtra("goodsId", "g4")).setup().visible().get();
        idle();
        click(goods, R.id.tv_bottom_buy);
        // A count of 9 is below the minimum order for g4, so the screen refuses it and starts
        // nothing. A count of 10 passes and opens the confirm screen.
        pick(9);
        assertEquals("代销商品数量不得低于起订量", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        pick(10);
        AgtConfirmOrderActivity confirm = open(AgtConfirmOrderActivity.class);
        assertEquals("30天", text(confirm, R.id.tv_retail_time));
        assertEquals("收货后30天内", text(confirm, R.id.tv_settle_time));

        click(confirm, R.id.commitOrderTv);
        assertEquals("申请代销成功，请等待审核", ShadowToast.getTextOfLatestToast());
        ConOrderDetailsActivity detail = open(ConOrderDetailsActivity.class);
        assertEquals("待审核", text(detail, R.id.tv_order_state));
        String no = text(detail, R.id.tv_order_no);
        OrderDetailBean o = order(no);
        // Type 8 goes with the 待审核 state shown on the detail.
        assertEquals(8, o.getType());
        // The SKU's count comes back as the string "10".
        assertEquals("10", o.getGoodsList().get(0).getGoodsSku().get(0).getGoodsBuyNum());
        assertEquals(1, api().getAgtSaleOrderList(uid(), "6", 1).blockingFirst().getOrderList().size());
    }

    @Test
    public void approvedAgentSeesTheConsignmentRowOnMine() {
        agent();
        MainActivity main = mineTab();
        // The consignment row is shown and the apply entry is hidden, because u2 is an approved
        // agent.
        assertTrue(main.findViewById(R.id.ll_my_purchase_order).isShown());
        assertFalse(main.findViewById(R.id.tv_my_apply).isShown());
        click(main, R.id.tv_my_wait_examine);
        open(ConsignmentOrderListActivity.class);
    }

    @Test
    public void consignmentOrdersShowUnderTheirTabsFromMine() {
        agent();
        // Orders of 10 and 12 boxes. Only the second is approved and shipped, so the review
        // counter and the to-receive counter each read 1.
        String review = consign(10);
        String shipped = consign(12);
        Seller.reviewAgtOrder(shipped, true);
        Seller.shipOrder(shipped);
        MainActivity main = mineTab();
        assertEquals("1", text(main, R.id.tv_my_wait_examine_num));
        assertEquals("1", text(main, R.id.tv_my_wait_get_goods_num));

        click(main, R.id.tv_my_wait_get_goods);
        ConsignmentOrderListActivity list = open(ConsignmentOrderListActivity.class);
        // Opened from the to-receive counter, the view pager starts on tab 2.
        assertEquals(2, ((ViewPager) list.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView toReceive = tab(list, 2);
        assertEquals("[待收货]", states(toReceive).toString());
        assertTrue(text(row(toReceive, 0), R.id.tv_orderNo).endsWith(shipped));
        // The right-hand button of a to-receive row confirms receipt after a dialog. The row then
        // leaves the tab, and the order's type becomes 10.
        click(row(toReceive, 0).findViewById(R.id.tv_right));
        confirmDialog();
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", states(toReceive).toString());
        assertEquals(10, order(shipped).getType());

        RecyclerView inReview = tab(list, 1);
        assertEquals("[待审核]", states(inReview).toString());
        // Per-box prices of g4: base price 45.00 and retail price 60.00.
        assertEquals("商品底价：¥45.00     零售价：¥60.00", text(row(inReview, 0), R.id.tv_sku_price));
        // tv_in on an in-review row cancels the order after the dialog, which sets its type to 6.
        click(row(inReview, 0).findViewById(R.id.tv_in));
        confirmDialog();
        assertEquals(6, order(review).getType());
        // Tab 0 lists every order: the received one, now awaiting settlement, and the cancelled
        // one.
        assertEquals("[待结算, 已取消]", states(tab(list, 0)).toString());
    }

    @Test
    public void consignmentOrdersPastAPageLoadOnScroll() {
        agent();
        // Eleven orders are one more than the first page of 10, so autoLoadMore must fetch the
        // second page to reach 11.
        for (int i = 0; i < 11; i++) {
            consign(10);
        }
        click(mineTab(), R.id.tv_my_wait_examine);
        RecyclerView inReview = tab(open(ConsignmentOrderListActivity.class), 1);
        assertEquals(10, inReview.getAdapter().getItemCount());
        ((SmartRefreshLayout) inReview.getParent()).autoLoadMore();
        idle();
        assertEquals(11, inReview.getAdapter().getItemCount());
    }

    @Test
    public void consignmentOrderDetailShowsTheRatingDialsTheShopAndConfirmsReceipt() {
        agent();
        // This order is received, all 10 boxes are settled and paid, the seller handles it and
        // rates it 4 and 5 with a remark, so it ends up completed and rated.
        String done = received(consign(10));
        StubServer.notifyPaid(settle(done, 10));
        Seller.handleAgtOrder(done);
        Seller.rateAgent(done, 4, 5, "结算及时，销售积极");
        String shipped = consign(10);
        Seller.reviewAgtOrder(shipped, true);
        Seller.shipOrder(shipped);

        click(mineTab(), R.id.tv_my_all);
        ConsignmentOrderListActivity list = open(ConsignmentOrderListActivity.class);
        RecyclerView all = tab(list, 0);
        assertEquals("[待收货, 已完成]", states(all).toString());
        // The list reads [待收货, 已完成], so the completed order is row 1.
        click(row(all, 1));
        ConOrderDetailsActivity detail = open(ConOrderDetailsActivity.class);
        assertEquals("已完成", text(detail, R.id.tv_order_state));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fl_evaluate).getVisibility());
        assertEquals("结算及时，销售积极", text(detail, R.id.tv_evaluate));
        assertEquals(4f, ((MyRatingBar) detail.findViewById(R.id.rb_sale_evaluate)).getRating(), 0f);
        assertEquals(5f, ((MyRatingBar) detail.findViewById(R.id.rb_faithful_degree)).getRating(), 0f);
        click(detail, R.id.iv_shop_phone);
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the shop phone that the order detail reports.
        assertEquals("tel:" + order(done).getShopPhone(), dial.getDataString());

        click(row(all, 0));
        detail = open(ConOrderDetailsActivity.class);
        assertEquals("待收货", text(detail, R.id.tv_order_state));
        // title_pay on a to-receive detail confirms receipt. The detail and the list that is
        // already open both refresh.
        click(detail, R.id.title_pay);
        confirmDialog();
        assertEquals("待结算", text(detail, R.id.tv_order_state));
        assertEquals(10, order(shipped).getType());
        assertEquals("the list reloads on the detail's update", "[待结算, 已完成]", states(all).toString());
    }

    @Test
    public void orderInReviewCancelsFromItsDetail() {
        agent();
        String no = consign(10);
        click(mineTab(), R.id.tv_my_wait_examine);
        click(row(tab(open(ConsignmentOrderListActivity.class), 1), 0));
        ConOrderDetailsActivity detail = open(ConOrderDetailsActivity.class);
        // On an in-review detail, tv_right cancels the order after the dialog.
        click(detail, R.id.tv_right);
        confirmDialog();
        assertEquals("已取消", text(detail, R.id.tv_order_state));
        assertEquals(6, order(no).getType());
    }

    @Test
    public void soldStockIsSettledAndPaid() throws InterruptedException {
        agent();
        String no = received(consign(10));
        click(mineTab(), R.id.tv_my_wait_settlement);
        RecyclerView toSettle = tab(open(ConsignmentOrderListActivity.class), 3);
        assertEquals("[待结算]", states(toSettle).toString());
        click(row(toSettle, 0).findViewById(R.id.tv_right));
        CutStockActivity cut = open(CutStockActivity.class);
        View sku = row(cut.findViewById(R.id.recyclerView), 0);
        // All 10 received boxes are still in stock before settling.
        assertEquals("剩余库存：10", text(sku, R.id.tv_sku_inventory));
        click(cut, R.id.tv_settlement);
        // With a count of 0, the settlement button starts nothing.
        assertNull("nothing sold, nothing settled", shadowOf(app()).getNextStartedActivity());
        EditText count = sku.findViewById(R.id.edit_select_num);
        // A count above the stock is cut back to 10 with a toast. The overlong number and then 3
        // are typed after it, and the count ends at 3.
        count.setText("12");
        assertEquals("最多选择10", ShadowToast.getTextOfLatestToast());
        assertEquals("10", count.getText().toString());
        count.setText("99999999999");
        count.setText("3");

        click(cut, R.id.tv_settlement);
        OrderPayActivity pay = open(OrderPayActivity.class);
        // 3 boxes at the base price of 45.00 come to 135.00 to pay.
        assertEquals("135.00", pay.getIntent().getStringExtra("payCash"));
        payWithAlipay(pay);
        AgtAccOrderDetailActivity acc = open(AgtAccOrderDetailActivity.class);
        assertEquals("支付宝支付", text(acc, R.id.tv_pay_type));
        assertEquals(pay.getIntent().getStringExtra("orderNo"), text(acc, R.id.tv_order_no));
        // Settling 3 of 10 leaves 7 in the order's SKU stock.
        assertEquals(7, order(no).getGoodsList().get(0).getGoodsSku().get(0).getSkuNum());
        assertEquals(1, api().getAgtAccOrderList(uid(), orderId(no), 1).blockingFirst().getOrderList().size());
    }

    @Test
    public void unpaidSettlementLeavesItsUnitsToSettle() throws InterruptedException {
        agent();
        String no = received(consign(10));
        // The unpaid settlement of 4 does not lower the stock shown, which is still 10. Settling
        // and paying all 10 then completes the order, type 11.
        settle(no, 4);
        click(mineTab(), R.id.tv_my_wait_settlement);
        click(row(tab(open(ConsignmentOrderListActivity.class), 3), 0).findViewById(R.id.tv_right));
        CutStockActivity cut = open(CutStockActivity.class);
        View sku = row(cut.findViewById(R.id.recyclerView), 0);
        assertEquals("剩余库存：10", text(sku, R.id.tv_sku_inventory));
        ((EditText) sku.findViewById(R.id.edit_select_num)).setText("10");
        click(cut, R.id.tv_settlement);
        payWithAlipay(open(OrderPayActivity.class));
        assertEquals("settlement complete: 待处理", 11, order(no).getType());
    }

    @Test
    public void paidSettlementsAreListedWithTheirDetail() {
        agent();
        String no = received(consign(10));
        // The settlement of 4 is paid and the one of 2 is left unpaid, so only the first appears
        // in the list.
        String paid = settle(no, 4);
        StubServer.notifyPaid(paid);
        settle(no, 2);
        click(mineTab(), R.id.tv_my_all);
        ConsignmentOrderListActivity orders = open(ConsignmentOrderListActivity.class);
        shadowOf(orders).clickMenuItem(R.id.agt_acc_order);
        AgtAccOrderListActivity list = open(AgtAccOrderListActivity.class);
        RecyclerView rv = list.findViewById(R.id.order_recycler);
        layout(rv);
        assertEquals("unpaid settlements are not listed", 1, rv.getAdapter().getItemCount());
        View row = row(rv, 0);
        assertEquals("结算单号：" + paid, text(row, R.id.tv_acc_order_no));
        click(row.findViewById(R.id.tv_acc_order_detail));
        AgtAccOrderDetailActivity detail = open(AgtAccOrderDetailActivity.class);
        assertEquals(paid, text(detail, R.id.tv_order_no));
        // A settlement paid through notifyPaid shows 微信支付, while one paid through payWithAlipay
        // shows 支付宝支付.
        assertEquals("微信支付", text(detail, R.id.tv_pay_type));
        RecyclerView goods = detail.findViewById(R.id.order_goods_recycler);
        layout(goods);
        assertEquals("赣南脐橙", text(row(goods, 0), R.id.tv_goods_name));

        // Tapping the row itself also opens the detail of the same settlement.
        click(row);
        assertEquals(paid, open(AgtAccOrderDetailActivity.class).getIntent().getStringExtra("orderNo"));
    }

    // ---- steps ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static ApiHelperImp api() {
        return new ApiHelperImp();
    }

    private static String uid() {
        return GlobalFun.getUserId();
    }

    /** MainActivity on the Mine tab. */
    private static MainActivity mineTab() {
        // Unlike AccountBase's version, this one builds the activity visible and taps through
        // click, which idles after the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        click(main, R.id.tv_tab_mine);
        return main;
    }

    /** Mine -> 申请代销 -> the bind screen. */
    private static BindDianZhuActivity bindScreen() {
        click(mineTab(), R.id.tv_my_apply);
        return open(BindDianZhuActivity.class);
    }

    /** The bind screen filled in with the assistant account and the code the SMS stand-in sent. */
    private static BindDianZhuActivity applyForm(boolean protocol) {
        BindDianZhuActivity bind = bindScreen();
        type(bind, R.id.edit_dianzhu_account, ASSISTANT);
        // The send button is guarded by Utils.isFastClick (static, on SystemClock): start its window here.
        Utils.isFastClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(bind, R.id.tv_send_auth_code);
        type(bind, R.id.edit_auth_code, StubServer.lastSmsCode(ASSISTANT));
        type(bind, R.id.edit_dianzhu_pwd, "888888");
        ((CheckBox) bind.findViewById(R.id.chk_protocol)).setChecked(protocol);
        return bind;
    }

    /** u2 (an approved agent) logs in and gets one address, through the app's own command. */
    private static void agent() {
        login("13800000002", "123456");
        // consign reads the first address of the user, so one must exist.
        ok(api().addAddr(uid(), "李四", "13800000002", "440305", "科技园1号").blockingFirst());
    }

    /** Consigns n boxes of 赣南脐橙 (g4, shop s1) with the app's own command; the order number. */
    private static String consign(int n) {
        MyAddrListBean.AddrListBean a = api().getMyAddrList(uid(), 1).blockingFirst().getAddrList().get(0);
        BuyGoods g = new BuyGoods();
        g.setGoodsId("g4");
        g.setSkuId("g4a");
        g.setGoodsBuyNum(n);
        // This only creates the consignment order, which starts in review.
        return ok(api().toAgtSalePay(Collections.singletonList(g), uid(), "s1", null, a.getTownId(), a.getAddrId())
                .blockingFirst()).getOrderNo();
    }

    /** The platform approves, the seller ships, the agent confirms receipt: it waits for settlement. */
    private static String received(String no) {
        Seller.reviewAgtOrder(no, true);
        Seller.shipOrder(no);
        // Receipt is confirmed by order id; orderId fetches it from the detail by order number.
        ok(api().confirmOrder(uid(), orderId(no)).blockingFirst());
        return no;
    }

    /** Settles n sold boxes with the app's own command; the (unpaid) settlement order number. */
    private static String settle(String no, int n) {
        SubGoodsList s = new SubGoodsList();
        s.setGoodsId("g4");
        s.setSkuId("g4a");
        s.setSaleNum(String.valueOf(n));
        // The sale count is sent as a string. The number returned belongs to the new settlement
        // order, not to the consignment order.
        return ok(api().payAgtSaleOrder(uid(), orderId(no), Collections.singletonList(s)).blockingFirst()).getOrderNo();
    }

    private static <T extends BaseBean> T ok(T bean) {
        // A result of 0 means success; any other result fails the test with the server's
        // resultNote as the message.
        assertEquals(bean.getResultNote(), 0, bean.getResult());
        return bean;
    }

    private static OrderDetailBean order(String no) {
        return ok(api().getOrderDetail(uid(), null, no).blockingFirst());
    }

    private static String orderId(String no) {
        return order(no).getOrderId();
    }

    /** The screen the last step started (which must be cls), built as Android would. */
    private static <T extends Activity> T open(Class<T> cls) {
        idle();
        Intent i = shadowOf(app()).getNextStartedActivity();
        // When nothing was started, the failure message carries the latest toast, so a refusal
        // shows its text.
        assertNotNull("nothing started; toast: " + ShadowToast.getTextOfLatestToast(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, i).setup().visible().get();
        idle();
        return a;
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** In the open SKU popup: types a count into the first SKU row, then presses 确定. */
    private static void pick(int count) {
        // The SKU chooser is a PopupWindow, taken as the latest one the shadow application has
        // recorded.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        View p = popup.getContentView();
        ((EditText) row(p.findViewById(R.id.recycler_sku), 0).findViewById(R.id.edit_select_num)).setText(String.valueOf(count));
        click(p.findViewById(R.id.tv_to_buy));
    }

    /** Shows tab i of the consignment list and returns its list. */
    private static RecyclerView tab(ConsignmentOrderListActivity a, int i) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        // The tab is shown by moving the pager; idle lets its fragment load its list before the
        // list is read.
        pager.setCurrentItem(i);
        idle();
        return ((TabStatePagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recyclerView);
    }

    /** The state shown on each row of a consignment list. */
    private static List<String> states(RecyclerView rv) {
        layout(rv);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // tv_type is the state text of each row.
            l.add(text(row(rv, i), R.id.tv_type));
        }
        return l;
    }

    private static View row(RecyclerView rv, int i) {
        layout(rv);
        // Row i must have been laid out, or the holder is null and this throws.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Pays with Alipay, the provider notifying the server replacement and answering "9000". */
    private static void payWithAlipay(OrderPayActivity pay) throws InterruptedException {
        String no = pay.getIntent().getStringExtra("orderNo");
        // The handler given to PayTask stands for the Alipay answer. It marks the order paid with
        // StubServer before returning resultStatus 9000, Alipay's success code.
        PayTask.handler = info -> {
            StubServer.notifyPaid(no);
            Map<String, String> m = new HashMap<>();
            m.put("resultStatus", "9000");
            return m;
        };
        click(pay, R.id.ll_pay_zfb);
        // Waits 1.1 seconds of real time between choosing Alipay and pressing pay.
        Thread.sleep(1100);
        click(pay, R.id.tv_pay_bt);
        // Payment completes off the main thread. The loop polls up to 500 times, 10 ms apart,
        // idling the main looper until the pay screen finishes, and returns without failing if it
        // never does.
        for (int i = 0; i < 500 && !pay.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
