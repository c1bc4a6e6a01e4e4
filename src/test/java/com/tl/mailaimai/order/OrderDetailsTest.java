/*
 * Checks the order detail screen when reached in two ways: from a list row, whose intent carries
 * the order id, and by backing out of the pay screen unpaid, whose intent carries only the order
 * number. It also checks the copy button and the shop link. It then reads the QR image's pixels
 * and decodes them with ZXing to prove the code holds the order number.
 */
package com.tl.mailaimai.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.WscAndGoPayBean;
import com.tl.mailaimai.ui.activity.ErCodeActivity;
import com.tl.mailaimai.ui.factory.FactoryActivity;
import com.tl.mailaimai.ui.order.OrderDetailsActivity;
import com.tl.mailaimai.ui.order.tradition.TraditionOrderListActivity;
import com.tl.mailaimai.ui.pay.OrderPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An order's detail, by orderId from the list or by orderNo from the pay screen, and its QR code. */
public class OrderDetailsTest extends OrderTestBase {

    @Test
    public void detailShowsGoodsShopNumberAndTheButtonsOfItsState() {
        WscAndGoPayBean o = apples();
        TraditionOrderListActivity list = open(fromMine(R.id.tv_wait_pay));
        row(list, 0).performClick();
        idle();
        OrderDetailsActivity d = next(OrderDetailsActivity.class);
        assertEquals(o.getOrderNo(), text(d, R.id.tv_order_no));
        // An unpaid order shows cancel on tv_on and pay on tv_right, with tv_left hidden.
        assertEquals("待付款", text(d, R.id.tv_state));
        assertEquals("鲜果工坊", text(d, R.id.tv_shop_name));
        RecyclerView goods = d.findViewById(R.id.recyclerView_goods);
        assertEquals("烟台红富士苹果", text(goods.findViewHolderForAdapterPosition(0).itemView, R.id.tv_goods_name));
        assertEquals("取消订单", text(d, R.id.tv_on));
        assertEquals("去支付", text(d, R.id.tv_right));
        assertEquals(View.GONE, d.findViewById(R.id.tv_left).getVisibility());

        // Copying puts the order number on the system clipboard, which is read back through
        // ClipboardManager.
        d.findViewById(R.id.tv_order_no_copy).performClick();
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(o.getOrderNo(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        idle();
        d.findViewById(R.id.ll_shop).performClick();
        // The shop intent is read raw rather than through next(), so FactoryActivity is never
        // built. Only its class name and the shopId extra are checked, and s1 is the shop that
        // apples() orders from.
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FactoryActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("s1", shop.getStringExtra("shopId"));

        // The pay screen, left unpaid, hands on to the detail by the order number alone.
        row(list, 0).findViewById(R.id.tv_right).performClick();
        idle();
        OrderPayActivity pay = next(OrderPayActivity.class);
        pay.findViewById(R.id.iv_back_s).performClick();
        idle();
        OrderDetailsActivity byNo = next(OrderDetailsActivity.class);
        // With no orderId extra the screen must have loaded the order by its number, yet it shows
        // the same number and state as before.
        assertNull(byNo.getIntent().getStringExtra("orderId"));
        assertEquals(o.getOrderNo(), text(byNo, R.id.tv_order_no));
        assertEquals("待付款", text(byNo, R.id.tv_state));
    }

    @Test
    public void qrCodeImageHoldsTheOrderNumber() throws Exception {
        // A paid but unshipped order is listed under the tv_wait_get counter's tab.
        WscAndGoPayBean o = apples(false);
        row(open(fromMine(R.id.tv_wait_get)), 0).performClick();
        idle();
        next(OrderDetailsActivity.class).findViewById(R.id.fl_qrcode).performClick();
        idle();
        ErCodeActivity q = next(ErCodeActivity.class);
        Bitmap b = ((BitmapDrawable) ((ImageView) q.findViewById(R.id.iv_er_code)).getDrawable()).getBitmap();
        // getPixels fills px row by row with ARGB ints, using the width as stride, which is the
        // layout RGBLuminanceSource reads.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // PURE_BARCODE tells the reader that the image is only the code with no surrounding scene,
        // which fits an image the app generated.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals(o.getOrderNo(), read);
    }
}
