/*
 * Follows the Mine tab of MainActivity as the login state changes. It checks the profile name and
 * order counters after a login started from a counter, logging out through SetActivity's confirm
 * dialog, and the forced-offline notice raised through TIMManager. Setup data is created with
 * ApiHelperImp calls, blocking on each, before any screen opens; the screen helpers come from
 * AccountBase.
 */
package com.tl.mailaimai.account;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.tencent.imsdk.TIMManager;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.BuyGoods;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.ui.activity.SetActivity;
import com.tl.mailaimai.ui.common.OfflineDialogActivity;
import com.tl.mailaimai.ui.login.LoginActivity;
import com.tl.mailaimai.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Mine tab's profile, logging out, the offline notice. */
public class MineTest extends AccountBase {

    /** An unpaid order of u1, placed through the app's own API client. */
    private static void placeUnpaidOrder() {
        // Each call blocks with blockingFirst, so the address exists before the order refers to
        // it. The address id is read back from page 1 of u1's list instead of being assumed.
        ApiHelperImp api = new ApiHelperImp();
        api.addAddr("u1", "张三", "13800000001", "440305", "科技园1号").blockingFirst();
        String addrId = api.getMyAddrList("u1", 1).blockingFirst().getAddrList().get(0).getAddrId();
        BuyGoods goods = new BuyGoods();
        goods.setGoodsId("g1");
        goods.setSkuId("g1a");
        goods.setGoodsBuyNum(5);
        // This only creates the order for five units of g1a in shop s1. Nothing pays it, so it
        // raises the wait-pay counter to 1 below.
        api.toWscPay(Collections.singletonList(goods), null, "u1", "s1", "", "440305", addrId).blockingFirst();
    }

    @Test
    public void mineTabShowsLoginThenProfileAndCounters() {
        placeUnpaidOrder();
        MainActivity main = mineTab();
        assertEquals("未登录", text(main, R.id.tv_my_name));
        // A counter tapped while logged out leads to LoginActivity. After logIn, the main activity
        // that is still open refreshes its profile in place without being rebuilt.
        tap(main, R.id.tv_wait_pay);
        LoginActivity login = next(LoginActivity.class);
        logIn(login, "13800000001", "123456");
        assertEquals("张三", text(main, R.id.tv_my_name));
        assertEquals("1", text(main, R.id.tv_wait_pay_num));
        assertTrue(main.findViewById(R.id.tv_wait_pay_num).isShown());
        // With one unpaid order and no after-sale orders, only the wait-pay badge is shown.
        assertFalse(main.findViewById(R.id.tv_after_sale_num).isShown());
        // The counters are named as the order tabs they open (types 3 and 4).
        assertEquals("待收货", text(main, R.id.tv_wait_get));
        assertEquals("待评价", text(main, R.id.tv_wait_receive));
    }

    @Test
    public void logOutFromSettings() {
        login("13800000001", "123456");
        MainActivity main = mineTab();
        assertEquals("张三", text(main, R.id.tv_my_name));
        // As an agent's Mine or home tab leaves it; the next user must not inherit it.
        GlobalFun.setAgtState(2);
        tap(main, R.id.iv_my_set);
        SetActivity set = next(SetActivity.class);
        assertEquals("张三", text(set, R.id.tv_name));
        tap(set, R.id.tv_log_out);
        // Logout asks first and only the positive button carries it out. The idle that follows
        // lets the resulting work on the main looper finish before the checks.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(GlobalFun.isLogin());
        assertEquals(0, GlobalFun.getAgtState());
        // After logout the IM login user reads as an empty string, not null.
        assertEquals("", TIMManager.getInstance().getLoginUser());
        assertTrue(set.isFinishing());
        assertEquals("未登录", text(main, R.id.tv_my_name));
    }

    @Test
    public void loggedInElsewhereOffersLoginOrDismiss() {
        login("13800000001", "123456");
        MainActivity main = mineTab();
        // Forcing the user offline makes the app start OfflineDialogActivity and drop the local
        // login. The already open Mine tab shows this at once.
        TIMManager.getInstance().reportForceOffline();
        idle();
        OfflineDialogActivity offline = next(OfflineDialogActivity.class);
        assertEquals("您的账号已在其他设备登录，是否立即重新登录！", text(offline, R.id.tv_message));
        assertFalse(GlobalFun.isLogin());
        assertEquals("未登录", text(main, R.id.tv_my_name));
        tap(offline, R.id.tv_ok);
        // Confirming the notice opens LoginActivity. Logging in again restores the IM user and
        // starts MainActivity, and next consumes that intent so the second notice is the next one
        // started.
        LoginActivity login = next(LoginActivity.class);
        logIn(login, "13800000001", "123456");
        assertEquals("u1", TIMManager.getInstance().getLoginUser());
        next(MainActivity.class);

        // A second forced offline shows the notice again; its cancel button only closes it.
        TIMManager.getInstance().reportForceOffline();
        idle();
        OfflineDialogActivity again = next(OfflineDialogActivity.class);
        tap(again, R.id.tv_cancel);
        assertTrue(again.isFinishing());
    }
}
