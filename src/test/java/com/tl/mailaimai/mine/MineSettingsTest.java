/*
 * Robolectric tests of the settings and customer-service screens reached from the Mine tab: the
 * about screen with its version check, update download, share and agreement link, cache clearing,
 * dialing, online chat, feedback, and the bill screen. Server state is set and read through
 * `Seller`, for example releasing a version or fetching stored feedback. Outcomes are read from
 * toasts, started intents, dialogs and popup windows.
 */
package com.tl.mailaimai.mine;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.ui.activity.AboutActivity;
import com.tl.mailaimai.ui.activity.AgreementActivity;
import com.tl.mailaimai.ui.activity.BillActivity;
import com.tl.mailaimai.ui.activity.ChatActivity;
import com.tl.mailaimai.ui.activity.FeedbackActivity;
import com.tl.mailaimai.ui.activity.MyCustomerActivity;
import com.tl.mailaimai.ui.activity.SetActivity;
import com.tl.mailaimai.ui.main.MineFragment;
import com.tl.mailaimai.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.Seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About and update, cache, feedback, customer service, bill. */
public class MineSettingsTest extends MineTestBase {

    /**
     * Each call builds a new `MainActivity` through `openTab`, so `main` and `mainController`
     * change every time.
     */
    private View mine() {
        return openTab(R.id.tv_tab_mine, MineFragment.class).getView();
    }

    private static Intent nextStarted() {
        // Pops the next intent the app started, or null when none is queued. The download wait
        // below polls on that null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aboutChecksVersionThenDownloadsReleasedUpdateSharesAndLinksAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The update download later in the test writes a file, and this storage permission is
        // granted before it starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View mine = mine();
        AboutActivity about = clickOpens(mine.findViewById(R.id.ll_my_extension), AboutActivity.class);
        about.findViewById(R.id.ll_version_update).performClick();
        idle();
        // Before any release, the version check reports via toast that the app is up to date.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        Seller.releaseVersion("1.1.0", "2");
        // A new `AboutActivity` is built after the release, and its version text shows 1.1.0.
        about = clickOpens(mine.findViewById(R.id.ll_my_extension), AboutActivity.class);
        assertEquals("当前版本:1.1.0", ((TextView) about.findViewById(R.id.tv_version_new)).getText().toString());
        about.findViewById(R.id.ll_version_update).performClick();
        idle();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // `bt_right` in the update popup starts the download.
        pop.getContentView().findViewById(R.id.bt_right).performClick();
        Intent install = null;
        // The download finishes off the main thread. This waits up to 100 × 50 ms, idling each
        // time, for the install intent. If none comes, `install` stays null and the next assertion
        // throws.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            idle();
            install = nextStarted();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's URI path must name a downloaded file that is not empty.
        assertTrue(new File(install.getData().getPath()).length() > 0);

        about.findViewById(R.id.ll_share).performClick();
        idle();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.ll_agreement).performClick();
        idle();
        Intent agreement = nextStarted();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement screen is opened with the extra `agreement` set to `"0"`.
        assertEquals("0", agreement.getStringExtra("agreement"));
    }

    @Test
    public void clearingCacheEmptiesCacheFolderAndAddressPrefs() throws Exception {
        File cached = new File(GlobalFun.sCachePath, "img/cached.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 4096 bytes is exactly 4 KB, the size the settings screen must report.
            out.write(new byte[4096]);
        }
        SPUtils.getInstance("spAddress").put("province", "广东省");
        SetActivity set = clickOpens(mine().findViewById(R.id.iv_my_set), SetActivity.class);
        TextView size = set.findViewById(R.id.tv_cache);
        assertEquals("4.00KB", size.getText().toString());

        // The row id is used as it is spelled in the layout.
        set.findViewById(R.id.ll_chear_cache).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clearing only happens after the dialog's positive button confirms it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0KB", size.getText().toString());
        assertFalse(cached.exists());
        // Clearing the cache also wipes the `spAddress` preferences, not only the files.
        assertEquals("", SPUtils.getInstance("spAddress").getString("province"));
    }

    @Test
    public void customerServiceDialsChatsAndOpensFeedback() {
        MyCustomerActivity customer = clickOpens(mine().findViewById(R.id.ll_my_customer), MyCustomerActivity.class);
        customer.findViewById(R.id.fl_call).performClick();
        idle();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Customer service dials through an `ACTION_DIAL` intent with a `tel:` URI, so no call is
        // placed without the user.
        assertEquals("tel:400-800-6688", dial.getData().toString());

        customer.findViewById(R.id.fl_online).performClick();
        idle();
        ChatActivity chat = open(ChatActivity.class);
        // The online entry opens a chat whose `ChatInfo` id is the service account `kefu_1`.
        assertEquals("kefu_1", ((ChatInfo) chat.getIntent().getSerializableExtra("chatInfo")).getId());

        customer.findViewById(R.id.fl_feedback).performClick();
        idle();
        open(FeedbackActivity.class);
    }

    @Test
    public void feedbackNeedsTitleThenIsStored() {
        MyCustomerActivity customer = clickOpens(mine().findViewById(R.id.ll_my_customer), MyCustomerActivity.class);
        FeedbackActivity feedback = clickOpens(customer.findViewById(R.id.fl_feedback), FeedbackActivity.class);
        EditText title = feedback.findViewById(R.id.et_title);
        ((EditText) feedback.findViewById(R.id.et_context)).setText("希望增加夜间配送");
        // Only the content is filled, so the submit is refused with a toast and nothing is stored
        // for u1.
        feedback.findViewById(R.id.tv_submission).performClick();
        idle();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(Seller.feedback("u1").isEmpty());

        title.setText("配送建议");
        feedback.findViewById(R.id.tv_submission).performClick();
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        List<String[]> sent = Seller.feedback("u1");
        assertEquals(1, sent.size());
        assertEquals("配送建议", sent.get(0)[0]);
        // Each stored feedback entry is an array holding the title and then the content.
        assertEquals("希望增加夜间配送", sent.get(0)[1]);
    }

    /** Nothing in the app starts the wallet screen; built directly, it shows and closes. */
    @Test
    public void billScreenOpensAndCloses() {
        BillActivity bill = Robolectric.buildActivity(BillActivity.class).setup().get();
        bill.findViewById(R.id.iv_finish).performClick();
        idle();
        assertTrue(bill.isFinishing());
    }
}
