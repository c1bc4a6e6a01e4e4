/*
 * Drives keyword search from the home page. openSearch starts the app located in Nanshan and opens
 * SearchActivity from the search box. search types a key, taps the search button and builds the
 * result screen from the intent that was started. Both helpers check that searchType 10 travels
 * with each intent. Results are read with HomeTest's names, and started screens are consumed in
 * order through next.
 */
package com.tl.mailaimai.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tl.mailaimai.AppTestBase;
import com.tl.mailaimai.R;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.main.MainActivity;
import com.tl.mailaimai.ui.search.GoodsSearchResultActivity;
import com.tl.mailaimai.ui.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.tl.mailaimai.home.HomeTest.listOf;
import static com.tl.mailaimai.home.HomeTest.names;
import static com.tl.mailaimai.home.HomeTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Search goods by keyword from the home page's search box. */
public class SearchTest extends AppTestBase {

    private SearchActivity openSearch() {
        MainActivity main = HomeTest.startApp("广东省,深圳市,南山区");
        main.findViewById(R.id.fl_search).performClick();
        idle();
        Intent intent = next(SearchActivity.class);
        // The search box passes type 10, and the result intent below must carry the same value.
        assertEquals(10, intent.getIntExtra("searchType", 0));
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static GoodsSearchResultActivity search(SearchActivity search, String key) {
        ((EditText) search.findViewById(R.id.et_search)).setText(key);
        // The button reads the text typed into et_search, and the result intent must carry that
        // exact key.
        search.findViewById(R.id.tv_search).performClick();
        idle();
        Intent intent = next(GoodsSearchResultActivity.class);
        assertEquals(key, intent.getStringExtra("searchKey"));
        assertEquals(10, intent.getIntExtra("searchType", 0));
        // visible() attaches the window so that names can lay out and read the result rows.
        GoodsSearchResultActivity result = Robolectric.buildActivity(GoodsSearchResultActivity.class, intent).setup().visible().get();
        idle();
        return result;
    }

    @Test
    public void aKeywordFindsTheTownsMatchingGoods() {
        SearchActivity search = openSearch();
        GoodsSearchResultActivity result = search(search, "米");
        RecyclerView list = result.findViewById(R.id.recyclerView);
        // g5 and g12 of Nanshan; 高筋小麦粉 (麦, not 米) does not match.
        assertEquals(listOf("东北五常大米", "陕北小米"), names(list));
        // Row 0 is 东北五常大米, an ordinary goods, so it opens the general detail screen with type 0.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next(GeneralGoodsDetailActivity.class);
        assertEquals("g5", detail.getStringExtra("goodsId"));
        assertEquals(0, detail.getIntExtra("goodsType", -1));
    }

    @Test
    public void aKeywordMatchingNothingShowsTheEmptyState() {
        SearchActivity search = openSearch();
        // 洗衣液 is sold in Futian and Xihu only, not in Nanshan.
        GoodsSearchResultActivity result = search(search, "洗衣液");
        assertEquals(0, ((RecyclerView) result.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // With no rows, the empty view's parent is shown and the view holds the no-match message.
        View empty = result.findViewById(R.id.content);
        assertEquals(View.VISIBLE, ((View) empty.getParent()).getVisibility());
        assertEquals("没有找到相关商品", ((TextView) empty).getText().toString());
    }

    @Test
    public void anEmptyKeywordIsRefusedBySearchActivity() {
        SearchActivity search = openSearch();
        EditText key = search.findViewById(R.id.et_search);
        // Nothing handles a keyboard search action: the field offers none, and the button searches.
        assertNotEquals(EditorInfo.IME_ACTION_SEARCH, key.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        // Whitespace alone counts as empty: a toast asks for a keyword, and no screen is started.
        key.setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
