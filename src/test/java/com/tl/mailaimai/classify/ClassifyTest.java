/*
 * Tests the categories tab of MainActivity for the town passed to HomeTest.startApp, along with
 * the goods lists that a sub-category opens. The tab's own view is reached through position 1 of
 * the main ViewPager's adapter, and the shown category page through the adapter of a nested
 * vertical pager. Tests check the category tabs and sub-category grids, the pfgTypeId1/pfgTypeId2
 * extras of each ClassifyGoodsListActivity intent, the list's empty state, the login gate on the
 * message entry, and the goods order under each sort. After a tab switch the window is laid out
 * again so the new grid's row holders exist before rows are tapped.
 */
package com.tl.mailaimai.classify;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tl.mailaimai.AppTestBase;
import com.tl.mailaimai.R;
import com.tl.mailaimai.adapter.viewpager.VerticalPagerAdapter;
import com.tl.mailaimai.ui.activity.MessageActivity;
import com.tl.mailaimai.ui.classify.ClassifyGoodsListActivity;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.login.LoginActivity;
import com.tl.mailaimai.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.tl.mailaimai.home.HomeTest.layout;
import static com.tl.mailaimai.home.HomeTest.listOf;
import static com.tl.mailaimai.home.HomeTest.names;
import static com.tl.mailaimai.home.HomeTest.next;
import static com.tl.mailaimai.home.HomeTest.rows;
import static com.tl.mailaimai.home.HomeTest.startApp;
import static org.junit.Assert.assertEquals;

/** The categories tab, and a sub-category's goods and their sorts. */
public class ClassifyTest extends AppTestBase {

    private static MainActivity classifyTab() {
        // The expected categories and goods depend on this province, city and district string.
        MainActivity main = startApp("广东省,深圳市,南山区");
        main.findViewById(R.id.tv_tab_classify).performClick();
        idle();
        return main;
    }

    /** The classify tab's own view (the home tab has ids of the same names). */
    public static View classify(MainActivity main) {
        ViewPager pages = main.findViewById(R.id.vp_main);
        // instantiateItem returns the fragment the pager already holds for position 1 when there
        // is one, so its view is the one on screen.
        return ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView();
    }

    /** The page of the vertical pager now shown. */
    public static View page(View classify) {
        ViewPager pager = classify.findViewById(R.id.view_pager);
        // Takes the fragment at the inner pager's current item, so this follows whichever category
        // tab is selected.
        return ((VerticalPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The titles of the classify tab's vertical tabs. */
    public static List<String> categoryTabs(MainActivity main) {
        // Child 0 of tab_layout is taken as the strip holding one TextView per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) classify(main).findViewById(R.id.tab_layout)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static void selectCategory(MainActivity main, int i) {
        ((ViewGroup) ((ViewGroup) classify(main).findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(i).performClick();
        idle();
        // Lays out the window after the switch so the new page's grid has row holders to tap.
        layout(main.getWindow().getDecorView());
    }

    @Test
    public void theTabListsTheTownsCategoriesAndTheirSubCategories() {
        MainActivity main = classifyTab();
        // Nanshan's shops sell no daily goods.
        assertEquals(listOf("生鲜水果", "粮油副食"), categoryTabs(main));
        View fruit = page(classify(main));
        assertEquals(listOf("水果", "蔬菜"), rows(fruit.findViewById(R.id.recycler_view), R.id.iv_name));
        // The fruit banner advertises the sub-category 水果 (urlType 3).
        fruit.findViewById(R.id.iv_banner_img).performClick();
        idle();
        // HomeTest.next returns the started intent, which carries both category ids.
        Intent banner = next(ClassifyGoodsListActivity.class);
        // The fruit banner leads to category 1 and sub-category 101.
        assertEquals("1", banner.getStringExtra("pfgTypeId1"));
        assertEquals("101", banner.getStringExtra("pfgTypeId2"));
        // Nanshan sells no vegetables: that list shows its empty state.
        layout(main.getWindow().getDecorView());
        ((RecyclerView) fruit.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The intent from row 1 is built into the list screen itself, so its empty state can be
        // read.
        ClassifyGoodsListActivity vegetables = Robolectric.buildActivity(ClassifyGoodsListActivity.class,
                next(ClassifyGoodsListActivity.class)).setup().visible().get();
        idle();
        layout(vegetables.getWindow().getDecorView());
        assertEquals("暂无商品", ((TextView) vegetables.findViewById(R.id.content)).getText().toString());

        // In the second category, the first sub-category carries ids 2 and 201.
        selectCategory(main, 1);
        RecyclerView grid = page(classify(main)).findViewById(R.id.recycler_view);
        assertEquals(listOf("大米面粉", "食用油"), rows(grid, R.id.iv_name));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent list = next(ClassifyGoodsListActivity.class);
        assertEquals("2", list.getStringExtra("pfgTypeId1"));
        assertEquals("201", list.getStringExtra("pfgTypeId2"));
    }

    @Test
    public void theMessageEntryNeedsALogin() {
        // Logged out, the message entry starts LoginActivity. After login() the same tap on the
        // same screen starts MessageActivity, so the login state is checked when the tap happens.
        MainActivity main = classifyTab();
        classify(main).findViewById(R.id.fl_message).performClick();
        idle();
        next(LoginActivity.class);

        login("13800000001", "123456");
        classify(main).findViewById(R.id.fl_message).performClick();
        idle();
        next(MessageActivity.class);
    }

    @Test
    public void aSubCategoryListsItsGoodsInEachSort() {
        MainActivity main = classifyTab();
        selectCategory(main, 1);
        RecyclerView grid = page(classify(main)).findViewById(R.id.recycler_view);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ClassifyGoodsListActivity list = Robolectric.buildActivity(ClassifyGoodsListActivity.class,
                next(ClassifyGoodsListActivity.class)).setup().visible().get();
        idle();
        RecyclerView goods = list.findViewById(R.id.recyclerView);
        // Nanshan's 大米面粉: g5 (sales 500, 120.00), g7 (35, 95.00), g12 (120, 58.00), in seed order.
        assertEquals(listOf("东北五常大米", "高筋小麦粉", "陕北小米"), names(goods));

        // The first tap on sales orders by sales from high to low: g5 (500), g12 (120), g7 (35).
        sort(list, R.id.ll_sale_sort);
        assertEquals(listOf("东北五常大米", "陕北小米", "高筋小麦粉"), names(goods));
        // A second tap on the same key reverses the order, low to high.
        sort(list, R.id.ll_sale_sort);
        assertEquals(listOf("高筋小麦粉", "陕北小米", "东北五常大米"), names(goods));
        // The first tap on price orders high to low: 120.00, 95.00, 58.00.
        sort(list, R.id.ll_price_sort);
        assertEquals(listOf("东北五常大米", "高筋小麦粉", "陕北小米"), names(goods));
        // The second tap on price goes low to high: 58.00, 95.00, 120.00.
        sort(list, R.id.ll_price_sort);
        assertEquals(listOf("陕北小米", "高筋小麦粉", "东北五常大米"), names(goods));
        // The combined sort returns the list to seed order.
        sort(list, R.id.ll_synthesize_sort);
        assertEquals(listOf("东北五常大米", "高筋小麦粉", "陕北小米"), names(goods));

        // g7 is a group-buy goods.
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Row 1 is g7, which opens the group-buy detail screen with goodsType 4.
        Intent detail = next(GroupGoodsDetailActivity.class);
        assertEquals("g7", detail.getStringExtra("goodsId"));
        assertEquals(4, detail.getIntExtra("goodsType", -1));
    }

    private static void sort(ClassifyGoodsListActivity list, int id) {
        // Waits with idle() so the reordered list has been rendered before names() reads it.
        list.findViewById(id).performClick();
        idle();
    }
}
