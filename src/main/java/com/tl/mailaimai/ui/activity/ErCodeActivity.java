/*
 * Shows a QR code for the string passed in the launching intent's "code" extra. If that extra is
 * missing or empty, onCreate shows a toast and leaves the image blank. Otherwise it draws a 400 by
 * 400 bitmap from CodeCreator into the bound ImageView.
 */
package com.tl.mailaimai.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.tl.mailaimai.R;
import com.tl.mailaimai.base.BaseActivity;
import com.tl.mailaimai.encode.CodeCreator;

public class ErCodeActivity extends BaseActivity {

    @BindView(R.id.iv_er_code)
    ImageView ivErCode;

    private String code;
    @Override
    protected int getLayout() {
        return R.layout.activity_er_code;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "二维码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            code = getIntent().getExtras().getString("code");
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "生成错误请重新生成", Toast.LENGTH_SHORT).show();
            return;
        }

        Bitmap bitmap = CodeCreator.createQRCode(code, 400, 400, null);
        // CodeCreator can return null, and in that case the image view keeps its current content.
        if (bitmap != null) {
            ivErCode.setImageBitmap(bitmap);
        }
    }
}
