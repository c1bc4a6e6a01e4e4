/*
 * Tests the seven goods detail screens listed in TYPES, each row giving the seeded goods name,
 * screen class, shown price, shop and number of comments. open(i) reaches a screen through a
 * search-results list, or for the agent goods through shop s1's consignment list. next(cls) checks
 * the started class before building the screen and laying it out at 1080x1920. The tests check
 * shown data and each screen a detail can open, collect toggles confirmed against the server
 * through blocking ApiHelperImp calls, sharing, appeals submitted with picked images, and the
 * login gate. Because reading a started intent consumes it, each assertStarted check matches
 * exactly one start.
 */
package com.tl.mailaimai.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.mailaimai.AppTestBase;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.AppealMsgDetailBean;
import com.tl.mailaimai.bean.AppealMsgListBean;
import com.tl.mailaimai.bean.MyCollectListBean;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.photoview.PhotosActivity;
import com.tl.mailaimai.ui.activity.AppealMsgActivity;
import com.tl.mailaimai.ui.common.CommentListActivity;
import com.tl.mailaimai.ui.common.FactoryRecommendListActivity;
import com.tl.mailaimai.ui.common.FindGoodListActivity;
import com.tl.mailaimai.ui.factory.FactoryAgtListActivity;
import com.tl.mailaimai.ui.goods.AgtGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.GroupGoodsDetailActivity;
import com.tl.mailaimai.ui.goods.TwoGroupDetailActivity;
import com.tl.mailaimai.ui.login.LoginActivity;
import com.tl.mailaimai.ui.search.GoodsSearchResultActivity;
import com.tl.mailaimai.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail screens, reached from the goods lists. */
public class GoodsDetailTest extends AppTestBase {

    /**
     * A fixed layout pass so RecyclerViews bind their row holders before rows are tapped.
     */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Builds the screen the last click started, after checking which one it is. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails with both class names when a different screen was started, and before anything is
        // built.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, i).setup().get();
        idle();
        layout(a);
        return a;
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** Taps row pos of a list screen and opens the detail screen it starts. */
    static <T extends Activity> T tapRow(Activity listScreen, int pos, Class<T> cls) {
        layout(listScreen);
        // The holder is null if row pos was not laid out within the 1920 px height.
        list(listScreen).findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
        return next(cls);
    }

    /** Searches the goods of the town by name (search type 10, as the home search does) and opens the first result. */
    static <T extends Activity> T openFromSearch(String name, Class<T> cls) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchResultActivity.class)
                .putExtra("searchKey", name).putExtra("searchType", 10);
        Activity result = Robolectric.buildActivity(GoodsSearchResultActivity.class, i).setup().get();
        idle();
        return tapRow(result, 0, cls);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The seven detail screens: seeded goods, screen, price shown, shop, comments seeded. */
    static final Object[][] TYPES = {
            {"烟台红富士苹果", GeneralGoodsDetailActivity.class, "88.00", "鲜果工坊", 2},
            {"海南香蕉", FullReduceGoodsDetailActivity.class, "45.00", "鲜果工坊", 0},
            {"压榨花生油", FullGiveGoodsDetailActivity.class, "39.00", "粮油批发行", 0},
            {"智利车厘子", FlashSaleGoodsDetailActivity.class, "99.00", "鲜果工坊", 0},
            {"高筋小麦粉", GroupGoodsDetailActivity.class, "95.00", "粮油批发行", 0},
            {"原木抽纸", TwoGroupDetailActivity.class, "35.90", "日用百货店", 1},
            {"赣南脐橙", AgtGoodsDetailActivity.class, "45.00", "鲜果工坊", 0},
    };

    /** Opens TYPES[i] from a goods list: the search results, or for the agent goods its shop's consignment list. */
    @SuppressWarnings("unchecked")
    static Activity open(int i) {
        // Column 1 of TYPES holds the screen class; the cast is unchecked.
        Class<Activity> cls = (Class<Activity>) TYPES[i][1];
        if (TYPES[i][1] != AgtGoodsDetailActivity.class) {
            return openFromSearch((String) TYPES[i][0], cls);
        }
        // For the agent goods, row 0 of shop s1's consignment list is the goods in TYPES row 6.
        Intent shop = new Intent(RuntimeEnvironment.getApplication(), FactoryAgtListActivity.class).putExtra("shopId", "s1");
        Activity agtList = Robolectric.buildActivity(FactoryAgtListActivity.class, shop).setup().get();
        idle();
        return tapRow(agtList, 0, cls);
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertStarted(Class<?> cls) {
        Intent i = started();
        // A missing start is turned into a null class name, so the assertion reports no start
        // instead of throwing NullPointerException.
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
    }

    @Test
    public void eachTypeOpensFromAListWithItsSeededData() {
        login("13800000001", "123456");
        // Drops starts recorded earlier, such as during login, so each check sees only the start
        // from the action just taken.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (int t = 0; t < TYPES.length; t++) {
            Activity a = open(t);
            String name = (String) TYPES[t][0];
            assertEquals(name, text(a, R.id.tv_goods_name));
            // The general screen (t == 0) shows its price in tv_goods_price1 and the others in
            // tv_goods_cur_price. contains is used rather than equals.
            String price = text(a, t == 0 ? R.id.tv_goods_price1 : R.id.tv_goods_cur_price);
            assertTrue(name + ": " + price, price.contains((String) TYPES[t][2]));
            assertEquals(TYPES[t][3], text(a, R.id.tv_factory_name));

            // Child 0 of the banner is taken as its ViewPager, and tapping page 0 opens the photos
            // screen.
            ViewPager pages = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
            pages.getChildAt(0).performClick();
            idle();
            assertStarted(PhotosActivity.class);

            click(a, R.id.ll_goods_comment);
            int comments = (Integer) TYPES[t][4];
            // With seeded comments, the "all comments" link shows and the tap opens the comment
            // list. With none, the empty label shows and nothing starts.
            if (comments > 0) {
                assertEquals(View.VISIBLE, a.findViewById(R.id.tv_all_comment).getVisibility());
                assertStarted(CommentListActivity.class);
            } else {
                assertEquals(name, View.VISIBLE, a.findViewById(R.id.tv_empty_comment).getVisibility());
                assertEquals(null, started());
            }
            click(a, R.id.tv_factory_recommend_more);
            assertStarted(FactoryRecommendListActivity.class);
            click(a, R.id.tv_find_good_more);
            assertStarted(FindGoodListActivity.class);
        }
    }

    @Test
    public void photosCommentsAndRecommendationListsOpenWithData() {
        login("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        GeneralGoodsDetailActivity d = openFromSearch("烟台红富士苹果", GeneralGoodsDetailActivity.class);

        ViewPager pages = (ViewPager) ((ViewGroup) d.findViewById(R.id.banner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        idle();
        PhotosActivity photos = next(PhotosActivity.class);
        // The photos screen starts at the first of the goods' two images.
        assertEquals("1 / 2", text(photos, R.id.tv_indicator));

        click(d, R.id.ll_goods_comment);
        CommentListActivity comments = next(CommentListActivity.class);
        BaseQuickAdapter<?, ?> c = (BaseQuickAdapter<?, ?>) list(comments).getAdapter();
        // Two comments, matching TYPES[0][4].
        assertEquals(2, c.getData().size());
        View row = list(comments).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王五", ((TextView) row.findViewById(R.id.tv_comment_user_name)).getText().toString());

        click(d, R.id.tv_factory_recommend_more);
        FactoryRecommendListActivity shopGoods = next(FactoryRecommendListActivity.class);
        assertEquals(3, ((BaseQuickAdapter<?, ?>) list(shopGoods).getAdapter()).getData().size());

        click(d, R.id.tv_find_good_more);
        FindGoodListActivity found = next(FindGoodListActivity.class);
        assertEquals(10, ((BaseQuickAdapter<?, ?>) list(found).getAdapter()).getData().size());
    }

    /** The names of the user's collected goods (type 0) or shops (type 1), as the server keeps them. */
    static List<String> collected(int type) {
        // Blocks for the first result of page 1, so only the names on that page are returned. Both
        // types read getGoodsList, taking the goods name or the shop name from each entry.
        MyCollectListBean b = new ApiHelperImp().getMyCollectList(GlobalFun.getUserId(), type, 1).blockingFirst();
        List<String> names = new ArrayList<>();
        for (MyCollectListBean.GoodsListBean g : b.getGoodsList()) {
            names.add(type == 0 ? g.getGoodsName() : g.getShopName());
        }
        return names;
    }

    /** Each screen flips its shop's state (shops are shared, so states alternate); the first three also collect the goods. */
    @Test
    public void collectTogglesAndPersists() {
        login("13800000001", "123456");
        // The shop 鲜果工坊 comes up at t = 0, 1, 3 and 6, so it is collected, uncollected, collected
        // and uncollected in turn.
        for (int t = 0; t < TYPES.length; t++) {
            Activity a = open(t);
            String shop = (String) TYPES[t][3];
            boolean was = collected(1).contains(shop);
            assertEquals(was ? "已收藏" : "收藏厂家", text(a, R.id.tv_factory_collect));
            click(a, R.id.ll_factory_collect);
            assertEquals(shop, !was, collected(1).contains(shop));
            assertEquals(was ? "收藏厂家" : "已收藏", text(a, R.id.tv_factory_collect));
            // Only the first three screens check the goods collect button.
            if (t <= 2) {
                assertEquals("收藏", text(a, R.id.tv_goods_collect));
                click(a, R.id.tv_goods_collect);
                assertEquals("已收藏", text(a, R.id.tv_goods_collect));
                assertTrue(collected(0).contains(TYPES[t][0]));
            }
        }
        // Goods collected at t = 0, 1, 2 come back newest first.
        assertEquals("[压榨花生油, 海南香蕉, 烟台红富士苹果]", collected(0).toString());

        // Reopening the first goods shows its collected state. A second tap removes it, leaving
        // two goods.
        Activity again = open(0);
        assertEquals("已收藏", text(again, R.id.tv_goods_collect));
        click(again, R.id.tv_goods_collect);
        assertEquals("收藏", text(again, R.id.tv_goods_collect));
        assertEquals("[压榨花生油, 海南香蕉]", collected(0).toString());
    }

    /** The six screens with a share button build the goods card and hand it to WeChat, which is not installed here. */
    @Test
    public void shareWithoutWeChatSaysSo() throws InterruptedException {
        login("13800000001", "123456");
        // t < 6 leaves out TYPES row 6, the agent goods.
        for (int t = 0; t < 6; t++) {
            Activity a = open(t);
            // Clears earlier toasts so the wait below sees only this screen's toast.
            ShadowToast.reset();
            // Screens 0 to 2 use tv_goods_share; the others use iv_goods_share.
            click(a, t <= 2 ? R.id.tv_goods_share : R.id.iv_goods_share);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
            // Polls for up to 200 x 50 ms = 10 s, idling each round, until a toast appears.
            for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals((String) TYPES[t][0], "请先安装微信", ShadowToast.getTextOfLatestToast());
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Opens the appeal screen from a detail screen's options menu. */
    static AppealMsgActivity openAppeal(Activity detail) {
        // Chooses the appeal item from the detail screen's options menu, then idles so the start
        // is recorded.
        shadowOf(detail).clickMenuItem(R.id.appeal);
        idle();
        return next(AppealMsgActivity.class);
    }

    /** Taps submit once the click guard's interval has passed (its last click may be a former test's). */
    static void submit(AppealMsgActivity a) {
        // The call records a click now, and the main looper's clock is then moved on one second
        // before the real tap.
        Utils.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(a, R.id.tv_submit_appeal);
    }

    static List<AppealMsgListBean.Appeal> appeals() {
        // Blocks for page 1 of the user's appeals, requested with 0 as the second argument.
        return new ApiHelperImp().getAppealMsgList(GlobalFun.getUserId(), 0, 1).blockingFirst().getAppealList();
    }

    @Test
    public void appealWithTypeTitleContentAndImagesIsStored() throws Exception {
        login("13800000001", "123456");
        AppealMsgActivity a = null;
        // Opens the appeal screen from each of the seven screens. a is left as the last one, for
        // the agent goods.
        for (int t = 0; t < TYPES.length; t++) {
            a = openAppeal(open(t));
            assertEquals(TYPES[t][0], text(a, R.id.tv_goods_name));
            assertEquals(TYPES[t][3], text(a, R.id.tv_shop_name));
        }
        Spinner types = a.findViewById(R.id.sp_appeal_type);
        // The type spinner has five entries. Entry 1 is stored as the type asserted below.
        assertEquals(5, types.getCount());
        types.setSelection(1);
        idle();

        StringBuilder files = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // Writes a few bytes into each of three temp files and joins their paths with commas,
            // including a trailing one.
            File f = tmp.newFile("p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            }
            files.append(f.getPath()).append(',');
        }
        // Set before the add-image cell is tapped; afterwards the grid holds three items.
        System.setProperty("mailaimai.pickImages", files.toString());
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        // Lays out the screen so the grid binds its cells and the add cell can be found.
        layout(a);
        grid.findViewById(R.id.addImg).performClick();
        idle();
        layout(a);
        assertEquals(3, grid.getAdapter().getItemCount());

        ((EditText) a.findViewById(R.id.et_appeal_title)).setText("以次充好");
        ((EditText) a.findViewById(R.id.et_appeal_content)).setText("收到的脐橙有一半是坏的");
        submit(a);

        // On success the screen shows a toast and finishes. The server then lists one appeal whose
        // detail has the content and three images.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        List<AppealMsgListBean.Appeal> list = appeals();
        assertEquals(1, list.size());
        assertEquals("以次充好", list.get(0).getAppealTitle());
        assertEquals("虚假宣传", list.get(0).getAppealType());
        AppealMsgDetailBean detail = new ApiHelperImp().getAppealMsgDetail(GlobalFun.getUserId(), list.get(0).getAppealId()).blockingFirst();
        assertEquals("收到的脐橙有一半是坏的", detail.getAppealDetail().getAppealContent());
        assertEquals(3, detail.getAppealDetail().getImgList().size());
    }

    /** Before its detail has loaded (here the server does not know the goods), no screen's appeal menu opens anything. */
    @Test
    @SuppressWarnings("unchecked")
    public void appealBeforeTheDetailLoadsOpensNothing() {
        // The goodsId "nosuch" never loads a detail, so for every type the appeal menu starts
        // nothing.
        login("13800000001", "123456");
        for (Object[] type : TYPES) {
            Class<Activity> cls = (Class<Activity>) type[1];
            Intent i = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("goodsId", "nosuch");
            Activity a = Robolectric.buildActivity(cls, i).setup().get();
            idle();
            shadowOf(a).clickMenuItem(R.id.appeal);
            idle();
            assertEquals((String) type[0], null, started());
        }
    }

    /** The screen sends empty fields as they are (it has no check of its own); the server refuses them. */
    @Test
    public void appealWithAnEmptyFieldIsRefused() {
        login("13800000001", "123456");
        // Only the title is filled in. The server's refusal appears as a toast, the screen stays
        // open, and no appeal is stored.
        AppealMsgActivity a = openAppeal(open(0));
        ((EditText) a.findViewById(R.id.et_appeal_title)).setText("以次充好");
        submit(a);
        assertEquals("请填写投诉标题和内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(appeals().isEmpty());
    }

    /** Logged out, a bound click and the appeal menu open LoginActivity on every screen, and nothing is collected. */
    @Test
    public void loggedOutClicksOpenLogin() {
        // Logged out, on every screen both the shop collect tap and the appeal menu start
        // LoginActivity, and the shop label stays uncollected.
        for (int t = 0; t < TYPES.length; t++) {
            Activity a = open(t);
            click(a, R.id.ll_factory_collect);
            assertStarted(LoginActivity.class);
            assertEquals("收藏厂家", text(a, R.id.tv_factory_collect));
            shadowOf(a).clickMenuItem(R.id.appeal);
            idle();
            assertStarted(LoginActivity.class);
        }
    }
}
