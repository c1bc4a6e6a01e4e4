// Part of the server replacement: the in-memory state, loaded from stubs/seed.json, and shared helpers.
package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

/** All state of the server replacement: the seed (regions, shops, goods...) plus users, carts and orders. */
final class Store {

    static final Object LOCK = new Object();
    static final int PAGE = 10;
    static final long HOUR = 3600_000L;
    /** An unpaid order is cancelled after this long. */
    static final long PAY_WINDOW = 24 * HOUR;
    /** A two-person group waits this long for its second member (the app counts down cancel time − 22 h). */
    static final long TOUR_WINDOW = 2 * HOUR;
    static final long SMS_TTL = 10 * 60_000L;
    static Store S;

    // ---- seed ----
    String custSerPhone;
    String agentZoneImg;
    String aboutUsImg;
    Version version;
    Kefu kefu;
    List<String> hotWords = new ArrayList<>();
    List<String> appealTypes = new ArrayList<>();
    List<String> refundReasons = new ArrayList<>();
    List<Province> provinces = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Shop> shops = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    List<User> accounts = new ArrayList<>();
    List<Assistant> assistants = new ArrayList<>();
    List<Tour> tours = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();

    // ---- state (transient: not read from the seed) ----
    transient Map<String, User> users = new LinkedHashMap<>();
    /** "phone|type" to {code, sent millis}. */
    transient Map<String, String[]> sms = new HashMap<>();
    transient Map<String, String> lastSms = new HashMap<>();
    /** userId to ("goodsId|skuId" to quantity), in the order lines were added. */
    transient Map<String, LinkedHashMap<String, Integer>> carts = new HashMap<>();
    /** userId to the goods list of the last cart checkout priced, to empty those lines once ordered. */
    transient Map<String, String> cartCheckout = new HashMap<>();
    /** {userId, type, cid}, oldest first. */
    transient List<String[]> collects = new ArrayList<>();
    transient List<Addr> addrs = new ArrayList<>();
    transient List<Order> orders = new ArrayList<>();
    transient List<Msg> msgs = new ArrayList<>();
    transient List<Appeal> appeals = new ArrayList<>();
    /** {userId, title, content, time}. */
    transient List<String[]> feedback = new ArrayList<>();
    transient int seq = 1000;
    transient final Random random = new Random();

    static final class Province {
        String provinceId;
        String province;
        List<City> cityList = new ArrayList<>();
    }

    static final class City {
        String cityId;
        String city;
        List<Town> townList = new ArrayList<>();
    }

    static final class Town {
        String townId;
        String town;
        String lng;
        String lat;
    }

    static final class Category {
        String id;
        String name;
        String img;
        List<Category> subs = new ArrayList<>();
    }

    static final class Shop {
        String id;
        String name;
        String logo;
        String score;
        String phone;
        String addr;
        String lng;
        String lat;
        List<String> towns = new ArrayList<>();
        List<GoodsType> types = new ArrayList<>();
        List<Side> side = new ArrayList<>();

        /** The shop's IM identifier. */
        String rc() {
            return "shop_" + id;
        }
    }

    static final class GoodsType {
        String goodsTypeId;
        String goodsTypeName;
    }

    static final class Side {
        String img;
        String goodsId;
    }

    static final class Tier {
        int num;
        String price;
        String freight;
    }

    static final class Sku {
        String id;
        String value;
        String price;
        String orig;
        String cost;
        String img;
        int stock;
    }

    static final class Goods {
        String id;
        String shop;
        String name;
        String unit;
        String cat1;
        String cat2;
        String type;
        String desc;
        String actDesc;
        String startFreight = "";
        String incFreight = "";
        /** Full-reduce threshold and discount (wsType 1). */
        String full;
        String free;
        /** Consignment goods: commission, retail period and settlement time texts. */
        String agtRatio;
        String saleTime;
        String acctTime;
        int wsType;
        boolean agent;
        int sales;
        int minBuy;
        int maxBuy;
        /** Full-give: each fullNum bought gives freeNum (wsType 2). */
        int fullNum;
        int freeNum;
        /** Group buy: target quantity, quantity sold before the seed, minimum per order (wsType 4, 5). */
        int goNum;
        int goSold;
        int goMinBuy;
        /** Activity window in hours from load time; both 0 means no window. */
        double startHours;
        double endHours;
        List<String> imgs = new ArrayList<>();
        List<Tier> tiers = new ArrayList<>();
        List<Sku> skus = new ArrayList<>();
        String actStart = "";
        String actEnd = "";
    }

    static final class User {
        String id;
        String phone = "";
        String pwd = "";
        String nick;
        String icon;
        String birthday = "";
        String sex = "";
        String thirdUid = "";
        String unionid = "";
        String sig;
        int agt;
    }

    static final class Assistant {
        String phone;
        String pwd;
    }

    static final class Tour {
        String id;
        String goodsId;
        String userId;
        double endHours;
        long end;
        List<String> members = new ArrayList<>();
        List<String> orderIds = new ArrayList<>();
        boolean closed;
    }

    static final class Banner {
        String place;
        String img;
        String urlType;
        String adUrl;
    }

    static final class Comment {
        String goodsId;
        String nick;
        String icon;
        String content;
        String sku;
        int star;
        double hoursAgo;
        List<String> imgs = new ArrayList<>();
        String time;
    }

    static final class Addr {
        String id;
        String userId;
        String name;
        String phone;
        String townId;
        String detail;
        int isDefault;
    }

    static final class Line {
        String goodsId;
        String skuId;
        int qty;
        /** Unit price charged. */
        String price;
        /** Consignment: quantity not yet settled. */
        int left;
    }

    static final class Order {
        String id;
        String no;
        String userId;
        String shopId;
        /** "com" ordinary, "agt" consignment, "acc" settlement of a consignment order. */
        String kind;
        /** Ordinary order type (0 unpaid ... 7 group forming). */
        int type;
        /** Consignment state: review, ship, receive, settle, process, rate, done, cancel. */
        String agt = "";
        List<Line> lines = new ArrayList<>();
        String zskuId = "";
        String zsku = "";
        String freenum = "";
        String giveDesc = "";
        String leaveMsg = "";
        String receName = "";
        String recePhone = "";
        String receAddr = "";
        String receTownId = "";
        long gen;
        long cancelAt;
        String payTime = "";
        String payChannel = "";
        String payVia = "";
        String gprice = "0.00";
        String freePrice = "0.00";
        String freight = "0.00";
        String orderSum = "0.00";
        String payCash = "0.00";
        String rfstate = "";
        String rfreason = "";
        String handleTime = "";
        String advice = "";
        String proceTime = "";
        List<String> rfimg = new ArrayList<>();
        String logiName = "";
        String logiNo = "";
        /** {time, station, state}. */
        List<String[]> traces = new ArrayList<>();
        String tourFlag = "";
        String tourId = "";
        /** Settlement order: the consignment order it settles. */
        String parentId = "";
        /** The merchant's evaluation of the agent (consignment order). */
        String cmtStar = "";
        String cmtIntegrity = "";
        String cmtContent = "";
        List<String> cmtImgs = new ArrayList<>();
    }

    static final class Msg {
        String id;
        String userId;
        String title;
        String content;
        String time;
        String orderNo = "";
        int titleState;
        int state;
        List<String> imgs = new ArrayList<>();
    }

    static final class Appeal {
        String id;
        String userId;
        String goodsId;
        String orderId;
        String type;
        String title;
        String content;
        String time;
        String advice = "";
        int state;
        List<String> imgs = new ArrayList<>();
    }

    static final class Version {
        String versionName;
        String versionNumber;
        String updataAddress;
    }

    static final class Kefu {
        String id;
        String name;
        String icon;
    }

    /** Loads the seed into a fresh store: system property stubserver.seed, stubs/seed.json, or /seed.json on the class path. */
    static void load() {
        Store s;
        try (Reader r = new InputStreamReader(seed(), StandardCharsets.UTF_8)) {
            s = StubServer.GSON.fromJson(r, Store.class);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        long now = now();
        for (Goods g : s.goods) {
            if (g.startHours != 0 || g.endHours != 0) {
                g.actStart = fmt(now + (long) (g.startHours * HOUR));
                g.actEnd = fmt(now + (long) (g.endHours * HOUR));
            }
        }
        for (Tour t : s.tours) {
            t.end = now + (long) (t.endHours * HOUR);
            t.members.add(t.userId);
            t.orderIds.add(s.tourOrder(t).id);
        }
        for (Comment c : s.comments) {
            c.time = fmt(now - (long) (c.hoursAgo * HOUR));
        }
        S = s;
        for (User u : s.accounts) {
            u.pwd = b64(u.pwd);
            s.addUser(u);
        }
    }

    private static InputStream seed() throws IOException {
        String path = System.getProperty("stubserver.seed");
        File f = new File(path != null ? path : "stubs/seed.json");
        if (f.isFile()) {
            return new FileInputStream(f);
        }
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("seed.json not found (set -Dstubserver.seed=<path>)");
        }
        return in;
    }

    /** The paid order that opened a seeded group: its least quantity of the goods' first SKU at the group price. */
    private Order tourOrder(Tour t) {
        Goods g = goods(t.goodsId);
        User u = first(accounts, x -> x.id.equals(t.userId));
        Line l = new Line();
        l.goodsId = g.id;
        l.skuId = g.skus.get(0).id;
        l.qty = GoodsCommands.minQty(g);
        l.price = g.skus.get(0).cost;
        Order o = new Order();
        o.id = next("o");
        o.no = orderNo();
        o.userId = u.id;
        o.shopId = g.shop;
        o.kind = "com";
        o.type = 7;
        o.lines.add(l);
        o.gen = t.end - TOUR_WINDOW;
        o.payTime = fmt(o.gen);
        o.payChannel = "微信支付";
        o.receName = u.nick;
        o.recePhone = u.phone;
        o.gprice = money(dec(l.price).multiply(BigDecimal.valueOf(l.qty)));
        o.freight = money(dec(g.startFreight));
        o.orderSum = money(dec(o.gprice).add(dec(o.freight)));
        o.payCash = o.orderSum;
        o.tourFlag = "0";
        o.tourId = t.id;
        orders.add(o);
        return o;
    }

    /** Registers a user with default name and icon, and greets them with a system message. */
    void addUser(User u) {
        if (u.nick == null || u.nick.isEmpty()) {
            u.nick = u.phone.length() >= 4 ? "用户" + u.phone.substring(u.phone.length() - 4) : "用户" + u.id;
        }
        if (u.icon == null || u.icon.isEmpty()) {
            u.icon = "avatar";
        }
        users.put(u.id, u);
        notice(u.id, 0, "欢迎加入", "欢迎注册成为会员，祝您采购愉快！", null);
    }

    /** Housekeeping run before each command: overdue unpaid orders are cancelled, failed groups refunded. */
    void sweep() {
        long now = now();
        for (Order o : orders) {
            if ("com".equals(o.kind) && o.type == 0 && now > o.cancelAt) {
                o.type = 6;
                restock(o);
                notice(o.userId, 1, "订单已取消", "订单" + o.no + "超时未支付，已自动取消。", o);
            }
        }
        for (Tour t : tours) {
            if (!t.closed && t.members.size() < 2 && now > t.end) {
                t.closed = true;
                for (String id : t.orderIds) {
                    refundFailedGroup(order(id));
                }
            }
        }
        for (Goods g : goods) {
            if (g.wsType == 4 && !g.actEnd.isEmpty() && now > millis(g.actEnd)) {
                for (Order o : orders) {
                    if ("com".equals(o.kind) && o.type == 7 && has(o, g.id)) {
                        refundFailedGroup(o);
                    }
                }
            }
        }
    }

    void refundFailedGroup(Order o) {
        if (o != null && o.type == 7) {
            o.type = 5;
            o.rfstate = "1";
            o.rfreason = "拼团未成功，自动退款";
            o.handleTime = fmt(now());
            o.proceTime = o.handleTime;
            notice(o.userId, 1, "拼团失败", "订单" + o.no + "拼团未成功，货款将原路退回。", o);
        }
    }

    void restock(Order o) {
        for (Line l : o.lines) {
            Sku k = sku(goods(l.goodsId), l.skuId);
            if (k != null) {
                k.stock += l.qty;
            }
        }
    }

    static boolean has(Order o, String goodsId) {
        for (Line l : o.lines) {
            if (l.goodsId.equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    void notice(String userId, int titleState, String title, String content, Order o) {
        Msg m = new Msg();
        m.id = next("m");
        m.userId = userId;
        m.titleState = titleState;
        m.title = title;
        m.content = content;
        m.time = fmt(now());
        if (o != null) {
            m.orderNo = o.no;
            for (Line l : o.lines) {
                Goods g = goods(l.goodsId);
                String img = g == null || g.imgs.isEmpty() ? "" : url(g.imgs.get(0));
                if (!m.imgs.contains(img)) {
                    m.imgs.add(img);
                }
            }
        }
        msgs.add(m);
    }

    // ---- ids, time, money, urls ----

    String next(String prefix) {
        return prefix + (++seq);
    }

    String orderNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(now()) + (++seq);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(millis);
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static BigDecimal dec(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String b64(String plain) {
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    /** Absolute URL of a seed image name (served as a placeholder PNG); URLs pass through. */
    static String url(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) {
            return name == null ? "" : name;
        }
        return StubServer.base() + "img/" + name + ".png";
    }

    static List<String> urls(List<String> names) {
        List<String> l = new ArrayList<>();
        for (String n : names) {
            l.add(url(n));
        }
        return l;
    }

    static int pages(int count) {
        return (count + PAGE - 1) / PAGE;
    }

    /** Page nowPage (1-based) of the list, as a new list; past the end it is empty. */
    static <T> List<T> page(List<T> all, int nowPage) {
        int from = (Math.max(nowPage, 1) - 1) * PAGE;
        return new ArrayList<>(from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    // ---- lookups ----

    /** The first item of the list that the test accepts, or null. */
    static <T> T first(List<T> list, Predicate<T> test) {
        for (T t : list) {
            if (test.test(t)) {
                return t;
            }
        }
        return null;
    }

    Goods goods(String id) {
        return first(goods, g -> g.id.equals(id));
    }

    Goods goodsOr(String id) {
        Goods g = goods(id);
        if (g == null) {
            throw new Req.Fail("商品不存在或已下架");
        }
        return g;
    }

    Shop shop(String id) {
        return first(shops, s -> s.id.equals(id));
    }

    static Sku sku(Goods g, String skuId) {
        return g == null ? null : first(g.skus, k -> k.id.equals(skuId));
    }

    Order order(String id) {
        return first(orders, o -> o.id.equals(id));
    }

    Order orderByNo(String no) {
        return first(orders, o -> o.no.equals(no));
    }

    /** {province, city, town} of a town id, or null. */
    Object[] region(String townId) {
        for (Province p : provinces) {
            for (City c : p.cityList) {
                for (Town t : c.townList) {
                    if (t.townId.equals(townId)) {
                        return new Object[]{p, c, t};
                    }
                }
            }
        }
        return null;
    }

    /** True when the goods' shop serves the town (any town when none is chosen). */
    boolean inTown(Goods g, String townId) {
        if (townId == null || townId.isEmpty()) {
            return true;
        }
        Shop s = shop(g.shop);
        return s != null && s.towns.contains(townId);
    }

    boolean collected(String userId, String type, String cid) {
        return first(collects, c -> c[0].equals(userId) && c[1].equals(type) && c[2].equals(cid)) != null;
    }

    /** Open two-person groups of a goods, newest first. */
    List<Tour> openTours(String goodsId) {
        List<Tour> l = new ArrayList<>();
        long now = now();
        for (Tour t : tours) {
            if (t.goodsId.equals(goodsId) && !t.closed && t.members.size() < 2 && t.end > now) {
                l.add(0, t);
            }
        }
        return l;
    }

    Tour tour(String id) {
        return first(tours, t -> t.id.equals(id));
    }

    /** Quantity of a group-buy goods sold so far: the seed's count plus paid orders. */
    int goSold(Goods g) {
        int n = g.goSold;
        for (Order o : orders) {
            if ("com".equals(o.kind) && (o.type >= 1 && o.type <= 4 || o.type == 7)) {
                for (Line l : o.lines) {
                    if (l.goodsId.equals(g.id)) {
                        n += l.qty;
                    }
                }
            }
        }
        return n;
    }

    String goRatio(Goods g) {
        if (g.goNum <= 0) {
            return "0%";
        }
        return Math.min(100, goSold(g) * 100 / g.goNum) + "%";
    }

    // ---- SMS stand-in ----

    /** "Sends" a 6-digit code to the phone for this purpose and records it. */
    String sendSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone + "|" + type, new String[]{code, String.valueOf(now())});
        lastSms.put(phone, code);
        return code;
    }

    /** Checks a code sent to the phone for this purpose; a used one is gone. */
    void checkSms(String phone, String type, String code, boolean consume) {
        String[] sent = sms.get(phone + "|" + type);
        if (sent == null || code == null || !sent[0].equals(code.trim())) {
            throw new Req.Fail("验证码错误");
        }
        if (now() - Long.parseLong(sent[1]) > SMS_TTL) {
            sms.remove(phone + "|" + type);
            throw new Req.Fail("验证码已过期，请重新获取");
        }
        if (consume) {
            sms.remove(phone + "|" + type);
        }
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }
}
