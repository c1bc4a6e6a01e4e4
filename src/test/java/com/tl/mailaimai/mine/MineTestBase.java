package com.tl.mailaimai.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tl.mailaimai.AppTestBase;
import com.tl.mailaimai.net.ApiHelperImp;
import com.tl.mailaimai.ui.main.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the "mine" tests: u1 logs in first; MainActivity on a tab; the next screen. */
abstract class MineTestBase extends AppTestBase {

    ActivityController<MainActivity> mainController;
    MainActivity main;

    @Before
    public void logInU1() {
        login("13800000001", "123456");
    }

    /** Opens MainActivity on the tab with this id and returns its fragment. */
    <T extends Fragment> T openTab(int tabId, Class<T> cls) {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        main.findViewById(tabId).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Clicks the view, then builds the screen it started (which must be cls). */
    static <T extends Activity> T clickOpens(View v, Class<T> cls) {
        v.performClick();
        idle();
        return open(cls);
    }

    /** Builds the screen that was started last (which must be cls), measured so lists bind rows. */
    static <T extends Activity> T open(Class<T> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, next).setup().visible().get();
        idle();
        return a;
    }


    /** The app's own client, to read the server's answers. */
    static ApiHelperImp api() {
        return new ApiHelperImp();
    }
}
