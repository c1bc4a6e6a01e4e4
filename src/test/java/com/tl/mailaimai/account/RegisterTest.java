/*
 * Checks registration in LoginActivity's register panel, which is opened by tapping registLay. A
 * new phone registers with its SMS code and then logs in on the login panel of the same activity.
 * Checks made on the screen (the agreement box, matching passwords) are refused before checks that
 * need the server (the code, an already registered phone). The agreement link in tv_protocol ticks
 * the box and opens AgreementActivity. Codes are read from StubServer after a tapGuarded send.
 */
package com.tl.mailaimai.account;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tl.mailaimai.GlobalFun;
import com.tl.mailaimai.R;
import com.tl.mailaimai.ui.activity.AgreementActivity;
import com.tl.mailaimai.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with an SMS code, and the agreement, from LoginActivity's register panel. */
public class RegisterTest extends AccountBase {

    /**
     * A phone that is not among the seeded users, so it can be registered.
     */
    private static final String PHONE = "13712345678";

    private static LoginActivity registerPanel() {
        LoginActivity login = loginFromMine();
        tap(login, R.id.registLay);
        return login;
    }

    /**
     * Fills the code field and both password fields. The caller types the phone into edit_phone2,
     * the register panel's own phone field.
     */
    private static void fill(LoginActivity login, String code, String pwd, String again) {
        type(login, R.id.edit_auth_code, code);
        type(login, R.id.edit_pwd, pwd);
        type(login, R.id.edit_again_pwd, again);
    }

    @Test
    public void newPhoneRegistersThenLogsIn() {
        LoginActivity login = registerPanel();
        type(login, R.id.edit_phone2, PHONE);
        tapGuarded(login, R.id.tv_send_auth_code);
        fill(login, StubServer.lastSmsCode(PHONE), "abc123", "abc123");
        ((CheckBox) login.findViewById(R.id.chk_protocol)).setChecked(true);
        tap(login, R.id.tv_register);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // After registering, the screen switches back to the login panel and stays open, so logIn
        // works on the same activity.
        assertTrue(login.findViewById(R.id.LoginLay).isShown());

        logIn(login, PHONE, "abc123");
        assertTrue(GlobalFun.isLogin());
        assertTrue(login.isFinishing());
    }

    @Test
    public void screenChecksAndWrongOrRegisteredRefused() {
        LoginActivity login = registerPanel();
        type(login, R.id.edit_phone2, PHONE);
        // With the agreement unticked, registration is refused on the screen before the code is
        // looked at. Next the mismatched passwords abc123 and abc124 are refused the same way, so
        // neither step needs a sent code.
        fill(login, "000000", "abc123", "abc123");
        tap(login, R.id.tv_register);
        assertEquals("请先阅读协议并选择同意再进行注册", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.chk_protocol)).setChecked(true);
        fill(login, "000000", "abc123", "abc124");
        tap(login, R.id.tv_register);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        tapGuarded(login, R.id.tv_send_auth_code);
        String code = StubServer.lastSmsCode(PHONE);
        // A code chosen to differ from the real one: 111111 if the real code is 000000, otherwise
        // 000000.
        fill(login, code.equals("000000") ? "111111" : "000000", "abc123", "abc123");
        tap(login, R.id.tv_register);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // A registered phone is refused when the code is requested, and StubServer records no code
        // for it, so no SMS went out.
        type(login, R.id.edit_phone2, "13800000001");
        tapGuarded(login, R.id.tv_send_auth_code);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.lastSmsCode("13800000001"));
    }

    @Test
    public void agreementLinkOpensTheServiceAgreement() {
        LoginActivity login = registerPanel();
        TextView protocol = login.findViewById(R.id.tv_protocol);
        Spanned text = (Spanned) protocol.getText();
        // The consent phrase shows once: the checkbox has no text of its own.
        assertEquals("我已阅读并同意《买来卖服务协议》《用户隐私声明》", text(login, R.id.chk_protocol) + text);
        // Clicking the first ClickableSpan both ticks the agreement box and starts
        // AgreementActivity.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(protocol);
        assertTrue(((CheckBox) login.findViewById(R.id.chk_protocol)).isChecked());

        AgreementActivity agreement = next(AgreementActivity.class);
        assertEquals("买来卖服务协议", text(agreement, R.id.title));
        WebView web = agreement.findViewById(R.id.webView);
        // Only the file name at the end of the loaded URL is checked.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("maimfuwu.html"));
    }
}
