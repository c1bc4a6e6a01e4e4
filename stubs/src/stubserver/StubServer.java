// Part of the server replacement: HTTP transport on a loopback port, uploads, placeholder images, entry points.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's server: a JDK HttpServer on 127.0.0.1 that answers every command of the
 * app from an in-memory store seeded by stubs/seed.json. Started once per JVM by {@link #start()}.
 */
public final class StubServer {

    /** One server command. */
    interface Cmd {
        Object run(Req r);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Map<String, Cmd> CMDS = new HashMap<>();
    private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> PLACEHOLDERS = new ConcurrentHashMap<>();
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static HttpServer server;
    private static String base;
    private static int uploadSeq;

    private StubServer() {
    }

    /** Starts the server once per JVM and loads the seed; returns "http://127.0.0.1:port/". */
    public static synchronized String start() {
        if (server != null) {
            return base;
        }
        AccountCommands.register(CMDS);
        HomeCommands.register(CMDS);
        GoodsCommands.register(CMDS);
        CartCommands.register(CMDS);
        OrderCommands.register(CMDS);
        MineCommands.register(CMDS);
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            // Started from a daemon thread so that its dispatcher thread is a daemon too.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            base = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            server = s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("server replacement failed to start", e);
        }
        reset();
        return base;
    }

    /** Reloads the seed state: users, carts, orders and all else go back to the seed. */
    public static void reset() {
        synchronized (Store.LOCK) {
            Store.load();
            // Uploaded files live only in memory, so a reset or the end of the JVM drops them, and
            // their img/ URLs then fall back to the generated colour image.
            UPLOADS.clear();
        }
    }

    /** The last SMS code the SMS stand-in "sent" to this phone, or null. */
    public static String lastSmsCode(String phone) {
        synchronized (Store.LOCK) {
            return Store.S.lastSms.get(phone);
        }
    }

    /** The payment provider's notification: marks the unpaid order with this number paid. */
    public static void notifyPaid(String orderNo) {
        synchronized (Store.LOCK) {
            try {
                OrderCommands.paid(orderNo);
            } catch (Req.Fail f) {
                throw new IllegalStateException(f.getMessage() + ": " + orderNo);
            }
        }
    }

    /** The base URL, once started. */
    static String base() {
        return base;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.sleep(Long.MAX_VALUE);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("img/")) {
                image(ex, path.substring(4));
                return;
            }
            if (path.startsWith("apk/")) {
                // The update package that getVersion names; its content is a placeholder.
                send(ex, 200, "application/vnd.android.package-archive", ("package " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            Object answer;
            switch (path) {
                case "ZJservice":
                    answer = command(ex, query, body);
                    break;
                case "wxspay/wxAppPrepayid":
                    answer = locked(() -> OrderCommands.prepay(query.get("orderNo"), query.get("money"), "wx"));
                    break;
                case "alipay/appPayOrder":
                    answer = locked(() -> OrderCommands.prepay(query.get("orderNo"), query.get("money"), "ali"));
                    break;
                case "getLocationMsg":
                    answer = locked(() -> HomeCommands.locate(new Req(parse(query.get("json")), new HashMap<>())));
                    break;
                case "userfiles/dianzhu/app-release.apk":
                    // The partner store-assistant app that BindDianZhuActivity downloads; its content is a placeholder.
                    send(ex, 200, "application/vnd.android.package-archive", ("package " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                default:
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            if (!(e instanceof Req.Fail)) {
                e.printStackTrace();
            }
            String note = e instanceof Req.Fail ? e.getMessage() : "服务器繁忙，请稍后再试";
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(fail(note)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Object command(HttpExchange ex, Map<String, String> query, byte[] body) {
        Map<String, String> texts = new HashMap<>();
        Map<String, List<String>> files = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                multipart(body, m.group(1), texts, files);
            }
        }
        String json = query.containsKey("json") ? query.get("json") : texts.get("json");
        if (json == null) {
            return fail("缺少请求参数");
        }
        JsonObject o = parse(json);
        Cmd cmd = CMDS.get(Req.str(o, "cmd"));
        if (cmd == null) {
            return fail("未知的命令");
        }
        return locked(() -> cmd.run(new Req(o, files)));
    }

    private interface Body {
        Object run();
    }

    /** Runs one command under the store lock; a refusal or a fault becomes a result-1 answer. */
    private static Object locked(Body b) {
        synchronized (Store.LOCK) {
            try {
                Store.S.sweep();
                return b.run();
            } catch (Req.Fail f) {
                return fail(f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                return fail("服务器繁忙，请稍后再试");
            }
        }
    }

    static J fail(String note) {
        return new J().p("result", 1).p("resultNote", note);
    }

    private static JsonObject parse(String json) {
        try {
            return JsonParser.parseString(json == null ? "{}" : json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Req.Fail("请求格式错误");
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                q.put(k, v);
            }
        }
        return q;
    }

    /** Splits a multipart/form-data body into text fields and stored file uploads. */
    private static void multipart(byte[] body, String boundary, Map<String, String> texts, Map<String, List<String>> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            if (name.find()) {
                if (filename.find()) {
                    files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(upload(filename.group(1), data));
                } else {
                    texts.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Keeps an uploaded file in memory and returns the absolute URL it is served under. */
    private static synchronized String upload(String filename, byte[] data) {
        int dot = filename.lastIndexOf('.');
        String ext = dot < 0 ? ".png" : filename.substring(dot).toLowerCase();
        // Upload names come from a counter that restarts with each JVM, not from the file's
        // content. Only the extension of the sent filename is kept, and a file without a dot is
        // stored as ".png".
        String key = "up" + (++uploadSeq) + ext;
        UPLOADS.put(key, data);
        return base + "img/" + key;
    }

    private static void image(HttpExchange ex, String name) throws IOException {
        byte[] up = UPLOADS.get(name);
        if (up != null) {
            String type = name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                    : name.endsWith(".gif") ? "image/gif" : "image/png";
            send(ex, 200, type, up);
            return;
        }
        int dot = name.lastIndexOf('.');
        String key = dot < 0 ? name : name.substring(0, dot);
        // Any name that was not uploaded here gets a flat 240x240 PNG, whether or not the real
        // server holds such a picture. Its colour comes from the name without its extension, so
        // "a.jpg" and "a.png" share one cached image. Requests under img/ therefore never answer
        // 404 here.
        send(ex, 200, "image/png", PLACEHOLDERS.computeIfAbsent(key, StubServer::placeholder));
    }

    /** A 240x240 solid-colour PNG whose colour follows from the name. */
    private static byte[] placeholder(String name) {
        int h = name.hashCode();
        int r = 120 + (h & 0x7f), g = 120 + ((h >> 8) & 0x7f), b = 120 + ((h >> 16) & 0x7f);
        int size = 240;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + size * 3];
                for (int x = 0; x < size; x++) {
                    row[1 + x * 3] = (byte) r;
                    row[2 + x * 3] = (byte) g;
                    row[3 + x * 3] = (byte) b;
                }
                for (int y = 0; y < size; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
            chunk(png, "IHDR", ihdr);
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(int4(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
