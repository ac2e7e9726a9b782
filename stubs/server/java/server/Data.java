package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The stand-in server's data: the seed file ldxt.json (stubs/server/data) read into memory, with
 * the lookups and JSON helpers the routes share. Everything the routes change stays in memory.
 */
class Data {
    private static final Gson GSON = new Gson();

    final JsonObject root;

    Data() {
        root = JsonParser.parseReader(new InputStreamReader(
                Data.class.getResourceAsStream("/ldxt.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    JsonArray all(String key) {
        return root.getAsJsonArray(key);
    }

    /** The first object of list key whose field equals value, or null. */
    JsonObject find(String key, String field, String value) {
        return first(all(key), o -> value.equals(s(o, field)));
    }

    JsonObject userByEid(String eid) {
        return find("users", "eid", eid);
    }

    JsonObject department(int dptval) {
        return first(all("departments"), d -> i(d, "dptval") == dptval);
    }

    /** Whether department dptval is dpt or lies under it. */
    boolean within(int dptval, int dpt) {
        for (JsonObject d = department(dptval); d != null; d = department(i(d, "parent"))) {
            if (i(d, "dptval") == dpt) {
                return true;
            }
        }
        return false;
    }

    // ---- JSON helpers ----

    /** The field's text; "" when the field or the object is missing. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        return s(o, k).isEmpty() ? 0 : o.get(k).getAsInt();
    }

    static long l(JsonObject o, String k) {
        return s(o, k).isEmpty() ? 0 : o.get(k).getAsLong();
    }

    static boolean b(JsonObject o, String k) {
        return s(o, k).equals("true") || s(o, k).equals("1");
    }

    /** The array under k, created empty when missing. */
    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) {
            o.add(k, new JsonArray());
        }
        return o.getAsJsonArray(k);
    }

    /** The object under k, created empty when missing. */
    static JsonObject sub(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonObject()) {
            o.add(k, new JsonObject());
        }
        return o.getAsJsonObject(k);
    }

    /** An object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) {
            o.add((String) kv[n], tree(kv[n + 1]));
        }
        return o;
    }

    static JsonElement tree(Object value) {
        return value == null ? JsonNull.INSTANCE : value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject first(JsonArray a, Predicate<JsonObject> test) {
        for (JsonObject o : list(a)) {
            if (test.test(o)) {
                return o;
            }
        }
        return null;
    }

    static JsonArray filter(JsonArray a, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list(a)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Adds or removes value in a set kept as an array. */
    static void put(JsonArray a, String value, boolean on) {
        for (int n = a.size() - 1; n >= 0; n--) {
            if (a.get(n).getAsString().equals(value)) {
                a.remove(n);
            }
        }
        if (on) {
            a.add(value);
        }
    }

    /** Page page (from 1) of per items: {ttlcnt, result}. */
    static JsonObject page(JsonArray a, int page, int per) {
        JsonArray result = new JsonArray();
        int from = Math.max(page - 1, 0) * per;
        for (int n = from; n < a.size() && n < from + per; n++) {
            result.add(a.get(n));
        }
        return obj("ttlcnt", a.size(), "result", result);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
