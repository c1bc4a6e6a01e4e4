package com.tl.mailaimai;

import android.os.Looper;
import android.widget.EditText;

import com.tl.mailaimai.ui.login.LoginActivity;

import com.alipay.sdk.app.PayTask;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test in Robolectric against the server replacement on a loopback port. Requests run
 * synchronously (trampoline schedulers), so a test idles the main looper and reads the result.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        System.setProperty("mailaimai.baseUrl", StubServer.start());
    }

    @Before
    public void resetState() {
        StubServer.reset();
        System.clearProperty("mailaimai.location");
        System.clearProperty("mailaimai.pickImages");
        GlobalFun.setTownId("");
        GlobalFun.setAgtState(0);
        TIMManager.getInstance().logout(null);
        TIMManager.getInstance().getConversationIds().forEach(TIMManager.getInstance()::deleteConversation);
        PayTask.handler = null;
        forgetEventBus();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** Screens left open by an earlier test must not hear this test's events: a fresh default bus. */
    private static void forgetEventBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through LoginActivity with a phone and password (seed user u1: 13800000001 / 123456). */
    protected static void login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        idle();
    }

    /** Runs everything posted to the main looper, delayed posts included. */
    protected static void idle() {
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
