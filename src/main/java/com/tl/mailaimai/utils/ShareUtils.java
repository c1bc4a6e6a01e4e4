package com.tl.mailaimai.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares web pages to a WeChat chat through the WeChat open SDK. Without the WeChat app nothing is
 * sent and a toast says so.
 */
public class ShareUtils {

    /** The same app id as the WeChat pay registration in OrderPayActivity. */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String SHARE_GOODS_URL = "https://app.example/share/goods?goodsId=%s&goodsType=%d";
    private static final String SHARE_SHOP_URL = "https://app.example/share/shop?shopId=%s";
    /** Width of the thumbnail, which WeChat limits to 64 KB. */
    private static final int THUMB_WIDTH = 150;

    private final Activity mActivity;

    public ShareUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * Shares the page url with title and description.
     */
    public void share(String url, String title, String description) {
        sendWebpage(mActivity, url, title, description, null);
    }

    /**
     * Shares the image at imageUrl (e.g. the download QR code) as a page.
     */
    public void shareImage(Activity activity, String imageUrl, String title, String description) {
        sendWebpage(activity, imageUrl, title, description, null);
    }

    /**
     * Shares the page of goods goodsId (goodsType 0-5) with the goods card image as thumbnail.
     */
    public static void WXshare(Activity activity, String goodsId, String shopName, int goodsType, Bitmap bitmap) {
        sendWebpage(activity, String.format(SHARE_GOODS_URL, goodsId, goodsType), shopName, "", bitmap);
    }

    /**
     * Shares the page of shop shopId with its logo as thumbnail.
     */
    public static void WXshareShop(Activity activity, String shopName, String shopId, Bitmap bitmap) {
        sendWebpage(activity, String.format(SHARE_SHOP_URL, shopId), shopName, "", bitmap);
    }

    private static void sendWebpage(Activity activity, String url, String title, String description, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), WX_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("请先安装微信");
            return;
        }
        api.registerApp(WX_APP_ID);

        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        if (thumb != null) {
            int height = thumb.getHeight() * THUMB_WIDTH / thumb.getWidth();
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_WIDTH, height, true));
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            ToastUtils.showShort("分享失败");
        }
    }
}
