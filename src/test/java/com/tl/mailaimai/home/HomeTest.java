/*
 * Drives the home screen end to end under Robolectric. startApp runs the welcome screen with a
 * location fix passed through a system property, then opens the MainActivity it started. Each test
 * taps views and checks the intents, stored town ids and list contents that follow. Started
 * intents are read one at a time from the application shadow's queue by next, so each expected
 * screen must be consumed in the order it was started. The list helpers lay the window out at a
 * fixed size before reading rows, because a RecyclerView binds view holders only during layout.
 * rows, names and tabTitles turn the bound views into string lists that are compared against
 * listOf.
 */
package com.tl.mailaimai.home;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tl.mailaimai.AppTestBase;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.classify.ClassifyTest;
import com.tl.mailaimai.ui.activepool.FlashSaleListActivity;
import com.tl.mailaimai.ui.activepool.FullGiveListActivity;
import com.tl.mailaimai.ui.activepool.FullReduceListActivity;
import com.tl.mailaimai.ui.activepool.GroupListActivity;
import com.tl.mailaimai.ui.activepool.TwoGroupListActivity;
import com.tl.mailaimai.ui.activity.MessageActivity;
import com.tl.mailaimai.ui.WelcomeActivity;
import com.tl.mailaimai.ui.common.LocationActivity;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.main.MainActivity;
import com.tl.mailaimai.ui.search.GoodsSearchResultActivity;
import com.tl.mailaimai.utils.SPStaticUtils;
import com.tl.mailaimai.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page and the area choice, reached from the launcher as the app does. */
public class HomeTest extends AppTestBase {

    /** Launches WelcomeActivity (located at place, or with no fix when null) and opens the MainActivity it starts. */
    public static MainActivity startApp(String place) {
        // This is Robolectric's application object; its shadow grants permissions and records
        // every activity start that next reads back.
        Application app = RuntimeEnvironment.getApplication();
        // A null place leaves the property as it stands rather than clearing it.
        if (place != null) {
            System.setProperty("mailaimai.location", place);
        }
        // The permissions are granted before WelcomeActivity is built, so it starts with phone
        // state, fine location and storage access already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        idle();
        // MainActivity is built from the intent the welcome screen started, so any extras it
        // carries reach the activity. visible() attaches the window so views can be measured and
        // clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup().visible().get();
        idle();
        return main;
    }

    /** The activity started last, which must be cls. */
    public static Intent next(Class<?> cls) {
        // Each call pops one intent off the shadow's queue. If nothing was started, the intent is
        // null and getComponent throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Measures and lays out the whole tree at an exact 1080 by 4000 pixels. The tall height lets a
     * RecyclerView bind holders for the rows of these short lists, which
     * findViewHolderForAdapterPosition needs.
     */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** The texts of view id in each bound row of the list. */
    public static List<String> rows(RecyclerView list, int id) {
        layout(list.getRootView());
        List<String> names = new ArrayList<>();
        // Positions with no bound holder, or whose id is missing or not a TextView, are skipped,
        // so the result can be shorter than getItemCount.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            View v = h == null ? null : h.itemView.findViewById(id);
            if (v instanceof TextView) {
                names.add(((TextView) v).getText().toString());
            }
        }
        return names;
    }

    /** The goods list of the home category tab now shown. */
    static RecyclerView homeGoods(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // FragmentStatePagerAdapter.instantiateItem returns the fragment already created for a
        // position, so this reads the page on screen instead of making a new one.
        Fragment page = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem());
        return page.getView().findViewById(R.id.recycler_goods);
    }

    static List<String> tabTitles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // String.valueOf turns a null title into the text "null" instead of throwing.
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    @Test
    public void homeShowsTheLocatedTownsBannerCategoriesAndGoods() {
        // Nanshan's town id 440305 is stored under townId after startup, and its district name
        // appears in the location bar.
        MainActivity main = startApp("广东省,深圳市,南山区");
        assertEquals("440305", SPStaticUtils.getString("townId"));
        assertEquals("南山区", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());

        // The banner widget holds its pager as child 0; the pager's adapter counts three banner
        // ads.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(listOf("苹果", "大米", "花生油"), rows(main.findViewById(R.id.recycler_hot_search_tag), R.id.tv_hot_search));
        assertEquals(listOf("智利车厘子"), rows(main.findViewById(R.id.recyclerView_seckill), R.id.tv_goods_name));
        // Nanshan's shops sell fruit and grain goods only: no daily-goods tab.
        assertEquals(listOf("全部", "生鲜水果", "粮油副食"), tabTitles(main.findViewById(R.id.view_pager)));
        RecyclerView goods = homeGoods(main);
        assertEquals(listOf("烟台红富士苹果", "海南香蕉", "智利车厘子", "东北五常大米", "压榨花生油", "高筋小麦粉", "陕北小米"),
                names(goods));

        // A feed item opens the detail screen of its kind (g2 is a full-reduce goods).
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 is 海南香蕉 in the list above, so the detail intent carries its id g2 and goods
        // type 1.
        Intent detail = next(FullReduceGoodsDetailActivity.class);
        assertEquals("g2", detail.getStringExtra("goodsId"));
        assertEquals(1, detail.getIntExtra("goodsType", -1));
        // The first banner advertises the flash-sale goods g3.
        layout(banner);
        // Laying the banner out first makes the pager create its page views, so child 0 exists to
        // be clicked.
        banner.getChildAt(0).performClick();
        assertEquals("g3", next(FlashSaleGoodsDetailActivity.class).getStringExtra("goodsId"));
        // A hot-search tag searches its word on the home list (type 10).
        RecyclerView tags = main.findViewById(R.id.recycler_hot_search_tag);
        // Position 1 of the tags is 大米, the searchKey checked below.
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent search = next(GoodsSearchResultActivity.class);
        assertEquals("大米", search.getStringExtra("searchKey"));
        assertEquals(10, search.getIntExtra("searchType", 0));
    }

    @Test
    public void withoutAStoredTownHomeSendsTheUserToChooseOne() {
        // With no place given, no town is located and townId reads as an empty string.
        MainActivity main = startApp(null);
        assertEquals("", SPStaticUtils.getString("townId"));
        // Nothing was requested: no category tabs were set up.
        assertNull(((ViewPager) main.findViewById(R.id.view_pager)).getAdapter());
        // The home screen asks the user to choose an area, and its positive button leads to
        // LocationActivity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, next(LocationActivity.class)).setup().get();
        idle();
        RecyclerView areas = location.findViewById(R.id.recyclerView);
        // Each pick goes one level down: a province, then a city, after which the list holds
        // Shenzhen's towns.
        pick(areas, "广东省");
        pick(areas, "深圳市");
        assertEquals(listOf("南山区", "福田区"), rows(areas, R.id.tv_address));
        pick(areas, "福田区");
        // tv_ok confirms the town. The home location bar and goods feed then switch to Futian,
        // whose feed has daily goods in place of grain.
        location.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals("福田区", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(listOf("烟台红富士苹果", "海南香蕉", "智利车厘子", "薰衣草洗衣液", "原木抽纸", "美白牙膏", "厨房湿巾"), names(homeGoods(main)));
    }

    @Test
    public void theShortcutsOpenTheActivityListsAndMessages() {
        MainActivity main = startApp("广东省,深圳市,南山区");
        // ids and screens are parallel arrays: tapping ids[i] must start screens[i], checked in
        // order through next.
        int[] ids = {R.id.ll_full_reduce, R.id.ll_full_give, R.id.ll_flash_sale, R.id.ll_group, R.id.tv_seckill, R.id.iv_message};
        Class<?>[] screens = {FullReduceListActivity.class, FullGiveListActivity.class, TwoGroupListActivity.class,
                GroupListActivity.class, FlashSaleListActivity.class, MessageActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            idle();
            next(screens[i]);
        }
        // The shortcut is labelled with the title of the two-person group screen it opens.
        TextView label = (TextView) ((ViewGroup) main.findViewById(R.id.ll_flash_sale)).getChildAt(0);
        assertEquals("哥俩拼伙", label.getText().toString());
    }

    @Test
    public void choosingAnotherTownByHandReloadsHomeAndCategories() {
        MainActivity main = startApp("广东省,深圳市,南山区");
        // Page 1 is the category screen, whose tabs for Nanshan are checked before the town
        // changes. Page 0 is then restored so that tv_location is on the visible page.
        main.setPageSelected(1);
        idle();
        assertEquals(listOf("生鲜水果", "粮油副食"), ClassifyTest.categoryTabs(main));
        main.setPageSelected(0);
        main.findViewById(R.id.tv_location).performClick();
        idle();
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, next(LocationActivity.class)).setup().get();
        idle();
        RecyclerView areas = location.findViewById(R.id.recyclerView);
        // The stored area opens at its city's towns; go back to the provinces and pick 浙江省 > 杭州市 > 西湖区.
        assertEquals(listOf("南山区", "福田区"), rows(areas, R.id.tv_address));
        // rbtn_province takes the picker back to the province level, which lists both served
        // provinces.
        location.findViewById(R.id.rbtn_province).performClick();
        idle();
        assertEquals(listOf("广东省", "浙江省"), rows(areas, R.id.tv_address));
        pick(areas, "浙江省");
        pick(areas, "杭州市");
        assertEquals(listOf("西湖区"), rows(areas, R.id.tv_address));
        pick(areas, "西湖区");
        location.findViewById(R.id.tv_ok).performClick();
        idle();

        // Confirming a complete town finishes the picker and stores 330106 both in preferences and
        // in GlobalFun.
        assertTrue(location.isFinishing());
        assertEquals("330106", SPStaticUtils.getString("townId"));
        assertEquals("330106", GlobalFun.getTownId());
        assertEquals("西湖区", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        // Only the daily-goods shop serves Xihu.
        assertEquals(listOf("全部", "日用百货"), tabTitles(main.findViewById(R.id.view_pager)));
        assertEquals(listOf("薰衣草洗衣液", "原木抽纸", "美白牙膏", "厨房湿巾"), names(homeGoods(main)));
        // The category screen reloads as well and now has the daily-goods tab alone.
        assertEquals(listOf("日用百货"), ClassifyTest.categoryTabs(main));
        // 日用百货 has no banner ad.
        assertEquals(View.GONE, ClassifyTest.page(ClassifyTest.classify(main)).findViewById(R.id.iv_banner_img).getVisibility());
    }

    @Test
    public void anIncompleteChoiceIsNotSavedAndTheLocatedTownCanBeAdopted() {
        MainActivity main = startApp("广东省,深圳市,南山区");
        // The user has moved: the device now locates Futian.
        System.setProperty("mailaimai.location", "广东省,深圳市,福田区");
        main.findViewById(R.id.tv_location).performClick();
        idle();
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, next(LocationActivity.class)).setup().get();
        idle();
        location.findViewById(R.id.rbtn_province).performClick();
        idle();
        // Only a province is picked, so tv_ok has no town to save.
        pick(location.findViewById(R.id.recyclerView), "浙江省");
        location.findViewById(R.id.tv_ok).performClick();
        idle();
        // Leaving with iv_finish before a town is chosen is refused with a toast, and the stored
        // Nanshan town id stays.
        location.findViewById(R.id.iv_finish).performClick();
        idle();
        assertEquals("请选择您所在的区域", ShadowToast.getTextOfLatestToast());
        assertFalse(location.isFinishing());
        assertEquals("440305", SPStaticUtils.getString("townId"));

        // The located district is offered in tv_town; tapping it stores that area.
        TextView located = location.findViewById(R.id.tv_town);
        assertEquals("福田区", located.getText().toString());
        // Tapping the located district saves town id 440304 and city id 440300 and finishes the
        // picker. The home tabs then follow Futian's shops.
        located.performClick();
        idle();
        assertTrue(location.isFinishing());
        assertEquals("440304", SPStaticUtils.getString("townId"));
        assertEquals("440300", SPStaticUtils.getString("cityId"));
        assertEquals("440304", GlobalFun.getTownId());
        assertEquals("福田区", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(listOf("全部", "生鲜水果", "日用百货"), tabTitles(main.findViewById(R.id.view_pager)));
    }

    @Test
    public void aLocatedTownTheServerDoesNotServeIsNotAdoptedAndTheTapLocatesAgain() {
        MainActivity main = startApp("广东省,深圳市,南山区");
        // Yuelu is not served, so the picker opens with a located town it cannot adopt.
        System.setProperty("mailaimai.location", "湖南省,长沙市,岳麓区");
        main.findViewById(R.id.tv_location).performClick();
        idle();
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, next(LocationActivity.class)).setup().get();
        idle();
        // The town lookup failed: the tap asks for a new fix instead of saving; this one is served.
        System.setProperty("mailaimai.location", "广东省,深圳市,福田区");
        TextView located = location.findViewById(R.id.tv_town);
        // The tap is guarded by Utils.isFastClick (static, on SystemClock): start its window here.
        Utils.isFastClick();
        // One second after that first call, the tap below is not counted as a fast repeat, so its
        // handler runs.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        located.performClick();
        idle();
        // Nothing was saved: the picker stays open, the town id is still Nanshan's, and tv_town
        // now shows the new fix, Futian.
        assertFalse(location.isFinishing());
        assertEquals("440305", SPStaticUtils.getString("townId"));
        assertEquals("福田区", located.getText().toString());
    }

    private static void pick(RecyclerView list, String name) {
        List<String> names = rows(list, R.id.tv_address);
        // The position comes from the row texts, so name must be among the rows bound at layout
        // time.
        list.findViewHolderForAdapterPosition(names.indexOf(name)).itemView.performClick();
        idle();
    }

    /** Goods names shown in a goods list (item_goods_home shows the name in one of two views). */
    public static List<String> names(RecyclerView goods) {
        List<String> names = new ArrayList<>();
        layout(goods.getRootView());
        for (int i = 0; i < goods.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = goods.findViewHolderForAdapterPosition(i);
            // The visible one of the two name views is read, and name2 is used whenever name1 is
            // hidden.
            TextView n1 = h.itemView.findViewById(R.id.tv_goods_name1), n2 = h.itemView.findViewById(R.id.tv_goods_name2);
            names.add((n1.getVisibility() == View.VISIBLE ? n1 : n2).getText().toString());
        }
        return names;
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // Arrays.asList gives a fixed-size list backed by items. List.equals compares it element
        // by element with the ArrayList results.
        return java.util.Arrays.asList(items);
    }
}
