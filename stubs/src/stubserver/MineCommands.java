// Part of the server replacement: profile, collections, system messages, appeals, feedback, about/version, IM profiles.
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.S;
import static stubserver.Store.url;

/** The "mine" pages' commands and the IM identity look-ups. */
final class MineCommands {

    private MineCommands() {
    }

    static void register(Map<String, StubServer.Cmd> m) {
        m.put("modifyUserInfo", r -> {
            Store.User u = r.user();
            if (r.json.has("nickName") && !r.json.get("nickName").isJsonNull()) {
                if (!r.has("nickName")) {
                    throw new Req.Fail("昵称不能为空");
                }
                u.nick = r.s("nickName");
            }
            List<String> icon = r.files("userIconFile");
            if (!icon.isEmpty()) {
                u.icon = icon.get(0);
            }
            return J.ok("修改成功");
        });
        m.put("getMyCollectList", MineCommands::getMyCollectList);
        m.put("getVersion", r -> J.ok().p("versionName", S.version.versionName).p("versionNumber", S.version.versionNumber)
                .p("updataAddress", StubServer.base() + S.version.updataAddress));
        m.put("getAboutus", r -> J.ok().p("aboutUsUrl", url(S.aboutUsImg)));
        m.put("getSystemMsgList", MineCommands::getSystemMsgList);
        m.put("upMsgState", r -> {
            Store.Msg msg = msg(r.s("messageId"));
            msg.state = 1;
            return J.ok();
        });
        m.put("deleteSystemMsg", r -> {
            Store.User u = r.user();
            Store.Msg msg = msg(r.s("messageIds"));
            if (!msg.userId.equals(u.id)) {
                throw new Req.Fail("消息不存在");
            }
            S.msgs.remove(msg);
            return J.ok("删除成功");
        });
        m.put("getMsgState", r -> {
            int n = 0;
            for (Store.Msg msg : S.msgs) {
                n += msg.userId.equals(r.s("userId")) && msg.state == 0 ? 1 : 0;
            }
            return J.ok().p("count", n);
        });
        m.put("getAppealMsgList", MineCommands::getAppealMsgList);
        m.put("getAppealMsgDetail", r -> {
            Store.User u = r.user();
            for (Store.Appeal a : S.appeals) {
                if (a.id.equals(r.s("appealId")) && a.userId.equals(u.id)) {
                    return J.ok().p("appealDetail", new J().p("appealType", a.type).p("appealTitle", a.title)
                            .p("appealContent", a.content).p("appealTime", a.time).p("state", a.state).p("advice", a.advice)
                            .p("imgList", a.imgs));
                }
            }
            throw new Req.Fail("投诉不存在");
        });
        m.put("feedBack", r -> {
            Store.User u = r.user();
            if (!r.has("fdContent")) {
                throw new Req.Fail("请填写反馈内容");
            }
            S.feedback.add(new String[]{u.id, r.s("fdTitle"), r.s("fdContent"), Store.fmt(Store.now())});
            return J.ok("提交成功，感谢您的反馈");
        });
        m.put("getIsNoAgtSale", r -> J.ok().p("state", r.user().agt));
        m.put("getRectokenInfo", MineCommands::getRectokenInfo);
        m.put("getRectokenInfoKefu", r -> J.ok().p("userId", S.kefu.id).p("nickName", S.kefu.name).p("photo", url(S.kefu.icon)));
    }

    /** type 0 goods (goodsType = wsType), 1 shops; newest first. */
    private static Object getMyCollectList(Req r) {
        Store.User u = r.user();
        String type = String.valueOf(r.i("type", 0));
        List<J> all = new ArrayList<>();
        for (String[] c : S.collects) {
            if (!c[0].equals(u.id) || !c[1].equals(type)) {
                continue;
            }
            if ("0".equals(type)) {
                Store.Goods g = S.goods(c[2]);
                all.add(0, GoodsCommands.item(g).p("goodsType", g.wsType));
            } else {
                Store.Shop s = S.shop(c[2]);
                all.add(0, new J().p("shopId", s.id).p("shopName", s.name).p("shopLogo", url(s.logo)).p("shopScore", s.score));
            }
        }
        return J.ok().p("totalPage", Store.pages(all.size())).p("goodsList", Store.page(all, r.i("nowPage", 1)));
    }

    private static Object getSystemMsgList(Req r) {
        Store.User u = r.user();
        List<Store.Msg> l = new ArrayList<>();
        for (Store.Msg msg : S.msgs) {
            if (msg.userId.equals(u.id)) {
                l.add(0, msg);
            }
        }
        List<J> rows = new ArrayList<>();
        for (Store.Msg msg : Store.page(l, r.i("nowPage", 1))) {
            List<J> imgs = new ArrayList<>();
            for (String img : msg.imgs) {
                imgs.add(new J().p("goodsimg", img));
            }
            rows.add(new J().p("messageId", msg.id).p("titleState", msg.titleState).p("messageTitle", msg.title)
                    .p("messageContent", msg.content).p("messageTime", msg.time).p("state", msg.state)
                    .p("orderNo", msg.orderNo).p("orderGoods", imgs));
        }
        return J.ok().p("totalPage", Store.pages(l.size())).p("messageList", rows);
    }

    private static Store.Msg msg(String id) {
        for (Store.Msg msg : S.msgs) {
            if (msg.id.equals(id)) {
                return msg;
            }
        }
        throw new Req.Fail("消息不存在");
    }

    private static Object getAppealMsgList(Req r) {
        Store.User u = r.user();
        List<Store.Appeal> l = new ArrayList<>();
        for (Store.Appeal a : S.appeals) {
            if (a.userId.equals(u.id) && a.state == r.i("state", 0)) {
                l.add(0, a);
            }
        }
        List<J> rows = new ArrayList<>();
        for (Store.Appeal a : Store.page(l, r.i("nowPage", 1))) {
            rows.add(new J().p("appealId", a.id).p("appealType", a.type).p("appealTitle", a.title).p("appealTime", a.time));
        }
        return J.ok().p("totalPage", Store.pages(l.size())).p("appealList", rows);
    }

    /** flag 0: the current user; flag 1: one entry per IM identifier in rectoken, in order (users, shops, service). */
    private static Object getRectokenInfo(Req r) {
        List<J> beans = new ArrayList<>();
        if (r.i("flag", 1) == 0) {
            Store.User u = r.user();
            beans.add(new J().p("userId", u.id).p("nickName", u.nick).p("photo", url(u.icon)));
        } else {
            for (JsonElement e : r.arr("rectoken")) {
                beans.add(identity(e.isJsonPrimitive() ? e.getAsString() : ""));
            }
        }
        return J.ok().p("beans", beans);
    }

    private static J identity(String id) {
        J j = new J().p("userId", id);
        Store.User u = S.users.get(id);
        if (u != null) {
            return j.p("nickName", u.nick).p("photo", url(u.icon));
        }
        for (Store.Shop s : S.shops) {
            if (s.rc().equals(id)) {
                return j.p("nickName", s.name).p("photo", url(s.logo));
            }
        }
        if (S.kefu.id.equals(id)) {
            return j.p("nickName", S.kefu.name).p("photo", url(S.kefu.icon));
        }
        return j.p("nickName", id).p("photo", "");
    }
}
