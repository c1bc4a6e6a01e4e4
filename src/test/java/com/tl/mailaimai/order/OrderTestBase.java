package com.tl.mailaimai.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tl.mailaimai.AppTestBase;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.BuyGoods;
import com.tl.mailaimai.bean.OrderDetailBean;
import com.tl.mailaimai.bean.WscAndGoPayBean;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.ui.main.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Logs in u1 with one address and places orders through the app's own request code. */
abstract class OrderTestBase extends AppTestBase {

    protected ApiHelperImp api;
    protected String addrId;

    @Before
    public void loginWithAddress() {
        login("13800000001", "123456");
        api = new ApiHelperImp();
        api.addAddr(GlobalFun.getUserId(), "张三", "13800000001", "440305", "科技园1号").blockingFirst();
        addrId = api.getMyAddrList(GlobalFun.getUserId(), 1).blockingFirst().getAddrList().get(0).getAddrId();
    }

    /** The goods list of a confirm screen: n units of one SKU. */
    protected static List<BuyGoods> goods(String goodsId, String skuId, int n) {
        BuyGoods g = new BuyGoods();
        g.setGoodsId(goodsId);
        g.setSkuId(skuId);
        g.setGoodsBuyNum(n);
        return Collections.singletonList(g);
    }

    /** Five boxes of apples (shop s1), sent as ConfirmOrderActivity sends it (toWscPay): unpaid. */
    protected WscAndGoPayBean apples() {
        return api.toWscPay(goods("g1", "g1a", 5), null, GlobalFun.getUserId(), "s1", "", "440305", addrId).blockingFirst();
    }

    /** Apples paid (type 1) and, when shipped, sent by the seller stand-in (type 2). */
    protected WscAndGoPayBean apples(boolean shipped) {
        WscAndGoPayBean o = apples();
        stubserver.StubServer.notifyPaid(o.getOrderNo());
        if (shipped) {
            stubserver.Seller.shipOrder(o.getOrderNo());
        }
        return o;
    }

    /** The order as the server replacement now has it. */
    protected OrderDetailBean server(WscAndGoPayBean o) {
        return api.getOrderDetail(GlobalFun.getUserId(), o.getOrderId(), null).blockingFirst();
    }

    /** Opens the Mine tab of MainActivity and clicks one of its order counters. */
    protected Intent fromMine(int counterId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_mine).performClick();
        idle();
        main.findViewById(counterId).performClick();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the activity an intent names, laid out so that its lists bind their rows. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T a = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            layout(a);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the app started last, asserted to be of that class. */
    protected static <T extends Activity> T next(Class<T> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return open(i);
    }

    protected static void layout(Activity a) {
        View r = a.getWindow().getDecorView();
        r.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        r.layout(0, 0, 1080, 20000);
    }

    /** The page of a pager screen that the user sees. */
    protected static Fragment shownPage(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Row i of the list on the shown page of a pager screen. */
    protected static View row(FragmentActivity a, int i) {
        layout(a);
        RecyclerView list = shownPage(a).getView().findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A small PNG file for the picker stand-in. */
    protected static String photo() {
        try {
            File f = File.createTempFile("pick", ".png");
            f.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return f.getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The rows of the list on the shown page of a pager screen. */
    protected static List<String> rows(FragmentActivity a) {
        return rows(a, shownPage(a).getView().findViewById(R.id.recyclerView));
    }

    /** The rows of a list as "orderNo state" lines, read from the row views. */
    protected static List<String> rows(Activity a, RecyclerView list) {
        layout(a);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            l.add(text(row, R.id.tv_orderNo).replace("订单号：", "") + " " + text(row, R.id.tv_type));
        }
        return l;
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks the positive button of the confirm dialog shown last. */
    protected static void confirmDialog(String message) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
