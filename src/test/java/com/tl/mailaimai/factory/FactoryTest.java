/*
 * Tests the shop screen FactoryActivity, reached as a user would: from a home banner at area
 * 440305 or from the full-reduce list's banner, using ActivityListsTest helpers. The tests cover
 * listing, sorting and narrowing a shop's goods by category tab or popup, opening the search and
 * purchase-order screens, a phone call guarded by login, permission and a confirm dialog, sharing,
 * and the consignment area that only the agent account sees. Helpers read the goods list by name
 * and click a view, then call idle() so the screen reloads before anything is asserted.
 */
package com.tl.mailaimai.factory;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tl.mailaimai.AppTestBase;
import com.tl.mailaimai.R;
import com.tl.mailaimai.ui.activepool.FullReduceListActivity;
import com.tl.mailaimai.ui.factory.FactoryActivity;
import com.tl.mailaimai.ui.factory.FactoryAgtListActivity;
import com.tl.mailaimai.ui.goods.AgtGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.ui.activity.PurchaseOrderActivity;
import com.tl.mailaimai.ui.search.SearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.tl.mailaimai.activepool.ActivityListsTest.assertOpens;
import static com.tl.mailaimai.activepool.ActivityListsTest.clickBanner;
import static com.tl.mailaimai.activepool.ActivityListsTest.clickRow;
import static com.tl.mailaimai.activepool.ActivityListsTest.fromHome;
import static com.tl.mailaimai.activepool.ActivityListsTest.fromHomeBanner;
import static com.tl.mailaimai.activepool.ActivityListsTest.names;
import static com.tl.mailaimai.activepool.ActivityListsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop page, reached from Home's shop banner or the full-reduce list's banner. */
public class FactoryTest extends AppTestBase {

    /**
     * Taken once when the class loads and used for every shadow query on started activities and
     * permissions.
     */
    private static final Application APP = RuntimeEnvironment.getApplication();

    /** Home banner 1 is shop s2 (粮油批发行). */
    private static FactoryActivity shopS2() {
        return fromHomeBanner("440305", 1);
    }

    /** Home -> 满立减 -> its banner, shop s1 (鲜果工坊, which has consignment goods). */
    private static FactoryActivity shopS1() {
        // Opens the full-reduce list, taps banner 0, and next() builds the shop screen that tap
        // started.
        FullReduceListActivity list = fromHome("440305", R.id.ll_full_reduce);
        clickBanner(list.findViewById(R.id.banner), 0);
        return next();
    }

    private static String goods(Activity a) {
        // Goods names joined in List.toString form, for example "[压榨花生油]".
        return names(a.findViewById(R.id.recyclerView)).toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void shopPageListsSortsAndNarrowsItsGoods() {
        FactoryActivity a = shopS2();
        assertEquals("粮油批发行", ((TextView) a.findViewById(R.id.tv_factory_name)).getText().toString());
        assertEquals("[东北五常大米, 压榨花生油, 高筋小麦粉, 陕北小米]", goods(a));
        // A first tap on a sort key orders high to low and a second tap reverses it. By price that
        // gives 120.00, 95.00, 58.00, 39.00, and then the reverse.
        click(a, R.id.ll_sale_sort);
        assertEquals("[东北五常大米, 压榨花生油, 陕北小米, 高筋小麦粉]", goods(a));
        click(a, R.id.ll_sale_sort);
        assertEquals("[高筋小麦粉, 陕北小米, 压榨花生油, 东北五常大米]", goods(a));
        click(a, R.id.ll_price_sort);
        assertEquals("[东北五常大米, 高筋小麦粉, 陕北小米, 压榨花生油]", goods(a));
        click(a, R.id.ll_price_sort);
        assertEquals("[压榨花生油, 陕北小米, 高筋小麦粉, 东北五常大米]", goods(a));
        // The combined sort restores the shop's original order.
        click(a, R.id.ll_synthesize_sort);
        assertEquals("[东北五常大米, 压榨花生油, 高筋小麦粉, 陕北小米]", goods(a));

        // a category tab, then the category popup
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.xTablayout)).getChildAt(0);
        assertEquals("大米面粉", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        idle();
        assertEquals("[东北五常大米, 高筋小麦粉, 陕北小米]", goods(a));
        click(a, R.id.iv_factory_classify);
        // Read through reflection, since the helper below looks up the field by its name.
        ListPopupWindow popup = (ListPopupWindow) field(a, "mListPpw");
        assertTrue(popup.isShowing());
        ListView rows = popup.getListView();
        assertEquals("食用油", ((TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.tv_ppw_classify)).getText().toString());
        // Picking entry 2 closes the popup and leaves one goods in the list.
        popup.performItemClick(2);
        idle();
        assertFalse(popup.isShowing());
        assertEquals("[压榨花生油]", goods(a));
        // The one remaining goods, g6, opens the full-give detail screen.
        assertOpens(clickRow(a.findViewById(R.id.recyclerView), 0), FullGiveGoodsDetailActivity.class, "goodsId", "g6", 2);

        click(a, R.id.ll_factory_search);
        Intent search = shadowOf(APP).getNextStartedActivity();
        assertOpens(search, SearchActivity.class, "shopId", "s2", -1);
        // Search is opened scoped to shop s2, with searchType 22.
        assertEquals(22, search.getIntExtra("searchType", 0));
        // Chooses the options-menu item directly through the activity's shadow.
        shadowOf(a).clickMenuItem(R.id.item_to_purchase_order);
        assertEquals(PurchaseOrderActivity.class.getName(), shadowOf(APP).getNextStartedActivity().getComponent().getClassName());
    }

    /** The popup the screen keeps in a field (Robolectric does not list support popups). */
    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own runtime class. A field declared in a
            // superclass throws NoSuchFieldException, which becomes an AssertionError.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void callShopAfterConfirmingWhenLoggedInAndPermitted() {
        // Logged in and with CALL_PHONE granted, tapping the phone shows a confirm dialog. Its
        // positive button starts ACTION_CALL with a tel: URI for the shop's number.
        login("13800000001", "123456");
        shadowOf(APP).grantPermissions(Manifest.permission.CALL_PHONE);
        FactoryActivity a = shopS2();
        click(a, R.id.tv_phone);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent call = shadowOf(APP).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0755-26000002", call.getDataString());
    }

    @Test
    public void callNeedsLoginAndThePermission() {
        // Logged out, the phone tap shows no dialog. Logged in but with the permission denied, it
        // shows a toast and starts nothing.
        FactoryActivity a = shopS2();
        click(a, R.id.tv_phone);
        assertNull(ShadowDialog.getLatestDialog());

        login("13800000001", "123456");
        shadowOf(APP).denyPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.tv_phone);
        assertEquals("开启相关权限才可以使用该功能！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(APP).getNextStartedActivity());
    }

    @Test
    public void shareShopGoesToWeChat() throws Exception {
        login("13800000001", "123456");
        FactoryActivity a = shopS2();
        click(a, R.id.tv_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.tv_share).performClick();
        // The share finishes off the main thread, so the test polls for up to 50 x 100 ms, idling
        // each round, until a toast appears.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agentSeesTheShopsConsignmentGoods() {
        // The agent account sees the consignment area with its first goods. The "all" link lists
        // the shop's consignment goods, and row 0 opens g4's agent detail screen.
        login("13800000002", "123456");
        FactoryActivity a = shopS1();
        View area = a.findViewById(R.id.rl_agt_area);
        assertEquals(View.VISIBLE, area.getVisibility());
        assertEquals("赣南脐橙", ((TextView) area.findViewById(R.id.tv_goods_name)).getText().toString());
        click(a, R.id.tv_all_agt);
        FactoryAgtListActivity agt = next();
        RecyclerView list = agt.findViewById(R.id.recyclerView);
        assertEquals("[赣南脐橙]", names(list).toString());
        assertOpens(clickRow(list, 0), AgtGoodsDetailActivity.class, "goodsId", "g4", -1);
    }

    @Test
    public void agentAreaHiddenFromNonAgents() {
        login("13800000001", "123456");
        // For the non-agent account the same area is GONE.
        assertEquals(View.GONE, shopS1().findViewById(R.id.rl_agt_area).getVisibility());
    }
}
