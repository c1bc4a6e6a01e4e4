// Part of the server replacement: regions, home page, categories, goods lists, search, activity lists and shops.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static stubserver.GoodsCommands.ad;
import static stubserver.GoodsCommands.cost;
import static stubserver.GoodsCommands.cur;
import static stubserver.GoodsCommands.item;
import static stubserver.Store.S;
import static stubserver.Store.url;

/** Region and town look-ups, the home page and every goods list the app pages through. */
final class HomeCommands {

    private HomeCommands() {
    }

    static void register(Map<String, StubServer.Cmd> m) {
        m.put("getAddressList", r -> J.ok().p("provinceList", S.provinces));
        m.put("getProvinceInfo", HomeCommands::getProvinceInfo);
        m.put("getCityInfo", HomeCommands::getCityInfo);
        m.put("getTownInfo", HomeCommands::getTownInfo);
        m.put("getTownId", HomeCommands::getTownId);
        m.put("getWsMainInfo", HomeCommands::getWsMainInfo);
        m.put("getHoSerach", r -> J.ok().p("hlists", S.hotWords));
        m.put("getPfgTypeList", HomeCommands::getPfgTypeList);
        m.put("getWsPfgTypeAd", HomeCommands::getWsPfgTypeAd);
        m.put("getWsRecomGoodsList", r -> list(r, shelf(r, false), GoodsCommands::item));
        m.put("getWsGoodsList", r -> list(r, sort(r, shelf(r, false)), GoodsCommands::item));
        m.put("getNgGoodsList", r -> list(r, shelf(r, false), GoodsCommands::item));
        m.put("getFavoGoodsList", HomeCommands::getFavoGoodsList);
        m.put("getWsShopGoodsList", r -> list(r, sort(r, shelf(r, false)),
                g -> item(g).p("goodsSku", GoodsCommands.skus(g))));
        m.put("getAgtSaleGoodsList", r -> list(r, sort(r, shelf(r, true)), HomeCommands::agtItem));
        m.put("getComActList", HomeCommands::getComActList);
        m.put("getActInfo", HomeCommands::getActInfo);
        m.put("getFullActShopList", HomeCommands::getFullActShopList);
        m.put("getFullGoodsList", HomeCommands::getFullGoodsList);
        m.put("getWsShopDetail", HomeCommands::getWsShopDetail);
        m.put("getAgtSaleInfo", HomeCommands::getAgtSaleInfo);
    }

    // ---- regions ----

    private static Object getProvinceInfo(Req r) {
        List<J> l = new ArrayList<>();
        for (Store.Province p : S.provinces) {
            l.add(new J().p("provinceId", p.provinceId).p("province", p.province));
        }
        return J.ok().p("provinceList", l);
    }

    private static Object getCityInfo(Req r) {
        for (Store.Province p : S.provinces) {
            if (p.provinceId.equals(r.s("provinceId"))) {
                List<J> l = new ArrayList<>();
                for (Store.City c : p.cityList) {
                    l.add(new J().p("cityId", c.cityId).p("city", c.city));
                }
                return J.ok().p("cityList", l);
            }
        }
        throw new Req.Fail("省份不存在");
    }

    private static Object getTownInfo(Req r) {
        for (Store.Province p : S.provinces) {
            for (Store.City c : p.cityList) {
                if (c.cityId.equals(r.s("cityId"))) {
                    List<J> l = new ArrayList<>();
                    for (Store.Town t : c.townList) {
                        l.add(new J().p("townId", t.townId).p("town", t.town));
                    }
                    return J.ok().p("townList", l);
                }
            }
        }
        throw new Req.Fail("城市不存在");
    }

    /** The town named by the location device (names matched with or without 省/市/区/县), or the nearest to lng/lat. */
    private static Object getTownId(Req r) {
        Object[] found = null;
        if (r.has("townName")) {
            String town = bare(r.s("townName"));
            String city = bare(r.s("cityName"));
            String prov = bare(r.s("provinceName"));
            for (Store.Province p : S.provinces) {
                for (Store.City c : p.cityList) {
                    for (Store.Town t : c.townList) {
                        if (bare(t.town).equals(town) && (city.isEmpty() || bare(c.city).equals(city))
                                && (prov.isEmpty() || bare(p.province).equals(prov))) {
                            found = new Object[]{p, c, t};
                        }
                    }
                }
            }
        } else if (r.has("lng") && r.has("lat")) {
            found = nearest(r.s("lng"), r.s("lat"));
        }
        if (found == null) {
            throw new Req.Fail("当前地区暂未开通，请手动选择");
        }
        return J.ok().p("provinceId", ((Store.Province) found[0]).provinceId)
                .p("cityId", ((Store.City) found[1]).cityId).p("townId", ((Store.Town) found[2]).townId);
    }

    /** The getLocationMsg path: the town nearest to latitude/longitude. */
    static Object locate(Req r) {
        Object[] found = nearest(r.s("longitude"), r.s("latitude"));
        if (found == null) {
            throw new Req.Fail("定位失败");
        }
        return J.ok().p("townId", ((Store.Town) found[2]).townId);
    }

    private static Object[] nearest(String lng, String lat) {
        double x = Store.dec(lng).doubleValue(), y = Store.dec(lat).doubleValue();
        Object[] best = null;
        double bestD = Double.MAX_VALUE;
        for (Store.Province p : S.provinces) {
            for (Store.City c : p.cityList) {
                for (Store.Town t : c.townList) {
                    double dx = Store.dec(t.lng).doubleValue() - x, dy = Store.dec(t.lat).doubleValue() - y;
                    if (dx * dx + dy * dy < bestD) {
                        bestD = dx * dx + dy * dy;
                        best = new Object[]{p, c, t};
                    }
                }
            }
        }
        return lng.isEmpty() || lat.isEmpty() ? null : best;
    }

    private static String bare(String name) {
        return name.trim().replaceAll("(省|市|区|县)$", "");
    }

    // ---- home and categories ----

    private static Object getWsMainInfo(Req r) {
        Store.User u = r.userOrNull();
        List<J> types = new ArrayList<>();
        for (Store.Category c : S.categories) {
            if (hasGoods(r.s("townId"), c.id, -1)) {
                types.add(new J().p("pfgTypeId1", c.id).p("pfgTypeName1", c.name));
            }
        }
        return J.ok().p("adList", ads("home")).p("pfgTypeList", types).p("agtSale", u == null ? 0 : u.agt)
                .p("asImg", url(S.agentZoneImg)).p("townId", r.s("townId")).p("cod", "").p("codImg", "").p("codUrl", "");
    }

    /** True when the town has non-consignment goods of the category (and of the kind, unless -1). */
    private static boolean hasGoods(String townId, String cat1, int wsType) {
        for (Store.Goods g : S.goods) {
            if (!g.agent && g.cat1.equals(cat1) && (wsType < 0 || g.wsType == wsType) && S.inTown(g, townId)) {
                return true;
            }
        }
        return false;
    }

    static List<J> ads(String place) {
        List<J> l = new ArrayList<>();
        for (Store.Banner b : S.banners) {
            if (b.place.equals(place)) {
                l.add(ad(b));
            }
        }
        return l;
    }

    /** Top categories with goods on sale in the town (and in the shop, when given), with all their sub-categories. */
    private static Object getPfgTypeList(Req r) {
        List<J> l = new ArrayList<>();
        for (Store.Category c : S.categories) {
            if (r.has("shopId") && !shopHasCategory(r.s("shopId"), c.id) || !hasGoods(r.s("townId"), c.id, -1)) {
                continue;
            }
            List<J> subs = new ArrayList<>();
            for (Store.Category s : c.subs) {
                subs.add(new J().p("pfgTypeId2", s.id).p("pfgTypeName2", s.name).p("pfgTypeImg2", url(s.img)));
            }
            l.add(new J().p("pfgTypeId1", c.id).p("pfgTypeName1", c.name).p("pfgTypeImg1", url(c.img)).p("subTypeList", subs));
        }
        return J.ok().p("pfgTypeList", l);
    }

    private static boolean shopHasCategory(String shopId, String cat1) {
        for (Store.Goods g : S.goods) {
            if (g.shop.equals(shopId) && g.cat1.equals(cat1)) {
                return true;
            }
        }
        return false;
    }

    private static Object getWsPfgTypeAd(Req r) {
        List<J> l = ads("cat:" + r.s("pfgTypeId1"));
        return l.isEmpty() ? J.ok().p("adImg", "").p("adUrl", "").p("urlType", "").p("wssubtype", 0) : J.ok().p("adImg", l.get(0).get("adImg"))
                .p("adUrl", l.get(0).get("adUrl")).p("urlType", l.get(0).get("urlType")).p("wssubtype", l.get(0).get("wssubtype"));
    }

    // ---- goods lists ----

    /** Goods on sale in the town, filtered by whichever of the list keys the request carries. */
    static List<Store.Goods> shelf(Req r, boolean agent) {
        List<Store.Goods> l = new ArrayList<>();
        String key = r.s("searchKey");
        for (Store.Goods g : S.goods) {
            Store.Shop shop = S.shop(g.shop);
            if (g.agent != agent || !S.inTown(g, r.s("townId"))
                    || r.has("pfgTypeId1") && !g.cat1.equals(r.s("pfgTypeId1"))
                    || r.has("pfgTypeId2") && !g.cat2.equals(r.s("pfgTypeId2"))
                    || r.has("shopId") && !g.shop.equals(r.s("shopId"))
                    || r.has("goodsTypeId") && !r.s("goodsTypeId").equals(g.type)
                    || !key.isEmpty() && !g.name.contains(key) && !(shop != null && shop.name.contains(key))) {
                continue;
            }
            l.add(g);
        }
        return l;
    }

    /** sortRule 0 recommended (seed order), 1 sales, 2 price; sortOrder 1 descending, 0 ascending. */
    static List<Store.Goods> sort(Req r, List<Store.Goods> l) {
        Comparator<Store.Goods> c;
        switch (r.i("sortRule", 0)) {
            case 1:
                c = Comparator.comparingInt(g -> g.sales);
                break;
            case 2:
                c = Comparator.comparing(g -> Store.dec(g.agent ? cost(g) : cur(g)));
                break;
            default:
                return l;
        }
        l.sort(r.i("sortOrder", 1) == 1 ? c.reversed() : c);
        return l;
    }

    static <T> J list(Req r, List<T> all, Function<T, J> row) {
        List<J> rows = new ArrayList<>();
        for (T t : Store.page(all, r.i("nowPage", 1))) {
            rows.add(row.apply(t));
        }
        return J.ok().p("totalPage", Store.pages(all.size())).p("goodsList", rows);
    }

    /** "Guess you like" under the cart: goods of the town the user has not put in the cart, best sellers first. */
    private static Object getFavoGoodsList(Req r) {
        Map<String, Integer> cart = S.carts.get(r.s("userId"));
        List<Store.Goods> l = new ArrayList<>();
        for (Store.Goods g : S.goods) {
            boolean inCart = false;
            if (cart != null) {
                for (String k : cart.keySet()) {
                    inCart |= k.startsWith(g.id + "|");
                }
            }
            if (!inCart && !g.agent && !g.id.equals(r.s("goodsId")) && S.inTown(g, r.s("townId"))) {
                l.add(g);
            }
        }
        l.sort(Comparator.comparingInt((Store.Goods g) -> g.sales).reversed());
        return list(r, l, GoodsCommands::item);
    }

    static J agtItem(Store.Goods g) {
        Store.Shop s = S.shop(g.shop);
        return new J().p("goodsId", g.id).p("goodsImg", g.imgs.isEmpty() ? "" : url(g.imgs.get(0))).p("goodsName", g.name)
                .p("goodsCostPrice", cost(g)).p("goodsCurPrice", cur(g)).p("agtRatio", g.agtRatio)
                .p("goodsSales", String.valueOf(g.sales)).p("goodsUnit", g.unit).p("shopName", s == null ? "" : s.name);
    }

    // ---- activities ----

    /** getComActList type: 1 full-give, 2 flash, 3 two-person, 4 group buy. */
    private static Object getComActList(Req r) {
        int[] kinds = {-1, 2, 3, 5, 4};
        int t = r.i("type", 0);
        int wsType = t >= 1 && t <= 4 ? kinds[t] : -1;
        List<Store.Goods> l = new ArrayList<>();
        for (Store.Goods g : shelf(r, false)) {
            if (g.wsType == wsType) {
                l.add(g);
            }
        }
        return list(r, l, g -> item(g).p("actStartTime", g.actStart).p("actEndTime", g.actEnd)
                .p("goStartTime", g.actStart).p("goEndTime", g.actEnd).p("goRatio", g.wsType == 4 ? S.goRatio(g) : ""));
    }

    /** getActInfo type: 1 full-give, 2 flash, 3 group buy, 4 two-person. */
    private static Object getActInfo(Req r) {
        int[] kinds = {-1, 2, 3, 4, 5};
        int t = r.i("type", 0);
        int wsType = t >= 1 && t <= 4 ? kinds[t] : -1;
        List<J> types = new ArrayList<>();
        for (Store.Category c : S.categories) {
            if (hasGoods(r.s("townId"), c.id, wsType)) {
                List<J> subs = new ArrayList<>();
                for (Store.Category s : c.subs) {
                    subs.add(new J().p("pfgTypeId2", s.id).p("pfgTypeName2", s.name).p("pfgTypeImg2", url(s.img)));
                }
                types.add(new J().p("pfgTypeId1", c.id).p("pfgTypeName1", c.name).p("pfgTypeImg1", url(c.img)).p("subType", subs));
            }
        }
        return J.ok().p("adList", ads("act" + t)).p("pfgTypeList", types);
    }

    /** Shops of the town running a full-reduce activity, two of their goods each. */
    private static Object getFullActShopList(Req r) {
        List<J> shops = new ArrayList<>();
        for (Store.Shop s : S.shops) {
            List<J> goods = new ArrayList<>();
            String desc = "";
            for (Store.Goods g : S.goods) {
                if (!g.agent && g.wsType == 1 && g.shop.equals(s.id) && S.inTown(g, r.s("townId"))) {
                    if (goods.isEmpty()) {
                        desc = GoodsCommands.actdesc(g);
                    }
                    if (goods.size() < 2) {
                        goods.add(new J().p("goodsId", g.id).p("goodsImg", url(g.imgs.isEmpty() ? "" : g.imgs.get(0)))
                                .p("goodsName", g.name).p("goodsCurPrice", cur(g)));
                    }
                }
            }
            if (!goods.isEmpty()) {
                shops.add(new J().p("shopId", s.id).p("shopName", s.name).p("actDesc", desc).p("goodsList", goods));
            }
        }
        List<J> rows = Store.page(shops, r.i("nowPage", 1));
        return J.ok().p("totalPage", Store.pages(shops.size())).p("adList", ads("full")).p("shopList", rows);
    }

    private static Object getFullGoodsList(Req r) {
        List<Store.Goods> l = new ArrayList<>();
        for (Store.Goods g : shelf(r, false)) {
            if (g.wsType == 1) {
                l.add(g);
            }
        }
        Store.Shop shop = S.shop(r.s("shopId"));
        J ans = list(r, l, g -> new J().p("goodsId", g.id).p("goodsImg", url(g.imgs.isEmpty() ? "" : g.imgs.get(0)))
                .p("goodsName", g.name).p("goodsSales", String.valueOf(g.sales)).p("goodsCurPrice", cur(g)));
        return ans.p("actDesc", shop == null || l.isEmpty() ? "" : GoodsCommands.actdesc(l.get(0)))
                .p("shopName", shop == null ? "" : shop.name);
    }

    // ---- shops ----

    private static Object getWsShopDetail(Req r) {
        Store.Shop s = S.shop(r.s("shopId"));
        if (s == null) {
            throw new Req.Fail("店铺不存在");
        }
        List<J> side = new ArrayList<>();
        for (Store.Side d : s.side) {
            Store.Goods g = S.goods(d.goodsId);
            side.add(new J().p("img", url(d.img)).p("urltype", "0").p("urlvalue", d.goodsId).p("wsType", g == null ? 0 : g.wsType));
        }
        return J.ok().p("shopDetail", new J().p("shopId", s.id).p("shopName", s.name).p("shopLogo", url(s.logo))
                .p("shopScore", s.score).p("shopPhone", s.phone).p("shopAddr", s.addr).p("shopRcToken", s.rc())
                .p("shareUrl", StubServer.base() + "shop/" + s.id)
                .p("shopCollect", S.collected(r.s("userId"), "1", s.id) ? 1 : 0)
                .p("shopSideImg", side).p("goodsTypeList", s.types));
    }

    /** Consignment goods of the town (and shop) grouped by category. */
    private static Object getAgtSaleInfo(Req r) {
        List<J> types = new ArrayList<>();
        for (Store.Category c : S.categories) {
            List<J> goods = new ArrayList<>();
            for (Store.Goods g : shelf(r, true)) {
                if (g.cat1.equals(c.id)) {
                    goods.add(new J().p("goodsId", g.id).p("goodsImg", url(g.imgs.isEmpty() ? "" : g.imgs.get(0)))
                            .p("goodsName", g.name).p("goodsCostPrice", cost(g)));
                }
            }
            if (!goods.isEmpty()) {
                List<J> subs = new ArrayList<>();
                for (Store.Category s : c.subs) {
                    subs.add(new J().p("pfgTypeId2", s.id).p("pfgTypeName2", s.name));
                }
                types.add(new J().p("pfgTypeId1", c.id).p("pfgTypeName1", c.name).p("subTypeList", subs).p("goodsList", goods));
            }
        }
        return J.ok().p("pfgTypeList", types);
    }
}
