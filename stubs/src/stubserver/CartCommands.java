// Part of the server replacement: the purchase cart (进货单) and the address book, per user.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.S;
import static stubserver.Store.url;

/** Cart lines keyed by (user, goods, SKU) and addresses with one default (isDefault 0). */
final class CartCommands {

    private CartCommands() {
    }

    static void register(Map<String, StubServer.Cmd> m) {
        m.put("addShopCart", CartCommands::addShopCart);
        m.put("getShopCartList", CartCommands::getShopCartList);
        m.put("removeShopCart", r -> {
            Map<String, Integer> cart = cart(r.user());
            for (JsonElement e : r.arr("goodsList")) {
                JsonObject o = e.getAsJsonObject();
                cart.remove(Req.str(o, "goodsId") + "|" + Req.str(o, "skuId"));
            }
            return J.ok("删除成功");
        });
        m.put("getMyAddrList", CartCommands::getMyAddrList);
        m.put("addAddr", r -> {
            Store.User u = r.user();
            Store.Addr a = new Store.Addr();
            a.id = S.next("a");
            a.userId = u.id;
            fill(r, a);
            a.isDefault = addrs(u).isEmpty() ? 0 : 1;
            S.addrs.add(a);
            return J.ok("添加成功");
        });
        m.put("modifyAddr", r -> {
            fill(r, addr(r.user(), r.s("addrId")));
            return J.ok("修改成功");
        });
        m.put("deleteAddr", r -> {
            Store.User u = r.user();
            Store.Addr a = addr(u, r.s("addrId"));
            S.addrs.remove(a);
            List<Store.Addr> rest = addrs(u);
            if (a.isDefault == 0 && !rest.isEmpty()) {
                rest.get(0).isDefault = 0;
            }
            return J.ok("删除成功");
        });
        m.put("setDefaultAddr", r -> {
            Store.User u = r.user();
            Store.Addr a = addr(u, r.s("addrId"));
            for (Store.Addr x : addrs(u)) {
                x.isDefault = 1;
            }
            a.isDefault = 0;
            return J.ok("设置成功");
        });
    }

    static LinkedHashMap<String, Integer> cart(Store.User u) {
        return S.carts.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    /** operType 0 adds, 1 subtracts, 2 sets; a line at zero goes; capped by stock. Wholesale and full-reduce goods only. */
    private static Object addShopCart(Req r) {
        Store.User u = r.user();
        Store.Goods g = S.goodsOr(r.s("goodsId"));
        if (g.agent || g.wsType > 1) {
            throw new Req.Fail("该商品不能加入进货单");
        }
        if (r.arr("goodsSku").size() == 0) {
            throw new Req.Fail("请选择商品规格");
        }
        Map<String, Integer> cart = cart(u);
        for (JsonElement e : r.arr("goodsSku")) {
            JsonObject o = e.getAsJsonObject();
            Store.Sku k = Store.sku(g, Req.str(o, "skuId"));
            if (k == null) {
                throw new Req.Fail("商品规格不存在");
            }
            String key = g.id + "|" + k.id;
            int have = cart.containsKey(key) ? cart.get(key) : 0;
            int num = Req.num(o, "goodsBuyNum");
            int op = Req.num(o, "operType");
            int n = Math.min(op == 0 ? have + num : op == 1 ? have - num : num, k.stock);
            if (op == 0 && k.stock <= have) {
                throw new Req.Fail("库存不足");
            }
            if (n <= 0) {
                cart.remove(key);
            } else {
                cart.put(key, n);
            }
        }
        return J.ok("加入进货单成功");
    }

    /** Cart lines grouped by shop: wholesale goods in goodsList1, full-reduce goods in goodsList2. */
    private static Object getShopCartList(Req r) {
        Map<String, J> shops = new LinkedHashMap<>();
        Map<String, J> rows = new LinkedHashMap<>();
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : cart(r.user()).entrySet()) {
            String[] key = e.getKey().split("\\|");
            Store.Goods g = S.goods(key[0]);
            Store.Sku k = Store.sku(g, key[1]);
            if (k == null) {
                continue;
            }
            Store.Shop s = S.shop(g.shop);
            J shop = shops.computeIfAbsent(s.id, id -> new J().p("shopId", s.id).p("shopName", s.name)
                    .p("goodsList1", new ArrayList<J>()).p("goodsList2", new ArrayList<J>()));
            J row = rows.get(g.id);
            if (row == null) {
                row = new J().p("goodsId", g.id).p("goodsName", g.name).p("goodsImg", g.imgs.isEmpty() ? "" : url(g.imgs.get(0)));
                if (g.wsType == 0) {
                    for (int i = 0; i < 3; i++) {
                        Store.Tier t = i < g.tiers.size() ? g.tiers.get(i) : null;
                        row.p("goodsPrice" + (i + 1), t == null ? "" : t.price).p("wsNum" + (i + 1), t == null ? 0 : t.num);
                    }
                } else {
                    row.p("actdesc", GoodsCommands.actdesc(g)).p("fullprice", Store.money(Store.dec(g.full)))
                            .p("freeprice", Store.money(Store.dec(g.free)));
                }
                row.p("goodsSku", new ArrayList<J>());
                rows.put(g.id, row);
                listOf(shop, g.wsType == 0 ? "goodsList1" : "goodsList2").add(row);
            }
            listOf(row, "goodsSku").add(new J().p("skuId", k.id).p("goodsCurPrice", k.price).p("skuDesc", k.value)
                    .p("skuNum", k.stock).p("goodsBuyNum", e.getValue()));
            totals.merge(g.id, e.getValue(), Integer::sum);
        }
        for (Map.Entry<String, J> e : rows.entrySet()) {
            Store.Goods g = S.goods(e.getKey());
            if (g.wsType == 0) {
                e.getValue().put("goodsCurPrice", OrderCommands.tierPrice(g, totals.get(g.id)));
            }
        }
        return J.ok().p("shopCartList", new ArrayList<>(shops.values()));
    }

    @SuppressWarnings("unchecked")
    private static List<J> listOf(J j, String key) {
        return (List<J>) j.get(key);
    }

    /** The user's addresses, the default first, then newest first. */
    static List<Store.Addr> addrs(Store.User u) {
        List<Store.Addr> l = new ArrayList<>();
        for (Store.Addr a : S.addrs) {
            if (a.userId.equals(u.id)) {
                l.add(0, a);
            }
        }
        l.sort(Comparator.comparingInt(a -> a.isDefault));
        return l;
    }

    static Store.Addr addr(Store.User u, String addrId) {
        for (Store.Addr a : S.addrs) {
            if (a.userId.equals(u.id) && a.id.equals(addrId)) {
                return a;
            }
        }
        throw new Req.Fail("收货地址不存在");
    }

    private static void fill(Req r, Store.Addr a) {
        if (!r.has("addrName") || !r.has("addrPhone") || !r.has("detailedAddr")) {
            throw new Req.Fail("请填写完整的收货信息");
        }
        if (S.region(r.s("townId")) == null) {
            throw new Req.Fail("请选择所在地区");
        }
        a.name = r.s("addrName");
        a.phone = r.s("addrPhone");
        a.townId = r.s("townId");
        a.detail = r.s("detailedAddr");
    }

    static J addrRow(Store.Addr a) {
        Object[] reg = S.region(a.townId);
        Store.Province p = (Store.Province) reg[0];
        Store.City c = (Store.City) reg[1];
        Store.Town t = (Store.Town) reg[2];
        return new J().p("addrId", a.id).p("addrName", a.name).p("addrPhone", a.phone).p("provinceId", p.provinceId)
                .p("province", p.province).p("cityId", c.cityId).p("city", c.city).p("townId", t.townId).p("town", t.town)
                .p("detailedAddr", a.detail).p("isDefault", a.isDefault);
    }

    private static Object getMyAddrList(Req r) {
        List<Store.Addr> all = addrs(r.user());
        List<J> rows = new ArrayList<>();
        for (Store.Addr a : Store.page(all, r.i("nowPage", 1))) {
            rows.add(addrRow(a));
        }
        return J.ok().p("totalPage", Store.pages(all.size())).p("addrList", rows);
    }
}
