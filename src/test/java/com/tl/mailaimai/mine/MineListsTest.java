/*
 * Robolectric tests that drive the Mine screens listing collected goods, notices and appeals,
 * using real views. They check what the rows show and what the server then holds, read back
 * through the app's own client from `api()`. Each test builds `MainActivity` on a tab with
 * `openTab`, moves screen to screen with `clickOpens` or `open`, and reads bound rows with `row`
 * and `text`. In every test the data is created first: a collect call, `placeOrder`, `appeal` or
 * `Seller.answerAppeal`. Only then is the screen that lists it built, so its first load already
 * contains that data.
 */
package com.tl.mailaimai.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.BuyGoods;
import com.tl.mailaimai.bean.SystemMsgListBean;
import com.tl.mailaimai.ui.activity.AppealMsgActivity;
import com.tl.mailaimai.ui.activity.AppealMsgDetailsActivity;
import com.tl.mailaimai.ui.activity.AppealMsgListActivity;
import com.tl.mailaimai.ui.activity.AppealMsgListFragment;
import com.tl.mailaimai.ui.activity.MyCollectActivity;
import com.tl.mailaimai.ui.activity.NoticeActivity;
import com.tl.mailaimai.ui.activity.TextActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.main.CreditFragment;
import com.tl.mailaimai.ui.main.MineFragment;
import com.tl.mailaimai.ui.order.OrderDetailsActivity;
import com.tl.mailaimai.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import stubserver.Seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collections, notices, appeals. */
public class MineListsTest extends MineTestBase {

    /**
     * `findViewHolderForAdapterPosition` finds only rows the RecyclerView has laid out, so this
     * works on screens built visible, as `open` builds them; an unbound position makes this throw.
     */
    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The view with this id must exist under `parent` and be a `TextView`, or the lookup or the
     * cast fails before any assertion runs.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Drags the row to the right across the whole list and lets go, as a finger would. */
    private static void swipe(RecyclerView rv, View row) {
        // Every event uses the row's vertical centre, so the whole gesture stays on this row while
        // it slides across the list.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The press starts 10 px in from the left edge, inside the list.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 10 ms apart, each one tenth of the list width further right. For a width
            // of 1000 the x values run 110, 210, … 1010.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * rv.getWidth() / 10f, y, 0));
        }
        // The release comes 110 ms after the press, at the last move's x of 10 plus the width, so
        // there is no final jump.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10 + rv.getWidth(), y, 0));
        idle();
    }

    @Test
    public void collectedGoodsIsListedOpensAndIsUncollectedBySwipe() {
        View mine = openTab(R.id.tv_tab_mine, MineFragment.class).getView();
        // Collects g1 on the server for the logged-in user before the collection screen exists, so
        // its first load has exactly one row.
        api().collect(GlobalFun.getUserId(), "0", "g1", true).blockingFirst();
        MyCollectActivity collect = clickOpens(mine.findViewById(R.id.ll_my_collect), MyCollectActivity.class);
        RecyclerView rv = collect.findViewById(R.id.recyclerView);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("烟台红富士苹果", text(row(rv, 0), R.id.tv_goods_name));

        // The click goes to the row's inner layout, which is the view the test expects to start
        // the goods screen.
        row(rv, 0).findViewById(R.id.ll_collect_goods).performClick();
        idle();
        // The started intent is only inspected here. The goods screen is never built, so the
        // checks are limited to its target class and the goodsId extra.
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GeneralGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("g1", goods.getStringExtra("goodsId"));

        // Swiping the single row uncollects it. The toast, the empty adapter and the empty server
        // page all have to agree.
        swipe(rv, row(rv, 0));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(api().getMyCollectList(GlobalFun.getUserId(), 0, 1).blockingFirst().getGoodsList().isEmpty());
    }

    /**
     * Reads the first page of the logged-in user's system messages from the server, newest first
     * as index 0 is used.
     */
    private static List<SystemMsgListBean.Message> notices() {
        return api().getSystemMsgList(GlobalFun.getUserId(), 1).blockingFirst().getMessageList();
    }

    /** Places an order of five boxes of g1 for u1 at a new address. */
    private static void placeOrder() {
        String uid = GlobalFun.getUserId();
        api().addAddr(uid, "张三", "13800000001", "440305", "科技园1号").blockingFirst();
        // Takes the id of the first address on page one of the user's address list and uses it as
        // the order's delivery address.
        String addrId = api().getMyAddrList(uid, 1).blockingFirst().getAddrList().get(0).getAddrId();
        BuyGoods g = new BuyGoods();
        g.setGoodsId("g1");
        g.setSkuId("g1a");
        g.setGoodsBuyNum(5);
        // Places the order for five of sku g1a from shop s1. The notice tests rely on this adding
        // an order notice on the server.
        api().toWscPay(Collections.singletonList(g), null, uid, "s1", "", "440305", addrId).blockingFirst();
    }

    @Test
    public void orderNoticeShowsIsReadOpensOrderAndIsDeleted() {
        placeOrder();
        CreditFragment credit = openTab(R.id.tv_tab_credit, CreditFragment.class);
        // The badge counts two notices after one order: the order notice plus the welcome notice
        // that row 1 opens later.
        assertEquals("2", text(credit.getView(), R.id.tv_num_notice));
        // The order number comes from the server's newest notice, so the row text can be checked
        // against it.
        String orderNo = notices().get(0).getOrderNo();

        NoticeActivity notice = clickOpens(credit.getView().findViewById(R.id.tv_notice), NoticeActivity.class);
        RecyclerView rv = notice.findViewById(R.id.recyclerView);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("订单通知", text(row(rv, 0), R.id.tv_inform_title));
        assertEquals("订单" + orderNo + "已提交。", text(row(rv, 0), R.id.tv_goods_name));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.iv_unread).getVisibility());

        // Opening the notice both shows that order's details and marks the notice read. Its unread
        // dot hides and its server state becomes 1.
        View order = clickOpens(row(rv, 0), OrderDetailsActivity.class).getWindow().getDecorView();
        assertEquals(orderNo, text(order, R.id.tv_order_no));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.iv_unread).getVisibility());
        assertEquals(1, notices().get(0).getState());
        // Pausing and resuming `MainActivity` makes the credit tab show the new unread count of 1.
        mainController.pause().resume();
        idle();
        assertEquals("1", text(credit.getView(), R.id.tv_num_notice));

        row(rv, 1).performClick();
        idle();
        TextActivity welcome = open(TextActivity.class);
        assertEquals("欢迎加入", text(welcome.getWindow().getDecorView(), R.id.tv_text_title));

        // A long press shows an `AlertDialog` list whose first item deletes the notice. The list
        // and the server then both keep only the welcome notice.
        row(rv, 0).performLongClick();
        idle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        idle();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(1, notices().size());
        assertEquals("欢迎加入", notices().get(0).getMessageTitle());
    }

    /** Coming back to the notices reloads them from the first page, and the next page loads again. */
    @Test
    public void noticesReturnedToAreReloadedFromTheFirstPage() {
        // Ten orders give ten order notices plus the welcome notice, 11 in all.
        for (int i = 0; i < 10; i++) {
            placeOrder();
        }
        ActivityController<NoticeActivity> c = Robolectric.buildActivity(NoticeActivity.class).setup();
        idle();
        RecyclerView rv = c.get().findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = c.get().findViewById(R.id.refreshLayout);
        // The first page holds ten rows, as the count after the resume shows. Loading more fetches
        // the eleventh.
        refresh.autoLoadMore();
        idle();
        assertEquals(11, rv.getAdapter().getItemCount());
        // After the resume the list holds one page again. Had the page counter not been reset, the
        // next load-more would ask for a page past the end and the count would stay at 10.
        c.pause().resume();
        idle();
        assertEquals(10, rv.getAdapter().getItemCount());
        refresh.autoLoadMore();
        idle();
        assertEquals(11, rv.getAdapter().getItemCount());
    }

    /** Files an appeal about g1 on the appeal screen that a goods screen's menu opens. */
    private static void appeal(String title, String content) {
        Bundle goods = new Bundle();
        goods.putString("goodsId", "g1");
        goods.putString("goodsName", "烟台红富士苹果");
        goods.putString("shopName", "鲜果工坊");
        // Built visible like `open` builds screens, so the spinner and fields are laid out before
        // they are filled.
        AppealMsgActivity appeal = Robolectric.buildActivity(AppealMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppealMsgActivity.class).putExtras(goods)).setup().visible().get();
        idle();
        ((Spinner) appeal.findViewById(R.id.sp_appeal_type)).setSelection(1);
        ((EditText) appeal.findViewById(R.id.et_appeal_title)).setText(title);
        ((EditText) appeal.findViewById(R.id.et_appeal_content)).setText(content);
        // The double-tap guard outlives a test while the clock restarts: start it a second before the tap.
        Utils.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tap lands a second after the guard call above, so it is not taken as a double tap.
        appeal.findViewById(R.id.tv_submit_appeal).performClick();
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appealMadeOnGoodsScreenIsListedWithDetails() {
        CreditFragment credit = openTab(R.id.tv_tab_credit, CreditFragment.class);
        // Filed after the credit tab is open, yet the appeal list built afterwards still shows it.
        appeal("描述不符", "收到的苹果偏小");
        AppealMsgListActivity list = clickOpens(credit.getView().findViewById(R.id.tv_representations), AppealMsgListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("描述不符", text(row(rv, 0), R.id.tv_title));
        assertEquals("待处理", text(row(rv, 0), R.id.tv_state));

        View details = clickOpens(row(rv, 0).findViewById(R.id.tv_details), AppealMsgDetailsActivity.class).getWindow().getDecorView();
        assertEquals("描述不符", text(details, R.id.tv_title));
        assertEquals("收到的苹果偏小", text(details, R.id.tv_content));
        // Spinner item 1 selected in `appeal` shows up in the details as this type name.
        assertTrue(text(details, R.id.tv_type).contains("虚假宣传"));
        // With no seller answer yet, the advice section stays hidden.
        assertEquals(View.GONE, details.findViewById(R.id.ll_treatment_suggestion).getVisibility());
    }

    @Test
    public void answeredAppealMovesToHandledTabWithAdvice() {
        CreditFragment credit = openTab(R.id.tv_tab_credit, CreditFragment.class);
        appeal("描述不符", "收到的苹果偏小");
        // Reads the appeal's id from the server's list so the seller side can answer that appeal.
        String id = api().getAppealMsgList(GlobalFun.getUserId(), 0, 1).blockingFirst().getAppealList().get(0).getAppealId();
        Seller.answerAppeal(id, "已核实，商家将补发");
        AppealMsgListActivity list = clickOpens(credit.getView().findViewById(R.id.tv_representations), AppealMsgListActivity.class);
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        // Assumes the fragment manager lists the pager's fragments in page order, so index 1 is
        // the handled tab just selected.
        AppealMsgListFragment handled = (AppealMsgListFragment) list.getSupportFragmentManager().getFragments().get(1);
        RecyclerView rv = handled.getView().findViewById(R.id.recyclerView);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("已处理", text(row(rv, 0), R.id.tv_state));

        View details = clickOpens(row(rv, 0).findViewById(R.id.tv_details), AppealMsgDetailsActivity.class).getWindow().getDecorView();
        assertEquals("已处理", text(details, R.id.tv_state));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_treatment_suggestion).getVisibility());
        assertEquals("已核实，商家将补发", text(details, R.id.tv_treatment_suggestion));
    }
}
