/*
 * Opens the promotion list screens from Home in MainActivity for a given town. It checks, against
 * the seeded activities, which goods each category tab lists and which detail screen a row or
 * banner page opens, with which extras. The public static helpers are also used by AgentTest.
 * Views are measured and laid out on a 1080x1920 root before rows are read, because RecyclerView
 * creates row views only during layout. Started activities are taken from the shadow application
 * and built from their intents; tab and list read the fragment that TabStatePagerAdapter holds for
 * a position.
 */
package com.tl.mailaimai.activepool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tl.mailaimai.AppTestBase;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.viewpager.TabStatePagerAdapter;
import com.tl.mailaimai.bean.ComActListBean;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.ui.activepool.FlashSaleListActivity;
import com.tl.mailaimai.ui.activepool.FullGiveListActivity;
import com.tl.mailaimai.ui.activepool.FullReduceListActivity;
import com.tl.mailaimai.ui.activepool.FullReduceMoreListActivity;
import com.tl.mailaimai.ui.activepool.GroupListActivity;
import com.tl.mailaimai.ui.activepool.TwoGroupListActivity;
import com.tl.mailaimai.ui.factory.FactoryActivity;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.ui.main.MainActivity;
import com.tl.mailaimai.utils.SPStaticUtils;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The activity lists reached from Home, against the seeded activities. */
public class ActivityListsTest extends AppTestBase {

    /** Opens MainActivity in a stored town (as WelcomeActivity leaves it), on the Home tab. */
    public static MainActivity home(String townId) {
        // The town id is stored before MainActivity is built, so Home finds it while loading.
        // visible() attaches the window so that later layout and clicks work.
        SPStaticUtils.put("townId", townId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        return main;
    }

    /** Clicks a Home view and opens the screen it starts. */
    public static <T extends Activity> T fromHome(String townId, int viewId) {
        home(townId).findViewById(viewId).performClick();
        return next();
    }

    /** Taps page i of Home's banner and opens the screen it starts. */
    public static <T extends Activity> T fromHomeBanner(String townId, int i) {
        clickBanner(home(townId).findViewById(R.id.banner), i);
        return next();
    }

    /** Builds the activity that the last click started. */
    public static <T extends Activity> T next() {
        idle();
        // getNextStartedActivity removes the intent it returns, so each call consumes one. The
        // class is loaded by the name in the intent, so callers need not know it, and an unknown
        // name fails the test as an AssertionError.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T a = Robolectric.buildActivity(cls, intent).setup().visible().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps page i of a banner. */
    public static void clickBanner(Banner banner, int i) {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Passing false as the smooth-scroll flag makes the page current at once; the layout that
        // follows then places the page views.
        pager.setCurrentItem(i, false);
        layout(banner);
        for (int c = 0; c < pager.getChildCount(); c++) {
            // The page on show is the child whose left edge equals the pager's scroll offset. For
            // example, with a 1080-wide pager on page 2 the scroll is 2160, so the child laid out
            // at left 2160 is tapped. This matches by position, not by child index. The method
            // fails if no child matches.
            if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                pager.getChildAt(c).performClick();
                return;
            }
        }
        throw new AssertionError("no banner page " + i);
    }

    public static void layout(View v) {
        View root = v.getRootView();
        // Exact measure specs of 1080 by 1920 give the whole hierarchy a size. The layout pass
        // that follows makes RecyclerView bind the rows that fit.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Shows tab i of a list screen by tapping its title; returns the title and the goods it lists. */
    static String tab(Activity a, int i) {
        // The first child of SlidingTabLayout holds the tab title views, one per tab, in tab
        // order.
        ViewGroup titles = (ViewGroup) ((SlidingTabLayout) a.findViewById(R.id.tabLayout)).getChildAt(0);
        titles.getChildAt(i).performClick();
        idle();
        ViewPager pager = a.findViewById(R.id.viewPager);
        Fragment f = ((TabStatePagerAdapter) pager.getAdapter()).getItem(i);
        // Joins the title with the list's toString, for example 全部 followed by [智利车厘子, 厨房湿巾].
        return ((TextView) titles.getChildAt(i)).getText().toString() + names(f.getView().findViewById(R.id.recyclerView));
    }

    /** Goods names (or shop names) of the bound rows. */
    public static List<String> names(RecyclerView rv) {
        layout(rv);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Rows that did not fit in the 1920-pixel layout have no holder and add nothing, so a
            // long list is cut short.
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // Row layouts differ between screens. The first of these ids that exists, is visible
            // and has text gives the row's name; a row that has none of them adds nothing.
            for (int id : new int[]{R.id.tv_goods_name, R.id.tv_goods_name1, R.id.tv_goods_name2, R.id.tv_factory_name}) {
                TextView t = h == null ? null : h.itemView.findViewById(id);
                if (t != null && t.getVisibility() == View.VISIBLE && t.length() > 0) {
                    l.add(t.getText().toString());
                    break;
                }
            }
        }
        return l;
    }

    /** Clicks row i of the list and returns the intent it starts. */
    public static Intent clickRow(RecyclerView rv, int i) {
        layout(rv);
        // Row i must have been laid out, or the holder is null and the click throws.
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static RecyclerView list(Activity a, int tab) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        return ((TabStatePagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerView);
    }

    /**
     * key names the extra that holds the id, such as goodsId or shopId. A negative goodsType skips
     * the goodsType check, and a missing goodsType extra reads as -1, which fails any check that
     * is made.
     */
    public static void assertOpens(Intent intent, Class<?> cls, String key, String id, int goodsType) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        Bundle b = intent.getExtras();
        assertEquals(id, b.getString(key));
        if (goodsType >= 0) {
            assertEquals(goodsType, b.getInt("goodsType", -1));
        }
    }

    @Test
    public void flashSaleListShowsRunningSalesByCategory() {
        FlashSaleListActivity a = fromHome("440304", R.id.tv_seckill);
        assertEquals("全部[智利车厘子, 厨房湿巾]", tab(a, 0));
        assertEquals("生鲜水果[智利车厘子]", tab(a, 1));
        assertEquals("日用百货[厨房湿巾]", tab(a, 2));
        // Row 0 of the 日用百货 tab opens the flash-sale detail for g13 with goodsType 3.
        assertOpens(clickRow(list(a, 2), 0), FlashSaleGoodsDetailActivity.class, "goodsId", "g13", 3);

        shadowOf(a).clickMenuItem(R.id.search);
        // The search menu item starts a screen with searchType 14; since getIntExtra defaults to 0
        // here, a missing extra fails.
        assertEquals(14, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("searchType", 0));
    }

    @Test
    public void expiredFlashSaleIsDroppedThoughTheServerSendsIt() {
        // The raw answer for town 440304 holds two goods, with 美白牙膏 first. The list screen shows
        // only 厨房湿巾 in that category, so the expired sale is dropped in the app.
        ComActListBean answer = new ApiHelperImp().getComActList(2, "440304", "3", null, null, 1).blockingFirst();
        assertEquals(2, answer.getGoodsList().size());
        assertEquals("美白牙膏", answer.getGoodsList().get(0).getGoodsName());

        // On Home, gif_image_view leads to the same flash-sale list as tv_seckill.
        Activity a = fromHome("440304", R.id.gif_image_view);
        assertEquals("日用百货[厨房湿巾]", tab(a, 2));
    }

    @Test
    public void groupListFromHomeBannerOpensGroupGoods() {
        // Banner page 2 of Home in town 440106 opens the group list.
        Activity a = fromHomeBanner("440106", 2);
        assertEquals(GroupListActivity.class, a.getClass());
        assertEquals("全部[高筋小麦粉]", tab(a, 0));
        assertEquals("粮油副食[高筋小麦粉]", tab(a, 1));
        assertOpens(clickRow(list(a, 0), 0), GroupGoodsDetailActivity.class, "goodsId", "g7", 4);
        // Page 0 of the group list's own banner opens the same goods, g7, as its first row.
        clickBanner(a.findViewById(R.id.banner), 0);
        assertOpens(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                GroupGoodsDetailActivity.class, "goodsId", "g7", 4);
    }

    @Test
    public void twoGroupListFromHomeOpensTwoPersonGoodsAndBannerShop() {
        Activity a = fromHome("440304", R.id.ll_flash_sale);
        assertEquals(TwoGroupListActivity.class, a.getClass());
        assertEquals("全部[原木抽纸]", tab(a, 0));
        assertOpens(clickRow(list(a, 0), 0), TwoGroupDetailActivity.class, "goodsId", "g9", 5);
        clickBanner(a.findViewById(R.id.banner), 0);
        // The banner opens a shop, so -1 skips the goodsType check.
        assertOpens(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                FactoryActivity.class, "shopId", "s3", -1);
    }

    @Test
    public void fullGiveListFromHomeOpensFullGiveGoods() {
        Activity a = fromHome("440305", R.id.ll_full_give);
        assertEquals(FullGiveListActivity.class, a.getClass());
        assertEquals("全部[压榨花生油]", tab(a, 0));
        assertEquals("粮油副食[压榨花生油]", tab(a, 1));
        assertOpens(clickRow(list(a, 1), 0), FullGiveGoodsDetailActivity.class, "goodsId", "g6", 2);
    }

    @Test
    public void fullReduceListShowsShopsAndAShopsFullReduceGoods() {
        Activity a = fromHome("440305", R.id.ll_full_reduce);
        assertEquals(FullReduceListActivity.class, a.getClass());
        RecyclerView shops = a.findViewById(R.id.recyclerView);
        layout(shops);
        // Row 1 is the second shop. Its first goods slot shows 陕北小米, and its second slot is
        // INVISIBLE, so the row keeps that space empty.
        View row = shops.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("粮油批发行", ((TextView) row.findViewById(R.id.tv_factory_name)).getText().toString());
        assertEquals("陕北小米", ((TextView) row.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ll_goods2).getVisibility());
        row.findViewById(R.id.ll_goods1).performClick();
        idle();
        assertOpens(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                FullReduceGoodsDetailActivity.class, "goodsId", "g12", 1);

        // Tapping the activity area of shop row 0 opens FullReduceMoreListActivity for that shop,
        // which lists only that shop's full-reduce goods.
        shops.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_factory_active).performClick();
        FullReduceMoreListActivity more = next();
        assertEquals("鲜果工坊", ((TextView) more.findViewById(R.id.tv_factory_name)).getText().toString());
        RecyclerView goods = more.findViewById(R.id.recyclerView);
        assertEquals("[海南香蕉]", names(goods).toString());
        assertOpens(clickRow(goods, 0), FullReduceGoodsDetailActivity.class, "goodsId", "g2", 1);
    }

    @Test
    public void townWithoutTheActivityShowsOnlyTheAllTabEmpty() {
        // Town 440305 has no two-person group activity, so the tab strip holds only the 全部 title
        // and its list is empty.
        Activity a = fromHome("440305", R.id.ll_flash_sale);
        assertEquals("全部[]", tab(a, 0));
        assertEquals(1, ((ViewGroup) ((SlidingTabLayout) a.findViewById(R.id.tabLayout)).getChildAt(0)).getChildCount());
    }
}
