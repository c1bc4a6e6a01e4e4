// Part of the server replacement: an ordered JSON object built by chained puts.
package stubserver;

import java.util.LinkedHashMap;

/** A response object; Gson writes it in insertion order and leaves out null values. */
final class J extends LinkedHashMap<String, Object> {

    J p(String key, Object value) {
        put(key, value);
        return this;
    }

    /** A success envelope. */
    static J ok() {
        return new J().p("result", 0).p("resultNote", "成功");
    }

    /** A success envelope with its own note. */
    static J ok(String note) {
        return new J().p("result", 0).p("resultNote", note);
    }
}
