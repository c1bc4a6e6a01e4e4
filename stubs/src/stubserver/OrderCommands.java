// Part of the server replacement: checkout pricing, orders, payment, after-sale, consignment and settlement.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.S;
import static stubserver.Store.dec;
import static stubserver.Store.money;
import static stubserver.Store.url;

/**
 * Balance commands price a selection without changing anything; pay commands recompute the same
 * price and create the order unpaid. Payment arrives as the provider's notification ({@link #paid}).
 */
final class OrderCommands {

    private OrderCommands() {
    }

    static void register(Map<String, StubServer.Cmd> m) {
        m.put("toWscBalance", r -> {
            r.user();
            return balance(price(r, "wsc"));
        });
        m.put("toGoBalance", r -> {
            r.user();
            Priced p = price(r, "go");
            return J.ok().p("shopId", p.shop.id).p("shopName", p.shop.name).p("goodsPrice", money(p.goodsPrice))
                    .p("freight", money(p.freight)).p("payCash", money(p.pay())).p("wsType", 4).p("lng", p.shop.lng)
                    .p("lat", p.shop.lat).p("fre_text", freText(p)).p("goodsList", lines(p));
        });
        m.put("toTourBalance", r -> {
            Priced p = price(r, "tour");
            checkTour(r, r.user(), p.goods.get(0));
            return J.ok().p("shopId", p.shop.id).p("shopName", p.shop.name).p("tourId", r.s("tourId"))
                    .p("goodsPrice", money(p.goodsPrice)).p("freight", money(p.freight)).p("payCash", money(p.pay()))
                    .p("goodsList", lines(p));
        });
        m.put("togetherSaleBalance", OrderCommands::togetherSaleBalance);
        m.put("toAgtSaleBalance", r -> {
            agent(r.user());
            Priced p = price(r, "agt");
            return J.ok().p("shopId", p.shop.id).p("payCash", money(p.pay())).p("goodsList", lines(p));
        });
        m.put("toWscPay", OrderCommands::toWscPay);
        m.put("toGoPay", r -> payAnswer(create(r, price(r, "go"), "com")));
        m.put("toTourPay", r -> {
            Priced p = price(r, "tour");
            checkTour(r, r.user(), p.goods.get(0));
            Store.Order o = create(r, p, "com");
            o.tourFlag = r.s("flag");
            o.tourId = "1".equals(o.tourFlag) ? r.s("tourId") : "";
            return payAnswer(o);
        });
        m.put("toAgtSalePay", r -> {
            agent(r.user());
            Store.Order o = create(r, price(r, "agt"), "agt");
            o.agt = "review";
            o.cancelAt = Long.MAX_VALUE;
            for (Store.Line l : o.lines) {
                l.left = l.qty;
            }
            return J.ok("申请代销成功，请等待审核").p("orderId", o.id).p("orderNo", o.no);
        });
        m.put("continuePay", r -> {
            Store.Order o = mine(r);
            if (!"com".equals(o.kind) || o.type != 0) {
                throw new Req.Fail("订单状态已变更，无需支付");
            }
            return J.ok().p("orderNo", o.no).p("payCash", o.payCash);
        });
        m.put("payAgtSaleOrder", OrderCommands::payAgtSaleOrder);
        m.put("getComOrderList", r -> orderList(r, "com", o -> comTab(o, r.s("type")), o -> new J().p("orderId", o.id)
                .p("orderNo", o.no).p("shopName", shopName(o)).p("orderSum", o.orderSum).p("type", o.type)
                .p("rfstate", o.rfstate).p("goodsList", goods(o))));
        m.put("getAgtSaleOrderList", r -> orderList(r, "agt", o -> agtTab(o, r.s("type")), o -> new J().p("orderId", o.id)
                .p("orderNo", o.no).p("shopName", shopName(o)).p("orderSum", o.orderSum).p("state", agtCode(o, false))
                .p("goodsList", goods(o))));
        m.put("getAgtAccOrderList", r -> orderList(r, "acc",
                o -> !o.payTime.isEmpty() && (!r.has("orderId") || o.parentId.equals(r.s("orderId"))), OrderCommands::accRow));
        m.put("getOrderDetail", r -> {
            Store.Order o = mine(r);
            if (!"acc".equals(o.kind)) {
                return detail(o);
            }
            J j = J.ok();
            j.putAll(accRow(o));
            return j;
        });
        m.put("cancelOrder", OrderCommands::cancelOrder);
        m.put("confirmOrder", OrderCommands::confirmOrder);
        m.put("getExpressInfo", OrderCommands::getExpressInfo);
        m.put("applyOrderRefund", OrderCommands::applyOrderRefund);
        m.put("getRefundReasonList", r -> J.ok().p("reasonList", S.refundReasons));
        m.put("orderGoodsCmt", OrderCommands::orderGoodsCmt);
        m.put("getAgtComment", r -> {
            Store.Order o = mine(r);
            return J.ok().p("star", o.cmtStar).p("content", o.cmtContent).p("integrity", o.cmtIntegrity)
                    .p("imgList", Store.urls(o.cmtImgs));
        });
    }

    // ---- pricing ----

    /** A priced selection of one shop's goods. */
    static final class Priced {
        Store.Shop shop;
        final Map<Store.Goods, List<Store.Line>> byGoods = new LinkedHashMap<>();
        final List<Store.Goods> goods = new ArrayList<>();
        final List<Store.Line> lines = new ArrayList<>();
        BigDecimal goodsPrice = BigDecimal.ZERO;
        BigDecimal fullSub = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        String freeDec = "";
        String actDesc = "";

        BigDecimal pay() {
            return goodsPrice.subtract(fullSub).add(freight);
        }
    }

    /**
     * Prices the request's goodsList. mode "wsc": ordinary purchase (wsType 0-3, or 5 bought alone);
     * "go": group buy (4); "tour": two-person group price (5); "agt": consignment at the agent's price.
     */
    static Priced price(Req r, String mode) {
        Priced p = new Priced();
        for (JsonElement e : r.arr("goodsList")) {
            JsonObject o = e.getAsJsonObject();
            Store.Goods g = S.goodsOr(Req.str(o, "goodsId"));
            Store.Sku k = Store.sku(g, Req.str(o, "skuId"));
            int qty = Req.num(o, "goodsBuyNum");
            if (k == null) {
                throw new Req.Fail("商品规格不存在");
            }
            boolean fits = "agt".equals(mode) ? g.agent : !g.agent && ("wsc".equals(mode) ? g.wsType != 4
                    : g.wsType == ("go".equals(mode) ? 4 : 5));
            if (!fits) {
                throw new Req.Fail("该商品不支持此购买方式");
            }
            if (p.shop == null) {
                p.shop = S.shop(g.shop);
            }
            if (!p.shop.id.equals(g.shop) || r.has("shopId") && !r.s("shopId").equals(g.shop)) {
                throw new Req.Fail("请按店铺分别结算");
            }
            if (qty <= 0) {
                continue;
            }
            List<Store.Line> ls = p.byGoods.computeIfAbsent(g, x -> new ArrayList<>());
            Store.Line line = null;
            for (Store.Line l : ls) {
                line = l.skuId.equals(k.id) ? l : line;
            }
            if (line == null) {
                line = new Store.Line();
                line.goodsId = g.id;
                line.skuId = k.id;
                ls.add(line);
                p.lines.add(line);
            }
            line.qty += qty;
            if (line.qty > k.stock) {
                throw new Req.Fail(g.name + "（" + k.value + "）库存不足");
            }
        }
        if (p.lines.isEmpty()) {
            throw new Req.Fail("请选择要购买的商品");
        }
        long now = Store.now();
        Store.Goods reduce = null;
        BigDecimal reduceSum = BigDecimal.ZERO;
        for (Map.Entry<Store.Goods, List<Store.Line>> e : p.byGoods.entrySet()) {
            Store.Goods g = e.getKey();
            p.goods.add(g);
            int total = 0;
            for (Store.Line l : e.getValue()) {
                total += l.qty;
            }
            int min = GoodsCommands.minQty(g);
            if (total < min) {
                throw new Req.Fail(g.name + "至少购买" + min + g.unit);
            }
            if (g.maxBuy > 0 && total > g.maxBuy && (g.wsType == 3 || g.wsType == 5)) {
                throw new Req.Fail(g.name + "限购" + g.maxBuy + g.unit);
            }
            boolean windowed = g.agent || g.wsType == 3 || !"wsc".equals(mode);
            if (windowed && !g.actStart.isEmpty() && now < Store.millis(g.actStart)) {
                throw new Req.Fail("活动尚未开始");
            }
            if (windowed && !g.actEnd.isEmpty() && now > Store.millis(g.actEnd)) {
                throw new Req.Fail("活动已结束");
            }
            BigDecimal goodsSum = BigDecimal.ZERO;
            for (Store.Line l : e.getValue()) {
                Store.Sku k = Store.sku(g, l.skuId);
                l.price = g.wsType == 0 && !g.agent ? tierPrice(g, total)
                        : "agt".equals(mode) || "tour".equals(mode) ? k.cost : k.price;
                goodsSum = goodsSum.add(dec(l.price).multiply(BigDecimal.valueOf(l.qty)));
            }
            p.goodsPrice = p.goodsPrice.add(goodsSum);
            String start = g.wsType == 0 && !g.agent && !g.tiers.isEmpty() ? tier(g, total).freight : g.startFreight;
            p.freight = p.freight.add(dec(start)).add(dec(g.incFreight).multiply(BigDecimal.valueOf(Math.max(0, total - min))));
            if (g.wsType == 1 && !g.agent) {
                reduce = g;
                reduceSum = reduceSum.add(goodsSum);
            }
        }
        if (reduce != null && dec(reduce.full).signum() > 0 && reduceSum.compareTo(dec(reduce.full)) >= 0) {
            p.fullSub = dec(reduce.free);
            p.freeDec = GoodsCommands.actdesc(reduce);
        } else {
            p.actDesc = GoodsCommands.actdesc(p.goods.get(0));
        }
        return p;
    }

    static Store.Tier tier(Store.Goods g, int total) {
        Store.Tier t = g.tiers.get(0);
        for (Store.Tier x : g.tiers) {
            t = total >= x.num ? x : t;
        }
        return t;
    }

    /** The wholesale unit price for a total quantity: tier n applies from its wsNum up. */
    static String tierPrice(Store.Goods g, int total) {
        return g.tiers.isEmpty() ? GoodsCommands.cur(g) : tier(g, total).price;
    }

    private static String freText(Priced p) {
        return p.freight.signum() == 0 ? "免运费" : "运费¥" + money(p.freight);
    }

    private static J balance(Priced p) {
        return J.ok().p("shopId", p.shop.id).p("shopName", p.shop.name).p("goodsPrice", money(p.goodsPrice))
                .p("freight", money(p.freight)).p("fullSubPrice", money(p.fullSub)).p("freeDec", p.freeDec)
                .p("actDesc", p.actDesc).p("payCash", money(p.pay())).p("fre_text", freText(p)).p("goodsList", lines(p));
    }

    /** Checkout lines, one per goods with its SKUs. */
    private static List<J> lines(Priced p) {
        List<J> l = new ArrayList<>();
        for (Map.Entry<Store.Goods, List<Store.Line>> e : p.byGoods.entrySet()) {
            Store.Goods g = e.getKey();
            List<J> skus = new ArrayList<>();
            int total = 0;
            for (Store.Line x : e.getValue()) {
                total += x.qty;
                skus.add(GoodsCommands.sku(g, Store.sku(g, x.skuId)).p("goodsCurPrice", x.price).p("goodsBuyNum", String.valueOf(x.qty)));
            }
            Store.Line first = e.getValue().get(0);
            l.add(new J().p("goodsId", g.id).p("goodsImg", g.imgs.isEmpty() ? "" : url(g.imgs.get(0))).p("goodsName", g.name)
                    .p("skuId", first.skuId).p("skuDesc", Store.sku(g, first.skuId).value).p("goodsCurPrice", first.price)
                    .p("goodsBuyNum", String.valueOf(total)).p("agtratio", g.agent ? g.agtRatio : "")
                    .p("freenum", String.valueOf(g.freeNum)).p("fullnum", String.valueOf(g.fullNum))
                    .p("saleetime", g.agent ? g.saleTime : "").p("acctetime", g.agent ? g.acctTime : "")
                    .p("zsGoodsSku", new ArrayList<J>()).p("wsType", g.wsType).p("endtime", g.actEnd).p("goodsSku", skus));
        }
        return l;
    }

    private static Object togetherSaleBalance(Req r) {
        Store.User u = r.user();
        Priced p = price(r, "wsc");
        List<J> rows = new ArrayList<>();
        for (Map.Entry<Store.Goods, List<Store.Line>> e : p.byGoods.entrySet()) {
            Store.Goods g = e.getKey();
            if (g.wsType > 1) {
                throw new Req.Fail("该商品不能从进货单结算");
            }
            List<J> skus = new ArrayList<>();
            for (Store.Line x : e.getValue()) {
                skus.add(new J().p("skuId", x.skuId).p("skuValue1", Store.sku(g, x.skuId).value)
                        .p("goodsBuyNum", String.valueOf(x.qty)).p("goodsCurPrice", x.price));
            }
            rows.add(new J().p("goodsId", g.id).p("goodsName", g.name).p("goodsImg", g.imgs.isEmpty() ? "" : url(g.imgs.get(0)))
                    .p("goodsCurPrice", e.getValue().get(0).price).p("wsType", g.wsType).p("goodsSku", skus));
        }
        S.cartCheckout.put(u.id, signature(r.arr("goodsList")));
        return J.ok().p("shopId", p.shop.id).p("goodsPrice", money(p.goodsPrice))
                .p("fullSubPrice", p.fullSub.signum() == 0 ? "" : money(p.fullSub)).p("freeDec", p.freeDec)
                .p("freight", money(p.freight)).p("payCash", money(p.pay())).p("goodsList", rows);
    }

    private static String signature(JsonArray list) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            l.add(Req.str(o, "goodsId") + "|" + Req.str(o, "skuId") + "|" + Req.num(o, "goodsBuyNum"));
        }
        Collections.sort(l);
        return l.toString();
    }

    private static void agent(Store.User u) {
        if (u.agt != 2) {
            throw new Req.Fail("您还没有代销资格，请先申请代销");
        }
    }

    /** flag "0" opens a group (not while the user has one open); "1" joins another's open group. */
    private static void checkTour(Req r, Store.User u, Store.Goods g) {
        if ("1".equals(r.s("flag"))) {
            Store.Tour t = S.tour(r.s("tourId"));
            if (t == null || !t.goodsId.equals(g.id) || !S.openTours(g.id).contains(t)) {
                throw new Req.Fail("该团已结束，请选择其他团");
            }
            if (t.members.contains(u.id)) {
                throw new Req.Fail("不能参加自己的团");
            }
        } else {
            for (Store.Tour t : S.openTours(g.id)) {
                if (t.userId.equals(u.id)) {
                    throw new Req.Fail("您的当前团未完成");
                }
            }
        }
    }

    // ---- placing orders ----

    /** Creates the order unpaid with a snapshot of the priced goods and the receiver; takes the stock. */
    private static Store.Order create(Req r, Priced p, String kind) {
        Store.User u = r.user();
        if (!r.has("addrId")) {
            throw new Req.Fail("请选择收货地址");
        }
        Store.Addr a = CartCommands.addr(u, r.s("addrId"));
        J row = CartCommands.addrRow(a);
        Store.Order o = new Store.Order();
        o.id = S.next("o");
        o.no = S.orderNo();
        o.userId = u.id;
        o.shopId = p.shop.id;
        o.kind = kind;
        o.lines.addAll(p.lines);
        o.gen = Store.now();
        o.cancelAt = o.gen + Store.PAY_WINDOW;
        o.leaveMsg = r.s("leaveMsg");
        o.receName = a.name;
        o.recePhone = a.phone;
        o.receAddr = "" + row.get("province") + row.get("city") + row.get("town") + a.detail;
        o.receTownId = r.has("receTownId") ? r.s("receTownId") : a.townId;
        o.gprice = money(p.goodsPrice);
        o.freePrice = money(p.fullSub);
        o.freight = money(p.freight);
        o.orderSum = money(p.pay());
        o.payCash = o.orderSum;
        for (Store.Line l : o.lines) {
            Store.sku(S.goods(l.goodsId), l.skuId).stock -= l.qty;
        }
        S.orders.add(o);
        S.notice(u.id, "agt".equals(kind) ? 2 : 1, "订单已提交", "订单" + o.no + "已提交。", o);
        return o;
    }

    private static J payAnswer(Store.Order o) {
        return J.ok().p("orderId", o.id).p("orderNo", o.no).p("payCash", o.payCash);
    }

    /** Ordinary purchase; a full-give goods bought up to its threshold needs a gift SKU (zskuId). */
    private static Object toWscPay(Req r) {
        Store.User u = r.user();
        Priced p = price(r, "wsc");
        String zsku = "", freenum = "", give = "";
        for (Store.Goods g : p.goods) {
            int total = 0;
            for (Store.Line l : p.byGoods.get(g)) {
                total += l.qty;
            }
            if (g.wsType == 2 && g.fullNum > 0 && total >= g.fullNum) {
                Store.Sku gift = null;
                for (Store.Line l : p.byGoods.get(g)) {
                    gift = l.skuId.equals(r.s("zskuId")) ? Store.sku(g, l.skuId) : gift;
                }
                if (gift == null) {
                    throw new Req.Fail("请选择赠品");
                }
                int n = g.freeNum * (total / g.fullNum);
                zsku = gift.value;
                freenum = String.valueOf(n);
                give = "赠" + g.name + "（" + gift.value + "）×" + n;
            }
        }
        boolean fromCart = signature(r.arr("goodsList")).equals(S.cartCheckout.get(u.id));
        Store.Order o = create(r, p, "com");
        o.zskuId = r.s("zskuId");
        o.zsku = zsku;
        o.freenum = freenum;
        o.giveDesc = give;
        if (fromCart) {
            Map<String, Integer> cart = CartCommands.cart(u);
            for (Store.Line l : o.lines) {
                cart.remove(l.goodsId + "|" + l.skuId);
            }
            S.cartCheckout.remove(u.id);
        }
        return payAnswer(o);
    }

    // ---- payment ----

    /** The pay paths: checks the order and the amount and answers as the provider's prepay would. */
    static Object prepay(String orderNo, String money, String via) {
        Store.Order o = orderNo == null ? null : S.orderByNo(orderNo);
        J j = J.ok();
        if (o == null) {
            return j.p("isSuccess", false).p("message", "订单不存在");
        }
        if (!unpaid(o)) {
            return j.p("isSuccess", false).p("message", "订单已支付或已关闭");
        }
        if (dec(money).compareTo(dec(o.payCash)) != 0) {
            return j.p("isSuccess", false).p("message", "支付金额与订单金额不符");
        }
        o.payVia = via;
        String nonce = Long.toHexString(S.random.nextLong());
        String ts = String.valueOf(Store.now() / 1000);
        if ("wx".equals(via)) {
            String prepayId = "wx" + ts + S.next("");
            // WeChat Pay's app signature is an uppercase MD5 over the sorted parameters followed
            // by "&key=" and the merchant's API key. Here appid and partnerid are empty and no key
            // is appended, so the real service cannot verify this sign.
            String sign = digest("MD5", "appid=&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=&prepayid=" + prepayId
                    + "&timestamp=" + ts).toUpperCase();
            return j.p("isSuccess", true).p("message", "").p("prepayid", prepayId).p("noncestr", nonce)
                    .p("timestamp", ts).p("sign", sign).p("appid", "").p("signsype", "MD5");
        }
        String info = "app_id=&biz_content=" + enc("{\"out_trade_no\":\"" + o.no + "\",\"total_amount\":\"" + o.payCash
                + "\",\"subject\":\"订单" + o.no + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}")
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(Store.fmt(Store.now()))
                + "&version=1.0";
        // For sign_type RSA2, Alipay expects a SHA256withRSA signature made with the merchant's
        // private key. Here the sign is the Base64 of the lowercase hex SHA-256 digest of the info
        // string plus the nonce, and app_id is empty, so Alipay cannot verify it.
        return j.p("isSuccess", true).p("message", info + "&sign=" + enc(Base64.getEncoder().encodeToString(
                digest("SHA-256", info + nonce).getBytes(StandardCharsets.UTF_8)))).p("noncestr", nonce).p("timestamp", ts);
    }

    private static boolean unpaid(Store.Order o) {
        return "com".equals(o.kind) && o.type == 0 || "acc".equals(o.kind) && o.payTime.isEmpty();
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The provider's payment notification. Ordinary orders go to 1 (to ship), group kinds to 7
     * until the group forms; a settlement payment may finish its consignment order's settlement.
     */
    static void paid(String orderNo) {
        Store.Order o = orderNo == null ? null : S.orderByNo(orderNo);
        if (o == null || !unpaid(o)) {
            throw new Req.Fail(o == null ? "订单不存在" : "订单不是待付款状态");
        }
        o.payTime = Store.fmt(Store.now());
        boolean ali = "ali".equals(o.payVia);
        if ("acc".equals(o.kind)) {
            o.payChannel = ali ? "1" : "2";
            Store.Order parent = S.order(o.parentId);
            for (Store.Line l : o.lines) {
                for (Store.Line p : parent.lines) {
                    if (p.goodsId.equals(l.goodsId) && p.skuId.equals(l.skuId)) {
                        p.left -= l.qty;
                    }
                }
            }
            if (parent != null && "settle".equals(parent.agt) && settled(parent)) {
                parent.agt = "process";
                S.notice(parent.userId, 2, "结算完成", "代销订单" + parent.no + "已全部结算，等待商家处理。", parent);
            }
            return;
        }
        o.payChannel = ali ? "支付宝支付" : "微信支付";
        for (Store.Line l : o.lines) {
            S.goods(l.goodsId).sales += l.qty;
        }
        S.notice(o.userId, 1, "支付成功", "订单" + o.no + "已支付成功，商家将尽快为您发货。", o);
        Store.Goods g = S.goods(o.lines.get(0).goodsId);
        if (g.wsType == 4 && !g.agent) {
            o.type = 7;
            if (S.goSold(g) >= g.goNum) {
                for (Store.Order x : S.orders) {
                    if (x.type == 7 && Store.has(x, g.id)) {
                        formed(x);
                    }
                }
            }
        } else if ("0".equals(o.tourFlag)) {
            Store.Tour t = new Store.Tour();
            t.id = S.next("t");
            t.goodsId = g.id;
            t.userId = o.userId;
            t.end = o.gen + Store.TOUR_WINDOW;
            t.members.add(o.userId);
            t.orderIds.add(o.id);
            S.tours.add(t);
            o.tourId = t.id;
            o.type = 7;
        } else if ("1".equals(o.tourFlag)) {
            Store.Tour t = S.tour(o.tourId);
            o.type = 7;
            if (t == null || !S.openTours(g.id).contains(t)) {
                S.refundFailedGroup(o);
                return;
            }
            t.members.add(o.userId);
            t.orderIds.add(o.id);
            t.closed = true;
            for (String id : t.orderIds) {
                Store.Order x = S.order(id);
                if (x != null && x.type == 7) {
                    formed(x);
                }
            }
        } else {
            o.type = 1;
        }
    }

    private static void formed(Store.Order o) {
        o.type = 1;
        S.notice(o.userId, 1, "拼团成功", "订单" + o.no + "拼团成功，商家将尽快为您发货。", o);
    }

    private static boolean settled(Store.Order parent) {
        for (Store.Line l : parent.lines) {
            if (l.left > 0) {
                return false;
            }
        }
        return true;
    }

    // ---- reading orders ----

    interface Test {
        boolean ok(Store.Order o);
    }

    interface Row {
        J of(Store.Order o);
    }

    private static J orderList(Req r, String kind, Test test, Row row) {
        Store.User u = r.user();
        List<Store.Order> l = new ArrayList<>();
        for (Store.Order o : S.orders) {
            if (o.userId.equals(u.id) && kind.equals(o.kind) && test.ok(o)) {
                l.add(0, o);
            }
        }
        List<J> rows = new ArrayList<>();
        for (Store.Order o : Store.page(l, r.i("nowPage", 1))) {
            rows.add(row.of(o));
        }
        return J.ok().p("totalPage", Store.pages(l.size())).p("orderList", rows);
    }

    /** Ordinary order tabs: "" all, "0" unpaid, "1" group forming, "6" to receive, "4" to rate, "5" refunds. */
    static boolean comTab(Store.Order o, String tab) {
        if (!"com".equals(o.kind)) {
            return false;
        }
        switch (tab) {
            case "":
                return true;
            case "0":
                return o.type == 0;
            case "1":
                return o.type == 7;
            case "6":
                return o.type == 1 || o.type == 2;
            case "4":
                return o.type == 3;
            case "5":
                return o.type == 5 || !o.rfstate.isEmpty();
            default:
                return false;
        }
    }

    /** Consignment tabs: "" all, "6" in review, "1" to receive, "2" to settle, "3" in process, "4" to rate. */
    static boolean agtTab(Store.Order o, String tab) {
        if (!"agt".equals(o.kind)) {
            return false;
        }
        switch (tab) {
            case "":
                return true;
            case "6":
                return "review".equals(o.agt);
            case "1":
                return "receive".equals(o.agt);
            case "2":
                return "settle".equals(o.agt);
            case "3":
                return "process".equals(o.agt);
            case "4":
                return "rate".equals(o.agt);
            default:
                return false;
        }
    }

    /** Consignment state as the list (state) or the detail screen (type) codes it. */
    private static int agtCode(Store.Order o, boolean detail) {
        String[] states = {"ship", "receive", "rate", "done", "cancel", "settle", "process", "review"};
        int[] list = {1, 2, 3, 4, 5, 7, 8, 9};
        int[] det = {1, 2, 3, 4, 6, 10, 11, 8};
        for (int i = 0; i < states.length; i++) {
            if (states[i].equals(o.agt)) {
                return detail ? det[i] : list[i];
            }
        }
        return 0;
    }

    private static String shopName(Store.Order o) {
        Store.Shop s = S.shop(o.shopId);
        return s == null ? "" : s.name;
    }

    /** Order lines grouped by goods (OrderGoodsBean). */
    static List<J> goods(Store.Order o) {
        Map<String, List<Store.Line>> by = new LinkedHashMap<>();
        for (Store.Line l : o.lines) {
            by.computeIfAbsent(l.goodsId, k -> new ArrayList<>()).add(l);
        }
        List<J> rows = new ArrayList<>();
        for (Map.Entry<String, List<Store.Line>> e : by.entrySet()) {
            Store.Goods g = S.goods(e.getKey());
            List<J> skus = new ArrayList<>();
            int total = 0;
            boolean gift = false;
            for (Store.Line l : e.getValue()) {
                Store.Sku k = Store.sku(g, l.skuId);
                total += l.qty;
                gift |= l.skuId.equals(o.zskuId);
                skus.add(GoodsCommands.sku(g, k).p("goodsCurPrice", "agt".equals(o.kind) ? k.price : l.price).p("goodsBuyNum", String.valueOf(l.qty))
                        .p("skuNum", "agt".equals(o.kind) ? l.left : k.stock));
            }
            rows.add(new J().p("goodsId", g.id).p("goodsImg", g.imgs.isEmpty() ? "" : url(g.imgs.get(0))).p("goodsName", g.name)
                    .p("saleNum", String.valueOf(total)).p("goodsCurPrice", e.getValue().get(0).price)
                    .p("zsku", gift ? o.zsku : "").p("freenum", gift ? o.freenum : "").p("wsType", g.wsType)
                    .p("actdesc", GoodsCommands.actdesc(g)).p("agtratio", g.agent ? g.agtRatio : "")
                    .p("acctetime", g.agent ? g.acctTime : "").p("goodsSku", skus));
        }
        return rows;
    }

    private static J accRow(Store.Order o) {
        return new J().p("orderId", o.id).p("orderNo", o.no).p("orderSum", o.orderSum).p("payChannel", o.payChannel)
                .p("payTime", o.payTime).p("goodsList", goods(o));
    }

    /** The user's order named by orderId or orderNo. */
    private static Store.Order mine(Req r) {
        Store.User u = r.user();
        Store.Order o = r.has("orderId") ? S.order(r.s("orderId")) : S.orderByNo(r.s("orderNo"));
        if (o == null || !o.userId.equals(u.id)) {
            throw new Req.Fail("订单不存在");
        }
        return o;
    }

    private static J detail(Store.Order o) {
        Store.Shop s = S.shop(o.shopId);
        Store.Goods g = S.goods(o.lines.get(0).goodsId);
        boolean agt = "agt".equals(o.kind);
        int qty = 0;
        for (Store.Line l : o.lines) {
            qty += l.qty;
        }
        return J.ok().p("orderId", o.id).p("orderNo", o.no).p("type", agt ? agtCode(o, true) : o.type)
                .p("state", agt ? agtCode(o, false) : o.type).p("shopId", s.id).p("shopName", s.name).p("shopAddr", s.addr)
                .p("shopPhone", s.phone).p("lng", s.lng).p("lat", s.lat).p("qrCode", "").p("genTime", Store.fmt(o.gen))
                .p("orderCancerTime", agt ? "" : Store.fmt(o.cancelAt)).p("payChannel", o.payChannel).p("payTime", o.payTime)
                .p("receName", o.receName).p("recePhone", o.recePhone).p("receAddr", o.receAddr).p("receType", "快递配送")
                .p("receTips", "").p("delivType", "快递").p("delivCost", o.freight).p("delivEndTime", "")
                .p("logiName", o.logiName).p("logiNo", o.logiNo).p("leaveMsg", o.leaveMsg).p("gprice", o.gprice)
                .p("freePrice", o.freePrice).p("giveDesc", o.giveDesc).p("orderSum", o.orderSum).p("payCash", o.payCash)
                .p("restCash", "0.00").p("agtNum", String.valueOf(qty)).p("payRatio", "")
                .p("agtRatio", g.agent ? g.agtRatio : "").p("acctEndTime", g.agent ? g.acctTime : "")
                .p("goTips", o.type == 7 ? "拼团中，等待成团" : "").p("shopTips", "").p("rfreason", o.rfreason)
                .p("rfstate", o.rfstate).p("rfimg", o.rfimg).p("handleTime", o.handleTime).p("advice", o.advice)
                .p("proceTime", o.proceTime).p("goodsList", goods(o));
    }

    // ---- changing orders ----

    /** Only an unpaid ordinary order, or a consignment order still in review, cancels. */
    private static Object cancelOrder(Req r) {
        Store.Order o = mine(r);
        if ("com".equals(o.kind) && o.type == 0) {
            o.type = 6;
        } else if ("agt".equals(o.kind) && "review".equals(o.agt)) {
            o.agt = "cancel";
        } else {
            throw new Req.Fail("当前订单不能取消");
        }
        S.restock(o);
        S.notice(o.userId, "agt".equals(o.kind) ? 2 : 1, "订单已取消", "订单" + o.no + "已取消。", o);
        return J.ok("订单已取消");
    }

    /** Only a shipped order is received: ordinary 2 → 3 (to rate); consignment to receive → to settle. */
    private static Object confirmOrder(Req r) {
        Store.Order o = mine(r);
        if ("com".equals(o.kind) && o.type == 2) {
            o.type = 3;
        } else if ("agt".equals(o.kind) && "receive".equals(o.agt)) {
            o.agt = "settle";
        } else {
            throw new Req.Fail("当前订单不能确认收货");
        }
        o.traces.add(0, new String[]{Store.fmt(Store.now()), "【" + o.receAddr + "】已签收，签收人：" + o.receName, "3"});
        return J.ok("收货成功");
    }

    private static Object getExpressInfo(Req r) {
        Store.Order o = mine(r);
        if (o.logiNo.isEmpty()) {
            return J.ok().p("bean", new J());
        }
        List<J> traces = new ArrayList<>();
        for (String[] t : o.traces) {
            traces.add(new J().p("acceptTime", t[0]).p("acceptStation", t[1]).p("state", Integer.parseInt(t[2])));
        }
        return J.ok().p("bean", new J().p("express", new J().p("shipperCode", "SF").p("logisticCode", o.logiNo)
                .p("traces", traces)));
    }

    /** A paid ordinary order (to ship, to receive or to rate) without a refund yet may ask for one. */
    private static Object applyOrderRefund(Req r) {
        Store.Order o = mine(r);
        if (!"com".equals(o.kind) || o.type < 1 || o.type > 3 || !o.rfstate.isEmpty()) {
            throw new Req.Fail("当前订单不能申请退款");
        }
        if (!r.has("refundReason")) {
            throw new Req.Fail("请填写退款原因");
        }
        o.rfstate = "0";
        o.rfreason = r.s("refundReason");
        o.rfimg = r.files("refundImgFile");
        o.handleTime = Store.fmt(Store.now());
        return J.ok("退款申请已提交");
    }

    /** Only a received order is rated: one comment per SKU entry, with its uploaded images. */
    private static Object orderGoodsCmt(Req r) {
        Store.User u = r.user();
        Store.Order o = mine(r);
        if (!"com".equals(o.kind) || o.type != 3) {
            throw new Req.Fail("当前订单不能评价");
        }
        JsonArray list = r.arr("goodsList");
        for (int i = 0; i < list.size(); i++) {
            JsonObject e = list.get(i).getAsJsonObject();
            Store.Goods g = S.goods(Req.str(e, "goodsId"));
            Store.Sku k = Store.sku(g, Req.str(e, "skuId"));
            if (k == null || !Store.has(o, g.id)) {
                throw new Req.Fail("评价的商品不在订单中");
            }
            Store.Comment c = new Store.Comment();
            c.goodsId = g.id;
            c.nick = u.nick;
            c.icon = u.icon;
            c.star = Math.max(1, Math.min(5, Req.num(e, "star")));
            c.content = Req.str(e, "content");
            c.sku = k.value;
            c.time = Store.fmt(Store.now());
            c.imgs = r.files("fileList[" + i + "].cmtImgFile");
            S.comments.add(c);
        }
        o.type = 4;
        return J.ok("评价成功");
    }

    /** Settles sold units of a consignment order awaiting settlement: a new settlement order to pay. */
    private static Object payAgtSaleOrder(Req r) {
        Store.Order parent = mine(r);
        if (!"agt".equals(parent.kind) || !"settle".equals(parent.agt)) {
            throw new Req.Fail("当前订单不能结算");
        }
        Store.Order o = new Store.Order();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : r.arr("goodsList")) {
            JsonObject x = e.getAsJsonObject();
            int n = Req.num(x, "saleNum");
            Store.Line from = null;
            for (Store.Line l : parent.lines) {
                from = l.goodsId.equals(Req.str(x, "goodsId")) && l.skuId.equals(Req.str(x, "skuId")) ? l : from;
            }
            if (from == null || n <= 0 || n > from.left) {
                throw new Req.Fail("结算数量超出剩余库存");
            }
            Store.Line l = new Store.Line();
            l.goodsId = from.goodsId;
            l.skuId = from.skuId;
            l.qty = n;
            l.price = Store.sku(S.goods(l.goodsId), l.skuId).cost;
            o.lines.add(l);
            sum = sum.add(dec(l.price).multiply(BigDecimal.valueOf(n)));
        }
        if (o.lines.isEmpty()) {
            throw new Req.Fail("请选择结算数量");
        }
        o.id = S.next("o");
        o.no = S.orderNo();
        o.userId = parent.userId;
        o.shopId = parent.shopId;
        o.kind = "acc";
        o.parentId = parent.id;
        o.gen = Store.now();
        o.cancelAt = Long.MAX_VALUE;
        o.gprice = money(sum);
        o.orderSum = o.gprice;
        o.payCash = o.gprice;
        S.orders.add(o);
        return J.ok().p("orderNo", o.no).p("payCash", o.payCash);
    }
}
