/*
 * Robolectric tests of the delivery address book. They cover the MyAddressActivity list, the
 * AddAddressActivity form used for both new and edited addresses, setting a default, deleting
 * after a confirm dialog, and pick mode, where a tapped row is returned to the caller. Clicks on
 * the list start the form, next() pulls that intent off Robolectric's started queue, and save()
 * runs the form and feeds its result back to the list. Each UI step is checked against
 * serverAddrs(), which reads the same list from the server. The row, click, text and layout
 * helpers come from CartTest.
 */
package com.tl.mailaimai.cart;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.tl.mailaimai.AppTestBase;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.MyAddrListBean;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.ui.activity.AddAddressActivity;
import com.tl.mailaimai.ui.activity.MyAddressActivity;
import com.tl.mailaimai.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;

import static com.tl.mailaimai.cart.CartTest.click;
import static com.tl.mailaimai.cart.CartTest.layout;
import static com.tl.mailaimai.cart.CartTest.row;
import static com.tl.mailaimai.cart.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My delivery addresses, added, edited, made default, deleted and picked. */
public class AddressTest extends AppTestBase {

    /**
     * Pops the oldest intent queued by startActivity, so each call consumes it. It returns null
     * once the queue is empty.
     */
    private static Intent next() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The server's address list of the logged-in user, default first: "name/isDefault,...". */
    private static String serverAddrs() {
        // Builds one "name/isDefault" token per address, in server order, separated by spaces.
        // trim drops the last space, so an empty list gives "". Two addresses give, for example,
        // "张三/0 李四/1".
        StringBuilder b = new StringBuilder();
        for (MyAddrListBean.AddrListBean a : new ApiHelperImp().getMyAddrList(GlobalFun.getUserId(), 1)
                .blockingFirst().getAddrList()) {
            b.append(a.getAddrName()).append('/').append(a.getIsDefault()).append(' ');
        }
        return b.toString().trim();
    }

    /**
     * Returns the bound row at pos of the list screen's recyclerView. CartTest.row lays out the
     * whole window first so that the row exists.
     */
    private static View addr(Activity list, int pos) {
        return row(list.getWindow().getDecorView(), R.id.recyclerView, pos);
    }

    /** Runs AddAddressActivity from the started intent: sets the filled fields, picks a region row path if given, saves, and hands the result back. */
    private static void save(Activity list, String name, int... region) {
        // Consumes the intent started by the caller's preceding click on add or edit, so that
        // click must come first. The same intent is later passed to receiveResult as the request
        // being answered.
        Intent started = next();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, started).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        // With no region path only the name is set. This is the edit case, where the other fields
        // come from the address being edited.
        if (region.length > 0) {
            ((EditText) add.findViewById(R.id.et_phone)).setText("13900001111");
            ((EditText) add.findViewById(R.id.et_address)).setText("福华路1号");
            // Each number in region is an adapter position in the popup's list, one per level. For
            // example 0, 0, 1 picks the first entry, then the first, then the second, and the test
            // then expects 广东省深圳市福田区. The list is laid out again before each click so that the
            // newly shown level has bound rows, and idle lets that level load.
            click(add.getWindow().getDecorView(), R.id.tv_select_address);
            PopupWindow p = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            for (int r : region) {
                layout(p.getContentView());
                ((RecyclerView) p.getContentView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(r)
                        .itemView.performClick();
                idle();
            }
        }
        // AddAddressActivity refuses a second new address within 1 s of wall time (isFastClick).
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        click(add.getWindow().getDecorView(), R.id.tv_add_address);
        // The form finishes only when the save was accepted. A refused form stays open, and this
        // assertion then fails.
        assertTrue(add.isFinishing());
        // Hands the form's result back to the list by hand, because Robolectric does not link the
        // two activities. idle then lets the list reload.
        shadowOf(list).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
    }

    @Test
    public void addEditSetDefaultAndDeleteShowInTheList() {
        login("13800000001", "123456");
        // Seeds one address (张三) straight through the API, so the list opens with a single row.
        new ApiHelperImp().addAddr(GlobalFun.getUserId(), "张三", "13800000001", "440305", "科技园1号").blockingFirst();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.tv_tab_mine).performClick();
        idle();
        while (next() != null) ;
        // The loop above drained the intents queued while the main screen opened. The next() after
        // this click therefore returns the address list's intent.
        click(main.getWindow().getDecorView(), R.id.ll_my_address);
        Activity list = Robolectric.buildActivity(MyAddressActivity.class, next()).setup().get();
        idle();
        assertEquals("张三", text(addr(list, 0), R.id.tv_name));

        click(list.getWindow().getDecorView(), R.id.tv_add_address);
        // Adds 李四 with a full region path. The new address shows as the second row and appears
        // second in the server list too.
        save(list, "李四", 0, 0, 1);
        assertEquals("新建地址成功", ShadowToast.getTextOfLatestToast());
        assertEquals("收货地址：广东省深圳市福田区福华路1号", text(addr(list, 1), R.id.tv_addess));
        assertEquals("张三/0 李四/1", serverAddrs());

        // Editing row 1 changes only the name. The row keeps its place and the server keeps both
        // entries.
        click(addr(list, 1), R.id.ll_edit);
        save(list, "李小四");
        assertEquals("修改地址成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李小四", text(addr(list, 1), R.id.tv_name));

        // Setting row 1 as default moves it to the top of the list, and the server order changes
        // the same way.
        click(addr(list, 1), R.id.ll_set);
        assertEquals("李小四", text(addr(list, 0), R.id.tv_name));
        assertEquals("李小四/0 张三/1", serverAddrs());

        // Deleting asks for confirmation. Only the dialog's positive button removes the address,
        // after which the list and the server both keep just 张三.
        click(addr(list, 0), R.id.tv_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("张三", text(addr(list, 0), R.id.tv_name));
        assertEquals("张三/0", serverAddrs());
    }

    @Test
    public void incompleteFormIsRefusedByTheScreen() {
        login("13800000001", "123456");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        View v = add.getWindow().getDecorView();
        // The form checks its fields in a fixed order: name, then phone, then region. Each press
        // reports only the first missing one. Address text is filled before the region check, so
        // the last toast concerns only the region.
        click(v, R.id.tv_add_address);
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        click(v, R.id.tv_add_address);
        assertEquals("请填写收货人电话", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900001111");
        ((EditText) add.findViewById(R.id.et_address)).setText("福华路1号");
        click(v, R.id.tv_add_address);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        // An empty string shows that none of the refused presses reached the server.
        assertEquals("", serverAddrs());
    }

    @Test
    public void pickingForAConfirmScreenReturnsTheTappedAddress() {
        login("13800000001", "123456");
        new ApiHelperImp().addAddr(GlobalFun.getUserId(), "张三", "13800000001", "440305", "科技园1号").blockingFirst();
        // The "tag" extra with this value puts the list in pick mode. Tapping a row then returns
        // RESULT_OK with the address as a serializable "address" extra and finishes the list
        // instead of editing it.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class)
                .putExtra("tag", "PurchaseConfirmOrderActivity");
        Activity list = Robolectric.buildActivity(MyAddressActivity.class, pick).setup().get();
        idle();
        click(addr(list, 0), R.id.ll_item_addess);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        MyAddrListBean.AddrListBean a = (MyAddrListBean.AddrListBean) shadowOf(list).getResultIntent()
                .getSerializableExtra("address");
        assertEquals("科技园1号", a.getDetailedAddr());
        assertTrue(list.isFinishing());
    }
}
