/*
 * Checks that the splash screen always moves on to MainActivity and finishes, and that it stores
 * the town id and city only when permission is granted, a location is given and the town is known.
 * The location comes from the mailaimai.location system property as province, city and district.
 * start() grants the permissions or not, builds the screen, runs pending work and asserts the
 * handoff.
 */
package com.tl.mailaimai.ui;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.tl.mailaimai.AppTestBase;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.ui.main.MainActivity;
import com.tl.mailaimai.utils.SPStaticUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen locates, resolves the town's ids and hands on to MainActivity. */
public class WelcomeActivityTest extends AppTestBase {

    private WelcomeActivity start(boolean grant) {
        Application app = RuntimeEnvironment.getApplication();
        // Without grant, none of the three permissions is given, which is the denied case.
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        return welcome;
    }

    @Test
    public void locatedTownStoresItsIdsThenOpensMain() {
        // Read as comma-separated province, city and district; this district's town id is expected
        // to be 440305.
        System.setProperty("mailaimai.location", "广东省,深圳市,南山区");
        start(true);
        assertEquals("440305", SPStaticUtils.getString("townId"));
        assertEquals("440305", GlobalFun.getTownId());
        assertEquals("深圳市", SPStaticUtils.getString("city"));
    }

    @Test
    public void deniedPermissionOpensMainWithoutIds() {
        System.setProperty("mailaimai.location", "广东省,深圳市,南山区");
        start(false);
        // Even with permission denied, MainActivity opens, and townId reads as an empty string in
        // both the preferences and GlobalFun.
        assertEquals("", SPStaticUtils.getString("townId"));
        assertEquals("", GlobalFun.getTownId());
    }

    @Test
    public void noFixOpensMainWithoutIds() {
        // No location property is set in this test, the case with no fix.
        start(true);
        assertEquals("", SPStaticUtils.getString("townId"));
    }

    @Test
    public void unknownTownOpensMainWithoutIds() {
        // An unknown town still opens MainActivity but leaves townId empty.
        System.setProperty("mailaimai.location", "火星省,无名市,无名区");
        start(true);
        assertEquals("", SPStaticUtils.getString("townId"));
    }
}
