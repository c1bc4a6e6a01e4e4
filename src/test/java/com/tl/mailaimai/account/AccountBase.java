package com.tl.mailaimai.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tl.mailaimai.AppTestBase;
import com.tl.mailaimai.R;
import com.tl.mailaimai.ui.login.LoginActivity;
import com.tl.mailaimai.ui.main.MainActivity;
import com.tl.mailaimai.utils.Utils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account tests: reach screens the way the app does, type, tap. */
abstract class AccountBase extends AppTestBase {

    /**
     * Answers reach the screen through the main looper, after the tap that asked for them has
     * returned, as on a device (ButterKnife ignores clicks made inside a click).
     */
    @Before
    public void answerOnMainLooper() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
    }

    /** MainActivity with the Mine tab selected by its tab view. */
    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tap(main, R.id.tv_tab_mine);
        return main;
    }

    /** The next activity the app started, checked to be cls, built from its intent. */
    static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** LoginActivity as the logged-out Mine tab opens it (any tap). */
    static LoginActivity loginFromMine() {
        tap(mineTab(), R.id.iv_my_set);
        return next(LoginActivity.class);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Taps a button guarded by Utils.isFastClick a second after a guarded call made here, so no
     * call left by an earlier test makes it a repeat.
     */
    static void tapGuarded(Activity a, int id) {
        Utils.isFastClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        tap(a, id);
    }

    /** Logs in on login with phone and password. */
    static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, password);
        tap(login, R.id.tv_login);
    }
}
