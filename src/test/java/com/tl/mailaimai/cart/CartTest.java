/*
 * Robolectric tests of the shopping cart. They cover adding SKUs from goods detail popups, the
 * minimum order quantity, the cart tab grouped by shop with per-shop totals, plus and minus
 * against stock, edit-mode deletion, and a logged-out user. The package-visible static helpers are
 * shared with AddressTest. layout forces a measure and layout pass, row finds bound RecyclerView
 * rows after that pass, and click runs the main looper after each click. put arranges cart
 * contents and serverCart reads them back, both through ApiHelperImp, so each UI action can be
 * checked against server state rather than the screen alone.
 */
package com.tl.mailaimai.cart;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.mailaimai.AppTestBase;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.BuyGoods;
import com.tl.mailaimai.bean.GetShopCartListBean;
import com.tl.mailaimai.bean.SelectGoodsSku;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.ui.activity.PurchaseOrderActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.login.LoginActivity;
import com.tl.mailaimai.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add to cart from the detail screens; the cart tab; counts and prices; select and delete. */
public class CartTest extends AppTestBase {

    /**
     * Measures exactly at 1080x1920 and lays out at that size. A RecyclerView binds rows only
     * after such a pass, and findViewHolderForAdapterPosition returns null for rows that are not
     * bound.
     */
    static void layout(View r) {
        r.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        r.layout(0, 0, 1080, 1920);
    }

    /** Opens a detail screen as the goods lists do, with goodsId and goodsType. */
    static Activity detail(Class<? extends Activity> cls, String goodsId, int goodsType) {
        // Passes the same goodsId and goodsType extras the detail screens read. idle then lets
        // their loading finish before callers click.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("goodsId", goodsId).putExtra("goodsType", goodsType);
        Activity a = Robolectric.buildActivity(cls, i).setup().get();
        idle();
        return a;
    }

    /** Opens the add-to-cart popup, types the counts into its SKU rows and confirms. */
    static void addToCart(Activity a, int... counts) {
        // counts[i] is typed into SKU row i of the popup, and rows past the given counts are left
        // as they are. For example, 3, 2 on g1 sets the first two SKUs, which serverCart later
        // shows as g1a=3 and g1b=2.
        a.findViewById(R.id.tv_bottom_add_pur_order).performClick();
        idle();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = p.getContentView();
        layout(v);
        RecyclerView rv = v.findViewById(R.id.recycler_sku);
        for (int i = 0; i < counts.length; i++) {
            ((EditText) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.edit_select_num))
                    .setText(String.valueOf(counts[i]));
        }
        // Confirms the popup, and idle lets the add request and its toast complete.
        v.findViewById(R.id.tv_to_buy).performClick();
        idle();
    }

    /** Puts a count of one SKU into the user's cart through the server's command (arranging only). */
    static void put(String goodsId, String skuId, int n) {
        // Builds a single SKU entry with oper type 0 and sends it through the server's add
        // command. This arranges state without touching any screen.
        SelectGoodsSku s = new SelectGoodsSku();
        s.setSkuId(skuId);
        s.setGoodsBuyNum(n);
        s.setOperType(0);
        new ApiHelperImp().addShopCart(GlobalFun.getUserId(), goodsId, Collections.singletonList(s)).blockingFirst();
    }

    /** The server's cart of the logged-in user, read through its own command: skuId -> count. */
    static Map<String, Integer> serverCart() {
        // A LinkedHashMap keeps the server's order: shops in turn, each shop's goodsList1 before
        // its goodsList2. The toString comparisons in the tests depend on that order. A skuId seen
        // twice keeps its first position but its last count.
        Map<String, Integer> m = new LinkedHashMap<>();
        for (GetShopCartListBean.ShopCartListBean s : new ApiHelperImp().getShopCartList(GlobalFun.getUserId(), "1")
                .blockingFirst().getShopCartList()) {
            s.getGoodsList1().forEach(g -> g.getGoodsSku().forEach(k -> m.put(k.getSkuId(), k.getGoodsBuyNum())));
            s.getGoodsList2().forEach(g -> g.getGoodsSku().forEach(k -> m.put(k.getSkuId(), k.getGoodsBuyNum())));
        }
        return m;
    }

    /** MainActivity with its cart tab selected. */
    static Activity cartTab() {
        // Builds MainActivity, lets its start-up loading finish, then selects the cart tab and
        // runs the looper again so the cart loads before callers read it.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.tv_tab_purchase_order).performClick();
        idle();
        return main;
    }

    /** A bound row of a RecyclerView, after laying out the screen. */
    static View row(View parent, int list, int pos) {
        // Lays out the root view before the lookup, so that rows nested inside other rows are
        // bound too. Each nested call to row repeats the pass.
        layout(parent.getRootView());
        return ((RecyclerView) parent.findViewById(list)).findViewHolderForAdapterPosition(pos).itemView;
    }

    static View shop(Activity a, int pos) {
        return row(a.getWindow().getDecorView(), R.id.shop_order, pos);
    }

    /** A SKU row of a shop's goods: list is recycler_view_cs (wholesale) or recycler_view_full_redu. */
    static View sku(Activity a, int shop, int list, int goods, int sku) {
        // Walks three levels down: the shop row, then the goods row in the given list, then the
        // SKU row in sku_recyclerView. For example, sku(main, 0, R.id.recycler_view_cs, 0, 1) is
        // the second SKU of the first goods item in shop 0.
        return row(row(shop(a, shop), list, goods), R.id.sku_recyclerView, sku);
    }

    /**
     * idle after the click lets posted work and stubbed requests finish, so the assertions see the
     * updated screen.
     */
    static void click(View v, int id) {
        v.findViewById(id).performClick();
        idle();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void addChosenSkusFromDetailScreens() {
        login("13800000001", "123456");
        // The detail screen takes a goodsType matching its kind: 0 for the general screen and 1
        // for the full-reduce screen.
        addToCart(detail(GeneralGoodsDetailActivity.class, "g1", 0), 3, 2);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        addToCart(detail(FullReduceGoodsDetailActivity.class, "g12", 1), 2);
        assertEquals("{g1a=3, g1b=2, g12a=2}", serverCart().toString());
    }

    @Test
    public void belowMinimumOrderQuantityIsRefused() {
        login("13800000001", "123456");
        // 2 and 2 fall below the minimum order quantity, so the popup refuses and the server cart
        // stays empty.
        addToCart(detail(GeneralGoodsDetailActivity.class, "g1", 0), 2, 2);
        assertEquals("选择的数量不能低于起订量", ShadowToast.getTextOfLatestToast());
        assertEquals("{}", serverCart().toString());
    }

    @Test
    public void cartTabShowsGoodsUnderTheirShopsWithTotals() {
        login("13800000001", "123456");
        // Setting the town selects which other goods the cart's recommendation list shows.
        GlobalFun.setTownId("440305");
        addToCart(detail(GeneralGoodsDetailActivity.class, "g1", 0), 3, 2);
        addToCart(detail(FullReduceGoodsDetailActivity.class, "g12", 1), 2);
        Activity main = cartTab();
        assertEquals("鲜果工坊", text(shop(main, 0), R.id.tv_order_name));
        assertEquals("5斤装", text(sku(main, 0, R.id.recycler_view_cs, 0, 0), R.id.tv_sku_desc));
        assertEquals("3", text(sku(main, 0, R.id.recycler_view_cs, 0, 0), R.id.edit_select_num));
        assertEquals("粮油批发行", text(shop(main, 1), R.id.tv_order_name));
        assertEquals("陕北小米", text(row(shop(main, 1), R.id.recycler_view_full_redu, 0), R.id.tv_goods_name));
        // A shop's total stays at 0.00 until its checkbox selects its goods. After both boxes are
        // checked the totals become 440.00 and 116.00.
        assertEquals("¥ 0.00", text(shop(main, 0), R.id.item_tv_price));
        click(shop(main, 0), R.id.iv_shop_box);
        click(shop(main, 1), R.id.iv_shop_box);
        assertEquals("¥ 440.00", text(shop(main, 0), R.id.item_tv_price));
        assertEquals("¥ 116.00", text(shop(main, 1), R.id.item_tv_price));
        // "guess you like": the town's other goods, best sellers first
        View first = row(main.getWindow().getDecorView(), R.id.recommend_order, 0);
        assertEquals("东北五常大米", text(first, R.id.tv_goods_name1));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The loop above emptied the started-activity queue, so the next intent is the one opened
        // by clicking the goods name.
        click(row(shop(main, 1), R.id.recycler_view_full_redu, 0), R.id.tv_goods_name);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullReduceGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g12", next.getStringExtra("goodsId"));
    }

    @Test
    public void detailScreenCartButtonOpensTheCartWithABackArrow() {
        login("13800000001", "123456");
        put("g1", "g1a", 5);
        detail(GeneralGoodsDetailActivity.class, "g1", 0).findViewById(R.id.ll_bottom_purchase_order).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The cart button starts PurchaseOrderActivity. Built from that intent, it shows the same
        // cart with a back arrow, which finishes it.
        Activity cart = Robolectric.buildActivity(PurchaseOrderActivity.class, next).setup().get();
        idle();
        assertEquals("鲜果工坊", text(shop(cart, 0), R.id.tv_order_name));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.iv_back).getVisibility());
        click(cart.getWindow().getDecorView(), R.id.iv_back);
        assertTrue(cart.isFinishing());
    }

    @Test
    public void loggedOutCartTabOpensLoginAndLoadsOnceLoggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        // Opening the cart tab while logged out starts several activities. The loop scans all of
        // them for LoginActivity rather than assuming it comes first.
        Activity main = cartTab();
        Intent next;
        boolean login = false;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            login |= LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(login);
        BaseQuickAdapter<?, ?> liked = (BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.recommend_order)).getAdapter();
        assertEquals(0, liked.getData().size());
        login("13800000001", "123456");
        // The adapter was taken before login and is checked again afterwards without reopening the
        // tab, so the screen must refill its recommendation list once the user logs in.
        assertTrue(liked.getData().size() > 0);
    }

    @Test
    public void plusAndMinusChangeServerCartAndTierAndThresholdTotals() {
        login("13800000001", "123456");
        put("g1", "g1a", 19);
        put("g12", "g12a", 4);
        Activity main = cartTab();
        click(shop(main, 0), R.id.iv_shop_box);
        click(shop(main, 1), R.id.iv_shop_box);
        // The asserted totals give 88 per unit at 19 units (1672) and 85 per unit at 20 units
        // (1700), so the plus click crosses a price tier.
        assertEquals("¥ 1672.00", text(shop(main, 0), R.id.item_tv_price));
        assertEquals("¥ 207.00", text(shop(main, 1), R.id.item_tv_price));
        click(sku(main, 0, R.id.recycler_view_cs, 0, 0), R.id.iv_sum_add);
        assertEquals("¥ 1700.00", text(shop(main, 0), R.id.item_tv_price));
        click(sku(main, 1, R.id.recycler_view_full_redu, 0, 0), R.id.iv_sum_reduce);
        // For g12a the totals give 58 per unit (116 for 2). Four units come to 207, which is 25
        // under 4x58 = 232, while three units come to 174 = 3x58 with no reduction. The minus
        // click therefore drops below the threshold.
        assertEquals("¥ 174.00", text(shop(main, 1), R.id.item_tv_price));
        assertEquals("{g1a=20, g12a=3}", serverCart().toString());
    }

    @Test
    public void plusStopsAtTheStock() {
        login("13800000001", "123456");
        put("g1", "g1a", 500);
        put("g12", "g12a", 150);
        Activity main = cartTab();
        click(shop(main, 0), R.id.iv_shop_box);
        // 40000 for 500 units is 80 per unit. Plus at the stock limit keeps the count at 500, and
        // the total and the server count stay the same.
        assertEquals("¥ 40000.00", text(shop(main, 0), R.id.item_tv_price));
        click(sku(main, 0, R.id.recycler_view_cs, 0, 0), R.id.iv_sum_add);
        assertEquals("500", text(sku(main, 0, R.id.recycler_view_cs, 0, 0), R.id.edit_select_num));
        assertEquals("¥ 40000.00", text(shop(main, 0), R.id.item_tv_price));
        click(sku(main, 1, R.id.recycler_view_full_redu, 0, 0), R.id.iv_sum_add);
        assertEquals("150", text(sku(main, 1, R.id.recycler_view_full_redu, 0, 0), R.id.edit_select_num));
        assertEquals("{g1a=500, g12a=150}", serverCart().toString());
    }

    @Test
    public void checkingASkuKeepsItsCountWithinTheStock() {
        login("13800000001", "123456");
        put("g12", "g12a", 4);
        Activity main = cartTab();
        click(sku(main, 0, R.id.recycler_view_full_redu, 0, 0), R.id.iv_sum_add);
        // Plus raises the count from 4 to 5. Checking the SKU then writes the count it shows to
        // the server.
        click(sku(main, 0, R.id.recycler_view_full_redu, 0, 0), R.id.iv_sku_box);
        assertEquals("{g12a=5}", serverCart().toString());

        // An order takes one of the 150 in stock while the cart holds all 150.
        put("g12", "g12a", 150);
        ApiHelperImp api = new ApiHelperImp();
        api.addAddr(GlobalFun.getUserId(), "张三", "13800000001", "440305", "科技园1号").blockingFirst();
        BuyGoods one = new BuyGoods();
        one.setGoodsId("g12");
        one.setSkuId("g12a");
        one.setGoodsBuyNum(1);
        // Places a direct order for one g12a from shop s2 to the seeded address. This takes one
        // unit of stock while the cart still holds 150.
        api.toWscPay(Collections.singletonList(one), null, GlobalFun.getUserId(), "s2", "", "440305",
                api.getMyAddrList(GlobalFun.getUserId(), 1).blockingFirst().getAddrList().get(0).getAddrId()).blockingFirst();
        main = cartTab();
        // Checking the SKU clamps the cart count to the 149 left in stock. The total 8617 is
        // 149x58 = 8642 less the same 25 reduction.
        click(sku(main, 0, R.id.recycler_view_full_redu, 0, 0), R.id.iv_sku_box);
        assertEquals("149", text(sku(main, 0, R.id.recycler_view_full_redu, 0, 0), R.id.edit_select_num));
        assertEquals("¥ 8617.00", text(shop(main, 0), R.id.item_tv_price));
        assertEquals("{g12a=149}", serverCart().toString());
    }

    @Test
    public void minusAtOneRemovesTheSku() {
        login("13800000001", "123456");
        put("g1", "g1a", 1);
        put("g12", "g12a", 2);
        Activity main = cartTab();
        // Minus at a count of 1 removes the SKU from the server cart. Its shop then has nothing
        // left and drops out, so the remaining shop moves to row 0.
        click(sku(main, 0, R.id.recycler_view_cs, 0, 0), R.id.iv_sum_reduce);
        assertEquals("{g12a=2}", serverCart().toString());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.shop_order)).getAdapter().getItemCount());
        assertEquals("粮油批发行", text(shop(main, 0), R.id.tv_order_name));
    }

    @Test
    public void editModeDeletesTheCheckedSkus() {
        login("13800000001", "123456");
        put("g1", "g1a", 5);
        put("g1", "g1b", 5);
        put("g12", "g12a", 2);
        put("g5", "g5a", 2);
        Activity main = cartTab();
        // Edit mode relabels the button 完成 and shows the delete bar. In this mode the checkboxes
        // mark goods to delete rather than goods to price.
        click(main.getWindow().getDecorView(), R.id.tv_edit);
        assertEquals("完成", text(main.getWindow().getDecorView(), R.id.tv_edit));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_edit_view).getVisibility());
        // Marks g1's second SKU and all of shop 1. After the delete only g1a is left, so shop 1's
        // goods all go and the shop row disappears.
        click(sku(main, 0, R.id.recycler_view_cs, 0, 1), R.id.iv_sku_box);
        click(shop(main, 1), R.id.iv_shop_box);
        click(main.getWindow().getDecorView(), R.id.tv_delete);
        assertEquals("{g1a=5}", serverCart().toString());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.shop_order)).getAdapter().getItemCount());
        assertEquals("5斤装", text(sku(main, 0, R.id.recycler_view_cs, 0, 0), R.id.tv_sku_desc));
        // A delete with nothing marked only shows a toast. The select-all control then marks
        // everything, and the next delete empties both the server cart and the adapter's data.
        click(main.getWindow().getDecorView(), R.id.tv_delete);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        click(main.getWindow().getDecorView(), R.id.ll_all_select);
        click(main.getWindow().getDecorView(), R.id.tv_delete);
        assertEquals("{}", serverCart().toString());
        assertEquals(0, ((BaseQuickAdapter) ((RecyclerView) main.findViewById(R.id.shop_order)).getAdapter()).getData().size());
    }
}
