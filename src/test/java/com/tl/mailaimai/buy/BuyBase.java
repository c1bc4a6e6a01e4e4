package com.tl.mailaimai.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tl.mailaimai.AppTestBase;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.OrderDetailBean;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.ui.order.confirm.ConfirmOrderActivity;
import com.tl.mailaimai.ui.pay.OrderPayActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the buy path shared by this area's tests: a buyer, the screens as the app starts them, payment. */
abstract class BuyBase extends AppTestBase {

    /** Logs in and gives the user one address (its first, so the default) through the app's own command. */
    static void buyer(String phone, String name) {
        login(phone, "123456");
        addAddress(name);
    }

    static void addAddress(String name) {
        new ApiHelperImp().addAddr(GlobalFun.getUserId(), name, "13900000000", "440305", "科技园1号").blockingFirst();
    }

    /** The activity the last step started, checked and built as Android would. */
    static <T extends Activity> T next(Class<T> cls) {
        return open(cls, started(cls));
    }

    static Intent started(Class<? extends Activity> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started; toast: " + ShadowToast.getTextOfLatestToast(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    static <T extends Activity> T open(Class<T> cls, Intent i) {
        T a = Robolectric.buildActivity(cls, i).setup().get();
        idle();
        return a;
    }

    /** A goods detail screen opened with the extras every goods list passes. */
    static <T extends Activity> T detail(Class<T> cls, String goodsId, int goodsType) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("goodsId", goodsId).putExtra("goodsType", goodsType));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void layout(Activity a) {
        View r = a.getWindow().getDecorView();
        r.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        r.layout(0, 0, 1080, 1920);
    }

    /** A row's view of a laid-out list. */
    static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** In the open SKU popup: types a count into SKU row `sku`, then presses its confirm button. */
    static void pick(int sku, int count) {
        View p = popup().getContentView();
        View r = row(p.findViewById(R.id.recycler_sku), sku);
        ((EditText) r.findViewById(R.id.edit_select_num)).setText(String.valueOf(count));
        p.findViewById(R.id.tv_to_buy).performClick();
        idle();
    }

    /** Detail screen -> bound buy button -> SKU popup -> confirm screen. */
    static ConfirmOrderActivity buyNow(Class<? extends Activity> cls, String goodsId, int type, int button, int count) {
        click(detail(cls, goodsId, type), button);
        pick(0, count);
        return next(ConfirmOrderActivity.class);
    }

    static OrderPayActivity submit(ConfirmOrderActivity c) {
        click(c, R.id.commitOrderTv);
        return next(OrderPayActivity.class);
    }

    /** Presses pay once the screen's 1 s throttle (on the wall clock) has passed. */
    static void pressPay(OrderPayActivity p) throws InterruptedException {
        Thread.sleep(1100);
        p.findViewById(R.id.tv_pay_bt).performClick();
        idle();
    }

    /**
     * Pays with Alipay and waits for the screen to route. paid: the test's switch, answering
     * "9000" after the provider's notification; else the stand-in cancels.
     */
    static void payAli(OrderPayActivity p, boolean paid) throws InterruptedException {
        String no = p.getIntent().getStringExtra("orderNo");
        if (paid) {
            PayTask.handler = info -> {
                StubServer.notifyPaid(no);
                Map<String, String> m = new HashMap<>();
                m.put("resultStatus", "9000");
                return m;
            };
        }
        click(p, R.id.ll_pay_zfb);
        pressPay(p);
        for (int i = 0; i < 500 && !p.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static OrderDetailBean order(String orderNo) {
        return new ApiHelperImp().getOrderDetail(GlobalFun.getUserId(), null, orderNo).blockingFirst();
    }

    static String orderNo(Activity pay) {
        return pay.getIntent().getStringExtra("orderNo");
    }
}
