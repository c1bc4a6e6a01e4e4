/*
 * Covers both ways of setting a new password: ForgetPwdActivity, opened from the login screen, and
 * ModifyPasswordActivity, opened from settings while logged in. Each flow requests an SMS code
 * with tapGuarded, reads the code StubServer recorded for the phone and submits it. The change is
 * then proven by logging in with the old password and then the new one. The refusal tests check
 * the toast for an empty code, a wrong or already used code, an unregistered phone and unequal
 * passwords, and that the screen stays open.
 */
package com.tl.mailaimai.account;

import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.ui.activity.ModifyPasswordActivity;
import com.tl.mailaimai.ui.activity.SetActivity;
import com.tl.mailaimai.ui.login.ForgetPwdActivity;
import com.tl.mailaimai.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reset a forgotten password, and change it while logged in. */
public class PasswordTest extends AccountBase {

    /**
     * Phone of the seeded user u1, whose password before any change is 123456.
     */
    private static final String U1 = "13800000001";

    private static ForgetPwdActivity forget() {
        LoginActivity login = loginFromMine();
        tap(login, R.id.tv_forget_pws);
        return next(ForgetPwdActivity.class);
    }

    /**
     * Fills only the code and new-password fields. The caller types the phone, so a test can
     * change it between attempts on the same screen.
     */
    private static void reset(ForgetPwdActivity forget, String code, String pwd) {
        type(forget, R.id.edit_auth_code, code);
        type(forget, R.id.edit_new_pwd, pwd);
        tap(forget, R.id.tv_ok);
    }

    @Test
    public void forgottenPasswordResetThenUsed() {
        ForgetPwdActivity forget = forget();
        type(forget, R.id.edit_phone, U1);
        tapGuarded(forget, R.id.tv_send_auth_code);
        reset(forget, StubServer.lastSmsCode(U1), "newpw1");
        assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());

        // The reset screen finished, so a fresh login screen is opened through the Mine tab.
        LoginActivity login = loginFromMine();
        logIn(login, U1, "123456");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        logIn(login, U1, "newpw1");
        assertTrue(GlobalFun.isLogin());
    }

    @Test
    public void emptyWrongAndUsedCodesRefused() {
        ForgetPwdActivity forget = forget();
        type(forget, R.id.edit_phone, U1);
        reset(forget, "", "newpw1");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        tapGuarded(forget, R.id.tv_send_auth_code);
        String code = StubServer.lastSmsCode(U1);
        // The wrong code must differ from the real one whatever StubServer generated: if the real
        // code is 000000, 111111 is sent; otherwise 000000 is sent.
        reset(forget, code.equals("000000") ? "111111" : "000000", "newpw1");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        reset(forget, code, "newpw1");
        assertTrue(forget.isFinishing());

        // The code that was just used is tried again on a new reset screen. It is refused, so a
        // code works only once.
        ForgetPwdActivity again = forget();
        type(again, R.id.edit_phone, U1);
        reset(again, code, "newpw2");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());

        // A phone that is not registered is refused when the code is requested, before any reset.
        type(again, R.id.edit_phone, "13799999999");
        tapGuarded(again, R.id.tv_send_auth_code);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs in directly through AppTestBase's login, then walks from Mine to settings to the
     * change-password screen as a user would.
     */
    private static ModifyPasswordActivity modify() {
        login(U1, "123456");
        tap(mineTab(), R.id.iv_my_set);
        SetActivity set = next(SetActivity.class);
        tap(set, R.id.ll_modify_password);
        return next(ModifyPasswordActivity.class);
    }

    private static void change(ModifyPasswordActivity modify, String code, String pwd, String again) {
        type(modify, R.id.et_code, code);
        type(modify, R.id.et_password, pwd);
        type(modify, R.id.et_password_again, again);
        tap(modify, R.id.tv_confirm);
    }

    @Test
    public void passwordChangedThenUsed() {
        ModifyPasswordActivity modify = modify();
        // The phone is shown with its middle four digits masked: 13800000001 becomes 138****0001.
        assertEquals("138****0001", text(modify, R.id.tv_phone));
        tapGuarded(modify, R.id.tv_code);
        change(modify, StubServer.lastSmsCode(U1), "changed", "changed");
        assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());

        // Built directly, not through the Mine tab. Logging in with the changed password must
        // finish it, which shows the login succeeded.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, U1, "123456");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        logIn(login, U1, "changed");
        assertTrue(login.isFinishing());
    }

    @Test
    public void differentPasswordsOrNoCodeRefused() {
        ModifyPasswordActivity modify = modify();
        change(modify, "", "changed", "changed");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        tapGuarded(modify, R.id.tv_code);
        // The two entries differ only in the case of their last letter, so the match check is case
        // sensitive.
        change(modify, StubServer.lastSmsCode(U1), "changed", "changeD");
        assertEquals("两次输入的密码不一样", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
    }
}
