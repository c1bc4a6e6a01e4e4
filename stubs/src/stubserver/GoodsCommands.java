// Part of the server replacement: goods details of every kind, comments, collecting, appeals, two-person groups.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Store.S;
import static stubserver.Store.url;

/** Goods detail commands and the shapes shared by every goods list. */
final class GoodsCommands {

    private GoodsCommands() {
    }

    static void register(Map<String, StubServer.Cmd> m) {
        m.put("getWsGoodsDetail", GoodsCommands::getWsGoodsDetail);
        m.put("getFullSubGoodsDetail", r -> {
            Store.Goods g = kind(r, 1);
            return detail(r, g).p("goodsCurPrice", cur(g));
        });
        m.put("getFullGiveGoodsDetail", r -> {
            Store.Goods g = kind(r, 2);
            return detail(r, g).p("goodsCurPrice", cur(g)).p("goodsMinPrice", minPrice(g));
        });
        m.put("getDisctGoodsDetail", r -> {
            Store.Goods g = kind(r, 3);
            return detail(r, g).p("goodsCurPrice", cur(g)).p("goodsOrigPrice", orig(g)).p("minBuyNum", g.minBuy)
                    .p("maxBuyNum", g.maxBuy).p("actStartTime", g.actStart).p("actEndTime", g.actEnd);
        });
        m.put("getGoGoodsDetail", r -> {
            Store.Goods g = kind(r, 4);
            return detail(r, g).p("goodsCurPrice", cur(g)).p("goodsOrigPrice", orig(g)).p("goMinBuyNum", g.goMinBuy)
                    .p("goNum", g.goNum).p("goRatio", S.goRatio(g)).p("goStartTime", g.actStart).p("goEndTime", g.actEnd);
        });
        m.put("getTourGoodsDetail", GoodsCommands::getTourGoodsDetail);
        m.put("getAgtSaleGoodsDetail", r -> {
            Store.Goods g = S.goodsOr(r.s("goodsId"));
            if (!g.agent) {
                throw new Req.Fail("商品不存在或已下架");
            }
            return detail(r, g).p("goodsCostPrice", cost(g)).p("goodsCurPrice", cur(g)).p("agtRatio", g.agtRatio)
                    .p("acctEndTime", g.acctTime).p("actStartTime", g.actStart).p("actEndTime", g.actEnd);
        });
        m.put("getGoodsCmtList", GoodsCommands::getGoodsCmtList);
        m.put("getGoodsTourList", GoodsCommands::getGoodsTourList);
        m.put("collect", GoodsCommands::collect);
        m.put("getAppealTypeList", r -> J.ok().p("appealType", S.appealTypes));
        m.put("submitAppealMsg", GoodsCommands::submitAppealMsg);
    }

    // ---- shared shapes ----

    /** Current price: the first tier for wholesale goods, else the cheapest SKU. */
    static String cur(Store.Goods g) {
        if (g.wsType == 0 && !g.agent && !g.tiers.isEmpty()) {
            return g.tiers.get(0).price;
        }
        BigDecimal min = null;
        for (Store.Sku k : g.skus) {
            min = min == null || Store.dec(k.price).compareTo(min) < 0 ? Store.dec(k.price) : min;
        }
        return Store.money(min == null ? BigDecimal.ZERO : min);
    }

    static String orig(Store.Goods g) {
        BigDecimal min = null;
        for (Store.Sku k : g.skus) {
            min = min == null || Store.dec(k.orig).compareTo(min) < 0 ? Store.dec(k.orig) : min;
        }
        return Store.money(min == null ? BigDecimal.ZERO : min);
    }

    static String cost(Store.Goods g) {
        BigDecimal min = null;
        for (Store.Sku k : g.skus) {
            min = min == null || Store.dec(k.cost).compareTo(min) < 0 ? Store.dec(k.cost) : min;
        }
        return Store.money(min == null ? BigDecimal.ZERO : min);
    }

    /** Lowest price: the last tier for wholesale goods, else the cheapest SKU. */
    static String minPrice(Store.Goods g) {
        return g.wsType == 0 && !g.agent && !g.tiers.isEmpty() ? g.tiers.get(g.tiers.size() - 1).price : cur(g);
    }

    static String actdesc(Store.Goods g) {
        if (g.actDesc != null && !g.actDesc.isEmpty()) {
            return g.actDesc;
        }
        if (g.wsType == 1 && !g.agent) {
            return "满" + plain(g.full) + "减" + plain(g.free);
        }
        if (g.wsType == 2 && !g.agent) {
            return "满" + g.fullNum + "件赠" + g.freeNum + "件";
        }
        return "";
    }

    static String plain(String money) {
        return Store.dec(money).stripTrailingZeros().toPlainString();
    }

    /** Smallest quantity one order may take. */
    static int minQty(Store.Goods g) {
        if (g.wsType == 0 && !g.agent && !g.tiers.isEmpty()) {
            return Math.max(1, g.tiers.get(0).num);
        }
        if ((g.wsType == 4 || g.wsType == 5) && !g.agent) {
            return Math.max(1, g.goMinBuy);
        }
        return Math.max(1, g.minBuy);
    }

    static String startFreight(Store.Goods g) {
        return g.wsType == 0 && !g.agent && !g.tiers.isEmpty() ? g.tiers.get(0).freight : g.startFreight;
    }

    /** A goods row of the common lists. */
    static J item(Store.Goods g) {
        Store.Shop s = S.shop(g.shop);
        return new J().p("goodsId", g.id).p("goodsImg", g.imgs.isEmpty() ? "" : url(g.imgs.get(0))).p("goodsName", g.name)
                .p("shopName", s == null ? "" : s.name).p("goodsSales", String.valueOf(g.sales)).p("goodsUnit", g.unit)
                .p("goodsCurPrice", cur(g)).p("goodsOrigPrice", orig(g)).p("goodsCostPrice", cost(g))
                .p("goodsMinPrice", minPrice(g)).p("actdesc", actdesc(g)).p("wsType", g.wsType);
    }

    static J sku(Store.Goods g, Store.Sku k) {
        return new J().p("skuId", k.id).p("skuValue1", k.value).p("skuDesc", k.value)
                .p("goodsImg", url(k.img != null ? k.img : g.imgs.isEmpty() ? "" : g.imgs.get(0)))
                .p("goodsCurPrice", k.price).p("goodsOrigPrice", k.orig).p("goodsCostPrice", k.cost).p("skuNum", k.stock);
    }

    static List<J> skus(Store.Goods g) {
        List<J> l = new ArrayList<>();
        for (Store.Sku k : g.skus) {
            l.add(sku(g, k));
        }
        return l;
    }

    /** wssubtype of a goods ad: the detail screen to open. */
    static int wssubtype(int wsType) {
        return wsType == 0 ? 0 : wsType + 3;
    }

    static J ad(Store.Banner b) {
        J j = new J().p("adImg", url(b.img)).p("adUrl", b.adUrl).p("urlType", b.urlType);
        Store.Goods g = "2".equals(b.urlType) ? S.goods(b.adUrl) : null;
        return j.p("wssubtype", g == null ? 0 : wssubtype(g.wsType)).p("wsType", g == null ? 0 : g.wsType);
    }

    // ---- details ----

    private static Store.Goods kind(Req r, int wsType) {
        Store.Goods g = S.goodsOr(r.s("goodsId"));
        if (g.agent || g.wsType != wsType) {
            throw new Req.Fail("商品不存在或已下架");
        }
        return g;
    }

    /** Fields every detail screen reads. */
    private static J detail(Req r, Store.Goods g) {
        Store.Shop s = S.shop(g.shop);
        String uid = r.s("userId");
        return J.ok().p("goodsId", g.id).p("goodsImg", Store.urls(g.imgs)).p("goodsName", g.name)
                .p("goodsSales", String.valueOf(g.sales)).p("goodsUnit", g.unit).p("goodsDesc", url(g.desc))
                .p("goodsSkuImg", g.imgs.isEmpty() ? "" : url(g.imgs.get(0))).p("shareUrl", StubServer.base() + "goods/" + g.id)
                .p("shopId", s.id).p("shopName", s.name).p("shopLogo", url(s.logo)).p("shopScore", s.score)
                .p("shopRcToken", s.rc()).p("shopPhone", s.phone).p("detailaddr", s.addr)
                .p("shopCollect", S.collected(uid, "1", s.id) ? 1 : 0).p("isCollect", S.collected(uid, "0", g.id) ? 1 : 0)
                .p("actDesc", actdesc(g)).p("minbuynum", minQty(g)).p("start_freight", startFreight(g))
                .p("inc_freight", g.incFreight).p("goodsSku", skus(g));
    }

    private static Object getWsGoodsDetail(Req r) {
        Store.Goods g = kind(r, 0);
        J j = detail(r, g);
        for (int i = 0; i < 3; i++) {
            Store.Tier t = i < g.tiers.size() ? g.tiers.get(i) : null;
            j.p("goodsPrice" + (i + 1), t == null ? "" : t.price).p("wsNum" + (i + 1), t == null ? 0 : t.num)
                    .p("freight" + (i + 1), t == null || t.freight == null ? "" : t.freight);
        }
        return j;
    }

    private static Object getTourGoodsDetail(Req r) {
        Store.Goods g = kind(r, 5);
        Store.User u = r.userOrNull();
        List<Store.Tour> open = S.openTours(g.id);
        Store.Tour first = S.tour(r.s("tourId"));
        String state = "0";
        if (!g.actEnd.isEmpty() && Store.now() > Store.millis(g.actEnd)) {
            state = "3";
        } else if (u != null) {
            for (Store.Tour t : open) {
                if (t.userId.equals(u.id)) {
                    state = "1";
                    first = first == null ? t : first;
                }
            }
            for (Store.Order o : S.orders) {
                if ("0".equals(state) && o.userId.equals(u.id) && o.type == 0 && !o.tourFlag.isEmpty() && Store.has(o, g.id)) {
                    state = "2";
                }
            }
        }
        if (first != null && open.remove(first)) {
            open.add(0, first);
        }
        List<J> tours = new ArrayList<>();
        for (Store.Tour t : open) {
            tours.add(tourRow(t));
        }
        return detail(r, g).p("goodsCurPrice", cur(g)).p("goodsCostPrice", cost(g)).p("goodsOrigPrice", orig(g))
                .p("goMinBuyNum", g.goMinBuy).p("goNum", 2).p("goRatio", "").p("goBuyDay", "")
                .p("goStartTime", g.actStart).p("goEndTime", g.actEnd).p("maxBuyNum", g.maxBuy)
                .p("skuId", g.skus.isEmpty() ? "" : g.skus.get(0).id).p("malltype", "")
                .p("tourTime", (Store.TOUR_WINDOW / Store.HOUR) + "小时").p("tourNum", String.valueOf(open.size()))
                .p("tourState", state).p("tourList", tours);
    }

    static J tourRow(Store.Tour t) {
        Store.User u = S.users.get(t.userId);
        return new J().p("tourId", t.id).p("initiName", u == null ? "" : u.nick).p("initiIcon", u == null ? "" : url(u.icon))
                .p("nownum", String.valueOf(t.members.size())).p("pnum", "2").p("num", String.valueOf(2 - t.members.size()))
                .p("tourEndDate", Store.fmt(t.end));
    }

    private static Object getGoodsTourList(Req r) {
        List<Store.Tour> open = S.openTours(r.s("goodsId"));
        List<J> rows = new ArrayList<>();
        for (Store.Tour t : Store.page(open, r.i("nowPage", 1))) {
            rows.add(tourRow(t));
        }
        return J.ok().p("totalPage", Store.pages(open.size())).p("tourList", rows);
    }

    private static Object getGoodsCmtList(Req r) {
        List<Store.Comment> l = new ArrayList<>();
        for (Store.Comment c : S.comments) {
            if (c.goodsId.equals(r.s("goodsId"))) {
                l.add(c);
            }
        }
        l.sort((a, b) -> b.time.compareTo(a.time));
        List<J> rows = new ArrayList<>();
        for (Store.Comment c : Store.page(l, r.i("nowPage", 1))) {
            rows.add(new J().p("nickName", c.nick).p("userIcon", url(c.icon)).p("star", String.valueOf(c.star))
                    .p("commentTime", c.time).p("commentContent", c.content).p("goodsSkuDesc", c.sku).p("imgList", Store.urls(c.imgs)));
        }
        return J.ok().p("totalPage", Store.pages(l.size())).p("commentList", rows);
    }

    /** type "0" goods, "1" shop; isCollect 1 adds, 0 removes (both idempotent). */
    private static Object collect(Req r) {
        Store.User u = r.user();
        String type = r.s("type"), cid = r.s("cid");
        if ("0".equals(type) ? S.goods(cid) == null : !"1".equals(type) || S.shop(cid) == null) {
            throw new Req.Fail("收藏对象不存在");
        }
        S.collects.removeIf(c -> c[0].equals(u.id) && c[1].equals(type) && c[2].equals(cid));
        if (r.i("isCollect", 0) == 1) {
            S.collects.add(new String[]{u.id, type, cid});
            return J.ok("收藏成功");
        }
        return J.ok("已取消收藏");
    }

    private static Object submitAppealMsg(Req r) {
        Store.User u = r.user();
        if (!r.has("appealType")) {
            throw new Req.Fail("请选择投诉类型");
        }
        if (!r.has("appealTitle") || !r.has("appealContent")) {
            throw new Req.Fail("请填写投诉标题和内容");
        }
        Store.Appeal a = new Store.Appeal();
        a.id = S.next("p");
        a.userId = u.id;
        a.goodsId = r.s("goodsId");
        a.orderId = r.s("orderId");
        a.type = r.s("appealType");
        a.title = r.s("appealTitle");
        a.content = r.s("appealContent");
        a.time = Store.fmt(Store.now());
        a.imgs = r.files("appealImgFile");
        S.appeals.add(a);
        return J.ok("提交成功");
    }
}
