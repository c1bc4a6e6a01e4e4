/*
 * Drives the chat flows through the real screens under Robolectric: opening a chat from a goods
 * page, a shop page or the customer-service screen, typing and sending text, then reading back
 * both what the chat view renders and what TIMManager keeps for the peer. Each started screen is
 * built from the intent the application last recorded, and idle() runs after each action so posted
 * work settles before anything is read. The conversation-list tests lay out the window at
 * 1080x1920 so the RecyclerView binds its rows, then read row titles and work the long-press popup
 * menu. Every test starts with login() from AppTestBase.
 */
package com.tl.mailaimai.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tl.mailaimai.AppTestBase;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.ui.activity.ChatActivity;
import com.tl.mailaimai.ui.activity.MessageActivity;
import com.tl.mailaimai.ui.activity.MyCustomerActivity;
import com.tl.mailaimai.ui.activity.NoticeActivity;
import com.tl.mailaimai.ui.factory.FactoryActivity;
import com.tl.mailaimai.ui.goods.GeneralGoodsDetailActivity;
import com.tl.mailaimai.ui.main.MainActivity;
import com.tl.mailaimai.utils.SPStaticUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Conversations, chat with a seller about a goods item, customer service. */
public class ChatTest extends AppTestBase {

    /** Builds the activity that the last click started. */
    static <T extends Activity> T next() {
        // Runs the click's pending work first, so the activity start has been recorded before the
        // intent is read.
        idle();
        // getNextStartedActivity removes the intent it returns, so each call consumes one start.
        // If nothing was started it returns null, and getComponent then throws
        // NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The recorded intent is passed on so the new screen sees the extras the app put
            // there. setup() runs create, start and resume, and visible() attaches the window.
            T a = Robolectric.buildActivity(cls, intent).setup().visible().get();
            // A second idle lets work posted during startup finish before callers read views.
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception so the helper needs no throws clause and the test simply
            // fails.
            throw new AssertionError(e);
        }
    }

    /** Opens a screen as its callers do, with one extra (or none when extra is null). */
    static <T extends Activity> T open(Class<T> cls, String extra, String value) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        // A null extra adds nothing, which is how MessageActivity is opened in the tests below.
        if (extra != null) {
            i.putExtra(extra, value);
        }
        T a = Robolectric.buildActivity(cls, i).setup().visible().get();
        idle();
        return a;
    }

    /** A goods detail screen's service button: the chat with the goods' shop. */
    static ChatActivity chatFromGoods(String goodsId) {
        // Opens the detail screen for goodsId, taps its bottom service button, and next() builds
        // the ChatActivity that tap started.
        open(GeneralGoodsDetailActivity.class, "goodsId", goodsId).findViewById(R.id.ll_bottom_kefu).performClick();
        return next();
    }

    /**
     * Reads the chat's title view. For goods g1 this is the shop name asserted in the tests.
     */
    static String title(Activity chat) {
        return ((TextView) chat.findViewById(R.id.title)).getText().toString();
    }

    /** Types text and taps the chat's send button. */
    static void send(ChatActivity chat, String text) {
        // Assumes the input layout holds the EditText at child 0 and the send button at child 1.
        // Reordering that layout breaks this helper.
        ViewGroup input = (ViewGroup) ((ChatLayout) chat.findViewById(R.id.chat_layout)).getInputLayout();
        ((EditText) input.getChildAt(0)).setText(text);
        input.getChildAt(1).performClick();
        idle();
    }

    /** What the chat shows, one entry per message: its text, or the goods card's name. */
    static List<String> shown(ChatActivity chat) {
        // Child 0 of the message layout is taken as the container that holds one child view per
        // message row.
        ViewGroup rows = (ViewGroup) ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout().getChildAt(0);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // If content has a tv_goods_name view it is a goods card and is shown as "[name]".
            // Otherwise content itself is cast to TextView, so any other kind of row throws
            // ClassCastException.
            View content = content(rows, i);
            TextView card = content.findViewById(R.id.tv_goods_name);
            // With the card's brackets and List.toString's brackets together, a chat holding only
            // the g1 card prints as "[[烟台红富士苹果]]".
            l.add(card != null ? "[" + card.getText() + "]" : ((TextView) content).getText().toString());
        }
        return l;
    }

    /** The content of message row i (beside its avatar). */
    static View content(ViewGroup rows, int i) {
        ViewGroup row = (ViewGroup) rows.getChildAt(i);
        // When child 0 is an ImageView (the avatar), the content is child 1; otherwise the content
        // comes first and is child 0.
        return row.getChildAt(0) instanceof ImageView ? row.getChildAt(1) : row.getChildAt(0);
    }

    /** What the IM stand-in keeps for a conversation, in the same form. */
    static List<String> kept(String peer) {
        List<String> l = new ArrayList<>();
        // Only element 0 of each message is read.
        for (TIMMessage m : TIMManager.getInstance().getMessages(peer)) {
            // A text element yields its text. Anything else is cast to TIMCustomElem, its bytes
            // are decoded with the default charset, and the regex keeps only the goodsName value.
            // Custom data containing "goodsName":"X" becomes "[X]", matching shown().
            l.add(m.getElement(0) instanceof TIMTextElem ? ((TIMTextElem) m.getElement(0)).getText()
                    : "[" + new String(((TIMCustomElem) m.getElement(0)).getData()).replaceAll(".*\"goodsName\":\"([^\"]*)\".*", "$1") + "]");
        }
        return l;
    }

    static RecyclerView rows(View root) {
        ConversationLayout c = root.findViewById(R.id.conversation_layout);
        View r = root.getRootView();
        // Measures and lays out the whole window at a fixed 1080x1920. Without a layout pass the
        // RecyclerView creates no view holders, and findViewHolderForAdapterPosition returns null.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        // Callers call rows() just before reaching for holders, because a menu action changes the
        // list and needs a fresh layout.
        return c.getConversationList();
    }

    /** Titles of the conversation rows, in list order. */
    static List<String> titles(View root) {
        RecyclerView rv = rows(root);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Only rows that fit in the 1920 px height get holders, so a longer list would give
            // null here. The title is taken as child 0 of the row's child 1.
            ViewGroup row = (ViewGroup) rv.findViewHolderForAdapterPosition(i).itemView;
            l.add(((TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0)).getText().toString());
        }
        return l;
    }

    /** Long-presses a row and taps the named entry of its menu. */
    static void menu(View root, int row, String action) {
        // The long press shows the row's popup, and the shadow application's latest popup window
        // is taken to be that menu.
        rows(root).findViewHolderForAdapterPosition(row).itemView.performLongClick();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = p.getContentView().findViewById(R.id.pop_menu_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each entry's view with getView and compares its text with action, for example
            // "删除聊天".
            if (((TextView) list.getAdapter().getView(i, null, list)).getText().toString().equals(action)) {
                // Passes position i and also i as the item id.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // Reached only when no entry's text matches action.
        throw new AssertionError("no menu entry " + action);
    }

    /** Taps v as a finger does: a touch at its centre, dispatched from the window's root. */
    static void touch(View v) {
        // rows() is called only for its layout pass, which gives v a position and size. Its return
        // value is ignored.
        rows(v.getRootView());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Centre of v in window coordinates. A view at (100, 200) that is 300x80 is touched at
        // (250, 240).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // Down then up are dispatched from the root, so the touch passes through every parent's
        // touch handling, unlike performClick.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void chatWithSellerAboutGoods() {
        // Opening the chat adds one goods card. After a send, the view and the messages kept for
        // peer "shop_s1" both list the card followed by the text.
        login("13800000001", "123456");
        ChatActivity chat = chatFromGoods("g1");
        assertEquals("鲜果工坊", title(chat));
        assertEquals("[[烟台红富士苹果]]", shown(chat).toString());
        send(chat, "请问有货吗");
        assertEquals("[[烟台红富士苹果], 请问有货吗]", shown(chat).toString());
        assertEquals("[[烟台红富士苹果], 请问有货吗]", kept("shop_s1").toString());

        // tapping the card opens the goods
        ViewGroup rows = (ViewGroup) ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout().getChildAt(0);
        ((ViewGroup) content(rows, 0)).getChildAt(0).performClick();
        // The intent is read directly rather than through next(), so the detail screen is checked
        // without being built.
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GeneralGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("g1", goods.getStringExtra("goodsId"));
    }

    @Test
    public void conversationsListedPinnedAndDeleted() {
        login("13800000001", "123456");
        send(chatFromGoods("g1"), "苹果还有吗");
        open(FactoryActivity.class, "shopId", "s2").findViewById(R.id.tv_kefu).performClick();
        ChatActivity shop = next();
        assertEquals("粮油批发行", title(shop));
        send(shop, "大米多少钱");

        // MainActivity is built after both chats exist, so its conversation tab loads both of
        // them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tv_tab_credit).performClick();
        idle();
        View tab = main.findViewById(R.id.conversation_layout).getRootView();
        assertEquals("[粮油批发行, 鲜果工坊]", titles(tab).toString());
        // Adapter item 1 is shop s1's row at this point; its icon URL ends with that shop's image
        // path.
        assertTrue(((ConversationLayout) tab.findViewById(R.id.conversation_layout)).getConversationAdapter().getItem(1).getIconUrl().endsWith("/img/shop_s1.png"));

        menu(tab, 1, "置顶聊天");
        assertEquals("[鲜果工坊, 粮油批发行]", titles(tab).toString());
        menu(tab, 0, "取消置顶");
        assertEquals("[粮油批发行, 鲜果工坊]", titles(tab).toString());
        menu(tab, 0, "删除聊天");
        assertEquals("[鲜果工坊]", titles(tab).toString());
        assertEquals("[shop_s1]", TIMManager.getInstance().getConversationIds().toString());

        // a row opens its chat with the messages so far
        rows(tab).findViewHolderForAdapterPosition(0).itemView.performClick();
        ChatActivity again = next();
        assertEquals("鲜果工坊", title(again));
        assertEquals("[[烟台红富士苹果], 苹果还有吗]", shown(again).toString());
    }

    @Test
    public void messageScreenFromHomeListsTheConversations() {
        // The message icon on the home screen opens MessageActivity. Its decor view serves as the
        // root for titles() and menu().
        login("13800000001", "123456");
        send(chatFromGoods("g1"), "苹果还有吗");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        main.findViewById(R.id.iv_message).performClick();
        MessageActivity messages = next();
        View root = messages.getWindow().getDecorView();
        assertEquals("[鲜果工坊]", titles(root).toString());
        menu(root, 0, "删除聊天");
        assertEquals("[]", titles(root).toString());
        // Deleting the only row empties both the list and the IM store's conversation ids.
        assertTrue(TIMManager.getInstance().getConversationIds().isEmpty());
    }

    @Test
    public void noticesOpenWithNoConversations() {
        // The notice entry opens NoticeActivity both from the main tab and from MessageActivity,
        // even with no conversation.
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tv_tab_credit).performClick();
        idle();
        // touch() dispatches real touch events rather than calling performClick.
        touch(main.findViewById(R.id.tv_notice));
        assertEquals(NoticeActivity.class, next().getClass());
        MessageActivity messages = open(MessageActivity.class, null, null);
        touch(messages.findViewById(R.id.tv_notice));
        assertEquals(NoticeActivity.class, next().getClass());
    }

    @Test
    public void chatBegunAfterTheTabLoadedListsThereWhenShownAgain() {
        // While no conversation exists, the tab shows noContentRootView. A chat begun while
        // MainActivity is paused appears once the activity resumes.
        login("13800000001", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = controller.get();
        main.findViewById(R.id.tv_tab_credit).performClick();
        idle();
        View tab = main.findViewById(R.id.conversation_layout).getRootView();
        assertTrue(main.findViewById(R.id.noContentRootView).isShown());
        controller.pause();
        send(chatFromGoods("g1"), "苹果还有吗");
        controller.resume();
        idle();
        // Here the row title is the peer id "shop_s1" rather than the shop name.
        assertEquals("[shop_s1]", titles(tab).toString());
        assertFalse(main.findViewById(R.id.noContentRootView).isShown());
    }

    @Test
    public void customerServiceChat() {
        // The customer-service chat uses peer "kefu_1" and has no goods card, so only the sent
        // text appears.
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tv_tab_mine).performClick();
        idle();
        main.findViewById(R.id.ll_my_customer).performClick();
        MyCustomerActivity service = next();
        service.findViewById(R.id.fl_online).performClick();
        ChatActivity chat = next();
        assertEquals("平台客服", title(chat));
        send(chat, "你好");
        assertEquals("[你好]", shown(chat).toString());
        assertEquals("[你好]", kept("kefu_1").toString());
    }

    /** An app user whose IM login is gone and whose stored sig is lost: the messages screen fetches a sig and logs in. */
    @Test
    public void messageScreenLogsTheImUserBackIn() throws InterruptedException {
        login("13800000001", "123456");
        // Clears both the IM login and the sig stored under "rcToken".
        TIMManager.getInstance().logout(null);
        SPStaticUtils.put("rcToken", "");
        open(MessageActivity.class, null, null);
        // The login happens off the main thread, so the test polls with sleeps for up to 50 x 100
        // ms = 5 s until a login user is set.
        for (int i = 0; i < 50 && TIMManager.getInstance().getLoginUser().isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Delivers callbacks queued on the main thread by the login before checking the user and
        // the refilled sig.
        idle();
        assertEquals(GlobalFun.getUserId(), TIMManager.getInstance().getLoginUser());
        assertFalse(SPStaticUtils.getString("rcToken").isEmpty());
        send(chatFromGoods("g1"), "在吗");
        assertEquals("[[烟台红富士苹果], 在吗]", kept("shop_s1").toString());
    }

    @Test
    public void emptyMessageIsNotSent() {
        // A text of spaces only is not sent: the view still shows just the card, and the IM store
        // holds exactly one message for the peer.
        login("13800000001", "123456");
        ChatActivity chat = chatFromGoods("g1");
        send(chat, "   ");
        assertEquals("[[烟台红富士苹果]]", shown(chat).toString());
        assertEquals(1, TIMManager.getInstance().getMessages("shop_s1").size());
    }
}
