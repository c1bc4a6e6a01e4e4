// Part of the server replacement: accounts, SMS codes, logins, agent applications and the "mine" summary.
package stubserver;

import java.util.Map;

import static stubserver.Store.S;
import static stubserver.Store.url;

/** Register, log in, reset passwords, third-party login, IM signatures and the user's summary. */
final class AccountCommands {

    private AccountCommands() {
    }

    static void register(Map<String, StubServer.Cmd> m) {
        m.put("sendSmsCode", AccountCommands::sendSmsCode);
        m.put("userRegister", AccountCommands::userRegister);
        m.put("userLogin", AccountCommands::userLogin);
        m.put("thirdLogin", AccountCommands::thirdLogin);
        m.put("forgetPasswordCheck", r -> {
            user(r.s("userPhone"));
            S.checkSms(r.s("userPhone"), "1", r.s("smsCode"), false);
            return J.ok("验证通过");
        });
        m.put("forgetPassword", AccountCommands::forgetPassword);
        m.put("bindUser", AccountCommands::bindUser);
        m.put("updateMemberSig", r -> J.ok().p("rcToken", newSig(r.user())));
        m.put("getMineInfo", AccountCommands::getMineInfo);
    }

    /** type "0" register, "1" forgotten/changed password, "5" shop-assistant account to bind. */
    private static Object sendSmsCode(Req r) {
        String phone = r.s("userPhone"), type = r.s("type");
        if (!phone.matches("1\\d{10}")) {
            throw new Req.Fail("请输入正确的手机号");
        }
        if ("0".equals(type) && S.userByPhone(phone) != null) {
            throw new Req.Fail("该手机号已注册");
        }
        if ("1".equals(type)) {
            user(phone);
        }
        if ("5".equals(type) && assistant(phone) == null) {
            throw new Req.Fail("该店助账号不存在");
        }
        S.sendSms(phone, type);
        return J.ok("验证码已发送");
    }

    private static Object userRegister(Req r) {
        String phone = r.s("userPhone");
        if (!phone.matches("1\\d{10}")) {
            throw new Req.Fail("请输入正确的手机号");
        }
        if (S.userByPhone(phone) != null) {
            throw new Req.Fail("该手机号已注册");
        }
        if (!r.has("password")) {
            throw new Req.Fail("请输入密码");
        }
        S.checkSms(phone, "0", r.s("smsCode"), true);
        Store.User u = new Store.User();
        u.id = S.next("u");
        u.phone = phone;
        u.pwd = r.s("password");
        S.addUser(u);
        return J.ok("注册成功");
    }

    private static Object userLogin(Req r) {
        Store.User u = user(r.s("userPhone"));
        if (!r.has("password") || !u.pwd.trim().equals(r.s("password"))) {
            throw new Req.Fail("账号或密码错误");
        }
        return J.ok("登录成功").p("userId", u.id).p("rcToken", u.sig == null ? newSig(u) : u.sig);
    }

    /** Finds the user by third-party uid or unionid, or creates one without a phone. */
    private static Object thirdLogin(Req r) {
        if (!r.has("thirdUid") && !r.has("unionid")) {
            throw new Req.Fail("授权失败");
        }
        Store.User found = null;
        for (Store.User u : S.users.values()) {
            if (r.has("thirdUid") && r.s("thirdUid").equals(u.thirdUid) || r.has("unionid") && r.s("unionid").equals(u.unionid)) {
                found = u;
            }
        }
        if (found == null) {
            found = new Store.User();
            found.id = S.next("u");
            found.thirdUid = r.s("thirdUid");
            found.unionid = r.s("unionid");
            found.nick = r.s("nickName");
            found.icon = r.s("userIcon");
            found.sex = r.s("sex");
            S.addUser(found);
        }
        return J.ok("登录成功").p("userId", found.id).p("rcToken", found.sig == null ? newSig(found) : found.sig);
    }

    private static Object forgetPassword(Req r) {
        Store.User u = user(r.s("userPhone"));
        if (!r.has("password")) {
            throw new Req.Fail("请输入新密码");
        }
        S.checkSms(u.phone, "1", r.s("smsCode"), true);
        u.pwd = r.s("password");
        return J.ok("修改密码成功");
    }

    /** Applies for consignment with a shop-assistant account; the platform reviews it (see Seller). */
    private static Object bindUser(Req r) {
        Store.User u = r.user();
        Store.Assistant a = assistant(r.s("userPhone"));
        if (a == null || !Store.b64(a.pwd).equals(r.s("password"))) {
            throw new Req.Fail("店助账号或密码错误");
        }
        S.checkSms(a.phone, "5", r.s("smsCode"), true);
        if (u.agt == 1) {
            throw new Req.Fail("申请审核中，请耐心等待");
        }
        if (u.agt == 2) {
            throw new Req.Fail("您已开通代销");
        }
        u.agt = 1;
        return J.ok("已提交申请，请耐心等待审核！");
    }

    private static Object getMineInfo(Req r) {
        Store.User u = r.user();
        int[] com = new int[5];
        String[] comTabs = {"0", "1", "6", "4", "5"};
        int[] agt = new int[5];
        String[] agtTabs = {"6", "1", "2", "3", "4"};
        for (Store.Order o : S.orders) {
            if (o.userId.equals(u.id)) {
                for (int i = 0; i < 5; i++) {
                    com[i] += OrderCommands.comTab(o, comTabs[i]) ? 1 : 0;
                    agt[i] += OrderCommands.agtTab(o, agtTabs[i]) ? 1 : 0;
                }
            }
        }
        return J.ok().p("nickName", u.nick).p("userIcon", url(u.icon)).p("userPhone", u.phone).p("userBirthday", u.birthday)
                .p("custSerPhone", S.custSerPhone).p("cst0Num", com[0]).p("cst1Num", com[1]).p("cst2Num", com[2])
                .p("cst3Num", com[3]).p("cst4Num", com[4]).p("cstrNum", agt[0]).p("wscNum", agt[1]).p("codNum", agt[2])
                .p("asNum", agt[3]).p("pbNum", agt[4]);
    }

    private static Store.User user(String phone) {
        Store.User u = S.userByPhone(phone);
        if (u == null) {
            throw new Req.Fail("该手机号未注册");
        }
        return u;
    }

    private static Store.Assistant assistant(String phone) {
        for (Store.Assistant a : S.assistants) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    /** A fresh IM signature for the user (the IM stand-in accepts any non-empty one). */
    static String newSig(Store.User u) {
        u.sig = Store.b64("sig:" + u.id + ":" + Long.toHexString(S.random.nextLong()));
        return u.sig;
    }
}
