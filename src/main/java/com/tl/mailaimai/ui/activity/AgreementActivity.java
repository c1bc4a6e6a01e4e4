/*
 * Shows an agreement page in a JavaScript-enabled WebView. The "agreement" intent extra chooses
 * between the service agreement and the privacy page.
 */
package com.tl.mailaimai.ui.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    private String type;

    @Override
    protected int getLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras, type stays null and the fixed title from getTitleContent remains. With
        // extras but no "title" key, the title is set to null and shows blank.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("agreement");
            title.setText(getIntent().getExtras().getString("title"));
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // Mixed content mode exists only from API 21 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view,SslErrorHandler handler,SslError error) {
                // Any certificate error cancels the load instead of proceeding, so that page is
                // not shown.
                handler.cancel();
            }
        });

        // Putting the constant first keeps a null type from throwing. Only "0" picks the user
        // agreement; any other value, including null, gives the privacy page.
        if ("0".equals(type)) {
            //用户协议
            webView.loadUrl("http://www.docs.example/xieyi/maimfuwu.html");
        } else {
            //隐私协议
            webView.loadUrl("http://www.docs.example/xieyi/maimyingsi.html");
        }
    }

    @Override
    protected CharSequence getTitleContent() {
        return "平台服务协议";
    }
}
