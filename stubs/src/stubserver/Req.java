// Part of the server replacement: one command request (its JSON and uploaded files) and the failure answer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The JSON of one command with its uploaded file parts; missing keys read as "" or the default. */
final class Req {

    /** A refused command: answered as result 1 with this message. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    final JsonObject json;
    /** Uploaded file parts by part name, each already stored and turned into an absolute URL. */
    final Map<String, List<String>> files;

    Req(JsonObject json, Map<String, List<String>> files) {
        this.json = json;
        this.files = files;
    }

    String s(String key) {
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    boolean has(String key) {
        return !s(key).isEmpty();
    }

    int i(String key, int def) {
        String v = s(key);
        try {
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    JsonArray arr(String key) {
        JsonElement e = json.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    List<String> files(String part) {
        List<String> l = files.get(part);
        return l == null ? new ArrayList<>() : new ArrayList<>(l);
    }

    /** The logged-in user named by userId; refused when absent or unknown. */
    Store.User user() {
        Store.User u = Store.S.users.get(s("userId"));
        if (u == null) {
            throw new Fail("请先登录");
        }
        return u;
    }

    /** The user named by userId, or null for a visitor. */
    Store.User userOrNull() {
        return Store.S.users.get(s("userId"));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static int num(JsonObject o, String key) {
        try {
            String v = str(o, key);
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
