/*
 * Robolectric tests of changing the avatar and the nickname, from both the Mine tab and the
 * settings screen. Results are checked in toasts, in the shown views, in the cached icon
 * preference and in the server profile from `mineInfo()`. `pickImage` points the
 * `mailaimai.pickImages` property at a new PNG before the taps that pick an image. `rename` runs
 * the whole for-result round trip with `SetNameActivity`. The later tests check that a name change
 * and an avatar change made after it do not undo each other.
 */
package com.tl.mailaimai.mine;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.bean.MineInfoBean;
import com.tl.mailaimai.ui.activity.SetActivity;
import com.tl.mailaimai.ui.activity.SetNameActivity;
import com.tl.mailaimai.ui.main.MineFragment;
import com.tl.mailaimai.utils.SPStaticUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Avatar and nickname, from the Mine tab and from the settings screen. */
public class MineProfileTest extends MineTestBase {

    private static void pickImage() throws Exception {
        // A fresh 8×8 RGB image, all black because a new `BufferedImage` starts zeroed, written as
        // a temporary PNG.
        File png = File.createTempFile("head", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        System.setProperty("mailaimai.pickImages", png.getAbsolutePath());
    }

    /** Waits for Glide to finish the image view's last load (it decodes off the main thread). */
    private static void awaitImage(ImageView view) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about five seconds, idling between tries. The
        // view's tag must hold Glide's `Request`, or the cast fails.
        for (int i = 0; i < 100 && !((Request) view.getTag()).isComplete(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(((Request) view.getTag()).isComplete());
    }

    /**
     * Reads the profile from the server on every call, so each assertion sees the latest stored
     * values.
     */
    private static MineInfoBean mineInfo() {
        return api().getMineInfo(GlobalFun.getUserId()).blockingFirst();
    }

    @Test
    public void avatarPickedOnMineTabAndInSettingsIsUploadedAndShown() throws Exception {
        View mine = openTab(R.id.tv_tab_mine, MineFragment.class).getView();
        pickImage();
        ImageView head = mine.findViewById(R.id.iv_my_head);
        head.performClick();
        idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String icon = mineInfo().getUserIcon();
        // The uploaded icon path must end in `/img/up`, digits and `.png`, and the same value is
        // cached under `userIcon`.
        assertTrue(icon, icon.matches(".*/img/up\\d+\\.png"));
        assertEquals(icon, SPStaticUtils.getString("userIcon"));
        // Uploading an avatar leaves the nickname on the server unchanged.
        assertEquals("张三", mineInfo().getNickName());
        awaitImage(head);
        // A `BitmapDrawable` shows that Glide put a decoded image into the view.
        assertTrue(head.getDrawable() instanceof BitmapDrawable);

        SetActivity set = clickOpens(mine.findViewById(R.id.iv_my_set), SetActivity.class);
        ImageView picture = set.findViewById(R.id.iv_my_picture);
        awaitImage(picture);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
        // The property still points at the same file, yet the second upload stores a different
        // icon path.
        picture.performClick();
        idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String second = mineInfo().getUserIcon();
        assertTrue(second, second.matches(".*/img/up\\d+\\.png") && !second.equals(icon));
    }

    /** Saves name in the SetNameActivity that the click started for result and returns that result. */
    private ShadowActivity.IntentForResult rename(Activity caller, View entry, String name) {
        // The caller's shadow records the activity it starts for result, and later takes the
        // result back.
        ShadowActivity shadow = shadowOf(caller);
        entry.performClick();
        idle();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // `SetNameActivity` is built from the recorded intent so it receives the caller's extras,
        // such as the current name.
        SetNameActivity setName = Robolectric.buildActivity(SetNameActivity.class, started.intent).setup().get();
        ((EditText) setName.findViewById(R.id.et_name)).setText(name);
        setName.findViewById(R.id.tv_save).performClick();
        idle();
        // The screen finishing is what shows the save was accepted. A refused name leaves it open,
        // as the blank-name test checks.
        assertTrue(setName.isFinishing());
        // Passes the saved result code and intent back to the caller, keyed by the original
        // intent, so the caller's result handling runs.
        shadow.receiveResult(started.intent, shadowOf(setName).getResultCode(), shadowOf(setName).getResultIntent());
        idle();
        return started;
    }

    @Test
    public void nicknameSavedFromMineTabAndSettingsShowsInBoth() {
        View mine = openTab(R.id.tv_tab_mine, MineFragment.class).getView();
        TextView name = mine.findViewById(R.id.tv_my_name);
        assertEquals("张三", name.getText().toString());
        ShadowActivity.IntentForResult started = rename(main, name, "小张");
        // The Mine tab asks with request code 5001 and passes the current name in the `name`
        // extra. Settings uses code 10.
        assertEquals(5001, started.requestCode);
        assertEquals("张三", started.intent.getStringExtra("name"));
        assertEquals("小张", name.getText().toString());
        assertEquals("小张", mineInfo().getNickName());

        SetActivity set = clickOpens(mine.findViewById(R.id.iv_my_set), SetActivity.class);
        TextView setName = set.findViewById(R.id.tv_name);
        started = rename(set, set.findViewById(R.id.ll_name), "老张");
        assertEquals(10, started.requestCode);
        // The settings screen's own name view updates, as well as the server.
        assertEquals("老张", setName.getText().toString());
        assertEquals("老张", mineInfo().getNickName());
    }

    @Test
    public void avatarChangeAfterRenameKeepsTheNewName() throws Exception {
        View mine = openTab(R.id.tv_tab_mine, MineFragment.class).getView();
        rename(main, mine.findViewById(R.id.tv_my_name), "钱多多");
        pickImage();
        mine.findViewById(R.id.iv_my_head).performClick();
        idle();
        // The avatar upload after a rename keeps the new nickname on the server.
        assertEquals("钱多多", mineInfo().getNickName());

        SetActivity set = clickOpens(mine.findViewById(R.id.iv_my_set), SetActivity.class);
        rename(set, set.findViewById(R.id.ll_name), "钱少少");
        // The image property set earlier still applies, so this tap uploads again.
        set.findViewById(R.id.iv_my_picture).performClick();
        idle();
        assertEquals("钱少少", mineInfo().getNickName());
    }

    @Test
    public void blankNicknameIsRefusedByTheScreen() {
        View mine = openTab(R.id.tv_tab_mine, MineFragment.class).getView();
        mine.findViewById(R.id.tv_my_name).performClick();
        idle();
        // Built by hand rather than through `rename`, because `rename` asserts that the screen
        // finishes.
        SetNameActivity setName = Robolectric.buildActivity(SetNameActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) setName.findViewById(R.id.et_name)).setText("  ");
        setName.findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(setName.isFinishing());
        assertEquals("张三", mineInfo().getNickName());
    }
}
