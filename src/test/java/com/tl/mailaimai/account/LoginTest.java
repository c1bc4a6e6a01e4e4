/*
 * Drives LoginActivity, opened from the logged-out Mine tab, through phone-and-password and WeChat
 * sign-in. Each test checks what the attempt leaves in GlobalFun, in the TIMManager login user and
 * in the activity's finishing state. A successful login closes the screen; a refusal keeps it open
 * and only shows a toast.
 */
package com.tl.mailaimai.account;

import android.content.pm.PackageInfo;

import com.tencent.imsdk.TIMManager;
import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone and password, or with WeChat. */
public class LoginTest extends AccountBase {

    @Test
    public void phoneAndPasswordLogIn() {
        LoginActivity login = loginFromMine();
        // u1 is the user id behind this phone and password. After the taps settle, both the app's
        // own session and the IM login user must hold it.
        logIn(login, "13800000001", "123456");
        assertTrue(GlobalFun.isLogin());
        assertEquals("u1", GlobalFun.getUserId());
        assertEquals("u1", TIMManager.getInstance().getLoginUser());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordAndEmptyFieldRefused() {
        LoginActivity login = loginFromMine();
        // A wrong password is refused only after the request is answered. The toast is read once
        // idle has run inside tap.
        logIn(login, "13800000001", "654321");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // An empty password is refused on the screen itself. Both refusals must leave the user
        // logged out and the screen open.
        logIn(login, "13800000001", "");
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(GlobalFun.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatSignInNeedsWeChatAndIsCancelled() {
        LoginActivity login = loginFromMine();
        tap(login, R.id.iv_login_weixin);
        assertEquals("请安装微信客服端", ShadowToast.getTextOfLatestToast());

        // Registering a package named com.tencent.mm with the shadow package manager makes the
        // install check pass, so the second tap reaches the redirect toast. No WeChat reply is
        // delivered in the test, so the user stays logged out and the screen stays open.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        tap(login, R.id.iv_login_weixin);
        assertEquals("正在跳转微信登录,请稍后...", ShadowToast.getTextOfLatestToast());
        assertFalse(GlobalFun.isLogin());
        assertFalse(login.isFinishing());
    }
}
